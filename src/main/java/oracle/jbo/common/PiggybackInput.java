package oracle.jbo.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import oracle.jbo.JboException;

/**
 * Reads back the entries PiggybackOutput wrote, through a PiggybackInputStream that carries the
 * marshaller of the receiving side.
 */
public class PiggybackInput
{
  private Object[] mEntries;

  /**
   * Reads the entries without a marshaller.
   */
  public PiggybackInput(byte[] stream)
  {
    // With no marshaller, entries that ask the stream for one get null.
    this(null, stream);
  }

  public PiggybackInput(ObjectMarshaller marshaller, byte[] stream)
  {
    try
    {
      PiggybackInputStream in =
        new PiggybackInputStream(new ByteArrayInputStream(stream), marshaller);
      // The count comes first, as PiggybackOutput writes it; a negative count throws
      // NegativeArraySizeException.
      mEntries = new Object[in.readInt()];
      for (int i = 0; i < mEntries.length; i++)
      {
        mEntries[i] = in.readObject();
      }
      in.close();
    }
    catch (IOException e)
    {
      // Both checked failures come out as an unchecked JboException.
      throw new JboException(e);
    }
    catch (ClassNotFoundException e)
    {
      throw new JboException(e);
    }
  }

  public Object[] getPiggybackEntries()
  {
    return mEntries;
  }
}
