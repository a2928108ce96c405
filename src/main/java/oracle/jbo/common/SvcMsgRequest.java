package oracle.jbo.common;

import oracle.svcmsg.Request;

/**
 * A request of the service message protocol: an operation code, the target object (its id, or
 * its full name) and a name used for tracing.
 */
public class SvcMsgRequest implements Request
{
  static final long serialVersionUID = 1L;

  private int mOperation;
  private Object mSourceId;
  private String mName;

  /**
   * @param sourceId the id of the target object
   */
  public SvcMsgRequest(int operation, int sourceId, String name)
  {
    // The id is boxed to an Integer, so getSourceId tells an id from a full name by its type.
    this(operation, new Integer(sourceId), name);
  }

  /**
   * @param sourceName the full name of the target object
   */
  public SvcMsgRequest(int operation, String sourceName, String name)
  {
    // The cast selects the private Object constructor; without it this constructor would call
    // itself.
    this(operation, (Object) sourceName, name);
  }

  private SvcMsgRequest(int operation, Object sourceId, String name)
  {
    mOperation = operation;
    mSourceId = sourceId;
    mName = name;
  }

  public int getOperation()
  {
    return mOperation;
  }

  /** Returns the id (an Integer) or the full name (a String) of the target object. */
  public Object getSourceId()
  {
    return mSourceId;
  }

  public String getName()
  {
    return mName;
  }
}
