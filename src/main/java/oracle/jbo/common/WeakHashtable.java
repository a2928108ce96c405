package oracle.jbo.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ArrayList;

/**
 * A hash table that holds its values weakly. When a value is garbage collected its entry goes
 * away: get returns null for it and enumerations skip it.
 */
public class WeakHashtable
{
  /**
   * A weak reference to a value that remembers its key, so that the entry can be dropped when
   * the value is collected.
   */
  private static class ValueRef extends WeakReference
  {
    /**
     * Held strongly, so purge can still find the entry after the value's referent is cleared. Keys
     * are never weakly held.
     */
    final Object mKey;

    ValueRef(Object key, Object value, ReferenceQueue queue)
    {
      super(value, queue);
      mKey = key;
    }
  }

  private Hashtable mTable;
  /**
   * The JVM enqueues a ValueRef here once its value is collected; only purge drains it.
   */
  private ReferenceQueue mQueue = new ReferenceQueue();

  public WeakHashtable(int initialCapacity)
  {
    mTable = new Hashtable(initialCapacity);
  }

  /**
   * Purges first so that repeated puts do not pile up dead entries. get and remove never purge.
   */
  public synchronized Object put(Object key, Object value)
  {
    purge();
    ValueRef old = (ValueRef) mTable.put(key, new ValueRef(key, value, mQueue));
    // A replaced value that was already collected reads as null, the same as no previous entry.
    return (old == null) ? null : old.get();
  }

  /** Returns the value of the key, or null when there is none or it was collected. */
  public synchronized Object get(Object key)
  {
    ValueRef ref = (ValueRef) mTable.get(key);
    return (ref == null) ? null : ref.get();
  }

  public synchronized Object remove(Object key)
  {
    ValueRef ref = (ValueRef) mTable.remove(key);
    return (ref == null) ? null : ref.get();
  }

  public synchronized int size()
  {
    // This may still count values that are collected but not yet enqueued.
    purge();
    return mTable.size();
  }

  public synchronized void clear()
  {
    // References already queued stay queued; purge skips them because the table no longer maps
    // their keys to them.
    mTable.clear();
  }

  /**
   * Enumerates the values that are still there, as they were when this was called.
   */
  public synchronized Enumeration elements()
  {
    ArrayList live = new ArrayList(mTable.size());
    for (Iterator it = mTable.values().iterator(); it.hasNext(); )
    {
      Object value = ((ValueRef) it.next()).get();
      if (value != null)
      {
        live.add(value);
      }
    }
    return Collections.enumeration(live);
  }

  /**
   * Drops the entries whose values were collected.
   */
  private void purge()
  {
    ValueRef ref;
    while ((ref = (ValueRef) mQueue.poll()) != null)
    {
      // Only drop the entry if it still holds this reference (the key may have been reused).
      if (mTable.get(ref.mKey) == ref)
      {
        mTable.remove(ref.mKey);
      }
    }
  }
}
