package oracle.jbo.domain;

import oracle.jbo.JboException;

/**
 * Raised when a value of a type (a domain or a plain Java type) cannot be created from another
 * value. The caller that knows which attribute was being set adds that with setAttrInfo.
 */
public class DataCreationException extends JboException
{
  /**
   * Zero and nulls until setAttrInfo is called, as convertAttributeValue does before making this a
   * detail of an AttrValException.
   */
  private int mObjType;
  private String mObjName;
  private String mAttrName;
  private Object mValue;

  public DataCreationException(Class resBundleClass, String errorCode, Object[] params,
                               Exception[] details)
  {
    super(resBundleClass, errorCode, params, details);
  }

  /**
   * Records the attribute whose value could not be created.
   * @param objType the code of the owner's object type (as 111, a view object)
   * @param objName the owner's full name
   * @param attrName the attribute's name
   * @param value the value that was given
   */
  public void setAttrInfo(int objType, String objName, String attrName, Object value)
  {
    mObjType = objType;
    mObjName = objName;
    mAttrName = attrName;
    mValue = value;
  }
}
