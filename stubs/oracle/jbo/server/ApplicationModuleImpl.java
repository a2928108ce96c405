/*
 * Stand-in for the application-module server's application module, which is not in the tree:
 * a tree of modules (a root and the child modules created under it, sharing the root's
 * TransactionImpl) holding view objects, made from the definitions DefinitionManagerImpl loads
 * or at run time from a SQL statement, and the view links made between them.
 * On the server side of a working set it is the module the client's working set is resolved
 * against and replayed on; the replay's responses go to the server end the root is given.
 */
package oracle.jbo.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationPoolSvcMsgContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.JboExceptionHandler;
import oracle.jbo.JboWarning;
import oracle.jbo.LocaleContext;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Session;
import oracle.jbo.SessionData;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ClientDocument;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.ws.WSApplicationModuleImpl;
import oracle.jbo.common.ws.WSApplicationModuleMarshaller;
import oracle.svcmsg.ServiceMessage;

/**
 * An application module of the runtime.
 */
public class ApplicationModuleImpl implements ApplicationModule, WSApplicationModuleMarshaller
{
  /** The definition name that gives a root module with no definition and no view objects. */
  public static final String DEFAULT_APP_MODULE = "$DefaultAppModule";

  private String mName;
  private ApplicationModuleDefImpl mDef;
  private ApplicationModuleImpl mParent;
  private TransactionImpl mTransaction;
  private SessionImpl mSession;
  private Object mSyncLock;
  private LinkedHashMap mViewObjects = new LinkedHashMap();
  private LinkedHashMap mAppModules = new LinkedHashMap();
  private LinkedHashMap mViewLinks = new LinkedHashMap();
  // on the root, while a working set is replayed: the server end that builds the reply
  private WSApplicationModuleMarshaller mWorkingSetEnd;

  private ApplicationModuleImpl(ApplicationModuleDefImpl def, String name,
                                ApplicationModuleImpl parent)
  {
    mDef = def;
    mName = name;
    mParent = parent;
    mTransaction = parent == null ? new TransactionImpl() : parent.mTransaction;
    mSyncLock = parent == null ? new Object() : parent.mSyncLock;
    mSession = parent == null ? new SessionImpl() : parent.mSession;
    if (def != null)
    {
      String[] usages = def.getViewUsageNames();
      for (int i = 0; i < usages.length; i++)
      {
        createViewObject(usages[i], def.getViewDefNames()[i]);
      }
    }
  }

  /**
   * A new root module of the named definition, not connected yet; DEFAULT_APP_MODULE gives an
   * empty one. NoDefException when there is no such definition.
   */
  public static ApplicationModuleImpl createRootApplicationModule(String defName)
  {
    if (DEFAULT_APP_MODULE.equals(defName))
    {
      return new ApplicationModuleImpl(null, defName, null);
    }
    ApplicationModuleDefImpl def = findDef(defName);
    return new ApplicationModuleImpl(def, def.getName(), null);
  }

  private static ApplicationModuleDefImpl findDef(String defName)
  {
    return (ApplicationModuleDefImpl) DefinitionManagerImpl.getDefinitionManager()
      .findDefinition(defName, 101, ApplicationModuleDefImpl.class);
  }

  TransactionImpl getTransactionImpl()
  {
    return mTransaction;
  }

  public String getName()
  {
    return mName;
  }

  /** The names from the root's child down to this module, dotted; the root's own name. */
  public String getFullName()
  {
    if (mParent == null || mParent.mParent == null)
    {
      return mName;
    }
    return mParent.getFullName() + "." + mName;
  }

  public String getDefName()
  {
    return mDef == null ? mName : mDef.getName();
  }

  public String getDefFullName()
  {
    return mDef == null ? mName : mDef.getFullName();
  }

  public boolean isRoot()
  {
    return mParent == null;
  }

  /** A child leaves its parent; the root closes its connection. */
  public void remove()
  {
    if (mParent != null)
    {
      mParent.mAppModules.remove(mName);
    }
    else
    {
      mTransaction.disconnect();
    }
  }

  public Transaction getTransaction()
  {
    return mTransaction;
  }

  /** The root's session, shared by its child modules. */
  public Session getSession()
  {
    return mSession;
  }

  public Object getSyncLock()
  {
    return mSyncLock;
  }

  /** A child module of the named definition; NoDefException when there is no such definition. */
  public ApplicationModule createApplicationModule(String name, String defName)
  {
    ApplicationModuleImpl am = new ApplicationModuleImpl(findDef(defName), name, this);
    mAppModules.put(name, am);
    return am;
  }

  /** The child module of that (dotted) name, or null. */
  public ApplicationModule findApplicationModule(String name)
  {
    ApplicationModule am = (ApplicationModule) mAppModules.get(JboNameUtil.getFirstPartOfName(name));
    String rest = JboNameUtil.getRemainingPartOfName(name);
    return (am == null || rest == null) ? am : am.findApplicationModule(rest);
  }

  /** The names of the child modules and of the modules nested in them. */
  public String[] getApplicationModuleNames()
  {
    return getApplicationModuleNames(true, false);
  }

  /**
   * The names of the child modules; with includeNested, each followed by the names of the
   * modules nested in it, qualified by its name. The runtime has no anonymous modules.
   */
  public String[] getApplicationModuleNames(boolean includeNested, boolean includeAnonymous)
  {
    ArrayList names = new ArrayList();
    Iterator children = mAppModules.values().iterator();
    while (children.hasNext())
    {
      ApplicationModuleImpl child = (ApplicationModuleImpl) children.next();
      names.add(child.mName);
      String[] nested = includeNested ? child.getApplicationModuleNames(true, includeAnonymous) : new String[0];
      for (int i = 0; i < nested.length; i++)
      {
        names.add(child.mName + "." + nested[i]);
      }
    }
    return (String[]) names.toArray(new String[names.size()]);
  }

  /** A view object of the named view definition; NoDefException when there is no such one. */
  public ViewObject createViewObject(String name, String defName)
  {
    ViewDefImpl def = (ViewDefImpl) DefinitionManagerImpl.getDefinitionManager()
      .findDefinition(defName, 111, ViewDefImpl.class);
    return addViewObject(new ViewObjectImpl(this, name, def));
  }

  /**
   * A read-only view object of the query: an attribute for each column it returns. JboException
   * 27122 when the query cannot be described.
   */
  public ViewObject createViewObjectFromQueryStmt(String name, String query)
  {
    return addViewObject(new ViewObjectImpl(this, name, new ViewDefImpl(name, query, null,
                                                                        mTransaction.getConnection())));
  }

  /**
   * A read-only view object of the query the clauses make: SELECT select FROM from [WHERE where]
   * [GROUP BY groupBy], ordered by orderBy (empty clauses are left out).
   */
  public ViewObject createViewObjectFromQueryClauses(String name, String selectClause, String fromClause,
                                                     String whereClause, String orderByClause,
                                                     String groupByClause)
  {
    StringBuffer query = new StringBuffer("SELECT ").append(selectClause).append(" FROM ").append(fromClause);
    if (whereClause != null && whereClause.length() > 0)
    {
      query.append(" WHERE ").append(whereClause);
    }
    if (groupByClause != null && groupByClause.length() > 0)
    {
      query.append(" GROUP BY ").append(groupByClause);
    }
    String orderBy = orderByClause != null && orderByClause.length() > 0 ? orderByClause : null;
    return addViewObject(new ViewObjectImpl(this, name, new ViewDefImpl(name, query.toString(), orderBy,
                                                                        mTransaction.getConnection())));
  }

  private ViewObject addViewObject(ViewObjectImpl vo)
  {
    mViewObjects.put(vo.getName(), vo);
    return vo;
  }

  /** The view object of that name, or of that module-qualified name; null when there is none. */
  public ViewObject findViewObject(String name)
  {
    String container = JboNameUtil.getContainerPartOfName(name);
    if (container == null)
    {
      return (ViewObject) mViewObjects.get(name);
    }
    ApplicationModule am = findApplicationModule(container);
    return am == null ? null : am.findViewObject(JboNameUtil.getLastPartOfName(name));
  }

  /** The names of the module's view objects and of those of the modules nested in it. */
  public String[] getViewObjectNames()
  {
    return getViewObjectNames(true, false);
  }

  /**
   * The names of the module's view objects; with includeNested, then those of the modules nested
   * in it, qualified by their names. The runtime has no anonymous view objects.
   */
  public String[] getViewObjectNames(boolean includeNested, boolean includeAnonymous)
  {
    ArrayList names = new ArrayList(mViewObjects.keySet());
    Iterator children = includeNested ? mAppModules.values().iterator() : new ArrayList().iterator();
    while (children.hasNext())
    {
      ApplicationModuleImpl child = (ApplicationModuleImpl) children.next();
      String[] nested = child.getViewObjectNames(true, includeAnonymous);
      for (int i = 0; i < nested.length; i++)
      {
        names.add(child.mName + "." + nested[i]);
      }
    }
    return (String[]) names.toArray(new String[names.size()]);
  }

  /** The view object leaves the module, with the view links it is in. */
  void removeViewObject(ViewObjectImpl vo)
  {
    mViewObjects.remove(vo.getName());
    ViewLinkImpl[] links = (ViewLinkImpl[]) mViewLinks.values().toArray(new ViewLinkImpl[0]);
    for (int i = 0; i < links.length; i++)
    {
      if (links[i].getSource() == vo || links[i].getDestination() == vo)
      {
        removeViewLink(links[i]);
      }
    }
  }

  /**
   * Drops the rows of the named view objects (names separated by commas; null for all of the
   * module's), so they are queried again when next used.
   */
  public void clearVOCaches(String names, boolean clearEntities)
  {
    Iterator vos = mViewObjects.values().iterator();
    while (vos.hasNext())
    {
      ViewObject vo = (ViewObject) vos.next();
      if (names == null || ("," + names + ",").indexOf("," + vo.getName() + ",") >= 0)
      {
        vo.clearCache();
      }
    }
  }

  // ---- view links

  /**
   * Links the destination's row sets to the source's current row over the attribute pairs (or
   * the where clause, its '?' bound to the source attributes' values); the default row set of
   * the destination follows the source's default iterator. The accessor, when named, gives a
   * source row's detail rows.
   */
  public ViewLink createViewLinkBetweenViewObjects(String name, String accessorName, ViewObject source,
                                                   AttributeDef[] sourceAttrs, ViewObject destination,
                                                   AttributeDef[] destAttrs, String whereClause)
  {
    ViewLinkImpl link = new ViewLinkImpl(name, accessorName, (ViewObjectImpl) source, sourceAttrs,
                                         (ViewObjectImpl) destination, destAttrs, whereClause);
    mViewLinks.put(name, link);
    destination.setMasterRowSetIterator(((ViewObjectImpl) source).getDefaultIterator());
    return link;
  }

  /** The view link of that name, or null. */
  public ViewLink findViewLink(String name)
  {
    return (ViewLink) mViewLinks.get(name);
  }

  public String[] getViewLinkNames()
  {
    return getViewLinkNames(false, false);
  }

  /** The names of the module's view links; the runtime's nested modules' links are their own. */
  public String[] getViewLinkNames(boolean includeNested, boolean includeAnonymous)
  {
    return (String[]) mViewLinks.keySet().toArray(new String[0]);
  }

  /** The names of the view links the view object is the source or destination of. */
  String[] getViewLinkNamesOf(ViewObjectImpl vo)
  {
    ArrayList names = new ArrayList();
    Iterator links = mViewLinks.values().iterator();
    while (links.hasNext())
    {
      ViewLinkImpl link = (ViewLinkImpl) links.next();
      if (link.getSource() == vo || link.getDestination() == vo)
      {
        names.add(link.getName());
      }
    }
    return (String[]) names.toArray(new String[names.size()]);
  }

  /** The first view link from the source to the destination, or null. */
  ViewLinkImpl findLinkBetween(ViewObjectImpl source, ViewObjectImpl destination)
  {
    Iterator links = mViewLinks.values().iterator();
    while (links.hasNext())
    {
      ViewLinkImpl link = (ViewLinkImpl) links.next();
      if (link.getSource() == source && link.getDestination() == destination)
      {
        return link;
      }
    }
    return null;
  }

  /** The view links from the source that have an accessor, in the order they were made. */
  ViewLinkImpl[] getAccessorLinksFrom(ViewObjectImpl source)
  {
    ArrayList found = new ArrayList();
    Iterator links = mViewLinks.values().iterator();
    while (links.hasNext())
    {
      ViewLinkImpl link = (ViewLinkImpl) links.next();
      if (link.getSource() == source && link.getAccessorName() != null)
      {
        found.add(link);
      }
    }
    return (ViewLinkImpl[]) found.toArray(new ViewLinkImpl[found.size()]);
  }

  /** The link leaves the module; the destination's row sets no longer follow the source. */
  void removeViewLink(ViewLinkImpl link)
  {
    mViewLinks.remove(link.getName());
    RowSet[] rowSets = link.getDestination().getRowSets();
    for (int i = 0; i < rowSets.length; i++)
    {
      ((ViewRowSetImpl) rowSets[i]).removeMasters(link);
    }
  }

  // ---- the server side of a working set

  /** The server end the replay's responses and references go to (null: none), kept on the root. */
  public void setWorkingSetEnd(WSApplicationModuleMarshaller end)
  {
    getRootModule().mWorkingSetEnd = end;
  }

  private ApplicationModuleImpl getRootModule()
  {
    return mParent == null ? this : mParent.getRootModule();
  }

  private WSApplicationModuleMarshaller workingSetEnd()
  {
    WSApplicationModuleMarshaller end = getRootModule().mWorkingSetEnd;
    if (end == null)
    {
      throw new IllegalStateException("No working set is being replayed on " + getFullName());
    }
    return end;
  }

  /** Binds the client's working set to this module and replays its work, up to the final pass. */
  public void syncWorkingSet(WSApplicationModuleImpl clientWorkingSet)
  {
    clientWorkingSet.resolve(this);
    clientWorkingSet.doInit();
    clientWorkingSet.doWork();
    clientWorkingSet.doFinish(false);
  }

  /** The final pass of the replay; the runtime keeps no binding to clear. */
  public void finishSyncWorkingSet(WSApplicationModuleImpl clientWorkingSet, boolean clearNotBoundFlag)
  {
    clientWorkingSet.doFinish(true);
  }

  public ObjectMarshaller getObjectMarshaller()
  {
    return workingSetEnd().getObjectMarshaller();
  }

  public Object marshal(Object obj)
  {
    return workingSetEnd().marshal(obj);
  }

  public int getRemoteObjectId(Object obj)
  {
    return workingSetEnd().getRemoteObjectId(obj);
  }

  public String getResponseName()
  {
    return workingSetEnd().getResponseName();
  }

  public void addResponse(Serializable response)
  {
    workingSetEnd().addResponse(response);
  }

  public void setDataModelRefresh(boolean flag)
  {
    workingSetEnd().setDataModelRefresh(flag);
  }

  // Not used by the stand-in's callers (the client's side of a working set).
  public void bindToWorkingSet(WSApplicationModuleImpl workingSet) { throw new UnsupportedOperationException(); }
  public void setBoundToWorkingSet(boolean flag) { throw new UnsupportedOperationException(); }
  public ServiceMessage sendWorkingSetRequests(String method, WSApplicationModuleImpl workingSet, ServiceMessage message) { throw new UnsupportedOperationException(); }
  public void syncMarshaller(ServiceMessage message) { throw new UnsupportedOperationException(); }
  public boolean hasPendingDataPosts() { throw new UnsupportedOperationException(); }
  public ApplicationModule createWorkerApplicationModule(Object sessionCookie) { throw new UnsupportedOperationException(); }
  public void afterActivation(int activationType) { throw new UnsupportedOperationException(); }
  public void detach() { throw new UnsupportedOperationException(); }
  public String getClientProxyInterfaceName() { throw new UnsupportedOperationException(); }
  public Object invokeMethod(Object amImpl, String methodName, String[] paramTypes, Object[] paramValues) { throw new UnsupportedOperationException(); }

  // Not used by the stand-in's callers.
  public ViewObject findViewObjectUsingEntity(ViewObject[] viewObjects, String entityDefName, String[] excludeList) { throw new UnsupportedOperationException(); }
  public ViewLink createViewLink(String name, String defName, ViewObject source, ViewObject destination) { throw new UnsupportedOperationException(); }
  public ViewLink createViewLinkFromEntityAssocName(String name, String entityAssocName, ViewObject source, ViewObject destination) { throw new UnsupportedOperationException(); }
  public ComponentObject createComponentObject(String name, String defName) { throw new UnsupportedOperationException(); }
  public ComponentObject findComponentObject(String name) { throw new UnsupportedOperationException(); }
  public RowSetIterator findRSIForEntity(RowSetIterator[] rsis, int entityIndex) { throw new UnsupportedOperationException(); }
  public Object[] transformExceptionParams(ViewObject[] viewObjects, String defaultSql, String name, Object[] params) { throw new UnsupportedOperationException(); }
  public JboExceptionHandler getExceptionHandler() { throw new UnsupportedOperationException(); }
  public void setExceptionHandler(JboExceptionHandler handler) { throw new UnsupportedOperationException(); }
  public void addWarning(JboWarning warning) { throw new UnsupportedOperationException(); }
  public int getSyncMode() { throw new UnsupportedOperationException(); }
  public void setSyncMode(int mode) { throw new UnsupportedOperationException(); }
  public void sync() { throw new UnsupportedOperationException(); }
  public int getReleaseLevel() { throw new UnsupportedOperationException(); }
  public void setReleaseLevel(int level) { throw new UnsupportedOperationException(); }
  /**
   * Properties throw here; the real module keeps and returns them.
   */
  public Hashtable getProperties() { throw new UnsupportedOperationException(); }
  public Object getProperty(String name) { throw new UnsupportedOperationException(); }
  public Object refreshProperty(String name) { throw new UnsupportedOperationException(); }
  public ClientDocument getStyles(String name) { throw new UnsupportedOperationException(); }
  public void setStyles(String name, ClientDocument styles) { throw new UnsupportedOperationException(); }
  public void fetchAttributeProperties(String[] defNames, String[][] attrNames, LocaleContext context) { throw new UnsupportedOperationException(); }
  public ApplicationPoolSvcMsgContext doPoolMessage(ApplicationPoolSvcMsgContext context) { throw new UnsupportedOperationException(); }
  public void prepareSession(SessionData data) { throw new UnsupportedOperationException(); }
  public void setStoreForPassiveState(byte store) { throw new UnsupportedOperationException(); }
  public int reservePassivationId() { throw new UnsupportedOperationException(); }
  public int reserveSnapshotId(int numberOfScopes) { throw new UnsupportedOperationException(); }
  public int getMostRecentStackId() { throw new UnsupportedOperationException(); }
  /**
   * Passivation throws here, unlike the real module, which saves the module's state and returns
   * its id.
   */
  public int passivateState(byte[] userData) { throw new UnsupportedOperationException(); }
  public int passivateState(int id, byte[] userData) { throw new UnsupportedOperationException(); }
  public int passivateState(byte[] userData, int stackDepth) { throw new UnsupportedOperationException(); }
  public int passivateState(int id, byte[] userData, int stackDepth) { throw new UnsupportedOperationException(); }
  public String passivateStateForUndo(String undoId, byte[] userData, int maxUndoUnits) { throw new UnsupportedOperationException(); }
  public byte[] activateState(int id, boolean resetEnv) { throw new UnsupportedOperationException(); }
  public byte[] activateState(int id, boolean resetEnv, SessionData session) { throw new UnsupportedOperationException(); }
  public byte[] activateState(int id, SessionData session, int stackDepth) { throw new UnsupportedOperationException(); }
  public byte[] activateStateForUndo(String undoId, int stackDepth) { throw new UnsupportedOperationException(); }
  public boolean isValidIdForUndo(String undoId) { throw new UnsupportedOperationException(); }
  public void removeState(int id) { throw new UnsupportedOperationException(); }
  public void resetState(boolean allStates) { throw new UnsupportedOperationException(); }
  public void resetState(int mode) { throw new UnsupportedOperationException(); }
}
