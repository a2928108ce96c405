package oracle.jbo.common.remote.corba;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.Delegate;

/**
 * Narrows object references to RemoteApplicationModuleHome.
 */
public abstract class RemoteApplicationModuleHomeHelper
{
  private static final String _id = "IDL:oracle.jbo.common.remote.corba.RemoteApplicationModuleHome:1.0";

  /**
   * Returns the repository id of the interface.
   */
  public static String id()
  {
    return _id;
  }

  /**
   * Returns the reference as a RemoteApplicationModuleHome, wrapping it in a client stub if it is
   * not one already; a reference of another interface raises BAD_PARAM.
   */
  public static RemoteApplicationModuleHome narrow(org.omg.CORBA.Object obj)
  {
    // A null reference passes through as null rather than raising BAD_PARAM.
    if (obj == null)
    {
      return null;
    }
    if (obj instanceof RemoteApplicationModuleHome)
    {
      return (RemoteApplicationModuleHome)obj;
    }
    if (!obj._is_a(id()))
    {
      throw new BAD_PARAM();
    }
    // Assumes an ObjectImpl; the new stub shares its delegate, so both references reach the same
    // remote object.
    Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
    _RemoteApplicationModuleHomeStub stub = new _RemoteApplicationModuleHomeStub();
    stub._set_delegate(delegate);
    return stub;
  }
}
