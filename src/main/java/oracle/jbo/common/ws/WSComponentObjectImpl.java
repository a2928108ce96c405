package oracle.jbo.common.ws;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.NoObjException;

/**
 * A component object of a working set: one to be created on the server from its definition, or
 * an existing one to be looked up by name.
 */
public class WSComponentObjectImpl extends WSAMChild implements ComponentObject
{
  static final long serialVersionUID = 1L;

  private String mDefName;

  /**
   * Transient, so it is null after deserialization until doInit binds the server component.
   */
  private transient ComponentObject mCO;

  /**
   * A component to be created from the definition.
   */
  WSComponentObjectImpl(String name, String defName, WSApplicationModuleImpl parent)
  {
    super(name);
    mDefName = defName;
    // Called last, after the definition name is set, because on the server doInit uses it at once.
    register(0, parent);
  }

  /**
   * An existing component, to be looked up by name.
   */
  WSComponentObjectImpl(String name, WSApplicationModuleImpl parent)
  {
    super(name);
    register(1, parent);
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

  /**
   * Server: creates the component from its definition, or looks it up.
   */
  void doInit()
  {
    // A node dropped after an error is skipped.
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
      // Also registers the component with the module so it maps back to this node.
      setImplObject(co);
    }
    catch (Exception ex)
    {
      // Any failure, including a missing component, is handed to the module rather than thrown out
      // of doInit.
      processWSException(ex);
    }
  }
}
