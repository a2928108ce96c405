package oracle.jbo.common.ws;

import java.util.List;

import oracle.jbo.ApplicationModule;

/**
 * A working set node that hangs directly off a module and has no children of its own (a view
 * link or a component object): created on the server from what was recorded (status 0) or looked
 * up there by name (status 1).
 */
abstract class WSAMChild extends WSAMComponent
{
  static final long serialVersionUID = 1L;

  final String mName;

  /**
   * Transient, so it is null after deserialization until resolveAfterLoad sets it.
   */
  transient WSApplicationModuleImpl mParent;

  WSAMChild(String name)
  {
    mName = name;
  }

  /**
   * Registers the node with its module; the subclass calls it last, once its own fields are set,
   * since on the server the node is bound at once.
   */
  void register(int objStat, WSApplicationModuleImpl parent)
  {
    mParent = parent;
    mObjStat = objStat;
    // The parent must be set first; the module hands out the id.
    mId = parent.registerObject(this);
    // Comes last: on the server, doInit runs here and needs the parent, status and id.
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

  public void markForError(Exception e, boolean leaveActive)
  {
    if (!leaveActive)
    {
      // Status -1 makes doInit skip the node, which is also unlinked from its module.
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
    // Status 5 (sent) keeps the node from being created or looked up again on the next send.
    mObjStat = 5;
  }

  void resolveAfterLoad(WSApplicationModuleImpl parent)
  {
    mParent = parent;
  }
}
