package oracle.jbo.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.jbo.JboException;

/**
 * Return value of a service method call; the value may travel as bytes produced by a marshaller
 * instead of as a plain object.
 */
public class SvcMethodResponse extends SvcMsgResponse implements Serializable 
{

  /**
   * Fixed so that streams written by other builds of this class still deserialize; changing it
   * breaks reading them.
   */
  static final long serialVersionUID = 6217409345205598405L;
  private Object mResponse;

  // For use in marshalling <code>mResponse</code>, ie, to preserve
  // arg value semantics.
  private byte[] mSerializedResponse;
  private boolean mCustomSerialized;


  public SvcMethodResponse(String method)
    {
    this(method, null);
    }


  public SvcMethodResponse(String method, Object response)
    {
    super(RES_METHOD_CALL_RETURN, method);
    mResponse = response;
    }
  

  //=====================================================================//
  //                            Public Accessors
  //=====================================================================//

  public Object getResponse()
    {
    return mResponse;
    }



  public String getMethodName()
    {
    return getName();
    }



  // Lets the caller see whether the response is null without
  // unmarshalling it: a custom serialized response counts as non-null.
  public boolean isNull()
    {
    // A response held only as marshalled bytes counts as non-null: mResponse null with bytes
    // present gives false, and with no bytes gives true.
    return (mResponse == null ? 
            (mCustomSerialized && mSerializedResponse != null ? false : true) : 
            false);
    }


  
  public void marshal(ObjectMarshaller marshaller)
    {
    // We only need to marshal if mSerializedResponse is null.. this is reset in
    // unMarshal().
    // Note that serialized response could be of object-array type where-in each
    // object might actually be a jbo datum and needs stream specific marshall.

    if (mSerializedResponse == null && mResponse != null)
      {
      try
        {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new JboObjectOutputStream(baos, marshaller);

        // Now, just let the response get marshalled as-is through
        // JboObjectOutputStream.
        oos.writeObject(mResponse);
        oos.flush();
        baos.flush();
        // While the bytes are set, further marshal calls do nothing; unMarshal clears them.
        mSerializedResponse = baos.toByteArray();
        mCustomSerialized = true;
        }  
      catch (IOException e)
        {
        throw new JboException(e);
        }
      }
    }



  public void unMarshal(ObjectMarshaller marshaller)
    {
    // We only need to unmarshal if there is a custom
    // serialized byte array.
    if (mSerializedResponse != null)
      {
      try
        {
        ByteArrayInputStream bais =
           new ByteArrayInputStream(mSerializedResponse);
        ObjectInputStream ois = new JboObjectInputStream(bais, marshaller);

        mResponse = ois.readObject();
        // Clearing the bytes lets a later marshal serialize the current response again.
        mSerializedResponse = null;
        }  
      catch (IOException e)
        {
        throw new JboException(e);
        }
      catch (ClassNotFoundException e)
        {
        throw new JboException(e);
        }
      }
    }


  private void writeObject(ObjectOutputStream out) throws IOException
    {
    Object responseToWrite = null;

    /**
     * If the stream is a PiggybackObjectOutputStream carrying a marshaller,
     * the response is marshalled through it via JboObjectOutputStream,
     * so that response passing by value semantics apply.
     *
     */
    if (out instanceof PiggybackObjectOutputStream )
      {
      ObjectMarshaller marshaller =
        ((PiggybackObjectOutputStream ) out).getMarshaller();
      if (marshaller != null)
        {
        marshal(marshaller);
        }
      }

    if (mCustomSerialized)
      {
      responseToWrite = mSerializedResponse;
      }
    else
      {
      responseToWrite = mResponse;
      }

    // The flag goes first so readObject knows whether bytes or a plain object follow.
    out.writeBoolean(mCustomSerialized);
    out.writeObject(responseToWrite);
    }


  private void readObject(ObjectInputStream in) 
    throws ClassNotFoundException, IOException
    {
    mCustomSerialized = in.readBoolean();
    if (mCustomSerialized)
      {
      if( in instanceof PiggybackInputStream )
        {
        mSerializedResponse = null;       
        // Unlike the request, the bytes are not unmarshalled here; getResponse returns null until
        // unMarshal is called.
        mSerializedResponse = (byte[]) in.readObject();
        }
      else // Error scenario
        {
        throw new IOException();        
        }     
      }
    else
      {
      mResponse = in.readObject();
      }   
    }


  }
