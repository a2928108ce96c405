/*
 * Stand-in for the IDE connection store's ConnectionDescriptor: the settings of one named
 * connection, kept as properties (the ENTRY names of a configuration's ConnectionDefinition).
 */
package oracle.jdeveloper.cm;

import java.util.Properties;

public class ConnectionDescriptor extends Properties
{
  public ConnectionDescriptor()
  {
  }

  /** The "user" entry. */
  public String getUsername()
  {
    return getProperty("user");
  }

  /** The "password" entry. */
  public String getPassword()
  {
    return getProperty("password");
  }

  /** Whether the password is handed out with the connection (the "DeployPassword" entry). */
  public boolean isDeployPassword()
  {
    return Boolean.valueOf(getProperty("DeployPassword")).booleanValue();
  }

  /** The "ConnectionType" entry; "" when not set. */
  public String getConnectionType()
  {
    return getProperty("ConnectionType", "");
  }

  /** The connection's URL (the "URL" entry). */
  public String getURL()
  {
    return getProperty("URL");
  }
}
