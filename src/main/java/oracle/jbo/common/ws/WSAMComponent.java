package oracle.jbo.common.ws;

import java.util.BitSet;

import oracle.jbo.ApplicationModule;

/**
 * A working set node below a module. Its mutators record changes in change flags on the client;
 * the flags travel with the node and tell the server which recorded values to apply.
 */
public abstract class WSAMComponent extends WSObject
{
  static final long serialVersionUID = 1L;

  /**
   * Null until a flag is first set and again after clearChangeFlags; null reads as all flags
   * clear.
   */
  private BitSet mChangeFlags;

  /**
   * The number of change flags the node uses.
   */
  abstract int getNumChangeFlags();

  /**
   * Binds the node to its server component and applies the recorded work.
   */
  abstract void doInit();

  /**
   * The working set module the node belongs to.
   */
  public abstract ApplicationModule getApplicationModule();

  boolean getChangeFlag(int flag)
  {
    return mChangeFlags != null && mChangeFlags.get(flag);
  }

  void setChangeFlag(int flag, boolean value)
  {
    if (mChangeFlags == null)
    {
      // Sized by the subclass's flag count; a BitSet still grows if a higher index is set.
      mChangeFlags = new BitSet(getNumChangeFlags());
    }
    mChangeFlags.set(flag, value);
  }

  void clearChangeFlags()
  {
    mChangeFlags = null;
  }

  /**
   * True when the working set is on the client (it records work rather than doing it).
   */
  boolean isClient()
  {
    // Requires the module to be a WSApplicationModuleImpl; any other type throws
    // ClassCastException.
    return ((WSApplicationModuleImpl) getApplicationModule()).isClient();
  }

  /**
   * A node made on the server, where the working set is bound, is bound at once.
   */
  void afterCreate()
  {
    // On the client nothing is bound yet; doInit runs on the server once the tree has been sent.
    if (!isClient())
    {
      doInit();
    }
  }

  /**
   * Hands a failure of the node's work to its module, which marks the node and queues the
   * exception for the reply.
   */
  void processWSException(Exception e)
  {
    ((WSApplicationModuleImpl) getApplicationModule()).processWSException(e, this);
  }
}
