package oracle.jbo;

/**
 * The home of an application module definition, as a JboContext lookup of the definition's
 * name returns it: create() makes a new root application module.
 */
public interface ApplicationModuleHome
{
  /**
   * The class comment says this makes a root module, so isRoot() on the result is true.
   */
  ApplicationModule create();
}
