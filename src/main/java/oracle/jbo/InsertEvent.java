/*
 * Carries one row insertion from a row set iterator to its listeners: the constructor stores the
 * row, its index and the row counts before and after, and the getters return them unchanged.
 */
package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that a row was inserted into a row set.
 */
public class InsertEvent extends EventObject
{
  /**
   * Transient, so a serialized event arrives without its row and getRow then returns null.
   */
  private transient Row mRow;
  private int mRowIndex;
  private int mOldRowCount;
  private int mNewRowCount;

  public InsertEvent(RowSetIterator source, Row row, int rowIndex, int oldRowCount,
                     int newRowCount)
  {
    super(source);
    mRow = row;
    mRowIndex = rowIndex;
    mOldRowCount = oldRowCount;
    mNewRowCount = newRowCount;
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
}
