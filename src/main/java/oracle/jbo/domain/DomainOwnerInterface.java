package oracle.jbo.domain;

/**
 * The owner of domain values (a row, or a lob holding nested lobs): a mutable domain tells its
 * owner before it changes.
 */
public interface DomainOwnerInterface
{
  /**
   * Called by a mutable domain before it modifies its content.
   */
  void domainToBeModified(DomainInterface dmn);
}
