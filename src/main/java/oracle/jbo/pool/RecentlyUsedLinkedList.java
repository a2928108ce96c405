/*
 * Keeps a doubly linked list of elements ordered from least recently used at mLRUElement to most
 * recently used at mMRUElement. Each element holds its own links and an mInList flag, so adding an
 * element already in the list or removing one that is not in it changes nothing, and mSize counts
 * only real changes. Both add and remove reset the element's timestamp.
 */
package oracle.jbo.pool;

public class RecentlyUsedLinkedList
{
  RecentlyUsedLinkedListElement mLRUElement;
  RecentlyUsedLinkedListElement mMRUElement;
  int                           mSize;

  public final void touchElement(RecentlyUsedLinkedListElement e)
  {
    // Since we "touch" the element, it becomes the last one in the list,
    // that is mMRUElement 
    
    removeElement(e);
    addElement(e);
  }

  public final void addElement(RecentlyUsedLinkedListElement e)
  {
    // An element is linked only once, so adding it a second time does not add a duplicate.
    if (!e.mInList)
    {
      if (mMRUElement == null)
      {
        mLRUElement = e;
        e.mPreviousElement = null;
      }
      else
      {
        mMRUElement.mNextElement = e;
        e.mPreviousElement = mMRUElement;
      }
      
      e.mNextElement = null;
      mMRUElement = e;
      
      e.mInList = true;
      e.touch();      
      mSize++;
    }
  }

  public final RecentlyUsedLinkedListElement removeElement( RecentlyUsedLinkedListElement e)
  {
    if (e.mInList)
    {
      if (e.mPreviousElement != null)
      {
        e.mPreviousElement.mNextElement = e.mNextElement;
        
        if (e.mNextElement != null)
        {
          e.mNextElement.mPreviousElement = e.mPreviousElement;
        }
      }
      else
      {
        mLRUElement = e.mNextElement;
        
        if (e.mNextElement != null)
        {
          e.mNextElement.mPreviousElement = null;
        }
      }
      
      if (e == mMRUElement)
      {
        // When the tail is removed, its predecessor becomes the new tail; with a single element,
        // mLRUElement has just become null, so mMRUElement becomes null as well.
        mMRUElement = (e.mPreviousElement == null) ? mLRUElement :  e.mPreviousElement;
      }
      
      e.touch();
      mSize--;
    }

    // Runs even when e was not in the list, so the caller always gets e back unlinked with mInList
    // false.
    e.reset();
    return e;
  }

  public final RecentlyUsedLinkedListElement getLRUElement()
  {
    return mLRUElement;
  }
  
  public final RecentlyUsedLinkedListElement getMRUElement()
  {
    return mMRUElement;
  }

  public final int getSize()
  {
    return mSize;
  }

  /**
   * Only the list's own fields are cleared; elements that were in it keep their links and their
   * mInList flag.
   */
  public final void reset()
  {
    mLRUElement = null;
    mMRUElement = null;

    mSize = 0;
  }
}
