package oracle.jbo;

import java.util.ArrayList;
import java.util.Locale;

import oracle.jbo.common.JboMessage;
import oracle.jbo.common.StringManager;

/**
 * The framework's base runtime exception. A JboException names a message bundle class and an
 * error code in it, with the parameters of the message; its text is looked up through
 * StringManager in the caller's locale when the message is asked for. It also carries detail
 * (peer) exceptions, and on the client the object it was raised for.
 */
public class JboException extends RuntimeException implements JboMessage
{
  /**
   * Changing this value makes exceptions serialized with the old value fail to deserialize.
   */
  static final long serialVersionUID = 2466530433582612466L;

  /** Product code that prefixes every error code in the message text. */
  public static final String PRODUCT_CODE = "JBO";

  private Class mResourceClass;
  private String mErrorCode;
  private Object[] mErrorParams;
  private ArrayList mDetails;
  /**
   * Transient, so the source is null once the exception has been serialized to the other side.
   */
  private transient Object mSource;

  /**
   * Creates an exception with a plain message and no bundle.
   */
  public JboException(String message)
  {
    super(message);
  }

  /**
   * Wraps another exception; it becomes the cause and the only detail.
   */
  public JboException(Throwable t)
  {
    // A null argument gives a null message, no cause and no details.
    super(t == null ? null : t.getMessage(), t);
    if (t != null)
    {
      addToDetails(t);
    }
  }

  public JboException(Class resBundleClass, String errorCode, Object[] params)
  {
    mResourceClass = resBundleClass;
    mErrorCode = errorCode;
    mErrorParams = params;
  }

  /**
   * A null array adds nothing; null entries are added as details but never returned by
   * getExceptions.
   */
  public JboException(Class resBundleClass, String errorCode, Object[] params,
                      Exception[] details)
  {
    this(resBundleClass, errorCode, params);
    if (details != null)
    {
      for (int i = 0; i < details.length; i++)
      {
        addToDetails(details[i]);
      }
    }
  }

  public Class getResourceClass()
  {
    return mResourceClass;
  }

  public String getErrorCode()
  {
    return mErrorCode;
  }

  public Object[] getErrorParameters()
  {
    return mErrorParams;
  }

  /**
   * Sets the object the exception was raised for; it does not travel with the exception.
   */
  public void setSource(Object source)
  {
    mSource = source;
  }

  public Object getSource()
  {
    return mSource;
  }

  public String getProductCode()
  {
    return PRODUCT_CODE;
  }

  public void addToDetails(Object detail)
  {
    if (mDetails == null)
    {
      mDetails = new ArrayList();
    }
    mDetails.add(detail);
  }

  public Object[] getDetails()
  {
    // An empty array, never null, when no detail was added.
    return mDetails == null ? new Object[0] : mDetails.toArray();
  }

  /**
   * Only details that are exceptions count; other detail objects give false here.
   */
  public boolean hasPeerExceptions()
  {
    return getExceptions().length > 0;
  }

  /**
   * Returns the details that are exceptions.
   */
  public Exception[] getExceptions()
  {
    ArrayList list = new ArrayList();
    Object[] details = getDetails();
    for (int i = 0; i < details.length; i++)
    {
      if (details[i] instanceof Exception)
      {
        list.add(details[i]);
      }
    }
    return (Exception[]) list.toArray(new Exception[list.size()]);
  }

  /**
   * Returns the message text in the default locale.
   */
  public String getMessage()
  {
    return getLocalizedMessage(null);
  }

  public String getLocalizedMessage()
  {
    return getLocalizedMessage(null);
  }

  /**
   * Returns "JBO-code: text" with the text from the bundle of the given locale (the default
   * locale when null); an exception built from a plain message returns that message.
   */
  public String getLocalizedMessage(Locale locale)
  {
    // Exceptions built from a plain message or a wrapped throwable have no code and return that
    // message unchanged.
    if (mErrorCode == null)
    {
      return super.getMessage();
    }
    // Without a bundle class the code doubles as the text, e.g. "JBO-25006: 25006".
    String text = mErrorCode;
    if (mResourceClass != null)
    {
      text = StringManager.getLocalizedString(mResourceClass.getName(), mErrorCode, null,
                                              locale, mErrorParams);
    }
    // Calls getProductCode rather than using the constant, so a subclass that overrides it changes
    // the prefix.
    return getProductCode() + "-" + mErrorCode + ": " + text;
  }
}
