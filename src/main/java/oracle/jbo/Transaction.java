package oracle.jbo;

import java.util.Hashtable;
import java.util.Properties;

/**
 * The database transaction of a root application module: connecting, posting, committing and
 * rolling back, with listeners told of the outcome.
 */
public interface Transaction
{
  /** Connects with a JDBC URL. */
  void connect(String url);

  void connect(String url, Properties info);

  void connect(String url, String user, String password);

  /** Connects through a data source found in the JNDI environment. */
  void connectToDataSource(String jndiEnv, String user, String password, String poolConfigName);

  void connectToDataSource(String dbName, String user, String password, String connFactory,
                           String driver, String poolConfigName);

  void connectToDataSource(Hashtable jndiEnv, String user, String password,
                           String poolConfigName, boolean multiPooling);

  void connectToDataSource(Hashtable jndiEnv, String dataSourceName, boolean multiPooling);

  boolean isConnected();

  ConnectionMetadata getConnectionMetadata();

  void disconnect();

  /** Disconnects; closeAll also closes what the connection holds. */
  void disconnect(boolean closeAll);

  void reconnect();

  void reconnect(boolean refresh);

  /** Validates the pending changes. */
  void validate();

  /** Posts the pending changes to the database without committing. */
  void postChanges();

  /**
   * The outcome, failed or not, reaches listeners added with addTransactionStateListener through
   * doneCommit.
   */
  void commit();

  /** Commits and keeps the changes as a change set; returns its id. */
  int commitAndSaveChangeSet();

  /**
   * Takes an id returned by commitAndSaveChangeSet.
   */
  void applyChangeSet(int id);

  void removeChangeSet(int id);

  /**
   * Listeners added with addTransactionStateListener hear of the rollback through doneRollback.
   */
  void rollback();

  /** Returns true when there are changes not yet committed. */
  boolean isDirty();

  int getLockingMode();

  void setLockingMode(int mode);

  boolean isBundledExceptionMode();

  void setBundledExceptionMode(boolean mode);

  boolean isClearCacheOnCommit();

  void setClearCacheOnCommit(boolean mode);

  boolean isClearCacheOnRollback();

  void setClearCacheOnRollback(boolean mode);

  /** Empties the cache of the named entity. */
  void clearEntityCache(String entityName);

  /** Runs a SQL statement; returns the row count it reports. */
  int executeCommand(String sql);

  /** Runs a query and returns its result as text. */
  String dumpQueryResult(String sql, String outputMode, String[] bindParams);

  void addTransactionStateListener(TransactionStateListener listener);

  void removeTransactionStateListener(TransactionStateListener listener);

  /**
   * These listeners are told through cacheCleared when the row caches of view objects are cleared.
   */
  void addViewClearCacheListener(ViewClearCacheListener listener);

  void removeViewClearCacheListener(ViewClearCacheListener listener);
}
