package oracle.jbo.common;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The framework's javax.naming initial context factory (JboContext.JBO_CONTEXT_FACTORY). It makes
 * the JboInitialContext of the deploy platform that the environment's DeployPlatform entry names,
 * LOCAL when there is none.
 */
public class JboInitialContextFactory implements InitialContextFactory
{
  /**
   * Deploy platform name to the class name of its JboInitialContext; each has a public
   * (Hashtable env) constructor. They are loaded by name, since the LOCAL one belongs to the
   * application module runtime.
   */
  private static final Hashtable mContextClasses = new Hashtable();

  static
  {
    // Keys must match the DeployPlatform value exactly, case included.
    mContextClasses.put("LOCAL", "oracle.jbo.server.InitialContextImpl");
    // the remote client, through the EJB home of the ias package
    mContextClasses.put("EjbIas", "oracle.jbo.client.remote.ejb.ias.InitialContextImpl");
  }

  /**
   * @throws NamingException for a platform with no context, or when its context cannot be made
   */
  public Context getInitialContext(Hashtable env) throws NamingException
  {
    String platform = PropertyMetadata.DEPLOY_PLATFORM.getProperty(env);
    if (platform == null)
    {
      // Only a missing entry falls back to the default; an empty one is looked up as it is and
      // fails below.
      platform = PropertyMetadata.DEPLOY_PLATFORM.pDefault;
    }
    String className = (String) mContextClasses.get(platform);
    if (className == null)
    {
      throw new NamingException("No naming context for deploy platform " + platform);
    }
    try
    {
      // Loaded by reflection, so these classes are needed only when their platform is asked for;
      // the caller's env is passed as given.
      return (Context) JBOClass.forName(className).getConstructor(new Class[] {Hashtable.class})
        .newInstance(new Object[] {env});
    }
    catch (Exception e)
    {
      // Any failure, whether the class is missing, lacks the constructor or throws, becomes one
      // NamingException with the cause attached.
      NamingException ne = new NamingException("Cannot create naming context " + className);
      ne.setRootCause(e);
      throw ne;
    }
  }
}
