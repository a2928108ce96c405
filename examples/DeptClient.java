import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

/**
 * The README example: takes a root application module from a configuration (through the module
 * pool), prints the rows of its DeptView, changes one and commits, and releases the module.
 * The configuration name is the first argument (DeptApplicationLocal by default).
 */
public class DeptClient
{
  public static void main(String[] args)
  {
    String config = args.length > 0 ? args[0] : "DeptApplicationLocal";
    // The module is created outside the try, so a failed creation leaves nothing for the finally
    // block to release.
    ApplicationModule am =
      Configuration.createRootApplicationModule("test.deptmodule.DeptApplication", config);
    try
    {
      ViewObject dept = am.findViewObject("DeptView");
      dept.executeQuery();
      while (dept.hasNext())
      {
        Row row = dept.next();
        System.out.println(row.getAttribute("Deptno") + " " + row.getAttribute("Dname") + " "
                           + row.getAttribute("Loc"));
      }

      // The loop left the iterator past the last row, so first() moves back to the first row
      // before the change.
      Row first = dept.first();
      first.setAttribute("Loc", "DENVER");
      am.getTransaction().commit();
      System.out.println("committed: " + first.getAttribute("Dname") + " now in "
                         + first.getAttribute("Loc"));
    }
    finally
    {
      // This runs after a failed commit too; true removes the module rather than keeping it for
      // reuse.
      Configuration.releaseRootApplicationModule(am, true);
    }
  }
}
