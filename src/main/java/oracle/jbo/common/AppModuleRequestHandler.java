package oracle.jbo.common;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * What stands for an application module towards the server end: it answers the module's
 * description, passes service messages on and removes the module.
 */
public interface AppModuleRequestHandler
{
  /**
   * The module's description: object values [1] name, [2] full name, [3] definition name, [4]
   * definition full name, [5] client proxy class name ("" for the plain proxy), [6] client proxy
   * interface name.
   */
  ResponseValues riGetApplicationModuleInfo();

  /**
   * Hands the request message to the module and returns its reply.
   */
  ServiceMessage doMessage(ServiceMessage request);

  /**
   * Removes the module on the server.
   */
  void riRemove();
}
