package oracle.jbo.common.ampool;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.jbo.JboException;

/**
 * Pool failure that can carry nested exceptions and the session cookie involved.
 */
public class ApplicationPoolException extends JboException
{
  /**
   * Fixed so serialized instances stay compatible as long as the fields are unchanged.
   */
  static final long serialVersionUID = 4199995304429115537L;

/**
   * Constructs an ApplicationPoolException object with the specified
   * Class, message key and arguments forming part of localized messages.
   * @param className Class
   * @param messageKeys String
   * @param args Object[]
   */
  public ApplicationPoolException(Class className,
                                  String messageKeys,
                                  Object[] args)
  {
    super(className,messageKeys,args);
  }

  /**
   * Constructs an ApplicationPoolException object with the specified
   * Class, message key, arguments forming part of localized messages
   * and an array of nested exceptions.
   * @param className Class
   * @param messageKeys String
   * @param args Object[]
   * @param peerExceptions Exception[]
   */
  public ApplicationPoolException(Class className,
                                  String messageKeys,
                                  Object[] args,
                                  Exception[] peerExceptions)
  {
    super(className,messageKeys,args,peerExceptions);
  }

  public void printStackTrace()
  {
    // When nested exceptions exist, only this message and the first nested trace are printed. This
    // exception's own stack and any later nested exceptions are left out.
    if (hasPeerExceptions())
    {
      // Goes to standard output even though the no-argument printStackTrace form normally writes
      // to standard error.
      System.out.println(this.getMessage());
      getExceptions()[0].printStackTrace();
    }
    else
      super.printStackTrace();
  }

  public void printStackTrace( PrintStream s )
  {
    if (hasPeerExceptions())
    {
      s.println(this.getMessage());
      getExceptions()[0].printStackTrace(s);
    }
    else
      super.printStackTrace(s);
  }

  public void printStackTrace( PrintWriter s )
  {
    if (hasPeerExceptions())
    {
      s.println(this.getMessage());
      getExceptions()[0].printStackTrace(s);
    }
    else
      super.printStackTrace(s);
  }

  /**
   * Optional context for handlers. It stays null unless set.
   */
  public void setSessionCookie(SessionCookie sc)
  {
    mCookie = sc;
  }
  
  public SessionCookie getSessionCookie()
  {
    return mCookie;
  }
  
  private SessionCookie mCookie;
}
