package oracle.jbo;

/**
 * Raised when an operation is not valid in the object's present state.
 */
public class InvalidOperException extends JboException
{
  /**
   * With a null bundle class the message shows the error code itself as its text.
   */
  public InvalidOperException(Class resBundleClass, String errorCode, Object[] params)
  {
    super(resBundleClass, errorCode, params);
  }
}
