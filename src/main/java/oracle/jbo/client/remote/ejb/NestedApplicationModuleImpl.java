/*
 * Delegate for a nested application module, which owns no connection of its own. It keeps only the
 * server-side id from the locate response and sends each call through the root module's
 * RootApplicationModuleImpl, tagging the request with that id. createProxyAm builds the client
 * proxy from a locate response and wires it to an EJBApplicationModuleImpl handler carrying a
 * nested delegate. Replies that come back as SvcMethodResponse are unmarshalled against this
 * module before the wrapped ServiceMessage is returned.
 */
package oracle.jbo.client.remote.ejb;

import oracle.jbo.JboException;
import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.SvcMethodResponse;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponse;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

public class NestedApplicationModuleImpl extends ApplicationModuleDelegate {

  /**
   * Server-side id of this nested module, passed in every SvcMsgRequestParams that invokeMethod
   * builds.
   */
  private int mRemoteId;

  protected NestedApplicationModuleImpl(EJBApplicationModuleImpl appModuleImpl, ResponseValues vals) {
    super(appModuleImpl);
    // In createProxyAm this receives the outer locate response rather than the inner amVals, so
    // the id is the first int of the outer response.
    mRemoteId = vals.getIntValues()[0];
  }

  protected ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals) {
    return createProxyAm(vals);
  }

  /**
   * Returns null unless the response is the reply to a locate request.
   */
  static ApplicationModuleImpl createProxyAm(ResponseValues vals) {
    ApplicationModuleImpl amInterface = null;
    // 4339: response to an application module locate request
    if (vals.getOperation() == SvcMsgResponse.RES_REF_REMOTE_SERVER_AM) {
      ResponseValues amVals = (ResponseValues)(vals.getObjectValues())[0];
      Object[] objValues = amVals.getObjectValues();
      // Index 5 of the inner response's object values names a custom proxy class; null or empty
      // selects the default ApplicationModuleImpl.
      String amImplClass = (String)objValues[5];
      if (amImplClass != null && amImplClass.length() > 0 && !ApplicationModuleImpl.isIgnoreCustomProxies() ) {
        // Any failure to load or instantiate the class is rethrown as JboException, with no
        // fallback to the default proxy.
        try {
          Class amImplClassObject = JBOClass.forName(amImplClass);            
          Object o = amImplClassObject.newInstance();
          Diagnostic.ASSERT((o instanceof ApplicationModuleImpl), "Type mismatch: Expected {0}. Found {1}", 
                            new Object[]{amImplClass, amImplClassObject.getName()});
          amInterface = (ApplicationModuleImpl) o;
        } catch (Exception ce) {
          throw new JboException(ce);
        }
      } else {
        amInterface = new ApplicationModuleImpl();
      }
      // The handler is built from the inner values and given its delegate immediately, so its
      // forwarding methods never see an unset delegate.
      EJBApplicationModuleImpl amHandler = new EJBApplicationModuleImpl(amInterface, amVals);
      amHandler.setDelegate(new NestedApplicationModuleImpl(amHandler, vals));
    }
    return amInterface;
  }

  /**
   * Nested calls are marshalled into a JboServiceMessage by the root's invokeMethod.
   */
  protected boolean isMarshalledLocally() {
    return true;
  }

  public ServiceMessage doMessage(ServiceMessage request) {
      // Sent to the server as a method call named doMessage on the module with mRemoteId, not
      // passed straight through.
      Object result = invokeMethod("doMessage", new String[] {
                                   ServiceMessage.class.getName() }, new Object[] { request });
      // Any result that is not a method response is cast to ServiceMessage as it is.
      if (result instanceof SvcMethodResponse) {
          SvcMethodResponse response = (SvcMethodResponse)result;
          response.unMarshal(getEJBApplicationModuleImpl().getApplicationModule());
          result = response.getResponse();
      }                   
      return (ServiceMessage)result;
  }

  public void riRemove() {
      invokeMethod("riRemove", null, null);
  }
  
  /**
   * Borrows the root's connection, which is why the root handler's delegate must be a
   * RootApplicationModuleImpl.
   */
  private RootApplicationModuleImpl getRemoteAmProxy() {
    return (RootApplicationModuleImpl)getRootEJBApplicationModuleImpl().getDelegate();
  }
  
  private Object invokeMethod(String methodName, String[] typeArray, Object[] params) throws JboException {   
      SvcMsgRequestParams requestParams =  new SvcMsgRequestParams(235, mRemoteId, methodName);
      return getRemoteAmProxy().invokeMethod(requestParams, methodName, typeArray, params);
  }
}
