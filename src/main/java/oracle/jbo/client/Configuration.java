package oracle.jbo.client;

import com.sun.java.util.collections.ArrayList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.common.PropertyManager;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.RepConversion;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Reads a bc4j.xcfg document, registers its connection definitions, and turns named configurations
 * into property tables. It also creates and releases pooled root application modules and rewrites
 * a single property of a configuration file on the classpath.
 */
public class Configuration
{
  // Lazily resolved message bundle class used for the configuration errors.
  static Class commonMessageBundleClass;
  /**
   * A missing message bundle class surfaces as NoClassDefFoundError rather than a JboException.
   */
  static Class loadClass(String s)
  {
    try
    {
        return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final String SESSION_POOL_NAME="jbo.poolname";

  public static final String BC4J_CONFIG="BC4JConfig";
  protected static final String APP_MODULE_CONFIG_BAG="AppModuleConfigBag";
  protected static final String APP_MODULE_CONFIG_NAME="AppModuleConfig";
  protected static final String CONNECTION_DEF_NAME="ConnectionDefinition";
  protected static final String ATTR_CONFIG_NAME="name";

  public static final String CONFIGURATION_NAME="jbo.configname";

  /**
   * Older name of the application module JNDI name; copied to
   * APPMODULE_JNDI_NAME when a configuration is read.
   */
  public static final String APPLICATION_NAME_PROPERTY="ApplicationName";

  // The JNDILookupName for the root app module
  public static final String APPMODULE_JNDI_NAME="AppModuleJndiName";

  public static final String BC4J_CONFIG_NAME="BC4JConfigName";

  public static final String APPLICATION_TYPE_PROPERTY="ApplicationType";
  public static final String APPLICATION_TYPE_VALUE_PACKAGE="PACKAGE";
  public static final String APPLICATION_TYPE_VALUE_APPMODULE="APPMODULE";
  public static final String DB_CONNECTION_PROPERTY="DBconnection";
  public static final String DB_USERNAME_PROPERTY="user";
  public static final String DB_PASSWORD_PROPERTY="password";
  public static final String DB_CONNECT_STRING_PROPERTY="jbo.jdbc.connectstring";

  public static final String DB_DATASOURCE_PROPERTY="DsName";
  public static final String DB_DATASOURCE_USERNAME_PROPERTY="DsUserName";
  public static final String DB_DATASOURCE_PASSWD_PROPERTY="DsPasswd";
  public static final String IS_INTERNAL = "jbo.internal.embedded";

  public static final String JDBC_CONNECTION_NAME="JDBCName";

  /**
   * Name of the design time deployment profile.
   */
  public static final String DT_DEPLOYMENTPROFILE="DtDeploymentProfile";

  /**
   * Name of the design time common deployment profile.
   */
  public static final String DT_COMMONDEPLOYMENTPROFILE="DtCommonDeploymentProfile";

  /**
   * Name of the design time middle-tier deployment profile.
   */
  public static final String DT_MIDDLETIERDEPLOYMENTPROFILE="DtMiddleTierDeploymentProfile";

  public static final String IIOP_CONNECTION_NAME="IIOPName";
  public static final String APPSERVER_CONNECTION_NAME="AppServerConnectionName";
  public static final String HTTP_CONNECTION_NAME="HTTPName";
  public static final String JDBC_DS_NAME="JDBCDataSource"; //indicates data source connection

  public static final String O8I_CONNECT_STRING = "jdbc:oracle:kprb:";
  public static final String COMMON="common";  // the folder name that CODE configurations use

  public static final String DEFAULT_CONFIG_FILE_EXT="xcfg";
  public static final String DEFAULT_CONFIG_FILE="bc4j";
  public static final String DEFAULT_CONFIG_FILENAME=DEFAULT_CONFIG_FILE+"."+DEFAULT_CONFIG_FILE_EXT;
  /** Session environment key that holds the SessionCookie. **/
  public static final String JBO_SESSION_COOKIE="jbo.sessioncookie";

  protected XMLDocument configDocument;
  protected DOMParser domParser=JboXMLUtil.createDOMParser(false);

  /**
   * Name of the package that holds the code configuration (bc4j.xcfg) that was loaded,
   * derived from the loaded file or resource name.
   */
  private String mConfigPackage = "";

  protected static ConnectionManager           connectionManager  = ConnectionManager. getPrivateInstance();


  /**
   * Creates configuration.  Use loadFromFile or loadFromReader to actually assign an
   * XML configuration.
   * @see <code>loadFromFile</code>
   * @see <code>loadFromReader</code>
   */
  public Configuration()
  {
  }

  /**
   * Assigns an XML configuration from an input stream
   * @see <code>loadFromReader</code>
   * @see <code>loadFromFile</code>
   */
  public void loadFromStream(InputStream sourceStream) throws JboException
  {
    configDocument = getXMLDocument(sourceStream);
    registerConnectionsFromDocument();
  }

  /**
   * Assigns an XML configuration from a reader
   * @see <code>loadFromStream</code>
   * @see <code>loadFromFile</code>
   */
  public void loadFromReader(Reader sourceReader) throws JboException
  {
    configDocument = getXMLDocument(sourceReader);
    registerConnectionsFromDocument();
  }

  /**
   * Assigns an XML configuration from file
   * @see <code>loadFromStream</code>
   * @see <code>loadFromClassPath</code>
   * @see <code>loadFromReader</code>
   */
  public void loadFromFile(String referenceFileName) throws JboException
  {
    InputStream fis = null;
    try
    {
      fis = new FileInputStream(referenceFileName);
      loadFromStream(fis);
      fis.close();
      fis = null;
      // determine the configpackage name  if any from the reference file name.
      int i = referenceFileName.lastIndexOf(COMMON);
      // The package is the path before the last "common", less the separator in front of it.
      // "/work/src/mypackage1/common/bc4j.xcfg" gives "work.src.mypackage1" once separators are
      // dotted and the leading dot is dropped. Without "common" the earlier value is kept.
      if (i >= 0)
        mConfigPackage = referenceFileName.substring(0, Math.max(i - 1, 0));
      // Drops a drive prefix together with the separator after it: "C:\src\pkg" becomes "src\pkg"
      // and then "src.pkg".
      i = mConfigPackage.indexOf(':');
      if (i >= 0)
        mConfigPackage = mConfigPackage.substring(i + 2);
      // chageall file seperators to dots
      mConfigPackage = mConfigPackage.replace('/', '.');
      mConfigPackage = mConfigPackage.replace('\\', '.');
      if (mConfigPackage.startsWith("."))
        mConfigPackage = mConfigPackage.substring(1);
    }
    catch (JboException jbo)
    {
      throw jbo;
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.loadFromFile() failed");
        Diagnostic.printStackTrace(e);
      }
      // The bundle class is loaded on the first error and cached in the static field.
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33000", new Object[] {referenceFileName});
      jboe.addToDetails(e);
      throw jboe;
    }
  }

  /**
   * Assigns an XML configuration from a class path
   * @see <code>loadFromStream</code>
   * @see <code>loadFromReader</code>
   * @see <code>loadFromFile</code>
   */
  public void loadFromClassPath(String resourcePath) throws JboException
  {
    //use the platform seperator
    String resourceName = "/" + resourcePath;
    // The lookup is tried with and then without the leading slash. The package is taken as in
    // loadFromFile, but with no drive or leading-dot handling: "mypackage1/common/bc4j.xcfg" gives
    // "mypackage1".
    resourceName = resourceName.replace(File.separatorChar, '/');
    InputStream is = JBOClass.getResourceAsStream(resourceName);
    // try again with out the leading "/"
    if (is == null)
    {
      is = JBOClass.getResourceAsStream(resourceName.substring(1));
    }
    // if stream still wasnt loaded, throw a configuration mising exception
    if (is == null)
    {
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33001", new Object[] {resourceName});
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.loadFromClassPath() failed");
        Diagnostic.printStackTrace(jboe);
      }
      throw jboe;
    }
    try
    {
      loadFromStream(is);
      is.close();
      is = null;
      // determine the configpackage name if any from the resource anme.
      int i = resourcePath.lastIndexOf(COMMON);
      if (i >= 0)
        mConfigPackage = resourcePath.substring(0, Math.max(i - 1, 0));

      // replace file seperators with dots.
      mConfigPackage = mConfigPackage.replace('/', '.');
      mConfigPackage = mConfigPackage.replace('\\', '.');
    }
    catch (JboException jbo)
    {
      throw jbo;
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.loadFromClassPath() failed");
        Diagnostic.printStackTrace(e);
      }
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33001", new Object[] {resourcePath});
      jboe.addToDetails(e);
      throw jboe;
    }
  }

  /**
   * Returns the configuration as a Hashtable.
   * Overloads <code>getConfiguration</code>.
   * @param configurationName The configuration name.
   */
  public Hashtable getConfiguration(String configurationName) throws JboException
  {
      return getConfiguration(configurationName, true);
  }

  /**
   * Returns the configuration as a Hashtable.
   * Overloads <code>getConfiguration</code>.
   * @param configurationName The configuration name.
   * @param getDatabaseConnectionValues Whether the named connections of the
   *        configuration are resolved into connection values.
   * @see <code>getConfiguration</code>
   */
  public Hashtable getConfiguration(String configurationName, boolean getDatabaseConnectionValues)
  {
    Hashtable hashtable = new Hashtable(20);
    getConfiguration(configurationName, hashtable, getDatabaseConnectionValues);
    return hashtable;
  }

  /**
   * Returns the configuration into a Hashtable.
   * Overloads <code>getConfiguration</code>.
   * @param configurationName The configuration name.
   * @param hashtable The Hashtable to fill with properties.
   * @see <code>getConfiguration</code>
   */
  public void getConfiguration(String configurationName, Hashtable hashtable)
  throws JboException
  {
    getConfiguration(configurationName, hashtable, true);
  }

  /**
   * Returns the configuration into a Hashtable.
   * Overloads <code>getConfiguration</code>.
   * @param configurationName The configuration name.
   * @param hashtable The Hashtable to fill with properties.
   * @param getDatabaseConnectionValues Whether the named connections of the
   *        configuration are resolved into connection values.
   * @see <code>getConfiguration</code>
   */
  public void getConfiguration(String configurationName, Hashtable hashtable,
                               boolean getDatabaseConnectionValues)
  {
    // Each child element of the configuration becomes a key named after the element, with the
    // value of its first child. Children without a first child are skipped. A password with an
    // empty or missing value is read through getPassword; a non-empty one is stored as found. An
    // unknown name throws 33005.
    Node confignode = getConfigurationNode(configurationName);

    if (confignode != null)
    {
      NodeList params = confignode.getChildNodes();
      for (int i = 0; i < params.getLength(); i++)
      {
        Node param = params.item(i);
        String paramName = param.getNodeName();
        String paramValue = null;
        //first try to get the CDATA section
        Node firstChild = param.getFirstChild();
        if (firstChild != null)
          paramValue = firstChild.getNodeValue();
        // To retrieve the password, first check if there is a CDATA section
        // and then check to see if the attribute was set with checksum
        if (paramName.equals(DB_PASSWORD_PROPERTY) && (paramValue == null || paramValue.length() == 0) )
        {
          paramValue = getPassword(param);
        }
        if (paramValue != null)
          hashtable.put(paramName, paramValue);
      }

      // Runs before the later steps so they see AppModuleJndiName.
      upgradeConfiguration(hashtable);

      // now, load the client properties, passing a copy of the
      // configuration values read so far.
      loadClientProperties((Hashtable)hashtable.clone());
      // addProperties runs after the file values, so what it puts overwrites an entry of the same
      // name from the file.
      addProperties(hashtable);

      // Now, if the flag to let us get the connection(s) data
      if (getDatabaseConnectionValues)
        initializeFromConnectionName(hashtable);
    }
    else
    {
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33005", new Object[] {configurationName});
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.getConfiguration() failed");
        Diagnostic.printStackTrace(jboe);
      }
      throw jboe;
    }
  }

/**
 * This method can used instead of getConfiguration() if we just want to know
 * if a config was embedded configuration.
 * @see <code>getConfiguration</code>
 */
  public boolean isEmbeddedConfig(String configurationName)
  {
    // Only a missing configuration (33005) yields false. Other failures propagate, including an
    // unknown connection name, because the connections are resolved too.
    boolean isEmbedded = false;
    Hashtable config = null;
    try
    {
      config = getConfiguration(configurationName);
    }
    catch (JboException e)
    {
      //we know that sometimes it is legal to get
      //with a config that is not there
      //its ok to continue
      if ("33005".equals(e.getErrorCode()))
        ;
      else
        throw e;
    }
    if (config != null)
      isEmbedded = isEmbeddedConfig(config);

    return isEmbedded;
  }

/**
 * This method is used to determine whether a configuration hashtable is
 * an embedded configuration or not.
 */
  public static boolean isEmbeddedConfig(Hashtable config)
  {
    // Boolean.valueOf ignores case, so "TRUE" counts as true; any other text counts as false.
    boolean isEmbedded = false;
    String embedded = (String)config.get(IS_INTERNAL);
    if (embedded != null && embedded.length() > 0)
    {
      isEmbedded = Boolean.valueOf(embedded).booleanValue();
    }
    return isEmbedded;
  }

  /**
   * Copies the old ApplicationName property to AppModuleJndiName
   * if the latter is not set.
   */
  private void upgradeConfiguration(Hashtable hashtable)
  {
    String appModuleJndiPath = (String)hashtable.get(APPLICATION_NAME_PROPERTY);
    if (appModuleJndiPath != null && hashtable.get(APPMODULE_JNDI_NAME) == null)
    {
      // support for old ApplicationName to support getApplicationModulePath upgrade.
      hashtable.put(APPMODULE_JNDI_NAME, appModuleJndiPath);
    }
  }

  /**
    * Use this method to load any new Client Properties into the hashtable if they
    * weren't previously set in the configuration file by the user.
    */
    private void loadClientProperties(Hashtable hash)
    {

      PropertyManager.loadProperty(PropertyMetadata.ENV_MAX_POOL_COOKIE_AGE, null, hash, null, null,
        null,
        null,
        null,
        null);
    }

  /**
   * Add properties that are needed for always passing along.
   * Subclasses would override.
   */
  protected void addProperties(Hashtable hashtable)
  {
    // Add built in properties that will get applied to the environment-
    // for example
    hashtable.put(PropertyMetadata.INITIAL_CONTEXT_FACTORY.pName, PropertyMetadata.INITIAL_CONTEXT_FACTORY.pDefault);
  }

  /**
   * Returns the names of all configurations.
   */
  public String[] getConfigurationNameList() throws JboException
  {
      return getConfigurationNameList(true);

  }

/**
 * This method can be used if we only care to get names of exported configurations.
 * By exported we mean config names that are suppose to be visible outside and
 * don't include embedded configurations.
 */
  public String[] getExternalConfigurationNameList()
  {
    return getConfigurationNameList(false);
  }

  private String[] getConfigurationNameList(boolean createLocals)
  {
    ArrayList nameSet = new ArrayList();
    NodeList configs = getAppModuleConfigNodes();
    if (configs != null)
    {
      for (int i = 0; i < configs.getLength(); i++)
      {
        Node config = configs.item(i);
        NamedNodeMap namednodemap = config.getAttributes();
        if (namednodemap != null)
        {
          Node namenode = namednodemap.getNamedItem(ATTR_CONFIG_NAME);
          String name = (namenode != null ? namenode.getNodeValue() : null);
          // For the external list each configuration is fully read, connections included, to test
          // the embedded flag. Configurations without a name are skipped; duplicate names are
          // kept.
          if (!createLocals && name!=null)
          {
            boolean isEmbed = isEmbeddedConfig(name);
            if (!isEmbed)
            {
              nameSet.add(name);
            }
          }
          else if (name!=null)
            nameSet.add(name);
        }
      }
    }
    return (String[])nameSet.toArray(new String[nameSet.size()]);
  }

  /**
   * "/proj" gives "/proj/common/bc4j.xcfg". A trailing separator is not doubled.
   */
  public static String buildConfigurationFileName(String str)
  {
    StringBuffer filename = new StringBuffer(str);
    // if no ending / or \, then add one
    if (!str.endsWith(File.separator))
    {
      filename.append(File.separator);
    }
    filename.append(COMMON);
    filename.append(File.separator);
    filename.append(DEFAULT_CONFIG_FILENAME);
    return filename.toString();
  }

  /**
   * Dots become separators: "a.b" gives "a/b/common/bc4j.xcfg". Null gives "common/bc4j.xcfg".
   */
  public static String buildConfigurationFileNameFromClassPath(String str)
  {
    StringBuffer filename = new StringBuffer();
    if (str != null)
    {
      filename.append(str.replace('.', File.separatorChar));
      if (!filename.toString().endsWith(File.separator))
      {
        filename.append(File.separator);
      }
    }
    filename.append(COMMON);
    filename.append(File.separator);
    filename.append(DEFAULT_CONFIG_FILENAME);
    return filename.toString();
  }

  /**
   * Names are compared ignoring case, and the first match wins.
   */
  protected Node getConfigurationNode(String configurationName)
  {
    NodeList configs = getAppModuleConfigNodes();
    if (configs != null)
    {
      for (int i = 0; i < configs.getLength(); i++)
      {
        Node config = configs.item(i);
        NamedNodeMap namednodemap = config.getAttributes();
        if (namednodemap != null)
        {
          Node namenode = namednodemap.getNamedItem(ATTR_CONFIG_NAME);
          if ((namenode != null) && (namenode.getNodeValue().equalsIgnoreCase(configurationName)))
            return config;
        }
      }
      return null;
    }
    else
      return null;
  }

  protected NodeList getAppModuleConfigNodes()
  {
    NodeList configs = null;
    if (configDocument != null)
    {
      configs = configDocument.getElementsByTagName(APP_MODULE_CONFIG_NAME);
    }
    return configs;
  }

  protected NodeList getConnectionDefinitionNodes()
  {
    NodeList connections = null;
    try
    {
      if (configDocument != null)
      {
        connections = configDocument.getElementsByTagName(CONNECTION_DEF_NAME);
      }
    }
    catch (Exception e)
    {
    }
    return connections;
  }

  protected Node getAppModuleConfigBagNode()
  {
    if (configDocument != null)
    {
      NodeList bag = configDocument.getElementsByTagName(APP_MODULE_CONFIG_BAG);
      // Returns null when the document has no bag element.
      return bag.item(0);
    }
    else
      return null;
   }

  /**
   * A null stream yields an empty BC4JConfig document holding only an AppModuleConfigBag. The
   * parser belongs to this instance and is reset after each parse so it can be reused.
   */
  protected XMLDocument getXMLDocument(InputStream sourceStream)
    throws JboException
  {
    XMLDocument xmldoc=null;

    try
    {
      // Obtain DOM doc for firstpart of Content
      if (sourceStream != null)
      {
        domParser.parse(sourceStream);
        xmldoc = domParser.getDocument();
        domParser.reset();
      }
      else  // create empty config for new file
      {
        xmldoc = new XMLDocument();
        Element root = xmldoc.createElement(BC4J_CONFIG);
        xmldoc.appendChild(root);
        Element appModuleBag = xmldoc.createElement(APP_MODULE_CONFIG_BAG);
        root.appendChild(appModuleBag);
      }
    }
    catch (JboException jbo)
    {
      throw jbo;
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.getXMLDocument() failed");
        Diagnostic.printStackTrace(e);
      }
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33004", null);
      jboe.addToDetails(e);
      throw jboe;
    }
    return xmldoc;
  }

  protected XMLDocument getXMLDocument(Reader sourceReader)
    throws JboException
  {
    XMLDocument xmldoc = null;
    try
    {
      // Obtain DOM doc for firstpart of Content
      if (sourceReader != null)
      {
        domParser.parse(sourceReader);
        xmldoc = domParser.getDocument();
        domParser.reset();
      }
      else  // create empty config for new file
      {
        xmldoc = new XMLDocument();
        Element root = xmldoc.createElement(BC4J_CONFIG);
        xmldoc.appendChild(root);
        Element appModuleBag = xmldoc.createElement(APP_MODULE_CONFIG_BAG);
        root.appendChild(appModuleBag);
      }
    }
    catch (JboException jbo)
    {
      throw jbo;
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.getXMLDocument() failed");
        Diagnostic.printStackTrace(e);
      }
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33004", null);
      jboe.addToDetails(e);
      throw jboe;
    }
    return xmldoc;
  }


    private static ConnectionManager getCM()
    {
      return connectionManager;
    }

    /**
     * Returns ConnectionDescriptor for the named connection.
     * This first searches the private connection manager and, if the
     * connection is not found there, the shared connection manager.
     * @param name name of connection to lookup
     * @return ConnectionDescriptor for named connection
     */
    private static ConnectionDescriptor resolveConnection(String name) throws IOException
    {
      // The private manager is searched first, so definitions read from a configuration file
      // shadow shared ones of the same name.
      ConnectionDescriptor cd = getCM().getConnectionDescriptor(name);
      if (cd == null)
      {
        cd = ConnectionManager.getInstance().getConnectionDescriptor(name);
      }
      return cd;
    }

  /**
   * Puts the user and deployable password of the named connection into the
   * hashtable and returns its JDBC URL.
   * @param name name of the connection
   * @return the JDBC URL of the connection
   */
  private static String getConnectionInfo(String name, Hashtable hashtable)
  {
    try
    {
        // Unknown names and lookup failures both end as 33003 naming the connection. The password
        // is copied only when the connection deploys it; otherwise any password already in the
        // table stays.
        ConnectionDescriptor connDescriptor = resolveConnection(name);
        if (connDescriptor != null)
        {
            String userid=null;
            String passwd=null;
            userid = connDescriptor.getUsername();
            if (connDescriptor.isDeployPassword())
            {
                passwd = connDescriptor.getPassword();
            }
            if (userid != null)
                hashtable.put(DB_USERNAME_PROPERTY, userid);
            if (passwd != null)
                hashtable.put(DB_PASSWORD_PROPERTY, passwd);
            String url = JboCMUtils.getJdbcUrl(connDescriptor);
            return url;
        }
        else
        {
            JboException jbo = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33003", new Object[] {name});
            if (Diagnostic.isOn())
            {
              Diagnostic.println("Configuration.getConnectionInfo() failed");
              Diagnostic.printStackTrace(jbo);
            }
            throw jbo;
        }
      }
      catch (JboException jbo)
      {
        throw jbo;
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Configuration.getConnectionInfo() failed");
          Diagnostic.printStackTrace(e);
        }
        JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33003", new Object[] {name});
        jboe.addToDetails(e);
        throw jboe;
     }
}

  /**
   * Creates the actual connection parameters that will be used to connect to the database.
   * This version will check for an http, jdbc, data source or application server
   * connection name and adjust the connection parameters accordingly
   */
  public void initializeFromConnectionName(Hashtable hashtable)
  {
    // HTTP takes precedence and skips every other kind. Otherwise JDBC, data source and
    // application server are all checked in that order, and a data source name overrides the JDBC
    // URL. The application server branch sets neither url nor the parsed flag.
    String url = null;
    boolean parsedConnectionInfo = false;

    // First look for an http connection  name
    String httpConnectionName = (String)hashtable.get(HTTP_CONNECTION_NAME);
    if (httpConnectionName != null)
    {
      url = getConnectionInfo(httpConnectionName, hashtable);
      parsedConnectionInfo = true;
    }
    else
    {
      // Now look for jdbc based connection name
      String jdbcConnectionName =
        (String)hashtable.get(JDBC_CONNECTION_NAME);
      if (jdbcConnectionName != null)
      {
          url = getConnectionInfo(jdbcConnectionName, hashtable);
          parsedConnectionInfo = true;
      }
      // now look for data source name
      String dsName = (String)hashtable.get(JDBC_DS_NAME);
      if (dsName != null)
      {
        // fetching the Data Source connection as such
        url = dsName;

        // Get the credentials from the stored Connection below.
        ConnectionDescriptor ds= getConnectionDescriptor(dsName);
        if (ds != null)
        {
          if (Diagnostic.isOn())
          {
          }

          // Copy the key, val pairs of the connection descriptor into our properties.
          // so that it will get passed through
          // to client this way.
          Enumeration vals = ds.keys();
          while (vals.hasMoreElements())
          {
            Object key = vals.nextElement();
            Object val = ds.get(key);
            hashtable.put(key, val );
          }
        }
        parsedConnectionInfo = true;
      }

      // Finally look for an application server connection name
      String iiopConnectionName = (String)hashtable.get(APPSERVER_CONNECTION_NAME);
      if (iiopConnectionName != null)
      {
        try
        {
            ConnectionDescriptor iiopConnDescriptor = resolveConnection(iiopConnectionName);
            if (iiopConnDescriptor != null)
            {
                String hostName = null;
                String port = null;

                String userid=null;
                String passwd=null;
                String iiopUrl = null;

                // A null connection type throws here and is reported as 33003 for this connection.
                if (iiopConnDescriptor.getConnectionType().equals("IAS_via_REMOTE_DCM")
                || iiopConnDescriptor.getConnectionType().equals("IAS_via_LOCAL_DCM")
                || iiopConnDescriptor.getConnectionType().equals("Oracle_AS_10g"))
                {
                    iiopUrl = iiopConnDescriptor.getProperty("ormi-client-url");
                    userid = iiopConnDescriptor.getProperty("ormi-username");
                    passwd = iiopConnDescriptor.getProperty("ormi-password");
                }
                else
                {
                    String url2 = iiopConnDescriptor.getURL();
                    iiopUrl = url2;
                    userid = iiopConnDescriptor.getUsername();
                    passwd = iiopConnDescriptor.getPassword();
                }
                // the url may or may not have a port in it,
                // so hostname and port are taken from it separately
                if (hashtable.get(PropertyMetadata.HOST_NAME.pName) == null)
                {
                   hostName = JboCMUtils.getHostNameFromUrl(iiopUrl);
                   hashtable.put(PropertyMetadata.HOST_NAME.pName, hostName);
                }
                if (hashtable.get(PropertyMetadata.CONNECTION_PORT.pName) == null)
                {
                    port = Integer.toString(JboCMUtils.getPortFromUrl(iiopUrl));
                    hashtable.put(PropertyMetadata.CONNECTION_PORT.pName, port);
                }

                if (hashtable.get(PropertyMetadata.SECURITY_PRINCIPAL.pName) == null)
                {
                    if (userid != null)
                        hashtable.put(PropertyMetadata.SECURITY_PRINCIPAL.pName, userid);
                }

                if (hashtable.get(PropertyMetadata.SECURITY_CREDENTIALS.pName) == null)
                {
                      if (passwd != null)
                      {
                        // Credentials are passed on only for connections that deploy their
                        // password, after the "{904}" form is restored.
                        if (iiopConnDescriptor.isDeployPassword())
                        {
                           passwd = getRestoredChecksumValue(passwd);
                           hashtable.put(PropertyMetadata.SECURITY_CREDENTIALS.pName, passwd);
                        }
                      }
                }
            }
            else
            {
                JboException jbo = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33003", new Object[] {iiopConnectionName});
                if (Diagnostic.isOn())
                {
                  Diagnostic.println("Configuration.initializeFromConnectionName() failed");
                  Diagnostic.printStackTrace(jbo);
                }
                throw jbo;
            }
        }
        catch (JboException jbo)
        {
          throw jbo;
        }
        catch (Exception e)
        {
          if (Diagnostic.isOn())
          {
            Diagnostic.println("Configuration.initializeFromConnectionName() failed");
            Diagnostic.printStackTrace(e);
          }
          JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33003", new Object[] {iiopConnectionName});
          jboe.addToDetails(e);
          throw jboe;
        }
      }
    }

    // now if the either http, jdbc or data source connection could be parsed, set the DBconnection
    if (parsedConnectionInfo)
    {
        hashtable.put(DB_CONNECTION_PROPERTY, url);
    }
    // o/w make sure it's not in the hashtable
    else
    {
        // Without any parsed connection, a DBconnection left over from the file is dropped.
        hashtable.remove(DB_CONNECTION_PROPERTY);
    }
  }

    /**
     * Loads the connection name and list of properties from the DOM tree into the
     * Connection Manager, replacing any connection of the same name.
     */
    protected void registerConnectionsFromDocument()
        throws JboException
    {
      try
      {
        NodeList connections = getConnectionDefinitionNodes();
        if (connections == null)
            return; // nothing to do

        for ( int i=0; i<connections.getLength(); i++ )
        {
            Node node = connections.item(i);
            // Each ConnectionDefinition and each of its children must be an element with a name
            // attribute. Non-password children also need a value attribute. Anything else throws,
            // and the failure is reported as 33000 naming this method.
            String connName = node.getAttributes().getNamedItem(ATTR_CONFIG_NAME).getNodeValue();
            NodeList params = node.getChildNodes();
              ConnectionDescriptor cd = new ConnectionDescriptor();
              for (int j=0; j<params.getLength(); j++)
              {
                Node param = params.item(j);
                String paramName = param.getAttributes().getNamedItem(ATTR_CONFIG_NAME).getNodeValue();
                String paramValue = null;
                if (paramName.equals(DB_PASSWORD_PROPERTY))
                {
                  paramValue = getPassword(param);
                }
                else
                {
                    paramValue = param.getAttributes().getNamedItem("value").getNodeValue();
                }
                if (paramValue != null)
                    cd.put(paramName, paramValue);
              }
              // The connection manager is static, so a definition registered by one instance is
              // seen by all of them and replaces any earlier one of the same name.
              getCM().putConnectionDescriptor(connName, cd);
        }
      }
      catch (JboException jbo)
      {
        throw jbo;
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Configuration.registerConnectionsFromDocument() failed");
          Diagnostic.printStackTrace(e);
        }
        JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33000", new Object[] {"registerConnectionsFromDocument"});
        jboe.addToDetails(e);
        throw jboe;
      }

    }

    /**
     * Builds a descriptor from this document's definition, not from the connection manager, and
     * returns null when no definition has that name. The value attribute is optional here. An
     * empty password falls back to getPassword.
     */
    public ConnectionDescriptor getConnectionDescriptor(String name)
    {
      ConnectionDescriptor ds = null;
      try
      {
        Node node = findConnectionNode(name);
        if ( node != null )
        {
          NodeList params = node.getChildNodes();
          ds = new ConnectionDescriptor();
          for (int j=0; j<params.getLength(); j++)
          {
            Node param = params.item(j);
            String paramName = param.getAttributes().getNamedItem(ATTR_CONFIG_NAME).getNodeValue();
            Node valueNode = param.getAttributes().getNamedItem("value");
            String paramValue = (valueNode != null) ? valueNode.getNodeValue() : null;
            // Process the password node separately
            if (paramName.equals(DB_PASSWORD_PROPERTY) && (paramValue == null || paramValue.length() == 0))
            {
              paramValue = getPassword(param);
            }
            if (paramValue != null)
              ds.put(paramName, paramValue);
          }
        }
        return ds;
      }
      catch (JboException jbo)
      {
        throw jbo;
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Configuration.getConnectionDescriptor() failed");
          Diagnostic.printStackTrace(e);
        }
        throw new JboException(e);
      }
    }

    public void updateConnectionDefinition(String name, ConnectionDescriptor settings)
    {
      removeConnectionEntry(name);
      createNewConnectionEntry(name, settings);
    }

    /**
     * Matches the name exactly, case included, unlike removeConnectionEntry and
     * getConfigurationNode.
     */
    private Node findConnectionNode(String name)
    {
      try
      {
        Node conn=null;
        NodeList connections = getConnectionDefinitionNodes();
        if (connections != null)
        {
          for (int i=0; i<connections.getLength(); i++)
          {
            Node node = connections.item(i);
            String connName = node.getAttributes().getNamedItem(ATTR_CONFIG_NAME).getNodeValue();
            if (connName.equals(name))
            {
              conn = node;
              break;
            }
          }
        }
        return conn;
      }
      catch (JboException jbo)
      {
        throw jbo;
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Configuration.findConnectionNode() failed");
          Diagnostic.printStackTrace(e);
        }
        throw new JboException(e);
      }
    }

    /**
     * Removes only the first definition whose name matches ignoring case. The break also stops the
     * loop over the live NodeList, which shifts once a node is removed.
     */
    protected void removeConnectionEntry(String name)
    {
        NodeList connections = getConnectionDefinitionNodes();
        if (connections == null)
            return; // nothing to do

        for ( int i=0; i<connections.getLength(); i++ )
        {
            Node node = connections.item(i);
            String connName = node.getAttributes().getNamedItem(ATTR_CONFIG_NAME).getNodeValue();
            if (connName.equalsIgnoreCase(name))
            {
                Node toRemove = connections.item(i);
                Node parent = toRemove.getParentNode();
                parent.removeChild(toRemove);
                break;  // should be only 1, exit
            }
        }
    }

    /**
     * Replaces any same-named definition (matched ignoring case) with a new ConnectionDefinition
     * under the document root. It changes only the DOM; the connection manager keeps its
     * descriptor until a document is loaded again. Without a loaded document it does nothing.
     * Setting values must be Strings.
     */
    public void createNewConnectionEntry(String name, Properties settings)
    {
        if (configDocument == null)
            return;

        // Delete entries if they already exist with this name
        removeConnectionEntry(name);

        Element conn = configDocument.createElement(CONNECTION_DEF_NAME);
        conn.setAttribute("name", name);
        configDocument.getDocumentElement().appendChild(conn);

        // OC4J connections deploy the password only when their settings say so. Every other type
        // gets a DeployPassword entry of "true" appended after the settings.
        boolean deployPassword = true;
        if (settings.containsKey("ConnectionType") &&
          settings.getProperty("ConnectionType").equals("OC4J"))
        {
          if (settings.containsKey("DeployPassword"))
            deployPassword = Boolean.valueOf(settings.getProperty("DeployPassword")).booleanValue();
          else
            deployPassword = false;
        }

        Enumeration keys = settings.keys();
        while (keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();
            String value = (String)settings.get(key);
            Element entry = configDocument.createElement("ENTRY");
            entry.setAttribute("name", key);
            // A password is written as "{904}" plus the checksum inside a CDATA section. One that
            // already carries the prefix gets no checksum and is kept in the value attribute
            // unchanged.
            if (key.equals(Configuration.DB_PASSWORD_PROPERTY))
            {
              // get a checksum value using MD5
              String checksumStr = getChecksumValue(value);
              //store the password in a CDATASECTION
              if (checksumStr != null)
              {
                entry.appendChild(configDocument.createCDATASection(checksumStr));
              }
              else
              {
                // no checksum value, store the value as it is
                entry.setAttribute("value", value);
              }
            }
            else
              entry.setAttribute("value", value);
            conn.appendChild(entry);
        }
        // save the "DeployPassword" param unless an OC4J connection turned it off
        if (deployPassword)
        {
          Element entry = configDocument.createElement("ENTRY");
          entry.setAttribute("name", "DeployPassword");
          entry.setAttribute("value", "true");
          conn.appendChild(entry);
        }
    }

  protected void removeConfigurationProperty(String confName, String propName)
  {
    Node confignode = getConfigurationNode(confName);
 
    if (confignode != null)
    {
      NodeList params = confignode.getChildNodes();
      for (int i = 0; i < params.getLength(); i++)
      {
        Node param = params.item(i);
        String paramName = param.getNodeName();
        if( paramName.equals(propName))
        {
          confignode.removeChild(param);
          break;
        }
      }
    } else {
      JboException jboe = new JboException((commonMessageBundleClass == null) ? commonMessageBundleClass = loadClass("oracle.jbo.common.CommonMessageBundle") : commonMessageBundleClass, "33005", new Object[] {confName});
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Configuration.removeConfigurationProperty() failed");
        Diagnostic.printStackTrace(jboe);
      }
      throw jboe;
    }
  }

  /**
   * Releases a root application module created by createRootApplicationModule
   * and removes its session cookie from the pool.
   * @param am the root application module
   * @param release whether the release flag 4 is added to the release mode
   */
  public static void releaseRootApplicationModule(ApplicationModule am, boolean release)
  {
    // Does nothing when the session has no cookie. The pool is looked up by the name
    // getApplicationModule stored, falling back to the definition's full name. The cookie is
    // always released, and removed only when that pool exists.
    SessionCookie sCookie = (SessionCookie)am.getSession().getEnvironment().get(Configuration.JBO_SESSION_COOKIE);
    if (sCookie != null)
    {
      String poolName = (String)sCookie.getUserData().get(SESSION_POOL_NAME);
      if (poolName == null)
        poolName = am.getDefFullName();
      ApplicationPool ap = (ApplicationPool)PoolMgr.getInstance().getResourcePool(poolName);
      // Mode 1 is always passed; flag 4 is added only when release is true.
      int mode = 1;
      if (release)
        mode |= 4;

      sCookie.releaseApplicationModule(mode);
      if (ap != null)
        ap.removeSessionCookie(sCookie);
    }
  }

  /**
   * Creates a root application module from a pool.
   * @param amDef full name of the application module definition
   * @param config configuration name
   */
  public static ApplicationModule createRootApplicationModule(String amDef, String config)
  {
    return createRootApplicationModule(amDef, config, null);
  }

  /**
   * Creates a root application module from a pool.
   * @param amDef full name of the application module definition
   * @param config configuration name
   * @param provider environment info provider for the session cookie
   */
  public static ApplicationModule createRootApplicationModule(String amDef, String config, EnvInfoProvider provider)
  {
    String amPackage=null;
    // With a null amDef the package stays null, and concatenation turns the pool name into
    // "null.<config>".
    if (amDef != null) amPackage=JboNameUtil.getContainerPartOfName(amDef);
    return getApplicationModule(PoolMgr.getInstance().findPool(amPackage+"."+config, amPackage, config, null),provider);
  }


  /**
   * Creates a root application module using a configuration of this
   * loaded configuration file.
   * @param appModuleFullName configuration name
   */
  public ApplicationModule createRootApplicationModuleFromConfig(String appModuleFullName, EnvInfoProvider provider)
  {
    // The pool name is the package of the loaded file plus the configuration name. With no package
    // found it starts with a dot, as in ".MyConfig".
    return getApplicationModule(PoolMgr.getInstance().findPool(mConfigPackage +"."+appModuleFullName, this, appModuleFullName),provider);
  }


  /**
   * The cookie id is the current time plus a process-wide counter, so calls in the same
   * millisecond still differ. Two calls at 1000 ms with counters 5 and 6 give "1005" and "1006".
   * The pool name is stored in the cookie so releaseRootApplicationModule finds the same pool
   * again.
   */
  private static ApplicationModule getApplicationModule(ApplicationPool ap, EnvInfoProvider provider)
  {
      long l = System.currentTimeMillis();
      long tmpCounter = 0;
      synchronized (mStaticLock)
      {
        tmpCounter = mCounter++;
      }
      String cookieStr = Long.toString((l+tmpCounter));
      SessionCookie session = ap.createSessionCookie(cookieStr, cookieStr, null);
      session.getUserData().put(SESSION_POOL_NAME, ap.getName());
      session.setEnvInfoProvider(provider);
      return session.useApplicationModule();
  }

  /**
   * Guarded by mStaticLock; it only grows.
   */
  private static long mCounter = 0;
  private static Object mStaticLock = new Object();

  // supported command line switches
  public static void main(String argsList[])
  {
    // Arguments are "-name <configuration>" plus a property name and an optional value. If the
    // property appears more than once, the last pair wins. A property without a value leaves
    // propValue null, which removes the property from the file. Any usage error prints help and
    // exits with status 0.
    String configName = null;
    String propName = null;
    String propValue = null;
    boolean hasError = false;
    for (int i = 0; i < argsList.length; i++)
    {
      String thisArg = argsList[i];
      if ("-name".equals(thisArg))
      {
        if ((i+1) >= argsList.length)
          hasError = true;
        else
          configName = argsList[i+1];
        i = i + 1;
      } else {
        propName = thisArg;
        if ((i+1) < argsList.length)
        {
          propValue = argsList[i+1];
          i = i + 1;
        }
      }
    }
    if (hasError || configName == null || configName.length() <= 0 || propName == null || propName.length() <= 0)
    {
      printUsage();
      System.exit(0);
    }

    new Configuration().updateConfigurationFile(configName, propName, propValue);
  }

  /**
   * Rewrites one property of the named configuration and prints the whole document to
   * saveLocation. A non-empty value replaces the text of the existing element, or a new element is
   * appended. A null or empty value removes the element. An unknown configName makes confignode
   * null and the call fails.
   */
  private void updateAndSaveConfiguration(OutputStream saveLocation, String configName, String propName, String propValue) throws IOException
  {
    boolean propertyFound = false;

    Node confignode = getConfigurationNode(configName);
    NodeList params = confignode.getChildNodes();

    for (int i = 0, numParams = params.getLength(); i < numParams; i++)
    {
      Node param = params.item(i);
      String paramName = param.getNodeName();
      if( propName.equals(paramName))
      {
        // The existing element is expected to hold a text node as its first child.
        if (propValue != null && propValue.length() > 0)
          ((Text)param.getFirstChild()).setNodeValue(propValue);
        else
          confignode.removeChild(param);

        propertyFound = true;
        break;
      }
    }

    if (!propertyFound && propValue != null && propValue.length() > 0)
    {
      Node newParam = configDocument.createElement(propName);
      newParam.appendChild(configDocument.createTextNode(propValue));
      confignode.appendChild(newParam);
    }
    configDocument.print(saveLocation);
  }

  /**
   * fullAMDefName is split at its last dot. "mypackage1.Mypackage1ModuleLocal" gives package
   * "mypackage1", configuration "Mypackage1ModuleLocal" and file "mypackage1/common/bc4j.xcfg". A
   * name without a dot makes substring(0, -1) throw.
   */
  private void updateConfigurationFile(String fullAMDefName, String propName, String propValue)
  {
    int i = fullAMDefName.lastIndexOf(".");
    String configPackageName = fullAMDefName.substring(0, i);
    String configName = fullAMDefName.substring(i+1);
    String relativeConfigFile = buildConfigurationFileNameFromClassPath(configPackageName);

    loadFromClassPath(relativeConfigFile);

    String configFile =  "/" + relativeConfigFile;
    // use forward slash always
    configFile = configFile.replace(File.separatorChar, '/');

    URL configURL = findConfigurationURL(JBOClass.getCurrentClassLoader(), configFile);
    File newJarFile = null;
    OutputStream saveLocation = null;
    InputStream is = null;
    try
    {
      FileInputStream fis = null;
      boolean notJarFile = false;
      try {
        // A classpath jar URL gives a file path that opens as a stream. A directory URL such as
        // "file:/work/classes/" does not open and throws, so that case is handled as a plain
        // configuration file.
        fis = new FileInputStream(configURL.getFile());
      } catch (IOException e) {
        // not a jar file - regular config file
        notJarFile = true;
      }
      if (!notJarFile)
      {
        // The jar is first written to a temporary file and then copied over the original. The
        // original is still being read while the new entries are written. The temporary file is
        // deleted in the finally block and again on exit.
        newJarFile = File.createTempFile("jboconfig", null);
        newJarFile.deleteOnExit();

        JarInputStream jis;
        jis = new JarInputStream(new BufferedInputStream(fis, BUFFER));
        is = jis;
        // the manifest is no entry JarInputStream returns: it is carried over from getManifest()
        OutputStream jarOut = new BufferedOutputStream(new FileOutputStream(newJarFile), BUFFER);
        // The copied entry's compressed size is cleared because recompressing can give a different
        // size, and the output stream would reject an entry whose data does not match a preset
        // compressed size. Name, time and other fields are kept.
        JarOutputStream jos = jis.getManifest() == null ? new JarOutputStream(jarOut) : new JarOutputStream(jarOut, jis.getManifest());
        saveLocation = jos;

        ZipEntry jarEntry = jis.getNextEntry();
        ZipEntry newEntry = null;
        byte[] data = new byte[BUFFER];
        while (jarEntry != null)
        {
          if (configFile.equals(jarEntry.getName()) || configFile.substring(1).equals(jarEntry.getName()))
          {
            // The rewritten configuration gets a fresh entry so its sizes and checksum are worked
            // out from the new bytes, not taken from the old entry.
            newEntry = new ZipEntry(jarEntry.getName());
            jos.putNextEntry(newEntry);
            updateAndSaveConfiguration(jos, configName, propName, propValue);
          }
          else
          {
            newEntry = (ZipEntry)jarEntry.clone();
            newEntry.setCompressedSize(-1);
            jos.putNextEntry(newEntry);

            int x;
            while ((x = jis.read(data, 0, data.length)) != -1)
            {
              jos.write(data, 0, x);
            }
          }
          jos.flush();
          jos.closeEntry();
          jarEntry = jis.getNextEntry();
        }
        jos.finish();
        jos.close();
        jis.close();
        is = null;
        saveLocation = null;
        // copy the rewritten jar back over the original one
        saveLocation = new BufferedOutputStream(new FileOutputStream(configURL.getFile()), BUFFER);
        is = new BufferedInputStream(new FileInputStream(newJarFile), BUFFER);

        int x;
        while ((x = is.read(data, 0, data.length)) != -1)
        {
             saveLocation.write(data, 0, x);
        }
        saveLocation.flush();
      }
      else // configuration file is not in a jar
      {
        // The directory URL ends in a separator, so dropping the leading slash of configFile joins
        // them cleanly. For example "/work/classes/" plus "mypackage1/common/bc4j.xcfg".
        String configStore = configURL.getFile() + configFile.substring(1);
        saveLocation = new BufferedOutputStream(new FileOutputStream(configStore), BUFFER);
        updateAndSaveConfiguration(saveLocation, configName, propName, propValue);
        saveLocation.flush();
      }
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      // Only the message is kept; the IOException itself is printed just above.
      throw new RuntimeException(ioe.getMessage());
    }
    finally
    {
      try {
        if (is != null)
          is.close();
        if (saveLocation != null)
          saveLocation.close();
        if (newJarFile != null)
          newJarFile.delete();
      } catch (IOException ioe) {
      }
    }

  }

  /**
   * Returns the classpath root (a jar or a directory URL) that holds configFile, or null when none
   * is found. configFile must start with "/".
   */
  private URL findConfigurationURL(ClassLoader currentLoader, String configFile)
  {
    URL targetURL = null;
    // Parents are searched first, so an entry visible to a parent loader wins over one in this
    // loader.
    ClassLoader parentLoader = currentLoader.getParent();
    if (parentLoader != null)
    {
      targetURL = findConfigurationURL(parentLoader, configFile);
    }
    // search each URL of this loader on its own to find the one that holds the file
    if (targetURL == null && currentLoader instanceof URLClassLoader)
    {
      URLClassLoader ucl = (URLClassLoader)currentLoader;
      URL[] urls = ucl.getURLs();
      URL[] tmpUrls = new URL[1];
      for (int i = 0; i < urls.length; i++)
      {
        tmpUrls[0] = urls[i];
        // A loader over this single URL with a null parent finds the file only in that URL, never
        // through delegation. That is how the matching classpath entry is picked out.
        URLClassLoader checkLoader = new URLClassLoader(tmpUrls, null);
        InputStream is = null;
        is = checkLoader.getResourceAsStream(configFile.substring(1));
        if (is == null)
          is = checkLoader.getResourceAsStream(configFile);
        if (is != null)
        {
          targetURL = tmpUrls[0];
          try
          {
            //must close the associated jar file
            is.close();
          }
          catch (IOException ioe) {}
          break;
        }
      }
    }
    // another loader (the application loader is one on Java 17): its entry is cut from the URL of the file
    URL resourceURL = (targetURL == null && !(currentLoader instanceof URLClassLoader))
                      ? currentLoader.getResource(configFile.substring(1)) : null;
    if (resourceURL != null)
    {
      String fileURL = resourceURL.toString();
      try
      {
        // Cuts the entry path off the resource URL to get the classpath root.
        // "jar:file:/lib/app.jar!/mypackage1/common/bc4j.xcfg" gives "file:/lib/app.jar".
        // "file:/work/classes/mypackage1/common/bc4j.xcfg" loses the length of configFile minus
        // one, which keeps the trailing slash: "file:/work/classes/".
        targetURL = new URL(fileURL.startsWith("jar:") ? fileURL.substring(4, fileURL.indexOf("!/")) : fileURL.substring(0, fileURL.length() - configFile.length() + 1));
      }
      catch (MalformedURLException e) {}
    }
    return targetURL;
  }

  private static void printUsage()
  {
    System.out.println("Usage:  java -cp <classpath> -name <fully qualified configuration name> <property name> <property value>");
    System.out.println("Example:  java -cp <classpath> -name mypackage1.Mypackage1ModuleLocal jbo.doconnectionpooling true");
    System.out.println("Notes:  The classpath must include bc4jct.jar and the bc4j.xcfg in which the target configuration is defined.");
  }

  // Checksum security hash related code
  // used to set a security credential without having the deploy the credential
  // in the deployment descriptor or configuration file in cleartext.

  private static final String CHECKSUM_904 = "{904}";

  /**
   * Used both for stream buffering and as the copy chunk size.
   */
  private static final int BUFFER = 512;

  private static final byte checksumKey[] = null;

  /**
   * With a child node (CDATA or text), its value is passed through getRestoredChecksumValue. With
   * no children, the "value" attribute is returned as stored. A node with neither fails on the
   * missing attribute.
   */
  public String getPassword(Node parameterNode)
  {
    String passwordVal = null;
    NodeList passwordNodeList = parameterNode.getChildNodes();
    if (passwordNodeList.getLength() > 0)
    {
      Node passwordNode = passwordNodeList.item(0);
      if (passwordNode != null)
        passwordVal = getRestoredChecksumValue(passwordNode.getNodeValue());
    }
    else
    {
      // for backward compatibility, getPassword and store as-is does not prepend "{904}"
      NamedNodeMap attributeMap = parameterNode.getAttributes();
      if (attributeMap != null)
        passwordVal = attributeMap.getNamedItem("value").getNodeValue();
    }
    return passwordVal;
  }

  /**
   * Returns null for null input, for a value that already starts with "{904}", and when the
   * checksum call throws. Callers treat null as "store the value as given".
   */
  public final static String getChecksumValue(String value)
  {
    String checksumStr = null;
    if (value != null && !value.startsWith(CHECKSUM_904))
    {
      try
      {
        byte[] bytes = oracle.security.misc.Checksum.MD5(value.getBytes(), checksumKey);
        StringBuffer checksumBuff = new StringBuffer(CHECKSUM_904);
        checksumBuff.append(RepConversion.bArray2String(bytes));
        checksumStr = checksumBuff.toString();
      }
      catch (Exception e)
      {
        if (oracle.jbo.common.Diagnostic.isOn())
          e.printStackTrace();
      }
    }
    return checksumStr;
  }

  /**
   * Values without the "{904}" prefix, and null, are returned unchanged. When restoring fails even
   * after the provider check, the prefixed value itself is returned. The retry reuses bytes, so it
   * can help only when the hex conversion before it succeeded.
   */
  public final static String getRestoredChecksumValue(String value)
  {
    String restoredStr = value;
    if (value != null && value.startsWith(CHECKSUM_904))
    {
      byte[] bytes = null;
      String plainPw = null;
      //get password value here
      try
      {
        bytes = RepConversion.convertHexStringToByte(value.substring(CHECKSUM_904.length()));
        bytes = oracle.security.misc.Checksum.SHA(bytes, checksumKey);
        // The bytes are turned into text with the platform default charset.
        plainPw = new String(bytes);
        restoredStr = plainPw;
      }
      catch (Exception e)
      {
        if (oracle.jbo.common.Diagnostic.isOn())
          e.printStackTrace();

        // make sure the SUN security provider is registered, then retry
        checkSecurityProviders();

        try
        {
          bytes = oracle.security.misc.Checksum.SHA(bytes, checksumKey);
          plainPw = new String(bytes);
          restoredStr = plainPw;
        }
        catch (Exception ex)
        {
        }
      }
    }
    return restoredStr;
  }

  /**
   * Registers the provider named "SUN" by reflection only when no provider of that name is
   * installed. Failures are only printed when diagnostics are on.
   */
  static void checkSecurityProviders()
  {
    Provider[] prov = Security.getProviders();
    boolean found = false;
    for (int i = 0; i < prov.length; i++)
    {
      if (prov[i].getName().equals("SUN"))
      {
        found = true;
        break;
      }
    }
    if (!found)
    {
      try
      {
        Class pClass = null;
        try
        {
          pClass = JBOClass.forName("sun.security.provider.Sun");
        }
        catch (Exception ce)
        {
          if (oracle.jbo.common.Diagnostic.isOn())
            ce.printStackTrace();
        }
        if (pClass != null)
          Security.addProvider((Provider)pClass.newInstance());
      }
      catch (Exception e)
      {
        if (oracle.jbo.common.Diagnostic.isOn())
          e.printStackTrace();
      }
    }
  }



}
