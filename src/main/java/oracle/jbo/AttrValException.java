package oracle.jbo;

/**
 * Raised when a value cannot be set into an attribute: it failed a validator or could not be
 * converted to the attribute's type.
 */
public class AttrValException extends JboException
{
  public AttrValException(Class resBundleClass, String errorCode, Object[] params)
  {
    super(resBundleClass, errorCode, params);
  }
}
