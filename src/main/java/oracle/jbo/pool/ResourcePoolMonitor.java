package oracle.jbo.pool;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.TimerTask;

/**
 * One-shot task that wakes every registered ResourcePool, then schedules a replacement, giving a
 * repeating cycle with a fixed delay between runs.
 */
public class ResourcePoolMonitor extends TimerTask{

    private final ResourcePoolManager mPoolManager;
    private ClassLoader mPoolLoader;
    private final long mInterval;

    ResourcePoolMonitor(ResourcePoolManager manager, ClassLoader poolLoader, long interval){
        mPoolManager = manager;
        mPoolLoader = poolLoader;
        mInterval = interval;
    }

    public void run(){
       // Note we don't need to lock here since PoolManager uses HashTable which is MT safe
        Thread currThread = Thread.currentThread();
        ClassLoader oldLoader = currThread.getContextClassLoader();
        // The context loader is swapped to the one captured at creation so pool work runs under
        // it, and the previous loader is restored in finally.
        try{
            // Set pool manager loader so that pool operations are done with that loader.
            setLoader(mPoolLoader);
            ResourcePool pool = null;
            for( Enumeration pools = mPoolManager.getResourcePools(); pools.hasMoreElements(); ){
                Object pl = pools.nextElement();
                if( pl instanceof ResourcePool ){
                    pool = (ResourcePool)pl;
                    pool.wakeup(mPoolManager);
                }
            }
        }catch(Exception exc){
            exc.printStackTrace(System.out);
        }finally{
            // Start another instance of pool monitor that will go into
            // sleep after execution of this one, while pools remain.
            if( mPoolManager.getResourcePools().hasMoreElements() ){
                mPoolManager.createPoolMonitor();
            }
            // Reset old loader.
            setLoader(oldLoader);
        }
    }

    /**
     * A null loader is skipped, so the thread keeps its current loader.
     */
    private void setLoader(final ClassLoader loader){
        if( loader != null ){
            PrivilegedActionAdapter thread = new PrivilegedActionAdapter();
            thread.loader = loader;
            AccessController.doPrivileged(thread);
        }
    }

    class PrivilegedActionAdapter implements PrivilegedAction{
        ClassLoader loader;

        public Object run(){
            Thread.currentThread().setContextClassLoader(loader);
            return null;
        }
    }
}
