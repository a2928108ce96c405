/*
 * Carries one row's state across tiers as a DataRow: an operation code, row-set iterator ids,
 * range position, concurrency handles and attribute values. Values are marshalled as they enter,
 * through the constructors or setAttribute, and readObject unmarshals them, counting each response
 * object it meets. Values are either positional (mAttrIndices null, slot i holds attribute i) or
 * sparse (slot i holds attribute mAttrIndices[i]). writeObject and readObject define a custom
 * stream format whose field order must match exactly. When built from a live row, extractAttribute
 * can replace rowset-valued attributes with nested by-value collections driven by an accessor
 * traversal definition.
 */
package oracle.jbo.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.StructureDef;
import oracle.svcmsg.DataRow;
import oracle.svcmsg.Response;
import oracle.svcmsg.ResponseRef;

public final class SvcMsgDataRow implements DataRow {
    /**
     * Drives marshalValue; when null, a value is kept only if it is Serializable. It is not
     * written to the stream and is restored only from a PiggybackInputStream.
     */
    private ObjectMarshaller mMarshaller;
    /**
     * Operation code, one of the DATAROW_* constants, returned by getOperation; it stays -1 only
     * for the no-argument constructor.
     */
    private int mRowType = -1;
    private int mViewDefId = -1;
    private int mRSIId;
    /**
     * Set only by the constructor that takes rangeStart; every other constructor leaves -1.
     */
    private int mRangeStart = -1;
    private int mRowIndex;
    private Object[] mAttrVals;
    /**
     * When non-null, its length matches mAttrVals, and setAttribute grows both arrays together.
     */
    private int[] mAttrIndices; // this can be null
    /**
     * Bits are keyed by attribute index, not by slot position, and are null unless the row was
     * built from a live AttributeList.
     */
    private BitSet mAttrFlags; // only used if this is a row or rowset by value
    /**
     * The AttributeList constructor stores rsiId here as well, and the values-only constructor
     * stores -1.
     */
    private int mRowRSIId;
    // Concurrency handle
    private Object mHandle;
    /**
     * Filled only through setOldHandle, but it is always serialized.
     */
    private Object mOldHandle;
    private Object mRowFilterValues;
    private Key mServerRowKey;
    /**
     * Every constructor except the no-argument one overwrites this default through init.
     */
    private byte mNewRowState = 127;
    private boolean mIsRowCurrent;
    private boolean mIsRowSetExecuted;
    private boolean mIsRangeAtBottom;
    private boolean mIsRangeAtTop;
    /**
     * Transient, so getServerObject returns null after a serialization round trip.
     */
    private transient Row mTempRow;
    /**
     * Changing this breaks reading instances written with the current value.
     */
    static final long serialVersionUID = 1942183121873446262L;

    // DataRow Operation type definitions.
    public static final int DATAROW_UPDATE = 0;
    public static final int DATAROW_INSERT = 1;
    public static final int DATAROW_ROW = 2;
    public static final int DATAROW_CURRENT_ROW_AT_RANGE_INDEX = 3;
    public static final int DATAROW_CURRENT_ROW = 4;
    public static final int DATAROW_FROM_RANGE_REFRESHED = 5;
    public static final int DATAROW_FROM_RANGE_SCROLLED = 6;
    public static final int DATAROW_CREATE = 7;
    /**
     * These codes have gaps (8-9, 15-19, 22-29), so compare against the named constants rather
     * than ranges.
     */
    public static final int DATAROW_DELETE = 10;
    public static final int DATAROW_REMOVE_FROM_COLLECTION = 11;
    public static final int DATAROW_REMOVE_AND_RETAIN = 12;
    public static final int DATAROW_DELETE_FROM_CLI = 13;
    public static final int DATAROW_DELETE_REINIT_ROW = 14;

    public static final int DATAROW_REVERT_DELETE = 20;
    public static final int DATAROW_REVERT_UPDATE = 21;

    public static final int DATAROW_LOCK = 30;
    public static final int DATAROW_VALIDATE = 31;
    public static final int DATAROW_REFRESH = 32;

    // Number of attribute values held as responses
    private transient int mNumUnmarshalledAttrs;
    /**
     * Set only when the source is a Row; extractAttribute uses it to look up attribute kinds, and
     * when it is null every attribute is read directly.
     */
    private transient StructureDef mRowStructDef;

    /**
     * Leaves values and indices null, so getAttribute returns null until setAttribute adds a
     * value.
     */
    public SvcMsgDataRow() {
        mMarshaller = null;
        mRowType = -1;
    }

    /**
     * Range start, filter values and server key are assigned after init because init does not
     * touch them. No updateable flags are passed, so getAttributeUpdateableFlags returns null.
     */
    public SvcMsgDataRow(ObjectMarshaller marshaller, int rowType, int rsiId,
                         int rangeStart,
                         int rowIndex,
                         Object[] attrVals,
                         int[] attributeIndices,
                         Object handle,
                         byte newRowState,
                         Object rowFilterValues,
                         Key serverRowKey,
                         int rowRSIId) {
        init(marshaller, rowType, rsiId, rowIndex, attrVals, null, attributeIndices, handle, newRowState, rowRSIId);
        mRangeStart = rangeStart;
        mRowFilterValues = rowFilterValues;
        mServerRowKey = serverRowKey;
    }

    /**
     * Without a marshaller, each value survives only if TypeMarshaller's conversion yields a
     * Serializable object; otherwise its slot holds null. Both iterator ids are -1.
     */
    public SvcMsgDataRow(int rowType, int rowIndex, Object[] attrVals, int[] attributeIndices, byte newRowState,
                         Object rowFilterValues, Key serverRowKey) {
        init(null, rowType, -1, rowIndex, attrVals, null, attributeIndices, null, newRowState, -1);
        mRowFilterValues = rowFilterValues;
        mServerRowKey = serverRowKey;
    }

    /**
     * Reads values from a live row, then passes them through init, which marshals them a second
     * time through marshalValue. The same rsiId is stored as both the iterator id and the row
     * iterator id.
     */
    public SvcMsgDataRow(ObjectMarshaller marshaller, int rowType, int rsiId,
                         int rowIndex,
                         AttributeList row,
                         Object rowHandle,
                         byte newRowState,
                         int[] attributeIndices,
                         AccTravDef accessor, int accTravLevel) {

        Object[] attrVals = null;
        BitSet attrFlags = null;
        // Must be set before any extractAttribute call, because that method consults
        // mMarshaller.isInWorkingSet.
        mMarshaller = marshaller;
        if (row instanceof Row) {
            mRowStructDef = ((Row)row).getStructureDef();
        }
        // Marshall the values of the attributes.
        if (row != null) {
            // Sparse case, for example indices {3,5}: attrVals has length 2, with attribute 3 in
            // slot 0 and attribute 5 in slot 1.
            if (attributeIndices != null && attributeIndices.length != 0) {
                int count = attributeIndices.length;
                attrVals = new Object[count];
                attrFlags = new BitSet(count);
                for (int i = 0; i < count; i++) {
                    extractAttribute(row, attributeIndices[i], attrVals, i, attrFlags, accessor, accTravLevel);
                }
            } else {
                // An empty index array is normalized to null so that reads take the positional
                // path over all getAttributeCount() attributes.
                attributeIndices = null;
                int count = row.getAttributeCount();
                attrVals = new Object[count];
                attrFlags = new BitSet(count);
                for (int i = 0; i < count; i++) {
                    extractAttribute(row, i, attrVals, i, attrFlags, accessor, accTravLevel);
                }
            }
        } else {
            // With no source row there are no values, so the indices are dropped too and both
            // arrays stay null together.
            attributeIndices = null;
        }
        init(marshaller, rowType, rsiId, rowIndex, attrVals, attrFlags, attributeIndices, rowHandle, newRowState, rsiId);
    }

    public SvcMsgDataRow(ObjectMarshaller marshaller, int rowType, int rsiId,
                         int rowIndex,
                         AttributeList row,
                         Object rowHandle,
                         byte newRowState,
                         int[] attributeIndices) {
        // With a null accessor, extractAttribute never builds nested by-value collections;
        // rowset-kind attributes may then go through a plain read or be left null.
        this(marshaller, rowType, rsiId, rowIndex, row, rowHandle, newRowState, attributeIndices, null, -1);
    }

    /**
     * Marshals every value into a fresh array, so the caller's array is not kept. The indices
     * array and flags are stored by reference, though. Each value that comes back as a Response
     * increments mNumUnmarshalledAttrs.
     */
    private void init(ObjectMarshaller marshaller, int rowType, int rsiId,
                      int rowIndex,
                      Object[] attrVals,
                      BitSet attrFlags,
                      int[] attributeIndices,
                      Object handle, byte newRowState, int rowRSIId) {
        mMarshaller = marshaller;
        mRowType = rowType;
        mRowIndex = rowIndex;
        mRSIId = rsiId;
        mAttrFlags = attrFlags;
        // Marshall the values of the attributes.
        if (attrVals != null) {
            mAttrVals = new Object[ attrVals.length ];
            for (int i = 0; i < attrVals.length; i++) {
                mAttrVals[i] = marshalValue(attrVals[i]);
            }
        } else {
            mAttrVals = null;
        }

        mAttrIndices = attributeIndices;
        mHandle = handle;
        mNewRowState = newRowState;
        mRowRSIId = rowRSIId;
    }

    /**
     * A null return means either that the attribute is absent or that its value is null. A
     * negative index and a row with no values both give null.
     */
    public Object getAttribute(int attributeIndex) {
        if (attributeIndex < 0 || mAttrVals == null) {
            return null;
        }
        // Check to see if attributes are absent
        int[] indices = getAttributeIndices();
        if (indices != null) {
            // Linear scan. With indices {3,5}, getAttribute(5) returns slot 1, while
            // getAttribute(4) finds nothing and returns null.
            for (int i = 0; i < mAttrVals.length; i++) {
                if (attributeIndex == indices[i]) {
                    return mAttrVals[i];
                }
            }
            return null;
        } else if (attributeIndex < mAttrVals.length) {
            return mAttrVals[attributeIndex];
        }
        return null;
    }

    /**
     * Replaces the value in place when the attribute is already held, and otherwise appends it.
     * The value is marshalled first, so the Response count rises even on a replacement and never
     * falls. mAttrFlags is not touched.
     */
    public void setAttribute(int attributeIndex, Object attrVal) {
        if (attributeIndex < 0) {
            return;
        }
        Object marshalledValue = marshalValue(attrVal);
        // An empty row always starts in the sparse layout: setAttribute(4, x) gives indices {4}
        // and values {x}, not a positional array of length 5.
        if (mAttrVals == null) {
            mAttrIndices = new int[]{ attributeIndex };
            mAttrVals = new Object[]{ marshalledValue };
            return;
        }
        int[] indices = getAttributeIndices();
        if (indices != null) {
            for (int i = 0; i < mAttrVals.length; i++) {
                if (attributeIndex == indices[i]) {
                    mAttrVals[i] = marshalledValue;
                    return;
                }
            }
        } else if (attributeIndex < mAttrVals.length) {
            mAttrVals[attributeIndex] = marshalledValue;
            return;
        }
        // We did not find a slot for the attribute index so append it to the back
        int[] newIndices = new int[mAttrVals.length + 1];
        if (mAttrIndices != null) {
            System.arraycopy(mAttrIndices, 0, newIndices, 0, mAttrVals.length);
        } else {
            // positional values map to their own indices
            for (int i = 0; i < mAttrVals.length; i++) {
                newIndices[i] = i;
            }
        }
        newIndices[mAttrVals.length] = attributeIndex;
        mAttrIndices = newIndices;
        Object[] newAttrVals = new Object[mAttrVals.length + 1];
        System.arraycopy(mAttrVals, 0, newAttrVals, 0, mAttrVals.length);
        newAttrVals[mAttrVals.length] = marshalledValue;
        mAttrVals = newAttrVals;
    }

    public int getOperation() {
        return mRowType;
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    public void setViewDefId(int mViewDefId) {
        this.mViewDefId = mViewDefId;
    }

    public int getViewDefId() {
        return mViewDefId;
    }

    public int getRSIId() {
        return mRSIId;
    }

    // This method returns the index for the first row in the RangeSet for this DataRow.
    public int getRangeStart() {
        // This is -1 unless the full constructor supplied a start. It survives serialization.
        return mRangeStart;
    }

    public int getRowIndex() {
        return mRowIndex;
    }

    /**
     * Returns the internal array of marshalled values, in slot order; in the sparse layout, pair
     * it with getAttributeIndices.
     */
    public Object[] getAttributes() {
        return mAttrVals;
    }

    /**
     * When the flags are present, bit n is set if attribute n was updateable when the row was
     * read.
     */
    public BitSet getAttributeUpdateableFlags() {
        return mAttrFlags;
    }

    /**
     * Null means the values are positional.
     */
    public int[] getAttributeIndices() {
        return mAttrIndices;
    }

    public Object getHandle() {
        return mHandle;
    }

    public Object getOldHandle() {
        return mOldHandle;
    }

    public void setOldHandle(Object mOldHandle) {
        this.mOldHandle = mOldHandle;
    }

    public Object getRowFilterValues() {
        return mRowFilterValues;
    }

    public Key getServerRowKey() {
        return mServerRowKey;
    }

    public int getRowRSIId() {
        return mRowRSIId;
    }

    public boolean isRowCurrent() {
        return mIsRowCurrent;
    }

    public void setRowCurrent(boolean isRowCurrent) {
        this.mIsRowCurrent = isRowCurrent;
    }

    public boolean isRowSetExecuted() {
        return mIsRowSetExecuted;
    }

    public void setRowSetExecuted(boolean executed) {
        mIsRowSetExecuted = executed;
    }

    public boolean isRangeAtBottom() {
        return mIsRangeAtBottom;
    }

    public void setRangeAtBottom(boolean isAtBottom) {
        mIsRangeAtBottom = isAtBottom;
    }

    public boolean isRangeAtTop() {
        return mIsRangeAtTop;
    }

    public void setRangeAtTop(boolean isAtTop) {
        mIsRangeAtTop = isAtTop;
    }

    public byte getNewRowState() {
        return mNewRowState;
    }

    /**
     * Counts the values the marshaller turned into Response objects. setAttribute also goes
     * through here, so the count covers later assignments too.
     */
    Object marshalValue(Object value) {
        value = marshalValue(value, mMarshaller);
        if (value instanceof Response) {
            mNumUnmarshalledAttrs++;
        }
        return value;
    }

    /**
     * Converts through TypeMarshaller first. With no marshaller, a result that is not Serializable
     * becomes null so that writeObject can still write the row.
     */
    public static Object marshalValue(Object value, ObjectMarshaller marshaller) {
        Object mvalue = TypeMarshaller.marshalUnserial(value);
        if (marshaller == null) {
            return mvalue instanceof Serializable ? mvalue : null;
        }
        return marshaller.marshal(mvalue);
    }

    /**
     * Runs TypeMarshaller's conversion first and then the marshaller's, the same order
     * marshalValue uses.
     */
    public static Object unMarshalValue(Object value, ObjectMarshaller marshaller) {
        Object mvalue = TypeMarshaller.unMarshalUnserial(value);
        if (marshaller == null) {
            return mvalue;
        }
        return marshaller.unMarshal(mvalue);
    }

    /**
     * This sequence is the wire format, and readObject reads it back field for field, so any
     * change must be made in both. mMarshaller, mTempRow, mRowStructDef and the Response count are
     * not written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(mRowType);
        out.writeInt(mViewDefId);
        out.writeByte(mNewRowState);
        out.writeInt(mRSIId);
        out.writeObject(mRowFilterValues);
        out.writeObject(mServerRowKey);
        out.writeInt(mRangeStart);
        out.writeInt(mRowIndex);
        out.writeObject(mHandle);
        out.writeObject(mOldHandle);
        out.writeInt(mRowRSIId);
        out.writeBoolean(mIsRowCurrent);
        out.writeBoolean(mIsRowSetExecuted);
        out.writeBoolean(mIsRangeAtBottom);
        out.writeBoolean(mIsRangeAtTop);
        out.writeObject(mAttrFlags);
        // A zero count leaves mAttrVals unset on read, so an empty value array comes back as null.
        int attributeCount = 0;
        if (mAttrVals != null) {
            attributeCount = mAttrVals.length;
        }
        int[] newAttributeValueIndices = getAttributeIndices();
        out.writeInt(attributeCount);
        // Tells the reader whether each value is preceded by its attribute index; the flag is
        // written even when the count is zero.
        out.writeBoolean(newAttributeValueIndices != null);
        if (newAttributeValueIndices != null) {
            // Relies on the indices array being at least as long as the values array.
            for (int i = 0; i < attributeCount; i++) {
                out.writeInt(newAttributeValueIndices[i]);
                out.writeObject(mAttrVals[i]);
            }
        } else {
            for (int i = 0; i < attributeCount; i++) {
                out.writeObject(mAttrVals[i]);
            }
        }
    }

    /**
     * On the sending side this counts values marshalled into Response objects; after readObject it
     * counts SvcMsgResponse values read from the stream.
     */
    public int getNumUnmarshalledAttrs() {
        return mNumUnmarshalledAttrs;
    }

    /**
     * A reference response is counted and returned as is, without unmarshalling. Every other
     * value, including non-reference responses, goes through unMarshalValue.
     */
    private Object readAttrValue(Object value, ObjectMarshaller marshaller) {
        if (value instanceof SvcMsgResponse) {
            mNumUnmarshalledAttrs++;
            if (((SvcMsgResponse)value).isReference()) {
                return value;
            }
        }
        return unMarshalValue(value, marshaller);
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // Read in any non-transient data and restore the object marshaller for this object
        if (in instanceof PiggybackInputStream) {
           mMarshaller = ((PiggybackInputStream)in).getMarshaller();
        }
        // Read the rest of the object
        mNumUnmarshalledAttrs = 0;
        mRowType = in.readInt();
        mViewDefId = in.readInt();
        mNewRowState = in.readByte();
        mRSIId = in.readInt();
        mRowFilterValues = in.readObject();
        mServerRowKey = (Key)in.readObject();
        mRangeStart = in.readInt();
        mRowIndex = in.readInt();
        mHandle = in.readObject();
        mOldHandle = in.readObject();
        mRowRSIId = in.readInt();
        mIsRowCurrent = in.readBoolean();
        mIsRowSetExecuted = in.readBoolean();
        mIsRangeAtBottom = in.readBoolean();
        mIsRangeAtTop = in.readBoolean();
        mAttrFlags = (BitSet)in.readObject();
        int attributeCount = in.readInt();
        // Read even when the count is zero, to stay aligned with writeObject, which always writes
        // it.
        boolean hasAttrIndices = in.readBoolean();
        if (attributeCount > 0) {
            mAttrVals = new Object[attributeCount];
            Object obj;
           if (hasAttrIndices) {
                mAttrIndices = new int[attributeCount];
                for (int i = 0; i < attributeCount; i++) {
                    mAttrIndices[i] = in.readInt();
                    mAttrVals[i] = readAttrValue(in.readObject(), mMarshaller);
                }
            } else {
                mAttrIndices = null;
                for (int i = 0; i < attributeCount; i++) {
                    obj = in.readObject();
                    mAttrVals[i] = readAttrValue(obj, mMarshaller);
                }
            }
        }
    }

    /**
     * Stores attribute attributeIndex in attrVals[insertionIndex] and records its updateability in
     * attrFlags at attributeIndex. The attribute is read plainly unless its kind is 6 or 2 and a
     * marshaller is in its working set. In that case it is read only if a matching accessor names
     * it, and it is then wrapped as a nested by-value collection. Any exception is printed and
     * stored as a SvcMsgResponseException, so one failing attribute does not abort the row.
     */
    private void extractAttribute(AttributeList row, int attributeIndex, Object[] attrVals, int insertionIndex, BitSet attrFlags, AccTravDef accessor, int accTravLevel) {
        Object attrVal = null;
        boolean isRow = row instanceof Row;
        // A missing structure definition, as for a non-Row list, leads to a plain read.
        AttributeDef attrDef = mRowStructDef != null? mRowStructDef.getAttributeDef(attributeIndex) : null;
        try {
            if (attrDef == null || !(attrDef.getAttributeKind() == 6 ||
                    attrDef.getAttributeKind() == 2)) {
                attrVal = row.getAttribute(attributeIndex);
            } else if (mMarshaller == null || !mMarshaller.isInWorkingSet()) {
                attrVal = row.getAttribute(attributeIndex);
            } else {
            // make a serialized DataCollector response by value
            // attribute is a rowset, determine if it will be
            //  collected by value or reference
            // If there is an accessor then check this attribute for
            // collection by value
            // Create a nested Collector and execute an appropriate access
                if (isRow && accessor != null && (accTravLevel > 0 || accTravLevel == -1)) {
                    AccTravInvoke accessorNext = null;
                    AccTravQualifier accTravQualifier = null;
                    if (accessor != null) {
                        accTravQualifier = accessor.findMatch((Row)row);
                    }
                    if (accTravQualifier != null) {
                        AccTravInvoke[] accessors = accTravQualifier.getAccTravInvokes();
                        if (accessors != null) {
                            for (int i = 0; i < accessors.length; i++) {
                                accessorNext = accessors[i];
                                String name = accessorNext.getAccName();
                                if (name != null && name.equals(attrDef.getName())) {
                                // collect nested data
                                    attrVal = row.getAttribute(attributeIndex);
                                    break;
                                }
                            }
                        }
                    }
                // null Object or EntityImpl will not be collected,
                // all others will
                    if (attrVal != null) {
                        // Reached only after a matching accessor was found, so accessorNext is
                        // non-null here.
                        DataCollector dataCollector = mMarshaller.findOrCreateDataCollector(attrVal);
                        if (dataCollector != null) {
                            int accTravLimit = Integer.MIN_VALUE;
                            AccTravDef allLevelsAccTravDef = null;
                       // check highest or allLevels def first so correct limit is used
                            AccTravDef nextAccTravDef = accessorNext.getAccTravDef();
                            if (nextAccTravDef != null) {
                                accTravLimit = nextAccTravDef.getAccTravLimit();
                                nextAccTravDef.setAllLevelsAccTravDef(accessor.getAllLevelsAccTravDef());
                            } // otherwise, use highest and its limit
                            else {
                                allLevelsAccTravDef = accTravQualifier.getParent();
                                if (allLevelsAccTravDef.isAllLevels()) {
                                    nextAccTravDef = allLevelsAccTravDef;
                                }
                            }
                            // default is to simply decrement acc tree level while iterating
                            if (accTravLimit == Integer.MIN_VALUE) {
                                accTravLevel =  accTravLevel > 0 ? accTravLevel -1 : -1;
                            } else {
                                accTravLevel = accTravLimit;
                            }
                            SvcMsgResponseRowEvent response = (SvcMsgResponseRowEvent)dataCollector.collectDataRows(nextAccTravDef, accTravLevel);
                            // The collected rows travel by value together with a marshalled
                            // reference to the collector's iterator. The boolean records whether
                            // the source value was a RowSet.
                            ResponseRef ref = (ResponseRef)mMarshaller.marshal(dataCollector.getRowSetIterator());
                            attrVal = new SvcMsgResponseByValueRowSet(ref, response, (attrVal instanceof RowSet));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            attrVal = new SvcMsgResponseException(null, e);
        }
        attrVals[insertionIndex] = attrVal;
        // For a plain AttributeList, no bits are set for this attribute.
        if (row instanceof Row) {
        // Set the updateable transient attribute
            boolean updateable = ( (Row)row ).isAttributeUpdateable(attributeIndex);
            if (updateable) {
                // Keyed by attribute index: with indices {3,5}, bits 3 and 5 are used, not bits 0
                // and 1.
                attrFlags.set(attributeIndex);
            } else {
                attrFlags.clear(attributeIndex);
            }
        }
    }

    // Holds onto the server row locally
    public void useServerObject(Row tempRow) {
        mTempRow = tempRow;
    }

    public Row getServerObject() {
        return mTempRow;
    }
}
