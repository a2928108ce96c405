package oracle.jbo;

import java.util.Enumeration;

/**
 * An iterator over the rows of a row set, with a current row and a range of rows that it shows
 * at a time. Listeners registered here are told of navigation and of changes to the range.
 */
public interface RowSetIterator extends RowIterator
{
  /** Returns the name of this iterator. */
  String getName();

  /** Returns true when the name was made up because none was given. */
  boolean isNameGenerated();

  /** Returns the row set this iterator walks through. */
  RowSet getRowSet();

  /** Returns the object that owns this iterator. */
  Object getParent();

  /** Returns the object to synchronize on when using this iterator from several threads. */
  Object getSyncLock();

  void closeRowSetIterator();

  Row first();

  Row last();

  Row next();

  Row previous();

  boolean hasNext();

  boolean hasPrevious();

  /** Moves before the first row. */
  void reset();

  boolean setCurrentRow(Row row);

  boolean setCurrentRowAtRangeIndex(int index);

  int getRowCount();

  int getFetchedRowCount();

  Row getRow(Key key);

  /**
   * Range indexes count within the current range, unlike the absolute index of getCurrentRowIndex.
   */
  Row getRowAtRangeIndex(int index);

  int getRangeIndexOf(Row row);

  int getRangeSize();

  /** Sets the number of rows in the range; -1 puts every row into the range. */
  int setRangeSize(int size);

  int getRangeStart();

  int setRangeStart(int start);

  int getRowCountInRange();

  /** Moves the range by the given number of rows. */
  int scrollRange(int amount);

  /** Moves the range so that the given row is at the given index in it. */
  int scrollRangeTo(Row row, int index);

  int scrollToRangePage(int page);

  int getEstimatedRangePageCount();

  Row[] getNextRangeSet();

  Row[] getPreviousRangeSet();

  boolean isRangeAtTop();

  boolean isRangeAtBottom();

  Row[] getAllRowsInRange();

  Enumeration enumerateRowsInRange();

  /** Returns the rows of the row set whose named attribute has the given value. */
  Row[] getFilteredRows(String attrName, Object value);

  /** Returns the rows of the range whose named attribute has the given value. */
  Row[] getFilteredRowsInRange(String attrName, Object value);

  Row[] findByKey(Key key, int maxRows);

  Row[] findByEntity(int entityIndex, int maxRows);

  Key createKey(AttributeList keyValues);

  Row createRow();

  Row createAndInitRow(AttributeList initValues);

  void insertRow(Row row);

  void insertRowAtRangeIndex(int index, Row row);

  /** Removes the current row from the row set only; the database is not changed. */
  void removeCurrentRowFromCollection();

  boolean isRowValidation();

  void setRowValidation(boolean validate);

  /** Returns the detail row sets that follow this iterator as their master. */
  RowSet[] getDetailRowSets();

  /** Creates a detail row set through the named view link accessor. */
  RowSet createDetailRowSet(String name, String accessorName);

  /** Adds a RowSetListener. */
  void addListener(Object listener);

  void removeListener(Object listener);

  void addManagementListener(RowSetManagementListener listener);

  void removeManagementListener(RowSetManagementListener listener);
}
