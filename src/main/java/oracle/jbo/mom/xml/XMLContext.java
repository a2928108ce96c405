package oracle.jbo.mom.xml;

import java.io.InputStream;

import javax.naming.Context;

/**
 * The naming context that holds the definitions' metadata: it looks a definition name up
 * as the stream of its XML file, and keeps the bindings (such as substitutes) made in it.
 */
public interface XMLContext extends Context
{
  /**
   * Opens the named metadata resource, or returns null when there is none.
   */
  InputStream getMetaDataStream(String resName);
}
