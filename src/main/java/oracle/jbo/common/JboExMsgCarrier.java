package oracle.jbo.common;

import oracle.jbo.JboException;

/**
 * Stands on the receiving side for an exception that could not be read there: it carries the
 * class name and the message of the original.
 */
public class JboExMsgCarrier extends JboException
{
  static final long serialVersionUID = 1L;

  /**
   * Kept separately because this exception's own class is JboExMsgCarrier, not the original's.
   */
  private String mClassName;

  public JboExMsgCarrier(String message, String className)
  {
    super(message);
    mClassName = className;
  }

  /** Returns the class name of the original exception. */
  public String getClassName()
  {
    return mClassName;
  }

  public String toString()
  {
    String msg = getMessage();
    // Reads like the original's toString: the class name, then ": " and the message when there is
    // one.
    return (msg == null) ? mClassName : mClassName + ": " + msg;
  }
}
