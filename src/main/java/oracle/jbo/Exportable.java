package oracle.jbo;

/**
 * An object whose exported methods can be called by name.
 */
public interface Exportable
{
  /**
   * Calls the named method with arguments of the named types and returns its result.
   */
  Object invokeExportedMethod(String methodName, String[] paramTypes, Object[] paramValues);
}
