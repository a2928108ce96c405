package oracle.jbo.common.remote.corba;

import oracle.svcmsg.ServiceException;

/**
 * A server error raised by a remote application module operation. It travels by value with the
 * server's exception as its cause.
 */
public class RemoteJboException extends ServiceException
{
  static final long serialVersionUID = 1L;

  public RemoteJboException(Exception detail)
  {
    // The detail's message becomes this exception's message, so a null detail throws
    // NullPointerException.
    super(detail.getMessage(), detail);
  }
}
