/*
 * Drives ADF Business Components through static calls: createRootAppModule looks up and creates a
 * root application module through JNDI and connects its transaction, and the other methods find a
 * view object, either in that root module or in a nested module found by name, and run one
 * operation on it, such as a query, row navigation, a where clause or an attribute read or write.
 * Every helper goes through the shared static rootAM, so createRootAppModule must run before any
 * of them. main runs a full create, query, update, commit and filter sequence.
 */
package oracle.jbo.plsql;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboContext;
import oracle.jbo.ViewObject;

public class RootAppModuleHelper
{
  /**
   * Set only by createRootAppModule and read by every other method; if the JNDI lookup or create
   * fails it stays null, and later calls throw NullPointerException, except
   * createApplicationModule and removeApplicationModule, which do nothing.
   */
  public static ApplicationModule rootAM;

  public static void createRootAppModule(String rootAMName)
  throws SQLException
  {
    // A null or empty name falls back to "$DefaultAppModule", which is what main gets by passing
    // null.
    if (rootAMName == null || rootAMName.equals(""))
      rootAMName = "$DefaultAppModule";

    // The environment selects the JBO context factory with a LOCAL deploy platform, so the lookup
    // returns an ApplicationModuleHome whose create() builds the module in this JVM.
    Hashtable hash = new Hashtable(2);
    hash.put(Context.INITIAL_CONTEXT_FACTORY, JboContext.JBO_CONTEXT_FACTORY);
    hash.put("DeployPlatform", "LOCAL");
    InitialContext ic = null;
    try
    {
      ic = new InitialContext(hash);
      rootAM = ((ApplicationModuleHome)ic.lookup(rootAMName)).create();
    }
    catch (Exception e)
    {
      // Lookup failures are only printed and execution carries on to the connect call below, which
      // then runs against whatever rootAM holds.
      e.printStackTrace();
    }

    String jdbcURL = null;
    // Inside the database server the internal kprb driver uses the current session; elsewhere the
    // URL the jbo.plsql.jdbcurl system property names, by default a thin URL with built-in
    // credentials.
    if (RootAppModuleHelper.insideOracle8i())
    {
      jdbcURL = "jdbc:oracle:kprb:";
    }
    else
    {
      jdbcURL = System.getProperty("jbo.plsql.jdbcurl", "jdbc:oracle:thin:jbo/jbo@localhost:1521:ORCL");
    }

    // Connecting is the last step, so the root transaction is open before any nested module or
    // view object is used.
    rootAM.getTransaction().connect(jdbcURL);
  }


  public static void main(String args[])
  throws SQLException
  {
    String rootAMName = null;
    String subAMName = null;
    String vName = null;
    String vAtrName = null;
    String oldValueVo = null;
    String newValueVo = null;
    String origValueVo= null;

    // With exactly three arguments, args[0] becomes the definition passed to
    // createApplicationModule for the nested module "myAM" (the root itself is always created with
    // the default name), and args[1] and args[2] choose the view object and attribute; any other
    // count uses the built-in department demo values.
    if ( args.length == 3)
    {
      subAMName = "myAM";
      rootAMName = args[0];
      vName = args[1];
      vAtrName = args[2];
    }
    else
    {
      subAMName = "myAM";
      rootAMName = "test.deptmodule.DeptApplication"; 
      vName = "DeptView";
      vAtrName = "Dname";
    }

    // Order matters: the root module must exist before the nested module is created, and the query
    // and first() must run before getAttribute reads the current row.
    RootAppModuleHelper.createRootAppModule(null);
    RootAppModuleHelper.createApplicationModule(subAMName, rootAMName);
    RootAppModuleHelper.executeQuery(subAMName, vName);
    RootAppModuleHelper.first(subAMName, vName);

    String message = null;
    origValueVo = RootAppModuleHelper.getAttribute(subAMName, 
                                                   vName, 
                                                   vAtrName);
    message = "Successfully retrieved value \"" 
            + origValueVo
            + "\" from "
            + vName
            + '.'
            + vAtrName;
    System.out.println("=============");
    System.out.println(message);
    System.out.println("=============");

    // The value flips on every run: "ACCOUNTING" becomes "Accounting", and anything else, for
    // example "Accounting" or "SALES", becomes "ACCOUNTING".
    if (origValueVo.equals("ACCOUNTING"))
      newValueVo = "Accounting";
    else
      newValueVo = "ACCOUNTING";

    RootAppModuleHelper.setAttribute("myAM", 
                                      vName, 
                                      vAtrName, 
                                      newValueVo);
    // The change was made through the nested module "myAM", and committing the root transaction
    // saves it, since nested modules use their root's transaction.
    RootAppModuleHelper.commit();
    oldValueVo = RootAppModuleHelper.getAttribute("myAM", 
                                                  vName, 
                                                  vAtrName);
    message = "Successfully retrieved new value \"" 
              + oldValueVo
              + "\" from "
              + vName
              + '.'
              + vAtrName;
    System.out.println("=============");
    System.out.println(message);
    System.out.println("=============");

    // The clause and its bind value take effect only when executeQuery runs next; index 0 binds
    // the single "?" in "DEPTNO = ?", so the query keeps the row whose DEPTNO is 10.
    RootAppModuleHelper.setWhereClause(subAMName, vName, "DEPTNO = ?");
    RootAppModuleHelper.setWhereClauseParam(subAMName, vName, 0, "10");
    RootAppModuleHelper.executeQuery(subAMName, vName);
    RootAppModuleHelper.first(subAMName, vName);

    origValueVo = RootAppModuleHelper.getAttribute(subAMName, vName, vAtrName);
    message = "Successfully retrieved value \"" 
            + origValueVo
            + "\" from "
            + vName
            + '.'
            + vAtrName;
    System.out.println("=============");
    System.out.println(message);
    System.out.println("=============");

    if (origValueVo.equals("ACCOUNTING"))
      newValueVo = "Accounting";
    else
      newValueVo = "ACCOUNTING";

    RootAppModuleHelper.setAttribute("myAM", vName, vAtrName, newValueVo);
    RootAppModuleHelper.commit();

    oldValueVo = RootAppModuleHelper.getAttribute("myAM", vName, vAtrName);
    message = "Successfully retrieved new value \"" 
              + oldValueVo
              + "\" from "
              + vName
              + '.'
              + vAtrName;
    System.out.println("=============");
    System.out.println(message);
    System.out.println("=============");

    // Removes only the nested module; rootAM stays alive.
    RootAppModuleHelper.removeApplicationModule("myAM");
  }

  /**
   * The amName overloads find the view object inside the named nested module, while the
   * single-argument overloads search rootAM itself; in both, a view object that is not found
   * leaves the call with no effect.
   */
  public static void next(String amName,
                          String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.next();
    }
    finally{}
  }

  public static void next(String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.next();
    }
    finally{}
  }


  public static void createApplicationModule(String amName,
                                             String appName)
  {
    if (rootAM != null)
      rootAM.createApplicationModule(amName,appName);
  }

  /**
   * findApplicationModule must find amName, since its result is used without a null check.
   */
  public static void removeApplicationModule(String amName)
  {
    if (rootAM != null)
    {
      ApplicationModule am = rootAM.findApplicationModule(amName);
      am.remove();
    }
  }

  /**
   * Discards uncommitted changes in every module under rootAM, because they share its transaction.
   */
  public static void rollback()
  {
    rootAM.getTransaction().rollback();
  }

  public static void commit()
  {
    rootAM.getTransaction().commit();
  }

  public static void previous(String amName, 
                              String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.previous();
    }
    finally{}
  }

  public static void previous(String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.previous();
    }
    finally{}
  }


  public static void setAttribute(String amName, 
                                  String vo, 
                                  String attrname, 
                                  String value)
  {
    ViewObject rs = null;
    try
    {
      // Writes to whichever row is current, so a query and a navigation call such as first() must
      // come first to place the cursor on a row.
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.getCurrentRow().setAttribute(attrname, value);
    }
    finally{}
  }

  public static void setAttribute(String vo, 
                                  String attrname, 
                                  String value)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.getCurrentRow().setAttribute(attrname, value);
    }
    finally{}
  }

  public static void setWhereClause(String amName, 
                                    String vo, 
                                    String where)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.setWhereClause(where);
    }
    finally{}
  }

  public static void setWhereClause(String vo, String where)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.setWhereClause(where);
    }
    finally{}
  }

  public static void setWhereClauseParam(String amName, 
                                         String vo, 
                                         int paramIndex, 
                                         String paramValue)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.setWhereClauseParam(paramIndex, paramValue);
    }
    finally{}
  }

  public static void setWhereClauseParam(String vo, 
                                         int paramIndex, 
                                         String paramValue)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.setWhereClauseParam(paramIndex, paramValue);
    }
    finally{}
  }

  public static void executeQuery(String amName, String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.executeQuery();
    }
    finally{}
  }

  public static void executeQuery(String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.executeQuery();
    }
    finally{}
  }

  public static void first(String amName, String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rs.first();
    }
    finally{}
  }

  public static void first(String vo)
  {
    ViewObject rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rs.first();
    }
    finally{}
  }

  /**
   * The attribute must hold a String or null, since its value is cast to String; a view object
   * that is not found yields null.
   */
  public static String getAttribute(String vo, String attrname)
  {
    String rValue = null;
    ViewObject  rs = null;
    try
    {
      rs = rootAM.findViewObject(vo);
      if (rs != null)
        rValue = (String)rs.getCurrentRow().getAttribute(attrname);
    }
    finally{}
    return rValue;
  }

  public static String getAttribute(String amName, 
                                    String vo, 
                                    String attrname)
  {
    String rValue = null;
    ViewObject rs = null;
    try
    {
      rs = rootAM.findApplicationModule(amName).findViewObject(vo);
      if (rs != null)
        rValue = (String)rs.getCurrentRow().getAttribute(attrname);
    }
    finally{}
    return rValue;
  }

  private static boolean insideOracle8i()
  {
    // True only when the oracle.server.version system property exists and starts with "8.1";
    // outside the server the property is normally absent, so the JDBC URL comes from
    // jbo.plsql.jdbcurl instead.
    String serverVersion = (String)System.getProperties().get("oracle.server.version");
    if (serverVersion != null && serverVersion.startsWith("8.1"))
    {
      return true;
    }
    return false;
    
  }
}
