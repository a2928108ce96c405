package oracle.jbo.client.remote;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.common.ROTEntry;

/**
 * Client proxy of a custom component object of a remote application module. A generated proxy
 * class extends it, with a public constructor taking the client module, and is initialized with
 * init.
 */
public class ComponentUsageImpl implements ClientComponentObject, ComponentObject
{
  private ApplicationModuleImpl mAM;
  private int mId;
  private String mName;
  private String mFullName;

  /**
   * For generated proxy classes, which call init afterwards.
   */
  protected ComponentUsageImpl()
  {
  }

  ComponentUsageImpl(ApplicationModuleImpl am, int remoteId, String name, String fullName,
                     String defName, String defFullName)
  {
    // The same setup that generated proxies get by calling init after the protected constructor.
    init(am, remoteId, name, fullName, defName, defFullName);
  }

  /**
   * Binds the proxy to its remote component and registers it with the module.
   */
  protected void init(ApplicationModuleImpl am, int remoteId, String name, String fullName,
                      String defName, String defFullName)
  {
    mAM = am;
    mId = remoteId;
    mName = name;
    mFullName = fullName;
    // Registered last, so the proxy is complete before the table can hand it out by its remote id.
    am.registerObject(remoteId, this);
  }

  public ApplicationModule getApplicationModule()
  {
    return mAM;
  }

  /**
   * The module is this proxy's parent, so syncMarshaller lists the module before the proxy.
   */
  public Object getParent()
  {
    return mAM;
  }

  public int getRemoteId()
  {
    return mId;
  }

  public byte getROTEntryType()
  {
    return ROTEntry.COMPONENT_OBJECT_TYPE;
  }

  public String getName()
  {
    return mName;
  }

  public String getFullName()
  {
    return mFullName;
  }

  /**
   * Called after a reply that touched the component was applied. The base proxy caches no
   * component state; a generated proxy that does drops it here.
   */
  protected void refresh()
  {
  }

  /**
   * Called when the module's client objects are detached from the server. The proxy holds
   * nothing that needs letting go, as the view object proxies.
   */
  void detach()
  {
  }
}
