/*
 * Client-side mirror of a remote row set iterator. It caches the rows of the current range as
 * RowImpl proxies in mAllRows, indexes them by server handle in mRowHandles, and keeps range
 * start, range size, current index and current slot locally. Navigation and range calls either
 * move inside that cache, when the sync mode is 2 or 5000 and the cache reaches far enough, or go
 * to the application module in rowSet.am under viewId. Server answers come back through updateRow,
 * updateRowEvent, updatePos and updateEvent, which rewrite the cache and fire listener events,
 * while local edits gathered in mChangedRows leave through getChanges. For detail row sets, each
 * master row or row filter gets its own DetailSet cache, and DetailSetStateStack swaps another
 * set's rows in while a message for it is applied, then swaps the current set back.
 */
package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.InvalidOperException;
import oracle.jbo.InvalidParamException;
import oracle.jbo.Key;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowNotAvailableException;
import oracle.jbo.RowNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.MasterRowHandles;
import oracle.jbo.common.RowSetIteratorHelper;
import oracle.jbo.common.SvcMsgDataRow;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseEvent;
import oracle.jbo.common.SvcMsgResponseNavig;
import oracle.jbo.common.SvcMsgResponseRowEvent;
import oracle.jbo.common.WeakHashtable;
import oracle.jbo.common.ws.WSRowSetIteratorMarshaller;
import oracle.svcmsg.DataRow;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.ResponseValues;

class RowSetIteratorImpl extends RowSetIteratorHelper 
       implements ClientComponentObject, RowSetIterator, RowSetListener, 
                  InternalListenerManager,  WSRowSetIteratorMarshaller
{
    /**
     * Owning row set; its am field is the application module every remote call goes through.
     * clearClientSide sets it to null, after which getParent and getRowSet return null and
     * getSyncMode reports 0.
     */
    RowSetImpl rowSet;
    /**
     * Remote id of this iterator. It is passed to every application module call, used when
     * registering and unregistering the iterator, and returned by getRemoteId.
     */
    int viewId;
    /**
     * True for the row set's default iterator. Events then name the row set, not this object, as
     * source, getRowSetIterator hands back the row set's iterator, and some inserts and deletes
     * adjust the row set's estimated row count.
     */
    private boolean     mIsDefaultRSI;
    private boolean     mIsNameGenerated;
    /**
     * Event source, fixed on first use by getExposedObject and not recomputed afterwards.
     */
    private RowSetIterator mExposedObject;

    /**
     * Whether mAllRows mirrors the server range. While false, getRowCountInRange asks the server,
     * navigation asks for a forced sync and several getters sync first. setCacheInSync(false) also
     * resets both range-edge flags to unknown.
     */
    private boolean cacheInSync;

 
    /**
     * Rows created or edited locally, each held once; getChanges turns every entry into a
     * SvcMsgDataRow for posting. Created lazily by setChanged.
     */
    private ArrayList mChangedRows;

    /**
     * Handles of rows removed on the client in batch mode while a server message is applied;
     * updateRow drops server updates for these rows, and finishedProcessingSvcMsg discards the
     * map.
     */
    private HashMap mRowsRemovedInCli;

    /**
     * Rows of the current range in order: position 0 is absolute row mFirstRowIndex. setDataRows
     * replaces the list object itself. After a backward scroll the front positions hold null until
     * the event's rows are applied.
     */
    private ArrayList mAllRows = new ArrayList(20);
    /**
     * Row proxies by server handle. It can hold rows outside the range too, such as rows created
     * locally or fetched by key; updates, getRangeIndexOf and localFindByKey look rows up here.
     */
    private WeakHashtable mRowHandles = new WeakHashtable(10);

    /**
     * Absolute range start as reported by the server, -1 while unknown; clearClientCache sets it
     * back to -1. resetCrack lowers positive values to 0 but leaves -1 untouched.
     */
    private int         mFirstRow = -1;

    /**
     * mFirstRow clamped to at least 0. Every conversion between absolute row indexes and positions
     * in mAllRows adds or subtracts this value.
     */
    private int mFirstRowIndex;

    /**
     * Range start before the latest scroll event, compared with the new start to see whether an
     * out-of-order scroll actually moved the range.
     */
    private int mPrevFirstRowIndex = -1;

    /**
     * Number of rows per range. setRangeSize never stores 0 or anything below -1; -1 removes the
     * upper bound wherever a position is checked against the range.
     */
    private int mRangeSize;

    /**
     * Value passed to the last setChanged call; resetIterator clears it.
     */
    private boolean mHasChanged;

    /**
     * Cached server answer for hasNext: -1 unknown, otherwise 0 or 1. resetCrack and
     * finalProcNavig put it back to -1 so the next hasNext asks again.
     */
    private int hasNext;

    /**
     * Same three states as hasNext and reset together with it.
     */
    private int hasPrevious;

    /**
     * Absolute index of the current position in the row set; resetCrack sets -1.
     */
    private int  mCurrRowIndex;

    /**
     * Slot code of the current position. It is 0 whenever a row is made current here, 2 after
     * resetCrack, 1 after the current row is removed, and 2 or 3 when local navigation runs off
     * the cached rows.
     */
    private int mCurrRowSlot = 2;

    /**
     * Row that was current before the latest change; navigation events report it as the old row.
     */
    private Row mPrevCurrentRow;

    // -1 = unknown, 0 = false, 1 = true
    private int mIsRangeAtBottom = -1;
    /**
     * Both edge flags are filled from server state in setDataRows and the event handlers, read
     * lazily by isRangeAtTop and isRangeAtBottom, and forced to -1 whenever the cache is marked
     * out of sync.
     */
    private int mIsRangeAtTop = -1;

    /**
     * Set only while getRow, createAndInitRow, findByKey or findByEntity wait on the server; while
     * set, updateRow collects rows of operation 2 into mRowsGotten.
     */
    private boolean needToReturnRows;
    /**
     * Rows handed back by the server during such a call; callers read the first entry or drain the
     * list through getRowsGotten.
     */
    private ArrayList mRowsGotten;
    /**
     * Row given to the latest insert until getChanges posts it. A non-null value makes the next
     * insert issue an application module sync first.
     */
    private Row mRowBeingInserted;
    /**
     * Range index passed to insertRowAtRangeIndex, -1 for insertRow; getChanges sends it as the
     * position of mRowBeingInserted and then resets it.
     */
    private int mInsertRowAtRangeIndex = -1;

    /**
     * When true, updateRow drops operation 5 entries and returns false for them;
     * resetForActivation clears it.
     */
    private boolean mSkipPiggyback;
    /**
     * Sequence id of the newest range-refresh event applied. A refresh event with a lower id only
     * repeats the refresh notification, and an iterator reset must be newer than this to take
     * effect.
     */
    private int mRangeRefreshedSeqId;
    /**
     * Sequence id of the latest scroll event applied; an older scroll that moved the range makes
     * the iterator resync with the server.
     */
    private int mRangeScrolledSeqId;
    
    /**
     * Handle for the next row created locally in batch mode. It starts at -1 and counts down, so
     * the first local row gets -1, the second -2, and none can collide with each other.
     */
    private int mLocalRowHandle = -1;

    /**
     * Rows removed locally in batch mode since the last getChanges. It travels in the iterator
     * state, and getRowsFromRange returns rows even for an empty range answer while it is
     * non-zero.
     */
    private int mNumRowsRemoved;

    /**
     * Internal listeners, usually detail row sets, notified alongside public listeners. The list
     * is null when empty, which the notify methods use as a quick exit.
     */
    private ArrayList mInternalListeners;

    /**
     * Detail-set caches keyed by MasterRowHandles and by Key of the row filter values.
     * setDetailSet creates both maps on first use and clearDetailSets drops them;
     * mCurrentDetailSet is the set whose rows are in mAllRows.
     */
    private HashMap mDetailSetsByRowHandle;
    private HashMap mDetailSetsByRowFilter;
    private DetailSet mCurrentDetailSet;

    /**
     * Method name reported in the InvalidParamException thrown by insertRowAtRangeIndex.
     */
    static final String MTH_insertRowAtRangeIndex = "ViewRowSetIteratorImpl.insertRowAtRangeIndex";


    /**
     * Asks the application module for the row set's default iterator and casts the result to this
     * client class.
     */
    static RowSetIteratorImpl createDefaultRowSetIterator(RowSetImpl rowSet) 
    {
        return (RowSetIteratorImpl)rowSet.am.getDefaultRowSetIterator(rowSet);
    }

    /**
     * rowSet is stored before init runs, because init needs it for the sync lock, the sync mode,
     * registration and the executed check.
     */
    RowSetIteratorImpl(RowSetImpl rowSet, int viewId, String name, 
                       int firstRow, int rangeSize,
                       int currRowIndex, int currRowSlot,
                       boolean isDefaultRSI, boolean isNameGenerated,
                       boolean isRangeAtBottom, boolean isRangeAtTop,
                       Object[] rowFilterValues, Object[] allRows)
    {
        this.rowSet = rowSet;
        init(viewId, false, name, firstRow, rangeSize, currRowIndex, currRowSlot,
             isDefaultRSI, isNameGenerated, isRangeAtBottom, isRangeAtTop,
             rowFilterValues, allRows);
    }

    public Object getParent()
    {
        return rowSet;
    }

    /**
     * Delegates to the row set, so this iterator locks the same object as its row set.
     */
    public final Object getSyncLock()
    {
        return rowSet.getSyncLock();
    }

    /**
     * Sync mode of the view object, or 0 once the iterator is closed and rowSet is null.
     * isBatchMode tests for mode 2; isBatchModeWork tests for 2 or 5000.
     */
    final int getSyncMode() {
        int syncMode;
        if (rowSet != null) {
            syncMode = rowSet.getViewObjectImpl().getSyncMode();
            return syncMode;
        } else {
            return 0;
        }
    }

    boolean isBatchMode() {
        return getSyncMode() == 2;
    }

    /**
     * Wider check than isBatchMode: it also accepts mode 5000, which getNextRangeSet and
     * getPreviousRangeSet set on the application module while they fetch.
     */
    boolean isBatchModeWork() 
    {
        int syncMode = getSyncMode();

        return (syncMode == 2
                || syncMode == 5000);
    }
    


    /**
     * Builds a proxy from one marshalled row, ties it to the given detail set, appends it to
     * mAllRows and indexes it by its handle. A null row adds nothing and yields null.
     */
    final RowImpl initRowFromRSIMarshal(DetailSet detailSet, SvcMsgDataRow row) {
        RowImpl r = null;
        if (row != null) {
            Object handle = row.getHandle();
            r = createRowProxy(1, row.getAttributes(), 
                               this, handle, row.getNewRowState(),
                               row.getAttributeUpdateableFlags(), 
                               row.getNumUnmarshalledAttrs(), row.getViewDefId());
            r.setDetailSet(detailSet);

            mAllRows.add(r);
            WeakHashtable rowHandles = getRowHandles();
            rowHandles.put(handle, r);
        }
        return r;
    }

    /**
     * Rebuilds the cached rows from marshalled state only when the range size changes; an
     * unchanged size returns at once, whatever allRows holds. The rows are built while the detail
     * set named by rowFilterValues is swapped in, and restore puts the current set back.
     */
    final void adjustRowSetIterator(
        int rangeSize, Object[] rowFilterValues, Object[] allRows) 
    {
        if (mRangeSize == rangeSize) {
            return;
        }
        
        mRangeSize = rangeSize;    

        if (allRows.length > 0) {
            DetailSetStateStack detailSetState =
                new DetailSetStateStack(rowFilterValues);

            // The old range is dropped before the marshalled rows are appended in their given
            // order.
            mAllRows.clear();
            for (int i = 0; i < allRows.length; i++) {
                initRowFromRSIMarshal(detailSetState.targetDtlSet, (SvcMsgDataRow) allRows[i]);
            }
            detailSetState.restore();
        }
    }

    
    /**
     * Shared by the constructor and re-initialization. It resets the crack, copies the marshalled
     * position and flags, registers the iterator on first init only, rebuilds mAllRows from
     * allRows and makes the row at mCurrRowIndex current if it lies among them. On re-init, new
     * rows are matched to old rows by key so detail row sets keyed by old handles can be re-keyed.
     */
    final void init(int viewId, boolean isReinit, String name, int firstRow, int rangeSize,
                    int currRowIndex, int currRowSlot,
                    boolean isDefaultRSI, boolean isNameGenerated,
                    boolean isRangeAtBottom, boolean isRangeAtTop,
                    Object[] rowFilterValues, Object[] allRows)
    {

        synchronized(getSyncLock()) {
            // Copied before resetIterator clears mAllRows, so re-init can still compare the old
            // rows' keys with the new ones.
            ArrayList oldRows = null;        
            if (isReinit) {
                oldRows = (ArrayList)mAllRows.clone();            
            }

            // Built before resetIterator so the current detail set is captured, and a different
            // target set swapped in, before the cache is emptied.
            DetailSetStateStack detailSetState = new DetailSetStateStack(rowFilterValues);
            resetIterator();

            setName(name);
            this.viewId = viewId;
            
            this.mFirstRow = firstRow;
            // A negative start is clamped for indexing: firstRow -1 gives index 0, firstRow 40
            // gives 40.
            this.mFirstRowIndex = mFirstRow < 0 ? 0 : mFirstRow;
            this.mRangeSize = rangeSize;

            this.mCurrRowIndex = currRowIndex;
            this.mCurrRowSlot = currRowSlot;

            this.mIsRangeAtBottom = isRangeAtBottom ? 1 : 0;
            this.mIsRangeAtTop = isRangeAtTop ? 1 : 0;

            this.mIsDefaultRSI = isDefaultRSI;
            this.mIsNameGenerated = isNameGenerated;

            // Registration and the default-iterator link happen once; a re-init keeps the existing
            // ones.
            if(!isReinit) {            
                rowSet.am.registerObject(this.viewId, this);
                rowSet.addRowSetIterator(this);
                if (mIsDefaultRSI) {
                    rowSet.setDefaultRowSetIteratorImpl(this);
                }
            }

            if( allRows.length > 0) {
              ArrayList oldRowKeys = null;
              int prevNumMatchingRows = 0;
              // Sized for the case that every new row matches an old row with a changed handle;
              // only the first prevNumMatchingRows slots get filled.
              Object[] notifyEventOldRowsHandles = new Object[allRows.length];  
              Object[] notifyEventNewRowsHandles = new Object[allRows.length];  
              for (int i = 0; i < allRows.length; i++) {
                RowImpl row = initRowFromRSIMarshal(detailSetState.targetDtlSet, (SvcMsgDataRow) allRows[i]);
                // on re-init, match new rows to old rows by key to pass on changed handles
                if (isReinit && oldRows != null) {
                    // Old keys are computed lazily, one per old row the first time the inner loop
                    // reaches it, and stay aligned with oldRows by index.
                    if (oldRowKeys == null) {
                        oldRowKeys = new ArrayList(oldRows.size());
                    }
                    Key newKey = row.getKey();
                    for (int j = 0; j < oldRows.size(); j++) {
                        RowImpl oldRow = (RowImpl)oldRows.get(j);
                        if (j >= oldRowKeys.size()) {
                            oldRowKeys.add(oldRow.getKey());
                        }
                        // A matched old row leaves both lists, so no second new row can match it
                        // and later searches get shorter.
                        if (newKey.equals(oldRowKeys.get(j))) {
                            oldRows.remove(j);
                            oldRowKeys.remove(j);
                            Object oldHandle = oldRow.getHandle();
                            Object newHandle = row.getHandle();
                            // Only real handle changes are recorded: old handle 7 and new handle
                            // 12 add a pair, equal handles add nothing.
                            if (oldHandle != null && newHandle != null && !oldHandle.equals(newHandle)) {
                                notifyEventOldRowsHandles[prevNumMatchingRows] = oldRow.getHandle();
                                notifyEventNewRowsHandles[prevNumMatchingRows] = row.getHandle();
                                prevNumMatchingRows++;
                            }
                            break;
                        }
                    }
                }
              }
              // Detail row sets listening here re-key their cached detail sets from the old master
              // handles to the new ones.
              if (prevNumMatchingRows > 0) {
                  notifyMasterRowHandlesChanged(notifyEventOldRowsHandles, 
                                                notifyEventNewRowsHandles, 
                                                prevNumMatchingRows);
              }

              // With a non-null filter in sync mode 2 or 5000 the rows are also filed as a detail
              // set; only the first init makes that set current.
              if(detailSetState.hasValidRowFilter) {
                  DetailSet detailSet = 
                      setDetailSet(mAllRows, 0, null, rowFilterValues,
                                   -1,
                                   this, getCliIteratorState());
                  if(!isReinit) {
                      mCurrentDetailSet = detailSet;
                  }
              }
              
              // The current row is restored only if its absolute index falls inside the marshalled
              // rows: first row 10, five rows and current index 12 select mAllRows position 2.
              if (mCurrRowIndex >= mFirstRowIndex && 
                  (mCurrRowIndex < mFirstRowIndex + allRows.length)) {
                  internalSetCurrRow((Row) mAllRows.get(mCurrRowIndex - mFirstRowIndex));
              }           
            }

            // Only re-init puts the previously current detail set back; the first init leaves the
            // rows just built in place.
            if(isReinit) {
                detailSetState.restore();
            }

            // The cache counts as in sync only once the row set has executed; before that, reads
            // still go to the server.
            if (rowSet.isExecuted()) {
                setCacheInSync(true);
            }
        }    
    }

    public final boolean isNameGenerated()
    {
        return mIsNameGenerated;
    }

    /**
     * Empties the cache and moves before the first row; marking the cache out of sync also resets
     * both range-edge flags, and the changed flag is cleared.
     */
    final void resetIterator()
    {
        mAllRows.clear();
        resetCrack();
        setCacheInSync(false);
        mHasChanged = false;
    }
    
    /**
     * Moves before the first row: no current or previous row, index -1, slot 2, hasNext and
     * hasPrevious unknown, and range start 0 unless it is still -1.
     */
    private final void resetCrack()
    {
        this.mCurrRowIndex = -1;
        this.hasNext = -1;
        this.hasPrevious = -1;
        internalSetCurrRow(null);
        mPrevCurrentRow = null;
        mCurrRowSlot = 2;
        if(mFirstRow > 0) {
            mFirstRow = 0;
        }
        mFirstRowIndex = 0;
    }


     /**
      * Replaces the cache with the given list, rebuilds the handle index from it and adjusts rows
      * older than the latest commit. With iterState, range start, edge flags and removed count
      * come from it; without, the range is flagged as both top and bottom. notify false restores
      * the saved current row, while notify true picks the first row only for a bounded range
      * starting past 0 and fires a range refresh.
      */
     final void setDataRows(ArrayList rows, int eventSeqId,
                            SvcMsgIteratorState iterState, boolean notify) 
     {
        resetCrack();

        mAllRows = rows;
        WeakHashtable rowHandles = getRowHandles();
        // The index is rebuilt from the new rows alone, so rows of the previous cache are no
        // longer found by handle.
        rowHandles.clear();
        if (rows != null) {
            final int commitSeqId = rowSet.am.getCommitSeq();            
            for (int i = 0; i < rows.size(); i ++) {
                RowImpl r = (RowImpl) rows.get(i);
                rowHandles.put(r.getHandle(), r);
                // Rows whose commit sequence is behind the application module's are brought up to
                // the latest commit.
                if(r.getCommitSeq() < commitSeqId) {
                    r.adjustAfterCommit();
                }
            }
        }
        setCacheInSync(true);

        mRangeRefreshedSeqId = eventSeqId;
          
        if(iterState != null) {
            mFirstRow = iterState.getRangeStart();
            mFirstRowIndex = mFirstRow < 0 ? 0 : mFirstRow;

            if(!notify) {
                mCurrRowIndex = iterState.getCurrentRowIndex();
                mCurrRowSlot = iterState.getCurrentRowSlot();
                internalSetCurrRow(iterState.getCurrentRow());
            } else if (mRangeSize != -1 && mFirstRow > 0
                       && mAllRows.size() > 0) {
                mCurrRowIndex = mFirstRowIndex;
                mCurrRowSlot = 0;
                internalSetCurrRow((Row) mAllRows.get(0));
            }

            mIsRangeAtBottom = iterState.isRangeAtBottom();
            mIsRangeAtTop = iterState.isRangeAtTop();
            mNumRowsRemoved = iterState.getRowsRemoved();
            
        } else {
            mIsRangeAtBottom = 1;
            mIsRangeAtTop = 1;
        }
	      
        if (notify) {
            // The reset flag is true only while the position is still before the first row, slot
            // 2.
            notifyRangeRefreshed(mFirstRowIndex, mCurrRowSlot == 2);
        }
    }

     /**
      * Clears the skip flag and both sequence ids so that any later refresh or scroll id counts as
      * newer, then resets every detail set registered by master handles.
      */
     final void resetForActivation() {
        mSkipPiggyback = false;
        mRangeRefreshedSeqId = 0;
        mRangeScrolledSeqId = 0;
        if (mDetailSetsByRowHandle != null) {
            Iterator iter = mDetailSetsByRowHandle.values().iterator();
            while (iter.hasNext()) {
                ((DetailSet)iter.next()).resetForActivation();
            }
        }
     }

     /**
      * Same commit check as setDataRows, but over every row known by handle rather than only the
      * range.
      */
     void adjustRowsAfterCommit() {
         Enumeration rowsEn = getRowHandles().elements();
         final int commitSeqId = rowSet.am.getCommitSeq();
         while (rowsEn.hasMoreElements()) {
             RowImpl r = (RowImpl) rowsEn.nextElement();
             if (r.getCommitSeq() < commitSeqId) {
                 r.adjustAfterCommit();
             }
         }
     }
  
     /**
      * Tears down the client side: rows become lazy and the cache is emptied, management listeners
      * get a close event, and the iterator leaves its row set. removeFromAm true also removes the
      * remote object; false only unregisters this client object. rowSet is nulled last because
      * each step before it still uses it.
      */
     void clearClientSide(boolean removeFromAm) 
     {
        clearClientCache();

        notifyIteratorClosed();
        rowSet.removeRowSetIterator(this);

        if(removeFromAm) {
            rowSet.am.removeAndUnregisterObject(viewId);
        }
        else {
            rowSet.am.unregisterObject(viewId, this);
        }
        rowSet = null;
     }


    
    public void closeRowSetIterator()
    {
        clearClientSide(true);
    }
    
    public RowSet getRowSet()
    {
        return rowSet != null ? rowSet.getRowSet() : null;
    }
    
    boolean isDefaultRSI() 
    {
        return mIsDefaultRSI;
    }

    /**
     * The default iterator hands back the row set's iterator; any other iterator returns itself.
     */
    public RowSetIterator getRowSetIterator() 
    {
        return mIsDefaultRSI ? rowSet.getRowSetIterator() : this;
    }
    
    
    /**
     * Returns an array copy of the listeners, or null when none are registered.
     */
    public Object[] getInternalListeners()
    {
        return mInternalListeners == null? null :
            mInternalListeners.toArray();
    }

    /**
     * A listener already present is not added again, so it is notified once per event.
     */
    public void addInternalListener(Object listener)
    {
        if (mInternalListeners == null) {
            mInternalListeners = new ArrayList(2);
        }
        if(!mInternalListeners.contains(listener))
            mInternalListeners.add(listener);
    }

    /**
     * The list is dropped once empty, keeping null as the single sign of no internal listeners.
     */
    public void removeInternalListener(Object listener)
    {
        if (mInternalListeners != null) {
            mInternalListeners.remove(listener);
            if (mInternalListeners.size() == 0) {
                mInternalListeners = null;
            }
        }
    }

    /**
     * Filter values of the current detail set, or null when no detail set is current.
     */
    public Object[] getRowFilterValues()
    {
        DetailSet detailSet = getCurrentDetailSet();
        return detailSet != null? detailSet.getRowFilterValues(): null;      
    }

    public void setRowFilterValues(Object[] rowFilterValues)
    {        
    }

    /**
     * Snapshot of the local position, sent to the server in sync mode 2 or 5000 and saved into
     * detail sets when they are swapped. Executed is reported false once rowSet is null.
     */
    public SvcMsgIteratorState getCliIteratorState()
    { 
        return new SvcMsgIteratorState(rowSet == null? false: rowSet.isExecuted(),
                                       mFirstRow, mRangeSize, mCurrRowIndex, 
                                       mCurrRowSlot, mCurrentRow, 
                                       mIsRangeAtBottom, mIsRangeAtTop, 
                                       mNumRowsRemoved);
    }

    public void prepareForBatchMode(SvcMsgIteratorState iterState,
                                    boolean removeChangedRows) 
    {

    }
    

    /**
     * Passes the call to each cached row in range order.
     */
    public void resolveAccessors() {
        Iterator iter = mAllRows.iterator();
        while (iter.hasNext()) {
            RowImpl row = (RowImpl)iter.next();
            row.resolveAccessors();
        }
    }


    /**
     * Sends a position phase with a row index or handle to the server and returns the absolute
     * index it answers with. In sync mode 2 or 5000 the request also carries the current detail
     * set's filter values and the local iterator state; otherwise both are null.
     */
    private final int syncIterWithMT(int phase, int rowHandleInt, boolean forceSync) {
        SvcMsgIteratorState state = null;
        getSyncMode();

        Object[] rowFilterValues  = null;

        if (isBatchModeWork()) {
            rowFilterValues = getRowFilterValues();
            state = getCliIteratorState();
        }

        int rowIndexInRange = rowSet.am.syncIterator(viewId,phase,rowHandleInt, forceSync, rowFilterValues, state);
        return rowIndexInRange;
    }


    /**
     * Core of navigation: rangeIndex is a position in the cache and the result an absolute index,
     * -1 for none. A not yet posted new row at the target is selected locally. Otherwise, in sync
     * mode 2 or 5000, a cached row is selected directly and a missing one is only accepted when
     * the cache reaches the requested edge; in other modes the server positions the iterator.
     * Phases 17 and 18 always go to the server, passing the slot.
     */
    private final int syncIterator(
        int phase, int rangeIndex, boolean selectCurrRow) {

    
        RowImpl currProxy = get(rangeIndex);
        boolean isBatchMode = isBatchModeWork();

        // For example, range start 20 and position 3 give absolute index 23; a negative position
        // stays -1.
        int retIndex = rangeIndex < 0 ? -1 : rangeIndex + mFirstRowIndex;

        if (currProxy != null && currProxy._getPostState() == RowImpl.PS_NEW) {
            Row oldProxy = mCurrentRow;
            mCurrRowIndex = retIndex;
            mPrevCurrentRow = mCurrentRow;
            internalSetCurrRow(currProxy);
            mCurrRowSlot = 0;
            notifyNavigationEvent((RowImpl) oldProxy, (RowImpl) mCurrentRow,
                                  false, true);
        } else {
            if (isBatchMode && phase != 17 && phase != 18) {
                if (currProxy == null) {
                    // navigate locally only when the cached range covers the requested direction
                    if (((mIsRangeAtBottom == 1 && mIsRangeAtTop  == 1)
                        || (phase == 11 && mIsRangeAtBottom == 1)
                        || (phase == 10 && mIsRangeAtTop == 1)
                        || (mRangeSize == -1)) && cacheInSync) {
                        // With slot 1 the current row was removed; having no row to land on then
                        // cannot be answered locally.
                        if (mCurrRowSlot == 1
                            && (rangeIndex < 0 || rangeIndex >= mAllRows.size())) {

                            throw new RowNotAvailableException(getName());
                        }
                        retIndex = -1;
                        rangeIndex = -1;
                        // Running off the cached rows leaves no index: phase 10 parks in slot 2,
                        // any other phase in slot 3.
                        mCurrRowSlot = phase == 10 ? 2 : 3;
                    } else {
                        // Outside the covered cases, only phase 9 with the range at the top or
                        // phase 12 with the range at the bottom may end on no row; anything else
                        // needs rows the cache lacks.
                        if ((phase != 9 || mIsRangeAtTop != 1)
                            && (phase != 12 || mIsRangeAtBottom != 1)
                            || !cacheInSync) {
                            throw new RowNotAvailableException(getName());
                        }
                        retIndex = -1;
                        rangeIndex = -1;
                        mCurrRowSlot = phase == 9 ? 2 : 3;
                    }
                } else {
                    mCurrRowSlot = 0;
                }
            } else { 
                // forceSync is requested whenever the cache is out of sync, so the server resends
                // its range.
                boolean needSync = !cacheInSync;

                if (phase != 17 && phase != 18) {
                    retIndex = syncIterWithMT(phase, rangeIndex, needSync);
                    // The server's absolute answer is turned back into a position, for example 23
                    // with range start 20 gives 3; a negative answer gives -1.
                    rangeIndex = retIndex < 0 ? -1 : retIndex - mFirstRowIndex;
                } else {
                    retIndex = syncIterWithMT(phase, mCurrRowSlot, needSync);
                }
            }

            // Outside batch modes the row is picked from the cache only when no row is current
            // yet; in batch modes it is always taken from the cache and listeners get a navigation
            // event.
            if (selectCurrRow && 
                (mCurrentRow == null || isBatchMode)) {
                mPrevCurrentRow = mCurrentRow;
                internalSetCurrRow(get(rangeIndex));
                if(mCurrentRow != null) {
                    mCurrRowSlot = 0;
                }
                if (isBatchMode) {
                    mCurrRowIndex = retIndex;
                    notifyNavigationEvent((RowImpl) mPrevCurrentRow, 
                                          (RowImpl) mCurrentRow, false, true);
                }
            }
        }
        
        return retIndex;
    }

    /**
     * Slots 0 and 2 step to the following index. Slots 1 and 3 retry the same index: after
     * removing the current row at index 5, the row that moved into index 5 is the next one.
     */
    public Row next() 
    {
        synchronized(getSyncLock()) {        
            int currRowIndex =
              (mCurrRowSlot == 0 || mCurrRowSlot == 2) 
                     ? mCurrRowIndex + 1 : mCurrRowIndex;
        
            syncIterator(11, currRowIndex - mFirstRowIndex, true);
            return mCurrentRow;
        }
    }

    /**
     * Forward-only row sets refuse. With no current index, only batch mode can start locally:
     * after the end with the range at bottom it targets the last cached row, before the start with
     * the range at top it targets row 0. With an index, slots 0, 1 and 3 step back one; slot 2
     * retries the same index.
     */
    public Row previous()
    {
        synchronized(getSyncLock()) {        
            if (rowSet.isForwardOnly()) {
                throw new InvalidOperException(CSMessageBundle.class,
                 "25011", new Object[]{rowSet.getName()});
            }
            int currRowIndex = -1;
            if (mCurrRowIndex < 0) {
                if (isBatchMode()) {
                    if(mCurrRowSlot == 3 && mIsRangeAtBottom == 1) {
                        currRowIndex = mAllRows.size() - 1;
                    } else if(mCurrRowSlot == 2 && mIsRangeAtTop == 1) {
                        currRowIndex = 0;
                    }
                }
            } else {
                currRowIndex =
                    (mCurrRowSlot != 0 && mCurrRowSlot != 3 && mCurrRowSlot != 1) 
                        ? mCurrRowIndex : mCurrRowIndex - 1;
            }

            syncIterator(10, currRowIndex - mFirstRowIndex, true);
            return mCurrentRow;
        }
    }

    
    public Row first() 
    {
        synchronized(getSyncLock()) {        
            // In mode 2 the first row is reachable only when the range is at the top; an unknown
            // flag is asked from the server first.
            if(isBatchMode() && !isRangeAtTop()) {
              throw new RowNotAvailableException(getName());
            }

            mCurrRowIndex = 0;
            // A forward-only row set cannot go back once its range has moved past row 0.
            if (rowSet.isForwardOnly() && mFirstRowIndex > 0) {
                throw new InvalidOperException(
                    CSMessageBundle.class,
                    "25011", 
                    new Object[]{rowSet.getName()});
            }
            syncIterator(9, mCurrRowIndex - mFirstRowIndex, true);
            return mCurrentRow;
        }
    }

    /**
     * Targets the last position of the range: range start 40 with ten rows gives position 9 and,
     * from slot 0 or 2, index 49 until the sync returns its own absolute index, which replaces it.
     */
    public Row last() 
    {
        synchronized(getSyncLock()) {        
            if(isBatchMode() && !isRangeAtBottom()) { 
              throw new RowNotAvailableException(getName());
            }
            
            int rowIndex = getRowCountInRange() - 1;
            if (mCurrRowSlot == 0 || mCurrRowSlot == 2) {
                mCurrRowIndex = mFirstRowIndex + rowIndex;
            }
            mCurrRowIndex = syncIterator(12, rowIndex, true);

            return mCurrentRow;
        }
    }    

    /**
     * Outside mode 2 the server resets the iterator with phase 19 and the cache is marked stale.
     * In mode 2 the crack is reset locally and, unless already before the first row, internal
     * listeners get a navigation event and management listeners a reset event.
     */
    public void reset() 
    {
        synchronized(getSyncLock()) {
            if(!isBatchMode()) {
               syncIterator(19, -1, false);
               setCacheInSync(false);
            } else {
                boolean postEvent = mCurrRowSlot != 2;
                resetCrack();
                if (postEvent) {
                    notifyNavigationEvent((RowImpl)mPrevCurrentRow, (RowImpl)mCurrentRow, true, true);
                    notifyIteratorReset();
                }
            }
        }
    }
        
    /**
     * Answered from the cache where possible: a next position inside mAllRows means true, and an
     * unbounded range that is in sync has nothing more. Past the cache, mode 2 answers from the
     * bottom flag or throws when it is unknown; other modes ask the server once and keep the
     * answer in hasNext until navigation resets it. In slot 1 at index 12 with range start 10,
     * position 2 is checked, since the removed row's index now holds the next row.
     */
    public boolean hasNext() 
    {
        synchronized(getSyncLock()) {        
        
            int nextRowIndex;
            if (mCurrRowSlot == 2) {
                nextRowIndex = 0;
            } else {
                if (mCurrRowSlot == 3) {
                    return false;
                }
                nextRowIndex = mCurrRowIndex - mFirstRowIndex + 1;
                if (mCurrRowSlot == 1) {
                    nextRowIndex--;
                }
            }
            if (nextRowIndex < mAllRows.size()) {
                return true;
            }
            if (getRangeSize() == -1 && cacheInSync) {
                return false;
            }
            if (hasNext < 0) {
                if(isBatchMode()) {
                    if ( mIsRangeAtBottom >= 0) {
                        return mIsRangeAtBottom == 0;
                    }
                    throw new RowNotAvailableException(getName());
                }
                hasNext = rowSet.am.hasMore(viewId, true) ? 1 : 0;
            }
            return hasNext == 1;        
        }
    }
    
    /**
     * Decided locally: any positive index has a previous row; at index 0 or below only slot 3 with
     * cached rows has one.
     */
    public boolean hasPrevious()
    {
        synchronized(getSyncLock()) {        
            if (rowSet.isForwardOnly()) {
                return false;
            }
            if (mCurrRowIndex <= 0) {
                return mCurrRowSlot == 3 
                       ? mAllRows.size() > 0 : false;
            }
            return true;
        }
    }

    /**
     * Outside mode 2, or while the flag is unknown, the server is asked and its answer cached; in
     * mode 2 a known flag is returned without a call.
     */
    public boolean isRangeAtBottom() 
    {
        synchronized(getSyncLock()) {
            if (!isBatchMode() || mIsRangeAtBottom < 0) {
                boolean b = rowSet.am.isRangeAt(viewId, true);
                mIsRangeAtBottom = b ? 1 : 0;
                return b;
            } else {
              return mIsRangeAtBottom == 1;
            }
        }
    }
    
    /**
     * Same rule as isRangeAtBottom, for the top edge.
     */
    public boolean isRangeAtTop() 
    {
        synchronized(getSyncLock()) {
            if (!isBatchMode() || mIsRangeAtTop < 0) {
                boolean b = rowSet.am.isRangeAt(viewId, false);
                mIsRangeAtTop = b ? 1 : 0;
                return b;
            }
            return mIsRangeAtTop == 1;
        }
    }

    public int getFetchedRowCount() {
        synchronized(getSyncLock()) {
            return rowSet.am.getFetchedRowCount(viewId);
        }
    }

    public int getRowCount()
    {
        return rowSet.getRowCount();
    }

    /**
     * Stores the size without normalizing it or telling the server.
     */
    void setRangeSizeInternal(int rangeSize)
    {
        mRangeSize = rangeSize;
    }

    /**
     * Normalizes the size: 0 becomes 1 and anything below -1 becomes -1, so -5 gives -1.
     * Forward-only row sets accept only sizes up to 1. A changed size is sent to the server, whose
     * returned range start is kept, unless a batch-type mode is bound to a working set; either way
     * the cache is marked stale.
     */
    public int setRangeSize(int rangeSize)
    {
        synchronized(getSyncLock()) {
            if (rowSet.isForwardOnly()) {
                if (rangeSize > 1) {
                   throw new InvalidOperException(
                      CSMessageBundle.class,
                      "25011", 
                      new Object[]{rowSet.getName()});
                }
            }
            if (rangeSize == 0) {
                rangeSize = 1; 
            } else if (rangeSize < -1) {
                    rangeSize = -1;
            }
            
            if(rangeSize != mRangeSize) { 
                setRangeSizeInternal(rangeSize);

                if(!isBatchModeWork() || !rowSet.am.isBoundToWorkingSet()) {
                    int firstRow = rowSet.am.setRangeSize(viewId, mRangeSize);
                    mFirstRow = firstRow;
                    mFirstRowIndex = firstRow;
                    if(mFirstRow < 0) {
                        mFirstRowIndex = 0;
                    }
                }
                setCacheInSync(false);
            }
            return mRangeSize;
        }
    }

    public int getRangeSize()
    {
        return mRangeSize;
    }

    
    /**
     * Asks the server while the cache is stale; otherwise counts the cached rows, including any
     * null slots.
     */
    public int getRowCountInRange()
    {
        synchronized(getSyncLock()) {
            if (!cacheInSync) {
                return rowSet.am.getRowCountInRange(viewId);
            }
            return mAllRows.size();
        }
    }
    
    public int getRangeStart()
    {
        synchronized(getSyncLock()) {
            return mFirstRow;
        }
    }


    /**
     * Turns the absolute start into an offset from the current one, so moving from 20 to 50
     * scrolls by 30. A stale cache is synced first so mFirstRowIndex is current. Returns mFirstRow
     * as it stands after the scroll call.
     */
    public int setRangeStart(int newRangeStart)
    {
        synchronized(getSyncLock()) {
            if(!cacheInSync) {
                syncIterator(20, -1, false);
            }
            scrollRange(newRangeStart - mFirstRowIndex);
            return mFirstRow;
        }
      }

    /**
     * Ceiling of the estimated row count over the range size: 95 rows at 10 per page give 10
     * pages. An unbounded range or a missing row set counts as one page.
     */
    public int getEstimatedRangePageCount()
    {
        RowSet rs = getRowSet();
        if(rs != null) {
            int i = getRangeSize();
            return i > 0 ? (int) Math.ceil((double)rs.getEstimatedRowCount()/i) : 1;
        }
        return 1;
    }

    /**
     * Pages count from 1: page 3 with size 10 starts at row 20, so from range start 5 it scrolls
     * by 15. Page 0 or below, or an unbounded range, returns 0 without scrolling.
     */
    public int scrollToRangePage(int rangePage)
    {
        int rangeSize = getRangeSize();
        return rangePage <= 0 || rangeSize < 1 ? 0 :
            scrollRange(rangeSize*(rangePage-1) - mFirstRowIndex);
    }
    
    /**
     * Backward offsets are refused for forward-only row sets. The call passes -1 where
     * scrollRangeTo passes a reference row's handle.
     */
    public int scrollRange(int rowOffset)
    {
        synchronized(getSyncLock()) {
            if (rowSet.isForwardOnly() && rowOffset < 0) {
                throw new InvalidOperException(
                    CSMessageBundle.class,
                    "25011",
                    new Object[]{rowSet.getName()});
            }
            return rowSet.am.scroll(viewId, rowOffset, -1); 
        }
    }
    
    /**
     * Any scroll relative to a reference row is refused for forward-only row sets, whatever the
     * offset.
     */
    public int scrollRangeTo(Row referenceRow, int rowOffset)
    {
        synchronized(getSyncLock()) {
            if (rowSet.isForwardOnly()) {
                throw new InvalidOperException(
                    CSMessageBundle.class,
                    "25011",
                    new Object[]{rowSet.getName()});
            }
            int referenceRowHandleInt = ((RowImpl)referenceRow).getHandleAsInt();
            return rowSet.am.scroll(viewId, rowOffset, referenceRowHandleInt); 
        }
    }

    /**
     * Scans the range by key, then checks the current row, which may lie outside the range. Rows
     * whose key is null are skipped.
     */
    private final Row findRowInCache(Key key) {
        Iterator iter = mAllRows.iterator();
        while (iter.hasNext()) {
            Row r = (Row) iter.next();
            Key key2 = ((RowImpl) r).getKey(); 
            if (key2 != null && key2.equals(key)) {
                return r;
            }
        }

        if (mCurrentRow != null) {
            Key currKey = ((RowImpl)mCurrentRow).getKey();
            if (currKey != null && currKey.equals(key)) {
                return mCurrentRow;
            }
        }
        return null;
    }

    /**
     * Tries the cache first. Otherwise the server is asked while needToReturnRows is set, and the
     * row arrives through updateRow operation 2 in mRowsGotten. Returns null when neither finds
     * it.
     */
    public  Row getRow(Key key)
    {
        synchronized(getSyncLock()) {        
            Row r = findRowInCache(key);
            if (r == null) {
                if (mRowsGotten == null) {
                    mRowsGotten = new ArrayList();
                }
                needToReturnRows = true;
                rowSet.am.getRow(viewId, key);
                needToReturnRows = false;
                if (!mRowsGotten.isEmpty()) {
                    r = (Row) mRowsGotten.get(0);
                    mRowsGotten.clear();
                }
            }
            return r;
        }
    }

    /**
     * A stale cache is synced first; positions outside the cache give null rather than an
     * exception.
     */
    public  Row getRowAtRangeIndex(int rowIndex)
    {
        synchronized(getSyncLock()) {
            if( !cacheInSync ) {
                syncIterator(20, -1, false);
            } 
            return get(rowIndex);
        }
    }

    Row getPreviousCurrentRowInternal() 
    {
        return mPrevCurrentRow;
    }

    Row getCurrentRowInternal() 
    {
        return mCurrentRow;
    }
    
    /**
     * Outside sync modes 2 and 5000, a stale cache is refreshed with phase 15 before the current
     * row is read.
     */
    public Row getCurrentRow() {
      synchronized(getSyncLock()) {
        if (!isBatchModeWork() && !cacheInSync) {
            syncIterator(15, -1, false);
        }
        return mCurrentRow;
      }
    }
    
    /**
     * The sync runs only after the row set executed, so an unexecuted set reports the local index
     * without a server call.
     */
    public int getCurrentRowIndex()
    {
        synchronized(getSyncLock()) {
          if(!cacheInSync && rowSet.mExecuted) { 
            syncIterator(20, -1, false);
          }
          return mCurrRowIndex;   
        }
    }

    public int getCurrentRowSlot()
    {
        synchronized(getSyncLock()) {
          if(!cacheInSync && rowSet.mExecuted) {
            syncIterator(20, -1, false);
          }
          return mCurrRowSlot;   
        }
    }

    public int getIterMode()
    { 
        synchronized(getSyncLock()) {
            return rowSet.am.getIterMode(viewId);
        }
    }
        
    public void setIterMode(int iterMode)
    {
        synchronized(getSyncLock()) {
            rowSet.am.setIterMode(viewId, iterMode); 
        }
    }

    public boolean isRowValidation() 
    { 
        synchronized(getSyncLock()) {
            return rowSet.am.isRowValidation(viewId);
        }
    }
        
    public void setRowValidation(boolean rowValidation)
    {
        synchronized(getSyncLock()) {
            rowSet.am.setRowValidation(viewId, rowValidation);
        }
    }

    private void internalSetCurrRow(Row currentRow) {
        mCurrentRow = currentRow;
    }

    /**
     * Rows of another iterator are rejected with false, and a row with the current row's handle
     * returns true without events. Handles are Integers here.
     */
    public boolean setCurrentRow(Row newCurrRow) 
    {
        synchronized(getSyncLock()) {        
            RowImpl rowImpl = (RowImpl)newCurrRow;
            
            if (!rowImpl.belongsTo(this)) { 
                return false;
            }

            Integer handleInt = (Integer) rowImpl.getHandle();
            
            if (mCurrentRow != null
                && handleInt.equals(((RowImpl)mCurrentRow).getHandle())) {
                return true;
            }
            // A cached row is positioned by range index; only rows outside the range need the
            // handle-based server call with phase 14, and a negative answer or
            // RowNotFoundException gives false.
            int rowIndex = mAllRows.indexOf(newCurrRow);
            if (rowIndex >= 0) {
                return setCurrentRowAtRangeIndex(rowIndex);
            } 
            

            try {
                int result = syncIterWithMT(14, handleInt.intValue(), !cacheInSync);
                if(result < 0 ) {
                    return false;
                }
                internalSetCurrRow(newCurrRow);                
                return true;
            } catch (RowNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * The position must lie in [0, range size) unless the range is unbounded, so size 10 rejects
     * 10. Success means syncIterator produced a non-negative absolute index.
     */
    public boolean setCurrentRowAtRangeIndex(int rowIndex) {
        synchronized(getSyncLock()) {        
            if (rowIndex < 0 ||
                (mRangeSize != -1 && rowIndex >= mRangeSize)) {
                return false;
            }

            return syncIterator(13, rowIndex, true) >= 0;
        }
    }

    public Row createRow() 
    {   
        return createAndInitRow(null);
    }

    /**
     * In mode 2 the row is built locally with no server call: attributes whose updateable flag is
     * non-zero become updatable, the row gets the next negative local handle and is queued as
     * changed so getChanges posts it. Otherwise the server creates the row and returns it through
     * mRowsGotten; null when nothing arrives.
     */
    public Row createAndInitRow(AttributeList prototypeList) 
    {
        synchronized(getSyncLock()) {
            Row row = null;
            if(isBatchMode()) {
                AttributeDef[] attrDefs = rowSet.getViewObjectImpl().getAttributeDefs();
                BitSet updatableSet = new BitSet(attrDefs.length);
                for(int i = 0; i < attrDefs.length; i++) {
                    if(attrDefs[i].getUpdateableFlag() != 0) {
                        updatableSet.set(i);
                    }
                }
                // batch mode rows get a local negative handle until posted
                row = createRowProxy(-1, null, this, new Integer(mLocalRowHandle), (byte) 0, updatableSet, 0, -1);
                // The new row is known by handle but is not placed in mAllRows until it is
                // inserted.
                WeakHashtable rowHandles = getRowHandles();
                rowHandles.put(((RowImpl)row).getHandle(), row);
                setChanged((RowImpl)row, true);
                mLocalRowHandle--;
            } else {
                if (mRowsGotten == null) {
                    mRowsGotten = new ArrayList();
                }
                needToReturnRows = true;
                rowSet.am.createAndInitRow(viewId, prototypeList);
                needToReturnRows = false;
                if (!mRowsGotten.isEmpty()) {
                    row = (Row) mRowsGotten.get(0);
                    WeakHashtable rowHandles = getRowHandles();
                    rowHandles.put(((RowImpl)row).getHandle(), row);
                    mRowsGotten.clear();
                }
            }
            return row;
        }    
    }


    /**
     * rowIndex is absolute. A row landing inside the range is inserted at its position, unless it
     * already exists and is already cached; an overfull list is cut back to the range size and the
     * at-bottom flag cleared. Only new rows fire an insert event and, for the default iterator,
     * raise the estimated count. Range start 10, size 5, five rows: inserting at 12 puts the row
     * at position 2 and trims back to five.
     */
    private final void finalProcInsertRow(int rowIndex, RowImpl newProxy, boolean exists) 
    {
        int realRowIndex = rowIndex - mFirstRowIndex;        
        int oldCollSize = mAllRows.size();

        boolean add = false; 
        
        if(mRangeSize == -1 || 
           ((realRowIndex >= 0) && (realRowIndex < mRangeSize)) ) 
        {
            add = true;
            if(exists && realRowIndex < oldCollSize) {
                add = !mAllRows.contains(newProxy);
            }
            if(add) {
                mAllRows.add(realRowIndex, newProxy);
                getRowHandles().put(newProxy.getHandle(), newProxy);
            }
            if ((mRangeSize != -1 && mAllRows.size() > mRangeSize)) {
                JboEnvUtil.setSizeInArrayList(mAllRows, mRangeSize);
                if(mIsRangeAtBottom == 1) {
                    mIsRangeAtBottom = 0;
                }
            }
        }
        if(!exists) {
           if(mIsDefaultRSI) {
              rowSet.adjustEstimatedRowCount(1);
           }
           notifyRowInserted(newProxy, rowIndex, oldCollSize); 
        }
    }


    /**
     * Applies a navigation result. newRowIndex is the position in the range and rowIndexAbs the
     * absolute index, used when the position is negative. A position past the cached rows leaves
     * no current row. A negative position keeps the current row only in slot 0, and the event then
     * reports mPrevCurrentRow as the old row.
     */
    private final void finalProcNavig(int rowIndexAbs, int newRowIndex)
    {
        RowImpl oldProxy = (RowImpl) mCurrentRow;
        if (newRowIndex >= 0) {
            // For example, range start 20 and position 3 give absolute index 23.
            mCurrRowIndex = (mFirstRowIndex + newRowIndex);
            if (newRowIndex < mAllRows.size()) {
                internalSetCurrRow((RowImpl) mAllRows.get(newRowIndex));
            } else {
                internalSetCurrRow(null);
            }
            hasNext = -1;
            hasPrevious = -1;
        } else {
            mCurrRowIndex = rowIndexAbs;
            if (mCurrRowSlot != 0) {
                internalSetCurrRow(null);
            } else {
              oldProxy = (RowImpl) mPrevCurrentRow;
              hasNext = -1;
              hasPrevious = -1;                
            }
        }
        mPrevCurrentRow = oldProxy;
        notifyNavigationEvent(oldProxy, (RowImpl) mCurrentRow, false , true);
    }


    /**
     * Attaches the proxy to this iterator. In mode 2 it is inserted locally at absolute rowIndex,
     * negative values becoming 0, and insertRow also makes it current; other modes sync and leave
     * placement to the server. A row taken from another iterator has its earlier post state set
     * back on that iterator afterwards.
     */
    private final void insertRowInternal(int rowIndex, RowImpl newProxy, boolean isNavigate) 
    {    
        int rowPostState = newProxy._getPostState();

        RowSetIterator otherRowSetIteratorImpl = newProxy.getRowSetIterator();
        // _add runs for every row; the handle index is updated only when it returns true and the
        // row already belonged to this iterator.
        if (newProxy._add(this) &&
            otherRowSetIteratorImpl == this)
        {
            WeakHashtable rowHandles = getRowHandles();
            rowHandles.put(newProxy.getHandle(), newProxy);
        }
        
        // Stays set until getChanges posts the row, which marks an insert as pending.
        mRowBeingInserted = newProxy;

        if (isBatchMode()) {
            if (rowIndex < 0) {
                rowIndex = 0;
            }

            finalProcInsertRow(rowIndex, newProxy, false);
            
            newProxy.setRowIndex(rowIndex);
            if (isNavigate) {
              mCurrRowSlot = 0;
              // A row landing before the cached range cannot be found by position in
              // finalProcNavig, so it is made current here first and slot 0 keeps it.
              if (rowIndex - mFirstRowIndex < 0) {
                internalSetCurrRow(newProxy);
              }
              finalProcNavig(rowIndex , rowIndex - mFirstRowIndex);
            }
        } else {
            rowSet.am.sync(); 
        }
        
        if ( otherRowSetIteratorImpl != this)
        {
            newProxy._setState(rowPostState, (RowSetIteratorImpl)otherRowSetIteratorImpl);
        }
    }    

    public void insertRow(Row newProxy)
    {
        synchronized(getSyncLock()) {        
            // Outside mode 2 a sync is issued while an earlier insert is pending; if the marker is
            // still set afterwards an assertion is raised.
            if(!isBatchMode()) {
                if(mRowBeingInserted != null) { 
                    rowSet.am.sync();
                }
                if(mRowBeingInserted != null) {
                    Diagnostic.ASSERT(false, "mRowBeingInserted != null in insertRow");
                }
            }
            mInsertRowAtRangeIndex = -1;
            // The row is inserted at the current absolute index and becomes current.
            insertRowInternal(mCurrRowIndex, (RowImpl) newProxy, true);
        }
    }
    
    /**
     * Negative positions are rejected; the position is made absolute with mFirstRowIndex and the
     * current row does not move.
     */
    public void insertRowAtRangeIndex(int rangeIndex, 
                                      Row newProxy)
    {
        synchronized(getSyncLock()) {        
            if(rangeIndex < 0) {
                throw new InvalidParamException(MTH_insertRowAtRangeIndex, 
                                                "rangeIndex" , new Integer(rangeIndex), 
                                                "index outside range");
            }
            if(mRowBeingInserted != null) {
                rowSet.am.sync(); 
            }
            if(mRowBeingInserted != null) { 
                Diagnostic.ASSERT(mRowBeingInserted == null, 
                                  "mRowBeingInserted != null in insertRowAtRangeIndex");
            }
            
            mInsertRowAtRangeIndex = rangeIndex;
            insertRowInternal(rangeIndex + mFirstRowIndex, (RowImpl) newProxy, 
                              false );
        }
    }

    /**
     * rowIndex is absolute. New rows, or any row in mode 2, are removed from the cache here:
     * outside mode 2 the server is told, in mode 2 the row is removed locally, keeps its index and
     * range start for posting, and if current leaves slot 1. Other rows go through _remove and, if
     * it reports true, a sync. In mode 2, range start 10, removing absolute 12 drops position 2
     * and a current index 15 becomes 14.
     */
    private final Object remove(RowImpl rowImpl, int rowIndex, int mode) 
    {    
        ApplicationModuleImpl am = rowSet.am;
        boolean isBatchMode = isBatchMode();
        if(rowImpl._getPostState() == RowImpl.PS_NEW || 
           isBatchMode) {
            int realRowIndex = rowIndex;
            // Taken before anything is removed so the delete event carries both the old and the
            // new count.
            int oldCollSize = getRowCountInRange();
            if(!isBatchMode) {
                am.removeRow(viewId, rowImpl, mode);
            } else {
                rowImpl._remove(mode);
                rowImpl.setRowIndex(realRowIndex);
                rowImpl.setRangeStart(mFirstRowIndex);
                if (rowImpl == mCurrentRow) {
                    mCurrRowSlot = 1; 
                    internalSetCurrRow(null);
                }
                ++mNumRowsRemoved;
            }

            if(mRangeSize == -1 || 
               ((rowIndex >= mFirstRowIndex) && (rowIndex < mFirstRowIndex + mRangeSize))) 
            {
                mAllRows.remove(rowIndex - mFirstRowIndex);
            }
            if(isBatchMode) {
              if (mCurrRowIndex > rowIndex) {
                  --mCurrRowIndex;
              }
              if (mFirstRow >= 0 && rowIndex < mFirstRow) {
                  --mFirstRow;
              }
              if (mFirstRowIndex >= 0 && rowIndex < mFirstRowIndex) {
                  --mFirstRowIndex;
              }
            }
            rowSet.adjustEstimatedRowCount(-1);
            notifyRowDeleted(rowImpl, rowIndex, oldCollSize, mAllRows.size(),
                             mode == RowImpl.REMOVE_FROM_TABLE);
        } else if (rowImpl._remove(mode)) {
            am.sync(); 
        }
        return rowImpl;
    }
    
    /**
     * Throws RowNotFoundException when there is no current row to remove.
     */
    void doRemoveCurrentRow(int mode) 
    {
        synchronized(getSyncLock()) {        
            if (mCurrentRow == null) {
                throw new RowNotFoundException(this);
            }
            remove((RowImpl)mCurrentRow, mCurrRowIndex, mode);
        }
    }
    
    public void removeCurrentRow() 
    {
        synchronized(getSyncLock()) {        
            doRemoveCurrentRow(RowImpl.REMOVE_FROM_TABLE);
        }
    }

    public void removeCurrentRowFromCollection() 
    {
        synchronized(getSyncLock()) {        
            doRemoveCurrentRow(RowImpl.REMOVE_FROM_COLLECTION);
        }
    }
    
    public Row removeCurrentRowAndRetain() 
    {    
        synchronized(getSyncLock()) {        
            // Read before removal because removing the current row in mode 2 clears mCurrentRow.
            Row rowImpl = getCurrentRow();
            doRemoveCurrentRow(RowImpl.REMOVE_AND_RETAIN);
            return rowImpl;
        }
    }

    /**
     * Resolves the argument to the proxy registered under its handle, so another proxy object for
     * the same handle still finds its position. Returns -1 for null, an unknown handle or a row
     * outside the range.
     */
    public int getRangeIndexOf(Row row) 
    {    
        synchronized(getSyncLock()) {        
            if (row != null) {
                WeakHashtable rowHandles = getRowHandles();
                row = (Row) rowHandles.get(((RowImpl)row).getHandle());
                if (row == null) {
                    return -1;
                }
                return mAllRows.indexOf(row);
            }
            return -1;
        }
    }

    /**
     * Syncs a stale cache, then enumerates an array of the range taken when the enumeration is
     * created; later cache changes do not show up in it.
     */
    public Enumeration enumerateRowsInRange() 
    {
        synchronized(getSyncLock()) {        
            if (!cacheInSync) {
                syncIterator(20, -1, false);
            }
                
            return new Enumeration() {
                Row rows[] = getAllRowsInRange();
                int count = 0;
                
                public boolean hasMoreElements() 
                {
                    return count < rows.length;
                }
                
                public Object nextElement() 
                {
                    synchronized(getSyncLock()) {
                        if (count < rows.length){
                            return rows[count++];
                        }
                        throw new NoSuchElementException("Row enumeration");
                    }
                }
            };
        }
    }

    /**
     * Bounds-checked access: positions outside the cache give null.
     */
    private final RowImpl get(int index) 
    {
        if(index >= 0 && index < mAllRows.size()) {
            return (RowImpl) mAllRows.get(index);
        }
        return null;
    }
   
    /**
     * Optionally syncs with the given phase first. For 17 and 18 an empty answer marks the bottom
     * or top as reached and returns an empty array unless rows were removed locally since the last
     * post; a non-empty 18 answer clears the at-bottom flag. The result holds getRowCountInRange
     * rows in range order.
     */
    private Row[] getRowsFromRange(int syncPhase, boolean tryForSync) 
    {
        synchronized(getSyncLock()) {        
            if (tryForSync) {
                int prevNumRowsRemoved = mNumRowsRemoved;
                int syncRangeSize = syncIterator(syncPhase, -1, false);
                if (syncPhase == 17) {
                    if (syncRangeSize == 0) {
                        mIsRangeAtBottom = 1;
                        if(prevNumRowsRemoved == 0) {
                            return new Row[0];
                        }
                    }
                } else if (syncPhase == 18) {
                    if (syncRangeSize == 0) {
                        mIsRangeAtTop = 1;
                        if(prevNumRowsRemoved == 0) {
                            return new Row[0];
                        }
                    } else {
                        mIsRangeAtBottom = 0;
                    }
                }
            }
            // When the cache holds more rows than the count, only the first ones are copied: count
            // 5 with seven cached rows copies positions 0 to 4.
            Row r[] = new Row[getRowCountInRange()];
            if(mAllRows.size() > r.length) {
                for(int i = 0; i < r.length; i++) {
                    r[i] = (Row) mAllRows.get(i);
                }
                return r;
            }
            r = (Row[]) mAllRows.toArray(r);
            return r;
        }
    }
    
    public Row[] getFilteredRows(String attribName, Object value)
    {
        return getFilteredRows(this, attribName, value);
    }

 
    public Row[] getFilteredRowsInRange(String attribName, Object value) 
    {
        return getFilteredRowsInRange(this, attribName, value);
    }
  
    /**
     * In mode 2 an empty range that is not at the bottom cannot be served locally, so it throws.
     */
    public Row[] getAllRowsInRange() {
      boolean hitDB = !cacheInSync; 
      Row[] rows = getRowsFromRange(20, hitDB);
      if(isBatchMode()) {
        if(rows != null && rows.length == 0 && !isRangeAtBottom()) {
          throw new RowNotAvailableException(getName());
        }
      }
      return rows;
    }

    /**
     * Switches the application module to sync mode 5000 for the fetch and restores the previous
     * mode in finally, even when the fetch throws.
     */
    public Row[] getNextRangeSet() 
    {
        int syncMode = getSyncMode();  
        try {
          this.rowSet.am.setSyncMode(5000);
          return getRowsFromRange(17, true);
        } finally {
          this.rowSet.am.setSyncMode(syncMode);        
        }
    }

    /**
     * Same temporary switch to mode 5000 as getNextRangeSet, for the range before the current one.
     */
    public Row[] getPreviousRangeSet() 
    {
        int syncMode = getSyncMode();
        try {
          this.rowSet.am.setSyncMode(5000);
          return getRowsFromRange(18, true);
        } finally {
          this.rowSet.am.setSyncMode(syncMode);        
        }
    }

    /**
     * Clamps count to the rows available from offset: ten rows, offset 8, count 5 give two rows;
     * an offset past the end gives an empty array.
     */
    final Row[] getRows(int offset, int count)
    {
        if (!cacheInSync) {
            syncIterator(20, -1, false);
        }
            
        if ((count + offset) > getRowCountInRange()) {
            count = getRowCountInRange() - offset;
            if (count < 0) {
                count = 0;
            }
        }
        
        Row[] aRows = new Row[count];
        if (offset == 0 && aRows.length == getRowCountInRange()) {
            aRows = (Row[]) mAllRows.toArray(aRows);
        } else {
            for(int i = 0; i < aRows.length; i++) {
                aRows[i] = (Row) mAllRows.get(i + offset);
            }
        }
        return aRows;
    }

    final void validateRow(Row rowToValidate) 
    {
        rowSet.am.validateRow(viewId, (RowImpl)rowToValidate);
    }

    final void refreshRow(Row rowToRefresh, int bindAndExec) 
    {
        rowSet.am.refreshRow(viewId, (RowImpl)rowToRefresh, bindAndExec);
    }
    
    final void lockRow(Row rowToLock) 
    {
        rowSet.am.lockRow(viewId, (RowImpl)rowToLock);
    }

    /**
     * The current row is removed at its own absolute index, a cached row at its position plus the
     * range start, and a row outside the range directly on the server.
     */
    final void removeRow(RowImpl rowToRemove,int mode) {
        if(rowToRemove == mCurrentRow) {
              remove((RowImpl)mCurrentRow, mCurrRowIndex, mode);
        } else {
            int rowIndex = getRangeIndexOf(rowToRemove);
            if (rowIndex >= 0) {
                remove(rowToRemove, rowIndex + mFirstRowIndex, mode);
            } else  {
                rowSet.am.removeRow(viewId, rowToRemove,mode);
            }
        }    
    }      

    /**
     * In mode 2 the internal listeners stand in for the detail row sets, each cast to RowSet;
     * other modes ask the server. Returns null when there are none.
     */
    public RowSet[] getDetailRowSets() 
    {
        synchronized(getSyncLock()) {
            Object[] detailRowSets = null;    
            if(isBatchMode()) {
                detailRowSets = getInternalListeners();
            } else {
                detailRowSets = rowSet.am.getDetailRowSets(viewId);
            }
            RowSet[] rowSetArray = null;
            if (detailRowSets != null) {
                rowSetArray = new RowSet[detailRowSets.length];
                for(int i = 0; i < detailRowSets.length; i++) {
                    rowSetArray[i] = ((RowSet)detailRowSets[i]).getRowSet();
                }    
            }
            return rowSetArray;
        }
    }

    public RowSet createDetailRowSet(String newRowSetName, String newDefName) 
    {
        synchronized(getSyncLock()) {
            return rowSet.am.createDetailRowSet(viewId, newRowSetName, newDefName).getRowSet();
        }
    }

    public void rangeRefreshed(RangeRefreshEvent e)
    {
    }

    public void rangeScrolled(ScrollEvent e)
    {
    }

    public void rowDeleted(DeleteEvent e)
    {
    }

    public void rowInserted(InsertEvent e)
    {
    }

    public void rowUpdated(UpdateEvent e)
    {
    }

    public void navigated(NavigationEvent e)
    {
    }

  private final RowSetIterator getExposedObject()
  {
    if (mExposedObject == null) {
      mExposedObject = (mIsDefaultRSI) ? getRowSet() : this;
    }
    return mExposedObject;
  }


    /**
     * Skipped when nobody listens. The event carries an array copy of the cached rows and their
     * count; internal listeners get it before public ones.
     */
    final void notifyRangeRefreshed(int firstRowIndex, boolean reset)
    {
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        Row[] rows = (Row[]) mAllRows.toArray(new Row[mAllRows.size()]);
        RangeRefreshEvent e = new RangeRefreshEvent(
            getExposedObject(), firstRowIndex, rows.length, rows, reset);
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                ((RowSetListener )mInternalListeners.get(i)).rangeRefreshed(e);
            }
        }
        fireRangeRefreshed(e);
    }


    /**
     * Built only when management listeners exist; event code 0 here, 1 for a close.
     */
    final void notifyIteratorReset()
    {
        if(!hasManagementListeners()) { 
          return; 
        }
        RowSetManagementEvent evt = new RowSetManagementEvent(
                                        getExposedObject(), 
                                        0);
        fireMgmtIteratorReset(evt);
    }
    
    final void notifyIteratorClosed() 
    {
        if(!hasManagementListeners()) { 
           return; 
        }
        RowSetManagementEvent evt = new RowSetManagementEvent(
                                        getExposedObject(), 1);
        fireMgmtIteratorClosed(evt);
    }
    
    final void notifyRangeScrolled(int oldFirstRowIndex)
    {
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        ScrollEvent e = 
            new ScrollEvent(getExposedObject(), oldFirstRowIndex);
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                ((RowSetListener )mInternalListeners.get(i)).rangeScrolled(e);
            }
        }
        fireRangeScrolled(e);
    }

    /**
     * onlyInternal suppresses public listeners. Each internal listener is cast to RowSetImpl and
     * told through masterNavigated, which lets a detail row set load the detail cache of the new
     * master row; updMasterColl is passed on.
     */
    final void notifyNavigationEvent(RowImpl oldRowProxy, RowImpl newRowProxy, 
                                     boolean onlyInternal, boolean updMasterColl)
    {
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        if (onlyInternal && mInternalListeners == null) {
            return;
        }

        NavigationEvent nav = 
            new NavigationEvent(getExposedObject(), oldRowProxy, newRowProxy);

        if(!onlyInternal) {
            fireNavigationEvent(nav);
        }
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                RowSetImpl internalListener = (RowSetImpl) mInternalListeners.get(i);
                internalListener.masterNavigated(nav, updMasterColl);
            }
        }
    }
  
    /**
     * An insert makes the range start known: -1 becomes 0 even when nobody listens.
     */
    final void notifyRowInserted(RowImpl newRowProxy, int rowIndex, int oldRowCount)
    {
        if(mFirstRow < 0) {
           mFirstRow = 0;
           mFirstRowIndex = 0;
        }
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        
        InsertEvent ie = 
            new InsertEvent(getExposedObject(), newRowProxy, rowIndex, 
                            oldRowCount, mAllRows.size());
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                ((RowSetListener )mInternalListeners.get(i)).rowInserted(ie);
            }
        }
        fireRowInserted(ie);
    }
    
    /**
     * queue is passed on to the DeleteEvent; internal listeners get the event before public ones.
     */
    final void notifyRowDeleted(RowImpl deletedRowProxy, int deleteRowIndex, 
                                int oldRowCount, int newRowCount,
                                boolean queue)
    {
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        DeleteEvent de = new DeleteEvent(getExposedObject(), deletedRowProxy, deleteRowIndex, 
                                         oldRowCount, newRowCount, queue);
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                ((RowSetListener )mInternalListeners.get(i)).rowDeleted(de);
            }
        }
        fireRowDeleted(de);
    }

    /**
     * fromNewIfUpd and updIndices go into the UpdateEvent unchanged.
     */
    final void notifyRowUpdated(RowImpl updatedRowProxy, int fromNewIfUpd, int[] updIndices)
    {
        if (!hasListeners() && mInternalListeners == null) {
            return;
        }
        
        UpdateEvent ue = new UpdateEvent(getExposedObject(), updatedRowProxy, fromNewIfUpd, updIndices);
        if(mInternalListeners != null) {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                ((RowSetListener )mInternalListeners.get(i)).rowUpdated(ue);
            }
        }
        fireRowUpdated(ue);
    }

    public int getRemoteId()
    {
        return viewId;
    }

    public byte getROTEntryType() {
        return 0;
    }


    final boolean hasChanged()
    {
        return mHasChanged;
    }

    /**
     * Ends the removed-row filter used by updateRow for the message just applied.
     */
    final void finishedProcessingSvcMsg() {
        mRowsRemovedInCli = null;
    }

    /**
     * Only mode 2 records removed rows.
     */
    final void rowRemoved(RowImpl r) {
        if (isBatchMode()) {
            if (mRowsRemovedInCli == null) {
                mRowsRemovedInCli = new HashMap(4);
            }
            mRowsRemovedInCli.put(r.getHandle(), r);
        }
    }

    /**
     * Adds the row to mChangedRows once and flags pending posts on the application module. Passing
     * false empties the whole list, not just this row.
     */
    final void setChanged(RowImpl rowImpl, boolean changed)
    {
        mHasChanged = changed;

        if (mHasChanged) {
            if (mChangedRows == null) {
                mChangedRows = new ArrayList(4);
                mChangedRows.add(rowImpl);
            } else if (!mChangedRows.contains(rowImpl)) {
                mChangedRows.add(rowImpl);
            }
            this.rowSet.am.setHasPendingDataPosts(true);
        } else {
            mChangedRows.clear();
        }
    }
    
    /**
     * Marking the cache stale also makes both range-edge flags unknown, so the next check asks the
     * server.
     */
    final void setCacheInSync(boolean inSync)
    {
        cacheInSync = inSync;
        if(!cacheInSync) {
            mIsRangeAtBottom = -1;
            mIsRangeAtTop = -1;
        }
    }

  /**
   * Proxy creation is delegated to the view object.
   */
  RowImpl createRowProxy(int proxyType, Object[] fullState,
                          RowSetIteratorImpl rowSetIteratorImpl,
                          Object rowHandle, byte state,
                          BitSet updatableSet,
                          int extraCreateInfo,
                          int version)
  {
    return rowSet.getViewObjectImpl().createRowProxy(proxyType, fullState, rowSetIteratorImpl,
                                     rowHandle, state, updatableSet, 
                                     extraCreateInfo, version);
  }


    /**
     * Applies one server row entry and returns false only when the entry is dropped: operation 5
     * while mSkipPiggyback is set, or a mode 2 update of a row the client removed.
     * processRowsFromEvent counts these falses to shrink the range. Cases fall through: 0, 4, 3, 5
     * and 6 share the update path, 1 and 7 insert or re-key, 21 and 2 refresh or return a fetched
     * row, 10, 13 and 14 remove, 20 replaces a proxy.
     */
    final boolean updateRow(SvcMsgDataRow dataRow) 
    {
        int operation = dataRow.getOperation();
        int rowIndex = dataRow.getRowIndex();
        int oldCollSize = mAllRows.size();
        String logMsg = null;
        switch (operation) {
        case 0:
            if(logMsg == null) logMsg = "Updating";
        case 4:
            if(logMsg == null) logMsg = "Updating Current";
        case 3:
            if(logMsg == null) logMsg = "Updating Current at Range Index";
        case 5:
            if(logMsg == null) {
              if(mSkipPiggyback) { 
                  return false;
              }
              logMsg = "Refreshed";
            }
        case 6:
            {
            if(logMsg == null) logMsg = "Scrolled";
            Object rowHandle = dataRow.getHandle();            
            if(isBatchMode()) {
                 // row handles for other detail sets come as {rowFilterValues, handle}
                 if(rowHandle != null && !(rowHandle instanceof Integer)) {
                    Object[] rowFilterValues = (Object[]) ((Object[]) rowHandle)[0];
                    rowHandle = ((Object[]) rowHandle)[1];
                    DetailSet detailSet = getDetailSetByRowFilterValues(rowFilterValues);
                    if(detailSet != null &&
                            detailSet != getCurrentDetailSet()) {
                                // A row of a detail set that is not current is updated in place,
                                // and nothing in this cache changes.
                                RowImpl row = detailSet.findRowByHandle(rowHandle);
                                if(row != null) {
                                    row.update(dataRow.getNewRowState(), 
                                               dataRow.getAttributes(),
                                               dataRow.getAttributeIndices(), 
                                               dataRow.getAttributeUpdateableFlags(), 
                                               dataRow.getNumUnmarshalledAttrs());
                                    break;
                                }
                            }
                }
                // Rows the client removed during this message are not brought back by a server
                // update.
                if(mRowsRemovedInCli != null) {
                    if(mRowsRemovedInCli.get(rowHandle) != null) {
                        return false;
                    }
                }
            }
            WeakHashtable rowHandles = getRowHandles();
            RowImpl updRowProxy = (RowImpl) rowHandles.get(rowHandle); 
            
            // Unknown handles get a new proxy; known ones are updated in place so every holder of
            // that proxy sees the new values.
            if (updRowProxy == null) {
                updRowProxy = 
                    createRowProxy(1, 
                                    dataRow.getAttributes(), 
                                    this, rowHandle, dataRow.getNewRowState(),
                                    dataRow.getAttributeUpdateableFlags(), 
                                    dataRow.getNumUnmarshalledAttrs(), dataRow.getViewDefId());
                rowHandles.put(rowHandle, updRowProxy);
            } else {
                 updRowProxy.update(dataRow.getNewRowState(), 
                                    dataRow.getAttributes(),
                                    dataRow.getAttributeIndices(), 
                                    dataRow.getAttributeUpdateableFlags(), 
                                    dataRow.getNumUnmarshalledAttrs());
            }
            // Operations 4 and 3 also move the current row. Operation 3 carries a position, made
            // absolute first; the index is then turned back into a position, -1 if outside: start
            // 20, size 10, absolute 23 gives 3, 35 gives -1.
            if (operation == 4 || operation == 3) {
                mPrevCurrentRow = mCurrentRow;
                internalSetCurrRow(updRowProxy);
                if( operation == 3) {
                   rowIndex += mFirstRowIndex;
                }
                mCurrRowIndex = rowIndex;
                if(mRangeSize >= 0) {
                    if(rowIndex >= mFirstRowIndex &&
                       rowIndex < mFirstRowIndex + mRangeSize) {
                        rowIndex -= mFirstRowIndex;
                    } else {
                        rowIndex = -1;
                    }
                }
            }
            // The proxy is written into its cached slot, except for operation 0 in mode 2, where
            // the local cache keeps its own row.
            if ((operation != 0 || !isBatchMode()) &&
                rowIndex >= 0 && rowIndex < mAllRows.size()) 
            {
                mAllRows.set(rowIndex, updRowProxy);
            }  
            // Only operation 0 fires an update event, with the range position as index.
            if(operation == 0) {
                notifyRowUpdated(updRowProxy, rowIndex, 
                                 dataRow.getAttributeIndices());
            }
            break;
            }
        case 1:
        case 7:
            {
            // Operations 1 and 7 bring a row whose handle may change. A handle may come wrapped as
            // an array of filter and handle, where the filter is either master row handles or row
            // filter values naming a detail set.
            Object rowHandleOld = dataRow.getOldHandle();
            Object rowHandleNew = dataRow.getHandle();
            RowImpl updatedRowProxy = null;
            DetailSet foundInDetailSet = null;
            boolean notInCurrentDetailset = false;
            boolean isMasterRowHandle = false;
            if(rowHandleOld != null && !(rowHandleOld instanceof Integer)) {
                Object rowFilter = ((Object[]) rowHandleOld)[0];
                rowHandleOld = (Integer) ((Object[]) rowHandleOld)[1];
                if(rowFilter instanceof MasterRowHandles) {
                    foundInDetailSet = getDetailSetByRowHandles((MasterRowHandles) rowFilter);
                    isMasterRowHandle = true;
                }
                else {
                    foundInDetailSet = getDetailSetByRowFilterValues((Object[]) rowFilter);
                }
                if(foundInDetailSet != null) {
                    notInCurrentDetailset = foundInDetailSet != getCurrentDetailSet();                    
                    updatedRowProxy = foundInDetailSet.findRowByHandle(rowHandleOld);
                }
            }
            // In mode 2 a wrapped new handle names the detail set by filter values. After a
            // master-handle match the set is also registered under those values; otherwise it is
            // looked up, and when none is registered a new DetailSet is built that no map holds.
            if(isBatchMode() && 
               rowHandleNew != null && !(rowHandleNew instanceof Integer)) 
            {
                Object[] rowKeyformData = (Object[]) rowHandleNew;
                Object[] rowFilterValues = (Object[]) rowKeyformData[0];
                rowHandleNew = (Integer) rowKeyformData[1];
                if(isMasterRowHandle) {
                    putDetailSetByRowFilterValues(rowFilterValues, foundInDetailSet);
                } else {
                    foundInDetailSet = 
                        getDetailSetByRowFilterValues(rowFilterValues);
                    if(foundInDetailSet == null && rowFilterValues != null) {
                        Key filterKey = new Key(rowFilterValues);
                        foundInDetailSet =     
                            new DetailSet(null, rowFilterValues, new ArrayList(2), 
                                          0, -1, null, null);
                    }
                    if(foundInDetailSet != null) {
                      notInCurrentDetailset = foundInDetailSet != getCurrentDetailSet(); 
                      if(updatedRowProxy == null)
                        updatedRowProxy = foundInDetailSet.findRowByHandle(rowHandleOld);                      
                    }
                }
                                
            }
            // The handle index is used only for the current detail set, preferring the old handle;
            // in mode 2 a matching current row takes the server's index.
            if(updatedRowProxy == null && !notInCurrentDetailset) {
                updatedRowProxy = 
                    (RowImpl) getRowHandles().get(rowHandleOld != null ? rowHandleOld : rowHandleNew); 
                if(isBatchMode() && updatedRowProxy != null && updatedRowProxy == mCurrentRow) {
                    mCurrRowIndex = rowIndex;                       
                }
            }
            boolean rowCreated = false;
            if (updatedRowProxy == null) {
                updatedRowProxy = 
                    createRowProxy(1, 
                                    dataRow.getAttributes(), 
                                    this, rowHandleNew, dataRow.getNewRowState(),
                                    dataRow.getAttributeUpdateableFlags(), 
                                    dataRow.getNumUnmarshalledAttrs(), dataRow.getViewDefId());                
                if(notInCurrentDetailset) {                    
                    updatedRowProxy.setDetailSet(foundInDetailSet);
                }
                rowCreated = true;
            } else {                
                // A known row whose handle changed tells detail row sets to re-key their detail
                // sets.
                notifyMasterRowHandleChanged(rowHandleOld, rowHandleNew);
            }
            // Read before setRowIndex(-1) below; a non-negative value means the row was already
            // placed, so it is not counted as a new insertion.
            int oldRowIndex = updatedRowProxy.getRowIndex();
            updatedRowProxy.update(dataRow.getNewRowState(), 
                                   dataRow.getAttributes(),
                                   dataRow.getAttributeIndices(), 
                                   dataRow.getAttributeUpdateableFlags(), 
                                   dataRow.getNumUnmarshalledAttrs());
            
            updatedRowProxy.setHandle(rowHandleNew);
            updatedRowProxy.setRowIndex(-1);
            if( foundInDetailSet != null && notInCurrentDetailset) {
                // row belongs to a detail set that is not current: update its cached rows only
                if(rowCreated && isBatchMode() && operation == 1) {
                    // A row created in mode 2 by operation 1 goes into that set's rows at its
                    // index, or at the end when the index is past the end. A list already at the
                    // range size is trimmed, or the row left out, and that set's state marked not
                    // at bottom: size 5 holding five rows, insert at 2 gives six, cut back to
                    // five.
                    ArrayList allRows = foundInDetailSet.getRows();
                    boolean trimmed = false;
                    if(allRows.size() > rowIndex) {
                        allRows.add(rowIndex, updatedRowProxy);
                        if((mRangeSize != -1 && allRows.size() > mRangeSize)) {
                            JboEnvUtil.setSizeInArrayList(allRows, mRangeSize);
                            trimmed = true;
                        }
                    } else {
                        if((mRangeSize != -1 && allRows.size() >= mRangeSize)) {
                            trimmed = true;
                        } else {
                            allRows.add(updatedRowProxy);
                        }
                    }
                    if(trimmed) {
                        foundInDetailSet.getCliIteratorState().setIsRangeAtBottom(0);
                    }
                    foundInDetailSet.adjustEstimatedRowCount(1);
                }
                break;
            }
            // The row is indexed under its new handle; any entry under the old handle is left as
            // it is.
            getRowHandles().put(rowHandleNew, updatedRowProxy);
            boolean rowExists = false;
            if(rowHandleOld != null) {
                rowExists = oldRowIndex >= 0;
            }
            // A new row at or before the current index, or before the range start, pushes them
            // down by one: insert at 3 with current index 5 gives 6.
            if(!rowExists && rowIndex >= 0) {
                if(rowIndex <= mCurrRowIndex)
                    ++mCurrRowIndex;                    
                if(mFirstRow >= 0 && rowIndex < mFirstRow)
                  ++mFirstRow;
                if(mFirstRowIndex >= 0 && rowIndex < mFirstRowIndex)
                  ++mFirstRowIndex;
            }
            // Only operation 1 places the row in the range; operation 7 only re-keys and updates
            // it.
            if(operation == 1) {
                finalProcInsertRow(rowIndex, updatedRowProxy, rowExists);
            }
            break;
            }
        case 21:
            if(logMsg == null) logMsg = "Reverting row update";
        // Refreshes or builds the proxy. For operation 2 the row is collected into mRowsGotten
        // when needToReturnRows is set or the application module's other iterator is this one, and
        // indexed by handle only when that other iterator is null or this one.
        case 2:
            {
                WeakHashtable rowHandles = getRowHandles();
                RowImpl updRowProxy = (RowImpl) rowHandles.get(dataRow.getHandle());
                if (updRowProxy != null) {
                    updRowProxy.update(dataRow.getNewRowState(), 
                                       dataRow.getAttributes(),
                                       dataRow.getAttributeIndices(), 
                                       dataRow.getAttributeUpdateableFlags(), 
                                       dataRow.getNumUnmarshalledAttrs());
                } else {
                    updRowProxy = 
                        createRowProxy(1, 
                                        dataRow.getAttributes(), 
                                        this, dataRow.getHandle(), dataRow.getNewRowState(),
                                        dataRow.getAttributeUpdateableFlags(), 
                                        dataRow.getNumUnmarshalledAttrs(), dataRow.getViewDefId());
                }
                if(operation == 2) {
                    RowSetIteratorImpl otherRsi = rowSet.am.getTheOtherRowSetIteratorImpl();
                    if(!needToReturnRows && otherRsi != this)
                    {
                        break;
                    }
                    if(mRowsGotten == null) {
                        mRowsGotten = new ArrayList();
                    }
                    mRowsGotten.add(updRowProxy);
                    if(otherRsi != null && otherRsi != this) 
                    {
                        break;
                    }
                    rowHandles.put(updRowProxy.getHandle(), updRowProxy);
                }
            }
            break;
        // Removes a row, except that operation 13 in sync mode 2 or 5000 keeps it cached. A
        // wrapped handle names the detail set swapped in for the duration. A cached row leaves
        // mAllRows; if it was current the slot becomes 1 with no current row, and indexes after it
        // shift down. A replacement row carried by the entry is appended at the end of the range.
        // Only operation 10 fires a delete event and, for the default iterator, lowers the
        // estimated count.
        case 10:
        case 13:
        case 14:
            {
            boolean isRetained = false;
            boolean reUseRow = false;
            RowImpl deletedRowProxy = null;
            Object rowHandleNewRem = dataRow.getHandle();    
            Object rowHandleOldRem = dataRow.getOldHandle();
            Object[] rowFilterValues = null;
            if(isBatchModeWork()) {
                isRetained = operation == 13;            
                if(rowHandleOldRem != null && !(rowHandleOldRem instanceof Integer)) {
                    rowFilterValues = (Object[]) ((Object[])rowHandleOldRem)[0];
                }
                if(rowHandleNewRem != null && !(rowHandleNewRem instanceof Integer)) {
                    if(rowFilterValues == null) {
                        rowFilterValues = (Object[]) ((Object[])rowHandleNewRem)[0];
                    }
                    rowHandleNewRem = ((Object[]) rowHandleNewRem)[1];
                }
            }
            DetailSetStateStack detailSetState = new DetailSetStateStack(rowFilterValues);
            WeakHashtable rowHandles = getRowHandles();
            // For example, absolute 23 with range start 20 is position 3.
            int realRowIndex = rowIndex - mFirstRowIndex;
            // In sync mode 2 or 5000 a position inside the range may take the appended replacement
            // even when the removed row was not cached.
            if (isBatchModeWork() && 
                (mRangeSize == -1 || 
                 (realRowIndex >= 0 && realRowIndex < mRangeSize))) {
                reUseRow = true;
            }

            if (!isRetained) {
                if ((mRangeSize == -1 || 
                     (realRowIndex >= 0 && realRowIndex < mRangeSize))
                    && realRowIndex < mAllRows.size()) {
                    deletedRowProxy = (RowImpl) mAllRows.get(realRowIndex);
                    mAllRows.remove(realRowIndex);
                    reUseRow = true;
                }
                if (mCurrRowIndex == rowIndex) {
                    if (deletedRowProxy == null) {
                        deletedRowProxy = (RowImpl) mCurrentRow;
                    }
                    mPrevCurrentRow = mCurrentRow;
                    mCurrRowSlot = 1;
                    internalSetCurrRow(null);
                } else if (mCurrRowIndex > rowIndex) {
                    --mCurrRowIndex;
                }
                if (mFirstRow >= 0 && rowIndex < mFirstRow) {
                    --mFirstRow;
                }
                if (mFirstRowIndex >= 0 && rowIndex < mFirstRowIndex) {
                    --mFirstRowIndex;
                }
            }

            int newCollSize = mAllRows.size();
            RowImpl updRowProxy = null;
            if (dataRow.isRowSetExecuted()) {
                mIsRangeAtBottom = dataRow.isRangeAtBottom() ? 1 : 0;
                mIsRangeAtTop = dataRow.isRangeAtTop() ? 1 : 0;
            }
            // the row that moves into the range, if any
            if (dataRow.getAttributes() != null) {
                // The incoming row is reused by handle when known, otherwise built and indexed.
                updRowProxy = (RowImpl) rowHandles.get(rowHandleNewRem);
                if(updRowProxy == null) {
                    updRowProxy = 
                        createRowProxy(1, 
                                        dataRow.getAttributes(), 
                                        this, 
                                        rowHandleNewRem, 
                                        dataRow.getNewRowState(), 
                                        dataRow.getAttributeUpdateableFlags(), 
                                        dataRow.getNumUnmarshalledAttrs(), dataRow.getViewDefId());
                    rowHandles.put(updRowProxy.getHandle(), updRowProxy);
                } else {
                    updRowProxy.update(dataRow.getNewRowState(), 
                                       dataRow.getAttributes(),
                                       dataRow.getAttributeIndices(), 
                                       dataRow.getAttributeUpdateableFlags(), 
                                       dataRow.getNumUnmarshalledAttrs());                        
                }
            }
            if (reUseRow && updRowProxy != null) {
                mAllRows.add(updRowProxy);
            }
            if (operation == 10) {
                if(mIsDefaultRSI)
                    rowSet.adjustEstimatedRowCount(-1);
                notifyRowDeleted(deletedRowProxy, rowIndex, oldCollSize, newCollSize,
                                 true);
            }
            detailSetState.restore();
            break;
            }
        // Always builds a new proxy. It replaces the slot at a non-negative position or, without
        // one, the proxy indexed under the same handle; otherwise a diagnostic line is printed and
        // the cache stays unchanged.
        case 20:
            {
              RowImpl updRowProxy = 
                  createRowProxy(1,
                                 dataRow.getAttributes(),
                                 this, dataRow.getHandle(), dataRow.getNewRowState(), 
                                 dataRow.getAttributeUpdateableFlags(), 
                                 dataRow.getNumUnmarshalledAttrs(), dataRow.getViewDefId());
              if(rowIndex > -1) {
                  mAllRows.set(rowIndex, updRowProxy);
                  break;
              }
              WeakHashtable rowHandles = getRowHandles();
              if(rowHandles.get(dataRow.getHandle()) != null) {
                  rowHandles.put(dataRow.getHandle(), updRowProxy);
                  break;
              }
              Diagnostic.println("****Error:Client cache not updated for row from MT. "+updRowProxy.getKey());
            }
            break;
        default:
            // Unknown operations raise an assertion and leave the cache unchanged.
            Diagnostic.ASSERT(false, "Unknown PiggbackRowEntry type: "+operation);
            break;
            
        }

        return true;    
    }

  /**
   * Position entries for a detail set other than the current one are ignored. In sync mode 2 or
   * 5000 the absolute index is turned into a position locally, 23 with start 20 giving 3; other
   * modes use the server's range position.
   */
  final void updatePos(SvcMsgResponseNavig posEntry) 
    {
        Object[] rowFilterValues = posEntry.getRowFilterValues();                    
        if(rowFilterValues != null && 
           getDetailSetByRowFilterValues(rowFilterValues) != getCurrentDetailSet()) 
        {
            return;
        }

        mCurrRowSlot = posEntry.getCurrentRowSlot();
        int absRowIndexInRS = posEntry.getAbsRowIndex();

        int range = isBatchModeWork() ? absRowIndexInRS - mFirstRowIndex : posEntry.getRangeRowIndex() ;

        finalProcNavig(absRowIndexInRS, range);
    }

  /**
   * Sets the cache size to the event's row count and applies each row entry; every dropped entry
   * shrinks the final size by one, so ten rows with two dropped leave eight.
   */
  private final void processRowsFromEvent(int eventRangeSize, DataRow[] rowDataArr) {
      JboEnvUtil.setSizeInArrayList(mAllRows, eventRangeSize);
      if(rowDataArr != null) {
          int removedCnt = 0;
          for(int i = 0; i < rowDataArr.length; i++) {
              if(!updateRow((SvcMsgDataRow) rowDataArr[i])) {
                  removedCnt++;
              }
          }
          if(removedCnt > 0) {
              JboEnvUtil.setSizeInArrayList(mAllRows, 
                                            eventRangeSize - removedCnt);
          }
      }
  }
  
  /**
   * Applies a range event while the detail set named by the event's filter values is swapped in. A
   * refresh answering a detail row set request rebuilds that detail set. Other refreshes apply
   * only when not older than the last applied refresh; an older one just repeats the refresh
   * notification. Scrolls shift the cached rows by the change in range start before the rows are
   * applied.
   */
  final void updateRowEvent(SvcMsgResponseRowEvent piggybackRowEvt, ResponseValues values) 
    {
        int operation = piggybackRowEvt.getOperation();
        int eventRangeSize = piggybackRowEvt.getRowCountInRange();
        int eventRangeStart = piggybackRowEvt.getRangeStart();
        int eventRangeStartBefore = piggybackRowEvt.getRangeStartBefore();

        int valsOper = values == null ? 0 : values.getOperation();
        Object[] rowFilterValues = piggybackRowEvt.getRowFilterValues();
        DataRow[] dataRows = piggybackRowEvt.getRows();

        DetailSetStateStack detailSetState = new DetailSetStateStack(rowFilterValues);

        if (operation == SvcMsgResponse.RES_RANGE_REFRESHED) {
            // A refresh whose previous range start was 0 marks the row set executed; any other
            // value clears the flag.
            rowSet.mExecuted = (0 == eventRangeStartBefore);
            int newRangeSize = piggybackRowEvt.getRangeSize();
            // Only sizes above -2 replace the local range size.
            if (newRangeSize > -2 && mRangeSize != newRangeSize) {
                mRangeSize = newRangeSize;
            }
        }


        mIsRangeAtBottom = piggybackRowEvt.isRangeAtBottom() ? 1 : 0;
        mIsRangeAtTop = piggybackRowEvt.isRangeAtTop() ? 1 : 0;

        if(operation == SvcMsgResponse.RES_RANGE_REFRESHED && valsOper == SvcMsgResponse.RES_DETAIL_ROWSET) {
            if(piggybackRowEvt.isRangeReset()) {
                resetCrack();
            }
            processRowsFromEvent(eventRangeSize, dataRows);
            mFirstRow = eventRangeStart;
            mFirstRowIndex = mFirstRow < 0 ? 0 : mFirstRow;
            SvcMsgIteratorState cliState = getCliIteratorState();
            setDetailSet((ArrayList)mAllRows.clone(), piggybackRowEvt.getSeqId(), 
                         values.getIntValues(), values.getObjectValues(), 
                         values.getLongValues()[0],
                         this, cliState);
        } else if(operation == SvcMsgResponse.RES_RANGE_REFRESHED) {
            boolean hasEvictedEvent = false;
            final int eventSeqId = piggybackRowEvt.getSeqId();
            // Events with an id below the last applied refresh count as stale; an equal id is
            // applied again.
            if(eventSeqId < mRangeRefreshedSeqId) {
                hasEvictedEvent = true;
            }
            else {
                mRangeRefreshedSeqId = eventSeqId;
            }
            if (hasEvictedEvent) {
                // stale event: only pass on the refresh notification
                if (valsOper != SvcMsgResponse.RES_REFRESH_DM_MARKER && piggybackRowEvt.isRangeRefreshed()) {
                    notifyRangeRefreshed(mFirstRowIndex, piggybackRowEvt.isRangeReset());
                }
            } else {
                processRowsFromEvent(eventRangeSize, dataRows);

                // In sync mode 2 or 5000 the refreshed rows are filed: a current set with no set
                // registered for the filter is moved to the new filter; a valid filter with no
                // current set creates and selects a detail set; without a valid filter a row set
                // that is not a detail row set drops its current set.
                if(detailSetState.isBatchModeWork) {
                    if(detailSetState.currDtlSet != null &&
                        detailSetState.hasValidRowFilter &&
                        detailSetState.targetDtlSet == null) 
                    {
                        detailSetState.targetDtlSet = detailSetState.currDtlSet;
                        detailSetState.targetDtlSet.setRows(mAllRows);                    
                        removeDetailSetByRowFilterValues(getRowFilterValues());
                        putDetailSetByRowFilterValues(rowFilterValues, 
                                                      detailSetState.targetDtlSet);
                        mIsRangeAtBottom = piggybackRowEvt.isRangeAtBottom() ? 1 : 0;
                        mIsRangeAtTop = piggybackRowEvt.isRangeAtTop() ? 1 : 0;
                    }
                    else
                    if(detailSetState.hasValidRowFilter)
                    {
                        if(detailSetState.currDtlSet == null) {
                            mCurrentDetailSet =                                 
                                         setDetailSet(mAllRows, piggybackRowEvt.getSeqId(), 
                                             null, rowFilterValues, -1, 
                                             this, getCliIteratorState());                        
                        }
                    }
                    else
                    if(!rowSet.isDetailRowSet()) {
                        mCurrentDetailSet = null;            
                    }                
                }
                setCacheInSync(true);
                
                // Only a real refresh moves the range start, resets the estimated count of the
                // default iterator and notifies; otherwise the start is taken from the event only
                // while it is unknown.
                if (piggybackRowEvt.isRangeRefreshed()) {
                    if(piggybackRowEvt.isRangeReset()) {
                        resetCrack();
                    }
                    mFirstRow = eventRangeStart;
                    
                    mFirstRowIndex = mFirstRow < 0 ? 0 : mFirstRow;            
                    
                    if (mIsDefaultRSI) {
                      rowSet.resetEstimatedRowCount();                    
                    }
                    notifyRangeRefreshed(eventRangeStart, piggybackRowEvt.isRangeReset());
                } else {
                    if (mFirstRow < 0) {
                        mFirstRow = eventRangeStart;            
                        mFirstRowIndex = mFirstRow < 0 ? 0 : mFirstRow;
                    }
                }
            }
        } else if(operation == SvcMsgResponse.RES_RANGE_SCROLLED) {
            // A positive delta drops that many rows from the front, or all rows if it exceeds the
            // event's count, and clears the at-top flag. A negative delta inserts empty slots at
            // the front: start 20 to 15 adds five nulls for processRowsFromEvent to fill.
            mPrevFirstRowIndex = mFirstRowIndex;
            int scrollDelta = eventRangeStart - mPrevFirstRowIndex;
            if (scrollDelta != 0) {
                mFirstRowIndex += scrollDelta;
                mFirstRow = mFirstRowIndex;
            }
            if (scrollDelta > 0) {
                mIsRangeAtTop = 0;
                if (scrollDelta <= eventRangeSize) {
                    for (int i = 0; i < scrollDelta && mAllRows.size() != 0; i++) {
                        mAllRows.remove(0);
                    }
                } else {
                    mAllRows.clear();
                }
            } else {
                if (scrollDelta < 0 && !piggybackRowEvt.isRangeAtBottom()) {
                    mIsRangeAtBottom = 0;
                }
                int shift = -scrollDelta;
                if (shift <= eventRangeSize) {
                    for (int i = 0; i < shift; i++) {
                        mAllRows.add(0, null);
                    }
                } else {
                    mAllRows.clear();
                }
            }
            processRowsFromEvent(eventRangeSize, dataRows);
            notifyRangeScrolled(eventRangeStartBefore);
            // A scroll older than the last applied one that still moved the range resyncs the
            // server to the current start with phase 21.
            if (piggybackRowEvt.getSeqId() < mRangeScrolledSeqId && mPrevFirstRowIndex != mFirstRowIndex) {
                syncIterWithMT(21, mFirstRowIndex, false);
            }
            mRangeScrolledSeqId = piggybackRowEvt.getSeqId();
        }
        detailSetState.restore();
    }

    /**
     * Handles events without rows: a max-fetch-size flag on the row set, an iterator reset newer
     * than the last refresh, and a close, which tears down the client side without removing the
     * remote object.
     */
    final void updateEvent(SvcMsgResponseEvent piggybackEvt) 
    {
        int operation = piggybackEvt.getOperation();

        if (operation == SvcMsgResponse.RES_MAX_FETCH_SIZE_EXCEEDED)
        {
            rowSet.mMaxFetchSizeExceeded = true;
        } else {
              Object[] rowFilterValues = piggybackEvt.getObjectValues();

              if(operation == SvcMsgResponse.RES_ITERATOR_RESET) {
                  
                  DetailSetStateStack detailSetState = new DetailSetStateStack(rowFilterValues);

                  // A reset resets the crack and marks the cache stale, then tells internal
                  // listeners and management listeners.
                  if(piggybackEvt.getSeqId() > mRangeRefreshedSeqId) {
                      resetCrack();
                      setCacheInSync(false);
                      notifyNavigationEvent((RowImpl) mPrevCurrentRow, (RowImpl) mCurrentRow, true, false);
                      notifyIteratorReset();
                  }
                  detailSetState.restore();
              }
              else
              if(operation == SvcMsgResponse.RES_ITERATOR_CLOSED) {
                  clearClientSide(false);
              }
              else {
                  Diagnostic.ASSERT(false, "Unknown SvcMsgResponse oper: "+operation);
              }
        }        
    }

    /**
     * Builds one post entry per changed row and is refused in sync mode 2. In mode 5000 entries
     * also carry row filter values and server row keys, and positions come from each row's stored
     * index and range start. The local removal count restarts afterwards.
     */
    final SvcMsgDataRow[] getChanges()
    {
        if (getSyncMode() == 2) {
            throw new InvalidOperException(CSMessageBundle.class,
                                     "25045", 
                                     new Object[]{getName()});
        }

        boolean doLocalPost = getSyncMode() == 5000;

        ArrayList rows = new ArrayList();        
        
        for (int i = 0; i < this.mChangedRows.size(); i++) {
            RowImpl r = (RowImpl) this.mChangedRows.get(i);
            // A pending insertion uses the position given to insertRowAtRangeIndex, -1 for
            // insertRow; other rows use their cache position, -1 when not cached.
            int riOfChangedRow;
            if( r == mRowBeingInserted) {
              riOfChangedRow = mInsertRowAtRangeIndex;              
            } else {
              riOfChangedRow = mAllRows.indexOf(r);
            }
            try {
                if (r != null) {
                    int rowState = r._getPostState();
                    SvcMsgDataRow update = null;      
                    int remoteId = ((RowSetIteratorImpl) r.getRowSetIterator()).getRemoteId();
                    Object rowFilterValues_ = doLocalPost ? r.getRowFilterValues() : null;
                    DetailSet rDetailSet = r.getDetailSet();
                    int currRangeStart = mFirstRowIndex;
                    // Rows of another detail set report that set's saved range start instead of
                    // this one.
                    if(rDetailSet != null && rDetailSet != getCurrentDetailSet()) {
                        SvcMsgIteratorState cliState = rDetailSet.getCliIteratorState();
                        if(cliState != null) {
                            currRangeStart = cliState.getRangeStart();
                        }
                    }
                    // Post state 3 becomes operation 10, states 6 and 7 become 11 and 12, and
                    // every state other than 1 and 5 becomes an attribute entry: operation 1 for
                    // state 0, 7 for state -1, 0 otherwise.
                    if (rowState == 3) {
                        if(doLocalPost) { 
                            riOfChangedRow = r.getRowIndex();
                            currRangeStart = r.getRangeStart();
                        }
                        else
                        if(riOfChangedRow < 0) { 
                            riOfChangedRow = r.getRowIndex();
                        }
                        update = 
                            new SvcMsgDataRow(null, 10,
                                          viewId, currRangeStart, riOfChangedRow, null, null,
                                               r.getHandle(),
                                               r.getNewRowState(), doLocalPost ? r.getRowFilterValues() : null,
                                               doLocalPost ? r.getServerRowKey() : null,
                                               remoteId);
                    } else if (rowState == 6 || rowState == 7) {
                        int rowOper = rowState == 6 ? 11 : 12;
                        update = 
                            new SvcMsgDataRow(null, rowOper,
                                viewId, currRangeStart, riOfChangedRow, null, null,
                                              r.getHandle(), r.getNewRowState(),
                                              doLocalPost ? r.getRowFilterValues() : null,
                                              doLocalPost ? r.getServerRowKey() : null, remoteId);
                    
                    } else if (rowState != 1 && 
                               rowState != 5){
                        // Only changed attributes are sent, as values with their positions:
                        // attributes 2 and 5 changed give attrPos {2, 5}. A value that cannot be
                        // read is sent as null at its position.
                        int modifiedRowsWithAttributesCount =
                            r.getAttributeChangedCount();
                        
                        Object[] changedAttrs = 
                            new Object[modifiedRowsWithAttributesCount];
                        int[] attrPos = 
                            new int[modifiedRowsWithAttributesCount];
                        
                        int changeCnt = 0;
                        boolean isCurrentRow = r == mCurrentRow;
                        int rowOper;
                        if (rowState != 0 && rowState != -1) {
                            rowOper = 0;
                        } else {
                            rowOper = rowState == 0 ? 1 : 7;
                            if(doLocalPost || 
                               riOfChangedRow < 0) 
                            {
                              riOfChangedRow = r.getRowIndex();
                            } 
                            if(doLocalPost && r.getDetailSet() != null && rowFilterValues_ == null) {
                                rowFilterValues_ = r.getMasterRowHandles();
                            }
                        }
                        int viewRowSize = ((ViewUsageImpl)rowSet.getViewObject()).getLocalAttributeCount();
                        for (int i1 = 0; i1 < viewRowSize; i1++) {
                            if (r.hasChanged(i1)) {
                                try {
                                    changedAttrs[changeCnt] = r.getAttribute(i1);
                                } catch (Exception e) {
                                  e.printStackTrace();                        
                                }
                                attrPos[changeCnt] = i1;
                                changeCnt++;
                            }            
                        }

                        update = 
                            new SvcMsgDataRow(null, rowOper,
                                              viewId,
                                              currRangeStart,  
                                              riOfChangedRow, 
                                              changedAttrs, attrPos,
                                              r.getHandle(), r.getNewRowState(),
                                              rowFilterValues_,
                                              doLocalPost ? r.getServerRowKey() : null, remoteId);
                        update.setRowCurrent(isCurrentRow);
                    }
                    if (update != null) {
                        rows.add(update);
                    }
                    r.finishedProcessingChanges();
                }
            } finally {
                // The pending-insert marker is cleared even when building the entry throws.
                if( r == mRowBeingInserted) {
                  mRowBeingInserted = null;
                  mInsertRowAtRangeIndex = -1;
              }
            }
        }
        mNumRowsRemoved = 0;
        return (SvcMsgDataRow[]) 
            rows.toArray(new SvcMsgDataRow[rows.size()]);
    }
    

    /**
     * Wraps the entries in a request of type 8 for this iterator, or returns null when there is
     * nothing to post.
     */
    final RequestParams getRequestPost() 
    {
        SvcMsgDataRow[] rows = getChanges();
        if (rows.length > 0) {
            return new SvcMsgRequestParams(8, 
                                           viewId, null).setObjectParams(rows);
        } 
        return null;
    }


    public Hashtable getProperties() 
    {
        synchronized(getSyncLock()) {
            return rowSet.getProperties();
        }
    }

    public Key createKey(AttributeList keyData)
    {
        return rowSet.createKey(keyData);
    }

    /**
     * Sync modes 2 and 5000 try the local handle and range lookup first and set the found row
     * current; a miss falls back to the server.
     */
    public void findAndSetCurrentRowByKey(Key key, int findMode)
    {
        
        if(isBatchModeWork()) {
            Row[] rows = localFindByKey(key, 1);
            if(rows != null) {
                setCurrentRow(rows[0]);
                return;
            }
        }
        rowSet.am.findAndSetCurrentRowByKey(viewId, key, findMode);
    }

    /**
     * With findMode 1 and a key carrying a row handle the handle index is tried first; then the
     * range is scanned by key equality. null means not found locally.
     */
    final Row[] localFindByKey(Key key, int findMode)
    {
        if(findMode == 1
           && key.getRowHandle() != null 
           && mRowHandles != null) 
        {
            RowImpl row = (RowImpl) mRowHandles.get(key.getRowHandle());
            if(row != null) {
                return new Row[] {row};
            }
        }
        
        for (int i = 0; i < mAllRows.size(); i++) {
            RowImpl r = (RowImpl) mAllRows.get(i);            
            Key key2 = r.getKey();
            if (key2 != null && key2.equals(key)) {
                return new Row[] {r};
            }
        }
        return null;
    }

    /**
     * The local lookup is used only in sync mode 2 or 5000, and only for keys without null parts
     * or with findMode 1. Otherwise the server result is returned, followed by any rows collected
     * in mRowsGotten during the call.
     */
    public Row[] findByKey(Key key, int findMode)
    {
        synchronized(getSyncLock()) {
          if(isBatchModeWork() && (!key.isAnyNull() || findMode == 1) && mAllRows != null) {
              Row[] rows = localFindByKey(key, findMode);
              if(rows != null) {
                  return rows;
              }
          }
        
          if(mRowsGotten == null) {
             mRowsGotten = new ArrayList();
          }
          needToReturnRows = true;
          Row[] row = rowSet.am.findByKey(viewId, key, findMode);
          needToReturnRows = false;

          Row[] rowGotten = getRowsGotten();
          Row[] foundRows = new Row[rowGotten.length + row.length];
          System.arraycopy(row, 0, foundRows, 0, row.length);
          System.arraycopy(rowGotten, 0, foundRows, row.length, rowGotten.length);
          return foundRows;
        }
      }

    /**
     * Same pattern as findByKey without a local lookup: server rows first, then rows collected
     * during the call.
     */
    public Row[] findByEntity(int viewObjectIndex, int collectionIndex)
    {
      synchronized(getSyncLock()) {
        if(mRowsGotten == null) {
           mRowsGotten = new ArrayList();
        }
        needToReturnRows = true;
        Row[] row = rowSet.am.findByEntity(viewId, viewObjectIndex, collectionIndex);
        needToReturnRows = false;
    
        Row[] rowGotten = getRowsGotten();
        Row[] foundRows = new Row[rowGotten.length + row.length];
        System.arraycopy(row, 0, foundRows, 0, row.length);
        System.arraycopy(rowGotten, 0, foundRows, row.length, rowGotten.length);
        return foundRows;
      }
    }

    /**
     * Every row known by handle is set lazy before the index is dropped; then the iterator resets
     * and the range start goes back to unknown, -1.
     */
    void clearClientCache() 
    {
        Enumeration rowsEn = getRowHandles().elements();
        
        while (rowsEn.hasMoreElements()) {
            RowImpl r = (RowImpl)rowsEn.nextElement();
            r._setState(RowImpl.PS_LAZY, this);
        }
        getRowHandles().clear();
        
        resetIterator();    
        mFirstRow = -1;
    }

    WeakHashtable getRowHandles()
    {
        return mRowHandles;
    }

    /**
     * Drains the collected rows: a second call right after returns an empty array.
     */
    public Row[] getRowsGotten() 
    {
        synchronized(getSyncLock()) {
          if (mRowsGotten != null) {
            Row[] rows = (Row[])mRowsGotten.toArray(new Row[mRowsGotten.size()]);        
            mRowsGotten.clear();
            return rows;
          }
          else
              return new Row[0];
      }
    }
    
    /**
     * Prefixes the iterator name with the row set's full name and, for a view usage, also its
     * name.
     */
    public String getFullName() 
    {
        RowSet rs =  getRowSet();
        if (rs instanceof RowSetImpl) {
            return ((RowSetImpl) rs).getFullName()+'.'+getName();
        } else if (rs instanceof ViewUsageImpl) {
            return ((ViewUsageImpl) rs).getFullName()+'.'+
                ((ViewUsageImpl) rs).getName()+
                '.'+getName();
        }
        return getName();
    }
    
    /**
     * Logs the iterator and, while still attached, tells the application module that this id was
     * finalized.
     */
    protected void finalize() 
    {
        Diagnostic.println("--## finlCLI RowSetIteratorImpl id="+viewId+
                                   ", name="+getName()
                                   +", obj="+this);
        if (rowSet!=null && rowSet.am!=null){
            rowSet.am.objectFinalized( viewId);
        }
    }

    DetailSet getCurrentDetailSet() 
    {
        return mCurrentDetailSet;
    }

    DetailSet getDetailSetByRowHandles(MasterRowHandles rowHandles) 
    {
        return (DetailSet) 
            (mDetailSetsByRowHandle != null ? 
             mDetailSetsByRowHandle.get(rowHandles) : null);
    }

    /**
     * Keyed by a Key built from the values, so equal value arrays find the same detail set.
     */
    DetailSet getDetailSetByRowFilterValues(Object[] rowFilterValues)
    {
        
        return (DetailSet) 
            (mDetailSetsByRowFilter != null ? 
             mDetailSetsByRowFilter.get(new Key(rowFilterValues)) : null);
    }

    /**
     * Also stamps the values onto the set. The filter map must already exist; setDetailSet creates
     * it.
     */
    void putDetailSetByRowFilterValues(Object[] rowFilterValues, 
                                       DetailSet detailSet)
    {
        detailSet.setRowFilterValues(rowFilterValues);
        mDetailSetsByRowFilter.put(new Key(rowFilterValues), detailSet);
    }

    void removeDetailSetByRowFilterValues(Object[] rowFilterValues)
    {
        mDetailSetsByRowFilter.remove(new Key(rowFilterValues));
    }

    void clearDetailSets() 
    {
        mCurrentDetailSet = null;
        mDetailSetsByRowHandle = null;
        mDetailSetsByRowFilter = null;
    }

    /**
     * Creates or refreshes the detail set for the filter values. An existing set keeps its master
     * handles unless new ones are given, and its estimated count when the new one is negative: a
     * set with count 42 refreshed with -1 keeps 42. Given master handles also index the set in
     * mDetailSetsByRowHandle.
     */
    DetailSet setDetailSet(ArrayList rows, final int eventSeqId, int[] masterRowHandles,
                           Object[] rowFilterValues, long estimatedRowCount,
                           RowSetIteratorImpl rowSetIteratorImpl, SvcMsgIteratorState iterState) {
        DetailSet detailSet = null;
        MasterRowHandles mstrRowHandles = null;

        if(mDetailSetsByRowHandle == null) {
            mDetailSetsByRowHandle = new HashMap(10);
        }
        if(mDetailSetsByRowFilter == null) {
            mDetailSetsByRowFilter = new HashMap(10);
        }
        else {
            detailSet = getDetailSetByRowFilterValues(rowFilterValues);    
        }
        
        if(detailSet != null) {
            mstrRowHandles = detailSet.getMasterRowHandles();
            if (estimatedRowCount < 0 && detailSet.mEstimatedRowCount >= 0) {
                estimatedRowCount = detailSet.mEstimatedRowCount;
            }
        }
        if(masterRowHandles != null) {
            mstrRowHandles = new MasterRowHandles(masterRowHandles);
        }

        if(detailSet == null) {
            detailSet = 
                new DetailSet(mstrRowHandles, rowFilterValues,
                              rows, eventSeqId, estimatedRowCount, rowSetIteratorImpl, iterState);
            putDetailSetByRowFilterValues(rowFilterValues, detailSet);
        }
        else {
            detailSet.initialize(mstrRowHandles, iterState);
            detailSet.setRows(rows);
            detailSet.setEstimatedRowCount(estimatedRowCount);
        }
        if(masterRowHandles != null) {        
            mDetailSetsByRowHandle.put(mstrRowHandles, detailSet);
        }
        return detailSet;
    }


    /**
     * Runs when a master iterator navigates. The master-handle tuple is built from every master's
     * current row; without a current row on some master and without an event, nothing changes. The
     * matching detail set, or a new empty one, becomes current: the previous set saves this
     * iterator's state, and the new set's rows and state load through setDataRows, firing a
     * refresh when updMasterColl is true.
     */
    public void masterNavigated(NavigationEvent navEvent,  boolean updMasterColl) {
        RowSetIterator[] rowSetMaster = rowSet.getMasterRSIsInternal();
        if(rowSetMaster == null || mDetailSetsByRowHandle == null) {
          return;                
        }
        int[] masterRowHandles = new int[rowSetMaster.length];
        boolean allMastersCurrent = true;
        for (int i = 0 ; i < rowSetMaster.length; i++) {
          Row currentRow = rowSetMaster[i].getCurrentRow();
          if(currentRow == null) { 
            allMastersCurrent = false;
            break;
          }
          masterRowHandles[i] = ((RowImpl) currentRow).getHandleAsInt();
        }
    
        DetailSet detailSet = null;
        MasterRowHandles mstrRowHandles = new MasterRowHandles(masterRowHandles);                    
        if(!allMastersCurrent && navEvent == null) {
            return;
        }

        detailSet = 
            (DetailSet) mDetailSetsByRowHandle.get(mstrRowHandles);
        
        if(detailSet == null) { 
            detailSet = 
                new DetailSet(mstrRowHandles, null, new ArrayList(2), 0, -1, null, null);
            mDetailSetsByRowHandle.put(mstrRowHandles, detailSet);
        }
            
        if(mCurrentDetailSet != detailSet) {
            if(mCurrentDetailSet != null) {
                mCurrentDetailSet.setIteratorState(getCliIteratorState());
            }
            mCurrentDetailSet = detailSet;
            SvcMsgIteratorState cliIterState = detailSet.getCliIteratorState();
            
            setDataRows(detailSet.getRows(), detailSet.getEventSeqId(),
                        cliIterState, updMasterColl); 
        }
    }

    /**
     * Passes a single handle change to each internal listener that is a RowSetImpl; null or equal
     * handles are ignored.
     */
    void notifyMasterRowHandleChanged(Object rowHandleForDetailSet, Object newRowHandle) 
    {
        if(mInternalListeners == null) {
            return;
        }
        if(rowHandleForDetailSet != null && newRowHandle != null && 
                !rowHandleForDetailSet.equals(newRowHandle))
        {
            for (int i = 0; i < mInternalListeners.size(); i++) {
                RowSetListener rsListener = (RowSetListener) mInternalListeners.get(i);
                if(rsListener instanceof RowSetImpl) {
                    ((RowSetImpl) rsListener).
                        masterRowHandleChanged(this.getRowSetIterator(), 
                                               rowHandleForDetailSet, newRowHandle);
                }
            }
        }
    }

    /**
     * Finds which master position the calling iterator holds, then re-keys each detail set whose
     * handle at that position equals the old one. The key object is removed before it is changed,
     * rehashed and put back, since the map looks it up by hash.
     */
    void masterRowHandleChanged(RowSetIterator master, Object oldRowHandle, Object newRowHandle) 
    {        
        RowSetIterator[] rsi = rowSet.getMasterRSIsInternal();
        if(rsi == null || mDetailSetsByRowHandle == null) {
          return;                
        }
        for (int i = 0 ; i < rsi.length; i++) {
            if(master == rsi[i]) {
                Object[] mstrRowHandlesObjs = mDetailSetsByRowHandle.values().toArray();
                for(int j = 0; j < mstrRowHandlesObjs.length; j++) {
                    DetailSet detailSet = (DetailSet) mstrRowHandlesObjs[j];
                    MasterRowHandles rowHandle = detailSet.getMasterRowHandles();
                    int[] mstrHandles = rowHandle.getMasterRowHandleValues();
                    if(mstrHandles[i] == ((Integer)oldRowHandle).intValue()) {
                        // re-key the detail set under its new master handle
                        mDetailSetsByRowHandle.remove(rowHandle);
                        mstrHandles[i] = ((Integer) newRowHandle).intValue();
                        rowHandle.rehash();
                        mDetailSetsByRowHandle.put(rowHandle, detailSet);
                    }
                }
                return;
            }
        }
    }

    /**
     * Batch form of notifyMasterRowHandleChanged for count handle pairs.
     */
    void notifyMasterRowHandlesChanged(Object[] oldRowsHandles, 
                                       Object[] newRowsHandles,
                                       int count) {
        if(mInternalListeners == null) {
            return;
        }
        for (int i = 0; i < mInternalListeners.size(); i++) {
            RowSetListener rsListener = (RowSetListener) mInternalListeners.get(i);
            if(rsListener instanceof RowSetImpl) {
                ((RowSetImpl) rsListener).
                    masterRowHandlesChanged(this.getRowSetIterator(), oldRowsHandles,
                                            newRowsHandles, count);
            }
        }        
    }

    /**
     * Batch form of masterRowHandleChanged: every detail set is checked against each of the count
     * pairs, with the same remove, change, rehash and put sequence.
     */
    void masterRowHandlesChanged(RowSetIterator master, Object[] oldRowsHandles, 
                                 Object[] newRowsHandles, int count) 
    {       
        RowSetIterator[] rsi = rowSet.getMasterRSIsInternal();
        if(rsi == null || mDetailSetsByRowHandle == null) {
          return;                
        }
        for (int i = 0 ; i < rsi.length; i++) {
            if(master == rsi[i]) {
                Object[] mstrRowHandlesObjs = mDetailSetsByRowHandle.values().toArray();
                for(int j = 0; j < mstrRowHandlesObjs.length; j++) {
                    DetailSet detailSet = (DetailSet) mstrRowHandlesObjs[j];
                    MasterRowHandles masterRowHandle = detailSet.getMasterRowHandles();
                    int[] mstrHandles = masterRowHandle.getMasterRowHandleValues();
                    for(int h = 0; h < count; h++) {
                        if(oldRowsHandles[h] != null && newRowsHandles[h] != null &&
                            !oldRowsHandles[h].equals(newRowsHandles[h]) &&
                                mstrHandles[i] == ((Integer)oldRowsHandles[h]).intValue()) 
                        {
                            mDetailSetsByRowHandle.remove(masterRowHandle);
                            mstrHandles[i] = ((Integer) newRowsHandles[h]).intValue();                        
                            masterRowHandle.rehash();
                            mDetailSetsByRowHandle.put(masterRowHandle, detailSet);
                            // each old handle is applied only once
                            oldRowsHandles[h] = null;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Adjusts the current detail set's estimated count; false when no detail set is current and
     * nothing changed.
     */
    boolean adjustEstimatedRowCount(int adjustment) {        
        if (this.mCurrentDetailSet != null) {
            this.mCurrentDetailSet.mEstimatedRowCount += adjustment;
            return true;
        }
        return false;
    }

    /**
     * -1 when no detail set is current.
     */
    long getEstimatedRowCount() {
        if (this.mCurrentDetailSet != null) {
            return this.mCurrentDetailSet.mEstimatedRowCount;
        }
        return -1;
    }

    /**
     * Switches the iterator to the detail set addressed by the given row filter
     * values and restores the previous one afterwards.
     */
    class DetailSetStateStack 
    {
        /**
         * currDtlSet is the set current at construction; targetDtlSet is the one registered under
         * the filter values, null if none.
         */
        DetailSet currDtlSet;
        DetailSet targetDtlSet;
        Object[]  rowFilterValues;
        /**
         * Stays true when no swap is needed, which makes restore a no-op.
         */
        boolean   isForCurrentDtlSet = true;
        boolean   isBatchModeWork;
        boolean   hasValidRowFilter;
        
        /**
         * Outside sync modes 2 and 5000 nothing is swapped. Otherwise a swap is needed when a
         * detail set is current and the filter values name another one: the current set saves
         * position and rows, then the target's rows and state are loaded without events, or an
         * empty list when no set is registered. hasValidRowFilter is set for filter values whose
         * Key is not null.
         */
        DetailSetStateStack(Object[] rowFilterValues) {
            isBatchModeWork = isBatchModeWork();        
            currDtlSet = getCurrentDetailSet();
            this.rowFilterValues = rowFilterValues;
            if(isBatchModeWork) { 
                if(currDtlSet != null && this.rowFilterValues != null) {
                    isForCurrentDtlSet = false; 
                }
                if(this.rowFilterValues != null) {
                    Key rowFilterKey = new Key(this.rowFilterValues);
                    if(!rowFilterKey.isNull())
                        hasValidRowFilter = true;
                    targetDtlSet = getDetailSetByRowFilterValues(this.rowFilterValues);
            
                    if(targetDtlSet == currDtlSet) {
                        isForCurrentDtlSet = true; 
                    }
                }
            }
            if(!isForCurrentDtlSet) {
                if(currDtlSet != null) {
                    currDtlSet.setIteratorState(getCliIteratorState());
                    currDtlSet.setRows(mAllRows);
                }
                if(targetDtlSet != null) {
                    setDataRows(targetDtlSet.getRows(), targetDtlSet.getEventSeqId(), 
                                     targetDtlSet.getCliIteratorState(), false);                                                
                } else {
                    setDataRows(new
                                        ArrayList(4),
                                        mRangeRefreshedSeqId,
                                        null, false);
                }
            }
        }
                                
        /**
         * Undoes a swap only: the target set saves the position reached, and the original set's
         * rows and state are loaded back without events. With no original set the swapped-in rows
         * stay.
         */
        void restore() {
            if(!isForCurrentDtlSet) {
                if(targetDtlSet != null) {
                    targetDtlSet.setIteratorState(getCliIteratorState());
                }
                if(currDtlSet != null) {
                    setDataRows(currDtlSet.getRows(), currDtlSet.getEventSeqId(),
                                    currDtlSet.getCliIteratorState(), false);
                } 
            }
        }
    }
}
