/*
 * Lazily creates one shared instance whose ThreadLocal keeps a separate context object for each
 * thread. findCurrentContext falls back to the thread's context class loader when no context was
 * set.
 */
package oracle.jbo.common;

/**
 *  This class is a utility singleton class that allows getting/setting
 *  a per-thread current context object.
 */
public class ContextUtil
{
  private ThreadLocal applicationContext =  new ThreadLocal();
  private static ContextUtil singleton;  
  private static ThreadLocal initialized = new ThreadLocal();
  private static Object syncLock = new Object();

  private ContextUtil()
  {  
  }

  public static ContextUtil getInstance() 
  {
  
    // The per-thread initialized flag means each thread takes the lock at most once. Later calls
    // from that thread skip synchronization and return the already-created singleton.
    if (initialized.get() == null) 
    {
      synchronized(syncLock)
  	  {
  	    if(singleton==null)
		  {
		    singleton = new ContextUtil();
		  }
  	    initialized.set(Boolean.TRUE);
  	  }
     }
    return singleton;
  }

  public Object getCurrentContext()
  {
    return applicationContext.get();
  }
  
  public void setCurrentContext(Object context)
  {
	applicationContext.set(context);
  }
    
  public void resetCurrentContext()
  {
    applicationContext.set(null);
  }
  

  public Object findCurrentContext() 
  {
    Object aAppContext = getCurrentContext();
    if(aAppContext==null)
    {
      //return the current ContextClassLoader
      aAppContext = Thread.currentThread().getContextClassLoader();
    }
    
    return aAppContext;
  }   
}
