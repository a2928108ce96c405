package oracle.jbo;

/**
 * A custom component held by an application module.
 */
public interface ComponentObject
{
}
