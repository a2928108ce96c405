package oracle.jbo.common.ampool;

import java.util.Hashtable;

import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.pool.ResourcePoolManager;

/**
 * The manager of the application pools of this VM: finds a pool by name, or creates it from a
 * named configuration.
 */
public class PoolMgr extends ResourcePoolManager
{
  /**
   * Created eagerly, so getInstance needs no locking.
   */
  private static final PoolMgr mInstance = new PoolMgr();

  public static PoolMgr getInstance()
  {
    return mInstance;
  }

  /**
   * Returns the pool of that name, creating it from the configuration of that name in the
   * package's common/bc4j.xcfg on the class path.
   * @param env entries that override the configuration's, or null
   */
  public ApplicationPool findPool(String poolName, String packageName, String configName,
                                  Hashtable env)
  {
    // Lookup and creation run under one lock, so two threads cannot both create the same pool.
    synchronized (mLock)
    {
      ApplicationPool pool = (ApplicationPool) getResourcePool(poolName);
      if (pool == null)
      {
        Configuration config = new Configuration();
        // Reads the configuration file on every miss; nothing is cached here.
        config.loadFromClassPath(Configuration.buildConfigurationFileNameFromClassPath(packageName));
        pool = createPool(poolName, config, configName, env);
      }
      return pool;
    }
  }

  /**
   * Returns the pool of that name, creating it from the named configuration of a loaded
   * configuration file.
   */
  public ApplicationPool findPool(String poolName, Configuration config, String configName)
  {
    synchronized (mLock)
    {
      ApplicationPool pool = (ApplicationPool) getResourcePool(poolName);
      return pool != null ? pool : createPool(poolName, config, configName, null);
    }
  }

  /**
   * The pool's class is the configuration's PoolClassName (ApplicationPoolImpl by default).
   */
  private ApplicationPool createPool(String poolName, Configuration config, String configName,
                                     Hashtable env)
  {
    // Entries in env replace the configuration's entries of the same name. A null value in env
    // makes putAll throw.
    Hashtable poolEnv = config.getConfiguration(configName);
    if (env != null)
      poolEnv.putAll(env);
    // Read after the merge, so a PoolClassName given in env also takes effect.
    String className = PropertyMetadata.ENV_POOL_CLASS_NAME.getProperty(poolEnv);
    ApplicationPool pool;
    try
    {
      pool = (ApplicationPool) JBOClass.forName(className != null ? className
                                                : PropertyMetadata.ENV_POOL_CLASS_NAME.pDefault)
        .newInstance();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
    // The pool is initialized before it is registered, so findPool never returns a half-set-up
    // pool. If initialize throws, nothing is registered.
    pool.initialize(poolName, poolEnv);
    addResourcePool(poolName, pool);
    return pool;
  }
}
