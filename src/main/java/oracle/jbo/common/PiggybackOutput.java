package oracle.jbo.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

/**
 * Writes a list of service message entries (requests, responses or refs) into one byte array:
 * the number of entries, then each entry, through a PiggybackObjectOutputStream that carries the
 * marshaller. PiggybackInput reads them back.
 */
public class PiggybackOutput
{
  private byte[] mStream;

  /**
   * @param entries the Serializable entries
   * @param loc the locale of the sending side (not needed to write the entries)
   * @param am the application module of the sending side (not needed to write the entries)
   * @param marshaller the marshaller the entries may use, or null
   */
  public PiggybackOutput(List entries, Locale loc, ApplicationModule am, ObjectMarshaller marshaller)
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PiggybackObjectOutputStream out = new PiggybackObjectOutputStream(bytes, marshaller);
      // The count is written first; PiggybackInput reads it to size its array.
      out.writeInt(entries.size());
      for (int i = 0; i < entries.size(); i++)
      {
        // An entry that is not Serializable throws NotSerializableException, an IOException that
        // becomes a JboException.
        out.writeObject(entries.get(i));
      }
      // close flushes the buffered object data; taking the bytes before it would lose the tail.
      out.close();
      mStream = bytes.toByteArray();
    }
    catch (IOException e)
    {
      throw new JboException(e);
    }
  }

  public byte[] getPiggybackStream()
  {
    return mStream;
  }
}
