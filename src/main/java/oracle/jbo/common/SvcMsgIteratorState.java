/*
 * Serializable snapshot of a row-set iterator: executed flag, range start and size, current row
 * index and slot, range-boundary markers and a removed-row count. The fields are stored as given,
 * without validation. Only range start, range size and the two boundary markers can change after
 * construction. The current row is transient, so getCurrentRow returns null after deserialization.
 */
package oracle.jbo.common;

import java.io.Serializable;

import oracle.jbo.Row;

/**
 * This class is used to collect together iterator state.
 */
public class SvcMsgIteratorState implements Serializable {
    /**
     * Changing this breaks reading snapshots written with the current value.
     */
    static final long serialVersionUID = -7310120216291393715L;
    private boolean mIsExecuted;
    private int mRangeStart;
    private int mRangeSize;
    private int mCurrentRowIndex;
    private int mCurrentRowSlot;
    /**
     * The range-boundary markers are ints, unlike the booleans SvcMsgDataRow uses, and their
     * values are passed through unchanged.
     */
    private int mIsRangeAtBottom;
    private int mIsRangeAtTop;
    private int mRowsRemoved;
    /**
     * Kept only in memory; it is not serialized.
     */
    private transient Row mCurrentRow;

    /**
     * Copies every argument as is; no range or consistency checks are made.
     */
    public SvcMsgIteratorState(boolean isExecuted,
                               int rangeStart,
                               int rangeSize,
                               int currentRowIndex,
                               int currentRowSlot,
                               Row currentRow,
                               int isRangeAtBottom,
                               int isRangeAtTop,
                               int rowsRemoved) {
        mIsExecuted = isExecuted;
        mRangeStart = rangeStart;
        mRangeSize = rangeSize;
        mCurrentRowIndex = currentRowIndex;
        mCurrentRowSlot = currentRowSlot;
        mCurrentRow = currentRow;
        mIsRangeAtBottom = isRangeAtBottom;
        mIsRangeAtTop = isRangeAtTop;
        mRowsRemoved = rowsRemoved;
    }

    public boolean isExecuted() {
        return mIsExecuted;
    }

    public int getRangeStart() {
        return mRangeStart;
    }

    public void setRangeStart(int rangeStart) {
        mRangeStart = rangeStart;
    }

    public int getRangeSize() {
        return mRangeSize;
    }

    public void setRangeSize(int rangeSize) {
        mRangeSize = rangeSize;
    }

    public int getCurrentRowIndex() {
        return mCurrentRowIndex;
    }

    public int getCurrentRowSlot() {
        return mCurrentRowSlot;
    }

    public Row getCurrentRow() {
        return mCurrentRow;
    }

    public int isRangeAtBottom() {
        return mIsRangeAtBottom;
    }

    public int isRangeAtTop() {
        return mIsRangeAtTop;
    }

    public void setIsRangeAtBottom(int isRangeAtBottom) {
        mIsRangeAtBottom = isRangeAtBottom;
    }

    public void setIsRangeAtTop(int isRangeAtTop) {
        mIsRangeAtTop = isRangeAtTop;
    }

    public int getRowsRemoved() {
        return mRowsRemoved;
    }
}
