package oracle.jbo.common;

import java.sql.Types;

/**
 * The type map of a database reached through the standard JDBC types (also used for the OLite
 * source): the SQL standard column types mapped to the Java types JDBC gives for them. Where two
 * column types share a Java type, the first is the one a Java or attribute type maps back to.
 */
public class JavaTypeMapEntries extends JboTypeMapEntries
{
  public JavaTypeMapEntries()
  {
    // Each constructor call registers its entry in the shared type map list, so the order of these
    // lines is the lookup order; VARCHAR stands before CHAR and LONGVARCHAR, so String maps back
    // to VARCHAR.
    new JboTypeMap("VARCHAR", "java.lang.String", "VARCHAR", Types.VARCHAR, "(255)");
    new JboTypeMap("CHAR", "java.lang.String", "CHAR", Types.CHAR, "(1)");
    new JboTypeMap("LONGVARCHAR", "java.lang.String", "LONGVARCHAR", Types.LONGVARCHAR, null, JboTypeMap.CHAR);
    // The trailing true is given only to the numeric entries; NUMERIC precedes DECIMAL, so
    // BigDecimal maps back to NUMERIC.
    new JboTypeMap("NUMERIC", "java.math.BigDecimal", "NUMERIC", Types.NUMERIC, null, true);
    new JboTypeMap("DECIMAL", "java.math.BigDecimal", "DECIMAL", Types.DECIMAL, null, true);
    new JboTypeMap("INTEGER", "java.lang.Integer", "INTEGER", Types.INTEGER, null, true);
    new JboTypeMap("SMALLINT", "java.lang.Short", "SMALLINT", Types.SMALLINT, null, true);
    new JboTypeMap("TINYINT", "java.lang.Byte", "TINYINT", Types.TINYINT, null, true);
    new JboTypeMap("BIGINT", "java.lang.Long", "BIGINT", Types.BIGINT, null, true);
    new JboTypeMap("DOUBLE", "java.lang.Double", "DOUBLE", Types.DOUBLE, null, true);
    // DOUBLE precedes FLOAT, so Double maps back to DOUBLE; REAL alone holds Float.
    new JboTypeMap("FLOAT", "java.lang.Double", "FLOAT", Types.FLOAT, null, true);
    new JboTypeMap("REAL", "java.lang.Float", "REAL", Types.REAL, null, true);
    new JboTypeMap("BOOLEAN", "java.lang.Boolean", "BOOLEAN", Types.BOOLEAN, null);
    // BOOLEAN precedes BIT, so Boolean maps back to BOOLEAN.
    new JboTypeMap("BIT", "java.lang.Boolean", "BIT", Types.BIT, null);
    new JboTypeMap("DATE", "java.sql.Date", "DATE", Types.DATE, null, JboTypeMap.DATE);
    new JboTypeMap("TIME", "java.sql.Time", "TIME", Types.TIME, null, JboTypeMap.DATE);
    new JboTypeMap("TIMESTAMP", "java.sql.Timestamp", "TIMESTAMP", Types.TIMESTAMP, null, JboTypeMap.DATE);
    // "[B" is the JVM name of byte[], which Class.forName accepts; VARBINARY comes first, so byte
    // arrays map back to it.
    new JboTypeMap("VARBINARY", "[B", "VARBINARY", Types.VARBINARY, "(255)", JboTypeMap.DEFAULT);
    new JboTypeMap("BINARY", "[B", "BINARY", Types.BINARY, "(1)", JboTypeMap.DEFAULT);
    new JboTypeMap("LONGVARBINARY", "[B", "LONGVARBINARY", Types.LONGVARBINARY, null);
    new JboTypeMap("CLOB", "java.sql.Clob", "CLOB", Types.CLOB, null);
    new JboTypeMap("BLOB", "java.sql.Blob", "BLOB", Types.BLOB, null);
    new JboTypeMap("ARRAY", "java.sql.Array", "ARRAY", Types.ARRAY, null);
    new JboTypeMap("REF", "java.sql.Ref", "REF", Types.REF, null);
    new JboTypeMap("JAVA_OBJECT", "java.lang.Object", "JAVA_OBJECT", Types.JAVA_OBJECT, null);
  }
}
