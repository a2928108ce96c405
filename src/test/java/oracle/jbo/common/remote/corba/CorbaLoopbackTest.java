/*
 * Starts a server ORB that serves two module homes and a manager on loopback, then a second ORB
 * that reaches them through stringified references, so each call in the tests goes over IIOP.
 * startOrbs must run first because it fills the static fields both tests share, including the
 * single module stub created from the good home. The tests send batches of service messages
 * through that stub and read the last response, and they check that failures on the server arrive
 * as RemoteJboException. The after-class method runs last because it stops the server ORB that
 * every stub depends on.
 */
package oracle.jbo.common.remote.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.jbo.JboException;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponseRowEvent;
import oracle.jbo.common.remote.SessionInfo;
import oracle.jbo.server.corba.AppModuleHomeServant;
import oracle.jbo.server.corba.AppModuleMgrServant;
import oracle.svcmsg.DataRow;
import oracle.svcmsg.ResponseValues;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A home stub got from the object reference of the stand-in home servant in an ORB listening
 * on loopback creates a module over IIOP, whose stub reaches the server end over H2; service
 * messages and errors travel by value; the manager stub stops the server ORB.
 */
public class CorbaLoopbackTest
{
  /**
   * Serves the three activated objects; its run loop occupies sServerThread until the manager
   * stops it.
   */
  private static ORB sServerOrb;
  private static ORB sClientOrb;
  private static RemoteApplicationModuleHome sHome;
  private static RemoteApplicationModuleHome sBadHome;
  /**
   * Typed stub built by attaching a delegate by hand rather than through a helper's narrow.
   */
  private static _RemoteApplicationModuleMgrStub sMgr;
  private static Thread sServerThread;
  /**
   * Created once in startOrbs and shared by both tests; send() and the nested-module calls all go
   * through it.
   */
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
    // The empty argument array leaves every setting to the properties.
    return ORB.init(new String[0], props);
  }

  @BeforeClass
  public static void startOrbs() throws Exception
  {
    sServerOrb = newOrb();
    // The root POA's manager must be active, or requests to the servants would be held instead of
    // dispatched.
    POA root = POAHelper.narrow(sServerOrb.resolve_initial_references("RootPOA"));
    root.the_POAManager().activate();
    // Each servant is activated in the root POA and turned into a stringified IOR, which is the
    // only thing the client ORB receives.
    String homeIor = sServerOrb.object_to_string(AppModuleHomeServant.activate("test.deptmodule.DeptApplication", root));
    // This home names an application that does not exist; the failure only shows when create is
    // called on it.
    String badHomeIor = sServerOrb.object_to_string(AppModuleHomeServant.activate("test.deptmodule.NoSuchApplication", root));
    String mgrIor = sServerOrb.object_to_string(AppModuleMgrServant.activate(root));
    // run() blocks until the ORB is shut down, so it gets its own thread, which the after-class
    // method joins.
    sServerThread = new Thread(sServerOrb::run);
    sServerThread.start();
    // A second ORB plays the client, so calls go through IIOP rather than to the colocated servant.
    sClientOrb = newOrb();
    sHome = RemoteApplicationModuleHomeHelper.narrow(sClientOrb.string_to_object(homeIor));
    sBadHome = RemoteApplicationModuleHomeHelper.narrow(sClientOrb.string_to_object(badHomeIor));
    sMgr = new _RemoteApplicationModuleMgrStub();
    // The delegate of the plain object reference is set on a new manager stub to give a typed
    // stub.
    sMgr._set_delegate(((ObjectImpl)sClientOrb.string_to_object(mgrIor))._get_delegate());
    // Made over IIOP before any test, so both tests use the same module on the server.
    sStub = sHome.create(new SessionInfo());
  }

  /** The manager's exitServer ends the server ORB: its run() returns. */
  @AfterClass
  public static void exitServerEndsTheServerOrb() throws Exception
  {
    // Must come before destroy: exitServer is a remote call that needs both ORBs running, and it
    // is what makes run() return.
    sMgr.exitServer();
    // Waits up to 30 seconds; if run() has not returned by then, the assertion that follows fails.
    sServerThread.join(30000);
    assertFalse(sServerThread.isAlive());
    sClientOrb.destroy();
    sServerOrb.destroy();
  }

  /** Sends the requests in one message and returns the reply's responses. */
  private static List send(SvcMsgRequestParams[] requests) throws Exception
  {
    JboServiceMessage message = new JboServiceMessage();
    for (int i = 0; i < requests.length; i++)
    {
      message.addRequest(requests[i]);
    }
    // The reply arrives by value, and unmarshal must be called on it before its responses can be
    // read.
    JboServiceMessage reply = (JboServiceMessage)sStub.doMessage(message);
    reply.unmarshal(null);
    return reply.getResponses();
  }

  private static int lastId(List responses)
  {
    // Takes the first int of the last response, so callers put the request whose result they need
    // at the end of the batch.
    return ((ResponseValues)responses.get(responses.size() - 1)).getIntValues()[0];
  }

  @Test
  public void deptViewRunsThroughTheStub() throws Exception
  {
    assertTrue(sHome instanceof _RemoteApplicationModuleHomeStub);
    assertFalse(((_RemoteApplicationModuleHomeStub)sHome)._is_local());
    assertTrue(sStub instanceof _RemoteApplicationModuleStub);
    assertFalse(((_RemoteApplicationModuleStub)sStub)._is_local());
    assertEquals("test.deptmodule.DeptApplication", sStub.riGetApplicationModuleInfo().getObjectValues()[4]);

    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes; INIT
    // runs the sample script when a connection opens.
    String url = "jdbc:h2:mem:j9;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:test/deptmodule/dept.sql'";
    // Requests aimed at the module itself use Integer.MAX_VALUE as their target id.
    int root = Integer.MAX_VALUE;
    // Two requests go in one message, each with an object parameter; the id used next comes from
    // the response to the second.
    int voId = lastId(send(new SvcMsgRequestParams[] {
      new SvcMsgRequestParams(186, root, null).setObjectParam(url),
      new SvcMsgRequestParams(135, root, null).setObjectParam("DeptView") }));
    // The id returned by the previous batch becomes the target here, and this response gives the
    // id that both following requests use.
    int rsId = lastId(send(new SvcMsgRequestParams[] { new SvcMsgRequestParams(80, voId, null) }));
    List responses = send(new SvcMsgRequestParams[] {
      new SvcMsgRequestParams(48, rsId, null), new SvcMsgRequestParams(53, rsId, null) });
    // Only the last response is inspected, and it must be a row event.
    SvcMsgResponseRowEvent event = (SvcMsgResponseRowEvent)responses.get(responses.size() - 1);
    assertEquals(4097, event.getOperation());
    List names = new ArrayList();
    DataRow[] rows = event.getRows();
    for (int i = 0; i < rows.length; i++)
    {
      assertEquals(5, rows[i].getOperation());
      names.add(rows[i].getAttribute(1));
    }
    // Department names must come back in this order, one row for each department in the sample
    // data.
    assertEquals("[ACCOUNTING, RESEARCH, SALES, OPERATIONS]", names.toString());

    // Made on the server through the module stub; element 1 of its info holds the name given here.
    RemoteApplicationModule nested = sStub.riCreateApplicationModule("Nested", "test.deptmodule.DeptApplication");
    assertEquals("Nested", nested.riGetApplicationModuleInfo().getObjectValues()[1]);
  }

  @Test
  public void serverErrorsComeBackAsRemoteJboException() throws Exception
  {
    try
    {
      // The bad home's application definition is not found, so create fails on the server and the
      // error comes back by value.
      sBadHome.create(new SessionInfo());
      fail("expected RemoteJboException");
    }
    catch (RemoteJboException ex)
    {
      // The server's JboException survives the trip as the cause.
      assertTrue(ex.getCause() instanceof JboException);
    }
    try
    {
      // The same failure raised through the module stub instead of the home.
      sStub.riCreateApplicationModule("Bad", "test.deptmodule.NoSuchApplication");
      fail("expected RemoteJboException");
    }
    catch (RemoteJboException ex)
    {
      assertTrue(ex.getCause() instanceof JboException);
    }
  }
}
