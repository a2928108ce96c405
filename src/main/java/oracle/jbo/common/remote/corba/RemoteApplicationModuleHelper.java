package oracle.jbo.common.remote.corba;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Reads, writes and narrows RemoteApplicationModule object references.
 */
public abstract class RemoteApplicationModuleHelper
{
  private static final String _id = "IDL:oracle.jbo.common.remote.corba.RemoteApplicationModule:1.0";

  /**
   * Returns the repository id of the interface.
   */
  public static String id()
  {
    return _id;
  }

  /**
   * Reads an object reference off the stream as a client stub.
   */
  public static RemoteApplicationModule read(InputStream in)
  {
    // The stub class tells the ORB which local type to build for the reference, so narrow usually
    // returns it unchanged.
    return narrow(in.read_Object(_RemoteApplicationModuleStub.class));
  }

  /**
   * Writes the object reference to the stream.
   */
  public static void write(OutputStream out, RemoteApplicationModule value)
  {
    out.write_Object(value);
  }

  /**
   * Returns the reference as a RemoteApplicationModule, wrapping it in a client stub if it is
   * not one already; a reference of another interface raises BAD_PARAM.
   */
  public static RemoteApplicationModule narrow(org.omg.CORBA.Object obj)
  {
    // A null reference passes through as null rather than raising BAD_PARAM.
    if (obj == null)
    {
      return null;
    }
    if (obj instanceof RemoteApplicationModule)
    {
      return (RemoteApplicationModule)obj;
    }
    // _is_a may have to ask the remote object, so this check can be a remote call.
    if (!obj._is_a(id()))
    {
      throw new BAD_PARAM();
    }
    // Assumes an ObjectImpl; the new stub shares its delegate, so both references reach the same
    // remote object.
    Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
    _RemoteApplicationModuleStub stub = new _RemoteApplicationModuleStub();
    stub._set_delegate(delegate);
    return stub;
  }
}
