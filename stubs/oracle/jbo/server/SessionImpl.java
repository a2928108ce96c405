/*
 * Stand-in for the application-module server's session, which is not in the tree: the session a
 * root module and its child modules share, with its environment and user data.
 */
package oracle.jbo.server;

import java.util.Hashtable;
import java.util.Locale;

import oracle.jbo.LocaleContext;
import oracle.jbo.Session;

/**
 * The session of a root module of the runtime, on the server side of the tiers.
 */
public class SessionImpl implements Session
{
  private final Hashtable mEnvironment = new Hashtable();
  private final Hashtable mUserData = new Hashtable();
  private Locale mLocale;

  SessionImpl()
  {
  }

  public boolean isClient()
  {
    return false;
  }

  /** Entries kept with the session (the module pool keeps a module's session cookie here). */
  public Hashtable getEnvironment()
  {
    return mEnvironment;
  }

  public Hashtable getUserData()
  {
    return mUserData;
  }

  /** The locale the client set (a working set sends its own); null until one is set. */
  public Locale getLocale()
  {
    return mLocale;
  }

  public void setLocale(Locale locale)
  {
    mLocale = locale;
  }

  // Not used by the stand-in's callers.
  public String getVersion() { throw new UnsupportedOperationException(); }
  /**
   * These throw here, while the library's session answers them, for instance with the user's roles
   * or with the definition names in a package.
   */
  public LocaleContext getLocaleContext() { throw new UnsupportedOperationException(); }
  public String[] getUserRoles() { throw new UnsupportedOperationException(); }
  public boolean isUserInRole(String role) { throw new UnsupportedOperationException(); }
  public void loadPackage(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getPackageNames() { throw new UnsupportedOperationException(); }
  public String[] getApplicationModuleDefNames(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getAllApplicationModuleDefNames() { throw new UnsupportedOperationException(); }
  public String[] getViewDefNames(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getAllViewDefNames() { throw new UnsupportedOperationException(); }
  public String[] getEntityDefNames(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getAllEntityDefNames() { throw new UnsupportedOperationException(); }
  public String[] getEntityAssociationDefNames(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getAllEntityAssociationDefNames() { throw new UnsupportedOperationException(); }
  public String[] getViewLinkDefNames(String packageName) { throw new UnsupportedOperationException(); }
  public String[] getAllViewLinkDefNames() { throw new UnsupportedOperationException(); }
}
