package oracle.jbo.common;

import oracle.jbo.Row;
import oracle.svcmsg.DataRow;

/**
 * A row operation kept on the server side: the operation, the row, the id of the object that
 * recorded it, the row's index and a copy of its attribute values in attribute index order.
 */
public class DataRowImpl implements DataRow
{
  static final long serialVersionUID = 1L;

  private int mOperation;
  /**
   * Transient, so a deserialized copy returns null from getRow; the operation, id, index and
   * attribute values still travel.
   */
  private transient Row mRow;
  private Object mId;
  private int mRowIndex;
  private Object[] mAttrVals;

  public DataRowImpl(int operation, Row row, Object id, int rowIndex)
  {
    mOperation = operation;
    mRow = row;
    mId = id;
    mRowIndex = rowIndex;
  }

  public int getOperation()
  {
    return mOperation;
  }

  public Row getRow()
  {
    return mRow;
  }

  public Object getId()
  {
    return mId;
  }

  public int getRowIndex()
  {
    return mRowIndex;
  }

  /**
   * Sets the values, one per attribute index.
   */
  public void setAttributes(Object[] values)
  {
    // The array is kept as given, not copied, so later changes by the caller show through
    // getAttribute.
    mAttrVals = values;
  }

  public Object getAttribute(int index)
  {
    // No values, or an index outside them, gives null, the same as a null attribute value.
    if (mAttrVals == null || index < 0 || index >= mAttrVals.length)
    {
      return null;
    }
    return mAttrVals[index];
  }
}
