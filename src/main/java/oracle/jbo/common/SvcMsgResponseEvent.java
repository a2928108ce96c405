package oracle.jbo.common;

/**
 * An event the server sends along with its replies (a transaction committed or rolled back,
 * caches cleared, an iterator reset or closed), for the object the source id names. The sequence
 * id orders the event against the row events of the same iterator.
 */
public class SvcMsgResponseEvent extends SvcMsgResponseValues
{
  static final long serialVersionUID = 1L;

  /**
   * Here the source is always an int id, never a full name.
   */
  private int mSourceId;
  private int mSeqId;

  public SvcMsgResponseEvent(int operation, String name, int sourceId, int seqId)
  {
    super(operation, name);
    mSourceId = sourceId;
    // The sequence id is stored as given and is not checked.
    mSeqId = seqId;
  }

  public int getSourceId()
  {
    return mSourceId;
  }

  public int getSeqId()
  {
    return mSeqId;
  }
}
