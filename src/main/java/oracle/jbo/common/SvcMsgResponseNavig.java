/*
 * Reports a navigation result with the fixed code RES_NAVIGATED: the source id, absolute and range
 * row indexes, current row slot and row filter values. The short constructor leaves the ints at 0
 * and the filter values null. writeObject and readObject handle this class's fields by hand, four
 * ints followed by the object array.
 */
package oracle.jbo.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SvcMsgResponseNavig extends SvcMsgResponse
{
    static final long serialVersionUID = 6460152157942060909L;
    
    private int mSourceId;
    private int mAbsRowIndex;
    private int mRangeRowIndex;
    private int mCurrentRowSlot;
    private Object[] mRowFilterValues;

    public SvcMsgResponseNavig(String name)
    {
        super(RES_NAVIGATED, name);
    }

    public SvcMsgResponseNavig(String name, int sourceId, int absRowIndex, int rangeRowIndex, int currentRowSlot, Object[] rowFilterValues)
    {
        super(RES_NAVIGATED, name);
        mSourceId = sourceId;
        mAbsRowIndex = absRowIndex;
        mRangeRowIndex = rangeRowIndex;
        mCurrentRowSlot = currentRowSlot;
        mRowFilterValues = rowFilterValues;
    }
    
    public int getSourceId()
    {
        return mSourceId;
    }

    public int getAbsRowIndex()
    {
        return mAbsRowIndex;
    }

    public int getRangeRowIndex()
    {
        return mRangeRowIndex;
    }

    public int getCurrentRowSlot()
    {
        return mCurrentRowSlot;
    }

    public Object[] getRowFilterValues()
    {
        return mRowFilterValues;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(mSourceId);
        out.writeInt(mAbsRowIndex);
        out.writeInt(mRangeRowIndex);
        out.writeInt(mCurrentRowSlot);
        out.writeObject(mRowFilterValues);
    }

    /**
     * Reads exactly what writeObject wrote and in the same order; reordering either side shifts
     * every value after the change.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
    {
        mSourceId = in.readInt();
        mAbsRowIndex = in.readInt();
        mRangeRowIndex = in.readInt();
        mCurrentRowSlot = in.readInt();
        mRowFilterValues = (Object[])in.readObject();
    }

}
