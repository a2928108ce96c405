package oracle.jbo;

import java.util.Hashtable;

import oracle.jbo.common.ClientDocument;

/**
 * An application module: the unit of work that holds view objects, view links, component objects
 * and nested application modules, with one transaction and one session for its root.
 */
public interface ApplicationModule
{
  /** Returns the instance name. */
  String getName();

  /** Returns the name qualified by the names of the containing modules. */
  String getFullName();

  /** Returns the short name of the definition. */
  String getDefName();

  /** Returns the package qualified name of the definition. */
  String getDefFullName();

  /** Returns true for the root of a module tree. */
  boolean isRoot();

  /** Removes this module and everything it holds. */
  void remove();

  /** Returns the transaction of the root module. */
  Transaction getTransaction();

  /** Returns the session of the root module. */
  Session getSession();

  /** Returns the object to synchronize on when using this module from several threads. */
  Object getSyncLock();

  /**
   * Creates a module nested in this one; it has no transaction or session of its own and uses the
   * root's.
   */
  ApplicationModule createApplicationModule(String name, String defName);

  ApplicationModule findApplicationModule(String name);

  String[] getApplicationModuleNames();

  String[] getApplicationModuleNames(boolean includeNested, boolean includeAnonymous);

  ViewObject createViewObject(String name, String defName);

  ViewObject createViewObjectFromQueryStmt(String name, String query);

  ViewObject createViewObjectFromQueryClauses(String name, String selectClause, String fromClause,
                                              String whereClause, String orderByClause,
                                              String groupByClause);

  ViewObject findViewObject(String name);

  String[] getViewObjectNames();

  String[] getViewObjectNames(boolean includeNested, boolean includeAnonymous);

  /**
   * Finds, among the given view objects, one that uses the named entity.
   */
  ViewObject findViewObjectUsingEntity(ViewObject[] viewObjects, String entityDefName,
                                       String[] excludeList);

  ViewLink createViewLink(String name, String defName, ViewObject source, ViewObject destination);

  ViewLink createViewLinkFromEntityAssocName(String name, String entityAssocName,
                                             ViewObject source, ViewObject destination);

  /**
   * The source and destination attributes pair up by position, so both arrays need the same
   * length.
   */
  ViewLink createViewLinkBetweenViewObjects(String name, String accessorName,
                                            ViewObject source, AttributeDef[] sourceAttrs,
                                            ViewObject destination, AttributeDef[] destAttrs,
                                            String whereClause);

  ViewLink findViewLink(String name);

  String[] getViewLinkNames();

  String[] getViewLinkNames(boolean includeNested, boolean includeAnonymous);

  ComponentObject createComponentObject(String name, String defName);

  ComponentObject findComponentObject(String name);

  /**
   * Finds, among the given iterators, the one whose view object uses the entity of the given
   * index.
   */
  RowSetIterator findRSIForEntity(RowSetIterator[] rsis, int entityIndex);

  /**
   * Clears the caches of the named view objects (and their entities when asked).
   */
  void clearVOCaches(String names, boolean clearEntities);

  /**
   * Turns the parameters of an exception raised for the given view objects into the names the
   * client knows.
   */
  Object[] transformExceptionParams(ViewObject[] viewObjects, String defaultSql, String name,
                                    Object[] params);

  JboExceptionHandler getExceptionHandler();

  void setExceptionHandler(JboExceptionHandler handler);

  /** Adds a warning to be reported to the exception handler. */
  void addWarning(JboWarning warning);

  int getSyncMode();

  void setSyncMode(int mode);

  /** Sends pending work to the server now. */
  void sync();

  int getReleaseLevel();

  void setReleaseLevel(int level);

  Hashtable getProperties();

  Object getProperty(String name);

  /** Reads the named property again from its source. */
  Object refreshProperty(String name);

  ClientDocument getStyles(String name);

  void setStyles(String name, ClientDocument styles);

  /**
   * Loads the hints of the named attributes of the named definitions for the given locale.
   */
  void fetchAttributeProperties(String[] defNames, String[][] attrNames, LocaleContext context);

  /** Runs a request of the module pool on this module. */
  ApplicationPoolSvcMsgContext doPoolMessage(ApplicationPoolSvcMsgContext context);

  /** Sets up the session environment and user data of this module. */
  void prepareSession(SessionData data);

  // Passivation of the module state.

  void setStoreForPassiveState(byte store);

  /**
   * Reserves an id ahead of time for the passivateState forms that take an id.
   */
  int reservePassivationId();

  int reserveSnapshotId(int numberOfScopes);

  int getMostRecentStackId();

  /**
   * Saves the module state with the given user data and returns the id it is stored under;
   * activateState and removeState take that id.
   */
  int passivateState(byte[] userData);

  int passivateState(int id, byte[] userData);

  int passivateState(byte[] userData, int stackDepth);

  int passivateState(int id, byte[] userData, int stackDepth);

  /**
   * The undo forms identify saved state by a string undo id instead of an int id; isValidIdForUndo
   * checks such an id.
   */
  String passivateStateForUndo(String undoId, byte[] userData, int maxUndoUnits);

  /**
   * Restores the state saved under id and returns the user data that was stored with it.
   */
  byte[] activateState(int id, boolean resetEnv);

  byte[] activateState(int id, boolean resetEnv, SessionData session);

  byte[] activateState(int id, SessionData session, int stackDepth);

  byte[] activateStateForUndo(String undoId, int stackDepth);

  boolean isValidIdForUndo(String undoId);

  /**
   * After this, the id no longer refers to any saved state.
   */
  void removeState(int id);

  void resetState(boolean allStates);

  void resetState(int mode);
}
