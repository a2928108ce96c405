package oracle.jbo.common.ejb;

import javax.ejb.EJBLocalObject;

import oracle.svcmsg.ServiceException;
import oracle.svcmsg.ServiceMessage;

/**
 * The local interface of the application module bean, for clients in the bean's own container:
 * the same message contract as oracle.jbo.common.remote.ejb.RemoteApplicationModule.doMessage,
 * without remote exceptions; EJBLocalObject.remove() removes the root module.
 */
public interface LocalApplicationModule extends EJBLocalObject
{
  /**
   * The caller is in the bean's container, so request and reply pass by reference rather than
   * being serialized.
   */
  ServiceMessage doMessage(ServiceMessage request) throws ServiceException;
}
