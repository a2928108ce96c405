package oracle.jbo.common;

/**
 * Helpers for dotted full names such as "pkg.sub.Name": the container part is what stands
 * before the last dot, the last part what stands after it.
 */
public class JboNameUtil
{
  private JboNameUtil()
  {
  }

  /**
   * Returns the part before the last dot, or null when the name has none.
   */
  public static String getContainerPartOfName(String name)
  {
    int i = name == null ? -1 : name.lastIndexOf('.');
    // For "a.b.C" this gives "a.b"; for "C" or null it gives null.
    return i < 0 ? null : name.substring(0, i);
  }

  public static String getLastPartOfName(String name)
  {
    int i = name == null ? -1 : name.lastIndexOf('.');
    // For "a.b.C" this gives "C"; a name with no dot comes back whole, and null stays null.
    return i < 0 ? name : name.substring(i + 1);
  }

  public static String getFirstPartOfName(String name)
  {
    int i = name == null ? -1 : name.indexOf('.');
    // For "a.b.C" this gives "a"; a name with no dot comes back whole.
    return i < 0 ? name : name.substring(0, i);
  }

  /**
   * Returns the part after the first dot, or null when the name has none.
   */
  public static String getRemainingPartOfName(String name)
  {
    int i = name == null ? -1 : name.indexOf('.');
    return i < 0 ? null : name.substring(i + 1);
  }

  /**
   * A valid full name is one or more Java identifiers joined by dots.
   */
  public static boolean isFullNameValid(String name)
  {
    if (name == null || name.length() == 0)
    {
      return false;
    }
    // The -1 limit keeps empty trailing parts, so "a." and "a..b" fail on their empty part instead
    // of passing.
    String[] parts = name.split("\\.", -1);
    for (int i = 0; i < parts.length; i++)
    {
      String part = parts[i];
      if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
      {
        return false;
      }
      for (int j = 1; j < part.length(); j++)
      {
        if (!Character.isJavaIdentifierPart(part.charAt(j)))
        {
          return false;
        }
      }
    }
    return true;
  }

  public static String toUpperCaseFirstChar(String s)
  {
    if (s == null || s.length() == 0)
    {
      return s;
    }
    // Only the first char changes, without regard to locale: "dept" gives "Dept".
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }
}
