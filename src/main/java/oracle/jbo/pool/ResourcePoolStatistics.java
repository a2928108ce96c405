package oracle.jbo.pool;

/** This class holds statistics info for Resource Pool.
 */
public class ResourcePoolStatistics implements Cloneable {

  public long mNumOfInstanceCreations;   //the total number of instances created
                                         //since monitoring started
  public long mNumOfInstanceRemovals;    //the total number of instances removed
                                         //from the pool (since monitoring started)
  public long mNumOfCheckouts;           //the total number of checkouts since
                                         //monitoring has started.
  public long mNumOfCheckins;            //the total number of checkins since
                                         //monitoring started.
  public long mNumOfCheckoutFailures;    //the total number of times when checkout
                                         //was failed.
  public int mResourceCount;            //the current total number of instances in
                                         //the pool.
  public long mMaxNumOfInstances;        //the maximum number of instances ever in
                                         //the pool (since monitoring has started).
  public long mAvgNumOfInstances;        //the average number of instances in the pool.
  public int mAvailableResourceCount;   //the current number of available instances
                                         //in the pool.
  public long mAvgNumOfAvailableInstances; //the average number of available instances
                                         //in the pool.
  public long mAvgNumOfUnavailableInstances;//the average number of checked out instances.

  public AgeHistogram mResourceAgeHistogram;    //the histogram of the age of checked out resources

  /**
   * Shallow copy; a CloneNotSupportedException is only printed, and the method then returns null.
   */
  public Object clone(){
    Object result = null;
    try{
       result = super.clone();
    }catch(CloneNotSupportedException ce){
       ce.printStackTrace();
    }
    return result;
  }

  /**
   * Combines statistics from another pool. Counts and current sizes are summed, and the peak takes
   * the maximum.
   */
  public void add(ResourcePoolStatistics anotherStats){
    mNumOfInstanceCreations += anotherStats.mNumOfInstanceCreations;
    mNumOfInstanceRemovals += anotherStats.mNumOfInstanceRemovals;
    mNumOfCheckouts += anotherStats.mNumOfCheckouts;
    mNumOfCheckins += anotherStats.mNumOfCheckins;
    mNumOfCheckoutFailures += anotherStats.mNumOfCheckoutFailures;
    mResourceCount += anotherStats.mResourceCount;
    mMaxNumOfInstances = Math.max(mMaxNumOfInstances, anotherStats.mMaxNumOfInstances);
    // Averages are pairwise means with integer division, e.g. 3 and 6 give 4. Folding several
    // pools in one after another weights later pools more heavily.
    mAvgNumOfInstances = ((anotherStats.mAvgNumOfInstances+mAvgNumOfInstances)/2);
    mAvailableResourceCount += anotherStats.mAvailableResourceCount;
    mAvgNumOfAvailableInstances = ((anotherStats.mAvgNumOfAvailableInstances+mAvgNumOfAvailableInstances)/2);
    mAvgNumOfUnavailableInstances = ((anotherStats.mAvgNumOfUnavailableInstances+mAvgNumOfUnavailableInstances)/2);

    // Histograms are merged only when both sides have one; otherwise this side is left as it is.
    if( mResourceAgeHistogram != null && anotherStats.mResourceAgeHistogram != null ){
       mResourceAgeHistogram.add(anotherStats.mResourceAgeHistogram);
    }
  }
}
