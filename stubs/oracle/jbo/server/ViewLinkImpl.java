/*
 * Stand-in for the application-module server's view link, which is not in the tree: a link made
 * at run time between a source (master) and a destination (detail) view object over pairs of
 * attributes. A destination row set with a master row selects the rows whose destination
 * attributes equal the master's source attributes (or, when the link has a where clause of its
 * own, binds the source values to its '?' parameters); the accessor, when the link has one, gives
 * a source row's detail rows as a row set.
 */
package oracle.jbo.server;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;

/**
 * A view link between two view objects of a module.
 */
public class ViewLinkImpl implements ViewLink
{
  private String mName;
  private String mAccessorName;
  private ViewObjectImpl mSource;
  private AttributeDef[] mSourceAttrs;
  private ViewObjectImpl mDestination;
  private AttributeDef[] mDestAttrs;
  private String mWhereClause;

  ViewLinkImpl(String name, String accessorName, ViewObjectImpl source, AttributeDef[] sourceAttrs,
               ViewObjectImpl destination, AttributeDef[] destAttrs, String whereClause)
  {
    mName = name;
    mAccessorName = accessorName;
    mSource = source;
    mSourceAttrs = sourceAttrs;
    mDestination = destination;
    mDestAttrs = destAttrs;
    mWhereClause = whereClause;
  }

  public String getName()
  {
    return mName;
  }

  public String getAccessorName()
  {
    return mAccessorName;
  }

  public ViewObjectImpl getSource()
  {
    return mSource;
  }

  public ViewObjectImpl getDestination()
  {
    return mDestination;
  }

  /** The values of the source attributes of a master row. */
  Object[] getSourceValues(Row master)
  {
    Object[] values = new Object[mSourceAttrs.length];
    for (int i = 0; i < values.length; i++)
    {
      values[i] = master.getAttribute(mSourceAttrs[i].getIndex());
    }
    return values;
  }

  /**
   * The clause a detail query is restricted by: the link's own where clause, or the destination
   * columns equal to parameters (over the inline view QRSLT).
   */
  String getDestinationWhereClause()
  {
    if (mWhereClause != null && mWhereClause.length() > 0)
    {
      return mWhereClause;
    }
    return AttributeDefImpl.columnsEqualParams(mDestAttrs);
  }

  /** The full name: the name, qualified by the module's when it is not the root. */
  public String getFullName()
  {
    ApplicationModuleImpl am = mSource.getApplicationModuleImpl();
    return am.isRoot() ? mName : am.getFullName() + "." + mName;
  }

  /**
   * The accessor of the source view object, or null when the link has none: its attributes are
   * followed by the accessors of its links, in the order the links were made.
   */
  AttributeDef getAccessorAttributeDef()
  {
    return mAccessorName == null ? null : mSource.getAttributeDef(mSource.getAccessorIndex(this));
  }

  /** The detail rows of a source row, as a new row set of the destination. */
  RowSet createAccessorRowSet(Row master)
  {
    ViewRowSetImpl rs = (ViewRowSetImpl) mDestination.createRowSet(null);
    rs.addMaster(master, this);
    return rs;
  }

  /** Removes the link from its module; the destination's row sets no longer follow the source. */
  public void remove()
  {
    mSource.getApplicationModuleImpl().removeViewLink(this);
  }
}
