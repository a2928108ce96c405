package oracle.jbo;

/**
 * The context of the session a thread works for.
 */
public interface SessionContext
{
}
