/*
 * Stand-in for the maker's XML parser class XSLStylesheet, handing the work to
 * javax.xml.transform: a compiled stylesheet that transforms a DOM node into a
 * new XMLDocument.
 */
package oracle.xml.parser.v2;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import org.w3c.dom.Node;

public class XSLStylesheet
{
  private final Templates mTemplates;

  public XSLStylesheet(Source xsl) throws TransformerConfigurationException
  {
    mTemplates = TransformerFactory.newInstance().newTemplates(xsl);
  }

  /** Applies the stylesheet to the node (a document or an element) and returns the result. */
  public XMLDocument transform(Node input) throws TransformerException
  {
    XMLDocument result = new XMLDocument();
    mTemplates.newTransformer().transform(new DOMSource(input), new DOMResult(result));
    return result;
  }
}
