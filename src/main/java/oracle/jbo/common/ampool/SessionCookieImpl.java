/*
 * Keeps one session's state for an application pool: its ids, user data, environment entries, at
 * most one checked-out module with a count of thread references, and the passivation id and
 * activation flags. useApplicationModule checks a module out through the pool only when none is
 * held, activates saved state if that was asked for, and counts a reference.
 * releaseApplicationModule drops a reference and, as the release mode bits and reference counting
 * allow, hands the module back to the pool. Using and releasing are synchronized on the cookie.
 */
package oracle.jbo.common.ampool;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.common.PropertyMetadata;

/**
 * The session cookie DefaultSessionCookieFactory makes. It holds at most one checked-out
 * application module at a time.
 */
public class SessionCookieImpl implements SessionCookie
{
  private final String mApplicationId;
  private final String mSessionId;
  private final ApplicationPool mPool;
  private final Hashtable mUserData = new Hashtable();
  private final Hashtable mEnvironment = new Hashtable();
  private EnvInfoProvider mEnvInfoProvider;
  private ApplicationModule mApplicationModule;
  /**
   * Counts useApplicationModule calls not yet released; it is reset to zero whenever the module is
   * checked in.
   */
  private int mThreadRefCount;
  private boolean mReferenceCounting;
  private boolean mIgnorePiggyback;
  /**
   * -1 means no saved state, and no activation is attempted then.
   */
  private int mPassivationId = -1;
  private boolean mActivationRequired;
  private boolean mWasActivated;

  /**
   * @param props the session's environment entries, or null
   */
  public SessionCookieImpl(String applicationId, String sessionId, ApplicationPool pool,
                           Properties props)
  {
    mApplicationId = applicationId;
    mSessionId = sessionId;
    mPool = pool;
    if (props != null)
      mEnvironment.putAll(props);
  }

  public String getApplicationId()
  {
    return mApplicationId;
  }

  public String getSessionId()
  {
    return mSessionId;
  }

  public Hashtable getUserData()
  {
    return mUserData;
  }

  public EnvInfoProvider getEnvInfoProvider()
  {
    return mEnvInfoProvider;
  }

  public void setEnvInfoProvider(EnvInfoProvider provider)
  {
    mEnvInfoProvider = provider;
  }

  public ApplicationModule useApplicationModule()
  {
    return useApplicationModule(false);
  }

  public synchronized ApplicationModule useApplicationModule(boolean isShared)
  {
    // Reset on each call, so a call that reuses the held module reports no activation.
    mWasActivated = false;
    if (mApplicationModule == null)
    {
      mApplicationModule = mPool.useApplicationModule(this);
      // Activation needs both the request and a saved id; the request is cleared after each
      // check-out either way, so asking with no saved id does nothing.
      if (mActivationRequired && mPassivationId != -1)
      {
        mApplicationModule.activateState(mPassivationId, false);
        mWasActivated = true;
      }
      mActivationRequired = false;
    }
    mThreadRefCount++;
    return mApplicationModule;
  }

  public synchronized void releaseApplicationModule(int releaseMode)
  {
    // Extra releases never push the count below zero.
    if (mThreadRefCount > 0)
      mThreadRefCount--;
    // With reference counting on, two uses give a count of 2; release(1) leaves 1 and keeps the
    // module, and a second release(1) checks it in. Mode 5 also removes it from the pool.
    if ((releaseMode & 1) != 0 && mApplicationModule != null
        && (!mReferenceCounting || mThreadRefCount == 0))
    {
      ApplicationModule am = mApplicationModule;
      mApplicationModule = null;
      mThreadRefCount = 0;
      mPool.releaseApplicationModule(am, (releaseMode & 4) != 0);
    }
  }

  public synchronized int getThreadRefCount()
  {
    return mThreadRefCount;
  }

  public void setReferenceCounting(boolean referenceCounting)
  {
    mReferenceCounting = referenceCounting;
  }

  public void setIgnorePiggyback(boolean ignorePiggyback)
  {
    mIgnorePiggyback = ignorePiggyback;
  }

  public void setEnvironment(String name, Object value)
  {
    if (value == null)
      mEnvironment.remove(name);
    else
      mEnvironment.put(name, value);
  }

  public Object getEnvironment(String name)
  {
    return mEnvironment.get(name);
  }

  public boolean isFailoverEnabled()
  {
    // The entry may be a String or a Boolean, so it is read through toString; only "true", in any
    // case, gives true.
    Object value = mEnvironment.get(PropertyMetadata.ENV_DO_FAILOVER.pName);
    if (value == null)
      value = PropertyMetadata.ENV_DO_FAILOVER.getProperty(mPool.getEnvironment());
    if (value == null)
      value = PropertyMetadata.ENV_DO_FAILOVER.pDefault;
    return Boolean.valueOf(value.toString()).booleanValue();
  }

  public int getPassivationId()
  {
    return mPassivationId;
  }

  public void setPassivationId(int passivationId)
  {
    mPassivationId = passivationId;
  }

  public void setActivationRequired(boolean activationRequired)
  {
    mActivationRequired = activationRequired;
  }

  public boolean wasActivated()
  {
    return mWasActivated;
  }

  public void writeValue(Object sink)
  {
    if (sink instanceof Map)
      ((Map) sink).put(mApplicationId, mSessionId);
  }
}
