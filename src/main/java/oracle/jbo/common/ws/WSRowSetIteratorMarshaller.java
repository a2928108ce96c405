package oracle.jbo.common.ws;

import oracle.jbo.Key;
import oracle.jbo.common.SvcMsgIteratorState;

/**
 * What a working set needs of a real iterator (a client proxy or a server iterator): its row
 * filter values and iterator state, to carry them to the other end and apply them there.
 */
public interface WSRowSetIteratorMarshaller
{
  /**
   * The values the iterator's rows are filtered by (its master rows' values), or null.
   */
  Object[] getRowFilterValues();

  /**
   * Applies filter values carried from the other end of the working set, the counterpart of
   * getRowFilterValues; null means the rows are filtered by no master values.
   */
  void setRowFilterValues(Object[] rowFilterValues);

  /**
   * The iterator's range and currency state.
   */
  SvcMsgIteratorState getCliIteratorState();

  /**
   * Puts the iterator into the given state for batch work.
   */
  void prepareForBatchMode(SvcMsgIteratorState iterState, boolean removeChangedRows);

  /**
   * Finds the row by key and makes it current.
   */
  void findAndSetCurrentRowByKey(Key key, int mode);
}
