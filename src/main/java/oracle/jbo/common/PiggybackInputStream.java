package oracle.jbo.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * The stream PiggybackInput reads the entries of a service message from. It carries the
 * marshaller of the receiving side, so that entries can turn the references they hold back into
 * objects as they are read.
 */
public class PiggybackInputStream extends ObjectInputStream
{
  private ObjectMarshaller mMarshaller;

  public PiggybackInputStream(InputStream in, ObjectMarshaller marshaller) throws IOException
  {
    // super reads the stream header at once, so a stream without one fails here. The marshaller is
    // still null while super runs.
    super(in);
    mMarshaller = marshaller;
  }

  /** Returns the marshaller of the receiving side, or null. */
  public ObjectMarshaller getMarshaller()
  {
    return mMarshaller;
  }
}
