package oracle.jbo.common;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * An object stream that writes live objects (those the marshaller custom marshals) as the
 * references the marshaller makes of them, so that the rest travels by value.
 */
public class JboObjectOutputStream extends ObjectOutputStream
{
  private ObjectMarshaller mMarshaller;

  public JboObjectOutputStream(OutputStream out, ObjectMarshaller marshaller) throws IOException
  {
    super(out);
    mMarshaller = marshaller;
    // Without a marshaller replacement stays off, so replaceObject is never reached with a null
    // one.
    enableReplaceObject(marshaller != null);
  }

  protected Object replaceObject(Object obj) throws IOException
  {
    // Only objects the marshaller claims are swapped; all others are serialized as usual.
    if (mMarshaller.isCustomMarshalled(obj))
    {
      return mMarshaller.marshal(obj);
    }
    return obj;
  }
}
