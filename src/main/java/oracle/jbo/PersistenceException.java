package oracle.jbo;

/**
 * Raised when a definition or a properties source cannot be read or written.
 */
public class PersistenceException extends JboException
{
  /**
   * Codes here are looked up in CSMessageBundle; the other constructor takes codes of another
   * bundle.
   */
  public PersistenceException(String errorCode, Object[] params)
  {
    super(CSMessageBundle.class, errorCode, params);
  }

  public PersistenceException(Class resBundleClass, String errorCode, Object[] params)
  {
    super(resBundleClass, errorCode, params);
  }
}
