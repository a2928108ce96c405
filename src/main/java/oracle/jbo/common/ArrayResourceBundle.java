package oracle.jbo.common;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A resource bundle whose resources are looked up by index in an array (strings, mnemonics,
 * icon names, fonts). Subclasses give the array; ResourceBundle.getBundle finds the one of a
 * locale, and an index that a locale's array leaves out or null comes from the parent bundle.
 * As a plain ResourceBundle the keys are the indexes in decimal.
 */
public abstract class ArrayResourceBundle extends ResourceBundle
{
  /**
   * @return the resources by index
   */
  protected abstract Object[] getContents();

  /**
   * @return the resource at the index, from this bundle or its parents; null if none has it
   */
  public Object getObject(int index)
  {
    Object[] contents = getContents();
    // An index past the end counts as missing, so a shorter locale array falls back to the parent.
    Object value = (index < contents.length) ? contents[index] : null;
    // A null entry falls back too. Only an ArrayResourceBundle parent is asked, and it may in turn
    // ask its own parent.
    if (value == null && parent instanceof ArrayResourceBundle)
    {
      value = ((ArrayResourceBundle) parent).getObject(index);
    }
    return value;
  }

  /**
   * @return the string resource at the index
   */
  public String getString2(int index)
  {
    // Throws ClassCastException if the resource at the index is not a String.
    return (String) getObject(index);
  }

  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] contents = getContents();
      // Looks only in this bundle's array; ResourceBundle itself then tries the parent chain.
      return (index >= 0 && index < contents.length) ? contents[index] : null;
    }
    catch (NumberFormatException e)
    {
      // A key that is not a decimal integer finds nothing here.
      return null;
    }
  }

  public Enumeration getKeys()
  {
    Vector keys = new Vector();
    Object[] contents = getContents();
    for (int i = 0; i < contents.length; i++)
    {
      if (contents[i] != null)
      {
        // Null entries are left out, because their values come from the parent.
        keys.addElement(Integer.toString(i));
      }
    }
    if (parent != null)
    {
      for (Enumeration e = parent.getKeys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        // A key present both here and in the parent is listed once.
        if (!keys.contains(key))
        {
          keys.addElement(key);
        }
      }
    }
    return keys.elements();
  }
}
