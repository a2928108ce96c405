/*
 * Supplies the factory that builds the shared StringManager. A custom factory can replace the
 * default through setFactory. The default create looks up the server StringManagerImpl class by
 * name, falls back to the client remote one, and instantiates the class it finds through its
 * no-argument constructor.
 */
package oracle.jbo.common;

import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.JboException;

/**
  
  Creates the StringManager instance.

  If you wish to use your own StringManager, call setFactory
  with an instance of your own factory class.

*/
public class StringManagerFactory
{
  private static StringManagerFactory mImpl;
  private static Object mLock = new Object();

  protected StringManagerFactory()
  {
  }

  /**
    Set a customised StringManagerFactory
  */
  public static void setFactory(StringManagerFactory nF)
                                     throws IllegalArgumentException
  {
    synchronized(mLock)
    {
             // A null factory is rejected rather than treated as a reset to the default.
             if (nF == null)
             {
               throw new IllegalArgumentException();
             }
             mImpl = nF;
         }
      }

  public static StringManagerFactory getFactory()
  {
    // A default factory is installed on the first call if none was set.
    if (mImpl == null)
    {
      synchronized(mLock)
    {
        mImpl = new StringManagerFactory();
      }
    }
    return mImpl;
    }


  /**
    Creates a new StringManager
   */
  public StringManager create()
  {
    Object o = null;
    Class c = null;
    try
    {
      c = JBOClass.forName("oracle.jbo.server.StringManagerImpl");
    }
    catch (ClassNotFoundException e)
    {
      // Only ClassNotFoundException leads to the client fallback. Any other lookup error is
      // wrapped in a JboException.
      try
      {
        c = JBOClass.forName("oracle.jbo.client.remote.StringManagerImpl");
      }
      catch (ClassNotFoundException e2)
      {
        throw new CustomClassNotFoundException("StringManagerImpl", e2);
      }
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }

    try
    {
      // The class needs a public no-argument constructor and must extend StringManager. Otherwise
      // the failure is wrapped in a JboException.
      return (StringManager) c.newInstance();
    }
    catch(Exception e)
    {
      throw new JboException(e);
    }
  }
}
