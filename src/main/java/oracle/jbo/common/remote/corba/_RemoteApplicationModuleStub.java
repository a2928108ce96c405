/*
 * Client-side proxy for the RemoteApplicationModule CORBA interface, routing each operation either
 * over the ORB or straight to a servant in the same process. Every operation loops: when the
 * reference is not local it writes the arguments into a request, invokes it and reads the result,
 * releasing the reply in a finally block. When the reference is local it obtains the servant
 * through _servant_preinvoke, calls it directly and pairs that with _servant_postinvoke. The
 * methods share the lazily filled Class caches below and _opsClass, the type every servant lookup
 * expects.
 */
package oracle.jbo.common.remote.corba;

import com.inprise.vbroker.CORBA.portable.ObjectImpl;

import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.WStringValueHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RemoteApplicationModuleStub extends ObjectImpl
  implements RemoteApplicationModule, RemoteApplicationModuleOperations
{
  static Class serviceMessageClass;
  static Class responseValuesClass;
  static Class operationsClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
   * can sit inside field initializers and inline expressions that declare no checked exceptions.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }

  /**
   * Runs during class initialization; operationsClass still holds its default null then, so
   * loadClass runs once and its result is stored in both operationsClass and this constant.
   */
  public static final Class _opsClass = operationsClass != null ? operationsClass : (operationsClass = loadClass("oracle.jbo.common.remote.corba.RemoteApplicationModuleOperations"));

  /**
   * Returns the shared repository id array itself, so every caller sees the same single-entry
   * array.
   */
  public String[] _ids()
  {
    return __ids;
  }

  private static String[] __ids = { "IDL:oracle.jbo.common.remote.corba.RemoteApplicationModule:1.0" };

  public ResponseValues riFindLocalApplicationModule(String name)
    throws RemoteJboException
  {
    // Retried on remarshal, or when no local servant is available
    while (true)
    {
      // A remote call goes through marshalling; a colocated one falls through to the direct
      // servant call further down.
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          // The true flag asks for a reply, which the code then reads as the result.
          OutputStream request = _request("riFindLocalApplicationModule", true);
          // The name is written as a boxed wide-string value rather than a plain string, and must
          // match the form the server reads.
          WStringValueHelper.write(request, name);
          reply = _invoke(request);
          // The CORBA 2.3 stream cast gives access to value-type reading; the ResponseValues class
          // is looked up on first use and cached in responseValuesClass for all later calls.
          ResponseValues values = (ResponseValues)((org.omg.CORBA_2_3.portable.InputStream)reply).read_value(responseValuesClass != null ? responseValuesClass : (responseValuesClass = loadClass("oracle.svcmsg.ResponseValues")));
          return values;
        }
        catch (RemarshalException remarshal)
        {
          // Restarting the loop re-runs _is_local, so a retried call may take the local path
          // instead.
          continue;
        }
        catch (ApplicationException appException)
        {
          // User exceptions are told apart by repository id; only RemoteJboEx is declared, so any
          // other id becomes an UNKNOWN system exception.
          InputStream exceptionStream = appException.getInputStream();
          String id = appException.getId();
          if (id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0"))
          {
            // skip the repository id preceding the value
            exceptionStream.read_string();
            throw ((RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)exceptionStream).read_value());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          // Runs on success and on each exception; reply is still null when _invoke did not
          // return.
          _releaseReply(reply);
        }
      }
      // _opsClass tells the ORB which type the servant must be; a null result sends the loop back
      // to decide local or remote again.
      ServantObject servantObject = _servant_preinvoke("riFindLocalApplicationModule", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        ResponseValues values = operations.riFindLocalApplicationModule(name);
        return values;
      }
      finally
      {
        // In finally so every successful preinvoke is paired with a postinvoke even when the
        // servant throws.
        _servant_postinvoke(servantObject);
      }
    }
  }

  /**
   * Same remote-or-local loop as above, but the request carries only the operation name since
   * there are no arguments.
   */
  public ResponseValues riGetApplicationModuleInfo()
    throws RemoteJboException
  {
    while (true)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("riGetApplicationModuleInfo", true);
          reply = _invoke(request);
          ResponseValues values = (ResponseValues)((org.omg.CORBA_2_3.portable.InputStream)reply).read_value(responseValuesClass != null ? responseValuesClass : (responseValuesClass = loadClass("oracle.svcmsg.ResponseValues")));
          return values;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException appException)
        {
          InputStream exceptionStream = appException.getInputStream();
          String id = appException.getId();
          if (id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0"))
          {
            exceptionStream.read_string();
            throw ((RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)exceptionStream).read_value());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      ServantObject servantObject = _servant_preinvoke("riGetApplicationModuleInfo", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        ResponseValues values = operations.riGetApplicationModuleInfo();
        return values;
      }
      finally
      {
        _servant_postinvoke(servantObject);
      }
    }
  }

  /**
   * Returns a reference to a newly created module, marshalled as an object reference rather than
   * as a value.
   */
  public RemoteApplicationModule riCreateApplicationModule(String name, String defName)
    throws RemoteJboException
  {
    while (true)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("riCreateApplicationModule", true);
          // name is written before defName; the server side reads them in that order.
          WStringValueHelper.write(request, name);
          WStringValueHelper.write(request, defName);
          reply = _invoke(request);
          // The helper reads an object reference, so the returned module is itself a proxy for the
          // server-side object.
          RemoteApplicationModule module = RemoteApplicationModuleHelper.read(reply);
          return module;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException appException)
        {
          InputStream exceptionStream = appException.getInputStream();
          String id = appException.getId();
          if (id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0"))
          {
            exceptionStream.read_string();
            throw ((RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)exceptionStream).read_value());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      ServantObject servantObject = _servant_preinvoke("riCreateApplicationModule", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        RemoteApplicationModule module = operations.riCreateApplicationModule(name, defName);
        return module;
      }
      finally
      {
        _servant_postinvoke(servantObject);
      }
    }
  }

  /**
   * Works like riCreateApplicationModule with one argument, returning the found module as an
   * object reference.
   */
  public RemoteApplicationModule riFindApplicationModule(String name)
    throws RemoteJboException
  {
    while (true)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("riFindApplicationModule", true);
          WStringValueHelper.write(request, name);
          reply = _invoke(request);
          RemoteApplicationModule module = RemoteApplicationModuleHelper.read(reply);
          return module;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException appException)
        {
          InputStream exceptionStream = appException.getInputStream();
          String id = appException.getId();
          if (id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0"))
          {
            exceptionStream.read_string();
            throw ((RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)exceptionStream).read_value());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      ServantObject servantObject = _servant_preinvoke("riFindApplicationModule", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        RemoteApplicationModule module = operations.riFindApplicationModule(name);
        return module;
      }
      finally
      {
        _servant_postinvoke(servantObject);
      }
    }
  }

  /**
   * Sends a service message and returns the reply message, both marshalled as value types.
   */
  public ServiceMessage doMessage(ServiceMessage message)
    throws RemoteJboException
  {
    while (true)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("doMessage", true);
          ((org.omg.CORBA_2_3.portable.OutputStream)request).write_value(message);
          reply = _invoke(request);
          // The ServiceMessage class is looked up on first use and cached in serviceMessageClass.
          ServiceMessage result = (ServiceMessage)((org.omg.CORBA_2_3.portable.InputStream)reply).read_value(serviceMessageClass != null ? serviceMessageClass : (serviceMessageClass = loadClass("oracle.svcmsg.ServiceMessage")));
          return result;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException appException)
        {
          InputStream exceptionStream = appException.getInputStream();
          String id = appException.getId();
          if (id.equals("IDL:oracle/jbo/common/remote/corba/RemoteJboEx:1.0"))
          {
            exceptionStream.read_string();
            throw ((RemoteJboException)((org.omg.CORBA_2_3.portable.InputStream)exceptionStream).read_value());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      ServantObject servantObject = _servant_preinvoke("doMessage", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        // On the local path the servant receives the caller's own message object, not one rebuilt
        // from a stream.
        ServiceMessage result = operations.doMessage(message);
        return result;
      }
      finally
      {
        _servant_postinvoke(servantObject);
      }
    }
  }

  /**
   * Has no result and declares no user exceptions, so the loop ends with a plain return on either
   * path.
   */
  public void riRemove()
  {
    while (true)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("riRemove", true);
          reply = _invoke(request);
          // Nothing is read from the reply; receiving it without an exception marks the call
          // complete.
          return;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException appException)
        {
          // riRemove declares no user exceptions, so every id ends in the UNKNOWN thrown below.
          appException.getInputStream();
          String id = appException.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(id).toString());
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      ServantObject servantObject = _servant_preinvoke("riRemove", _opsClass);
      if (servantObject == null)
        continue;
      RemoteApplicationModuleOperations operations = (RemoteApplicationModuleOperations)servantObject.servant;
      try
      {
        operations.riRemove();
      }
      finally
      {
        _servant_postinvoke(servantObject);
      }
      // Reached only after postinvoke has run; without it the loop would invoke the servant again.
      return;
    }
  }
}
