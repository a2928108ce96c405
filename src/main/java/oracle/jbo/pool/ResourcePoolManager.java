package oracle.jbo.pool;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;

import oracle.jbo.JboException;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.PropertyMetadata;

/** Manages all the pools of resources within VM.
 */
public class ResourcePoolManager {

    private static final ResourcePoolManager mInstance = new ResourcePoolManager();
    private Timer mTimer;
    /**
     * One static lock guards the pool table, the timer and the monitor for the single manager
     * instance.
     */
    protected static final Integer mLock = new Integer(0);
    private Hashtable     mResourcePools = new Hashtable(10);
    private ResourcePoolMonitor mPoolMonitor;

    /** Obtain an instance of the ResourcePoolManager.
     *  @return The instance of the ResourcePoolManager.
     */
    public static ResourcePoolManager getManagerInstance() {
        return mInstance;
    }

    /** Gets the timer thread.
     *  @return The timer thread.
     */
    public Timer getResourcePoolTimer() {
        // Creating the timer lazily under the lock ensures only one daemon timer exists, including
        // after removePoolMonitor has cleared it.
        synchronized (mLock) {
            if (mTimer == null) {
                mTimer = new Timer(true);
            }
        }

        return mTimer;
    }

    /** Gets the ResourcePool for a given ApplicationPool object.
     *  @param applkey The ApplicationPool object.
     *  @return            The pool, if exists
     */
    public Object getResourcePool(Object applkey) {
        synchronized (mLock) {
            return mResourcePools.get(applkey);
        }
    }

    /** Adds a ResourcePool for a given ApplicationPool object.
     *  @param applkey    The ApplicationPool object.
     *  @param newPool  The new pool.
     */
    public void addResourcePool(Object applkey, Object newPool) {
        synchronized (mLock) {
            // A duplicate key is rejected instead of replacing the existing pool.
            if (mResourcePools.get(applkey) != null) {
                throw new JboException("Specified application pool already exists");
            }

            mResourcePools.put(applkey, newPool);

            // Create pool monitor when the first pool is added.
            if( mResourcePools.size() == 1 ){
                createPoolMonitor();
            }
        }
    }

    /** Removes a ResourcePool for a given ApplicationPool object and shuts down
     *  the pool monitor once no pools are left.
     *  @param applkey The ApplicationPool object.
     */
    public void removeResourcePool(Object applkey) {
        synchronized (mLock) {
             Object resPool = mResourcePools.remove(applkey);
             // Only ResourcePool instances have their resources released and may stop the monitor;
             // other registered objects are just dropped.
             if( resPool != null && resPool instanceof ResourcePool ){
                ((ResourcePool)resPool).removeResources();
                removePoolMonitor();
             }
        }
    }


    /** Get an Enumeration of ResourcePools.
     *  @return The Enumeration of ResourcePools.
     */
    public Enumeration getResourcePools() {
        synchronized (mLock) {
            // The Enumeration is returned outside the lock and reflects the live Hashtable, not a
            // copy.
            return mResourcePools.elements();
        }
    }

    /** Get an Enumeration of ResourcePool keys.
     *  @return The Enumeration of ResourcePool keys.
     */
    public Enumeration getResourcePoolKeys() {
        synchronized (mLock) {
            return mResourcePools.keys();
        }
    }

    /**
     * Each monitor is a one-shot task scheduled once after the interval; the monitor reschedules
     * itself by calling this again when it finishes.
     */
    protected void createPoolMonitor(){
        synchronized(mLock){
            final long interval = getMonitorSleepInterval();
            // The monitor keeps the current context class loader for running pool operations.
            mPoolMonitor = (ResourcePoolMonitor)AccessController.doPrivileged(new PrivilegedAction(){
                                        public Object run(){
                                            return new ResourcePoolMonitor(ResourcePoolManager.this, 
                                                                           Thread.currentThread().getContextClassLoader(), 
                                                                           interval);
                                        }
                                    });

            getResourcePoolTimer().schedule(mPoolMonitor,interval);
        }
    }

    /**
     * Callers must hold mLock. Both the monitor and the timer are cancelled only when no pools
     * remain; the timer is then recreated on the next call.
     */
    protected void removePoolMonitor(){
        if( mPoolMonitor != null && mResourcePools.size() <= 0 ){
            mPoolMonitor.cancel();
            mPoolMonitor = null;
            mTimer.cancel();
            mTimer = null;
        }
    }

    protected int getMonitorSleepInterval(){
        return Integer.valueOf(PropertyMetadata.ENV_AMPOOL_MONITOR_SLEEP_INTERVAL.pDefault).intValue();
    }

    /**
     * A value in env takes precedence and is parsed with Integer.parseInt, so a non-numeric value
     * throws NumberFormatException; otherwise the environment lookup with the default is used.
     */
    public static final int getProperty(String name, Hashtable env, int defaultval){
        int retval = -1;
        String val = null;
        if( env != null ){
            val = (String)env.get(name);
        }

        if( val != null )
            retval = Integer.parseInt(val);
        else
            retval = JboEnvUtil.getPropertyAsInt(name, defaultval);
        return retval;
    }
}
