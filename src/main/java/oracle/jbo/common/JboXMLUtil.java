package oracle.jbo.common;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.sun.java.util.collections.HashMap;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML helpers for passing DOM nodes between the tiers as text, and for applying stylesheets to
 * the XML rows and row sets write and read.
 */
public class JboXMLUtil
{
  /**
   * Returns a new DOM parser; whitespace-only text is dropped from the documents it builds.
   * @param validating whether the parser validates; the parser here never does.
   */
  public static DOMParser createDOMParser(boolean validating)
  {
    // The flag is not passed on, so this parser is the same one convertStringToElement builds.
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
      // Any parse failure, malformed text included, comes out as an unchecked JboException with
      // the cause kept.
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
      // A new transformer is made on every call, since a Transformer must not be used by two
      // threads at once.
      Transformer t = TransformerFactory.newInstance().newTransformer();
      // Without the declaration, the text starts with the node's own markup.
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

  /**
   * Transforms the document with the stylesheet into a new document.
   */
  public static XMLDocument processXSL(XMLDocument doc, XSLStylesheet xsl)
  {
    try
    {
      XMLDocument result = new XMLDocument();
      xsl.newTransformer().transform(new DOMSource(doc), new DOMResult(result));
      return result;
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  /**
   * The root element of the node transformed by the stylesheet; the node itself when there is no
   * stylesheet.
   */
  private static Node applyXSL(Node node, XSLStylesheet xsl)
  {
    // A null node comes back as null, and a null stylesheet returns the node unchanged.
    if (xsl == null || node == null)
    {
      return node;
    }
    XMLDocument doc = new XMLDocument();
    // A deep import copies the node into the new document, because a node cannot be appended to a
    // document that does not own it. The node passed in is left as it was.
    doc.appendChild(doc.importNode(node, true));
    // Only the root element of the result is returned; other top-level nodes the stylesheet writes
    // are dropped.
    return processXSL(doc, xsl).getDocumentElement();
  }

  /**
   * Each writer passes its writeXML result through applyXSL, so a null result stays null.
   */
  public static Node writeAndProcessXML(Row row, int depth, long options, XSLStylesheet xsl)
  {
    return applyXSL(row.writeXML(depth, options), xsl);
  }

  public static Node writeAndProcessXML(Row row, long options, HashMap voAttrMap, XSLStylesheet xsl)
  {
    return applyXSL(row.writeXML(options, voAttrMap), xsl);
  }

  public static Node writeAndProcessXML(RowSet rowSet, int depth, long options, XSLStylesheet xsl)
  {
    return applyXSL(rowSet.writeXML(depth, options), xsl);
  }

  public static Node writeAndProcessXML(RowSet rowSet, long options, HashMap voAttrMap, XSLStylesheet xsl)
  {
    return applyXSL(rowSet.writeXML(options, voAttrMap), xsl);
  }

  /**
   * Reads the element, transformed by the stylesheet first when there is one, into the row.
   */
  public static void processAndReadXML(Row row, Element element, int depth, XSLStylesheet xsl)
  {
    // The cast holds because applyXSL returns either the element itself or a document element.
    row.readXML((Element) applyXSL(element, xsl), depth);
  }

  public static void processAndReadXML(RowSet rowSet, Element element, int depth, XSLStylesheet xsl)
  {
    rowSet.readXML((Element) applyXSL(element, xsl), depth);
  }
}
