package oracle.jbo.common.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.NoObjException;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.client.remote.ejb.RemoteClientTest;

import org.junit.Test;

/**
 * Work recorded on a working set bound to a remote client module is replayed on the stand-in
 * server in one message per sync, and the results are mapped back onto the working set's nodes.
 */
public class WorkingSetTest
{
  /**
   * The working set of a module nested two deep (Nested.Inner): binding it gives the module above
   * it a working set too, of which it is a child.
   */
  private static WSApplicationModuleImpl innerWorkingSet(String db) throws Exception
  {
    // Each test passes its own name to RemoteClientTest.create, so a commit in one test is not
    // seen by another.
    ApplicationModule inner = RemoteClientTest.create(db)
      .createApplicationModule("Nested", "test.deptmodule.DeptApplication")
      .createApplicationModule("Inner", "test.deptmodule.DeptApplication");
    WSApplicationModuleImpl ws = new WSApplicationModuleImpl(inner);
    assertFalse(ws.isRoot());
    return ws;
  }

  private static String column(ViewObject vo, String attr)
  {
    List values = new ArrayList();
    // reset() makes every call read from the first row; the loop moves the iterator past the last
    // row.
    vo.reset();
    while (vo.hasNext())
    {
      values.add(vo.next().getAttribute(attr));
    }
    return values.toString();
  }

  /** Find, where clause, execute and read; a change posted with the next sync and committed. */
  @Test
  public void workingSetIsReplayedOnTheServer() throws Exception
  {
    WSApplicationModuleImpl ws = new WSApplicationModuleImpl(RemoteClientTest.create("j7"));
    ViewObject dept = ws.findViewObject("DeptView");
    dept.setWhereClause("DEPTNO > ?");
    dept.setWhereClauseParam(0, Integer.valueOf(15));
    dept.executeQuery();
    // Nothing runs on the server until sync, so values are read only after it.
    ws.sync();
    assertEquals("[RESEARCH, SALES, OPERATIONS]", column(dept, "Dname"));

    // The change is recorded and posted by the next sync. The commit makes it lasting, and the new
    // query with its sync reads it back from the database.
    dept.first().setAttribute("Loc", "DENVER");
    ws.sync();
    ws.getTransaction().commit();
    dept.executeQuery();
    ws.sync();
    assertEquals("[DENVER, CHICAGO, BOSTON]", column(dept, "Loc"));
  }

  /**
   * The current row the client moved to in the working set stays current when the range size
   * changes; a second iterator is made on the next sync, with a current row of its own.
   */
  @Test
  public void currentRowStaysAndSecondIterator() throws Exception
  {
    WSApplicationModuleImpl ws = new WSApplicationModuleImpl(RemoteClientTest.create("j7state"));
    ViewObject dept = ws.findViewObject("DeptView");
    dept.executeQuery();
    ws.sync();
    dept.first();
    dept.next();
    // The client moved to the second row before the range size changed; the assertion below checks
    // that row stays current.
    dept.setRangeSize(2);
    ws.sync();
    assertEquals("RESEARCH", dept.getCurrentRow().getAttribute("Dname"));
    RowSetIterator second = dept.createRowSetIterator("second");
    ws.sync();
    // The new iterator has its own current row; moving it to the last row leaves dept's current
    // row alone.
    assertEquals("OPERATIONS", second.last().getAttribute("Dname"));
    assertEquals("RESEARCH", dept.getCurrentRow().getAttribute("Dname"));
  }

  /**
   * A view link recorded in the working set is made in one sync; the detail then follows the
   * master's current row that the iterator state carries.
   */
  @Test
  public void viewLinkIsReplayed() throws Exception
  {
    WSApplicationModuleImpl ws = new WSApplicationModuleImpl(RemoteClientTest.create("j7link"));
    ViewObject dept = ws.findViewObject("DeptView");
    ViewObject emp = ws.findViewObject("EmpView");
    ws.createViewLinkBetweenViewObjects("DeptEmp", "Emps", dept, new WSAttributeDefImpl[] {new WSAttributeDefImpl("Deptno")},
                                        emp, new WSAttributeDefImpl[] {new WSAttributeDefImpl("Deptno")}, null);
    dept.executeQuery();
    emp.executeQuery();
    ws.sync();
    assertEquals("[]", column(emp, "Ename"));
    dept.first();
    dept.next();
    // Carries the master's current row, now the second, to the server so the detail query follows
    // it.
    ws.setSyncIteratorState(true);
    emp.executeQuery();
    ws.sync();
    assertEquals("[SMITH, JONES, FORD]", column(emp, "Ename"));
  }

  /** A request of a nested module goes out with its root's working set and gets the root's reply. */
  @Test
  public void nestedWorkingSetGetsTheRootsReply() throws Exception
  {
    WSApplicationModuleImpl ws = innerWorkingSet("j7nested");
    ViewObject dept = ws.findViewObject("DeptView");
    dept.executeQuery();
    ws.sync();
    assertEquals("[10, 20, 30, 40]", column(dept, "Deptno"));
    // The nested working set's transaction is the root's, connected by the root's sync.
    assertTrue(ws.getTransaction().isConnected());
  }

  /**
   * A node the replay cannot resolve comes back marked: its exception is raised by sync, and the
   * node leaves the working set; the rest of the work is done.
   */
  @Test
  public void errorInReplayIsMarkedOnTheObject() throws Exception
  {
    WSApplicationModuleImpl ws = innerWorkingSet("j7error");
    // An unknown name still gives a node here; the failure shows only when sync replays it.
    ViewObject missing = ws.findViewObject("NoSuchView");
    ViewObject dept = ws.findViewObject("DeptView");
    dept.executeQuery();
    try
    {
      ws.sync();
      fail();
    }
    catch (NoObjException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("NoSuchView"));
    }
    WSObject node = (WSObject) missing;
    // -1 marks the node the replay could not resolve.
    assertEquals(-1, node.mObjStat);
    assertNull(ws.findWSViewObject("NoSuchView"));
    assertNull(ws.getRootWSApplicationModule().getObjects().get(Integer.valueOf(node.getId())));
    // The dept query in the same message still ran.
    assertEquals("[10, 20, 30, 40]", column(dept, "Deptno"));
  }
}
