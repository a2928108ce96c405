package oracle.jbo.common.ws;

import oracle.jbo.Row;

/**
 * What a working set needs of a server row set to replay executions, including the executions of
 * detail row sets for each master row of a data model refresh. The results are the row data the
 * reply carries to the client.
 */
public interface WSRowSetMarshaller
{
  /**
   * Refreshes the row set for the master rows (null for a row set without masters); reset puts
   * the current row back, sync sends the rows to the client. Returns the rows' data.
   */
  Object[] refreshCollection(Row[] masterRows, boolean reset, boolean sync);

  /**
   * Executes the detail query for the master rows and returns the rows' data.
   */
  Object[] executeDetailQuery(Row[] masterRows);

  /**
   * Executes the row set as empty (a detail whose rows come per master row).
   */
  void executeEmptyRowSet();

  /**
   * The estimated row count of the detail rows of the master rows.
   */
  long getDetailEstimatedRowCount(Row[] masterRows);

  /**
   * True when the row filter values match the master rows.
   */
  boolean doesRowFilterMatch(Row[] masterRows, Object[] rowFilterValues);
}
