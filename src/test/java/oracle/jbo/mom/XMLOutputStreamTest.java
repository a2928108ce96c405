/*
 * Round-trips a package definition through XMLOutputStream and the test definition manager. Each
 * test loads a package from XML on the class path, gives it a new full name, and writes it under
 * the temporary folder. It then sets a context class loader that also searches that folder, so a
 * fresh manager can find the written file under the new name. The first test saves with saveAs;
 * the second opens a file connection, commits and closes, and checks that non-ASCII property text
 * survives.
 */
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
 * A definition written as XML loads again with the same values.
 */
public class XMLOutputStreamTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void writtenDefinitionLoadsAgain() throws Exception
  {
    // Looking up a.b.Pkg reads a/b/Pkg.xml from the test class path, which XMLFileLocatorTest also
    // relies on.
    ContainerDefImpl pkg = (ContainerDefImpl) new TestDefinitionManager(true)
      .findDefinitionObject("a.b.Pkg", 151, ContainerDefImpl.class, false);
    // The new full name sets both the package name written out and the name used to look up the
    // copy.
    pkg.setFullName("w.Pkg");
    XMLOutputStream out = new XMLOutputStream(new TestDefinitionManager(true));
    out.openConnection("JboPackage");
    out.writeObject((DefPersistable) pkg);
    // The file goes in folder w so that the name w.Pkg resolves to it once the temporary root is
    // on the class path.
    File file = new File(mTmp.newFolder("w"), "Pkg.xml");
    out.saveAs(file.getPath());
    // HasJava="true" is the DTD's default, so it is left out
    assertFalse(new String(Files.readAllBytes(file.toPath())).contains("HasJava"));

    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    // A loader over the temporary root, with the old loader as its parent, lets a fresh manager
    // find the written file; finally puts the old loader back so later tests are not affected.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {mTmp.getRoot().toURI().toURL()}, loader));
    try
    {
      ContainerDefImpl copy = (ContainerDefImpl) new TestDefinitionManager(true)
        .findDefinitionObject("w.Pkg", 151, ContainerDefImpl.class, false);
      // Only the last part of the full name becomes the name.
      assertEquals("Pkg", copy.getName());
      assertTrue(copy.hasJava());
      assertEquals(pkg.getPropertiesMap(), copy.getPropertiesMap());
      // The containee maps must also match, so each containee element Pkg wrote must load back
      // under the same type.
      assertEquals(pkg.mContainees, copy.mContainees);
    }
    finally
    {
      thread.setContextClassLoader(loader);
    }
  }

  /**
   * Written to a file through the open stream and committed before it is closed: what was
   * committed stays, and text beyond ASCII reads back as written.
   */
  @Test
  public void committedDefinitionStaysInTheFile() throws Exception
  {
    // Written by hand as UTF-8 bytes, with a property value that holds a non-ASCII letter.
    Files.write(new File(mTmp.newFolder("u"), "Pkg.xml").toPath(),
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<JboPackage Name=\"Pkg\" PackageName=\"u\">"
                 + "<Properties><Property Name=\"City\" Value=\"Z\u00fcrich\" /></Properties></JboPackage>\n")
                .getBytes("UTF-8"));
    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    thread.setContextClassLoader(new URLClassLoader(new URL[] {mTmp.getRoot().toURI().toURL()}, loader));
    try
    {
      ContainerDefImpl pkg = (ContainerDefImpl) new TestDefinitionManager(true)
        .findDefinitionObject("u.Pkg", 151, ContainerDefImpl.class, false);
      pkg.setFullName("c.Pkg");
      XMLOutputStream out = new XMLOutputStream(new TestDefinitionManager(true));
      // This form opens the stream on a named file, whereas the first test gives the file only at
      // saveAs.
      out.openConnection(new File(mTmp.newFolder("c"), "Pkg.xml").getPath(), "JboPackage");
      out.writeObject((DefPersistable) pkg);
      // commit comes before closeConnection; the copy read below shows what the commit kept.
      out.commit();
      out.closeConnection();

      ContainerDefImpl copy = (ContainerDefImpl) new TestDefinitionManager(true)
        .findDefinitionObject("c.Pkg", 151, ContainerDefImpl.class, false);
      // The value must match exactly, so the file must store the ü in an encoding the reader
      // decodes the same way.
      assertEquals("Z\u00fcrich", copy.getPropertiesMap().get("City"));
    }
    finally
    {
      thread.setContextClassLoader(loader);
    }
  }
}
