package oracle.jbo.client.remote;

import java.util.Hashtable;

import oracle.jbo.common.AttributeDefHelper;
import oracle.jbo.common.AttributeDefValue;

/**
 * The client's definition of one attribute of a remote view object, made from the definition the
 * server sent, or empty for an attribute added on the client (dynamic attribute, view link
 * accessor).
 */
class AttributeDefImpl extends AttributeDefHelper
{
  static final long serialVersionUID = 1L;

  /**
   * Null until setControlHints is called.
   */
  private Hashtable mControlHints;

  /**
   * Leaves every field at its default; used for attributes added on the client.
   */
  AttributeDefImpl()
  {
  }

  AttributeDefImpl(AttributeDefValue value)
  {
    mName = value.getName();
    mIndex = value.getIndex();
    mAttributeKind = value.getAttributeKind();
    mJavaType = value.getJavaType();
    mUpdateable = value.getUpdateableFlag();
    mPrimaryKey = value.isPrimaryKey();
  }

  /**
   * Keeps the control hints the server sent for the attribute (fetchAttributeProperties).
   */
  void setControlHints(Hashtable hints)
  {
    mControlHints = hints;
  }
}
