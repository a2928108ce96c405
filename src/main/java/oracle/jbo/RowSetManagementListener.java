package oracle.jbo;

/**
 * Told when a row set iterator is reset or closed.
 */
public interface RowSetManagementListener
{
  void iteratorReset(RowSetManagementEvent event);

  /**
   * Receives events of type 1; iteratorReset receives those of type 0.
   */
  void iteratorClosed(RowSetManagementEvent event);
}
