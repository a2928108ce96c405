/*
 * Stand-in for the application-module server's attribute definition, which is not in the tree:
 * one <ViewAttribute Name Column Type SQLType [PrimaryKey]/> of a view definition file, where
 * Type is a Java class name and SQLType a java.sql.JDBCType name.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.HashMap;

import java.sql.JDBCType;
import java.sql.Types;

import oracle.jbo.AttributeDef;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.common.JBOClass;
import oracle.jbo.mom.Tags;
import oracle.jbo.mom.xml.DefElementImpl;

/**
 * An attribute of a view definition: the column it is read from and written to, its Java and
 * SQL types, and whether it is part of the key.
 */
public class AttributeDefImpl implements AttributeDef
{
  private String mName;
  private int mIndex;
  private String mColumnName;
  private Class mJavaType;
  private int mSQLType;
  private boolean mPrimaryKey;
  private byte mUpdateable;
  private byte mKind;
  private HashMap mProperties;

  AttributeDefImpl(DefElementImpl element, int index, boolean updateable)
  {
    mName = element.readString(Tags.NAME);
    mIndex = index;
    mColumnName = element.readString("Column");
    String type = element.readString("Type");
    try
    {
      mJavaType = JBOClass.forName(type);
    }
    catch (ClassNotFoundException e)
    {
      throw new CustomClassNotFoundException(type, e);
    }
    mSQLType = JDBCType.valueOf(element.readString("SQLType")).getVendorTypeNumber().intValue();
    mPrimaryKey = element.readBoolean("PrimaryKey");
    mUpdateable = (byte) (updateable ? 2 : 0);
    mProperties = element.loadPropertiesMap();
  }

  public String getName()
  {
    return mName;
  }

  public int getIndex()
  {
    return mIndex;
  }

  /** 0 for an attribute read from a column, 6 for a view link accessor. */
  public byte getAttributeKind()
  {
    return mKind;
  }

  public Class getJavaType()
  {
    return mJavaType;
  }

  /** 2 (always updateable) for an attribute of a view with an update table, else 0 (read only). */
  public byte getUpdateableFlag()
  {
    return mUpdateable;
  }

  public boolean isPrimaryKey()
  {
    return mPrimaryKey;
  }

  public String getColumnName()
  {
    return mColumnName;
  }

  /** The java.sql.Types code of the column. */
  public int getSQLType()
  {
    return mSQLType;
  }

  /** A property given in the attribute's Properties table, or null. */
  public Object getProperty(String name)
  {
    return mProperties == null ? null : mProperties.get(name);
  }

  /**
   * A read-only attribute of a view definition made at run time from a query: the column it
   * is read from and its types, as the query's result set describes them.
   */
  AttributeDefImpl(String name, int index, String columnName, Class javaType, int sqlType)
  {
    mName = name;
    mIndex = index;
    mColumnName = columnName;
    mJavaType = javaType;
    mSQLType = sqlType;
  }

  /** The accessor of a view link: an attribute of kind 6 whose value is a row set, read only. */
  AttributeDefImpl(String name, int index)
  {
    mName = name;
    mIndex = index;
    mJavaType = RowSet.class;
    mSQLType = Types.OTHER;
    mKind = 6;
  }

  /** "C1 = ? AND C2 = ?": the attributes' columns equal to parameters, in their order. */
  static String columnsEqualParams(AttributeDef[] attrs)
  {
    StringBuffer where = new StringBuffer();
    for (int i = 0; i < attrs.length; i++)
    {
      where.append(i == 0 ? "" : " AND ").append(((AttributeDefImpl) attrs[i]).getColumnName()).append(" = ?");
    }
    return where.toString();
  }

  /** The tag of the element the attribute's value is written to in XML: its name. */
  public String getXMLElementTag()
  {
    return mName;
  }
}
