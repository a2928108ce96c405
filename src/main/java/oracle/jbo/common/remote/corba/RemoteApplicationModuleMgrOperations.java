package oracle.jbo.common.remote.corba;

/**
 * The operations of the remote application module server's manager.
 */
public interface RemoteApplicationModuleMgrOperations
{
  /**
   * Shuts the server down.
   */
  void exitServer();
}
