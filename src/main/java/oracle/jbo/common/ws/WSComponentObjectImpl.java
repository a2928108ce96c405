package oracle.jbo.common.ws;

import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.NoObjException;

/**
 * A component object of a working set: one to be created on the server from its definition, or
 * an existing one to be looked up by name.
 */
public class WSComponentObjectImpl extends WSAMComponent implements ComponentObject
{
  static final long serialVersionUID = 1L;

  private final String mName;
  private String mDefName;

  private transient ComponentObject mCO;
  private transient WSApplicationModuleImpl mParent;

  /**
   * A component to be created from the definition.
   */
  WSComponentObjectImpl(String name, String defName, WSApplicationModuleImpl parent)
  {
    mName = name;
    mDefName = defName;
    register(0, parent);
  }

  /**
   * An existing component, to be looked up by name.
   */
  WSComponentObjectImpl(String name, WSApplicationModuleImpl parent)
  {
    mName = name;
    register(1, parent);
  }

  private void register(int objStat, WSApplicationModuleImpl parent)
  {
    mParent = parent;
    mObjStat = objStat;
    mId = parent.registerObject(this);
    afterCreate();
  }

  int getNumChangeFlags()
  {
    return 0;
  }

  public String getName()
  {
    return mName;
  }

  public WSObject getParent()
  {
    return mParent;
  }

  public ApplicationModule getApplicationModule()
  {
    return mParent;
  }

  public Object getImplObject()
  {
    return mCO;
  }

  public void setImplObject(Object impl)
  {
    mCO = (ComponentObject) impl;
    if (mCO != null)
      mParent.registerImplToWSObject(mCO, this);
  }

  public void markForError(Exception e, boolean leaveActive)
  {
    if (!leaveActive)
    {
      mObjStat = -1;
      mParent.removeChild(this);
      mParent = null;
    }
  }

  /**
   * Nothing to take along: the recorded creation travels as it is.
   */
  void beforeSend(List requests)
  {
  }

  void afterSend()
  {
    mObjStat = 5;
  }

  /**
   * Server: creates the component from its definition, or looks it up.
   */
  void doInit()
  {
    if (mObjStat == -1)
      return;
    try
    {
      ApplicationModule am = mParent.getApplicationModuleImpl();
      ComponentObject co;
      if (mObjStat == 0)
        co = am.createComponentObject(mName, mDefName);
      else
      {
        co = am.findComponentObject(mName);
        // 101: reported as a component of the application module
        if (co == null)
          throw new NoObjException(101, mName);
      }
      setImplObject(co);
    }
    catch (Exception ex)
    {
      processWSException(ex);
    }
  }

  void resolveAfterLoad(WSApplicationModuleImpl parent)
  {
    mParent = parent;
  }
}
