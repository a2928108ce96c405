/*
 * Stand-in for the application-module server's local naming context, which is not in the tree:
 * the JboInitialContext of the LOCAL deploy platform, whose homes make stand-in runtime modules
 * in this JVM. JboInitialContextFactory reaches it by class name.
 */
package oracle.jbo.server;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.jbo.common.JboHome;
import oracle.jbo.common.JboInitialContext;

/**
 * The naming context of the LOCAL deploy platform.
 */
public class InitialContextImpl extends JboInitialContext
{
  public InitialContextImpl(Hashtable env)
  {
    super(env);
  }

  protected JboHome createJboHome(String jndiName) throws NamingException
  {
    return new ApplicationModuleHomeImpl(this, jndiName);
  }
}
