package oracle.jbo.client.remote;

import oracle.jbo.common.ampool.SessionCookie;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * Request handler of a worker module (one a working set binds to): it has no connection of its
 * own but sends through the module its session cookie has checked out of the pool, which may be
 * a different instance from one request to the next. The server module belongs to the pool, so
 * removing the worker leaves it alone.
 */
public class PooledRequestHandler extends AbstractAppModuleRequestHandler
{
  private final SessionCookie mSessionCookie;

  protected PooledRequestHandler(ApplicationModuleImpl appModule, ResponseValues vals, SessionCookie cookie)
  {
    // The super constructor has already registered this handler with the module before
    // mSessionCookie is set.
    super(appModule, vals);
    mSessionCookie = cookie;
  }

  /**
   * Makes a worker client module for the described module and its handler; init must follow.
   */
  public static PooledRequestHandler createInstance(ResponseValues vals, SessionCookie cookie)
  {
    // Builds the worker client module first; init must still be called on the returned handler.
    return new PooledRequestHandler(ApplicationModuleImpl.createInstance(vals), vals, cookie);
  }

  /**
   * The request handler of the module the session has checked out.
   */
  private AbstractAppModuleRequestHandler getPooledHandler()
  {
    // Asked on every call, because the checked-out module may differ from one request to the next.
    ApplicationModuleImpl pooledAm = (ApplicationModuleImpl) mSessionCookie.useApplicationModule();
    return pooledAm.getRemoteAppModuleRequestHandler();
  }

  protected ResponseValues getAMFullRef(ResponseValues vals)
  {
    // Like the methods below, this is answered by the handler of the module checked out at the
    // moment.
    return getPooledHandler().getAMFullRef(vals);
  }

  protected ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals)
  {
    return getPooledHandler().createProxyApplicationModule(vals);
  }

  public boolean isMarshalledLocally()
  {
    return getPooledHandler().isMarshalledLocally();
  }

  public boolean isLocal()
  {
    return getPooledHandler().isLocal();
  }

  public ServiceMessage doMessage(ServiceMessage request)
  {
    return getPooledHandler().doMessage(request);
  }

  /**
   * Does nothing, so removing a worker leaves the pooled server module in place.
   */
  public void riRemove()
  {
  }
}
