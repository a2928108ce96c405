package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that the range of an iterator moved.
 */
public class ScrollEvent extends EventObject
{
  private int mRangeStartBefore;

  public ScrollEvent(RowSetIterator source, int rangeStartBefore)
  {
    super(source);
    mRangeStartBefore = rangeStartBefore;
  }

  /** Returns the index of the first row of the range before it moved. */
  public int getRangeStartBefore()
  {
    return mRangeStartBefore;
  }

  /** Returns the rows now in the range of the source iterator. */
  public Row[] getAllRowsInRange()
  {
    // Reads the iterator's range at call time, not when the event was made, so a later scroll
    // changes the result.
    return ((RowSetIterator) getSource()).getAllRowsInRange();
  }
}
