/*
 * Serializable record pairing a remote object id and a one-byte type code with a full object name,
 * fixed at construction, plus row filter values and client iterator state that callers may attach
 * afterwards through setters.
 */
package oracle.jbo.common;

import java.io.Serializable;

/**
 * ROTEntry models an ObjectId to String mapping. It is used to pass on the
 * String mappings to client applications.
 */

public class ROTEntry implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across builds of this class.
     */
    static final long serialVersionUID = 5889479533835909877L;
    /**
     * These codes, 0 to 4, are the values expected in mObjectType.
     */
    public static final byte ROW_SET_ITERATOR_TYPE = 0;
    public static final byte ROW_SET_TYPE = 1;
    public static final byte VIEW_OBJECT_TYPE = 2;
    public static final byte APPLICATION_MODULE_TYPE = 3;
    public static final byte COMPONENT_OBJECT_TYPE = 4;

    private int mRemoteObjectId;
    private byte mObjectType;
    private String mFullObjectName;
    /**
     * Null until setRowFilterValues is called; the same holds for mCliIteratorState.
     */
    private Object[] mRowFilterValues;
    private SvcMsgIteratorState mCliIteratorState;

    public ROTEntry(int objectId, byte objectType, String objectName) {
        mRemoteObjectId = objectId;
        mObjectType = objectType;
        mFullObjectName = objectName;
    }

    public int getRemoteObjectId() {
        return mRemoteObjectId;
    }

    /**
     * The stored byte widens to int, so code 3 returns 3.
     */
    public int getObjectType() {
        return mObjectType;
    }

    public String getFullObjectName() {
        return mFullObjectName;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show through the getter.
     */
    public void setRowFilterValues(Object[] rowFilterValues) {
        mRowFilterValues = rowFilterValues;
    }

    public Object[] getRowFilterValues() {
        return mRowFilterValues;
    }

    public void setCliIteratorState(SvcMsgIteratorState cliIteratorState) {
        mCliIteratorState = cliIteratorState;
    }

    public SvcMsgIteratorState getCliIteratorState() {
        return mCliIteratorState;
    }

}
