package oracle.jbo;

/**
 * The definition of one attribute of a row structure.
 */
public interface AttributeDef
{
  String getName();

  /** Returns the position of the attribute in its structure. */
  int getIndex();

  /**
   * Returns the kind of the attribute: 4 a dynamic attribute, 2 and 6 attributes whose value is a
   * row set (an entity association or view link accessor).
   */
  byte getAttributeKind();

  /** Returns the Java class of the values. */
  Class getJavaType();

  /**
   * Returns 0 when the attribute is read only, 1 when it can be set only while its row is new, 2
   * when it can always be set.
   */
  byte getUpdateableFlag();

  boolean isPrimaryKey();
}
