package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;

import oracle.jbo.common.MasterRowHandles;
import oracle.jbo.common.SvcMsgIteratorState;

/**
 * The rows and iterator state a detail iterator holds for one master row combination, in batch
 * mode. A detail iterator keeps one per combination (by master row handles and by row filter
 * values) and swaps them in as the masters navigate, without a round trip.
 */
class DetailSet
{
  private MasterRowHandles mMasterRowHandles;
  private Object[] mRowFilterValues;
  private ArrayList mRows;
  private int mEventSeqId;
  private SvcMsgIteratorState mIterState;

  /**
   * Estimated row count of the set; below 0 when unknown. The iterator adjusts it in place as
   * rows are inserted and removed.
   */
  long mEstimatedRowCount;

  /**
   * @param masterRowHandles the master rows' handles, or null when only filter values are known
   * @param rowFilterValues the values the detail rows are filtered by, or null
   * @param rows the rows of the set; they are bound to it
   * @param eventSeqId sequence id of the refresh event the rows came with
   * @param estimatedRowCount the estimated row count, below 0 when unknown
   * @param rsi the iterator the rows came from, or null
   * @param iterState the iterator's state over these rows, or null
   */
  DetailSet(MasterRowHandles masterRowHandles, Object[] rowFilterValues, ArrayList rows,
            int eventSeqId, long estimatedRowCount, RowSetIteratorImpl rsi,
            SvcMsgIteratorState iterState)
  {
    mMasterRowHandles = masterRowHandles;
    mRowFilterValues = rowFilterValues;
    mEventSeqId = eventSeqId;
    mEstimatedRowCount = estimatedRowCount;
    mIterState = iterState;
    // setRows binds each row to this set, so every row must be a RowImpl; a null list is kept as
    // null.
    setRows(rows);
  }

  /**
   * Sets the master handles and iterator state again, for a set that is reloaded.
   */
  void initialize(MasterRowHandles masterRowHandles, SvcMsgIteratorState iterState)
  {
    // The rows, filter values, event sequence id and estimated count are left as they are.
    mMasterRowHandles = masterRowHandles;
    mIterState = iterState;
  }

  MasterRowHandles getMasterRowHandles()
  {
    return mMasterRowHandles;
  }

  Object[] getRowFilterValues()
  {
    return mRowFilterValues;
  }

  void setRowFilterValues(Object[] rowFilterValues)
  {
    mRowFilterValues = rowFilterValues;
  }

  ArrayList getRows()
  {
    return mRows;
  }

  /**
   * Takes the rows as this set's rows and binds each to the set.
   */
  void setRows(ArrayList rows)
  {
    mRows = rows;
    if (rows != null)
    {
      for (int i = 0; i < rows.size(); i++)
      {
        ((RowImpl) rows.get(i)).setDetailSet(this);
      }
    }
  }

  /**
   * Returns the row of the set with that handle, or null.
   */
  RowImpl findRowByHandle(Object handle)
  {
    // A null handle matches no row, not even a row whose own handle is null.
    if (mRows == null || handle == null)
    {
      return null;
    }
    for (int i = 0; i < mRows.size(); i++)
    {
      RowImpl row = (RowImpl) mRows.get(i);
      // equals is called on the given handle, so rows with a null handle are passed over without
      // error.
      if (handle.equals(row.getHandle()))
      {
        return row;
      }
    }
    return null;
  }

  int getEventSeqId()
  {
    return mEventSeqId;
  }

  void setEstimatedRowCount(long estimatedRowCount)
  {
    mEstimatedRowCount = estimatedRowCount;
  }

  /**
   * Changes the estimated row count by the adjustment (rows inserted or removed).
   */
  void adjustEstimatedRowCount(int adjustment)
  {
    mEstimatedRowCount += adjustment;
  }

  /**
   * The iterator state saved when the set was swapped out, or null.
   */
  SvcMsgIteratorState getCliIteratorState()
  {
    // Pairs with setIteratorState; null when no state was saved.
    return mIterState;
  }

  void setIteratorState(SvcMsgIteratorState iterState)
  {
    mIterState = iterState;
  }

  /**
   * After activation the server numbers its events from the start again, so the set's sequence
   * id is reset for its rows not to be taken for newer ones.
   */
  void resetForActivation()
  {
    mEventSeqId = 0;
  }
}
