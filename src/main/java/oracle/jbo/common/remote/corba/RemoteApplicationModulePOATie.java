/*
 * Serves the remote application module operations over a CORBA POA by forwarding each call,
 * unchanged, to a separate operations object held in _delegate. The servant skeleton inherited
 * from RemoteApplicationModulePOA therefore need not be the implementation itself. The delegate is
 * set at construction and can be replaced later, and a POA given at construction overrides the one
 * the superclass would pick.
 */
package oracle.jbo.common.remote.corba;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

import org.omg.PortableServer.POA;

public class RemoteApplicationModulePOATie extends RemoteApplicationModulePOA {
    //  ----- (constructor) ----------------------------------------------
    public RemoteApplicationModulePOATie(RemoteApplicationModuleOperations delegate) {
        // No POA is stored here, so _poa stays null and _default_POA falls back to the superclass
        // choice.
        this._delegate = delegate;
    }
    
    //  ----- (constructor) ----------------------------------------------
    public RemoteApplicationModulePOATie(RemoteApplicationModuleOperations delegate,
                                         POA poa) {
        this._delegate = delegate;
        this._poa      = poa;
    }
    
    //  ----- _delegate --------------------------------------------------
    public RemoteApplicationModuleOperations _delegate() {
        return this._delegate;
    }
    
    //  ----- _delegate --------------------------------------------------
    public void _delegate(RemoteApplicationModuleOperations delegate) {
        // Every later forwarded call goes to the new object, since each method reads _delegate at
        // the moment it runs.
        this._delegate = delegate;
    }
    
    //  ----- _default_POA -----------------------------------------------
    public POA _default_POA() {
        // A POA passed to the two-argument constructor wins; otherwise the superclass supplies its
        // default.
        if (this._poa != null) {
            return this._poa;
        }
        else {
            return super._default_POA();
        }
    }
    
    //  ----- riFindLocalApplicationModule -------------------------------
    public ResponseValues riFindLocalApplicationModule(String serverHostName) throws RemoteJboException {
        // Each operation below passes its arguments to the delegate and hands back its result,
        // with any RemoteJboException going straight through.
        return this._delegate.riFindLocalApplicationModule(serverHostName);
    }
    
    //  ----- riGetApplicationModuleInfo ---------------------------------
    public ResponseValues riGetApplicationModuleInfo() throws RemoteJboException {
        return this._delegate.riGetApplicationModuleInfo();
    }
    
    //  ----- riCreateApplicationModule ----------------------------------
    public RemoteApplicationModule riCreateApplicationModule(String memberId,
                                                             String serviceName) throws RemoteJboException {
        return this._delegate.riCreateApplicationModule(memberId,
                                                        serviceName);
    }
    
    //  ----- riFindApplicationModule ------------------------------------
    public RemoteApplicationModule riFindApplicationModule(String memberId) throws RemoteJboException {
        return this._delegate.riFindApplicationModule(memberId);
    }
    
    //  ----- doMessage --------------------------------------------------
    public ServiceMessage doMessage(ServiceMessage msg) throws RemoteJboException {
        return this._delegate.doMessage(msg);
    }
    
    //  ----- riRemove ---------------------------------------------------
    public void riRemove() {
        this._delegate.riRemove();
    }
    
    //  ----- (property: _delegate) --------------------------------------
    private RemoteApplicationModuleOperations _delegate;
    
    //  ----- (property: _poa) -------------------------------------------
    private POA _poa;
}
