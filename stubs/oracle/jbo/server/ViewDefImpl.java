/*
 * Stand-in for the application-module server's view definition, which is not in the tree: read
 * from an XML file <ViewObject Name="..." SQLQuery="..." [OrderBy="..."] [UpdateTable="..."]>
 * with one <ViewAttribute Name Column Type SQLType [PrimaryKey]/> per attribute, or made at run
 * time from a SQL statement. Without an UpdateTable the view is read only; with one, its rows
 * are written back to that table by key.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboNameUtil;

import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.Tags;
import oracle.jbo.mom.xml.DefElementImpl;

/**
 * The definition of a view object: its query and the attributes of its rows.
 */
public class ViewDefImpl extends DefinitionObject
{
  static final String TAG = "ViewObject";

  private String mQuery;
  private String mOrderBy;
  private String mUpdateTable;
  private AttributeDefImpl[] mAttrDefs;

  ViewDefImpl(DefElementImpl element)
  {
    setName(element.readString(Tags.NAME));
    mQuery = element.readString("SQLQuery");
    mOrderBy = element.readString("OrderBy");
    mUpdateTable = element.readString("UpdateTable");
    ArrayList attrs = element.getChildrenList("ViewAttribute");
    mAttrDefs = new AttributeDefImpl[attrs.size()];
    for (int i = 0; i < mAttrDefs.length; i++)
    {
      mAttrDefs[i] = new AttributeDefImpl((DefElementImpl) attrs.get(i), i, mUpdateTable != null);
    }
  }

  /**
   * A read-only definition made at run time from a query and its order by clause (or null):
   * an attribute for each column the query returns, named after the column (DNAME becomes
   * Dname), of the Java type the database reports for it. JboException 27122 when the query
   * cannot be described, 27125 when a column's Java type cannot be loaded.
   */
  ViewDefImpl(String name, String query, String orderBy, Connection conn)
  {
    setName(name);
    setFullName(name);
    mQuery = query;
    mOrderBy = orderBy;
    try
    {
      PreparedStatement stmt = conn.prepareStatement(query);
      try
      {
        ResultSetMetaData meta = stmt.getMetaData();
        mAttrDefs = new AttributeDefImpl[meta.getColumnCount()];
        for (int i = 0; i < mAttrDefs.length; i++)
        {
          String column = meta.getColumnLabel(i + 1);
          mAttrDefs[i] = new AttributeDefImpl(JboNameUtil.toUpperCaseFirstChar(column.toLowerCase()), i,
                                              column, JBOClass.forName(meta.getColumnClassName(i + 1)),
                                              meta.getColumnType(i + 1));
        }
      }
      finally
      {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(CSMessageBundle.class, "27122", new Object[] {query}, new Exception[] {e});
    }
    catch (ClassNotFoundException e)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_27125, null, new Exception[] {e});
    }
  }

  String getQuery()
  {
    return mQuery;
  }

  String getOrderBy()
  {
    return mOrderBy;
  }

  /** The table rows are written to, or null for a read-only view. */
  String getUpdateTable()
  {
    return mUpdateTable;
  }

  AttributeDefImpl[] getAttributeDefs()
  {
    return mAttrDefs;
  }
}
