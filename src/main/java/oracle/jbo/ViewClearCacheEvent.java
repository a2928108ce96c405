package oracle.jbo;

import java.util.EventObject;

/**
 * Tells that the row caches of view objects were cleared.
 */
public class ViewClearCacheEvent extends EventObject
{
  /**
   * Transient: a serialized copy of the event carries no view objects, and getViewObjects then
   * returns null.
   */
  private transient ViewObject[] mViewObjects;

  /**
   * @param viewObjects the view objects whose caches were cleared, or null
   */
  public ViewClearCacheEvent(Object source, ViewObject[] viewObjects)
  {
    super(source);
    mViewObjects = viewObjects;
  }

  public ViewObject[] getViewObjects()
  {
    return mViewObjects;
  }
}
