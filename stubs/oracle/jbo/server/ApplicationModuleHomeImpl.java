/*
 * Stand-in for the application-module server's local module home, which is not in the tree:
 * create() makes a root module of the stand-in runtime for the definition name looked up.
 */
package oracle.jbo.server;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboContext;
import oracle.jbo.common.JboHome;

/**
 * The home of an application module definition on the LOCAL deploy platform.
 */
public class ApplicationModuleHomeImpl extends JboHome
{
  ApplicationModuleHomeImpl(JboContext ctx, String jndiName)
  {
    super(ctx, jndiName);
  }

  /**
   * A new root module of the looked-up definition ("$DefaultAppModule": an empty one);
   * NoDefException when there is no such definition.
   */
  public ApplicationModule create()
  {
    return ApplicationModuleImpl.createRootApplicationModule(getJndiName());
  }
}
