package oracle.jbo.common;

import oracle.jbo.AttributeDef;

/**
 * The travelling form of an attribute definition: what the server sends the client of each
 * attribute of a view object (name, index, kind, Java type, updateable flag, primary key).
 */
public class AttributeDefValue extends AttributeDefHelper
{
  static final long serialVersionUID = 1L;

  public AttributeDefValue(AttributeDef def)
  {
    // Column name, SQL type and the dynamic accessor flag are not copied and keep their defaults
    // (null, 0, false).
    mName = def.getName();
    mIndex = def.getIndex();
    mAttributeKind = def.getAttributeKind();
    mJavaType = def.getJavaType();
    mUpdateable = def.getUpdateableFlag();
    mPrimaryKey = def.isPrimaryKey();
  }
}
