package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that a row set iterator was reset (type 0) or closed (type 1).
 */
public class RowSetManagementEvent extends EventObject
{
  /**
   * 0 when the iterator was reset, 1 when it was closed.
   */
  private int mEventType;

  public RowSetManagementEvent(RowSetIterator source, int eventType)
  {
    super(source);
    mEventType = eventType;
  }

  public int getEventType()
  {
    return mEventType;
  }
}
