/*
 * Tests how definitions, packages and projects are found and loaded from XML on the class path,
 * through TestDefinitionManager or the shared DefinitionManagerImpl. They check the returned
 * objects, how containees link to their package, reuse of loaded instances, substitutes and error
 * codes. Every test except the runtime one builds its own manager. Failures are checked by
 * assertError, which needs a JboException of exactly the given class and error code. The jar test
 * puts a loader that also sees a temporary jar in place as the thread's context class loader, and
 * restores the old one in a finally block.
 */
package oracle.jbo.mom;

import com.sun.java.util.collections.ArrayList;

import oracle.jbo.InvalidDefNameException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.NoXMLFileException;
import oracle.jbo.server.DefinitionManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loading named definitions, projects and substitutes from XML on the class path.
 */
public class DefinitionManagerTest
{
  /**
   * Type code passed as the second argument of each lookup on TestDefinitionManager.
   */
  private static final int PACKAGE = 151;

  /**
   * JUnit gives each test a fresh folder and deletes it afterwards; it holds the jar built below.
   */
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void loadsPackageWithItsContainees()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(false);
    ContainerDefImpl pkg = (ContainerDefImpl)
      mgr.findDefinitionObject("a.b.Pkg", PACKAGE, ContainerDefImpl.class, false);

    assertEquals("a.b.Pkg", pkg.getFullName());
    // The expected value holds & and <, which XML must write as entities, so this checks the text
    // comes back decoded.
    assertEquals("a && b < c", pkg.getPropertiesMap().get("Note"));
    ArrayList names = new ArrayList();
    // Fills names with the child names of kind Entity; the package is expected to hold just one.
    pkg.getChildObjectNames(false, "Entity", names);
    assertEquals("[a.b.Emp]", names.toString());
    // Loading the package also loads its containee, which points back to the same package instance
    // and is the same object kept in the manager's map.
    DefinitionObject emp = (DefinitionObject) mgr.findLoadedObject("a.b.Emp");
    assertSame(pkg, emp.getContainerDef());
    assertSame(emp, mgr.getDefinitionObjectsMap().get("a.b.Emp"));
  }

  /** A child package's file in a jar, longer than one read of the entry's stream gives, is read whole. */
  @Test
  public void loadsALongChildPackageFromAJar() throws Exception
  {
    StringBuilder note = new StringBuilder();
    // Seed 1 makes the 200000 letters from a to z the same on every run.
    Random random = new Random(1);
    while (note.length() < 200000)
    {
      note.append((char) ('a' + random.nextInt(26)));
    }
    File jar = mTmp.newFile("defs.jar");
    // The jar is closed before any loading so that its contents are fully written.
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      // Parent lists Long as a containee, so loading Parent also loads Long, which the lookup of
      // j.Long below relies on.
      out.putNextEntry(new JarEntry("j/Parent.xml"));
      out.write(("<?xml version=\"1.0\"?>\n<JboPackage Name=\"Parent\" PackageName=\"j\">\n"
                 + "<Containee Name=\"Long\" FullName=\"j.Long\" ObjectType=\"JboPackage\" />\n"
                 + "</JboPackage>\n").getBytes("UTF-8"));
      out.putNextEntry(new JarEntry("j/Long.xml"));
      out.write(("<?xml version=\"1.0\"?>\n<JboPackage Name=\"Long\" PackageName=\"j\">\n"
                 + "<Properties><Property Name=\"Note\" Value=\"" + note + "\" /></Properties>\n"
                 + "</JboPackage>\n").getBytes("UTF-8"));
    }
    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    // The previous loader is the parent, so resources outside the jar are still found.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {jar.toURI().toURL()}, loader));
    try
    {
      TestDefinitionManager mgr = new TestDefinitionManager(true);
      mgr.findDefinitionObject("j.Parent", PACKAGE, ContainerDefImpl.class, false);
      ContainerDefImpl child = (ContainerDefImpl) mgr.findLoadedObject("j.Long");
      assertEquals(note.toString(), child.getPropertiesMap().get("Note"));
    }
    finally
    {
      // Restores the loader so later tests in the same thread see the usual class path.
      thread.setContextClassLoader(loader);
    }
  }

  @Test
  public void findsDefinitionByFullName()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    Object emp = mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false);

    assertEquals("Emp", ((DefinitionObject) emp).getName());
    // A second lookup returns the same instance rather than loading the file again.
    assertSame(emp, mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false));
    // without lazy loading only what is loaded already is found
    assertSame(emp, mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, false, false));
    // a.b.Emp2 has not been loaded, so a lookup with the last argument false fails with 25002
    // instead of reading its file.
    assertError(NoDefException.class, "25002", () ->
      mgr.findDefinitionObject("a.b.Emp2", PACKAGE, DefinitionObject.class, false, false));
  }

  @Test
  public void projectSubstitutesResolveNames()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    assertTrue(mgr.loadProjectDefinition("a.b.Proj").hasSubstitutes());

    // With the fourth argument true, the lookup of a.b.Emp goes through the substitutes of the
    // project loaded above and yields Emp2.
    Object emp = mgr.findDefinitionObject("a.b.Emp", PACKAGE, DefinitionObject.class, true);
    assertEquals("Emp2", ((DefinitionObject) emp).getName());
  }

  @Test
  public void substituteLoopIsReported()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    mgr.loadProjectDefinition("a.b.Proj");

    // Substitutes for a.b.X lead back around in a loop, which is reported as 26036.
    assertError(InvalidOperException.class, "26036", () ->
      mgr.findDefinitionObject("a.b.X", PACKAGE, DefinitionObject.class, true));
  }

  @Test
  public void loadErrors()
  {
    TestDefinitionManager mgr = new TestDefinitionManager(true);
    assertError(NoDefException.class, "25002", () ->
      mgr.findDefinitionObject("a.b.Missing", PACKAGE, DefinitionObject.class, false));
    // The empty segment between the two dots makes the name invalid (25004).
    assertError(InvalidDefNameException.class, "25004", () ->
      mgr.findDefinitionObject("a..b", PACKAGE, DefinitionObject.class, false));
    // a project file whose root is not JboProject
    assertError(NoXMLFileException.class, "26001", () -> mgr.loadProjectDefinition("a.b.Bad"));
  }

  @Test
  public void runtimeManagerLoadsTheSampleModuleAndView()
  {
    // Uses the shared runtime manager, not a fresh TestDefinitionManager.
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

  /**
   * fail throws an AssertionError rather than a JboException, so it is not caught and a call that
   * does not throw fails the test.
   */
  private static void assertError(Class type, String code, Runnable call)
  {
    try
    {
      call.run();
      fail("expected " + type.getName());
    }
    catch (JboException e)
    {
      // Needs the exact class, so a subclass of the expected exception fails.
      assertEquals(type, e.getClass());
      assertEquals(code, e.getErrorCode());
    }
  }
}
