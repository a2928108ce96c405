package oracle.jbo.client.remote.ejb;

import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.SvcMsgResponse;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * How an EJB request handler reaches the bean: the root module talks to the bean directly
 * (RootApplicationModuleImpl), a nested module wraps its messages in method calls sent through
 * the root (NestedApplicationModuleImpl). EJBApplicationModuleImpl forwards to the delegate set
 * on it.
 */
public abstract class ApplicationModuleDelegate
{
  /**
   * Fixed at construction; the handler also holds this delegate through setDelegate.
   */
  private final EJBApplicationModuleImpl mAppModuleImpl;

  protected ApplicationModuleDelegate(EJBApplicationModuleImpl appModuleImpl)
  {
    mAppModuleImpl = appModuleImpl;
  }

  /**
   * The request handler this delegate works for.
   */
  protected EJBApplicationModuleImpl getEJBApplicationModuleImpl()
  {
    return mAppModuleImpl;
  }

  /**
   * The request handler of the root module of the tree.
   */
  protected EJBApplicationModuleImpl getRootEJBApplicationModuleImpl()
  {
    return mAppModuleImpl.getRootEJBApplicationModuleImpl();
  }

  /**
   * The marshaller of the module tree (its root client module).
   */
  protected ObjectMarshaller getObjectMarshaller()
  {
    return mAppModuleImpl.getApplicationModule().getObjectMarshaller();
  }

  /**
   * The description of the module a reply names: for op 4339 (a nested module found or created)
   * the ResponseValues in object value [0], otherwise the reply itself.
   */
  protected ResponseValues getAMFullRef(ResponseValues vals)
  {
    if (vals.getOperation() == SvcMsgResponse.RES_REF_REMOTE_SERVER_AM)
    {
      // Element [0] must be a ResponseValues; otherwise this cast throws ClassCastException.
      return (ResponseValues) vals.getObjectValues()[0];
    }
    return vals;
  }

  /**
   * Makes the client module (with its request handler) for the nested module a reply describes.
   */
  protected abstract ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals);

  /**
   * True when module references are marshalled on this side (nested modules).
   */
  protected abstract boolean isMarshalledLocally();

  /**
   * Returns the reply to the request; the root sends it to the bean directly, while a nested
   * module sends it through the root.
   */
  public abstract ServiceMessage doMessage(ServiceMessage request);

  public abstract void riRemove();
}
