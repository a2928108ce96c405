package oracle.jbo.common.ampool;

/**
 * Supplies environment information a session needs when the pool creates and connects its
 * application modules, such as the database credentials.
 */
public interface EnvInfoProvider
{
  /**
   * Fills in (or returns) the information of the given type; for the database connection the
   * type is "DBconnection" and info the connection Properties.
   */
  public Object getInfo(String type, Object info);

  /**
   * Lets the provider change the naming environment before a context is made from it.
   */
  public void modifyInitialContext(Object context);

  /**
   * The number of times a failed step may be retried.
   */
  public int getNumOfRetries();
}
