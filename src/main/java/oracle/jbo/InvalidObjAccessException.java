package oracle.jbo;

/**
 * Raised when an object is used after it was removed or closed. The type key names the kind of
 * object as for NoDefException (101 an application module, 111 a view object, 112 a row set).
 */
public class InvalidObjAccessException extends JboException
{
  public InvalidObjAccessException(int typeKey, String name)
  {
    // The type name is resolved at construction in the default locale, not in the locale the
    // message is later asked for.
    super(CSMessageBundle.class, "25036", new Object[] {NoDefException.getTypeName(typeKey), name});
  }
}
