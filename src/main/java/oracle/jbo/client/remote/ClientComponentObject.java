package oracle.jbo.client.remote;

/**
 * A client proxy registered in the running object table of its root application module (keyed
 * by remote id). syncMarshaller lists every such object, parents first, so the server can rebuild
 * its table after activation.
 */
public interface ClientComponentObject
{
  /**
   * Running-object-table type of a view link; the types of the other components are the
   * oracle.jbo.common.ROTEntry constants.
   */
  byte VIEW_LINK_TYPE = 5;

  /**
   * Running-object-table type of a view definition of a row subclass.
   */
  byte VIEW_DEF_TYPE = 6;

  /**
   * The object this one belongs to (module, view object, row set), or null for the root.
   */
  Object getParent();

  /**
   * The key of this object in its root module's running object table.
   */
  int getRemoteId();

  /**
   * The type the running-object-table entry carries (oracle.jbo.common.ROTEntry constants).
   */
  byte getROTEntryType();

  String getFullName();
}
