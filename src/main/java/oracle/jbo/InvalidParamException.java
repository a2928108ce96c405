package oracle.jbo;

/**
 * Raised when a method is passed a value it cannot take.
 */
public class InvalidParamException extends JboException
{
  public InvalidParamException(String methodName, String paramName, Object value,
                               String explanation)
  {
    // The bundle text for 25006 expects its parameters in this order: method, parameter, value,
    // explanation.
    super(CSMessageBundle.class, "25006", new Object[] {methodName, paramName, value, explanation});
  }
}
