/*
 * Builds a fixed registry of named runtime settings, each holding a name, owning scope, default
 * text, visibility keywords, a description resource ID and a group. Every public constant below
 * runs the private constructor during class initialization. The constructor rejects duplicate
 * names, gives the entry the next ordinal, files it in a name table and appends it to a doubly
 * linked list in declaration order. Lookups by name read that table, while elements, first, next
 * and listProperties walk the list. Value getters hand the name and default to JboEnvUtil, and
 * description getters resolve the ID through StringManager against the common message bundle
 * class.
 */
package oracle.jbo.common;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import oracle.jbo.JboContext;

/**
 * The purpose of this class is to centralize the BC4J runtime property related
 * information.  Each of the meta properties have:
 * <UL>
 * <LI><CODE>static final PropertyMetadata</CODE> instance with the
 *     well-known name
 * <LI>helper name and value getter methods using the underlying
 *     Java system properties if exist or JBO file specified properties
 * </UL>
 */
public class PropertyMetadata {
  /**
   * Class object of the common message bundle. It is null until either description getter first
   * loads it, and that stored object is reused afterwards.
   */
  static Class commonMessageBundleClass;

  /**
   * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the description
   * getters can load the bundle class inside an expression without declaring a checked exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // Only the message is carried over; the ClassNotFoundException is not attached as the cause.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * The lookup key. No two instances share it, because the constructor refuses any name already in
   * s_nameTable.
   */
  public String pName;
  public Owner pOwner;
  /**
   * Never null after construction, because the constructor stores a null default as the empty
   * string.
   */
  public String pDefault;
  /**
   * Visibility keywords. The five-argument constructor supplies a one-element array holding
   * "public", and getMetaDesc prints only the first entry.
   */
  public String[] pKeywords;

  /**
   * The constructor body runs after this initializer and always overwrites it with a placeholder
   * naming the resource ID, so no constructed instance keeps this text.
   */
  public String pDescription = "unavailable";

  public PropertyGroup pGroup;
  /**
   * Key into the common message bundle for both getDescription overloads. Unlike pName, it is not
   * checked for uniqueness.
   */
  private String pDescriptionID;

  //
  // Code for Meta<Object> pattern
  //
  public final int ord; // unique ordinal for this extent

  /**
   * Links for the declaration-order list. m_prev points to the entry declared just before and
   * m_next to the one declared just after; both are null at the ends.
   */
  private PropertyMetadata m_prev;
  private PropertyMetadata m_next;
  /**
   * Count of instances built so far, which is also the ordinal handed to the next one. It has no
   * initializer, so it starts at zero.
   */
  private static int s_upperbound;
  /**
   * Head and tail of the declaration-order list; the constructor appends new entries after s_last.
   */
  private static PropertyMetadata s_first, s_last;
  /**
   * Name-to-instance table behind findByName and findProperty. Static fields initialize in textual
   * order, so this table exists before any constant declared further down calls the constructor.
   */
  private static Hashtable s_nameTable = new Hashtable(101);

  //
  // Auto-adds entry to Extent in sequence declared.  Name is 'key' so
  // it must be unique.
  private PropertyMetadata(String name, Owner owner, String descriptor,
                           String descriptionID, PropertyGroup pGroup) {

    // Delegates with a keyword array holding only "public", so every constant built through this
    // form lists as public in getMetaDesc.
    this(name, owner, descriptor, new String[]{"public"}, descriptionID,
         pGroup);
  }

  /**
   * The uniqueness check runs before any field or static state is touched, so a rejected name
   * leaves the registry unchanged. Because constants are built during static initialization, that
   * exception surfaces as ExceptionInInitializerError when the class first loads.
   */
  private PropertyMetadata(String pName, Owner pOwner, String pDefault,
                           String[] pKeywords, String pDescriptionID,
                           PropertyGroup aGroup) {
    // guards against construction before the name table exists
    if (s_nameTable == null) {
      throw new IllegalArgumentException("Out of order call to constructor");
    }

    if (s_nameTable.containsKey(pName)) // name must be unique
    { throw new IllegalArgumentException("Name: '" + pName +
                                         "' already used"); }
    this.pName = pName;
    this.pOwner = pOwner;
    this.pKeywords = pKeywords;

    // Normalizes null to "", so getDefault, getProperty(true) and getPropertyAsBoolean never see a
    // null default; for example, CONNECTION_MODE ends up with "".
    if (pDefault == null)
      pDefault = "";

    this.pDefault = pDefault;
    this.pDescriptionID = pDescriptionID;
    // The placeholder embeds the ID, so ID "02300" yields "Unavailable: resource ID=02300". The
    // getDescription methods do not read this field.
    pDescription = new StringBuffer("Unavailable: resource ID=").append(pDescriptionID).
        toString();
    this.pGroup = aGroup;
    // Hands the new instance to its group once the field is set. A null group throws here, before
    // the ordinal, table entry or list links are assigned.
    pGroup.add(this);

    // Assign unique id for object in extent, update state of meta-extent.
    ord = s_upperbound++;

    // Registration follows ordinal assignment: the first constant gets ord 0, the second 1, and so
    // on. That makes ord equal to the entry's position in the list and keeps it below
    // getExtentSize().
    s_nameTable.put(pName, this);

    // Only the very first instance built becomes the head; later ones leave s_first untouched.
    if (s_first == null)
      s_first = this;

    // Appends to the tail. For the second instance, m_prev becomes the first instance and the
    // first instance's m_next becomes the second. The very first instance skips this step because
    // s_last is still null.
    if (s_last != null) { // backward link
      m_prev = s_last;
      s_last.m_next = this;
    }

    // The tail moves only after both links are set, so s_last.m_next above still referred to the
    // previous tail.
    s_last = this;
  }

  // Looks up a property by its name
  public static PropertyMetadata findByName(String name) {
    // Returns null for an unregistered name. It reads the same table as findProperty.
    return (PropertyMetadata)s_nameTable.get(name);
  }

  public String toString() {
    return pName;
  }

  /**
   * Builds one listing line: the name left-aligned in a space-filled column, then the owner text
   * in a second column. After those come " (", the owner abbreviation, ")" directly followed by
   * the first keyword, and finally a space and the group text.
   */
  public String getMetaDesc() {
    StringBuffer b = new StringBuffer(100);
    StringBuffer b1 = new StringBuffer("                                          ");
    // replace overwrites the leading spaces with the name and keeps the remaining padding, so
    // "abc" put into a five-space buffer gives "abc  ". A name longer than the pad replaces every
    // space, so the column simply widens to the name.
    b1.replace(0, pName.length(), pName);

    b.append(b1);
    StringBuffer b2 = new StringBuffer("                 ");
    // Uses the same padding technique for the owner's text, in a narrower column.
    b2.replace(0, pOwner.toString().length(), pOwner.toString());
    b.append(b2);

    // When pKeywords is null, s stays null and StringBuffer.append writes the four characters
    // "null". A non-null array needs at least one element, or indexing it throws.
    String s = null;
    if (pKeywords != null)
      s = pKeywords[0];
    // With keyword "public" and abbreviation X this appends " (X)public", with no space between
    // the parenthesis and the keyword.
    b.append(new StringBuffer(" (").append(pOwner.pAbbreviation).append(")").
             append(s).toString());
    b.append(new StringBuffer(" ").append(pGroup.toString()).toString());
    return b.toString();

  }

  public static int getExtentSize() {
    // Equals the number of instances constructed, which is one past the highest ord.
    return s_upperbound;
  }

  // Prints a description line for each property
  public static void listProperties(PrintStream out) {
    // Lines come out in declaration order, since elements follows the m_next links from the head.
    Enumeration elements = elements();

    while (elements.hasMoreElements())
      out.println(((PropertyMetadata)elements.nextElement()).getMetaDesc());
  }

  public PropertyMetadata prev() {
    // Null for the first-declared entry.
    return m_prev;
  }

  public PropertyMetadata next() {
    // Null for the last-declared entry, which ends the walk in elements.
    return m_next;
  }

  public static PropertyMetadata first() {
    // Non-null once the class has finished initializing, since at least one constant is declared.
    return s_first;
  }

  public PropertyMetadata last() {
    // Returns the static tail, so every instance gives the same answer: the last constant
    // declared.
    return s_last;
  }

  /**
   * The enumeration follows the next links as it goes rather than copying them. Once
   * hasMoreElements is false, nextElement dereferences null and throws NullPointerException.
   */
  public static Enumeration elements() {
    // Walks the linked list of properties in declaration order.
    return new Enumeration() {
      private PropertyMetadata curr = first();

      public boolean hasMoreElements() {
        return curr != null;
      }

      public Object nextElement() {
        PropertyMetadata rv = curr;
        curr = curr.next();
        return rv;
      }
    };
  }

  public static PropertyMetadata findProperty(String name) {
    // Same lookup as findByName; returns null when the name was never registered.
    return (PropertyMetadata)s_nameTable.get(name);
  }

  /**
   * @return value of property specified in amconfig file and as SystemProperty,
   *        without falling back to the default property value.
   */
  public String getProperty() {
    // Passes false, so no default is supplied to the lookup that JboEnvUtil performs by name.
    return getProperty(false);
  }

  /**
   * Checks the given table first and falls back to getProperty() only when the table is null or
   * has no entry for pName; that fallback passes no default. For PN_LOCKING_MODE, a table mapping
   * "jbo.locking.mode" to "optimistic" returns "optimistic". A table without that key defers to
   * JboEnvUtil without handing it "pessimistic".
   */
  public String getProperty(Hashtable properties) {
    String value = null;
    if (properties != null) {
      // The cast requires String values under the name; any other type raises ClassCastException.
      value = (String)properties.get(pName);
    }
    if (value == null) {
      value = getProperty();
    }
    return value;
  }

  /**
   * @param useDefault indicates whether to take the default value if
   *                   the property is not specified
   * @return value of property specified in amconfig file and as SystemProperty,
   *        and if applicable, default property value used
   *        if property not specified.
   */
  public String getProperty(boolean useDefault) {
    // The true branch passes pDefault along with the name, while the false branch passes only the
    // name. What comes back when nothing is set depends on JboEnvUtil.
    if (useDefault)
      return JboEnvUtil.getProperty(pName, pDefault);
    else
      return JboEnvUtil.getProperty(pName);
  }

  public boolean getPropertyAsBoolean() {
    // new Boolean(String) is true only for "true" in any letter case, so a default of "", "yes" or
    // "1" becomes false. PN_SHOW_LINECOUNT's "true" gives Boolean.TRUE and PN_SHOW_TIMING's
    // "false" gives Boolean.FALSE.
    return JboEnvUtil.getPropertyAsBoolean(pName, new Boolean(pDefault));
  }

  // Getter methods
  public String getName() {
    return pName;
  }

  public Owner getOwner() {
    return pOwner;
  }

  public String getDefault() {
    return pDefault;
  }

  public String[] getKeywords() {
    return pKeywords;
  }

  // looks up the description in the common message bundle without a locale
  public String getDescription() {
    // The first call loads the bundle class by name and stores it in commonMessageBundleClass;
    // later calls reuse it. The class name and the description ID go to StringManager with null
    // for the remaining arguments, and a missing bundle class surfaces as NoClassDefFoundError.
    return StringManager.getString((commonMessageBundleClass == null ? (commonMessageBundleClass =
                                                                        classForName("oracle.jbo.common.CommonMessageBundle")) :
                                    commonMessageBundleClass).getName(),
                                   getDescriptionID(), null, null);

  }

  // this version uses the Locale specified
  public String getDescription(Locale locale) {
    // Uses the same lazy bundle-class loading as getDescription(), but passes the caller's locale
    // to StringManager.getLocalizedString.
    return StringManager.getLocalizedString((commonMessageBundleClass == null ?
                                             (commonMessageBundleClass =
                                                 classForName("oracle.jbo.common.CommonMessageBundle")) :
                                             commonMessageBundleClass).getName(),
                                            getDescriptionID(), null, locale,
                                            null);
  }

  public PropertyGroup getGroup() {
    return pGroup;
  }

  public String getDescriptionID() {
    // Returns the ID exactly as passed to the constructor; two entries below pass free text here
    // instead of a numeric ID.
    return pDescriptionID;
  }

  /////////////////////////////////////////
  // Deployment-related properties
  /////////////////////////////////////////

  public static final PropertyMetadata ENV_DEFAULT_LANGUAGE =
    new PropertyMetadata("jbo.default.language", Owner.MOM,
                         Locale.getDefault().getLanguage(), "02340",
                         PropertyGroup.CORE);
  /**
   * Like the language entry above, this default is read from the JVM's default Locale when the
   * class initializes, so a later Locale.setDefault does not change it.
   */
  public static final PropertyMetadata ENV_DEFAULT_COUNTRY =
    new PropertyMetadata("jbo.default.country", Owner.MOM,
                         Locale.getDefault().getCountry(), "02341",
                         PropertyGroup.CORE);

  /**
   * The platform where the application is actually deployed,
   * used to determine the connection mode.
   */
  public static final PropertyMetadata DEPLOY_PLATFORM =
    new PropertyMetadata("DeployPlatform", Owner.SESSION, "LOCAL", "02300",
                         PropertyGroup.CORE);

  /**
   * The connection mode defines how the model layer is accessed from the View layer.
   */
  public static final PropertyMetadata CONNECTION_MODE =
    new PropertyMetadata("ConnectionMode", Owner.SESSION, null, "02301",
                         PropertyGroup.CORE);
  /**
   * The null default is stored as "", as for every other entry created with null below.
   */
  public static final PropertyMetadata HOST_NAME =
    new PropertyMetadata("HostName", Owner.SESSION, null, "02302",
                         PropertyGroup.INTERNAL);
  public static final PropertyMetadata CONNECTION_PORT =
    new PropertyMetadata("ConnectionPort", Owner.SESSION, null, "02303",
                         PropertyGroup.INTERNAL);

  /**
   * Indicates which locking strategy to use for the application.
   */
  public static final PropertyMetadata PN_LOCKING_MODE =
    new PropertyMetadata("jbo.locking.mode", Owner.MOM, "pessimistic", "02400",
                         PropertyGroup.DATABASE);

  /**
   * Determines the DB disconnect behavior.
   */
  public static final PropertyMetadata ENV_DISCONNECT_LEVEL =
    new PropertyMetadata("jbo.txn.disconnect_level", Owner.MOM, "0", "02411",
                         PropertyGroup.INTERNAL);

  /**
   * The explicit "" default ends up identical to the entries passed null, after normalization.
   */
  public static final PropertyMetadata APPLICATION_PATH =
    new PropertyMetadata("ApplicationPath", Owner.SESSION, "", "02304",
                         PropertyGroup.CORE);

  ///////////////////
  // Security-related properties
  ///////////////////

  /**
   * Defines the ApplicationModule jndi context name to be used
   * for locating ApplicationModule instances
   */
  public static final PropertyMetadata APPMODULE_JNDI_NAME =
    new PropertyMetadata("AppModuleJndiName", Owner.SESSION, "", "02403",
                         PropertyGroup.SECURITY);

  /**
   * JNDI security principal and credentials.
   */
  public static final PropertyMetadata SECURITY_PRINCIPAL =
    new PropertyMetadata("java.naming.security.principal", Owner.SESSION, null,
                         "02366", PropertyGroup.SECURITY);
  /**
   * Uses the standard JNDI credentials key as its name, so this entry looks up the same key as
   * javax.naming.Context.SECURITY_CREDENTIALS.
   */
  public static final PropertyMetadata SECURITY_CREDENTIALS =
    new PropertyMetadata("java.naming.security.credentials", Owner.SESSION, null,
                         "02367", PropertyGroup.SECURITY);
  public static final PropertyMetadata USER_PRINCIPAL =
    new PropertyMetadata("jbo.user.principal", Owner.SESSION, null, "02435",
                         PropertyGroup.SECURITY);

  /**
   * PN_SIMULATE_REMOTE does not simulate a remote connection, it only
   * simulates the marshalling and unmarshalling from/to the IO streams.
   */
  public static final PropertyMetadata PN_SIMULATE_REMOTE =
    new PropertyMetadata("jbo.simulate.remote", Owner.SESSION, "false",
                         "02439", PropertyGroup.INTERNAL);
  public static final PropertyMetadata PN_JAAS_CONTEXT =
    new PropertyMetadata("jbo.security.context", Owner.MOM,
                         "oracle.security.jazn", "33030", PropertyGroup.SECURITY);

  public static final PropertyMetadata ENV_OBJ_MARSHALLER =
    new PropertyMetadata("jbo.object.marshaller", Owner.SESSION, null,
                         "02310", PropertyGroup.INTERNAL);

  /**
   * Indicates if persistent virtual view objects support should be switched on.
   */
  public static final PropertyMetadata ENV_USE_PERS_COLL =
    new PropertyMetadata("jbo.use.pers.coll", Owner.SESSION, "false", "02305",
                         PropertyGroup.DATABASE);

  /**
   * new Integer(70).toString() stores the text "70".
   */
  public static final PropertyMetadata ENV_PERS_MAX_ROWS_PER_NODE =
    new PropertyMetadata("jbo.pers.max.rows.per.node", Owner.SESSION,
                         new Integer(70).toString(), "02306",
                         PropertyGroup.CORE);

  /**
   * Stores the text "30" by the same conversion.
   */
  public static final PropertyMetadata ENV_PERS_MAX_ACTIVE_NODES =
    new PropertyMetadata("jbo.pers.max.active.nodes", Owner.SESSION,
                         new Integer(30).toString(), "02307",
                         PropertyGroup.CORE);

  public static final PropertyMetadata ENV_PCOLL_MGR =
    new PropertyMetadata("jbo.pcoll.mgr", Owner.SESSION, null, "02308",
                         PropertyGroup.INTERNAL);

  public static final PropertyMetadata ENV_TXN_TABLE_NAME =
    new PropertyMetadata("jbo.txn_table_name", Owner.SESSION, "PS_TXN",
                         "02311", PropertyGroup.DATABASE);
  public static final PropertyMetadata ENV_TXN_SEQ_NAME =
    new PropertyMetadata("jbo.txn_seq_name", Owner.SESSION, "PS_TXN_seq",
                         "02312", PropertyGroup.DATABASE);
  public static final PropertyMetadata ENV_TXN_SEQ_INC =
    new PropertyMetadata("jbo.txn_seq_inc", Owner.SESSION, "1", "02314",
                         PropertyGroup.DATABASE);
  public static final PropertyMetadata ENV_CONTROL_TABLE_NAME =
    new PropertyMetadata("jbo.control_table_name", Owner.MOM, "PCOLL_CONTROL",
                         "02313", PropertyGroup.DATABASE);

  /**
   * StringManagerFactory class used at runtime.
   */
  public static final PropertyMetadata ENV_STRINGMANAGER_FACTORY_CLASS =
    new PropertyMetadata("jbo.stringmanager.factory.class", Owner.SESSION,
                         "use_default", "02309", PropertyGroup.INTERNAL);

  /**day with 0 time is displayed without the time*/
  public static final PropertyMetadata DOMAIN_DATE_SUPPRESS_ZERO =
    new PropertyMetadata("jbo.domain.date.suppress_zero_time", Owner.MOM,
                         "true", "02414", PropertyGroup.INTERNAL);

  public static final PropertyMetadata ENV_FETCH_MODE =
    new PropertyMetadata("jbo.fetch.mode", Owner.MOM,"AS.NEEDED" , "02342",
                          PropertyGroup.DATABASE);
  /**
   * Compatibility mode for deployed XML files from BC 3.2.3.
   */
  public static final PropertyMetadata JBO_323_COMPATIBLE =
    new PropertyMetadata("jbo.323.compatible", Owner.MOM, "false", "02325",
                         PropertyGroup.INTERNAL);
  /**
   * Compatibility mode for deployed XML files from BC 9.0.3.
   */
  public static final PropertyMetadata JBO_903_COMPATIBLE =
    new PropertyMetadata("jbo.903.compatible", Owner.MOM, "false", "02326",
                         PropertyGroup.INTERNAL);

  /////////////////////////////
  // Application Model-related properties
  /////////////////////////////
  public static final PropertyMetadata DYNAMIC_PACKAGE_NAME =
    new PropertyMetadata("JBODynamicObjectsPackage", Owner.MOM, "", "02320",
                         PropertyGroup.DEPRECATED);
  public static final PropertyMetadata MOM_CONTEXT_FACTORY =
    new PropertyMetadata("MetaObjectContextFactory", Owner.MOM,
                         "oracle.jbo.mom.xml.DefaultMomContextFactory",
                         "02321", PropertyGroup.INTERNAL);
  /**
   * Whether components are loaded lazily; defaults to false.
   */
  public static final PropertyMetadata ENV_LOAD_COMP_LAZILY =
    new PropertyMetadata("jbo.load.components.lazily", Owner.MOM, "false",
                         "02320", PropertyGroup.INTERNAL);

  public static final PropertyMetadata MOM_INITIAL_CONTEXT =
    new PropertyMetadata("MetaObjectContext", Owner.MOM,
                         "oracle.jbo.mom.xml.XMLContextImpl", "02323",
                         PropertyGroup.INTERNAL);
  /**
   * The default is copied from JboContext.JBO_CONTEXT_FACTORY when this class initializes. The
   * name is the standard JNDI initial context factory key.
   */
  public static final PropertyMetadata INITIAL_CONTEXT_FACTORY =
    new PropertyMetadata("java.naming.factory.initial", Owner.SESSION,
                         JboContext.JBO_CONTEXT_FACTORY, "02322",
                         PropertyGroup.INTERNAL);

  /**
   * IsLazyLoadingTrue defaults to true. Set it to false
   * if lazy loading needs to be disabled.
   */
  public static final PropertyMetadata IS_LAZY_LOADING_TRUE =
    new PropertyMetadata("IsLazyLoadingTrue", Owner.MOM, "true", "02330",
                         PropertyGroup.INTERNAL);

  public static final PropertyMetadata SHARED_DATA_HANDLE =
    new PropertyMetadata("ActivateSharedDataHandle", Owner.MOM, "false",
                         "02343", PropertyGroup.DEPRECATED);
  public static final PropertyMetadata HANDLE_NAME =
    new PropertyMetadata("HandleName", Owner.MOM, "", "02344",
                         PropertyGroup.DEPRECATED);
  public static final PropertyMetadata GLOBAL_SUBSTITUTION =
    new PropertyMetadata("Factory-Substitution-List", Owner.MOM, "", "02345",
                         PropertyGroup.DEPRECATED);
  public static final PropertyMetadata JBO_PROJECT =
    new PropertyMetadata("jbo.project", Owner.CONFIGURATION, "", "02346",
                         PropertyGroup.CORE);
  public static final PropertyMetadata ENV_MAX_CURSORS =
    new PropertyMetadata("jbo.max.cursors", Owner.MOM, "50", "02347",
                         PropertyGroup.DATABASE);

  /**
   * determines if to do failover in case connection to db lost.
   * [True | False]  Default True.
   */
  public static final PropertyMetadata ENV_DO_FAILOVER =
    new PropertyMetadata("jbo.dofailover", Owner.CONFIGURATION, "true",
                         "02348", PropertyGroup.AMPOOL);

  public static final PropertyMetadata ENV_DO_CONNECTION_POOLING =
    new PropertyMetadata("jbo.doconnectionpooling", Owner.CONFIGURATION,
                         "false", "02382", PropertyGroup.AMPOOL);

  public static final PropertyMetadata ENV_POOL_RECYCLE_THRESHOLD =
    new PropertyMetadata("jbo.recyclethreshold", Owner.CONFIGURATION, "10",
                         "02368", PropertyGroup.AMPOOL);

  public static final PropertyMetadata ENV_AMPOOL_DYNAMIC_JDBC_CREDENTIALS =
    new PropertyMetadata("jbo.ampool.dynamicjdbccredentials",
                         Owner.CONFIGURATION, "true", "02402",
                         PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_RESET_NON_TRANSACTIONAL_STATE =
    new PropertyMetadata("jbo.ampool.resetnontransactionalstate", Owner.SESSION,
                         "true", "02386", PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_COOKIE_FACTORY_CLASS_NAME =
    new PropertyMetadata("jbo.ampool.sessioncookiefactoryclass",
                         Owner.CONFIGURATION,
                         "oracle.jbo.common.ampool.DefaultSessionCookieFactory",
                         "02388", PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_CONNECTION_STRATEGY_CLASS_NAME =
    new PropertyMetadata("jbo.ampool.connectionstrategyclass",
                         Owner.CONFIGURATION,
                         "oracle.jbo.common.ampool.DefaultConnectionStrategy",
                         "02387", PropertyGroup.AMPOOL);
  /**
   * Integer.MAX_VALUE renders as "2147483647", so an int parse of this default yields the largest
   * int.
   */
  public static final PropertyMetadata ENV_AMPOOL_MAX_POOL_SIZE =
    new PropertyMetadata("jbo.ampool.maxpoolsize", Owner.CONFIGURATION,
                         new Integer(Integer.MAX_VALUE).toString(), "02389",
                         PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_INIT_POOL_SIZE =
    new PropertyMetadata("jbo.ampool.initpoolsize", Owner.CONFIGURATION, "0",
                         "02390", PropertyGroup.AMPOOL);
  /**
   * 10 * 60 * 1000 evaluates to 600000 and is stored as the text "600000".
   */
  public static final PropertyMetadata ENV_AMPOOL_MONITOR_SLEEP_INTERVAL =
    new PropertyMetadata("jbo.ampool.monitorsleepinterval",
                         Owner.CONFIGURATION,
                         new Integer(10 * 60 * 1000).toString(), "02391",
                         PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_MIN_AVAIL_SIZE =
    new PropertyMetadata("jbo.ampool.minavailablesize", Owner.CONFIGURATION,
                         "5", "02392", PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_MAX_AVAIL_SIZE =
    new PropertyMetadata("jbo.ampool.maxavailablesize", Owner.CONFIGURATION,
                         "25", "02393", PropertyGroup.AMPOOL);
  /**
   * Stores the same "600000" text as the monitor interval above.
   */
  public static final PropertyMetadata ENV_AMPOOL_MAX_INACTIVE_AGE =
    new PropertyMetadata("jbo.ampool.maxinactiveage", Owner.CONFIGURATION,
                         new Integer(10 * 60 * 1000).toString(), "02394",
                         PropertyGroup.AMPOOL);
  /**
   * 1 * 60 * 60 * 1000 evaluates to 3600000 and is stored as "3600000".
   */
  public static final PropertyMetadata ENV_AMPOOL_TIME_TO_LIVE =
    new PropertyMetadata("jbo.ampool.timetolive", Owner.CONFIGURATION,
                         new Integer(1 * 60 * 60 * 1000).toString(), "02412",
                         PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_DO_AM_POOLING =
    new PropertyMetadata("jbo.ampool.doampooling", Owner.CONFIGURATION, "true",
                         "02436", PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_AMPOOL_IS_USE_EXCLUSIVE =
    new PropertyMetadata("jbo.ampool.isuseexclusive", Owner.CONFIGURATION,
                         "true", "02437", PropertyGroup.AMPOOL);

  /**
   * Used to override configuration passivation store property at runtime
   */
  public static final PropertyMetadata ENV_PASSIVATION_STORE =
    new PropertyMetadata("jbo.passivationstore", Owner.MOM, "null", "02373",
                         PropertyGroup.CORE);

  /**
   * Used to indicate whether a snapshot is being saved for a long passivation or a short one
   */
  public static final PropertyMetadata ENV_PASSIVATION_SAVE_FOR_LATER =
    new PropertyMetadata("jbo.saveforlater", Owner.SESSION, "false", "02406",
                         PropertyGroup.CORE);

  /**
   * The default is a plain word, returned as text by getProperty(true).
   */
  public static final PropertyMetadata ENV_SNAPSHOT_STORE_UNDO =
    new PropertyMetadata("jbo.snapshotstore.undo", Owner.SESSION, "persistent",
                         "02407", PropertyGroup.CORE);
  public static final PropertyMetadata ENV_MAX_PASSIVATION_STACK_SIZE =
    new PropertyMetadata("jbo.maxpassivationstacksize", Owner.SESSION, "10",
                         "02408", PropertyGroup.CORE);
  public static final PropertyMetadata ENV_TXN_HANDLE_AFTER_POST_EXC =
    new PropertyMetadata("jbo.txn.handleafterpostexc", Owner.SESSION, "false",
                         "02410", PropertyGroup.CORE);
  public static final PropertyMetadata ENV_BC4J_CONNECT_FAILOVER =
    new PropertyMetadata("jbo.connectfailover", Owner.SESSION, "true",
                         "02409", PropertyGroup.CORE);

  /**
   * The default "-1" is kept as text; how a negative value is treated depends on whoever reads it.
   */
  public static final PropertyMetadata ENV_MAX_POOL_COOKIE_AGE = new PropertyMetadata("jbo.maxpoolcookieage", Owner.CONFIGURATION, "-1", "02379",PropertyGroup.AMPOOL);

  public static final PropertyMetadata ENV_POOL_CLASS_NAME = new PropertyMetadata("PoolClassName", Owner.CONFIGURATION, "oracle.jbo.common.ampool.ApplicationPoolImpl", "02380",PropertyGroup.AMPOOL);

  /**
   * The key "jbo.maxpoolsize" differs from "jbo.ampool.maxpoolsize" above, so both register; an
   * exact repeat of either name would make the constructor throw.
   */
  public static final PropertyMetadata ENV_MAX_JDBC_POOL_SIZE = new PropertyMetadata("jbo.maxpoolsize", Owner.MOM, new Integer(Integer.MAX_VALUE).toString(), "02349" ,PropertyGroup.AMPOOL );
  public static final PropertyMetadata ENV_INIT_JDBC_POOL_SIZE = new PropertyMetadata("jbo.initpoolsize",Owner.MOM, "0", "02350",PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_JDBC_POOL_REQUEST_TIMEOUT = new PropertyMetadata("jbo.poolrequesttimeout", Owner.MOM, "30000","02372", PropertyGroup.AMPOOL);
  /**
   * Stores "600000", the same interval text as for the application pool.
   */
  public static final PropertyMetadata ENV_JDBC_POOL_MONITOR_SLEEP_INTERVAL = new PropertyMetadata("jbo.poolmonitorsleepinterval", Owner.MOM, new Integer(10*60*1000).toString(), "02395",PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_JDBC_POOL_MIN_AVAIL_SIZE = new PropertyMetadata("jbo.poolminavailablesize", Owner.MOM, "5", "02396",PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_JDBC_POOL_MAX_AVAIL_SIZE = new PropertyMetadata("jbo.poolmaxavailablesize", Owner.MOM, "25", "02397",PropertyGroup.AMPOOL);
  public static final PropertyMetadata ENV_JDBC_POOL_MAX_INACTIVE_AGE = new PropertyMetadata("jbo.poolmaxinactiveage", Owner.MOM, new Integer(10*60*1000).toString(), "02398",PropertyGroup.AMPOOL);
  /**
   * Stores "3600000", matching the application pool's time-to-live text.
   */
  public static final PropertyMetadata ENV_JDBC_POOL_TIME_TO_LIVE = new PropertyMetadata("jbo.pooltimetolive", Owner.MOM, new Integer(1*60*60*1000).toString(), "02413",PropertyGroup.AMPOOL);

  public static final PropertyMetadata AM_RELEASE_MODE =
    new PropertyMetadata("RELEASE_MODE", Owner.MOM, "Stateful", "02365",
                         PropertyGroup.INTERNAL);
  public static final PropertyMetadata ENV_ENTITYROWSET_MODE =
    new PropertyMetadata("jbo.assoc.consistent", Owner.MOM, "true", "02351",
                         PropertyGroup.CORE);
  public static final PropertyMetadata ENV_VIEWLINK_MODE =
    new PropertyMetadata("jbo.viewlink.consistent", Owner.MOM, "DEFAULT",
                         "02383", PropertyGroup.CORE);
  public static final PropertyMetadata ENV_VO_TRACK_INSERT =
      new PropertyMetadata("jbo.passivation.TrackInsert", Owner.MOM, "true",
                           "02401", PropertyGroup.CORE);

  /**
   * The null default is stored as "", so getProperty(true) hands JboEnvUtil an empty default for
   * this name.
   */
  public static final PropertyMetadata PN_VIEWCRITERIA_ADAPTER =
      new PropertyMetadata("jbo.ViewCriteriaAdapter", Owner.MOM, null, "02399",
                           PropertyGroup.CORE);

  ///////////////////////////
  // JDBC DB-related properties
  ///////////////////////////

  public static final PropertyMetadata PN_SQLBUILDERIMPL =
    new PropertyMetadata("jbo.SQLBuilder", Owner.MOM, "Oracle", "02331",
                         PropertyGroup.DATABASE);
  public static final PropertyMetadata PN_POOL_MANAGER =
    new PropertyMetadata("jbo.ConnectionPoolManager", Owner.MOM,
                         "oracle.jbo.server.ConnectionPoolManagerImpl",
                         "02352", PropertyGroup.AMPOOL);
  public static final PropertyMetadata PN_SQLTYPEMAP =
    new PropertyMetadata("jbo.TypeMapEntries", Owner.MOM, null, "02332",
                         PropertyGroup.DATABASE);
  public static final PropertyMetadata PN_JDBC_DRIVER_CLASS =
    new PropertyMetadata("jbo.sql92.JdbcDriverClass", Owner.MOM, null,
                         "02333", PropertyGroup.DATABASE);
  public static final PropertyMetadata PN_SQL92_LOCKTRAILER =
    new PropertyMetadata("jbo.sql92.LockTrailer", Owner.MOM, "FOR UPDATE",
                         "02335", PropertyGroup.DATABASE);

  /**
   * jbo.jdbc.trace indicates that tracing should be done on JDBC objects to capture
   * any calls done on the objects, along with the parameter values.
   */
  public static final PropertyMetadata PN_JBO_JDBC_TRACE =
    new PropertyMetadata("jbo.jdbc.trace", Owner.MOM, "false", new String[]{
                         "private"}, "02353", PropertyGroup.DATABASE);
  /**
   * The default is literal SQL text, returned unchanged as the property value.
   */
  public static final PropertyMetadata PN_DBTIME_QUERY =
    new PropertyMetadata("jbo.sql92.DbTimeQuery", Owner.MOM,
                         "select sysdate from dual", "02334",
                         PropertyGroup.DATABASE);

  public static final PropertyMetadata USE_DEFINE_COLUMN_LENGTH =
    new PropertyMetadata("oracle.jbo.defineColumnLength", Owner.MOM,
                         "as_chars", "02354", PropertyGroup.DATABASE);

  ///////////////////////////////////
  // Server framework general-related properties
  ///////////////////////////////////
  public static final PropertyMetadata TEMPORARY_FILES_HOME =
    new PropertyMetadata("jbo.tmpdir", Owner.MOM, "", "02355",
                         PropertyGroup.CORE);

  /** INTERNAL USE ONLY: when running in-process, this connection info should be non-null */
  public static final PropertyMetadata INTERNAL_CONNECTION_PARAMS =
    new PropertyMetadata("jbo.server.internal_connection", Owner.SESSION, null,
                         "02356", PropertyGroup.DATABASE);

  /**
   * INTERNAL USE ONLY
   * Holds the class of the default Session class for use in the pool manager.
   */
  public static final PropertyMetadata ENV_SESSION_CLASS =
    new PropertyMetadata("SessionClass", Owner.MOM, null, "02370",
                         PropertyGroup.INTERNAL);

  /**
   * INTERNAL USE ONLY
   * Holds the name of the default Transaction factory class for use in the pool manager.
   */
  public static final PropertyMetadata ENV_DBTRANSACTION_FACTORY_CLASS =
    new PropertyMetadata("TransactionFactory", Owner.MOM, null, "02371",
                         PropertyGroup.INTERNAL);

  /**
   * jbo.debugoutput indicates if the debug for this library will
   * appear in the console, the log window, both, or to never show.
   */
  public static final PropertyMetadata PN_DEBUG_TYPE =
    new PropertyMetadata("jbo.debugoutput", Owner.DIAGNOSTIC, "console",
                         "02357", PropertyGroup.DIAGNOSTIC);

  /**
   * jbo.debug.prefix allows you to specify what packages to include into the debug
   * log for any given log window invocation.
   */
  public static final PropertyMetadata PN_DEBUG_PREFIX =
    new PropertyMetadata("jbo.debug.prefix", Owner.DIAGNOSTIC, "*", "02358",
                         PropertyGroup.DIAGNOSTIC);

  public static final PropertyMetadata PN_SHOW_TIMING =
    new PropertyMetadata("jbo.logging.show.timing", Owner.DIAGNOSTIC, "false",
                         "02359", PropertyGroup.DIAGNOSTIC);

  public static final PropertyMetadata PN_SHOW_FUNCTION =
    new PropertyMetadata("jbo.logging.show.function", Owner.DIAGNOSTIC,
                         "false", "02360", PropertyGroup.DIAGNOSTIC);

  public static final PropertyMetadata PN_SHOW_LEVEL =
    new PropertyMetadata("jbo.logging.show.level", Owner.DIAGNOSTIC, "false",
                         "02361", PropertyGroup.DIAGNOSTIC);

  public static final PropertyMetadata PN_SHOW_LINECOUNT =
    new PropertyMetadata("jbo.logging.show.linecount", Owner.DIAGNOSTIC,
                         "true", "02362", PropertyGroup.DIAGNOSTIC);

  /**
   * jbo.logging.trace.threshold sets the trace level threshold for logging.
   */
  public static final PropertyMetadata PN_TRACE_THRESHOLD =
    new PropertyMetadata("jbo.logging.trace.threshold", Owner.DIAGNOSTIC, "3",
                         "02363", PropertyGroup.DIAGNOSTIC);

  public static final PropertyMetadata PN_JDBC_DRIVER_VERBOSE =
    new PropertyMetadata("jbo.jdbc.driver.verbose", Owner.DIAGNOSTIC, "false",
                         "02364", PropertyGroup.DATABASE);

  /**
   * Uses the six-argument constructor with keyword "private", so getMetaDesc shows "private". The
   * description ID is free text, and getDescription looks the bundle up under that text.
   */
  public static final PropertyMetadata PN_BC4J_ORACLE_HOME =
    new PropertyMetadata("oracle.home", Owner.DIAGNOSTIC, "",
                         new String[]{"private"},
                         "Internal use only", PropertyGroup.DIAGNOSTIC);

  /**
   * Uses the same private keyword and free-text description ID as the entry above.
   */
  public static final PropertyMetadata PN_OC4J_INSTANCE_NAME =
    new PropertyMetadata("oc4j.name", Owner.DIAGNOSTIC, "",
                         new String[]{"private"},
                         "Internal use only - OC4J instance name",
                         PropertyGroup.DIAGNOSTIC);

  /////////////////////////////
  // EJB Container-related properties
  /////////////////////////////

  /* transaction timeout, in seconds */
  public static final PropertyMetadata ENV_EJB_TRANSACTION_TIMEOUT =
    new PropertyMetadata("jbo.ejb.txntimeout", Owner.SESSION, "1830", "02369",
                         PropertyGroup.EJB);

  /**
   * The property indicates the type of transaction the EJB container is configured
   * for: "global - CMT" or "local"
   */
  public static final PropertyMetadata ENV_EJB_TXN_TYPE =
    new PropertyMetadata("jbo.ejb.txntype", Owner.SESSION, "global", "02381",
                         PropertyGroup.EJB);
  public static final PropertyMetadata EJB_DISCONNECT_ON_TXN_COMPLETION =
    new PropertyMetadata("jbo.ejb.txn.disconnect_on_completion",
                         Owner.SESSION, "false", "02404", PropertyGroup.EJB);

  ////////////////////////////
  // Other Server framework-related properties
  ////////////////////////////
  /*If the property oracle.jbo.schema is not set, its default is empty*/
  public static final PropertyMetadata ENV_JBO_SCHEMA =
    new PropertyMetadata("oracle.jbo.schema", Owner.MOM, null, "02374",
                         PropertyGroup.CORE);
  public static final PropertyMetadata ENV_JBO_XML_VALIDATION =
    new PropertyMetadata("jbo.xml.validation", Owner.MOM, "false", "02385",
                         PropertyGroup.CORE);
  public static final PropertyMetadata ORD_RETRIEVE_PATH =
    new PropertyMetadata("ord.RetrievePath", Owner.MOM, "ordDeliverMedia",
                         "33025", PropertyGroup.ORD);

  /** ord http threshold for storing in-memory or on temp disk */
  public static final PropertyMetadata ORD_HTTP_MAX_MEMORY =
    new PropertyMetadata("ord.HttpMaxMemory", Owner.MOM, "102400", "02420",
                         PropertyGroup.ORD);
  /** ord http temp dir for storing files if size of operation greater than threshold */
  public static final PropertyMetadata ORD_HTTP_TEMP_DIR =
    new PropertyMetadata("ord.HttpTempDir", Owner.MOM, "", "02421",
                         PropertyGroup.ORD);
  /** windows media player ActiveX control ClassId */
  public static final PropertyMetadata ORD_WMP_CLASS_ID =
    new PropertyMetadata("ord.wmp.classid", Owner.MOM,
                         "clsid:22D6F312-B0F6-11D0-94AB-0080C74C7E95", "02423",
                         PropertyGroup.ORD);
  /** quicktime player ActiveX control ClassId */
  public static final PropertyMetadata ORD_QP_CLASS_ID =
    new PropertyMetadata("ord.qp.classid", Owner.MOM,
                         "clsid:02BF25D5-8C17-4B23-BC80-D3488ABDDC6B", "02424",
                         PropertyGroup.ORD);
  /** real player ActiveX control ClassId */
  public static final PropertyMetadata ORD_RP_CLASS_ID =
    new PropertyMetadata("ord.rp.classid", Owner.MOM,
                         "clsid:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA", "02425",
                         PropertyGroup.ORD);
  /** windows media player ActiveX control Code Base */
  public static final PropertyMetadata ORD_WMP_CODE_BASE =
    new PropertyMetadata("ord.wmp.codebase", Owner.MOM,
                         "http://activex.microsoft.com/activex/controls/mplayer/en/nsmp2inf.cab#Version=5,1,52,701",
                         "02426", PropertyGroup.ORD);
  /** quicktime player ActiveX control Code Base */
  public static final PropertyMetadata ORD_QP_CODE_BASE =
    new PropertyMetadata("ord.qp.codebase", Owner.MOM,
                         "http://www.apple.com/qtactivex/qtplugin.cab",
                         "02427", PropertyGroup.ORD);
  /** real player ActiveX control Code Base */
  public static final PropertyMetadata ORD_RP_CODE_BASE =
    new PropertyMetadata("ord.rp.codebase", Owner.MOM, "", "02428",
                         PropertyGroup.ORD);
  /** url to a webpage for downloading windows media player plugin */
  public static final PropertyMetadata ORD_WMP_PLUGINS_PAGE =
    new PropertyMetadata("ord.wmp.plugins.page", Owner.MOM,
                         "http://www.microsoft.com/isapi/redir.dll?prd=windows&sbp=mediaplayer&ar=Media&sba=Plugin&",
                         "02429", PropertyGroup.ORD);
  /** url to a webpage for downloading quicktime player plugin */
  public static final PropertyMetadata ORD_QP_PLUGINS_PAGE =
    new PropertyMetadata("ord.qp.plugins.page", Owner.MOM,
                         "http://www.apple.com/quicktime/download/",
                         "02430", PropertyGroup.ORD);
  /** url to a webpage for downloading real player plugin */
  public static final PropertyMetadata ORD_RP_PLUGINS_PAGE =
    new PropertyMetadata("ord.rp.plugins.page", Owner.MOM,
                         "http://www.real.com/player/", "02431",
                         PropertyGroup.ORD);

  ///////////////////////////
  // Security related properties
  ///////////////////////////

  public static final PropertyMetadata ENV_SECURITY_ENFORCE =
    new PropertyMetadata("jbo.security.enforce", Owner.SESSION, "None",
                         "02432", PropertyGroup.SECURITY);
  public static final PropertyMetadata ENV_SECURITY_LOGINMODULE =
    new PropertyMetadata("jbo.security.loginmodule", Owner.SESSION,
                         "oracle.security.jazn.tools.Admintool", "02433",
                         PropertyGroup.SECURITY);
  public static final PropertyMetadata ENV_SECURITY_CONFIG =
    new PropertyMetadata("jbo.security.config", Owner.SESSION, null, "02433",
                         PropertyGroup.SECURITY);

  /**
   * The last constant constructed, so it becomes s_last and receives the highest ord,
   * getExtentSize() minus one.
   */
  public static final PropertyMetadata JBO_SERVER_USE_NULLDBTRANSACTION =
      new PropertyMetadata("jbo.server.useNullDbTransaction", Owner.SESSION,
                           "false", "02405", PropertyGroup.SECURITY);

  /**
   * Static initializers run top to bottom, so this becomes true only after every constant above
   * has been built. Code running inside those constructors would still read false.
   */
  public static boolean initialized = true;
}
