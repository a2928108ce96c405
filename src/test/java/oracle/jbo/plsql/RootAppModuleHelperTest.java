/*
 * Drives the static stored-procedure helper against an in-memory H2 database, whose URL is set as
 * a system property before any test. The helper keeps one static root module, which each test
 * creates (main does it for itself), and the after-test hook removes it and clears the field so
 * the next test starts fresh. readDname checks results straight through JDBC, and each test that
 * edits a department name puts the original back, because the database outlives every test.
 */
package oracle.jbo.plsql;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jbo.JboContext;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stored-procedure helper over the local runtime and the H2 sample database.
 */
public class RootAppModuleHelperTest
{
  /**
   * DB_CLOSE_DELAY=-1 keeps the database as long as the JVM runs, so the helper's connections and
   * the JDBC reads here share its data.
   */
  static final String URL =
    "jdbc:h2:mem:jbo;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:test/deptmodule/dept.sql'";

  @BeforeClass
  public static void pointAtH2()
  {
    // Set once before any test; this property is how the helper is pointed at the database.
    System.setProperty("jbo.plsql.jdbcurl", URL);
  }

  @After
  public void closeRoot()
  {
    // A test that fails before making the root leaves the field null, so removal is skipped.
    if (RootAppModuleHelper.rootAM != null)
    {
      RootAppModuleHelper.rootAM.remove();
      RootAppModuleHelper.rootAM = null;
    }
  }

  @Test
  public void mainReadsTogglesCommitsAndReadsAgainByWhereClause() throws Exception
  {
    // The current name is read first because main toggles it: ACCOUNTING becomes Accounting, and
    // any other value becomes ACCOUNTING.
    String dname = readDname(10);
    String toggled = dname.equals("ACCOUNTING") ? "Accounting" : "ACCOUNTING";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // main prints its results, so standard out is captured, and finally restores it even if main
    // throws.
    System.setOut(new PrintStream(out, true));
    try
    {
      RootAppModuleHelper.main(new String[0]);
    }
    finally
    {
      System.setOut(stdout);
    }
    String text = out.toString();
    // In order: the original value read, the toggled value set, the toggled value read back, and
    // the original value set again.
    String[] expected = {"value \"" + dname, "new value \"" + toggled, "value \"" + toggled,
                         "new value \"" + dname};
    int at = 0;
    for (int i = 0; i < expected.length; i++)
    {
      // Each search starts one past the previous match, so the four lines must appear in this
      // order; a later line printed before an earlier one is not found.
      at = text.indexOf("Successfully retrieved " + expected[i] + "\" from DeptView.Dname", at);
      assertTrue(text, at >= 0);
      at++;
    }
    // After main the database holds the original name again.
    assertEquals(dname, readDname(10));
  }

  @Test
  public void changeIsCommittedOrRolledBack() throws Exception
  {
    RootAppModuleHelper.createRootAppModule(null);
    RootAppModuleHelper.createApplicationModule("t", "test.deptmodule.DeptApplication");
    RootAppModuleHelper.setWhereClause("t", "DeptView", "DEPTNO = ?");
    // The parameter is bound as the string 30, and the query still finds department 30, SALES.
    RootAppModuleHelper.setWhereClauseParam("t", "DeptView", 0, "30");
    RootAppModuleHelper.executeQuery("t", "DeptView");
    RootAppModuleHelper.first("t", "DeptView");
    assertEquals("SALES", RootAppModuleHelper.getAttribute("t", "DeptView", "Dname"));

    RootAppModuleHelper.setAttribute("t", "DeptView", "Dname", "Sales");
    // After commit the change is visible to the separate JDBC connection in readDname.
    RootAppModuleHelper.commit();
    assertEquals("Sales", readDname(30));

    // a rolled back change is gone when the view is read again
    RootAppModuleHelper.setAttribute("t", "DeptView", "Dname", "Lost");
    RootAppModuleHelper.rollback();
    RootAppModuleHelper.first("t", "DeptView");
    assertEquals("Sales", RootAppModuleHelper.getAttribute("t", "DeptView", "Dname"));

    // SALES is put back so the shared database is as other tests expect.
    RootAppModuleHelper.setAttribute("t", "DeptView", "Dname", "SALES");
    RootAppModuleHelper.commit();
    RootAppModuleHelper.removeApplicationModule("t");
    assertNull(RootAppModuleHelper.rootAM.findApplicationModule("t"));
    assertEquals("SALES", readDname(30));
  }

  @Test
  public void unknownNamesGiveTheFrameworksException() throws Exception
  {
    RootAppModuleHelper.createRootAppModule(null);
    RootAppModuleHelper.createApplicationModule("t", "test.deptmodule.DeptApplication");
    // first gives the view a current row for getAttribute to read.
    RootAppModuleHelper.first("t", "DeptView");

    // Messages are compared in English, so the result does not depend on the JVM's locale.
    assertError("JBO-25058: Definition Nope of type Attribute not found in DeptView.",
                () -> RootAppModuleHelper.getAttribute("t", "DeptView", "Nope"));
    assertError("JBO-25002: Definition test.deptmodule.NoView of type View object not found.",
                () -> RootAppModuleHelper.rootAM.createViewObject("V", "test.deptmodule.NoView"));
    assertError("JBO-25002: Definition test.deptmodule.NoApp of type Application module not found.",
                () -> RootAppModuleHelper.createApplicationModule("u", "test.deptmodule.NoApp"));
    // a view object name the module does not hold is passed over, as the helper says
    assertNull(RootAppModuleHelper.getAttribute("t", "NoView", "Dname"));
  }

  @Test
  public void unknownDeployPlatformHasNoNamingContext()
  {
    Hashtable env = new Hashtable();
    // The framework's context factory with an unknown platform name fails on lookup with a
    // NamingException whose explanation names the platform.
    env.put(Context.INITIAL_CONTEXT_FACTORY, JboContext.JBO_CONTEXT_FACTORY);
    env.put("DeployPlatform", "Nowhere");
    try
    {
      new InitialContext(env).lookup("test.deptmodule.DeptApplication");
      fail();
    }
    catch (NamingException e)
    {
      assertEquals("No naming context for deploy platform Nowhere", e.getExplanation());
    }
  }

  private static void assertError(String message, Runnable call)
  {
    try
    {
      call.run();
      // fail throws AssertionError, which the NoDefException catch does not catch, so a call that
      // succeeds fails the test.
      fail("expected " + message);
    }
    catch (NoDefException e)
    {
      // Only NoDefException is caught; any other exception from the call fails the test.
      assertEquals(message, e.getLocalizedMessage(java.util.Locale.ENGLISH));
    }
  }

  private static String readDname(int deptno) throws Exception
  {
    // A new connection for each read, closed by try-with-resources, sees what the helper's
    // connection has committed.
    try (Connection conn = DriverManager.getConnection(URL);
         PreparedStatement stmt = conn.prepareStatement("SELECT DNAME FROM DEPT WHERE DEPTNO = ?"))
    {
      stmt.setInt(1, deptno);
      ResultSet rs = stmt.executeQuery();
      rs.next();
      return rs.getString(1);
    }
  }
}
