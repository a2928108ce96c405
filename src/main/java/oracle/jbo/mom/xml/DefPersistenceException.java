package oracle.jbo.mom.xml;

import oracle.jbo.JboException;

/**
 * Raised when a definition cannot be written to its destination.
 */
public class DefPersistenceException extends JboException
{
  /**
   * Wraps the error of the underlying stream.
   */
  public DefPersistenceException(Exception cause)
  {
    // Keeps the stream's exception as the cause so the underlying I/O error is not lost.
    super(cause);
  }

  public DefPersistenceException(Class resBundleClass, String errorCode, Object[] params)
  {
    super(resBundleClass, errorCode, params);
  }
}
