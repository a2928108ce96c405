package oracle.jbo.common.remote;

import java.io.Serializable;

/**
 * The client session's data, sent by value when a remote application module home creates a
 * module for the client.
 */
public class SessionInfo implements Serializable
{
  /**
   * Kept fixed so that both ends agree on the class when the session data is serialized.
   */
  static final long serialVersionUID = 1L;
}
