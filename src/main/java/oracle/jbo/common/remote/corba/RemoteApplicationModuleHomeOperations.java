package oracle.jbo.common.remote.corba;

import oracle.jbo.common.remote.SessionInfo;

/**
 * The operations of the remote application module home.
 */
public interface RemoteApplicationModuleHomeOperations
{
  /**
   * Creates an application module for the client session.
   */
  RemoteApplicationModule create(SessionInfo sessionData)
    throws RemoteJboException, ClientAuthenticationException;
}
