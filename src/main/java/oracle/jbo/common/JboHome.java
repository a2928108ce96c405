package oracle.jbo.common;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboContext;

/**
 * Base of the homes a JboInitialContext hands out: it keeps the context that looked it up and
 * the name looked up.
 */
public abstract class JboHome implements ApplicationModuleHome
{
  private final JboContext mParentContext;
  private final String mJndiName;

  protected JboHome(JboContext ctx, String jndiName)
  {
    mParentContext = ctx;
    mJndiName = jndiName;
  }

  public JboContext getParentContext()
  {
    return mParentContext;
  }

  /**
   * The application module definition name that was looked up.
   */
  public String getJndiName()
  {
    return mJndiName;
  }

  /**
   * The environment of the context that looked this home up.
   */
  public Hashtable getEnvironment() throws NamingException
  {
    // Not kept here but read from the parent context on each call, so it follows that context's
    // environment.
    return mParentContext.getEnvironment();
  }
}
