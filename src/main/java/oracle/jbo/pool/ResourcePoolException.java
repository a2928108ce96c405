package oracle.jbo.pool;

import oracle.jbo.JboException;

/**
 * Raised when a resource pool cannot serve a request: a wait for a resource timed out, a resource
 * does not belong to the pool, or a resource in use was set available.
 */
public class ResourcePoolException extends JboException
{
  public ResourcePoolException(Class resBundleClass, String errorCode, Object[] params)
  {
    // errorCode is looked up in resBundleClass, and its text is filled in with params.
    super(resBundleClass, errorCode, params);
  }
}
