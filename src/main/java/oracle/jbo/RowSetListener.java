package oracle.jbo;

/**
 * Told of navigation in a row set iterator and of changes to its rows and range.
 */
public interface RowSetListener
{
  void rangeRefreshed(RangeRefreshEvent event);

  /**
   * Called when the range moves; the event keeps where the range started before the move.
   */
  void rangeScrolled(ScrollEvent event);

  void rowInserted(InsertEvent event);

  void rowDeleted(DeleteEvent event);

  void rowUpdated(UpdateEvent event);

  void navigated(NavigationEvent event);
}
