package oracle.jbo.common;

/**
 * Converts between byte arrays and their hexadecimal text (two upper-case digits a byte).
 */
public class RepConversion
{
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  private RepConversion()
  {
  }

  /**
   * Returns the bytes as hexadecimal text.
   */
  public static String bArray2String(byte[] bytes)
  {
    StringBuffer buf = new StringBuffer(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++)
    {
      // The mask undoes sign extension. The byte -1 (0xFF) gives digit index 15 twice, so it is
      // written as "FF".
      buf.append(HEX_DIGITS[(bytes[i] >> 4) & 0xF]);
      buf.append(HEX_DIGITS[bytes[i] & 0xF]);
    }
    return buf.toString();
  }

  /**
   * Returns the bytes that hexadecimal text stands for (either case).
   */
  public static byte[] convertHexStringToByte(String hex)
  {
    // A final odd digit is not read.
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
    {
      // Both cases parse: "ff" gives 255, which the cast turns into the byte -1. A non-hex pair
      // throws NumberFormatException.
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }
}
