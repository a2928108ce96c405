/*
 * Describes a range change on a row set: the source id, the range position before and after, a
 * sequence id, four range flags, and the rows themselves. The constructor fixes the counts and
 * flags. Rows are added one at a time with addRow, while the row filter values and the range size
 * are set afterwards through their setters.
 */
package oracle.jbo.common;

import java.util.ArrayList;

import oracle.svcmsg.DataRow;
import oracle.svcmsg.ResponseRowEvent;

public class SvcMsgResponseRowEvent extends SvcMsgResponse implements ResponseRowEvent
{
    static final long serialVersionUID = 6578687308944520011L;
    
    private int mSourceId;
    private Object[] mRowFilterValues;
    private ArrayList mRows;
    private int mRowCountInRange;
    private int mRangeStartBefore;
    private int mRangeStart;
    private int mSeqId;
    private boolean mIsRangeRefreshed;
    private boolean mIsRangeReset;
    private boolean mIsRangeAtBottom;
    private boolean mIsRangeAtTop;
    /**
     * Stays -2 until setRangeSize is called; the constructor does not set it.
     */
    private int mRangeSize = -2;

    public SvcMsgResponseRowEvent(int operation, String name,
            int sourceId, int rowCountInRange, int rangeStartBefore,
            int rangeStart, int seqId,
            boolean isRangeRefreshed, boolean isRangeReset,
            boolean isRangeAtBottom, boolean isRangeAtTop)
    {
        super(operation, name);
        mSourceId = sourceId;
        mRowCountInRange = rowCountInRange;
        mRangeStartBefore = rangeStartBefore;
        mRangeStart = rangeStart;
        mSeqId = seqId;
        mIsRangeRefreshed = isRangeRefreshed;
        mIsRangeReset = isRangeReset;
        mIsRangeAtBottom = isRangeAtBottom;
        mIsRangeAtTop = isRangeAtTop;
    }

    public void setRowFilterValues(Object[] values)
    {
        mRowFilterValues = values;
    }

    public Object[] getRowFilterValues()
    {
        return mRowFilterValues;
    }

    public int getSourceId()
    {
        return mSourceId;
    }

    public DataRow[] getRows()
    {
        // With no rows added this returns an empty array rather than null.
        if (mRows == null)
            return new DataRow[0];
        DataRow[] rows = new DataRow[mRows.size()];
        // Returns a new array holding the rows in the order addRow received them; changing it does
        // not change the stored list.
        return (DataRow[])mRows.toArray(rows);
    }

    public void addRow(DataRow row)
    {
        // The list is created on the first addRow, starting with room for four rows; duplicate and
        // null rows are accepted without checks.
        if (mRows == null)
            mRows = new ArrayList(4);
        mRows.add(row); 
    }

    public int getRowCountInRange()
    {
        return mRowCountInRange;
    }

    public int getRangeStartBefore()
    {
        return mRangeStartBefore;
    }
    
    public int getRangeStart()
    {
        return mRangeStart;
    }
    
    public boolean isRangeRefreshed()
    {
        return mIsRangeRefreshed;
    }
    
    public boolean isRangeReset()
    {
        return mIsRangeReset;
    }
    
    public boolean isRangeAtBottom()
    {
        return mIsRangeAtBottom;
    }
    
    public boolean isRangeAtTop()
    {
        return mIsRangeAtTop;
    }

    public int getSeqId()
    {
        return mSeqId;
    }

    public int getRangeSize()
    {
        return mRangeSize;
    }

    public void setRangeSize(int size)
    {
        mRangeSize = size;
    }

}
