package oracle.jbo.pool;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.PrintWriter;
import java.io.Serializable;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Date;
import java.util.Properties;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.PropertyMetadata;

/**
 * ResourcePool is the abstract base class from which all resource pools
 * inherit.  This provides generic pooling functionality to be inherited
 * by all pools, regardless of the object being pooled.
 */
public abstract class ResourcePool implements Serializable {

    protected final Integer mLock = new Integer(0);
    transient HashMap mResourceInfo = new HashMap(10);
    // used to maintain an linked list of RecentlyUsedLinkedListElements as an access ordered queue
    private transient RecentlyUsedLinkedList mAvailableList = new RecentlyUsedLinkedList();
    private transient HashMap mResourceInfosIndex = new HashMap(10);   // map <Integer , ResourceInfo> 
    private transient int mResourceIndex = -1;
    private transient int mResourceCount;
    private transient int mGuards; // number of threads that are waiting for resources
    protected transient ResourcePoolLogger mLogger;
    private transient ArrayList mPoolListeners = new ArrayList(10);
    private transient HashMap mRemoveList = new HashMap();
    private transient boolean mIsInitialized;
    private transient Thread mInitializerThread;
    private transient boolean mInitializerCreated;
    private static final String POOL_INITIALIZER_THREAD_NAME = "jbo.poolinitializer";
    private static final String RESOURCE_DETAILS = "jbo.resource_details";
    private static final String WAS_REMOVED = "jbo.was_removed"; // used to indicate if the resource was removed
    public static final long WAIT_TIME_INCREMENT = 1000;
    public static final long MAX_WAIT_TIME = 10000;
    static final long serialVersionUID = -6201341698635875104L;

    public ResourcePool() {
    }

    public void initialize(Properties pProperties) {
        synchronized (mLock) {
            // The null checks rebuild transient fields after deserialization. The logger is
            // created once and registered as the first listener.
            if (!mIsInitialized) {
                if (mAvailableList == null)
                    mAvailableList = new RecentlyUsedLinkedList();
                if (mResourceInfosIndex == null)
                    mResourceInfosIndex = new HashMap(10);
                if (mResourceInfo == null)
                    mResourceInfo = new HashMap(10);
                if (mResourceCount < 0)
                    mResourceCount = 0;
                if (mPoolListeners == null)
                    mPoolListeners = new ArrayList(10);
                if (mRemoveList == null)
                    mRemoveList = new HashMap();
                if (mLogger == null)
                {
                    mLogger = createPoolLogger();
                    addPoolListener(mLogger);    // always add logger as listener
                }
                if (pProperties != null)
                    createInitializer(pProperties);
                mIsInitialized = true;
            }
        }
    }

    protected void createInitializer(Properties pProperties) {
        synchronized (mLock) {
            final int initPoolSize = getInitPoolSize();

            // The initializer thread is created at most once per pool, and only when an initial
            // pool size is configured.
            if ((initPoolSize > 0) && !mInitializerCreated) {
                final Initializer lInitializer = new Initializer(pProperties);

                // The caller's context class loader is passed to the new thread so resources can
                // be created with the same class visibility.
                final ClassLoader lContextClassLoader = Thread.currentThread().getContextClassLoader();
                Thread lInitializerThread =
                    (Thread)AccessController.doPrivileged(new PrivilegedAction() {
                            public Object run() {
                                Thread lTemp =
                                    new Thread(lInitializer, POOL_INITIALIZER_THREAD_NAME);
                                lTemp.setContextClassLoader(lContextClassLoader);

                                return lTemp;
                            }
                        });
                // The thread runs at low priority and as a daemon, so filling the pool never keeps
                // the JVM alive.
                lInitializerThread.setPriority(Thread.MIN_PRIORITY + 1);
                lInitializerThread.setDaemon(true);

                setInitializer(lInitializerThread);
                lInitializerThread.start();
            }
        }
    }

    public String getName() {
        return null;
    }
    
    class Initializer implements Runnable {
        private final Properties mProperties;

        Initializer(Properties pProperties) {
            mProperties = pProperties;
        }

        public void run() {
            try {
                final int initPoolSize = getInitPoolSize();
                final int maxPoolSize = getMaxPoolSize();
                for (int i = 0; i < initPoolSize; i++) {
                    synchronized (mLock) {
                        int resourceCount = getResourceCount();
                        // This stops early once enough resources exist, since clients may already
                        // have created some, or once the max pool size is reached.
                        if (resourceCount >= initPoolSize || resourceCount >= maxPoolSize)
                            break;
                        // update the resource count prior to releasing the synchronization lock
                        ++mResourceCount;
                    }

                    try {
                        Diagnostic.println("Pool initializer is creating a new pool resource");
                        Object lResource = createResource(mProperties);
                        synchronized (mLock) {
                            setAvailable(lResource);
                        }
                    } catch (Exception e) {    // log and ignore errors
                        Diagnostic.printStackTrace(e);
                    }
                }
            } finally {
                // Clearing the thread reference here still leaves mInitializerCreated set. Because
                // of that, a later initialize cannot start a second initializer.
                setInitializer(null);
            }
        }
    }

    public Thread getInitializer() {
        return mInitializerThread;
    }

    private void setInitializer(Thread pInitializer) {
        mInitializerThread = pInitializer;
        mInitializerCreated = true;
    }

    public int getResourceCount() {
        synchronized (mLock) {
            return mResourceCount;
        }
    }

    /**
     * Gets a resource that to this point has been available in the pool.  If the resource
     * isn't available but the maximum number of pool size has been reached, then wait for a resource 
     * to become available. If the max pool size hasn't been reached, then create and return a 
     * new resource instantiated by the pool's derived class via the instantiateResource call.
     * @param pProperties a set of parameters used to create the resource
     * @return an object from the pool
     * @see #releaseResource(Object, Properties)
     */
    public Object useResource(Properties pProperties) {
        Object lResource = null;
        boolean lSetActive = false;
        boolean lUseExclusive;

        synchronized (mLock) {
            int lMaxPoolSize = getMaxPoolSize();
            lUseExclusive = isUseExclusive();

            if (lUseExclusive) {
                lResource = seekMRUAvailableResource(null);
                if (lResource == null) {
                    lResource = allocateResource();
                } else {
                    setAvailable(lResource, false);
                }
            } else {
                // Shared mode hands out resources round robin: the cursor advances once per call
                // and wraps to 0 at the max pool size, so with a max of 3 the slots run 0, 1, 2,
                // 0, and so on.
                mResourceIndex++;
                if (mResourceIndex >= lMaxPoolSize)
                    mResourceIndex = 0;
                int lIndex = mResourceIndex;

                // get the resource info for this index
                ResourceInfo lResourceInfo =
                    (ResourceInfo)mResourceInfosIndex.get(new Integer(lIndex));

                // This waits only while the pool is full and the slot is empty or not available.
                // Each pass sleeps up to WAIT_TIME_INCREMENT and then reads the slot again, and
                // there is no overall time limit.
                while ((lResourceInfo == null || !isAvailable(lResourceInfo.getRefObject())) &&
                       getResourceCount() >= lMaxPoolSize) {
                    try {
                        mGuards++; // increment number of treads waiting
                        mLock.wait(WAIT_TIME_INCREMENT); // wake up and check again
                    } catch (InterruptedException e) {
                    } finally {
                        mGuards--;
                    }

                    lResourceInfo =
                        (ResourceInfo)mResourceInfosIndex.get(new Integer(lIndex));
                }

                // While the count is below the max, a new resource is created rather than sharing
                // an existing one. allocateResource then reserves the count and returns null, so
                // creation happens after the lock is released.
                if (getResourceCount() < lMaxPoolSize) {
                    lResource = allocateResource();
                } else {
                    lResource = lResourceInfo.getRefObject();
                    // Only a resource in state 2 with no references moves to active. One already
                    // in state 4 is shared as it is and just gets another reference.
                    if (lResourceInfo.mState == 2) {
                        lSetActive = true;
                        setAvailable(lResource, false);
                    }
                }
            }
        }

        // A null here means a count slot was reserved but no resource exists yet. createResource
        // runs outside the lock and gives the slot back itself if instantiation fails.
        if (lResource == null) {
            try {
                lResource = createResource(pProperties);
                // In exclusive mode a fresh resource stays in state 1. It is never put on the
                // available list until its release makes it available.
                if (!lUseExclusive) // a shared resource is marked active right away
                    lSetActive = true;
            } catch (Throwable t) {
                logPoolEvent((byte)9);
                throw new JboException(t);
            }
        }

        if (lSetActive) 
            //set from available to active
            setState(lResource, (byte)4, pProperties);
        
        // one reference per client using the resource
        incrementRefCount(lResource);
        logPoolEvent((byte)3);
        return lResource;
    }

    /**
     * Increments the reference counter for the specified resource
     * that is contained by this resource pool.
     */
    protected void incrementRefCount(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            lRi.incrementRefCount();
        }
    }

    /**
     * Decrements the reference counter for the specified resource
     * that is contained by this resource pool.
     */
    protected void decrementRefCount(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            lRi.decrementRefCount();
        }
    }

    /**
     * Get the ref count for the given resource
     */
    protected void getRefCount(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            lRi.getRefCount();
        }
    }

    
    /**
     * Releases a reference to the resource.
     * <p>
     * The reference count of the resource is decremented.  If the last reference
     * to an active resource is released, the resource becomes available again.
     * A resource that has outlived its time to live is released from the pool.
     *   
     * @param pResource  The resource to release.
     * @param pProperties a set of parameters used to track what happens to the resource
     */
    public void releaseResource(Object pResource, Properties pProperties) {
        int pState = -1;

        synchronized (mLock) {
            boolean isAvailable = false;
            
            ResourceInfo lRi = getResourceInfo(pResource);
            // Dropping the last reference to an active resource makes it available again (state
            // 2). The state change is applied later, outside the lock, by the setState call below.
            if ((lRi.getRefCount() == 1) && (lRi.mState == 4)) {
                setAvailable(pResource, false);
                pState = 2;
                isAvailable = true;
            }
            
            decrementRefCount(pResource);
            
            // This is an age check: with a time to live of 3600000 ms, a resource created more
            // than an hour ago moves to state 16 and is finalized and removed after the lock is
            // released.
            long oldestResourceCreationTime = System.currentTimeMillis() - getTimeToLive();
            if (lRi.mCreationTimeMillis < oldestResourceCreationTime){
                setAvailable(pResource, false);
                pState = 16;
            }
            // A resource still referenced, or not active, is re-marked available. With a positive
            // ref count that means state 4, which refreshes its place in the recently used list.
            if (!isAvailable){ // was not available after all - set it to be available
                if (pState < 0) // no change in state
                    setAvailable(pResource, true);
            }
        }
        
        if (pState >= 0) 
            setState(pResource, (byte)pState, pProperties);
        
        logPoolEvent((byte)2);
    }
    
    protected void logPoolEvent(byte pEvent) {
        ResourcePoolListener lPoolListener = null;
        for (int i = 0; i < mPoolListeners.size(); i++) {
            lPoolListener = (ResourcePoolListener)(mPoolListeners.get(i));
            lPoolListener.handleEvent(pEvent);
        }
    }

    public void dumpPoolStatistics(PrintWriter pPw) {
        mLogger.dumpPoolStatistics(pPw);
    }

    /**
     * Bucket j+1 counts resources last updated before mAges[j], taking the highest such j. Bucket
     * 0 holds those newer than every age, so mBuckets needs one more slot than mAges.
     */
    void computeResourceAgeHistogram(AgeHistogram pHistogram) {
        HashMap lResources = null;
        synchronized (mLock) {
            // The map is copied under the lock so the histogram can be built without holding it.
            lResources = (HashMap)mResourceInfo.clone();
        }
        Iterator it = lResources.values().iterator();
        int n = pHistogram.mAges.length;
        while (it.hasNext()) {
            boolean fFound = false;
            ResourceInfo lResourceInfo = (ResourceInfo)it.next();
            for (int j = n - 1; j >= 0; j--) {
                if (lResourceInfo.mLastUpdate.before(pHistogram.mAges[j])) {
                    pHistogram.mBuckets[j + 1]++;
                    fFound = true;
                    break;
                }
            }
            if (!fFound)
                pHistogram.mBuckets[0]++;
        }
    }

    /**
     * Asks ResourcePoolLogger to produce and return all the statistics about this 
     * resource pool.
     * @return ResourcePoolStatistics 
     */
    public ResourcePoolStatistics getResourcePoolStatistics() {
        return mLogger.getResourcePoolStatistics();
    }

    /**
     * Returns the lock associated with this resource pool. If the caller
     * intends to use multiple resources and requires all of them to be 
     * in the same state (either available or in use), all calls to the pool
     * should be synchronized on this resource pool's lock.     
     */
    public Object getSyncLock() {
        return mLock;
    }

    /**
     * Creates and instantiates the pool resource.
     * <p>
     * This method is called when ever a new resource needs to be added to the pool.
     *
     * @param pProperties the properties for the resource being created (if any)
     * @return a newly created resource
     */
    protected Object createResource(Properties pProperties) {
        long lStartTimeMillis;
        long lFinishTimeMillis;
        Object lResource = null;
        ResourceInfo lRi;

        Diagnostic.println("Creating a new pool resource");
        lStartTimeMillis = System.currentTimeMillis();
        try {
            lResource = instantiateResource(pProperties);
        } catch (Throwable t) {
            synchronized (mLock) {
                     // This gives back the slot reserved by allocateResource or by the initializer
                     // before creation started.
                     mResourceCount--; //come here because resource creation failed in previous step.
                 }
            throw new JboException(t);
        }
        lFinishTimeMillis = System.currentTimeMillis();

        lRi = new ResourceInfo(lResource);
        lRi.mTimeToCreateMillis = lFinishTimeMillis - lStartTimeMillis;
        lRi.mCreationTimeMillis = lFinishTimeMillis;
        synchronized (mLock) {
            lRi.mIndex = lowestFreeIndex();
            mResourceInfo.put(lResource, lRi);
            mResourceInfosIndex.put(lRi.mIndex,
                                    lRi);
            // Threads blocked in useResource or allocateResource are woken so they can see the new
            // resource.
            if (mGuards > 0)
                mLock.notifyAll();
        }
        logPoolEvent((byte)0);

        return lResource;
    }

    /**
     * The lowest index not in use, so a slot freed by a removal is filled again and no live slot
     * in mResourceInfosIndex is replaced. Callers must hold mLock.
     */
    private Integer lowestFreeIndex() {
        int lIndex = 0;
        while (mResourceInfosIndex.get(new Integer(lIndex)) != null)
            lIndex++;
        return new Integer(lIndex);
    }

    public int getAvailableResourceCount() {
        synchronized (mLock) {
            return mAvailableList.getSize();
        }
    }

    /**
     * Everything is unregistered and waiters are woken. The resources are returned to the caller
     * without finalization, and one removal event is logged per resource.
     */
    public ArrayList removeResources() {
        HashMap lTmp = null;
        ArrayList lResourcesToBeRemoved = null;

        synchronized (mLock) {
            lTmp = (HashMap)mResourceInfo.clone();
            lResourcesToBeRemoved = new ArrayList(lTmp.values());
            mResourceInfo.clear();
            mResourceInfosIndex.clear();
            mAvailableList.reset();
            mResourceCount = 0;
            if (mGuards > 0)
                mLock.notifyAll();
        }

        ArrayList lResources = new ArrayList(lResourcesToBeRemoved.size());
        for (int i = 0; i < lResourcesToBeRemoved.size(); i++) {
            logPoolEvent((byte)1);
            lResources.add(((ResourceInfo)lResourcesToBeRemoved.get(i)).getRefObject());
        }

        return lResources;
    }

    /**
     *  Adds the given pResource to the list of available resources for this pool. 
     */
    public void addResource(Object pResource) {
        synchronized (mLock) {
            // A resource already in the pool is ignored; adding beyond the max pool size throws
            // instead.
            if (mResourceInfo.get(pResource) == null) {
                if (mResourceCount < getMaxPoolSize()) {
                    mResourceCount++;
                    ResourceInfo lResourceInfo = new ResourceInfo(pResource);
                    lResourceInfo.mIndex = lowestFreeIndex();
                    mResourceInfo.put(pResource, lResourceInfo);
                    mResourceInfosIndex.put(lResourceInfo.mIndex,
                                            lResourceInfo);
                    setAvailable(pResource);
                } else {
                    throw new JboException(CSMessageBundle.class,
                                           "26067",
                                           null);
                }
            }
        }
    }
    
    /**
     * Adds resource (pResource) to removeList if it is not already there.
     * The resources on this list are removed from the pool the next time
     * the pool is garbage collected.
     * @param pResource resource object to be marked as to be removed
     * @see #wakeup()
     */
    public void addToRemoveList(Object pResource) {

        synchronized (mLock) {
            mRemoveList.put(pResource, null);
        }
    }

    private void removeFromRemoveList(Object pResource) {
        synchronized (mLock) {
            mRemoveList.remove(pResource);
        }
    }

    private void processRemoveList() {
        HashMap lRemoveList = null;
        synchronized (mLock) {
            lRemoveList = (HashMap)mRemoveList.clone();
        }
        Iterator lKeys = lRemoveList.keySet().iterator();

        while (lKeys.hasNext())
            synchronized (mLock) {
                Object lResource = lKeys.next();
                if (mResourceInfo.get(lResource) != null)
                    mResourceCount--;    // still counted: free its slot
                removeResourceInternal(lResource);
            }
    }

    protected boolean removeResourceInternal(Object pResource) {
        ResourceInfo lRi = null;

        synchronized (mLock) {
            lRi = (ResourceInfo)mResourceInfo.remove(pResource);
            if (lRi != null) {
                lRi.getRefObject();
                mAvailableList.removeElement(lRi);
                mResourceInfosIndex.remove(lRi.mIndex);
                if (mGuards > 0)
                    mLock.notifyAll();
            }
            // This is also called for resources not in the pool, so an entry left on the remove
            // list is always cleared.
            removeFromRemoveList(pResource);    // idempotent
        }
        return true;
    }
    
    /**
     * Remove a specific object from the pool.
     * If The resource is NOT removed the client MUST continue to release it as usual
     * @return resource if the resource was removed, null if it was not
     */
    public Object removeResource(Object pResource) {
        // The removal result comes back through the properties: setState marks WAS_REMOVED only if
        // this call actually moved the resource to state 16.
        Properties lProperties = new Properties();
        setState(pResource, (byte)16, lProperties);
        return lProperties.get(WAS_REMOVED) != null ? pResource : null;
    }
    
    
    public void wakeup() {
        gc();
    }
    
    void wakeup(ResourcePoolManager pRpm) {
        wakeup();

        synchronized (mLock)
        {
            // This runs under the pool lock, so removeFromManager sees a stable count.
            if (removeFromManager())
                pRpm.removeResourcePool(getResourcePoolKey());
        }
    }
    
    /**
     * Method that is used to determine if a pool should be removed from the manager or not
     * The method is called every time the pool is woken up by the manager.
     * The default implementation returns true if the resource count is zero
     * but this method could be overridden to change this behaviour
     * This method is called while holding mLock as member method
     */
    protected boolean removeFromManager()
    {
      return mResourceCount == 0;
    }
    
    /** Returns the key for this resource pool.
     *  The returned key is consulted when a resource pool
     *  is removed from the manager.  The default implementation
     *  of removeFromManager() checks if the resource count
     *  is zero and if so, this method is called to determine
     *  the key, and then removeResourcePool(key) is called on the
     *  manager.  Subclasses should override this method if necessary
     *  to provide the appropriate key value.
     */
    protected abstract Object getResourcePoolKey();
    
    /**
     * Returns the least recently used available resource if pResourceObject is null.
     * If pResourceObject is not null then the next less recently used available
     * resource is returned, or null if pResourceObject is the least recently used one.
     * The method does not change the datastructure - it just performs a read operation.
     * @param pResourceObject refrence to resourceObject
     * @return Object - object decribed above.
     */
    protected Object seekLRUAvailableResource(Object pResourceObject) {
        RecentlyUsedLinkedListElement rElement = null;
        synchronized (mLock) {
            if (pResourceObject == null) {
                rElement = mAvailableList.getLRUElement();
            } else {
                RecentlyUsedLinkedListElement rRequestedElement =
                    (RecentlyUsedLinkedListElement)mResourceInfo.get(pResourceObject);
                // A resource that is not registered yields null rather than an exception.
                if (rRequestedElement != null)
                    rElement = rRequestedElement.getLessRecentlyUsedElement();
            }

            return (rElement != null) ? rElement.getRefObject() : null;
        }
    }

    /**
     * Returns the most recently used available resource if pResourceObject is null.
     * If pResourceObject is not null then the next more recently used available
     * resource is returned, or null if pResourceObject is the most recently used one.
     * The method does not change the datastructure - it just performs a read operation.
     * @param pResourceObject refrence to resourceObject
     * @return Object : The resource object related to ResourceInfo
     */
    protected Object seekMRUAvailableResource(Object pResourceObject) {
        RecentlyUsedLinkedListElement rElement = null;
        synchronized (mLock) {
            if (pResourceObject == null) {
                rElement = mAvailableList.getMRUElement();
            } else {
                RecentlyUsedLinkedListElement rRequestedElement =
                    (RecentlyUsedLinkedListElement)mResourceInfo.get(pResourceObject);
                if (rRequestedElement != null)
                    rElement = rRequestedElement.getMoreRecentlyUsedElement();
            }
            return (rElement != null) ? rElement.getRefObject() : null;
        }
    }

    /**
     * Returns the length of time it took to create the specified resource.
     * @param pResource the resource whose creation time is returned
     * @return the length of time it took to create the specified resource
     */
    protected long getTimeToCreateMillis(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            return lRi.mTimeToCreateMillis;
        }
    }

    /**
     * Returns the time when the specified resource was created.
     * @param pResource the resource whose creation time is returned
     * @return the creation time of the specified resource
     */
    protected long getCreationTimeMillis(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            return lRi.mCreationTimeMillis;
        }
    }

    /**
     * Determines if the specified resource is available in the pool.
     * @param pResource the resource we want to determine if available
     * @return true if available, false otherwise
     */
    protected boolean isAvailable(Object pResource) {
        byte lState;

        synchronized (mLock) {
            lState = getState(pResource);
            // Both shared-available (4) and free (2) count as available.
            return (lState == 4) ||
                   (lState == 2);
        }
    }

    protected void setAvailable(Object pResource) {
        synchronized (mLock) {
            // Only a newly registered resource in state 1 may be made available this way; any
            // other state throws.
            if (getState(pResource) == 1) {
                setAvailable(pResource, true);
            } else {
                throw new ResourcePoolException(CSMessageBundle.class, "28101",
                                                null);
            }
        }
    }

    /**
     * Get the state of the specified resource.
     * @param pResource the resource to get the state for
     * @return the state of the specified resource
     */
    protected byte getState(Object pResource) {
        byte lState;

        synchronized (mLock) {
            ResourceInfo lRi = getResourceInfo(pResource);
            lState = lRi.mState;
            return lState;
        }
    }

    /**
     * Set the state of the specified resource.
     * @param pResource the resource to set the state for
     * @param pState    the state to set the resource to
     * @param pProperties a set of parameters used to track what happens to the resource
     */
    protected boolean setState(Object pResource, byte pState, Properties pProperties) 
    {
      Object lResourceDetails = null;

        synchronized (mLock) 
      {
            ResourceInfo lRi = getResourceInfo(pResource);
            byte lCurState = lRi.mState;
          
            // If we're already in the same state or the resource was already removed then don't do anything
            if ((lCurState == pState) || (lCurState == 16))
          {
          return false;
          }
            
          switch (pState) 
          {
              // Removal falls through to case 8 on purpose, so the removed resource is also taken
              // off the available list. The ref count stays untouched because only releaseResource
              // may lower it.
              case 16: 
            {
                  if (pProperties != null)
                    lResourceDetails = pProperties.get(RESOURCE_DETAILS);
                  if (lResourceDetails == null)
              lResourceDetails = getResourceDetails(pResource);
                  mResourceCount--;
                  // Note: do not call decrementRefCount here since 
                  //  refCount should only be decremented if the user 
                  //  had called releaseResource. 
                 if (lRi != null)
                       logPoolEvent((byte)1);
              //fall thru
              }
              case 8: 
              {
                mAvailableList.removeElement(lRi);
                lRi.mState = pState;
            break;
              }
              case 2:
              case 4: 
              {
              // Touching the element makes it the most recently used, and waiters are woken
              // because an available resource may now exist.
              mAvailableList.touchElement(lRi);
                lRi.mState = pState;
                    if (mGuards > 0)          // if app waiting, notify
                        mLock.notifyAll();
            break;
              }
              default: 
              {
                  lRi.mState = pState;
              }
            }
        }

        // Finalizing and unregistering happen outside the lock so that subclass cleanup code never
        // runs while the pool is locked. WAS_REMOVED tells removeResource whether removal
        // happened.
        if (pState == 16) 
          {
            finalizeResource(pResource, lResourceDetails);
          if (removeResourceInternal(pResource) && 
              pProperties != null)  // indicate to caller that
              pProperties.put(WAS_REMOVED, WAS_REMOVED); // resource was removed
        }
        return true;
    }

    protected void setAvailable(Object pResource, boolean pAvailable) {
        int lState = 8;

        synchronized (mLock) {
            if (pAvailable) {
                ResourceInfo lRi = getResourceInfo(pResource);
                // A resource still referenced becomes shared-available (state 4). An unreferenced
                // one becomes free (state 2).
                if (lRi.getRefCount() > 0)
                        lState = 4;
                else
                        lState = 2;
            }
            setState(pResource, (byte)lState, null);
        }
    }

    protected void finalizeResource(Object pResource, Object pResourceDetails) {
    }

    protected Object allocateResource() {
        synchronized (mLock) {
            Object lResource = null;
            // At the max pool size, this waits in steps of WAIT_TIME_INCREMENT until a resource is
            // available or the count is below the max, or throws once getMaxWaitTime is used up.
            // With the defaults, the exception comes after about 10 waits. Below the max it only
            // reserves a count slot and returns null.
            if (getResourceCount() >= getMaxPoolSize()) {
                long lWaitTime = getMaxWaitTime();
                long lTotalWaitTime = 0L;

                mGuards++;

                Diagnostic.println("Waiting for a resource to be returned to the pool...");

                int lMaxSize = getMaxPoolSize();
                // This loop waits while the pool is full and no resource is available.
                while ((getAvailableResourceCount() == 0) &&
                       (getResourceCount() >= lMaxSize)) {
                    if (lTotalWaitTime >= lWaitTime) {
                        mGuards--;

                        Diagnostic.println("Pool wait time was exceeded");
                        logPoolEvent((byte)9);

                        throw new ResourcePoolException(CSMessageBundle.class,
                                                        "28102",
                                                        new Object[] {
                                                        getName() });
                    }

                    try {
                        mLock.wait(WAIT_TIME_INCREMENT);
                    } catch (InterruptedException e) {
                    }

                    lTotalWaitTime += WAIT_TIME_INCREMENT;
                }

                mGuards--;
                // After the wait, the most recently used available resource is taken and marked
                // unavailable (state 8); if a removal freed a slot instead, the slot is reserved.
                if (getAvailableResourceCount() > 0) {
                    lResource = seekMRUAvailableResource(null);
                    setAvailable(lResource, false);
                } else
                    mResourceCount++;
            } else {
                // This reserves a slot for the caller to fill with createResource.
                mResourceCount++;
            }

            return lResource;
        }
    }

    /** Should return ResourceDetail for the given resource. This is used
        by Resource Pool Logger
     */
    protected Object getResourceDetails(Object pResource) {
        return null;
    }

    public abstract Object instantiateResource(Properties pProperties);

    protected Object getResource(int pResourceIndex) {
        synchronized (mLock) {
            ResourceInfo lRi =
                (ResourceInfo)mResourceInfosIndex.get(new Integer(pResourceIndex));
            return (lRi != null) ? lRi.getRefObject() : null;
        }
    }

    protected int getMinAvailableSize() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_MIN_AVAIL_SIZE.pDefault);
    }

    protected int getMaxAvailableSize() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_MAX_AVAIL_SIZE.pDefault);
    }

    protected int getMaxInactiveAge() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_MAX_INACTIVE_AGE.pDefault);
    }

    protected int getTimeToLive() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_TIME_TO_LIVE.pDefault);
    }

    protected int getInitPoolSize() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_INIT_POOL_SIZE.pDefault);
    }

    protected int getMaxPoolSize() {
        return Integer.parseInt(PropertyMetadata.ENV_AMPOOL_MAX_POOL_SIZE.pDefault);
    }

    /**
     * Returns the time the alloc call will wait to allocate a resource
     * before an exception is thrown.
     * @return the maximum time alloc will wait to allocate a resource
     */
    protected long getMaxWaitTime() {
        return MAX_WAIT_TIME;
    }

    /**
     * Determines if we should just return the currently used resource
     * to multiple clients, or allocate a new resource when one client
     * already has a resource.
     * @return true if each client gets a resource of its own
     */
    protected boolean isUseExclusive() {
        return true;
    }

    protected ResourcePoolLogger createPoolLogger() {
        return new ResourcePoolLogger(this);
    }

    protected ResourceInfo getResourceInfo(Object pResource) {
        synchronized (mLock) {
            ResourceInfo lRi = (ResourceInfo)mResourceInfo.get(pResource);
            if (lRi == null) {
                throw new ResourcePoolException(CSMessageBundle.class, "28103",
                                                null);
            }

            return lRi;
        }
    }
    
    /**
     * The sweep runs in three passes, oldest available first: first it drops resources idle longer
     * than the max inactive age while above the minimum available size; then it drops resources
     * while above the maximum available size; then it drops resources older than the time to live.
     * Each pick is set to state 8 under the lock, so later passes skip it, and the final removal
     * to state 16 happens outside the lock.
     */
    private void gc() 
    {
        Object lResource = null;
        ArrayList lResourcesToBeRemoved = new ArrayList();
        HashMap lResourceDetails = new HashMap();

        synchronized (mLock) 
        {
            int lMinAvailableSize = getMinAvailableSize();
            int lMaxAvailableSize = getMaxAvailableSize();
            long lMaxInactiveAge = getMaxInactiveAge();
            long lCreationAge = System.currentTimeMillis() - getTimeToLive();
            Date lWallClock =
                    new Date(System.currentTimeMillis() - lMaxInactiveAge);
            lResource = seekLRUAvailableResource(null);
            ResourceInfo lRi = (ResourceInfo)mResourceInfo.get(lResource);

            // release inactive resources while above the minimum available size
            while ((lRi != null) && (getAvailableResourceCount() > lMinAvailableSize)) 
            {
                lResource = null;
                // The list is ordered from least to most recently used, so the first resource that
                // is still fresh ends the idle pass.
                if (lRi.mLastUpdate.after(lWallClock))
                  break;

                lResource = lRi.getRefObject();
                // The next candidate is read before prepareForRemove takes the current one off the
                // list. Reading it afterwards would lose the link.
                lRi =
                        (ResourceInfo)mResourceInfo.get(seekMRUAvailableResource(lResource));
                prepareForRemove(lResourcesToBeRemoved, lResource, lResourceDetails);
            }

            // release resources while above the maximum available size
            lRi = (ResourceInfo)mResourceInfo.get(seekLRUAvailableResource(null));
            while ((lRi != null) &&
                   (getAvailableResourceCount() > lMaxAvailableSize)) {
                lResource = lRi.getRefObject();
                lRi =
                        (ResourceInfo)mResourceInfo.get(seekMRUAvailableResource(lResource));
                prepareForRemove(lResourcesToBeRemoved, lResource, lResourceDetails);
            }

            // release resources that have outlived their time to live
            lRi = (ResourceInfo)mResourceInfo.get(seekLRUAvailableResource(null));
            boolean fTimeToLiveExceeded = false;
            while (lRi != null) {
                if (lRi.mCreationTimeMillis < lCreationAge) {
                    fTimeToLiveExceeded = true;
                }

                lResource = lRi.getRefObject();
                lRi =
                        (ResourceInfo)mResourceInfo.get(seekMRUAvailableResource(lResource));
                if (fTimeToLiveExceeded) {
                    prepareForRemove(lResourcesToBeRemoved, lResource, lResourceDetails);
                }
                fTimeToLiveExceeded = false;
            }
        }

        int lSize = lResourcesToBeRemoved.size();
        Properties lProperties = new Properties();
        for (int i = 0; i < lSize; i++) 
        {
            lResource = lResourcesToBeRemoved.get(i);
            Object lResourceDetail = lResourceDetails.get(lResource);
            // The properties object is reused, so details left over from the previous resource are
            // cleared first.
            lProperties.remove(RESOURCE_DETAILS);
            if (lResourceDetail != null)
                lProperties.put(RESOURCE_DETAILS, lResourceDetail); // override details 
            setState(lResource, (byte)16, lProperties);
        }

        // Resources queued through addToRemoveList are dropped from the pool maps and the count
        // without a state change or finalization.
        processRemoveList();
    }

    private void prepareForRemove(ArrayList pResources, Object pResource,
                                  HashMap pResourceDetails) {
        Object pResourceDetail = getResourceDetails(pResource);
        setState(pResource, (byte)8, null);
        pResources.add(pResource);
        pResourceDetails.put(pResource, pResourceDetail);
    }

    private void addPoolListener(ResourcePoolListener pListener) {
        mPoolListeners.add(pListener);
    }

    private boolean removePoolListener(ResourcePoolListener pListener) {
        return mPoolListeners.remove(pListener);
    }
    
}
