/*
 * Client-side request handler for an application module reached through an EJB. Messaging, proxy
 * creation, full-reference lookup and removal are all forwarded to an ApplicationModuleDelegate.
 * The delegate is supplied through setDelegate after construction, so it must be set before any of
 * these forwarding methods is called.
 */
package oracle.jbo.client.remote.ejb;

import java.util.Hashtable;

import oracle.jbo.client.remote.AbstractAppModuleRequestHandler;
import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

public class EJBApplicationModuleImpl extends AbstractAppModuleRequestHandler {

  /**
   * Nested handlers get a NestedApplicationModuleImpl here; the root handler's delegate must be a
   * RootApplicationModuleImpl, because nested delegates cast it to that type to reach the
   * connection.
   */
  private ApplicationModuleDelegate mDelegate;

  protected EJBApplicationModuleImpl(ApplicationModuleImpl appModuleInterface, ResponseValues vals) {
    super(appModuleInterface, vals);
  }

  public void init(Hashtable ht) {
    super.init(ht);
  }

  public void init() {
    super.init();
  }

  protected ServiceMessage getServiceMessage() {
    return super.getServiceMessage();
  }

  protected byte[] getPiggyback() {
    return super.getPiggyback();
  }

  protected void setDelegate(ApplicationModuleDelegate delegate) {
    this.mDelegate = delegate;
  }

  protected ApplicationModuleDelegate getDelegate() {
    return mDelegate;
  }

  /**
   * Walks up to the root application module and returns its handler; the cast requires the root to
   * have been built with this class too.
   */
  protected EJBApplicationModuleImpl getRootEJBApplicationModuleImpl() {
    return (EJBApplicationModuleImpl)getRootApplicationModule().getRemoteAppModuleRequestHandler();
  }

  protected ResponseValues getAMFullRef(ResponseValues vals) {
    return mDelegate.getAMFullRef(vals);
  }

  protected ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals) {
    return mDelegate.createProxyApplicationModule(vals);
  }

  public final boolean isMarshalledLocally() {
    return mDelegate.isMarshalledLocally();
  }

  /**
   * Reports non-local whatever the delegate is; how messages are marshalled is reported separately
   * by isMarshalledLocally.
   */
  public boolean isLocal() {
    return false;
  }
  

  public ServiceMessage doMessage(ServiceMessage request) {
    return mDelegate.doMessage(request);
  }

  public void riRemove() {
       mDelegate.riRemove();
  }
}
