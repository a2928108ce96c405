package oracle.jbo.common.ampool;

import oracle.jbo.pool.ResourcePoolListener;

/**
 * Listener for state management events of pooled ApplicationModule
 * instances.
 */
public interface ApplicationPoolListener extends ResourcePoolListener
{
  /**
   * A constant to represent the state when an application module instance
   * has been activated.
   */
  public static final byte STATE_ACTIVATED = 4;

  /**
   * A constant to represent the state when an application module instance
   * has been passivated.
   */
  public static final byte STATE_PASSIVATED = 5;

  /**
   * A constant to represent the state when a referenced application module
   * instance is recycled.
   */
  public static final byte REFERENCED_INSTANCE_RECYCLED = 6;
  
  /**
   * A constant to represent the state when an unreferenced application
   * module instance is recycled.
   */  
  public static final byte UNREFERENCED_INSTANCE_RECYCLED = 7;

  /**
   * A constant to represent the state when an application module instance
   * that was recycled previously is being reused.
   */
  public static final byte INSTANCE_REUSED = 8;
}
