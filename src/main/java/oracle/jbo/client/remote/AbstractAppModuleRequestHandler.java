package oracle.jbo.client.remote;

import java.util.Hashtable;

import oracle.jbo.JboException;
import oracle.jbo.common.AppModuleRequestHandler;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponse;
import oracle.svcmsg.Response;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * Connects a client application module (ApplicationModuleImpl) to the server end of one deploy
 * platform. The client module hands every service message, and its create, find and remove
 * calls, to its handler; subclasses say how messages travel (doMessage), how the module is
 * removed and how client modules for nested server modules are made.
 *
 * Nested modules are created and found with requests to the parent module:
 * op 110 createApplicationModule (source = parent id, object params {name, definition name}) and
 * op 111 findApplicationModule (source = parent id, object param the name). The reply's last
 * response is a ResponseValues of op 4339 whose object value [0] describes the module (object
 * values [0] ref to the owning module or null, [1] name, [2] full name, [3] definition name, [4]
 * definition full name, [5] client proxy class, [6] proxy interface name; int value [0] its id)
 * and whose int value [0] is its id; a find may also answer with a ref to a module the client
 * already holds, or op 4322 for none.
 */
public abstract class AbstractAppModuleRequestHandler implements AppModuleRequestHandler
{
  private final ApplicationModuleImpl mAppModule;
  private final ResponseValues mAppModuleInfo;

  /**
   * Makes this the request handler of the client module.
   *
   * @param appModuleInterface the client module
   * @param vals the module's description (see riGetApplicationModuleInfo)
   */
  protected AbstractAppModuleRequestHandler(ApplicationModuleImpl appModuleInterface, ResponseValues vals)
  {
    mAppModule = appModuleInterface;
    mAppModuleInfo = vals;
    // From here on the client module routes its messages and its create, find and remove calls
    // through this handler. A subclass's fields are still unset at this point, because its
    // constructor body runs after this one.
    mAppModule.setRemoteAppModuleRequestHandler(this);
  }

  /**
   * Initializes the client module as a root with an empty environment.
   */
  public void init()
  {
    mAppModule.init();
  }

  /**
   * Initializes the client module as a root with the given environment.
   */
  public void init(Hashtable ht)
  {
    mAppModule.init(ht);
  }

  /**
   * The client module this handler serves.
   */
  public ApplicationModuleImpl getApplicationModule()
  {
    return mAppModule;
  }

  /**
   * The root client module of this module's tree.
   */
  public ApplicationModuleImpl getRootApplicationModule()
  {
    return mAppModule.getRootAM();
  }

  public boolean isRemoved()
  {
    return mAppModule.isRemoved();
  }

  /**
   * The pending client work (finalized objects, row changes) as a service message.
   */
  protected ServiceMessage getServiceMessage()
  {
    return mAppModule.getServiceMessage();
  }

  /**
   * The pending client work as marshalled piggyback bytes.
   */
  protected byte[] getPiggyback()
  {
    return mAppModule.getPiggyback();
  }

  /**
   * The description of the module given at construction.
   */
  public ResponseValues riGetApplicationModuleInfo()
  {
    return mAppModuleInfo;
  }

  /**
   * Creates a module nested in the module of parentId (op 110) and returns its client module.
   */
  public AppModuleRequestHandler createApplicationModule(int parentId, String name, String defName)
  {
    // Op 110 takes the parent's id as source; the name and definition name travel as object
    // params, in that order.
    SvcMsgRequestParams req = new SvcMsgRequestParams(110, parentId, null);
    req.setObjectParams(new Object[] { name, defName });
    return receiveApplicationModule(mAppModule.sendRequestReceiveResponse("createApplicationModule", true, req));
  }

  /**
   * Finds the module of that name nested in the module of parentId (op 111); null when there is
   * none.
   */
  public AppModuleRequestHandler findApplicationModule(int parentId, String name)
  {
    // Op 111. The reply may describe a new module, refer to one the client already holds, or be op
    // 4322 for none.
    SvcMsgRequestParams req = new SvcMsgRequestParams(111, parentId, null);
    req.setObjectParam(name);
    return receiveApplicationModule(mAppModule.sendRequestReceiveResponse("findApplicationModule", true, req));
  }

  /**
   * Processing the reply has already made and registered the client module of an op 4339
   * response, so it is taken from the registry by its id; other replies are unmarshalled.
   */
  private AppModuleRequestHandler receiveApplicationModule(Response resp)
  {
    // Only op 4339 describes a newly made module; the instanceof check guards the cast to
    // ResponseValues.
    if (resp instanceof ResponseValues && resp.getOperation() == SvcMsgResponse.RES_REF_REMOTE_SERVER_AM)
    {
      // Int value [0] of the description is the new module's id.
      int id = getAMFullRef((ResponseValues) resp).getIntValues()[0];
      // The module was registered under that id while the reply was processed; it is taken from
      // the registry instead of making a second client module.
      return (AppModuleRequestHandler) mAppModule.getObject(id);
    }
    // Covers the other replies: a module the client already holds, or op 4322 for none.
    return (AppModuleRequestHandler) mAppModule.unMarshal(resp);
  }

  public Object readMethodResponse(String methodName, ServiceMessage serviceMessage)
  {
    return mAppModule.readMethodResponse(methodName, serviceMessage);
  }

  /**
   * Adjusts the server's exception for the client and throws it.
   */
  public void processJboException(JboException e)
  {
    mAppModule.processJboException(e);
  }

  /**
   * The description of the module a reply of op 4328 or 4339 names (see the class comment).
   */
  protected abstract ResponseValues getAMFullRef(ResponseValues vals);

  /**
   * Makes the client module, with its request handler, for the nested module a reply names.
   */
  protected abstract ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals);

  /**
   * True when references to this module are marshalled by the client (it is then sent as a
   * reference in method requests).
   */
  public abstract boolean isMarshalledLocally();

  /**
   * True when the server module lives in this JVM and messages need not be marshalled.
   */
  public abstract boolean isLocal();

  public abstract ServiceMessage doMessage(ServiceMessage request);

  public abstract void riRemove();
}
