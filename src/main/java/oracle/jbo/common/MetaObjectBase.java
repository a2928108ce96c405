package oracle.jbo.common;

/**
 * Marks the framework's source of meta objects: the manager that loads named definitions
 * and keeps them for the current context.
 */
public interface MetaObjectBase
{
}
