/*
 * Stand-in for the application module home's CORBA servant, which is not in the tree: a POA
 * servant for one module definition that answers the create request of
 * _RemoteApplicationModuleHomeStub by making a stand-in server end
 * (oracle.jbo.server.remote.ServerEnd) for its definition and activating an AppModuleServant over
 * it on its POA.
 */
package oracle.jbo.server.corba;

import oracle.jbo.common.remote.SessionInfo;
import oracle.jbo.common.remote.corba.RemoteApplicationModule;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleHelper;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleHome;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleHomeHelper;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleHomeOperations;
import oracle.jbo.common.remote.corba.RemoteApplicationModulePOA;
import oracle.jbo.common.remote.corba.RemoteJboException;
import oracle.jbo.server.remote.ServerEnd;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * The home of the root modules of one definition.
 */
public class AppModuleHomeServant extends Servant
  implements RemoteApplicationModuleHomeOperations, InvokeHandler
{
  private final String mDefName;
  private final POA mPoa;

  private AppModuleHomeServant(String defName, POA poa)
  {
    mDefName = defName;
    mPoa = poa;
  }

  /**
   * Activates a home for the definition on the POA (which must allow implicit activation, as the
   * root POA does) and returns the home's object reference.
   */
  public static RemoteApplicationModuleHome activate(String defName, POA poa)
    throws RemoteJboException
  {
    try
    {
      return RemoteApplicationModuleHomeHelper.narrow(
        poa.servant_to_reference(new AppModuleHomeServant(defName, poa)));
    }
    catch (UserException e)
    {
      throw new RemoteJboException(e);
    }
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return new String[] { RemoteApplicationModuleHomeHelper.id() };
  }

  /**
   * Creates a root module of the definition and returns the reference of its tie; a failure,
   * such as a missing definition, comes back as a RemoteJboException.
   */
  public RemoteApplicationModule create(SessionInfo sessionData) throws RemoteJboException
  {
    ServerEnd end;
    try
    {
      end = new ServerEnd(mDefName);
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
    return AppModuleServant.activate(end, mPoa);
  }

  /**
   * Reads the session data as the stub writes it (a valuetype) and writes the module's reference
   * back, or a RemoteJboException in the form the stub reads.
   */
  public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
  {
    if (!method.equals("create"))
    {
      throw new BAD_OPERATION(method, 0, CompletionStatus.COMPLETED_NO);
    }
    try
    {
      SessionInfo sessionData =
        (SessionInfo)((org.omg.CORBA_2_3.portable.InputStream)in).read_value(SessionInfo.class);
      RemoteApplicationModule module = create(sessionData);
      OutputStream out = handler.createReply();
      RemoteApplicationModuleHelper.write(out, module);
      return out;
    }
    catch (RemoteJboException ex)
    {
      return RemoteApplicationModulePOA.writeRemoteJboException(handler, ex);
    }
  }
}
