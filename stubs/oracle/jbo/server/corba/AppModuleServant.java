/*
 * Stand-in for the application module's CORBA servant, which is not in the tree: it implements
 * the remote application module operations by handing on to the stand-in server end
 * (oracle.jbo.server.remote.ServerEnd), the same one the EJB bean stand-in uses. Each servant is
 * reached through a RemoteApplicationModulePOATie activated on a POA; nested modules get their
 * own tie on the same POA.
 */
package oracle.jbo.server.corba;

import java.io.IOException;
import java.io.Serializable;

import oracle.jbo.common.remote.corba.RemoteApplicationModule;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleHelper;
import oracle.jbo.common.remote.corba.RemoteApplicationModuleOperations;
import oracle.jbo.common.remote.corba.RemoteApplicationModulePOATie;
import oracle.jbo.common.remote.corba.RemoteJboException;
import oracle.jbo.server.remote.ServerEnd;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.POA;

/**
 * The servant of one application module (a root or a nested one).
 */
public class AppModuleServant implements RemoteApplicationModuleOperations
{
  private final ServerEnd mServerEnd;
  private final POA mPoa;
  private RemoteApplicationModulePOATie mTie;

  private AppModuleServant(ServerEnd serverEnd, POA poa)
  {
    mServerEnd = serverEnd;
    mPoa = poa;
  }

  /**
   * Activates a tie over a servant of the server end on the POA (which must allow implicit
   * activation, as the root POA does) and returns the module's object reference.
   */
  public static RemoteApplicationModule activate(ServerEnd serverEnd, POA poa)
    throws RemoteJboException
  {
    AppModuleServant servant = new AppModuleServant(serverEnd, poa);
    servant.mTie = new RemoteApplicationModulePOATie(servant, poa);
    try
    {
      return RemoteApplicationModuleHelper.narrow(poa.servant_to_reference(servant.mTie));
    }
    catch (UserException e)
    {
      throw new RemoteJboException(e);
    }
  }

  public ResponseValues riFindLocalApplicationModule(String name) throws RemoteJboException
  {
    try
    {
      return mServerEnd.riFindLocalApplicationModule(name);
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
  }

  public ResponseValues riGetApplicationModuleInfo() throws RemoteJboException
  {
    try
    {
      return mServerEnd.riGetApplicationModuleInfo();
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
  }

  /** Creates a nested module and returns the reference of its own tie. */
  public RemoteApplicationModule riCreateApplicationModule(String name, String defName)
    throws RemoteJboException
  {
    ServerEnd end;
    try
    {
      end = mServerEnd.riCreateApplicationModule(name, defName);
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
    return activate(end, mPoa);
  }

  /** The reference of a new tie over the nested module of that name; null when there is none. */
  public RemoteApplicationModule riFindApplicationModule(String name) throws RemoteJboException
  {
    ServerEnd end;
    try
    {
      end = mServerEnd.riFindApplicationModule(name);
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
    return end == null ? null : activate(end, mPoa);
  }

  /**
   * Runs the message on the server end. The stub calls a servant of its own ORB directly, so, as
   * a remote call would, the message and its reply are copied through serialization. A failure
   * outside the message's requests comes back as a RemoteJboException.
   */
  public ServiceMessage doMessage(ServiceMessage message) throws RemoteJboException
  {
    try
    {
      return (ServiceMessage) copy(mServerEnd.doMessage((ServiceMessage) copy(message)));
    }
    catch (RuntimeException e)
    {
      throw new RemoteJboException(e);
    }
  }

  /** Removes the module and deactivates its tie; later calls fail with OBJECT_NOT_EXIST. */
  public void riRemove()
  {
    mServerEnd.riRemove();
    try
    {
      mPoa.deactivate_object(mPoa.servant_to_id(mTie));
    }
    catch (UserException e)
    {
      throw new INTERNAL(e.toString());
    }
  }

  /** The object as the other side of a remote call receives it. */
  private static Object copy(Serializable obj) throws RemoteJboException
  {
    try
    {
      return ServerEnd.copyThroughSerialization(obj);
    }
    catch (IOException | ClassNotFoundException e)
    {
      throw new RemoteJboException(e);
    }
  }
}
