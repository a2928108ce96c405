/*
 * Stand-in for the maker's checksum helper oracle.security.misc.Checksum: MD5 and SHA digests
 * computed with java.security.MessageDigest. A key, when given, is digested after the data.
 */
package oracle.security.misc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Checksum
{
  private Checksum()
  {
  }

  /** The MD5 digest of the data (and the key, if any). */
  public static byte[] MD5(byte[] data, byte[] key) throws NoSuchAlgorithmException
  {
    return digest("MD5", data, key);
  }

  /** The SHA-1 digest of the data (and the key, if any). */
  public static byte[] SHA(byte[] data, byte[] key) throws NoSuchAlgorithmException
  {
    return digest("SHA", data, key);
  }

  private static byte[] digest(String algorithm, byte[] data, byte[] key)
    throws NoSuchAlgorithmException
  {
    MessageDigest md = MessageDigest.getInstance(algorithm);
    md.update(data);
    if (key != null)
      md.update(key);
    return md.digest();
  }
}
