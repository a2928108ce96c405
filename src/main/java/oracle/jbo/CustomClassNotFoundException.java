package oracle.jbo;

/**
 * Raised when a class named by the application or the framework cannot be loaded.
 */
public class CustomClassNotFoundException extends JboException
{
  public CustomClassNotFoundException(String className, Exception cause)
  {
    super(CSMessageBundle.class, "26022",
          new Object[] {className});
    // The cause is kept only as a detail, not as the Throwable cause; a null cause adds no detail.
    if (cause != null)
    {
      addToDetails(cause);
    }
  }
}
