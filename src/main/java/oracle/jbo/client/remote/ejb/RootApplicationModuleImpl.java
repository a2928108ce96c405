/*
 * Delegate for the root application module, which holds the actual bean reference: a remote
 * interface or a local one, chosen by the constructor. All traffic, including calls that nested
 * modules forward through invokeMethod, ends in invokeDoMessage, which uses whichever reference is
 * set. Errors are turned into JboException; for a RemoteJboException the server-side exception is
 * decoded from its piggyback stream and, if it is a JboException, handed to the handler's
 * processJboException. riRemove removes the bean once and clears both references, so later
 * messages fail with InvalidObjAccessException.
 */
package oracle.jbo.client.remote.ejb;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

import oracle.jbo.InvalidObjAccessException;
import oracle.jbo.JboException;
import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.PiggybackInput;
import oracle.jbo.common.SvcMethodRequest;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.common.ejb.LocalApplicationModule;
import oracle.jbo.common.remote.ejb.MarshallingException;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteJboException;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceException;
import oracle.svcmsg.ServiceMessage;

public class RootApplicationModuleImpl extends ApplicationModuleDelegate {

  private static final String SERVICE_MESSAGE_CLASSNAME = "oracle.svcmsg.ServiceMessage";

  /**
   * Each constructor sets only one of mRemoteAm and mLocalAm; riRemove clears both.
   */
  private RemoteApplicationModule mRemoteAm;

  private LocalApplicationModule mLocalAm;

  protected RootApplicationModuleImpl(EJBApplicationModuleImpl appModuleImpl, RemoteApplicationModule rAm) {
    super(appModuleImpl);
    mRemoteAm = rAm;
  }

  protected RootApplicationModuleImpl(EJBApplicationModuleImpl appModuleImpl, LocalApplicationModule lAm) {
    super(appModuleImpl);
    mLocalAm = lAm;
  }

  protected boolean isMarshalledLocally() {
    return false;
  }

  protected ApplicationModuleImpl createProxyApplicationModule(ResponseValues vals) {
    return NestedApplicationModuleImpl.createProxyAm(vals);
  }

  /**
   * Wraps one method request in a JboServiceMessage, marshals it against this module and sends it.
   * The reply is unmarshalled with the same object marshaller, and the handler then reads the
   * named method's result from it.
   */
  protected Object invokeMethod(RequestParams params, String methodName, String[] typeArray, Object[] methodArgs) throws JboException {
    JboServiceMessage jsm = new JboServiceMessage();
    SvcMethodRequest req = new SvcMethodRequest(params, methodName, typeArray, methodArgs);
    jsm.addRequest(req);
    jsm.marshal(null, getEJBApplicationModuleImpl().getApplicationModule(), getObjectMarshaller());
    try {
      jsm = (JboServiceMessage)invokeDoMessage(jsm);
      jsm.unmarshal(getObjectMarshaller());
      return getEJBApplicationModuleImpl().readMethodResponse(methodName, jsm);
    } catch (RemoteException re) {
      processRemoteJboException(re);
    } catch (ServiceException se) {
      processServiceException(se);
    }
    // Reached only if the exception processing returns normally instead of throwing.
    return null;
  }

  public ServiceMessage doMessage(ServiceMessage request) {
    try {
      return invokeDoMessage(request);
    } catch (ServiceException se) {
      processServiceException(se);
    } catch (RemoteException re) {
      processRemoteJboException(re);
    }
    return null;
  }

  public void riRemove() {
    
    // After an earlier riRemove both references are null, so a repeated call does nothing.
    if (mRemoteAm == null && mLocalAm == null) {
      return;
    }
    try {
      // If the handler already reports the module as removed, no bean removal is attempted, but
      // finally still clears both references.
      if (!getEJBApplicationModuleImpl().isRemoved()) {
        if (mRemoteAm != null) {
          mRemoteAm.remove();
        } else if (mLocalAm != null) {
          mLocalAm.remove();
          }
      }
    } catch (RemoveException re) {
      // A ServiceException cause is decoded like a messaging error, so exceptions raised on the
      // server surface as themselves.
      if (re.getCause() instanceof ServiceException) {
        processServiceException((ServiceException)re.getCause());
      } else {
        throw new JboException(re);
      }
    } catch (RemoteException re) {
      processRemoteJboException(re);
    } finally {
      mRemoteAm = null;
      mLocalAm = null;
    }
  }

  /**
   * Marshalling failures are wrapped directly. Otherwise the stream data is read as a piggyback
   * whose first entry is a SvcMsgResponseException, and its detail is the server exception; a
   * JboException is handed to the handler, and anything else is wrapped.
   */
  public void processRemoteJboException(RemoteJboException rje) throws JboException {
    if (rje instanceof MarshallingException) {
      throw new JboException(rje);
    } else {
      PiggybackInput piggybackInput = new PiggybackInput(rje.getStreamData());
      SvcMsgResponseException svcResponseException = (SvcMsgResponseException)piggybackInput.getPiggybackEntries()[0];
      Exception exception = (Exception)svcResponseException.getDetail();
      if (exception instanceof JboException) {
        getEJBApplicationModuleImpl().processJboException((JboException)exception);
      } else {
        throw new JboException(exception);
      }
    }
  }

  public void processRemoteJboException(RemoteException re) throws JboException {
    throw new JboException(re);
  }
  
  /**
   * When the exception has a cause, that cause is wrapped instead of the exception itself, so the
   * JboException reports the underlying error.
   */
  public void processServiceException(ServiceException se) {
    if (se instanceof RemoteJboException) {
      processRemoteJboException((RemoteJboException)se);
    } else {
        if (se.getCause() != null) {
            throw new JboException(se.getCause());
        }else {
            throw new JboException(se);
      }
    }
  }
  
  /**
   * Tries the remote reference first. If neither reference is set, the module was removed or never
   * bound, and the error names the module's full name.
   */
  private ServiceMessage invokeDoMessage(ServiceMessage sm) throws ServiceException, RemoteException {
    if (mRemoteAm != null) {
      return mRemoteAm.doMessage(sm);
    } else if (mLocalAm != null) {
      return mLocalAm.doMessage(sm);
    } else {
      throw new InvalidObjAccessException(101, getEJBApplicationModuleImpl().
          getApplicationModule().getFullName());
    }
  }
}
