/*
 * Stand-in for the maker's XML parser class XMLParseException. It carries the
 * SAXParseException that Xerces raised (message, system id, line and column)
 * and keeps it as its cause.
 */
package oracle.xml.parser.v2;

import org.xml.sax.SAXParseException;

public class XMLParseException extends SAXParseException
{
  /** Wraps the error Xerces reported while parsing. */
  public XMLParseException(SAXParseException cause)
  {
    super(cause.getMessage(), cause.getPublicId(), cause.getSystemId(),
          cause.getLineNumber(), cause.getColumnNumber(), cause);
  }
}
