/*
 * Stand-in for the maker's XML parser class XMLDocument, handing the work to
 * Xerces: it is the Xerces DOM document class, and DOMParser has Xerces build
 * its documents as instances of it. Its document types are DTDs.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSException;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class XMLDocument extends DocumentImpl
{
  public XMLDocument()
  {
  }

  /** Makes the document type a DTD, so the declarations the parser reads can be kept in it. */
  public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId)
    throws DOMException
  {
    super.createDocumentType(qualifiedName, publicId, systemId); // the name checks only
    return new DTD(this, qualifiedName, publicId, systemId);
  }

  /**
   * Writes the document as indented XML, with its XML declaration and DOCTYPE, in the
   * encoding the parsed document declared (UTF-8 if none). The stream is not closed.
   */
  public void print(OutputStream out) throws IOException
  {
    DOMImplementationLS ls = (DOMImplementationLS) getImplementation();
    LSSerializer serializer = ls.createLSSerializer();
    serializer.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE);
    LSOutput output = ls.createLSOutput();
    output.setByteStream(out);
    try
    {
      serializer.write(this, output);
    }
    catch (LSException e)
    {
      throw new IOException(e.getMessage(), e);
    }
    out.flush();
  }
}
