package oracle.jbo.common.remote.corba;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.WStringValueHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server skeleton of RemoteApplicationModule: reads each request off the stream in the order the
 * client stub writes it, calls the operation and writes the result or the RemoteJboException.
 */
public abstract class RemoteApplicationModulePOA extends Servant
  implements RemoteApplicationModuleOperations, InvokeHandler
{
  /**
   * The single interface this servant supports; _all_interfaces hands out a copy so callers cannot
   * change it.
   */
  private static final String[] __ids = { RemoteApplicationModuleHelper.id() };

  /**
   * Must match the id the client stubs look for in an exception reply; it is not built from the
   * class name.
   */
  private static final String REMOTE_JBO_EX_ID = "IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0";

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return __ids.clone();
  }

  public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
  {
    try
    {
      // Strings travel as boxed wide strings, service messages and values as valuetypes, modules
      // as object references: the same forms the stub writes and reads.
      OutputStream out;
      if (method.equals("riFindLocalApplicationModule"))
      {
        ResponseValues values = riFindLocalApplicationModule(WStringValueHelper.read(in));
        // The reply is created only after the operation returned, so a RemoteJboException thrown
        // before this becomes an exception reply instead.
        out = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(values);
      }
      else if (method.equals("riGetApplicationModuleInfo"))
      {
        ResponseValues values = riGetApplicationModuleInfo();
        out = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(values);
      }
      else if (method.equals("riCreateApplicationModule"))
      {
        // The name is read before the definition name; the order must match the order in which the
        // stub writes them.
        String name = WStringValueHelper.read(in);
        RemoteApplicationModule module = riCreateApplicationModule(name, WStringValueHelper.read(in));
        out = handler.createReply();
        RemoteApplicationModuleHelper.write(out, module);
      }
      else if (method.equals("riFindApplicationModule"))
      {
        RemoteApplicationModule module = riFindApplicationModule(WStringValueHelper.read(in));
        out = handler.createReply();
        RemoteApplicationModuleHelper.write(out, module);
      }
      else if (method.equals("doMessage"))
      {
        ServiceMessage message = (ServiceMessage)((org.omg.CORBA_2_3.portable.InputStream)in).read_value(ServiceMessage.class);
        ServiceMessage reply = doMessage(message);
        out = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(reply);
      }
      else if (method.equals("riRemove"))
      {
        riRemove();
        out = handler.createReply();
      }
      else
      {
        // COMPLETED_NO tells the client that nothing ran for the unknown operation.
        throw new BAD_OPERATION(method, 0, CompletionStatus.COMPLETED_NO);
      }
      return out;
    }
    catch (RemoteJboException ex)
    {
      // Only RemoteJboException becomes a user exception reply; any other exception goes to the
      // ORB.
      return writeRemoteJboException(handler, ex);
    }
  }

  /**
   * The exception reply the stubs read: the repository id, then the exception as a valuetype.
   */
  public static OutputStream writeRemoteJboException(ResponseHandler handler, RemoteJboException ex)
  {
    OutputStream out = handler.createExceptionReply();
    // The id is written first and the value second; the stubs read them in that order.
    out.write_string(REMOTE_JBO_EX_ID);
    ((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(ex);
    return out;
  }
}
