package oracle.jbo.common;

import java.util.Properties;

/**
 * The framework-wide property values (those PropertyMetadata gives to Owner.MOM and
 * Owner.CONFIGURATION), as PropertyManager.loadProperties resolved them.
 */
public class MOMProperties
{
  /**
   * There is one table for the whole JVM. Properties refuses a null name or value with a
   * NullPointerException.
   */
  private static final Properties mProperties = new Properties();

  private MOMProperties()
  {
  }

  public static void setProperty(String name, String value)
  {
    mProperties.setProperty(name, value);
  }

  public static String getProperty(String name)
  {
    return mProperties.getProperty(name);
  }

  public static Properties getProperties()
  {
    // This is the live table, not a copy.
    return mProperties;
  }
}
