/*
 * Client-side proxy for the application module manager, whose one operation, exitServer, takes no
 * arguments and returns nothing. Remotely it sends a two-way request and reads nothing from the
 * reply. Locally it calls the servant through the operations interface. A remarshal request from
 * the ORB or a null ServantObject makes the method call itself again.
 */
package oracle.jbo.common.remote.corba;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

import org.omg.CORBA.UNKNOWN;

/**
 * Client stub for the RemoteApplicationModuleMgr interface.
 */
public class _RemoteApplicationModuleMgrStub extends ObjectImpl implements RemoteApplicationModuleMgr,
                                                                           RemoteApplicationModuleMgrOperations {

    public String[] _ids() {
        return __ids;
    }

    /**
     * Repository id reported through _ids for the ORB's type checks.
     */
    private static String[] __ids =  { "IDL:oracle.jbo.common.remote.corba.RemoteApplicationModuleMgr:1.0"};

    public void exitServer() {

        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _istream = null;
            try {
                org.omg.CORBA.portable.OutputStream _ostream = _request("exitServer", true);
                // The reply carries no result; the stream is kept only so finally can release it.
                _istream = this._invoke(_ostream);
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _ex.getInputStream();
                String _id = _ex.getId();
                // exitServer declares no user exceptions, so any id that comes back is reported as
                // a CORBA UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception: " +
                                  _id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                exitServer();
            } finally {
                this._releaseReply(_istream);
            }
        } else {

            org.omg.CORBA.portable.ServantObject _so =
                this._servant_preinvoke("exitServer", _opsClass);
            if (_so == null) {
                // The explicit return keeps the retried call from falling through to the cast on
                // the null ServantObject.
                exitServer();
                return;
            }
            oracle.jbo.common.remote.corba.RemoteApplicationModuleMgrOperations _self =
                (oracle.jbo.common.remote.corba.RemoteApplicationModuleMgrOperations)_so.servant;
            try {
                _self.exitServer();
            } finally {
                this._servant_postinvoke(_so);
            }

        }
    }



    // Loads the operations class used for local servant dispatch
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }

    /**
     * Computed once at class initialization. operationsClass is still null at this point, so the
     * interface is loaded by name and cached in both fields.
     */
    public static final Class _opsClass = _RemoteApplicationModuleMgrStub.operationsClass ==
                                          null ?
                                          (_RemoteApplicationModuleMgrStub.operationsClass =
                                           loadClass("oracle.jbo.common.remote.corba.RemoteApplicationModuleMgrOperations")) :
                                          _RemoteApplicationModuleMgrStub.operationsClass;
    static Class operationsClass;

}
