package oracle.jbo.client.remote;

/**
 * Keeps the framework's own row set listeners (detail row sets listening to their masters) apart
 * from the application's listeners.
 */
public interface InternalListenerManager
{
  void addInternalListener(Object listener);

  void removeInternalListener(Object listener);
}
