package oracle.jbo.common.ampool;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHandle;

/**
 * Wrapper interface to a pooled ApplicationModule.
 */

public interface ApplicationModuleRef extends ApplicationModuleHandle
{
  // For useApplicationModule, and releaseApplicationModule
  /**
   * Argument value to use when the ApplicationModule is expected to be
   * SHARED among multiple threads.
   */
  public static final boolean SHARED = true;

  /**
   * Argument value to use when ApplicationModule is NOT expected to be
   * SHARED among multiple threads.
   */
  public static final boolean UNSHARED = false;

  // For releaseApplicationModule
  /**
   * Argument value to use when the ApplicationModule's state is expected to be
   * managed at the Database.
   * When this value is used, the state of the ApplicationModule instance
   * has been saved at the database.
   */
  public static final boolean STATE_MANAGED = true;

  /**
   * Argument value to use when ApplicationModule's state is NOT managed at the
   * Database.
   * When this value is used, no state has been saved at the database.
   */
  public static final boolean STATE_UNMANAGED = false;
  
  /**
   * <b>Internal Use</b>
   * returns true if the handle is reserved. returns false otherwise.
   */
  public boolean isApplicationModuleReserved();
  
  /**
   * This method can be called any number of times after useApplicationModule()
   * has been called and before releaseApplicationModule() is called.
   * This method does not reserve and release anything related to the current
   * ApplicationModule instance in the pool, nor does it make any database
   * calls. It behaves like a plain bean getter method.
   *
   * This method assumes that the ApplicationModule is used by
   * multiple threads.
   */
  public ApplicationModule useApplicationModule();

  /**
   * This method can be called any number of times after useApplicationModule()
   * has been called and before releaseApplicationModule() is called.
   * This method does not reserve and release anything related to the
   * current ApplicationModule instance in the pool, nor does it make
   * any database calls. It behaves like a plain bean getter method.
   *
   * Depending on the argument whether the ApplicationModule is expected
   * to be SHARED, you may get different instances of ApplicationModule
   * object.
   */
  public ApplicationModule useApplicationModule(boolean isShared);

  /**
    * This method can be called any number of times after useApplicationModule()
   * has been called and before releaseApplicationModule() is called.
  * This method does not reserve and release anything related to the
   * current ApplicationModule instance in the pool, nor does it make
   * any database calls. It behaves like a plain bean getter method.
   *
   * Depending on the argument whether the ApplicationModule is expected
   * to be SHARED, you may get different instances of ApplicationModule
   * object.
   */
  public ApplicationModule useApplicationModule(boolean isShared,
                                                long waitTime);

  /**
   * This method must be called to disconnect from the SessionCookie
   * at the end of a logical Unit of Work after useApplicationModule() is
   * called.
   * This method cannot be called more than once. The method may do database
   * related calls. Specifically, when there are one or more direct
   * instances involved, transaction must be committed or rolledback before
   * calling this method.
   *
   * Depending on the arguments whether the ApplicationModule is expected
   * to be SHARED and managed its own state, the state of ApplicationModule
   * transaction is handled by the ApplicationModuleManager.
   */
  public void releaseApplicationModule(boolean isShared,
                                       boolean stateManaged);

  /**
   * This method must be called to disconnect from the SessionCookie
   * at the end of a logical Unit of Work after useApplicationModule() is
   * called.
   * This method cannot be called more than once. The method may do database
   * related calls. Specifically, when there are one or more direct
   * instances involved, transaction must be committed or rolledback before
   * calling this method.
   *
   * Depending on the arguments whether the ApplicationModule is expected
   * to be SHARED and managed its own state, the state of ApplicationModule
   * transaction is handled by the ApplicationModuleManager.
   */
  public void releaseApplicationModule(boolean isShared,
                                       boolean stateManaged,
                                       long waitTime);
      
  /**
   * This method is called to resets the state managed at the
   * ApplicationModuleManager. The intended use of this method is to allow
   * developers to explicitly reset the internal state of the
   * ApplicationModuleManager that is kept.
   * <p>This method is not thread-safe, it should be used with caution.
   * Typical use case for this API is when you catch an exception indicating
   * that an amp executed a database operation in its cleanup/help methods
   * and before you return the amp back to the pool you could do a reset
   * on the ApplicationModuleHandle before the release so that it does not
   * cause an exception at commit time. 
   * <p>Here's an example where this API can be used:
   * <pre>
   * public void runTime(ApplicationModuleHandle amh, String sql) {
   *   CallableStatement cstmt = null;
   *   try {
   *     cstmt = amh.getTransaction().createCallableStatement(sql);
   *     cstmt.executeUpdate();
   *   }
   *   catch(SQLException exc) {
   *     cstmt = null;
   *     amh.resetState();
   *   }
   *   finally {
   *     if(null != cstmt) {
   *       // close cstmt
   *     }
   *   }
   * }
   * </pre>
   */
  public void resetState();
}
