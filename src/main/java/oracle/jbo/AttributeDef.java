package oracle.jbo;

/**
 * The definition of an attribute of a row: its name and the Java type of its values.
 */
public interface AttributeDef
{
  /**
   * @return the attribute's name
   */
  public String getName();

  /**
   * @return the class of the attribute's values
   */
  public Class getJavaType();
}
