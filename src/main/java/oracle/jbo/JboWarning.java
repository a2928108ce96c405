package oracle.jbo;

import java.io.Serializable;

import oracle.jbo.common.JboMessage;
import oracle.jbo.common.StringManager;

/**
 * A warning: a message from a bundle that is reported to the exception handler but not thrown.
 */
public class JboWarning implements JboMessage, Serializable
{
  /**
   * Changing this value makes warnings serialized with the old value fail to deserialize.
   */
  static final long serialVersionUID = 1L;

  private Class mResourceClass;
  private String mErrorCode;
  private Object[] mErrorParams;

  public JboWarning(Class resBundleClass, String errorCode, Object[] params)
  {
    mResourceClass = resBundleClass;
    mErrorCode = errorCode;
    mErrorParams = params;
  }

  /**
   * Returns "JBO-code: text" with the text in the default locale.
   */
  public String getMessage()
  {
    // The bundle class must not be null, since getName is called on it; there is no code-as-text
    // fallback as in JboException.
    return JboException.PRODUCT_CODE + "-" + mErrorCode + ": "
      + StringManager.getString(mResourceClass.getName(), mErrorCode, null, mErrorParams);
  }
}
