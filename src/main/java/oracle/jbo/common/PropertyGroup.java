/*
 * Creates nine fixed groups, once, when the class loads, each with a display name; the private
 * constructor allows no others. Each group keeps the properties handed to add, in the order they
 * were added.
 */
package oracle.jbo.common;

import java.util.Vector;

/**
 * A named group of framework properties, as PropertyMetadata files them.
 */
public class PropertyGroup
{
  public static final PropertyGroup CORE = new PropertyGroup("Core");
  public static final PropertyGroup INTERNAL = new PropertyGroup("Internal");
  public static final PropertyGroup DATABASE = new PropertyGroup("Database");
  public static final PropertyGroup SECURITY = new PropertyGroup("Security");
  public static final PropertyGroup AMPOOL = new PropertyGroup("AppModule Pool");
  public static final PropertyGroup DIAGNOSTIC = new PropertyGroup("Diagnostic");
  public static final PropertyGroup EJB = new PropertyGroup("EJB");
  public static final PropertyGroup ORD = new PropertyGroup("Multimedia");
  public static final PropertyGroup DEPRECATED = new PropertyGroup("Deprecated");

  private final String mName;
  private final Vector mProperties = new Vector();

  private PropertyGroup(String name)
  {
    mName = name;
  }

  /**
   * Nothing checks for duplicates, so adding the same property twice lists it twice.
   */
  public void add(PropertyMetadata prop)
  {
    mProperties.addElement(prop);
  }

  /**
   * Returns the display name, so AMPOOL prints as "AppModule Pool".
   */
  public String toString()
  {
    return mName;
  }
}
