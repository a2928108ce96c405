package oracle.jbo.common;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.jbo.JboException;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML helpers for passing DOM nodes between the tiers as text.
 */
public class JboXMLUtil
{
  /**
   * Returns a new DOM parser; whitespace-only text is dropped from the documents it builds.
   * @param validating whether the parser validates; the parser here never does.
   */
  public static DOMParser createDOMParser(boolean validating)
  {
    return new DOMParser();
  }

  /**
   * Parses XML text and returns its root element.
   */
  public static Element convertStringToElement(String xml)
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.parse(new StringReader(xml));
      return parser.getDocument().getDocumentElement();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  /**
   * Writes a node as XML text, without an XML declaration.
   */
  public static String streamXMLNodeToString(Node node)
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      t.transform(new DOMSource(node), new StreamResult(out));
      return out.toString();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }
}
