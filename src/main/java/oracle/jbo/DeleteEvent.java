package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that a row was removed from a row set.
 */
public class DeleteEvent extends EventObject
{
  /**
   * Transient: a deserialized event has a null row but keeps the index, both counts and the queued
   * flag.
   */
  private transient Row mRow;
  private int mRowIndex;
  private int mOldRowCount;
  private int mNewRowCount;
  private boolean mQueued;

  /**
   * @param queued true when the removal waits for the next post
   */
  public DeleteEvent(RowSetIterator source, Row row, int rowIndex, int oldRowCount,
                     int newRowCount, boolean queued)
  {
    super(source);
    mRow = row;
    mRowIndex = rowIndex;
    mOldRowCount = oldRowCount;
    mNewRowCount = newRowCount;
    mQueued = queued;
  }

  public Row getRow()
  {
    return mRow;
  }

  public int getRowIndex()
  {
    return mRowIndex;
  }

  public int getOldRowCount()
  {
    return mOldRowCount;
  }

  public int getNewRowCount()
  {
    return mNewRowCount;
  }

  public boolean isQueued()
  {
    return mQueued;
  }
}
