package oracle.jbo.common;

import java.io.Serializable;

import oracle.jbo.AttributeDef;

/**
 * An attribute definition whose parts are set one by one; the structure definitions of the
 * client (StructureDefHelper and its subclasses) build theirs with it.
 */
public class AttributeDefHelper implements AttributeDef, Serializable
{
  /**
   * AttributeDefValue, a subclass, travels to the client serialized, so field changes here affect
   * its serialized form.
   */
  static final long serialVersionUID = 1L;

  protected String mName;
  protected String mColumnName;
  protected int mIndex;
  protected byte mAttributeKind;
  protected Class mJavaType;
  protected int mSQLType;
  protected byte mUpdateable;
  /**
   * StructureDefImpl counts the flag value 1 as updateable only while the row is new.
   */
  protected boolean mPrimaryKey;
  /**
   * False unless setDynViewLinkAcc is called; attributes copied from the server never set it.
   */
  protected boolean mDynViewLinkAcc;

  public String getName()
  {
    return mName;
  }

  public void setName(String name)
  {
    mName = name;
  }

  public void setColumnName(String columnName)
  {
    mColumnName = columnName;
  }

  public int getIndex()
  {
    return mIndex;
  }

  public void setIndex(int index)
  {
    mIndex = index;
  }

  public byte getAttributeKind()
  {
    return mAttributeKind;
  }

  public void setAttributeKind(byte kind)
  {
    mAttributeKind = kind;
  }

  public Class getJavaType()
  {
    return mJavaType;
  }

  /** Sets the Java class of the values. */
  public void setObjectClass(Class javaType)
  {
    mJavaType = javaType;
  }

  /** Sets the SQL type (a java.sql.Types code) of the values. */
  public void setType(int sqlType)
  {
    // Kept separately from the Java class; setObjectClass sets that.
    mSQLType = sqlType;
  }

  public byte getUpdateableFlag()
  {
    return mUpdateable;
  }

  public void setUpdateable(byte flag)
  {
    mUpdateable = flag;
  }

  public boolean isPrimaryKey()
  {
    return mPrimaryKey;
  }

  /** Returns true for a view link accessor added while the structure is in use. */
  public boolean isDynViewLinkAcc()
  {
    return mDynViewLinkAcc;
  }

  public void setDynViewLinkAcc(boolean dynamic)
  {
    mDynViewLinkAcc = dynamic;
  }
}
