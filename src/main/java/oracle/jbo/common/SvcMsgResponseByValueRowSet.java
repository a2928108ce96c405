/*
 * Wraps a row event together with a reference to a row set iterator and a flag, taking its
 * operation code and name from the event.
 */
package oracle.jbo.common;

import oracle.svcmsg.ResponseRef;

public class SvcMsgResponseByValueRowSet extends SvcMsgResponse {
	static final long serialVersionUID = -895574434111903383L;
	
    private ResponseRef mRSIRef;
    private SvcMsgResponseRowEvent mRowSetData;
    private boolean mIsForRowSet;

    public SvcMsgResponseByValueRowSet(ResponseRef rsiRef,
			SvcMsgResponseRowEvent rowSetData,
			boolean isForRowSet) {
    	// rowSetData must not be null, since its getters are called before any field is set.
    	super(rowSetData.getOperation(), rowSetData.getName());
    	
    	mRSIRef = rsiRef;
    	mRowSetData = rowSetData;
    	mIsForRowSet = isForRowSet;
	}

	public ResponseRef getRowSetIteratorRef() {
		return mRSIRef;
	}

	public SvcMsgResponseRowEvent getRowSetData() {
		return mRowSetData;
	}

	public boolean isForRowSet() {
		return mIsForRowSet;
	}
}
