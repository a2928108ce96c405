/*
 * Holds a message's requests, responses and refs, and turns them into byte arrays and back using
 * PiggybackOutput and PiggybackInput. marshal fills the request and response arrays and then calls
 * clearEntries. marshalRefs does the same for the refs and empties mRefs. unmarshal rebuilds all
 * three lists and drops the arrays. Java serialization writes only the arrays, the sync mode and
 * the ROT request parameters, marshalling first if that has not been done. After deserialization
 * the lists stay empty until unmarshal is called.
 */
package oracle.jbo.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.jbo.ApplicationModule;
import oracle.svcmsg.ServiceMessage;

public class JboServiceMessage extends ServiceMessage implements java.io.Serializable
{
static final long serialVersionUID = -6193967590429663228L;
    //
    // A message contains requests and responses.  marshal serializes them to
    // byte streams; marshalRefs likewise serializes the refs (added with addRef)
    // to the mSerRefs byte stream.  unmarshal restores requests, responses and refs.
    //
    private ArrayList mRefs;
    private byte[] mSerRequests;
    private byte[] mSerResponses;
    private byte[] mSerRefs;
    private int mSyncMode;
    /**
     * Request parameters for ROT sync
     */
    private SvcMsgRequestParams mSyncROTReq;
    /**
     * Transient, so it is false after deserialization. Only addMethodResponse sets it.
     */
    private transient boolean mForceMarshal;

    public JboServiceMessage()
    {
        this(null, 0);
    }

    public JboServiceMessage(String id, int syncMode)
    {
        super(id);
        mRefs = new ArrayList(2);
        mSyncMode = syncMode;
    }

    /**
     * Returns sync mode.
     */
    public int getSyncMode()
    {
        return mSyncMode;
    }

    public List getRefs()
    {
        return mRefs;
    }
    
    public boolean isForceMarshal()
    {
        return mForceMarshal;
    }

    /**
     * Keeps an ArrayList as it is and copies any other List into a new ArrayList. The list from
     * Arrays.asList in unmarshal is fixed-size, so copying it lets addRef still append.
     */
    protected void setRefs(List list)
    {
        if (list instanceof ArrayList)
            mRefs = (ArrayList) list;
        else
            mRefs = new ArrayList(list);
    }
    public void addRef(Serializable obj)
    {
        mRefs.add(obj);
    }

    public byte[] getSerRequests()
    {
        return mSerRequests;
    }
    public byte[] getSerResponses()
    {
        return mSerResponses;
    }
    public byte[] getSerRefs()
    {
        return mSerRefs;
    }


    /**
     * The target must be a JboServiceMessage, or the cast throws. The refs list is cloned
     * shallowly, and the three byte arrays are shared, not copied.
     */
    public ServiceMessage copyTo(ServiceMessage msg)
    {
        JboServiceMessage jbomsg = (JboServiceMessage)msg;
        super.copyTo(msg);
        jbomsg.mRefs = (ArrayList)mRefs.clone();
        jbomsg.mSerRequests = mSerRequests;
        jbomsg.mSerResponses = mSerResponses;
        jbomsg.mSerRefs = mSerRefs;
        jbomsg.mSyncMode = mSyncMode;
        return msg;
    }

    /**
     * Empties the lists but keeps any marshalled byte arrays, so the message can still be
     * serialized or unmarshalled afterwards.
     */
    public void clear()
    {
        super.clear();

        mRefs.clear();
    }

    public void clearAll()
    {
        clear();
        mSerRequests = null;
        mSerResponses = null;
        mSerRefs = null;
    }


    public void addMethodResponse(String methodName, Object returnValue)
    {
        SvcMethodResponse mr = new SvcMethodResponse(methodName, returnValue);
        mForceMarshal = true;
        addResponse(mr);
        
    }

    /**
     * Scans the responses for the first SvcMethodResponse with this method name. If its response
     * is null but isNull() is false, the response object itself is returned instead. Returns null
     * when no name matches.
     */
    public Object getMethodResponse(String methodName)
    {
        Object value = null;
        List list = this.getResponses();
        for (Iterator i = list.iterator(); i.hasNext(); )
        {
            Object resp = i.next();
            if (resp instanceof SvcMethodResponse)
            {
              if(((SvcMethodResponse)resp).getMethodName().equals(methodName))
              {
                value = ((SvcMethodResponse)resp).getResponse();
                if(value == null && !((SvcMethodResponse)resp).isNull())
                {
                  value = resp;
                }
                break;
              }

            }
        }
        return value;
    }

    public void marshal(Locale loc, ApplicationModule svrApp)
    {
      marshal(loc, svrApp, null);
    }
    /**
     * An empty list becomes a zero-length array, not null. writeObject then sees the message as
     * already marshalled, and unmarshal's length-below-4 test treats it as having no entries.
     */
    public void marshal(Locale loc, ApplicationModule svrApp, ObjectMarshaller marshaller)
    {
        List list = getRequests();
        if (list.size() == 0)
            mSerRequests = new byte[0];
        else
        {
            PiggybackOutput po = new PiggybackOutput(list, loc, svrApp, marshaller);
            mSerRequests = po.getPiggybackStream();
        }
        
        list = getResponses();
        if (list.size() == 0)
            mSerResponses = new byte[0];
        else
        {
            PiggybackOutput po = new PiggybackOutput(list, loc, svrApp, marshaller);
            mSerResponses = po.getPiggybackStream();
        }
        
        clearEntries();

    }

    public void marshalRefs(Locale loc, ApplicationModule svrApp, ObjectMarshaller marshaller)
    {
        List list = getRefs();
        if (list.size() == 0)
            mSerRefs = new byte[0];
        else
        {
            PiggybackOutput po = new PiggybackOutput(list, loc, svrApp, marshaller);
            mSerRefs = po.getPiggybackStream();
        }
        
        mRefs.clear();
    }
    /**
     * Returns at once if nothing was marshalled. mSerResponses is read without a null check
     * because marshal always sets it together with mSerRequests. mSerRefs can be null because
     * marshalRefs is a separate call. All three arrays are nulled at the end, so a second call
     * returns early.
     */
    public void unmarshal(ObjectMarshaller marshaller)
    {
        if (mSerRequests == null)
           return;            
        else if (mSerRequests.length < 4) // No requests
            getRequests().clear();
        else
        {
            PiggybackInput pi = new PiggybackInput(marshaller, mSerRequests);
            setRequests(Arrays.asList(pi.getPiggybackEntries()));
        }

        if (mSerResponses.length < 4)     // No responses
            getResponses().clear();
        else
        {
            PiggybackInput pi = new PiggybackInput(marshaller, mSerResponses);
            setResponses(Arrays.asList(pi.getPiggybackEntries()));
        }

        
        if (mSerRefs == null || (mSerRefs.length < 4)) // No refs
            getRefs().clear();
        else
        {
            PiggybackInput pi = new PiggybackInput(marshaller, mSerRefs);
            setRefs(Arrays.asList(pi.getPiggybackEntries()));
        }

        mSerRequests = null;
        mSerResponses = null;
        mSerRefs = null;
    }

    public void setSyncROTReq(SvcMsgRequestParams mSyncROTReq)
    {
        this.mSyncROTReq = mSyncROTReq;
    }

    public SvcMsgRequestParams getSyncROTReq()
    {
        return mSyncROTReq;
    }

    /**
     * Marshals with a null locale and application module when no request array exists yet. The
     * order of the writes must match readObject.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        if (mSerRequests == null)
          marshal(null, null);

        out.writeObject(mSerRequests);
        out.writeObject(mSerResponses);
        out.writeObject(mSerRefs);
        out.writeInt(mSyncMode);
        out.writeObject(mSyncROTReq);
    }
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, java.io.IOException
    {
        // mRefs is not written to the stream, so it is recreated empty here.
        mRefs = new ArrayList(2);
        mSerRequests = (byte[]) in.readObject();
        mSerResponses = (byte[]) in.readObject();
        mSerRefs = (byte[]) in.readObject();
        mSyncMode = in.readInt();
        mSyncROTReq = (SvcMsgRequestParams)in.readObject();
    }
}
