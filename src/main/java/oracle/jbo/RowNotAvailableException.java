package oracle.jbo;

/**
 * Raised when a row asked of an iterator is not available on this side.
 */
public class RowNotAvailableException extends JboException
{
  public RowNotAvailableException(String iteratorName)
  {
    // Takes the iterator's name, whereas RowNotFoundException takes the iterator itself.
    super(CSMessageBundle.class, "25046", new Object[] {iteratorName});
  }
}
