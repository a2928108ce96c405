/*
 * Stand-in for the application module session bean and its container's remote calls, which are
 * not in the tree: one bean serves one root module of the stand-in runtime through its server
 * end (oracle.jbo.server.remote.ServerEnd). As a remote call would, each call passes its
 * arguments and results by value: they are copied through Java serialization.
 */
package oracle.jbo.server.ejb;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import oracle.jbo.common.PiggybackOutput;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.common.remote.ejb.MarshallingException;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteJboException;
import oracle.jbo.server.remote.ServerEnd;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceException;
import oracle.svcmsg.ServiceMessage;

/**
 * The bean of one root application module.
 */
public class AppModuleBean implements RemoteApplicationModule
{
  private final EJBHome mHome;
  private ServerEnd mServerEnd;

  AppModuleBean(EJBHome home, ServerEnd serverEnd)
  {
    mHome = home;
    mServerEnd = serverEnd;
  }

  public ResponseValues riGetApplicationModuleInfo() throws RemoteException
  {
    try
    {
      return (ResponseValues) copy(serverEnd().riGetApplicationModuleInfo());
    }
    catch (MarshallingException e)
    {
      throw new RemoteException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Runs the message on the server end. A failure outside the message's requests comes back as
   * a RemoteJboException whose stream data holds it in a SvcMsgResponseException.
   */
  public ServiceMessage doMessage(ServiceMessage request) throws ServiceException, RemoteException
  {
    ServiceMessage received = (ServiceMessage) copy(request);
    ServiceMessage reply;
    try
    {
      reply = serverEnd().doMessage(received);
    }
    catch (RuntimeException e)
    {
      ArrayList entries = new ArrayList(1);
      entries.add(new SvcMsgResponseException(null, e));
      throw new RemoteJboException(e.getMessage(),
                                   new PiggybackOutput(entries, null, null, null).getPiggybackStream());
    }
    return (ServiceMessage) copy(reply);
  }

  /** Removes the root module; later calls fail with NoSuchObjectException. */
  public void remove() throws RemoteException
  {
    serverEnd().riRemove();
    mServerEnd = null;
  }

  public EJBHome getEJBHome()
  {
    return mHome;
  }

  public boolean isIdentical(EJBObject other)
  {
    return other == this;
  }

  // Not used by the stand-in's callers.
  public Object getPrimaryKey() throws RemoteException { throw new RemoteException("A session bean has no primary key"); }
  /**
   * A container's getHandle returns a serializable handle to the bean object; this stub always
   * throws RemoteException instead.
   */
  public Handle getHandle() throws RemoteException { throw new RemoteException("Bean handles are not supported"); }

  private ServerEnd serverEnd() throws NoSuchObjectException
  {
    if (mServerEnd == null)
    {
      throw new NoSuchObjectException("The application module bean was removed");
    }
    return mServerEnd;
  }

  /** The object as the other side of a remote call receives it. */
  private static Object copy(Serializable obj) throws MarshallingException
  {
    try
    {
      return ServerEnd.copyThroughSerialization(obj);
    }
    catch (IOException | ClassNotFoundException e)
    {
      throw new MarshallingException(e.getMessage(), e);
    }
  }
}
