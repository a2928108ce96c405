package oracle.jbo.common;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The handles of the current rows of the masters of a detail row set; used as a map key for the
 * detail rows that belong to those master rows. The hash is kept; whoever changes the values in
 * place must take the key out of its map first and call rehash before putting it back.
 */
public class MasterRowHandles implements Serializable
{
  static final long serialVersionUID = 1L;

  private int[] mHandles;
  private int mHash;

  public MasterRowHandles(int[] handles)
  {
    // The array is kept, not copied, so changing it later changes this key.
    mHandles = handles;
    rehash();
  }

  /** Returns the handle values themselves (not a copy). */
  public int[] getMasterRowHandleValues()
  {
    return mHandles;
  }

  /** Computes the hash again after the handle values were changed. */
  public void rehash()
  {
    // For example, handles {1, 2} hash to 31 * (31 * 1 + 1) + 2 = 994.
    mHash = Arrays.hashCode(mHandles);
  }

  public int hashCode()
  {
    // This is the hash from the last rehash, so a key changed in place without rehash is not found
    // in a hash map.
    return mHash;
  }

  public boolean equals(Object other)
  {
    return (other instanceof MasterRowHandles)
      && Arrays.equals(mHandles, ((MasterRowHandles) other).mHandles);
  }
}
