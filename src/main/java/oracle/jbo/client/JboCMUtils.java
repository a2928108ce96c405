package oracle.jbo.client;

import oracle.jdeveloper.cm.ConnectionDescriptor;

/**
 * Helpers that read the settings of a stored connection and the parts of a server URL
 * ("scheme://host:port/path", the scheme and path being optional).
 */
class JboCMUtils
{
  private JboCMUtils()
  {
  }

  /**
   * Returns the JDBC URL of a database connection.
   */
  static String getJdbcUrl(ConnectionDescriptor cd)
  {
    return cd.getURL();
  }

  /**
   * Returns the host part of a server URL.
   */
  static String getHostNameFromUrl(String url)
  {
    String hostPort = getHostPort(url);
    int i = hostPort.indexOf(':');
    return i < 0 ? hostPort : hostPort.substring(0, i);
  }

  /**
   * Returns the port of a server URL, or -1 when it names none.
   */
  static int getPortFromUrl(String url)
  {
    String hostPort = getHostPort(url);
    int i = hostPort.indexOf(':');
    // Throws NumberFormatException when the text after the colon is not a number, as for "host:".
    return i < 0 ? -1 : Integer.parseInt(hostPort.substring(i + 1));
  }

  private static String getHostPort(String url)
  {
    int start = url.indexOf("://");
    // No scheme means the host starts at index 0; otherwise it starts just past the three
    // characters of "://".
    start = start < 0 ? 0 : start + 3;
    int end = url.indexOf('/', start);
    return end < 0 ? url.substring(start) : url.substring(start, end);
  }
}
