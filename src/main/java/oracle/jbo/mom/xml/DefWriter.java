package oracle.jbo.mom.xml;

/**
 * A destination that definitions are written to: a connection that is opened, committed or
 * rolled back, and closed.
 */
public interface DefWriter
{
  /**
   * Opens the named destination and starts it with a header for the given document type.
   */
  void openConnection(String destination, String docType) throws DefPersistenceException;

  /**
   * Writes out what was written since the last commit and closes the destination.
   */
  void closeConnection() throws DefPersistenceException;

  /**
   * True from a successful openConnection until closeConnection.
   */
  boolean isConnectionOpen();

  /**
   * The underlying stream, or null when none is open.
   */
  Object getConnection();

  void commit() throws DefPersistenceException;

  void rollback() throws DefPersistenceException;
}
