package oracle.jbo.pool;

/**
 * Receives the events of a resource pool: 0 a resource was created, 1 one was removed, 2 one was
 * checked in, 3 one was checked out, 9 a check-out failed. Codes from other pools may follow.
 */
public interface ResourcePoolListener
{
  /**
   * Called by the pool for each event.
   * @param eventType the event code
   */
  public void handleEvent(byte eventType);
}
