package oracle.jbo.mom.xml;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;

import java.util.Enumeration;

/**
 * Holds the design-time attributes of the element XMLOutputStream is writing (those whose
 * names begin with '_') and writes them as a child DesignTime element, which
 * XMLOutputStream.removeDesignTime takes out of run-time files:
 * <pre>
 * &lt;DesignTime&gt;
 *    &lt;Attr Name="_name" Value="value" /&gt;
 *    &lt;AttrArray Name="_list"&gt; &lt;Item Value="item" /&gt; ... &lt;/AttrArray&gt;
 * &lt;/DesignTime&gt;
 * </pre>
 */
class DTAttrsHolder
{
  /**
   * Parallel lists: entry i of mNames pairs with entry i of mValues, which is a String or an
   * Iterator or Enumeration of items.
   */
  private final ArrayList mNames = new ArrayList();
  private final ArrayList mValues = new ArrayList();

  /**
   * Adds an attribute whose value is already escaped.
   */
  void insert(String name, String value)
  {
    mNames.add(name);
    mValues.add(value);
  }

  /**
   * Adds a list attribute; the items are read when the holder is written.
   */
  void insert(String name, Iterator items)
  {
    mNames.add(name);
    // Only the iterator is kept, so writing the holder a second time writes no items.
    mValues.add(items);
  }

  void insert(String name, Enumeration items)
  {
    mNames.add(name);
    mValues.add(items);
  }

  /**
   * Writes the DesignTime element at the stream's indentation; nothing when the holder is
   * empty.
   */
  void writeToXML(XMLOutputStream out)
  {
    if (mNames.size() == 0)
    {
      return;
    }
    String nl = XMLOutputStream.NEW_LINE;
    out.mBuffer.append(out.mIndentStr).append("<DesignTime>").append(nl);
    out.setIndentation();
    for (int i = 0; i < mNames.size(); i++)
    {
      Object value = mValues.get(i);
      if (value instanceof String)
      {
        // The value is appended as given, so it must already be escaped; names are never escaped.
        out.mBuffer.append(out.mIndentStr).append("<Attr Name=\"").append(mNames.get(i))
                   .append("\" Value=\"").append(value).append("\" />").append(nl);
        continue;
      }
      out.mBuffer.append(out.mIndentStr).append("<AttrArray Name=\"").append(mNames.get(i))
                 .append("\">").append(nl);
      out.setIndentation();
      java.util.Iterator items = (value instanceof Enumeration)
        ? ((Enumeration) value).asIterator() : (java.util.Iterator) value;
      while (items.hasNext())
      {
        Object item = items.next();
        // A definition is written by its full name, a null item as an empty value; item text is
        // escaped here, unlike single values.
        String text = (item instanceof DefPersistable) ? ((DefPersistable) item).getFullName()
                                                       : (item == null) ? "" : item.toString();
        out.mBuffer.append(out.mIndentStr).append("<Item Value=\"")
                   .append(XMLOutputStream.createEscapes(text, false)).append("\" />").append(nl);
      }
      // Each setIndentation is paired with a resetIndentation so closing tags line up with their
      // opening tags.
      out.resetIndentation();
      out.mBuffer.append(out.mIndentStr).append("</AttrArray>").append(nl);
    }
    out.resetIndentation();
    out.mBuffer.append(out.mIndentStr).append("</DesignTime>").append(nl);
  }
}
