package oracle.jbo;

/**
 * Told when the row caches of view objects have been cleared.
 */
public interface ViewClearCacheListener
{
  /**
   * The event's view objects may be null, so check before using them.
   */
  void cacheCleared(ViewClearCacheEvent event);
}
