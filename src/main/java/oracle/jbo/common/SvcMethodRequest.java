package oracle.jbo.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.jbo.JboException;

/**
 * Request to invoke a named method on an optional target, carrying the
 * argument type names and argument values. The arguments can be
 * marshalled through a custom marshaller to pass them by value.
 */
public class SvcMethodRequest extends SvcMsgRequest implements Serializable
{

  private String[] mArgTypeNames;
  private Object[] mArgs;
  private Object mTarget;

  // For use in marshalling <code>mArgs</code>, ie, to preserve
  // arg value semantics.
  private byte[] mSerializedArgs;
  /**
   * True once the args are held as marshalled bytes; it is written ahead of the payload so
   * readObject knows which form follows.
   */
  private boolean mCustomSerialized;


  public SvcMethodRequest(String methodName, String[] argTypeNames,
                            Object[] args)
    {

    this(null, methodName, argTypeNames, args);
    }                     


  public SvcMethodRequest(Object onTarget, String methodName,
                          String[] argTypeNames, Object[] args)
    {

    super(173, -1, methodName);
    
    mTarget = onTarget;
    mArgTypeNames = argTypeNames;
    mArgs = args;
    }

  

  public String getMethodName()
    {

    return getName();
    }


  public Object getTarget()
    {

    return mTarget;
    }


  /**  
   * Answers an array of type names denoting the fully-qualified names 
   * of arguments of accepted by the named method in the  order they appear.
   *
   * @return names of argument types. 
   */
  public String[] getMethodArgTypeNames()
    {

    return mArgTypeNames;
    }


  
  /**  
   * Answers an array of arguments passed to named method in the order they 
   * appear.
   * 
   * @return arguments.
   */
  public Object[] getMethodArgs()
    {

    return mArgs;
    }


  
  private void writeObject(ObjectOutputStream out) throws IOException
    {

    // The write order here (target, type names, flag, args) must match the read order in
    // readObject.
    out.writeObject(mTarget);
    out.writeObject(mArgTypeNames);

    Object argsToWrite = null;

    /**
     *
     * If the stream is a PiggybackObjectOutputStream carrying a marshaller,
     * the arguments are marshalled through it via JboObjectOutputStream,
     * so that argument passing by value semantics apply.
     * 
     */
    if (out instanceof PiggybackObjectOutputStream)
      {
      ObjectMarshaller marshaller = 
        ((PiggybackObjectOutputStream) out).getMarshaller();
      
      // Marshalling runs before the flag is written, so the flag reflects it.
      if (marshaller != null)        
        marshal(marshaller);
      }

    if (mCustomSerialized)
      argsToWrite = mSerializedArgs;
    else
      argsToWrite = mArgs;

    out.writeBoolean(mCustomSerialized);
    out.writeObject(argsToWrite);
    }



  private void readObject(ObjectInputStream in) 
    throws ClassNotFoundException, IOException
    {

    mTarget = in.readObject();
    mArgTypeNames = (String[]) in.readObject();
    mCustomSerialized = in.readBoolean();

    if (mCustomSerialized)
      {
      // Marshalled bytes can only be decoded with the marshaller carried by a
      // PiggybackInputStream; any other stream gets an IOException.
      if (in instanceof PiggybackInputStream)
        {
        mSerializedArgs = null;
        mSerializedArgs = (byte[]) in.readObject();
        // Args are restored as soon as they are read, so getMethodArgs works right after
        // deserialization.
        unMarshal(((PiggybackInputStream) in).getMarshaller());
        }
      else
        {
        // Error scenario!
        throw new IOException();
        }
      }
    else
      mArgs = (Object[]) in.readObject();
    }


  /**
   *
   * Marshals the method arguments using a JboObjectOutputStream and the
   * supplied marshaller.
   *
   * Once marshal() is called, mSerializedArgs is non-null only if we need
   * custom marshalling.
   *
   */
  public void marshal(ObjectMarshaller marshaller)
    {

    // We only need to marshal if mSerializedArgs is null.. this is reset in
    // unMarshal().
    // Note that serialized args could be of object array type where-in each
    // object might actually be a jbo datum and needs stream specific marshall.
    if (mSerializedArgs == null && mArgs != null)
      {
      try
        {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        JboObjectOutputStream oos = 
          new JboObjectOutputStream(baos, marshaller);

        // Now, just let each arg get marshalled as-is through
        // JboObjectOutputStream.
        oos.writeObject(mArgs);
        // Flushes the object stream first so all of its buffered data is in baos before
        // toByteArray.
        oos.flush();
        baos.flush();
        // Once the bytes are set, a further marshal call does nothing until unMarshal clears them.
        mSerializedArgs = baos.toByteArray();
        mCustomSerialized = true;
        }
      catch (IOException e)
        {
        // IO failures surface as the unchecked JboException.
        throw new JboException(e);
        }
      }
    }



  /**
   *
   * UnMarshals the method arguments using a JboObjectInputStream and the
   * supplied marshaller.
   *
   * Once unMarshal() is called, arguments have been deserialized.
   *
   */
  public void unMarshal(ObjectMarshaller marshaller)
    {

    // We only need to unMarshal if there is a custom
    // serialized byte array.
    if (mSerializedArgs != null)
      {
      try
        {
        ByteArrayInputStream bais = new ByteArrayInputStream(mSerializedArgs);
        JboObjectInputStream ois = new JboObjectInputStream(bais, marshaller);

        // The bytes must hold an Object[], as written by marshal; anything else fails the cast.
        mArgs = (Object[]) ois.readObject();          
        // Clearing the bytes lets a later marshal serialize the current args again.
        mSerializedArgs = null;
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

  
  }
