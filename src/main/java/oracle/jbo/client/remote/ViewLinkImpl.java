package oracle.jbo.client.remote;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

/**
 * Client proxy of a view link of a remote application module, registered with the module under
 * its remote id.
 */
class ViewLinkImpl implements ClientComponentObject, ViewLink
{
  private ApplicationModuleImpl mAM;
  private final int mId;
  private final String mName;
  private final String mFullName;

  /**
   * @param sourceViewObject the master view object (its client proxy), or null
   * @param destViewObject the detail view object, or null
   */
  ViewLinkImpl(ApplicationModuleImpl am, int remoteId, String name, String fullName,
               String defName, String defFullName, ViewObject sourceViewObject,
               ViewObject destViewObject)
  {
    mAM = am;
    mId = remoteId;
    mName = name;
    mFullName = fullName;
    // Registers inside the constructor, so the link can be found by its remote id before
    // construction finishes; clearClientSide undoes this.
    am.registerObject(remoteId, this);
  }

  public String getName()
  {
    return mName;
  }

  public String getFullName()
  {
    return mFullName;
  }

  public int getRemoteId()
  {
    return mId;
  }

  public ApplicationModule getApplicationModule()
  {
    return mAM;
  }

  public Object getParent()
  {
    return mAM;
  }

  public byte getROTEntryType()
  {
    return VIEW_LINK_TYPE;
  }

  /**
   * Drops the link from its module's object table; both of its view objects call this when they
   * clear, so a second call does nothing.
   */
  void clearClientSide()
  {
    // Both view objects of the link may call this, so the second call must find mAM null and stop.
    if (mAM != null)
    {
      mAM.unregisterObject(mId, this);
      // From here on getApplicationModule and getParent return null.
      mAM = null;
    }
  }

  /**
   * Called when the module's client objects are detached from the server; the link holds nothing
   * that needs letting go.
   */
  void detach()
  {
  }
}
