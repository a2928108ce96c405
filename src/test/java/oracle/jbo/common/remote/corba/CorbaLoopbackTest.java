package oracle.jbo.common.remote.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Properties;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * J9: a stub got from the object reference of a tie activated in an ORB listening on loopback
 * reaches the servant over IIOP; service messages and errors travel by value.
 */
public class CorbaLoopbackTest
{
  /** Echoes the object params of each request back as a values response; op -1 fails. */
  static class EchoServant implements RemoteApplicationModuleOperations
  {
    public ResponseValues riFindLocalApplicationModule(String name)
    {
      return null;
    }

    public ResponseValues riGetApplicationModuleInfo()
    {
      return new SvcMsgResponseValues(4339, "info")
        .setObjectValues(new Object[] { null, "DeptApplication", "test.deptmodule.DeptApplication" });
    }

    public RemoteApplicationModule riCreateApplicationModule(String name, String defName)
    {
      return null;
    }

    public RemoteApplicationModule riFindApplicationModule(String name)
    {
      return null;
    }

    public ServiceMessage doMessage(ServiceMessage message) throws RemoteJboException
    {
      JboServiceMessage request = (JboServiceMessage)message;
      request.unmarshal(null);
      JboServiceMessage reply = new JboServiceMessage();
      for (Object entry : request.getRequests())
      {
        SvcMsgRequestParams params = (SvcMsgRequestParams)entry;
        if (params.getOperation() == -1)
        {
          throw new RemoteJboException(new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25009, new Object[] { "x" }));
        }
        reply.addResponse(new SvcMsgResponseValues(params.getOperation(), "echo").setObjectValues(params.getObjectParams()));
      }
      return reply;
    }

    public void riRemove()
    {
    }
  }

  private static ORB sServerOrb;
  private static ORB sClientOrb;
  private static RemoteApplicationModule sStub;

  private static ORB newOrb()
  {
    // The ORB's management layer otherwise rejects generic methods of the JDK's classes.
    System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
    Properties props = new Properties();
    props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
    props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
    props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
    props.put("com.sun.corba.ee.ORBRegisterMBeans", "false");
    return ORB.init(new String[0], props);
  }

  @BeforeClass
  public static void startOrbs() throws Exception
  {
    sServerOrb = newOrb();
    POA root = POAHelper.narrow(sServerOrb.resolve_initial_references("RootPOA"));
    root.the_POAManager().activate();
    RemoteApplicationModulePOATie tie = new RemoteApplicationModulePOATie(new EchoServant(), root);
    org.omg.CORBA.Object ref = root.id_to_reference(root.activate_object(tie));
    String ior = sServerOrb.object_to_string(ref);
    // A second ORB plays the client, so calls go through IIOP rather than to the colocated servant.
    sClientOrb = newOrb();
    sStub = RemoteApplicationModuleHelper.narrow(sClientOrb.string_to_object(ior));
  }

  @AfterClass
  public static void stopOrbs()
  {
    sClientOrb.destroy();
    sServerOrb.shutdown(true);
    sServerOrb.destroy();
  }

  @Test
  public void infoAndMessageTravelOverLoopback() throws Exception
  {
    assertTrue(sStub instanceof _RemoteApplicationModuleStub);
    assertFalse(((_RemoteApplicationModuleStub)sStub)._is_local());

    ResponseValues info = sStub.riGetApplicationModuleInfo();
    assertEquals("DeptApplication", info.getObjectValues()[1]);

    JboServiceMessage message = new JboServiceMessage();
    message.addRequest(new SvcMsgRequestParams(135, Integer.MAX_VALUE, null).setObjectParam("DeptView"));
    JboServiceMessage reply = (JboServiceMessage)sStub.doMessage(message);
    reply.unmarshal(null);
    ResponseValues values = (ResponseValues)reply.getResponses().get(0);
    assertEquals(135, values.getOperation());
    assertEquals("DeptView", values.getObjectValues()[0]);
  }

  @Test
  public void serverErrorComesBackAsRemoteJboException() throws Exception
  {
    JboServiceMessage message = new JboServiceMessage();
    message.addRequest(new SvcMsgRequestParams(-1, Integer.MAX_VALUE, null));
    try
    {
      sStub.doMessage(message);
      fail("expected RemoteJboException");
    }
    catch (RemoteJboException ex)
    {
      assertEquals(CSMessageBundle.JBO_25009, ((JboException)ex.getCause()).getErrorCode());
    }
  }
}
