package oracle.jbo.common.remote.corba;

/**
 * Raised by the remote application module home when the client session cannot be authenticated.
 */
public class ClientAuthenticationException extends Exception
{
  /**
   * Kept fixed so that both ends agree on the class when the exception is serialized.
   */
  static final long serialVersionUID = 1L;
}
