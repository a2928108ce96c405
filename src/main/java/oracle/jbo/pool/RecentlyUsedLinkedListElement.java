package oracle.jbo.pool;

import java.util.Date;

/**
 * Node of RecentlyUsedLinkedList; the list changes the link fields and mInList directly, and an
 * element belongs to at most one list at a time.
 */
public class RecentlyUsedLinkedListElement
{
  RecentlyUsedLinkedListElement mNextElement;
  RecentlyUsedLinkedListElement mPreviousElement;

  /**
   * Last time this element was added to or removed from a list
   */
  Date mLastUpdate = new Date(System.currentTimeMillis());

  /**
   * true when this element is in a list, false otherwise
   */
  boolean mInList;

  /**
   * Object referenced by this element
   */
  private final Object mRefObject;

  public RecentlyUsedLinkedListElement(Object refObject)
  {
    mRefObject = refObject;
  }

  public final RecentlyUsedLinkedListElement getMoreRecentlyUsedElement()
  {
    return mNextElement;
  }

  public final RecentlyUsedLinkedListElement getLessRecentlyUsedElement()
  {
    return mPreviousElement;
  }

  public final boolean isInList()
  {
    return mInList;
  }

  /**
   * @return the object referenced by this element
   */
  public final Object getRefObject()
  {
    return mRefObject;
  }

  final void reset()
  {
    mNextElement = null;
    mPreviousElement = null;
    mInList = false;   
  }

  public final Date getLastUpdate()
  {
    return mLastUpdate;
  }
  
  final void touch() 
  {
    // Updates the existing Date in place, so a Date returned earlier by getLastUpdate also
    // changes.
    mLastUpdate.setTime(System.currentTimeMillis());
  }
}
