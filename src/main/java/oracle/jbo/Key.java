package oracle.jbo;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The key of a row: the values of its key attributes, and where known the signature of the
 * view object and the handle of the row it was taken from. Keys are equal when their values are.
 */
public class Key implements Serializable
{
  static final long serialVersionUID = 1L;

  private Object[] mValues;
  /**
   * Zero when the key was built without a signature.
   */
  private long mSignature;
  private Object mRowHandle;

  public Key(Object[] values)
  {
    mValues = values;
  }

  /**
   * @param signature the signature of the view object the row belongs to
   * @param rowHandle the handle of the row
   */
  public Key(Object[] values, long signature, Object rowHandle)
  {
    this(values);
    mSignature = signature;
    mRowHandle = rowHandle;
  }

  public Object[] getKeyValues()
  {
    return mValues;
  }

  public long getSignature()
  {
    return mSignature;
  }

  /** Returns the handle of the row the key was taken from, or null. */
  public Object getRowHandle()
  {
    return mRowHandle;
  }

  /** Returns true when there are no values or all of them are null. */
  public boolean isNull()
  {
    if (mValues != null)
    {
      for (int i = 0; i < mValues.length; i++)
      {
        if (mValues[i] != null)
        {
          return false;
        }
      }
    }
    return true;
  }

  /** Returns true when there are no values or one of them is null. */
  public boolean isAnyNull()
  {
    if (mValues == null)
    {
      return true;
    }
    // An empty array has no null value, so it gives false here although isNull gives true.
    for (int i = 0; i < mValues.length; i++)
    {
      if (mValues[i] == null)
      {
        return true;
      }
    }
    return false;
  }

  public boolean equals(Object other)
  {
    // Only the values count; signature and row handle are ignored. Two keys with null value arrays
    // are equal, but a null array and an empty one are not.
    return (other instanceof Key) && Arrays.equals(mValues, ((Key) other).mValues);
  }

  public int hashCode()
  {
    return Arrays.hashCode(mValues);
  }

  public String toString()
  {
    return Arrays.toString(mValues);
  }
}
