package oracle.jbo.common.ampool;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleCreateException;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.PropertyMetadata;

/**
 * The connection strategy pools use unless jbo.ampool.connectionstrategyclass names another.
 * A module is created through the naming context the environment names (its DeployPlatform
 * picks the platform) by looking up the AppModuleJndiName entry and asking the home for a
 * module; it is connected with the environment's JDBC URL (DBconnection), user and password.
 */
public class DefaultConnectionStrategy implements ConnectionStrategy
{
  public ApplicationModule createApplicationModule(Hashtable env, EnvInfoProvider provider)
  {
    // Cloned so the provider's changes to the naming environment stay out of the pool's shared
    // environment.
    Hashtable ctxEnv = (Hashtable) env.clone();
    if (provider != null)
      provider.modifyInitialContext(ctxEnv);
    try
    {
      InitialContext ctx = new InitialContext(ctxEnv);
      ApplicationModuleHome home = (ApplicationModuleHome)
        ctx.lookup(PropertyMetadata.APPMODULE_JNDI_NAME.getProperty(ctxEnv));
      return home.create();
    }
    catch (NamingException e)
    {
      // Only naming failures are wrapped. A looked-up object that is not a home fails at the cast
      // instead.
      throw new ApplicationModuleCreateException(e);
    }
  }

  /**
   * A module is left unconnected when the environment holds no JDBC URL. The provider may
   * change the connection properties (user, password and others).
   */
  public void connect(ApplicationModule am, Hashtable env, EnvInfoProvider provider)
  {
    String url = (String) env.get(Configuration.DB_CONNECTION_PROPERTY);
    if (url == null)
      return;
    // A fresh Properties on every call, so credentials the provider adds never reach env.
    Properties info = new Properties();
    Object user = env.get(Configuration.DB_USERNAME_PROPERTY);
    Object password = env.get(Configuration.DB_PASSWORD_PROPERTY);
    // Properties rejects null values, hence these checks.
    if (user != null)
      info.put(Configuration.DB_USERNAME_PROPERTY, user);
    if (password != null)
      info.put(Configuration.DB_PASSWORD_PROPERTY, password);
    if (provider != null)
      provider.getInfo(Configuration.DB_CONNECTION_PROPERTY, info);
    am.getTransaction().connect(url, info);
  }
}
