package oracle.jbo.common;

import java.io.Serializable;

/**
 * One accessor to follow, by name, with the definition to apply to the rows it returns.
 */
public interface AccTravInvoke extends Serializable
{
  /**
   * The name of the accessor attribute followed on each matching row.
   */
  String getAccName();

  /** Returns the definition for the next level, or null. */
  AccTravDef getAccTravDef();

  void setAccTravDef(AccTravDef def);
}
