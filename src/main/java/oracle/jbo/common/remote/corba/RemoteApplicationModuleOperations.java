package oracle.jbo.common.remote.corba;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * The operations of the remote application module interface, implemented by the servant and the
 * client stub alike.
 */
public interface RemoteApplicationModuleOperations
{
  /**
   * Returns the information of the application module found in this server by name.
   */
  ResponseValues riFindLocalApplicationModule(String name)
    throws RemoteJboException;

  /**
   * Returns the name, full name, definition names and proxy class names of this module.
   */
  ResponseValues riGetApplicationModuleInfo()
    throws RemoteJboException;

  /**
   * Creates a nested application module of the given definition under the given name.
   */
  RemoteApplicationModule riCreateApplicationModule(String name, String defName)
    throws RemoteJboException;

  /**
   * Finds a nested application module by name.
   */
  RemoteApplicationModule riFindApplicationModule(String name)
    throws RemoteJboException;

  /**
   * Processes the requests of a service message and returns the message carrying the replies.
   */
  ServiceMessage doMessage(ServiceMessage message)
    throws RemoteJboException;

  /**
   * Removes the application module.
   */
  void riRemove();
}
