package oracle.jbo.domain;

/**
 * A large-object domain. On the client it is a proxy of the server lob, addressed by a remote id,
 * and owned by a row or by an enclosing lob.
 */
public interface LobInterface extends MutableDomainInterface, DomainOwnerInterface
{
  /**
   * The id of the server lob this value stands for; null or empty when it was never referenced
   * outside a method call.
   */
  String getRemoteIdString();

  /**
   * The row or lob that owns this lob.
   */
  DomainOwnerInterface getOwner();

  /**
   * Takes over the content of the server copy, keeping this instance.
   */
  void syncClientLob(LobInterface lob);
}
