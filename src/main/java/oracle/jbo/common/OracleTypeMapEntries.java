package oracle.jbo.common;

import java.sql.Types;

/**
 * The type map of an Oracle database: its column types mapped to the plain Java types and the
 * JDBC types of their values. Where two column types share a Java type, the first is the one a
 * Java or attribute type maps back to.
 */
public class OracleTypeMapEntries extends JboTypeMapEntries
{
  public OracleTypeMapEntries()
  {
    // The order of these lines is the order they are looked up in. Because VARCHAR2 comes first,
    // java.lang.String maps back to VARCHAR2. BINARY_DOUBLE comes before FLOAT, so
    // java.lang.Double maps back to BINARY_DOUBLE. RAW comes before LONG RAW, so byte arrays map
    // back to RAW.
    new JboTypeMap("VARCHAR2", "java.lang.String", "VARCHAR", Types.VARCHAR, "(255)");
    new JboTypeMap("NVARCHAR2", "java.lang.String", "NVARCHAR", Types.NVARCHAR, "(255)");
    new JboTypeMap("CHAR", "java.lang.String", "CHAR", Types.CHAR, "(1)");
    new JboTypeMap("NCHAR", "java.lang.String", "NCHAR", Types.NCHAR, "(1)");
    new JboTypeMap("LONG", "java.lang.String", "LONGVARCHAR", Types.LONGVARCHAR, null, JboTypeMap.CHAR);
    new JboTypeMap("NUMBER", "java.math.BigDecimal", "NUMERIC", Types.NUMERIC, null, true);
    new JboTypeMap("INTEGER", "java.lang.Integer", "INTEGER", Types.INTEGER, null, true);
    new JboTypeMap("BINARY_DOUBLE", "java.lang.Double", "DOUBLE", Types.DOUBLE, null, true);
    new JboTypeMap("BINARY_FLOAT", "java.lang.Float", "REAL", Types.REAL, null, true);
    new JboTypeMap("FLOAT", "java.lang.Double", "FLOAT", Types.FLOAT, null, true);
    new JboTypeMap("DATE", "java.sql.Date", "DATE", Types.DATE, null, JboTypeMap.DATE);
    new JboTypeMap("TIMESTAMP", "java.sql.Timestamp", "TIMESTAMP", Types.TIMESTAMP, null, JboTypeMap.DATE);
    new JboTypeMap("RAW", "[B", "VARBINARY", Types.VARBINARY, "(2000)", JboTypeMap.DEFAULT);
    new JboTypeMap("LONG RAW", "[B", "LONGVARBINARY", Types.LONGVARBINARY, null);
    new JboTypeMap("CLOB", "java.sql.Clob", "CLOB", Types.CLOB, null);
    new JboTypeMap("BLOB", "java.sql.Blob", "BLOB", Types.BLOB, null);
    new JboTypeMap("ROWID", "java.sql.RowId", "ROWID", Types.ROWID, null);
    new JboTypeMap("REF", "java.sql.Ref", "REF", Types.REF, null);
    new JboTypeMap("SYS.XMLTYPE", "java.sql.SQLXML", "SQLXML", Types.SQLXML, null);
  }
}
