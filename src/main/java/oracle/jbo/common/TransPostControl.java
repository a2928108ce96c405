package oracle.jbo.common;

/**
 * Row operations a client can ask of the transaction while it posts: put back, remove or revert
 * the entity row of the given handle.
 */
public interface TransPostControl
{
  /**
   * Each operation names its entity row only by the int handle.
   */
  void transPostPushback(int handle);

  void transPostRemove(int handle);

  void transPostRevert(int handle);

  /**
   * Runs the row operation op on the entity row of the handle.
   */
  void transPostRefresh(int op, int handle);
}
