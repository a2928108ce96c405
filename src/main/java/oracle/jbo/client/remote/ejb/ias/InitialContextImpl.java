/*
 * Naming context that builds every home as an AmHomeImpl, so its lookups go through AmHomeImpl's
 * separate, dedicated-connection context.
 */
package oracle.jbo.client.remote.ejb.ias;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.jbo.common.JboHome;
import oracle.jbo.common.JboInitialContext;

public class InitialContextImpl extends JboInitialContext {
    public InitialContextImpl(Hashtable env) {
        super(env);
    }

    protected JboHome createJboHome(String jndiName) throws NamingException {
        return new AmHomeImpl(this, jndiName);
    }
}
