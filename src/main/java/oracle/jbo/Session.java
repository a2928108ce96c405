package oracle.jbo;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The session of a root application module: its locale, environment and user data, and the names
 * of the definitions it can reach.
 */
public interface Session
{
  String getVersion();

  /** Returns true when the session is on the client side of the tiers. */
  boolean isClient();

  Locale getLocale();

  void setLocale(Locale locale);

  LocaleContext getLocaleContext();

  /** Returns the environment the session was created with. */
  Hashtable getEnvironment();

  /** Returns the data the client keeps with the session. */
  Hashtable getUserData();

  /**
   * The roles of the session's user; isUserInRole tests for one of them.
   */
  String[] getUserRoles();

  boolean isUserInRole(String role);

  /** Loads the named package of definitions. */
  void loadPackage(String packageName);

  String[] getPackageNames();

  /**
   * Takes a package name such as getPackageNames returns; the getAll forms take none.
   */
  String[] getApplicationModuleDefNames(String packageName);

  String[] getAllApplicationModuleDefNames();

  String[] getViewDefNames(String packageName);

  String[] getAllViewDefNames();

  String[] getEntityDefNames(String packageName);

  String[] getAllEntityDefNames();

  String[] getEntityAssociationDefNames(String packageName);

  String[] getAllEntityAssociationDefNames();

  String[] getViewLinkDefNames(String packageName);

  String[] getAllViewLinkDefNames();
}
