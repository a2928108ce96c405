package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that attributes of a row changed.
 */
public class UpdateEvent extends EventObject
{
  /**
   * Transient: a serialized copy of the event arrives with no row, and getRow then returns null.
   */
  private transient Row mRow;
  private int mFromNewIfUpdated;
  private int[] mAttrIndices;

  /**
   * @param fromNewIfUpdated the iterator's mark of where the change came from
   * @param attrIndices the indices of the changed attributes
   */
  public UpdateEvent(RowSetIterator source, Row row, int fromNewIfUpdated, int[] attrIndices)
  {
    super(source);
    mRow = row;
    mFromNewIfUpdated = fromNewIfUpdated;
    mAttrIndices = attrIndices;
  }

  public Row getRow()
  {
    return mRow;
  }

  public int getFromNewIfUpdated()
  {
    return mFromNewIfUpdated;
  }

  /** Returns the indices of the changed attributes. */
  public int[] getChangedAttrIndices()
  {
    // The array given at construction, not a copy, so changes to it show here.
    return mAttrIndices;
  }
}
