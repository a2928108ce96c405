package oracle.jbo.mom.xml;

import java.io.InputStream;
import java.io.StringReader;

import oracle.jbo.common.JBOClass;
import oracle.jbo.mom.DefinitionManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * The parser of a definition manager's XML files. Their elements are DefElementImpl. The
 * DTD a file names in its DOCTYPE is read from the class path (the system id is the
 * resource name), so its attribute defaults apply to the definitions read.
 */
public class DefXMLParser extends DOMParser
{
  private final DTD mJboDTD;

  /**
   * Makes the parser and reads the DTD of the newest version the manager lists. The
   * manager calls this from its own constructor, so it must give its version list before
   * its fields are set.
   * @throws XMLParseException if that DTD is not well formed.
   */
  public DefXMLParser(DefinitionManager defMgr) throws XMLParseException
  {
    // The parser creates documents of this class, so every element it builds for a definition file
    // is a DefElementImpl.
    super(DefDocument.class);
    // Set before the first parse, so a file's DOCTYPE system id is read as a class path resource.
    setEntityResolver(new ClassPathResolver());
    // Read once here. A manager that lists no version gives a null name and leaves mJboDTD null.
    mJboDTD = readDTD(DTDVersion.getLatestXMLVersion(defMgr));
  }

  /**
   * The DTD of the newest definition version, which XMLOutputStream writes against; null
   * when the manager lists no version. A DTD missing from the class path reads as empty.
   */
  public DTD getJboDTD()
  {
    return mJboDTD;
  }

  private static DTD readDTD(String systemId) throws XMLParseException
  {
    if (systemId == null)
    {
      return null;
    }
    DOMParser parser = new DOMParser();
    parser.setEntityResolver(new ClassPathResolver());
    try
    {
      // A one-element document whose only job is to make the parser load the DTD that systemId
      // names.
      parser.parse(new StringReader("<!DOCTYPE JboPackage SYSTEM \"" + systemId + "\"><JboPackage/>"));
    }
    catch (XMLParseException e)
    {
      // Rethrown as it is, so the general handler below does not wrap it a second time.
      throw e;
    }
    catch (Exception e)
    {
      // Any other failure becomes an XMLParseException that names systemId and has no line or
      // column.
      throw new XMLParseException(new SAXParseException(e.getMessage(), null, systemId, -1, -1, e));
    }
    // The doctype holds the DTD's declarations. When the resolver found no resource, it holds
    // none.
    return (DTD) parser.getDocument().getDoctype();
  }

  /**
   * Opens a DOCTYPE's system id as a class path resource; null when there is none.
   */
  private static class ClassPathResolver implements EntityResolver
  {
    public InputSource resolveEntity(String publicId, String systemId)
    {
      InputStream in = JBOClass.getResourceAsStream(systemId);
      if (in == null)
      {
        // Returning null lets the parser fall back to its default handling of the system id.
        return null;
      }
      InputSource source = new InputSource(in);
      source.setPublicId(publicId);
      // The ids are kept on the source so the parser can name the resource it read.
      source.setSystemId(systemId);
      return source;
    }
  }

  /**
   * The document class of definition files: its elements are DefElementImpl. The parser
   * makes it by name, so it is public.
   */
  public static class DefDocument extends XMLDocument
  {
    static final long serialVersionUID = -2240613860713529066L;

    public Element createElementNS(String namespaceURI, String qualifiedName, String localName)
    {
      // Every element the parser builds passes through here.
      return new DefElementImpl(this, namespaceURI, qualifiedName, localName);
    }
  }
}
