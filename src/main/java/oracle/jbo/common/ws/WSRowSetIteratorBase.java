/*
 * Adapts a web-service row set iterator to the RowSetIterator interface by forwarding nearly every
 * call to the iterator returned by getRowSetIterator(), which subclasses supply and which may be
 * null until a connection exists. While unconnected, most navigation and editing calls go to the
 * inherited invalidOperation with the method name and then return a fixed fallback value, while a
 * few, such as reset, getCurrentRow and getFetchedRowCount, quietly return a default instead.
 * Listeners added before connection are buffered in local lists, and a subclass must call
 * registerWSListeners once the underlying iterator is available to pass them on.
 */
package oracle.jbo.common.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.common.JboNameUtil;

/**
 * WS Implementation of RowSetIterator. Calls are delegated to the underlying iterator (mRSI) when it is
 * available. Many methods here call invalidOperation when no underlying iterator is connected.
 */
public abstract class WSRowSetIteratorBase extends WSAMComponent implements RowSetIterator, Serializable
{
  /**
   * Name kept for the unconnected state; getName prefers the underlying iterator's name whenever
   * one is connected.
   */
  protected String mName;

  /**
   * Both buffers are transient, so listeners queued but not yet registered are dropped when this
   * object is serialized; they are null when empty or already handed over.
   */
  protected transient ArrayList  mListeners;
  protected transient ArrayList  mMgmtListeners;

  // get the mRSI
  abstract RowSetIterator  getRowSetIterator ();

  /**
   * Connection is recomputed on every call from getRowSetIterator, so it can change as the
   * subclass attaches or drops its iterator.
   */
  public final boolean  isConnected ()
  {
    return (getRowSetIterator() != null);
  }

  /**
   * Does nothing while unconnected, so the buffers survive until a later call finds an iterator;
   * afterwards they are nulled so a second call cannot register the same listeners twice.
   */
  protected void registerWSListeners ()
  {
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
    {
      if (mListeners != null)
        for(int i=0; i < mListeners.size(); i++)
          rsi.addListener(mListeners.get(i));
      // Cleared even when the list was null, so the state after a handover matches the state where
      // nothing was ever buffered.
      mListeners = null;
      if (mMgmtListeners != null)
        for(int i=0; i < mMgmtListeners.size(); i++)
          rsi.addManagementListener((RowSetManagementListener )mMgmtListeners.get(i));
      mMgmtListeners = null;
    } // end if mRSI
  }

  /**
   * Constructs a WSRowSetIterator
   * @param name String
   */
  WSRowSetIteratorBase (String name)
  {

    // Default the name so that it doesn't remain null. The default name
    // (class name + time) keeps names of unconnected iterators distinct.
    if (name == null || name.length() == 0)
      name = JboNameUtil.getLastPartOfName(this.getClass().getName()) + System.currentTimeMillis();

    // An empty or null name is replaced by the result of JboNameUtil.getLastPartOfName on the
    // runtime class name followed by the current time in milliseconds, so two iterators built in
    // the same millisecond can still share a name.
    mName = name;
  }

  /**
   * The stored mName is only a fallback; once connected, a rename on the underlying iterator is
   * what callers see.
   */
  public final String getName ()
  {
    RowSetIterator rsi = getRowSetIterator();
    return (rsi != null ? rsi.getName() : mName);
  }

  /**
   * When unconnected this reports true only if mName is null.
   */
  public final boolean  isNameGenerated()                           {RowSetIterator rsi = getRowSetIterator(); return (rsi != null ? rsi.isNameGenerated() : mName == null);}
  /**
   * Each forwarding method below follows one pattern: fetch the iterator once into a local,
   * delegate if present, otherwise call invalidOperation and return the value after it, which
   * callers only receive if invalidOperation returns normally.
   */
  public final Row[]    getNextRangeSet()                           {RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getNextRangeSet(); invalidOperation("getNextRangeSet"); return null;}
  public final Row[]    getPreviousRangeSet()                       {RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getPreviousRangeSet(); invalidOperation("getPreviousRangeSet"); return null;}
  /**
   * Not final, unlike most delegating methods here, so subclasses may override it and
   * scrollToRangePage; the unconnected fallbacks are 1 and -1.
   */
  public int      getEstimatedRangePageCount()                {RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getEstimatedRangePageCount(); invalidOperation("getEstimatedRangePageCount"); return 1;}
  public int      scrollToRangePage(int rangePageIndex)       {RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.scrollToRangePage(rangePageIndex); invalidOperation("scrollToRangePage"); return -1;}

  public abstract RowSet   getRowSet ();
  public abstract RowSet[] getDetailRowSets ();
  public abstract RowSet   createDetailRowSet (String name, String detailViewAccessorName);

  /**
   * Management listeners follow the same buffer-then-register path as plain listeners, kept in
   * their own list and registered by registerWSListeners.
   */
  public final void  addManagementListener (RowSetManagementListener l)
  {
    RowSetIterator mRSI = getRowSetIterator();
    if (mRSI != null)
      mRSI.addManagementListener(l);
    else
    {
      if (mMgmtListeners == null)
        mMgmtListeners = new ArrayList(4);
      // The duplicate check uses equals through ArrayList.contains, so adding an equal listener
      // twice while unconnected keeps one entry.
      if (!mMgmtListeners.contains(l))  // prevent duplicates
        mMgmtListeners.add(l);
    }
  }

  /**
   * While unconnected a listener absent from the buffer is ignored with no error.
   */
  public final void  removeManagementListener (RowSetManagementListener l)
  {
    RowSetIterator mRSI = getRowSetIterator();
    if (mRSI != null)
      mRSI.removeManagementListener(l);
    else
    {
      if (mMgmtListeners != null && mMgmtListeners.contains(l) )
        mMgmtListeners.remove(l);
      // Resetting the emptied list to null keeps the invariant that an empty buffer is represented
      // by null, matching the lazy creation in addManagementListener.
      if (mMgmtListeners != null && mMgmtListeners.size() == 0)
        mMgmtListeners = null;
    }
  }

  public abstract void     closeRowSetIterator ();
  public abstract Object   getSyncLock ();


  // Listeners are held locally until the iterator is connected;
  // registerWSListeners then hands them to the underlying iterator.
  public final void  addListener (Object l)
  {
    // Once connected, duplicate handling is whatever the underlying iterator does, since the local
    // duplicate check applies only to the buffer.
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
      rsi.addListener(l);
    else
    {
      if (mListeners == null)
         mListeners = new ArrayList(4);
      if (!mListeners.contains(l))  // prevent duplicates
        mListeners.add(l);
    }
  }

  /**
   * Removal follows the path chosen at call time, so a listener buffered earlier but already
   * handed over by registerWSListeners is removed from the underlying iterator, not the buffer.
   */
  public final void  removeListener (Object l)
  {
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
      rsi.removeListener(l);
    else
    {
      if (mListeners != null && mListeners.contains(l))
        mListeners.remove(l);
      if (mListeners != null && mListeners.size() == 0)
        mListeners = null;
    }
  }

  /**
   * Navigation methods require a connection; for example next() on an unconnected iterator calls
   * invalidOperation("next") and then yields null.
   */
  public final Row  next ()                       { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.next(); else { invalidOperation("next"); return null; } }
  public final Row  previous ()                   { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.previous(); else { invalidOperation("previous"); return null; } }
  public final Row  first ()                      { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.first(); else { invalidOperation("first"); return null; } }
  public final Row  last ()                       { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.last(); else { invalidOperation("last"); return null; } }
  /**
   * Unlike the navigation methods, reset silently does nothing when unconnected.
   */
  public final void reset()                       { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) rsi.reset(); }
  public final boolean hasNext ()                 { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.hasNext(); else { invalidOperation("hasNext"); return false; } }
  public final boolean hasPrevious ()             { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.hasPrevious(); else { invalidOperation("hasPrevious"); return false; } }
  /**
   * Returns 0 without invalidOperation when unconnected, so callers can ask for a fetched count
   * before connection.
   */
  public final int      getFetchedRowCount()      { RowSetIterator rsi = getRowSetIterator(); return (rsi != null ? rsi.getFetchedRowCount() : 0); }
  public final int      getRowCount()             { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getRowCount(); else { invalidOperation("getRowCount"); return -1; }  }
  public final Row      getRow(Key rowKey)        { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getRow(rowKey); else { invalidOperation("getRow"); return null; }  }
  public final Row      getRowAtRangeIndex(int i) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getRowAtRangeIndex(i); else { invalidOperation("getRow"); return null; }  }
  /**
   * Both current-row getters are lenient: null and -1 mean no current row when unconnected, with
   * no invalidOperation call.
   */
  public final Row      getCurrentRow ()          { RowSetIterator rsi = getRowSetIterator(); return (rsi != null ? rsi.getCurrentRow() : null); }

  public final int      getCurrentRowIndex ()     { RowSetIterator rsi = getRowSetIterator(); return (rsi != null ? rsi.getCurrentRowIndex() : -1);  }
  /**
   * Fallback value after invalidOperation is 2 when there is no underlying iterator.
   */
  public final int      getCurrentRowSlot ()      { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getCurrentRowSlot(); else { invalidOperation("getCurrentRowSlot"); return 2; } }
  public final boolean  setCurrentRow(Row row)          { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.setCurrentRow(row); else { invalidOperation("setCurrentRow"); return false; }  }
  
  /**
   * Row creation and removal need a connection; void methods here just call invalidOperation when
   * unconnected.
   */
  public final Row createAndInitRow(AttributeList attrs) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.createAndInitRow(attrs); invalidOperation("createAndInitRow"); return null; }
  public final Row    createRow()                 { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.createRow(); else { invalidOperation("createRow"); return null; }  }
  public final void   insertRow(Row row)          { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) rsi.insertRow(row); else { invalidOperation("insertRow"); } }
  public final void   removeCurrentRow()          { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) rsi.removeCurrentRow(); else { invalidOperation("removeCurrentRow"); } }
  public final void   removeCurrentRowFromCollection() { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) rsi.removeCurrentRowFromCollection(); else { invalidOperation("removeCurrentRowFromCollection"); } }
  public final Row    removeCurrentRowAndRetain() { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.removeCurrentRowAndRetain(); else { invalidOperation("removeCurrentRowAndRetain"); return null; } }

  public abstract int  setRangeSize(int size);
  public abstract int  getRangeSize();
  public abstract int  getRangeStart();
  public abstract int  setRangeStart(int start);
  public abstract int  scrollRange(int offset);
  public abstract int  scrollRangeTo(Row row, int offset);

  public final boolean  setCurrentRowAtRangeIndex(int idx)        { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.setCurrentRowAtRangeIndex(idx); else { invalidOperation("setCurrentRowAtRangeIndex"); return false; } }
  public final void     insertRowAtRangeIndex(int i, Row row)     { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) rsi.insertRowAtRangeIndex(i,row); else { invalidOperation("insertRowAtRangeIndex"); } }
  public final int      getRangeIndexOf(Row row)                  { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getRangeIndexOf(row); else { invalidOperation("getRangeIndexOf"); return -1; } }
  public final int      getRowCountInRange()                      { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getRowCountInRange(); else { invalidOperation("getRowCountInRange"); return 0; } }
  public final boolean  isRangeAtBottom()                         { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.isRangeAtBottom(); else { invalidOperation("isRangeAtBottom"); return false; } }
  public final boolean  isRangeAtTop()                            { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.isRangeAtTop(); else { invalidOperation("isRangeAtTop"); return false; } }
  public final Enumeration enumerateRowsInRange()                 { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.enumerateRowsInRange(); else { invalidOperation("enumerateRowsInRange"); return null; } } 
  public final Row[]       getAllRowsInRange()                    { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getAllRowsInRange(); else { invalidOperation("getAllRowsInRange"); return null; } }
  public final Row[]       getFilteredRows(String attr, Object val) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getFilteredRows(attr, val); else { invalidOperation("getFilteredRows"); return null; } }
  public final Row[]       getFilteredRowsInRange(String attr, Object val) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.getFilteredRowsInRange(attr, val); else { invalidOperation("getFilteredRowsInRange"); return null; } }

  /**
   * Written out in full but behaves like the one-line delegates: forward when connected, otherwise
   * invalidOperation and null.
   */
  public final Row[] findByKey(Key aKey, int maxRows) {
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
      return rsi.findByKey(aKey,  maxRows);
    else
    {
      invalidOperation("findByKey");
      return null;
    }
  }

  public final Key   createKey(AttributeList attrList) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.createKey(attrList); else { invalidOperation("createKey"); return null; } }
  public final Row[] findByEntity(int entityUsage, int keyAttrCount) { RowSetIterator rsi = getRowSetIterator(); if (rsi != null) return rsi.findByEntity(entityUsage, keyAttrCount); else { invalidOperation("findByEntity"); return null; } }

  public abstract boolean  isRowValidation();
  public abstract void     setRowValidation(boolean flag);
  public abstract int      getIterMode();
  public abstract void     setIterMode(int mode);

  /**
   * Finds a row by key and makes it current, delegating to the WS Marshaller's implementation of the method.
   * @param aKey Key to search by
   * @param maxRows max rows to search
   */
  public final void findAndSetCurrentRowByKey(Key aKey, int maxRows) {
    // When unconnected this returns without calling invalidOperation, unlike findByKey.
    RowSetIterator rsi = getRowSetIterator();

    // The cast requires the connected iterator to be a WSRowSetIteratorMarshaller; any other
    // RowSetIterator makes this throw ClassCastException.
    if (rsi != null) {
      ((WSRowSetIteratorMarshaller)rsi).findAndSetCurrentRowByKey(aKey, maxRows);
    }
  }
    
}
