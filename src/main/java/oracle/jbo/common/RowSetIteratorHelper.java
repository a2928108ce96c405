/*
 * Static helpers for row set iterators: building a Key from named attribute values, and picking
 * rows whose attribute equals a given value. getFilteredRows searches every row of the row set
 * through a named helper iterator, reusing it if it already exists. getFilteredRowsInRange
 * searches only the rows in the caller's current range. Both pass their rows to findMatchingRows.
 */
package oracle.jbo.common;

import java.util.ArrayList;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

public abstract class RowSetIteratorHelper extends RowSetHelper
{
  /**
   * Current Row position
   */
  protected Row  mCurrentRow;

  public static Key createKey(AttributeList al, AttributeDef[] keyAttrs)
  {
    Key rowKey = null;

    try
    {
      Object[] keys = new Object[keyAttrs.length];

      // An attribute that can't be read becomes a null part of the key instead of failing the
      // whole key. For example, keyAttrs [DeptNo, EmpNo] with EmpNo unreadable gives a Key of the
      // DeptNo value and null.
      for (int parentIndex = keyAttrs.length - 1; parentIndex >= 0; parentIndex--)
      {
        try
        {
          keys[parentIndex] = al.getAttribute(keyAttrs[parentIndex].getName());
        }
        catch (Exception e)
        {
          keys[parentIndex] = null;
        }
      }

      rowKey = new Key(keys);
    }
    catch (Exception e)
    {
      // If building the Key itself throws, null is returned, and the error is logged only when
      // diagnostics are on.
      if (Diagnostic.isOn())
        Diagnostic.println("Key not created - Error: " + e.getMessage());
    }

    return rowKey;
  }


  private static Row[] findMatchingRows(Row[] rows, String attributeName, Object attributeValue)
  {
    ArrayList matchedRowList = new ArrayList(4);
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        Object currentValue = rows[i].getAttribute(attributeName);
        // Null matches null. Otherwise equals is called on the row's value, so a null row value
        // never matches a non-null target.
        if (currentValue == null && attributeValue == null)
          matchedRowList.add(rows[i]);
        else
          if (currentValue != null && currentValue.equals(attributeValue))
            matchedRowList.add(rows[i]);     
      }

      return (Row[])matchedRowList.toArray(new Row[matchedRowList.size()]);
    }
    else
      return new Row[0];    
  }

  /**
   * Filters all Rows of RowSet and returns Rows matching the attributeName and expected value
   * @param iter
   * @param attributeName
   * @param attributeValue
   * @return Row[] - Matching Rows
   */
  public static Row[] getFilteredRows(RowSetIterator iter, String attributeName, Object attributeValue)
  {
    RowSet rowSet = iter.getRowSet();
    // The name is built from the row set name, so repeated calls find and reuse the same iterator
    // instead of creating a new one each time.
    String iterName = rowSet.getName() + "_allRowsRSI_";
    RowSetIterator allRowsIter = rowSet.findRowSetIterator(iterName);

    if (allRowsIter == null)
      allRowsIter = rowSet.getViewObject().createRowSetIterator(iterName);

    // A range size of -1 puts all rows in the range, so getAllRowsInRange returns every row of the
    // row set.
    allRowsIter.setRangeSize(-1);
    return findMatchingRows(allRowsIter.getAllRowsInRange(), attributeName, attributeValue);
  }

  /**
   * Filters Rows in RowSetIterator and returns Rows matching the attributeName and expected value
   * @param iter
   * @param attributeName
   * @param value
   * @return Row[] - Matching Rows
   */
  public static Row[] getFilteredRowsInRange(RowSetIterator iter, String attributeName, Object value)
  {
    return findMatchingRows(iter.getAllRowsInRange(), attributeName, value);
  }
}
