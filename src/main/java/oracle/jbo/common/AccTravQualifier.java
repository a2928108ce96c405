package oracle.jbo.common;

import java.io.Serializable;

import oracle.jbo.Row;

/**
 * A part of an accessor traversal definition: the rows it matches and the accessors to follow
 * for them.
 */
public interface AccTravQualifier extends Serializable
{
  boolean matches(Row row);

  AccTravInvoke[] getAccTravInvokes();

  /** Returns the definition this qualifier belongs to. */
  AccTravDef getParent();

  /**
   * Set by the definition that holds the qualifier (AccTravDefImpl's constructor).
   */
  void setParent(AccTravDef parent);
}
