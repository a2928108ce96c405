package oracle.jbo.common.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationPoolSvcMsgContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Exportable;
import oracle.jbo.JboException;
import oracle.jbo.JboExceptionHandler;
import oracle.jbo.JboWarning;
import oracle.jbo.LocaleContext;
import oracle.jbo.NoObjException;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Session;
import oracle.jbo.SessionData;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ClientDocument;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.svcmsg.Request;
import oracle.svcmsg.ServiceMessage;

/**
 * Representation of a remote application module on the client.
 * The mAM member refers to the application module implementation this object stands for.
 */
public class WSApplicationModuleImpl extends WSObject implements ApplicationModule, Session, Serializable, Exportable {
  /**
   * Lazily filled cache of the Class for the ApplicationModule interface;
   * getCustomApplicationModule sets it on first use through loadClass and reuses it afterwards.
   */
  static Class applicationModuleClass;
  /**
   * Looks a class up by fully qualified name; a ClassNotFoundException is rethrown as the
   * unchecked NoClassDefFoundError carrying the same message, so callers need no checked-exception
   * handling.
   */
  static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } } 
  
  /**
   * Bit flags tested against getBatchCommMode() by the delegating methods below. Each is a
   * distinct power of two, so the flags combine with bitwise OR. Of these, only INFO, CACHE and
   * PASSIVATION are tested in this class.
   */
  public static final int BATCH_ALLOW_XTN             =             1;
  public static final int BATCH_ALLOW_RANGE_SET       =             2;
  public static final int BATCH_ALLOW_INFO            =             4;
  public static final int BATCH_ALLOW_CACHE           =             8;
  public static final int BATCH_ALLOW_PASSIVATION     =            16;
  public static final int BATCH_ALLOW_XML             =            32;
  public static final int BATCH_ALLOW_MASTER_DETL     =            64;
  public static final int BATCH_ALLOW_STRUCT          =           128;
  public static final int BATCH_ALLOW_RANGE           =           256;
  /**
   * Every flag set: 1+2+4+8+16+32+64+128+256 = 511, so under this mode every mask test in the
   * class passes.
   */
  public static final int BATCH_DEFAULT               =           511;
 
  /**
   * Name and definition name used while no impl is bound; once mAM is set, getName, getDefName and
   * getDefFullName read from mAM instead.
   */
  private String                            mName;
  private String                            mDefFullName;
  
  /**
   * Child proxies of this node, one list per kind. addChild and removeChild pick the list by
   * runtime type, and every tree walk visits the lists in the order view objects, view links,
   * components, then child modules.
   */
  private ArrayList                         mApplicationModules = new ArrayList(4);
  private ArrayList                         mViewObjects        = new ArrayList(4);
  private ArrayList                         mViewLinks          = new ArrayList(4);
  private ArrayList                         mComponentObjects   = new ArrayList(4);
  /**
   * Meaningful only on the root; setSyncMode and getSyncMode forward to the root from any other
   * node.
   */
  private int                               mSyncMode = 0;
  /**
   * Copy of the impl's full name, refreshed by beforeSend on every send while an impl is bound.
   */
  private String                            mAMFullName;
  private boolean                           mIsSyncIteratorState;
  /**
   * Fetch requests gathered by fetchAttributeProperties, mapping a definition name to a list of
   * attribute names or to null. The root's sendRequests prepends them as one request and then
   * clears both this map and the locale.
   */
  private HashMap                           mFetchAttrsMap;
  private Locale                            mFetchAttrLocale;
  private Locale                            mLocale;
  /**
   * Tri-state cache for isClient: -1 means not computed yet, 1 means client, and 0 means not
   * client.
   */
  private int                               mIsClient = -1;
  /**
   * True from prepareResetState until the next afterSend. While it is set, beforeSend, afterSend
   * and getAllRowSetIterators skip the children.
   */
  private boolean                           mResetStateInProg;

  /**
   * Root-only registries: id to registered object, impl object to proxy, and objects added during
   * activation. Being transient, they are not serialized with the tree. Non-root nodes leave them
   * unused because every register call forwards to the root.
   */
  private transient HashMap                 mObjects;
  private transient HashMap                 mImplToWSObject;
  private transient ArrayList               mObjsFromActivation;
  /**
   * Transient link to the parent node; resolveAfterLoad sets it again on every node of the
   * subtree.
   */
  private transient WSApplicationModuleImpl mParent;
  /**
   * The bound impl. The root also casts it to WSApplicationModuleMarshaller for every wire
   * operation, so on the root it must implement that type.
   */
  private transient ApplicationModule       mAM;
  private transient SessionCookie           mSessionCookie;
  /**
   * Guards createWorkerApplicationModule so the worker module is created at most once per
   * instance.
   */
  private transient boolean                 mWorkerAMInitialized;
  /**
   * Set by resetState(int) and read and cleared by endRequest, where it selects release mode 1 and
   * skips the failover sync.
   */
  private transient boolean                 mReset;
  /**
   * Set when doBeginRequest finds the cookie was activated. The next root send then syncs the
   * marshaller with its message, and afterSend clears the flag.
   */
  private transient boolean                 mSyncMarshaller;
  private transient boolean                 mIsSyncNeeded;
  /**
   * beginRequest sets this flag and stores the payload. doBeginRequest consumes both once, and
   * endRequest discards them whether or not they were used.
   */
  private transient boolean                 mDeferredBeginRequest;
  private transient HashMap                 mBeginRequestCtx;
  /**
   * Root-only batch mode; the default allows every gated call.
   */
  private transient int                     mBatchCommMode = BATCH_DEFAULT;
  
  /**
   * Key read from the endRequest payload; when the payload is non-null, its value must be an
   * Integer.
   */
  public static final String                END_REQUEST_RELEASE_LEVEL = "__jbo.endrequest_release_level__";
  
  /**
   * Wraps an existing impl as a root node. The node registers itself first so mId is set. It then
   * puts both the impl and the tree into sync mode 2 and binds the impl's marshaller to this node,
   * all before afterCreate may initialize the tree.
   */
  public WSApplicationModuleImpl(ApplicationModule amImpl) {
    mAM = amImpl;
    mObjStat = 1;
    mId = registerObject(this);
    mAM.setSyncMode(2);
    setSyncMode(2);
    ((WSApplicationModuleMarshaller)mAM).setBoundToWorkingSet(true);
    ((WSApplicationModuleMarshaller)mAM).bindToWorkingSet(this);
    afterCreate();
  }
  
  /**
   * Root node driven through a pool session cookie. mAM stays null until
   * createWorkerApplicationModule runs on the first send, so the isClient call in afterCreate
   * caches 1 and doInit is not run here.
   */
  public WSApplicationModuleImpl(SessionCookie sc) {
    mSessionCookie = sc;
    mSessionCookie.setIgnorePiggyback(true);
    mSessionCookie.setReferenceCounting(true);
    // The cookie is configured before registration. createWorkerApplicationModule later clears
    // ignore-piggyback only around activation and sets it back afterwards.
    mSessionCookie.setEnvironment("__jbo_bound_to_working_set__", "true");
    mObjStat = 1;
    mId = registerObject(this);
    afterCreate();
  }
  
  /**
   * Child placeholder for an impl that already exists under the parent. Status 1 makes doInit look
   * the impl up with findApplicationModule rather than create it. mParent is set before
   * registerObject, so the id comes from the root's registry.
   */
  protected WSApplicationModuleImpl(String name, WSApplicationModuleImpl parent) { 
    mName = name;
    mParent = parent;
    mObjStat = 1;
    mId = registerObject(this);
    afterCreate();
  }
  
  /**
   * Child with status 0, which doInit creates on the server through createApplicationModule.
   * Calling remove() on such a node drops it from the parent at once.
   */
  protected WSApplicationModuleImpl(String name, String defFullName, WSApplicationModuleImpl parent) { 
    mName = name;
    mDefFullName = defFullName;
    mParent = parent;
    mObjStat = 0;
    mId = registerObject(this);
    afterCreate();
  }
  
  /**
   * Function called after an object is created. 
   **/
  void afterCreate() {
    // isClient caches its answer here from the current mAM. In the child and cookie constructors
    // mAM is still null, so those nodes cache "client" and skip doInit; only the impl-wrapping
    // constructor can initialize here.
    if (!isClient()) {
      // not on the client: initialize right away
      doInit();
    }
  }
  
  public boolean isOnLine() {
    // A tree counts as online when its root was built without a session cookie. Non-root nodes ask
    // their parent, so the answer is always the root's.
    return (mParent == null ? mSessionCookie == null : mParent.isOnLine());
  }

  public String getResponseName() {
    return mAM != null ? ((WSApplicationModuleMarshaller)mAM).getResponseName() : null;
  }
  
  /*--------------------- Marshaller method passthroughs --------------------*/
  public int getRemoteObjectId(Object obj) {
    // These marshaller passthroughs return -1 or null, or do nothing, while no impl is bound, as
    // on a cookie-driven root before its first send.
    return mAM != null ? ((WSApplicationModuleMarshaller)mAM).getRemoteObjectId(obj) : -1;
  }
  
  public Object marshal(Object obj) {
    return mAM != null ? ((WSApplicationModuleMarshaller)mAM).marshal(obj) : null;
  }
  
  public void setDataModelRefresh(boolean b) {
    if (mAM != null) ((WSApplicationModuleMarshaller)mAM).setDataModelRefresh(b);
  }
  
  public void addResponse(Serializable r) {
    if (mAM != null) ((WSApplicationModuleMarshaller)mAM).addResponse(r);
  }
  
  /**
   * Reports a failure as a response entry instead of throwing. The node stays active only if it
   * already has an impl, and the same flag goes into the response. markForError with false
   * detaches the node from its parent.
   */
  void processWSException(Exception e, WSObject objectInError) {
    if (Diagnostic.isOn()) Diagnostic.printStackTrace(e);
    boolean pleaseSend = objectInError.getImplObject() != null;
    objectInError.markForError(e, pleaseSend);
    addResponse(new SvcMsgResponseException("WorkingSetException", e, objectInError.getId(), true, pleaseSend));
  }
  
  public ObjectMarshaller getObjectMarshaller() {
    // Unlike the other passthroughs, this one throws IllegalStateException when no impl is bound.
    if (mAM == null) throw new IllegalStateException();
    return ((WSApplicationModuleMarshaller)mAM).getObjectMarshaller();
  }
  
  /*--------------------- WSObject methods --------------------*/
  public WSObject getParent() { return mParent; }
  /**
   * The root's registry; it is null on other nodes and before any registration.
   */
  public HashMap getObjects() { return mObjects; }
  public boolean isSyncIteratorState() { return mIsSyncIteratorState; }
  public void setSyncIteratorState(boolean b) { mIsSyncIteratorState = b; }
  
  ApplicationModule getApplicationModuleImpl() { return mAM; }
  void setApplicationModuleImpl(ApplicationModule amImpl) { 
    // Binding also records impl-to-proxy in the root map, so getWSObjectFromImpl can later find
    // this node from its impl.
    mAM = amImpl;
    registerImplToWSObject(mAM, this);
  }
  public Object getImplObject() { return getApplicationModuleImpl(); }
  public void setImplObject(Object object) { setApplicationModuleImpl((ApplicationModule)object); }
  /*------------------------------------------------------------*/
  
  /**
   * Called on an object that is being marked due to an exception.
   * @param e the exception
   * @param leaveActive whether the object stays active
   **/
  public void markForError(Exception e, boolean leaveActive) {
    // With leaveActive false, the node gets status -1, which makes doInit, doWork and doFinish
    // return at once, and it is unlinked from its parent's lists and the root registries. A root
    // has no parent to leave.
    if (!leaveActive) {
      mObjStat = -1;
      if (mParent != null) mParent.removeChild(this);
      mParent = null;
    }
  }
  
  /** 
   * Detaches the underlying marshaller.
   **/
  public void detach() {
    // There is nothing to detach while no impl is bound.
    if (mAM == null) return;
    ((WSApplicationModuleMarshaller)mAM).detach();
  }
  
  public String getAMFullName() { return mAMFullName; }

  /**
   * Registers a server-side implementation object with a client-side WSObject.
   * @param implObj - the actual server-side object
   * @param wsObj - the client-side object
   **/
  void registerImplToWSObject(Object implObj, WSObject wsObj) { 
    // Only the first proxy registered for a given impl is kept in the map. A later proxy for the
    // same impl leaves the map unchanged but is still put into the id registry.
    if (mParent == null) {
      if (mImplToWSObject == null) mImplToWSObject = new HashMap(4);
      if (mImplToWSObject.get(implObj) == null) mImplToWSObject.put(implObj, wsObj);
      registerWSObject(wsObj);
    }
    else mParent.registerImplToWSObject(implObj, wsObj);
  }

  /**
   * Registers a client-side WSObject for lookup.
   * @param obj - a WSObject to be registered.
   **/
  void registerWSObject(WSObject obj) { 
    // Null objects and ids of zero or less are skipped.
    if (obj == null || obj.getId() <= 0) return;
    if (mParent == null) {
      if (mObjects == null) mObjects = new HashMap(4);
      // Keyed by boxed id, so a second object with the same id replaces the first.
      mObjects.put(new Integer(obj.getId()), obj);
    }
    else mParent.registerWSObject(obj);
  }
  
  /**
   * Returns the client-side WSObject associated with the given server-side implementation object.
   * @param implObject - the server-side implementation object.
   **/
  WSObject getWSObjectFromImpl(Object implObject) { 
    if (mParent == null) return mImplToWSObject != null ? (WSObject)mImplToWSObject.get(implObject) : null; 
    else return mParent.getWSObjectFromImpl(implObject);
  }
  
  /**
   * Registers an object obtained from activation with the root working set.
   * @param object the object to register
   **/
  public void registerObjFromActivation(Object object) {
    // Collected on the root; sendRequests clears the list before each send.
    if (mParent == null) {
      if (mObjsFromActivation == null) mObjsFromActivation = new ArrayList(4);
      mObjsFromActivation.add(object);
    }
    else mParent.registerObjFromActivation(object);
  }
  
  /**
   * Utility method to register an object.
   * @param object - the object to register, usually a WSObject
   **/
  int registerObject(Object object) {
    // Ids come from the inherited counter, so each registration takes the next value. Registering
    // also flags the root as needing sync, which makes the next syncIfNeeded send.
    if (mParent == null) {
      int objId = mIdCtr++;
      if (mObjects == null) mObjects = new HashMap(4);
      mObjects.put(new Integer(objId), object);
      setIsSyncNeeded(true);
      return objId;
    }
    else return mParent.registerObject(object);
  }

  /**
   * Removes a child from the parent, and from the registries (kept on the root)
   * @param child A WS object
   **/
  void removeChild(Object child) { 
    // Registry cleanup always happens on the root, wherever the child hangs. The child then leaves
    // this node's list for its kind. An object that is not a WSObject is only removed from the
    // lists.
    if (child instanceof WSObject) {
      WSObject wsObj = (WSObject)child;
      WSApplicationModuleImpl root = getRootWSApplicationModule();
      if (root.mObjects != null) root.mObjects.remove(new Integer(wsObj.getId()));
      if (wsObj.getImplObject() != null) root.mImplToWSObject.remove(wsObj.getImplObject());
    }
    if (child instanceof WSApplicationModuleImpl) mApplicationModules.remove(child);
    else if (child instanceof WSViewObjectImpl) mViewObjects.remove(child);
    else if (child instanceof WSViewLinkImpl) mViewLinks.remove(child);
    else if (child instanceof WSComponentObjectImpl) mComponentObjects.remove(child);
  }
  
  /**
   * Adds an application module to a working set.  
   * Move all objects from the child to the parent.
   **/
  public void addChildAM(WSApplicationModuleImpl amChild) {
    /* The new WSAM (i.e. amChild) does not have the origin WSAM object in its set 
       so transfer it from the old WSAM before setting the new one. */
    Object o = mObjects.remove(new Integer(mId));
    // Adopts the child's registries wholesale. This node must hold no registered object other than
    // itself, and no impl map or activation list; otherwise an internal JboException is thrown.
    // Its own entry was lifted out just before this check.
    if (mObjects == null || mObjects.isEmpty()) mObjects = amChild.mObjects;
    else throw new JboException("Internal error: addChildAM called on a WSAM whose mObjects is not empty");
    // Puts this node's own entry back under its id, now in the adopted map.
    if (o != null) mObjects.put(new Integer(mId), o);

    if (mImplToWSObject == null || mImplToWSObject.isEmpty()) mImplToWSObject = amChild.mImplToWSObject;
    else throw new JboException("Internal error: addChildAM called on a WSAM whose mImplToWSObject is not empty");
    
    if (mObjsFromActivation == null || mObjsFromActivation.isEmpty()) mObjsFromActivation = amChild.mObjsFromActivation;
    else throw new JboException("Internal error: addChildAM called on a WSAM whose mObjsFromActivation is not empty");
    
    // The child's maps are nulled because, once it has a parent, every registry call on it
    // forwards to this node.
    amChild.mObjects = null;
    amChild.mImplToWSObject = null;
    amChild.mObjsFromActivation = null;
    
    // The child becomes non-root, so its sync flag, modes and later registrations all resolve to
    // this node.
    amChild.mParent = this;
    addChild(amChild);
  }
  
  /**
   * Adds a child to the parent
   * @param child A client WS object
   **/
  protected void addChild(Object child) { 
    // Objects of any other type are ignored.
    if (child instanceof WSApplicationModuleImpl) mApplicationModules.add(child);
    else if (child instanceof WSViewObjectImpl) mViewObjects.add(child);
    else if (child instanceof WSViewLinkImpl) mViewLinks.add(child);
    else if (child instanceof WSComponentObjectImpl) mComponentObjects.add(child);
  }

  /**
   * Marks a state reset as in progress; children are skipped until the next send completes.
   **/
  public void prepareResetState() {
    mResetStateInProg = true;
  }
  
  /**
   * Called before the batch is sent.
   * Forwards beforeSend calls to any 'children'.
   **/
  void beforeSend(List requests) {
    if (mAM != null) {
      // Names are copied into non-transient fields, so they remain after the transient impl
      // reference is gone.
      if (mName == null) mName = mAM.getName();
      mAMFullName = mAM.getFullName();
    }
    
    // During a reset only this node's names are refreshed, and no child is visited.
    if (mResetStateInProg) return;

    // Walk order: view objects, view links, component objects, then child modules recursively.
    for (int idx=0; idx < mViewObjects.size(); idx++)
      ((WSViewObjectImpl)mViewObjects.get(idx)).beforeSend(requests);
    
    for (int idx=0; idx < mViewLinks.size(); idx++)
      ((WSViewLinkImpl)mViewLinks.get(idx)).beforeSend(requests);
    
    for (int idx=0; idx < mComponentObjects.size(); idx++)
      ((WSComponentObjectImpl)mComponentObjects.get(idx)).beforeSend(requests);
    
    for (int idx=0; idx < mApplicationModules.size(); idx++)
      ((WSApplicationModuleImpl)mApplicationModules.get(idx)).beforeSend(requests);
  }
  
  /**
   * Called after the batch request has been sent.
   * Cleans up the state of the WSObject following the batch and removes it from its parent if scheduled for deletion.
   **/
  void afterSend() {
    // A node marked removed (status 100) only unlinks itself from its parent. It skips all flag
    // cleanup and child walks.
    if (mObjStat == 100) {
      if (mParent != null) {
        mParent.removeChild(this);
      }
      return;
    }
    
    // Per-send flags are cleared on every node. setIsSyncNeeded clears the root's flag, so a
    // finished send leaves the tree marked in sync.
    mIsSyncIteratorState = false;
    mSyncMarshaller = false;
    setIsSyncNeeded(false);
    
    // The reset flag is cleared here, so the skip lasts exactly one send cycle.
    if (mResetStateInProg) {
      mResetStateInProg = false;
      return;
    }
    
    for (int idx=0; idx < mViewObjects.size(); idx++)
      ((WSViewObjectImpl)mViewObjects.get(idx)).afterSend();
    
    for (int idx=0; idx < mViewLinks.size(); idx++)
      ((WSViewLinkImpl)mViewLinks.get(idx)).afterSend();
    
    for (int idx=0; idx < mComponentObjects.size(); idx++)
      ((WSComponentObjectImpl)mComponentObjects.get(idx)).afterSend();
    
    for (int idx=0; idx < mApplicationModules.size(); idx++)
      ((WSApplicationModuleImpl)mApplicationModules.get(idx)).afterSend();
  }
  
  public void doInit() {
    // Nodes marked in error are left alone, and so are their children.
    if (mObjStat == -1) return;

    try {
      // A root keeps the impl it already has. A child resolves its impl through the parent's impl,
      // which the parent's doInit bound before walking its children.
      if (mParent != null) {
        ApplicationModule parentImpl = mParent.getApplicationModuleImpl();
        if (mObjStat == 0) {
          // Status 0 marks a node made through createApplicationModule, which is now created on
          // the server under the same name and definition.
          setApplicationModuleImpl(parentImpl.createApplicationModule(mName, mDefFullName));
        }
        else {
          // Otherwise the named child must already exist. A missing one raises NoObjException,
          // which the catch below reports through processWSException. A node marked 100 removes
          // the impl it found and stops, so its children are not initialized.
          ApplicationModule amChild = parentImpl.findApplicationModule(mName);
          if (amChild == null) throw new NoObjException(111, mName);
          else if (mObjStat == 100) {
            amChild.remove();
            return;
          }
          setApplicationModuleImpl(amChild);
        }
      }
      setSyncMode(mSyncMode);
      
      // A view object whose doInit fails leaves mViewObjects, so a copy is walked.
      Object[] viewObjects = mViewObjects.toArray();
      for (int idx=0; idx < viewObjects.length; idx++)
        ((WSViewObjectImpl)viewObjects[idx]).doInit();
      
      for (int idx=0; idx < mViewLinks.size(); idx++)
        ((WSViewLinkImpl)mViewLinks.get(idx)).doInit();
      
      for (int idx=0; idx < mComponentObjects.size(); idx++)
        ((WSComponentObjectImpl)mComponentObjects.get(idx)).doInit();
      
      // Child modules come after this node's view objects, links and components, and each one
      // binds its own impl from this node's impl.
      for (int idx=0; idx < mApplicationModules.size(); idx++)
        ((WSApplicationModuleImpl)mApplicationModules.get(idx)).doInit();
      
      // doInit2 runs on all VOs only after every child has been through doInit.
      for (int idx=0; idx < mViewObjects.size(); idx++) {
        WSViewObjectImpl childVo = ((WSViewObjectImpl)mViewObjects.get(idx));
        childVo.doInit2();
      }
    } catch (Exception e) {
      // Any exception that escapes this node's walk is reported against this node, and the
      // children after the failing one are not initialized.
      processWSException(e, this);
    }
  }

  public void doWork() {
    // Removed or failed nodes do no work. Every view object's doWork runs before any doWorkPart2,
    // and then child modules repeat both phases for their own view objects.
    if (mObjStat == -1 || mObjStat == 100) return;
    try {      
      for (int idx=0; idx < mViewObjects.size(); idx++)
        ((WSViewObjectImpl)mViewObjects.get(idx)).doWork();

      for (int idx=0; idx < mViewObjects.size(); idx++)
        ((WSViewObjectImpl)mViewObjects.get(idx)).doWorkPart2();

      for (int idx=0; idx < mApplicationModules.size(); idx++)
        ((WSApplicationModuleImpl)mApplicationModules.get(idx)).doWork();
    } catch (Exception e) {
      processWSException(e, this);
    }
  }
  
  public void doFinish(boolean updateWS) {
    // The finish step covers only view objects and child modules; links and components are not
    // visited.
    if (mObjStat == -1 || mObjStat == 100) return;

    try {
      for (int idx=0; idx < mViewObjects.size(); idx++)
        ((WSViewObjectImpl)mViewObjects.get(idx)).doFinish(updateWS);

      for (int idx=0; idx < mApplicationModules.size(); idx++)
        ((WSApplicationModuleImpl)mApplicationModules.get(idx)).doFinish(updateWS);
    } catch (Exception e) {
      processWSException(e, this);
    }
  }
  
  public ArrayList getAllRowSetIterators() {
    // During a reset an empty list is returned, so sendRequests queues no iterator refreshes.
    if (mResetStateInProg) return new ArrayList(0);
    else return collectRowSetIterators(new ArrayList(4));
  }

  ArrayList collectRowSetIterators(ArrayList iterators) {
    // Accumulates into the caller's list depth-first: this node's view objects first, then each
    // child module in turn.
    for (int idx=0; idx < mViewObjects.size(); idx++)
      ((WSViewObjectImpl)mViewObjects.get(idx)).collectRowSetIterators(iterators);

    for (int idx=0; idx < mApplicationModules.size(); idx++)
      ((WSApplicationModuleImpl)mApplicationModules.get(idx)).collectRowSetIterators(iterators);

    return iterators;
  }
  
  public ApplicationModule createApplicationModule(String amName, String amDefFullName) {
    // Creates a status 0 placeholder; the server-side module is only made when doInit later runs
    // on the tree.
    ApplicationModule amChild = new WSApplicationModuleImpl(amName, amDefFullName, this);
    addChild(amChild);
    return amChild;
  }
  
  public static boolean isEmpty(String name) {
    // Both null and the empty string count as empty.
    return (name == null || name.equals(""));
  }
  
  public ApplicationModule findApplicationModule(String amName) {
    // empty name means find the node itself (i.e., root)
    if (isEmpty(amName)) {
      // An empty name walks up to the root, wherever the call starts.
      WSApplicationModuleImpl root = this;
      while (root.getParent() != null) {
        root = (WSApplicationModuleImpl)root.getParent();
      }
      return root;
    }
      
    // Resolves a composite name one segment at a time, and creates a status 1 placeholder child
    // for any unknown segment, so this method does not return null. If JboNameUtil finds no first
    // part, the whole name is treated as one segment.
    String firstPart = JboNameUtil.getFirstPartOfName(amName);
    String restPart = JboNameUtil.getRemainingPartOfName(amName);
    if (firstPart == null) firstPart = amName;
    WSApplicationModuleImpl amChild = findWSApplicationModule(firstPart);

    if (amChild == null) {
      amChild = new WSApplicationModuleImpl(firstPart, this);
      addChild(amChild);
    }
    
    if (restPart == null) return amChild;
    // The remaining part is resolved under the child found or created for the first part.
    return amChild.findApplicationModule(restPart);
  }
  
  public WSApplicationModuleImpl findWSApplicationModule(String amName) {
    // Matches children by getName, which reads the impl's name once one is bound. If no child
    // matches, it falls back to this node itself when its impl is a root module of that name, so a
    // lookup by the root's own name finds the root.
    for (int idx=0; idx < mApplicationModules.size(); idx++) {
      WSApplicationModuleImpl amChild = (WSApplicationModuleImpl)mApplicationModules.get(idx);
      String name = amChild.getName();
      if (amName != null && amName.equals(name)) return amChild;
    }
    ApplicationModule amRef = getApplicationModuleImpl();
    if (amRef != null && amRef.isRoot() && amRef.getName().equals(amName))
      return this;
    return null;
  }

  public String[] getApplicationModuleNames() {
    return getApplicationModuleNames(true, false);
  }
  
  public String[] getApplicationModuleNames(boolean replaceChild, boolean isROOT) {
    // Gated calls like this one delegate to the impl only when an impl is bound and the INFO bit
    // is set in the root's batch mode. Otherwise they pass the method name to invalidOperation and
    // return null.
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getApplicationModuleNames(replaceChild, isROOT);
    else invalidOperation("getApplicationModuleNames");
    return null;
  }
  
  public String[] getWSApplicationModuleNames() {
    // Local names only, read from the child proxies without a server call and listed in the order
    // the children were added.
    String[] amChildren = new String[mApplicationModules.size()];
    for (int idx=0; idx < mApplicationModules.size(); idx++)
      amChildren[idx] = ((ApplicationModule)mApplicationModules.get(idx)).getName();
    return amChildren;
  }
  
  /**
   * Generates a request from the WSAM.
   **/
  public Request createRequest() {
    // A single request whose object parameter is this whole node; createSyncMessage wraps it in a
    // new message.
    return new SvcMsgRequestParams(143, Integer.MAX_VALUE, "WorkingSetRequest")
                                   .setObjectParam(this);
  }
  
  public ServiceMessage createSyncMessage() {
    ServiceMessage sync = new JboServiceMessage("WorkingSetSync", 2);
    sync.addRequest(createRequest());
    return sync;
  }
  
  /** 
   * Flag the WSAM as out of sync with the AMImpl.
   **/
  public void setIsSyncNeeded(boolean b) {
    // The flag lives only on the root.
    if (mParent == null) mIsSyncNeeded = b;
    else mParent.setIsSyncNeeded(b);
  }

  /** 
   * Determines is the WS needs to be syncronized with the AMImpl. 
   **/
  public boolean isSyncNeeded() {
    if (mParent == null) {
      // Sync is needed when the root's flag is set or the marshaller reports pending data posts.
      return mIsSyncNeeded || (mAM != null && ((WSApplicationModuleMarshaller)mAM).hasPendingDataPosts());
    }
    else return mParent.isSyncNeeded();
  }
  
  public void syncIfNeeded() {
    if (isSyncNeeded()) sync();
  }
  
  public void sync() {
    if (mParent == null) {
      // Sync is skipped for a root whose impl exists and is not on the client. Because isClient
      // caches its answer, a cookie-built root keeps sending even after its worker impl is bound.
      if (mAM != null && !isClient()) return;
      sendRequests("syncWorkingSet", createSyncMessage());
    }
    else mParent.sync();
  }
  
  /**
   * This sends the requests across the wire
   **/
  public ServiceMessage sendRequests(String type, ServiceMessage sm) {
    List requests = sm.getRequests();
    ServiceMessage respMsg = null;
    // Only the root builds and sends the batch. Any other node forwards the message to its parent,
    // and the call ends up at the root, whose reply it returns.
    if (mParent == null) {
      // Runs any deferred beginRequest first, so the pool has handed out the module before the
      // worker module is created.
      doBeginRequest();
      try {
        // Called only for its side effect of caching mIsClient before
        // createWorkerApplicationModule can bind mAM.
        isClient();
        createWorkerApplicationModule();
        // A request carrying mLocale is inserted at index 0, ahead of the caller's requests.
        SvcMsgRequestParams init = new SvcMsgRequestParams(146, Integer.MAX_VALUE, null);
        init.setObjectParam(mLocale);
        requests.add(0, init);
        
        /* Called before adding fetch attributes
         * and before the working set request is processed.
         */
        beforeSend(requests);
        
        // There were deffered fetch attributes set locally
        if (mFetchAttrsMap != null) {
          // This request also goes in at index 0, after the locale request, so the fetch-attribute
          // request ends up first and the locale request second.
          SvcMsgRequestParams request = new SvcMsgRequestParams(159, Integer.MAX_VALUE, null);
          request.setObjectParams(new Object[] {mFetchAttrsMap, mFetchAttrLocale});
          requests.add(0, request);
          mFetchAttrsMap = null;
          mFetchAttrLocale = null;
        }
        
        ArrayList iterators = getAllRowSetIterators();
        /* Check for any RSI's that need refreshing */
        for (int idx=0; idx < iterators.size(); idx++) {
          // Each iterator that needs a refresh gets a request named refresh_ plus its full name,
          // appended at the end with -1 and true as parameters; for example, an iterator named
          // Dept1 gives refresh_Dept1.
          WSRowSetIteratorImpl rsi = (WSRowSetIteratorImpl)iterators.get(idx);
          if (rsi.needsRefresh()) {
            String rsiFullName = rsi.getFullName();
            SvcMsgRequestParams request = new SvcMsgRequestParams(20, rsiFullName, "refresh_" + rsiFullName);
            request.setIntParams(new int[] {-1});
            request.setBooleanParams(new boolean[] {true});
            requests.add(request);
          }
        }
        // Activation objects from the previous cycle are discarded before this send.
        if (mObjsFromActivation != null) mObjsFromActivation.clear();
        // After doBeginRequest has seen an activation, the marshaller is synced with this message
        // before it is sent.
        if (mSyncMarshaller) ((WSApplicationModuleMarshaller)mAM).syncMarshaller(sm);
        // The marshaller sends the whole message, and its reply is what this method returns.
        respMsg = ((WSApplicationModuleMarshaller)mAM).sendWorkingSetRequests(type, this, sm); 
      }
      finally {
        // This block runs even when the send throws. Offline trees, which were built from a
        // cookie, detach their server state, and afterSend then clears the per-send flags across
        // the tree.
        if (!isOnLine()) detach(); // detach the state on the server
        afterSend();
      }
    }
    else respMsg = mParent.sendRequests(type, sm);
    return respMsg;
  }
  
  public void setBatchCommMode(int mode) {
    // Like the sync mode, the batch mode is stored only on the root, and other nodes forward to
    // it.
    if (isRoot()) { 
      mBatchCommMode = mode;
    }
    else getRootWSApplicationModule().setBatchCommMode(mode);
  }
  
  public int getBatchCommMode() {
    if (isRoot()) return mBatchCommMode;
    else return getRootWSApplicationModule().getBatchCommMode();
  }

  public void setSyncMode(int mode) {
    if (isRoot()) { 
      mSyncMode = mode;
    }
    else getRootWSApplicationModule().setSyncMode(mode);
  }
  
  public int getSyncMode() {
    if (isRoot()) return mSyncMode;
    else return getRootWSApplicationModule().getSyncMode();
  }
  
  public ViewObject createViewObject(String voName, String voDefFullName) {
    // The boolean passed to WSViewObjectImpl is true here and false in
    // createViewObjectFromQueryStmt, which passes the query string where this method passes a
    // definition name.
    ViewObject voChild = new WSViewObjectImpl(voName, voDefFullName, true, this);
    addChild(voChild);
    return voChild;
  }
  public ViewObject createViewObjectFromQueryClauses(String voName, String voDefFullName, String selectClause, String fromClause, String whereClause, String orderbyClause) {
    ViewObject voChild = new WSViewObjectImpl(voName, voDefFullName, selectClause, fromClause, whereClause, orderbyClause, this);
    addChild(voChild);
    return voChild;
  }
  public ViewObject createViewObjectFromQueryStmt(String voName, String query) {
    ViewObject voChild = new WSViewObjectImpl(voName, query, false, this);
    addChild(voChild);
    return voChild;
  }
  
  public ViewObject findViewObject(String voInstanceName) {
    // A container part naming another module is resolved through findApplicationModule, which may
    // create placeholders. When there is no container part, or it equals this node's name, the
    // last part is found or created here, so this method does not return null.
    String containerPart = JboNameUtil.getContainerPartOfName(voInstanceName);
    String lastPart = JboNameUtil.getLastPartOfName(voInstanceName);
    if (containerPart != null && !containerPart.equals(getName())) {
      ApplicationModule amContainer = findApplicationModule(containerPart);
      return amContainer.findViewObject(lastPart);
    } 
    else
    {
      WSViewObjectImpl voChild = findWSViewObject(lastPart);
      if (voChild == null) {
        voChild = new WSViewObjectImpl(lastPart, this);
        addChild(voChild);
      }
      return voChild;
    }
  }
  
  public WSViewObjectImpl findWSViewObject(String voName) {
    for (int idx=0; idx < mViewObjects.size(); idx++) {
      WSViewObjectImpl voChild = (WSViewObjectImpl)mViewObjects.get(idx);
      String name = voChild.getName();
      if (voName != null && voName.equals(name)) return voChild;
    }
    return null;
  }
  public String[] getViewObjectNames() {
    return getViewObjectNames(true, false);
  }
  public String[] getViewObjectNames(boolean replaceChild, boolean isROOT) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getViewObjectNames(replaceChild, isROOT);
    else invalidOperation("getViewObjectNames");
    return null;
  }
  public String[] getWSViewObjectNames() {
    String[] voChildren = new String[mViewObjects.size()];
    for (int idx=0; idx < mViewObjects.size(); idx++)
      voChildren[idx] = ((ViewObject)mViewObjects.get(idx)).getName();
    return voChildren;
  }
  
  public ViewLink createViewLink(String vlName, String vlDefFullName, ViewObject srcVO, ViewObject dstVO) {
    // srcVO and dstVO must be WSViewObjectImpl proxies, or the cast throws ClassCastException.
    ViewLink vlChild = new WSViewLinkImpl(vlName, vlDefFullName, true, (WSViewObjectImpl)srcVO, (WSViewObjectImpl)dstVO, this);
    addChild(vlChild);
    return vlChild;
  }
  public ViewLink createViewLinkFromEntityAssocName(String vlName, String vlDefFullName, ViewObject srcVO, ViewObject dstVO) {
    ViewLink vlChild = new WSViewLinkImpl(vlName, vlDefFullName, false, (WSViewObjectImpl)srcVO, (WSViewObjectImpl)dstVO, this);
    addChild(vlChild);
    return vlChild;
  }
  public ViewLink createViewLinkBetweenViewObjects(String name, String definitionName, ViewObject sViewObject, AttributeDef[] sAttrs, ViewObject dViewObject, AttributeDef[] dAttrs, String direction) {
    // Both attribute arrays must be WSAttributeDefImpl[] at runtime; a plain AttributeDef[] fails
    // the cast.
    ViewLink vlChild = new WSViewLinkImpl(name, definitionName,
                                          (WSViewObjectImpl)sViewObject, (WSAttributeDefImpl[]) sAttrs,
                                          (WSViewObjectImpl)dViewObject, (WSAttributeDefImpl[]) dAttrs,
                                          direction, this);
    addChild(vlChild);
    return vlChild;
  }
  
  public ViewLink findViewLink(String vlName) {
    // Find-or-create, like findViewObject but without splitting the name.
    WSViewLinkImpl vlChild = findWSViewLink(vlName);
    if (vlChild == null) {
      vlChild = new WSViewLinkImpl(vlName, this);
      addChild(vlChild);
    }
    return vlChild;
  }
  
  public WSViewLinkImpl findWSViewLink(String vlName) {
    for (int idx=0; idx < mViewLinks.size(); idx++) {
      WSViewLinkImpl vlChild = (WSViewLinkImpl)mViewLinks.get(idx);
      String name = vlChild.getName();
      if (vlName != null && vlName.equals(name)) return vlChild;
    }
    return null;
  }
  public String[] getViewLinkNames() {
    return getViewLinkNames(true, false);
  }
  public String[] getViewLinkNames(boolean replaceChild, boolean isROOT) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getViewLinkNames(replaceChild, isROOT);
    else invalidOperation("getViewLinkNames");
    return null;
  }
  public String[] getWSViewLinkNames() {
    String[] vlChildren = new String[mViewLinks.size()];
    for (int idx=0; idx < mViewLinks.size(); idx++)
      vlChildren[idx] = ((ViewLink)mViewLinks.get(idx)).getName();
    return vlChildren;
  }
  
  public ComponentObject createComponentObject(String componentName, String definitionName) {
    ComponentObject voChild = new WSComponentObjectImpl(componentName, definitionName, this);
    addChild(voChild);
    return voChild;
  }
  
  public ComponentObject findComponentObject(String componentName) {
    // Find-or-create by exact name; a new placeholder is listed under this node.
    WSComponentObjectImpl coChild = findWSComponentObject(componentName);
    if (coChild == null) {
      coChild = new WSComponentObjectImpl(componentName, this);
      addChild(coChild);
    }
    return coChild;
  }
  
  public WSComponentObjectImpl findWSComponentObject(String coName) {
    for (int idx=0; idx < mComponentObjects.size(); idx++) {
      WSComponentObjectImpl coChild = (WSComponentObjectImpl)mComponentObjects.get(idx);
      String name = coChild.getName();
      if (coName != null && coName.equals(name)) return coChild;
    }
    return null;
  }
  
  public boolean isRoot() {
    return mParent == null;
  }
  
  public WSApplicationModuleImpl getRootWSApplicationModule() {
    // Walks parent links up to the node that has none; a root returns itself.
    WSApplicationModuleImpl root = this;
    WSApplicationModuleImpl parent = mParent;
    while (parent != null) {
      root = parent;
      parent = (WSApplicationModuleImpl)root.getParent();
    }
    return root;
  }

  public Transaction getTransaction() {
    // if the AM is null, try to get the server-side impl.
    if (mAM == null) sync();
    return mAM != null ? mAM.getTransaction() : mParent.getTransaction();
  }
  
  public Session getSession() { return this; }
  
  /** 
   * This method returns a lock for synchronizing code.
   **/
  public Object getSyncLock() {
    // if lock is needed and the AM is null, try to get the server-side impl.
    if (mAM == null) sync();
    return mAM != null ? mAM.getSyncLock() : mParent.getSyncLock();
  }
  
  public void clearVOCaches(String voName, boolean evalXtnMDs) {
    // Cache clearing is gated on the CACHE bit rather than INFO.
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_CACHE) != 0)
      mAM.clearVOCaches(voName, evalXtnMDs);
    else invalidOperation("clearVOCaches");
  }
  
  public RowSetIterator findRSIForEntity(RowSetIterator[] children, int depth) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0)
      return mAM.findRSIForEntity(children, depth);
    else invalidOperation("findRSIForEntity");
    return null;
  }
  
  public ViewObject findViewObjectUsingEntity(ViewObject[] views, String entityDefName, String[] excludeList) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0)
      return mAM.findViewObjectUsingEntity(views, entityDefName, excludeList);
    else invalidOperation("findViewObjectUsingEntity");
    return null;
  }
  
  public Object[] transformExceptionParams(ViewObject[] dataContext, String defaultExceptionId, String accessorName, Object[] params) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0)
      return mAM.transformExceptionParams(dataContext, defaultExceptionId, accessorName, params);
    else invalidOperation("transformExceptionParams");
    return null;
  }
  
  public JboExceptionHandler getExceptionHandler() {
    if (mAM != null) return mAM.getExceptionHandler();
    else invalidOperation("getExceptionHandler");
    return null;
  }
  
  public void setExceptionHandler(JboExceptionHandler jeh) {
    if (mAM != null) mAM.setExceptionHandler(jeh);
    else invalidOperation("setExceptionHandler");
  }
  
  public void addWarning(JboWarning warning) {
    if (mAM != null) mAM.addWarning(warning);
    else invalidOperation("addWarning");
  }

  public ClientDocument getStyles(String stylesName) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getStyles(stylesName);
    else invalidOperation("getStyles");
    return null;
  }
  
  public void setStyles(String name, ClientDocument doc) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0)
      mAM.setStyles(name, doc);
    else invalidOperation("setStyles");
  }
  
  public int reserveSnapshotId(int frameId) {
    // Snapshot and passivation calls are gated on the PASSIVATION bit and return -1 when refused.
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.reserveSnapshotId(frameId);
    else invalidOperation("reserveSnapshotId");
    return -1;
  }
  
  public int getMostRecentStackId() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.getMostRecentStackId();
    else invalidOperation("getMostRecentStackId");
    return -1;
  }
  
  public int reservePassivationId() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.reservePassivationId();
    else invalidOperation("reservePassivationId");
    return -1;
  }

  public int passivateState(int frameworkMode, byte[] userState) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.passivateState(frameworkMode, userState);
    else invalidOperation("passivateState");
    return -1;
  }
  
  public int passivateState(byte[] userState) { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.passivateState(userState);
    else invalidOperation("passivateState");
    return -1;
  }
      
  public int passivateState(int frameworkMode, byte[] userState, int orientation) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.passivateState(frameworkMode, userState, orientation);
    else invalidOperation("passivateState");
    return -1;
  }
  
  public int passivateState(byte[] userState, int orientation) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.passivateState(userState, orientation);
    else invalidOperation("passivateState");
    return -1;
  }
  
  public String passivateStateForUndo(String loginTxnId, byte[] changeMgrData, int frameId) {
    // Undo passivation is not gated by the batch mode; it syncs first when no impl is bound and
    // then calls mAM directly.
    if (mAM == null) sync();
    return mAM.passivateStateForUndo(loginTxnId, changeMgrData, frameId);
  }
  
  public byte[] activateState(int stackId, boolean forceLastApmState, SessionData session) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
      return mAM.activateState(stackId, forceLastApmState, session);
    else invalidOperation("activateState");
    return null;
  }

  public byte[] activateState(int stackId, boolean forceLastApmState) { 
    // These two overloads are always refused, unlike the SessionData overload above, which
    // delegates when allowed.
    invalidOperation("activateState"); return null; 
  }
  
  public byte[] activateState(int frameId, SessionData session, int orientation) { 
    invalidOperation("activateState"); return null; 
  }
  
  public byte[] activateStateForUndo(String loginTxnId, int frameId) {
    if (mAM == null) sync();

    byte[] activateStateForUndo = mAM.activateStateForUndo(loginTxnId, frameId);
    // After the undo activation, the tree is synced again before the activation bytes are
    // returned.
    sync();
    return activateStateForUndo;
  }
  
  public boolean isValidIdForUndo(String loginTxnId) {
    if (mAM == null) sync();
    return mAM.isValidIdForUndo(loginTxnId);
  }
  
  /**
   * Of the pool and state-management entry points here, only resetState(int) does anything other
   * than call invalidOperation.
   */
  public ApplicationPoolSvcMsgContext doPoolMessage(ApplicationPoolSvcMsgContext c) { invalidOperation("doPoolMessage"); return null; }

  public void prepareSession(SessionData envData) { invalidOperation("prepareSession"); }
  public void resetState(boolean releaseAll) { invalidOperation("resetState"); }
  public void resetState(int hint) {
    // The hint argument is not used; the impl always receives 8. mReset makes the next endRequest
    // release with mode 1 and skip the failover sync.
    if (mAM != null) mAM.resetState(8);
    mReset = true;
  }
  public void removeState(int frameId) { invalidOperation("removeState"); }
  
  public void setStoreForPassiveState(byte type) {
   if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_PASSIVATION) != 0) 
     mAM.setStoreForPassiveState(type);
   else invalidOperation("setStoreForPassiveState");
  }

  public void fetchAttributeProperties(String[] names, String[][] attributeNames, LocaleContext localeCtx) {
    // Save the fetch attributes until the next send
    if (mFetchAttrsMap == null) mFetchAttrsMap = new HashMap(8);
    for (int idx=0; idx < names.length; idx++) {
      String[] attrs = attributeNames != null ? attributeNames[idx] : null;
      ArrayList attrsArray = (ArrayList)mFetchAttrsMap.get(names[idx]);
      if (attrsArray == null) {
        if (attrs != null) {
          attrsArray = new ArrayList(attrs.length);
          for (int idy=0; idy < attrs.length; idy++) {
            attrsArray.add(attrs[idy]);
          }
        }
        mFetchAttrsMap.put(names[idx], attrsArray);
      }
      else {
        if (attrs != null) {
          for (int idy=0; idy < attrs.length; idy++) {
            if (!attrsArray.contains(attrs[idy]))
              attrsArray.add(attrs[idy]);
          }
        }
        else mFetchAttrsMap.put(names[idx], null);
      }
    }
    // Only the latest call's locale is kept, and a null context clears it. The root is flagged as
    // needing sync so that syncIfNeeded sends the gathered fetches.
    mFetchAttrLocale = localeCtx != null ? localeCtx.getLocale() : null;
    setIsSyncNeeded(true);
  }
  
  public String getDefName() {
    // Without an impl, the last part of mDefFullName is returned, or null if there is none.
    if (mAM != null) return mAM.getDefName();
    else if (mDefFullName == null) return null;
    else return JboNameUtil.getLastPartOfName(mDefFullName);
  }
  
  public String getDefFullName() { return mAM != null ? mAM.getDefFullName() : mDefFullName; }
  public String getName() { return mAM != null ? mAM.getName() : mName; }
  public String getFullName() {
    // An unbound node builds its name from the parent's full name, a dot and mName; for example,
    // parent Root and mName Sub give Root.Sub.
    return mAM != null ? mAM.getFullName() : mParent.getFullName() + "." + mName;
  }
  public void remove() {
    // A node not yet created on the server (status 0) is dropped from its parent at once. Any
    // other node stays listed and is marked 100, so doInit removes its impl and afterSend unlinks
    // it.
    if (mObjStat == 0 && mParent != null) mParent.removeChild(this);
    mObjStat = 100;
  }
  
  public Object getProperty(String name) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getProperty(name);
    else invalidOperation("getProperty");
    return null;
  }
  
  public Object refreshProperty(String name) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.refreshProperty(name);
    else invalidOperation("refreshProperty");
    return null;
  }
    
  public Hashtable getProperties() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getProperties();
    else invalidOperation("getProperties");
    return null;
  }
  
  /*----------------------------------------------------*/
  public void resolve(ApplicationModule amImpl) {
    // Binds the impl to this node and re-links the whole subtree with this node as root.
    setApplicationModuleImpl(amImpl);
    resolveAfterLoad(null);
  }

  void resolveAfterLoad(WSApplicationModuleImpl parent) {
    // Sets the transient parent link on every node, top-down, since serialization does not keep
    // it.
    mParent = parent;
    for (int idx=0; idx < mViewObjects.size(); idx++)
      ((WSViewObjectImpl)mViewObjects.get(idx)).resolveAfterLoad(this);
    
    for (int idx=0; idx < mViewLinks.size(); idx++)
      ((WSViewLinkImpl)mViewLinks.get(idx)).resolveAfterLoad(this);
    
    for (int idx=0; idx < mComponentObjects.size(); idx++)
      ((WSComponentObjectImpl)mComponentObjects.get(idx)).resolveAfterLoad(this);
  
    for (int idx=0; idx < mApplicationModules.size(); idx++)
      ((WSApplicationModuleImpl)mApplicationModules.get(idx)).resolveAfterLoad(this);
    
  }
  
  public WSApplicationModuleMarshaller getWSApplicationModuleMarshaller() { 
    return null;
  }
  /*------------------------------------------------------------------------*/

  public Object get(Object key) {
    // String keys are tried on the bound impl as a view object name and then a view link name,
    // with the first character upper-cased, so emp looks for Emp. Other keys, and names that find
    // nothing, go to the inherited get.
    if (key instanceof String) {
      String name = JboNameUtil.toUpperCaseFirstChar((String) key);
      ViewObject ret = getApplicationModuleImpl().findViewObject(name);
      if (ret != null)
        return ret; 
      ViewLink l = getApplicationModuleImpl().findViewLink(name);
      if (l != null)
        return l;
    }
    return super.get(key);
  }

  /*---------------------- Session methods ----------------------*/
  public String getVersion() { 
    // The session calls below go through the impl's own session, and all of them except getVersion
    // also need the INFO bit.
    if (mAM != null) return mAM.getSession().getVersion();
    else invalidOperation("getVersion");
    return null;
  }
  public Locale getLocale() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getLocale();
    else invalidOperation("getLocale");
    return null;
  }
  public void setLocale(Locale locale) { 
    // Only a non-null locale that differs from the cached one is stored and forwarded. The cached
    // value is kept even when forwarding is refused, and the root's sendRequests places it in its
    // locale request.
    if (locale != null && (mLocale == null || !mLocale.equals(locale))) {
      mLocale = locale;
      if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
        mAM.getSession().setLocale(locale);
      else invalidOperation("setLocale");
    }
  }

  public String[] getPackageNames() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getPackageNames();
    else invalidOperation("getPackageNames");
    return null;
  }
  public String[] getApplicationModuleDefNames(String packageName) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getApplicationModuleDefNames(packageName);
    else invalidOperation("getApplicationModuleDefNames");
    return null;
  }
  public String[] getAllApplicationModuleDefNames() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getAllApplicationModuleDefNames();
    else invalidOperation("getAllApplicationModuleDefNames");
    return null;
  }
  public String[] getViewDefNames(String packageName) { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getViewDefNames(packageName);
    else invalidOperation("getViewDefNames");
    return null;
  } 
  public String[] getAllViewDefNames() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getAllViewDefNames();
    else invalidOperation("getAllViewDefNames");
    return null;
  } 
  public String[] getEntityDefNames(String packageName) { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getEntityDefNames(packageName);
    else invalidOperation("getEntityDefNames");
    return null;
  }
  public String[] getAllEntityDefNames() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getAllEntityDefNames();
    else invalidOperation("getAllEntityDefNames");
    return null;
  }
  public String[]getEntityAssociationDefNames(String packageName) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getEntityAssociationDefNames(packageName);
    else invalidOperation("getEntityAssociationDefNames");
    return null;
  }
  public String[]getAllEntityAssociationDefNames() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getAllEntityAssociationDefNames();
    else invalidOperation("getAllEntityAssociationDefNames");
    return null;
  }
  
  public String[] getViewLinkDefNames(String packageName) {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getViewLinkDefNames(packageName);
    else invalidOperation("getViewLinkDefNames");
    return null;
  }
  
  public String[] getAllViewLinkDefNames() {
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getAllViewLinkDefNames();
    else invalidOperation("getAllViewLinkDefNames");
    return null;
  }
  
  public void loadPackage(String amPackageName) { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      mAM.getSession().loadPackage(amPackageName);
    else invalidOperation("loadPackage");
  }

  public Hashtable getEnvironment() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getEnvironment();
    else invalidOperation("getEnvironment");
    return null;
  }
  public LocaleContext getLocaleContext() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getLocaleContext();
    else invalidOperation("getLocaleContext");
    return null;
  }

  public Hashtable getUserData() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getUserData();
    else invalidOperation("getUserData");
    return null;
  }
  public String[] getUserRoles() { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().getUserRoles();
    else invalidOperation("getUserRoles");
    return null;
  }
  public boolean isUserInRole(String reqUserRole) { 
    if (mAM != null && (getBatchCommMode() & BATCH_ALLOW_INFO) != 0) 
      return mAM.getSession().isUserInRole(reqUserRole);
    else invalidOperation("isUserInRole");
    return false;
  }
  
  public boolean isClient() {
    // Computed once: a node without an impl counts as client, otherwise the impl's session
    // decides. Binding mAM later does not change the cached answer.
    if (mIsClient == -1)
      mIsClient = mAM == null ? 1 : mAM.getSession().isClient() ? 1 : 0;
    return mIsClient != 0;
  }
  
  public ApplicationModule getCustomApplicationModule() { 
    // A cookie root creates its worker module on demand. If the marshaller names a client proxy
    // interface other than ApplicationModule, a custom proxy around this node is returned;
    // otherwise the node returns itself.
    if (mAM == null) createWorkerApplicationModule();
    if (mAM != null) {
      String proxyIntfName = ((WSApplicationModuleMarshaller)mAM).getClientProxyInterfaceName();
      if (proxyIntfName != null &&
        !proxyIntfName.equals((applicationModuleClass == null ? (applicationModuleClass = loadClass("oracle.jbo.ApplicationModule")) : applicationModuleClass).getName()))
        return WSProxy.createCustomAMProxy(this, proxyIntfName);
    }
    return this;
  }
  
  /* Creates the worker application module through the session cookie.
   **/
  private void createWorkerApplicationModule() {
    // Disables failover, hides the stored passivation id while the pool hands out a caller module,
    // creates and binds the worker module through it, then releases the caller. If a passivation
    // id was stored, it is restored with activation required and a sync runs, so the worker picks
    // up the earlier state.
    ApplicationModule caller = null;
    int passId = -1;
    Object oldFailoverEnv = null;
    boolean setEnv = false;
    try {
      // Runs once per instance, and only for a cookie root; a root wrapping an impl has no cookie.
      if ((mSessionCookie != null) && (!mWorkerAMInitialized)) {
        // Turn off failover while the worker AM is created; restored afterwards.
        oldFailoverEnv = mSessionCookie.getEnvironment(PropertyMetadata.ENV_DO_FAILOVER.pName);
        mSessionCookie.setEnvironment(PropertyMetadata.ENV_DO_FAILOVER.pName, "false");
        setEnv = true;
        
        passId = mSessionCookie.getPassivationId();
        mSessionCookie.setPassivationId(-1);
        caller = mSessionCookie.useApplicationModule(true);
        mAM = ((WSApplicationModuleMarshaller)caller).createWorkerApplicationModule(mSessionCookie);
        mAM.setSyncMode(2);
        ((WSApplicationModuleMarshaller)mAM).setBoundToWorkingSet(true);
        ((WSApplicationModuleMarshaller)mAM).bindToWorkingSet(this);
        mWorkerAMInitialized = true;
      }
    }
    finally
    {
      if (caller != null) {
        // The caller module is released whether or not creating the worker succeeded.
        mSessionCookie.releaseApplicationModule(3);
        if (passId != -1) {
          // restore the passivation id and activate the previous state
          try {
            mSessionCookie.setPassivationId(passId);
            mSessionCookie.setActivationRequired(true);
            mSessionCookie.setIgnorePiggyback(false);

            // This sync runs with piggyback allowed; the inner finally switches ignore-piggyback
            // back on even if the sync throws.
            sync();

            ApplicationModule curAM = getApplicationModuleImpl();
            if ((curAM != null) && (curAM instanceof WSApplicationModuleMarshaller))
              ((WSApplicationModuleMarshaller)curAM).afterActivation(1); 
          }
          finally
          {
            mSessionCookie.setIgnorePiggyback(true);
          }
          
        }
      }
      else if (passId != -1) mSessionCookie.setPassivationId(passId);
      // The failover setting is put back to its earlier value, which may be null.
      if (setEnv) mSessionCookie.setEnvironment(PropertyMetadata.ENV_DO_FAILOVER.pName, oldFailoverEnv);
    }
  }
  
  public Object invokeExportedMethod(String methodName, String[] paramTypes, Object[] paramValues) {
    // Exported calls always run through the root's marshaller, with the calling node passed as the
    // proxy target.
    return getRootWSApplicationModule().doInvokeExportedMethod(this, methodName, paramTypes, paramValues);
  }

  Object doInvokeExportedMethod(Object amProxy, String methodName, String[] paramTypes, Object[] paramValues) {
    if (mAM == null) createWorkerApplicationModule();
    return ((WSApplicationModuleMarshaller)mAM).invokeMethod(amProxy, methodName, paramTypes, paramValues);
  }
  
  /*--------------------- Getting Custom VO Information ---------------------*/
  public ViewObject findCustomViewObject(String voInstanceName, String proxyIntfName) {
    WSViewObjectImpl voChild = (WSViewObjectImpl)findViewObject(voInstanceName);
    return findCustomViewObject(voChild, proxyIntfName);
  }
  
  public ViewObject findCustomViewObject(WSViewObjectImpl voChild, String proxyIntfName) {
    // The plain ViewObject interface name returns the proxy unchanged; any other name, null
    // included, builds a custom proxy.
    if (proxyIntfName != null && proxyIntfName.equals("oracle.jbo.ViewObject"))
      return voChild;
    return WSProxy.createCustomVoProxy(voChild, proxyIntfName);
  }
  /*----------------------------------------------------------------*/
  
  /** Returns the release level of this pool member.*/
  public int getReleaseLevel() { return mAM != null ? mAM.getReleaseLevel() : -1; }
  public void setReleaseLevel(int level) { if (mAM != null) mAM.setReleaseLevel(level); }
  /*----------------------------------------------------------------*/
  
  /*----------------- pooling methods ------------------------------*/
  public void beginRequest(HashMap payload) {
    // Without failover, the start is deferred to the next root send, so a request that never sends
    // does not acquire the module. With failover on, the request starts right away.
    mDeferredBeginRequest = true;
    mBeginRequestCtx = payload;
    // with failover enabled the request is begun right away
    if (mSessionCookie.isFailoverEnabled()) doBeginRequest();     
  }
  
  private void doBeginRequest() {
    if (mDeferredBeginRequest) {
      mDeferredBeginRequest = false;
      HashMap payload = mBeginRequestCtx;
      mBeginRequestCtx = null;

      // Acquires the module from the pool and, when a payload was given, writes its
      // __jbo.valuesink entry to the cookie.
      mSessionCookie.useApplicationModule();
      // if activation occurred, sync the marshaller on the next send
      if (mSessionCookie.wasActivated()) mSyncMarshaller = true;

      if (payload != null) mSessionCookie.writeValue(payload.get("__jbo.valuesink"));      
    }
  }
  
  public void endRequest(HashMap payload) {
    // Deferred-begin state is cleared in every case. Release runs only while the cookie holds a
    // thread reference. A reset request releases with mode 1. Otherwise the iterator state is
    // synced first when failover is on, and the bit with value 2 in the release level selects mode
    // 0 over 3: level 2 or 6 gives 0, while level 1 gives 3.
    boolean reset = mReset;
    mReset = false;
    mDeferredBeginRequest = false;
    mBeginRequestCtx = null;
    if (mSessionCookie.getThreadRefCount() > 0) {
      if (!reset) {
        if (mSessionCookie.isFailoverEnabled()) {
          setSyncIteratorState(true);
          sync();
        }
        int releaseLevel =
          payload != null ? ((Integer)payload.get(END_REQUEST_RELEASE_LEVEL)).intValue() : 0;
        if ((releaseLevel & 2) > 0) {
          mSessionCookie.releaseApplicationModule(0);
        }
        else mSessionCookie.releaseApplicationModule(3);
      }
      else mSessionCookie.releaseApplicationModule(1);
    }
  }
  /*---------------------------------------------------------------*/
}
