package oracle.jbo.domain;

import oracle.jbo.Transaction;

/**
 * A domain value kept in a row attribute.
 */
public interface DomainInterface
{
  /**
   * Binds the value to the row that owns it and to that row's transaction. The hints map carries
   * the attribute index under "0" and, on the client, "3" = "1".
   */
  void setContext(DomainOwnerInterface owner, Transaction trans, Object ctx);
}
