/*
 * Stand-in for the maker's XML parser class DOMParser, handing the work to
 * Xerces. Documents are built as XMLDocument (or the subclass given to the
 * constructor); whitespace-only text nodes are dropped, entity references are
 * expanded, and the DTD declarations are kept in the document's DTD. Parse
 * errors come out as XMLParseException. The parser does not validate; an external
 * DTD that cannot be opened is read as empty. An entity resolver set on the parser
 * is asked first for each external entity, with the system id as the document
 * wrote it.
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
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.EntityResolver2;

public class DOMParser
{
  private final Builder mBuilder = new Builder();
  private EntityResolver mResolver;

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

  /**
   * Sets the resolver asked first for external entities (such as the DTD); where it returns
   * null the parser resolves the entity itself.
   */
  public void setEntityResolver(EntityResolver resolver)
  {
    mResolver = resolver;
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

  /** Errors and the external entities of a non-validating parse. */
  private class Handler implements ErrorHandler, EntityResolver2
  {
    public void warning(SAXParseException e)
    {
    }

    public void error(SAXParseException e)
    {
    }

    public void fatalError(SAXParseException e) throws XMLParseException
    {
      throw new XMLParseException(e);
    }

    public InputSource resolveEntity(String name, String publicId, String baseURI,
                                     String systemId) throws IOException, SAXException
    {
      if (mResolver != null && systemId != null)
      {
        InputSource resolved = mResolver.resolveEntity(publicId, systemId);
        if (resolved != null)
          return resolved;
      }
      if (!"[dtd]".equals(name) || systemId == null)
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
