package oracle.jbo.pool;

import java.util.Date;

/**
 * Counts of pool resources by the time they were last used. mAges holds the cutoffs from newest to
 * oldest; mBuckets[0] counts resources used after every cutoff and mBuckets[j + 1] those last used
 * before mAges[j] (the oldest such cutoff). The pool fills the buckets.
 */
public class AgeHistogram
{
  Date[] mAges;
  long[] mBuckets;

  public AgeHistogram(Date[] ages)
  {
    mAges = ages;
    // There is one bucket more than there are cutoffs. For example, 3 cutoffs give 4 buckets, and
    // index 0 is the newest.
    mBuckets = new long[ages.length + 1];
  }

  /**
   * Adds the counts of another histogram with the same cutoffs, bucket by bucket.
   */
  public void add(AgeHistogram other)
  {
    // Stops at the shorter array, so with different cutoff counts only the common buckets are
    // added.
    for (int i = 0; i < mBuckets.length && i < other.mBuckets.length; i++)
    {
      mBuckets[i] += other.mBuckets[i];
    }
  }
}
