package oracle.jbo.rules;

import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.common.StringManager;

/**
 * Base of the validators that test a single value: a value passes when validateValue says so, or,
 * for an inverse validator, when it says not. A failed value raises an AttrValException (27011).
 */
public abstract class JboAbstractValidator
{
  /** true to accept the values validateValue rejects, and the other way round */
  boolean mbInverse;
  /** the attribute the validator is attached to, when it is not in the context */
  AttributeDef mLValue;
  private String mDescription;
  private String mDefaultDescription;

  /**
   * @return true if the value passes the rule
   */
  public abstract boolean validateValue(Object value);

  /**
   * Checks the context's new value and raises AttrValException (27011) if it fails.
   */
  public void validate(JboValidatorContext context)
  {
    Object value = context.getNewValue();
    // Fails when the result equals mbInverse. A normal validator fails on false; an inverse one
    // fails on true.
    if (validateValue(value) == mbInverse)
    {
      // The context's attribute wins, and mLValue covers contexts without one. With neither, the
      // name parameter is null.
      AttributeDef attr = (context.getAttributeDef() != null) ? context.getAttributeDef() : mLValue;
      // The parameters are: no first value, the source as text ("null" when absent), the attribute
      // name, and the rejected value.
      throw new AttrValException(CSMessageBundle.class, "27011",
                                 new Object[] {null, String.valueOf(context.getSource()),
                                               attr == null ? null : attr.getName(), value});
    }
  }

  public boolean getInverse()
  {
    return mbInverse;
  }

  public void setInverse(boolean inverse)
  {
    mbInverse = inverse;
  }

  /**
   * @return the description set, else the text of the default description code
   */
  public String getDescription()
  {
    // A set description always wins. With neither a description nor a default code, null is
    // returned.
    if (mDescription == null && mDefaultDescription != null)
    {
      return StringManager.getString(CSMessageBundle.class.getName(), mDefaultDescription, null);
    }
    return mDescription;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }

  /**
   * Sets the CSMessageBundle code whose text describes the validator when no description is set.
   */
  protected void setDefaultDescription(String msgCode)
  {
    mDefaultDescription = msgCode;
  }
}
