package oracle.jbo;

/**
 * Raised when an application module cannot be created; the cause is its detail.
 */
public class ApplicationModuleCreateException extends JboException
{
  public ApplicationModuleCreateException(Exception cause)
  {
    // Message 25222 has no argument slots, so no parameters are passed; the cause becomes the only
    // detail.
    super(CSMessageBundle.class, "25222", null, new Exception[] {cause});
  }
}
