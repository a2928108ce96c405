/*
 * Stand-in for the IDE connection store's ConnectionManager: an in-memory store of named
 * connection descriptors. There is one shared store and one private store.
 */
package oracle.jdeveloper.cm;

import java.util.Hashtable;

public class ConnectionManager
{
  private static final ConnectionManager sInstance = new ConnectionManager();
  private static final ConnectionManager sPrivateInstance = new ConnectionManager();

  private final Hashtable mDescriptors = new Hashtable();

  private ConnectionManager()
  {
  }

  /** The shared store. */
  public static ConnectionManager getInstance()
  {
    return sInstance;
  }

  /** The private store, apart from the shared one. */
  public static ConnectionManager getPrivateInstance()
  {
    return sPrivateInstance;
  }

  /** The descriptor stored under the name, or null. */
  public ConnectionDescriptor getConnectionDescriptor(String name)
  {
    return (ConnectionDescriptor) mDescriptors.get(name);
  }

  /** Stores the descriptor under the name, replacing any stored before. */
  public void putConnectionDescriptor(String name, ConnectionDescriptor descriptor)
  {
    mDescriptors.put(name, descriptor);
  }
}
