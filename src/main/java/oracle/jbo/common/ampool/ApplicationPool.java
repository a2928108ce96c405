package oracle.jbo.common.ampool;

import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.ApplicationModule;

/**
 * A named pool of application modules made from one configuration. Sessions reach it through
 * the session cookies it creates.
 */
public interface ApplicationPool
{
  /**
   * Sets the pool up under its name, with the configuration's entries as its environment.
   */
  public void initialize(String name, Hashtable env);

  /**
   * This is the key PoolMgr registers the pool under and finds it by. ApplicationPoolImpl also
   * uses it as its resource pool key and names it in its error texts.
   */
  public String getName();

  /**
   * The configuration entries the pool creates and connects its modules with.
   */
  public Hashtable getEnvironment();

  /**
   * Creates and registers the cookie of a session.
   * @param props session environment entries, or null
   */
  public SessionCookie createSessionCookie(String applicationId, String sessionId,
                                           Properties props);

  /**
   * Unregisters the cookie of a session.
   */
  public void removeSessionCookie(SessionCookie cookie);

  /**
   * Checks an application module out for the session.
   */
  public ApplicationModule useApplicationModule(SessionCookie cookie);

  /**
   * Checks a module in; with remove set the module is also taken out of the pool and removed.
   */
  public void releaseApplicationModule(ApplicationModule am, boolean remove);
}
