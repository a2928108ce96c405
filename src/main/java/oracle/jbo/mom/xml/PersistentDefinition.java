package oracle.jbo.mom.xml;

/**
 * A part of a definition that writes itself as an XML element with no Name attribute: its
 * attributes (writeContents), then its child elements (writeChildren).
 */
public interface PersistentDefinition
{
  /**
   * The tag of the element that this part writes itself as.
   */
  String getXMLElementTag();

  void writeContents(XMLOutputStream out) throws DefPersistenceException;

  void writeChildren(XMLOutputStream out) throws DefPersistenceException;
}
