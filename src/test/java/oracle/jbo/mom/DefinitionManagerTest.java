package oracle.jbo.mom;

import com.sun.java.util.collections.ArrayList;

import oracle.jbo.InvalidDefNameException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.NoXMLFileException;
import oracle.jbo.server.DefinitionManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * J10: loading named definitions, projects and substitutes from XML on the class path.
 */
public class DefinitionManagerTest
{
  private static final int PACKAGE = 151;

  @Test
  public void loadsPackageWithItsContainees()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(false);
    ContainerDefImpl pkg = (ContainerDefImpl)
      mgr.findDefinitionObject("a.b.Pkg", PACKAGE, ContainerDefImpl.class, false);

    assertEquals("a.b.Pkg", pkg.getFullName());
    assertEquals("a && b < c", pkg.getPropertiesMap().get("Note"));
    ArrayList names = new ArrayList();
    pkg.getChildObjectNames(false, "Entity", names);
    assertEquals("[a.b.Emp]", names.toString());
    DefinitionObject emp = (DefinitionObject) mgr.findLoadedObject("a.b.Emp");
    assertSame(pkg, emp.getContainerDef());
  }

  @Test
  public void findsDefinitionByFullName()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    Object emp = mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false);

    assertEquals("Emp", ((DefinitionObject) emp).getName());
    assertSame(emp, mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false));
    // without lazy loading only what is loaded already is found
    assertSame(emp, mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false, false));
    assertError(NoDefException.class, "25002", () ->
      mgr.findDefinitionObject("a.b.Emp2", PACKAGE, DefinitionObject.class, false, false));
  }

  @Test
  public void projectSubstitutesResolveNames()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    assertTrue(mgr.loadProjectDefinition("a.b.Proj").hasSubstitutes());

    Object emp = mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, true);
    assertEquals("Emp2", ((DefinitionObject) emp).getName());
  }

  @Test
  public void substituteLoopIsReported()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    mgr.loadProjectDefinition("a.b.Proj");

    assertError(InvalidOperException.class, "26036", () ->
      mgr.findDefinitionObject("a.b.X", PACKAGE, DefinitionObject.class, true));
  }

  @Test
  public void loadErrors()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    assertError(NoDefException.class, "25002", () ->
      mgr.findDefinitionObject("a.b.Missing", PACKAGE, DefinitionObject.class, false));
    assertError(InvalidDefNameException.class, "25004", () ->
      mgr.findDefinitionObject("a..b", PACKAGE, DefinitionObject.class, false));
    // a project file whose root is not JboProject
    assertError(NoXMLFileException.class, "26001", () -> mgr.loadProjectDefinition("a.b.Bad"));
  }

  @Test
  public void runtimeManagerLoadsTheSampleModuleAndView()
  {
    DefinitionManagerImpl mgr = DefinitionManagerImpl.getDefinitionManager();
    DefinitionObject view = (DefinitionObject)
      mgr.findDefinitionObject("test.deptmodule.DeptView", 111, DefinitionObject.class, false);
    assertEquals("DeptView", view.getName());
    assertEquals("test.deptmodule.DeptView", view.getFullName());
    // the package has no file of its own, so its definitions go to the dynamic package
    assertEquals("JBODynamicObjectsPackage", view.getContainerName());
    assertError(NoDefException.class, "25002", () ->
      mgr.findDefinitionObject("test.deptmodule.Nope", 101, DefinitionObject.class, false));
  }

  private static void assertError(Class type, String code, Runnable call)
  {
    try
    {
      call.run();
      fail("expected " + type.getName());
    }
    catch (JboException e)
    {
      assertEquals(type, e.getClass());
      assertEquals(code, e.getErrorCode());
    }
  }
}
