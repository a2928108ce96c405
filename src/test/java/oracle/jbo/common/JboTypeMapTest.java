/*
 * Exercises JboTypeMap's static lookup tables. repopulateEntries loads a named entry set, "Oracle"
 * or "Java", and the column, SQL, Java and attribute type lookups then answer from that set, as
 * does convertValue. The tables are shared static state, so each test loads its set first and the
 * after-hook reloads the defaults.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.jbo.domain.DataCreationException;

import org.junit.After;
import org.junit.Test;

/** Type lookups between column, SQL, Java and attribute types, and value conversion. */
public class JboTypeMapTest
{
  @After
  public void backToDefaultEntries()
  {
    // Passing null restores the default entries, so the set loaded by one test never decides
    // another test's lookups.
    JboTypeMap.repopulateEntries(null);
  }

  @Test
  public void oracleEntriesMapTypesAndConvertValues()
  {
    JboTypeMap.repopulateEntries("Oracle");
    // Lookups accept lower case, and a size or qualifier after the base name: "varchar2(80)" and
    // "REF EMP_T" resolve like VARCHAR2 and REF.
    assertEquals("java.lang.String", JboTypeMap.columnTypeToJavaType("varchar2(80)"));
    assertEquals("BigDecimal", JboTypeMap.columnTypeToAttrType("NUMBER"));
    assertEquals("REF", JboTypeMap.columnTypeToSQLType("REF EMP_T"));
    assertEquals("java.sql.SQLXML", JboTypeMap.columnTypeToJavaType("SYS.XMLTYPE"));
    assertEquals(Types.NUMERIC, JboTypeMap.sqlTypeToSQLTypeId("numeric"));
    assertEquals("VARCHAR2(255)", JboTypeMap.javaTypeToColumnType("java.lang.String"));
    assertEquals("TIMESTAMP", JboTypeMap.attrTypeToColumnType("Timestamp"));
    assertTrue(JboTypeMap.isDateType(Types.DATE));

    // A BigDecimal of 42.0 has no fractional part and converts to Integer 42; a Timestamp
    // converted to java.sql.Date keeps only its date part.
    Object v = JboTypeMap.convertValue(Integer.class, BigDecimal.class, new BigDecimal("42.0"),
                                       Types.INTEGER);
    assertEquals(new Integer(42), v);
    v = JboTypeMap.convertValue(java.sql.Date.class, Timestamp.class,
                                Timestamp.valueOf("2024-05-06 07:08:09"), Types.DATE);
    assertEquals("2024-05-06", v.toString());
  }

  @Test
  public void javaEntriesAndUnconvertibleValue()
  {
    JboTypeMap.repopulateEntries("Java");
    // The Java set has no VARCHAR2 entry, so the lookup gives null rather than falling back to
    // another set.
    assertNull(JboTypeMap.columnTypeToJavaType("VARCHAR2"));
    assertEquals("java.lang.Short", JboTypeMap.columnTypeToJavaType("SMALLINT"));
    assertEquals("VARCHAR", JboTypeMap.sqlTypeToColumnTypeBase("VARCHAR"));
    try
    {
      // Text that is no number fails with DataCreationException rather than a number-format error,
      // and carries the error code checked below.
      JboTypeMap.convertValue(Integer.class, String.class, "abc", Types.INTEGER);
      fail("text that is no number must not convert");
    }
    catch (DataCreationException e)
    {
      assertEquals("25041", e.getErrorCode());
    }
  }
}
