package oracle.jbo;

/**
 * Raised when an iterator has no current row to work on.
 */
public class RowNotFoundException extends JboException
{
  public RowNotFoundException(RowSetIterator iterator)
  {
    // The iterator must not be null; its name is read right here.
    super(CSMessageBundle.class, "25039", new Object[] {iterator.getName()});
  }
}
