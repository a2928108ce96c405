package oracle.jbo.common.ws;

import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.NoObjException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.svcmsg.ResponseValues;

/**
 * A row set iterator of a working set. On the client its range size, range start, row
 * validation and iteration mode are recorded (change flags) and its real iterator's row filter
 * values and, when asked, its state are taken along at each send; on the server it is bound to the
 * real iterator (a default iterator to its row set) and the recorded values are applied. When the
 * server binds it the first time it answers op 4336 (int values {node id, range size}, object
 * value [0] a ResponseRef to the iterator), which binds the client node, its row set and view
 * object to the client proxies.
 */
public class WSRowSetIteratorImpl extends WSRowSetIteratorBase
{
  static final long serialVersionUID = 1L;

  /**
   * Indices into the change flags; each value must stay below CHANGE_RSI_END.
   */
  private static final int CHANGE_RSI_RANGE_SIZE     = 0;
  private static final int CHANGE_RSI_RANGE_START    = 1;
  private static final int CHANGE_RSI_ROW_VALIDATION = 2;
  private static final int CHANGE_RSI_ITER_MODE      = 3;
  /**
   * The number of flags; it must stay one past the last index.
   */
  private static final int CHANGE_RSI_END            = 4;

  private final boolean mIsDefault;
  /**
   * The recorded range size; it is sent only when its change flag is set.
   */
  private int mRangeSize = 1;
  private int mRangeStart;
  private boolean mRowValidation = true;
  private int mIterMode;
  private Object[] mRowFilterValues;
  /**
   * Set just before a send and cleared after it, so a state is sent at most once.
   */
  private SvcMsgIteratorState mCliIteratorState;

  /**
   * The transient fields are null after deserialization; resolveAfterLoad sets the parent, and
   * doInit sets the iterator.
   */
  private transient RowSetIterator mRSI;
  private transient WSRowSetImpl mParent;
  /**
   * Kept across passes until the final doFinish.
   */
  private transient Row[] mCachedDataModelMasterRows;

  /**
   * @param name the iterator's name (the row set's name for the default iterator)
   * @param objStat 0 create, 1 look up, 2 find or create (see WSObject.mObjStat); on the client a
   *        look-up is done lazily
   * @param isDefault true for the default iterator of the row set
   * @param parent the row set
   */
  WSRowSetIteratorImpl(String name, int objStat, boolean isDefault, WSRowSetImpl parent)
  {
    super(name);
    mIsDefault = isDefault;
    mParent = parent;
    // Registered before the status and afterCreate, which need the id and the parent.
    mId = parent.registerObject(this);
    // On the client a look-up becomes status 3, which is deferred until the row set is bound.
    mObjStat = (objStat == 1 && isClient()) ? 3 : objStat;
    // Comes last: on the server this binds the iterator at once.
    afterCreate();
  }

  int getNumChangeFlags()
  {
    return CHANGE_RSI_END;
  }

  public WSObject getParent()
  {
    return mParent;
  }

  public ApplicationModule getApplicationModule()
  {
    return mParent.getApplicationModule();
  }

  boolean isDefault()
  {
    return mIsDefault;
  }

  /**
   * The view object's full name and the iterator's name, as the client proxy names it.
   */
  public String getFullName()
  {
    // Skips the row set's name; for example, view object "AM.VO" and iterator "It" give
    // "AM.VO.It".
    return mParent.getViewObject().getFullName() + "." + getName();
  }

  RowSetIterator getRowSetIterator()
  {
    // On the client with status 3 the iterator is looked up once the row set is bound: the
    // default iterator is the row set itself.
    if (mRSI == null && mObjStat == 3 && mParent != null && isClient())
    {
      // While the row set is unbound this returns null and status 3 stays, so the look-up is tried
      // again later.
      RowSet rs = (RowSet) mParent.getImplObject();
      if (rs != null)
      {
        // The default iterator is the row set itself.
        mRSI = mIsDefault ? rs : rs.findRowSetIterator(mName);
        // Status 4 when found; status 1 leaves the look-up to the server and stops it from being
        // repeated here.
        mObjStat = (mRSI != null) ? 4 : 1;
      }
    }
    return mRSI;
  }

  public Object getImplObject()
  {
    return getRowSetIterator();
  }

  public void setImplObject(Object impl)
  {
    mRSI = (RowSetIterator) impl;
    registerWSListeners();
    if (mRSI != null)
      ((WSApplicationModuleImpl) getApplicationModule()).registerImplToWSObject(mRSI, this);
  }

  public void markForError(Exception e, boolean leaveActive)
  {
    if (!leaveActive)
    {
      mObjStat = -1;
      mParent.removeRowSetIterator(this);
      mParent = null;
    }
  }

  /**
   * Client: takes the real iterator's row filter values along, and its state when the working
   * set syncs iterator state or its range size changed (its row set not executing again), so the
   * server keeps the current row the client moved to.
   */
  void beforeSend(List requests)
  {
    RowSetIterator rsi = getRowSetIterator();
    // Statuses 3 and 4 both go out as 1, so the server looks the iterator up itself.
    if (mObjStat == 3 || mObjStat == 4)
      mObjStat = 1;
    if (rsi instanceof WSRowSetIteratorMarshaller)
    {
      WSRowSetIteratorMarshaller marshaller = (WSRowSetIteratorMarshaller) rsi;
      mRowFilterValues = marshaller.getRowFilterValues();
      // A range size change alone sends the state only when the row set does not refresh.
      if (((WSApplicationModuleImpl) getApplicationModule()).getRootWSApplicationModule().isSyncIteratorState()
          || (getChangeFlag(CHANGE_RSI_RANGE_SIZE) && !mParent.willRefresh()))
        mCliIteratorState = marshaller.getCliIteratorState();
    }
  }

  void afterSend()
  {
    // A closed iterator is dropped from its row set once the close has gone out.
    if (mObjStat == 100)
    {
      mParent.removeRowSetIterator(this);
      return;
    }
    mObjStat = 5;
    // Sent once only; the next send carries no state unless it is taken again.
    mCliIteratorState = null;
    clearChangeFlags();
  }

  /**
   * After the session was activated into a new module (type 1) the recorded range size is
   * applied again on the next send.
   */
  void afterActivation(int activationType)
  {
    // Type 1 means a new module, so the range size is flagged again to be applied there.
    if (activationType == 1)
      setChangeFlag(CHANGE_RSI_RANGE_SIZE, true);
  }

  /**
   * Server: binds the real iterator (creating, finding or closing it as the status says) and
   * applies the recorded range size, row validation and iteration mode.
   */
  void doInit()
  {
    if (mObjStat == -1)
      return;
    try
    {
      RowSet rs = (RowSet) mParent.getImplObject();
      RowSetIterator rsi;
      // The default iterator is the row set itself, whatever the status.
      if (mIsDefault)
        rsi = rs;
      else if (mObjStat == 0)
        rsi = rs.createRowSetIterator(mName);
      else
      {
        rsi = rs.findRowSetIterator(mName);
        // Status 2 creates the iterator when none is found.
        if (rsi == null && mObjStat == 2)
          rsi = rs.createRowSetIterator(mName);
        // 113: reported as missing under the iterator's name.
        if (rsi == null)
          throw new NoObjException(113, mName);
        if (mObjStat == 100)
        {
          // A closed iterator is neither bound nor answered.
          rsi.closeRowSetIterator();
          return;
        }
      }
      // Status 5 means the iterator was bound on an earlier send; only a first binding answers op
      // 4336.
      boolean firstBinding = (mObjStat != 5);
      setImplObject(rsi);

      // Only flagged values are applied; the others keep the server iterator's values.
      if (getChangeFlag(CHANGE_RSI_RANGE_SIZE))
        rsi.setRangeSize(mRangeSize);
      if (getChangeFlag(CHANGE_RSI_ROW_VALIDATION))
        rsi.setRowValidation(mRowValidation);
      if (getChangeFlag(CHANGE_RSI_ITER_MODE))
        rsi.setIterMode(mIterMode);

      if (firstBinding)
      {
        WSApplicationModuleImpl wsam = (WSApplicationModuleImpl) getApplicationModule();
        // Op 4336: the client binds its node, row set and view object from this.
        ResponseValues binding = new SvcMsgResponseValues(SvcMsgResponse.RES_WORKING_SET_RSI, wsam.getResponseName());
        // Sends the server's range size after the recorded one has been applied.
        binding.setIntValues(new int[] { getId(), rsi.getRangeSize() });
        binding.setObjectValues(new Object[] { wsam.marshal(rsi) });
        wsam.addResponse(binding);
      }
    }
    catch (Exception ex)
    {
      processWSException(ex);
    }
  }

  /**
   * Server: moves the range to the recorded start (after the row set's query ran).
   */
  void doWork()
  {
    // Dropped (-1) and closed (100) iterators are skipped.
    if (mObjStat == -1 || mObjStat == 100)
      return;
    try
    {
      // Relies on doInit having bound the iterator; if it is unbound, the NullPointerException
      // goes to processWSException.
      if (getChangeFlag(CHANGE_RSI_RANGE_START))
        mRSI.setRangeStart(mRangeStart);
    }
    catch (Exception ex)
    {
      processWSException(ex);
    }
  }

  /**
   * Server: puts the real iterator into the client's state, when the client sent it.
   */
  void doWorkPart2()
  {
    if (mObjStat == -1 || mObjStat == 100)
      return;
    try
    {
      syncIteratorState();
    }
    catch (Exception ex)
    {
      processWSException(ex);
    }
  }

  /**
   * Server: the final pass lets go of the master rows kept for the detail row sets.
   */
  void doFinish(boolean isFinal)
  {
    // Passes that are not final keep the rows for later detail executions.
    if (isFinal)
      mCachedDataModelMasterRows = null;
  }

  void resolveAfterLoad(WSRowSetImpl parent)
  {
    mParent = parent;
  }

  /**
   * Client: true when the bound client iterator has to fetch its range again after the send,
   * because its row set executes or its range size changed.
   */
  boolean needsRefresh()
  {
    // Always false while the node is unbound.
    return mRSI != null && (mParent.willRefresh() || getChangeFlag(CHANGE_RSI_RANGE_SIZE));
  }

  Object[] getRowFilterValues()
  {
    return mRowFilterValues;
  }

  /**
   * Server: gives the real iterator the client's row filter values.
   */
  void setRowFilterValues()
  {
    ((WSRowSetIteratorMarshaller) mRSI).setRowFilterValues(mRowFilterValues);
  }

  /**
   * Server: puts the real iterator into the state the client sent, if it sent one.
   */
  void syncIteratorState()
  {
    // When the client sent no state there is nothing to apply.
    if (mCliIteratorState != null)
      ((WSRowSetIteratorMarshaller) mRSI).prepareForBatchMode(mCliIteratorState, false);
  }

  /**
   * Server: keeps the master rows of a range the row set's listener saw, for its detail row sets
   * to be executed for.
   */
  void addDataModelMasterRows(Row[] masterRows)
  {
    mCachedDataModelMasterRows = masterRows;
  }

  Object getCachedDataModelMasterRows()
  {
    return mCachedDataModelMasterRows;
  }

  /**
   * Server: the master rows the detail row sets of a data model refresh are executed for: those
   * kept from the last range event, else the iterator's range.
   */
  Row[] getDataModelMasterRows()
  {
    // Rows kept from the last range event take precedence over the current range.
    if (mCachedDataModelMasterRows != null)
      return mCachedDataModelMasterRows;
    // Null while the node is unbound.
    return mRSI != null ? mRSI.getAllRowsInRange() : null;
  }

  public RowSet getRowSet()
  {
    return mParent.getRowSet();
  }

  public RowSet[] getDetailRowSets()
  {
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
      return rsi.getDetailRowSets();
    // Unbound: throws JBO-25048, so the return is never reached.
    invalidOperation("getDetailRowSets");
    return null;
  }

  public RowSet createDetailRowSet(String name, String accessorName)
  {
    RowSetIterator rsi = getRowSetIterator();
    if (rsi != null)
      return rsi.createDetailRowSet(name, accessorName);
    invalidOperation("createDetailRowSet");
    return null;
  }

  /**
   * An iterator not yet created at the other end is dropped now; otherwise status 100 lets the
   * other end close it.
   */
  public void closeRowSetIterator()
  {
    // Status 0 means nothing exists at the other end yet, so the node is removed now; status 100
    // is still set.
    if (mObjStat == 0)
      mParent.removeRowSetIterator(this);
    mObjStat = 100;
  }

  public Object getSyncLock()
  {
    return mParent.getSyncLock();
  }

  public int getRangeSize()
  {
    RowSetIterator rsi = getRowSetIterator();
    // An unsent recorded value takes precedence over the bound iterator's value.
    return (rsi != null && !getChangeFlag(CHANGE_RSI_RANGE_SIZE)) ? rsi.getRangeSize() : mRangeSize;
  }

  /**
   * Records the range size; the server applies it at once. Returns the range start.
   */
  public int setRangeSize(int size)
  {
    mRangeSize = size;
    // On the server the value is applied at once and no flag is set.
    if (!isClient())
      return mRSI.setRangeSize(size);
    setChangeFlag(CHANGE_RSI_RANGE_SIZE, true);
    // The default iterator also tells the row set that its range size changed.
    if (mIsDefault)
      mParent.setRangeSizeChanged(true);
    ((WSApplicationModuleImpl) getApplicationModule()).setIsSyncNeeded(true);
    // Returns the current range start; the recorded size does not move it here.
    return getRangeStart();
  }

  public int getRangeStart()
  {
    RowSetIterator rsi = getRowSetIterator();
    return (rsi != null && !getChangeFlag(CHANGE_RSI_RANGE_START)) ? rsi.getRangeStart() : mRangeStart;
  }

  /**
   * Records the range start; the server applies it at once. Returns the start.
   */
  public int setRangeStart(int start)
  {
    mRangeStart = start;
    // On the server the value is applied at once and no flag is set.
    if (!isClient())
      return mRSI.setRangeStart(start);
    setChangeFlag(CHANGE_RSI_RANGE_START, true);
    ((WSApplicationModuleImpl) getApplicationModule()).setIsSyncNeeded(true);
    return start;
  }

  /**
   * Records a range start that many rows further; returns the amount.
   */
  public int scrollRange(int amount)
  {
    if (!isClient())
      return mRSI.scrollRange(amount);
    // For example, start 10 and amount 5 record 15; nothing limits the result to the row count.
    setRangeStart(getRangeStart() + amount);
    return amount;
  }

  public int scrollRangeTo(Row row, int index)
  {
    RowSetIterator rsi = getRowSetIterator();
    // Nothing is recorded; this needs a bound iterator.
    if (rsi != null)
      return rsi.scrollRangeTo(row, index);
    invalidOperation("scrollRangeTo");
    return 0;
  }

  public boolean isRowValidation()
  {
    return mRowValidation;
  }

  public void setRowValidation(boolean validate)
  {
    mRowValidation = validate;
    // The server applies the value at once; the client flags it to be sent.
    if (!isClient())
      mRSI.setRowValidation(validate);
    else
      setChangeFlag(CHANGE_RSI_ROW_VALIDATION, true);
  }

  public int getIterMode()
  {
    return mIterMode;
  }

  public void setIterMode(int mode)
  {
    mIterMode = mode;
    // The server applies the value at once; the client flags it to be sent.
    if (!isClient())
      mRSI.setIterMode(mode);
    else
      setChangeFlag(CHANGE_RSI_ITER_MODE, true);
  }
}
