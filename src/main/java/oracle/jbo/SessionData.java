package oracle.jbo;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The environment and user data to set up a session with; it travels to the server.
 */
public interface SessionData extends Serializable
{
  /**
   * Both tables go to the server, so what they hold has to be serializable.
   */
  Hashtable getEnvironment();

  Hashtable getUserData();
}
