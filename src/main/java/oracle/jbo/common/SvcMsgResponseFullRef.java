package oracle.jbo.common;

import oracle.svcmsg.ResponseRef;

/**
 * A response that keeps its reference id in the first slot of its int values.
 */
public class SvcMsgResponseFullRef extends SvcMsgResponseValues implements ResponseRef
{
	/**
	 * Keeps its reference id in element 0 of the int values; the id is valid only after those
	 * values have been set.
	 */
	static final long serialVersionUID = 4536254113917331317L;
	
    // This is not serialized, it's always transient.
    private transient Object mRefObject;

    public SvcMsgResponseFullRef(int operation, String name)
    {
        super(operation, name);
    }

    public int getRefId()
    {
        // Throws if the int values are null or empty.
        return getIntValues()[0];
    }

    public void setRefId(int id)
    {
        getIntValues()[0] = id;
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
}
