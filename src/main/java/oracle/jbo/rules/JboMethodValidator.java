package oracle.jbo.rules;

import java.lang.reflect.Method;

import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.common.StringManager;

/**
 * Validates a value by calling a method of the object that owns the attribute: a public method
 * of the given name that takes the value and returns true when it is valid. A false answer, or a
 * method that cannot be called, raises an AttrValException (27013).
 */
public class JboMethodValidator implements JboValidatorInterface
{
  private String mMethodName;
  private String mDescription;

  public void validate(JboValidatorContext context)
  {
    Object source = context.getSource();
    Object value = context.getNewValue();
    Exception failure = null;
    boolean valid = false;
    // Only public methods are searched, inherited ones included.
    Method[] methods = source.getClass().getMethods();
    // Stops at the first match that returns true or throws. A match that returns false lets the
    // search go on to other overloads.
    for (int i = 0; i < methods.length && !valid && failure == null; i++)
    {
      Method m = methods[i];
      if (m.getName().equals(mMethodName) && m.getParameterTypes().length == 1
          && (value == null || m.getParameterTypes()[0].isInstance(value)))
      {
        try
        {
          // Only Boolean.TRUE counts. A false, null or non-Boolean result leaves the value
          // invalid.
          valid = Boolean.TRUE.equals(m.invoke(source, new Object[] {value}));
        }
        catch (Exception e)
        {
          failure = e;
        }
      }
    }
    // A name that matches no method also ends here, so every value is rejected.
    if (!valid)
    {
      AttributeDef attr = context.getAttributeDef();
      AttrValException ave =
        new AttrValException(CSMessageBundle.class, "27013",
                             new Object[] {null, String.valueOf(source),
                                           attr == null ? null : attr.getName(), value,
                                           mMethodName});
      if (failure != null)
      {
        // The exception from a failed invocation travels as a detail.
        ave.addToDetails(failure);
      }
      throw ave;
    }
  }

  public String getMethodName()
  {
    return mMethodName;
  }

  public void setMethodName(String methodName)
  {
    mMethodName = methodName;
  }

  /**
   * @return the description set, else the text of code 01304
   */
  public String getDescription()
  {
    if (mDescription == null)
    {
      return StringManager.getString(CSMessageBundle.class.getName(), "01304", null);
    }
    return mDescription;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }
}
