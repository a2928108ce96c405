package oracle.jbo.client.remote.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

import org.junit.Test;

/**
 * The remote client's row sets: paging and search, second iterators and row sets,
 * run-time view objects, master and detail view objects, row locks and commands.
 */
public class RemoteRowSetTest
{
  /**
   * Attribute values of the rows, in row order; an empty array gives an empty list, which prints
   * as "[]".
   */
  private static List values(Row[] rows, String attr)
  {
    List values = new ArrayList();
    for (int i = 0; i < rows.length; i++)
    {
      values.add(rows[i].getAttribute(attr));
    }
    return values;
  }

  /** Pages of two rows forward and back; rows by key and by value; an absent key finds nothing. */
  @Test
  public void pagesAndSearches() throws Exception
  {
    ViewObject dept = RemoteClientTest.create("paging").findViewObject("DeptView");
    dept.executeQuery();
    // The range size is set after the query, and every page checked below holds two rows.
    dept.setRangeSize(2);
    assertEquals("[10, 20]", values(dept.getAllRowsInRange(), "Deptno").toString());
    assertEquals("[30, 40]", values(dept.getNextRangeSet(), "Deptno").toString());
    // A new range makes its first row current; SALES is department 30, as the key search below
    // confirms.
    assertEquals("SALES", dept.getCurrentRow().getAttribute("Dname"));
    // On the last page a further forward move returns an empty array rather than failing.
    assertEquals(0, dept.getNextRangeSet().length);
    assertEquals("[10, 20]", values(dept.getPreviousRangeSet(), "Deptno").toString());
    // The range slides by one row and returns 1, so the window moves from [10, 20] to [20, 30].
    assertEquals(1, dept.scrollRange(1));
    assertEquals("[20, 30]", values(dept.getAllRowsInRange(), "Deptno").toString());

    assertEquals("[SALES]", values(dept.findByKey(new Key(new Object[] {Integer.valueOf(30)}), 1), "Dname").toString());
    // A key that matches no row gives an empty array, not null.
    assertEquals(0, dept.findByKey(new Key(new Object[] {Integer.valueOf(99)}), 1).length);
    assertEquals("[RESEARCH]", values(dept.getFilteredRows("Loc", "DALLAS"), "Dname").toString());
  }

  /** A second iterator has a current row of its own; a second row set its own parameter and rows. */
  @Test
  public void secondIteratorAndRowSet() throws Exception
  {
    ViewObject dept = RemoteClientTest.create("second").findViewObject("DeptView");
    dept.executeQuery();
    RowSetIterator second = dept.createRowSetIterator("second");
    // The second iterator moving to the last row must not move the view object's current row away
    // from the first.
    dept.first();
    assertEquals(Integer.valueOf(40), second.last().getAttribute("Deptno"));
    assertEquals(Integer.valueOf(10), dept.getCurrentRow().getAttribute("Deptno"));
    assertSame(second, dept.findRowSetIterator("second"));

    dept.setWhereClause("DEPTNO > ?");
    dept.setWhereClauseParam(0, Integer.valueOf(15));
    // The row set keeps its own bind value: 25 leaves rows 30 and 40, while the view object's 15
    // leaves 20, 30 and 40.
    RowSet above25 = dept.createRowSet("above25");
    above25.setWhereClauseParam(0, Integer.valueOf(25));
    above25.executeQuery();
    // The view object is queried again after the row set, so its count of 3 shows the row set's
    // bind value did not replace its own.
    dept.executeQuery();
    assertEquals(2, above25.getRowCount());
    assertEquals(Integer.valueOf(30), above25.first().getAttribute("Deptno"));
    assertEquals(3, dept.getRowCount());
    assertSame(above25, dept.findRowSet("above25"));
  }

  /** View objects from a definition and from a statement; a removed one leaves the names. */
  @Test
  public void runtimeViewObjects() throws Exception
  {
    ApplicationModule am = RemoteClientTest.create("runtime");
    ViewObject copy = am.createViewObject("D2", "test.deptmodule.DeptView");
    copy.executeQuery();
    assertEquals(4, copy.getRowCount());
    ViewObject query = am.createViewObjectFromQueryStmt("Q", "SELECT DNAME FROM DEPT WHERE DEPTNO > 25");
    query.executeQuery();
    assertEquals("[SALES, OPERATIONS]", values(query.getAllRowsInRange(), "Dname").toString());
    // The defined view objects come first, then the run-time ones in creation order.
    assertEquals("[DeptView, EmpView, D2, Q]", Arrays.asList(am.getViewObjectNames()).toString());
    query.remove();
    assertFalse(Arrays.asList(am.getViewObjectNames()).contains("Q"));
  }

  /** The rows of an iterator from its first one on. */
  private static String column(RowSetIterator iter, String attr)
  {
    List values = new ArrayList();
    // Resetting makes the read start from the first row whatever the current row was; it also
    // moves the iterator.
    iter.reset();
    while (iter.hasNext())
    {
      values.add(iter.next().getAttribute(attr));
    }
    return values.toString();
  }

  /**
   * Master and detail: EmpView follows DeptView's current row over Deptno; the accessor of a
   * department gives its employees; a link not there is found as null.
   */
  @Test
  public void detailFollowsMaster() throws Exception
  {
    ApplicationModule am = RemoteClientTest.create("masterDetail");
    ViewObject dept = am.findViewObject("DeptView");
    ViewObject emp = am.findViewObject("EmpView");
    am.createViewLinkBetweenViewObjects("DeptEmp", "Emps", dept, new AttributeDef[] {dept.findAttributeDef("Deptno")},
                                        emp, new AttributeDef[] {emp.findAttributeDef("Deptno")}, null);
    dept.executeQuery();
    dept.first();
    // The second department is 20 (RESEARCH); the detail shows its employees.
    Row research = dept.next();
    assertEquals("[SMITH, JONES, FORD]", column(emp, "Ename"));
    dept.last();
    // Department 40 has no employees, so the detail follows the master to an empty set.
    assertEquals("[]", column(emp, "Ename"));
    // The accessor row set still belongs to RESEARCH after the master has moved to the last row.
    assertEquals("[SMITH, JONES, FORD]", column((RowSet) research.getAttribute("Emps"), "Ename"));
    assertEquals("[DeptEmp]", Arrays.asList(am.getViewLinkNames()).toString());
    // An unknown link name gives null rather than an exception.
    assertEquals(null, am.findViewLink("NoSuchLink"));
  }

  /** A row read before a view link gave its view object an accessor still names its attributes. */
  @Test
  public void rowReadBeforeAViewLinkNamesItsAttributes() throws Exception
  {
    ApplicationModule am = RemoteClientTest.create("namesBeforeLink");
    ViewObject dept = am.findViewObject("DeptView");
    ViewObject emp = am.findViewObject("EmpView");
    dept.executeQuery();
    Row row = dept.first();
    am.createViewLinkBetweenViewObjects("DeptEmp", "Emps", dept, new AttributeDef[] {dept.findAttributeDef("Deptno")},
                                        emp, new AttributeDef[] {emp.findAttributeDef("Deptno")}, null);
    // The accessor "Emps" added by the later link is not among this row's names.
    assertEquals("[Deptno, Dname, Loc]", Arrays.asList(row.getAttributeNames()).toString());
  }

  /** A locked row, then a command; bad SQL names its statement. */
  @Test
  public void locksAndExecutesCommands() throws Exception
  {
    ApplicationModule am = RemoteClientTest.create("command");
    ViewObject dept = am.findViewObject("DeptView");
    dept.executeQuery();
    dept.first().lock();
    assertEquals(1, am.getTransaction().executeCommand("UPDATE DEPT SET LOC = 'DENVER' WHERE DEPTNO = 10"));
    // The query runs again so the row read reflects the command's update.
    dept.executeQuery();
    assertEquals("DENVER", dept.first().getAttribute("Loc"));
    try
    {
      am.getTransaction().executeCommand("UPDATE NOSUCHTABLE SET X = 1");
      fail();
    }
    catch (JboException e)
    {
      // The failure carries error code 27121, and its message includes the failing statement.
      assertEquals("27121", e.getErrorCode());
      assertTrue(e.getMessage(), e.getMessage().contains("UPDATE NOSUCHTABLE SET X = 1"));
    }
  }
}
