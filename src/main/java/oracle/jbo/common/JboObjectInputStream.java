package oracle.jbo.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * An object stream that turns each object it reads through the marshaller, so that the
 * references JboObjectOutputStream wrote become the objects they stand for on this side.
 */
public class JboObjectInputStream extends ObjectInputStream
{
  private ObjectMarshaller mMarshaller;

  public JboObjectInputStream(InputStream in, ObjectMarshaller marshaller) throws IOException
  {
    super(in);
    mMarshaller = marshaller;
    // Without a marshaller resolving stays off, so resolveObject is never reached with a null one.
    enableResolveObject(marshaller != null);
  }

  protected Object resolveObject(Object obj) throws IOException
  {
    // Whatever unMarshal returns takes the read object's place in the graph.
    return mMarshaller.unMarshal(obj);
  }
}
