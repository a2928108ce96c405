package oracle.jbo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import oracle.jbo.JboException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J1 and J4: configurations in bc4j.xcfg and root modules from the module pool. */
public class ConfigurationTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private static final String XCFG = "test/deptmodule/common/bc4j.xcfg";

  /** J1 on a copy of the file, found through a loader that is no URLClassLoader (Java 17). */
  @Test
  public void mainAddsAndRemovesAnEntry() throws Exception
  {
    final File root = mTmp.getRoot();
    File copy = new File(root, XCFG);
    copy.getParentFile().mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(XCFG))
    {
      Files.copy(in, copy.toPath());
    }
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
      Configuration.main(new String[] {"-name", "test.deptmodule.DeptApplicationLocal",
                                       "jbo.maxpoolsize", "5"});
      assertEquals("5", entries(copy).get("jbo.maxpoolsize"));
      Configuration.main(new String[] {"-name", "test.deptmodule.DeptApplicationLocal",
                                       "jbo.maxpoolsize"});
      Hashtable entries = entries(copy);
      assertNull(entries.get("jbo.maxpoolsize"));
      assertEquals("LOCAL", entries.get("DeployPlatform"));
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
  }

  private static Hashtable entries(File file)
  {
    Configuration config = new Configuration();
    config.loadFromFile(file.getPath());
    return config.getConfiguration("DeptApplicationLocal", false);
  }

  @Test
  public void unknownConfigurationNameIsReported()
  {
    try
    {
      Configuration.createRootApplicationModule("test.deptmodule.DeptApplication", "NoSuchConfig");
      fail();
    }
    catch (JboException e)
    {
      assertEquals("33005", e.getErrorCode());
    }
  }
}
