package oracle.jbo.common;

/**
 * The hook through which attribute values of types that can neither be serialized nor be
 * marshalled as references would be turned into a form that travels, and back. The value types
 * of this code base need no such turning: they are Serializable, or they are live objects (row
 * sets, rows, domains with a server side) that the ObjectMarshaller sends as references, which
 * must reach it unchanged. So both directions hand the value on as it is.
 */
public class TypeMarshaller
{
  /**
   * Returns the value in the form it travels in.
   */
  public static Object marshalUnserial(Object value)
  {
    // The same object comes back, so the ObjectMarshaller still sees live values as themselves.
    // Null stays null.
    return value;
  }

  /**
   * Returns the value a travelling form stands for.
   */
  public static Object unMarshalUnserial(Object value)
  {
    return value;
  }
}
