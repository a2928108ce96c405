package oracle.jbo.client.remote;

import java.util.Hashtable;

/**
 * The client session of a root application module proxy: the environment and user data of the
 * session, and the registry of the module proxies of its tree by full name (one proxy per full
 * name; a root without a full name is kept under "").
 */
class RootAppModuleHelper
{
  /**
   * The caller's table itself is kept, not a copy, so changes made through getEnvironment reach
   * every holder of that table.
   */
  private Hashtable mEnvironment;
  private Hashtable mUserData;
  /**
   * One proxy per key: registering a second proxy under the same full name replaces the first.
   */
  private final Hashtable mAppModules = new Hashtable(4);

  RootAppModuleHelper(Hashtable environment)
  {
    mEnvironment = environment;
  }

  /**
   * Returns the proxy registered under the full name, or null.
   */
  ApplicationModuleImpl findAM(String fullName)
  {
    return (ApplicationModuleImpl) mAppModules.get(key(fullName));
  }

  /**
   * Registers the proxy under its full name.
   */
  void registerAM(ApplicationModuleImpl am)
  {
    mAppModules.put(key(am.getFullName()), am);
  }

  void removeAM(String fullName)
  {
    // Removing a name that was never registered does nothing.
    mAppModules.remove(key(fullName));
  }

  /**
   * A root module may have no full name; it is registered under "".
   */
  private static String key(String fullName)
  {
    // Hashtable rejects null keys, so without this mapping a nameless root would throw
    // NullPointerException on register, find or remove.
    return fullName == null ? "" : fullName;
  }

  Hashtable getEnvironment()
  {
    return mEnvironment;
  }

  void setEnvironment(Hashtable environment)
  {
    mEnvironment = environment;
  }

  /**
   * The user data of the session, created empty on first use.
   */
  Hashtable getUserData()
  {
    // After setUserData(null) the next call starts a new empty table.
    if (mUserData == null)
    {
      mUserData = new Hashtable(4);
    }
    return mUserData;
  }

  void setUserData(Hashtable userData)
  {
    mUserData = userData;
  }
}
