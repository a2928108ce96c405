package oracle.jbo;

/**
 * Raised when an attribute that cannot be changed is set. The message gets the type of the
 * owner (a type key as for NoDefException), the owner's name and the attribute's name.
 */
public class ReadOnlyAttrException extends JboException
{
  /**
   * The caller supplies bundle and code; only the type key is turned into text, in the default
   * locale.
   */
  public ReadOnlyAttrException(int typeKey, Class resBundleClass, String errorCode,
                               String ownerName, String attrName)
  {
    super(resBundleClass, errorCode,
          new Object[] {NoDefException.getTypeName(typeKey), ownerName, attrName});
  }
}
