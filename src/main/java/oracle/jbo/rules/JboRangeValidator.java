package oracle.jbo.rules;

import oracle.jbo.domain.TypeFactory;

/**
 * Validates that a value lies between a minimum and a maximum, both included. The value is
 * converted to the minimum's type before it is compared; null and empty values pass.
 */
public class JboRangeValidator extends JboAbstractValidator
                               implements JboValidatorInterface
{
  private Comparable mMin;
  private Comparable mMax;

  public JboRangeValidator()
  {
    setDefaultDescription("01301");
  }

  public boolean validateValue(Object value)
  {
    // Only a zero-length toString counts as empty. " " is converted and compared.
    if (value == null || value.toString().length() == 0)
    {
      return true;
    }
    // mMin must be set before a non-empty value arrives, and it fixes the type that both compareTo
    // calls work on.
    Comparable v = (Comparable) TypeFactory.getInstance(mMin.getClass(), value);
    // Both bounds are included. With min 1 and max 10, 1 and 10 pass while 0 and 11 fail.
    return v.compareTo(mMin) >= 0 && v.compareTo(mMax) <= 0;
  }

  public Comparable getMin()
  {
    return mMin;
  }

  public void setMin(Comparable min)
  {
    mMin = min;
  }

  public Comparable getMax()
  {
    return mMax;
  }

  public void setMax(Comparable max)
  {
    mMax = max;
  }
}
