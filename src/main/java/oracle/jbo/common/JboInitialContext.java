/*
 * An abstract naming context that resolves every lookup by asking the subclass for a new home
 * through createJboHome, with no binding table of its own. Each context keeps its own environment
 * table, made once in the constructor and read or changed in place afterwards. All binding,
 * listing, subcontext and name-parser calls throw OperationNotSupportedException, as does
 * composing Name objects; only the String form of composeName works.
 */
package oracle.jbo.common;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import oracle.jbo.JboContext;

/**
 * The framework's naming context. Looking up an application module definition name returns a
 * JboHome made by createJboHome; subclasses for a deploy platform override it. Only lookup and
 * the environment are supported.
 */
public abstract class JboInitialContext implements JboContext
{
  private final Hashtable mEnvironment;

  public JboInitialContext(Hashtable env)
  {
    // Hashtable.clone is a shallow copy, so later puts on the caller's table do not reach this
    // context, though the values themselves are shared; a null env starts an empty table.
    mEnvironment = (env == null) ? new Hashtable() : (Hashtable) env.clone();
  }

  /**
   * Makes the home for the application module definition of that name.
   */
  protected abstract JboHome createJboHome(String jndiName) throws NamingException;

  public Object lookup(String name) throws NamingException
  {
    // No home is cached here, so every lookup, even of the same name, runs createJboHome again.
    return createJboHome(name);
  }

  public Object lookup(Name name) throws NamingException
  {
    // A compound Name is flattened to its string form, so it reaches createJboHome as one name.
    return lookup(name.toString());
  }

  public Hashtable getEnvironment() throws NamingException
  {
    // The live table is returned, not a copy, so a caller's changes affect this context and every
    // JboHome that reads its environment through it.
    return mEnvironment;
  }

  public Object addToEnvironment(String propName, Object propVal) throws NamingException
  {
    // Hashtable.put returns the previous value or null, and throws NullPointerException for a null
    // name or value.
    return mEnvironment.put(propName, propVal);
  }

  public Object removeFromEnvironment(String propName) throws NamingException
  {
    return mEnvironment.remove(propName);
  }

  /**
   * Nothing is released, so the context and its environment stay usable after close.
   */
  public void close() throws NamingException
  {
  }

  public String getNameInNamespace() throws NamingException
  {
    return "";
  }

  public void bind(Name name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException("bind");
  }

  public void bind(String name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException("bind");
  }

  public void rebind(Name name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException("rebind");
  }

  public void rebind(String name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException("rebind");
  }

  public void unbind(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("unbind");
  }

  public void unbind(String name) throws NamingException
  {
    throw new OperationNotSupportedException("unbind");
  }

  public void rename(Name oldName, Name newName) throws NamingException
  {
    throw new OperationNotSupportedException("rename");
  }

  public void rename(String oldName, String newName) throws NamingException
  {
    throw new OperationNotSupportedException("rename");
  }

  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("list");
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    throw new OperationNotSupportedException("list");
  }

  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("listBindings");
  }

  public NamingEnumeration<Binding> listBindings(String name) throws NamingException
  {
    throw new OperationNotSupportedException("listBindings");
  }

  public void destroySubcontext(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("destroySubcontext");
  }

  public void destroySubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException("destroySubcontext");
  }

  public Context createSubcontext(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("createSubcontext");
  }

  public Context createSubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException("createSubcontext");
  }

  public Object lookupLink(Name name) throws NamingException
  {
    // Links are not followed separately; this is the same as lookup.
    return lookup(name);
  }

  public Object lookupLink(String name) throws NamingException
  {
    return lookup(name);
  }

  public NameParser getNameParser(Name name) throws NamingException
  {
    throw new OperationNotSupportedException("getNameParser");
  }

  public NameParser getNameParser(String name) throws NamingException
  {
    throw new OperationNotSupportedException("getNameParser");
  }

  public Name composeName(Name name, Name prefix) throws NamingException
  {
    // Only the String form of composeName is supported.
    throw new OperationNotSupportedException("composeName");
  }

  public String composeName(String name, String prefix) throws NamingException
  {
    // Parts are joined with a dot, as in dotted full names: prefix "hr" and name "Dept" give
    // "hr.Dept", while a null or empty prefix returns the name unchanged.
    return prefix == null || prefix.length() == 0 ? name : prefix + "." + name;
  }
}
