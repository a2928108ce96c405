package oracle.jbo.pool;

/**
 * Pool entry that is also a recency-list node; the state constants are distinct single bits, 0x01
 * through 0x20.
 */
public class ResourceInfo extends RecentlyUsedLinkedListElement
{
  /**
   * Resource has been created, but not registered.
   */
  static public final byte STATE_NEW = (byte)0x01;

  /**
   * Resource is available and unreferenced.
   */
  static public final byte STATE_AVAILABLE_UNREFERENCED = (byte)0x02;

  /**
   * Resource is available and referenced.
   */
  static public final byte STATE_AVAILABLE_REFERENCED = (byte)0x04;

  /**
   * Resource is unavailable.
   */
  static public final byte STATE_UNAVAILABLE = (byte)0x08;

  /**
   * Resource is going to be destroyed.
   */
  static public final byte STATE_DESTROYED = (byte)0x10;

  /**
   * Resource has become invalid.
   */
  static public final byte STATE_INVALID = (byte)0x20;



  // ====
  // ==== Instance Properties
  // ====

  /**
   * Index of the resource; -1 until assigned.
   */
  Integer mIndex = new Integer(-1);

  /**
   * How long the resource create operation took in millisec; -1 if not set.
   */
  long mTimeToCreateMillis = -1;
  
  /**
   * Time in millisec when the resource was created; -1 if not set.
   */
  long mCreationTimeMillis = -1;

  /**
   * Current state, one of the STATE_ constants.
   */
  byte mState = STATE_NEW;

  private int mRefCount;

  public ResourceInfo(Object refObject)
  {
    super(refObject);
  }

  final int getRefCount()
  {
    return mRefCount;
  }

  /**
   * Not synchronized; callers that share an instance across threads must serialize access.
   */
  final int incrementRefCount()
  {
    return ++mRefCount;
  }

  /**
   * The count is clamped at zero, so an extra decrement returns 0 and later increments start again
   * from 1.
   */
  final int decrementRefCount()
  {
    --mRefCount;

    if (mRefCount < 0)
    {
      mRefCount = 0; // never let the count go below zero
    }

    return mRefCount;
  }

}
