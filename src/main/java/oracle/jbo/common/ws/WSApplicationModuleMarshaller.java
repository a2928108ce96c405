package oracle.jbo.common.ws;

import java.io.Serializable;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ObjectMarshaller;
import oracle.svcmsg.ServiceMessage;

/**
 * What a working set needs of the module it is bound to. On the client (the module proxy) the
 * working set sends its recorded work through it; on the server (the real module) it replays the
 * work and adds the results to the reply through it.
 */
public interface WSApplicationModuleMarshaller
{
  /**
   * Binds the module to the working set; requests of the module then go out with the working
   * set's work.
   */
  void bindToWorkingSet(WSApplicationModuleImpl workingSet);

  /**
   * Takes no working set, unlike bindToWorkingSet, and can set or clear the flag.
   */
  void setBoundToWorkingSet(boolean flag);

  /**
   * Sends the working set's message, with the module's pending work, and maps the reply's
   * results back onto the working set's nodes.
   */
  ServiceMessage sendWorkingSetRequests(String method, WSApplicationModuleImpl workingSet,
                                        ServiceMessage serviceMessage);

  /**
   * Server: replays the working set's work against the module (client: nothing to do).
   */
  void syncWorkingSet(WSApplicationModuleImpl clientWorkingSet);

  /**
   * Server: finishes the replay; clearNotBoundFlag ends the module's binding to the working set
   * (client: nothing to do).
   */
  void finishSyncWorkingSet(WSApplicationModuleImpl clientWorkingSet, boolean clearNotBoundFlag);

  /**
   * Adds the module's running object table to the message, for the server to rebuild after
   * activation.
   */
  void syncMarshaller(ServiceMessage serviceMessage);

  /**
   * Part of the contract for both client and server implementations.
   */
  boolean hasPendingDataPosts();

  /**
   * A module of its own for the working set, sharing the session's server module through the
   * session cookie.
   */
  ApplicationModule createWorkerApplicationModule(Object sessionCookie);

  /**
   * Called after the session was activated into the module (type 1: a new module).
   */
  void afterActivation(int activationType);

  /**
   * Detaches the module's client objects from the server.
   */
  void detach();

  /**
   * The name of the client interface of the module's custom proxy, or null.
   */
  String getClientProxyInterfaceName();

  /**
   * Invokes an exported method of the module (or of the object given) by name.
   */
  Object invokeMethod(Object amImpl, String methodName, String[] paramTypes, Object[] paramValues);

  /**
   * Distinct from marshal(Object), which turns a single object into a reference for a reply.
   */
  ObjectMarshaller getObjectMarshaller();

  /**
   * A reference for the object, to travel in a reply.
   */
  Object marshal(Object obj);

  /**
   * The remote id of a component of the module (-1 on the client).
   */
  int getRemoteObjectId(Object obj);

  /**
   * Server: the name of the reply being built (client: null).
   */
  String getResponseName();

  /**
   * Server: adds the response to the reply being built (client: nothing to do).
   */
  void addResponse(Serializable response);

  /**
   * Server: marks that the responses that follow belong to a data model refresh (client: nothing
   * to do).
   */
  void setDataModelRefresh(boolean flag);
}
