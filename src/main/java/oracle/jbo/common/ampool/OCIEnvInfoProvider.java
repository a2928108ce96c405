/*
 * Fills a caller's Properties with credentials for user-name proxy authentication: the constructor
 * stores the login and proxy credentials, and getInfo writes them into the passed properties under
 * fixed keys, ignoring its type argument.
 */
package oracle.jbo.common.ampool;

import java.util.Properties;

public class OCIEnvInfoProvider implements EnvInfoProvider
{
  public OCIEnvInfoProvider(String ociUserName, String ociPassword, String proxyUserName, String proxyPassword) 
  {
    this.mOCIUserName = ociUserName;
    this.mOCIPassword = ociPassword;
    this.mProxyType = "proxytype_user_name";
    this.mProxyUserName = proxyUserName;
    this.mProxyPassword = proxyPassword;
  }
  
  /**
   * info must be a Properties or the cast throws; the same object is changed in place and
   * returned.
   */
  public Object getInfo(String type, Object info)
  {
    if ("proxytype_user_name".equals(mProxyType))
    {
        initializeProxyUserProperties((Properties)info);
    }
    return info;
  }

  protected void initializeProxyUserProperties(Properties props)
  {
      // The proxy type key is written on every call, even when all four credentials are null.
      props.put("proxytype", "proxytype_user_name");
      // Only credentials that were supplied are put into the properties
      if (mOCIUserName != null) props.put("user", mOCIUserName);
      if (mOCIPassword != null) props.put("password", mOCIPassword);       
      if (mProxyUserName != null) props.put("proxy_user_name", mProxyUserName);     
      if (mProxyPassword != null) props.put("proxy_password", mProxyPassword);       
  }

  /**
   * Does nothing; this provider changes only the properties passed to getInfo.
   */
  public void modifyInitialContext(Object context)
  {
  }

  public int getNumOfRetries()
  {
    return 0;
  }
  
  private final String mOCIUserName;
  private final String mOCIPassword;
  private final String mProxyUserName;
  private final String mProxyPassword;

  private String mProxyType = "proxytype_user_name";

}
