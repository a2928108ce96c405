package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that the rows in the range of an iterator were read again.
 */
public class RangeRefreshEvent extends EventObject
{
  private int mRangeStart;
  private int mRowCount;
  /**
   * Only the rows are transient; after serialization start, count and the reset flag remain while
   * getAllRowsInRange returns null.
   */
  private transient Row[] mRows;
  private boolean mReset;

  /**
   * @param rangeStart index of the first row of the range
   * @param rowCount number of rows in the range
   * @param rows the rows of the range
   * @param reset true when the iterator was reset (its rows were queried again)
   */
  public RangeRefreshEvent(RowSetIterator source, int rangeStart, int rowCount, Row[] rows,
                           boolean reset)
  {
    super(source);
    mRangeStart = rangeStart;
    mRowCount = rowCount;
    mRows = rows;
    mReset = reset;
  }

  public int getRangeStart()
  {
    return mRangeStart;
  }

  public int getRowCount()
  {
    return mRowCount;
  }

  public Row[] getAllRowsInRange()
  {
    return mRows;
  }

  public boolean isReset()
  {
    return mReset;
  }
}
