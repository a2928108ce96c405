/*
 * Builds a three-entry class path: the test-resource root that holds a/b/Pkg.xml, the temporary
 * folder, and a jar with an empty a/b/Pkg.xml entry. It checks that searchXMLFile finds the
 * definition in the directory and in the jar, in class-path order.
 */
package oracle.jbo.mom.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XMLFileLocator finds a definition file in a directory and in a jar of a class path.
 */
public class XMLFileLocatorTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void findsFileInDirectoryAndJar() throws Exception
  {
    // Climbing three levels from the file gives the class-path root above a/b.
    String dir = new File(getClass().getResource("/a/b/Pkg.xml").toURI()).getParentFile()
      .getParentFile().getParent();
    File jar = mTmp.newFile("defs.jar");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar)))
    {
      zip.putNextEntry(new ZipEntry("a/b/Pkg.xml"));
      zip.closeEntry();
    }
    // The temporary root holds only the jar file and no a/b/Pkg.xml, so it adds no match; the
    // count of two relies on that.
    String classPath = dir + File.pathSeparator + mTmp.getRoot() + File.pathSeparator + jar;

    Vector found = new XMLFileLocator().searchXMLFile("a.b.Pkg", classPath);
    String file = "a" + File.separator + "b" + File.separator + "Pkg.xml";
    assertEquals(2, found.size());
    assertEquals(dir + File.separator + file, found.get(0));
    // A hit in a jar is reported as the jar's path followed by the entry path, joined with the
    // platform separator.
    assertEquals(jar + File.separator + file, found.get(1));
  }
}
