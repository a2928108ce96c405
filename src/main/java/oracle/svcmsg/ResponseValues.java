package oracle.svcmsg;

/**
 * A response carrying values of four kinds: int, long, boolean and object values. The setters
 * return the response, so they can be chained.
 */
public interface ResponseValues extends Response
{
  int[] getIntValues();

  ResponseValues setIntValues(int[] values);

  long[] getLongValues();

  ResponseValues setLongValues(long[] values);

  boolean[] getBooleanValues();

  ResponseValues setBooleanValues(boolean[] values);

  Object[] getObjectValues();

  ResponseValues setObjectValues(Object[] values);
}
