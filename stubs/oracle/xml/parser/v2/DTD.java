/*
 * Stand-in for the maker's XML parser class DTD, handing the work to Xerces.
 * It is the document type node Xerces builds for a DOCTYPE (XMLDocument
 * creates its document types as DTDs, so (DTD) xmlDocument.getDoctype() holds
 * for a parsed document); DOMParser records into it the element and attribute
 * declarations Xerces reads from the internal and external subsets.
 */
package oracle.xml.parser.v2;

import java.util.HashMap;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentTypeImpl;

public class DTD extends DocumentTypeImpl
{
  private HashMap<String, ElementDecl> mElementDecls = new HashMap<>();

  DTD(CoreDocumentImpl owner, String qualifiedName, String publicId, String systemId)
  {
    super(owner, qualifiedName, publicId, systemId);
  }

  /** The declaration of the named element, or null when the DTD declares nothing for it. */
  public ElementDecl findElementDecl(String name)
  {
    return mElementDecls.get(name);
  }

  /** The declaration of the named element, made if absent (an ATTLIST may come first). */
  ElementDecl declareElement(String name)
  {
    return mElementDecls.computeIfAbsent(name, n -> new ElementDecl());
  }
}
