package oracle.jbo;

/**
 * Iteration over rows with a current row. The row set iterators and the row valued attributes
 * of a row (view link accessors) are row iterators.
 */
public interface RowIterator
{
  /** Returns the current row, or null when there is none. */
  Row getCurrentRow();

  /** Returns the absolute index of the current row, -1 when there is none. */
  int getCurrentRowIndex();

  /** Returns where the iterator stands relative to its rows (on a row, before, after, ...). */
  int getCurrentRowSlot();

  int getIterMode();

  void setIterMode(int mode);

  /** Removes the current row from its row set and from the database on commit. */
  void removeCurrentRow();

  /** Removes the current row from its row set but keeps it so it can be inserted again. */
  Row removeCurrentRowAndRetain();
}
