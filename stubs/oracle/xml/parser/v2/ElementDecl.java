/*
 * Stand-in for the maker's XML parser class ElementDecl: one element declared
 * in a DTD, with the attributes declared for it, as Xerces reported them while
 * parsing.
 */
package oracle.xml.parser.v2;

import java.io.Serializable;
import java.util.HashMap;

public class ElementDecl implements Serializable
{
  private final HashMap<String, AttrDecl> mAttrs = new HashMap<>();

  ElementDecl()
  {
  }

  /** The declaration of the named attribute of this element, or null. */
  public AttrDecl findAttrDecl(String attrName)
  {
    return mAttrs.get(attrName);
  }

  /** Records an attribute declaration; as in XML, the first one for a name wins. */
  void declareAttr(String attrName, String defaultValue)
  {
    mAttrs.putIfAbsent(attrName, new AttrDecl(defaultValue));
  }
}
