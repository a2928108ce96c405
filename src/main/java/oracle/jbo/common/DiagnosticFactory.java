package oracle.jbo.common;

import java.util.Hashtable;

/**
 * Holds the diagnostic properties (those PropertyMetadata gives to Owner.DIAGNOSTIC) and
 * creates the diagnostic output they name: jbo.debugoutput "console", "file" (the shared
 * file named by jbo.logfile, or a temporary file) or "silent".
 */
public class DiagnosticFactory
{
  /**
   * Values set here win over system properties of the same name; Hashtable locks each call, so any
   * thread may set or read them.
   */
  private static final Hashtable mProperties = new Hashtable();

  private DiagnosticFactory()
  {
  }

  public static void setProperty(String name, String value)
  {
    mProperties.put(name, value);
  }

  /**
   * Returns the value set through setProperty, else the system property of that name.
   */
  public static String getProperty(String name)
  {
    String value = (String) mProperties.get(name);
    if (value == null)
    {
      // Without access to system properties the value stays null, as if unset.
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

  /**
   * Creates the output jbo.debugoutput names, or null when diagnostics are silent.
   */
  static IDiagnostic createDiagnostic()
  {
    String output = getProperty("jbo.debugoutput");
    // Case is ignored; any other value, or none, gives null, which turns diagnostics off.
    if ("console".equalsIgnoreCase(output))
    {
      return new ConsoleDiagnosticImpl();
    }
    if ("file".equalsIgnoreCase(output))
    {
      // A null jbo.logfile is passed on as is.
      return new SharedFileDiagnosticImpl(getProperty("jbo.logfile"));
    }
    return null;
  }
}
