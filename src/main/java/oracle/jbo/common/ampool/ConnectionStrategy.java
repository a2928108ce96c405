package oracle.jbo.common.ampool;

import java.util.Hashtable;

import oracle.jbo.ApplicationModule;

/**
 * How a pool creates and connects its application modules.
 */
public interface ConnectionStrategy
{
  /**
   * Creates an application module from the pool's environment (the configuration's entries).
   * @param provider the session's environment information, or null
   */
  public ApplicationModule createApplicationModule(Hashtable env, EnvInfoProvider provider);

  /**
   * Connects a module the pool created to its database.
   * @param provider the session's environment information, or null
   */
  public void connect(ApplicationModule am, Hashtable env, EnvInfoProvider provider);
}
