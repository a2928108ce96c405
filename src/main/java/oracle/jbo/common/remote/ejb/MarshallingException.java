package oracle.jbo.common.remote.ejb;

/**
 * Raised by the application module bean when a message could not be marshalled or unmarshalled;
 * it carries no piggyback data, only its cause.
 */
public class MarshallingException extends RemoteJboException
{
  static final long serialVersionUID = 1L;

  public MarshallingException(String message, Throwable cause)
  {
    // Uses the cause constructor, so getStreamData() returns null for this exception.
    super(message, cause);
  }
}
