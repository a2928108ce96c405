/*
 * Keeps one SessionContext per thread behind a shared instance that is created lazily.
 */
package oracle.jbo.common;

import oracle.jbo.SessionContext;
import oracle.jbo.SessionContextManager;

public class SessionContextManagerImpl implements SessionContextManager
{
  /**
   * This is an instance field, but every caller gets the same instance, so all threads share this
   * ThreadLocal and each one sees only its own session.
   */
  private ThreadLocal mSessions = new ThreadLocal();
  private static SessionContextManagerImpl singleton;
  private static ThreadLocal initialized = new ThreadLocal();
  private static Object syncLock = new Object();

  private SessionContextManagerImpl()
  {
  }

  public static SessionContextManager getInstance()
  {
    // Each thread takes the lock only on its first call. After that, the per-thread flag lets it
    // return the instance without locking.
    if (initialized.get()==null)
    {
      synchronized (syncLock)
    {
      if (singleton == null)
      {
        singleton = new SessionContextManagerImpl();
      }
      initialized.set(Boolean.TRUE);
    }
  }

    return singleton;
}
  public SessionContext getCurrentSession()
  {
    return (oracle.jbo.SessionContext) mSessions.get();
  }

  public void setCurrentSession(SessionContext session)
  {
    mSessions.set(session);
  }
}
