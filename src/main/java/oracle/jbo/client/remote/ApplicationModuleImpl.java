package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleCreateException;
import oracle.jbo.ApplicationPoolSvcMsgContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.ComponentObject;
import oracle.jbo.ConnectionMetadata;
import oracle.jbo.DMLException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.JboExceptionHandler;
import oracle.jbo.JboSyncLock;
import oracle.jbo.JboWarning;
import oracle.jbo.Key;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Session;
import oracle.jbo.SessionData;
import oracle.jbo.Transaction;
import oracle.jbo.TransactionStateEvent;
import oracle.jbo.TransactionStateListener;
import oracle.jbo.ViewClearCacheEvent;
import oracle.jbo.ViewClearCacheListener;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.AppModuleRequestHandler;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.common.ClientDocument;
import oracle.jbo.common.DataCollector;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.EventGroup;
import oracle.jbo.common.InstrumentedEvent;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.PiggybackInput;
import oracle.jbo.common.PropertiesHelper;
import oracle.jbo.common.ROTEntry;
import oracle.jbo.common.SvcMethodRequest;
import oracle.jbo.common.SvcMethodResponse;
import oracle.jbo.common.SvcMsgDataRow;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.SvcMsgRequest;
import oracle.jbo.common.SvcMsgRequestParams;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseEvent;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.common.SvcMsgResponseFullRef;
import oracle.jbo.common.SvcMsgResponseNavig;
import oracle.jbo.common.SvcMsgResponseRef;
import oracle.jbo.common.SvcMsgResponseRowEvent;
import oracle.jbo.common.TransPostControl;
import oracle.jbo.common.ViewCriteriaMarshaller;
import oracle.jbo.common.WeakHashtable;
import oracle.jbo.common.WeakVector;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.common.ws.WSApplicationModuleImpl;
import oracle.jbo.common.ws.WSApplicationModuleMarshaller;
import oracle.jbo.common.ws.WSObject;
import oracle.jbo.common.ws.WSRowSetImpl;
import oracle.jbo.common.ws.WSRowSetIteratorImpl;
import oracle.jbo.common.ws.WSViewObjectImpl;
import oracle.jbo.domain.DomainOwnerInterface;
import oracle.jbo.domain.LobInterface;
import oracle.svcmsg.Request;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.Response;
import oracle.svcmsg.ResponseRef;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;
import oracle.svcmsg.SvcMsgSender;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* A view of <code>ApplicationModuleImpl</code> class on the client.
*/
public class ApplicationModuleImpl extends PropertiesHelper implements ClientComponentObject, ApplicationModule,
                                                       TransPostControl, ObjectMarshaller, 
                                                       JboExceptionHandler, Transaction, Session,
                                                       SvcMsgSender, WSApplicationModuleMarshaller,
                                                       AppModuleRequestHandler {

  /**
   * The connection mode of undefined.
   */
  static int CONN_MODE_UNINIT = -1;
  
  /**
   * defMode state flags
   */
  static byte DEF_MODE_UNINIT      = 0x0000;
  /**
   * mDefValMode holds one of these three values; UNINIT makes isBundledExceptionMode ask the
   * server once and cache the answer as TRUE or FALSE.
   */
  static byte DEF_MODE_FALSE       = 0x0001;
  static byte DEF_MODE_TRUE        = 0x0002;
  
  /**
   * isCustomMarshalled tests these with isAssignableFrom, so any object whose class implements
   * either interface counts as custom marshalled.
   */
  private static Class[] sCustomMarshalledTypes = { RowSetIterator.class, Row.class };

  /**
   * Process-wide switch read and written through synchronized static accessors; when true,
   * createInstance and createRemoteViewObject ignore named proxy classes and build the generic
   * client classes.
   */
  private static boolean bIgnoreCustomProxies = false;
  
  /**
   * Shared by the root and all nested modules, because initializeProxy passes the root's helper
   * into each child's init; it holds the modules registered by full name, the environment and the
   * user data.
   */
  private RootAppModuleHelper session;
  /**
   * Allocated only on the root; maps Integer remote ids to client objects through weak references,
   * and the root registers itself under Integer.MAX_VALUE, the default value of mId.
   */
  private WeakHashtable mObjects;

  /**
   * Ids queued by objectFinalized and drained into requests by addRemovedObjects; both lock on the
   * list itself rather than on the sync lock.
   */
  private ArrayList mObjectsRemoved;
  /**
   * Exception entries collected while one message is processed; reset at the start of
   * processResponseEntries and drained by finishedProcessingSvcMsg.
   */
  private ArrayList mSvcMsgExceptions;
  /**
   * Direct child modules of this one, filled by initializeProxy and walked by resetState,
   * syncTransRecursive, removeChildApplicationModules and afterActivation.
   */
  private WeakVector mApplicationModules = new WeakVector();

  /**
   * Root only, created lazily by rowSetIteratorList; every iterator in the hierarchy ends up here.
   */
  private WeakVector mRowSetIterators;
  /**
   * These three lists hold only children whose getApplicationModule is this module, as checked by
   * registerChildObject.
   */
  private WeakVector mViewObjects  = new WeakVector();
  private WeakVector mViewLinks  = new WeakVector();
  private WeakVector mComponentObjects = new WeakVector();
  /**
   * Rows registered during unmarshalling; processSvcMsgInternal calls unMarshalValues on each one
   * after all entries of a message are handled.
   */
  private ArrayList mUnmarshalledRows;
  /**
   * Both listener lists live on the root only and are set back to null when they become empty.
   */
  private ArrayList mTxnListeners;
  private ArrayList mViewClearCacheListeners;
  
  /**
   * Filled by init from the module-info object values at indexes 1, 2, 3, 4 and 6.
   */
  private String mName;
  private String mFullName;
  private String mDefName;
  private String mDefFullName;
  private String mProxyInterfaceName;
  /**
   * When null, handleException and handleWarning forward to the root module.
   */
  private JboExceptionHandler mExceptionHandler;
  /**
   * Copied from the root in init, but getSyncMode and setSyncMode on a nested module always use
   * the root's field.
   */
  private int mSyncMode = 0;

  /**
   * When true, isDirty answers from mIsTxnDirty, doFindViewObject never calls the server, row set
   * creation goes through checkForBatch, and sendDataRow adds row filter values and server keys.
   */
  private boolean mIsBoundToWorkingSet;
  /**
   * Set by init and equal to this on the root; a non-null value also marks the module as already
   * initialized.
   */
  private ApplicationModuleImpl mRootAM;
  /**
   * Set by initializeProxy when a newly registered module is linked under its container.
   */
  private ApplicationModuleImpl mParent;
  protected boolean mRemoved;
  /**
   * Set by detach().
   */
  private boolean mIsDetached;
  /**
   * Updated from the first boolean of a RES_FINISH_SYNC_WORKING_SET response.
   */
  private boolean mIsTxnDirty;
  /**
   * Meaningful only on the root; cleared by getPendingDataPosts and clearClientSide.
   */
  private boolean mHasPendingDataPosts;
  /**
   * mTheRSI holds the iterator targeted by findByKey or findByEntity while its request is in
   * flight; if a ResponseRef resolves to a different iterator, that one is stored in mTheOtherRSI
   * so its rows can be read.
   */
  private RowSetIteratorImpl mTheOtherRSI;
  private RowSetIteratorImpl mTheRSI;
  private ArrayList mPostListeners;
  /**
   * Nesting depth of processResponseEntries; level 1 is the outermost call.
   */
  private int mResponseProcLevel;
  /**
   * Set once a data row with operation 10 or 1 is seen; while set, nested processing defers its
   * entries until the depth returns to 0.
   */
  private boolean mInsertDeleteInResp;
  private ArrayList mDeferredRespEnts;
  /**
   * Defaults to the root's self-registration key; init replaces it only when given an id of 0 or
   * more.
   */
  private int mId = Integer.MAX_VALUE;
  private JboSyncLock mSyncLock;    // Do not access directly only use getSyncLock() implementation
  private byte mDefValMode = DEF_MODE_UNINIT;
  /**
   * Cached locale; setLocale skips the server call when the locale is unchanged.
   */
  private LocaleContext mLocaleContext;
  /**
   * Resolved lazily by isColocated from the environment.
   */
  private int mConnMode = CONN_MODE_UNINIT;
  /**
   * Incremented for every commit event, including failed ones.
   */
  private int mCommitSeq;
  
  /**
   * Every server call goes through this handler, as do isLocal, getAMFullRef and
   * createProxyApplicationModule; isDetached reports true when it is null.
   */
  private AbstractAppModuleRequestHandler mRemoteAmRequestHandler;  //the remoteApplicationModule to allow this implement delagate pattern
  /**
   * While set, and while a working-set sync is not in progress, sendRequest routes every request
   * through it.
   */
  private WSApplicationModuleImpl mWorkingSet;
  /**
   * True during sendWorkingSetRequests, so that sendRequest calls made meanwhile go straight to
   * sendRequest2 instead of back into the working set.
   */
  private boolean mSyncingWorkingSet;
  /**
   * Last exception caught in processResponseEntry; cleared at the start of outermost processing,
   * and rethrown by finishedProcessingPiggyback ahead of any message exceptions.
   */
  private Exception mExcDuringResponseProc;
  /**
   * mReleaseLevel is overwritten from the sync-ROT request of each processed message;
   * setReleaseLevel sets the pending flag so the next sendWorkingSetRequests adds a release-level
   * request.
   */
  private int mReleaseLevel = 1;
  private boolean mPendingReleaseLevelSync; //the release level still has to be sent to the server

  /**
   * Configures the remote application module request handler to user for
   * this application module implementation.
   *
   * @param rah object remote application module handler for this
   *  application module implementation.
   */
  public void setRemoteAppModuleRequestHandler(AbstractAppModuleRequestHandler rah) {
    // Must be set before init, because init gets the module info through
    // riGetApplicationModuleInfo, which delegates to this handler.
    this.mRemoteAmRequestHandler = rah;
  }
  
  /**
   * Returns the instance of the remote application module request handler that
   * is being used by this application module implementation.
   * 
   * @return the remote application module request handler
   */
  public AbstractAppModuleRequestHandler getRemoteAppModuleRequestHandler() {
    return mRemoteAmRequestHandler;
  }
  
  /**
   * Initializes the application module and registers it with the session class. Initializes the local cache
   * of application modules having this module as its parent.
   */
  protected void init() {
    // Starts a new hierarchy with this module as its own root, a fresh helper over an empty
    // environment, and id -1 so mId keeps its default.
    init(this, new RootAppModuleHelper(new Hashtable()), -1, null);
  }

  /**
   * Initializes the application module and registers it with the session class. Initializes the local cache
   * of application modules having this module as its parent.
   * @param environment hashtable with the initial context of for the application module.
   */
  protected void init(Hashtable environment) {
    // Same as init() but seeds the helper with the caller's environment.
    init(this, new RootAppModuleHelper(environment), -1, null);
  }

  /**
   * Initializes the application module and registers it with the session.
   *
   * @param root ApplicationModuleImpl
   * @param helper RootAppModuleHelper
   * @param id
   * @param proxyHelper
   * @return this if already initialized, an already registered module with the same full name,
   *         or null if this module was newly registered
   */
  private ApplicationModuleImpl init(ApplicationModuleImpl root, RootAppModuleHelper helper, int id, ResponseValues proxyHelper) {
    // A set mRootAM means init already ran, so a repeated call changes nothing and returns this,
    // which initializeProxy then uses as the proxy.
    if (mRootAM != null) //just return in case this was already initialized
      return this;
    // Only the root allocates the registry and queues; registering itself under MAX_VALUE matches
    // the default mId, so getObject(mId) finds the root before a real id is assigned.
    if (root == this) {
      mObjects = new WeakHashtable(10);
      mObjectsRemoved = new ArrayList(10);
      mUnmarshalledRows = new ArrayList(4);
      mObjects.put(new Integer(Integer.MAX_VALUE), this);
    }
    mRootAM = root;
    // A snapshot only; getSyncMode on a nested module reads the root's value.
    mSyncMode = root.getSyncMode();
    session = helper;
    // The root's init always gets here, because the constructors above pass a null helper.
    if (proxyHelper == null)
      proxyHelper = riGetApplicationModuleInfo();
    // Index 2 is the full name. If another instance already holds that name, this one marks itself
    // removed and the registered instance is returned, so callers keep exactly one proxy per full
    // name.
    ApplicationModuleImpl alreadyRegisteredAM = this.session.findAM((String)proxyHelper.getObjectValues()[2]); //get the already registered application module with the fullname
    if (alreadyRegisteredAM != null) {
      if (alreadyRegisteredAM != this)
        mRemoved = true;
      // Returning a non-null value tells initializeProxy to use that instance and to skip linking
      // it under a parent.
      return alreadyRegisteredAM; //return already registered application module (most likely this)
    }
    Object[] values = proxyHelper.getObjectValues();
    // An id of -1, as passed by the root constructors, leaves the default id in place.
    if (id >= 0)
      mId = id;
    mName = (String)values[1];
    mFullName = (String)values[2];
    mDefName = (String)values[3];
    mDefFullName = (String)values[4];
    // Index 5, the proxy class name, is read by createInstance, not here.
    mProxyInterfaceName = (String)values[6];
    this.session.registerAM(this);  //register this application module with the session
    // Null signals a fresh registration, which makes initializeProxy link the module under its
    // parent.
    return null;
  }

  public boolean isRemoved() {
    return mRemoved;
  }


  /** Determines if this instance was created in the same JVM as the Application Module Implementation.
   * @return
   */
  public boolean isLocal() {
    // sendRequest2, doPoolMessage and getPiggyfrontEntries skip marshalling the outgoing message
    // when this is true.
    return mRemoteAmRequestHandler.isLocal();
  }

  /**
   * Returns the synchronization lock for this object - the root
   * app module's instance is the sync lock for all of the children.
   * @return The sync lock for this object
   */
  public final Object getSyncLock() {
    // Nested modules look up the root's lock once and cache it, so the whole hierarchy
    // synchronizes on one object; mRootAM must already be set by init.
    if (mSyncLock == null) {
      mSyncLock = isRoot() ? new JboSyncLock()
                           : (JboSyncLock)getRootAM().getSyncLock();
    }
    return mSyncLock;
  }
  
  /**
   * Returns the root application module part of application module hierarchy.
   * @return
   */
  public ApplicationModuleImpl getRootAM() {
    return mRootAM;
  }

  public Object getParent() {
    return mParent;
  }

  WeakVector rowSetIteratorList() {
    // Nested modules always return the root's list, so iterators created anywhere in the hierarchy
    // are tracked in one place.
    if (! isRoot())
      return getRootAM().rowSetIteratorList();

    if (mRowSetIterators == null)
      mRowSetIterators = new WeakVector();
    return mRowSetIterators;
  }

  /**
   * Fetch the list of packages available at the server.
   * @return String Array
   */
  public String[] getPackageNames() {
    // With the piggyback flag false, sendRequest2 sends a fresh message without pending posts and
    // does not run the reply through processServiceMessage; the whole object-values array is the
    // result.
    SvcMsgRequestParams req = new SvcMsgRequestParams(115, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getPackageNames", false, req);
    return (String[])resp.getObjectValues();
  }


  /**
   * Creates an application module based on the specified application module def
   * name.
   * @param defName
   * @param name
   * @return
   */
  public ApplicationModule createApplicationModule(String defName, String name) {
    synchronized (getSyncLock()) {
      // The handler's result is cast straight to the client class and, unlike
      // findApplicationModule, is not passed through initializeProxy here.
      ApplicationModuleImpl root = (ApplicationModuleImpl) riCreateApplicationModule(defName, name);
      return root;
    }
  }

  /**
   * Returns true if the given string is empty or null.
   *
   * @param thestring the string to check for null or emptiness.
   * @return boolean true if thestring is empty or null; false if not.
   */
  protected static boolean isEmpty(String thestring) {
    return (thestring == null || thestring.equals(""));
  }

  ApplicationModuleImpl doFindApplicationModule(String name, boolean callServer, boolean localSearchOnly) {
    // Checks the session registry first and asks the server only when callServer is set and
    // nothing was found locally. Example: on module "Root.Child" with localSearchOnly false, name
    // "Sub" is looked up as "Root.Child.Sub"; with localSearchOnly true it is looked up as "Sub".
    synchronized (getSyncLock()) {
      ApplicationModuleImpl top = getRootAM();
      ApplicationModuleImpl retVal = null;
      String searchName = null;
      // An empty or null name yields the root, not this module.
      if (isEmpty(name)) //if no name was provided to search for.
        retVal = top;    //then the search returns the top itself.
      else {
        String thisFullName = getFullName();
        // Unless searching locally only, the name is qualified with this module's full name
        if (thisFullName != null && thisFullName.length() != 0 && !localSearchOnly) {
          searchName = thisFullName + "." + name;
        }
        else {
          searchName = name;
        }

        retVal = session.findAM(searchName);
      }

      if (retVal == null && callServer) {
        // The server is asked with the unqualified name; null becomes the empty string.
        retVal = (ApplicationModuleImpl)riFindApplicationModule(toEmpty(name));
        // The server's proxy may duplicate one already registered, so initializeProxy returns the
        // registered instance when there is one.
        retVal = initializeProxy(retVal, null, -1);
      }
      return retVal;
    }
  }

  private ApplicationModuleImpl initializeProxy(ApplicationModuleImpl returnedSession, ResponseValues proxyHelper, int id) {
    // Returns the single registered proxy for the module's full name; only a freshly registered,
    // non-root module is linked under its container module, which is found from the root with an
    // unqualified lookup that may call the server.
    ApplicationModuleImpl returnedValue = returnedSession;
    if (returnedSession != null) {
      //Need to make sure the created sessionProxy is the same one as in the session class
      ApplicationModuleImpl initializedSession = returnedSession.init(getRootAM(), this.session, id, proxyHelper);
      // A non-null result is either this proxy already initialized or another instance already
      // holding the name.
      if (initializedSession != null)
        returnedValue = initializedSession;
      else {
        String containerPartOfName = JboNameUtil.getContainerPartOfName(returnedSession.getFullName());  //find the parent name of the app module
        if (containerPartOfName != null && !returnedSession.isRoot()) {                                  //when returned value is not a root application module and
          ApplicationModuleImpl parent = getRootAM().doFindApplicationModule(containerPartOfName, true, true); //the session has a parent
          // The contains check keeps a module from being added to its parent twice when it is
          // resolved again.
          if (!parent.mApplicationModules.contains(returnedSession)) {                                   //if that parent does not yet contain the returned module
            parent.mApplicationModules.addElement(returnedSession);                                      //then add the returned application module to that parent
            returnedSession.mParent = parent;                                                            //and set the parent of the returned application module
          }
        }
      }
    }
    return returnedValue;
  }

  /**
   * Finds the specified application module nested within this application module.
   *
   * @return reference to the specified application module
   * @param name
   */
  public ApplicationModule findApplicationModule(String name) {
    // The name is qualified with this module's full name, and the server is asked when it is not
    // found locally.
    return doFindApplicationModule(name, true, false);
  }

  /**
   * Returns names of all the application module defs available in the package.
   *
   * @param pkgName name of the package as String.
   * @return String[] of names of app module definitions.
   */
  public String[] getApplicationModuleDefNames(String pkgName) {
    // Package and definition-name queries are sent without piggyback, so pending row posts stay
    // queued for the next piggybacked request.
    SvcMsgRequestParams req = new SvcMsgRequestParams(116, mId, null);
    req.setObjectParam(pkgName);
    ResponseValues resp = sendRequestReceiveValues("getApplicationModuleDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * Returns the fully qualified names of all app module definitions.
   *
   * @return String[] of fully qualified app module definition names.
   */
  public String[] getAllApplicationModuleDefNames() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(117, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getAllApplicationModuleDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * Returns the names of all application modules nested in this application module.
   * @return String[] Array of Strings indicating the names of all nested application modules.
   * @see oracle.jbo.ApplicationModule#getApplicationModuleNames()
   */
  public String[] getApplicationModuleNames() {
    // Defaults to including nested modules and excluding anonymous ones.
    return getApplicationModuleNames(true, false);
  }
  public String[] getApplicationModuleNames(boolean includeNested, boolean includeAnonymous) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(112, mId, null);
    // Both flags travel as a boolean array in this order, while the piggyback flag below lets
    // pending row changes ride along and the reply be processed.
    req.setBooleanParams(new boolean[] { includeNested, includeAnonymous });

    ResponseValues rsp = sendRequestReceiveValues("getApplicationModuleNames", true, req);
    return (String[])rsp.getObjectValues();
  }

  /**
   * Connects using the given environment.
   *
   * @param environment
   */
  public void connect(String environment) {
    // Each connect overload uses its own request code and passes its arguments as object params in
    // a fixed order.
    SvcMsgRequestParams req = new SvcMsgRequestParams(186, mId, null);
    req.setObjectParam(environment);
    sendRequest("connect", true, req);
  }

  /**
   * Connects using the given environment and properties.
   */
  public void connect(String environment, Properties envProps) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(187, mId, null);
    req.setObjectParams(new Object[] { environment, envProps });
    sendRequest("connect", true, req);
  }

  /**
   * Connects using the given environment and credentials.
   */
  public void connect(String environment, String username, String password) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(188, mId, null);
    req.setObjectParams(new Object[] { environment, username, password });
    sendRequest("connect", true, req);
  }

  /**
   * @param jndiEnv
   * @param username
   * @param password
   * @param apoolCfgName
   * @see oracle.jbo.ApplicationModule
   */
  public void connectToDataSource(String jndiEnv, String username, String password, String apoolCfgName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(189, mId, null);
    req.setObjectParams(new Object[] { jndiEnv, username, password, apoolCfgName });
    sendRequest("connectToDataSource", true, req);
  }

  /**
   * @param dbName
   * @param userName
   * @param password
   * @param connFactory
   * @param driver
   * @param apoolCfgName
   * @see oracle.jbo.ApplicationModule
   */
  public void connectToDataSource(String dbName, String userName, String password,
                     String connFactory, String driver, String apoolCfgName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(190, mId, null);
    req.setObjectParams(new Object[] { dbName, userName, password, connFactory, driver, apoolCfgName });
    sendRequest("connectToDataSource", true, req);
  }

  /**
   * @param jndiEnv
   * @param username
   * @param password
   * @param apoolCfgName
   * @param multiPooling
   * @see oracle.jbo.ApplicationModule
   */
  public void connectToDataSource(Hashtable jndiEnv, String username, String password,
                                  String apoolCfgName, boolean multiPooling) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(191, mId, null);
    // Boolean and object arguments travel in separate arrays of the request.
    req.setBooleanParams(new boolean[] { multiPooling });
    req.setObjectParams(new Object[] { jndiEnv, username, password, apoolCfgName });
    sendRequest("connectToDataSource", true, req);
  }

  /**
   * @param jndiEnv
   * @param dataSourceName
   * @param multiPooling
   * @see oracle.jbo.ApplicationModule
   */
  public void connectToDataSource(Hashtable jndiEnv, String dataSourceName, boolean multiPooling) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(192, mId, null);
    req.setBooleanParams(new boolean[] { multiPooling });
    req.setObjectParams(new Object[] { jndiEnv, dataSourceName });
    sendRequest("connectToDataSource", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ConnectionMetadata getConnectionMetadata() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(196, mId, null);
    ResponseValues rsp = sendRequestReceiveValues("getConnectionMetadata", true, req);
    // The metadata comes back as the first object value.
    return (ConnectionMetadata)rsp.getObjectValues()[0];
  }

  /**
   *
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isConnected() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(195, mId, null);
    ResponseValues rsp = sendRequestReceiveValues("isConnected", true, req);
    // The first boolean value of the reply is the answer.
    return rsp.getBooleanValues()[0];
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void reconnect(boolean refresh) {
    synchronized (getSyncLock()) {
      // With refresh false the server is first asked isConnected, so an already connected module
      // sends no reconnect request and a disconnected one costs two round trips.
      if (refresh || !isConnected()) {
        SvcMsgRequestParams req = new SvcMsgRequestParams(185, mId, null);
        req.setBooleanParams(new boolean[] { refresh });
        sendRequest("reconnect", true, req);
      }
    }
  }

  /**
   * Reconnects to the database previously disconnected using disconnect() or disconnect(boolean). 
   */
  public void reconnect() {
    // Unlike reconnect(boolean), this always sends the request.
    SvcMsgRequestParams req = new SvcMsgRequestParams(184, mId, null);
    sendRequest("reconnect", true, req);
  }

  private void resetState() {
    // Depth first: each child resets its own children, then is removed from the shared registry by
    // full name; only client-side state changes here, and no server request is sent.
    for (int i = 0; i < mApplicationModules.size(); i++) {
      ApplicationModuleImpl am = (ApplicationModuleImpl)mApplicationModules.elementAt(i);
      if (am != null) {
        am.resetState();
        session.removeAM(am.getFullName()); //remove the child application module from the current root application module
      }
    }
    mApplicationModules.removeAllElements();
    // Drops view object proxies without detaching them from a parent and clears the root's
    // pending-post flag.
    clearClientSide(false);

    // A bound working set is told to prepare for the reset as well.
    if (mWorkingSet != null)
      mWorkingSet.prepareResetState();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void disconnect() {
    synchronized(getSyncLock()) {
      // Client-side modules and objects are dropped before the request is sent, unlike
      // disconnect(true), which leaves them in place.
      resetState();
      SvcMsgRequestParams req = new SvcMsgRequestParams(193, mId, null);
      sendRequest("disconnect", true, req);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void disconnect(boolean closeAll) {
    synchronized(getSyncLock()) {
      // With closeAll true only the server request is sent; false falls back to disconnect().
      if (closeAll) {
        SvcMsgRequestParams req = new SvcMsgRequestParams(194, mId, null);
        req.setBooleanParams(new boolean[] { closeAll });
        sendRequest("disconnect", true, req);
      }
      else
        disconnect();
    }
  }

  private void checkForBatch(int id) {
    // Under sync mode 2 this always throws: message 25045 naming the iterator when an id of 0 or
    // more is given, or "???" when that id is no longer registered, and otherwise 25047 naming
    // this module. Callers pass -1 when no iterator is involved.
    if (getSyncMode() == 2) {
      if (id >= 0) {
        RowSetIterator obj = (RowSetIterator)getObject(id);
        String name = (obj == null) ? "???" : obj.getName();
        throw new InvalidOperException(CSMessageBundle.class, "25045", new Object[] { name });
      }
      throw new InvalidOperException(CSMessageBundle.class, "25047", new Object[] { getName() });
    }
  }

  public void validate() {
    synchronized(getSyncLock()) {
      // With a working set bound and no pending posts, validation sends nothing.
      if (mWorkingSet == null || hasPendingDataPosts()) {
        // Sends a sync from every other module in the hierarchy, unless sync mode is 1; this
        // module is skipped because its own request below piggybacks the pending posts.
        syncTransaction(this);
        SvcMsgRequestParams req = new SvcMsgRequestParams(180, mId, null);
        sendRequest("validate", true, req);
      }
    }
  }

  public void addClientPostListener(ClientPostListener listener) {
    // The list is created on first use, and a listener already present is not added twice.
    if (mPostListeners == null)
      mPostListeners = new ArrayList(5);
    else if (mPostListeners.contains(listener))
      return;
    mPostListeners.add(listener);
  }

  public void removeClientPostListener(ClientPostListener listener) {
    if (mPostListeners != null)
      mPostListeners.remove(listener);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void postChanges() {
    synchronized(getSyncLock()) {
      // Every registered listener gets its before-notification ahead of the post.
      if (mPostListeners != null && mPostListeners.size() > 0) {
        int len = mPostListeners.size();
        for (int i = 0; i < len; i++) {
          ((ClientPostListener)mPostListeners.get(i)).notifyClientPostBefore();
        }
      }
  
      // If this throws, the after-loop is skipped and the listeners stay registered.
      doPostChanges();
  
      // The after-loop drains the list: each listener is notified once and then removed, so a
      // registration lasts for one post. Example: with A, B and C registered, len is 3 and A, B, C
      // are notified and removed in turn, leaving the list empty.
      if (mPostListeners != null && mPostListeners.size() > 0) {
        int len = mPostListeners.size();
        for (int i = 0; i < len; i++) {
          ((ClientPostListener)mPostListeners.get(0)).notifyClientPostAfter();
          mPostListeners.remove(0);
        }
      }
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void doPostChanges() {
    // Other modules sync first, so their pending changes reach the server before this post.
    syncTransaction(this);

    // Estimated row counts on default iterators are reset, because posting can change them.
    WeakVector rsiList = rowSetIteratorList();
    for (int i = 0; i < rsiList.size(); i++) {
      RowSetIteratorImpl rowsetIter = (RowSetIteratorImpl)rsiList.elementAt(i);
      if (rowsetIter != null && rowsetIter.isDefaultRSI())
        rowsetIter.rowSet.resetEstimatedRowCount();
    }
    SvcMsgRequestParams req = new SvcMsgRequestParams(179, mId, null);
    sendRequest("postChanges", true, req);
  }

  /**
   * The trans-post helpers map to transPostRowOp with fixed operation values; revert goes through
   * transPostRefresh with 14.
   */
  public void transPostPushback(int handle) { transPostRowOp(11, handle); }

  public void transPostRemove(int handle) { transPostRowOp(12, handle); }

  public void transPostRevert(int handle) { transPostRefresh(14, handle); }

  public void transPostRefresh(int op, int handle) { transPostRowOp(op, handle); }

  void transPostRowOp(int op, int handle) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(208, mId, null);
    // The operation and the row handle travel as int params to this module's id.
    req.setIntParams(new int[] { op, handle });
    sendRequest("transPostRowOp", true, req);
  }

  Object transPostGetAttr(int rsiId, int handle, int idx, String name) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(209, mId, null);
    // The attribute is addressed by iterator id, row handle and index, with the name as an object
    // param; the first object value of the reply is returned.
    req.setIntParams(new int[] { rsiId, handle, idx });
    req.setObjectParam(name);
    ResponseValues result = sendRequestReceiveValues("transPostGetAttr", true, req);
    return result.getObjectValues()[0];
  }

  void transPostSetAttr(int rsiId, int handle, int idx, String name, Object value) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(210, mId, null);
    // Same addressing as transPostGetAttr, with the new value after the name in the object params.
    req.setIntParams(new int[] { rsiId, handle, idx });
    req.setObjectParams(new Object[] { name, value });
    sendRequest("transPostSetAttr", true, req);
  }

  /**
   * Server determines whether this transaction has changed or not.
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isDirty() {
    synchronized(getSyncLock()) {
      // Outside a working set the server decides after the other modules sync; inside one, the
      // cached flag from the last working-set sync is returned without a round trip.
      if (!mIsBoundToWorkingSet) {
        syncTransaction(this);
        SvcMsgRequestParams req = new SvcMsgRequestParams(181, mId, null);
        ResponseValues result = sendRequestReceiveValues("isDirty", true, req);
        return result.getBooleanValues()[0];
      }
      return mIsTxnDirty;
    }
  }

  /**
   * Commits the committable changes.
   * @see oracle.jbo.ApplicationModule
   */
  public void commit() {
    synchronized(getSyncLock()) {
      syncTransaction(this);
      // Registered post listeners force a separate postChanges first, so their notifications fire
      // and the list is drained before the commit.
      if (mPostListeners != null && mPostListeners.size() > 0) {
        postChanges();
      }
      SvcMsgRequestParams req = new SvcMsgRequestParams(177, mId, null);
      sendRequest("commit", true, req);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int commitAndSaveChangeSet() {
    synchronized(getSyncLock()) {
      syncTransaction(this);
      // Same listener handling as commit, but the request goes out with the piggyback flag false,
      // so sendRequest2 adds no pending posts and does not process the reply; the first int value
      // is returned.
      if (mPostListeners != null && mPostListeners.size() > 0) {
        postChanges();
      }
      SvcMsgRequestParams req = new SvcMsgRequestParams(178, mId, null);
      ResponseValues result = sendRequestReceiveValues("commitAndSaveChangeSet", false, req);
      return result.getIntValues()[0];
    }
  }

  /**
   * Performs a rollback.
   * @see oracle.jbo.ApplicationModule
   */
  public void rollback() {
    synchronized(getSyncLock()) {
      // Other modules sync before the rollback; this one's changes piggyback on the rollback
      // request.
      syncTransaction(this);
      SvcMsgRequestParams req = new SvcMsgRequestParams(176, mId, null);
      sendRequest("rollback", true, req);
    }
  }

  private void syncTransRecursive(ApplicationModule exceptionThis) {
    ApplicationModuleImpl thisam;
    // exceptionThis is skipped; a null argument, as passed by beforePassivateState, skips none.
    // Sync mode 1 suppresses every sync call, and the recursion still walks all children.
    if (this != exceptionThis) {
      if (getSyncMode() != 1) {
        sync();
      }
    }
    int len = mApplicationModules.size();
    for (int i = 0; i < len; i++) {
      thisam = (ApplicationModuleImpl)mApplicationModules.elementAt(i);
      if (thisam != null) thisam.syncTransRecursive(exceptionThis);
    }
  }
  private void syncTransaction(ApplicationModule exceptionThis) {
    // Always starts at the root, so the whole hierarchy is covered whichever module is called.
    if (!isRoot()) {
      getRootAM().syncTransaction(exceptionThis);
      return;
    }
    syncTransRecursive(exceptionThis);
  }

  private void resetRSIs(ViewObject vo, boolean resetEstimate, boolean resetExecuted, boolean resetCache) {
    RowSetIteratorImpl rsi;
    // Only the root walks the iterator list; a null vo matches every iterator. Detail sets are
    // always cleared, while the estimate reset applies only to default iterators.
    if (isRoot()) {
      WeakVector rsiList = rowSetIteratorList();
      for (int i = 0; i < rsiList.size(); i++) {
        rsi = (RowSetIteratorImpl)rsiList.elementAt(i);
        if (rsi != null && (vo == null || rsi.rowSet.getViewObject() == vo)) {
          rsi.clearDetailSets();
          if (resetEstimate && rsi.isDefaultRSI())
            rsi.rowSet.resetEstimatedRowCount();
          if (resetExecuted)
            rsi.rowSet.mExecuted = false;
          if (resetCache)
            rsi.clearClientCache();
        }
      }
    }
    else
      getRootAM().resetRSIs(vo, resetEstimate, resetExecuted, resetCache);
  }

  public ServiceMessage sendServiceMessage(ServiceMessage reqEntries) {
    // The handler performs the exchange, and the reply is unmarshalled against this module so its
    // references resolve to client objects.
    ServiceMessage serviceMessage = doMessage(reqEntries);
    ((JboServiceMessage)serviceMessage).unmarshal(this);
    return serviceMessage;
  }

  /** Sends a service message to the server
   *
   * @param method
   * @param reqEntries
   * @return
   */
  ServiceMessage sendServiceMessage(String method, ServiceMessage reqEntries) {
    // Without active instrumentation the call is made directly; otherwise the event is closed in
    // finally, so it ends even when the send throws.
    if (!InstrumentedEvent.isActive)
      return sendServiceMessage(reqEntries);
    else {
      int ie = InstrumentedEvent.startEvent(EventGroup.REMOTE_METHOD_CALL, method);
      try {
        return sendServiceMessage(reqEntries);
      } finally {
        InstrumentedEvent.endEvent(ie);
      }
    }
  }

  /** Sends a request or requests to the server
   *
   * @param method
   * @param requestPigBack
   * @param reqEntry
   * @return
   */
  ServiceMessage sendRequest(String method, boolean requestPigBack, Request reqEntry) {
    synchronized (getSyncLock()) {
      // A bound working set takes over every request except while it is syncing itself, which
      // stops the working set's own traffic from looping back into it.
      if (mWorkingSet != null && !mSyncingWorkingSet) {
        ServiceMessage serviceMessage =
          mWorkingSet.createSyncMessage();
        if (reqEntry != null)
          serviceMessage.addRequest(reqEntry);
        return mWorkingSet.sendRequests(method, serviceMessage);
      }
      return sendRequest2(method, requestPigBack, reqEntry);
    }
  }

  ServiceMessage sendRequest2(String method, boolean requestPigBack, Request reqEntry) {
    ServiceMessage serviceMessage;
    // Piggybacking starts from the pending-posts message, which may already hold finalized-object
    // removals and changed-iterator posts, and appends the request after them.
    if (requestPigBack)
      serviceMessage = getPendingDataPosts(true, true);
    else
      serviceMessage = new JboServiceMessage();
    if (reqEntry != null)
      serviceMessage.addRequest(reqEntry);
    // Local handlers receive the message unmarshalled; remote ones need it marshalled.
    if (!isLocal())
      ((JboServiceMessage)serviceMessage).marshal(null, null);
    ServiceMessage response = sendServiceMessage(method, serviceMessage);
    // Only piggybacked replies are processed here; other callers read or process the reply
    // themselves.
    if (requestPigBack)
      processServiceMessage(response);
    return response;
  }

  /**
   * Send the request and receive back the response from the server.
   */
  Response sendRequestReceiveResponse(String method, boolean requestPigBack, Request reqEntry) {
    synchronized (getSyncLock()) {
      ServiceMessage serviceMessage =
        sendRequest(method, requestPigBack, reqEntry);
      // The last response entry is returned, or null when the message carries none.
      List responses = serviceMessage.getResponses();
      return responses.size() != 0 ? (Response)responses.get(responses.size()-1) :
                                     (Response)null;
    }
  }

  /**
   * Send the request and receive back the response values from the server.
   */
  ResponseValues sendRequestReceiveValues(String method, boolean requestPigBack, Request reqEntry) {
    // The caller must expect a ResponseValues; any other response type fails the cast.
    return (ResponseValues)sendRequestReceiveResponse(method, requestPigBack, reqEntry);
  }

  // ApplicationModule interface implementation methods

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void sync() {
    // A null request entry makes this a send of pending posts and removals only.
    sendRequest("sync", true, null);
  }

  /**
   * Returns whether this application module is bound to a working set.
   *
   * @return whether this instance is bound to working set
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isBoundToWorkingSet() {
    return mIsBoundToWorkingSet;
  }

  /**
   * Sets whether this instance is bound to a working set.
   *
   * @param flag
   * @see oracle.jbo.ApplicationModule
   */
  public void setBoundToWorkingSet(boolean flag) {
    mIsBoundToWorkingSet = flag;
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void setSyncMode(int mode) {
    // The mode lives on the root, so setting it on any module changes it for the whole hierarchy.
    if (!isRoot())
      getRootAM().setSyncMode(mode);
    else
      mSyncMode = mode;
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int getSyncMode() {
    if (!isRoot())
      return getRootAM().getSyncMode();
    return mSyncMode;
  }

  /**
   * Returns whether this application module is bound to a working set.
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isInWorkingSet() {
    return isBoundToWorkingSet();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String getVersion() {
    // Version, locale and similar getters ask the server on every call with piggyback on.
    SvcMsgRequestParams req = new SvcMsgRequestParams(144, mId, null);
    ResponseValues result = sendRequestReceiveValues("getVersion", true, req);
    return (String)result.getObjectValues()[0];
  }

  /**
   * Gets the locale of the application module from the server.
   * @return
   */
  public Locale getLocale() {
    // Nothing is cached here; getLocaleContext caches the result instead.
    SvcMsgRequestParams req = new SvcMsgRequestParams(145, mId, null);
    ResponseValues result = sendRequestReceiveValues("getLocale", true, req);
    return (Locale)result.getObjectValues()[0];
  }

  /**
   * Sets the locale of the application module.
   * @param locale
   */
  public void setLocale(Locale locale) {
    // An unchanged locale costs no round trip; the cached context is replaced only after the
    // request returns normally.
    if (mLocaleContext != null && locale.equals(mLocaleContext.getLocale())) {
      return;
    }
    SvcMsgRequestParams req = new SvcMsgRequestParams(146, mId, null);
    req.setObjectParam(locale);
    sendRequest("setLocale", true, req);
    mLocaleContext = new DefLocaleContext(locale);
  }

  /**
   * Sets mode of storing object related to BCS in passivation storage.
   * @param mode
   */
  public void setStoreForPassiveState(byte mode) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(160, mId, null);
    // The byte mode is widened to an int param.
    req.setIntParams(new int[] {mode});
    sendRequest("setStoreForPassiveState", true, req);
  }

  /**
   * Finds the most suitable view object that has entity usages that match
   * the passed array.
   * @param viewObjects Array of view objects to be searched for.
   * @param defaultSql SQL statement to be used as default.
   * @param entityUsages Array of entity usage names; it is updated in place
   *        with the names returned by the server.
   * @return the most suitable ViewObject.
   * @see oracle.jbo.ApplicationModule
   */
  public ViewObject findViewObjectUsingEntity(ViewObject[] viewObjects, String defaultSql, String[] entityUsages) {
    synchronized (getSyncLock()) {
      // View objects are identified by remote id, and null entries are kept as null in the same
      // positions.
      Object[] viewObjRemoteIds = new Object[viewObjects.length];
      for (int i = 0; i < viewObjects.length; i++) {
        viewObjRemoteIds[i] = (viewObjects[i] == null) ? null : new Integer(((ViewUsageImpl)viewObjects[i]).getRemoteId());
      }
      SvcMsgRequestParams req = new SvcMsgRequestParams(139, mId, null);
      req.setObjectParams(new Object[] { viewObjRemoteIds, defaultSql, entityUsages });
      ResponseValues result = sendRequestReceiveValues("findViewObjectUsingEntity", true, req);
      Object[] resultObjs = result.getObjectValues();
      ViewObject retVO = null;
      String[] updatedEntityUsages;
      // Fewer than two values yields null and leaves entityUsages unchanged.
      if (resultObjs != null && resultObjs.length >= 2) {
        retVO = (ViewObject)unMarshal(result.getObjectValues()[0]);
        updatedEntityUsages = (String[])result.getObjectValues()[1];
        // Server names are copied over position by position, so the server's array must not be
        // longer than entityUsages.
        if (updatedEntityUsages != null) {
          for (int i=0; i < updatedEntityUsages.length; i++)
            entityUsages[i] = updatedEntityUsages[i];
        }
      }
      return retVO;
    }
  }

  /** Lets the server transform the exception params.
   * @param viewObjects
   * @param defaultSql
   * @param jboname
   * @param jboparams
   * @return
   */
  public Object[] transformExceptionParams(ViewObject[] viewObjects, String defaultSql, String jboname, Object[] jboparams) {
    synchronized (getSyncLock()) {
      Object[] viewObjRemoteIds = new Object[viewObjects.length];
      // The first element alone decides how every view object is identified: full names for
      // working-set view objects, remote ids otherwise; the boolean param tells the server which
      // form was sent.
      boolean useFullNames =
        viewObjects.length > 0 && viewObjects[0] instanceof WSViewObjectImpl;
      if (useFullNames) {
        for (int i = 0; i < viewObjects.length; i++) {
          viewObjRemoteIds[i] = (viewObjects[i] == null) ? null : ((WSViewObjectImpl)viewObjects[i]).getFullName();
        }
      }
      else {
        for (int i = 0; i < viewObjects.length; i++) {
          viewObjRemoteIds[i] = (viewObjects[i] == null) ? null : new Integer(((ViewUsageImpl)viewObjects[i]).getRemoteId());
        }
      }
      SvcMsgRequestParams req =
        new SvcMsgRequestParams(142, mId, null);
      req.setObjectParams(new Object[] { viewObjRemoteIds, defaultSql, jboname, jboparams });
      req.setBooleanParams(new boolean[] { useFullNames });

      ResponseValues result =
        sendRequestReceiveValues("transformExceptionParams", true,
                                 req);
      // The server's transformed parameters are returned as the whole object-values array.
      return result.getObjectValues();
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int reservePassivationId() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(161, mId, null);
    ResponseValues result = sendRequestReceiveValues("reservePassivationId", true, req);
    return result.getIntValues()[0];
  }

  /**
   * Reserves an id for state snapshot of this Application Module.
   *
   * @return id for state snapshot
   * @see oracle.jbo.ApplicationModule
   * @see oracle.jbo.ApplicationModule#getMostRecentStackId
   * @see oracle.jbo.ApplicationModule#passivateState
   * @see oracle.jbo.ApplicationModule#activateState
   */
  public int reserveSnapshotId(int numberOfScopes) {
    // The number of scopes travels as a single int param, and the first int value of the reply is
    // the id.
    SvcMsgRequestParams req = new SvcMsgRequestParams(172, mId, null);
    req.setIntParams(new int[]{numberOfScopes});
    ResponseValues result = sendRequestReceiveValues("reserveSnapshotId", true, req);
    return result.getIntValues()[0];
  }

  /**
   * Gets the most recently stored snapshot id.
   *
   * @return id for state snapshot
   * @see oracle.jbo.ApplicationModule
   * @see oracle.jbo.ApplicationModule#reserveSnapshotId(int)
   * @see oracle.jbo.ApplicationModule#passivateState
   * @see oracle.jbo.ApplicationModule#activateState
   */
  public int getMostRecentStackId() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(171, mId, null);
    ResponseValues result = sendRequestReceiveValues("getMostRecentStackId", true, req);
    return result.getIntValues()[0];
  }

  /**
   * Notification before passivation.
   * Perform client post listener notification first, and syncTransaction second.
   */
  public void beforePassivateState() {
    // Listeners hear about the passivation before the transaction sync, as the method comment
    // requires.
    if (mPostListeners != null && mPostListeners.size() > 0) {
      int len = mPostListeners.size();
      for (int i = 0; i < len; i++) {
        ((ClientPostListener)mPostListeners.get(i)).notifyClientPassivationBefore();
      }
    }

    // Null excludes no module, so every module in the hierarchy syncs, subject to sync mode 1.
    syncTransaction(null);
  }

  /**
   * Stores the current state of the AM on the server.
   * @see oracle.jbo.ApplicationModule
   */
  public int passivateState(int storeToId, byte[] ovdata) {
    synchronized(getSyncLock()) {
      beforePassivateState();
      SvcMsgRequestParams req = new SvcMsgRequestParams(162, mId, null);
      // Passivation variants differ only in request code and params; each first runs
      // beforePassivateState and returns the first int value.
      req.setIntParams(new int[] { storeToId });
      req.setObjectParam(ovdata);
      ResponseValues result = sendRequestReceiveValues("passivateStateWithId", true, req);
      return result.getIntValues()[0];
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int passivateState(byte[] ovdata) {
    synchronized(getSyncLock()) {
      beforePassivateState();
      SvcMsgRequestParams req = new SvcMsgRequestParams(163, mId, null);
      req.setObjectParam(ovdata);
      ResponseValues result = sendRequestReceiveValues("passivateState", true, req);
      return result.getIntValues()[0];
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int passivateState(int storeToId, byte[] ovdata, int stackDepth) {
    synchronized(getSyncLock()) {
      beforePassivateState();
      // Bound to a working set, no request is sent and -1 is returned, although the listeners and
      // sync above have already run.
      if (!isBoundToWorkingSet()) {
        SvcMsgRequestParams req = new SvcMsgRequestParams(169, mId, null);
        req.setIntParams(new int[] { storeToId, stackDepth });
        req.setObjectParam(ovdata);
        ResponseValues result = sendRequestReceiveValues("passivateStateWithId2", true, req);
        return result.getIntValues()[0];
      }
      return -1;
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int passivateState(byte[] ovdata, int stackDepth) {
    synchronized(getSyncLock()) {
      beforePassivateState();
      if (!isBoundToWorkingSet()) {
        // This variant addresses the request to id -1 rather than to this module.
        SvcMsgRequestParams req = new SvcMsgRequestParams(168, -1, null);
        req.setIntParams(new int[] { stackDepth });
        req.setObjectParam(ovdata);
        ResponseValues result = sendRequestReceiveValues("passivateState2", true, req);
        return result.getIntValues()[0];
      }
      return -1;
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String passivateStateForUndo(String previousUndoIdStr, byte[] ovdata, int maxUndoUnits) {
    synchronized(getSyncLock()) {
      beforePassivateState();
      // The undo variant also addresses id -1 and returns the first object value as the id string.
      SvcMsgRequestParams req = new SvcMsgRequestParams(211, -1, null);
      req.setIntParams(new int[] { maxUndoUnits });
      req.setObjectParams(new Object[] { previousUndoIdStr, ovdata});
      ResponseValues result = sendRequestReceiveValues("passivateStateForUndo", true, req);
      return (String)result.getObjectValues()[0];
    }
  }

  /**
   * Notification before activation.
   */
  private void beforeActivateState() {
    // Current design require no extra job to do
  }

  /**
   * This method is used to activate the runtime state of certain binding container.
   *
   * @param swbStateModelId id used to access the passivation storage
   * @param ovrd boolean so adjust current session environment during activation
   */
  public byte[] activateState(int swbStateModelId, boolean ovrd) {
    // Delegates with no session data.
    return activateState(swbStateModelId, ovrd, null);
  }

  public byte[] activateState(int swbStateModelId, boolean ovrd, SessionData mtSession) {
    synchronized(getSyncLock()) {
      beforeActivateState();
      // The id, override flag and session data travel as int, boolean and object params; the first
      // object value of the reply is returned as bytes.
      SvcMsgRequestParams req = new SvcMsgRequestParams(164, mId, null);
      req.setIntParams(new int[] { swbStateModelId });
      req.setBooleanParams(new boolean[] { ovrd });
      req.setObjectParam(mtSession);
      ResponseValues result = sendRequestReceiveValues("activateState", true, req);
      return (byte[])result.getObjectValues()[0];
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public byte[] activateState(int swbStateModelId, SessionData mtSession, int stackDepth) {
    synchronized(getSyncLock()) {
      beforeActivateState();
      // The id and the stack depth travel together as int params.
      SvcMsgRequestParams req = new SvcMsgRequestParams(170, mId, null);
      req.setIntParams(new int[] { swbStateModelId, stackDepth });
      req.setObjectParam(mtSession);
      ResponseValues result = sendRequestReceiveValues("activateState2", true, req);
      return (byte[])result.getObjectValues()[0];
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule#activateStateForUndo
   */
  public byte[] activateStateForUndo(String undoIdStr, int stackDepth) {
    synchronized(getSyncLock()) {
      beforeActivateState();
      // The undo id string and the stack depth go in separate param arrays.
      SvcMsgRequestParams req = new SvcMsgRequestParams(212, mId, null);
      req.setObjectParam(undoIdStr);
      req.setIntParams(new int[] { stackDepth });
      ResponseValues result = sendRequestReceiveValues("activateStateForUndo", true, req);
      return (byte[])result.getObjectValues()[0];
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isValidIdForUndo(String previousUndoIdStr) {
    synchronized(getSyncLock()) {
      // The first boolean value of the reply is the answer.
      SvcMsgRequestParams req = new SvcMsgRequestParams(213, mId, null);
      req.setObjectParam(previousUndoIdStr);
      ResponseValues result = sendRequestReceiveValues("isValidIdForUndo", true, req);
      return result.getBooleanValues()[0];
    }
  }

  /**
   * Sends the session data to the server and copies its environment, locale and user data
   * to the client side session.
   *
   * @param sessionData <code>SessionData</code> containing the environment and userdata object.
   */
  public void prepareSession(SessionData sessionData) {
    synchronized(getSyncLock()) {
      // The server receives the session data first; local state is updated only when that request
      // returns normally.
      SvcMsgRequestParams req = new SvcMsgRequestParams(165, mId, null);
      req.setObjectParam(sessionData);
      sendRequest("prepareSession", true, req);
      Hashtable envmt = sessionData.getEnvironment();
      if (envmt != null) {
        session.setEnvironment(envmt);
        // The locale context is rebuilt from the "jbo.sessionlocale" entry, which may be absent
        // and then gives a null locale.
        mLocaleContext = new DefLocaleContext((Locale)envmt.get("jbo.sessionlocale"));
      }
      Hashtable userData = sessionData.getUserData();
      if (userData != null) {
        // Hashtable.clone is shallow: the helper gets its own table, while the values inside are
        // shared with the caller's.
        Hashtable clonedData = (Hashtable)userData.clone();
        session.setUserData(clonedData);
      }
    }
  }

  /**
   * Deletes the entry from the session state store.
   *
   * @param passivateId the id against which this entry is stored.
   * @see oracle.jbo.ApplicationModule
   * @see oracle.jbo.ApplicationModule#passivateState
   * @see oracle.jbo.ApplicationModule#activateState
   */
  public void removeState(int passivateId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(166, mId, null);
    // The passivation id travels as a single int param.
    req.setIntParams(new int[] { passivateId });
    sendRequest("removeState", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void resetState(boolean allStates) {
    synchronized(getSyncLock()) {
      // Client-side modules and objects are dropped before the server resets.
      resetState();
      SvcMsgRequestParams req = new SvcMsgRequestParams(167, mId, null);
      req.setBooleanParams(new boolean[] {allStates});
      sendRequest("resetState", true, req);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void resetState(int mode) {
    synchronized(getSyncLock()) {
      resetState();
      // If bit 8 is set the reset stays on the client. Example: mode 9 has bit 8 set and sends
      // nothing; mode 1 sends the request.
      if ((mode & 8) == 0) {
        SvcMsgRequestParams req = new SvcMsgRequestParams(175, mId, null);
        req.setIntParams(new int[] { mode });
        sendRequest("resetState", true, req);
      }
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void applyChangeSet(int id) {
    synchronized(getSyncLock()) {
      // Pending changes of the other modules are synced before a change set is applied or removed.
      syncTransaction(this);
      SvcMsgRequestParams req = new SvcMsgRequestParams(205, mId, null);
      req.setIntParams(new int[] {id});
      sendRequest("applyChangeSet", true, req);
    }
  }
  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void removeChangeSet(int id) {
    synchronized(getSyncLock()) {
      syncTransaction(this);
      SvcMsgRequestParams req = new SvcMsgRequestParams(206, mId, null);
      req.setIntParams(new int[] {id});
      sendRequest("removeChangeSet", true, req);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ApplicationPoolSvcMsgContext doPoolMessage(ApplicationPoolSvcMsgContext context) {
    synchronized(getSyncLock()) {
      // Client-side preparation for every queued sub-request runs before anything is sent.
      beforeDoPoolMessage(context);
  
      SvcMsgRequestParams req = new SvcMsgRequestParams(215,
                                                        -1, null);
      req.setObjectParam(context);
      ApplicationPoolSvcMsgContext rtnContext = null;
      // For a working-set context the message is built and sent directly, bypassing sendRequest
      // routing and without pending posts.
      if (context.getBoundToWorkingSet()) {
        JboServiceMessage serviceMessage =
          new JboServiceMessage("doPoolMessage", 2);
        serviceMessage.addRequest(req);
        if (!isLocal())
          serviceMessage.marshal(null, null);
        List responses = sendServiceMessage("doPoolMessage", serviceMessage).getResponses();
        // The last response decides the outcome: values carry the returned context, an exception
        // entry is recorded and then rethrown by finishedProcessingSvcMsg, and any other type is
        // an error.
        if (responses.size() > 0) {
          Object ent = responses.get(responses.size()-1);
          if (ent instanceof ResponseValues)
            rtnContext =
              (ApplicationPoolSvcMsgContext)((ResponseValues)ent).getObjectValues()[0];
          else if (ent instanceof SvcMsgResponseException)
            updateException((SvcMsgResponseException)ent, true);
          else
            throw new JboException("Unrecognized return");

          finishedProcessingSvcMsg();
        }
      }
      else {
        ResponseValues result =
          sendRequestReceiveValues("doPoolMessage", true, req);
        rtnContext = (ApplicationPoolSvcMsgContext)result.getObjectValues()[0];
      }
      // Events returned in the context are applied on the client before it is handed back.
      afterDoPoolMessage(rtnContext);
      return rtnContext;
    }
  }

  private void beforeDoPoolMessage(ApplicationPoolSvcMsgContext context) {
    // Walks the queued sub-requests from the current pointer and runs client-side preparation by
    // operation code; 2 and 3 call the passivate and activate hooks, 5 resets, and 9 resets only
    // when its first boolean is false.
    SvcMsgRequestParams req = context.getRequest();
    int startPtr = context.getRequestPointer();
    while (req != null) {
      switch (req.getOperation()) {
        case 2:
          beforePassivateState();
          break;
        case 3:
          beforeActivateState();
          break;
        case 5:
          resetState();
          break;
        case 9:
          if (!req.getBooleanParams()[0]) {
            resetState();
          }
          break;
        // Code 11 tears down children, client objects and the registry entry, unless the module is
        // already removed.
        case 11:
          // the child objects are removed on the client side here
          if (!mRemoved) {
            removeChildApplicationModules();
            clearClientSide(true);
            session.removeAM(getFullName());
          }
          break;
      }
      context.incrementRequestPointer();
      req = context.getRequest();
    }
    // The pointer is restored so the sub-requests are read again from where they started.
    context.resetRequestPointer(startPtr);
  }
  
  private void afterDoPoolMessage(ApplicationPoolSvcMsgContext context) {
    java.util.ArrayList eventList = context.getRtnEventList();
    if (eventList == null) return;
    // Each returned event is an Integer; code 4 applies returned session data as prepareSession
    // does, and code 5 marks the module removed.
    for (int i = 0, len = eventList.size(); i < len; i++) {
      switch ((Integer)eventList.get(i)) {
      case 4: {
        SessionData sessionData = context.getRtnSessionData();
        Hashtable envmt = sessionData.getEnvironment();
        if (envmt != null) {
          session.setEnvironment(envmt);
          mLocaleContext = new DefLocaleContext((Locale)envmt.get("jbo.sessionlocale"));
        }
        Hashtable userData = sessionData.getUserData();
        if (userData != null) {
          Hashtable clonedData = (Hashtable)userData.clone();
          session.setUserData(clonedData);
        }
        break;
      }
      case 5:
        mRemoved = true;
        break;
      }
    }
  }

  public void setStyles(String mlPath, ClientDocument styles) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(148, mId, null);
    // A null path is sent as the empty string.
    req.setObjectParams(new Object[] { toEmpty(mlPath), styles });
    sendRequest("setStyles", true, req);
  }

  public ClientDocument getStyles(String mlPath) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(147, mId, null);
    req.setObjectParam(toEmpty(mlPath));
    ResponseValues result = sendRequestReceiveValues("getStyles", true, req);
    return (ClientDocument)result.getObjectValues()[0];
  }

  /**
   * Returns the list of view object instances nested in this application module.
   * @return String[] Array of Strings indicating the names of all nested view object instances.
   * @see oracle.jbo.ApplicationModule#getViewObjectNames()
   */
  public String[] getViewObjectNames() {
    // Defaults to including nested view objects and excluding anonymous ones.
    return getViewObjectNames(true, false);
  }
  
  public String[] getViewObjectNames(boolean includeNested, boolean includeAnonymous) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(113, mId, null);
    // The two flags travel as a boolean array in this order.
    req.setBooleanParams(new boolean[] { includeNested, includeAnonymous });
    ResponseValues resp = sendRequestReceiveValues("getViewObjectNames", true, req);
    return (String[])resp.getObjectValues();

    }

  /**
   * Get View Definitions for BC XML.
   */
  public String[] getViewDefNames(String pkgName) {
    // Definition-name queries skip piggyback and return the whole object-values array.
    SvcMsgRequestParams req = new SvcMsgRequestParams(120, mId, null);
    req.setObjectParam(pkgName);
    ResponseValues resp = sendRequestReceiveValues("getViewDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getAllViewDefNames() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(121, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getAllViewDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getEntityDefNames(String pkgName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(118, mId, null);
    req.setObjectParam(pkgName);
    ResponseValues resp = sendRequestReceiveValues("getEntityDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getAllEntityDefNames() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(119, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getAllEntityDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  ArrayList getUnmarshalledRowList() {
    // Always the root's list, so rows from any module are post-processed together.
    if (! isRoot())
      return getRootAM().getUnmarshalledRowList();
    return mUnmarshalledRows;
  }

  /**
   * @param row the row that needs to be registered
   * @see oracle.jbo.RowSetIterator
   */
  void registerUnmarshalledRow(Row row) {
    getUnmarshalledRowList().add(row);
  }

  void registerObject(int id, Object obj) {
    // The registry entry goes on the root, and a second registration of the same id fails the
    // assertion. registerChildObject runs both on the root, through its own call, and on this
    // module, so each adds only objects it owns, and iterators land in the root's list.
    synchronized(getSyncLock()) {
      if (! isRoot()) {
        getRootAM().registerObject(id, obj);
      } else {
        Object oldObj = mObjects.get(new Integer(id));
        Diagnostic.ASSERT(oldObj == null,
                          "Double registration of id=" + id +
                          ", obj=" + obj + ", oldObj=" + oldObj);
        Integer idInt = new Integer(id);
        mObjects.put(idInt, obj);
      }
      registerChildObject(obj);
    }
  }

  private void registerChildObject(Object obj) {
    // Each list gets an object only once and only when the object names this module as its owner.
    if (obj instanceof ViewUsageImpl &&
        ((ViewUsageImpl)obj).getApplicationModule() == this) {
      if (!mViewObjects.contains(obj)) {
        mViewObjects.addElement(obj);
      }
    }
    else if (obj instanceof ViewLinkImpl &&
             ((ViewLinkImpl)obj).getApplicationModule() == this) {
      if (!mViewLinks.contains(obj)) {
        mViewLinks.addElement(obj);
      }
    }
    else if (obj instanceof ComponentUsageImpl &&
             ((ComponentUsageImpl)obj).getApplicationModule() == this) {
      if (!mComponentObjects.contains(obj)) {
        mComponentObjects.addElement(obj);
      }
    }
    else if (obj instanceof RowSetIteratorImpl && isRoot()) {
      if (! rowSetIteratorList().contains(obj)) {
        rowSetIteratorList().addElement(obj);
      }
    }
  }

  void unregisterObject(int id, Object obj) {
    // The registry entry is removed on the root; the child-list removal below checks type but not
    // owner.
    synchronized(getSyncLock()) {
      if (! isRoot())
        getRootAM().unregisterObject(id, obj);
      else
        mObjects.remove(new Integer(id));
      unregisterChildObject(obj);
    }
  }
    
  private void unregisterChildObject(Object obj) {
    if (obj instanceof ViewUsageImpl)
      mViewObjects.removeElement(obj);
    else if (obj instanceof ViewLinkImpl)
      mViewLinks.removeElement(obj);
    else if (obj instanceof ComponentUsageImpl)
      mComponentObjects.removeElement(obj);
    else if (obj instanceof RowSetIteratorImpl && isRoot())
      rowSetIteratorList().removeElement(obj);
  }

  void removeAndUnregisterObject(int id) {
    synchronized(getSyncLock()) {
      // Negative ids are ignored, and the server is told only when the client had an object
      // registered under the id.
      if (id >= 0) {
        Object obj = getObject(id);
        unregisterObject(id, obj);
        if (obj != null) {
          SvcMsgRequestParams req = new SvcMsgRequestParams(140, mId, null);
          req.setObjectParam(new Integer(id));
          sendRequest("removeComponent", true, req);
        }
      }
    }
  }

  void objectFinalized(int id) {
    // The id is only queued here; addRemovedObjects later sends a removal for it unless the id has
    // been registered again by then.
    if (! isRoot())
      getRootAM().objectFinalized(id);
    else {
      Integer idInt = new Integer(id);
      synchronized(mObjectsRemoved) {
        mObjectsRemoved.add(idInt);
      }
    }
  }

  Object getObject(int id) {
    synchronized(getSyncLock()) {
      // The lookup always goes to the root's registry.
      return isRoot() ? mObjects.get(new Integer(id))
                      : getRootAM().getObject(id);
    }
  }

  private ClientViewDef createRemoteViewDef(int remoteVdId, String defName,
                                      String defFullName, AttributeDefValue[] values) {
    // -1 means no view definition; an already registered definition is reused instead of being
    // duplicated.
    if (remoteVdId == -1) return null;
    ClientViewDef clientVd = (ClientViewDef)getObject(remoteVdId);
    if (clientVd != null)
      return clientVd;
    else
      return new ClientViewDef(this, remoteVdId, defName, defFullName, values);
  }

  /**
   * Creates the client view object for a remote view object, unless one is already registered.
   *
   * @return the view usage object.
   * @param remoteId
   * @param name
   * @param fullName
   * @param defName
   * @param defFullName
   * @param proxyClassName
   * @param isTransient
   * @param signature
   */
  private ViewObject createRemoteViewObject(int remoteId, String name,
                                      String fullName, String defName, String defFullName,
                                      String proxyClassName,
                                      String rowProxyClassName,
                                      String interfaceName,
                                      boolean isTransient, boolean isInternal, boolean isNameGenerated, 
                                      long signature) {
    // An existing proxy for the id is reused as is; a new one uses the named proxy class when
    // given and not ignored.
    if (remoteId == -1) return null;
    ViewObject viewUsage = (ViewObject)getObject(remoteId);
    if (viewUsage != null) {
      return viewUsage;
    }
    if (proxyClassName != null && !(proxyClassName.equals("")) && !isIgnoreCustomProxies()) {
      viewUsage =
          createProxyVo(proxyClassName, remoteId, name, fullName, defName,
                        defFullName, isTransient, isInternal, isNameGenerated, 
                        interfaceName);
    } else {
      viewUsage =
          new ViewUsageImpl(this, remoteId, name, fullName, defName,
                            defFullName, isTransient, isInternal, isNameGenerated);
    }
    ((ViewUsageImpl)viewUsage).setSignature(signature);
    if (rowProxyClassName != null && !(rowProxyClassName.equals("")) && !isIgnoreCustomProxies()) {
      ((ViewUsageImpl)viewUsage).setRowProxyClassName(rowProxyClassName);
    }
    return viewUsage;
  }
  private ComponentObject createRemoteComponentObject(int remoteId, String name,
                                      String fullName, String defName, String defFullName,
                                      String proxyClassName) {
    if (remoteId == -1) return null;
    ComponentObject componentUsage = (ComponentObject)getObject(remoteId);
    if (componentUsage != null) {
      return componentUsage;
    }
    // Unlike view objects, component proxies do not check the ignore-custom-proxies switch.
    if (proxyClassName != null && !(proxyClassName.equals(""))) {
      componentUsage =
          createProxyComponent(proxyClassName, remoteId, name, fullName, defName,
                        defFullName);
    } else {
      componentUsage =
          new ComponentUsageImpl(this, remoteId, name, fullName, defName, defFullName);
    }
    return componentUsage;
  }

  private RowSetImpl createRemoteRowSet(ViewObject vo, int remoteId, String name,
                                       boolean isUserRS, boolean isInternalName, boolean isNameGenerated,
                                       boolean isDetailRowSet, boolean isFullRS, int mode) {
    // -1 means none; a registered row set for the id is returned as is.
    if (remoteId == -1) return null;
    RowSetImpl rs = (RowSetImpl)getObject(remoteId);
    if (rs != null)
      return rs;
    else
      return new RowSetImpl(this, (ViewUsageImpl)vo, remoteId, name, isUserRS, 
                            isInternalName, isNameGenerated, isDetailRowSet, isFullRS, mode);
  }

  private RowSetIterator createRemoteRowSetIterator(RowSet rs, int remoteId, boolean isUserRSI,
                                               String name, int startRange, int rangeSize, 
                                               int rowCount, int fetchedRowCount,
                                               boolean isFetchCompleted, boolean isIterAtRange, 
                                               boolean isUpToDate, boolean isAfterLast,
                                               Object[] AGCValues, Object[] AGCKeys) {
    if (remoteId == -1) return null;
    RowSetIteratorImpl rsi = (RowSetIteratorImpl)getObject(remoteId);
    // A reused non-user iterator only adjusts its range size and AGC arrays, while a user iterator
    // is reinitialized with the full server state.
    if (rsi != null) {
      if (!isUserRSI)
        rsi.adjustRowSetIterator(rangeSize, AGCValues, AGCKeys);
      else
        rsi.init(remoteId, isUserRSI, name, startRange, rangeSize, rowCount, fetchedRowCount, 
             isFetchCompleted, isIterAtRange, isUpToDate, isAfterLast, AGCValues, AGCKeys);
      return rsi;
    }
    else {
      return new RowSetIteratorImpl((RowSetImpl)rs, remoteId, name, startRange, rangeSize, 
                                    rowCount, fetchedRowCount, isFetchCompleted, 
                                    isIterAtRange, isUpToDate, isAfterLast, AGCValues, AGCKeys);
    }
  }

  private ViewObject createProxyVo(String proxyClassName, int remoteId, String name,
                                      String fullName, String defName, String defFullName,
                                      boolean isTransient, boolean isInternal, 
                                      boolean isNameGenerated, String interfaceName) {
    try {
      // The proxy class needs a public no-argument constructor and must extend ViewUsageImpl; any
      // failure is logged and rethrown wrapped in a JboException.
      Class proxyClass = JBOClass.forName(proxyClassName);
      Object vo = proxyClass.newInstance();
      Diagnostic.ASSERT((vo instanceof ViewUsageImpl),
                        "Type mismatch: Expected {0}. Found {1}",
                        new Object[] { proxyClassName, proxyClass.getName() });
      ViewUsageImpl voImpl = (ViewUsageImpl)vo;
      voImpl.init(this, remoteId, name, fullName, defName, defFullName,
                  isTransient);
      voImpl.setInternal(isInternal);
      voImpl.setNameGenerated(isNameGenerated);
      voImpl.setInterfaceName(interfaceName);
      return voImpl;
    } catch (Exception ex) {
      Diagnostic.println("Unable to create viewObject class=" + proxyClassName +
                         " defName=" + defName + " Reason=" + ex.getMessage());
      throw (new JboException(ex));
    }
  }
 private ComponentObject createProxyComponent(String proxyClassName, int remoteId, String name,
                                      String fullName, String defName, String defFullName) {
    ComponentUsageImpl co = null;
    try {
      Class proxyClass = JBOClass.forName(proxyClassName);
      // getConstructor matches parameter types exactly, so the proxy needs a public constructor
      // declared with this module's exact runtime class; failures are only logged, and null is
      // returned.
      Object obj = proxyClass.getConstructor(this.getClass()).newInstance(this);
      Diagnostic.ASSERT((obj instanceof ComponentUsageImpl),
                        "Type mismatch: Expected {0}. Found {1}",
                        new Object[] { proxyClassName, proxyClass.getName() });
      co = (ComponentUsageImpl)obj;
      co.init(this, remoteId, name, fullName, defName, defFullName);
    } catch (Exception ex) {
      Diagnostic.println("Unable to create ComponentObject class=" + proxyClassName +
                         " defName=" + defName + " Reason=" + ex.getMessage());
    }
    return co;
  }

  /**
   * Creates a View Object from its definition package path and name.
   *
   * @param pkgPath String representation of the package within which the ViewObject being searched for is located.
   * @param className name of the ViewObject.
   * @return a new ViewUsage instance.
   * @see oracle.jbo.ApplicationModule#createViewObject
   */
  public ViewObject createViewObject(String pkgPath, String className) {
    synchronized(getSyncLock()) {
      // Null arguments are sent as empty strings; the piggybacked reply is processed before
      // unMarshal, so the view object is already built when the reference resolves.
      Response resp = sendRequestReceiveResponse("createViewObject", true, new SvcMsgRequestParams(128, mId, null).setObjectParams(new Object[] { toEmpty(pkgPath), toEmpty(className)}));
      return (ViewObject)unMarshal(resp);
    }
  }

  /**
   * Creates a component Object from its definition package path and name.
   *
   * @param pkgPath String representation of the package within which the component being searched for is located.
   * @param className name of the component.
   * @return a new component instance.
   * @see oracle.jbo.ApplicationModule#createComponentObject
   */
  public ComponentObject createComponentObject(String pkgPath, String className) {
    synchronized(getSyncLock()) {
    // Same pattern as createViewObject, with component objects.
    Response resp = sendRequestReceiveResponse("createComponentObject", true, new SvcMsgRequestParams(134, mId, null).setObjectParams(new Object[] { toEmpty(pkgPath), toEmpty(className)}));
    return (ComponentObject)unMarshal(resp);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewObject createViewObjectFromQueryClauses(String name, String selectClause, String fromClause,
                                                       String whereClause, String orderByClause, String groupByClause) {
    synchronized(getSyncLock()) {
    // All six clauses are sent, with null ones as empty strings.
    Object[] params = new Object[] { toEmpty(name), toEmpty(selectClause), toEmpty(fromClause),
                                     toEmpty(whereClause), toEmpty(orderByClause), toEmpty(groupByClause) };
    Response resp =
      sendRequestReceiveResponse("createViewObjectFromQueryClauses", true,
      new SvcMsgRequestParams(129, mId, null).setObjectParams(params));
    return (ViewObject)unMarshal(resp);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewObject createViewObjectFromQueryStmt(String name, String queryStmt) {
    synchronized(getSyncLock()) {
      Response resp = sendRequestReceiveResponse("createViewObjectFromQueryStmt", true, new SvcMsgRequestParams(130, mId, null).setObjectParams(new Object[] { toEmpty(name), toEmpty(queryStmt)}));
      return (ViewObject)unMarshal(resp);
    }
  }
  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int executeCommand(String sqlStmt) {
    // A null statement is sent as the empty string; the first int value of the reply is returned.
    SvcMsgRequestParams req = new SvcMsgRequestParams(182, mId, null);
    req.setObjectParam(toEmpty(sqlStmt));

    ResponseValues resp = sendRequestReceiveValues("executeCommand", true, req);
    return resp.getIntValues()[0];
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String dumpQueryResult(String sqlStmt, String outputMode, String[] bindParams) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(183, mId, null);
    req.setObjectParams(new Object[] {sqlStmt, outputMode, bindParams});
    ResponseValues resp = sendRequestReceiveValues("dumpQueryResult", true, req);
    return (String)resp.getObjectValues()[0];
  }

  /**
   * Gets the estimated row count for an iterator
   */
  public long getEstimatedRowCount(int rsiId) {
    // Under sync mode 2 this throws before any request goes out.
    checkForBatch(rsiId);
    SvcMsgRequestParams req = new SvcMsgRequestParams(55, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getEstimatedRowCount", true, req);
    return resp.getLongValues()[0];
  }

  /**
   * Gets the actual row count for an iterator
   */
  public int getRowCount(int rsiId) {
    // Unlike the estimated count, the actual and fetched counts have no sync-mode check.
    SvcMsgRequestParams req = new SvcMsgRequestParams(27, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getRowCount", true, req);
    return resp.getIntValues()[0];
  }

  /**
   * Gets the fetched row count for an iterator
   */
  public int getFetchedRowCount(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(28, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getFetchedRowCount", true, req);
    return resp.getIntValues()[0];
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getEntityAssociationDefNames(String pkgName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(122, mId, null);
    req.setObjectParam(pkgName);
    ResponseValues resp = sendRequestReceiveValues("getEntityAssociationDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getAllEntityAssociationDefNames() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(123, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getAllEntityAssociationDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getViewLinkDefNames(String pkgName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(124, mId, null);
    req.setObjectParam(pkgName);
    ResponseValues resp = sendRequestReceiveValues("getViewLinkDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public String[] getAllViewLinkDefNames() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(125, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getAllViewLinkDefNames", false, req);
    return (String[])resp.getObjectValues();
  }

  /**
   * Returns the list of view link instances nested within this application module.
   *
   * @return A string array of the view link instances names.
   */
  public String[] getViewLinkNames() {
    return getViewLinkNames(true, false);
  }
  
  public String[] getViewLinkNames(boolean includeNested, boolean includeAnonymous) {
    // Defaults and flags follow the same order as getViewObjectNames.
    SvcMsgRequestParams req = new SvcMsgRequestParams(114, mId, null);
    req.setBooleanParams(new boolean[] { includeNested, includeAnonymous });
    ResponseValues resp = sendRequestReceiveValues("getViewLinkNames", true, req);
    return (String[])resp.getObjectValues();
     }

  private ViewLink createRemoteViewLink(int remoteId, String name, String fullName,
                                        String defName, String defFullName,
                                        ViewObject sourceViewObject, ViewObject destViewObject) {
    // -1 means none; a registered link for the id is reused.
    if (remoteId == -1) return null;
    ViewLink viewLink = (ViewLink)getObject(remoteId);
    if (viewLink != null) {
      return viewLink;
    } else {
      return new ViewLinkImpl(this, remoteId, name, fullName,
                              defName, defFullName, sourceViewObject, destViewObject);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewLink findViewLink(String name) {
    synchronized(getSyncLock()) {
    ViewLink retVal = null;
    // A dotted name is resolved through its container module and delegated; when the container is
    // not found, the full dotted name goes on to the server.
    if (name != null) {
      String containerName = JboNameUtil.getContainerPartOfName(name);
      if (containerName != null) {
        ApplicationModule appModule = findApplicationModule(containerName);
        if (appModule != null) {
          return appModule.findViewLink(JboNameUtil.getLastPartOfName(name));
        }
      }
    }
    // Only undotted names are scanned locally; there is no break, so the last matching link wins.
    if (name != null && name.indexOf('.') < 0) {
      for (int i = 0; i < mViewLinks.size(); i++) {
        ViewLink viewLink = (ViewLink)mViewLinks.elementAt(i);
        if ((viewLink != null) && (name.compareTo(viewLink.getName()) == 0)) {
          retVal = viewLink;
        }
      }
    }
    // The server is asked only after the local lookups fail.
    if (retVal == null) {
      Response resp =
        sendRequestReceiveResponse("findViewLink", true, new SvcMsgRequestParams(136, mId, null).setObjectParam(toEmpty(name)));
      if (resp != null) {
        retVal = (ViewLink)unMarshal(resp);
      }
    }
    return retVal;
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewLink createViewLink(String viewLinkDefName, String createName, ViewObject sourceViewObject,
                     ViewObject destViewObject) {
    synchronized(getSyncLock()) {
    // A null view object is sent as id -1.
    int sId = (sourceViewObject==null ? -1 : ((ViewUsageImpl)sourceViewObject).getRemoteId());
    int dId = (destViewObject==null ? -1 : ((ViewUsageImpl)destViewObject).getRemoteId());

    SvcMsgRequestParams req = new SvcMsgRequestParams(131, mId, null);
    req.setObjectParams(new Object[] { new Integer(sId), new Integer(dId), toEmpty(viewLinkDefName), toEmpty(createName) });
  
    Response resp = sendRequestReceiveResponse("createViewLink", true, req);
    return (ViewLink)unMarshal(resp);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewLink createViewLinkFromEntityAssocName(String entityDefName, String createName,
                                                    ViewObject sourceViewObject, ViewObject destViewObject) {
    synchronized(getSyncLock()) {
    int sId = (sourceViewObject==null ? -1 : ((ViewUsageImpl)sourceViewObject).getRemoteId());
    int dId = (destViewObject==null ? -1 : ((ViewUsageImpl)destViewObject).getRemoteId());

    SvcMsgRequestParams req = new SvcMsgRequestParams(132, mId, null);
    req.setObjectParams(new Object[] { new Integer(sId), new Integer(dId), toEmpty(entityDefName), toEmpty(createName) });
  
    Response resp = sendRequestReceiveResponse("createViewLinkFromEntityAssocName", true, req);
  
    return (ViewLink)unMarshal(resp);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public ViewLink createViewLinkBetweenViewObjects(String viewLinkDefName,
                            String createName, ViewObject sourceViewObject,
                            AttributeDef[] sourceAttrs, ViewObject destViewObject,
                            AttributeDef[] destAttrs, String sourceAccessor) {
    synchronized(getSyncLock()) {
    int sId = (sourceViewObject==null ? -1 : ((ViewUsageImpl)sourceViewObject).getRemoteId());
    int dId = (destViewObject==null ? -1 : ((ViewUsageImpl)destViewObject).getRemoteId());
    // Attributes travel as their index arrays.
    int[] sAttrIdxs = new int[sourceAttrs.length];
    int[] dAttrIdxs = new int[destAttrs.length];
    for (int i=0; i < sourceAttrs.length; i++)
      sAttrIdxs[i] = sourceAttrs[i].getIndex();
    for (int i=0; i < destAttrs.length; i++)
      dAttrIdxs[i] = destAttrs[i].getIndex();

    SvcMsgRequestParams req = new SvcMsgRequestParams(133, mId, null);
    req.setObjectParams(new Object[] { new Integer(sId), new Integer(dId),
                                       toEmpty(viewLinkDefName), toEmpty(createName), sAttrIdxs, dAttrIdxs,
                                       toEmpty(sourceAccessor) });
  
    Response resp = sendRequestReceiveResponse("createViewLinkBetweenViewObjects", true, req);
    int barIx = -1;
    // the accessor name is the part before ':'
    if (createName != null) {
      barIx = createName.indexOf(':');
      if (barIx >= 0) {
        createName = createName.substring(0,barIx);
        }
      }
      if (createName != null)
        ((ViewUsageImpl)sourceViewObject).addViewLinkAccessor(createName);
  
    return (ViewLink)unMarshal(resp);
    }
  }

  ViewObject doFindViewObject(String compPath, boolean callServer) {
      synchronized(getSyncLock()) {
    // Bound to a working set, the server is never called, whatever the caller asked.
    if (mIsBoundToWorkingSet) callServer = false;
    ViewObject retVal = null;
    if (compPath != null) {
      String containerName = JboNameUtil.getContainerPartOfName(compPath);
      // The container is looked up unqualified, and the call is delegated only when the server may
      // be called. Example: "Sub.EmpView" with callServer false is neither delegated nor scanned
      // locally, so it returns null.
      if (containerName != null) {
        ApplicationModuleImpl appModule =
          doFindApplicationModule(containerName,
                                  callServer, true);
        if (appModule != null && callServer) {
          return appModule.doFindViewObject(JboNameUtil.getLastPartOfName(compPath),
                                            callServer);
        }
      }
    }
    // The local scan covers only undotted paths and stops at the first match.
    if (compPath != null && compPath.indexOf('.') < 0) {
      for (int i = 0; i < mViewObjects.size(); i++) {
        ViewUsageImpl viewUsage = (ViewUsageImpl)mViewObjects.elementAt(i);
        if ((viewUsage != null) &&
            (compPath.compareTo(viewUsage.getName()) == 0)) {
          retVal = viewUsage;
          break;
        }
      }
    }
    if ((retVal == null) && callServer) {
      Response resp = sendRequestReceiveResponse("findViewObject", true,
        new SvcMsgRequestParams(135, mId, null).setObjectParam(toEmpty(compPath))
      );
      if (resp != null) {
        retVal = (ViewObject)unMarshal(resp);
      }
    }
    return retVal;
  }
    }

  public ViewObject findViewObject(String compPath) {
    // The public lookup always allows a server call, which doFindViewObject still suppresses for
    // working-set modules.
    return doFindViewObject(compPath, true);
  }

  public ComponentObject findComponentObject(String className) {
      // Same resolution order as findViewLink: container delegation, then a local scan where the
      // last match wins, then the server.
      synchronized(getSyncLock()) {
    ComponentObject retVal = null;
    if (className != null) {
      String containerName = JboNameUtil.getContainerPartOfName(className);
      if (containerName != null) {
        ApplicationModule appModule = findApplicationModule(containerName);
        if (appModule != null) {
          return appModule.findComponentObject(JboNameUtil.getLastPartOfName(className));
        }
      }
    }
    
    if (className != null && className.indexOf('.') < 0) {
      for (int i = 0; i < mComponentObjects.size(); i++) {
        ComponentUsageImpl componentUsage = (ComponentUsageImpl)mComponentObjects.elementAt(i);
        if ((componentUsage != null) &&
            (className.compareTo(componentUsage.getName()) == 0)) {
          retVal = componentUsage;
        }
      }
    }
    if (retVal == null) {
      Response resp = sendRequestReceiveResponse("findComponentObject", true, new SvcMsgRequestParams(137, mId, null).setObjectParam(toEmpty(className)));
      if (resp != null) {
        retVal = (ComponentObject)unMarshal(resp);
      }
    }
    return retVal;
    }
  }

  /**
   * Removes this application module from the root application module's Application Module Hierarchy Cache.
   */
  public void remove() {
      synchronized(getSyncLock()) {
    // mRemoved makes this a no-op on repeat calls; teardown order is children, client objects,
    // registry entry, server removal, and then the flag.
    if (!mRemoved) {
      removeChildApplicationModules();
      clearClientSide(true);
      session.removeAM(getFullName());
      riRemove();
      mRemoved = true;
    }
    }
  }

  public String getDefName() {
    return mDefName;
  }

  public String getDefFullName() {
    return mDefFullName;
  }

  /**
   * Gets the name of this application module.
   * @return
   */
  public String getName() {
    return mName;
  }

  /**
   * Gets full name of this application module.
   * @return
   */
  public String getFullName() {
    return mFullName;
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void fetchAttributeProperties(String[] defNames, String[][] attrNames, LocaleContext context) {
    synchronized(getSyncLock()) {
      // A null context uses a default locale context; the reply value is discarded, because the
      // attribute data arrives as RES_FETCH_ATTR_PROPS entries that processResponseEntry applies.
      LocaleContext ctx = context != null ? context : new DefLocaleContext();
      SvcMsgRequestParams req = new SvcMsgRequestParams(156, mId, null);
      req.setObjectParams(new Object[] { defNames, attrNames, ctx.getLocale() });
      sendRequestReceiveValues("fetchAttributeProperties", true, req);
    }
  }

  /**
   * @see oracle.jbo.common.PropertiesHelper
   */
  public Hashtable getProperties() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(149, mId, null);
    ResponseValues resp = sendRequestReceiveValues("getProperties", true, req);
    // Replaces the inherited property cache with the server's table.
    mProperties = (Hashtable)resp.getObjectValues()[0];
    return mProperties;
  }

  /**
   * @see oracle.jbo.common.PropertiesHelper
   */
  public void setProperty(String name, Object value) {
    synchronized(getSyncLock()) {
      // The local cache is updated before the server is told.
      super.setProperty(name, value);
      SvcMsgRequestParams req = new SvcMsgRequestParams(151, mId, null);
      req.setObjectParams(new Object[] {name, value});
      sendRequest("setProperty", true, req);
    }
  }

  /**
   * @see oracle.jbo.common.PropertiesHelper
   */
  public Object refreshProperty(String name) {
      synchronized(getSyncLock()) {
    // Until getProperties has filled the cache, this falls back to the inherited getProperty with
    // no server call; afterwards it fetches the fresh value and stores it in the cache.
    if (mProperties != null) {
      SvcMsgRequestParams req =
      new SvcMsgRequestParams(150, mId, null);
      req.setObjectParam(name);
      ResponseValues resp =
        sendRequestReceiveValues("refreshProperty", true, req);
      Object value = resp.getObjectValues()[0];
      mProperties.put(name, value);
      return value;
    }
    return getProperty(name);
    }
  }

  public Node writeRowSetXMLWithMap(int rsiId, long inputMap, HashMap recurseMap) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(66,rsiId, null);
    // The map travels as a long param; the reply carries the XML as a string, which is parsed into
    // an element.
    req.setLongParams(new long[]{inputMap});
    req.setObjectParam(recurseMap);
    ResponseValues resp = sendRequestReceiveValues("writeRowSetXMLWithMap",
                                                   true, req);
    return JboXMLUtil.convertStringToElement((String)resp.getObjectValues()[0]);
  }

  public Node writeRowXMLWithMap(int rsiId, RowImpl row,  long inputMap, HashMap recurseMap) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(46,rsiId, null);
    // Rows are identified by their int handle within the iterator.
    req.setIntParams(new int[]{row.getHandleAsInt()});
    req.setLongParams(new long[]{inputMap});
    req.setObjectParam(recurseMap);
    ResponseValues resp = sendRequestReceiveValues("writeRowXMLWithMap",
                                                   true, req);
    return JboXMLUtil.convertStringToElement((String)resp.getObjectValues()[0]);
  }

  public Node writeRowXML(int rsiId, RowImpl row, int viewDetailDepth, long inputMap) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(45, rsiId, null);
    req.setIntParams(new int[] {row.getHandleAsInt(), viewDetailDepth});
    req.setLongParams(new long[]{inputMap});
    ResponseValues resp = sendRequestReceiveValues("writeRowXML", true, req);
    return JboXMLUtil.convertStringToElement((String)resp.getObjectValues()[0]);
  }

  void findAndReadRowXML(int rsiId, Element rowElement, int depth) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(95, rsiId, null);
    req.setIntParams(new int[] { depth });
    // Outgoing XML is serialized to a string before it is sent.
    req.setObjectParam(JboXMLUtil.streamXMLNodeToString(rowElement));
    sendRequest("findANdReadRowXML",true, req);
  }

  public void readRowXML(int rsiId, RowImpl row, Element rowElement, int depth) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(44, rsiId, null);
    req.setIntParams(new int[] {row.getHandleAsInt(),depth});
    req.setObjectParam(JboXMLUtil.streamXMLNodeToString(rowElement));
    sendRequest("readRowXML",true, req);
  }

  public Node writeRowSetXML(int rsiId, int viewDetailDepth, long inputMap) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(65, rsiId, null);
    req.setIntParams(new int[] { viewDetailDepth});
    req.setLongParams(new long[]{inputMap});
    ResponseValues resp = sendRequestReceiveValues("writeRowSetXML",true, req);
    return JboXMLUtil.convertStringToElement((String)resp.getObjectValues()[0]);
  }

  public void readRowSetXML(int rsiId, Element element, int doFlag) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(64,rsiId, null);
    req.setIntParams(new int[]{doFlag});
    req.setObjectParam(JboXMLUtil.streamXMLNodeToString(element));
    sendRequest("readRowSetXML", true,req);
  }

  void setMasterRowSetIterator(int rsiId, int masterId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(62, rsiId, null);
    // The master iterator id is boxed into an object param.
    req.setObjectParam(new Integer(masterId));
    sendRequest("setMasterRowSetIterator", true, req);
  }

  void removeMasterRowSetIterator(int rsiId, int masterId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(63, rsiId, null);
    req.setObjectParam(new Integer(masterId));
    sendRequest("removeMasterRowSetIterator", true, req);
  }

  RowSetIterator[] getMasterRowSetIterators(int rsiId) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(52, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getMasterRowSetIterators", true, req);
    Object[] resultObjs = resp.getObjectValues();
    RowSetIterator[] retVal = null;
    // An empty or null reply gives an empty array rather than null.
    if ((resultObjs != null) && (resultObjs.length > 0)) {
      retVal = new RowSetIterator[resultObjs.length];
      for (int i=0; i< resultObjs.length; i++) {
        retVal[i] = (RowSetIterator)unMarshal(resultObjs[i]);
      }
    }
    else {
      retVal = new RowSetIterator[0];
    }
    return retVal;
    }
  }

  RowSet getDefaultRowSet(ViewUsageImpl vo) {
    // The sync-mode check applies only to working-set modules, and -1 makes its message name this
    // module.
    if (mIsBoundToWorkingSet)
      checkForBatch(-1);
    SvcMsgRequestParams req = new SvcMsgRequestParams(80, vo.getRemoteId(), null);    
    Response resp = sendRequestReceiveResponse("getDefaultRowSet", true, req);
    return (RowSet)unMarshal(resp);
  }

  RowSetIterator getDefaultRowSetIterator(RowSetImpl rs) {
    if (mIsBoundToWorkingSet)
      checkForBatch(-1);
    SvcMsgRequestParams req = new SvcMsgRequestParams(48, rs.getRemoteId(), null);
    Response resp = sendRequestReceiveResponse("getDefaultRowSetIterator", true, req);
    return (RowSetIterator)unMarshal(resp);
  }

  RowSet createRowSet(ViewUsageImpl vo, String name) {
    synchronized(getSyncLock()) {
    if (mIsBoundToWorkingSet)
      checkForBatch(-1);
    SvcMsgRequestParams req = new SvcMsgRequestParams(81, vo.getRemoteId(), null);
    req.setObjectParam(name);
    Response resp = sendRequestReceiveResponse("createRowSet", true, req);
    return (RowSet)unMarshal(resp);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  protected RowSet[] getRowSets(int voId) {
    synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(82, voId, null);
    
    ResponseValues resp = sendRequestReceiveValues("getRowSets", true, req);
    Object[] resultObjs = resp.getObjectValues();
    RowSet[] retVal = null;
    // Each returned entry is unmarshalled into a client row set; an empty reply gives an empty
    // array.
    if (resultObjs.length > 0) {
      retVal = new RowSet[resultObjs.length];
      for (int i=0; i< resultObjs.length; i++) {
        retVal[i] = (RowSet)unMarshal(resultObjs[i]);
      }
    }
    else {
      retVal = new RowSet[0];
    }
    return retVal;
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  protected RowSetIterator[] getRowSetIterators(int rsId) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(50, rsId, null);

    ResponseValues resp = sendRequestReceiveValues("getRowSetIterators", true, req);
    Object[] resultObjs = resp.getObjectValues();
    RowSetIterator[] retVal = null;
    // Each returned entry is unmarshalled into a client iterator; an empty or null reply gives an
    // empty array.
    if ((resultObjs != null) && (resultObjs.length > 0)) {
      retVal = new RowSetIterator[resultObjs.length];
      for (int i=0; i< resultObjs.length; i++) {
        retVal[i] = (RowSetIterator)unMarshal(resultObjs[i]);
      }
    }
    else {
      retVal = new RowSetIterator[0];
    }
    return retVal;
    }
  }

  /**
   * Finds a row set of VO.
   */  
  RowSet findRowSet(ViewUsageImpl vo, String name) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(83, vo.getRemoteId(), null);
    // A null name is sent as the empty string.
    req.setObjectParam(toEmpty(name));
    Response resp = sendRequestReceiveResponse("findRowSet", true, req);
    return (RowSet)unMarshal(resp);
    }
  }

  /**
  * Finds the row set iterator by name.
  */
  RowSetIterator findRowSetIterator(RowSetImpl rs, String name) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(51, rs.getRemoteId(), null);
    req.setObjectParam(toEmpty(name));
    Response resp = sendRequestReceiveResponse("findRowSetIterator", true, req);
    return (RowSetIterator)unMarshal(resp);
    }
  }

  /**
   * Creates a new Row Set Iterator for a Row Set.
   */
  RowSetIterator createRowSetIterator(RowSetImpl rs, String name) {
      synchronized(getSyncLock()) {
    // The same working-set sync-mode check as createRowSet.
    if (mIsBoundToWorkingSet)
      checkForBatch(-1);
    SvcMsgRequestParams req = new SvcMsgRequestParams(49, rs.getRemoteId(), null);
    req.setObjectParam(name);
    Response resp = sendRequestReceiveResponse("createRowSetIterator", true, req);
    return (RowSetIterator)unMarshal(resp);
    }
  }

  int setRangeSize(int rsiId, int size) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(23, rsiId, null);
    req.setIntParams(new int[] {size});
    ResponseValues resp = sendRequestReceiveValues("setRangeSize", true, req);
    // The first int value of the reply is returned.
    return resp.getIntValues()[0];  //Range Start
  }

  int addDynamicAttribute(int voId, String attrName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(92, voId, null);
    req.setObjectParam(attrName);
    ResponseValues resp = sendRequestReceiveValues("addDynamicAttribute", true, req);
    return resp.getIntValues()[0];  //Index
  }
  
  int syncIterator(int rsiId, int op, int startRange, boolean isCurrentRange,
                   Object[] aggregateKeys, SvcMsgIteratorState cliIteratorState) {
      synchronized(getSyncLock()) {
    // The caller supplies the request code in op; aggregate keys and client iterator state are
    // sent only when a state object is given, and the first int value is returned.
    checkForBatch(rsiId);
    SvcMsgRequestParams req = new SvcMsgRequestParams(op, rsiId, null);
    req.setIntParams(new int[] {startRange});
    req.setBooleanParams(new boolean[] { isCurrentRange });
    if (cliIteratorState != null) {
      req.setObjectParams(new Object[] {aggregateKeys, cliIteratorState});
    }
    ResponseValues resp = sendRequestReceiveValues("syncIterator", true, req);
    return resp.getIntValues()[0]; //new Range Start
    }
  }

  void sendDataRow(int rsiId, int op, RowImpl changedRow) {
    // Filter values and the server row key are included only for working-set modules; the row's
    // own iterator id is sent last, next to the target iterator id.
    SvcMsgDataRow dataRow =
      new SvcMsgDataRow(null, op, rsiId, changedRow.getRangeStart(),
                        changedRow.getRowIndex(), null, null, changedRow.getHandle(),
                        changedRow.getNewRowState(),
                        mIsBoundToWorkingSet ? changedRow.getRowFilterValues() : null,
                        mIsBoundToWorkingSet ? changedRow.getServerRowKey() : null,
                        ((RowSetIteratorImpl)changedRow.getRowSetIterator()).getRemoteId());
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(259, rsiId, null);
    req.setObjectParams(new Object[] { dataRow });
    sendRequest("sendDataRow", true, req);
  }

  // Detach child object from root (BC Service)
  void detachChildObject(Object child) {
    // Only view objects, view links and component objects are detached; other types are ignored.
    if (child instanceof ViewUsageImpl) {
      ((ViewUsageImpl)child).detach();
    }
    else if (child instanceof ViewLinkImpl) {
      ((ViewLinkImpl)child).detach();
    }
    else if (child instanceof ComponentUsageImpl) {
      ((ComponentUsageImpl)child).detach();
    }
  }

  // Detach child objects from root
  private void detachChildren() {
    Object child;
    // Null slots left behind by weak references are skipped.
    for (int i = 0; i < mViewObjects.size(); i++) {
      child = mViewObjects.elementAt(i);
      if (child != null)
        detachChildObject(child);
    }
    for (int i = 0; i < mViewLinks.size(); i++) {
      child = mViewLinks.elementAt(i);
      if (child != null)
        detachChildObject(child);
    }
    for (int i = 0; i < mComponentObjects.size(); i++) {
      child = mComponentObjects.elementAt(i);
      if (child != null)
        detachChildObject(child);
    }
  }

  void dumpRequestHandlerError() {
    Diagnostic.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    Diagnostic.println("ERROR:  The RequestHandler was not attached");
    Diagnostic.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    // The exception is thrown and caught on the spot only to print a stack trace of the caller.
    try {
      throw new JboException("RequestHandler un-attached");
    } catch (JboException e) {
      Diagnostic.printStackTrace(e);
    }
  }
  
  //used by the client to create worker ApplicationPoolImpl.
  public ApplicationModule createWorkerApplicationModule(Object session) {
    // A request handler is required; the worker module gets its own pooled handler built from this
    // module's info, the session cookie and this module's environment.
    if (getRemoteAppModuleRequestHandler() == null)
      throw new IllegalStateException();
    ResponseValues appModuleInfo = getRemoteAppModuleRequestHandler().riGetApplicationModuleInfo();
    PooledRequestHandler pooledRequestHandler = PooledRequestHandler.createInstance(appModuleInfo, (SessionCookie)session);
    pooledRequestHandler.init(getEnvironment());
    return  pooledRequestHandler.getApplicationModule();
  }

  /**
   * Returns the instance of AppModuleRequestHandler used to generate the request to be
   * marshalled to the implementation
   * @return AppModuleRequestHandler for this object
   */ 
  public AppModuleRequestHandler getAppModuleRequestHandler() {
    return this;
  }

  public void syncWorkingSet(WSApplicationModuleImpl clientWorkingSet) {
    // do nothing on the client
  }

  public void finishSyncWorkingSet(WSApplicationModuleImpl clientWorkingSet, 
                                   boolean clearNotBoundFlag) {
    // do nothing on the client
  }

  /**
   * Sends the working set requests, together with the pending data posts, to the server
   * and applies the results to the working set objects.
   */
  public ServiceMessage sendWorkingSetRequests(String method, 
                                               WSApplicationModuleImpl workingSet,
                                               ServiceMessage serviceMessage) {
    synchronized (getSyncLock()) {
      try {
        // The flag makes sendRequest calls made during this exchange go direct instead of back
        // into the working set; it is reset in finally.
        mSyncingWorkingSet = true;
        // The pending-posts message absorbs the working set's name and requests, so row changes
        // and working-set requests go in one exchange.
        ServiceMessage pendingOps = getPendingDataPosts(true, true); 
        pendingOps.setName(serviceMessage.getName());
        pendingOps.getRequests().addAll(serviceMessage.getRequests());
        if (serviceMessage instanceof JboServiceMessage && 
            ((JboServiceMessage)serviceMessage).getSyncROTReq() != null &&
            pendingOps instanceof JboServiceMessage) {
          ((JboServiceMessage)pendingOps).setSyncROTReq(((JboServiceMessage)serviceMessage).getSyncROTReq());
        }
        // A release level changed by setReleaseLevel is sent once, and then the flag is cleared.
        if (mPendingReleaseLevelSync) {
          SvcMsgRequestParams req =
            new SvcMsgRequestParams(216, mId,
                                    null);
          req.setIntParams(new int[] { mReleaseLevel });

          pendingOps.addRequest(req);
          mPendingReleaseLevelSync = false;
        }
        ((JboServiceMessage)pendingOps).marshal(null, null);
        ServiceMessage retMsg = sendServiceMessage(method, pendingOps);
        ArrayList responseExList = processSvcMsgInternal(retMsg);
        java.util.HashMap objects = workingSet.getObjects();
        // Exceptions meant for the working set are attached to the working-set object whose id
        // matches the exception's source id.
        if (mSvcMsgExceptions != null) {
          for (int i = 0; i < mSvcMsgExceptions.size(); i++) {
            Object excEntry = mSvcMsgExceptions.get(i);
            if (excEntry instanceof SvcMsgResponseException) {
              SvcMsgResponseException svcException =
                (SvcMsgResponseException)excEntry;
              boolean isJbo = svcException.hasImplObject();
              if (svcException.isForWorkingSet()) {
                WSObject wso =
                  (WSObject)objects.get(new Integer(svcException.getSourceId()));
                Object excObj = svcException.getDetail(); 

                if (excObj instanceof Exception) {
                  Exception e = (Exception)excObj;
                  wso.markForError(e,isJbo);
                }
              }
            }
          }
        }
        for (int i = 0; responseExList != null && i < responseExList.size(); i++) {
          Object respEntry = responseExList.get(i);
          if (respEntry instanceof ResponseValues) {
            ResponseValues responseV = (ResponseValues)respEntry;
            int op = responseV.getOperation();
  
            // The referenced iterator gets the returned range size and is attached to its
            // working-set object; its row set and view object are attached to that object's parent
            // and grandparent.
            if (op == SvcMsgResponse.RES_WORKING_SET_RSI) {
              WSObject wso =
              (WSObject)objects.get(new Integer(responseV.getIntValues()[0]));
              RowSetIteratorImpl rsi =
                (RowSetIteratorImpl)((ResponseRef)responseV.getObjectValues()[0]).getRefObject();
              rsi.setRangeSizeInternal(responseV.getIntValues()[1]);
              wso.setImplObject(rsi);
              wso.getParent().setImplObject(rsi.rowSet);
              wso.getParent().getParent().setImplObject(rsi.getRowSet().getViewObject());
            } else if (op == SvcMsgResponse.RES_REF_FOR_ACTIVATE) {
              // An iterator referenced for activation is registered with the working set.
              RowSetIteratorImpl rsi = (RowSetIteratorImpl)getObject(((ResponseRef)responseV.getObjectValues()[0]).getRefId());
              workingSet.registerObjFromActivation(rsi);
            } else if (op == SvcMsgResponse.RES_GET_ESTIMATED_ROW_COUNT) {
              // The owner may be a view object or a row set; a view object's default row set
              // receives the estimate.
              Object owner = getObject(responseV.getIntValues()[0]);
              RowSetImpl rs = (owner instanceof ViewUsageImpl) ? ((ViewUsageImpl)owner).getDefaultRowSetImpl() : (RowSetImpl)owner;
              if (rs != null) {
                rs.setEstimatedRowCount(responseV.getLongValues()[0]);
              }
            }
          }
        }
        // Rethrows any collected exception after all responses have been applied.
        finishedProcessingSvcMsg();
        return retMsg;
      } 
      finally {
        mSyncingWorkingSet = false;
      }
    }
    }

  // Methods from Request-Handler interface

  public String getResponseName() {
    // These request-handler methods have no client-side work and return null, -1 or nothing.
    return null;
  }  
  
  public int getRemoteObjectId(Object obj) {
    return -1;
  }
  
  public void addResponse(Serializable response) { }

  public void setDataModelRefresh(boolean beforeChange) { } 
  
  /**
   * Returns true if the RowSet for the iterator has more rows.
   * @param rsiId
   * @param isFwd
   * @return
   */
  boolean hasMore(int rsiId, boolean isFwd) {
    synchronized (getSyncLock()) {
      // Under sync mode 2 the navigation checks throw before any request goes out.
      checkForBatch(rsiId);
      SvcMsgRequestParams req = new SvcMsgRequestParams(24, rsiId, null);
      req.setBooleanParams(new boolean[] { isFwd });
      ResponseValues resp =
      sendRequestReceiveValues("hasMore", true, req);
      return resp.getBooleanValues()[0];
    }
  }

  /**
   * Returns whether if iterator is within range
   * @param rsiId
   * @param isFwd
   * @return
   */
  boolean isRangeAt(int rsiId, boolean isFwd) {
      synchronized(getSyncLock()) {
      checkForBatch(rsiId);
    SvcMsgRequestParams req = new SvcMsgRequestParams(25, rsiId, null);
    req.setBooleanParams(new boolean[] { isFwd });

    ResponseValues resp = sendRequestReceiveValues("isRangeAt", true, req);
    return resp.getBooleanValues()[0];
      }
  }

  /**
   * Returns the total number of rows in range.
   * @param rsiId
   * @return
   */
  int getRowCountInRange(int rsiId) {
    // The first int value of the reply is the count.
    SvcMsgRequestParams req = new SvcMsgRequestParams(22, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getRowCountInRange", true, req);
    return resp.getIntValues()[0];
  }

  /**
   * To set the new row state
   * @param rsiId
   * @param changedRow
   * @param state
   * @param sync
   */
  void setNewRowState(int rsiId, RowImpl changedRow, byte state, boolean sync) {
    synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(5, rsiId, null);
    // The handle and the state travel as int params.
    req.setIntParams(new int[] { changedRow.getHandleAsInt(), state });
    sendRequest("setNewRowState", true, req);
    }
  }

  /**
   *  Checks if attribute is updateable
   */
  boolean isAttributeUpdateable(int rsiId, int handle, int idx) {    
    SvcMsgRequestParams req = new SvcMsgRequestParams(36, rsiId, null);
    req.setIntParams(new int[] { handle, idx });
    ResponseValues resp = sendRequestReceiveValues("isAttributeUpdateable", true, req);
    return resp.getBooleanValues()[0];
  }

  /**
   * get row.
   */
  void getRow(int rsiId, Key key) {
    // The result arrives through piggybacked row entries; nothing is returned.
    SvcMsgRequestParams req = new SvcMsgRequestParams(33, rsiId, null);
    req.setObjectParam(key);
    sendRequest("getRow", true, req);
  }

  /**
   * find and set current row by key.
   */
  void findAndSetCurrentRowByKey(int rsiId, Key key, int flag) {
    synchronized(getSyncLock()) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(47, rsiId, null);
    // The key is the object param and the flag an int param.
    req.setObjectParam(key);
    req.setIntParams(new int[] { flag });
    sendRequest("findAndSetCurrentRowByKey", true, req);
    } 
  }

  /**
   * Finds by key.
   */
  Row [] findByKey(int rsiId, Key key, int flag) {
    synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(34, rsiId, null);
    req.setObjectParam(key);
    req.setIntParams(new int[] { flag });
    // mTheRSI must be set before the send, so that processResponseEntry can spot a reference to a
    // different iterator; rows are read from that iterator, an empty array is returned when there
    // is none, and both fields are then cleared.
    mTheRSI = (RowSetIteratorImpl)getObject(rsiId);    
    sendRequest("findByKey", true, req);
    Row [] rows = (mTheOtherRSI != null) ? mTheOtherRSI.getRowsGotten() : new Row[0];
    mTheOtherRSI = null;
    mTheRSI = null;
    return rows;

    }
  }

  /**
   * Finds by entity usage.
   */
  Row[] findByEntity(int rsiId, int entUsageIdx, int flag) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(35, rsiId, null);
    req.setIntParams(new int[] { entUsageIdx, flag });
    // Same bracketing of mTheRSI and mTheOtherRSI as findByKey.
    mTheRSI = (RowSetIteratorImpl)getObject(rsiId);
    sendRequest("findEntity", true, req);
    Row[] rows = (mTheOtherRSI != null) ? mTheOtherRSI.getRowsGotten() : new Row[0];
    mTheOtherRSI = null;
    mTheRSI = null;
    return rows;
    }
  }

  /**
   * create and init row.
   */
  void createAndInitRow(int rsiId, AttributeList row) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(38, rsiId, null);
    // A null row sends empty name and value arrays.
    String[] attrNames = (row != null) ? row.getAttributeNames() : new String[0];
    Object[] attrValues = (row != null) ? row.getAttributeValues() : new Object[0];
  
    req.setObjectParams(new Object[] { attrNames, attrValues } );
    sendRequest("createAndInitRow", true, req);
  }

  /**
   * Creates an empty row in the Iterator.
   * @param rsiId
   */
  void createRow(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(37, rsiId, null);
    sendRequest("createRow", true, req);
  }
  
  /**
   * Removes row from the set specified by the iterator.
   */
  void removeRow(int rsiId, RowImpl changedRow, int mode) {
    int type = 0;
    // Example: mode 1 sends operation 11; a mode other than 0, 1 or 2 leaves type at 0.
    switch (mode) {
      case 0:
        type = 10;
        break;
      case 1:
        type = 11;
        break;
      case 2:
        type = 12;
        break;
    }
    sendDataRow(rsiId, type, changedRow);    
  }

  void validateRow(int rsiId, RowImpl changedRow) {
    // Validation and locking send the whole row as a data row with fixed operations 31 and 30.
    sendDataRow(rsiId, 31, changedRow);
  }

  void lockRow(int rsiId, RowImpl changedRow) {
    sendDataRow(rsiId, 30, changedRow);
  }
  
  void refreshRow(int rsiId, RowImpl row, int mode) {
    SvcMsgRequestParams req =
        new SvcMsgRequestParams(4, rsiId, null);
    // The handle and the mode travel as int params.
    req.setIntParams(new int[] { row.getHandleAsInt(), mode });
    sendRequest("refreshRow", true, req);
  }

  int scroll(int rsiId, int type, int offset) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(26, rsiId, null);
    // The type and the offset travel as int params; the first int value of the reply is returned.
    req.setIntParams(new int[] { type, offset });
    ResponseValues resp = sendRequestReceiveValues("scroll", true, req);
    return resp.getIntValues()[0];  //Row index
  }
  
  int[] getAttrIndicesForEntityAttr(int rsiId, String entityAlias, String attributeName) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(93, rsiId, null);
    req.setObjectParams(new Object[] { entityAlias, attributeName });
    ResponseValues resp = sendRequestReceiveValues("getAttrIndicesForEntityAttr", true, req);
  
    // The index array is the first object value.
    return (int[])resp.getObjectValues()[0];
  }

  /**
   * @return The WHERE clause.
   * @see oracle.jbo.ApplicationModule
   */
  String getWhereClause(int rsiId) {
    // Query getters return the first object value of a piggybacked reply.
    SvcMsgRequestParams req = new SvcMsgRequestParams(86, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getWhereClause", true, req);
    return (String)resp.getObjectValues()[0];
  }

  /**
   * Sets the WHERE clause.
   * @param whereClause SQL-92 WHERE clause minus WHERE string
   * @see oracle.jbo.ApplicationModule
   */
  void setWhereClause(int rsiId, String whereClause) {
    SvcMsgRequestParams req =
        new SvcMsgRequestParams(87, rsiId, null);
    req.setObjectParam(whereClause);
    sendRequest("setWhereClause", true, req);
  }

  /**
   * Finds out if an iterator is executed
   * @param rsiId
   * @return
   */
  boolean isExecuted(int rsiId) {
    // The first boolean value of the reply is the answer.
    SvcMsgRequestParams req = new SvcMsgRequestParams(54, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("isExecuted", true, req);
    return resp.getBooleanValues()[0];
  }

  Object[] getWhereClauseParams(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(59, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getWhereClauseParams", true, req);
    // The whole object-values array is returned as the parameters.
    return resp.getObjectValues();
  }
  void setWhereClauseParam(int rsiId, int idx, Object value) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(60, rsiId, null);
    // The index and the value go in separate param arrays.
    req.setIntParams(new int[] { idx });
    req.setObjectParam(value);
    sendRequest("setWhereClauseParam", true, req);
  }
  void setWhereClauseParams(int rsiId, Object[] params) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(61, rsiId, null);
    // The parameter array becomes the request's object params as is.
    req.setObjectParams(params);
    sendRequest("setWhereClauseParam", true, req);
  }

  /**
   * @return The ORDERBY clause.
   * @see oracle.jbo.ApplicationModule
   */
  String getOrderByClause(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(89, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getOrderByClause", true, req);
    return (String)resp.getObjectValues()[0];
  }

  /**
   * Sets the ORDERBY clause
   * @param orderByClause
   * @see oracle.jbo.ApplicationModule
   */
  void setOrderByClause(int rsiId, String orderByClause) {
    // The clause is sent as given; null is not turned into an empty string.
    SvcMsgRequestParams req = new SvcMsgRequestParams(90, rsiId, null);
    req.setObjectParam(orderByClause);
    sendRequest("setOrderByClause", true, req);
  }

  /**
   * @return The SQL query statement.
   * @see oracle.jbo.ApplicationModule
   */
  String getQuery(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(85, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getQuery", true, req);
    return (String)resp.getObjectValues()[0];
  }

  /**
   * @return Hashtable The property name and value pairs.
   * @see oracle.jbo.ApplicationModule
   */
  Hashtable getVOProperties(int rsiId) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(152, rsiId, null);
    ResponseValues resp =
      sendRequestReceiveValues("getVOProperties", true, req);
    // The property table is the first object value.
    return (Hashtable)resp.getObjectValues()[0];  
  }
  
  /**
   * Sets a property with the specified name to the specified value for a view object.
   * @param name of the property.
   * @param value of the property.
   * @see oracle.jbo.ApplicationModule
   */
   public void setVOProperty(int vuId, String name, Object value) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(153, vuId, null);
    // The name and the value travel as object params in this order.
    req.setObjectParams(new Object[] {name, value});
    sendRequest("setVOProperty", true, req);
  }

  /**
   * Refreshes a view object property with the specified name.
   * @param name of the property.
   * @return Object value of the property.
   * @see oracle.jbo.ApplicationModule
   */
  public Object refreshVOProperty(int vuId, String name) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(154, vuId, null);
    req.setObjectParam(name);
    ResponseValues resp =
      sendRequestReceiveValues("refreshVOProperty", true, req);
    return resp.getObjectValues()[0];
  }

  /**
   * @return Hashtable The property name and value pairs.
   * @see oracle.jbo.ApplicationModule
   */
  Hashtable getVOAttrProperties(int rsiId, int index) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(155, rsiId, null);
    // The attribute index travels as an int param.
    req.setIntParams(new int[] {index});
    ResponseValues resp = sendRequestReceiveValues("getVOAttrProperties", true, req);
    return (Hashtable)resp.getObjectValues()[0];
  }

  /**
   * Executes the query which sets up the record set for the view usage.
   * @see oracle.jbo.ApplicationModule
   */
  void executeQuery(int rsiId) {
    // A plain request with no params, addressed to the iterator.
    sendRequest("executeQuery", true, new SvcMsgRequest(53, rsiId, null));
  }

  ViewLink[] getViewLinks(int voId) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(84, voId, null);
    ResponseValues resp = sendRequestReceiveValues("getRowSets", true, req);
    Object[] resultObjs = resp.getObjectValues();
    ViewLink[] retVal;
    // Each returned entry is unmarshalled into a client view link; an empty reply gives an empty
    // array.
    if (resultObjs.length > 0) {
      retVal = new ViewLink[resultObjs.length];
      for (int i=0; i< resultObjs.length; i++) {
        retVal[i] = (ViewLink)unMarshal(resultObjs[i]);
      }
    }
    else {
      retVal = new ViewLink[0];
    }
    return retVal;
    }
  }

  ViewCriteria getViewCriteria(ViewUsageImpl voImpl) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(101, voImpl.getRemoteId(), null);
    ResponseValues resp = sendRequestReceiveValues("getViewCriteria", true, req);
    // ViewCriteriaMarshaller rebuilds the criteria for the given view object from the reply.
    return  ViewCriteriaMarshaller.fromSvcMsgResp(voImpl, resp);
}
  
  void applyViewCriteria(int voId, ViewCriteria vc) {
    synchronized(getSyncLock()) {
    // ViewCriteriaMarshaller builds the whole request for the given view object id.
    sendRequest("applyViewCriteria", true, ViewCriteriaMarshaller.toSvcMsg(voId, vc));
    }
  }

  public void clearEntityCache(String name) {
    // Only the root sends the request; nested modules forward to it.
    if (isRoot()) {
      SvcMsgRequestParams req = new SvcMsgRequestParams(207, mId, null);
      req.setObjectParam(name);
      sendRequest("clearEntityCache", true, req);
    }
    else
      getRootAM().clearEntityCache(name);
  }

  public void clearVOCaches(String rsIds, boolean clearEntities) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(141, mId, null);
    // The ids travel as one string, with the entity flag as a boolean.
    req.setObjectParam(rsIds);
    req.setBooleanParams(new boolean[] { clearEntities });
    sendRequest("clearVOCaches", true, req);
  }
  
  /**
   * Releases resources of a view usage instance.
   * @param voId remote view usage id
   */
  void clearVOCache(int voId) {
    // Addressed to the view object's remote id with no params.
    SvcMsgRequestParams req = new SvcMsgRequestParams(94, voId, null);
    sendRequest("clearVOCache", true, req);
  }

  Object[] getAttributeDefInfo(int voId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(91, voId, null);
    ResponseValues resp = sendRequestReceiveValues("getAttributeDefInfo", true, req);
	// The attribute information is the whole object-values array.
	return resp.getObjectValues();
  }

  /**
   * Returns the number of commits seen by this client.
   */
  int getCommitSeq() { return mCommitSeq; }

  private void adjustRowsAfterCommit(boolean commitFailed) {
    // Every commit event bumps the sequence, but only successful ones let iterators adjust their
    // rows.
    mCommitSeq++;
    if (commitFailed)
      return;
    WeakVector rsiList = rowSetIteratorList();
    for (int i = 0; i < rsiList.size(); i++) {
      RowSetIteratorImpl rsi = (RowSetIteratorImpl)rsiList.elementAt(i);
      if (rsi != null) {
        rsi.adjustRowsAfterCommit();
      }
    }
  }
  
  private void processResponseEntry(Object entry, ResponseValues previousResponse,
                                    boolean processRSIEvents, ArrayList entries, ArrayList compObjs) {
    // Dispatches one response entry by type; any exception is stored rather than thrown, so the
    // remaining entries are still processed, and finishedProcessingPiggyback rethrows it later.
    try {
    if (entry instanceof SvcMsgDataRow) {
      SvcMsgDataRow dataRow = (SvcMsgDataRow)entry;
      int rsiId = dataRow.getRSIId();
      RowSetIteratorImpl rsi = (RowSetIteratorImpl)getObject(rsiId);
      // Entries for iterators that are no longer registered are ignored.
      if (rsi != null) rsi.updateRow(dataRow);
    }
    else if (entry instanceof SvcMsgResponseNavig) {
      SvcMsgResponseNavig response = (SvcMsgResponseNavig)entry;
      RowSetIteratorImpl rsi =
        (RowSetIteratorImpl)getObject(response.getSourceId());
      if (rsi != null) rsi.updatePos(response);
    }
    else if (entry instanceof SvcMsgResponseRowEvent) {
      SvcMsgResponseRowEvent response = (SvcMsgResponseRowEvent)entry;
      RowSetIteratorImpl rsi =
        (RowSetIteratorImpl)getObject(response.getSourceId());
      if (rsi != null) rsi.updateRowEvent(response, previousResponse);
    }
    else if (entry instanceof SvcMsgResponseEvent) {
      SvcMsgResponseEvent response = (SvcMsgResponseEvent)entry;
      switch (response.getOperation()) {
      // Closed row sets, view objects and modules clear their client side without being removed
      // from a parent; ids that are no longer registered are ignored.
      case SvcMsgResponse.RES_ROWSET_CLOSED: {
        RowSetImpl rs = (RowSetImpl)getObject(response.getSourceId());
        if (rs != null) {
          rs.clearClientSide(false);
        }
        break;
      }
      case SvcMsgResponse.RES_VIEW_OBJECT_CLOSED: {
        ViewUsageImpl vu = (ViewUsageImpl)getObject(response.getSourceId());
        if (vu != null) {
          vu.clearClientSide(false);
        }
        break;
      }
      case SvcMsgResponse.RES_APP_MOD_CLOSED: {
        ApplicationModuleImpl am = (ApplicationModuleImpl)getObject(response.getSourceId());
        if (am != null) am.clearClientSide(false);
        break;
      }
      case SvcMsgResponse.RES_TRANS_COMMITTED: {
        // The first boolean tells whether the commit failed; commits fire event type 1 and
        // rollbacks type 0.
        boolean failed = response.getBooleanValues()[0];
        adjustRowsAfterCommit(failed);
        fireTransEvent(1, failed);
        break;
      }
      case SvcMsgResponse.RES_TRANS_ROLLED_BACK: {
        boolean tmp = response.getBooleanValues()[0];
        fireTransEvent(0, tmp);
        break;
      }
      case SvcMsgResponse.RES_VIEW_CACHE_CLEARED: {
          int[] voIds = (int[])response.getObjectValues()[0];
          ViewObject[] vos = null;
          // Iterators are reset only for the listed view objects that are still registered, and
          // listeners receive null when none matched; an empty list resets every iterator and also
          // passes null.
          if (voIds != null && voIds.length > 0) {
            ArrayList vosList = new ArrayList(voIds.length);
            for (int i=0; i < voIds.length; i++) {
              ViewObject vo = (ViewObject)getObject(voIds[i]);
              if (vo != null) {
                resetRSIs(vo, true, true, true);
                vosList.add(vo);
              }
            }
            if (vosList.size() > 0) {
              vos = new ViewObject[vosList.size()];
              vosList.toArray(vos);
            }
        } else {
          resetRSIs(null, true, true, true);
          }
          fireViewClearCacheEvent(vos);
        break;
        } 
      default:
        // Every other event goes to the source iterator, if still registered.
        RowSetIteratorImpl rsi =
          (RowSetIteratorImpl)getObject(response.getSourceId());
        if (rsi != null)
          rsi.updateEvent(response);
      }
    }
    else if (entry instanceof SvcMsgResponseException) {
      // processRSIEvents is the caller's last-entry flag, passed on as processExceptions.
      updateException((SvcMsgResponseException)entry, processRSIEvents);
    }
    else if (entry instanceof SvcMethodResponse) {
      ((SvcMethodResponse)entry).unMarshal(this); // pass in request handler for exception handling
    }
    else if (entry instanceof ResponseValues || entry instanceof ResponseRef) {
      // Reference entries are resolved and kept in entries with their object attached; a resolved
      // iterator different from mTheRSI becomes mTheOtherRSI for findByKey and findByEntity.
      Object obj = unMarshal(entry); // try (any object)
      if (entry instanceof ResponseRef) {
        if (obj instanceof RowSetIteratorImpl && mTheRSI != null &&
            mTheRSI != obj)
          mTheOtherRSI = (RowSetIteratorImpl)obj;
        entries.add(entry);
        ((ResponseRef)entry).setRefObject(obj);
      }
      else {
        int operation = ((Response)entry).getOperation();
        // Estimated row counts are kept in entries for sendWorkingSetRequests.
        if (operation == SvcMsgResponse.RES_GET_ESTIMATED_ROW_COUNT) {
          entries.add(entry);
        } else if (operation == SvcMsgResponse.RES_FETCH_ATTR_PROPS) {
          Object[] objectValues = ((ResponseValues)entry).getObjectValues();
          if (objectValues != null) {
            // Each element is [view object ref, attribute def info, attribute indices, control
            // hints]; negative indices are skipped.
            for (int i=0; i < objectValues.length; i++) {
              Object[] valueArr = (Object[])objectValues[i];
              ViewObject vo = (ViewObject)unMarshal(valueArr[0]);
              Object[] voAttrInfo = (Object[])valueArr[1];
              ((ViewUsageImpl)vo).setAttributeDefInfo(voAttrInfo);
              int[] voAttrIndices = (int[])valueArr[2];
              Hashtable[] contHints = (Hashtable[])valueArr[3];
              if (voAttrIndices != null) {
                for (int j=0; j < voAttrIndices.length; j++) {
                  if (voAttrIndices[j] >= 0) {
                    AttributeDef attrDef = vo.getAttributeDef(voAttrIndices[j]);
                    ((AttributeDefImpl)attrDef).setControlHints(contHints[j]);
                  }
                }
              }
            }
          }
        } else if (operation == SvcMsgResponse.RES_FINISH_SYNC_WORKING_SET) {
          mIsTxnDirty = ((ResponseValues)entry).getBooleanValues()[0];
        } else if ((operation == SvcMsgResponse.RES_WORKING_SET_RSI) ||
                   (operation == SvcMsgResponse.RES_REF_FOR_ACTIVATE)) {
          // The ResponseRef inside the values gets the resolved object and is kept in entries for
          // sendWorkingSetRequests.
          ResponseRef resp = (ResponseRef)((ResponseValues)entry).getObjectValues()[0];
          entries.add(entry); // add the handle OBJECT containing reference
          resp.setRefObject(obj);
        }
      }
    }
    } catch (Exception ex) {
        mExcDuringResponseProc = ex;
        // Diagnostic output includes the entry type and, for responses, the operation in decimal
        // and hex.
        if (Diagnostic.isOn()) {
          Diagnostic.println("Exception thrown while processing response entry");
          Diagnostic.println("  Type = " + entry.getClass().getName());
          if (entry instanceof Response) {
            int op = ((Response)entry).getOperation();
            Diagnostic.println("  Oper = " + op + ", 0x" + Integer.toHexString(op));
          }
          Diagnostic.printStackTrace(ex);
        }
      }
  }

  ArrayList processResponseEntries(Object[] responses,
                                                 Object[] events) {
    // A detached module skips processing and returns null.
    if (isDetached())
      return null;
    ArrayList entries = new ArrayList(4);
    try {
      // The stored processing exception is cleared only at the outermost level, so nested calls
      // keep one recorded by an outer pass.
      if (mResponseProcLevel == 0)
        mExcDuringResponseProc = null;
      ++mResponseProcLevel;
      mSvcMsgExceptions = null;
      Object resp;
      ArrayList compObjs = new ArrayList(4);
      ResponseValues previousResponse = null;
      int count = 0;
      // Entries passed as responses are processed first, then those passed as events; when
      // responses is null the events are processed once and the loop ends.
      Object[] respEntries = responses != null ? responses : events;
      processRespEnts:
        for (;;) {
        for (int idx = 0; idx < respEntries.length; ++idx) {
          // Only the last entry of the current array counts as last, and only when nothing has
          // been deferred.
          boolean lastEntry =
            (mDeferredRespEnts == null ||
            mDeferredRespEnts.size() == 0) &&
            idx == respEntries.length -1;
          resp = respEntries[idx];
          if (resp instanceof SvcMsgDataRow &&
            (((SvcMsgDataRow)resp).getOperation() == 10 ||
             ((SvcMsgDataRow)resp).getOperation() == 1)) {
            // The flag is set before the deferral check, so the insert or delete entry itself is
            // deferred when nested.
            mInsertDeleteInResp = true;
          }
          // nested processing defers entries once an insert or delete is seen
          if (mInsertDeleteInResp && mResponseProcLevel != 1 && count == 0) {
            if (mDeferredRespEnts == null)
              mDeferredRespEnts = new ArrayList(4);
            mDeferredRespEnts.add(resp);
          } else {
            int op = -1;
            if (resp instanceof ResponseValues)
              op = ((ResponseValues)resp).getOperation();
            // Detail-rowset and refresh markers are not dispatched; they become the previous
            // response passed to the following row events, and the end-execute marker clears it.
            if (op == SvcMsgResponse.RES_DETAIL_ROWSET ||
                op == SvcMsgResponse.RES_REFRESH_DM_MARKER) {
              previousResponse = (ResponseValues)resp;
            } else if (op == SvcMsgResponse.RES_END_EXECUTE_MARKER) {
              previousResponse = null;
            }
            else
              processResponseEntry(resp, previousResponse, lastEntry, entries, compObjs);
          }
        }
        if (respEntries == events)
          break processRespEnts;
        respEntries = events; // go for it again
      }

      // The outermost level replays entries deferred by nested passes after its own entries, with
      // the last one flagged as last.
      if (mResponseProcLevel == 1 && mDeferredRespEnts != null) {
        for (int i = 0; i < mDeferredRespEnts.size(); i++) {
          boolean lastEntry = (i == mDeferredRespEnts.size()-1);
          resp = mDeferredRespEnts.get(i);
          processResponseEntry(resp, null, lastEntry, entries, compObjs);
        }
      }
      for (int i = 0; i < compObjs.size(); i++) {
        ComponentUsageImpl ci = (ComponentUsageImpl)compObjs.get(i);
        ci.refresh();
      }
      return entries;
    } finally {
      // At depth 0 the insert/delete flag and the deferred list are reset even when processing
      // threw.
      mResponseProcLevel--;
      if (mResponseProcLevel == 0) {
        mInsertDeleteInResp = false;
        if (mDeferredRespEnts != null)
          mDeferredRespEnts.clear();
      }
    }
  }

  protected void processPiggyback(byte[] piggyAllEntries) {
    synchronized(getSyncLock()) {
    // Detached client objects are not updated from piggyback data.
    if(isDetached())
      return; //don't process piggyback if the client side objects have been detached.
    // Only payloads longer than four bytes are parsed; all entries are processed as events.
    if (piggyAllEntries != null && piggyAllEntries.length > 4) {
      PiggybackInput piggyBackInput = new PiggybackInput(this, piggyAllEntries);
      Object[] resEntries = piggyBackInput.getPiggybackEntries();
      processResponseEntries(null, resEntries);
      finishedProcessingSvcMsg();
    }
  }
  }

  /**
   * @param serviceMessage The service message that needs to be processed
   */
  protected ArrayList processServiceMessage(ServiceMessage serviceMessage) {

    synchronized(getSyncLock()) {
      // Collected exceptions are rethrown only after the message is fully processed.
      ArrayList ret = processSvcMsgInternal(serviceMessage);
      finishedProcessingSvcMsg();
      return ret;
    }
  }

  ArrayList processSvcMsgInternal(ServiceMessage serviceMessage) {
    synchronized (getSyncLock()) {

      if (isDetached()) return null;
    
      // The release level comes from the sync-ROT request carried by the message.
      if (((JboServiceMessage)serviceMessage).getSyncROTReq() != null) {
        mReleaseLevel = 
            ((JboServiceMessage)serviceMessage).getSyncROTReq().getIntParams()[0];
      }
      List refs = ((JboServiceMessage)serviceMessage).getRefs();
      List responses = serviceMessage.getResponses();
      // A message with no refs and no responses yields null.
      if ((refs == null || refs.size() == 0) &&
          (responses == null || responses.size() == 0))
        return null;
      ArrayList respExList = processResponseEntries(refs == null ? null : refs.toArray(), responses == null ? null : responses.toArray());
      // The list is copied and cleared before the values are unmarshalled, so rows registered
      // during unMarshalValues wait for the next message.
      Object[] unmarshalledRows = getUnmarshalledRowList().toArray();
      getUnmarshalledRowList().clear();
      if (unmarshalledRows != null) {
        for (int i=0; i < unmarshalledRows.length; i++) {
          ((RowImpl)unmarshalledRows[i]).unMarshalValues();
        }
      }
      return respExList;
    }
    }

  void clearClientSide(boolean removeFromParent) {
    synchronized(getSyncLock()) {
    ViewUsageImpl viewUsage;
    // The loop relies on each view object's clearClientSide taking it out of mViewObjects; null
    // slots are removed here, so the loop ends.
    while (mViewObjects.size() > 0) {
      viewUsage = (ViewUsageImpl)mViewObjects.elementAt(0);
      if (viewUsage != null) viewUsage.clearClientSide(removeFromParent);
      else mViewObjects.removeElementAt(0);  // workaround for non-remove
    }
    }
    // Clearing goes through the root, so the whole hierarchy loses its pending-post flag.
    setHasPendingDataPosts(false);
  }

  /**
   * Called by handleResponse when exception is received. Exceptions passed in are handled by the
   * owner root application module helper by passing the details to the ExceptionHandler.
   *
   * @param excEntry the ResponseException to process for the application module.
   */
  final void updateException(SvcMsgResponseException excEntry, boolean processExceptions) {
    Object JboMessage = excEntry.getDetail();
    // JboExceptions get client adjustments and their source object; every exception goes to the
    // handler and is recorded for finishedProcessingSvcMsg, warnings go only to the handler, and
    // anything else fails the assertion.
    boolean isJbo = JboMessage instanceof JboException;
    if (JboMessage instanceof Exception) {
      if (isJbo) {
        JboException jboException = (JboException)JboMessage;
        adjustJboException(jboException);
        if (excEntry.getSourceId() > -1)
          jboException.setSource(getObject(excEntry.getSourceId()));
      }
      handleException((Exception)JboMessage, processExceptions);
      if (mSvcMsgExceptions == null)
        mSvcMsgExceptions = new ArrayList(4);
      mSvcMsgExceptions.add(excEntry);
    } else if (JboMessage instanceof JboWarning) {
      handleWarning((JboWarning)JboMessage);
    } else {
      Diagnostic.ASSERT(false, "updateException received a non-JboMessage: " +
                        JboMessage);
    }
  }
  

  public void handleException(Exception ex, boolean isJbo) {
    try {
      // Without a handler a nested module forwards to the root; a root without a handler drops the
      // exception, and exceptions thrown by the handler are swallowed.
      if (mExceptionHandler != null)
        mExceptionHandler.handleException(ex, isJbo);
      else if (getRootAM() != this)
        getRootAM().handleException(ex, isJbo);
    } catch (Exception e) {}
  }

  public void handleWarning(JboWarning warning) {
    try {
      // Same forwarding and swallowing as handleException.
      if (mExceptionHandler != null)
        mExceptionHandler.handleWarning(warning);
      else if (getRootAM() != this)
        getRootAM().handleWarning(warning);
    } catch (Exception e) {}
  }
  
  void finishedProcessingSvcMsg() {
    // In working-set mode every tracked iterator finishes its own processing first.
    if (isBoundToWorkingSet()) {
      Enumeration iter = rowSetIteratorList().elements();
      while (iter.hasMoreElements()) {
        ((RowSetIteratorImpl)iter.nextElement()).finishedProcessingSvcMsg();
      }
    }
  
    // Returns early when neither message exceptions nor a processing exception were recorded.
    if (mSvcMsgExceptions == null && mExcDuringResponseProc == null) return;
    Exception[] svmExceptions = null;
    if (mSvcMsgExceptions != null) {
      svmExceptions = new Exception[mSvcMsgExceptions.size()];
      for (int i=0; i < mSvcMsgExceptions.size(); i++) {
        svmExceptions[i] = (Exception)((SvcMsgResponseException)mSvcMsgExceptions.get(i)).getDetail();
      }
    }
    // The list is cleared before rethrowing, so a throw does not leave stale entries for the next
    // message.
    mSvcMsgExceptions = null;
    finishedProcessingPiggyback(svmExceptions);
  }

  public void finishedProcessingPiggyback(Exception[] exps) {
    // The handler sees the message exceptions first.
    if (mExceptionHandler != null && exps != null) {
      mExceptionHandler.finishedProcessingPiggyback(exps);
    }
    if (mExcDuringResponseProc == null && (exps == null || exps.length <= 0)) return;
    // A processing exception wins; otherwise the last message exception is thrown. Example: with A
    // then B recorded and no processing exception, B is thrown, as is when it is a
    // RuntimeException, or wrapped in a JboException otherwise.
    Exception excToThrow = (mExcDuringResponseProc != null) ? mExcDuringResponseProc : exps[exps.length-1];
    mExcDuringResponseProc = null;
    if (excToThrow instanceof RuntimeException) throw (RuntimeException)excToThrow;
    throw new JboException(excToThrow);
  }
  
  public JboExceptionHandler getExceptionHandler() {
    return mExceptionHandler;
  }

  public void setExceptionHandler(JboExceptionHandler handler) {
    mExceptionHandler = handler;
  }

  public void addWarning(JboWarning warning) {
    // Without a handler, the warning goes through this module's handleWarning.
    JboExceptionHandler handler = mExceptionHandler;
    if (handler == null) {
      handler = this;
    }
    handler.handleWarning(warning);
  }

  void addRemovedObjects(ServiceMessage serviceMessage) {
    // Queued ids whose object has been registered again are skipped; the rest become removal
    // requests, and the queue is emptied.
    if (isRoot()) {
      synchronized(mObjectsRemoved) {
        for (int i = 0; i < mObjectsRemoved.size(); i++) {
          Integer objIdInt = (Integer)mObjectsRemoved.get(i);
          Object obj = mObjects.get(objIdInt);
          if (obj == null) {
            int objId = objIdInt.intValue();
            serviceMessage.addRequest(new SvcMsgRequestParams(239, objId, null));
            if (Diagnostic.isOn())
            Diagnostic.println("--## finlCLI put on piggyback: id=" + objIdInt + ", mObjectsRemoved.index=" + i);
          } else {
            if (Diagnostic.isOn())
            Diagnostic.println("--## finlCLI _NOT_ put on piggyback (reclaimed): id=" + objIdInt + ", mObjectsRemoved.index=" + i);
          }
        }
        mObjectsRemoved.clear();
      }
    } else
      getRootAM().addRemovedObjects(serviceMessage);
  }

  /**
   * Returns true if posts are pending on any data row
   * @return true if posts are pending on any data row
   */
  public boolean hasPendingDataPosts() {
    // The pending-post flag lives on the root.
    if (! isRoot())
      return getRootAM().hasPendingDataPosts();
    return mHasPendingDataPosts;
  }
  
  void setHasPendingDataPosts(boolean flag) {
    if (! isRoot())
      getRootAM().setHasPendingDataPosts(flag);
    else
      mHasPendingDataPosts = flag;
  }

  JboServiceMessage getPendingDataPosts(boolean addRowChanges, boolean preSyncMode) {
    if (! isRoot())
      return getRootAM().getPendingDataPosts(addRowChanges, preSyncMode);

    // The message takes the mode read here; with preSyncMode and mode 2 the root switches to 5000
    // while collecting, which turns on the detail-row-set stamp, and finally restores mode 2.
    int syncMode = getSyncMode();
    WeakVector rsiList = rowSetIteratorList();
    JboServiceMessage serviceMessage = new JboServiceMessage(null, syncMode);
    try {
      if (preSyncMode && syncMode == 2) {
        setSyncMode(5000);
      }

      boolean addDetailVOStamp = (getSyncMode() == 5000);
      // Removals of finalized objects go first.
      addRemovedObjects(serviceMessage);
      int rsiCount = rsiList.size();
      if (addRowChanges && rsiCount > 0) {
  
        RowSetIteratorImpl rsi;
        int dvoCount = 0;
        for (Enumeration e = rsiList.elements(); e.hasMoreElements(); ) {
          rsi = (RowSetIteratorImpl)e.nextElement();
          if (rsi.rowSet.isDetailRowSet()) ++dvoCount;
          // Each changed iterator contributes its post request, and its changed flag is reset.
          if (rsi != null && rsi.hasChanged()) {
            RequestParams req = rsi.getRequestPost();
            if (req != null) serviceMessage.addRequest(req);
            rsi.setChanged(null, false);
          }
        }
  
        // put the ids of the detail row sets in front of the other requests
        if (addDetailVOStamp && dvoCount > 0) {
          // The ids of detail row sets are inserted at position 0, ahead of every other request.
          // Example: three iterators, two of them detail, in mode 2 with preSyncMode give an int
          // array of two row-set ids.
          int[] voIds = new int[dvoCount];
          int indx = 0;
          for (Enumeration e = rsiList.elements(); e.hasMoreElements(); ) {
            rsi = (RowSetIteratorImpl)e.nextElement();
            if (rsi.rowSet.isDetailRowSet()) {
              voIds[indx++] = rsi.rowSet.getRemoteId();
            }
          }
          SvcMsgRequestParams req =
            new SvcMsgRequestParams(214, mId, null);
          req.setIntParams(voIds);
          serviceMessage.insertRequest(0, req);
        }
      }
    } finally {
      if (syncMode == 2) {
        setSyncMode(syncMode);
      }
    }
    // The flag is cleared even when nothing was added.
    setHasPendingDataPosts(false);
    return serviceMessage;
  }

  /**
   * Returns the piggyback entries
   * @param addRowChanges whether the pending row changes are added
   * @param preSyncMode whether batch mode is switched to batch entity mode while collecting
   * @return the service message with the pending requests
   */
  ServiceMessage getPiggyfrontEntries(boolean addRowChanges, boolean preSyncMode) {
    // Marshalled only for remote handlers, matching sendRequest2.
    JboServiceMessage svcMsg = getPendingDataPosts(addRowChanges, preSyncMode);
    if (svcMsg != null && ! isLocal())
      svcMsg.marshal(null, null);
    return svcMsg;
  }

  byte[] getPiggyfront(boolean addRowChanges, boolean preSyncMode) {
    ServiceMessage svcMsg = getPiggyfrontEntries(addRowChanges, preSyncMode);
    // The serialized request bytes of the pending-posts message.
    return ((JboServiceMessage)svcMsg).getSerRequests();
  }

  void releaseRemoteApplicationModule() {
    // Same request as disconnect(), but client-side state is left in place.
    SvcMsgRequestParams req = new SvcMsgRequestParams(193, mId, null);
    sendRequest("disconnect", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void setLockingMode(int mode) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(198, mId, null);
    // The mode travels as a single int param.
    req.setIntParams(new int[] { mode });
    sendRequest("setLockingMode", true, req); 
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public int getLockingMode() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(197, mId, null);
    // The first int value of the reply is the mode.
    ResponseValues resp = sendRequestReceiveValues("getLockingMode", true, req);
    return resp.getIntValues()[0];
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void setBundledExceptionMode(boolean mode) {
    synchronized(getSyncLock()) {
      // The cache is updated before the request is sent.
      mDefValMode = mode ? DEF_MODE_TRUE : DEF_MODE_FALSE;
      SvcMsgRequestParams req = new SvcMsgRequestParams(200, mId, null);
      req.setBooleanParams(new boolean[] { mode });
      sendRequest("setBundledExceptionMode", true, req);
    }
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public final boolean isBundledExceptionMode() {
    // Bundled Exception mode is always on in batch sync mode
    if (getSyncMode() == 2)
      return true;
    
    // Queried once and cached; fireTransEvent resets the cache to UNINIT when transaction
    // listeners are registered, so the next call after a commit or rollback asks again.
    if (mDefValMode == DEF_MODE_UNINIT) {
      synchronized(getSyncLock()) {
      SvcMsgRequestParams req = new SvcMsgRequestParams(199, mId, null);
      ResponseValues resp = sendRequestReceiveValues("isBundledExceptionMode", true, req);
      mDefValMode = resp.getBooleanValues()[0] ? DEF_MODE_TRUE : DEF_MODE_FALSE;
      }
    }
    return (mDefValMode == DEF_MODE_TRUE);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void setClearCacheOnCommit(boolean mode) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(202, mId, null);
    // Clear-cache settings each send their mode as a single boolean param.
    req.setBooleanParams(new boolean[] { mode });
    sendRequest("setClearCacheOnCommit", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isClearCacheOnCommit() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(201, mId, null);
    // The first boolean value of the reply is the answer.
    ResponseValues resp = sendRequestReceiveValues("isClearCacheOnCommit", true, req);
    return resp.getBooleanValues()[0];
  }

  /**
   * Set clear cache on rollback mode
   * @param mode clear cache on rollback mode
   */
  public void setClearCacheOnRollback(boolean mode) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(204, mId, null);
    req.setBooleanParams(new boolean[] { mode });
    sendRequest("setClearCacheOnRollback", true, req);
  }

  /**
   * Returns clear cache on rollback mode
   * @return clear cache on rollback mode
   */
  public boolean isClearCacheOnRollback() {
    SvcMsgRequestParams req = new SvcMsgRequestParams(203, mId, null);
    ResponseValues resp = sendRequestReceiveValues("isClearCacheOnRollback", true, req);
    return resp.getBooleanValues()[0];
  }

  /**
   * Loads the package definitions for a specified package or package path.
   * 
   * @param pkgNameOrPath String containing a package or package path.
   */
  public void loadPackage(String pkgNameOrPath) {                                                                                                                     
    SvcMsgRequestParams req = new SvcMsgRequestParams(126, mId, null);
    // The package name or path is sent as given.
    req.setObjectParam(pkgNameOrPath);
    sendRequest("loadPackage", true, req);
  }

  protected RowSet createDetailRowSet(int iterId, String ppAttrName, String ppPropName) {
    synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(39, iterId, null);
    // The attribute and property names travel as object params in this order.
    req.setObjectParams(new Object[] { ppAttrName, ppPropName } );
    Response resp = sendRequestReceiveResponse("createDetailRowSet", true, req);
    return (RowSet)unMarshal(resp);
    }
  }

  protected RowSet[] getDetailRowSets(int iterId) {
      synchronized(getSyncLock()) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(40, iterId, null);
    ResponseValues resp = sendRequestReceiveValues("getDetailRowSets", true, req);
    Object[] resultObjs = resp.getObjectValues();
    RowSet[] retVal;
    // Each returned entry is unmarshalled into a client row set; an empty reply gives an empty
    // array.
    if (resultObjs.length > 0) {
      retVal = new RowSet[resultObjs.length];
      for (int i=0; i< resultObjs.length; i++) {
        retVal[i] = (RowSet)unMarshal(resultObjs[i]);
      }
    }
    else {
      retVal = new RowSet[0];
    }
    return retVal;
    }
  }

  protected byte[] getPiggyback() {
      synchronized(getSyncLock()) {
      // Row changes are included, but the sync mode is not switched while collecting.
      return getPiggyfront(true, false);
      }
  }

    protected ServiceMessage getServiceMessage() {
        synchronized(getSyncLock()) {
            // Same collection as getPiggyback, returned as a message instead of bytes.
            return getPiggyfrontEntries(true, false);
        }
    }
  
  protected int getViewObjectId(ViewObject vo) {
      // Non-client view objects map to -1.
      return (vo instanceof ViewUsageImpl) ? ((ViewUsageImpl)vo).getRemoteId() : -1;
  }
  
  /**
   * Converts null to an empty string.
   *
   * @param strValue
   * @return strValue to emptystring if null.
   */
  protected String toEmpty(String strValue) {
    return (strValue == null) ? "" : strValue;
  }


  /**
	 * RequestHandler interface method implementation that returns a reference
	 * <i>object</i>
	 * for RowImpl, RSI, RS, VO, AM, component, Lob and working set objects.
	 * 
	 * @param obj
	 */
	public Object marshal(Object obj)
	{
		// Client objects become reference descriptors with their own request codes: iterators and
		// row sets by remote id and name, view and component objects by id, name and full name,
		// rows by iterator id and handle.
		Object marshalObj = null;
		if (obj instanceof RowSetIteratorImpl)
		{
			RowSetIteratorImpl rsi = (RowSetIteratorImpl) obj;
			marshalObj = 
					new SvcMsgRequestParams(227, 
					rsi.getRemoteId(), null).setObjectParam(rsi.getName());
		}
		else if (obj instanceof RowSetImpl)
		{
			RowSetImpl rs = (RowSetImpl) obj;
			marshalObj = 
					new SvcMsgRequestParams(228, 
					rs.getRemoteId(), null).setObjectParam(rs.getName());
		}
		else if (obj instanceof ViewUsageImpl)
		{
			ViewUsageImpl vu = (ViewUsageImpl) obj;
			marshalObj = 
					new SvcMsgRequestParams(229, 
					vu.getRemoteId(), null).setObjectParams(new Object[]{vu.getName(),
					vu.getFullName()});
		}
		else if (obj instanceof ApplicationModuleImpl)
		{
			// A module that is not marshalled locally yields null here.
			ApplicationModuleImpl am = (ApplicationModuleImpl) obj;
			// only locally marshalled AMs are sent as references
			if (am.isMarshalledLocally())
			{
				marshalObj = 
						new SvcMsgRequestParams(232, 
						am.getRemoteId(), null).setObjectParams(new Object[]{am.getName(),
						am.getFullName()});
			}
		}
		else if (obj instanceof RowImpl)
		{
			RowImpl row = (RowImpl) obj;
			marshalObj = 
					new SvcMsgRequestParams(233, 
					row.getRSIId(), null).setIntParams(new 
					int[]{row.getHandleAsInt()});
		}
		else if (obj instanceof ComponentUsageImpl)
		{
			ComponentUsageImpl cu = (ComponentUsageImpl) obj;
			marshalObj = 
					new SvcMsgRequestParams(231, 
					cu.getRemoteId(), null).setObjectParams(new Object[]{cu.getName(),
					cu.getFullName()});
		}
		else if (obj instanceof LobInterface)
		{
			// A LOB reference carries only this module's id; invokeDomainMethod fills in its owner
			// details.
			marshalObj = 
					new SvcMsgRequestParams(234, 
					mId, null);
		}
    else if (obj instanceof WSObject)
    {
      WSObject wso = (WSObject)obj;
      marshalObj =
        new SvcMsgRequestParams(236, wso.getId(),
                                null).setObjectParams(new Object[] { wso.getName(),
                                                                 wso.getFullName() });
    }else {
      // Objects of any other type are passed through unchanged.
      marshalObj = obj;
    }
		return marshalObj;
	}

  public Object marshalForActivate(Object obj)
  {
    // Activation uses the same descriptors.
    return marshal(obj);
  }

  /**
   * RequestHandler interface method implementation that resolves a marshalled
   * <i>object</i> (typically a <code>oracle.svcmsg.ResponseRef</code> or
   * <code>oracle.svcmsg.ResponseValues</code>) to the client side object.
   * 
   * @param marshalledObj
   */
 public Object unMarshal(Object marshalledObj)
 {
    Object unMarshalled = marshalledObj;

    if (marshalledObj == null)
      return null;

    // Only server responses need resolving; any other value is returned as it is.
    if (marshalledObj instanceof ResponseValues || marshalledObj instanceof ResponseRef) {
      unMarshalled = unMarshalReference(marshalledObj);
    }
    return unMarshalled;
  }


  private Object unMarshalReference(Object svcMO) {
    // Plain references resolve through the registry; ids not registered on the client trigger a
    // remarshal exchange.
    int op = ((Response)svcMO).getOperation();
    if (svcMO instanceof SvcMsgResponseRef) {
      SvcMsgResponseRef rp = (SvcMsgResponseRef)svcMO;
      if (op == SvcMsgResponse.RES_NULL)
        return null;
      int refObjId = rp.getRefId();
      // A negative reference id is an internal error.
      if (refObjId < 0)
        throw new JboException("Internal error: marshalled ref id is negative: " + refObjId);
      Object refObj = getObject(refObjId);
      if (refObj == null) {
        if (Diagnostic.isOn())
          Diagnostic.println("--## remarshalCLI refId: " + refObjId);
        // The remarshal request goes without piggyback, and the reply must contain a full
        // reference with the same id before it is processed.
        ServiceMessage serviceMessage = sendRequest2("remarshalObject", false, rp);

        int refCount = ((JboServiceMessage)serviceMessage).getRefs().size();
        int i = 0;
        for (; i < refCount; i++) {
          if (((SvcMsgResponseFullRef)((JboServiceMessage)serviceMessage).getRefs().get(i)).getRefId() == refObjId)
            break;
        }
        if (i >= refCount) {
          throw new JboException("Internal error: remarshalObject refId do not match");
        }
        processServiceMessage(serviceMessage);
        // After processing, the object must be in the registry.
        Object newRefObj = getObject(refObjId);
        if (newRefObj == null) {
          throw new JboException("Internal error: could not find ref obj of id: " + refObjId);
        }

        if (refObj != null && refObj != newRefObj) {
          throw new JboException("Internal error: refObj and refreshed refObj mismatch");
        }
        return newRefObj;
      }
      return refObj;
    }
    // Only operations in the reference-object range are decoded; other values are returned
    // unchanged.
    if (op >= SvcMsgResponse.RES_REF_OBJECT_BEGIN && op <= SvcMsgResponse.RES_REF_OBJECT_END) {
      ResponseValues rp = (ResponseValues)svcMO;
      int[] args = rp.getIntValues();
      long[] largs = rp.getLongValues();
      Object[] oargs = rp.getObjectValues();
      boolean[] bargs = rp.getBooleanValues();

      switch (((ResponseValues)svcMO).getOperation()) {
        case SvcMsgResponse.RES_REF_OBJECT:
          return unMarshalReference(oargs[0]);
        case SvcMsgResponse.RES_NULL:
          return null;
        case SvcMsgResponse.RES_ROW_SET_ITERATOR: {
          // Layout: ints [id, start, range size, row count, fetched count], booleans [user, fetch
          // completed, iter at range, up to date, after last], objects [row set ref, name, AGC
          // values, AGC keys].
          RowSet rs = null;
          if (oargs[0] != null) {
            rs = (RowSet)unMarshalReference(oargs[0]);
          }
          return createRemoteRowSetIterator(rs, args[0], bargs[0],
                                            (String)oargs[1], args[1], args[2], args[3],
                                            args[4], bargs[1], bargs[2], bargs[3],
                                            bargs[4], (Object[])oargs[2],
                                            (Object[])oargs[3]);
        }
        case SvcMsgResponse.RES_ROW_SET:
          // Layout: ints [id, mode], objects [view object ref, name], booleans [user, internal
          // name, name generated, detail, full].
          return createRemoteRowSet((ViewObject)unMarshalReference(oargs[0]), args[0],
                                    (String)oargs[1], bargs[0], bargs[1],
                                    bargs[2], bargs[3], bargs[4], args[1]);
        case SvcMsgResponse.RES_VIEW_OBJECT: {
          int offset = 0;
          // Layout: objects [module ref, names and class names ×7, attribute def info, view
          // criteria]; a null module ref means this module owns the view object.
          ResponseRef appModRef = (ResponseRef)oargs[offset++];

          ApplicationModuleImpl theAM = this;

          if (appModRef != null)
            theAM = (ApplicationModuleImpl)unMarshalReference(appModRef);

          ViewObject vo =
            theAM.createRemoteViewObject(args[0], (String)oargs[offset++], (String)oargs[offset++],
                                         (String)oargs[offset++], (String)oargs[offset++],
                                         (String)oargs[offset++], (String)oargs[offset++], (String)oargs[offset++],
                                         bargs[0], bargs[1], bargs[2], largs[0]);

          Object[] attrDefInfo = (Object[])oargs[offset++];

          ResponseValues vcSvcMsg = (ResponseValues)oargs[offset++];

          if (attrDefInfo != null)
            ((ViewUsageImpl)vo).setAttributeDefInfo(attrDefInfo);

          if (vcSvcMsg != null) {
            ((ViewUsageImpl)vo).setViewCriteriaInternal(ViewCriteriaMarshaller.fromSvcMsgResp(vo, vcSvcMsg));
          }
          return vo;
        }
        case SvcMsgResponse.RES_VIEW_LINK: {
          ViewObject srcVO = (ViewObject)unMarshal(oargs[0]);
          ViewObject destVO = (ViewObject)unMarshal(oargs[1]);
          return createRemoteViewLink(args[0], (String)oargs[2], (String)oargs[3],
                                      (String)oargs[4], (String)oargs[5],
                                      srcVO, destVO);
        }
        case SvcMsgResponse.RES_COMPONENT_OBJECT:
          return createRemoteComponentObject(args[0], (String)oargs[0], (String)oargs[1],
                                             (String)oargs[2], (String)oargs[3], (String)oargs[4]);
        case SvcMsgResponse.RES_APPLICATION_MODULE: // fall-through
        case SvcMsgResponse.RES_REF_REMOTE_SERVER_AM: {
          // The module's full reference comes from the request handler; initializeProxy reduces it
          // to the single registered proxy, which is registered under the id from that reference.
          ResponseValues fullRef = getAMFullRef(rp);
          ResponseRef appModRef = (ResponseRef)fullRef.getObjectValues()[0];
          ApplicationModuleImpl theAM = this;
          if (appModRef != null)
            theAM = (ApplicationModuleImpl)unMarshalReference(appModRef);
          ApplicationModuleImpl proxyAM = theAM.createProxyApplicationModule(rp);
          int id = fullRef.getIntValues()[0];
          ApplicationModuleImpl initializedAM = initializeProxy(proxyAM, fullRef, id);
          registerObject(id, initializedAM);
          if (mIsBoundToWorkingSet) {
            WSApplicationModuleImpl wsAM = (WSApplicationModuleImpl)unMarshalWSObject(initializedAM);
          }
          return initializedAM;
        }
        case SvcMsgResponse.RES_ROW: {
          // The iterator must be registered; row proxies are cached per iterator by handle, so a
          // handle resolves to the same row object each time.
          RowSetIteratorImpl rsi = (RowSetIteratorImpl)getObject(args[0]);
          if (rsi == null)
            throw new JboException("Internal error: could not find RSI of id: " + args[0]);
          Integer rowId = new Integer(args[1]);
          byte refPcTag = (byte)args[2];
          int setLength = args[3];
          RowImpl row = (RowImpl)rsi.getRowHandles().get(rowId);
          if (row != null)
            return row;
          RowImpl newRow =
            rsi.createRowProxy(5, null, rsi, rowId, refPcTag, null, 0, setLength);
          rsi.getRowHandles().put(rowId, newRow);
          return newRow;
        }
        case SvcMsgResponse.RES_BEGIN_DETAIL_ROWSETS: {
          // The owner may be a view object, which stands for its default row set. Listeners are
          // rewired to the new masters, and the resolved iterators replace the values in the
          // response, which is returned as a marker.
          Object object = getObject(args[0]);
          RowSetImpl rowSetImpl = (object instanceof ViewUsageImpl) ?
            ((ViewUsageImpl)object).getDefaultRowSetImpl() :
            (RowSetImpl)object;
          RowSetIterator[] masterRSIs = new RowSetIterator[oargs.length];
          rowSetImpl.removeInternalListeners();
          for (int i = 0; i < oargs.length; i++) {
            masterRSIs[i] = (RowSetIterator)unMarshal(oargs[i]);
            ((InternalListenerManager)masterRSIs[i]).addInternalListener(rowSetImpl);
          }
          rowSetImpl.setMasterRowSetIterators(masterRSIs);
          rp.setObjectValues(masterRSIs);
          return rp;
        }
        case SvcMsgResponse.RES_END_DETAIL_ROWSETS: {
          // Ending the detail block notifies the row set with a null navigation.
          Object object = getObject(args[0]);
          RowSetImpl rowSet = (object instanceof ViewUsageImpl) ?
            ((ViewUsageImpl)object).getDefaultRowSetImpl() :
            (RowSetImpl)object;
          rowSet.navigated(null);
          return rp;
        }
        case SvcMsgResponse.RES_VIEW_DEF: {
          // Object value 0 is skipped; values 1 to 3 are the definition name, the alternate
          // interface name and the attribute values.
          int index = 1;
          String vdef = (String)oargs[index++];
          String altVoInterfName = (String)oargs[index++];
          AttributeDefValue[] avs = (AttributeDefValue[])oargs[index++];
          return createRemoteViewDef(args[0], vdef, altVoInterfName, avs);
        }
        // Both wrapper kinds resolve the reference they carry.
        case SvcMsgResponse.RES_WORKING_SET_RSI:
          return unMarshalReference(oargs[0]);
        case SvcMsgResponse.RES_REF_FOR_ACTIVATE:
          return unMarshalReference(oargs[0]);
        default:
          return svcMO;
      }
    }
    return svcMO;
  }
    
  public boolean isCustomMarshalled(Object payload) {
    // The labeled break leaves both the loop and the null check at the first matching type.
    boolean isTransportAware = false;
c1:
    if (payload != null) {
      // compare interface types against Payload
      Class payloadClazz = payload.getClass();
      for (int i = 0; i < sCustomMarshalledTypes.length; i++) {
        if (sCustomMarshalledTypes[i].isAssignableFrom(payloadClazz)) {
          isTransportAware = true;
          break c1;
        }
      }
    }
    return isTransportAware;
  }
  
  /**
   * @param payload
   * @return the name of the type the payload is marshalled as
   */
  public String getMarshalledTypeName(Object payload) {
    // Every custom-marshalled payload travels as RequestParams.
    return RequestParams.class.getName();
  }
   
  
  /**
   * Adjusts a JboException sourced from the AppModule server for the client side.
   *
   * @param src The JBO exception to adjust with client-side details
   *
   * @return the adjusted JBO Exception
   */
  JboException adjustJboException(JboException src) {
    // A DMLException gets a TransPostEntityRow built from its row handle, so client code can reach
    // the failing row through the trans-post calls.
    if (src instanceof DMLException){
        DMLException s = (DMLException)src;
        s.setEntityRow(new TransPostEntityRow(this, s.getEntityRowHandle()));
    }

    return src;
	}

  public void processJboException(JboException e) {
    // The exception is adjusted and then rethrown.
    adjustJboException(e);
    throw e;
  }

  /**
   * Returns the access mode for the instance identified by the rsi id.
   * @param rsiId
   * @return
   */
  byte getAccessMode(int rsiId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(67, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("getAccessMode", true, req);
    // The first int value is narrowed to a byte.
    return (byte)resp.getIntValues()[0];
 }

  /**
   * Sets the access mode for the instance identified by the rsi id
   * @param rsiId
   * @param mode
   */
  void setAccessMode(int rsiId, byte mode) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(68, rsiId, null);
    // The byte mode is widened to an int param.
    req.setIntParams(new int[] { mode });
    sendRequest("setAccessMode", true, req);
  }

  /**
   * Sets the mode as forward only for the instance identified by the rsi id
   * @param rsiId
   * @param doFwdOnly
   */
  void setForwardOnly(int rsiId, boolean doFwdOnly) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(57, rsiId, null);
    req.setBooleanParams(new boolean[] {doFwdOnly} );
    sendRequest("setForwardOnly", true,req);
  }

  /**
   * Sets the association consistency for an entity usage.
   * @param rsiId ID of the RowSetIterator belonging to current entity level
   * @param doAssocConsistent boolean true signifying that association consistency needs to be maintained
   */
  void setAssociationConsistent(int rsiId, boolean doAssocConsistent) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(58, rsiId, null);
    req.setBooleanParams(new boolean[] { doAssocConsistent });
    sendRequest("setAssociationConsistent", true, req);
  }

  boolean isFetchComplete(int rsiId) {
    // The first boolean value of the reply is the answer.
    SvcMsgRequestParams req = new SvcMsgRequestParams(56, rsiId, null);
    ResponseValues resp = sendRequestReceiveValues("isFetchComplete", true, req);
    return resp.getBooleanValues()[0];
  }

  int findViewLinkAccessor(int vmId, int vlImplIndx) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(100, vmId, null);
    // The view link index travels boxed as an object param, and the first int value of the reply
    // is returned.
    req.setObjectParam(new Integer(vlImplIndx));
    ResponseValues resp = sendRequestReceiveValues("findViewLinkAccessor", true, req);
    return resp.getIntValues()[0];
  }

  public Object getDomainValue(String domainUsage, String[] attrNames, Object[] attrValues)
  {
      // The usage, names and values travel as object params; the first object value is the domain
      // value.
      SvcMsgRequestParams req = new SvcMsgRequestParams(157, mId, null);
      req.setObjectParams(new Object[] {domainUsage, attrNames, attrValues});
      ResponseValues resp = sendRequestReceiveValues("getDomainValue", true, req);
      
    return resp.getObjectValues()[0];
  }

  // lobName is a '.'-separated path of attribute indexes
  LobInterface findLob(Row row, String lobName) {
    // lobName is a dotted path of attribute indexes; each prefix selects a nested AttributeList,
    // and the last part selects the LOB. Example: "2.5" reads attribute 2 of the row, then
    // attribute 5 of that; "3" reads attribute 3 of the row.
    AttributeList obj = row;
    LobInterface lobInterface = null;
    int newIndx;

    while ((newIndx = lobName.indexOf('.')) > 0) {
      String idx = lobName.substring(0,newIndx);
      lobName = lobName.substring(newIndx+1);
      obj = (AttributeList)obj.getAttribute(new Integer(idx).intValue());
      // A null intermediate attribute stops the walk, and null is returned.
      if (obj == null) break;
    }
    if (obj != null) {  // last lobName is index into top-level row attr
      lobInterface = (LobInterface)obj.getAttribute(new Integer(lobName).intValue());
    }
    return lobInterface;
  }

  public Object invokeDomainMethod(Row curRow, String methodName, boolean copyBack, String pkgName, String[] methodSignature, Object[] methodParamValues)
  {
    // The current row is identified by its iterator id and handle.
    RowImpl curRowImpl = (RowImpl)curRow;
    int rsiId = curRowImpl.getRSIId();
    int rowHdl = curRowImpl.getHandleAsInt();
    
    // check for clientside Lob arguments
    for (int idx = 0; idx < methodParamValues.length; idx++) {
      Object param = methodParamValues[idx]; 
      if (param instanceof LobInterface) {   // marshall Lob param as reference
        LobInterface impl = (LobInterface)param;

        // Only LOBs with a non-empty remote id are rewritten; the owner chain is followed through
        // nested LOBs, and a LOB whose top owner is a row is sent as a reference carrying the
        // row's iterator id, handle, the LOB id and its class name.
        String lobId = impl.getRemoteIdString();
        // non-empty id means lob has been referenced outside of the method call
        if (lobId != null && lobId.length() > 0) {
          // traverse ownership graph thru nested lobs
          DomainOwnerInterface domainOwner = impl.getOwner();
          while (domainOwner instanceof LobInterface) {
            domainOwner = ((LobInterface)domainOwner).getOwner();
          }

          if (domainOwner instanceof RowImpl) {
            RowImpl rowOwner = (RowImpl)domainOwner;
            RequestParams lobReqParams = (RequestParams)marshal(impl);
            lobReqParams.setObjectParams(new Object[] { new Integer(rowOwner.getRSIId()),
                                                        lobId, impl.getClass().getName() });
            lobReqParams.setIntParams(new int[] { rowOwner.getHandleAsInt() });
            methodParamValues[idx] = lobReqParams;
          }
        }
      }
    }
  	// Arguments are split into a handle int, a copy-back flag and object params in a fixed order.
  	SvcMsgRequestParams req = new SvcMsgRequestParams(158, mId, null);
	req.setIntParams(new int[] {rowHdl});
	req.setBooleanParams(new boolean[] { copyBack });
	req.setObjectParams(new Object[] { new Integer(rsiId), methodName, pkgName, methodSignature, methodParamValues });
    
	ResponseValues resp = sendRequestReceiveValues("invokeDomainMethod", true, req);
    Object[] resultObjs = resp.getObjectValues();
    Object retValue = resultObjs[0];

    // With copyBack, the second result is the posted LOB, which is unmarshalled and synced into
    // the client LOB; JboExceptions pass through, and other failures are wrapped.
    if (copyBack) {
      try {
        LobInterface postedLob  =
          (LobInterface)SvcMsgDataRow.unMarshalValue(resultObjs[1], this);
        LobInterface lob = findLob(curRow, methodName);
        lob.syncClientLob(postedLob);
      } catch (JboException ex) {
        throw ex;
      } catch (Exception e) {
        throw new JboException(e);
      }
    }
		    // The first result is the method's return value.
		    return retValue;
    }
                                                    
  /**
   * Reads data from LOB returning a <code>byte[]</code>.
   * @param rsiId
   * @param handle
   * @param attrName
   * @param offset
   * @param length
   * @return
   */
  public Object readBlobStream(int rsiId, int handle, String attrName, int offset, int length){
	  // Both readers share readLobInternal and differ only in the isBlobStream flag.
	  return readLobInternal(rsiId, handle, attrName, offset, length, true);
}

  /**
   * Reads data from LOB returning a <code>byte[]</code> or
   * <code>char[]</code> if Clob.
   *
   * @param rsiId
   * @param handle
   * @param attrName
   * @param offset
   * @param length
   * @return
   */
  public Object readLob(int rsiId, int handle, String attrName, int offset, int length) {
	  return readLobInternal(rsiId, handle, attrName, offset, length, false);
  }

  
  /**
   * Reads LOB data returning a byte[] or char[] if Clob.
   * @param rsiId
   * @param handle
   * @param attrName
   * @param offset
   * @param length
   * @param isBlobStream
   * @return
   */
  public Object readLobInternal(int rsiId, int handle, String attrName,
                                int offset, int length, boolean isBlobStream) {
	    // The handle, offset and length travel as int params, with the attribute name as the
	    // object param.
	    SvcMsgRequestParams req = new SvcMsgRequestParams(41, 
                                                        rsiId, null);
	    req.setIntParams(new int[] {handle, offset, length});
	    req.setBooleanParams(new boolean[] { isBlobStream});
	    req.setObjectParam(attrName);
	    ResponseValues resp = sendRequestReceiveValues("readLob", 
	                                                 true, req);
    return resp.getObjectValues()[0];
}

  /**
   * Writes LOB data.
   * @param rsiId
   * @param handle
   * @param attrName
   * @param val bytes to write.
   */
  public void writeLob(int rsiId, int handle, String attrName, byte[] val) {
		// BLOB and CLOB writes share one request code, and the boolean param tells them apart.
		SvcMsgRequestParams req = new SvcMsgRequestParams(42, rsiId, null);
	    req.setIntParams(new int[] {handle});
	    req.setObjectParams(new Object[] { attrName, val});
	    req.setBooleanParams(new boolean[] {false}); // isClobData=false
	    sendRequest("writeLob", true, req);
  }
  
  public void writeClob(int rsiId, int handle, String attrName, char[] val) {    
    SvcMsgRequestParams req = new SvcMsgRequestParams(42, rsiId, null);
    req.setIntParams(new int[] {handle});
    req.setObjectParams(new Object[] { attrName, val});
    req.setBooleanParams(new boolean[] {true}); // isClobData=true
    sendRequest("writeClob", true, req);
  }
  
  public void closeLob(int rsiId, int handle, String attrName, boolean isBlobStream, boolean isModified) {  
    // Closing sends the stream kind and whether the LOB was modified.
    SvcMsgRequestParams req = new SvcMsgRequestParams(43, rsiId, null);
    req.setIntParams(new int[] {handle});
    req.setBooleanParams(new boolean[] {isBlobStream, isModified});
    req.setObjectParam(attrName);
    sendRequest("closeLob", true, req);
  }

  public RowSetIterator findRSIForEntity(RowSetIterator[] rsis, int entDefIdx) {
      synchronized(getSyncLock()) {
    // Iterators are sent as boxed remote ids, with the entity definition index as an int param.
    Object[] rsiIds = new Object[rsis.length];
    for (int i=0; i < rsis.length; i++)
      rsiIds[i] = new Integer(((RowSetIteratorImpl)rsis[i]).getRemoteId());
    SvcMsgRequestParams req =
    new SvcMsgRequestParams(138, mId, null);
    req.setIntParams(new int[]{entDefIdx});
    req.setObjectParam(rsiIds);
    Response resp =
    sendRequestReceiveResponse("findRSIForEntity", true, req);
    return (RowSetIterator)unMarshal(resp);
    }
  }

  /**
   * This module doubles as its own Transaction and Session.
   */
  public Transaction getTransaction() {
    return this;
  }

  public Session getSession() {
    return this;
  }

  boolean isColocated() {
    // Resolved once from the environment; only connection mode 1 counts as colocated.
    if (mConnMode == CONN_MODE_UNINIT) {
      mConnMode = JboEnvUtil.getConnectionMode(getEnvironment());
    }
    return (mConnMode == 1);
  }

  public Hashtable getEnvironment() {
    // Environment and user data live in the shared session helper.
    return session.getEnvironment();
  }

  public Hashtable getUserData() {
    return session.getUserData();
  }

  public boolean isRoot() {
    // Only the root has mRootAM pointing to itself.
    return mRootAM == this;
  }

  public void finishedPiggybacking() { }

  /**
   * get the other row set iterator whose rows resulted from findByKey() or findByEntity()
   */
  RowSetIteratorImpl getTheOtherRowSetIteratorImpl() {
    // Read by callers after findByKey or findByEntity; reset to null when those return.
    return mTheOtherRSI;
  }


// ObjectMarshaller interface implementation

public ObjectMarshaller getObjectMarshaller() {
  // Every module marshals through the root.
  return mRootAM;
}
            
  public Object createRef(String s, byte[] b) {
    return null;
  }

  private void removeChildApplicationModules() {
    // The size is read once before the loop; each child runs its own remove().
    int len = mApplicationModules.size();
    for (int i = 0; i < len; i++) {
      ApplicationModule am = (ApplicationModule)mApplicationModules.elementAt(i);
      if (am != null)
        am.remove();
    }
  }
  
  public int getMaxFetchSize(int remoteId) {
    // Per-object settings are addressed by the caller's remote id.
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(96, remoteId, null);
    ResponseValues resp =
      sendRequestReceiveValues("getMaxFetchSize", true, req);
      return resp.getIntValues()[0];
  }

  public void setMaxFetchSize(int remoteId, int size) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(97, remoteId, null);
    req.setIntParams(new int[] { size });
    sendRequest("setMaxFetchSize", true, req);
  }

  public int getIterMode(int remoteId) {
    SvcMsgRequestParams req = new SvcMsgRequestParams(30, remoteId, null);
    ResponseValues resp = sendRequestReceiveValues("getIterMode", true, req);
    return resp.getIntValues()[0];
  }

  public void setIterMode(int remoteId, int iterMode) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(31, remoteId, null);
    req.setIntParams(new int[] { iterMode });
    sendRequest("setIterMode", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public void setRowValidation(int remoteId, boolean isUseDefault) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(32, remoteId, null);
    req.setBooleanParams(new boolean[] { isUseDefault });
    sendRequest("setRowValidation", true, req);
  }

  /**
   * @see oracle.jbo.ApplicationModule
   */
  public boolean isRowValidation(int remoteId) {
    SvcMsgRequestParams req =
      new SvcMsgRequestParams(29, remoteId, null);
    ResponseValues resp =
      sendRequestReceiveValues("isRowValidation", true, req);
    // Row validation counts as on when the server's int is 0.
    return (resp.getIntValues()[0] == 0);
  }

  public String getQueryOptimizerHint(int rowSetId) {
    SvcMsgRequestParams req =
    new SvcMsgRequestParams(98, rowSetId, null);
    ResponseValues resp = sendRequestReceiveValues("getQueryOptimizerHint", true, req);
    return (String)resp.getObjectValues()[0];
  }

  public void setQueryOptimizerHint(int rowSetId, String hint) {
  	SvcMsgRequestParams req = new SvcMsgRequestParams(99, rowSetId, null);
  	req.setObjectParam(hint);
  	sendRequest("setQueryOptimizerHint", true, req);
  }

  public int getRemoteId() {
    // The root keeps MAX_VALUE until an id is assigned.
    return mId;
  }
  
  
  /**
   * The type tag used by addROTEntry for modules.
   */
  public byte getROTEntryType() { return 3;}

  ArrayList getTransactionStateListeners() {
    // Transaction listeners live on the root; adding ignores duplicates, and removing the last one
    // sets the list back to null.
    if (! isRoot()) {
      return getRootAM().getTransactionStateListeners();
    }
    return mTxnListeners;
  }
  
  public void addTransactionStateListener(TransactionStateListener listener) {
    if (!isRoot()) {
      getRootAM().addTransactionStateListener(listener);
    }  else {
      if (mTxnListeners == null) {
        mTxnListeners = new ArrayList();
      }
      if (!mTxnListeners.contains(listener)) {
        mTxnListeners.add(listener);
      }
    }
  }
  
  public void removeTransactionStateListener(TransactionStateListener listener) {
    if (!isRoot()) {
      getRootAM().removeTransactionStateListener(listener);
    } else {
      if (mTxnListeners != null && mTxnListeners.contains(listener)) {
        mTxnListeners.remove(listener);
        if (mTxnListeners.size() == 0) {
          mTxnListeners =null;
        }
      }
    } 
  }
  
  ArrayList getViewClearCacheListeners() {
      // Clear-cache listeners follow the same root-only, null-when-empty rules.
      if (!isRoot()) {
          return getRootAM().getViewClearCacheListeners();
      }
      return mViewClearCacheListeners;
  }

  public void addViewClearCacheListener(ViewClearCacheListener listener) {
      if (!isRoot()) {
          getRootAM().addViewClearCacheListener(listener);
      }  else {
        if (mViewClearCacheListeners == null) {
          mViewClearCacheListeners = new ArrayList();
        }
        if (!mViewClearCacheListeners.contains(listener)) {
          mViewClearCacheListeners.add(listener);
        }
      }
  }
  
  public void removeViewClearCacheListener(ViewClearCacheListener listener) {
    if (!isRoot()) {
      getRootAM().removeViewClearCacheListener(listener);
    } else {
      if (mViewClearCacheListeners != null && mViewClearCacheListeners.contains(listener)) {
        mViewClearCacheListeners.remove(listener);
        if (mViewClearCacheListeners.size() == 0) {
          mViewClearCacheListeners =null;
        }
      }
    } 
  }

    void fireTransEvent(int eventType, boolean failed) {
     // Listeners are copied under the list's monitor and called outside it, so a callback may add
     // or remove listeners; type 1 calls doneCommit and any other calls doneRollback.
     ArrayList tlisteners = getTransactionStateListeners();
     
      if (tlisteners != null) {
        TransactionStateListener[] tmpListeners;
        // Forces the next isBundledExceptionMode call to ask the server again.
        mDefValMode = DEF_MODE_UNINIT;
        synchronized(tlisteners) {
          tmpListeners = (TransactionStateListener[])tlisteners.toArray(new TransactionStateListener[tlisteners.size()]);
        }
        TransactionStateEvent event = new TransactionStateEvent(this, eventType, failed);
        if (eventType == 1) {
          for (int j = 0; j < tmpListeners.length; j++) {
            tmpListeners[j].doneCommit(event);
          }
        } else {
          for (int j = 0; j < tmpListeners.length; j++) {
            tmpListeners[j].doneRollback(event);
          }
        }
      }
    }
 
  void fireViewClearCacheEvent(ViewObject[] vos) {
      // Same snapshot-then-call pattern as fireTransEvent.
      ArrayList vccListeners = getViewClearCacheListeners();
      
       if (vccListeners != null) {
            ViewClearCacheListener[] tmpListeners;
            synchronized(vccListeners) {
                tmpListeners = (ViewClearCacheListener[])vccListeners.toArray(new ViewClearCacheListener[vccListeners.size()]);
            }
            ViewClearCacheEvent event = new ViewClearCacheEvent(this, vos);
            for (int j = 0; j < tmpListeners.length; j++) {
                tmpListeners[j].cacheCleared(event);
            }
        }
      }
      
      public LocaleContext getLocaleContext() {
        // Cached after the first server fetch, or set by setLocale, prepareSession or a returned
        // session event.
        if (mLocaleContext == null) {
          Locale locale = getLocale();
          mLocaleContext = new DefLocaleContext(locale);
        }
        return mLocaleContext;
      }

  /**
   * Only affects proxies created after the change.
   */
  public static synchronized void setIgnoreCustomProxies(boolean flag) {
    bIgnoreCustomProxies = flag;
  }

  public static synchronized boolean isIgnoreCustomProxies() {
    return bIgnoreCustomProxies;
  }
  
  protected ResponseValues getAMFullRef(ResponseValues rp) {
    // Both delegate to the request handler.
    return mRemoteAmRequestHandler.getAMFullRef(rp);
  }
    
  protected ApplicationModuleImpl createProxyApplicationModule(ResponseValues rp) {
    return mRemoteAmRequestHandler.createProxyApplicationModule(rp);
  }
    
  protected Object readMethodResponse(String opName,
                                      ServiceMessage serviceMessage) {
   
    // A throwable sent back by the server is wrapped and thrown; otherwise the value is
    // unmarshalled through the root.
    Object methodResponse = ((JboServiceMessage)serviceMessage).getMethodResponse(opName);
    Object marshallObj = null;
    if (methodResponse instanceof Throwable) {
      Throwable e = (Throwable)methodResponse;
      throw new JboException(e);
    }
    marshallObj = getObjectMarshaller().unMarshal(methodResponse);
      // In working-set mode the result becomes its working-set counterpart, and a working-set
      // module is replaced by its custom module.
      if (mIsBoundToWorkingSet) {
        Object wsObj = unMarshalWSObject(marshallObj);
        if (wsObj instanceof WSApplicationModuleImpl) {
          return ((WSApplicationModuleImpl)wsObj).getCustomApplicationModule();
        } else {
          return wsObj;
        }
      }
        return marshallObj;
    }
    
    public DataCollector findOrCreateDataCollector(Object newTiPayload) {
       // Not supported on the client.
       throw new UnsupportedOperationException();
   }
    
 /**
  * Returns the read-only information about this application module from the request handler.
  * 
  * @return The read-only information about this application module.  ResponseValues.
  */
 public ResponseValues riGetApplicationModuleInfo() {
   // Read by init through index positions.
   return mRemoteAmRequestHandler.riGetApplicationModuleInfo();
 }
    
 /**
  * Invokes the AppModuleRequestHandler to create an application module with the 
  * given definition name, nested within this application module with the given name.
  *
  * @param defName definition name of session
  * @param name name of session to create
  * @return the request handler of the new application module.
  */
  private  AppModuleRequestHandler riCreateApplicationModule(String defName, String name)
  {
    // The request handler creates the module under this module's id.
    return mRemoteAmRequestHandler.createApplicationModule(mId, defName, name);
  }

 /**
  * Invokes the AppModuleRequestHandler to find an application module with the
  * specified name.
  *
  * @param name Name of session to find
  * @return the request handler of the application module found.
  */
 private AppModuleRequestHandler riFindApplicationModule(String name)
 {
   // The search runs under this module's id.
   return mRemoteAmRequestHandler.findApplicationModule(mId ,name);
 }
  
  
 /**
  * Invokes the AppModuleRequestHandler to remove this application module.
  */
  public void riRemove()
  {
    // Server-side removal only; remove() handles client state.
    mRemoteAmRequestHandler.riRemove();
  }

  
 /**
  * Passes the service message to the request handler and returns its response message.
  * 
  * @param serviceMessage the message to send
  * @return the response message
  */
  public ServiceMessage doMessage(ServiceMessage serviceMessage)
  {
    // Every outgoing message passes through here.
    return  mRemoteAmRequestHandler.doMessage(serviceMessage);
  }
    
    
  public Object riInvokeExportedMethod(Object bcServiceImpl, String actionName, String[] argNames, Object[] actionArgs)
  {
    // The target reference is marshalled through the root, except for modules that are not
    // marshalled locally, which are not sent as a target.
    SvcMethodRequest svcMethRqst;
    // application modules that are not marshalled locally are not sent as a target reference
    if(bcServiceImpl instanceof ApplicationModuleImpl &&
       ! ((ApplicationModuleImpl)bcServiceImpl).isMarshalledLocally())
      svcMethRqst =
          new SvcMethodRequest(actionName, argNames, actionArgs);
    else
      svcMethRqst =
        new SvcMethodRequest((RequestParams)getObjectMarshaller().marshal(bcServiceImpl),
                             actionName, argNames, actionArgs);

    svcMethRqst.marshal(getObjectMarshaller());
    // In working-set mode the working set is told to include iterator state in its sync.
    if (mIsBoundToWorkingSet && mWorkingSet != null) {
      mWorkingSet.setSyncIteratorState(true);
    }
    ServiceMessage serviceMessage = sendRequest("executeMethod", true,
                                                svcMethRqst);
    // Method responses are read from the reply by action name.
    Object response = readMethodResponse(actionName, serviceMessage);
    
    return response;
  }
  
  /**
   * Returns whether this Application Module is Marshalled locally or remotely.
   */
  public boolean isMarshalledLocally()
  { return mRemoteAmRequestHandler.isMarshalledLocally(); }
    
    //detaches the child objects and marks this application module as detached
    public void detach() {
      // Children are detached first, and then the flag is set.
      detachChildren();
      mIsDetached = true;
    }
    
    //passes the activation notification to the view objects and nested application modules
    public void afterActivation(int remoteId) {
      
      // Activation reaches this module's view objects and, recursively, every nested module.
      ViewUsageImpl vu;
      for (int i = 0; i < mViewObjects.size(); i++) {
        vu = (ViewUsageImpl)mViewObjects.elementAt(i);
        if (vu != null) vu.afterActivation(remoteId);
      }
      ApplicationModule am;
      for (int i = 0; i < mApplicationModules.size(); i++) {
        am = (ApplicationModule)mApplicationModules.elementAt(i);
        if (am != null) ((ApplicationModuleImpl)am).afterActivation(remoteId);
      }
    }
    
    public boolean isDetached() {
      // True when no request handler is set.
      return mRemoteAmRequestHandler == null;
    }
    
    /**
     * Returns roles a user has been associated with.
     * @return
     *
     * @see oracle.jbo.Session
     */
    public String[] getUserRoles() {
      // Sent without piggyback on each call.
      SvcMsgRequestParams req = new SvcMsgRequestParams(174, mId, null);
      ResponseValues resp = sendRequestReceiveValues("getUserRoles", false, req);
      return (String[])resp.getObjectValues();
    }

  /**
   * Checks if a user has been associated with a particular role.
   * @param roleName role name
   * @return true if a user has been associated with the named role
   */
  public boolean isUserInRole(String roleName) {
    // Fetches the roles on every call and compares the names exactly.
    String[] roles = getUserRoles();
    if (roles == null || roles.length == 0) return false;
    for (int i=0; i < roles.length; i++) {
      if (roles[i].equals(roleName)) return true;
    }
    return false;
  }

  /**
   * Returns true if the instance is on client side.
   */
    public boolean isClient() {
    // Always true for this class.
    return true;
  }
    /**
     * Creates the client side <code>ApplicationModuleImpl</code>, or an instance of its custom
     * proxy class if one is given and custom proxies are not ignored.
     * 
     * @return the client side application module proxy.
     */
    public static ApplicationModuleImpl createInstance(ResponseValues proxyHelper) throws ApplicationModuleCreateException {
      ApplicationModuleImpl retValue = null;
      // Index 5 names the proxy class; the base class is used when proxies are ignored or no name
      // is given, and reflection failures are wrapped in ApplicationModuleCreateException.
      String genClassName = (String)proxyHelper.getObjectValues()[5];
      String interfaceName = (String)proxyHelper.getObjectValues()[6];
      if (isIgnoreCustomProxies() || genClassName == null || genClassName.equals("")) { //create client AM by default
        retValue = new ApplicationModuleImpl();
      } else {
        try {
          Class genClass = JBOClass.forName(genClassName);
          Object genObject = genClass.newInstance();
          Diagnostic.ASSERT((genObject instanceof ApplicationModuleImpl), "Instance created by {0} is not a {1}", new Object[] { genClass.getName(), ApplicationModuleImpl.class.getName()});
          retValue = (ApplicationModuleImpl)genObject;
        } catch (Exception ex) {
           throw new ApplicationModuleCreateException(ex);
        }
      }
      return retValue;
    }

    public void bindToWorkingSet(WSApplicationModuleImpl workingSet) {
        
        // If the parent has no working set, one is created for it and this working set is added as
        // its child.
        mWorkingSet = workingSet;
        if (mParent != null && mParent.getCurrentWorkingSet() == null) {
           WSApplicationModuleImpl workingSetParent = new WSApplicationModuleImpl(mParent);
           workingSetParent.addChildAM(workingSet);
        } 
        
    }

    public WSApplicationModuleImpl getCurrentWorkingSet() {
      return mWorkingSet;
    }
    
    public String getClientProxyInterfaceName() {
    return mProxyInterfaceName;
    }

  
  public ApplicationModuleImpl() {
    // Uninitialized until init or initializeProxy runs.
    super();
  }

  /**
   * Invokes an exported method of an application module.
   * @param amImpl The application module that the method is being invoked on.
   * @param methodName the name of the method
   * @param paramNames the parameter type names
   * @param methodParamValues the argument values
   * 
   * @return the result of the method
   */
  public Object invokeMethod(Object amImpl, String methodName, String[] paramNames, Object[] methodParamValues) {
     
    // Delegates with the same arguments.
    return riInvokeExportedMethod(amImpl, methodName, paramNames, methodParamValues);
       
  }
    
  /**
   * The working-set view object is found by name in the owner module's working set; with
   * withRowSet, the default row set and its default iterator are attached to their counterparts
   * found by name.
   */
  WSViewObjectImpl unMarshalWSViewObject(ViewUsageImpl vo, boolean withRowSet) {
    if (vo == null) return null;
    WSViewObjectImpl wsVO =
      (WSViewObjectImpl)((WSApplicationModuleImpl)unMarshalWSObject(vo.getApplicationModule())).findViewObject(vo.getName());
    if (withRowSet) {
      WSRowSetImpl wsRS = wsVO.findWSRowSet(wsVO.getName());
      if (wsRS != null) {
        wsRS.setImplObject(vo.getDefaultRowSetImpl());
        WSRowSetIteratorImpl wsRSI = wsRS.findWSRowSetIterator(wsRS.getName());
        if (wsRSI != null)
          wsRSI.setImplObject(vo.getDefaultRowSetImpl().getDefaultRowSetIteratorImpl());
      }
    }
    wsVO.setImplObject(vo);
    return wsVO;
  }
    
  WSRowSetImpl unMarshalWSRowSet(RowSetImpl rs, boolean withRSI) {
    // Found through the view object's working-set counterpart; with withRSI, the default iterator
    // is attached as well.
    if (rs == null) return null;
    WSRowSetImpl wsRS =
      (WSRowSetImpl)unMarshalWSViewObject(rs.mVO, false).findRowSet(rs.getName());
    if (withRSI) {
      WSRowSetIteratorImpl wsRSI = wsRS.findWSRowSetIterator(wsRS.getName());
      if (wsRSI != null)
        wsRSI.setImplObject(rs.getDefaultRowSetIteratorImpl());
    }
    wsRS.setImplObject(rs);
    return wsRS;
  }

  Object unMarshalWSObject(Object src) {
    Object vo = null;
    ViewUsageImpl vou = null;
    WSObject wsvo = null;
    // This module maps to its own working set; another module is looked up in the root's working
    // set by full name.
    if (src instanceof ApplicationModuleImpl) {
      ApplicationModuleImpl am = (ApplicationModuleImpl)src;
      if (am == this) return mWorkingSet;
      WSApplicationModuleImpl rootWSAM = am.getRootAM().mWorkingSet;
      wsvo = (WSObject)rootWSAM.findApplicationModule(am.getFullName());
    } else if (src instanceof ViewUsageImpl) {
      vou = (ViewUsageImpl)src;
      // For a view object, a custom working-set view object found by interface name is returned
      // ahead of the plain one.
      wsvo = unMarshalWSViewObject(vou, true);
      if (wsvo != null) {
        WSViewObjectImpl wsVO = (WSViewObjectImpl)wsvo;
        vo = ((WSApplicationModuleImpl)wsVO.getParent()).findCustomViewObject(wsVO, vou.getInterfaceName());
      }
    } else if (src instanceof RowSetImpl) {
      RowSetImpl rs = (RowSetImpl)src;
      wsvo = unMarshalWSRowSet(rs, true);
    } else if (src instanceof RowSetIteratorImpl) {
      RowSetIteratorImpl rsi = (RowSetIteratorImpl)src;
      wsvo = (WSObject)
                                 unMarshalWSRowSet(rsi.rowSet, false).findRowSetIterator(rsi.getName());
    } else {
      // Other types are returned unchanged.
      return src;
    }
    // The client object is attached only when the working-set object has none yet.
    if (src != null && wsvo != null && wsvo.getImplObject() == null) {
      wsvo.setImplObject(src);
    }
      if (vo != null)
       return vo;
    return wsvo;
  }

  void addROTEntry(HashMap idMap, ArrayList entries, ClientComponentObject component) {
    // idMap works as a visited set keyed by component, so each component is added once.
    if (idMap.get(component) != null) return;
    Object parent = null;
    // Parents are added first, and then the masters of an iterator, so entries come before the
    // objects that depend on them.
    if ((parent = component.getParent()) != null) { // recursively add parent
      addROTEntry(idMap, entries, (ClientComponentObject)parent);
    }
    
    // recursively add master objects
    RowSetIteratorImpl rsi = null;
    if (component instanceof RowSetIteratorImpl) {
      rsi = (RowSetIteratorImpl)component;
      RowSetIterator[] master_rsis = rsi.rowSet.getMasterRSIsInternal();
      if (master_rsis != null) {
        for (int i=0; i < master_rsis.length; i++) {
          addROTEntry(idMap, entries, ViewUsageImpl.getImplObject(master_rsis[i]));
        }
      }
    }
    
    // Iterators are reset for activation and carry their filter values and client iterator state.
    ROTEntry rEntry = new ROTEntry(component.getRemoteId(), component.getROTEntryType(), component.getFullName());
    idMap.put(component, idMap);
    entries.add(rEntry);
    if (rsi != null) {
      rsi.resetForActivation();
      rEntry.setRowFilterValues(rsi.getRowFilterValues());
      rEntry.setCliIteratorState(rsi.getCliIteratorState());
    }
  }
  
  public void syncMarshaller(ServiceMessage serviceMessage) {
    // Runs only when the registry exists and is non-empty, so on the root in practice.
    if (mObjects != null && mObjects.size() > 0) {
    HashMap idMap = new HashMap(mObjects.size());
      ArrayList entries =
      new ArrayList(mObjects.size());
      Object obj;
    // Every registered object must be a ClientComponentObject; any other type fails the assertion.
    for (Enumeration e = mObjects.elements(); e.hasMoreElements(); ) {
        obj = e.nextElement();
      if (obj instanceof ClientComponentObject) {
        addROTEntry(idMap, entries, (ClientComponentObject)obj);
      }
      else {
        Diagnostic.ASSERT(false, "A running object could not be marshalled:  " + obj.getClass().getName());
      }
    }
    // The request is attached as the message's sync-ROT request rather than added to its requests;
    // sendWorkingSetRequests carries it over.
    SvcMsgRequestParams req = new SvcMsgRequestParams(240, mId, null);
    req.setObjectParams(new Object[] { entries } );
     ((JboServiceMessage)serviceMessage).setSyncROTReq(req);
  }
    }

    public int getReleaseLevel() {
        // Overwritten when a processed message carries a sync-ROT request.
        return mReleaseLevel;
    }

    public void setReleaseLevel(int releaseLevel) {
        mReleaseLevel = releaseLevel;
        // The flag makes the next sendWorkingSetRequests send the new level once.
        mPendingReleaseLevelSync = true;
    }
    
    /**
     * Called when the marshaller has been reset.
     */
    public void resetMarshaller() {
      
    }

}
