/*
 * Looks up localized message strings through one shared StringManager and a chain of extensions.
 * The static getString and getLocalizedString overloads fill in a default locale, then call the
 * shared instance's getString. That method asks each extension from newest to oldest, then falls
 * back to getStringInternal. getStringInternal tries the subclass's custom bundles first, then the
 * named bundle, whose ResourceBundle is loaded once per locale and name and cached. With
 * useDefault set, a missing bundle or key yields the caller's code or a STRINGMANAGER text instead
 * of null.
 */
package oracle.jbo.common;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
   
    StringManager provides resources, strings and other bundles for a 
    number of locales.

    To install a stringmanager, call StringManagerFactory.setFactory()
    with your own factory.

    How it works:
    The StringManager instance created by StringManagerFactory can be
    extended a number of times. The extensions are chained, and each
    one is consulted before falling back to the message bundles.

    You set the extension with the setExtension() call.

 */  
public abstract class StringManager
{
  /**
   * mInst is the base manager. mLastInst is the most recently added extension, where the chain
   * walk in getString starts.
   */
  private static StringManager mInst;
  private static StringManager mLastInst;
  /**
   * Link from an extension to the manager added before it. It is null on the base instance.
   */
  protected StringManager mLast;

  public static StringManager getSingleton()
  {
    if (mInst == null)
    {
            mInst = StringManagerFactory.getFactory().create();
            mLastInst = mInst;
         }
        return mInst;
    }

  void setInstExtension(StringManager nS)
  {
    nS.mLast = this;
    }

  /** 
       Appends nS to the chain of extensions; nS becomes the last
       extension and links back to the previous one.
   */
  public static void setExtension(StringManager nS)
  {
    // This ensures mLastInst exists before linking. For example, with base B, adding E1 and then
    // E2 gives E1.mLast = B, E2.mLast = E1 and mLastInst = E2.
    getSingleton(); // setup mLastInst
    mLastInst.setInstExtension(nS);
    getSingleton(); // setup mLastInst
    mLastInst = nS;
    }

  class MsgBundleKey
  {
    private java.util.Locale loc;
    private String           bundleName;
    /**
     * -1 marks the hash as not yet computed. A real hash of -1 is simply recomputed on each call,
     * giving the same value.
     */
    private int              hashcode=-1;

    MsgBundleKey(java.util.Locale loc, String bundleName)
    {
      this.loc = loc;
      this.bundleName = bundleName;
    }

    public int hashCode()
    {
      if (hashcode==-1)
      {
        // Both the locale and the bundle name must be non-null, since hashCode and equals call
        // methods on them.
        hashcode = loc.hashCode() ^ bundleName.hashCode();
      }
      return hashcode;
    }

    public boolean equals(Object o)
    {
      if (!(o instanceof MsgBundleKey))
        return false;

      MsgBundleKey key = (MsgBundleKey) o;
      return (   loc.equals(key.getLocale())
               && bundleName.equals(key.getBundleName()));
    }

    public java.util.Locale getLocale()
    {
      return loc;
    }

    public String getBundleName()
    {
      return bundleName;
    }
  }

  /**
   * ResourceBundles are cached by locale and bundle name.
   */
  private static HashMap mMsgBundles = new HashMap(20);
  private static java.util.Locale    mDefaultLocale;

  protected StringManager()
  {
  }

  /**
   * Returns the message for msgKey from the given bundle, using the default locale.
   * @see #getString(String, String, String, Object[])
   */
  public static final String getString(String resourceKey, String msgKey, String codeToValidate)
  {
    // A null locale makes getLocalizedString use the cached default locale.
    return getLocalizedString(resourceKey, msgKey, codeToValidate, null);
  }

  public static final String getString(String resourceKey, String msgKey, String codeToValidate,
                                       Object[] params)
  {
    return getLocalizedString(resourceKey, msgKey, codeToValidate, null, params);
  }

  public static final String getLocalizedString(String resourceKey, String msgKey, String codeToValidate,
                                                java.util.Locale loc,  boolean useDefault)
  {
    return getLocalizedString(resourceKey, msgKey, codeToValidate, loc, null, useDefault);
  }

  public static final String getLocalizedString(String resourceKey, String msgKey, String codeToValidate,
                                                java.util.Locale loc)
  {    
    return getLocalizedString(resourceKey, msgKey, codeToValidate, loc, null, true);
  }

  public static final String getLocalizedString(String resourceKey, String msgKey, String codeToValidate,
                                         java.util.Locale loc,  Object[] params)
  {
    return getLocalizedString(resourceKey, msgKey, codeToValidate, loc, params, true);
  }

  public static final String getLocalizedString(String resourceKey, String msgKey, String codeToValidate,
                                       java.util.Locale loc,  Object[] params, boolean useDefault)
  {
    // The default locale is worked out once from jbo.default.language and jbo.default.country,
    // then reused. For example, language fr with no country gives Locale("fr", "").
    if (loc == null)
    {
      if (mDefaultLocale==null)
      {
        try
        {
          String language = JboEnvUtil.getProperty("jbo.default.language");
          String country  = JboEnvUtil.getProperty("jbo.default.country");

          // One or both of these may be null.
          // Fill in with empty string.
          if (language == null) language = "";
          if (country  == null) country  = "";
          // With no language set, the JVM default locale is used.
          mDefaultLocale = (language.length() == 0) ? java.util.Locale.getDefault()
                                                    : new java.util.Locale(language, country);
          if (Diagnostic.isOn())
            Diagnostic.println("Stringmanager using default locale: '" + mDefaultLocale + "'");
        }
        catch (Exception e)
        {
          // Any failure while reading the properties falls back to the JVM default locale, which
          // is then cached like a normal result.
          mDefaultLocale = java.util.Locale.getDefault();
          if (Diagnostic.isOn())
          {
            Diagnostic.println("Exception thrown getting locale: " + e.getMessage());
            Diagnostic.println("Using Locale.getDefault() = '" + mDefaultLocale + "'");
          }
        }
      }

      loc = mDefaultLocale;
    }
    // Calling the shared instance rather than a bundle directly means the extension chain is
    // consulted first.
    return StringManager.getSingleton().getString(resourceKey, msgKey, codeToValidate, loc, params, useDefault);
  }

  // Custom Message Bundle related methods
  public abstract Iterator getCustomMessageBundlesIter();
  public abstract void setCustomMessageBundles(ArrayList alBundleNames);
  public abstract void appendCustomMessageBundles(ArrayList alBundleNames);
  public abstract void removeCustomMessageBundle(String sBundleName);

  protected final String getString(String resourceKey, String msgKey, String codeToValidate,
                                 java.util.Locale loc,  Object[] params)
  { 
    return getString(resourceKey, msgKey, codeToValidate, loc, params, true);
  }

  protected String getString(String resourceKey, String msgKey, String codeToValidate,
                                 java.util.Locale loc,  Object[] params, boolean useDefault)
  {
    String res;

    // Ask the extensions first, starting with the last one added,
    // then fall back to the bundles.
    StringManager st = mLastInst;
    // The walk stops at the manager whose mLast is null, the base, so only extensions are asked
    // here, and the first non-null answer wins. With E2, E1 and base B, E2 is asked, then E1, then
    // the bundles.
    while (st!=null && st.mLast!=null)
    {
      res = st.getString(resourceKey, msgKey, codeToValidate, loc, params, useDefault);
      if (res != null) return res;
      st = st.mLast;
    }

    res = getStringInternal(resourceKey, msgKey, codeToValidate, loc, params, useDefault);
    return res;
  }

  protected final String getStringInternal(String resourceKey, String msgKey, String codeToValidate,
                                 java.util.Locale loc,  Object[] params, boolean useDefault)
  {
    String res = null;
    String name;
    
    // Custom bundles are tried in iterator order with useDefault false, so a miss gives null and
    // the search goes on. Only the final named bundle applies the caller's useDefault.
    Iterator iter = getCustomMessageBundlesIter();
    
    if ( iter != null)
      while (iter.hasNext() && (res == null))
      {
        name = (String) iter.next();
        res = getStringFromBundle(name, msgKey, codeToValidate, loc, params, false);
      }
      
    if (res == null)
      res = getStringFromBundle (resourceKey, msgKey, codeToValidate, loc, params, useDefault);
      
    return res;
  }

  protected String getStringFromBundle(String resourceKey, String msgKey, String codeToValidate,
                                 java.util.Locale loc,  Object[] params, boolean useDefault)
  {
    java.util.ResourceBundle rb = null;

    MsgBundleKey key = new MsgBundleKey(loc, resourceKey);
    // The lock covers only the lookup and the store, not the load. Two threads may both load the
    // same bundle, and the later put replaces the earlier one.
    synchronized (mMsgBundles)
    {
      rb = (java.util.ResourceBundle) mMsgBundles.get(key);
    }

    if (rb == null)
    {
      try
      {
         rb = JBOClass.loadResourceBundle(resourceKey, loc);
      }
      catch (java.util.MissingResourceException e)
      {
        if (useDefault)
        {
          if (Diagnostic.isOn())
            Diagnostic.printStackTrace(e);
          // A missing bundle returns codeToValidate when it is given, otherwise a text naming the
          // bundle and key. Nothing is cached for that locale and name.
          return (codeToValidate==null?
                  getMissingResourceBundle(resourceKey, msgKey):
                  codeToValidate);
        }
        else
          return null;
        
      }
      synchronized (mMsgBundles)
      {
        mMsgBundles.put(key, rb);
      }
    }
    
    return getString (rb, msgKey, codeToValidate,  params, useDefault);
  }

  protected String getString(ResourceBundle rb, String msgKey, String codeToValidate,
                                 Object[] params, boolean useDefault)
  {
    String errMsg=null;
    try
    {
      errMsg = rb.getString(msgKey);
      // MessageFormat runs only when params is non-null, so without params the message text is
      // returned exactly as stored.
      if (params!=null) errMsg = MessageFormat.format(errMsg, params);
      return errMsg;
    }
    catch (java.util.MissingResourceException e)
    {
      if (useDefault)
      {
        if (Diagnostic.isOn())
          Diagnostic.printStackTrace(e);
        errMsg = getMissingResourceString(rb.getClass().getName(), msgKey);
      }
    }
    catch (Exception e)
    {
      if (useDefault)
      {
        errMsg = getGeneralExceptionString(msgKey, rb.getClass().getName(), e);
      }
    }

    // With useDefault set, a non-null codeToValidate replaces the failure text. A successful
    // lookup has already returned above. With useDefault false, any failure returns null.
    if ((codeToValidate != null) && useDefault)
    {
      errMsg = codeToValidate;
    }

    return errMsg;
  }

  private static final String getMissingResourceString(String resourceClassName, String msgKey)
  { 
    return "STRINGMANAGER: Key: '" + msgKey + "' not found in bundle '" + resourceClassName + "'";
  }

  private static final String getMissingResourceBundle(String resourceClassName, String msgKey)
  {
    return "STRINGMANAGER: Message file: '" + resourceClassName + "' not found. (Looking for '" + msgKey + "')";
  }

  /**
   * Public so that other code can build the same failure text. The stack trace is logged only when
   * diagnostics are on.
   */
  public static final String getGeneralExceptionString(String msgKey, String resourceClassName, Exception e)
  {
    if (Diagnostic.isOn())
      Diagnostic.printStackTrace(e);
    return "STRINGMANAGER: StringManager " + msgKey + " (" + resourceClassName + ") exception " +
            e.toString();
  }
}
