/*
 * Stand-in for the application-module server's view definition, which is not in the tree: read
 * from an XML file <ViewObject Name="..." SQLQuery="..." [OrderBy="..."] [UpdateTable="..."]>
 * with one <ViewAttribute Name Column Type SQLType [PrimaryKey]/> per attribute. Without an
 * UpdateTable the view is read only; with one, its rows are written back to that table by key.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;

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
