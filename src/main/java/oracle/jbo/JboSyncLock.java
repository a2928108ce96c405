package oracle.jbo;

/**
 * The object the client objects of one root application module synchronize on.
 */
public class JboSyncLock
{
}
