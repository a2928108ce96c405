package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that the current row of an iterator changed.
 */
public class NavigationEvent extends EventObject
{
  /**
   * Both rows are transient, so getPrevious and getNew return null after serialization.
   */
  private transient Row mPrevious;
  private transient Row mNew;

  public NavigationEvent(RowSetIterator source, Row previous, Row newRow)
  {
    super(source);
    mPrevious = previous;
    mNew = newRow;
  }

  /** Returns the row that was current before, or null. */
  public Row getPrevious()
  {
    return mPrevious;
  }

  /** Returns the row that is current now, or null. */
  public Row getNew()
  {
    return mNew;
  }
}
