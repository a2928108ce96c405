/*
 * Stand-in for the module server's CORBA manager servant, which is not in the tree: a POA servant
 * that answers the exitServer request of _RemoteApplicationModuleMgrStub by shutting its ORB down.
 */
package oracle.jbo.server.corba;

import oracle.jbo.common.remote.corba.RemoteApplicationModuleMgrOperations;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * The manager of the ORB it is activated in.
 */
public class AppModuleMgrServant extends Servant
  implements RemoteApplicationModuleMgrOperations, InvokeHandler
{
  /** The repository id the manager stub names. */
  private static final String MGR_ID = "IDL:oracle.jbo.common.remote.corba.RemoteApplicationModuleMgr:1.0";

  /**
   * Activates a manager of the POA's ORB on the POA (which must allow implicit activation, as the
   * root POA does) and returns its object reference.
   */
  public static org.omg.CORBA.Object activate(POA poa) throws UserException
  {
    return poa.servant_to_reference(new AppModuleMgrServant());
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return new String[] { MGR_ID };
  }

  /**
   * Shuts the ORB down from a thread of its own, so that this request returns at once: the
   * shutdown waits for the requests in progress, and this one's reply still goes out.
   */
  public void exitServer()
  {
    ORB orb = _orb();
    new Thread(() -> orb.shutdown(true)).start();
  }

  public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
  {
    if (!method.equals("exitServer"))
    {
      throw new BAD_OPERATION(method, 0, CompletionStatus.COMPLETED_NO);
    }
    exitServer();
    return handler.createReply();
  }
}
