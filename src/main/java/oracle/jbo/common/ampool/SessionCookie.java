package oracle.jbo.common.ampool;

import oracle.jbo.ApplicationModule;

/**
 * A client's handle on its session in an application module pool: it checks a module out for
 * the session (activating the session's passivated state into it when needed) and releases it.
 * Only the members the working set and the pooled request handler use.
 */
public interface SessionCookie
{
  /**
   * Checks out the session's module; while it is checked out further calls just return it, like
   * a getter. The module is expected to be shared among threads.
   */
  ApplicationModule useApplicationModule();

  /**
   * As useApplicationModule(), saying whether the module is expected to be shared among threads.
   */
  ApplicationModule useApplicationModule(boolean isShared);

  /**
   * Releases the session's module in the given release mode.
   */
  void releaseApplicationModule(int releaseFlags);

  Object getEnvironment(String name);

  void setEnvironment(String name, Object value);

  /** The id of the session's passivated state, -1 for none. */
  int getPassivationId();

  void setPassivationId(int passivationId);

  /** Marks that the next checkout must activate the passivated state. */
  void setActivationRequired(boolean activationRequired);

  /** True when the last checkout activated passivated state. */
  boolean wasActivated();

  boolean isFailoverEnabled();

  /** When set, pending client work is not piggybacked on pool messages. */
  void setIgnorePiggyback(boolean ignorePiggyback);

  /** When set, checkouts by one thread are counted and released in pairs. */
  void setReferenceCounting(boolean referenceCounting);

  /** The number of checkouts the current thread holds. */
  int getThreadRefCount();

  /** Stores the value (a value sink of the request) with the session. */
  void writeValue(Object value);
}
