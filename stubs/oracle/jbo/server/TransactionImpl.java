/*
 * Stand-in for the application-module server's database transaction, which is not in the tree:
 * one JDBC connection (auto-commit off) shared by a root module and its child modules. Changed
 * rows are kept in the order they were changed and written at postChanges or commit.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.ConnectionMetadata;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.TransactionStateListener;
import oracle.jbo.ViewClearCacheListener;

/**
 * The transaction of a root application module over a JDBC connection.
 */
public class TransactionImpl implements Transaction
{
  private Connection mConnection;
  private ArrayList mChangedRows = new ArrayList();

  public void connect(String url)
  {
    connect(url, new Properties());
  }

  public void connect(String url, String user, String password)
  {
    Properties info = new Properties();
    if (user != null)
    {
      info.put("user", user);
    }
    if (password != null)
    {
      info.put("password", password);
    }
    connect(url, info);
  }

  public void connect(String url, Properties info)
  {
    if (mConnection != null)
    {
      throw new JboException(CSMessageBundle.class, "25201", null);
    }
    try
    {
      Connection conn = DriverManager.getConnection(url, info);
      conn.setAutoCommit(false);
      mConnection = conn;
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "26061", null, new Exception[] {e});
    }
  }

  public boolean isConnected()
  {
    return mConnection != null;
  }

  public void disconnect()
  {
    disconnect(false);
  }

  /** Closes the connection; changes not committed are lost. */
  public void disconnect(boolean closeAll)
  {
    if (mConnection != null)
    {
      try
      {
        mConnection.close();
      }
      catch (SQLException e)
      {
        throw new JboException(CSMessageBundle.class, "26062", null, new Exception[] {e});
      }
      finally
      {
        mConnection = null;
        mChangedRows.clear();
      }
    }
  }

  /** The connection; JboException 25200 when there is none. */
  Connection getConnection()
  {
    if (mConnection == null)
    {
      throw new JboException(CSMessageBundle.class, "25200", null);
    }
    return mConnection;
  }

  void addChangedRow(ViewRowImpl row)
  {
    if (!mChangedRows.contains(row))
    {
      mChangedRows.add(row);
    }
  }

  void removeChangedRow(ViewRowImpl row)
  {
    mChangedRows.remove(row);
  }

  /**
   * Writes the changed rows to the database, in the order they were changed; they stay in the
   * list until the commit or rollback.
   */
  public void postChanges()
  {
    Connection conn = getConnection();
    for (int i = 0; i < mChangedRows.size(); i++)
    {
      ((ViewRowImpl) mChangedRows.get(i)).post(conn);
    }
  }

  public void commit()
  {
    postChanges();
    try
    {
      mConnection.commit();
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "26065", null, new Exception[] {e});
    }
    mChangedRows.clear();
  }

  /**
   * Rolls the database back and clears the rows of every view object that had changed rows, so
   * they are queried again on their next use.
   */
  public void rollback()
  {
    try
    {
      if (mConnection != null)
      {
        mConnection.rollback();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "26066", null, new Exception[] {e});
    }
    finally
    {
      for (int i = 0; i < mChangedRows.size(); i++)
      {
        ((ViewRowImpl) mChangedRows.get(i)).getViewObjectImpl().clearCache();
      }
      mChangedRows.clear();
    }
  }

  public boolean isDirty()
  {
    return !mChangedRows.isEmpty();
  }

  // Not used by the stand-in's callers.
  public void connectToDataSource(String jndiEnv, String user, String password, String poolConfigName) { throw new UnsupportedOperationException(); }
  public void connectToDataSource(String dbName, String user, String password, String connFactory, String driver, String poolConfigName) { throw new UnsupportedOperationException(); }
  public void connectToDataSource(Hashtable jndiEnv, String user, String password, String poolConfigName, boolean multiPooling) { throw new UnsupportedOperationException(); }
  public void connectToDataSource(Hashtable jndiEnv, String dataSourceName, boolean multiPooling) { throw new UnsupportedOperationException(); }
  public ConnectionMetadata getConnectionMetadata() { throw new UnsupportedOperationException(); }
  public void reconnect() { throw new UnsupportedOperationException(); }
  public void reconnect(boolean refresh) { throw new UnsupportedOperationException(); }
  public void validate() { throw new UnsupportedOperationException(); }
  public int commitAndSaveChangeSet() { throw new UnsupportedOperationException(); }
  public void applyChangeSet(int id) { throw new UnsupportedOperationException(); }
  public void removeChangeSet(int id) { throw new UnsupportedOperationException(); }
  public int getLockingMode() { throw new UnsupportedOperationException(); }
  public void setLockingMode(int mode) { throw new UnsupportedOperationException(); }
  public boolean isBundledExceptionMode() { throw new UnsupportedOperationException(); }
  public void setBundledExceptionMode(boolean mode) { throw new UnsupportedOperationException(); }
  public boolean isClearCacheOnCommit() { throw new UnsupportedOperationException(); }
  public void setClearCacheOnCommit(boolean mode) { throw new UnsupportedOperationException(); }
  public boolean isClearCacheOnRollback() { throw new UnsupportedOperationException(); }
  public void setClearCacheOnRollback(boolean mode) { throw new UnsupportedOperationException(); }
  public void clearEntityCache(String entityName) { throw new UnsupportedOperationException(); }
  public int executeCommand(String sql) { throw new UnsupportedOperationException(); }
  public String dumpQueryResult(String sql, String outputMode, String[] bindParams) { throw new UnsupportedOperationException(); }
  public void addTransactionStateListener(TransactionStateListener listener) { throw new UnsupportedOperationException(); }
  public void removeTransactionStateListener(TransactionStateListener listener) { throw new UnsupportedOperationException(); }
  public void addViewClearCacheListener(ViewClearCacheListener listener) { throw new UnsupportedOperationException(); }
  public void removeViewClearCacheListener(ViewClearCacheListener listener) { throw new UnsupportedOperationException(); }
}
