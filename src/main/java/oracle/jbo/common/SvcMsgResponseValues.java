/*
 * Adds four typed value arrays to a response, each null until it is set. The getters return the
 * stored arrays themselves, not copies. The setters return this typed as ResponseValues, so a
 * chain of calls continues only through that interface's methods.
 */
package oracle.jbo.common;

import oracle.svcmsg.ResponseValues;

/**
 * A response with int, long, boolean and object values.
 */
public class SvcMsgResponseValues extends SvcMsgResponse implements ResponseValues
{
  static final long serialVersionUID = 1L;

  private int[] mIntValues;
  private long[] mLongValues;
  private boolean[] mBooleanValues;
  private Object[] mObjectValues;

  public SvcMsgResponseValues(int operation, String name)
  {
    super(operation, name);
  }

  public int[] getIntValues()
  {
    return mIntValues;
  }

  /**
   * Replaces the int values set before rather than adding to them; passing null clears them.
   */
  public ResponseValues setIntValues(int[] values)
  {
    mIntValues = values;
    return this;
  }

  public long[] getLongValues()
  {
    return mLongValues;
  }

  public ResponseValues setLongValues(long[] values)
  {
    mLongValues = values;
    return this;
  }

  public boolean[] getBooleanValues()
  {
    return mBooleanValues;
  }

  public ResponseValues setBooleanValues(boolean[] values)
  {
    mBooleanValues = values;
    return this;
  }

  public Object[] getObjectValues()
  {
    return mObjectValues;
  }

  public ResponseValues setObjectValues(Object[] values)
  {
    mObjectValues = values;
    return this;
  }
}
