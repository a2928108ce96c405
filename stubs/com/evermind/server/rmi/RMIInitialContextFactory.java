/*
 * Stand-in for the EJB container's JNDI initial-context factory, the class AmHomeImpl names,
 * which is not in the tree: its naming context serves, for a bean name (an application module
 * definition's full name), the stand-in home of that bean (oracle.jbo.server.ejb.AppModuleBeanHome)
 * in this JVM. The environment AmHomeImpl passes (the provider URL it builds from HostName,
 * ConnectionPort and ApplicationPath) is only kept; no network connection is opened.
 */
package com.evermind.server.rmi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import oracle.jbo.server.ejb.AppModuleBeanHome;

/**
 * Makes the naming context of the container's beans.
 */
public class RMIInitialContextFactory implements InitialContextFactory
{
  public Context getInitialContext(Hashtable env)
  {
    return new BeanContext(env);
  }

  /**
   * The container's naming context: lookups only.
   */
  static class BeanContext implements Context
  {
    private final Hashtable mEnvironment;

    BeanContext(Hashtable env)
    {
      mEnvironment = env == null ? new Hashtable() : (Hashtable) env.clone();
    }

    /** The home of the bean of that name. */
    public Object lookup(String name)
    {
      // Any name gives a new home and none throws, unlike a JNDI context, which throws
      // NameNotFoundException for a name that is not bound.
      return new AppModuleBeanHome(name);
    }

    public Object lookup(Name name)
    {
      return lookup(name.toString());
    }

    public Hashtable getEnvironment()
    {
      return mEnvironment;
    }

    public Object addToEnvironment(String propName, Object propVal)
    {
      return mEnvironment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName)
    {
      return mEnvironment.remove(propName);
    }

    public void close()
    {
    }

    // Not used by the stand-in's callers.
    public void bind(Name name, Object obj) throws NamingException { throw new OperationNotSupportedException("bind"); }
    public void bind(String name, Object obj) throws NamingException { throw new OperationNotSupportedException("bind"); }
    public void rebind(Name name, Object obj) throws NamingException { throw new OperationNotSupportedException("rebind"); }
    public void rebind(String name, Object obj) throws NamingException { throw new OperationNotSupportedException("rebind"); }
    public void unbind(Name name) throws NamingException { throw new OperationNotSupportedException("unbind"); }
    public void unbind(String name) throws NamingException { throw new OperationNotSupportedException("unbind"); }
    public void rename(Name oldName, Name newName) throws NamingException { throw new OperationNotSupportedException("rename"); }
    public void rename(String oldName, String newName) throws NamingException { throw new OperationNotSupportedException("rename"); }
    public NamingEnumeration list(Name name) throws NamingException { throw new OperationNotSupportedException("list"); }
    public NamingEnumeration list(String name) throws NamingException { throw new OperationNotSupportedException("list"); }
    public NamingEnumeration listBindings(Name name) throws NamingException { throw new OperationNotSupportedException("listBindings"); }
    public NamingEnumeration listBindings(String name) throws NamingException { throw new OperationNotSupportedException("listBindings"); }
    public void destroySubcontext(Name name) throws NamingException { throw new OperationNotSupportedException("destroySubcontext"); }
    public void destroySubcontext(String name) throws NamingException { throw new OperationNotSupportedException("destroySubcontext"); }
    public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException("createSubcontext"); }
    public Context createSubcontext(String name) throws NamingException { throw new OperationNotSupportedException("createSubcontext"); }
    public Object lookupLink(Name name) throws NamingException { throw new OperationNotSupportedException("lookupLink"); }
    public Object lookupLink(String name) throws NamingException { throw new OperationNotSupportedException("lookupLink"); }
    public NameParser getNameParser(Name name) throws NamingException { throw new OperationNotSupportedException("getNameParser"); }
    public NameParser getNameParser(String name) throws NamingException { throw new OperationNotSupportedException("getNameParser"); }
    public Name composeName(Name name, Name prefix) throws NamingException { throw new OperationNotSupportedException("composeName"); }
    public String composeName(String name, String prefix) throws NamingException { throw new OperationNotSupportedException("composeName"); }
    public String getNameInNamespace() throws NamingException { throw new OperationNotSupportedException("getNameInNamespace"); }
  }
}
