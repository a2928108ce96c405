package oracle.jbo;

/**
 * A list of attribute values reached by index or by name.
 */
public interface AttributeList
{
  int getAttributeCount();

  /** Returns the index of the named attribute, -1 when there is none. */
  int getAttributeIndexOf(String name);

  String[] getAttributeNames();

  Object[] getAttributeValues();

  /**
   * Takes an index as getAttributeIndexOf returns it; a -1 from there names no attribute and must
   * be checked first.
   */
  Object getAttribute(int index);

  Object getAttribute(String name);

  void setAttribute(int index, Object value);

  void setAttribute(String name, Object value);
}
