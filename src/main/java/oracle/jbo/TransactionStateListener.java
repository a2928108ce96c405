package oracle.jbo;

/**
 * Told when a transaction has been committed or rolled back.
 */
public interface TransactionStateListener
{
  /**
   * Called after a commit; the event's isFailed tells whether the commit failed.
   */
  void doneCommit(TransactionStateEvent event);

  void doneRollback(TransactionStateEvent event);
}
