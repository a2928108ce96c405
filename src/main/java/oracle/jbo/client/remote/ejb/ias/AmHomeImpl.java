/*
 * Looks up application module bean homes through JNDI. The constructor adds a vendor entry to the
 * parent context's environment, and each home request does a fresh lookup in its own
 * InitialContext. That context's environment is a copy of the parent's with an initial context
 * factory, an ormi provider URL built from host, optional port and application path, and a
 * dedicated-connection flag added. Naming errors pass through, and other failures are wrapped in a
 * NamingException with the root cause set.
 */
package oracle.jbo.client.remote.ejb.ias;

import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jbo.JboContext;
import oracle.jbo.client.remote.ejb.AbstractApplicationModuleHomeImpl;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboEnvUtil;

public class AmHomeImpl  extends AbstractApplicationModuleHomeImpl {

    private String PROP_RMI_DEDICATED_CONNECTION;

    public AmHomeImpl(JboContext ctx, String jndiName) throws NamingException {
        super(ctx, jndiName);
        // Goes into the shared parent environment, so anything else using that context sees this
        // entry too.
        getParentContext().addToEnvironment("jbo.server.ejb.vendor", new Integer(1));
    }
    
    protected EJBHome getRemoteApplicationModuleHome() throws NamingException{
        return remoteLookup();
    }
    
    private EJBHome remoteLookup() throws NamingException {
        long amFetchTime = 0;
        long remoteLookupTime = 0;
        Object beanHome = null;
        try {
            Hashtable thisParentContextEnvironment = getEnvironment();
            // Create local context for lookup to avoid impacting bindings in global context
            Hashtable localContextEnvironment = (Hashtable)thisParentContextEnvironment.clone();
            String serverHost = JboEnvUtil.getHostName(thisParentContextEnvironment);
            int serverPort = JboEnvUtil.getConnectionPort(thisParentContextEnvironment);
            String appName = JboEnvUtil.getApplicationPath(thisParentContextEnvironment);

            String namingServiceURL = "ormi://" + serverHost + (serverPort != -1 ? ":" + serverPort : "");

            localContextEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.evermind.server.rmi.RMIInitialContextFactory");
            if (appName != null) {
                namingServiceURL += "/" + appName;
            }
            localContextEnvironment.put(Context.PROVIDER_URL, namingServiceURL);          
            localContextEnvironment.put("dedicated.connection", "true");
                       
            if (Diagnostic.isOn()) {
            }
            // Get context in different environment in order to set dedicated connection
            beanHome = new InitialContext(localContextEnvironment).lookup(getBeanJndiName());
            if (Diagnostic.isOn()) {
            }
        } catch (NamingException ne) {
            throw ne;
        } catch(Exception e){
            NamingException ne = new NamingException();
            ne.setRootCause(e);
            throw ne;
        }
        // Fails with ClassCastException if the bound object is not an EJBHome.
        return (EJBHome)beanHome;
    }
}
