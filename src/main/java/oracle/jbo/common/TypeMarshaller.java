package oracle.jbo.common;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * Lets attribute values whose class is not Serializable travel in a service message: such a
 * value is sent as its class name and its text (toString), and rebuilt on the other side through
 * a public constructor of its class that takes a String. Where the class is missing or has no
 * such constructor, the text is used.
 */
public class TypeMarshaller
{
  /**
   * The travelling form of a value that cannot be serialized.
   */
  static class UnserialValue implements Serializable
  {
    static final long serialVersionUID = 1L;

    String mClassName;
    String mText;

    UnserialValue(Object value)
    {
      mClassName = value.getClass().getName();
      mText = value.toString();
    }
  }

  /**
   * Returns the value itself when it is null or Serializable, else its travelling form.
   */
  public static Object marshalUnserial(Object value)
  {
    if (value == null || value instanceof Serializable)
    {
      return value;
    }
    return new UnserialValue(value);
  }

  /**
   * Rebuilds a value marshalUnserial turned into its travelling form; other values are
   * returned as they are.
   */
  public static Object unMarshalUnserial(Object value)
  {
    if (!(value instanceof UnserialValue))
    {
      return value;
    }
    UnserialValue uv = (UnserialValue) value;
    try
    {
      Constructor ctor = JBOClass.forName(uv.mClassName).getConstructor(new Class[] {String.class});
      return ctor.newInstance(new Object[] {uv.mText});
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("TypeMarshaller: " + uv.mClassName + " not rebuilt: " + e);
      }
      return uv.mText;
    }
  }
}
