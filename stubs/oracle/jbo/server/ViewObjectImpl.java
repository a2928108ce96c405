/*
 * Stand-in for the application-module server's view object, which is not in the tree: it runs
 * the query of its view definition (a named definition, or one made at run time from a SQL
 * statement or clauses) over the transaction's JDBC connection, with the where clause and order
 * by clause set on it and the where clause parameters of the row set that runs it, values bound
 * as parameters. It is its own default row set (ViewRowSetImpl) and can have further named row
 * sets, each with its own parameters, rows and iterators. A view link makes the row sets of a
 * destination view object follow a master iterator of its source (ViewLinkImpl).
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;

/**
 * A view object of an application module.
 */
public class ViewObjectImpl extends ViewRowSetImpl implements ViewObject
{
  private ApplicationModuleImpl mAppModule;
  private ViewDefImpl mDef;
  private String mWhereClause;
  private String mOrderByClause;
  private String mQueryOptimizerHint;
  private int mMaxFetchSize = -1;
  // the row sets made by createRowSet, in the order they were made
  private final ArrayList mRowSets = new ArrayList();
  private int mNextRowSetName;
  private int mNextHandle;

  ViewObjectImpl(ApplicationModuleImpl am, String name, ViewDefImpl def)
  {
    super(null, name);
    mAppModule = am;
    mDef = def;
    mOrderByClause = def.getOrderBy();
  }

  ViewDefImpl getViewDef()
  {
    return mDef;
  }

  ApplicationModuleImpl getApplicationModuleImpl()
  {
    return mAppModule;
  }

  TransactionImpl getTransactionImpl()
  {
    return mAppModule.getTransactionImpl();
  }

  /** The handle of the next row made, unique in this view object. */
  int nextHandle()
  {
    return mNextHandle++;
  }

  // ---- names and structure

  public String getFullName()
  {
    return mAppModule.isRoot() ? getName() : mAppModule.getFullName() + "." + getName();
  }

  public String getDefName()
  {
    return mDef.getName();
  }

  public String getDefFullName()
  {
    return mDef.getFullName();
  }

  public AttributeDef[] getAttributeDefs()
  {
    return mDef.getAttributeDefs();
  }

  public int getAttributeCount()
  {
    return mDef.getAttributeDefs().length;
  }

  /** The attribute of that index; past the definition's attributes, the accessor of a view link from here. */
  public AttributeDef getAttributeDef(int index)
  {
    AttributeDef[] defs = mDef.getAttributeDefs();
    if (index < defs.length)
    {
      return defs[index];
    }
    return new AttributeDefImpl(getAccessorLinks()[index - defs.length].getAccessorName(), index);
  }

  /**
   * Only the definition's attributes are searched, so a view link accessor's name gives -1 here,
   * although getAttributeDef covers accessors by index. In ADF Business Components an accessor is
   * an attribute of the view object and is found by name as well.
   */
  public int getAttributeIndexOf(String name)
  {
    AttributeDef[] defs = mDef.getAttributeDefs();
    for (int i = 0; i < defs.length; i++)
    {
      if (defs[i].getName().equals(name))
      {
        return i;
      }
    }
    return -1;
  }

  public AttributeDef lookupAttributeDef(String name)
  {
    int index = getAttributeIndexOf(name);
    return index < 0 ? null : getAttributeDef(index);
  }

  /** The named attribute; NoDefException when this view object has none of that name. */
  public AttributeDef findAttributeDef(String name)
  {
    AttributeDef def = lookupAttributeDef(name);
    if (def == null)
    {
      throw new NoDefException(131, name, getName());
    }
    return def;
  }

  public AttributeDef[] getKeyAttributeDefs()
  {
    ArrayList keys = new ArrayList();
    AttributeDef[] defs = mDef.getAttributeDefs();
    for (int i = 0; i < defs.length; i++)
    {
      if (defs[i].isPrimaryKey())
      {
        keys.add(defs[i]);
      }
    }
    return (AttributeDef[]) keys.toArray(new AttributeDef[keys.size()]);
  }

  /** The tag of the element a row is written to in XML. */
  public String getXMLRowElementTag()
  {
    return getName() + "Row";
  }

  public boolean isReadOnly()
  {
    return mDef.getUpdateTable() == null;
  }

  public boolean isInternal()
  {
    return false;
  }

  public ApplicationModule getApplicationModule()
  {
    return mAppModule;
  }

  public Object getParent()
  {
    return mAppModule;
  }

  /** Removes this view object from its application module, with the view links it is in. */
  public void remove()
  {
    mAppModule.removeViewObject(this);
  }

  // ---- the query

  /**
   * The definition's query; with a where or order by clause it becomes an inline view:
   * SELECT * FROM (query) QRSLT WHERE where ORDER BY orderBy.
   */
  public String getQuery()
  {
    return buildQuery(null);
  }

  /** The query with the where clause and, ANDed to it, a further clause (or null). */
  private String buildQuery(String moreWhere)
  {
    String where = mWhereClause != null && mWhereClause.length() > 0 ? mWhereClause : null;
    if (moreWhere != null)
    {
      where = where == null ? moreWhere : "(" + where + ") AND (" + moreWhere + ")";
    }
    boolean hasOrderBy = mOrderByClause != null && mOrderByClause.length() > 0;
    if (where == null && !hasOrderBy)
    {
      return mDef.getQuery();
    }
    StringBuffer sql = new StringBuffer("SELECT * FROM (").append(mDef.getQuery()).append(") QRSLT");
    if (where != null)
    {
      sql.append(" WHERE ").append(where);
    }
    if (hasOrderBy)
    {
      sql.append(" ORDER BY ").append(mOrderByClause);
    }
    return sql.toString();
  }

  public String getWhereClause()
  {
    return mWhereClause;
  }

  public void setWhereClause(String whereClause)
  {
    mWhereClause = whereClause;
  }

  public String getOrderByClause()
  {
    return mOrderByClause;
  }

  public void setOrderByClause(String orderByClause)
  {
    mOrderByClause = orderByClause;
  }

  public String getQueryOptimizerHint()
  {
    return mQueryOptimizerHint;
  }

  /** Kept and read back: the database the runtime talks to takes no hints. */
  public void setQueryOptimizerHint(String hint)
  {
    mQueryOptimizerHint = hint;
  }

  public int getMaxFetchSize()
  {
    return mMaxFetchSize;
  }

  /** The most rows a query of this view object reads; -1 for all. */
  public void setMaxFetchSize(int size)
  {
    mMaxFetchSize = size;
  }

  /**
   * Runs the query for a row set: the parameters, then the master values bound to the master
   * where clause of the row set (null for none).
   */
  ArrayList runQuery(ViewRowSetImpl rowSet, Object[] params, Object[] masterValues)
  {
    String sql = buildQuery(rowSet.getMasterWhereClause());
    Object[] values = params;
    if (masterValues != null && masterValues.length > 0)
    {
      values = new Object[params.length + masterValues.length];
      System.arraycopy(params, 0, values, 0, params.length);
      System.arraycopy(masterValues, 0, values, params.length, masterValues.length);
    }
    return readRows(rowSet, sql, values);
  }

  /**
   * Reads the rows of a query (as rows of the row set; unmodified), at most one more than the
   * maximum fetch size. JboException 27120 when the query fails.
   */
  private ArrayList readRows(ViewRowSetImpl rowSet, String sql, Object[] values)
  {
    AttributeDefImpl[] attrs = mDef.getAttributeDefs();
    ArrayList rows = new ArrayList();
    try
    {
      PreparedStatement stmt = getTransactionImpl().getConnection().prepareStatement(sql);
      try
      {
        if (mMaxFetchSize >= 0)
        {
          // one row more tells the row set its maximum was exceeded
          stmt.setMaxRows(mMaxFetchSize + 1);
        }
        for (int i = 0; i < values.length; i++)
        {
          stmt.setObject(i + 1, values[i]);
        }
        ResultSet rs = stmt.executeQuery();
        while (rs.next())
        {
          Object[] row = new Object[attrs.length];
          for (int i = 0; i < attrs.length; i++)
          {
            row[i] = rs.getObject(attrs[i].getColumnName(), attrs[i].getJavaType());
          }
          rows.add(new ViewRowImpl(rowSet == null ? this : rowSet, nextHandle(), row,
                                   ViewRowImpl.STATUS_UNMODIFIED));
        }
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "27120", new Object[] {sql},
                             new Exception[] {e});
    }
    return rows;
  }

  /**
   * The values of the row of that key as the definition's query reads them now; null when there
   * is none (or the view has no key attributes).
   */
  Object[] readByKey(Key key)
  {
    AttributeDef[] keyDefs = getKeyAttributeDefs();
    if (keyDefs.length == 0)
    {
      return null;
    }
    String sql = "SELECT * FROM (" + mDef.getQuery() + ") QRSLT WHERE "
      + AttributeDefImpl.columnsEqualParams(keyDefs);
    ArrayList rows = readRows(null, sql, key.getKeyValues());
    return rows.isEmpty() ? null : ((ViewRowImpl) rows.get(0)).getAttributeValues();
  }

  /** Drops the rows of every row set of the view object; each queries again when next used. */
  public void clearCache()
  {
    RowSet[] rowSets = getRowSets();
    for (int i = 0; i < rowSets.length; i++)
    {
      ((ViewRowSetImpl) rowSets[i]).clearRows();
    }
  }

  // ---- row sets

  /** A new row set of that name (a generated one for null), with no rows and no parameters yet. */
  public RowSet createRowSet(String name)
  {
    ViewRowSetImpl rs = new ViewRowSetImpl(this, name == null ? getName() + "_" + mNextRowSetName++ : name);
    mRowSets.add(rs);
    return rs;
  }

  /** The row set of that name (the view object's own name for itself), or null. */
  public RowSet findRowSet(String name)
  {
    RowSet[] rowSets = getRowSets();
    for (int i = 0; i < rowSets.length; i++)
    {
      RowSet rs = rowSets[i];
      if (rs.getName().equals(name))
      {
        return rs;
      }
    }
    return null;
  }

  /** The row sets of the view object: itself (its default row set), then those made by createRowSet and not closed. */
  public RowSet[] getRowSets()
  {
    RowSet[] rowSets = new RowSet[mRowSets.size() + 1];
    rowSets[0] = this;
    for (int i = 1; i < rowSets.length; i++)
    {
      rowSets[i] = (RowSet) mRowSets.get(i - 1);
    }
    return rowSets;
  }

  void removeRowSet(ViewRowSetImpl rs)
  {
    mRowSets.remove(rs);
  }

  // ---- view links

  /** The accessor attribute of this (source) view object for the link; null when the link has none or is not from here. */
  public AttributeDef findViewLinkAccessor(ViewLink link)
  {
    ViewLinkImpl vl = (ViewLinkImpl) link;
    return vl.getSource() == this ? vl.getAccessorAttributeDef() : null;
  }

  /** The names of the view links this view object is the source or destination of. */
  public String[] getViewLinkNames()
  {
    return mAppModule.getViewLinkNamesOf(this);
  }

  /** The view links from this view object that have an accessor, in the order they were made. */
  ViewLinkImpl[] getAccessorLinks()
  {
    return mAppModule.getAccessorLinksFrom(this);
  }

  /** The attribute index of the link's accessor: after the definition's attributes and the earlier accessors. */
  int getAccessorIndex(ViewLinkImpl link)
  {
    return getAttributeCount() + Arrays.asList(getAccessorLinks()).indexOf(link);
  }

  /** The view link from this view object whose accessor has that name, or null. */
  ViewLinkImpl findLinkByAccessor(String accessorName)
  {
    ViewLinkImpl[] links = getAccessorLinks();
    for (int i = 0; i < links.length; i++)
    {
      if (links[i].getAccessorName().equals(accessorName))
      {
        return links[i];
      }
    }
    return null;
  }

  // Not used by the stand-in's callers.
  public AttributeDef[] getAttrDefsForEntityAttr(String entityName, String attrName) { throw new UnsupportedOperationException(); }
  public ViewCriteria createViewCriteria() { throw new UnsupportedOperationException(); }
  public ViewCriteria getViewCriteria() { throw new UnsupportedOperationException(); }
  public void applyViewCriteria(ViewCriteria criteria) { throw new UnsupportedOperationException(); }
  public void readRowXML(Element element, int depth) { throw new UnsupportedOperationException(); }
  public void readRowXML(Element element, int depth, XSLStylesheet xsl) { throw new UnsupportedOperationException(); }
}
