package oracle.jbo.common;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The stream PiggybackOutput writes the entries of a service message to. It carries the
 * marshaller of the sending side, so that entries with live values (method arguments and
 * results) can marshal them as they are written.
 */
public class PiggybackObjectOutputStream extends ObjectOutputStream
{
  private ObjectMarshaller mMarshaller;

  public PiggybackObjectOutputStream(OutputStream out, ObjectMarshaller marshaller)
    throws IOException
  {
    // super writes the stream header at once. The marshaller is set only after it, so it is null
    // while super runs.
    super(out);
    mMarshaller = marshaller;
  }

  /** Returns the marshaller of the sending side, or null. */
  public ObjectMarshaller getMarshaller()
  {
    return mMarshaller;
  }
}
