package oracle.jbo.mom;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import oracle.jbo.mom.xml.DefPersistable;
import oracle.jbo.mom.xml.XMLOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J10: a definition written as XML loads again with the same values.
 */
public class XMLOutputStreamTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void writtenDefinitionLoadsAgain() throws Exception
  {
    ContainerDefImpl pkg = (ContainerDefImpl) new TestDefinitionManager(true)
      .findDefinitionObject("a.b.Pkg", 151, ContainerDefImpl.class, false);
    pkg.setFullName("w.Pkg");
    XMLOutputStream out = new XMLOutputStream(new TestDefinitionManager(true));
    out.openConnection("JboPackage");
    out.writeObject((DefPersistable) pkg);
    File file = new File(mTmp.newFolder("w"), "Pkg.xml");
    out.saveAs(file.getPath());
    // HasJava="true" is the DTD's default, so it is left out
    assertFalse(new String(Files.readAllBytes(file.toPath())).contains("HasJava"));

    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    thread.setContextClassLoader(new URLClassLoader(new URL[] {mTmp.getRoot().toURI().toURL()}, loader));
    try
    {
      ContainerDefImpl copy = (ContainerDefImpl) new TestDefinitionManager(true)
        .findDefinitionObject("w.Pkg", 151, ContainerDefImpl.class, false);
      assertEquals("Pkg", copy.getName());
      assertTrue(copy.hasJava());
      assertEquals(pkg.getPropertiesMap(), copy.getPropertiesMap());
      assertEquals(pkg.mContainees, copy.mContainees);
    }
    finally
    {
      thread.setContextClassLoader(loader);
    }
  }
}
