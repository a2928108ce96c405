package oracle.jbo.client.remote.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.DMLException;
import oracle.jbo.JboContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.Transaction;
import oracle.jbo.TransactionStateEvent;
import oracle.jbo.TransactionStateListener;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.client.remote.ApplicationModuleImpl;

import org.junit.Test;

/**
 * The remote client reached through the EJB home of the
 * EjbIas deploy platform, talking to the stand-in server end over H2.
 */
public class RemoteClientTest
{
  /** A root module from new InitialContext(env).lookup(...).create(), connected to its own database. */
  public static ApplicationModule create(String db) throws Exception
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, JboContext.JBO_CONTEXT_FACTORY);
    env.put("DeployPlatform", "EjbIas");
    env.put("HostName", "localhost");
    env.put("ConnectionPort", "23791");
    env.put("ApplicationPath", "deptmodule");
    ApplicationModuleHome home =
      (ApplicationModuleHome) new InitialContext(env).lookup("test.deptmodule.DeptApplication");
    ApplicationModule am = home.create();
    // Each caller passes its own database name so tests do not share rows. DB_CLOSE_DELAY=-1 keeps
    // the in-memory database alive between connections, and INIT loads dept.sql on connect.
    am.getTransaction().connect("jdbc:h2:mem:" + db
                                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:test/deptmodule/dept.sql'");
    return am;
  }

  /** The values of an attribute over the rows of a fresh query. */
  private static List column(ViewObject vo, String attr)
  {
    vo.executeQuery();
    List values = new ArrayList();
    while (vo.hasNext())
    {
      values.add(vo.next().getAttribute(attr));
    }
    return values;
  }

  /** The proxy module talks to the bean through an EJB request handler. */
  @Test
  public void clientModuleIsBoundToTheBean() throws Exception
  {
    ApplicationModule am = create("j8");
    // create returns the client proxy, not the server's module.
    assertTrue(am instanceof ApplicationModuleImpl);
    ApplicationModuleImpl proxy = (ApplicationModuleImpl) am;
    assertTrue(proxy.getRemoteAppModuleRequestHandler() instanceof EJBApplicationModuleImpl);
    assertFalse(proxy.isLocal());
    assertEquals("test.deptmodule.DeptApplication", am.getDefFullName());
    assertTrue(am.getTransaction().isConnected());

    // remove ends the bean, so later calls through the proxy raise JboException.
    am.remove();
    try
    {
      am.getTransaction().isConnected();
      fail();
    }
    catch (JboException e)
    {
      // the bean is gone
    }
  }

  /** A query with a where clause parameter, stepped through; a nested module. */
  @Test
  public void queryIsSteppedThrough() throws Exception
  {
    ApplicationModule am = create("j5");
    ViewObject dept = am.findViewObject("DeptView");
    // DEPTNO > 15 leaves 20, 30 and 40.
    dept.setWhereClause("DEPTNO > ?");
    dept.setWhereClauseParam(0, Integer.valueOf(15));
    dept.executeQuery();
    assertEquals(3, dept.getRowCount());
    // first() makes 20 the current row, so the loop below reads only 30 and 40.
    Row row = dept.first();
    assertEquals("RESEARCH", row.getAttribute("Dname"));
    assertEquals(Integer.valueOf(20), row.getAttribute(0));
    List locs = new ArrayList();
    while (dept.hasNext())
    {
      // Index 2 is Loc.
      locs.add(dept.next().getAttribute(2));
    }
    assertEquals("[CHICAGO, BOSTON]", locs.toString());

    // The nested module queries the same table without the parent's where clause.
    ApplicationModule nested = am.createApplicationModule("Nested", "test.deptmodule.DeptApplication");
    ViewObject nestedDept = nested.findViewObject("DeptView");
    assertEquals("[10, 20, 30, 40]", column(nestedDept, "Deptno").toString());
  }

  /** Changes are committed or rolled back; a server error reaches the caller. */
  @Test
  public void changesAreCommittedAndRolledBack() throws Exception
  {
    ApplicationModule am = create("j6");
    Transaction txn = am.getTransaction();
    ViewObject dept = am.findViewObject("DeptView");
    dept.executeQuery();
    // Changes Loc of department 10.
    dept.first().setAttribute("Loc", "DENVER");
    txn.commit();
    Row row = dept.createRow();
    row.setAttribute("Deptno", Integer.valueOf(50));
    row.setAttribute("Dname", "MARKETING");
    dept.insertRow(row);
    assertSame(row, dept.getCurrentRow());
    txn.commit();
    dept.executeQuery();
    dept.first();
    // first and then next land on 20, which is removed.
    dept.next().remove();
    txn.commit();
    assertEquals("[10, 30, 40, 50]", column(dept, "Deptno").toString());
    // 50 was inserted with no Loc.
    assertEquals("[DENVER, CHICAGO, BOSTON, null]", column(dept, "Loc").toString());

    dept.first().setAttribute("Dname", "TEMP");
    // The rollback brings back the Dname of 10 as last committed.
    txn.rollback();
    assertEquals("ACCOUNTING", dept.first().getAttribute("Dname"));

    // An unknown column makes the server's query fail. The message carries the where clause.
    dept.setWhereClause("NOSUCHCOLUMN = 1");
    try
    {
      dept.executeQuery();
      fail();
    }
    catch (JboException e)
    {
      assertEquals("27120", e.getErrorCode());
      assertTrue(e.getMessage(), e.getMessage().contains("NOSUCHCOLUMN = 1"));
    }
  }

  /** The bundled exception mode is asked again after a commit that transaction listeners hear of. */
  @Test
  public void bundledExceptionModeOutlivesACommit() throws Exception
  {
    Transaction txn = create("bundled").getTransaction();
    // Registered only so the commit is reported to a listener. Its methods do nothing.
    txn.addTransactionStateListener(new TransactionStateListener()
    {
      public void doneCommit(TransactionStateEvent event)
      {
      }

      public void doneRollback(TransactionStateEvent event)
      {
      }
    });
    txn.setBundledExceptionMode(true);
    txn.commit();
    // The mode set before the commit is still reported after it.
    assertTrue(txn.isBundledExceptionMode());
  }

  /** A root module from the remote configuration is the client proxy. */
  @Test
  public void remoteConfigurationGivesTheClientProxy()
  {
    ApplicationModule am =
      Configuration.createRootApplicationModule("test.deptmodule.DeptApplication",
                                                "DeptApplicationRemote");
    assertTrue(am instanceof ApplicationModuleImpl);
    ViewObject dept = am.findViewObject("DeptView");
    dept.executeQuery();
    assertEquals(Integer.valueOf(10), dept.first().getAttribute("Deptno"));
    // true removes the module rather than keeping it for reuse.
    Configuration.releaseRootApplicationModule(am, true);
  }

  /** A row event replaces the client's range: rows of the earlier query do not linger. */
  @Test
  public void rowEventRefreshesTheRange() throws Exception
  {
    ViewObject dept = create("rangeRefresh").findViewObject("DeptView");
    dept.executeQuery();
    // All four rows come first, so a stale range would still show them after the narrower query.
    assertEquals(4, dept.getRowCountInRange());
    dept.setWhereClause("LOC = ?");
    dept.setWhereClauseParam(0, "DALLAS");
    dept.executeQuery();
    Row[] rows = dept.getAllRowsInRange();
    assertEquals(1, rows.length);
    assertEquals("RESEARCH", rows[0].getAttribute("Dname"));
    assertEquals(1, dept.getRowCountInRange());
  }

  /** An exception entry is raised only after the rest of the reply (here the failed-commit event) is applied. */
  @Test
  public void exceptionIsRaisedAfterTheReplyIsApplied() throws Exception
  {
    ApplicationModule am = create("failedCommit");
    final List events = new ArrayList();
    am.getTransaction().addTransactionStateListener(new TransactionStateListener()
    {
      public void doneCommit(TransactionStateEvent event)
      {
        events.add("commit failed=" + event.isFailed());
      }

      public void doneRollback(TransactionStateEvent event)
      {
        events.add("rollback");
      }
    });
    ViewObject dept = am.findViewObject("DeptView");
    Row row = dept.createRow();
    // Department 10 exists already, so the commit fails on the insert.
    row.setAttribute("Deptno", Integer.valueOf(10));
    dept.insertRow(row);
    try
    {
      am.getTransaction().commit();
      fail();
    }
    catch (DMLException e)
    {
      // The listener had already heard of the failed commit when the exception arrived.
      assertEquals("[commit failed=true]", events.toString());
    }
  }
}
