package oracle.jbo.common;

/**
 * The object JboTypeMap synchronizes on while it fills and reads its list of type map entries.
 */
final class JboTypeMapLock
{
}
