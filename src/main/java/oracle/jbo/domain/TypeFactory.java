package oracle.jbo.domain;

import java.lang.reflect.Constructor;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.common.JBOClass;

/**
 * Makes values of a given type from other values, such as an Integer from the text "5".
 */
public class TypeFactory
{
  private TypeFactory()
  {
  }

  /**
   * Returns the value as an instance of the class: the value itself when it is one already,
   * else a new instance built from the value's text (the class's String constructor).
   * Fails with JboException 25009 when the class cannot be built from it.
   */
  public static Object getInstance(Class cls, Object value)
  {
    if (value == null || cls.isInstance(value))
    {
      return value;
    }
    try
    {
      Constructor ctor = cls.getConstructor(new Class[] {String.class});
      return ctor.newInstance(new Object[] {value.toString()});
    }
    catch (Exception e)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25009,
                             new Object[] {cls.getName(), value}, new Exception[] {e});
    }
  }

  /**
   * As getInstance(Class, Object), the class given by name.
   */
  public static Object getInstance(String className, Object value)
  {
    try
    {
      return getInstance(JBOClass.forName(className), value);
    }
    catch (ClassNotFoundException e)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25009,
                             new Object[] {className, value}, new Exception[] {e});
    }
  }
}
