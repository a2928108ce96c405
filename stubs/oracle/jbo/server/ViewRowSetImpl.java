/*
 * Stand-in for the application-module server's row set, which is not in the tree: the rows one
 * run of its view object's query returned, with the where clause parameters of that run (its
 * own) and the current row of its master iterators (a detail row set of a view link). It has a
 * default iterator, which the row set's own navigation goes through, and any number of named
 * iterators. A view object is its own default row set. On the server side of a working set it
 * is the row set the replay refreshes (WSRowSetMarshaller), and its own default iterator.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import com.sun.java.util.collections.HashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ViewObject;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.ws.WSRowSetIteratorMarshaller;
import oracle.jbo.common.ws.WSRowSetMarshaller;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A row set of a view object.
 */
public class ViewRowSetImpl implements RowSet, WSRowSetMarshaller, WSRowSetIteratorMarshaller
{
  private final ViewObjectImpl mViewObject;
  private final String mName;
  private Object[] mParams = new Object[0];
  // the rows read by the last query (and inserted since); null until the query runs
  private ArrayList mRows;
  private final ViewRowSetIteratorImpl mDefaultIterator;
  private final ArrayList mIterators = new ArrayList();
  private int mNextIteratorName;
  // the masters of this (detail) row set (iterators, or the row of an accessor row set) and their links
  private final ArrayList mMasters = new ArrayList();
  private final ArrayList mMasterLinks = new ArrayList();
  private boolean mForwardOnly;
  private byte mAccessMode;
  private boolean mAssociationConsistent;
  private boolean mMaxFetchSizeExceeded;

  /** A row set of the view object; null for the view object itself (its own default row set). */
  ViewRowSetImpl(ViewObjectImpl vo, String name)
  {
    mViewObject = vo == null ? (ViewObjectImpl) this : vo;
    mName = name;
    mDefaultIterator = new ViewRowSetIteratorImpl(this, name, false);
    mIterators.add(mDefaultIterator);
  }

  public String getName()
  {
    return mName;
  }

  /**
   * A name that createRowSet or createRowSetIterator generates still gives false in this stub. In
   * ADF Business Components a generated name gives true.
   */
  public boolean isNameGenerated()
  {
    return false;
  }

  public ViewObject getViewObject()
  {
    return mViewObject;
  }

  public ViewObjectImpl getViewObjectImpl()
  {
    return mViewObject;
  }

  public ApplicationModule getApplicationModule()
  {
    return mViewObject.getApplicationModule();
  }

  public RowSet getRowSet()
  {
    return this;
  }

  public Object getParent()
  {
    return mViewObject;
  }

  public Object getSyncLock()
  {
    return mViewObject.getApplicationModuleImpl().getSyncLock();
  }

  /** The iterator the row set's own navigation goes through. */
  public ViewRowSetIteratorImpl getDefaultIterator()
  {
    return mDefaultIterator;
  }

  // ---- the query

  public Object[] getWhereClauseParams()
  {
    return mParams.clone();
  }

  public void setWhereClauseParams(Object[] values)
  {
    mParams = values == null ? new Object[0] : values.clone();
  }

  /** Sets the value bound to the (index + 1)th '?' of the where clause. */
  public void setWhereClauseParam(int index, Object value)
  {
    if (index >= mParams.length)
    {
      Object[] params = new Object[index + 1];
      System.arraycopy(mParams, 0, params, 0, mParams.length);
      mParams = params;
    }
    mParams[index] = value;
  }

  /**
   * Runs the view object's query with this row set's parameters (and, for a detail row set, the
   * values of its master's current row) and keeps its rows, at most the view object's maximum
   * fetch size of them; every iterator goes before the first row and its range to the top. A
   * detail row set whose master has no current row has no rows.
   */
  public void executeQuery()
  {
    ArrayList rows = new ArrayList();
    Object[] masterValues = getMasterValues();
    if (masterValues != null)
    {
      rows = mViewObject.runQuery(this, mParams, masterValues);
    }
    int max = mViewObject.getMaxFetchSize();
    mMaxFetchSizeExceeded = max >= 0 && rows.size() > max;
    if (mMaxFetchSizeExceeded)
    {
      rows.subList(max, rows.size()).clear();
    }
    setRows(rows);
  }

  /**
   * The values the master links select rows by (none without masters); null when a master
   * iterator has no current row.
   */
  private Object[] getMasterValues()
  {
    ArrayList values = new ArrayList();
    for (int i = 0; i < mMasters.size(); i++)
    {
      Object master = mMasters.get(i);
      Row row = master instanceof Row ? (Row) master : ((RowSetIterator) master).getCurrentRow();
      if (row == null)
      {
        return null;
      }
      values.addAll(Arrays.asList(((ViewLinkImpl) mMasterLinks.get(i)).getSourceValues(row)));
    }
    return values.toArray();
  }

  /** The values the masters select this row set's rows by; null without masters, or when a master has no current row. */
  public Object[] getRowFilterValues()
  {
    return mMasters.isEmpty() ? null : getMasterValues();
  }

  void setRows(ArrayList rows)
  {
    mRows = rows;
    for (int i = 0; i < mIterators.size(); i++)
    {
      ((ViewRowSetIteratorImpl) mIterators.get(i)).rowsReset();
    }
  }

  public boolean isExecuted()
  {
    return mRows != null;
  }

  /** The rows read; null until the query runs. */
  ArrayList rows()
  {
    return mRows;
  }

  /** The rows, running the query first if it has not run. */
  ArrayList getRows()
  {
    if (mRows == null)
    {
      executeQuery();
    }
    return mRows;
  }

  /** Drops the rows read; the query runs again when the rows are next used. */
  void clearRows()
  {
    setRows(null);
  }

  public boolean isFetchComplete()
  {
    return mRows != null;
  }

  /** Whether the last query had more rows than the view object's maximum fetch size let it read. */
  public boolean isMaxFetchSizeExceeded()
  {
    return mMaxFetchSizeExceeded;
  }

  public long getEstimatedRowCount()
  {
    // In this stub the estimate is the count of the rows read, running the query and reading every
    // row first, up to the maximum fetch size. ADF Business Components counts with a separate
    // count query instead.
    return getRows().size();
  }

  // ---- settings, kept and read back

  public boolean isForwardOnly()
  {
    return mForwardOnly;
  }

  /** A forward-only row set keeps one row in the range of its default iterator. */
  public void setForwardOnly(boolean forwardOnly)
  {
    mForwardOnly = forwardOnly;
    if (forwardOnly)
    {
      mDefaultIterator.setRangeSize(1);
    }
  }

  public byte getAccessMode()
  {
    return mAccessMode;
  }

  public void setAccessMode(byte mode)
  {
    // The mode has no effect on how rows are read here. In ADF Business Components it switches the
    // row set between scrollable, forward-only and range paging access.
    mAccessMode = mode;
  }

  public boolean isAssociationConsistent()
  {
    return mAssociationConsistent;
  }

  public void setAssociationConsistent(boolean consistent)
  {
    // Kept only: in this stub new rows made through other row sets never appear in this one. In
    // ADF Business Components an association-consistent row set shows them.
    mAssociationConsistent = consistent;
  }

  // ---- iterators

  /** A new iterator of that name (a generated one for null) over the rows of this row set. */
  public RowSetIterator createRowSetIterator(String name)
  {
    boolean generated = name == null;
    ViewRowSetIteratorImpl iter =
      new ViewRowSetIteratorImpl(this, generated ? "_" + mNextIteratorName++ : name, generated);
    mIterators.add(iter);
    return iter;
  }

  /** The iterator of that name (the default one has the row set's), or null. */
  public RowSetIterator findRowSetIterator(String name)
  {
    for (int i = 0; i < mIterators.size(); i++)
    {
      RowSetIterator iter = (RowSetIterator) mIterators.get(i);
      if (iter.getName().equals(name))
      {
        return iter;
      }
    }
    return null;
  }

  /** The iterators of the row set, the default one first. */
  public RowSetIterator[] getRowSetIterators()
  {
    return getIterators();
  }

  /** The iterators of the row set, the default one first. */
  public ViewRowSetIteratorImpl[] getIterators()
  {
    return (ViewRowSetIteratorImpl[]) mIterators.toArray(new ViewRowSetIteratorImpl[mIterators.size()]);
  }

  void removeIterator(ViewRowSetIteratorImpl iter)
  {
    if (iter == mDefaultIterator)
    {
      closeRowSet();
    }
    else
    {
      mIterators.remove(iter);
    }
  }

  /** Closes the row set: it leaves its view object and its masters, its rows are dropped. */
  public void closeRowSet()
  {
    mViewObject.removeRowSet(this);
    for (int i = 0; i < mMasters.size(); i++)
    {
      if (mMasters.get(i) instanceof ViewRowSetIteratorImpl)
      {
        ((ViewRowSetIteratorImpl) mMasters.get(i)).removeDetail(this);
      }
    }
    clearRows();
  }

  // ---- rows

  /** A new row of this row set, not in its rows until inserted. */
  Row newRow()
  {
    return new ViewRowImpl(this, mViewObject.nextHandle(), new Object[mViewObject.getAttributeCount()],
                           ViewRowImpl.STATUS_INITIALIZED);
  }

  /** Puts the row into the rows at that index; the other iterators keep their current row. */
  void insertRowAt(int index, ViewRowImpl row, ViewRowSetIteratorImpl by)
  {
    mRows.add(index, row);
    for (int i = 0; i < mIterators.size(); i++)
    {
      if (mIterators.get(i) != by)
      {
        ((ViewRowSetIteratorImpl) mIterators.get(i)).rowInserted(index);
      }
    }
    row.inserted();
  }

  /** Takes the row out of the rows; an iterator on it is left on a removed row. */
  void removeFromRows(ViewRowImpl row)
  {
    int index = mRows == null ? -1 : mRows.indexOf(row);
    if (index < 0)
    {
      return;
    }
    mRows.remove(index);
    for (int i = 0; i < mIterators.size(); i++)
    {
      ((ViewRowSetIteratorImpl) mIterators.get(i)).rowRemoved(index);
    }
  }

  // ---- masters

  /** The iterators whose current row selects the rows of this row set. */
  public RowSetIterator[] getMasterRowSetIterators()
  {
    ArrayList iters = new ArrayList();
    for (int i = 0; i < mMasters.size(); i++)
    {
      if (mMasters.get(i) instanceof RowSetIterator)
      {
        iters.add(mMasters.get(i));
      }
    }
    return (RowSetIterator[]) iters.toArray(new RowSetIterator[iters.size()]);
  }

  /**
   * Makes the iterator (a row set's: its default iterator) a master of this row set through the
   * view link from its view object to this one; false when it already is one. JboException 25062
   * when there is no such link.
   */
  public boolean setMasterRowSetIterator(RowSetIterator master)
  {
    if (master instanceof ViewRowSetImpl)
    {
      master = ((ViewRowSetImpl) master).getDefaultIterator();
    }
    if (mMasters.contains(master))
    {
      return false;
    }
    ViewObjectImpl masterVO = ((ViewRowSetIteratorImpl) master).getRowSetImpl().getViewObjectImpl();
    ViewLinkImpl link = mViewObject.getApplicationModuleImpl().findLinkBetween(masterVO, mViewObject);
    if (link == null)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25062,
                             new Object[] {mViewObject.getName(), master.getName()});
    }
    addMaster(master, link);
    ((ViewRowSetIteratorImpl) master).addDetail(this);
    return true;
  }

  /**
   * Adds a master through the link: an iterator (its current row selects the rows) or a row
   * (its values select them: the row set of a view link accessor).
   */
  void addMaster(Object master, ViewLinkImpl link)
  {
    mMasters.add(master);
    mMasterLinks.add(link);
    clearRows();
  }

  /** The iterator (a row set's: its default iterator) is no longer a master of this row set; false when it was not one. */
  public boolean removeMasterRowSetIterator(RowSetIterator master)
  {
    if (master instanceof ViewRowSetImpl)
    {
      master = ((ViewRowSetImpl) master).getDefaultIterator();
    }
    int index = mMasters.indexOf(master);
    if (index < 0)
    {
      return false;
    }
    mMasters.remove(index);
    mMasterLinks.remove(index);
    ((ViewRowSetIteratorImpl) master).removeDetail(this);
    clearRows();
    return true;
  }

  /** Drops the masters through the link (the link was removed). */
  void removeMasters(ViewLinkImpl link)
  {
    for (int i = mMasterLinks.size() - 1; i >= 0; i--)
    {
      if (mMasterLinks.get(i) == link)
      {
        Object master = mMasters.remove(i);
        mMasterLinks.remove(i);
        if (master instanceof ViewRowSetIteratorImpl)
        {
          ((ViewRowSetIteratorImpl) master).removeDetail(this);
        }
        clearRows();
      }
    }
  }

  /** The where clause of the master links, over the inline view QRSLT; null when there is none. */
  String getMasterWhereClause()
  {
    StringBuffer where = null;
    for (int i = 0; i < mMasterLinks.size(); i++)
    {
      String clause = ((ViewLinkImpl) mMasterLinks.get(i)).getDestinationWhereClause();
      where = where == null ? new StringBuffer(clause) : where.append(" AND ").append(clause);
    }
    return where == null ? null : where.toString();
  }

  // ---- the server side of a working set

  /**
   * Runs the query again; unless reset, the row of the current row's key stays current.
   * Returns the rows of the range. Their values reach the client through the server end (in the
   * iterator's description, or for the iterator's refresh request), sync or not.
   */
  public Object[] refreshCollection(Row[] masterRows, boolean reset, boolean sync)
  {
    Row current = reset ? null : getCurrentRow();
    executeQuery();
    if (current != null)
    {
      Row row = getRow(current.getKey());
      if (row != null)
      {
        setCurrentRow(row);
      }
    }
    return getAllRowsInRange();
  }

  // ---- the default iterator's side of a working set (a working set holds the row set as its default iterator)

  public void setRowFilterValues(Object[] rowFilterValues) { mDefaultIterator.setRowFilterValues(rowFilterValues); }
  public SvcMsgIteratorState getCliIteratorState() { return mDefaultIterator.getCliIteratorState(); }
  public void prepareForBatchMode(SvcMsgIteratorState iterState, boolean removeChangedRows) { mDefaultIterator.prepareForBatchMode(iterState, removeChangedRows); }
  public void findAndSetCurrentRowByKey(Key key, int mode) { mDefaultIterator.findAndSetCurrentRowByKey(key, mode); }

  // ---- navigation and the range: through the default iterator

  public Row first() { return mDefaultIterator.first(); }
  public Row last() { return mDefaultIterator.last(); }
  public Row next() { return mDefaultIterator.next(); }
  public Row previous() { return mDefaultIterator.previous(); }
  public boolean hasNext() { return mDefaultIterator.hasNext(); }
  public boolean hasPrevious() { return mDefaultIterator.hasPrevious(); }
  public void reset() { mDefaultIterator.reset(); }
  public Row getCurrentRow() { return mDefaultIterator.getCurrentRow(); }
  public int getCurrentRowIndex() { return mDefaultIterator.getCurrentRowIndex(); }
  public int getCurrentRowSlot() { return mDefaultIterator.getCurrentRowSlot(); }
  public boolean setCurrentRow(Row row) { return mDefaultIterator.setCurrentRow(row); }
  public boolean setCurrentRowAtRangeIndex(int index) { return mDefaultIterator.setCurrentRowAtRangeIndex(index); }
  public int getRowCount() { return mDefaultIterator.getRowCount(); }
  public int getFetchedRowCount() { return mDefaultIterator.getFetchedRowCount(); }
  public int getIterMode() { return mDefaultIterator.getIterMode(); }
  public void setIterMode(int mode) { mDefaultIterator.setIterMode(mode); }
  public boolean isRowValidation() { return mDefaultIterator.isRowValidation(); }
  public void setRowValidation(boolean validate) { mDefaultIterator.setRowValidation(validate); }
  public Row getRow(Key key) { return mDefaultIterator.getRow(key); }
  public Row[] findByKey(Key key, int maxRows) { return mDefaultIterator.findByKey(key, maxRows); }
  public Row[] getFilteredRows(String attrName, Object value) { return mDefaultIterator.getFilteredRows(attrName, value); }
  public Row[] getFilteredRowsInRange(String attrName, Object value) { return mDefaultIterator.getFilteredRowsInRange(attrName, value); }
  public Key createKey(AttributeList keyValues) { return mDefaultIterator.createKey(keyValues); }
  public int getRangeSize() { return mDefaultIterator.getRangeSize(); }
  public int setRangeSize(int size) { return mDefaultIterator.setRangeSize(size); }
  public int getRangeStart() { return mDefaultIterator.getRangeStart(); }
  public int setRangeStart(int start) { return mDefaultIterator.setRangeStart(start); }
  public int scrollRange(int amount) { return mDefaultIterator.scrollRange(amount); }
  public int scrollRangeTo(Row row, int index) { return mDefaultIterator.scrollRangeTo(row, index); }
  public int scrollToRangePage(int page) { return mDefaultIterator.scrollToRangePage(page); }
  public int getEstimatedRangePageCount() { return mDefaultIterator.getEstimatedRangePageCount(); }
  public Row[] getNextRangeSet() { return mDefaultIterator.getNextRangeSet(); }
  public Row[] getPreviousRangeSet() { return mDefaultIterator.getPreviousRangeSet(); }
  public int getRowCountInRange() { return mDefaultIterator.getRowCountInRange(); }
  public Row getRowAtRangeIndex(int index) { return mDefaultIterator.getRowAtRangeIndex(index); }
  public int getRangeIndexOf(Row row) { return mDefaultIterator.getRangeIndexOf(row); }
  public Row[] getAllRowsInRange() { return mDefaultIterator.getAllRowsInRange(); }
  public Enumeration enumerateRowsInRange() { return mDefaultIterator.enumerateRowsInRange(); }
  public boolean isRangeAtTop() { return mDefaultIterator.isRangeAtTop(); }
  public boolean isRangeAtBottom() { return mDefaultIterator.isRangeAtBottom(); }
  public Row createRow() { return mDefaultIterator.createRow(); }
  public Row createAndInitRow(AttributeList initValues) { return mDefaultIterator.createAndInitRow(initValues); }
  public void insertRow(Row row) { mDefaultIterator.insertRow(row); }
  public void insertRowAtRangeIndex(int index, Row row) { mDefaultIterator.insertRowAtRangeIndex(index, row); }
  public void removeCurrentRow() { mDefaultIterator.removeCurrentRow(); }
  public void removeCurrentRowFromCollection() { mDefaultIterator.removeCurrentRowFromCollection(); }
  public Row removeCurrentRowAndRetain() { return mDefaultIterator.removeCurrentRowAndRetain(); }
  public RowSet[] getDetailRowSets() { return mDefaultIterator.getDetailRowSets(); }
  public RowSet createDetailRowSet(String name, String accessorName) { return mDefaultIterator.createDetailRowSet(name, accessorName); }
  public void closeRowSetIterator() { closeRowSet(); }
  public void addListener(Object listener) { mDefaultIterator.addListener(listener); }
  public void removeListener(Object listener) { mDefaultIterator.removeListener(listener); }

  /** Executed with no rows: a detail row set whose rows come when its masters are known. */
  public void executeEmptyRowSet()
  {
    setRows(new ArrayList());
  }

  // Not used by the stand-in's callers (a data model refresh of a working set gets them).
  public Object[] executeDetailQuery(Row[] masterRows) { throw new UnsupportedOperationException(); }
  public long getDetailEstimatedRowCount(Row[] masterRows) { throw new UnsupportedOperationException(); }
  public boolean doesRowFilterMatch(Row[] masterRows, Object[] rowFilterValues) { throw new UnsupportedOperationException(); }

  // Not used by the stand-in's callers.
  public Row[] findByEntity(int entityIndex, int maxRows) { throw new UnsupportedOperationException(); }
  public void addManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
  public void removeManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
  public Hashtable getProperties() { throw new UnsupportedOperationException(); }
  public Object getProperty(String name) { throw new UnsupportedOperationException(); }
  public Object refreshProperty(String name) { throw new UnsupportedOperationException(); }
  public Node writeXML(int depth, long options) { throw new UnsupportedOperationException(); }
  public Node writeXML(int depth, long options, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
}
