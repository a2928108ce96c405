package oracle.jbo.common.ampool;

import java.util.ListResourceBundle;

/**
 * Base (English) message texts of the application module pool. It defines the messages, their
 * keys and their argument slots; the locale bundles beside it (AMPoolMessageBundle_pt and the
 * others) extend this class and supply only their translated tables. Lookups for a locale without
 * its own bundle fall back to this one.
 * <p>
 * Keys 30000 to 30020 are error texts, 30100 to 30123 statistic lines and 31024 to 31030 the
 * headings of the statistics report. Texts with arguments are MessageFormat patterns with numbered
 * slots {0}, {1} and so on.
 */
public class AMPoolMessageBundle extends ListResourceBundle
{
  /**
   * Returns the contents of this ResourceBundle.
   * <p>
   * @return the contents of this ResourceBundle.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy, so every caller sees the same array.
    return sMessageStrings;
  }

  /**
   * The English table. Each row is a message code and its text. Each key must appear once.
   */
  private static final Object[][] sMessageStrings =
    {
      // Application pool and session cookie errors
      {"30000", "The application module pool {0} has already been created."},
      {"30001", "The cookie {0} is not valid."},
      {"30002", "The pool signature of the cookie is not valid."},
      {"30003", "The application pool ({0}) failed to check out an application module because of the following exception:"},
      {"30004", "An application module that was not checked out was checked in to the pool {0}"},
      {"30005", "A pool operation was specified for an application module instance that was not created by this pool."},
      {"30006", "The cookie for session {0} and application {1} is not a valid handle for the application pool {2}. The cookie cannot be used to access this pool instance."},
      {"30007", "The thread {0} attempted to release a session cookie lock that it did not hold."},
      {"30008", "The thread {0} timed out while waiting to acquire a session cookie lock."},
      {"30009", "A thread attempted to set an application module that may be in use as available. The availability of an application module cannot be changed from outside the pool once it has been made available."},
      {"30010", "The cookie for session {0} and application {1} cannot be replicated while a cookie instance is active."},
      {"30011", "A null application id, session id or application pool reference ({0}, {1}, {2}) was given while constructing the session cookie. The cookie could not be constructed."},
      {"30012", "A cookie for session {0} and application {1} is already registered with the application pool {2}. The cookie must be removed first."},
      {"30013", "The environment of the cookie for session {0} and application {1} cannot be reset after the cookie has become active."},
      {"30014", "The cookie for session {0} and application {1} cannot be removed from the application pool while it has an application module checked out."},
      {"30015", "The cookie for session {0} and application {1} cannot be serialized while it is in use."},
      {"30016", "The request thread for session {0} and application {1} timed out while waiting for an available application module in the pool {2}."},
      {"30017", "The cookie for session {0} and application {1} cannot be reset while an application module is reserved."},
      {"30018", "The cookie configuration does not match the given configuration. applicationId: {0}, sessionId: {1}, cookieConfig: {2}, specifiedConfig: {3}."},
      {"30019", "An unavailable cookie state was detected while trying to use the cookie. applicationId: {0}, sessionId: {1}."},
      {"30020", "An invalid SessionCookie release mode was given. applicationId: {0}, sessionId: {1}."},

      // Application pool statistics
      {"30100", "Number of application module creations"},
      {"30101", "Number of application module removals"},
      {"30102", "Number of transactional state activations"},
      {"30103", "Number of transactional state passivations"},
      {"30104", "Number of application pool check-outs"},
      {"30105", "Number of application pool check-ins"},
      {"30106", "Number of referenced application modules that were reused"},
      {"30107", "Number of referenced application modules that were recycled"},
      {"30108", "Number of unreferenced application modules that were recycled"},
      {"30109", "Total number of application modules in the pool"},
      {"30110", "Maximum number of application modules in the pool"},
      {"30111", "Average number of application modules in the pool"},
      {"30112", "Total number of available application modules in the pool"},
      {"30113", "Average number of available application modules in the pool"},
      {"30114", "Average number of unavailable application modules in the pool"},
      {"30115", "Total number of referenced application modules in the pool"},
      {"30116", "Number of referenced instances not used for more than {0} min"},
      {"30117", "Number of referenced instances used in the last {0} min"},
      {"30118", "Number of instances not used for more than {0} min"},
      {"30119", "Number of instances used in the last {0} min"},
      {"30120", "Number of sessions registered with the pool"},
      {"30121", "Average number of sessions referencing transactional state"},
      {"30122", "Number of sessions inactive for more than {0} min"},
      {"30123", "Number of sessions active in the last {0} min"},

      // Headings of the application pool statistics
      {"31024", "Application module lifetime statistics"},
      {"31025", "State management statistics"},
      {"31026", "Application pool usage statistics"},
      {"31027", "Application module statistics"},
      {"31028", "Application module age statistics"},
      {"31029", "Session statistics"},
      {"31030", "Session age statistics"}
    };
}
