package oracle.jbo.client.remote.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.NamingException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleCreateException;
import oracle.jbo.JboContext;
import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.jbo.common.JboHome;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteApplicationModuleHome;
import oracle.svcmsg.ResponseValues;

/**
 * The home of an application module deployed as a bean: create() looks the bean's home up (how,
 * a container-specific subclass says), creates a bean and returns a client root module talking
 * to it.
 */
public abstract class AbstractApplicationModuleHomeImpl extends JboHome
{
  protected AbstractApplicationModuleHomeImpl(JboContext ctx, String jndiName) throws NamingException
  {
    super(ctx, jndiName);
  }

  /**
   * Looks up the bean's home; it must be a RemoteApplicationModuleHome.
   */
  protected abstract EJBHome getRemoteApplicationModuleHome() throws NamingException;

  /**
   * The name the bean's home is bound under: the application module definition's full name.
   */
  protected String getBeanJndiName()
  {
    return getJndiName();
  }

  /**
   * Creates a bean and a client root module bound to it through an EJBApplicationModuleImpl whose
   * delegate is a RootApplicationModuleImpl; the module is initialized with this home's
   * environment. Failures become ApplicationModuleCreateException.
   */
  public ApplicationModule create()
  {
    try
    {
      // If the subclass returns another kind of home, this cast throws ClassCastException, which
      // passes through unwrapped.
      RemoteApplicationModuleHome home = (RemoteApplicationModuleHome) getRemoteApplicationModuleHome();
      RemoteApplicationModule remoteAm = home.create();
      ResponseValues amInfo = remoteAm.riGetApplicationModuleInfo();
      ApplicationModuleImpl am = ApplicationModuleImpl.createInstance(amInfo);
      // The handler and its delegate refer to each other, so the handler is made first and the
      // delegate is set afterwards.
      EJBApplicationModuleImpl handler = new EJBApplicationModuleImpl(am, amInfo);
      handler.setDelegate(new RootApplicationModuleImpl(handler, remoteAm));
      // Runs last, because the handler forwards to its delegate, which must already be set.
      handler.init(getEnvironment());
      return am;
    }
    catch (NamingException e)
    {
      // Each checked failure is wrapped with its cause; runtime exceptions are not caught here.
      throw new ApplicationModuleCreateException(e);
    }
    catch (CreateException e)
    {
      throw new ApplicationModuleCreateException(e);
    }
    catch (RemoteException e)
    {
      throw new ApplicationModuleCreateException(e);
    }
  }
}
