package oracle.jbo.common;

import java.util.ListResourceBundle;

/**
 * Base (English) message texts of the common layer. It defines the messages, their keys and their
 * argument slots; the locale bundles beside it (CommonMessageBundle_fr and the others) extend this
 * class and supply only their translated tables. Lookups for a locale without its own bundle fall
 * back to this one.
 * <p>
 * Most keys from 02300 to 02439, and 33025 and 33030, are the descriptions of the framework
 * properties: each PropertyMetadata names one of them as its description ID and getDescription
 * looks it up here. The other keys (02375 to 02378, 12300 and the 330xx errors) are runtime error
 * texts; those that take arguments are MessageFormat patterns with numbered slots {0}, {1} and
 * so on.
 */
public class CommonMessageBundle extends ListResourceBundle
{
  /**
   * Returns the contents of this ResourceBundle.
   * <p>
   * @return the contents of this ResourceBundle.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy, so every caller sees the same array.
    return sMessageStrings;
  }

  /**
   * The English table. Each row is a message code and its text. Rows are grouped by range only
   * for reading; nothing relies on their order, but each key must appear once.
   */
  private static final Object[][] sMessageStrings =
    {
      // Property descriptions: deployment and connection
      {"02300", "Deployment platform"},
      {"02301", "Connection mode used for the Visigenic ORB (1|2|3|4)"},
      {"02302", "Host machine name"},
      {"02303", "Connection port"},
      {"02304", "Application path"},

      // Property descriptions: persistent collections and transactions
      {"02305", "Use a persistent collection for view row spill-over?"},
      {"02306", "Maximum number of rows in a persistent collection node"},
      {"02307", "Maximum number of active (in memory) nodes in a persistent collection"},
      {"02308", "Persistent collection manager"},
      {"02309", "String manager factory class"},
      {"02310", "Object marshaller class"},
      {"02311", "Persistent transaction table name"},
      {"02312", "Persistent transaction sequence name"},
      {"02313", "Persistent collection control table name"},
      {"02314", "Persistent transaction sequence increment"},

      // Property descriptions: metadata, SQL and type maps
      {"02320", "Name of the package to load dynamically (no default)"},
      {"02321", "MetaObjectManager context factory class"},
      {"02322", "Class name of the server initial context factory"},
      {"02323", "MetaObjectManager XML initial context"},
      {"02324", "Lazy loading of application module components (true|false)"},
      {"02325", "Compatibility behavior with version 3.2.3 (true|false)"},
      {"02326", "Compatibility behavior with version 9.0.3 (true|false)"},
      {"02330", "Lazy loading of meta objects (true|false)"},
      {"02331", "SQLBuilder implementation"},
      {"02332", "TypeMap implementation"},
      {"02333", "Name of the class that implements the JDBC driver"},
      {"02334", "SQL query string for the database system time"},
      {"02335", "Trailing clause of the SQL statement used for locking (for example FOR UPDATE)"},

      // Property descriptions: session, pools, diagnostics and JNDI
      {"02340", "Default session language, part of the locale settings"},
      {"02341", "Default session country, part of the locale settings"},
      {"02342", "Controls the fetch behavior of view objects (AS.NEEDED|ALL)"},
      {"02343", "Use shared data handles for common metadata (true|false)"},
      {"02344", "Shared data handle name for common metadata"},
      {"02345", "Global substitution list"},
      {"02346", "Project to use for global substitution"},
      {"02347", "Maximum number of cursors used by the session"},
      {"02348", "Determines whether failover should happen on check-in to the application module pool"},
      {"02349", "Maximum size of a JDBC connection pool"},
      {"02350", "Initial size of a JDBC connection pool"},
      {"02351", "Are entity row set associations kept consistent?"},
      {"02352", "Which connection pool manager implementation to use"},
      {"02353", "Trace all JDBC activity, marking each trace line with the JDBC trace marker"},
      {"02354", "Defines the column length for all JDBC CHAR or VARCHAR2 columns"},
      {"02355", "Declares a directory in which to create temporary files"},
      {"02356", "Declares the JDBC connect string used to store application module state, view object spill-over to disk and so on"},
      {"02357", "Type of diagnostic implementation to use"},
      {"02358", "Prefix placed at the start of DebugDiagnostic lines"},
      {"02359", "Show timing information between debug calls"},
      {"02360", "Show the name of the function in diagnostics (expensive)"},
      {"02361", "Show the actual trace level of the diagnostic message (rarely used)"},
      {"02362", "Increment a counter and show it at the start of every diagnostic line"},
      {"02363", "Show only diagnostic messages whose trace level is at or below this threshold"},
      {"02364", "Put the underlying JDBC driver in verbose mode"},
      {"02365", "Release mode for application module pooling (Stateless|Stateful|Reserved)"},
      {"02366", "JNDI: identity of the principal (for example the user) for the authentication scheme"},
      {"02367", "JNDI: credentials of the principal for the authentication scheme"},
      {"02368", "Application module pool size threshold at which referenced application modules should be recycled"},
      {"02369", "Time after which the bean transaction of the application module session times out"},
      {"02370", "Name of the middle tier session class that implements the oracle.jbo.Session interface"},
      {"02371", "DatabaseTransactionFactory class used to create the DatabaseTransaction"},
      {"02372", "Time a request should wait for a JDBC connection to be released to the connection pool"},
      {"02373", "Type of store (database or file) to use for application module passivation"},
      {"02374", "Name of the schema in which the framework runtime libraries are deployed"},

      // XSQL errors
      {"02375", "Connection {0} not found in XSQLConfig.xml"},
      {"02376", "View object {0} not found"},
      {"02377", "You must supply the attribute {0}"},
      {"02378", "You must supply the attribute {0} or {1}"},

      // Property descriptions: application module pool, connection pool and passivation
      {"02379", "Maximum age of the browser cookie for pooled application module sessions"},
      {"02380", "Custom ApplicationPool implementation class"},
      {"02381", "EJB container transaction type"},
      {"02382", "Determines whether the application pool should release the application module connection on check-in to the pool"},
      {"02383", "Are view links kept consistent by default?"},
      {"02385", "Determines the validation mode of the XML parser"},
      {"02386", "Determines whether non-transactional application module state should be reset on an unmanaged check-in"},
      {"02387", "Specifies a custom connection strategy implementation"},
      {"02388", "Specifies a custom session cookie factory implementation"},
      {"02389", "Maximum number of application module instances in a pool"},
      {"02390", "Initial number of application module instances in a pool"},
      {"02391", "Time (ms) the application pool monitor should sleep between pool checks"},
      {"02392", "Minimum number of available application modules an application pool should reference"},
      {"02393", "Maximum number of available application modules an application pool should reference"},
      {"02394", "Maximum time (ms) an application module may be inactive before it is removed from the pool"},
      {"02395", "Time (ms) the connection pool monitor should sleep between pool checks"},
      {"02396", "Minimum number of available connections a connection pool should reference"},
      {"02397", "Maximum number of available connections a connection pool should reference"},
      {"02398", "Maximum time (ms) a connection may be inactive before it is removed from the pool"},
      {"02399", "ViewCriteriaAdapter class name"},
      {"02400", "Default locking mode for an application module (pessimistic|optimistic)"},
      {"02401", "Trace inserts during passivation and activation"},
      {"02402", "Declares that an application pool may support more than one JDBC user"},
      {"02403", "JNDI name used to look up the application module home"},
      {"02404", "Release and reacquire the JDBC connection when the bean transaction of the application module session completes"},
      {"02405", "Use the 9.0.2 compatible oracle.jbo.server.NullDbtransactionImpl when not connected to a database"},
      {"02406", "Keep snapshots for the life of the transaction"},
      {"02407", "Target for undo snapshots (transient|persistent)"},
      {"02408", "Maximum size of the passivation stack (default 10)"},
      {"02409", "Transparent JDBC connection failover"},
      {"02410", "Use passivation to restore the transaction state if an exception occurs after post (default false)"},
      {"02411", "Internal: mode used to handle the database state on disconnect"},
      {"02412", "ApplicationPool time to live for ApplicationModule instances"},
      {"02413", "ConnectionPool time to live for Connection instances"},
      {"02414", "Display a date whose time part is zero without the time"},

      // Property descriptions: interMedia
      {"02420", "Restrict the memory used by interMedia"},
      {"02421", "interMedia temporary directory"},
      {"02423", "Specifies a custom Windows Media Player class id"},
      {"02424", "Specifies a custom QuickTime Player class id"},
      {"02425", "Specifies a custom RealMedia Player class id"},
      {"02426", "Specifies a custom Windows Media Player code base"},
      {"02427", "Specifies a custom QuickTime Player code base"},
      {"02428", "Specifies a custom RealMedia Player code base"},
      {"02429", "Specifies a custom Windows Media Player plug-in download page"},
      {"02430", "Specifies a custom QuickTime Player plug-in download page"},
      {"02431", "Specifies a custom RealMedia Player plug-in download page"},

      // Property descriptions: security and colocation
      {"02432", "JAAS authentication (None|Test|Must|Auth). The default is None, meaning no authentication"},
      {"02433", "LoginModule, the default is JAZNUserManager"},
      {"02434", "Security authorization check"},
      {"02435", "Principal name of the authenticated user"},
      {"02436", "Enable application module pooling"},
      {"02437", "Use of the application module is exclusive"},
      {"02438", "JAAS configuration file. Give the name of the configuration file with its full path"},
      {"02439", "Simulate remote operation in colocated mode"},

      // System property errors
      {"12300", "Cannot set system property {0} to {1}"},

      // Configuration and connection errors (oracle.jbo.client.Configuration)
      {"33000", "Cannot find configuration file {0}"},
      {"33001", "Cannot find configuration file {0} in the class path"},
      {"33002", "Connection name missing from the environment"},
      {"33003", "Connection name {0} not defined"},
      {"33004", "Error while parsing the configuration file"},
      {"33005", "Configuration {0} not found"},
      {"33006", "Data source {0} is not supported"},
      {"33007", "Cannot look up data source {0}"},
      {"33008", "Error while looking up the application context"},
      {"33020", "Error while getting the current time"},
      {"33021", "Authentication of user {0} failed"},

      // Property descriptions: interMedia delivery and JAAS
      {"33025", "Specifies a custom retrieval path for the interMedia media delivery component"},
      {"33030", "JAAS context"},

      // Row currency
      {"33035", "The row currency has changed since the user interface was rendered. The expected row key was {0}."},

      // The oracle.home property gives free text instead of a code as its
      // description ID; the text is its own key here so that getDescription finds it.
      {"Internal use only", "Internal use only"},
    };
}
