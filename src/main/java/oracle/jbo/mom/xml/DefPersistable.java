package oracle.jbo.mom.xml;

/**
 * A definition that writes itself as an XML element named by its tag: its attributes
 * (writeContents), then its child elements (writeChildren). XMLOutputStream writes the Name
 * attribute from the last part of the full name.
 */
public interface DefPersistable
{
  /**
   * Its last part becomes the element's Name attribute, and DTAttrsHolder writes a listed
   * definition by this name.
   */
  String getFullName();

  String getXMLElementTag();

  /**
   * Writes the attributes of the element into the open start tag.
   */
  void writeContents(XMLOutputStream out) throws DefPersistenceException;

  /**
   * Writes the child elements.
   */
  void writeChildren(XMLOutputStream out) throws DefPersistenceException;

  /**
   * Writes the whole element, as XMLOutputStream.writeObject does.
   */
  void writeObject(XMLOutputStream out) throws DefPersistenceException;
}
