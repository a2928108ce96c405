/*
 * A qualifier with a fixed array of accessors to follow. Its parent stays null until the owning
 * definition sets it.
 */
package oracle.jbo.common;

import oracle.jbo.Row;

/**
 * A qualifier that matches every row.
 */
public class AccTravQualAllImpl implements AccTravQualifier
{
  static final long serialVersionUID = 1L;

  private AccTravInvoke[] mInvokes;
  private AccTravDef mParent;

  public AccTravQualAllImpl(AccTravInvoke[] invokes)
  {
    mInvokes = invokes;
  }

  public boolean matches(Row row)
  {
    // The row is never examined, so in AccTravDefImpl.findMatch no qualifier after this one is
    // reached.
    return true;
  }

  public AccTravInvoke[] getAccTravInvokes()
  {
    return mInvokes;
  }

  public AccTravDef getParent()
  {
    return mParent;
  }

  public void setParent(AccTravDef parent)
  {
    mParent = parent;
  }
}
