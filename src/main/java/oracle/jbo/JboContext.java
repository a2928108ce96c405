package oracle.jbo;

import javax.naming.Context;

/**
 * The framework's naming context: looking up an application module definition name returns
 * its home.
 */
public interface JboContext extends Context
{
  /** The javax.naming initial context factory of the framework. */
  String JBO_CONTEXT_FACTORY = "oracle.jbo.common.JboInitialContextFactory";
}
