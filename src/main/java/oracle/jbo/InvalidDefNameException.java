package oracle.jbo;

/**
 * Raised when a definition name is not a valid dotted full name. The type key is as for
 * NoDefException.
 */
public class InvalidDefNameException extends JboException
{
  public InvalidDefNameException(int typeKey, String name)
  {
    // The type key is turned into text here, when the exception is built, not when its message is
    // read.
    super(CSMessageBundle.class, "25004", new Object[] {NoDefException.getTypeName(typeKey), name});
  }
}
