package oracle.jbo.common.ampool;

import java.util.Hashtable;

import oracle.jbo.ApplicationModule;

/**
 * A session's handle on an application pool: it checks an application module out of the pool
 * for the session and back in.
 * <p>
 * Release modes are bit sets: 1 checks the module in to the pool (without it the module stays
 * reserved to the session), 4 also removes it from the pool; 2 (state managed by the session)
 * asks nothing more of a pool that saves no state.
 */
public interface SessionCookie
{
  /**
   * Together with getSessionId, this is the pair ApplicationPoolImpl registers the cookie under. A
   * second cookie for the same pair is refused until the first is removed.
   */
  public String getApplicationId();

  public String getSessionId();

  /**
   * Data the session keeps with the cookie.
   */
  public Hashtable getUserData();

  /**
   * May be null; modules are then created and connected with the pool's environment alone.
   */
  public EnvInfoProvider getEnvInfoProvider();

  /**
   * Only affects modules created after the call. A module the session already holds keeps the
   * connection it was made with.
   */
  public void setEnvInfoProvider(EnvInfoProvider provider);

  /**
   * Returns the session's application module, checking one out of the pool if the session
   * holds none; each call counts one thread reference.
   */
  public ApplicationModule useApplicationModule();

  /**
   * As useApplicationModule(); isShared tells that other threads may use the module too. The
   * session holds one module either way.
   */
  public ApplicationModule useApplicationModule(boolean isShared);

  /**
   * Drops one thread reference and, as the release mode says, checks the module in.
   */
  public void releaseApplicationModule(int releaseMode);

  /**
   * The number of thread references taken by useApplicationModule and not yet released.
   */
  public int getThreadRefCount();

  /**
   * With reference counting on, the module is checked in only when the last thread reference
   * is released.
   */
  public void setReferenceCounting(boolean referenceCounting);

  /**
   * Whether the replies of the module's requests leave out the piggybacked entries.
   */
  public void setIgnorePiggyback(boolean ignorePiggyback);

  /**
   * Sets a session environment entry; a null value removes it.
   */
  public void setEnvironment(String name, Object value);

  /**
   * Null when the entry is not set. The pool's environment is not consulted.
   */
  public Object getEnvironment(String name);

  /**
   * Whether failover is on: the session's jbo.dofailover entry, else the pool's.
   */
  public boolean isFailoverEnabled();

  /**
   * The id of the state saved for the session, -1 when none.
   */
  public int getPassivationId();

  /**
   * -1 means no saved state; an activation request is then ignored.
   */
  public void setPassivationId(int passivationId);

  /**
   * Asks that the next check-out activate the saved state into the module.
   */
  public void setActivationRequired(boolean activationRequired);

  /**
   * Whether the last check-out activated saved state.
   */
  public boolean wasActivated();

  /**
   * Writes the cookie's value (its session id) into a value sink, a Map keyed by application
   * id.
   */
  public void writeValue(Object sink);
}
