package oracle.jbo.common.ampool;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.pool.ResourcePool;

/**
 * The application pool PoolMgr makes unless the configuration's PoolClassName names another: a
 * resource pool of application modules. Its sizes and ages come from the jbo.ampool.*
 * entries of its environment; its modules are made and connected by the connection strategy
 * and its session cookies by the cookie factory the environment names.
 */
public class ApplicationPoolImpl extends ResourcePool implements ApplicationPool
{
  private String mName;
  private Hashtable mEnvironment;
  private SessionCookieFactory mCookieFactory;
  private ConnectionStrategy mConnectionStrategy;
  /** The registered cookies by [application id, session id]. */
  private final Hashtable mSessionCookies = new Hashtable();

  /**
   * PoolMgr creates pools reflectively from a class name, so this must stay public and take no
   * arguments. The pool is unusable until initialize(name, env) runs.
   */
  public ApplicationPoolImpl()
  {
  }

  public void initialize(String name, Hashtable env)
  {
    mName = name;
    mEnvironment = env;
    // The factory and the strategy must both be set before initialize(Properties) below, which may
    // create the initial modules through instantiateResource.
    mCookieFactory = (SessionCookieFactory)
      newInstance(PropertyMetadata.ENV_AMPOOL_COOKIE_FACTORY_CLASS_NAME);
    mConnectionStrategy = (ConnectionStrategy)
      newInstance(PropertyMetadata.ENV_AMPOOL_CONNECTION_STRATEGY_CLASS_NAME);
    initialize(new Properties());
  }

  public String getName()
  {
    return mName;
  }

  public Hashtable getEnvironment()
  {
    return mEnvironment;
  }

  protected Object getResourcePoolKey()
  {
    return mName;
  }

  public SessionCookie createSessionCookie(String applicationId, String sessionId,
                                           Properties props)
  {
    // A List key compares element by element, so a new key with equal ids finds the registered
    // cookie. Null ids still form a key.
    Object key = Arrays.asList(new String[] {applicationId, sessionId});
    // The check and the put share one lock, so two threads cannot register the same pair twice.
    synchronized (mSessionCookies)
    {
      if (mSessionCookies.get(key) != null)
        throw new ApplicationPoolException(AMPoolMessageBundle.class, "30012",
                                           new Object[] {sessionId, applicationId, mName});
      SessionCookie cookie = mCookieFactory.createSessionCookie(applicationId, sessionId, this,
                                                                props);
      mSessionCookies.put(key, cookie);
      return cookie;
    }
  }

  public void removeSessionCookie(SessionCookie cookie)
  {
    // Removes only if the pair still maps to a cookie equal to this one, so a newer cookie for the
    // same ids is kept.
    mSessionCookies.remove(Arrays.asList(new String[] {cookie.getApplicationId(),
                                                       cookie.getSessionId()}), cookie);
  }

  /**
   * Checks a module out of the pool, creating one if none is available, and puts the cookie
   * into the module's session environment (Configuration.JBO_SESSION_COOKIE).
   */
  public ApplicationModule useApplicationModule(SessionCookie cookie)
  {
    Properties props = new Properties();
    // The cookie reaches instantiateResource through these properties, so a module created for
    // this call uses the session's provider.
    props.put(Configuration.JBO_SESSION_COOKIE, cookie);
    ApplicationModule am = (ApplicationModule) useResource(props);
    // Set again after check-out because a module reused from the pool had its cookie removed on
    // release.
    am.getSession().getEnvironment().put(Configuration.JBO_SESSION_COOKIE, cookie);
    return am;
  }

  public void releaseApplicationModule(ApplicationModule am, boolean remove)
  {
    // Cleared before check-in so that an idle pooled module holds no reference to the session.
    am.getSession().getEnvironment().remove(Configuration.JBO_SESSION_COOKIE);
    releaseResource(am, null);
    if (remove)
      removeResource(am);
  }

  /**
   * Creates and connects a module, with the environment information of the session whose
   * cookie the properties hold (none for the modules the pool's initializer makes).
   */
  public Object instantiateResource(Properties props)
  {
    // The cookie is null for modules the pool creates on its own; the strategy then gets no
    // provider.
    SessionCookie cookie = (SessionCookie) props.get(Configuration.JBO_SESSION_COOKIE);
    EnvInfoProvider provider = cookie == null ? null : cookie.getEnvInfoProvider();
    ApplicationModule am = mConnectionStrategy.createApplicationModule(mEnvironment, provider);
    mConnectionStrategy.connect(am, mEnvironment, provider);
    return am;
  }

  /**
   * A module leaving the pool is removed.
   */
  protected void finalizeResource(Object resource, Object details)
  {
    ((ApplicationModule) resource).remove();
  }

  protected int getMaxPoolSize()
  {
    // Parsed on every call. A missing or non-numeric value throws NumberFormatException.
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_MAX_POOL_SIZE));
  }

  protected int getInitPoolSize()
  {
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_INIT_POOL_SIZE));
  }

  protected int getMinAvailableSize()
  {
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_MIN_AVAIL_SIZE));
  }

  protected int getMaxAvailableSize()
  {
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_MAX_AVAIL_SIZE));
  }

  protected int getMaxInactiveAge()
  {
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_MAX_INACTIVE_AGE));
  }

  protected int getTimeToLive()
  {
    return Integer.parseInt(getProperty(PropertyMetadata.ENV_AMPOOL_TIME_TO_LIVE));
  }

  protected boolean isUseExclusive()
  {
    // Any value other than "true", ignoring case, reads as false.
    return Boolean.valueOf(getProperty(PropertyMetadata.ENV_AMPOOL_IS_USE_EXCLUSIVE))
      .booleanValue();
  }

  /**
   * The environment's value of the property, else its system property, else its default.
   */
  private String getProperty(PropertyMetadata prop)
  {
    String value = prop.getProperty(mEnvironment);
    return value != null ? value : prop.pDefault;
  }

  private Object newInstance(PropertyMetadata classNameProp)
  {
    try
    {
      // Load and construction failures are wrapped in JboException. A class of the wrong type
      // fails later, at the caller's cast, with ClassCastException.
      return JBOClass.forName(getProperty(classNameProp)).newInstance();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }
}
