package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that a transaction was committed (type 1) or rolled back.
 */
public class TransactionStateEvent extends EventObject
{
  /**
   * 1 for a commit; any other value marks a rollback.
   */
  private int mEventType;
  private boolean mFailed;

  public TransactionStateEvent(Object source, int eventType, boolean failed)
  {
    super(source);
    mEventType = eventType;
    mFailed = failed;
  }

  public int getEventType()
  {
    return mEventType;
  }

  /** Returns true when the commit or rollback failed. */
  public boolean isFailed()
  {
    return mFailed;
  }
}
