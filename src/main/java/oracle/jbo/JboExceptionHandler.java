package oracle.jbo;

/**
 * Receives the exceptions and warnings an application module collects while it processes the
 * replies of the server.
 */
public interface JboExceptionHandler
{
  /**
   * Called for each exception; isJbo says whether it is a JboException.
   */
  void handleException(Exception ex, boolean isJbo);

  /**
   * Called for each warning; unlike exceptions, warnings are not thrown after processing.
   */
  void handleWarning(JboWarning warning);

  /**
   * Called with all the exceptions of one reply before the last of them is thrown.
   */
  void finishedProcessingPiggyback(Exception[] exceptions);
}
