/*
 * Checks two parts of PropertyManager. First, its main method prints each registered
 * PropertyMetadata entry's description on a line of its own. Second, loadProperties merges a
 * client environment, system properties and defaults. The merged values split by owner: session
 * values land in the returned Hashtable, and the others in the static MOMProperties.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

public class PropertyManagerTest
{
  /** PropertyManager.main lists every property, one line each. */
  @Test
  public void mainListsEveryPropertyOnALine()
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // Standard output is captured in a buffer and restored in finally, so the printed listing can
    // be searched afterwards.
    System.setOut(new PrintStream(buf, true));
    try
    {
      PropertyManager.main(new String[0]);
    }
    finally
    {
      System.setOut(old);
    }
    String out = buf.toString();
    int count = 0;
    // Each registered property must appear as its description followed by a line separator; the
    // loop also counts the entries so the total can be matched against getExtentSize.
    for (java.util.Enumeration e = PropertyMetadata.elements(); e.hasMoreElements(); count++)
    {
      PropertyMetadata p = (PropertyMetadata) e.nextElement();
      assertTrue(p.getName(), out.contains(p.getMetaDesc() + System.lineSeparator()));
    }
    assertEquals(PropertyMetadata.getExtentSize(), count);
    // No printed line may contain a "default='" fragment.
    assertFalse(out.contains("default='"));
    assertTrue(out.contains(PropertyManager.JBOSERVER_PROPERTIES_RESOURCE + " resource"));
  }

  @Test
  public void clientEnvironmentWinsOverSystemPropertiesWhichWinOverDefaults()
  {
    // System properties are process-wide, so they are set just for this test and cleared in
    // finally.
    System.setProperty("jbo.locking.mode", "optimistic");
    System.setProperty("ApplicationPath", "fromSystem");
    try
    {
      Hashtable env = new Hashtable();
      env.put("ApplicationPath", "fromClient");
      // A key the property metadata does not know still comes back unchanged in the session table.
      env.put("my.own.key", "kept");
      Hashtable session = PropertyManager.loadProperties(env);
      // SESSION-owned values go to the returned table, the client's first
      assertEquals("fromClient", session.get("ApplicationPath"));
      // Neither the environment nor a system property gave DeployPlatform, so LOCAL comes from the
      // defaults.
      assertEquals("LOCAL", session.get("DeployPlatform"));
      assertEquals("kept", session.get("my.own.key"));
      // MOM-owned values go to MOMProperties, the system property over the default
      assertEquals("optimistic", MOMProperties.getProperty("jbo.locking.mode"));
      // Likewise, "0" for jbo.txn.disconnect_level comes from the default, since only
      // jbo.locking.mode was set as a system property.
      assertEquals("0", MOMProperties.getProperty("jbo.txn.disconnect_level"));
    }
    finally
    {
      System.clearProperty("jbo.locking.mode");
      System.clearProperty("ApplicationPath");
    }
  }
}
