/*
 * Stand-in for the home of the application module session bean, which the container would
 * provide and is not in the tree: bound (by the container's naming context stand-in) under an
 * application module definition's full name, it creates one bean per root module of that
 * definition.
 */
package oracle.jbo.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import oracle.jbo.JboException;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteApplicationModuleHome;
import oracle.jbo.server.remote.ServerEnd;

/**
 * The home of the beans of one application module definition.
 */
public class AppModuleBeanHome implements RemoteApplicationModuleHome
{
  private final String mDefName;

  /**
   * @param defName the full name of the application module definition
   */
  public AppModuleBeanHome(String defName)
  {
    mDefName = defName;
  }

  /**
   * A bean holding a new root module of the definition; CreateException when the module cannot
   * be made (no such definition).
   */
  public RemoteApplicationModule create() throws CreateException
  {
    try
    {
      return new AppModuleBean(this, new ServerEnd(mDefName));
    }
    catch (JboException e)
    {
      CreateException ce = new CreateException(e.getMessage());
      ce.initCause(e);
      throw ce;
    }
  }

  // Not used by the stand-in's callers.
  public void remove(Handle handle) throws RemoveException { throw new RemoveException("Bean handles are not supported"); }
  public void remove(Object primaryKey) throws RemoveException { throw new RemoveException("A session bean has no primary key"); }
  /**
   * A container returns the bean's metadata and a home handle here; this stub throws
   * RemoteException for both.
   */
  public EJBMetaData getEJBMetaData() throws RemoteException { throw new RemoteException("Bean metadata is not supported"); }
  public HomeHandle getHomeHandle() throws RemoteException { throw new RemoteException("Home handles are not supported"); }
}
