/*
 * Holds an accessor name fixed at construction and a next-level traversal definition that stays
 * null until it is set.
 */
package oracle.jbo.common;

/**
 * An accessor to follow, by name.
 */
public class AccTravInvokeImpl implements AccTravInvoke
{
  static final long serialVersionUID = 1L;

  private String mAccName;
  private AccTravDef mAccTravDef;

  public AccTravInvokeImpl(String accName)
  {
    mAccName = accName;
  }

  public String getAccName()
  {
    return mAccName;
  }

  public AccTravDef getAccTravDef()
  {
    return mAccTravDef;
  }

  public void setAccTravDef(AccTravDef def)
  {
    mAccTravDef = def;
  }
}
