/*
 * Checks ResourceManager's static readers against a small ArrayResourceBundle whose entries are
 * read by position. Each getter takes the entry at an index and returns it as a string, object,
 * mnemonic key code, integer or icon.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;

import javax.swing.Icon;

import org.junit.Test;

/** Strings, mnemonics and icons read by index from an array bundle. */
public class ResourceManagerTest
{
  /** The host's bundle: dot.png lies beside it on the class path. */
  public static class Bundle extends ArrayResourceBundle
  {
    /**
     * Index 0 is a label, 1 a mnemonic letter, 2 a KeyEvent constant name, 3 an image on the class
     * path, 4 an image that is not there, and 5 an integer as text.
     */
    static final Object[] CONTENTS = {"Save", "S", "VK_ENTER", "dot.png", "missing.png", "12"};

    protected Object[] getContents()
    {
      return CONTENTS;
    }
  }

  @Test
  public void readsStringsMnemonicsAndIconsByIndex()
  {
    ArrayResourceBundle b = new Bundle();
    assertEquals("Save", ResourceManager.getStr(b, 0));
    assertEquals("dot.png", ResourceManager.getObj(b, 3));
    assertEquals('S', ResourceManager.getMnemonic(b, 1));
    // A mnemonic may be a single letter or the name of a KeyEvent constant; "VK_ENTER" yields
    // KeyEvent.VK_ENTER.
    assertEquals(KeyEvent.VK_ENTER, ResourceManager.getMnemonic(b, 2));
    assertEquals(Integer.valueOf(12), ResourceManager.getInteger(b, 5));

    Icon icon = ResourceManager.getIcon(b, 3);
    assertEquals(2, icon.getIconWidth());
    // Asking again for index 3 returns the identical Icon instance; an image file that cannot be
    // found gives null rather than an exception.
    assertSame(icon, ResourceManager.getIcon(b, 3));
    assertNull(ResourceManager.getIcon(b, 4));
  }
}
