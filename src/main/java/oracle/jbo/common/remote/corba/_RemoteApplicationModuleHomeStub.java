/*
 * Client-side proxy for the application module home whose create takes one of two paths. If the
 * target is remote, create marshals the session data into a CORBA request and reads back a
 * RemoteApplicationModule reference. If the target lives in the same process, create calls the
 * servant directly through the operations interface. Remote user exceptions are mapped back to the
 * two declared exception types by repository id.
 */
package oracle.jbo.common.remote.corba;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

import oracle.jbo.common.remote.SessionInfo;

import org.omg.CORBA.UNKNOWN;

/**
 * Client stub for the RemoteApplicationModuleHome interface.
 */
public class _RemoteApplicationModuleHomeStub extends ObjectImpl implements RemoteApplicationModuleHome,
                                                                            RemoteApplicationModuleHomeOperations {

    public String[] _ids() {
        return __ids;
    }

    /**
     * Repository id reported through _ids for the ORB's type checks; _ids returns this array
     * itself, not a copy.
     */
    private static String[] __ids = {"IDL:oracle.jbo.common.remote.corba.RemoteApplicationModuleHome:1.0"};

    /**
     * Create an  application module instance
     */
    public RemoteApplicationModule create(SessionInfo sSessionData) throws RemoteJboException,
                                                                           ClientAuthenticationException {

        if (!this._is_local()) {
            RemoteApplicationModule _result = null;
            org.omg.CORBA.portable.InputStream _istream = null;
            try {
                org.omg.CORBA.portable.OutputStream _ostream = _request("create", true);
                ((org.omg.CORBA_2_3.portable.OutputStream)_ostream).write_value(sSessionData);
                _istream = this._invoke(_ostream);
                _result = oracle.jbo.common.remote.corba.RemoteApplicationModuleHelper.read(_istream);
            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                org.omg.CORBA.portable.InputStream _ins = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals("IDL:oracle/jbo/common/remote/corba/ClientAuthenticationEx:1.0")) {
                    // The user exception in the reply starts with its repository id string, which
                    // must be consumed before read_value can decode the exception object.
                    _ins.read_string();
                    throw (ClientAuthenticationException)((org.omg.CORBA_2_3.portable.InputStream)_ins).read_value();
                } else if (_id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0")) {
                    _ins.read_string();
                    throw (RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)_ins).read_value();
                } else {
                    // Any other id is not a declared exception of create, so it surfaces as a
                    // CORBA UNKNOWN system exception carrying the id.
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                // RemarshalException means the ORB wants the request sent again, so the method
                // calls itself and returns that result.
                _result = this.create(sSessionData);
            } finally {
                this._releaseReply(_istream);
            }
            return _result;
        } else {

            org.omg.CORBA.portable.ServantObject _so =
                this._servant_preinvoke("create", _opsClass);
            // A null ServantObject means the local servant cannot take this call, so create starts
            // over from the top.
            if (_so == null)
                return create(sSessionData);
            oracle.jbo.common.remote.corba.RemoteApplicationModuleHomeOperations _self =
                (oracle.jbo.common.remote.corba.RemoteApplicationModuleHomeOperations)_so.servant;
            try {
                return _self.create(sSessionData);
            } finally {
                // Postinvoke runs even when the servant throws, pairing every non-null preinvoke.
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
     * operationsClass is declared below with no initializer, so it is still null when this runs.
     * loadClass then resolves the interface by name, and the assignment stores the result in both
     * fields.
     */
    public static final Class _opsClass = _RemoteApplicationModuleHomeStub.operationsClass ==
                                          null ?
                                          (_RemoteApplicationModuleHomeStub.operationsClass =
                                           loadClass("oracle.jbo.common.remote.corba.RemoteApplicationModuleHomeOperations")) :
                                          _RemoteApplicationModuleHomeStub.operationsClass;
    static Class operationsClass;

}
