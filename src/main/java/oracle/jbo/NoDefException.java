package oracle.jbo;

import oracle.jbo.common.StringManager;

/**
 * Raised when a definition cannot be found. The type key names the kind of definition: its
 * text is message "01" + key of CSMessageBundle (131 is "Attribute", 151 is "Package").
 */
public class NoDefException extends JboException
{
  /**
   * The definition name was not found among the definitions of its type.
   */
  public NoDefException(int typeKey, String name)
  {
    super(CSMessageBundle.class, "25002", new Object[] {getTypeName(typeKey), name});
  }

  /**
   * The definition name was not found in the named container.
   */
  public NoDefException(int typeKey, String name, String containerName)
  {
    // The container name is the third message parameter; 25058 is used instead of 25002.
    super(CSMessageBundle.class, "25058",
          new Object[] {getTypeName(typeKey), name, containerName});
  }

  /**
   * The text of a definition type key in the default locale.
   */
  static String getTypeName(int typeKey)
  {
    // The key is appended as decimal digits, e.g. 151 looks up message "01151".
    return StringManager.getString(CSMessageBundle.class.getName(), "01" + typeKey, null);
  }
}
