package oracle.jbo;

/**
 * Raised when a named object cannot be found. The type key is as for NoDefException.
 */
public class NoObjException extends JboException
{
  public NoObjException(int typeKey, String name)
  {
    // Uses 25003 rather than the 25002 of NoDefException, with the same type text.
    super(CSMessageBundle.class, "25003", new Object[] {NoDefException.getTypeName(typeKey), name});
  }
}
