package oracle.jbo.common.ampool;

import java.util.Properties;

/**
 * The session cookie factory pools use unless jbo.ampool.sessioncookiefactoryclass names
 * another: it makes SessionCookieImpl cookies.
 */
public class DefaultSessionCookieFactory implements SessionCookieFactory
{
  public SessionCookie createSessionCookie(String applicationId, String sessionId,
                                           ApplicationPool pool, Properties props)
  {
    // Each call makes a new cookie. Registering it and refusing duplicates is the pool's job.
    return new SessionCookieImpl(applicationId, sessionId, pool, props);
  }
}
