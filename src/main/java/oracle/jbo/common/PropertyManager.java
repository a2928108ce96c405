package oracle.jbo.common;

import java.applet.Applet;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.PersistenceException;

/**
 * Resolves each property named by PropertyMetadata from a fixed list of sources and routes the
 * value to its owner. Earlier sources win: client environment, applet parameters, programmatic
 * override, system properties, the BC4J.properties file, then the three classpath resources, then
 * the metadata default.
 */
public class PropertyManager {
    public static final String JBOSERVER_PROPERTIES_RESOURCE = "/oracle/jbo/server/jboserver.properties";
    public static final String DIAGNOSTIC_PROPERTIES_RESOURCE = "/oracle/jbo/common/Diagnostic.properties";
    public static final String BC4J_PROPERTIES_FILE = "BC4J.properties";
    public static final String BC4J_PROPERTIES_RESOURCE = "/oracle/jbo/BC4J.properties";

    /*
     * Various Properties files, read at initialization time...
     */
    // The properties found in BC4J.properties (global environment) file
    private static Properties mBc4jFileProperties = null;

    // The properties found in the /oracle/jbo/BC4J.properties (global environment) resource
    private static Properties mBc4jResourceProperties = null;

    // The properties found in the /oracle/jbo/server/jboserver.properties) (global environment) resource
    private static Properties mJboServerResourceProperties = null;

    // The properties found in the /oracle/jbo/common/Diagnstic.properties (global environment) resource
    private static Properties mDiagnosticResourceProperties = null;

    // The properties from System.getProperties
    private static Properties mSystemProperties = null;

    // In applet mode, save the applet pointer
    private static Applet mTheApplet = null;

    // Have we loaded our Static properties yet?
    private static boolean mIsStaticPropertiesLoaded = false;

    // lock variable used to synchronize loadProperties
    private static final Object mLock = new Object();

    /**
     * Prints the property definitions from the PropertyMetadata class.
     */
    public static void main(String[] args) {
        System.out.println("---------------------------------------------------------------");
        System.out.println(" Business Components for Java - System Properties ");
        System.out.println("---------------------------------------------------------------");
        System.out.println("  Properties loaded from following sources, in order: ");
        System.out.println("  1. Client environment ");
        System.out.println("  2. Applet tags ");
        System.out.println("  3. -D flags (appear in System.properties) ");
        System.out.println("  4. " + BC4J_PROPERTIES_FILE + " file (in current directory) ");
        System.out.println("  5. " + BC4J_PROPERTIES_RESOURCE + " resource ");
        System.out.println("  6. " + JBOSERVER_PROPERTIES_RESOURCE + " resource ");
        System.out.println("  7. " + DIAGNOSTIC_PROPERTIES_RESOURCE + " resource ");
        System.out.println("  8. System defined default ");
        System.out.println("---------------------------------------------------------------");
        PropertyMetadata.listProperties(System.out);
        System.out.println("---------------------------------------------------------------");
    }

    /**
     * <b>Set a particular propery.</b>
     * <p>
     * Properties cannot be set dynamically; this method always throws an exception.
     */
    public static void setProperty(Object owner, PropertyMetadata prop, Object value) {
        // Runtime changes are rejected unconditionally, so values only come from the sources read
        // by loadProperties.
        throw new RuntimeException("BC4J runtime properties cannot be set dynamically");
    }

    /**
     * Captured once when the class initializes, so a security manager installed later is not
     * consulted by the permission checks below.
     */
    private static SecurityManager securityManager = System.getSecurityManager();


    /**
     * Loads properties from a variety of sources such as property files, resources etc.
     */
    public static Hashtable loadProperties(Hashtable clientEnv) {
        // This table gets only the SESSION-owned values and the leftover client entries; MOM,
        // DIAGNOSTIC and CONFIGURATION values go to other stores.
        Hashtable localProperties = new Hashtable(20);
        JboEnvUtil.checkJServerPermissions();

        // the static properties are loaded only once
        synchronized (mLock) {
            // The file, resource and system snapshots are taken on the first call only. Later
            // calls reuse them, so editing BC4J.properties after that has no effect until the
            // class is reloaded.
            if (!mIsStaticPropertiesLoaded) {
                if (Diagnostic.isOn())
                    Diagnostic.println("Propertymanager: searching for file and system based properties");

                try {
                    // The applet is also captured only on the first call; a different applet
                    // passed in a later client environment is ignored.
                    mTheApplet = (Applet)clientEnv.get("java.naming.applet");
                } catch (Throwable e) {
                    // ignore a bad applet instance
                    if (Diagnostic.isOn())
                        Diagnostic.println("WARNING: client environment contained a bad applet instance tag");

                    mTheApplet = null;
                }

                // A denied permission leaves mSystemProperties null, and loadProperty then skips
                // the system-property level entirely rather than failing.
                boolean canAccessSysProperties = false;
                // check if we are allowed to read system properties
                try {
                    if (securityManager != null) {
                        securityManager.checkPropertiesAccess();
                    }
                    canAccessSysProperties = true;
                } catch (Throwable e) {
                    // no permission to read system properties
                }

                // Reset before the attempt so a failed read leaves null here, not a stale
                // reference.
                mSystemProperties = null;
                if (canAccessSysProperties) {
                    try {
                        mSystemProperties = System.getProperties();
                    } catch (Throwable e) {
                        // Permission was already granted, so a failure here is treated as fatal
                        // instead of being skipped like the denied case.
                        PersistenceException pe = new PersistenceException("26025", null);
                        pe.addToDetails(e);
                        
                        if (Diagnostic.isOn()) {
                            Diagnostic.println("PropertyManager: Error getting System.getProperties");
                            Diagnostic.println("Exception class is " + e.getClass().getName());
                            Diagnostic.printStackTrace(pe);
                        }
                        throw (pe);
                    }
    
                }

                // Always have a Properties ref(not null) here if can't load the BC4J.properties file
                mBc4jFileProperties = new Properties();
                // check if we are allowed to read BC4J.properties file
                boolean canReadPropFile = false;
                // The file name is relative, so it is resolved against the process working
                // directory.
                try {
                    if (securityManager != null) {
                        securityManager.checkRead(BC4J_PROPERTIES_FILE);
                    }
                    canReadPropFile = true;
                } catch (Throwable e) {
                    // no permission to read the file
                }

                if (canReadPropFile) {
                    try {
                        // The stream is closed only on success; if load throws, it stays open
                        // until collected.
                        InputStream is = new FileInputStream(BC4J_PROPERTIES_FILE);
                        // Shouldn't be null but just in case it is skip loading bcjproperties
                        if (is != null) {
                            // If reading or parsing fails, the IOException branch swallows it
                            // along with a missing file, so a half-read file can leave a partial
                            // property set.
                            mBc4jFileProperties.load(is);
                            is.close();
                        }
                    } catch (java.io.IOException ioe) {
                        // Absence of BC4j.properties file in the client machine is ok. skip it
                    } catch (Exception ex) {
                        // Any non-IO failure, such as a malformed escape that makes
                        // Properties.load throw IllegalArgumentException, aborts loading with
                        // error 26026.
                        PersistenceException pe = new PersistenceException("26026", new Object[]{BC4J_PROPERTIES_FILE});
                        pe.addToDetails(ex);
                        
                        if (Diagnostic.isOn()) {
                            Diagnostic.println("PropertyManager: Error loading properties from " + BC4J_PROPERTIES_FILE);
                            Diagnostic.println("Exception class is " + ex.getClass().getName());
                            Diagnostic.printStackTrace(pe);
                        }
                        // mIsStaticPropertiesLoaded stays false after this throw, so the next call
                        // retries the whole static load.
                        throw (pe);
                    }
                }
                // We have to figure out if the mBcProperties are empty or not.  It will
                // not have any properties in it if the BC4J.properties file does not exist.
                if (mBc4jFileProperties.isEmpty())
                    mBc4jFileProperties = null;

                // Always have a Properties ref(not null) here if can't load the BC4J.properties resource
                mBc4jResourceProperties = new Properties();
                // Lazily caches the Class so later calls skip the forName lookup. The lookup is
                // only reached inside the mLock block, so the unsynchronized field is written
                // under the lock.
                Class cls = propertyManagerClass == null
                        ? (propertyManagerClass = loadClassForName("oracle.jbo.common.PropertyManager"))
                        : propertyManagerClass;
                // Class.getResourceAsStream with a leading '/' resolves an absolute classpath
                // name. A null result means the resource is absent, and that level is skipped.
                InputStream is = cls.getResourceAsStream(BC4J_PROPERTIES_RESOURCE);
                if (is != null) {
                    try {
                        mBc4jResourceProperties.load(is);
                        is.close();
                    } catch (java.io.IOException ioe) {
                        // Unlike the file, a classpath resource that exists but cannot be read is
                        // fatal.
                        PersistenceException pe = new PersistenceException("26026", new Object[]{BC4J_PROPERTIES_RESOURCE});
                        pe.addToDetails(ioe);
                        
                        if (Diagnostic.isOn()) {
                            Diagnostic.println("PropertyManager: Error loading properties from " + BC4J_PROPERTIES_RESOURCE);
                            Diagnostic.println("Exception class is " + ioe.getClass().getName());
                            Diagnostic.printStackTrace(pe);
                        }
                        throw (pe);
                    }
                }

                // An empty source is stored as null so that loadProperty and
                // reportUnusedProperties skip it. The same rule applies to each source below.
                if (mBc4jResourceProperties.isEmpty())
                    mBc4jResourceProperties = null;

                // Always have a Properties ref(not null) here if can't load the jboserver.properties resource
                mJboServerResourceProperties = new Properties();
                is = cls.getResourceAsStream(JBOSERVER_PROPERTIES_RESOURCE);
                if (is != null) {
                    try {
                        mJboServerResourceProperties.load(is);
                        is.close();
                    } catch (java.io.IOException ioe) {
                        PersistenceException pe = new PersistenceException("26026", new Object[]{JBOSERVER_PROPERTIES_RESOURCE});
                        pe.addToDetails(ioe);
                        
                        if (Diagnostic.isOn()) {
                            Diagnostic.println("PropertyManager: Error loading properties from " + JBOSERVER_PROPERTIES_RESOURCE);
                            Diagnostic.println("Exception class is " + ioe.getClass().getName());
                            Diagnostic.printStackTrace(pe);
                        }
                        throw (pe);
                    }
                }

                if (mJboServerResourceProperties.isEmpty())
                    mJboServerResourceProperties = null;

                // Always have a Properties ref(not null) here if can't load the Diagnostic.properties resource
                mDiagnosticResourceProperties = new Properties();
                is = cls.getResourceAsStream(DIAGNOSTIC_PROPERTIES_RESOURCE);
                if (is != null) {
                    try {
                        mDiagnosticResourceProperties.load(is);
                        is.close();
                    } catch (java.io.IOException ioe) {
                        PersistenceException pe = new PersistenceException("26026", new Object[]{DIAGNOSTIC_PROPERTIES_RESOURCE});
                        pe.addToDetails(ioe);
                        
                        if (Diagnostic.isOn()) {
                            Diagnostic.println("PropertyManager: Error loading properties from " +
                                               DIAGNOSTIC_PROPERTIES_RESOURCE);
                            Diagnostic.println("Exception class is " + ioe.getClass().getName());
                            Diagnostic.printStackTrace(pe);
                        }
                        throw (pe);
                    }
                }

                if (mDiagnosticResourceProperties.isEmpty())
                    mDiagnosticResourceProperties = null;

                // Set last, so a failure anywhere above causes the whole static load to be
                // retried.
                mIsStaticPropertiesLoaded = true;
            } else if (Diagnostic.isOn())
                Diagnostic.println("Propertymanager: skipping reload of file and system based properties");
        }

        if (Diagnostic.isOn()) {
            Diagnostic.println("{{ begin Loading BC4J properties ");
            Diagnostic.println("-----------------------------------------------------------");
        }

        // If we found system properties, make them the bottom level of our property stack
        Properties systemProperties = null;
        Properties bc4jFileProperties = null;
        Properties bc4jResourceProperties = null;
        Properties jboServerResourceProperties = null;
        Properties diagnosticsResourceProperties = null;

        // cloning the hashtables ensures that we don't make any destructive changes to the static hashtables above
        if (mSystemProperties != null) systemProperties = (Properties)mSystemProperties.clone();
        // The copies are consumed by loadProperty, which removes every key it recognizes. Whatever
        // is left is then reported as unused. Working on the shared snapshots directly would empty
        // them for later calls.
        if (mBc4jFileProperties != null) bc4jFileProperties = (Properties)mBc4jFileProperties.clone();
        if (mBc4jResourceProperties != null) bc4jResourceProperties = (Properties)mBc4jResourceProperties.clone();
        if (mJboServerResourceProperties != null) jboServerResourceProperties = (Properties)mJboServerResourceProperties.clone();
        if (mDiagnosticResourceProperties != null) diagnosticsResourceProperties = (Properties)mDiagnosticResourceProperties.clone();

        // Each metadata entry is resolved independently. The enumeration order decides only the
        // order of diagnostic output and of writes to the owner stores.
        for (Enumeration e = PropertyMetadata.elements(); e.hasMoreElements();) {
            loadProperty((PropertyMetadata)e.nextElement(), localProperties, clientEnv, mTheApplet, systemProperties,
                         bc4jFileProperties, bc4jResourceProperties, jboServerResourceProperties, diagnosticsResourceProperties);
        }

        // Copy any unknown client properties to the session hash table
        Enumeration eks = clientEnv.keys();

        // By this point loadProperty has removed every known property name from clientEnv, which
        // the caller passed in, so only unrecognized keys remain. The caller's table is therefore
        // changed by this call.
        while (eks.hasMoreElements()) {
            String key = (String)eks.nextElement();
            Object theValue = clientEnv.get(key);

            // The applet key is not flagged as unknown, but it is still copied into the session
            // table below.
            if (!(key.equals("java.naming.applet"))) {
                // there is no harm in caching unknown properties from the Client Environment. Log a message so someone knows
                if (Diagnostic.isOn()) {
                    Diagnostic.println("Copying unknown Client property (" + key + "='" + theValue + "') to session");
                }
            }

            // Hashtable rejects null values, so every remaining entry is non-null and can be
            // copied without a check.
            localProperties.put(key, theValue);
        }

        reportUnusedProperties(bc4jFileProperties, "BC4J.properties file");
        reportUnusedProperties(bc4jResourceProperties, "/oracle/jbo/BC4J.properties resource");
        reportUnusedProperties(jboServerResourceProperties, "/oracle/jbo/server/jboserver.properties resource");
        reportUnusedProperties(diagnosticsResourceProperties, "/oracle/jbo/common/Diagnostic.properties resource");

        if (Diagnostic.isOn()) {
            Diagnostic.println("}} finished loading BC4J properties ");
            Diagnostic.println("-----------------------------------------------------------");
        }

        // reinitialize the diagnostic factory to take account of any new
        // stuff set above
        Diagnostic.init("Properties (re)loaded");

        // Diagnostic.init runs after all DIAGNOSTIC-owned values have been pushed into
        // DiagnosticFactory, so it picks them up.
        return localProperties;
    }

    static Class propertyManagerClass;
    
    /**
     * Converts a missing class into an Error, so callers need no checked-exception handling.
     */
    static Class loadClassForName(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (java.lang.ClassNotFoundException ce) {
           throw new NoClassDefFoundError(ce.getMessage());
        }
        return cls;
    }
    

    /**
     * Looks up the value of a single property from the available sources, in order of
     * precedence, and stores it with the property's owner.
     */
    public static void loadProperty(PropertyMetadata prop,
                             Hashtable sessionProperties, Hashtable clientEnv,
                             Applet theApplet,
                             Properties systemProperties,
                             Properties fileProperties,
                             Properties bc4jResourceProperties,
                             Properties jboServerResourceProperties,
                             Properties diagnosticResourceProperties) {

        // lastLookup is true only when the value came from a source other than the client
        // environment or applet. It controls whether a CONFIGURATION-owned value is applied.
        String propertyValue = null;
        String origin = null;
        boolean lastLookup = false;


        // Check in the client environment for an override
        if (propertyValue == null && clientEnv != null) {
            // Hashtable.get throws on a null key, so every metadata entry needs a non-null name.
            Object prop_obj = clientEnv.get(prop.getName());
            if (prop_obj != null) {
                origin = "Client Environment";
                lastLookup = false;
                propertyValue = prop_obj.toString();
            }
            // now remove this property from the clientEnv so we don't have to re-check it
            // later when copying all unknown properties from the client to the session
            if (clientEnv != null)
                clientEnv.remove(prop.getName());
        }

        // Check in the APPLET tags for an override
        if (propertyValue == null && theApplet != null) {
            try {
                // getParameter returning null means the tag is absent, so the next source is
                // tried.
                propertyValue = theApplet.getParameter(prop.getName());
            } catch (Exception ex) {
                if (Diagnostic.isOn()) {
                    Diagnostic.println("WARNING: Applet threw exception '" + ex.getMessage() + "' whilst getting parameter - ignoring");
                }
            }
            if (propertyValue != null) {
                origin = "Applet PARAM Tag";
                lastLookup = false;
            }
        }


        // Check for programmatic override
        if (propertyValue == null) {
            Object prop_obj = PropertyDefaultContext.getOverriddenProperties().get(prop.getName());
            if (prop_obj!=null){
              origin = "Programmatic Override";
              lastLookup=true;
              propertyValue=prop_obj.toString();
              }
            }

        // If we are not in applet mode, check in the system environment
        if (propertyValue == null && systemProperties != null && theApplet == null) {
            propertyValue = systemProperties.getProperty(prop.getName());
            if (propertyValue != null) {
                origin = "System Property";
                lastLookup = true;
            }
        }


        // Check in the global bc4j properties file
        if (propertyValue == null && fileProperties != null) {
            propertyValue = fileProperties.getProperty(prop.getName());
            if (propertyValue != null) {
                origin = "BC4J.properties file";
                lastLookup = true;
            }
        }
       // whether we found it or not, remove it from the hash table
        if (fileProperties != null) {
            fileProperties.remove(prop.getName());
        }

        // Check in the BC4J.properties resource
        if (propertyValue == null && bc4jResourceProperties != null) {
            propertyValue = bc4jResourceProperties.getProperty(prop.getName());
            if (propertyValue != null) {
                origin = "/oracle/jbo/BC4J.properties resource";
                lastLookup = true;
            }
        }

       // whether we found it or not, remove it from the hash table
        if (bc4jResourceProperties != null) {
            bc4jResourceProperties.remove(prop.getName());
        }

        // Check in the jboserver.properties resource
        if (propertyValue == null && jboServerResourceProperties != null) {
            propertyValue = jboServerResourceProperties.getProperty(prop.getName());
            if (propertyValue != null) {
                origin = "/oracle/jbo/server/jboserver.properties resource";
                lastLookup = true;
            }
        }
       // whether we found it or not, remove it from the hash table
        if (jboServerResourceProperties != null) {
            jboServerResourceProperties.remove(prop.getName());
        }


        // Check in the Diagnostic.properties resource
        if (propertyValue == null && diagnosticResourceProperties != null) {
            propertyValue = diagnosticResourceProperties.getProperty(prop.getName());
            if (propertyValue != null) {
                origin = "/oracle/jbo/common/Diagnostic.properties resource";
                lastLookup = true;
            }
        }

       // whether we found it or not, remove it from the hash table
        if (diagnosticResourceProperties != null) {
            diagnosticResourceProperties.remove(prop.getName());
        }

        // If still not found, take the hardcoded default
        if (propertyValue == null) {
            propertyValue = prop.getDefault();
            if (propertyValue != null) {
                origin = "System Default";
                lastLookup = true;
            }
        }

        // A property with no value anywhere, not even a default, becomes "" and is then dropped by
        // the empty check below.
        if (propertyValue == null) {
            // if no value is found by now, set the value to empty string
            if (Diagnostic.isOn()) {
                Diagnostic.println("WARNING: Property " + prop.getName() + "set to null");
            }
            propertyValue = "";
            lastLookup = true;
        }

        // An empty value from any source is never written to an owner, so a source cannot clear a
        // property by setting it to "".
        if (!JboEnvUtil.isEmptyString(propertyValue)) {
            // Set the property in the appropriate environment
            if (prop.getOwner().equals(Owner.MOM)) {
                MOMProperties.setProperty(prop.getName(), propertyValue);
            } else if (prop.getOwner().equals(Owner.SESSION)) {
              sessionProperties.put(prop.getName(), propertyValue);
            } else if (prop.getOwner().equals(Owner.DIAGNOSTIC)) {
                DiagnosticFactory.setProperty(prop.getName(), propertyValue);
            } else if (prop.getOwner().equals(Owner.CONFIGURATION)) {
                // only set this if it's the last lookup
                if (lastLookup) {
                    MOMProperties.setProperty(prop.getName(), propertyValue);
                }
            } else {
                // An owner outside the four known values aborts the whole loadProperties call.
                throw new RuntimeException("Error: bad property metadata: Property '" + prop + "' has owner=" +
                                           prop.getOwner());
            }

            // only log when a debug output is configured and it is not silent
            String dbOut = DiagnosticFactory.getProperty("jbo.debugoutput");
            // Logging depends on a DIAGNOSTIC property that may already have been set by an
            // earlier iteration of the same load.
            if (dbOut != null && !dbOut.equalsIgnoreCase("silent")) {

              if (Diagnostic.isOn()) {
                StringBuffer b = new StringBuffer(128);
                b.append("BC4J Property ").append(prop).append("='").append(propertyValue).append("' -->(").
                                             append(prop.getOwner()).append(") from ").append(origin);
                Diagnostic.println(b.toString());
              }
            }
            
            

        } else {
            if (Diagnostic.isOn()) Diagnostic.println("Skipping empty Property " + prop.getName() + " from " + origin);
        }

    }


    // method for diagnosing any property values that we might have missed in PropertyMetadata
    private static void reportUnusedProperties(Properties props, String location) {
        // A null source means it was absent or empty at load time.
        if (props == null || props.isEmpty())
            return;

        // for now, print out a list of any properties that might remain
        for (Enumeration e = props.keys(); e.hasMoreElements();) {
            // After loadProperty has run, only keys that match no metadata name remain.
            String aKey = e.nextElement().toString();
            String aValue = props.getProperty(aKey);

            if (Diagnostic.isOn()) {
                Diagnostic.println("WARNING: Unused property: " + aKey + "='" + aValue + "' found in " + location);
            }
        }
    }

    /**
     * Copies non-empty applet parameters for every known property into sessionInfo, overwriting
     * existing entries. It does no owner routing. Null arguments make it do nothing.
     */
    public static void loadFromAppletTags(Hashtable sessionInfo, Applet theApplet) {
        if (sessionInfo == null || theApplet == null)
            return;
        String value;
        // load the applet tags into the local cache
        for (Enumeration e = PropertyMetadata.elements(); e.hasMoreElements();) {
            PropertyMetadata prop = (PropertyMetadata)e.nextElement();
            value = theApplet.getParameter(prop.getName());
            if (!JboEnvUtil.isEmptyString(value)) {
                sessionInfo.put(prop.getName(), value);
                if (Diagnostic.isOn()) {
                    Diagnostic.println("Cacheing applet tag: '" + prop.getName() + "'=" + value + "'");
                }
            }
        }
    }



    /**
     * Determines if the property JBO_323_COMPATIBLE is true or false.
     * <p>
     * If the property is found, then the value is compared to "true".  If
     * the property is not found, then we return false.
     */
    public static boolean is323Compatible() {
        String value = PropertyMetadata.JBO_323_COMPATIBLE.getProperty();
        boolean is323Compatible=false;
            // Exact, case-sensitive match, so "TRUE" or " true" yields false.
            if (value!=null) is323Compatible ="true".equals(value);
        return is323Compatible;
    }

}
