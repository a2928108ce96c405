package oracle.jbo;

/**
 * Raised when a value cannot be set into an attribute: it failed a validator or could not be
 * converted to the attribute's type. The row it was meant for can be attached.
 */
public class AttrValException extends JboException
{
  private int mRowTypeKey;
  private Key mRowKey;
  /**
   * Defaults to true: the exception is taken to carry entity attribute names until this flag is
   * cleared.
   */
  private boolean mNeedsEntityToVOMapping = true;

  public AttrValException(Class resBundleClass, String errorCode, Object[] params)
  {
    super(resBundleClass, errorCode, params);
  }

  /**
   * Attaches the key of the row the value was meant for; the type key names the kind of the
   * row's owner as for NoDefException.
   */
  public void setRowKey(int typeKey, Key rowKey)
  {
    // Until this is called, getRowKey returns null.
    mRowTypeKey = typeKey;
    mRowKey = rowKey;
  }

  public Key getRowKey()
  {
    return mRowKey;
  }

  /**
   * Says whether the entity attribute names in this exception still have to be mapped to the
   * attribute names of the view object.
   */
  public void setNeedsEntityToVOMapping(boolean needs)
  {
    mNeedsEntityToVOMapping = needs;
  }

  public boolean needsEntityToVOMapping()
  {
    return mNeedsEntityToVOMapping;
  }
}
