package oracle.jbo.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.java.util.collections.HashMap;

/**
 * Environment helpers: framework property values, the connection entries of a naming
 * environment, and small collection conversions.
 */
public class JboEnvUtil
{
  /** Separates a statistic's key from its value in the pool's diagnostic dump. */
  public static final String IAS_EM_DIAGNOSTIC_DELIM = "=";

  private JboEnvUtil()
  {
  }

  /**
   * Returns the value PropertyManager resolved for the property, else its system property, else
   * null.
   */
  public static String getProperty(String name)
  {
    // The framework's resolved value wins over a system property of the same name.
    String value = MOMProperties.getProperty(name);
    if (value == null)
    {
      try
      {
        value = System.getProperty(name);
      }
      catch (SecurityException e)
      {
        // no access to system properties
      }
    }
    return value;
  }

  public static String getProperty(String name, String defaultValue)
  {
    String value = getProperty(name);
    return value == null ? defaultValue : value;
  }

  public static boolean getPropertyAsBoolean(String name, Boolean defaultValue)
  {
    String value = getProperty(name);
    if (value == null)
    {
      // A null default counts as false.
      return defaultValue != null && defaultValue.booleanValue();
    }
    // Only "true", in any case, gives true; any other text, such as "yes" or "1", gives false.
    return Boolean.valueOf(value.trim()).booleanValue();
  }

  public static int getPropertyAsInt(String name, int defaultValue)
  {
    String value = getProperty(name);
    // Missing or empty gives the default; text of only blanks is not empty, trims to nothing and
    // throws NumberFormatException, as does any other non-number.
    return isEmptyString(value) ? defaultValue : Integer.parseInt(value.trim());
  }

  public static boolean isEmptyString(String s)
  {
    return s == null || s.length() == 0;
  }

  /**
   * True inside a database server's Java VM, which sets oracle.jserver.version.
   */
  public static boolean inJServer()
  {
    try
    {
      // A security manager that denies the read makes this false.
      return System.getProperty("oracle.jserver.version") != null;
    }
    catch (SecurityException e)
    {
      return false;
    }
  }

  /**
   * Inside a database server's VM the caller must be allowed to read the properties; elsewhere
   * there is nothing to check.
   */
  public static void checkJServerPermissions()
  {
    if (inJServer())
    {
      SecurityManager sm = System.getSecurityManager();
      if (sm != null)
      {
        // Throws SecurityException when the caller may not access the system properties.
        sm.checkPropertiesAccess();
      }
    }
  }

  public static String getHostName(Hashtable env)
  {
    return PropertyMetadata.HOST_NAME.getProperty(env);
  }

  public static int getConnectionPort(Hashtable env)
  {
    String port = PropertyMetadata.CONNECTION_PORT.getProperty(env);
    // -1 means no port is set; text that is not a number throws NumberFormatException.
    return isEmptyString(port) ? -1 : Integer.parseInt(port.trim());
  }

  /**
   * The connection mode (1 to 4) set in the environment, or 0 when none is set.
   */
  public static int getConnectionMode(Hashtable env)
  {
    String mode = PropertyMetadata.CONNECTION_MODE.getProperty(env);
    // Unset or empty gives 0; text that is not a number throws NumberFormatException.
    return isEmptyString(mode) ? 0 : Integer.parseInt(mode.trim());
  }

  public static String getApplicationPath(Hashtable env)
  {
    return PropertyMetadata.APPLICATION_PATH.getProperty(env);
  }

  public static Vector convertArrayListToVector(ArrayList list)
  {
    return list == null ? null : new Vector(list);
  }

  public static HashMap convertHashTableToHashMap(Hashtable table)
  {
    if (table == null)
    {
      return null;
    }
    // Entries are copied one by one, so later changes to the table do not show in the map.
    HashMap map = new HashMap(table.size());
    for (Enumeration e = table.keys(); e.hasMoreElements();)
    {
      Object key = e.nextElement();
      map.put(key, table.get(key));
    }
    return map;
  }

  /**
   * Grows the list with nulls, or cuts it, to the given size.
   */
  public static void setSizeInArrayList(ArrayList list, int size)
  {
    // Growth pads with nulls at the end and shrinking drops from the end, so the first elements
    // keep their places. A negative size empties the list and then remove(-1) throws
    // IndexOutOfBoundsException.
    while (list.size() < size)
    {
      list.add(null);
    }
    while (list.size() > size)
    {
      list.remove(list.size() - 1);
    }
  }
}
