/*
 * Carries an exception or warning as a response with the fixed code RES_EXCEPTION, plus a source
 * id and two flags. Its writeObject and readObject must keep the same field order; they send the
 * detail's class name and localized message beside the detail itself, so the reader can build a
 * JboExMsgCarrier when the detail cannot be written or read back.
 */
package oracle.jbo.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.jbo.JboWarning;

public class SvcMsgResponseException extends SvcMsgResponse
{
    static final long serialVersionUID = 494258653277703791L;

    /**
     * Stays -1 unless a source id is passed; both two-argument constructors leave it at -1.
     */
    private int mSourceId = -1;
    private Object mDetail;
    private boolean mIsForWorkingSet;
    /**
     * Among the constructors only the five-argument one sets this; the others leave it true.
     */
    private boolean mHasImplObject = true;

    public SvcMsgResponseException(String name, Exception detail, int sourceId, boolean isForWorkingSet, boolean hasImplObject)
    {
        this(name, detail, sourceId);
        mIsForWorkingSet = isForWorkingSet;
        mHasImplObject = hasImplObject;
    }

    public SvcMsgResponseException(String name, Exception detail, int sourceId)
    {
        super(RES_EXCEPTION, name);
        mSourceId = sourceId;
        mDetail = detail;
    }

    public SvcMsgResponseException(String name, Exception detail)
    {
        this(name, detail, -1);
    }

    public SvcMsgResponseException(String name, JboWarning detail)
    {
        super(RES_EXCEPTION, name);
        mDetail = detail;
    }

    public int getSourceId()
    {
        return mSourceId;
    }

    public Object getDetail()
    {
        return mDetail;
    }

    public boolean isForWorkingSet()
    {
        return mIsForWorkingSet;
    }

    public boolean hasImplObject() {
        return mHasImplObject;
    }

    class DetailInfo implements Serializable
    {
        String mClassName;
        String mExcMsg;
    }

    class DetailEndMarker implements Serializable
    {
        boolean mIsNull;

        DetailEndMarker(boolean isNull)
        {
            mIsNull = isNull;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(mSourceId);
        out.writeBoolean(mIsForWorkingSet);
        out.writeBoolean(mHasImplObject);
        // A JboMessage detail is written whole after a true flag; readObject reads the flag first
        // to choose the matching branch.
        if (mDetail instanceof JboMessage)
        {
            out.writeBoolean(true);
            out.writeObject(mDetail);
        }
        else
        {
            out.writeBoolean(false);
            // For any other detail the class name, and for an Exception its localized message, go
            // first so the reader can rebuild a message if the detail itself does not come back.
            DetailInfo info = new DetailInfo();
            if (mDetail != null)
            {
                info.mClassName = mDetail.getClass().getName();
                if (mDetail instanceof Exception)
                {
                    info.mExcMsg = ((Exception)mDetail).getLocalizedMessage();
                }
            }
            out.writeObject(info);
            if (mDetail instanceof java.io.Serializable)
            {
                out.writeObject(mDetail);
            }
            else
            {
                // A detail that is not Serializable is replaced by a marker recording whether it
                // was null, so the reader still finds one object at this position.
                out.writeObject(new DetailEndMarker(mDetail == null));
            }
        }
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
    {
        mSourceId = in.readInt();
        mIsForWorkingSet = in.readBoolean();
        mHasImplObject = in.readBoolean();
        if (in.readBoolean())
        {
            mDetail = in.readObject();
        }
        else
        {
            Object detail = null;
            DetailInfo info = (DetailInfo)in.readObject();
            try
            {
                // An exception while reading the detail is swallowed and leaves detail null, which
                // the branch below treats like a marker for a non-null detail.
                detail = in.readObject();
            }
            catch (Exception ignore) { }
            // Example: a null detail arrives as a marker with mIsNull true and stays null; a
            // failed read, or a marker for a non-null detail, becomes a JboExMsgCarrier built from
            // the message and class name in info.
            if (detail == null || detail instanceof DetailEndMarker)
            {
                if (detail instanceof DetailEndMarker && ((DetailEndMarker)detail).mIsNull)
                {
                    detail = null;
                }
                else
                {
                    String className = info.mClassName;
                    String excMsg = info.mExcMsg;
                    detail = new JboExMsgCarrier(excMsg, className);
                }
            }
            mDetail = detail;
        }
    }
}
