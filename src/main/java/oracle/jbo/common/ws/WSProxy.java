package oracle.jbo.common.ws;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Exportable;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JBOClass;

/**
 * Proxies of working set nodes for the custom client interfaces of modules and view objects. A
 * method the node itself has (the framework interfaces) runs on the node; any other method of the
 * custom interface is an exported method, invoked by name on the server.
 */
public class WSProxy implements InvocationHandler
{
  private final Exportable mTarget;

  private WSProxy(Exportable target)
  {
    mTarget = target;
  }

  public static ApplicationModule createCustomAMProxy(WSApplicationModuleImpl am, String interfaceName)
  {
    return (ApplicationModule) createProxy(am, interfaceName, ApplicationModule.class);
  }

  public static ViewObject createCustomVoProxy(WSViewObjectImpl vo, String interfaceName)
  {
    return (ViewObject) createProxy(vo, interfaceName, ViewObject.class);
  }

  private static Object createProxy(Exportable target, String interfaceName, Class baseInterface)
  {
    try
    {
      Class custom = JBOClass.forName(interfaceName);
      // Adds the base interface only when the custom interface does not extend it, because Proxy
      // rejects an interface listed twice.
      Class[] interfaces = baseInterface.isAssignableFrom(custom)
        ? new Class[] { custom } : new Class[] { custom, baseInterface };
      // Defined in the custom interface's class loader, which must also see the base interface.
      return Proxy.newProxyInstance(custom.getClassLoader(), interfaces, new WSProxy(target));
    }
    catch (ClassNotFoundException e)
    {
      throw new JboException(e);
    }
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    Method own;
    try
    {
      // Matches by exact name and parameter types among the node's public methods; any other
      // method goes to the server.
      own = mTarget.getClass().getMethod(method.getName(), method.getParameterTypes());
    }
    catch (NoSuchMethodException e)
    {
      own = null;
    }
    if (own != null)
    {
      try
      {
        return own.invoke(mTarget, args);
      }
      catch (InvocationTargetException e)
      {
        // Unwraps the exception, so the caller sees the node's own exception rather than the
        // reflection wrapper.
        throw e.getTargetException();
      }
    }
    Class[] types = method.getParameterTypes();
    String[] typeNames = new String[types.length];
    for (int i = 0; i < types.length; i++)
      typeNames[i] = types[i].getName();
    // Parameter types travel as class names; for example, int gives "int" and String gives
    // "java.lang.String".
    return mTarget.invokeExportedMethod(method.getName(), typeNames, args);
  }
}
