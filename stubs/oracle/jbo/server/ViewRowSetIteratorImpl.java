/*
 * Stand-in for the application-module server's row set iterator, which is not in the tree: a
 * current row and a range over the rows of one row set (ViewRowSetImpl). A row set has a default
 * iterator and any number of named ones, each with its own current row and range. On the server
 * side of a working set it is the iterator the replay sets the client's state of
 * (WSRowSetIteratorMarshaller).
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.common.RowSetIteratorHelper;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.ws.WSRowSetIteratorMarshaller;

/**
 * An iterator over the rows of a row set.
 */
public class ViewRowSetIteratorImpl implements RowSetIterator, WSRowSetIteratorMarshaller
{
  /** Current row slots: on a row, on a removed row, before the first row, beyond the last. */
  static final int SLOT_VALID = 0;
  static final int SLOT_DELETED = 1;
  static final int SLOT_BEFORE_FIRST = 2;
  static final int SLOT_BEYOND_LAST = 3;

  /** Iteration modes: the last range may hold fewer rows than the range size, or is kept full. */
  public static final int ITER_MODE_LAST_PAGE_PARTIAL = 0;
  public static final int ITER_MODE_LAST_PAGE_FULL = 1;

  private ViewRowSetImpl mRowSet;
  private String mName;
  private boolean mNameGenerated;
  // -1 before the first row, the row count beyond the last
  private int mCurrentIndex = -1;
  // the current row was removed; mCurrentIndex is then the index of the row after it
  private boolean mCurrentRemoved;
  private int mRangeStart;
  private int mRangeSize = -1;
  private int mIterMode = ITER_MODE_LAST_PAGE_PARTIAL;
  private boolean mRowValidation = true;
  // the row sets whose rows this iterator's current row selects
  private final ArrayList mDetails = new ArrayList();
  // the RowSetListeners told when the rows are read again and when the range scrolls
  private final ArrayList mListeners = new ArrayList();

  ViewRowSetIteratorImpl(ViewRowSetImpl rowSet, String name, boolean nameGenerated)
  {
    mRowSet = rowSet;
    mName = name;
    mNameGenerated = nameGenerated;
  }

  public String getName()
  {
    return mName;
  }

  public boolean isNameGenerated()
  {
    return mNameGenerated;
  }

  public RowSet getRowSet()
  {
    return mRowSet;
  }

  public ViewRowSetImpl getRowSetImpl()
  {
    return mRowSet;
  }

  public Object getParent()
  {
    return mRowSet;
  }

  public Object getSyncLock()
  {
    return mRowSet.getSyncLock();
  }

  /** Closes the iterator: it leaves its row set (the default iterator closes with its row set). */
  public void closeRowSetIterator()
  {
    mRowSet.removeIterator(this);
  }

  private ArrayList rows()
  {
    return mRowSet.getRows();
  }

  // ---- changes of the row set's rows

  /**
   * The query ran again, or the rows were dropped: before the first row, the range at the top;
   * the detail row sets follow.
   */
  void rowsReset()
  {
    mCurrentIndex = -1;
    mCurrentRemoved = false;
    mRangeStart = 0;
    masterNavigated();
    if (mRowSet.rows() != null && !mListeners.isEmpty())
    {
      Row[] rows = getAllRowsInRange();
      RangeRefreshEvent event = new RangeRefreshEvent(eventSource(), 0, rows.length, rows, true);
      for (int i = 0; i < mListeners.size(); i++)
      {
        ((RowSetListener) mListeners.get(i)).rangeRefreshed(event);
      }
    }
  }

  /** Tells the listeners the range scrolled, when it did. */
  private void rangeScrolled(int startBefore)
  {
    if (mRangeStart == startBefore)
    {
      return;
    }
    ScrollEvent event = new ScrollEvent(eventSource(), startBefore);
    for (int i = 0; i < mListeners.size(); i++)
    {
      ((RowSetListener) mListeners.get(i)).rangeScrolled(event);
    }
  }

  /** The default iterator's events come from its row set. */
  private RowSetIterator eventSource()
  {
    return this == mRowSet.getDefaultIterator() ? (RowSetIterator) mRowSet : this;
  }

  /** Adds a RowSetListener, told when the rows are read again and when the range scrolls. */
  public void addListener(Object listener)
  {
    if (!mListeners.contains(listener))
    {
      mListeners.add(listener);
    }
  }

  public void removeListener(Object listener)
  {
    mListeners.remove(listener);
  }

  /** A row was inserted at that index by another iterator. */
  void rowInserted(int index)
  {
    if (mCurrentIndex >= 0 && index <= mCurrentIndex)
    {
      mCurrentIndex++;
    }
  }

  /** The row at that index left the rows; removing the current row leaves the slot on a removed row. */
  void rowRemoved(int index)
  {
    if (index < mCurrentIndex)
    {
      mCurrentIndex--;
    }
    else if (index == mCurrentIndex && !mCurrentRemoved)
    {
      mCurrentRemoved = true;
    }
  }

  // ---- navigation

  public Row first()
  {
    rows();
    return moveTo(0);
  }

  public Row last()
  {
    return moveTo(rows().size() - 1);
  }

  public Row next()
  {
    rows();
    return moveTo(mCurrentRemoved ? mCurrentIndex : mCurrentIndex + 1);
  }

  public Row previous()
  {
    rows();
    return moveTo(mCurrentIndex - 1);
  }

  public void reset()
  {
    mCurrentIndex = -1;
    mCurrentRemoved = false;
    masterNavigated();
  }

  /** The detail row sets follow the new current row: their rows are read again when next used. */
  private void masterNavigated()
  {
    for (int i = 0; i < mDetails.size(); i++)
    {
      ((ViewRowSetImpl) mDetails.get(i)).clearRows();
    }
  }

  /**
   * Makes the row at that absolute index current (past either end, stops before or beyond);
   * the range scrolls to show it. The row sets this iterator is the master of follow.
   */
  private Row moveTo(int index)
  {
    mCurrentRemoved = false;
    mCurrentIndex = Math.max(-1, Math.min(index, rows().size()));
    int start = mRangeStart;
    if (mCurrentIndex >= 0 && mCurrentIndex < rows().size() && mRangeSize > 0)
    {
      if (mCurrentIndex < mRangeStart)
      {
        mRangeStart = mCurrentIndex;
      }
      else if (mCurrentIndex >= mRangeStart + mRangeSize)
      {
        mRangeStart = mCurrentIndex - mRangeSize + 1;
      }
    }
    rangeScrolled(start);
    masterNavigated();
    return getCurrentRow();
  }

  public boolean hasNext()
  {
    return (mCurrentRemoved ? mCurrentIndex : mCurrentIndex + 1) < rows().size();
  }

  public boolean hasPrevious()
  {
    return mCurrentIndex > 0 && rows().size() > 0;
  }

  public Row getCurrentRow()
  {
    return getCurrentRowSlot() == SLOT_VALID ? (Row) mRowSet.rows().get(mCurrentIndex) : null;
  }

  /** The absolute index of the current row; -1 when there is none. */
  public int getCurrentRowIndex()
  {
    return getCurrentRowSlot() == SLOT_VALID ? mCurrentIndex : -1;
  }

  public int getCurrentRowSlot()
  {
    if (mCurrentRemoved)
    {
      return SLOT_DELETED;
    }
    if (mRowSet.rows() == null || mCurrentIndex < 0)
    {
      return SLOT_BEFORE_FIRST;
    }
    return mCurrentIndex < mRowSet.rows().size() ? SLOT_VALID : SLOT_BEYOND_LAST;
  }

  public boolean setCurrentRow(Row row)
  {
    int index = rows().indexOf(row);
    if (index < 0)
    {
      return false;
    }
    moveTo(index);
    return true;
  }

  public boolean setCurrentRowAtRangeIndex(int index)
  {
    Row row = getRowAtRangeIndex(index);
    return row != null && setCurrentRow(row);
  }

  public int getRowCount()
  {
    return rows().size();
  }

  public int getFetchedRowCount()
  {
    return mRowSet.rows() == null ? 0 : mRowSet.rows().size();
  }

  public int getIterMode()
  {
    return mIterMode;
  }

  /** ITER_MODE_LAST_PAGE_FULL keeps the last range full when the range is scrolled. */
  public void setIterMode(int mode)
  {
    mIterMode = mode;
  }

  public boolean isRowValidation()
  {
    return mRowValidation;
  }

  /** Kept and read back: the runtime's rows have no validation rules to run. */
  public void setRowValidation(boolean validate)
  {
    mRowValidation = validate;
  }

  // ---- finding rows

  /** The row whose key has the same values, or null. */
  public Row getRow(Key key)
  {
    Row[] rows = findByKey(key, 1);
    return rows.length == 0 ? null : rows[0];
  }

  /** The rows whose key has the same values, at most maxRows of them (all for a negative maxRows). */
  public Row[] findByKey(Key key, int maxRows)
  {
    ArrayList found = new ArrayList();
    ArrayList rows = rows();
    for (int i = 0; i < rows.size() && (maxRows < 0 || found.size() < maxRows); i++)
    {
      Row row = (Row) rows.get(i);
      if (row.getKey().equals(key))
      {
        found.add(row);
      }
    }
    return (Row[]) found.toArray(new Row[found.size()]);
  }

  public Row[] getFilteredRows(String attrName, Object value)
  {
    return RowSetIteratorHelper.getFilteredRows(this, attrName, value);
  }

  public Row[] getFilteredRowsInRange(String attrName, Object value)
  {
    return RowSetIteratorHelper.getFilteredRowsInRange(this, attrName, value);
  }

  /** A key of the values of the key attributes in the list. */
  public Key createKey(AttributeList keyValues)
  {
    AttributeDef[] keyDefs = mRowSet.getViewObjectImpl().getKeyAttributeDefs();
    Object[] values = new Object[keyDefs.length];
    for (int i = 0; i < keyDefs.length; i++)
    {
      values[i] = keyValues.getAttribute(keyDefs[i].getName());
    }
    return new Key(values);
  }

  /** The row of that handle among the rows read (and inserted), or null. */
  public Row findRowByHandle(Object handle)
  {
    ArrayList rows = mRowSet.rows();
    for (int i = 0; rows != null && i < rows.size(); i++)
    {
      Row row = (Row) rows.get(i);
      if (((ViewRowImpl) row).getHandle().equals(handle))
      {
        return row;
      }
    }
    return null;
  }

  /** The absolute index of the row among the rows read (and inserted); -1 when it is not there. */
  public int getRowIndexOf(Row row)
  {
    return mRowSet.rows() == null ? -1 : mRowSet.rows().indexOf(row);
  }

  // ---- the range: rangeSize rows from the absolute index rangeStart; size -1 takes all rows

  public int getRangeSize()
  {
    return mRangeSize;
  }

  /** Sets the range size (0 counts as 1, below -1 as -1); returns the range start. */
  public int setRangeSize(int size)
  {
    mRangeSize = size == 0 ? 1 : Math.max(size, -1);
    if (mRangeSize < 0)
    {
      mRangeStart = 0;
    }
    return mRangeStart;
  }

  public int getRangeStart()
  {
    return mRangeStart;
  }

  /** Moves the range to start at that absolute index (within the rows); returns the range start. */
  public int setRangeStart(int start)
  {
    scrollRange(start - mRangeStart);
    return mRangeStart;
  }

  /**
   * Moves the range by that many rows, not past the top nor past the last row (in
   * ITER_MODE_LAST_PAGE_FULL, not past the last full range); with all rows in the range it stays.
   * Returns the number of rows it moved.
   */
  public int scrollRange(int amount)
  {
    if (mRangeSize < 0)
    {
      return 0;
    }
    int count = rows().size();
    int last = mIterMode == ITER_MODE_LAST_PAGE_FULL ? count - mRangeSize : count - 1;
    int start = Math.max(0, Math.min(mRangeStart + amount, last));
    int before = mRangeStart;
    mRangeStart = start;
    rangeScrolled(before);
    return start - before;
  }

  /** Moves the range so that the row stands at that range index; returns the number of rows moved. */
  public int scrollRangeTo(Row row, int index)
  {
    int rowIndex = rows().indexOf(row);
    return rowIndex < 0 ? 0 : scrollRange(rowIndex - index - mRangeStart);
  }

  /** Moves the range to that page (numbered from 1) of range size rows; returns the rows moved. */
  public int scrollToRangePage(int page)
  {
    return page <= 0 || mRangeSize < 1 ? 0 : scrollRange(mRangeSize * (page - 1) - mRangeStart);
  }

  /** The pages of range size rows the rows fill, the last one counted even when partial; 1 with all rows in the range. */
  public int getEstimatedRangePageCount()
  {
    return mRangeSize > 0 ? (int) Math.ceil((double) mRowSet.getEstimatedRowCount() / mRangeSize) : 1;
  }

  /**
   * Moves the range to the next range size rows and makes the first of them current; returns
   * them, none (and the range stays) when the range is at the bottom.
   */
  public Row[] getNextRangeSet()
  {
    if (mRangeSize < 0 || isRangeAtBottom())
    {
      return new Row[0];
    }
    return rangeSetAt(mRangeStart + mRangeSize);
  }

  /**
   * Moves the range to the previous range size rows and makes the first of them current; returns
   * them, none (and the range stays) when the range is at the top.
   */
  public Row[] getPreviousRangeSet()
  {
    if (mRangeSize < 0 || isRangeAtTop())
    {
      return new Row[0];
    }
    return rangeSetAt(Math.max(0, mRangeStart - mRangeSize));
  }

  private Row[] rangeSetAt(int start)
  {
    int before = mRangeStart;
    mRangeStart = start;
    rangeScrolled(before);
    Row[] rows = getAllRowsInRange();
    if (rows.length > 0)
    {
      setCurrentRow(rows[0]);
    }
    return rows;
  }

  public int getRowCountInRange()
  {
    int inRange = Math.max(0, rows().size() - mRangeStart);
    return mRangeSize < 0 ? inRange : Math.min(inRange, mRangeSize);
  }

  /** The row at that index of the range; null outside the range. */
  public Row getRowAtRangeIndex(int index)
  {
    if (index < 0 || index >= getRowCountInRange())
    {
      return null;
    }
    return (Row) rows().get(mRangeStart + index);
  }

  public int getRangeIndexOf(Row row)
  {
    int index = rows().indexOf(row) - mRangeStart;
    return index >= 0 && index < getRowCountInRange() ? index : -1;
  }

  public Row[] getAllRowsInRange()
  {
    Row[] rows = new Row[getRowCountInRange()];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = (Row) rows().get(mRangeStart + i);
    }
    return rows;
  }

  public Enumeration enumerateRowsInRange()
  {
    Vector rows = new Vector();
    Row[] inRange = getAllRowsInRange();
    for (int i = 0; i < inRange.length; i++)
    {
      rows.add(inRange[i]);
    }
    return rows.elements();
  }

  public boolean isRangeAtTop()
  {
    return mRangeStart == 0;
  }

  public boolean isRangeAtBottom()
  {
    return mRangeStart + getRowCountInRange() >= rows().size();
  }

  // ---- row operations

  /** A new row of the row set, not in its rows until inserted. */
  public Row createRow()
  {
    return mRowSet.newRow();
  }

  public Row createAndInitRow(AttributeList initValues)
  {
    Row row = createRow();
    if (initValues != null)
    {
      String[] names = initValues.getAttributeNames();
      for (int i = 0; i < names.length; i++)
      {
        row.setAttribute(names[i], initValues.getAttribute(i));
      }
    }
    return row;
  }

  /**
   * Inserts the row before the current row (at the top when there is none, at the end beyond
   * the last row) and makes it current; a created row becomes new.
   */
  public void insertRow(Row row)
  {
    rows();
    insertRowAt(mCurrentIndex < 0 ? 0 : mCurrentIndex, row);
  }

  public void insertRowAtRangeIndex(int index, Row row)
  {
    rows();
    insertRowAt(mRangeStart + index, row);
  }

  private void insertRowAt(int index, Row row)
  {
    index = Math.max(0, Math.min(index, rows().size()));
    mRowSet.insertRowAt(index, (ViewRowImpl) row, this);
    mCurrentIndex = index;
    mCurrentRemoved = false;
  }

  /** Removes the current row; RowNotFoundException when there is none. */
  public void removeCurrentRow()
  {
    currentRowOrThrow().remove();
  }

  public void removeCurrentRowFromCollection()
  {
    currentRowOrThrow().removeFromCollection();
  }

  public Row removeCurrentRowAndRetain()
  {
    Row row = currentRowOrThrow();
    row.removeAndRetain();
    return row;
  }

  private Row currentRowOrThrow()
  {
    Row row = getCurrentRow();
    if (row == null)
    {
      throw new RowNotFoundException(this);
    }
    return row;
  }

  // ---- detail row sets

  void addDetail(ViewRowSetImpl detail)
  {
    mDetails.add(detail);
  }

  void removeDetail(ViewRowSetImpl detail)
  {
    mDetails.remove(detail);
  }

  /** The row sets that follow this iterator as their master. */
  public RowSet[] getDetailRowSets()
  {
    return (RowSet[]) mDetails.toArray(new RowSet[mDetails.size()]);
  }

  /**
   * A new row set of the destination of the view link whose accessor has that name, following
   * this iterator; null when this view object has no such accessor.
   */
  public RowSet createDetailRowSet(String name, String accessorName)
  {
    ViewLinkImpl link = mRowSet.getViewObjectImpl().findLinkByAccessor(accessorName);
    if (link == null)
    {
      return null;
    }
    RowSet detail = link.getDestination().createRowSet(name);
    detail.setMasterRowSetIterator(this);
    return detail;
  }

  // ---- the server side of a working set

  /** The values the row set's masters select its rows by; null without masters (or with no master row). */
  public Object[] getRowFilterValues()
  {
    return mRowSet.getRowFilterValues();
  }

  /** The runtime's row sets take their masters' values from the masters themselves. */
  public void setRowFilterValues(Object[] rowFilterValues)
  {
  }

  public SvcMsgIteratorState getCliIteratorState()
  {
    return new SvcMsgIteratorState(mRowSet.isExecuted(), mRangeStart, mRangeSize, getCurrentRowIndex(),
                                   getCurrentRowSlot(), getCurrentRow(), isRangeAtBottom() ? 1 : 0,
                                   isRangeAtTop() ? 1 : 0, 0);
  }

  /**
   * Takes the current row of the client's iterator, which moved on its own in batch mode (before
   * the first row, on the row of its index, beyond the last); the range stays as the working
   * set set it. The detail row sets follow. A state of a row set not executed, or on a removed
   * row, changes nothing.
   */
  public void prepareForBatchMode(SvcMsgIteratorState iterState, boolean removeChangedRows)
  {
    if (!iterState.isExecuted() || mRowSet.rows() == null || iterState.getCurrentRowSlot() == SLOT_DELETED)
    {
      return;
    }
    mCurrentRemoved = false;
    switch (iterState.getCurrentRowSlot())
    {
      case SLOT_VALID:
        mCurrentIndex = Math.min(iterState.getCurrentRowIndex(), rows().size());
        break;
      case SLOT_BEFORE_FIRST:
        mCurrentIndex = -1;
        break;
      default:
        mCurrentIndex = rows().size();
        break;
    }
    masterNavigated();
  }

  /** Makes the row of that key current; mode 1 finds it by the key's row handle when it has one. */
  public void findAndSetCurrentRowByKey(Key key, int mode)
  {
    Row row = mode == 1 && key.getRowHandle() != null ? findRowByHandle(key.getRowHandle()) : getRow(key);
    if (row != null)
    {
      setCurrentRow(row);
    }
  }

  // Not used by the stand-in's callers.
  public Row[] findByEntity(int entityIndex, int maxRows) { throw new UnsupportedOperationException(); }
  /**
   * Both listener methods throw in this stub, unlike the library's iterator, which registers a
   * RowSetManagementListener and later removes it.
   */
  public void addManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
  public void removeManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
}
