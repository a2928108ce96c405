package oracle.svcmsg;

/**
 * Raised when a service message cannot be delivered or processed.
 */
public class ServiceException extends Exception
{
  /**
   * Fixed so the serialized form stays compatible.
   */
  static final long serialVersionUID = 1L;

  public ServiceException(String message)
  {
    super(message);
  }

  public ServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
