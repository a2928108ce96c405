package oracle.jbo;

/**
 * Keeps the session context of each thread.
 */
public interface SessionContextManager
{
  /** Returns the session context of the calling thread, or null. */
  SessionContext getCurrentSession();

  /**
   * Sets the context that getCurrentSession then returns for the calling thread.
   */
  void setCurrentSession(SessionContext session);
}
