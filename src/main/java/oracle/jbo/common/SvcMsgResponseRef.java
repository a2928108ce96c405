/*
 * Stands for a referenced object by an int id and can also serve as a request. The object itself
 * is kept only in a transient field, so it is not written during serialization and is null after
 * deserializing. The int, long, boolean and object value getters and setters are not supported:
 * each throws a JboException naming the method.
 */
package oracle.jbo.common;

import oracle.jbo.JboException;
import oracle.svcmsg.Request;
import oracle.svcmsg.ResponseRef;
import oracle.svcmsg.ResponseValues;

public class SvcMsgResponseRef extends SvcMsgResponse implements ResponseRef, Request
{
	static final long serialVersionUID = 5723228674481806093L;
	
    /**
     * Equal to Integer.MAX_VALUE, the largest int value.
     */
    public static final int ROOT_AM_REF_ID = 0x7FFFFFFF;

    private int mRefId;

    // This is not serialized, it's always transient.
    private transient Object mRefObject;

    public SvcMsgResponseRef(int operation, String name, int refId)
    {
        super(operation, name);
        mRefId = refId;
    }

	/**
	 * Copies only the code, name and id into a new object; the transient referenced object is not
	 * carried over, and super.clone is not used.
	 */
	public Object clone()  
	{
		return new SvcMsgResponseRef(getOperation(), getName(), getRefId());
	}

    /**
     * Returns the id boxed as an Integer, so callers receive an Object rather than an int.
     */
    public Object getSourceId()
    {
        return new Integer(mRefId);
    }

    public int getRefId()
    {
        return mRefId;
    }

    public void setRefId(int id)
    {
        mRefId = id;
    }

    /**
     * Returns the transient object this reference stands for.
     */
    public Object getRefObject()
    {
        return mRefObject;
    }

    /**
     * Sets the transient object this reference stands for.
     */
    public void setRefObject(Object obj)
    {
        mRefObject = obj;
    }

    private void reportError(String methodName)
    {
        // Always throws, so the return null after each call below is never reached; it only
        // satisfies the declared return type.
        throw new JboException("Unsupported operation: " + methodName);
    }

    public int[] getIntValues()
    {
        reportError("getIntValues");
        return null;
    }
    
    public ResponseValues setIntValues(int[] values)
    {
        reportError("setIntValues");
        return null;
    }

    public long[] getLongValues()
    {
        reportError("getLongValues");
        return null;
    }

    public ResponseValues setLongValues(long[] values)
    {
        reportError("setLongValues");
        return null;
    }

    public boolean[] getBooleanValues()
    {
        reportError("getBooleanValues");
        return null;
    }

    public ResponseValues setBooleanValues(boolean[] values)
    {
        reportError("setBooleanValues");
        return null;
    }

    public Object[] getObjectValues()
    {
        reportError("getObjectValues");
        return null;
    }

    public ResponseValues setObjectValues(Object[] values)
    {
        reportError("setObjectValues");
        return null;
    }
}
