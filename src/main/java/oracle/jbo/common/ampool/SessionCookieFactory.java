package oracle.jbo.common.ampool;

import java.util.Properties;

/**
 * The session cookie factory provides a way to customize what
 * session cookie to use.
 */
public interface SessionCookieFactory {
    
    /**
     * Property keys under which the user principal and request cookies can be passed in the props.
     */
    public final static String PROP_USER_PRINCIPAL_KEY = "jbo.userprincipal";
    public final static String PROP_REQUEST_COOKIES_KEY = "jbo.requestcookies";
    
    /**
     * This method returns the session cookie to use for the given app pool
     */
    public SessionCookie createSessionCookie(String userPrincipal, 
        String requestCookies, ApplicationPool pool, Properties props);
}
