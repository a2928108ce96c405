package oracle.jbo;

/**
 * Raised when posting a row to the database fails. The server sends the handle of the entity
 * row; the client attaches its own stand-in for that row.
 */
public class DMLException extends JboException
{
  private int mEntityRowHandle;
  /**
   * Transient, so only the handle is serialized; the row is null after crossing sides until
   * setEntityRow is called there.
   */
  private transient Object mEntityRow;

  public DMLException(Class resBundleClass, String errorCode, Object[] params,
                      int entityRowHandle)
  {
    super(resBundleClass, errorCode, params);
    mEntityRowHandle = entityRowHandle;
  }

  public int getEntityRowHandle()
  {
    return mEntityRowHandle;
  }

  public void setEntityRow(Object row)
  {
    mEntityRow = row;
  }

  public Object getEntityRow()
  {
    return mEntityRow;
  }
}
