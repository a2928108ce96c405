package oracle.jbo.client.remote;

/**
 * The client's view of the server entity row a failed post stopped at (see
 * DMLException.getEntityRow). It is addressed by its handle while the transaction is still posting:
 * attributes are read and set on the server, and the row can be put back, removed or reverted.
 */
public class TransPostEntityRow
{
  /**
   * The row holds no values of its own; every read, write, pushback, remove and revert goes
   * through the module to the server by handle.
   */
  private final ApplicationModuleImpl mAppModule;
  private final int mHandle;

  public TransPostEntityRow(ApplicationModuleImpl am, int handle)
  {
    mAppModule = am;
    mHandle = handle;
  }

  public Object getAttribute(String name)
  {
    // Index -1 selects the attribute by name.
    return mAppModule.transPostGetAttr(-1, mHandle, -1, name);
  }

  public Object getAttribute(int index)
  {
    // A null name selects the attribute by index.
    return mAppModule.transPostGetAttr(-1, mHandle, index, null);
  }

  public void setAttribute(String name, Object value)
  {
    mAppModule.transPostSetAttr(-1, mHandle, -1, name, value);
  }

  public void setAttribute(int index, Object value)
  {
    mAppModule.transPostSetAttr(-1, mHandle, index, null, value);
  }

  /**
   * Puts the row back to be posted again later.
   */
  public void pushback()
  {
    mAppModule.transPostPushback(mHandle);
  }

  public void remove()
  {
    mAppModule.transPostRemove(mHandle);
  }

  public void revert()
  {
    mAppModule.transPostRevert(mHandle);
  }
}
