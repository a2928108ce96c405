/*
 * Tests ResourcePool through TestPool, whose limits are plain fields that a test may change
 * between calls, and whose resources are strings numbered in order of creation. The tests check
 * out and release resources, wait on a full pool, use the shared round-robin mode, and trigger
 * sweeps with wakeup that remove resources by age and by available count. The last test hands a
 * pool to a ResourcePoolManager whose monitor sweeps it and drops it once it is empty. Each test
 * builds its own pool, and initialize runs before first use.
 */
package oracle.jbo.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;

/** The pool's rules through a minimal pool of numbered strings. */
public class ResourcePoolTest
{
  /** A pool whose limits the test sets; its resources are "res1", "res2", ... */
  static class TestPool extends ResourcePool
  {
    /**
     * By default at most two resources, one hour to live and ten minutes of inactivity in
     * milliseconds, and up to 25 available.
     */
    int mMax = 2;
    int mTimeToLive = 3600000;
    int mMaxInactiveAge = 600000;
    int mMaxAvailable = 25;
    boolean mExclusive = true;
    /**
     * Creation counter; it is incremented before use, so the first resource is res1.
     */
    int mCreated;

    public Object instantiateResource(Properties props)
    {
      return "res" + (++mCreated);
    }

    protected Object getResourcePoolKey()
    {
      return "test";
    }

    public String getName()
    {
      return "test";
    }

    protected int getMaxPoolSize()
    {
      return mMax;
    }

    protected long getMaxWaitTime()
    {
      // A checkout on a full pool waits this long for a release before failing.
      return WAIT_TIME_INCREMENT;
    }

    protected int getTimeToLive()
    {
      return mTimeToLive;
    }

    protected int getMaxInactiveAge()
    {
      return mMaxInactiveAge;
    }

    protected int getMinAvailableSize()
    {
      // With no minimum, a sweep may empty the pool completely, which the sweep tests rely on.
      return 0;
    }

    protected int getMaxAvailableSize()
    {
      return mMaxAvailable;
    }

    protected boolean isUseExclusive()
    {
      return mExclusive;
    }
  }

  static TestPool newPool()
  {
    TestPool pool = new TestPool();
    // initialize comes after the fields are set; sharedPoolRefillsTheFreedSlot sets mode and size
    // before calling it.
    pool.initialize(null);
    return pool;
  }

  @Test
  public void checkOutAndInReusesResourcesAndLogsStatistics()
  {
    TestPool pool = newPool();
    Object r1 = pool.useResource(null);
    Object r2 = pool.useResource(null);
    pool.releaseResource(r1, null);
    // r1 is the only available resource, so this checkout reuses it and creates nothing.
    assertSame(r1, pool.useResource(null));
    assertEquals(2, pool.getResourceCount());
    assertEquals(0, pool.getAvailableResourceCount());
    pool.releaseResource(r2, null);

    ResourcePoolStatistics stats = pool.getResourcePoolStatistics();
    // Two creations; three checkouts (r1, r2, then r1 again); two checkins; only r2 available; and
    // both resources young enough for the first age bucket.
    assertEquals(2, stats.mNumOfInstanceCreations);
    assertEquals(3, stats.mNumOfCheckouts);
    assertEquals(2, stats.mNumOfCheckins);
    assertEquals(1, stats.mAvailableResourceCount);
    assertEquals(2, stats.mResourceAgeHistogram.mBuckets[0]);

    StringWriter out = new StringWriter();
    pool.dumpPoolStatistics(new PrintWriter(out, true));
    assertTrue(out.toString(), out.toString().contains("Number of resource pool check-outs=3"));
    assertTrue(out.toString(), out.toString().contains("Number of resources used in the last 1 minutes=2"));
  }

  @Test
  public void fullPoolWaiterGetsReleasedResourceOrTimesOut() throws Exception
  {
    final TestPool pool = newPool();
    // Two checkouts fill the pool of two; the thread releases r2 after 200 ms, so the third
    // checkout must wait and then receive r2.
    pool.useResource(null);
    final Object r2 = pool.useResource(null);
    new Thread()
    {
      public void run()
      {
        try
        {
          Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
        }
        pool.releaseResource(r2, null);
      }
    }.start();
    assertSame(r2, pool.useResource(null));

    try
    {
      // Nothing is released this time, so the wait ends in a ResourcePoolException with code 28102
      // and one counted checkout failure.
      pool.useResource(null);
      fail("a full pool with nothing released must time out");
    }
    catch (ResourcePoolException e)
    {
      assertEquals("28102", e.getErrorCode());
    }
    assertEquals(1, pool.getResourcePoolStatistics().mNumOfCheckoutFailures);
  }

  /** Shared mode: a resource made after a removal takes the freed slot of the round robin. */
  @Test(timeout = 10000)
  public void sharedPoolRefillsTheFreedSlot()
  {
    TestPool pool = new TestPool();
    // Mode and size are set before initialize.
    pool.mExclusive = false;
    pool.mMax = 3;
    pool.initialize(null);
    Object r1 = pool.useResource(null);
    Object r2 = pool.useResource(null);
    Object r3 = pool.useResource(null);
    pool.releaseResource(r1, null);
    // removeResource returns the removed resource and leaves two of the three slots in use.
    assertSame(r1, pool.removeResource(r1));
    // The new resource fills r1's freed slot.
    Object r4 = pool.useResource(null);
    Set handedOut = new HashSet();
    // Three more checkouts on the full shared pool go round it once, so each of r2, r3 and r4
    // appears exactly once.
    for (int i = 0; i < 3; i++)
    {
      handedOut.add(pool.useResource(null));
    }
    assertEquals(new HashSet(Arrays.asList(new Object[] {r2, r3, r4})), handedOut);
  }

  @Test
  public void sweepAndReleaseRemoveResourcesByAgeAndSize() throws Exception
  {
    TestPool pool = newPool();
    pool.mMax = 5;
    Object r1 = pool.useResource(null);
    Object r2 = pool.useResource(null);
    Object r3 = pool.useResource(null);
    pool.releaseResource(r1, null);
    pool.releaseResource(r2, null);
    // With the available limit at one, the sweep drops the least recently used released resource,
    // r1, and leaves r2 plus the checked-out r3.
    pool.mMaxAvailable = 1;
    pool.wakeup();
    assertEquals(2, pool.getResourceCount());
    assertSame(r2, pool.seekLRUAvailableResource(null));

    // After 50 ms idle, r2 is past the 10 ms inactivity limit, so the next sweep removes it,
    // leaving only r3.
    pool.mMaxInactiveAge = 10;
    Thread.sleep(50);
    pool.wakeup();
    assertEquals(1, pool.getResourceCount());

    // With 10 ms to live, r3 is already too old, so releasing it removes it instead of making it
    // available; that is the third removal.
    pool.mTimeToLive = 10;
    pool.releaseResource(r3, null);
    assertEquals(0, pool.getResourceCount());
    assertEquals(3, pool.getResourcePoolStatistics().mNumOfInstanceRemovals);

    // a resource queued for removal gives its slot back at the next sweep
    pool.mTimeToLive = 3600000;
    pool.mMax = 1;
    Object r4 = pool.useResource(null);
    // r4 is still checked out when queued; the sweep removes it and frees the only slot, so the
    // next checkout must create a new resource.
    pool.addToRemoveList(r4);
    pool.wakeup();
    assertEquals(0, pool.getResourceCount());
    assertTrue(pool.useResource(null) != r4);
  }

  @Test
  public void monitorSweepsPoolsAndDropsEmptyOnes() throws Exception
  {
    final int[] monitorsCreated = new int[1];
    ResourcePoolManager manager = new ResourcePoolManager()
    {
      // A 20 ms sweep interval keeps the test short.
      protected int getMonitorSleepInterval()
      {
        return 20;
      }

      // Counting monitor creations shows whether a new monitor starts after the pool is gone.
      protected void createPoolMonitor()
      {
        monitorsCreated[0]++;
        super.createPoolMonitor();
      }
    };
    TestPool pool = newPool();
    pool.releaseResource(pool.useResource(null), null);
    // The released resource becomes inactive almost at once, so the monitor's sweep removes it and
    // the manager then drops the empty pool.
    pool.mMaxInactiveAge = 1;
    manager.addResourcePool("test", pool);
    // Polls up to 100 times, about two seconds, for the pool to disappear.
    for (int i = 0; i < 100 && manager.getResourcePool("test") != null; i++)
    {
      Thread.sleep(20);
    }
    assertNull(manager.getResourcePool("test"));
    assertEquals(0, pool.getResourceCount());
    // with no pool left the monitor stops
    Thread.sleep(100);
    // If the count is unchanged over another 100 ms, no new monitor was started.
    int created = monitorsCreated[0];
    Thread.sleep(100);
    assertEquals(created, monitorsCreated[0]);
  }
}
