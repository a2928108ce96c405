package oracle.jbo.common;

/**
 * The groups InstrumentedEvent sorts timed events into.
 */
public final class EventGroup
{
  /** Loading a definition (meta object) from XML. */
  public static final EventGroup METAOBJECT_LOAD = new EventGroup("MetaObjectLoad");

  /** A call from the remote client to the application module server. */
  public static final EventGroup REMOTE_METHOD_CALL = new EventGroup("RemoteMethodCall");

  private final String mName;

  /**
   * Private, so the groups are only the constants above and may be compared by identity.
   */
  private EventGroup(String name)
  {
    mName = name;
  }

  /**
   * The name shows in brackets at the head of each timing line.
   */
  public String toString()
  {
    return mName;
  }
}
