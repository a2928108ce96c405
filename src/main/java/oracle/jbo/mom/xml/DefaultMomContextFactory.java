package oracle.jbo.mom.xml;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.jbo.common.JBOClass;
import oracle.jbo.common.PropertyMetadata;

/**
 * The initial context factory of the definition manager: it makes the context class named
 * by the MetaObjectContext entry of the environment (XMLContextImpl by default), handing it
 * the environment.
 */
public class DefaultMomContextFactory implements InitialContextFactory
{
  public Context getInitialContext(Hashtable env) throws NamingException
  {
    // A null environment is accepted and gets the default class name.
    String className = (env == null) ? null
      : (String) env.get(PropertyMetadata.MOM_INITIAL_CONTEXT.pName);
    if (className == null)
    {
      className = PropertyMetadata.MOM_INITIAL_CONTEXT.pDefault;
    }
    try
    {
      // The class needs a public constructor that takes a Hashtable. env is passed to it even when
      // null.
      return (Context) JBOClass.forName(className).getConstructor(new Class[] {Hashtable.class})
                               .newInstance(new Object[] {env});
    }
    catch (Exception e)
    {
      // Any failure, such as a missing class, no such constructor or a constructor that throws,
      // keeps the original as the root cause.
      NamingException ne = new NamingException("Cannot create context " + className);
      ne.setRootCause(e);
      throw ne;
    }
  }
}
