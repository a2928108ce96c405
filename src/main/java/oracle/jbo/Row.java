package oracle.jbo;

/**
 * A row of a row set.
 */
public interface Row
{
}
