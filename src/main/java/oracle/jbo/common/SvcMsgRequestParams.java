/*
 * Extends a request with four typed parameter arrays, each null until its setter runs. The getters
 * hand back the very arrays that were set, so changing one afterwards changes the request. Each
 * setter returns this, so a request can be built as new SvcMsgRequestParams(op, id,
 * name).setIntParams(ints).setObjectParam(o).
 */
package oracle.jbo.common;

import oracle.svcmsg.RequestParams;

/**
 * A request with int, long, boolean and object parameters. The setters return the request so
 * that it can be built in one expression.
 */
public class SvcMsgRequestParams extends SvcMsgRequest implements RequestParams
{
  static final long serialVersionUID = 1L;

  /**
   * The request is written with Java serialization, so every element put in mObjectParams must
   * itself be serializable.
   */
  private int[] mIntParams;
  private long[] mLongParams;
  private boolean[] mBooleanParams;
  private Object[] mObjectParams;

  public SvcMsgRequestParams(int operation, int sourceId, String name)
  {
    super(operation, sourceId, name);
  }

  public SvcMsgRequestParams(int operation, String sourceName, String name)
  {
    super(operation, sourceName, name);
  }

  public int[] getIntParams()
  {
    return mIntParams;
  }

  public SvcMsgRequestParams setIntParams(int[] params)
  {
    mIntParams = params;
    return this;
  }

  public long[] getLongParams()
  {
    return mLongParams;
  }

  public SvcMsgRequestParams setLongParams(long[] params)
  {
    mLongParams = params;
    return this;
  }

  public boolean[] getBooleanParams()
  {
    return mBooleanParams;
  }

  public SvcMsgRequestParams setBooleanParams(boolean[] params)
  {
    mBooleanParams = params;
    return this;
  }

  public Object[] getObjectParams()
  {
    return mObjectParams;
  }

  public SvcMsgRequestParams setObjectParams(Object[] params)
  {
    mObjectParams = params;
    return this;
  }

  /**
   * Sets a single object parameter.
   */
  public SvcMsgRequestParams setObjectParam(Object param)
  {
    // Replaces any object parameters set before; a null param gives the array {null}, not a null
    // array.
    return setObjectParams(new Object[] {param});
  }
}
