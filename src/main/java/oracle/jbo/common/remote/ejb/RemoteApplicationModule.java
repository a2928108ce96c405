package oracle.jbo.common.remote.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceException;
import oracle.svcmsg.ServiceMessage;

/**
 * The remote interface of the application module bean: one bean instance serves one root
 * application module and every module nested in it. The client
 * (oracle.jbo.client.remote.ejb.RootApplicationModuleImpl) talks to it only through these calls
 * and EJBObject.remove(), which removes the root module.
 */
public interface RemoteApplicationModule extends EJBObject
{
  /**
   * Describes the root module: object values [0] null (no owning module), [1] name, [2] full
   * name, [3] definition name, [4] definition full name, [5] client proxy class name ("" for the
   * plain proxy), [6] client proxy interface name; int values [0] Integer.MAX_VALUE, the id of
   * the root module.
   */
  ResponseValues riGetApplicationModuleInfo() throws RemoteException;

  /**
   * Runs every request of the message against the module tree (each request names its target by
   * source id; Integer.MAX_VALUE is the root module) and returns the reply message holding the
   * responses, refs and events. A nested module's messages come as an exported-method request
   * (oracle.jbo.common.SvcMethodRequest, op 173) whose target is a SvcMsgRequestParams of op 235
   * naming the nested module by its source id: for the method "doMessage" the single argument is
   * a ServiceMessage to run against that module, and the method response
   * (JboServiceMessage.addMethodResponse) is that message's reply; "riRemove" removes the nested
   * module. Requests and replies travel marshalled (JboServiceMessage.marshal / unmarshal).
   *
   * @throws RemoteJboException when the module failed; its stream data holds the
   *         SvcMsgResponseException carrying the failure as its first piggyback entry.
   */
  ServiceMessage doMessage(ServiceMessage request) throws ServiceException, RemoteException;
}
