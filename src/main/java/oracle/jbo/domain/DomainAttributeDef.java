package oracle.jbo.domain;

import org.w3c.dom.Document;

/**
 * How attribute values are written into XML.
 */
public class DomainAttributeDef
{
  private DomainAttributeDef()
  {
  }

  /**
   * The content node of an attribute value in the document: the value's text, as a CDATA
   * section when asked; null for a null value.
   */
  public static Object getXMLContentNode(Document doc, Object value, boolean cdata)
  {
    if (value == null)
    {
      return null;
    }
    String text = value.toString();
    // The text comes from toString, so a value is written in its toString form, without further
    // formatting.
    return cdata ? (Object) doc.createCDATASection(text) : doc.createTextNode(text);
  }
}
