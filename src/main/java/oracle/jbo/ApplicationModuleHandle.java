package oracle.jbo;

/**
 * A handle through which a client reaches an application module it does not hold itself (for
 * example one checked out of a pool).
 */
public interface ApplicationModuleHandle
{
}
