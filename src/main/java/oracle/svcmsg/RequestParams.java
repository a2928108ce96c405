package oracle.svcmsg;

/**
 * A request with parameters of four kinds: int, long, boolean and object values. The setters
 * return the request, so they can be chained.
 */
public interface RequestParams extends Request
{
  int[] getIntParams();

  RequestParams setIntParams(int[] params);

  long[] getLongParams();

  RequestParams setLongParams(long[] params);

  boolean[] getBooleanParams();

  RequestParams setBooleanParams(boolean[] params);

  Object[] getObjectParams();

  RequestParams setObjectParams(Object[] params);
}
