/*
 * Keeps running statistics for one resource pool: handleEvent counts pool events into a live
 * statistics holder, and sampled averages of pool size are kept in accumulators.
 * getResourcePoolStatistics refreshes the current counts, forces a sample and returns a clone, to
 * which a fresh age histogram is attached. dumpPoolStatistics prints that snapshot as localized
 * lines. Both the event counting and the snapshot run under the pool's sync lock, so the counters
 * and accumulators only change while that lock is held.
 */
package oracle.jbo.pool;

import java.io.PrintWriter;
import java.util.Date;

import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.StringManager;

/** This internal class updates statistics for a ResourcePool.
 *  It listens to pool events and also takes periodic snapshots
 *  of the number of checked out instances for general statistics.
 */
public class ResourcePoolLogger implements ResourcePoolListener {

   /**
    * Live holder that events update in place; callers outside this class get clones of it.
    */
   private ResourcePoolStatistics mStatistics = new ResourcePoolStatistics();
   /**
    * Running sums of the sampled values; each average is its sum divided by mAvgCounter using
    * integer division.
    */
   private long mAvgNumOfAvailableInstancesAccum;
   private long mAvgNumOfUnavailableInstancesAccum;
   private long mAvgNumOfInstancesAccum;
   /**
    * Number of samples taken so far; it is incremented before any division, so the divisor is at
    * least 1.
    */
   private long mAvgCounter;
   private final ResourcePool mPool;

   public ResourcePoolLogger(ResourcePool pool) {
      mPool = pool;
   }

   /**
    * Event codes that are not listed below are ignored. Every branch runs under the pool lock,
    * which calculateAverages also relies on.
    */
   public void handleEvent(byte eventType) {
      synchronized (mPool.getSyncLock()) {
         switch (eventType) {
         case 0:                            //Event that is fired after a new pool resource instance is created
            getStatisticsHolder().mNumOfInstanceCreations++;
            // The maximum is checked only on creation, using the count read after the new instance
            // was added.
            long currResCount = mPool.getResourceCount();
            if (currResCount > getStatisticsHolder().mMaxNumOfInstances) {
               getStatisticsHolder().mMaxNumOfInstances = currResCount;
            }
            break;
         case 1:                            //Event that is fired when a resource instance is removed from the pool
            getStatisticsHolder().mNumOfInstanceRemovals++;
            break;
         case 2:                            //Event that is fired when resource is returned to the pool back (i.e. checked in)
            getStatisticsHolder().mNumOfCheckins++;
            // Check-ins and check-outs share one counter test, so a sample is taken only on every
            // 100th combined event.
            calculateAverages(false);
            break;
         case 3:                            //Event that is fired when resource is successfully checked out
            getStatisticsHolder().mNumOfCheckouts++;
            calculateAverages(false);
            break;
         case 9:                            //Event that is fired when resource can't be checked out
            getStatisticsHolder().mNumOfCheckoutFailures++;
            break;
         }
      }
   }

   protected ResourcePoolStatistics getStatisticsHolder() {
      return mStatistics;
   }

   /**
    * Each call forces a sample, so calling this method also shifts the reported averages.
    */
   protected ResourcePoolStatistics getResourcePoolStatistics() {
      ResourcePoolStatistics statsCopy;
      synchronized (mPool.getSyncLock()) {
         ResourcePoolStatistics statsHolder = getStatisticsHolder();
         statsHolder.mResourceCount = mPool.getResourceCount();
         statsHolder.mAvailableResourceCount = mPool.getAvailableResourceCount();
         calculateAverages(true);
         // The clone is shallow. Replacing the histogram field on the copy later leaves the live
         // holder's field untouched.
         statsCopy = (ResourcePoolStatistics)statsHolder.clone();
      }
      // The age histogram is computed on the copy, outside the pool lock.
      computeResourceAgeHistogram(statsCopy);
      return statsCopy;
   }

   /**
    * The limits are 1, 5 and 10 minutes before now, newest first; for example, now = 1,000,000 ms
    * gives 940,000, 700,000 and 400,000. The pool fills the buckets itself, and the dump reads
    * four slots, mBuckets[0] to mBuckets[3].
    */
   protected void computeResourceAgeHistogram(ResourcePoolStatistics statsHolder) {
      long currentTime = System.currentTimeMillis();
      Date[] bucketLimits = new Date[3];
      bucketLimits[0] = new Date(currentTime - 60*1000);
      bucketLimits[1] = new Date(currentTime - 5*60*1000);
      bucketLimits[2] = new Date(currentTime - 10*60*1000);
      statsHolder.mResourceAgeHistogram = new AgeHistogram(bucketLimits);
      mPool.computeResourceAgeHistogram(statsHolder.mResourceAgeHistogram);
   }


   /**
    * The bundle class is loaded on its first use in the first expression and cached in the static
    * field; later expressions reuse it. A missing bundle raises NoClassDefFoundError.
    */
   public void dumpPoolStatistics(PrintWriter outStream) {
      ResourcePoolStatistics statistics = getResourcePoolStatistics();
      printHeaderLine("10012", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), outStream);
      printStatisticLine("10000", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mNumOfInstanceCreations, outStream);
      printStatisticLine("10001", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mNumOfInstanceRemovals, outStream);

      printHeaderLine("10013", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), outStream);
      printStatisticLine("10002", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mNumOfCheckouts, outStream);
      printStatisticLine("10003", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mNumOfCheckins, outStream);
      printStatisticLine("10016", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mNumOfCheckoutFailures, outStream);

      printHeaderLine("10014", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), outStream);
      printStatisticLine("10004", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mResourceCount, outStream);
      printStatisticLine("10005", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mMaxNumOfInstances, outStream);
      printStatisticLine("10006", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mAvgNumOfInstances, outStream);
      printStatisticLine("10007", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mAvailableResourceCount, outStream);
      printStatisticLine("10008", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mAvgNumOfAvailableInstances, outStream);
      printStatisticLine("10009", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), null, statistics.mAvgNumOfUnavailableInstances, outStream);


      printHeaderLine("10015", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), outStream);
      // The histogram rows are printed from mBuckets[3] down to mBuckets[0]. Each message argument
      // ("10", "5", "1", "1") fills a placeholder in the localized label.
      printStatisticLine("10010", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), new String[] {"10"}, statistics.mResourceAgeHistogram.mBuckets[3], outStream);
      printStatisticLine("10010", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), new String[] {"5"}, statistics.mResourceAgeHistogram.mBuckets[2], outStream);
      printStatisticLine("10010", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), new String[] {"1"}, statistics.mResourceAgeHistogram.mBuckets[1], outStream);
      printStatisticLine("10011", csMessageBundleClass != null ? csMessageBundleClass : (csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle")), new String[] {"1"}, statistics.mResourceAgeHistogram.mBuckets[0], outStream);
   }

   /**
    * Averages are means over samples, not over time. For example, available counts of 4 and 5 in
    * two samples give 9 / 2 = 4, because integer division truncates. Both callers hold the pool
    * lock.
    */
   protected void calculateAverages(boolean forceCalculation) {
      boolean performCalculation = false;
      ResourcePoolStatistics statsHolder = getStatisticsHolder();
      if (forceCalculation) {
         performCalculation = true;
      }
      else if (((statsHolder.mNumOfCheckouts + statsHolder.mNumOfCheckins) % 100) == 0) {
         performCalculation = true;
      }
      if (performCalculation) {
         mAvgCounter++;
         mAvgNumOfAvailableInstancesAccum += (mPool.getAvailableResourceCount());
         statsHolder.mAvgNumOfAvailableInstances = mAvgNumOfAvailableInstancesAccum / mAvgCounter;
         // The unavailable count is the total minus the available count; for example, 10 resources
         // with 3 available adds 7.
         mAvgNumOfUnavailableInstancesAccum += (mPool.getResourceCount() - mPool.getAvailableResourceCount());
         statsHolder.mAvgNumOfUnavailableInstances = mAvgNumOfUnavailableInstancesAccum / mAvgCounter;
         mAvgNumOfInstancesAccum += mPool.getResourceCount();
         statsHolder.mAvgNumOfInstances = mAvgNumOfInstancesAccum / mAvgCounter;
      }
   }

   /**
    * Shared, lazily filled cache of the message bundle class used by dumpPoolStatistics.
    */
   static Class csMessageBundleClass;
   /**
    * Turns the checked ClassNotFoundException into an unchecked error, so the inline loads in the
    * dump need no try block.
    */
   static Class loadClass(String className) {
     Class clazz = null;
     try {
        clazz = Class.forName(className);
     }
     catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
     }
     return clazz;
   }

  /**
   * The localized text for msgId is printed with a "head:" prefix to mark a section header.
   */
  protected void printHeaderLine(String msgId, Class bundleClass, PrintWriter dumpStream) {
    String key = StringManager.getLocalizedString(bundleClass.getName(), msgId, null, null, null);
    dumpStream.println("head:"+key);
  }

  /**
   * The line format is the localized label, then the diagnostic delimiter, then the value;
   * processedArgs fill any placeholders in the label.
   */
  protected void printStatisticLine(String msgId, Class bundleClass, Object[] processedArgs, long statValue, PrintWriter dumpStream) {
    String key = StringManager.getLocalizedString(bundleClass.getName(), msgId, null, null, processedArgs);
    dumpStream.println(key+JboEnvUtil.IAS_EM_DIAGNOSTIC_DELIM+statValue);
  }


  /**
   * Uses the same line layout as the long overload, but prints the value in float form.
   */
  protected void printStatisticLine (String msgId, Class bundleClass, Object[] processedArgs, float statValue, PrintWriter dumpStream) {
    String key = StringManager.getLocalizedString(bundleClass.getName(), msgId, null, null, processedArgs);
    dumpStream.println(key+JboEnvUtil.IAS_EM_DIAGNOSTIC_DELIM+statValue);
  }

}
