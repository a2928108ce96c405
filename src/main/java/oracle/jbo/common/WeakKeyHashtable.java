package oracle.jbo.common;

import java.util.WeakHashMap;

/**
 * A synchronized table whose keys are held weakly: an entry goes away once its key is no
 * longer referenced elsewhere. A null key is allowed.
 */
public class WeakKeyHashtable
{
  /**
   * WeakHashMap has no locking of its own, so every access goes through this class's synchronized
   * methods.
   */
  private final WeakHashMap mMap = new WeakHashMap();

  public synchronized Object get(Object key)
  {
    return mMap.get(key);
  }

  /**
   * Returns the value the key had before, or null.
   */
  public synchronized Object put(Object key, Object value)
  {
    return mMap.put(key, value);
  }
}
