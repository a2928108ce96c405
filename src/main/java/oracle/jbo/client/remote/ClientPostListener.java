package oracle.jbo.client.remote;

/**
 * Told by the client application module before and after it posts changes, and before the
 * module is passivated. After notifyClientPostAfter the listener is dropped and has to register
 * again for the next post.
 */
public interface ClientPostListener
{
  void notifyClientPostBefore();

  /**
   * The last call of a post; the listener has to register again to hear of the next one.
   */
  void notifyClientPostAfter();

  void notifyClientPassivationBefore();
}
