package oracle.jbo.common.remote.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The home of the application module bean, bound in the naming service under the application
 * module's definition full name (oracle.jbo.client.remote.ejb.AbstractApplicationModuleHomeImpl
 * looks it up and creates one bean per root module).
 */
public interface RemoteApplicationModuleHome extends EJBHome
{
  /**
   * Creates a bean holding a new root application module of the home's definition.
   */
  RemoteApplicationModule create() throws CreateException, RemoteException;
}
