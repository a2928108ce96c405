/*
 * Stand-in for the application-module server's view row, which is not in the tree: the values of
 * one row of a view object's query, with its state (initialized, new, unmodified, modified,
 * deleted, dead) and a handle unique in its view object. New, changed and removed rows are
 * written to the view's update table, by key, when the transaction posts.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.HashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.DMLException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.ReadOnlyAttrException;
import oracle.jbo.Row;
import oracle.jbo.StructureDef;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A row of a view object.
 */
public class ViewRowImpl implements Row
{
  /** Created by createRow and not inserted into a row set yet. */
  public static final byte STATUS_INITIALIZED = -1;
  /** Inserted, to be inserted into the database. */
  public static final byte STATUS_NEW = 0;
  /** As read from (or last written to) the database. */
  public static final byte STATUS_UNMODIFIED = 1;
  /** Changed, to be updated in the database. */
  public static final byte STATUS_MODIFIED = 2;
  /** Removed, to be deleted from the database. */
  public static final byte STATUS_DELETED = 3;
  /** Deleted from the database, or removed before it was ever written. */
  public static final byte STATUS_DEAD = 4;

  private ViewObjectImpl mViewObject;
  private ViewRowSetImpl mRowSet;
  private Integer mHandle;
  private Object[] mValues;
  // the values as read from or last written to the database; null for a row not there yet
  private Object[] mDBValues;
  private byte mStatus;
  // view link -> the row set of this row's detail rows through its accessor, made on first use
  private java.util.HashMap mAccessorRowSets;

  ViewRowImpl(ViewRowSetImpl rowSet, int handle, Object[] values, byte status)
  {
    mViewObject = rowSet.getViewObjectImpl();
    mRowSet = rowSet;
    mHandle = Integer.valueOf(handle);
    mValues = values;
    mStatus = status;
    if (status == STATUS_UNMODIFIED)
    {
      mDBValues = values.clone();
    }
  }

  ViewObjectImpl getViewObjectImpl()
  {
    return mViewObject;
  }

  /** The row set whose rows this row is one of (or is to be inserted into). */
  public ViewRowSetImpl getRowSetImpl()
  {
    return mRowSet;
  }

  /** The handle of the row, unique in its view object. */
  public Object getHandle()
  {
    return mHandle;
  }

  /** One of the STATUS_ constants. */
  public byte getRowStatus()
  {
    return mStatus;
  }

  public StructureDef getStructureDef()
  {
    return mViewObject;
  }

  /** The values of the key attributes, with the row's handle. */
  public Key getKey()
  {
    AttributeDef[] keyDefs = mViewObject.getKeyAttributeDefs();
    Object[] keyValues = new Object[keyDefs.length];
    for (int i = 0; i < keyDefs.length; i++)
    {
      keyValues[i] = mValues[keyDefs[i].getIndex()];
    }
    return new Key(keyValues, 0, mHandle);
  }

  /** The view object's attributes, then the accessors of the view links from it. */
  public int getAttributeCount()
  {
    return mValues.length + mViewObject.getAccessorLinks().length;
  }

  public int getAttributeIndexOf(String name)
  {
    return mViewObject.getAttributeIndexOf(name);
  }

  public String[] getAttributeNames()
  {
    AttributeDef[] defs = mViewObject.getAttributeDefs();
    String[] names = new String[defs.length];
    for (int i = 0; i < defs.length; i++)
    {
      names[i] = defs[i].getName();
    }
    return names;
  }

  public Object[] getAttributeValues()
  {
    return mValues.clone();
  }

  /** The value of the attribute; past the view object's attributes, the detail rows of an accessor. */
  public Object getAttribute(int index)
  {
    if (index < mValues.length)
    {
      return mValues[index];
    }
    return getAccessorRowSet(mViewObject.getAccessorLinks()[index - mValues.length]);
  }

  /**
   * The value of the named attribute, or the detail rows of the named accessor; NoDefException
   * when the view has neither.
   */
  public Object getAttribute(String name)
  {
    ViewLinkImpl link = mViewObject.lookupAttributeDef(name) == null ? mViewObject.findLinkByAccessor(name) : null;
    return link != null ? getAccessorRowSet(link) : mValues[mViewObject.findAttributeDef(name).getIndex()];
  }

  /** The row set of this row's detail rows through the link's accessor, the same one each time. */
  private Object getAccessorRowSet(ViewLinkImpl link)
  {
    if (mAccessorRowSets == null)
    {
      mAccessorRowSets = new java.util.HashMap();
    }
    Object rs = mAccessorRowSets.get(link);
    if (rs == null)
    {
      rs = link.createAccessorRowSet(this);
      mAccessorRowSets.put(link, rs);
    }
    return rs;
  }

  public void setAttribute(String name, Object value)
  {
    setAttribute(mViewObject.findAttributeDef(name).getIndex(), value);
  }

  /**
   * Sets the value; an unmodified row becomes modified and joins the changed rows of the
   * transaction. ReadOnlyAttrException for an attribute of a read-only view.
   */
  public void setAttribute(int index, Object value)
  {
    if (!isAttributeUpdateable(index))
    {
      throw new ReadOnlyAttrException(111, CSMessageBundle.class, "27008",
                                      mViewObject.getName(),
                                      mViewObject.getAttributeDef(index).getName());
    }
    mValues[index] = value;
    if (mStatus == STATUS_UNMODIFIED)
    {
      mStatus = STATUS_MODIFIED;
      mViewObject.getTransactionImpl().addChangedRow(this);
    }
  }

  public boolean isAttributeUpdateable(int index)
  {
    return mViewObject.getAttributeDef(index).getUpdateableFlag() != 0
      && mStatus != STATUS_DELETED && mStatus != STATUS_DEAD;
  }

  /**
   * Removes the row from its view object; the database row is deleted when the transaction
   * posts. A row never written is simply dropped.
   */
  public void remove()
  {
    mRowSet.removeFromRows(this);
    if (mStatus == STATUS_NEW || mStatus == STATUS_INITIALIZED)
    {
      mViewObject.getTransactionImpl().removeChangedRow(this);
      mStatus = STATUS_DEAD;
    }
    else if (mStatus != STATUS_DEAD)
    {
      mStatus = STATUS_DELETED;
      mViewObject.getTransactionImpl().addChangedRow(this);
    }
  }

  public void removeFromCollection()
  {
    mRowSet.removeFromRows(this);
  }

  public void removeAndRetain()
  {
    mRowSet.removeFromRows(this);
  }

  /**
   * Setting an initialized row's state to new (STATUS_NEW) makes it new before it is inserted:
   * it joins the changed rows of the transaction. Other states are left as they are.
   */
  public void setNewRowState(byte state)
  {
    // In ADF Business Components, STATUS_INITIALIZED turns a new row back to initialized, so it
    // leaves the transaction. In this stub that state, like any other but STATUS_NEW, does
    // nothing.
    if (state == STATUS_NEW)
    {
      inserted();
    }
  }

  /** An initialized row inserted into its view object becomes new. */
  void inserted()
  {
    if (mStatus == STATUS_INITIALIZED)
    {
      mStatus = STATUS_NEW;
      mViewObject.getTransactionImpl().addChangedRow(this);
    }
  }

  /**
   * Writes the row to the update table: an insert for a new row, an update of the changed
   * columns for a modified row, a delete for a removed one; the key columns' database values
   * select the row. Once written the row is as in the database (a deleted row is dead).
   * DMLException 26041 when the statement fails.
   */
  void post(Connection conn)
  {
    ViewDefImpl def = mViewObject.getViewDef();
    AttributeDefImpl[] attrs = def.getAttributeDefs();
    String table = def.getUpdateTable();
    StringBuffer sql = new StringBuffer();
    ArrayList params = new ArrayList();
    String operation;
    if (mStatus == STATUS_NEW)
    {
      operation = "Insert";
      StringBuffer values = new StringBuffer();
      sql.append("INSERT INTO ").append(table).append(" (");
      for (int i = 0; i < attrs.length; i++)
      {
        sql.append(i == 0 ? "" : ", ").append(attrs[i].getColumnName());
        values.append(i == 0 ? "?" : ", ?");
        params.add(attrs[i]);
        params.add(mValues[i]);
      }
      sql.append(") VALUES (").append(values).append(")");
    }
    else if (mStatus == STATUS_MODIFIED || mStatus == STATUS_DELETED)
    {
      if (mStatus == STATUS_MODIFIED)
      {
        operation = "Update";
        sql.append("UPDATE ").append(table).append(" SET ");
        for (int i = 0; i < attrs.length; i++)
        {
          if (!equal(mValues[i], mDBValues[i]))
          {
            sql.append(params.isEmpty() ? "" : ", ").append(attrs[i].getColumnName()).append(" = ?");
            params.add(attrs[i]);
            params.add(mValues[i]);
          }
        }
        if (params.isEmpty())
        {
          return;
        }
      }
      else
      {
        operation = "Delete";
        sql.append("DELETE FROM ").append(table);
      }
      String sep = " WHERE ";
      for (int i = 0; i < attrs.length; i++)
      {
        if (attrs[i].isPrimaryKey())
        {
          sql.append(sep).append(attrs[i].getColumnName()).append(" = ?");
          sep = " AND ";
          params.add(attrs[i]);
          params.add(mDBValues[i]);
        }
      }
    }
    else
    {
      return;
    }
    try
    {
      PreparedStatement stmt = conn.prepareStatement(sql.toString());
      try
      {
        for (int i = 0; i < params.size(); i += 2)
        {
          Object value = params.get(i + 1);
          if (value == null)
          {
            stmt.setNull(i / 2 + 1, ((AttributeDefImpl) params.get(i)).getSQLType());
          }
          else
          {
            stmt.setObject(i / 2 + 1, value);
          }
        }
        stmt.executeUpdate();
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      DMLException ex = new DMLException(CSMessageBundle.class, "26041",
                                         new Object[] {operation, sql.toString()},
                                         mHandle.intValue());
      ex.addToDetails(e);
      throw ex;
    }
    if (mStatus == STATUS_DELETED)
    {
      mStatus = STATUS_DEAD;
    }
    else
    {
      mStatus = STATUS_UNMODIFIED;
      mDBValues = mValues.clone();
    }
  }

  private static boolean equal(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Locks the row's database row, by the key columns' database values, until the transaction
   * commits or rolls back; a row of a read-only view or not in the database yet has none to lock.
   * JboException 26030 when the lock cannot be had.
   */
  public void lock()
  {
    ViewDefImpl def = mViewObject.getViewDef();
    if (def.getUpdateTable() == null || mDBValues == null)
    {
      return;
    }
    AttributeDef[] keys = mViewObject.getKeyAttributeDefs();
    String sql = "SELECT * FROM " + def.getUpdateTable()
      + (keys.length == 0 ? "" : " WHERE " + AttributeDefImpl.columnsEqualParams(keys)) + " FOR UPDATE";
    try
    {
      PreparedStatement stmt = mViewObject.getTransactionImpl().getConnection().prepareStatement(sql);
      try
      {
        for (int i = 0; i < keys.length; i++)
        {
          stmt.setObject(i + 1, mDBValues[keys[i].getIndex()]);
        }
        stmt.executeQuery().close();
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_26030, null, new Exception[] {e});
    }
  }

  /**
   * Reads the row's values from the database again, by its key; changes not posted are lost. A
   * row not in the database yet, or no longer there, keeps its values.
   */
  public void refresh(int mode)
  {
    // The mode is ignored in this stub: a row in the database is always read again and its changes
    // dropped. In ADF Business Components the mode's flags choose whether changes are kept, undone
    // or lost.
    Object[] values = mDBValues == null ? null : mViewObject.readByKey(getKey());
    if (values != null)
    {
      mValues = values;
      mDBValues = values.clone();
      forgetChanges();
    }
  }

  /** Puts back the values as read from (or last written to) the database; a row not there yet keeps its values. */
  public void revert()
  {
    if (mDBValues != null)
    {
      mValues = mDBValues.clone();
      forgetChanges();
    }
  }

  /** A modified row is unmodified again and leaves the changed rows of the transaction. */
  private void forgetChanges()
  {
    if (mStatus == STATUS_MODIFIED)
    {
      mStatus = STATUS_UNMODIFIED;
      mViewObject.getTransactionImpl().removeChangedRow(this);
    }
  }

  /**
   * After a rollback that keeps the rows: a new row leaves its row set, any other is as it was
   * read (a removed one comes back with the next query).
   */
  void rolledBack()
  {
    if (mStatus == STATUS_NEW)
    {
      mRowSet.removeFromRows(this);
      mStatus = STATUS_DEAD;
    }
    else if (mDBValues != null)
    {
      mValues = mDBValues.clone();
      mStatus = STATUS_UNMODIFIED;
    }
  }

  /** The runtime's rows have no validation rules: a row is always valid. */
  public void validate()
  {
  }

  // Not used by the stand-in's callers.
  public Node writeXML(int depth, long options) { throw new UnsupportedOperationException(); }
  public Node writeXML(int depth, long options, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap) { throw new UnsupportedOperationException(); }
  public Node writeXML(long options, HashMap voAttrMap, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth) { throw new UnsupportedOperationException(); }
  public void readXML(Element element, int depth, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
}
