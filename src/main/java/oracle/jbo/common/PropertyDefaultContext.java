package oracle.jbo.common;

import java.util.Hashtable;

/**
 * Property values set by the program itself; PropertyManager takes them after the client
 * environment and before the system properties.
 */
public class PropertyDefaultContext
{
  private static final Hashtable mOverriddenProperties = new Hashtable();

  private PropertyDefaultContext()
  {
  }

  public static Hashtable getOverriddenProperties()
  {
    // This is the shared live table; every caller sees the changes made through it.
    return mOverriddenProperties;
  }
}
