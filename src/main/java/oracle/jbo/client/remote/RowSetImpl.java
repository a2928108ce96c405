/*
 * Client-side row set that keeps a remote id (mId) and forwards work either to the application
 * module, passing that id on each remote call, or to a default iterator that is created on first
 * use. init registers the object with the application module and its view usage, and
 * clearClientSide undoes this: it clears every iterator first, then unregisters. Most state
 * changes and remote calls run under the view usage's sync lock. As a detail row set it tracks its
 * master iterators, receives their navigation and refresh events, and passes them on to each of
 * its own iterators. In batch mode (sync mode 2) some lookups are answered from client state
 * instead of the server.
 */
package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeList;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.InvalidObjAccessException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.Key;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.common.RowSetHelper;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.ws.WSRowSetIteratorMarshaller;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 ***************************************************************************
 *
 *   Client side RowSet.  It keeps minimal client side state - essentially
 *   an id to locate the remote rowset - and delegates almost all of its
 *   methods either to the remote side or to its default iterator.
 *
 */
class RowSetImpl extends RowSetHelper implements ClientComponentObject,
                                                 RowSet, RowSetListener,
                                                 InternalListenerManager, WSRowSetIteratorMarshaller {


    /**
     * Application module used for every remote call keyed by mId; clearClientSide sets it to null,
     * and getRowSetIterators checks for that and throws InvalidObjAccessException.
     */
    ApplicationModuleImpl am;
    /**
     * Owning view usage; it supplies the sync lock, properties and key creation, and keeps this
     * row set in its own row-set list (see init and clearClientSide).
     */
    ViewUsageImpl     mVO;

    /**
     * Message bundle class, loaded through classForName the first time an InvalidOperException
     * with message 25011 is thrown, then reused by later throws.
     */
    static Class csMessageBundleClass;
    /**
     * Wraps Class.forName so it can be used inside an expression: the checked
     * ClassNotFoundException becomes an unchecked NoClassDefFoundError carrying the same message.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }    

    /**
     * Asks the view usage's application module for its default row set; the cast requires that
     * object to be a RowSetImpl.
     */
    static RowSetImpl createDefaultRowSet(ViewUsageImpl vo) {
      return (RowSetImpl)vo.mAM.getDefaultRowSet(vo);
    }

    /**
     * am and mVO must be assigned before init, because init registers this object with both of
     * them.
     */
    RowSetImpl(final ApplicationModuleImpl am, ViewUsageImpl vo, int rowsetId,
               String name, boolean isDefaultRS, boolean isExecuted,
               boolean nameGenerated, boolean forwardOnly,
               boolean isAssocConsistent, int viewLinkMode) {
        this.am = am;
        mVO = vo;
        init(rowsetId, name, isDefaultRS, isExecuted, nameGenerated, forwardOnly,
             isAssocConsistent, viewLinkMode);
    }
    
    /**
     * Returns the view usage's lock, so all row sets of one view usage serialize on the same
     * monitor.
     */
    public final Object getSyncLock() {
      return mVO.getSyncLock();
    }
    
    /**
     * Sync mode 2 on the view usage is treated as batch mode; getMasterRowSetIterators,
     * findRowSetIterator and getEstimatedRowCount then avoid or skip remote calls.
     */
    boolean isBatchMode() {
      return (getViewObjectImpl().getSyncMode() == 2);
    }
    
    /**
     * Registers this object with the application module under rowsetId so the remote id maps back
     * here, adds it to the view usage's row sets and, for a default row set, makes the view usage
     * point to it. Because of these registrations, calling init twice registers the object twice.
     */
    void init(int rowsetId, String name, boolean isDefaultRS,
              boolean isExecuted, boolean nameGenerated, boolean forwardOnly,
              boolean isAssocConsistent, int viewLinkMode) {
        mId = rowsetId;
        mIsDefaultRS = isDefaultRS;
        mExecuted = isExecuted;
        mIsNameGenerated = nameGenerated;
        mIsForwardOnly = forwardOnly;
        mIsAssociationConsistent = isAssocConsistent;
        mViewLinkMode = viewLinkMode;
        setName(name);
        am.registerObject(rowsetId, this);  
        mVO.addRowSet(this);
        if (mIsDefaultRS) {
          mVO.setDefaultRowSetImpl(this);
        }
    }
    
    /**
     * @return true if the RowSet was created unnamed, false otherwise
     */
    public final boolean isNameGenerated() {
      return mIsNameGenerated;
    }    
    
    //////////////////////////// LIFECYCLE /////////////////////////////
    
    /**
     * Clean up RowSet and unregister this object.
     */
    public void closeRowSet() {
        // Passing true also removes the remote row set, not just the client-side registration.
        clearClientSide(true);
    }
    
    /**
     * ClearClientSide clean up all refs on this object.
     */
    void clearClientSide(boolean releaseRemote) {
      // All teardown runs under the sync lock. The iterators are copied to an array first, so the
      // loop does not depend on mRowSetIterators staying unchanged while each iterator cleans
      // itself up.
      synchronized(getSyncLock()) {
       
        // clear any dependant objects on me first
        RowSetIteratorImpl impls[] = (RowSetIteratorImpl[])
          mRowSetIterators.toArray(new RowSetIteratorImpl[mRowSetIterators.size()]);
        for (int i =0; i < impls.length; i++) {
          impls[i].clearClientSide(releaseRemote);
        }
     
        mRowSetIterators.clear();
        // The default iterator is cleaned up as well. defaultIter itself is not set to null here.
        if (defaultIter != null) {
          defaultIter.clearClientSide(releaseRemote);
        }
        mVO.removeRowSet(this);

        // With releaseRemote the remote object is removed and unregistered; otherwise only this
        // client object is unregistered and the server-side row set is left alone.
        if (releaseRemote) {
          am.removeAndUnregisterObject(mId);
        }
        else {
          am.unregisterObject(mId,this);
        }
        // am is cleared only after the unregister calls above, which still need it.
        am = null;
        
        mMaxFetchSizeExceeded = false;
      }
    }

    /**
     * Closes only the default iterator, and does nothing if none was ever created; the row set
     * itself stays open.
     */
    public void closeRowSetIterator() {
      if (defaultIter != null) {
        defaultIter.closeRowSetIterator();
      }
    }
    
    public final boolean isMaxFetchSizeExceeded() {
      return mMaxFetchSizeExceeded;
    }

    //--------------- END LIFECYCLE ------------------------------------//
    
    public boolean isFetchComplete() {
        // Asks the server every time; nothing is cached on the client.
        return am.isFetchComplete(mId);
    }
    
    /**
     * Resets each client iterator; executeQuery calls this before running the query so that no
     * iterator keeps rows from the previous execution.
     */
    void resetRowSet() {
      synchronized(getSyncLock()) {
        for (int i = 0; i < mRowSetIterators.size(); i ++) {
          ((RowSetIteratorImpl)mRowSetIterators.get(i)).resetIterator();
        }
      }
    } 
    
    public int getRemoteId() {
      return mId;
    }
    
    public byte getROTEntryType() {
      return 1;
    }

    /**
     * Set the default RSI for the RowSet.
     */
    void setDefaultRowSetIteratorImpl(RowSetIteratorImpl rsi) {
      defaultIter = rsi;
    }

    /**
     * Creates the default iterator on first use, under the sync lock. The factory call is expected
     * to store the new iterator in defaultIter through setDefaultRowSetIteratorImpl, and the
     * assertion checks that it did.
     */
    public RowSetIteratorImpl getDefaultRowSetIteratorImpl() {
      if (defaultIter == null) {
        synchronized(getSyncLock()) {
          RowSetIteratorImpl.createDefaultRowSetIterator(this);
          Diagnostic.ASSERT(defaultIter != null, "Default Row Set Iterator is null");
        }
      }
      return defaultIter;
    }

    boolean isDefaultRS() {
      return mIsDefaultRS;
    }
    
    public RowSet getRowSet() {
      // For the default row set, callers get the view usage's row set instead of this
      // implementation object; any other row set returns itself.
      return (mIsDefaultRS)? mVO.getRowSet() : this;
    }
    
    public RowSetIterator getRowSetIterator() {
      return (mIsDefaultRS)? mVO.getRowSetIterator() : this;
    }

    ///////////////////////////// Listener Methods ////////////////////////
    
    
    public void addListener(Object listener) {
      // Adding a listener creates the default iterator if needed. The remove methods below skip
      // the call when none exists, so removing a listener never creates an iterator.
      getDefaultRowSetIteratorImpl().addListener(listener);
    }
  
    public void addInternalListener(Object listener) {
      getDefaultRowSetIteratorImpl().addInternalListener(listener);
    }
  
    public void removeInternalListener(Object listener) {
      getDefaultRowSetIteratorImpl().removeInternalListener(listener);
    }
  
    public void removeListener(Object listener) {
      if (defaultIter != null) {
        getDefaultRowSetIteratorImpl().removeListener(listener);
      }
    }
  
    public void addManagementListener(RowSetManagementListener listener) {
      getDefaultRowSetIteratorImpl().addManagementListener(listener);
    }
  
    public void removeManagementListener(RowSetManagementListener listener) {
      if (defaultIter != null) {
        getDefaultRowSetIteratorImpl().removeManagementListener(listener);
      }
    }

    public Hashtable getProperties() {
      return mVO.getProperties();
    }

    /**
     * Detaches this row set as an internal listener from each master iterator; the master array
     * itself is kept.
     */
    void removeInternalListeners() {
      if (mMasterRowSetIterators != null) {
        for (int i = 0; i < mMasterRowSetIterators.length; i ++) {
          ((InternalListenerManager)mMasterRowSetIterators[i]).removeInternalListener(this);
        }
      }
    }

    void clearDetailSets() {
      if (mRowSetIterators != null) {
        for (int i = 0; i < mRowSetIterators.size(); i ++) {
          ((RowSetIteratorImpl)mRowSetIterators.get(i)).clearDetailSets();
        }
      }
    }
    
    void setMasterRowSetIterators(RowSetIterator[] masterRSIs) {
      mMasterRowSetIterators = masterRSIs;
    }
    
    /**
     * Null detaches this row set from all known masters. Otherwise, when a master array already
     * exists, a master whose view object matches the new one is replaced (the old one loses this
     * listener); if no view object matches, the array grows by one. If no array exists yet, the
     * client side is left unchanged. In every case the server is then told about the new master.
     */
    public boolean setMasterRowSetIterator(RowSetIterator masterRSI) {
      if (masterRSI == null) {
        removeInternalListeners();
      }
      else if (mMasterRowSetIterators != null) {
        RowSetIterator existingMaster = null;
        int masterIndex = 0;
        boolean isExistingMaster = false;
        for (masterIndex = 0; masterIndex < mMasterRowSetIterators.length;
             masterIndex++) {
          existingMaster = mMasterRowSetIterators[masterIndex];
          if (existingMaster.getRowSet().getViewObject() ==
              masterRSI.getRowSet().getViewObject()) {
            isExistingMaster = true;
            break;
          }
        }
        // Replacement example: masters from view objects A and B, new master from A; slot 0 gets
        // the new iterator and the array length stays 2.
        if (isExistingMaster && existingMaster != null) {
                               ((InternalListenerManager)existingMaster).removeInternalListener(this);
                               mMasterRowSetIterators[masterIndex] = masterRSI;
        }
        else {
          // Append example: masters from A and B, new master from C; a 3-slot array is built, the
          // two old entries are copied in, and C goes into slot 2.
          RowSetIterator[] tmpRS = new RowSetIterator[mMasterRowSetIterators.length + 1];
          System.arraycopy(mMasterRowSetIterators, 0, tmpRS, 0,
                           mMasterRowSetIterators.length);
          tmpRS[mMasterRowSetIterators.length] = masterRSI;
          mMasterRowSetIterators = tmpRS;
        }
      }
       // sync with the new master on the server
      am.setMasterRowSetIterator(mId, ViewUsageImpl.getImplObject(masterRSI).getRemoteId());
      // Always reports success; errors can surface only as exceptions from the calls above.
      return true;
    }        
        
    public boolean removeMasterRowSetIterator(RowSetIterator masterRSI) {
        // Only the server is updated; the client-side master array is not changed.
        am.removeMasterRowSetIterator(mId, ViewUsageImpl.getImplObject(masterRSI).getRemoteId());
        return true;
    }
    
    RowSetIterator[] getMasterRSIsInternal() {
      return mMasterRowSetIterators;
    }
    
    public RowSetIterator[] getMasterRowSetIterators() {
      // In batch mode the client-side array itself is returned (no copy). Otherwise the server's
      // iterators are mapped to their public objects through getRowSetIterator, or null is
      // returned if the server returns none.
      if (isBatchMode()) {
        return getMasterRSIsInternal();
      }
      RowSetIterator[] entityImpls = am.getMasterRowSetIterators(mId);
      RowSetIterator [] tgtEntities = null;
      if (entityImpls != null) {
        tgtEntities = new RowSetIterator[entityImpls.length];
        for (int i =0; i < entityImpls.length; i ++) {
          tgtEntities[i] = ((RowSetIteratorImpl)entityImpls[i]).getRowSetIterator();
        }
      }
      return tgtEntities;
    }
    
    boolean isDetailRowSet() {
      // A row set counts as a detail only if it has at least one master iterator.
      return ((mMasterRowSetIterators != null) &&
              (mMasterRowSetIterators.length > 0));
    }
    
    public ApplicationModule getApplicationModule() {
        return am;
    }

    //////////////////// ITERATOR DELEGATION ///////////////////////////////////////////////////
    public Object[] getRowFilterValues() {
      // Returns null rather than creating a default iterator just to read its filter values.
      if (defaultIter == null) {
        return null;
      }
      return getDefaultRowSetIteratorImpl().getRowFilterValues();
    }

    public void setRowFilterValues(Object[] values) {
    
      // With no default iterator the values are dropped, not stored.
      if (defaultIter != null) {
        getDefaultRowSetIteratorImpl().setRowFilterValues(values);
      }
    }

   public SvcMsgIteratorState getCliIteratorState() {
    // Returns null without a default iterator instead of creating one.
    if (defaultIter == null) {
        return null;
      }
     return getDefaultRowSetIteratorImpl().getCliIteratorState();
   }
  
   /**
    * Does nothing for this class; both arguments are ignored.
    */
   public void prepareForBatchMode(SvcMsgIteratorState clientState,boolean force) {
   }

     public int setRangeStart(int newStart) { 
          return getDefaultRowSetIteratorImpl().setRangeStart(newStart);
     } 

     public int getRangeStart() {
       // Without a default iterator this reports -1 and getRangeSize reports 1, so reading range
       // settings never creates an iterator; the setters do create one.
       if (defaultIter == null) {
         return -1;
       }
       return getDefaultRowSetIteratorImpl().getRangeStart();
     }
     
     public int setRangeSize(int newSize) {
         return getDefaultRowSetIteratorImpl().setRangeSize(newSize);
     }
     
     public int getRangeSize() {
       if (defaultIter == null) {
         return 1;
       }

       return getDefaultRowSetIteratorImpl().getRangeSize();
     }

    public int getRangeIndexOf(Row r) {
      return getDefaultRowSetIteratorImpl().getRangeIndexOf(r);
    }
    
    public int scrollRange(int numRows) {
        return getDefaultRowSetIteratorImpl().scrollRange(numRows);
    }
    
    public int getEstimatedRangePageCount() {
        return getDefaultRowSetIteratorImpl().getEstimatedRangePageCount();
    }
    
    public int scrollToRangePage(int rangePageNum) {
        return getDefaultRowSetIteratorImpl().scrollToRangePage(rangePageNum);
    }

    public int scrollRangeTo(Row referenceRow, int numRowsBefore) {
      return getDefaultRowSetIteratorImpl().scrollRangeTo(referenceRow,numRowsBefore);
    }
     
     public Row[] getFilteredRows(String attrName, Object attrValue) {
       return getDefaultRowSetIteratorImpl().getFilteredRows(attrName, attrValue);  
     }
    
    public Row[] getFilteredRowsInRange(String attrName, Object attrValue) {
      return getDefaultRowSetIteratorImpl().getFilteredRowsInRange(attrName,attrValue);    
    }
    
    public Row[] getAllRowsInRange() {
      return getDefaultRowSetIteratorImpl().getAllRowsInRange();
    }
    
    /**
     * Delegates to the default iterator.
     * @return array of rows in the next range
     */
    public Row[] getNextRangeSet() {
      return getDefaultRowSetIteratorImpl().getNextRangeSet();
    }
    
    /**
     * Delegates to the default iterator.
     * @return array of rows in the previous range
     */
    public Row[] getPreviousRangeSet() {
      return getDefaultRowSetIteratorImpl().getPreviousRangeSet();
    }

    /**
     * This method returns an enumerator for all Rows in current range
     * @return enumerator for all rows in current range.
     */
    public Enumeration enumerateRowsInRange() {
      return getDefaultRowSetIteratorImpl().enumerateRowsInRange();
    }

   // END RANGE

    public Row next() {
        return getDefaultRowSetIteratorImpl().next();
    }

    public Row previous() {
        return getDefaultRowSetIteratorImpl().previous();
    }

    public boolean hasNext() {
        return getDefaultRowSetIteratorImpl().hasNext();
    }    

    public boolean hasPrevious() {
        return getDefaultRowSetIteratorImpl().hasPrevious();
    }      
        
    public int getRowCount() {
        // A remote row count, taken under the sync lock so that it does not overlap other calls on
        // this view usage.
        synchronized(getSyncLock()) {
            return am.getRowCount(mId);
        }
    }

    public int getFetchedRowCount() {
      return getDefaultRowSetIteratorImpl().getFetchedRowCount();
    }

    public boolean isRangeAtBottom() {
        return getDefaultRowSetIteratorImpl().isRangeAtBottom();
    }
    
    public boolean isRangeAtTop() {
        return getDefaultRowSetIteratorImpl().isRangeAtTop();
    }
    
    public void insertRow(Row row) {
        getDefaultRowSetIteratorImpl().insertRow(row);
    }

    public void insertRowAtRangeIndex(int rangeLocalIndex, Row row) {
        getDefaultRowSetIteratorImpl().insertRowAtRangeIndex(rangeLocalIndex,
                                                             row);
    }


    public void removeCurrentRow() {
        getDefaultRowSetIteratorImpl().removeCurrentRow();
    }
    
    public void removeCurrentRowFromCollection() {    
        getDefaultRowSetIteratorImpl().removeCurrentRowFromCollection();
    }

    public Row removeCurrentRowAndRetain() {
        return getDefaultRowSetIteratorImpl().removeCurrentRowAndRetain();
    }
    
    public Row first() {
        return getDefaultRowSetIteratorImpl().first();
    }

    public Row last() {
        return getDefaultRowSetIteratorImpl().last();
    }

    public Row getCurrentRow() {
        return getDefaultRowSetIteratorImpl().getCurrentRow();
    }

    public int getCurrentRowIndex() {
        return getDefaultRowSetIteratorImpl().getCurrentRowIndex();
    }
    
    public int getCurrentRowSlot() {
        return getDefaultRowSetIteratorImpl().getCurrentRowSlot();
    }

    public Row getRow(Key k) {
        return getDefaultRowSetIteratorImpl().getRow(k);
    }

    public Row getRowAtRangeIndex(int rangeLocalIndex) {
        return getDefaultRowSetIteratorImpl().getRowAtRangeIndex(rangeLocalIndex);
    }

    public int getIterMode() {
      return getDefaultRowSetIteratorImpl().getIterMode();
    }

  public void setIterMode(int iterModeVal) {
    getDefaultRowSetIteratorImpl().setIterMode(iterModeVal);
  }

    public boolean isRowValidation() {
      return getDefaultRowSetIteratorImpl().isRowValidation();
    }

  public void setRowValidation(boolean rowValidate) {
    getDefaultRowSetIteratorImpl().setRowValidation(rowValidate);
  }

    public boolean setCurrentRow(Row currentRow) {
      return getDefaultRowSetIteratorImpl().setCurrentRow(currentRow); 
    }
    
    public boolean setCurrentRowAtRangeIndex(int newIndex) {
      return getDefaultRowSetIteratorImpl().setCurrentRowAtRangeIndex(newIndex);
    }
    
    public Row createAndInitRow(AttributeList list) {
      return getDefaultRowSetIteratorImpl().createAndInitRow(list);
    }
    
    public Row createRow() {
      return getDefaultRowSetIteratorImpl().createRow();
    }
    
    // Iterator coordination
    public Object getParent() {
      return mVO;
    }
    
    public ViewObject getViewObject() {
      return mVO;
    }
    
    ViewUsageImpl getViewObjectImpl() {
      return mVO;
    }

    public RowSetIterator createRowSetIterator(String name) {
      // A forward-only row set allows a single iterator: if one already exists, message 25011 is
      // thrown with this row set's name.
      if (mIsForwardOnly) {
        if (mRowSetIterators.size() > 0) {
          // forward only mode allows a single iterator
          throw new InvalidOperException(csMessageBundleClass == null ?
          csMessageBundleClass = classForName("oracle.jbo.CSMessageBundle") : csMessageBundleClass, 
          "25011",
            new Object[]{getName()});
        }
      }
      return am.createRowSetIterator(this, name);
    }

    public RowSetIterator[] getRowSetIterators() {
      // am is null once the row set has been cleared, so this throws error 112 instead of making a
      // remote call.
      if (am == null) {
        throw new InvalidObjAccessException(112,
                                            getName());
      }
      
      RowSetIterator[] entityImpls = am.getRowSetIterators(mId);
      RowSetIterator[] tgtEntities = null;
      if (entityImpls != null) {
        tgtEntities = new RowSetIterator[entityImpls.length];
        for (int i =0; i < entityImpls.length; i ++) {
          // A default iterator is replaced by its row set, so callers see the row set object
          // rather than its internal default iterator.
          if (((RowSetIteratorImpl)entityImpls[i]).isDefaultRSI()) {
            tgtEntities[i] = entityImpls[i].getRowSet();
          }
          else {
            tgtEntities[i] = entityImpls[i];
          }
        }
      }
      return tgtEntities;
    }
    
    public RowSetIterator findRowSetIterator(String name) {
      // In batch mode the name is matched against client-side iterators with equals; the first
      // match's public object is returned, or null if none matches.
      if (isBatchMode()) {
        for (int i =0; i < mRowSetIterators.size(); i ++) {
          RowSetIteratorImpl rsi = (RowSetIteratorImpl)mRowSetIterators.get(i);
          if (rsi.getName().equals(name)) {
            return rsi.getRowSetIterator();
          }
        }
        return null;
      }
      RowSetIterator rsi = am.findRowSetIterator(this, name);
      if (rsi == null) {
        return null;
      }
      // As in getRowSetIterators, a default iterator found on the server is returned as its row
      // set.
      return (((RowSetIteratorImpl)rsi).isDefaultRSI()) ? rsi.getRowSet() : rsi;
    }

    void addRowSetIterator(RowSetIterator rsi) {
      mRowSetIterators.add(rsi);
    }
    
    void removeRowSetIterator(RowSetIterator rsi) {
      if (mRowSetIterators.contains(rsi)) {
        // If the default iterator is removed, defaultIter is cleared so that the next
        // getDefaultRowSetIteratorImpl call creates a new one.
        if (rsi == defaultIter) {
          defaultIter = null;
        }
        mRowSetIterators.remove(rsi);
      }
    }
    
    public int getRowCountInRange() {
      return getDefaultRowSetIteratorImpl().getRowCountInRange();
    }

    public void reset() {
      getDefaultRowSetIteratorImpl().reset();
    }
    
    void resetEstimatedRowCount() {
      // -1 marks the estimate as unknown, so the next getEstimatedRowCount call recomputes it.
      mEstimatedRowCount = -1;
    }
    
    void adjustEstimatedRowCount(int rowsAdded) {
      // The default iterator may handle the adjustment itself; if it returns true, the row set's
      // own estimate is left unchanged.
      if (defaultIter != null && defaultIter.adjustEstimatedRowCount(rowsAdded)) {
        return;
      }
      // only change the estimate if it was calculated in the first place
      if (mEstimatedRowCount >= 0) {
        mEstimatedRowCount += rowsAdded;
        if (mEstimatedRowCount < 0) {
          mEstimatedRowCount = 0;
        }
      }
    }
  
    public long getEstimatedRowCount() {
      // Lookup order: the default iterator's estimate if it is 0 or more, then the cached value;
      // only when the cache is -1 and batch mode is off is the server asked, and the result
      // cached. In batch mode an unknown estimate is returned as -1.
      long estimatedRowCount= -1;
      if (defaultIter != null) {
        estimatedRowCount = defaultIter.getEstimatedRowCount();
        if (estimatedRowCount >= 0) {
          return estimatedRowCount;
        }
      }      
      if (mEstimatedRowCount == -1) {
        if ( !isBatchMode() ) {
          mEstimatedRowCount = am.getEstimatedRowCount(mId);
        }
      }
        return mEstimatedRowCount;
    }

    void setEstimatedRowCount(long erc) {
      mEstimatedRowCount = erc;
    }

    public RowSet[] getDetailRowSets() {
      return getDefaultRowSetIteratorImpl().getDetailRowSets();
    }

    public RowSet createDetailRowSet(String name, String viewUsageName) {
        return getDefaultRowSetIteratorImpl().createDetailRowSet(name, viewUsageName);   
    }

    public void setWhereClauseParams(Object[] params) {
      am.setWhereClauseParams(mId, params);
    }

    public void setWhereClauseParam(int index, Object value) {
      am.setWhereClauseParam(mId, index, value);
    }

    public Object[] getWhereClauseParams() {
      return am.getWhereClauseParams(mId);
    }

    public boolean isExecuted() {
      return mExecuted;
    }
    
    // Execute the query.
    public void executeQuery() {
      // Under the lock: iterators are reset, the view usage's criteria are synced, the query runs
      // remotely, and only then is the row set marked executed. If the remote call throws,
      // mExecuted keeps its old value.
      synchronized(getSyncLock()) {
        resetRowSet();
        mVO.syncCriteria();
        am.executeQuery(mId);
        mExecuted = true;
      }
    }         
    
    public Row[] findByKey(Key k ,int maxRows) {
      return getDefaultRowSetIteratorImpl().findByKey(k, maxRows);
    }
    /**
      * Creates a Key through the view object.
      *
      * @return the key.
      */
     public Key createKey(AttributeList attrs) {
      return mVO.createKey(attrs);
     }

    public Row[] findByEntity(int attributeIndex,int maxRange) {
      return getDefaultRowSetIteratorImpl().findByEntity(attributeIndex,maxRange);
    }

    public boolean isForwardOnly() {
      return mIsForwardOnly;
    }

    public byte getAccessMode() {
      return mAccessMode;
    }
    
    public final void setAccessMode(byte mode) {
        // Does nothing if the mode is unchanged. A change is refused (message 25011) when more
        // than one iterator exists. Otherwise the default iterator, which is created if needed,
        // has its cache marked stale before the server is told the new mode.
        if (mAccessMode != mode) {
          if (mRowSetIterators.size() > 1) {
            throw new InvalidOperException(csMessageBundleClass == null ?
            csMessageBundleClass = classForName("oracle.jbo.CSMessageBundle") : csMessageBundleClass, 
              "25011",
                  new Object[]{getName()});
            }
            mAccessMode = mode;
            // mark the default iterator's cache as stale
            getDefaultRowSetIteratorImpl().setCacheInSync(false);
            am.setAccessMode(mId, mAccessMode);
        }
    }

    public void setForwardOnly(boolean forwardOnly) {
      // Same guard as setAccessMode. Turning forward-only on also forces the default iterator's
      // range size to 1 through the internal setter and marks its cache stale before the server is
      // told. Turning it off leaves the range size unchanged.
      if (mIsForwardOnly != forwardOnly) {
        if (mRowSetIterators.size() > 1) {
          throw new InvalidOperException(csMessageBundleClass == null ?
          csMessageBundleClass = classForName("oracle.jbo.CSMessageBundle") : csMessageBundleClass, 
            "25011", new Object[]{getName()});
        }
        mIsForwardOnly = forwardOnly;
        if (mIsForwardOnly && (getRangeSize() != 1)) {
          // make sure the range size is 1
          getDefaultRowSetIteratorImpl().setRangeSizeInternal(1);
          // mark the default iterator's cache as stale
          getDefaultRowSetIteratorImpl().setCacheInSync(false);
        }
        am.setForwardOnly(mId, mIsForwardOnly);
      }
    }

    public boolean isAssociationConsistent() {
      return mIsAssociationConsistent;
    }

    public void setAssociationConsistent(boolean isAssociationConsistent) {
      // tmpMode is only ever CONSISTENT or INCONSISTENT, so the field update and remote call
      // happen exactly when tmpMode differs from mViewLinkMode. Example: with mViewLinkMode
      // DEFAULT (2), passing true gives 1, which differs, so the server is told and the mode
      // becomes 1; a second call with true then sends nothing.
      int tmpMode = (isAssociationConsistent) ? VIEWLINK_MODE_CONSISTENT :
        VIEWLINK_MODE_INCONSISTENT;
      if ( !((tmpMode == VIEWLINK_MODE_CONSISTENT) ||
             (tmpMode == VIEWLINK_MODE_INCONSISTENT)) ||
          (tmpMode != mViewLinkMode) ) {
        mIsAssociationConsistent = isAssociationConsistent;
        am.setAssociationConsistent(mId, mIsAssociationConsistent);
      }
      mViewLinkMode = tmpMode;
    }
    
    void clearClientCache() {
      // Clears the cached rows of each client iterator; nothing is sent to the server.
      for (int i = 0; i < mRowSetIterators.size(); i ++) {
        ((RowSetIteratorImpl)mRowSetIterators.get(i)).clearClientCache();
      }
    }
    
    protected void finalize() {
       Diagnostic.println("--## finlCLI RowSetImpl id="+mId+", name="+getName()+", obj="+this);
       // Tells the application module only if the row set was not already cleared; after
       // clearClientSide, am is null and nothing is sent.
       if (am != null) {
          am.objectFinalized(mId);
       }
        
    }

   
    ///////////// XML //////////////////

   /** 
     * Writes Rowset XML data to a node and returns it.  
     *
     * @param flags indicates what type of detail to include for each row in the document.
     * @return the rowset xml node.
     */
   public Node writeXML(long flags, HashMap nameSpaceMap) {
     // The row set XML is produced by the application module from the remote row set identified by
     // mId.
     return am.writeRowSetXMLWithMap(mId, flags, nameSpaceMap);
   }

   public Node writeXML(int mode, long flags) {
     return am.writeRowSetXML(mId, mode, flags);
   }

    /**
      * Reads the rowset data from the given element on the remote side.
      *
      * @param rowsetElem the element to read the data from.
      * @param mode value is the format that the node data came from.
      */
   public void readXML(Element rowsetElem, int mode) {
     am.readRowSetXML(mId, rowsetElem, mode);
   }

    /**
     * @param flags flags indicates what type of detail to include for each row in the document.
     **/
    public Node writeXML(long flags, HashMap param,XSLStylesheet styleSheet) {
        // Hands this row set, the flags and the stylesheet to JboXMLUtil, which produces the XML
        // and applies the stylesheet.
        return JboXMLUtil.writeAndProcessXML(this, flags, param, styleSheet);
    }
    
    public Node writeXML(int xmlDetailLevel, long flags, XSLStylesheet styleSheet) {
        return JboXMLUtil.writeAndProcessXML(this, xmlDetailLevel, flags,
                                          styleSheet);
    }

    public void readXML(Element element, int xmlVersion,
                        XSLStylesheet styleSheet) {
        JboXMLUtil.processAndReadXML(this, element, xmlVersion, styleSheet);
    }
    
    //////////////// LISTENERS/EVENTS //////////////////////
    
    /**
     * @param rre event
     */
    public void rangeRefreshed(RangeRefreshEvent rre) {
      // Only a reset refresh matters here: a navigation to the source's current row, with a null
      // previous row, is built and passed to the detail iterators with notifyListeners false, so
      // dependents re-sync without listener notifications.
      if (rre.isReset()) {
        RowSetIterator rsi = (RowSetIterator)rre.getSource();
        // fake a navigation so all dependent are updated accordingly
        masterNavigated(new NavigationEvent(rsi, rsi.getCurrentRow(), null), false);
      }
    }
    /**
     * Scroll, insert, delete and update events from a master need no work on this row set.
     */
    public void rangeScrolled(ScrollEvent event) {}
    public void rowInserted(InsertEvent e){}
    public void rowDeleted(DeleteEvent e){}
    public void rowUpdated(UpdateEvent updateEvent){}
    
    void masterRowHandleChanged(RowSetIterator rsi, Object oldRowHandle, Object newRowHandle) {
      // Only a detail row set with iterators forwards row-handle changes; each iterator updates
      // itself.
      if (mMasterRowSetIterators == null || mRowSetIterators == null) {
        return;
      }
      for (int i = 0; i < mRowSetIterators.size(); i ++) {

        ((RowSetIteratorImpl)mRowSetIterators.get(i)).masterRowHandleChanged(rsi, oldRowHandle,newRowHandle);
              }
    }

    void masterRowHandlesChanged(RowSetIterator rsi, Object[] oldRowHandles, Object[] newRowHandles, int count) {
      if (mMasterRowSetIterators == null || mRowSetIterators == null) {
        return;
      }
      for (int i = 0; i < mRowSetIterators.size(); i ++) {
        ((RowSetIteratorImpl)mRowSetIterators.get(i)).masterRowHandlesChanged(rsi, oldRowHandles,newRowHandles, count);
      }
    }
    
    void masterNavigated(NavigationEvent ne, boolean notifyListeners) {
      // A row set with no master iterators ignores navigation; otherwise each client iterator is
      // refreshed for the new master row.
      if (mMasterRowSetIterators == null || mRowSetIterators == null) {
        return;
      }
      // all children of a detail object must be refreshed
      for (int i = 0; i < mRowSetIterators.size(); i ++) {
        ((RowSetIteratorImpl)mRowSetIterators.get(i)).masterNavigated(ne, notifyListeners);
      }
    }
              
    public void navigated(NavigationEvent e) {
      // Called as a listener of a master iterator; unlike the reset path in rangeRefreshed,
      // listeners are notified as well.
      masterNavigated(e, true); // propagate to listeners as well
    }

    public String getFullName() {
      // Example: view object full name "Dept.EmpView" and row set name "Rs1" give
      // "Dept.EmpView.Rs1".
      StringBuffer buff = new StringBuffer(getViewObject().getFullName());
      buff.append('.').append(getName());
      return buff.toString();
    }

    public void findAndSetCurrentRowByKey(Key key, int mode) {
      // Without a default row set iterator there is no current row to set
      if (defaultIter != null) {
          getDefaultRowSetIteratorImpl().findAndSetCurrentRowByKey(key, mode);
      }
    }

    /**
     * View-link modes: -1 before init, which then stores the mode passed in;
     * setAssociationConsistent stores only 0 or 1.
     */
    final static public byte VIEWLINK_MODE_UNINITIALIZED = -1;
    final static public byte VIEWLINK_MODE_INCONSISTENT = 0;
    final static public byte VIEWLINK_MODE_CONSISTENT = 1;
    final static public byte VIEWLINK_MODE_DEFAULT= 2;

    /**
     * Access mode starts at 0; it changes only through setAccessMode, which also sends it to the
     * server.
     */
    byte mAccessMode = 0;
    boolean mExecuted;
    /**
     * Returned by isMaxFetchSizeExceeded; clearClientSide sets it back to false.
     */
    boolean mMaxFetchSizeExceeded;
    private boolean mIsForwardOnly;   
    /**
     * Remote id of this row set; it is the registry key in the application module and the first
     * argument of each remote call.
     */
    private int mId;

    /**
     * Default iterator, created on demand by getDefaultRowSetIteratorImpl and cleared by
     * removeRowSetIterator.
     */
    private RowSetIteratorImpl defaultIter;
    /**
     * Client-side iterators of this row set; forward-only and mode changes are limited by its
     * size.
     */
    private ArrayList mRowSetIterators = new ArrayList(4);
    private boolean mIsDefaultRS;    
    private boolean mIsNameGenerated;
    private boolean mIsAssociationConsistent;    
    private int mViewLinkMode = VIEWLINK_MODE_UNINITIALIZED;    
    
    /**
     * Cached estimated row count; -1 means unknown and makes getEstimatedRowCount look it up
     * again.
     */
    private long mEstimatedRowCount = -1;
    
    /**
     * Master iterators of a detail row set, or null; setMasterRowSetIterator replaces or appends
     * entries, and a null or empty array means this is not a detail.
     */
    private RowSetIterator[] mMasterRowSetIterators;

}
