package oracle.jbo.common.remote.ejb;

import oracle.svcmsg.ServiceException;

/**
 * Raised by the application module bean when a module call failed. The failure travels as
 * piggyback data: getStreamData() is a PiggybackOutput stream whose first entry is the
 * SvcMsgResponseException carrying the server's exception as its detail.
 */
public class RemoteJboException extends ServiceException
{
  static final long serialVersionUID = 1L;

  /**
   * Null when the exception was built with the cause constructor; readers must check before
   * unmarshalling.
   */
  private final byte[] mStreamData;

  public RemoteJboException(String message, byte[] streamData)
  {
    super(message);
    mStreamData = streamData;
  }

  /**
   * For failures that carry no piggyback data.
   */
  protected RemoteJboException(String message, Throwable cause)
  {
    super(message, cause);
    mStreamData = null;
  }

  public byte[] getStreamData()
  {
    // Returns the array itself, not a copy.
    return mStreamData;
  }
}
