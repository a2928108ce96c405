package oracle.jbo.common;

import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the framework's classes, resources and message bundles through the current context's
 * class loader (the thread's context class loader, else the loader of the framework).
 */
public class JBOClass
{
  private JBOClass()
  {
  }

  public static ClassLoader getCurrentClassLoader()
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    // A thread with no context loader falls back to the loader that loaded the framework.
    return loader != null ? loader : JBOClass.class.getClassLoader();
  }

  public static Class forName(String className) throws ClassNotFoundException
  {
    try
    {
      // The class is initialized on load, as Class.forName(String) also does.
      return Class.forName(className, true, getCurrentClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      // Retries with this class's own loader; if that fails too, its ClassNotFoundException is the
      // one thrown.
      return Class.forName(className);
    }
  }

  /**
   * Opens a class path resource; the name may begin with '/'.
   */
  public static InputStream getResourceAsStream(String name)
  {
    // ClassLoader resource names take no leading slash, unlike Class.getResourceAsStream, so it is
    // removed here and added back for the fallback.
    String path = name.startsWith("/") ? name.substring(1) : name;
    InputStream is = getCurrentClassLoader().getResourceAsStream(path);
    if (is == null)
    {
      is = JBOClass.class.getResourceAsStream("/" + path);
    }
    return is;
  }

  public static ResourceBundle loadResourceBundle(String bundleName, Locale locale)
  {
    return ResourceBundle.getBundle(bundleName, locale, getCurrentClassLoader());
  }
}
