/*
 * Exercises Configuration in two ways. Its main method edits the DeptApplicationLocal entries of
 * bc4j.xcfg, which it finds through the thread's context class loader either as a plain file or
 * inside a jar. Root modules created from that configuration are checked out of and back into the
 * shared module pool, and the pool's statistics show reuse and removal. Each test that swaps the
 * context class loader restores it in a finally block, so later tests see the usual loader.
 */
package oracle.jbo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.pool.ResourcePool;
import oracle.jbo.pool.ResourcePoolStatistics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Configurations in bc4j.xcfg and root modules from the module pool. */
public class ConfigurationTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private static final String XCFG = "test/deptmodule/common/bc4j.xcfg";

  /** Configuration.main on a copy of the file, found through a loader that is no URLClassLoader (Java 17). */
  @Test
  public void mainAddsAndRemovesAnEntry() throws Exception
  {
    // The copy keeps the resource's relative path under the temporary root, so the loader below
    // resolves XCFG to it.
    final File root = mTmp.getRoot();
    File copy = new File(root, XCFG);
    copy.getParentFile().mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(XCFG))
    {
      Files.copy(in, copy.toPath());
    }
    // The parent of this loader is the bootstrap loader, so the resource is found only under the
    // temporary root, as a file URL, and main reads and writes the copy.
    ClassLoader loader = new ClassLoader(null)
    {
      protected URL findResource(String name)
      {
        File f = new File(root, name);
        try
        {
          return f.exists() ? f.toURI().toURL() : null;
        }
        catch (MalformedURLException e)
        {
          return null;
        }
      }
    };
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    thread.setContextClassLoader(loader);
    try
    {
      // A name followed by a key and a value sets that entry. The second call, with the key alone,
      // removes the entry, while other entries such as DeployPlatform remain.
      Configuration.main(new String[] {"-name", "test.deptmodule.DeptApplicationLocal",
                                       "jbo.ampool.maxpoolsize", "5"});
      assertEquals("5", entries(copy).get("jbo.ampool.maxpoolsize"));
      Configuration.main(new String[] {"-name", "test.deptmodule.DeptApplicationLocal",
                                       "jbo.ampool.maxpoolsize"});
      Hashtable entries = entries(copy);
      assertNull(entries.get("jbo.ampool.maxpoolsize"));
      assertEquals("LOCAL", entries.get("DeployPlatform"));
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
  }

  /** Configuration.main on a jar: the entry is rewritten and the manifest kept. */
  @Test
  public void mainRewritesAJarKeepingItsManifest() throws Exception
  {
    File jar = mTmp.newFile("config.jar");
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    // The jar gets a manifest before its only entry, so the test can later check that main kept
    // the manifest when it rewrote the archive.
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
         InputStream in = getClass().getClassLoader().getResourceAsStream(XCFG))
    {
      out.putNextEntry(new JarEntry(XCFG));
      in.transferTo(out);
    }
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    // Only the jar is on this loader's path, so main has to locate the file as a jar entry and
    // write the change back into the archive.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {jar.toURI().toURL()}, null));
    try
    {
      Configuration.main(new String[] {"-name", "test.deptmodule.DeptApplicationLocal",
                                       "jbo.ampool.maxpoolsize", "5"});
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
    try (JarFile rewritten = new JarFile(jar))
    {
      assertEquals("1.0", rewritten.getManifest().getMainAttributes()
                   .get(Attributes.Name.MANIFEST_VERSION));
      Configuration config = new Configuration();
      config.loadFromStream(rewritten.getInputStream(rewritten.getEntry(XCFG)));
      assertEquals("5", config.getConfiguration("DeptApplicationLocal", false)
                   .get("jbo.ampool.maxpoolsize"));
    }
  }

  /**
   * Loads the file into a new Configuration, so each call reads what main last wrote to disk.
   */
  private static Hashtable entries(File file)
  {
    Configuration config = new Configuration();
    config.loadFromFile(file.getPath());
    return config.getConfiguration("DeptApplicationLocal", false);
  }

  /** A released module goes back to the pool and is handed out again. */
  @Test
  public void releasedModuleIsReusedFromThePool()
  {
    ApplicationModule am =
      Configuration.createRootApplicationModule("test.deptmodule.DeptApplication",
                                                "DeptApplicationLocal");
    ViewObject dept = am.findViewObject("DeptView");
    dept.executeQuery();
    assertEquals(Integer.valueOf(10), dept.first().getAttribute("Deptno"));
    ResourcePool pool = (ResourcePool)
      PoolMgr.getInstance().getResourcePool("test.deptmodule.DeptApplicationLocal");
    // The statistics are taken while am is checked out. The release below then counts as one
    // check-in and the second create as one check-out, with no new instance.
    ResourcePoolStatistics before = pool.getResourcePoolStatistics();
    Configuration.releaseRootApplicationModule(am, false);

    // a configuration loaded from the class path names the same pool: package + configuration
    Configuration config = new Configuration();
    config.loadFromClassPath(Configuration.buildConfigurationFileNameFromClassPath("test.deptmodule"));
    // The second create returns the very instance that was released with false, which shows the
    // release kept it in the pool.
    ApplicationModule again = config.createRootApplicationModuleFromConfig("DeptApplicationLocal", null);
    assertSame(am, again);
    ResourcePoolStatistics after = pool.getResourcePoolStatistics();
    assertEquals(before.mNumOfInstanceCreations, after.mNumOfInstanceCreations);
    assertEquals(before.mNumOfCheckouts + 1, after.mNumOfCheckouts);
    assertEquals(before.mNumOfCheckins + 1, after.mNumOfCheckins);

    // Releasing with true removes the instance, giving one more removal and one fewer resource
    // than before.
    Configuration.releaseRootApplicationModule(again, true);
    after = pool.getResourcePoolStatistics();
    assertEquals(before.mNumOfInstanceRemovals + 1, after.mNumOfInstanceRemovals);
    assertEquals(before.mResourceCount - 1, after.mResourceCount);
  }

  @Test
  public void unknownConfigurationNameIsReported()
  {
    try
    {
      // The file holds no NoSuchConfig, so creation must raise a JboException with code 33005
      // instead of returning.
      Configuration.createRootApplicationModule("test.deptmodule.DeptApplication", "NoSuchConfig");
      fail();
    }
    catch (JboException e)
    {
      assertEquals("33005", e.getErrorCode());
    }
  }
}
