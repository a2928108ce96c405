package oracle.jbo.domain;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;

import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.common.JBOClass;

/**
 * Creates values of a given type from values of another type: a number from another number or
 * its text, a date from another date, and any class from a value its constructor or static
 * valueOf method takes (the text of the value as the last resort).
 */
public class TypeFactory
{
  private TypeFactory()
  {
  }

  /**
   * Returns the value as an instance of the named class.
   * @throws DataCreationException if the class is not found or cannot take the value
   */
  public static Object getInstance(String className, Object value)
  {
    Class cl;
    try
    {
      // An unknown class name fails with 25029, carrying the name and the lookup error.
      cl = JBOClass.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new DataCreationException(CSMessageBundle.class, "25029", new Object[] {className},
                                      new Exception[] {e});
    }
    return getInstance(cl, value);
  }

  /**
   * Returns the value as an instance of the class; null stays null and an instance of the class
   * is returned as it is.
   * @throws DataCreationException if the class cannot take the value
   */
  public static Object getInstance(Class cl, Object value)
  {
    // A null class with a non-null value fails below and is reported as 25009 with a null class
    // name.
    if (value == null || (cl != null && cl.isInstance(value)))
    {
      return value;
    }
    // Kept so the error reports the value as passed in, not its rewritten text.
    Object given = value;
    try
    {
      // The number becomes text and then goes through the steps below: 2.50 to Double goes via
      // "2.5"; 2.5 to Integer fails with 25009 since Integer.valueOf rejects "2.5".
      if (value instanceof Number && Number.class.isAssignableFrom(cl))
      {
        // through the plain text, so 10.0 gives an Integer 10 and 1E+3 a Long 1000
        value = new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
      }
      else if (value instanceof java.util.Date && java.util.Date.class.isAssignableFrom(cl))
      {
        // The target needs a public (long) constructor, as java.util.Date and java.sql.Timestamp
        // have; precision below a millisecond is lost.
        return cl.getConstructor(new Class[] {long.class})
                 .newInstance(new Object[] {new Long(((java.util.Date) value).getTime())});
      }
      Constructor ctor = findConstructor(cl, value.getClass());
      if (ctor != null)
      {
        return ctor.newInstance(new Object[] {value});
      }
      // Text fallback: a static valueOf(String) returning the class is tried before a String
      // constructor.
      String text = value.toString();
      try
      {
        Method valueOf = cl.getMethod("valueOf", new Class[] {String.class});
        if (Modifier.isStatic(valueOf.getModifiers()) && cl.isAssignableFrom(valueOf.getReturnType()))
        {
          return valueOf.invoke(null, new Object[] {text});
        }
      }
      catch (NoSuchMethodException e)
      {
      }
      // Also reached when valueOf exists but is not static or returns another type; without a
      // String constructor this ends in 25009.
      return cl.getConstructor(new Class[] {String.class}).newInstance(new Object[] {text});
    }
    catch (Exception e)
    {
      // Errors thrown inside the constructor or valueOf arrive wrapped; the detail carries the
      // real cause, or nothing when that cause is an Error.
      Throwable cause = (e instanceof java.lang.reflect.InvocationTargetException)
        ? ((java.lang.reflect.InvocationTargetException) e).getTargetException() : e;
      throw new DataCreationException(CSMessageBundle.class, "25009",
                                      new Object[] {cl == null ? null : cl.getName(), given},
                                      cause instanceof Exception ? new Exception[] {(Exception) cause} : null);
    }
  }

  /**
   * Converts a value being set into an attribute to the attribute's Java type.
   * @param attrDef the attribute
   * @param value the value given
   * @param objType the code of the owner's object type (as 111, a view object)
   * @param objName the owner's full name
   * @throws AttrValException (27011) carrying the DataCreationException if it cannot
   */
  public static Object convertAttributeValue(AttributeDef attrDef, Object value, int objType,
                                             String objName)
  {
    try
    {
      return getInstance(attrDef.getJavaType(), value);
    }
    catch (DataCreationException e)
    {
      // The attribute details go on the DataCreationException, which becomes the detail of the
      // 27011 error.
      e.setAttrInfo(objType, objName, attrDef.getName(), value);
      AttrValException ave =
        new AttrValException(CSMessageBundle.class, "27011",
                             new Object[] {new Integer(objType), objName, attrDef.getName(), value});
      ave.addToDetails(e);
      throw ave;
    }
  }

  /**
   * A public one-argument constructor whose parameter takes the value's class, other than
   * String's (text goes through valueOf first).
   */
  private static Constructor findConstructor(Class cl, Class valueClass)
  {
    Constructor[] ctors = cl.getConstructors();
    for (int i = 0; i < ctors.length; i++)
    {
      Class[] params = ctors[i].getParameterTypes();
      // String is left out so text reaches valueOf first; among several matches the first in
      // getConstructors order wins, and that order is unspecified.
      if (params.length == 1 && params[0] != String.class && params[0].isAssignableFrom(valueClass))
      {
        return ctors[i];
      }
    }
    return null;
  }
}
