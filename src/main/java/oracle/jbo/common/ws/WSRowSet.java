package oracle.jbo.common.ws;

import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/**
 * A row set of a working set (a view object's default row set or another row set): executing it
 * only marks it for execution on the client.
 */
public interface WSRowSet extends RowSet
{
  /**
   * Marks the row set for execution (or executes it on the server); reset puts the current row
   * back before the first row, force executes the query rather than refreshing the collection.
   */
  void executeQuery2(boolean reset, boolean force);

  /**
   * Reports whether executeQuery2 has marked the row set for execution.
   */
  boolean isExecuteQuery();

  /**
   * True when executing also refreshes the detail row sets of the data model.
   */
  boolean isRefreshDataModel();

  /**
   * Returns the iterator of that name, recording one to be found or created when there is none.
   */
  RowSetIterator findOrCreateRowSetIterator(String name);
}
