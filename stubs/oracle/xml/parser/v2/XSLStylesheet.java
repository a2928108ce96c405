/*
 * Stand-in for the maker's XML parser class XSLStylesheet: a compiled stylesheet, handing the
 * work to javax.xml.transform. The project passes it along and applies it through
 * oracle.jbo.common.JboXMLUtil (newTransformer).
 */
package oracle.xml.parser.v2;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

public class XSLStylesheet
{
  private final Templates mTemplates;

  /** Compiles the stylesheet read from the source. */
  public XSLStylesheet(Source stylesheet) throws TransformerConfigurationException
  {
    mTemplates = TransformerFactory.newInstance().newTemplates(stylesheet);
  }

  /** A transformer applying this stylesheet; one per transformation. */
  public Transformer newTransformer() throws TransformerConfigurationException
  {
    return mTemplates.newTransformer();
  }
}
