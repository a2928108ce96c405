package oracle.jbo.mom.xml;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * An element of a definition file, as DefXMLParser builds it, with readers for the values a
 * definition is loaded from. It is Serializable, so a parsed definition can be kept in a
 * .ser file.
 */
public class DefElementImpl extends ElementNSImpl
{
  /**
   * Fixed so that .ser files keep loading after compatible changes to this class.
   */
  static final long serialVersionUID = 4385296123748103425L;

  /** The tag of the table that holds a definition's properties. */
  private static final String PROPERTIES = "Properties";
  private static final String PROPERTY = "Property";

  DefElementImpl(CoreDocumentImpl owner, String namespaceURI, String qualifiedName,
                 String localName)
  {
    super(owner, namespaceURI, qualifiedName, localName);
  }

  /**
   * Returns the value of the attribute (given or defaulted by the DTD), or null when the
   * element has none.
   */
  public String readString(String attrName)
  {
    Attr attr = getAttributeNode(attrName);
    return (attr == null) ? null : attr.getValue();
  }

  /**
   * True when the attribute is "true" in any case; false when it is absent or anything else.
   */
  public boolean readBoolean(String attrName)
  {
    return Boolean.valueOf(readString(attrName)).booleanValue();
  }

  /**
   * Returns the child elements of the given tag, in document order; empty when there are none.
   */
  public ArrayList getChildrenList(String tagName)
  {
    ArrayList children = new ArrayList();
    for (Node child = getFirstChild(); child != null; child = child.getNextSibling())
    {
      // Only direct children match, by qualified name, so a prefixed tag does not match an
      // unprefixed one; text and comment nodes fail the type check.
      if (child instanceof DefElementImpl && tagName.equals(((DefElementImpl) child).getTagName()))
      {
        children.add(child);
      }
    }
    return children;
  }

  /**
   * Reads a table written as
   * &lt;tableTag&gt;&lt;rowTag keyAttr="k" valueAttr="v"/&gt;...&lt;/tableTag&gt; into a
   * map from keys to values. Returns null when the element has no such table; a key given
   * twice keeps its last value.
   */
  public HashMap loadTableMap(String tableTag, String rowTag, String keyAttr, String valueAttr)
  {
    ArrayList tables = getChildrenList(tableTag);
    // Null, not an empty map, tells the caller there is no table; an empty table gives an empty
    // map.
    if (tables.size() == 0)
    {
      return null;
    }
    HashMap map = new HashMap();
    // Only the first table of that tag is read; any further ones are ignored.
    ArrayList rows = ((DefElementImpl) tables.get(0)).getChildrenList(rowTag);
    for (int i = 0; i < rows.size(); i++)
    {
      DefElementImpl row = (DefElementImpl) rows.get(i);
      // A row missing either attribute puts null in its place.
      map.put(row.readString(keyAttr), row.readString(valueAttr));
    }
    return map;
  }

  /**
   * Reads the definition's properties, written as
   * &lt;Properties&gt;&lt;Property Name="n" Value="v"/&gt;...&lt;/Properties&gt;; null when
   * there are none.
   */
  public HashMap loadPropertiesMap()
  {
    return loadTableMap(PROPERTIES, PROPERTY, "Name", "Value");
  }
}
