/*
 * Stand-in for the maker's XML parser class DOMParser, handing the work to
 * Xerces. Documents are built as XMLDocument (or the subclass given to the
 * constructor); whitespace-only text nodes are dropped, entity references are
 * expanded, and the DTD declarations are kept in the document's DTD. Parse
 * errors come out as XMLParseException. When not validating, an external DTD
 * that cannot be opened is read as empty.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.XMLString;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.EntityResolver2;

public class DOMParser
{
  private final Builder mBuilder = new Builder();
  private boolean mValidating;

  public DOMParser()
  {
    this(XMLDocument.class);
  }

  /** A parser whose documents are instances of the given XMLDocument subclass. */
  public DOMParser(Class<? extends XMLDocument> documentClass)
  {
    try
    {
      mBuilder.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                           documentClass.getName());
      mBuilder.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
      mBuilder.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
    Handler handler = new Handler();
    mBuilder.setErrorHandler(handler);
    mBuilder.setEntityResolver(handler);
  }

  /** Turns DTD validation on or off; when on, validity errors fail the parse. */
  public void setValidationMode(boolean validating)
  {
    try
    {
      mBuilder.setFeature("http://xml.org/sax/features/validation", validating);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
    mValidating = validating;
  }

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  /** The document of the last parse. */
  public XMLDocument getDocument()
  {
    return (XMLDocument) mBuilder.getDocument();
  }

  /** Lets go of the last document, so the parser can be used again. */
  public void reset()
  {
    mBuilder.dropDocumentReferences();
  }

  private void parse(InputSource source) throws XMLParseException, SAXException, IOException
  {
    try
    {
      mBuilder.parse(source);
    }
    catch (XMLParseException e)
    {
      throw e;
    }
    catch (SAXParseException e)
    {
      throw new XMLParseException(e);
    }
    dropWhitespace(mBuilder.getDocument());
  }

  /** Removes the text nodes that hold only whitespace, so children can be walked by index. */
  private static void dropWhitespace(Node parent)
  {
    Node child = parent.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE)
      {
        if (isWhitespace(child.getNodeValue()))
          parent.removeChild(child);
      }
      else if (child.getNodeType() == Node.ELEMENT_NODE)
        dropWhitespace(child);
      child = next;
    }
  }

  private static boolean isWhitespace(String text)
  {
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
        return false;
    }
    return true;
  }

  /** Errors and the external DTD of a non-validating parse. */
  private class Handler implements ErrorHandler, EntityResolver2
  {
    public void warning(SAXParseException e)
    {
    }

    public void error(SAXParseException e) throws XMLParseException
    {
      if (mValidating)
        throw new XMLParseException(e);
    }

    public void fatalError(SAXParseException e) throws XMLParseException
    {
      throw new XMLParseException(e);
    }

    public InputSource resolveEntity(String name, String publicId, String baseURI,
                                     String systemId) throws IOException
    {
      if (mValidating || !"[dtd]".equals(name) || systemId == null)
        return null;                       // Xerces resolves it as usual
      String url;
      try
      {
        url = XMLEntityManager.expandSystemId(systemId, baseURI, false);
      }
      catch (Exception e)
      {
        url = systemId;
      }
      InputSource source;
      try
      {
        source = new InputSource(new URL(url).openStream());
      }
      catch (IOException e)
      {
        source = new InputSource(new StringReader(""));
      }
      source.setPublicId(publicId);
      source.setSystemId(url);
      return source;
    }

    public InputSource resolveEntity(String publicId, String systemId)
    {
      return null;
    }

    public InputSource getExternalSubset(String name, String baseURI)
    {
      return null;
    }
  }

  /** The Xerces parser, keeping the DTD declarations it reads in the document's DTD. */
  private static class Builder extends org.apache.xerces.parsers.DOMParser
  {
    public void elementDecl(String name, String contentModel, Augmentations augs)
    {
      super.elementDecl(name, contentModel, augs);
      if (fDocumentType instanceof DTD)
        ((DTD) fDocumentType).declareElement(name);
    }

    public void attributeDecl(String elementName, String attributeName, String type,
                              String[] enumeration, String defaultType,
                              XMLString defaultValue, XMLString nonNormalizedDefaultValue,
                              Augmentations augs)
    {
      super.attributeDecl(elementName, attributeName, type, enumeration, defaultType,
                          defaultValue, nonNormalizedDefaultValue, augs);
      if (fDocumentType instanceof DTD)
        ((DTD) fDocumentType).declareElement(elementName)
          .declareAttr(attributeName, defaultValue == null ? null : defaultValue.toString());
    }
  }
}
