/*
 * Stand-in for the application-module server's database transaction, which is not in the tree:
 * one JDBC connection (auto-commit off) shared by a root module and its child modules. Changed
 * rows are kept in the order they were changed and written at postChanges or commit.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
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
  private int mLockingMode;
  private boolean mBundledExceptionMode;
  private boolean mClearCacheOnCommit;
  private boolean mClearCacheOnRollback = true;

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

  /** Commits; with clear cache on commit, the view objects that had changed rows drop their rows. */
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
    finishChanges(mClearCacheOnCommit, false);
  }

  /**
   * Forgets the changed rows; with clearCache, the view objects they belong to first drop their
   * rows, so they are queried again on their next use; after a rollback that keeps them, each
   * row is put back as it was read.
   */
  private void finishChanges(boolean clearCache, boolean rolledBack)
  {
    for (int i = 0; i < mChangedRows.size(); i++)
    {
      ViewRowImpl row = (ViewRowImpl) mChangedRows.get(i);
      if (clearCache)
      {
        row.getViewObjectImpl().clearCache();
      }
      else if (rolledBack)
      {
        row.rolledBack();
      }
    }
    mChangedRows.clear();
  }

  /**
   * Rolls the database back; with clear cache on rollback (the default), the view objects that
   * had changed rows drop their rows, else the changed rows are put back as they were read.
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
      finishChanges(mClearCacheOnRollback, true);
    }
  }

  public boolean isDirty()
  {
    return !mChangedRows.isEmpty();
  }

  /** Validates the changed rows (the runtime's rows have no rules, so each is valid). */
  public void validate()
  {
    for (int i = 0; i < mChangedRows.size(); i++)
    {
      ((ViewRowImpl) mChangedRows.get(i)).validate();
    }
  }

  /**
   * Runs the statement on the connection; returns the update count it reports (-1 when it
   * reports none). JboException 27121 naming the statement when it fails.
   */
  public int executeCommand(String sql)
  {
    try
    {
      Statement stmt = getConnection().createStatement();
      try
      {
        return stmt.execute(sql) ? -1 : stmt.getUpdateCount();
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "27121", new Object[] {sql}, new Exception[] {e});
    }
  }

  // ---- settings, kept and read back; the clear cache ones drive commit and rollback

  public int getLockingMode()
  {
    return mLockingMode;
  }

  /** Kept and read back: the runtime locks a row when Row.lock asks, in any mode. */
  public void setLockingMode(int mode)
  {
    mLockingMode = mode;
  }

  public boolean isBundledExceptionMode()
  {
    return mBundledExceptionMode;
  }

  /** Kept and read back: the runtime raises each exception as it happens. */
  public void setBundledExceptionMode(boolean mode)
  {
    mBundledExceptionMode = mode;
  }

  public boolean isClearCacheOnCommit()
  {
    return mClearCacheOnCommit;
  }

  public void setClearCacheOnCommit(boolean mode)
  {
    mClearCacheOnCommit = mode;
  }

  public boolean isClearCacheOnRollback()
  {
    return mClearCacheOnRollback;
  }

  public void setClearCacheOnRollback(boolean mode)
  {
    mClearCacheOnRollback = mode;
  }

  // Not used by the stand-in's callers.
  public void connectToDataSource(String jndiEnv, String user, String password, String poolConfigName) { throw new UnsupportedOperationException(); }
  /**
   * These throw here, while the library's transaction connects through a JNDI data source, as
   * connect does here through a JDBC URL.
   */
  public void connectToDataSource(String dbName, String user, String password, String connFactory, String driver, String poolConfigName) { throw new UnsupportedOperationException(); }
  public void connectToDataSource(Hashtable jndiEnv, String user, String password, String poolConfigName, boolean multiPooling) { throw new UnsupportedOperationException(); }
  public void connectToDataSource(Hashtable jndiEnv, String dataSourceName, boolean multiPooling) { throw new UnsupportedOperationException(); }
  public ConnectionMetadata getConnectionMetadata() { throw new UnsupportedOperationException(); }
  public void reconnect() { throw new UnsupportedOperationException(); }
  public void reconnect(boolean refresh) { throw new UnsupportedOperationException(); }
  public int commitAndSaveChangeSet() { throw new UnsupportedOperationException(); }
  public void applyChangeSet(int id) { throw new UnsupportedOperationException(); }
  public void removeChangeSet(int id) { throw new UnsupportedOperationException(); }
  public void clearEntityCache(String entityName) { throw new UnsupportedOperationException(); }
  public String dumpQueryResult(String sql, String outputMode, String[] bindParams) { throw new UnsupportedOperationException(); }
  public void addTransactionStateListener(TransactionStateListener listener) { throw new UnsupportedOperationException(); }
  public void removeTransactionStateListener(TransactionStateListener listener) { throw new UnsupportedOperationException(); }
  public void addViewClearCacheListener(ViewClearCacheListener listener) { throw new UnsupportedOperationException(); }
  public void removeViewClearCacheListener(ViewClearCacheListener listener) { throw new UnsupportedOperationException(); }
}
