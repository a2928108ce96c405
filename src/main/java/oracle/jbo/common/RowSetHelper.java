/*
 * Base for row sets that keeps a name and two listener lists, and fires row set events to them.
 * Plain listeners get range, insert, delete, update and navigation events as RowSetListener, and
 * management listeners get iterator reset and closed events. Each list is created on first add and
 * holds each listener once. It is set back to null when its last listener is removed, so null
 * means no listeners. Every fire method returns early on null and loops over a clone of the list.
 */
package oracle.jbo.common;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;

/**
 * RowSetHelper
 * Used by RowSets to hold properties and fire events
 */
public abstract class RowSetHelper extends PropertiesHelper
{
  /**
   * RowSet name
   */
  protected String   mName;

  /**
   * Null until the first addListener. Entries must implement RowSetListener, because every fire
   * method casts them to it.
   */
  protected ArrayList listeners;
  /**
   * Null until the first addManagementListener, and null again once it empties.
   */
  protected ArrayList mMgmtListeners;

  public void setName(String name)
  {
    mName = name;
  }

  public String getName()
  {
    return mName;
  }

  /**
   * Based on the state of listeners, returns null or the listener array.
   * @return "<b>listeners</b>" the member variable, ArrayList of listeners.
   */
  protected ArrayList getListenersList()
  {
    return listeners;
  }

  /**
   * Converts the ArrayList "listeners", based on the state of listeners, to a Vector
   * and returns null or the listener array.
   * @return "<b>listeners</b>" the converted Vector from the ArrayList "listeners".
   */
  protected Vector getListeners()
  {
    return JboEnvUtil.convertArrayListToVector(listeners);
  }

  protected final boolean hasListeners()
  {
    // True only while at least one listener is registered, because removeListener sets the list
    // back to null when it empties.
    return listeners != null;
  }

  protected ArrayList getManagementListenersList()
  {
    return mMgmtListeners;
  }

  protected final boolean hasManagementListeners()
  {
    return mMgmtListeners != null;
  }

  public synchronized void addListener(Object listener)
  {
    if (listeners == null)
      listeners = new ArrayList();
    // The contains check makes a repeated registration do nothing, so each listener is called once
    // per event.
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public synchronized void removeListener(Object listener)
  {
    if (listeners != null && listeners.contains(listener))
    {
      listeners.remove(listener);
      // Resetting to null keeps hasListeners and the null checks in the fire methods accurate.
      if (listeners.size() == 0)
        listeners = null;
    }
  }

  public synchronized void addManagementListener(RowSetManagementListener listener)
  {
    if (mMgmtListeners == null)
      mMgmtListeners = new ArrayList();

    // Duplicates are ignored here too, using the list's equality check.
    if (!mMgmtListeners.contains(listener))
    {
      mMgmtListeners.add(listener);
    }
  }

  public synchronized void removeManagementListener(RowSetManagementListener listener)
  {
    if (mMgmtListeners != null && mMgmtListeners.contains(listener))
    {
      mMgmtListeners.remove(listener);
      if (mMgmtListeners.size() == 0)
        mMgmtListeners = null;
    }
  }

  public void fireRangeRefreshed(RangeRefreshEvent re)
  {
    if (listeners == null) return;
    // Cloning lets a listener add or remove listeners inside its callback without disturbing this
    // loop. A listener removed during the round by an earlier one is still called for this event.
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
      ((RowSetListener)copiedListeners.get(i)).rangeRefreshed(re);
  }

  public void fireRangeScrolled(ScrollEvent se)
  {
    if (listeners == null) return;
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
      ((RowSetListener)copiedListeners.get(i)).rangeScrolled(se);
  }

  public void fireRowInserted(InsertEvent ie)
  {
    if (listeners == null) return;
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
      ((RowSetListener)copiedListeners.get(i)).rowInserted(ie);
  }

  public void fireRowDeleted(DeleteEvent de)
  {
    if (listeners == null) return;
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
      ((RowSetListener)copiedListeners.get(i)).rowDeleted(de);
  }

  public void fireRowUpdated(UpdateEvent ue)
  {
    if (listeners == null) return;
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
      ((RowSetListener)copiedListeners.get(i)).rowUpdated(ue);
  }

  /**
   * @param ne - a NavigationEvent that has been fired.
   */
  public void fireNavigationEvent(NavigationEvent ne)
  {
    if (listeners == null) return;
    // Iterate over a copy so listeners may add or remove themselves while being notified.
    ArrayList copiedListeners = (ArrayList)listeners.clone();
    for (int i = 0; i < copiedListeners.size(); i++)
    {
      RowSetListener rsl = (RowSetListener)copiedListeners.get(i);
      rsl.navigated(ne);
    }
  }

  public void fireMgmtIteratorReset(RowSetManagementEvent re)
  {
    // Management events follow the same clone-and-loop pattern over their own list, which is
    // independent of the plain listeners.
    if (mMgmtListeners == null) return;
    ArrayList copiedMgmtListeners = (ArrayList)mMgmtListeners.clone();
    for (int i = 0; i < copiedMgmtListeners.size(); i++)
      ((RowSetManagementListener)copiedMgmtListeners.get(i)).iteratorReset(re);
  }

  public void fireMgmtIteratorClosed(RowSetManagementEvent re)
  {
    if (mMgmtListeners == null) return;
    ArrayList copiedMgmtListeners = (ArrayList)mMgmtListeners.clone();
    for (int i = 0; i < copiedMgmtListeners.size(); i++)
    {
      RowSetManagementListener rsml = ((RowSetManagementListener)copiedMgmtListeners.get(i));
      rsml.iteratorClosed(re);
    }
  }

}
