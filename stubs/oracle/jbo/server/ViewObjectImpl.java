/*
 * Stand-in for the application-module server's view object, which is not in the tree: it runs
 * the query of its view definition over the transaction's JDBC connection (with the where
 * clause, order by clause and where clause parameters set on it, values bound as parameters),
 * keeps the rows it read, and is its own default row set and iterator: a current row, a
 * range (all rows by default) and the row operations. On the server side of a working set it is
 * the row set the replay refreshes (WSRowSetMarshaller); it has no master or detail row sets.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.HashMap;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ws.WSRowSetMarshaller;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A view object of an application module.
 */
public class ViewObjectImpl implements ViewObject, WSRowSetMarshaller
{
  /** Current row slots: on a row, on a removed row, before the first row, beyond the last. */
  static final int SLOT_VALID = 0;
  static final int SLOT_DELETED = 1;
  static final int SLOT_BEFORE_FIRST = 2;
  static final int SLOT_BEYOND_LAST = 3;

  private ApplicationModuleImpl mAppModule;
  private String mName;
  private ViewDefImpl mDef;
  private String mWhereClause;
  private String mOrderByClause;
  private Object[] mParams = new Object[0];
  // the rows read by the last query (and inserted since); null until the query runs
  private ArrayList mRows;
  // -1 before the first row, mRows.size() beyond the last
  private int mCurrentIndex = -1;
  // the current row was removed; mCurrentIndex is then the index of the row after it
  private boolean mCurrentRemoved;
  private int mRangeStart;
  private int mRangeSize = -1;
  private int mNextHandle;

  ViewObjectImpl(ApplicationModuleImpl am, String name, ViewDefImpl def)
  {
    mAppModule = am;
    mName = name;
    mDef = def;
    mOrderByClause = def.getOrderBy();
  }

  ViewDefImpl getViewDef()
  {
    return mDef;
  }

  TransactionImpl getTransactionImpl()
  {
    return mAppModule.getTransactionImpl();
  }

  // ---- names and structure

  public String getName()
  {
    return mName;
  }

  public String getFullName()
  {
    return mAppModule.isRoot() ? mName : mAppModule.getFullName() + "." + mName;
  }

  public String getDefName()
  {
    return mDef.getName();
  }

  public String getDefFullName()
  {
    return mDef.getFullName();
  }

  public AttributeDef[] getAttributeDefs()
  {
    return mDef.getAttributeDefs();
  }

  public int getAttributeCount()
  {
    return mDef.getAttributeDefs().length;
  }

  public AttributeDef getAttributeDef(int index)
  {
    return mDef.getAttributeDefs()[index];
  }

  public int getAttributeIndexOf(String name)
  {
    AttributeDef[] defs = mDef.getAttributeDefs();
    for (int i = 0; i < defs.length; i++)
    {
      if (defs[i].getName().equals(name))
      {
        return i;
      }
    }
    return -1;
  }

  public AttributeDef lookupAttributeDef(String name)
  {
    int index = getAttributeIndexOf(name);
    return index < 0 ? null : getAttributeDef(index);
  }

  /** The named attribute; NoDefException when this view object has none of that name. */
  public AttributeDef findAttributeDef(String name)
  {
    AttributeDef def = lookupAttributeDef(name);
    if (def == null)
    {
      throw new NoDefException(131, name, mName);
    }
    return def;
  }

  public AttributeDef[] getKeyAttributeDefs()
  {
    ArrayList keys = new ArrayList();
    AttributeDef[] defs = mDef.getAttributeDefs();
    for (int i = 0; i < defs.length; i++)
    {
      if (defs[i].isPrimaryKey())
      {
        keys.add(defs[i]);
      }
    }
    return (AttributeDef[]) keys.toArray(new AttributeDef[keys.size()]);
  }

  /** The tag of the element a row is written to in XML. */
  public String getXMLRowElementTag()
  {
    return mName + "Row";
  }

  public boolean isReadOnly()
  {
    return mDef.getUpdateTable() == null;
  }

  public boolean isInternal()
  {
    return false;
  }

  public ApplicationModule getApplicationModule()
  {
    return mAppModule;
  }

  public ViewObject getViewObject()
  {
    return this;
  }

  public RowSet getRowSet()
  {
    return this;
  }

  public Object getParent()
  {
    return mAppModule;
  }

  public Object getSyncLock()
  {
    return mAppModule.getSyncLock();
  }

  public boolean isNameGenerated()
  {
    return false;
  }

  /** Removes this view object from its application module. */
  public void remove()
  {
    mAppModule.removeViewObject(this);
  }

  // ---- the query

  /**
   * The definition's query; with a where or order by clause it becomes an inline view:
   * SELECT * FROM (query) QRSLT WHERE where ORDER BY orderBy.
   */
  public String getQuery()
  {
    boolean hasWhere = mWhereClause != null && mWhereClause.length() > 0;
    boolean hasOrderBy = mOrderByClause != null && mOrderByClause.length() > 0;
    if (!hasWhere && !hasOrderBy)
    {
      return mDef.getQuery();
    }
    StringBuffer sql = new StringBuffer("SELECT * FROM (").append(mDef.getQuery()).append(") QRSLT");
    if (hasWhere)
    {
      sql.append(" WHERE ").append(mWhereClause);
    }
    if (hasOrderBy)
    {
      sql.append(" ORDER BY ").append(mOrderByClause);
    }
    return sql.toString();
  }

  public String getWhereClause()
  {
    return mWhereClause;
  }

  public void setWhereClause(String whereClause)
  {
    mWhereClause = whereClause;
  }

  public String getOrderByClause()
  {
    return mOrderByClause;
  }

  public void setOrderByClause(String orderByClause)
  {
    mOrderByClause = orderByClause;
  }

  public Object[] getWhereClauseParams()
  {
    return (Object[]) mParams.clone();
  }

  public void setWhereClauseParams(Object[] values)
  {
    mParams = values == null ? new Object[0] : (Object[]) values.clone();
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
   * Runs the query and keeps its rows; the iterator goes before the first row and the range to
   * the top. JboException 27120 when the query fails.
   */
  public void executeQuery()
  {
    String sql = getQuery();
    AttributeDefImpl[] attrs = mDef.getAttributeDefs();
    ArrayList rows = new ArrayList();
    try
    {
      PreparedStatement stmt = getTransactionImpl().getConnection().prepareStatement(sql);
      try
      {
        for (int i = 0; i < mParams.length; i++)
        {
          stmt.setObject(i + 1, mParams[i]);
        }
        ResultSet rs = stmt.executeQuery();
        while (rs.next())
        {
          Object[] values = new Object[attrs.length];
          for (int i = 0; i < attrs.length; i++)
          {
            values[i] = rs.getObject(attrs[i].getColumnName(), attrs[i].getJavaType());
          }
          rows.add(new ViewRowImpl(this, mNextHandle++, values, ViewRowImpl.STATUS_UNMODIFIED));
        }
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "27120", new Object[] {sql},
                             new Exception[] {e});
    }
    mRows = rows;
    mCurrentIndex = -1;
    mCurrentRemoved = false;
    mRangeStart = 0;
  }

  public boolean isExecuted()
  {
    return mRows != null;
  }

  /** Drops the rows read; the query runs again when the rows are next used. */
  public void clearCache()
  {
    mRows = null;
    mCurrentIndex = -1;
    mCurrentRemoved = false;
    mRangeStart = 0;
  }

  /** The rows, running the query first if it has not run. */
  private ArrayList getRows()
  {
    if (mRows == null)
    {
      executeQuery();
    }
    return mRows;
  }

  // ---- navigation

  public Row first()
  {
    getRows();
    return moveTo(0);
  }

  public Row last()
  {
    return moveTo(getRows().size() - 1);
  }

  public Row next()
  {
    getRows();
    return moveTo(mCurrentRemoved ? mCurrentIndex : mCurrentIndex + 1);
  }

  public Row previous()
  {
    getRows();
    return moveTo(mCurrentIndex - 1);
  }

  public void reset()
  {
    mCurrentIndex = -1;
    mCurrentRemoved = false;
  }

  /** Makes the row at that absolute index current; past either end, stops before or beyond. */
  private Row moveTo(int index)
  {
    mCurrentRemoved = false;
    mCurrentIndex = Math.max(-1, Math.min(index, mRows.size()));
    return getCurrentRow();
  }

  public boolean hasNext()
  {
    return (mCurrentRemoved ? mCurrentIndex : mCurrentIndex + 1) < getRows().size();
  }

  public boolean hasPrevious()
  {
    return mCurrentIndex > 0 && getRows().size() > 0;
  }

  public Row getCurrentRow()
  {
    return getCurrentRowSlot() == SLOT_VALID ? (Row) mRows.get(mCurrentIndex) : null;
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
    if (mRows == null || mCurrentIndex < 0)
    {
      return SLOT_BEFORE_FIRST;
    }
    return mCurrentIndex < mRows.size() ? SLOT_VALID : SLOT_BEYOND_LAST;
  }

  public boolean setCurrentRow(Row row)
  {
    int index = getRows().indexOf(row);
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
    return getRows().size();
  }

  public int getFetchedRowCount()
  {
    return mRows == null ? 0 : mRows.size();
  }

  public long getEstimatedRowCount()
  {
    return getRowCount();
  }

  /** The row whose key has the same values, or null. */
  public Row getRow(Key key)
  {
    ArrayList rows = getRows();
    for (int i = 0; i < rows.size(); i++)
    {
      Row row = (Row) rows.get(i);
      if (row.getKey().equals(key))
      {
        return row;
      }
    }
    return null;
  }

  /** The row of that handle among the rows read (and inserted), or null. */
  public Row findRowByHandle(Object handle)
  {
    for (int i = 0; mRows != null && i < mRows.size(); i++)
    {
      Row row = (Row) mRows.get(i);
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
    return mRows == null ? -1 : mRows.indexOf(row);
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
    return mRangeStart;
  }

  public int getRangeStart()
  {
    return mRangeStart;
  }

  public int setRangeStart(int start)
  {
    mRangeStart = Math.max(0, start);
    return mRangeStart;
  }

  public int getRowCountInRange()
  {
    int inRange = Math.max(0, getRows().size() - mRangeStart);
    return mRangeSize < 0 ? inRange : Math.min(inRange, mRangeSize);
  }

  /** The row at that index of the range; null outside the range. */
  public Row getRowAtRangeIndex(int index)
  {
    if (index < 0 || index >= getRowCountInRange())
    {
      return null;
    }
    return (Row) mRows.get(mRangeStart + index);
  }

  public int getRangeIndexOf(Row row)
  {
    int index = getRows().indexOf(row) - mRangeStart;
    return index >= 0 && index < getRowCountInRange() ? index : -1;
  }

  public Row[] getAllRowsInRange()
  {
    Row[] rows = new Row[getRowCountInRange()];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = (Row) mRows.get(mRangeStart + i);
    }
    return rows;
  }

  public boolean isRangeAtTop()
  {
    return mRangeStart == 0;
  }

  public boolean isRangeAtBottom()
  {
    return mRangeStart + getRowCountInRange() >= getRows().size();
  }

  // ---- row operations

  /** A new row of this view object, not in its rows until inserted. */
  public Row createRow()
  {
    return new ViewRowImpl(this, mNextHandle++, new Object[getAttributeCount()],
                           ViewRowImpl.STATUS_INITIALIZED);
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
    getRows();
    insertRowAt(mCurrentIndex < 0 ? 0 : mCurrentIndex, row);
  }

  public void insertRowAtRangeIndex(int index, Row row)
  {
    getRows();
    insertRowAt(mRangeStart + index, row);
  }

  private void insertRowAt(int index, Row row)
  {
    index = Math.max(0, Math.min(index, mRows.size()));
    mRows.add(index, row);
    mCurrentIndex = index;
    mCurrentRemoved = false;
    ((ViewRowImpl) row).inserted();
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

  /** Takes the row out of the rows; removing the current row leaves the slot on a removed row. */
  void removeFromRows(ViewRowImpl row)
  {
    int index = mRows == null ? -1 : mRows.indexOf(row);
    if (index < 0)
    {
      return;
    }
    mRows.remove(index);
    if (index < mCurrentIndex)
    {
      mCurrentIndex--;
    }
    else if (index == mCurrentIndex && !mCurrentRemoved)
    {
      mCurrentRemoved = true;
    }
  }

  // ---- master and detail row sets: the runtime has no view links

  public RowSet[] getDetailRowSets()
  {
    return new RowSet[0];
  }

  public RowSetIterator[] getMasterRowSetIterators()
  {
    return new RowSetIterator[0];
  }

  // ---- the server side of a working set

  /**
   * Runs the query again (there are no master rows); unless reset, the row of the current row's
   * key stays current. Returns the rows of the range. Their values reach the client through the
   * server end (in the iterator's description, or for the iterator's refresh request), sync or not.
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

  // Not used by the stand-in's callers (only row sets with master rows get them).
  public Object[] executeDetailQuery(Row[] masterRows) { throw new UnsupportedOperationException(); }
  public void executeEmptyRowSet() { throw new UnsupportedOperationException(); }
  public long getDetailEstimatedRowCount(Row[] masterRows) { throw new UnsupportedOperationException(); }
  public boolean doesRowFilterMatch(Row[] masterRows, Object[] rowFilterValues) { throw new UnsupportedOperationException(); }

  // Not used by the stand-in's callers.
  public String getQueryOptimizerHint() { throw new UnsupportedOperationException(); }
  public void setQueryOptimizerHint(String hint) { throw new UnsupportedOperationException(); }
  public int getMaxFetchSize() { throw new UnsupportedOperationException(); }
  public void setMaxFetchSize(int size) { throw new UnsupportedOperationException(); }
  public RowSet createRowSet(String name) { throw new UnsupportedOperationException(); }
  public RowSet findRowSet(String name) { throw new UnsupportedOperationException(); }
  public RowSet[] getRowSets() { throw new UnsupportedOperationException(); }
  public AttributeDef[] getAttrDefsForEntityAttr(String entityName, String attrName) { throw new UnsupportedOperationException(); }
  public AttributeDef findViewLinkAccessor(ViewLink link) { throw new UnsupportedOperationException(); }
  public String[] getViewLinkNames() { throw new UnsupportedOperationException(); }
  public ViewCriteria createViewCriteria() { throw new UnsupportedOperationException(); }
  public ViewCriteria getViewCriteria() { throw new UnsupportedOperationException(); }
  public void applyViewCriteria(ViewCriteria criteria) { throw new UnsupportedOperationException(); }
  public void readRowXML(Element element, int depth) { throw new UnsupportedOperationException(); }
  public void readRowXML(Element element, int depth, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public boolean isFetchComplete() { throw new UnsupportedOperationException(); }
  public boolean isMaxFetchSizeExceeded() { throw new UnsupportedOperationException(); }
  public boolean isForwardOnly() { throw new UnsupportedOperationException(); }
  public void setForwardOnly(boolean forwardOnly) { throw new UnsupportedOperationException(); }
  public byte getAccessMode() { throw new UnsupportedOperationException(); }
  public void setAccessMode(byte mode) { throw new UnsupportedOperationException(); }
  public boolean isAssociationConsistent() { throw new UnsupportedOperationException(); }
  public void setAssociationConsistent(boolean consistent) { throw new UnsupportedOperationException(); }
  public RowSetIterator createRowSetIterator(String name) { throw new UnsupportedOperationException(); }
  public RowSetIterator findRowSetIterator(String name) { throw new UnsupportedOperationException(); }
  public RowSetIterator[] getRowSetIterators() { throw new UnsupportedOperationException(); }
  public boolean setMasterRowSetIterator(RowSetIterator master) { throw new UnsupportedOperationException(); }
  public boolean removeMasterRowSetIterator(RowSetIterator master) { throw new UnsupportedOperationException(); }
  public void closeRowSet() { throw new UnsupportedOperationException(); }
  public Hashtable getProperties() { throw new UnsupportedOperationException(); }
  public Object getProperty(String name) { throw new UnsupportedOperationException(); }
  public Object refreshProperty(String name) { throw new UnsupportedOperationException(); }
  public Node writeXML(int depth, long options) { throw new UnsupportedOperationException(); }
  public Node writeXML(int depth, long options, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public void closeRowSetIterator() { throw new UnsupportedOperationException(); }
  public int scrollRange(int amount) { throw new UnsupportedOperationException(); }
  public int scrollRangeTo(Row row, int index) { throw new UnsupportedOperationException(); }
  public int scrollToRangePage(int page) { throw new UnsupportedOperationException(); }
  public int getEstimatedRangePageCount() { throw new UnsupportedOperationException(); }
  public Row[] getNextRangeSet() { throw new UnsupportedOperationException(); }
  public Row[] getPreviousRangeSet() { throw new UnsupportedOperationException(); }
  public Enumeration enumerateRowsInRange() { throw new UnsupportedOperationException(); }
  public Row[] getFilteredRows(String attrName, Object value) { throw new UnsupportedOperationException(); }
  public Row[] getFilteredRowsInRange(String attrName, Object value) { throw new UnsupportedOperationException(); }
  public Row[] findByKey(Key key, int maxRows) { throw new UnsupportedOperationException(); }
  public Row[] findByEntity(int entityIndex, int maxRows) { throw new UnsupportedOperationException(); }
  public Key createKey(AttributeList keyValues) { throw new UnsupportedOperationException(); }
  public boolean isRowValidation() { throw new UnsupportedOperationException(); }
  public void setRowValidation(boolean validate) { throw new UnsupportedOperationException(); }
  public RowSet createDetailRowSet(String name, String accessorName) { throw new UnsupportedOperationException(); }
  public void addListener(Object listener) { throw new UnsupportedOperationException(); }
  public void removeListener(Object listener) { throw new UnsupportedOperationException(); }
  public void addManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
  public void removeManagementListener(RowSetManagementListener listener) { throw new UnsupportedOperationException(); }
  public int getIterMode() { throw new UnsupportedOperationException(); }
  public void setIterMode(int mode) { throw new UnsupportedOperationException(); }
}
