package oracle.jbo;

/**
 * The structure of a row: its named, indexed attribute definitions.
 */
public interface StructureDef
{
  String getName();

  String getFullName();

  String getDefName();

  String getDefFullName();

  AttributeDef[] getAttributeDefs();

  int getAttributeCount();

  /**
   * Takes an index such as getAttributeIndexOf returns, once it is known not to be -1.
   */
  AttributeDef getAttributeDef(int index);

  /** Returns the index of the named attribute, -1 when there is none. */
  int getAttributeIndexOf(String name);

  /** Returns the named attribute definition; throws NoDefException when there is none. */
  AttributeDef findAttributeDef(String name);

  /** Returns the named attribute definition, or null when there is none. */
  AttributeDef lookupAttributeDef(String name);
}
