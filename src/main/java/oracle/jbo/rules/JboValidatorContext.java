package oracle.jbo.rules;

import oracle.jbo.AttributeDef;

/**
 * What a validator checks: the new value of an attribute of a source object (the row or entity
 * being changed).
 */
public class JboValidatorContext
{
  private final Object mSource;
  private final AttributeDef mAttrDef;
  private final Object mNewValue;

  /**
   * attrDef may be null. The validators then fall back to their own attribute, or to a null name.
   */
  public JboValidatorContext(Object source, AttributeDef attrDef, Object newValue)
  {
    mSource = source;
    mAttrDef = attrDef;
    mNewValue = newValue;
  }

  /** @return the object whose attribute is being set */
  public Object getSource()
  {
    return mSource;
  }

  /** @return the attribute being set */
  public AttributeDef getAttributeDef()
  {
    return mAttrDef;
  }

  /** @return the value being set */
  public Object getNewValue()
  {
    return mNewValue;
  }
}
