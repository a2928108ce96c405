package oracle.jbo.common;

import java.awt.event.KeyEvent;

/**
 * Helpers for reading UI resources.
 */
public class ResourceUtils
{
  private ResourceUtils()
  {
  }

  /**
   * Returns the key code of a mnemonic given by its KeyEvent name, with or without the "VK_"
   * prefix ("VK_ENTER", "enter", "F1"); 0 for null, empty or unknown names.
   */
  public static int getMnemonicKeyCode(String name)
  {
    if (name == null || name.length() == 0)
    {
      return 0;
    }
    // A name that already has the prefix is used exactly as given, so its case must match the
    // field name.
    String field = name.startsWith("VK_") ? name : "VK_" + name.toUpperCase();
    try
    {
      // Only public static int fields work. Any lookup or access failure returns 0.
      return KeyEvent.class.getField(field).getInt(null);
    }
    catch (Exception e)
    {
      return 0;
    }
  }
}
