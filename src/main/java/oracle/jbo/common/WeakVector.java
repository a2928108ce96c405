package oracle.jbo.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A vector that holds its elements weakly. An element that was garbage collected keeps its
 * place (elementAt returns null for it) until it is removed; enumerations skip it.
 */
public class WeakVector
{
  /**
   * Holds WeakReference wrappers. Collected slots still count in size, so indexes stay stable
   * until an explicit removal.
   */
  private ArrayList mRefs = new ArrayList();

  public synchronized int size()
  {
    return mRefs.size();
  }

  /** Returns the element at the index, or null when it was collected. */
  public synchronized Object elementAt(int index)
  {
    // An index out of range throws IndexOutOfBoundsException.
    return ((WeakReference) mRefs.get(index)).get();
  }

  public synchronized void addElement(Object obj)
  {
    // There is no reference queue, so collected slots are never dropped on their own. An added
    // null looks exactly like a collected element.
    mRefs.add(new WeakReference(obj));
  }

  public synchronized boolean contains(Object obj)
  {
    return indexOf(obj) >= 0;
  }

  /** Removes the first occurrence of the element; returns false when it is not held. */
  public synchronized boolean removeElement(Object obj)
  {
    int index = indexOf(obj);
    if (index < 0)
    {
      return false;
    }
    // Later elements shift down one index.
    mRefs.remove(index);
    return true;
  }

  public synchronized void removeElementAt(int index)
  {
    mRefs.remove(index);
  }

  public synchronized void removeAllElements()
  {
    mRefs.clear();
  }

  /**
   * Enumerates the elements that are still there, as they were when this was called.
   */
  public synchronized Enumeration elements()
  {
    ArrayList live = new ArrayList(mRefs.size());
    for (int i = 0; i < mRefs.size(); i++)
    {
      Object obj = ((WeakReference) mRefs.get(i)).get();
      if (obj != null)
      {
        live.add(obj);
      }
    }
    return Collections.enumeration(live);
  }

  /**
   * Matches by equals against live elements only. A collected slot never matches, and a null
   * argument matches nothing.
   */
  private int indexOf(Object obj)
  {
    for (int i = 0; i < mRefs.size(); i++)
    {
      Object held = ((WeakReference) mRefs.get(i)).get();
      if (held != null && held.equals(obj))
      {
        return i;
      }
    }
    return -1;
  }
}
