/*
 * Wraps one row set of a view object so its settings and query requests can be batched between
 * client and server. When not on the client, setters and query requests act on the wrapped RowSet
 * at once; on the client they are stored in fields and change flags, and later replayed. Each
 * round trip runs beforeSend and afterSend around marshalling, then doInit, doInit2, doWork,
 * doWorkPart2 and doFinish, and each phase also runs on the owned WSRowSetIteratorImpl list.
 * doWorkPart2 performs a data-model refresh by running the detail query once for each combination
 * of master rows and adding begin, detail and end responses to the application module. When the
 * wrapped row set has detail row sets, this object also listens to it and feeds the rows of each
 * refreshed or scrolled range to the default iterator as data-model master rows.
 */
package oracle.jbo.common.ws;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.NoObjException;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;
import oracle.jbo.common.AccTravDef;
import oracle.jbo.common.AccTravDefImpl;
import oracle.jbo.common.AccTravInvoke;
import oracle.jbo.common.AccTravInvokeImpl;
import oracle.jbo.common.AccTravQualAllImpl;
import oracle.jbo.common.AccTravQualifier;
import oracle.jbo.common.DataCollector;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.jbo.server.ViewRowImpl;
import oracle.svcmsg.ResponseValues;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSRowSetImpl extends WSRowSetIteratorBase implements WSRowSet, Serializable, RowSetListener
{
  /**
   * Indexes into the change flags kept by the base class. Each client-side setter raises its own
   * flag, and doInit applies only the settings whose flag is raised. A new flag must take the next
   * index and CHANGE_RS_END must move up with it, because getNumChangeFlags returns CHANGE_RS_END
   * as the number of flags.
   */
  private static final int CHANGE_RS_WHERE_CLAUSE_PARAMS = 0;
  private static final int CHANGE_RS_IS_FORWARD_ONLY     = 1;
  private static final int CHANGE_RS_ACCESS_MODE         = 2;
  private static final int CHANGE_RS_IS_ASSOCIATION_CONSISTENT         = 3;
  private static final int CHANGE_RS_END                 = 4; // used to return max value

  /**
   * Every iterator this row set owns, the default one included. Every lifecycle phase walks this
   * list in order, so an iterator that is not in it takes no part in init, work or finish.
   */
  private ArrayList              mRowSetIterators = new ArrayList(4);

  /**
   * When true, doInit binds the view object itself rather than a named row set, and getRowSet
   * hands back the parent's row set.
   */
  private boolean                mIsDefault;
  /**
   * Keeps the same values on both sides. setWhereClauseParam grows it to fit the index, and doInit
   * clears the real parameters and then sets them again from this list in index order.
   */
  private ArrayList              mWhereClauseParams = new ArrayList(4); // Params to be set on RowSet when instantiated
  private boolean                mIsForwardOnly;
  private byte                   mAccessMode = 0;
  private boolean                mIsAssociationConsistent;
  
  /**
   * One-shot request flags. executeQuery2, refreshDataModel2 and requestEstimatedRowCount set
   * them, doWork and doWorkPart2 act on them, and afterSend clears all of them except
   * mRefreshDataModel, which stays set across round trips.
   */
  private boolean                mExecuteQuery; // Execute
  private boolean                mExecuteQueryResetCurr;
  private boolean                mExecuteQueryForce;
  private boolean                mRefreshDataModel; // Run the data model
  private boolean                mRequestEstimatedRowCount;
  private String []              mAttributeAccessorPath;

  /**
   * Set through setAccessorTraversalDef. It is read only by processAccessorAttributes, which runs
   * during a pending data-model refresh.
   */
  private AccTravDef             mAccTravDef;
  /**
   * Set through setRangeSizeChanged and cleared in afterSend. During a data-model refresh it makes
   * each detail refresh first check the default iterator's row filter against the current master
   * rows.
   */
  private boolean                mIsRangeSizeChanged;

  /**
   * The transient fields are not serialized. After loading, mParent comes back through
   * resolveAfterLoad, mRS through setRowSetImpl or the lookup in getRowSetImpl, and mDefaultRSI
   * through the scan in doInit.
   */
  private transient RowSet       mRS;
  private transient WSViewObjectImpl mParent;
  private transient WSRowSetIteratorImpl mDefaultRSI;
  private transient boolean      mIsListening;

  /**
   * Captured in doInit from the wrapped row set. A non-empty array turns on listening, lets
   * doInit2 and doFinish propagate work to detail row sets, and enables
   * processDataModelMasterRows.
   */
  transient private RowSet []              mDetailRowSets;

  /**
   * mParent is assigned first because registerObject goes through it to obtain the id. The initial
   * status is 0 when create is true; otherwise it is 3 on the client and 1 elsewhere. The default
   * iterator is built eagerly so that the phases and the range delegates have one from the start.
   */
  WSRowSetImpl(String name, boolean create, boolean isDefault, WSViewObjectImpl parent)
  {
    super(name);
    mIsDefault = isDefault;
    mParent = parent;
    mId = parent.registerObject(this);
    mObjStat = create ? 0 : (isClient() ? 3 : 1);
    afterCreate();
    getDefaultRowSetIterator(); // Always create one rowSet iterator
  }

  /**
   * Tells the base class how many change flags to keep: the four indexes 0 to 3.
   */
  int getNumChangeFlags() 
  {
    return CHANGE_RS_END;
  }

  public boolean isOnLine()
  {
    return mParent.isOnLine();
  }

  public WSObject getParent()
  {
    return mParent;
  }

  /**
   *
   * @param attrDefNamePaths String array of Accessor Attribute DefName paths. Each
   *        path of Accessor Attributes should be separated by slash '/'.
   *        For example:"SizeAccessor/ProductAccessor", "DepsAccessor", "ProductAccessor/SupplierAccessor/DepsAccessor"
   */
  public void setAccessorTraversalByNamePaths(String[] attrDefNamePaths)
  {
    // Null or empty input clears the traversal. Otherwise each slash path becomes a chain: each
    // token gets an AccTravInvokeImpl wrapped in its own qualifier, and each invoke after the
    // first is hung under the previous invoke's definition. For "A/B/C" the entry point is the
    // qualifier for A; A's invoke holds a definition with B's qualifier, and B's holds C's. A path
    // with no tokens, such as "" or "/", adds no entry point.
    if(attrDefNamePaths == null || attrDefNamePaths.length == 0)
    {
        setAccessorTraversalDef(null);
        return;
    }
    ArrayList entryPoints = new ArrayList(attrDefNamePaths.length);   // AccTravQualifiers
    for(int path = 0; path < attrDefNamePaths.length; path++)
    {
      StringTokenizer st = new StringTokenizer(attrDefNamePaths[path], "/");
      AccTravInvoke prevInvoke = null;
      AccTravQualAllImpl entryPoint = null;
      AccTravInvoke invoke = null;
      
      while(st.hasMoreTokens())
      {
        invoke = new AccTravInvokeImpl(st.nextToken());
        AccTravQualAllImpl entry = new AccTravQualAllImpl(new AccTravInvoke[]{invoke});
        
        if(prevInvoke != null)
        {
          prevInvoke.setAccTravDef(new AccTravDefImpl(null, new AccTravQualifier[]{entry}));
        }
        if(entryPoint == null)
        {
          entryPoint = entry;
        }
        prevInvoke = invoke;
      }
      if(entryPoint != null)
      {
        entryPoints.add(entryPoint);
      }
    }
    // If no path produced a token, the traversal is cleared just as for null input. Both branches
    // go through setAccessorTraversalDef and so request a refresh.
    if(entryPoints.size() > 0)
    {  
      AccTravQualifier[] accTravQualArray = new AccTravQualifier[entryPoints.size()];
      entryPoints.toArray(accTravQualArray);
      setAccessorTraversalDef(new AccTravDefImpl(null, accTravQualArray));
    }
    else
    {
      setAccessorTraversalDef(null);
    }
  }
  
  /**
   * Return the definition of Accessors Array to be traversed to get the desired
   * Accessor results.
   *
   * @return the Accessors traversal object
   */
  public AccTravDef getAccessorTraversalDef()
  {
    return mAccTravDef;
  }

  /**
   * Set the definition of Accessors Array to be traversed to get the desired
   * Accessor results. null for no path.
   *
   * @param accTravDef {@link AccTravDef}
   */
  public void setAccessorTraversalDef(AccTravDef accTravDef)
  {
    mAccTravDef = accTravDef;
    // Asks for a refresh that neither resets the current row nor forces it. On the client this
    // leaves mExecuteQuery and mRefreshDataModel set, so doWorkPart2 reaches
    // processAccessorAttributes.
    refreshDataModel2(false, false); // force the data model to be refreshed down to the given Accessors
  }

  /**
   * Check to see if there is AccessorTraversalDef
   *
   * @return boolean if there is AccTravDef
   */
  public boolean hasAccessorTraversalDef()
  {
    return mAccTravDef != null;
  }

  /**
   * Returns the row set itself as the iterator, because RowSet extends RowSetIterator. It goes
   * through getRowSetImpl, so the client-side lookup is attempted here as well.
   */
  RowSetIterator getRowSetIterator()
  {
    return getRowSetImpl();
  }
  
  /**
   * The row set is looked up lazily, only on the client while the status is 3 and nothing is bound
   * yet. It is found by name in the parent's view object: a hit sets status 4 and caches the row
   * set, a miss sets status 1. If the parent has no view object, the status stays 3 and the next
   * call tries again; beforeSend relies on that retry.
   */
  RowSet getRowSetImpl()
  {
    if(mRS == null && mObjStat == 3 && mParent != null && isClient())
    {
      ViewObject vo = mParent.getViewObjectImpl();
      if(vo != null)
      {
        mRS = vo.findRowSet(mName);
        if(mRS != null)
        {
          mObjStat = 4;
        }
        else
        {
          mObjStat = 1;
        }
      }
    }
    return mRS;
  }

  /**
   * Binding the row set also registers this wrapper against it in the application module. That
   * mapping is what lets getWSObjectFromImpl map a detail RowSet back to its wrapper in doInit2,
   * doFinish and executeQuery2. A null row set is stored and listeners are registered, but no
   * mapping is made.
   */
  void setRowSetImpl(RowSet rowSet)
  {
    mRS = rowSet;
    registerWSListeners();
    if(mRS != null)
      ((WSApplicationModuleImpl)getApplicationModule()).registerImplToWSObject(mRS, this);
  }
  
  public Object getImplObject()
  {
    return getRowSetImpl();
  }
  
  public void setImplObject(Object value)
  {
    setRowSetImpl((RowSet)value);
  }
    
  /**
   * The bits of this mode decide whether the pass-through methods below may call the bound row set
   * directly.
   */
  int getBatchCommMode()
  {
    return ((WSApplicationModuleImpl)getApplicationModule()).getBatchCommMode();
  }

  public void markForError(Exception ex, boolean keepRS)
  {
    // With keepRS false, status -1 makes every later do* phase return at once. The wrapper is also
    // detached from its parent, so it can no longer reach the application module through mParent.
    if(!keepRS)
    {
      mObjStat = -1; // remove from viewobject
      mParent.removeRowSet(this);
      mParent = null;
    }
  }
  
  boolean isDefault()
  {
    return mIsDefault;
  }
  
  int registerObject(Object obj)
  {
    return mParent.registerObject(obj);
  }
  
  /**
   * Lazily creates the default iterator with status 1 and adds it to the list. It is created again
   * here if removeRowSetIterator dropped the previous one.
   */
  RowSetIterator getDefaultRowSetIterator()
  {
    if(mDefaultRSI == null)
    {
      mDefaultRSI = new WSRowSetIteratorImpl(getName(), 1, true, this);
      mRowSetIterators.add(mDefaultRSI);
    }
    return mDefaultRSI;
  }
  
  /**
   * Clearing mDefaultRSI means the next call to getDefaultRowSetIterator builds a fresh default
   * iterator rather than returning the removed one.
   */
  void removeRowSetIterator(RowSetIterator rsi)
  {
    if(mRowSetIterators.contains(rsi))
      mRowSetIterators.remove(rsi);
    if(mDefaultRSI == rsi)
      mDefaultRSI = null;
  }

  /**
   * Runs before this object is marshalled. A retried lookup may move status 3 to 4 or 1; statuses
   * 3 and 4 are then sent as 1, so the receiving side resolves the row set by name itself. Each
   * iterator gets the same list.
   */
  void beforeSend(List arrayList)
  {
    getRowSetImpl(); // always retry for finding
    
    // Still looking up or already found: the other end has to look it up again
    if(mObjStat == 3 || mObjStat == 4)
      mObjStat = 1;
 
    // Do the same for children
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).beforeSend(arrayList);
    } 
  }

  void afterSend()
  {
    // A row set closed with status 100 is dropped from its parent and its request flags are left
    // as they are. Any other row set moves to status 5.
    if(mObjStat == 100) // closed
    {
      mParent.removeRowSet(this);
      return;
    }
    mObjStat = 5;

    // Reset all transient boolean values for our wrapper objects    
    mExecuteQuery = false;
    mExecuteQueryResetCurr = false;
    mExecuteQueryForce = false;
    mRequestEstimatedRowCount = false;
    mAttributeAccessorPath = null;
    mIsRangeSizeChanged = false;
    // Reset all Transient boolean values for WS change flags (after sending to other side)
    clearChangeFlags();

    // Continue for RowSetIterators
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).afterSend();
    }
  }

  /**
   * After an activation of type 1, the refresh and execute flags are both set, so the next doWork
   * and doWorkPart2 run a data-model query for this row set.
   */
  void afterActivation(int activationType)
  {
    if(activationType == 1)
    {
      // At the client, may need to force a query.
      mRefreshDataModel = true;
      mExecuteQuery = true;
     }

    // Continue for RowSetIterators
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).afterActivation(activationType);
    } 
  }

  /**
   * Read during the per-combination detail refresh in doWorkPart2Internal, and reset in afterSend.
   */
  void setRangeSizeChanged(boolean isRangeSizeChanged)
  {
      mIsRangeSizeChanged = isRangeSizeChanged;
  }

  /**
   * Order matters here: bind the row set, apply changed settings, pick the default iterator,
   * initialise the iterators, and only then capture detail row sets and start listening. Status -1
   * skips everything. Any exception goes to processWSException instead of propagating.
   */
  void doInit()
  {
    if(mObjStat == -1)
      return;
    try
    {
      ViewObject vo = mParent.getViewObjectImpl();

      RowSet rs;
      if(mIsDefault)
      {
        rs = vo; // ViewObjects default RowSet model
      }
      else
      {
        // Status 0 is set only by the constructor when create is true, so the row set is created
        // here; for any other status it must already exist under this name, or NoObjException 112
        // is thrown.
        if(mObjStat == 0)
        {
          rs = vo.createRowSet(getName());
        }
        else
        {
          rs = vo.findRowSet(getName());
          if(rs == null)
            throw new NoObjException(112, getName());
            
          // Has it now been closed?
          if(mObjStat == 100)
          {
            rs.closeRowSet();
            return;
          } 
        }
      }

      setRowSetImpl(rs);
      
      // The params are cleared first, then every list entry is set by its index, nulls included.
      // For example, the list [a, null, c] sets parameters 0, 1 and 2 and leaves nothing from an
      // earlier, longer list.
      if(getChangeFlag(CHANGE_RS_WHERE_CLAUSE_PARAMS))
      {
        // Need to clear any existing params
        rs.setWhereClauseParams(null);
        for(int i = 0; i < mWhereClauseParams.size(); i++)
        {
          rs.setWhereClauseParam(i, mWhereClauseParams.get(i));
        } 
      } 

      if(getChangeFlag(CHANGE_RS_IS_ASSOCIATION_CONSISTENT))
      {
        rs.setAssociationConsistent(mIsAssociationConsistent);
      }
      
      if(getChangeFlag(CHANGE_RS_IS_FORWARD_ONLY))
      {
        rs.setForwardOnly(mIsForwardOnly);
      }

      if(getChangeFlag(CHANGE_RS_ACCESS_MODE))
      {
        rs.setAccessMode(mAccessMode);
      }

      // Scan for default rowSetIterator, then call its doInit();
      for(int i = 0; i < mRowSetIterators.size(); i++)
      {
        WSRowSetIteratorImpl rsi = (WSRowSetIteratorImpl)mRowSetIterators.get(i);
        if(rsi.isDefault())
          mDefaultRSI = rsi;
      }

      // Continue for RowSetIterators
      for(int i = 0; i < mRowSetIterators.size(); i++)
      {
        ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).doInit();
      }
      // Listening starts only when detail row sets exist. mIsListening records it, so doFinish
      // removes the listener only when one was added.
      mDetailRowSets = rs.getDetailRowSets();
      if (mDetailRowSets != null && mDetailRowSets.length > 0)
      {
        rs.addListener(this);
        mIsListening = true;
      }
    }
    catch(Exception ex)
    {
      processWSException(ex);                
    }
  }

  /**
   * Propagates a data-model refresh upward. Status -1 or 100, a refresh already pending here, or a
   * row set with no master iterators skips it. Otherwise, if any wrapped detail of this row set
   * has both execute and refresh pending, this row set asks for a non-resetting, unforced
   * data-model refresh too. A non-WSRowSet wrapper is ignored.
   */
  void doInit2() 
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;

    if (mExecuteQuery && mRefreshDataModel)
      return; // There will be a refresh data later, on its own

    RowSet rs = getRowSetImpl();
    RowSetIterator[] rsis = rs.getMasterRowSetIterators();
    if(rsis == null || rsis.length <= 0)
      return;
    
    if(mDetailRowSets != null && mDetailRowSets.length > 0)
    {
      ApplicationModule am = getApplicationModule();
      WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)am;
      for(int i = 0; i < mDetailRowSets.length; i++)
      {
        WSObject childWS = wsam.getWSObjectFromImpl(mDetailRowSets[i]);
        if(!(childWS instanceof WSRowSet))
          continue;
        WSRowSet queryWS = (WSRowSet)childWS;
        if (queryWS.isExecuteQuery() && queryWS.isRefreshDataModel())
        {
          // A detail refreshes its data model, so this rowset's data model
          // has to be refreshed as well.
          refreshDataModel2(false, false);
        }
      }   
    }
  }

  /**
   * Adds a RES_REFRESH_DM_MARKER response keyed by the row set's remote object id. doWork adds it
   * before a data-model query, and doFinish adds it once before re-running detail queries.
   */
  void addDMMarker(WSApplicationModuleImpl wsam, RowSet rs)
  {
    int rsId = wsam.getRemoteObjectId(rs);
    ResponseValues responseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_REFRESH_DM_MARKER, wsam.getResponseName());
    responseValues.setIntValues(new int[]{rsId});
    wsam.addResponse(responseValues);    
  }
  
  /**
   * Ends the responses of one execute. doWork adds it once per execute, and doWorkPart2Internal
   * adds it once per master-row combination.
   */
  private void addEndExecuteMarker()
  {
    WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();
    ResponseValues responseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_END_EXECUTE_MARKER, wsam.getResponseName());
    wsam.addResponse(responseValues);    
  }

  /**
   * Carries out requests recorded on the client. Status -1 or 100 returns early, and exceptions go
   * to processWSException.
   */
  void doWork()
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;
    try
    {
      RowSet rs = getRowSetImpl();
  
      if(mExecuteQuery)
      {
        
        WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();
        // The data-model marker goes ahead of the query's own responses, so the receiver sees it
        // first.
        if (mRefreshDataModel)
        {
          addDMMarker(wsam, rs); 
        }

        RowSetIterator[] rsis = rs.getMasterRowSetIterators();
        
        // A forced query runs executeQuery only when the row set has no master iterators. A detail
        // row set instead gets executeEmptyRowSet; during a data-model refresh its per-master-row
        // queries run later, in doWorkPart2. The wrapped row set must implement WSRowSetMarshaller
        // for the detail branch and the unforced branch.
        if(mExecuteQueryForce)
        {
          if (rsis == null || rsis.length == 0)
          {
            rs.executeQuery(); // execute Master RUS
          }
          else 
          {
            ((WSRowSetMarshaller)rs).executeEmptyRowSet();
          }
        }
        else
        {
          // Should call refreshCollection() on actual RowSet
          ((WSRowSetMarshaller)rs).refreshCollection(null, mExecuteQueryResetCurr, true);
        }
        addEndExecuteMarker();
      }

      // The estimated count goes back in its own response: the remote id as the int value and the
      // count as the long value. The flag is cleared only in afterSend.
      if(mRequestEstimatedRowCount)
      {
        WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();
        int key = wsam.getRemoteObjectId(rs);
        // Regular estimated row count way
        ResponseValues responseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_GET_ESTIMATED_ROW_COUNT, wsam.getResponseName());
        responseValues.setIntValues(new int[]{key});
        responseValues.setLongValues(new long[]{rs.getEstimatedRowCount()});
        wsam.addResponse(responseValues);
      }
      // Continue for RowSetIterators
      for(int i = 0; i < mRowSetIterators.size(); i++)
      {
        ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).doWork();
      }
    }  
    catch(Exception ex)
    {
      processWSException(ex);                
    }
  }

  /**
   * The second work phase of every owned iterator, in list order. It runs last in
   * doWorkPart2Internal on both paths.
   */
  void callRSIWorkPart2()
  {
    // Continue for RowSetIterators
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).doWorkPart2();
    } 
  }
  
  /**
   * Status -1 or 100 skips the phase. Exceptions, including those from the detail loop after its
   * finally block has run, go to processWSException.
   */
  void doWorkPart2()
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;
    try
    {
      doWorkPart2Internal();
    }
    catch(Exception ex)
    {
      processWSException(ex);                
    }
  }

  private void doWorkPart2Internal() {
    // Without a pending data-model refresh, only the iterators do their second phase; accessor
    // traversal is not processed.
    if(!(mExecuteQuery && mRefreshDataModel)) {
      callRSIWorkPart2();
      return;
    }

    WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();
    RowSet rs = getRowSetImpl();    
    
    
    RowSetIterator[] rsis = rs.getMasterRowSetIterators();
    // Only a detail row set, one with master iterators, runs per-master-row queries; a top-level
    // row set goes straight to the accessor attributes.
    if (rsis != null && rsis.length > 0)
    {
      // For a data model master, a detail query gets executed for every
      // master row of the data model master: get the master iterators of
      // this rowset, then for each row in their ranges execute the detail query.

      Object[] masterParamMarshalledRSIValues = new Object[rsis.length];
  
      // Entry i holds the data-model master rows of rsis[i]. This stays aligned because the loop
      // below stops at the first master that has no rows, so a row list is never skipped in the
      // middle.
      ArrayList masterRSIDataModelMasterRows = new ArrayList(rsis.length);
      
      // The master RowSetIterators can belong to any rowset of the application module.
      ArrayList allRSIs = wsam.getAllRowSetIterators();
      
      int[] masterRowCounts = new int[rsis.length];
      // Get the datamodelMasterRows of the other contexts along the masterRSIs, and marshal 
      // the value of the masterRSIs.  
      // Stop processing when any one of the datamodelMasterRows is missing.
      boolean gotAllMasterStates = true;
      // For each master iterator, the first wrapper in the application module whose iterator is
      // that master supplies its data-model master rows. If no wrapper matches, or its rows are
      // null or empty, the whole per-row refresh is abandoned and only the accessor attributes and
      // the iterators run. Each master that succeeds is marshalled for the begin response.
      for (int i = 0; i < rsis.length; i++)
      {
        RowSetIterator masterRsi = rsis[i];
        boolean masterValueGot = false;
        for (int j = 0; j < allRSIs.size(); j++)
        {
          WSRowSetIteratorImpl wsrsi =(WSRowSetIteratorImpl)allRSIs.get(j);
          if (wsrsi.getRowSetIterator() != masterRsi)
            continue;
          Row[] dataModelMasterRows = wsrsi.getDataModelMasterRows();
          if (dataModelMasterRows == null || dataModelMasterRows.length == 0)
            gotAllMasterStates = false;
          else 
          {
            masterRSIDataModelMasterRows.add(dataModelMasterRows);
            masterRowCounts[i] = dataModelMasterRows.length;
          }
          masterValueGot = true;
          // the first iterator referring to the master wins
          break;
        }
        if (!gotAllMasterStates || !masterValueGot)
        {
          gotAllMasterStates = false;
          break;
        }
        masterParamMarshalledRSIValues[i] = wsam.marshal(masterRsi);
      }
      
      if (gotAllMasterStates)
      {
        // Execute the detail query for each row in the cross product of master rows.
        WSRowSetIteratorImpl rangeMasterWSRSI = (WSRowSetIteratorImpl)getDefaultRowSetIterator();
        // The default iterator's row filter values are read once, before any detail refresh, and
        // each master-row combination is compared against these same values.
        Object[] rangeMasterRowFilterValues = rangeMasterWSRSI.getRowFilterValues();
        Row[] headRowSetRows = new Row[masterRowCounts.length];
        int[] activeRowIndexes = new int[masterRowCounts.length];
        
        // The first master's rows drive the outer loop. The remaining masters turn like odometer
        // wheels inside it, so every combination of one row from each master is visited exactly
        // once.
        Row[] allRowsInFirstMasterRange = (Row[])masterRSIDataModelMasterRows.get(0);
        int vokey = wsam.getRemoteObjectId(rs);
        // The data-model refresh flag and the begin response are paired with the end response and
        // the reset in the finally block. If a detail query throws, the end response is still
        // added and the flag is cleared before the exception reaches doWorkPart2.
        wsam.setDataModelRefresh(true);
        ResponseValues masterRowResponseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_BEGIN_DETAIL_ROWSETS, wsam.getResponseName());
        masterRowResponseValues.setIntValues(new int[]{vokey});
        masterRowResponseValues.setObjectValues(masterParamMarshalledRSIValues);
        wsam.addResponse(masterRowResponseValues);
        try
        {
          for (int i = 0; i < allRowsInFirstMasterRange.length; i ++)
          {
            // Use the i-th row as the head rowset row
            activeRowIndexes[0] = i;
            
            for (int j = 1; j < masterRowCounts.length; j ++)
            {
              activeRowIndexes[j] = 0;
            }
            for (;;)
            {
              int[] rowHandles = new int[headRowSetRows.length];
              for (int rowi = 0; rowi < activeRowIndexes.length; rowi ++)
              {
                Row[] currentRSIMasterRows = (Row[])masterRSIDataModelMasterRows.get(rowi);
                headRowSetRows[rowi] = currentRSIMasterRows[activeRowIndexes[rowi]];
                // Each master row must be a ViewRowImpl with an Integer handle. The handles, in
                // master order, tell the receiver which combination the following detail entry
                // belongs to.
                rowHandles[rowi] = ((Integer)((ViewRowImpl)headRowSetRows[rowi]).getHandle()).intValue();
              }
              // The detail entry is added first, and its long and object values are set once the
              // query for this combination has run.
              ResponseValues detailRQResponseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_DETAIL_ROWSET, wsam.getResponseName());
              detailRQResponseValues.setIntValues(rowHandles);
              wsam.addResponse(detailRQResponseValues);
              Object[] result;
              // A forced request runs the full detail query for these master rows. Otherwise the
              // collection is refreshed, keeping or resetting the current row as requested.
              if (mExecuteQueryForce)
              {
                result = ((WSRowSetMarshaller)rs).executeDetailQuery(headRowSetRows);
              }
              else
              {
                boolean reset = mExecuteQueryResetCurr;
                // After a range size change, the current row is kept only if the default
                // iterator's filter still matches these master rows. A match re-syncs that
                // iterator's filter and state; a mismatch forces a reset for this combination
                // only, because reset is a fresh local copy each time.
                if (mIsRangeSizeChanged) // range size is changed, before range filter is built
                {
                  // Keep the current row only if the range filter still matches.
                  boolean doesRowFilterMatch = ((WSRowSetMarshaller)rs).doesRowFilterMatch(headRowSetRows,
                                                                               rangeMasterRowFilterValues);
                  if (doesRowFilterMatch)
                  {
                     rangeMasterWSRSI.setRowFilterValues();
                     // after range filtering is synced over, still needs to sync the iter
                     // state over...
                     rangeMasterWSRSI.syncIteratorState();
                  }
                  else
                  {
                     reset = true;
                  }
                
                }
                result = ((WSRowSetMarshaller)rs).refreshCollection(headRowSetRows, reset, true);
              }
              // The count is -1 when no estimated count was requested; otherwise it is the count
              // for these master rows.
              long cnt = mRequestEstimatedRowCount?(((WSRowSetMarshaller)rs).getDetailEstimatedRowCount(headRowSetRows)):-1L;
              detailRQResponseValues.setLongValues(new long[]{cnt});
              detailRQResponseValues.setObjectValues(result);
              addEndExecuteMarker();
              
              // Advance to the next combination of the cross product,
              // later master rowsets first.
              int inWheel;
              // The last wheel advances first and carries leftward. With counts 2 and 3 the order
              // is (0,0), (0,1), (0,2); then wheel 1 reaches 3, is marked -1 and inWheel falls to
              // 0, which breaks to head row 1, giving (1,0), (1,1), (1,2). With only one master
              // this loop never runs, so each head row gets exactly one detail.
              for (inWheel = rsis.length -1; inWheel > 0; inWheel--)
              {
                activeRowIndexes[inWheel] ++;
                if (activeRowIndexes[inWheel] != masterRowCounts[inWheel])
                  break;
                
                // overflow, roll over the wheel, and move the 
                // previous wheel.
                activeRowIndexes[inWheel] = -1;
              }
              if (inWheel == 0)
              {
                break; // all later wheels have rolled over, advance the head row
              }
              // move the other wheels to reset
              for (int k = inWheel + 1; k < activeRowIndexes.length; k++)
              {
                activeRowIndexes[k] = 0;
              }
            }
          }
        }
        finally
        {
          masterRowResponseValues = new SvcMsgResponseValues(SvcMsgResponse.RES_END_DETAIL_ROWSETS, wsam.getResponseName());
          masterRowResponseValues.setIntValues(new int[]{vokey});
          wsam.addResponse(masterRowResponseValues);
          wsam.setDataModelRefresh(false);
        }
      }
    }

    // Accessor attributes are collected after the detail queries, and whenever a data-model
    // refresh is pending, even when the per-row refresh was skipped or this is not a detail row
    // set.
    processAccessorAttributes(); 
    callRSIWorkPart2();
  }

  /**
   * Iterators finish first. On the final call the listener added in doInit is removed. On a
   * non-final call, when the default iterator has cached data-model master rows, each wrapped
   * detail row set gets a non-resetting, unforced query followed at once by its own doWorkPart2.
   * One data-model marker for this row set goes ahead of the first such detail. Status -1 or 100
   * skips all of this.
   */
  void doFinish(boolean isFinal)
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;
    try
    {
      for(int i = 0; i < mRowSetIterators.size(); i++)
      {
        ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).doFinish(isFinal);  
      }
  
      if(isFinal)
      {
        if(mIsListening)
        {
          RowSet rs = getRowSetImpl();
          rs.removeListener(this);
          mIsListening = false;
        }
      }
      else if(mDetailRowSets != null && mDetailRowSets.length > 0)
      {
        WSRowSetIteratorImpl defaultRsi = (WSRowSetIteratorImpl)getDefaultRowSetIterator();
        Object cachedDataModelMasterRows = defaultRsi.getCachedDataModelMasterRows();
        if (cachedDataModelMasterRows != null)
        {
          boolean dataModelRefreshMarkAdded = false;
          for (int i = 0; i < mDetailRowSets.length; i++)
          {
            ApplicationModule am = getApplicationModule();
            WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)am;
            WSObject childWS = wsam.getWSObjectFromImpl(mDetailRowSets[i]);
            if(!(childWS instanceof WSRowSet))
              continue;
            if(!dataModelRefreshMarkAdded)
            {
              this.addDMMarker(wsam, getRowSetImpl());
              dataModelRefreshMarkAdded = true;
            }
            WSRowSet queryRS = (WSRowSet)childWS;
            queryRS.executeQuery2(false, false);
            if(queryRS instanceof WSViewObjectImpl)
              ((WSViewObjectImpl)queryRS).doWorkPart2();
            else if(queryRS instanceof WSRowSetImpl)
              ((WSRowSetImpl)queryRS).doWorkPart2();             
          }
        }  
      }
    }
    catch(Exception ex)
    {
      processWSException(ex);                
    }
  }

  /**
   * Appends this row set's iterators to the caller's list and returns that same list, so calls can
   * be chained across row sets.
   */
  ArrayList collectRowSetIterators(ArrayList collectArrayList)
  {
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      collectArrayList.add((WSRowSetIteratorImpl)mRowSetIterators.get(i));
    }
    return collectArrayList;
  }

  public boolean setMasterRowSetIterator(RowSetIterator rsi)
  {
    // Passed to the bound row set only when a row set is bound and bit 0x40 of the batch mode is
    // set; otherwise invalidOperation is called and false is returned. removeMasterRowSetIterator
    // uses the same gate.
    if(mRS != null && (getBatchCommMode() & 0x40) != 0)
      return mRS.setMasterRowSetIterator(rsi);
    else
    {
      invalidOperation("setMasterRowSetIterator");
      return false;
    }
  }
  
  // RowSet updates
  public ViewObject getViewObject()
  {
    // Returns the wrapping view object, not the server-side one, so callers stay inside the
    // wrapper layer.
    return mParent;
  }

  public void setWhereClauseParams(Object[] params)
  {
    // A null array clears the local list. When not on the client the original array goes to the
    // row set directly, so the bound row set must exist there; on the client only the flag is
    // raised, and doInit applies the list.
    mWhereClauseParams.clear();
    if(params != null)
    {
      for(int i = 0; i < params.length; i++)
      {
        mWhereClauseParams.add(params[i]);
      }
    }
    if(!isClient())
    {
      getRowSetImpl().setWhereClauseParams(params);
    }
    else    // on client, record change
    {
      setChangeFlag(CHANGE_RS_WHERE_CLAUSE_PARAMS, true);
    }    
  }

  public void setWhereClauseParam(int i, Object value)
  {
    // The list grows so that index i exists. For example, a size-1 list with i = 3 becomes size 4,
    // and index 3 is then set.
    if(i >= mWhereClauseParams.size())
    {
      JboEnvUtil.setSizeInArrayList(mWhereClauseParams, i + 1);
    }
    mWhereClauseParams.set(i, value);
    if(!isClient())
    {
      getRowSetImpl().setWhereClauseParam(i, value);
    }
    else    // on client, record change
    {
      setChangeFlag(CHANGE_RS_WHERE_CLAUSE_PARAMS, true);
    }    
  }

  public Object[] getWhereClauseParams()
  {
    // Returns a new array built from the local list, so changing it does not alter the stored
    // parameters.
    return mWhereClauseParams.toArray();
  }

  boolean willRefresh()
  {
    return mExecuteQuery;
  }

  /**
   * True only when both a query and a data-model refresh are pending, which is the condition
   * doWorkPart2Internal checks.
   */
  boolean willRefreshDataModel()
  {
    return mExecuteQuery && mRefreshDataModel;
  }

  public void executeQuery()
  {
    executeQuery2(true, true);
  }

  /**
   * The request flags are only raised here, so a forced or resetting request stays in force until
   * afterSend even if a later call passes false. When not on the client the query runs at once and
   * the execute and force flags drop, but the reset flag stays until afterSend. On the client the
   * request is passed on to detail row sets, reached through each iterator, whose wrappers already
   * have a data-model refresh pending.
   */
  public void executeQuery2(boolean reset, boolean force)
  {
    // If on the server, execute query if this is forced,
    // otherwise mark for execution during marshalling
    WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();
    mExecuteQuery = true;
    wsam.setIsSyncNeeded(true);
    if(reset)
    {
      mExecuteQueryResetCurr = true;
    }
    if(force)
    {
      mExecuteQueryForce = true;
    }
      
    if(!isClient())
    {
      RowSet rs = getRowSetImpl();
      if(mExecuteQueryForce)
      {
        rs.executeQuery(); 
      }
      else
      {
        // Should call refreshCollection() on actual RowSet
        ((WSRowSetMarshaller)rs).refreshCollection(null, mExecuteQueryResetCurr, true);
      }
      mExecuteQuery = false;
      mExecuteQueryForce = false;
    } else {
      // If we have detail rowsets, execute
      getDefaultRowSetIterator();  // Always create one rowSet iterator for client rowset.
      for(int i = 0; i < mRowSetIterators.size(); i++)
      {
        RowSetIterator rsi = ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).getRowSetIterator();  
        if(rsi != null)
        {
          RowSet[] rs = rsi.getDetailRowSets();
          if(rs != null)
          {
            for(int j = 0; j < rs.length; j++)
            {
              WSObject childWS = wsam.getWSObjectFromImpl(rs[j]);
              if((childWS instanceof RowSet) && ((WSRowSet)childWS).isRefreshDataModel())
              {
                ((WSRowSet)childWS).executeQuery2(reset, force); 
              }
            }
          }          
        }
      }
    }
    
  }

  public boolean isExecuteQuery()
  {
    return mExecuteQuery;
  }

  public boolean isRefreshDataModel()
  {
    return mRefreshDataModel;
  }

  /**
   * A data-model refresh that resets the current row and forces the query, through executeQuery.
   */
  public void refreshDataModel()
  {
    mRefreshDataModel = true;
    executeQuery();
  }

  public void refreshDataModel2(boolean reset, boolean force)
  {
    mRefreshDataModel = true;
    executeQuery2(reset, force);
  }

  /**
   * False when no row set is bound yet, without any lookup.
   */
  public boolean isExecuted()
  {
    if(mRS != null)
    {
      return mRS.isExecuted();
    }
    else
    {
      return false;
    }
  }

  /**
   * The new wrapper has status 0 and is added without checking for an existing name. If names
   * repeat, findWSRowSetIterator returns the first one in the list.
   */
  public RowSetIterator createRowSetIterator(String name)
  {
    WSRowSetIteratorImpl impl = new WSRowSetIteratorImpl(name, 0, false, this);
    mRowSetIterators.add(impl);
    return impl; 
  }

  public RowSetIterator [] getRowSetIterators()
  {
    RowSetIterator [] rsis = new RowSetIterator[mRowSetIterators.size()];
    mRowSetIterators.toArray(rsis);
    return rsis;
  }

  public RowSetIterator findRowSetIterator(String name)
  {
    // Does not return null: when no iterator has this name, a wrapper with status 1 is made.
    // findOrCreateRowSetIterator differs only in using status 2.
    WSRowSetIteratorImpl rsi = findWSRowSetIterator(name);
    if (rsi == null)
    {
      rsi = new WSRowSetIteratorImpl(name, 1, false, this);
      mRowSetIterators.add(rsi);
    }
    return rsi; 
  }

  public RowSetIterator findOrCreateRowSetIterator(String name)
  {
    WSRowSetIteratorImpl rsi = findWSRowSetIterator(name);
    if (rsi == null)
    {
      rsi = new WSRowSetIteratorImpl(name, 2, false, this);
      mRowSetIterators.add(rsi);
    }
    return rsi; 
  }
  
  public WSRowSetIteratorImpl findWSRowSetIterator(String name)
  {
    // Linear search in list order; the first match wins.
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      WSRowSetIteratorImpl rsi = (WSRowSetIteratorImpl)mRowSetIterators.get(i);  
      // An iterator with a null name matches only when the name asked for is null.
      if(rsi.getName() == null && name == null)
      {
        return rsi;
      }
      else if(rsi.getName() != null && rsi.getName().equals(name))
      {
        return rsi;
      }
    }
    return null;
  }

  public boolean removeMasterRowSetIterator(RowSetIterator rsi)
  {
    // Passed to the bound row set only when a row set is bound and bit 0x40 of the batch mode is
    // set.
    if(mRS != null && (getBatchCommMode() & 0x40) != 0)
      return mRS.removeMasterRowSetIterator(rsi);
    else
    {
      invalidOperation("removeMasterRowSetIterator");
      return false;
    }    
  }

  public RowSetIterator[] getMasterRowSetIterators()
  {
    // Needs only a bound row set, with no batch-mode check; otherwise invalidOperation is called
    // and null is returned.
    if(mRS != null)
      return mRS.getMasterRowSetIterators();
    else
    {
      invalidOperation("getMasterRowSetIterators");
      return null;
    }
  }

  public ApplicationModule getApplicationModule()
  {
    return mParent.getApplicationModule();
  }

  public void requestEstimatedRowCount()
  {
    // Answered once in doWork with a RES_GET_ESTIMATED_ROW_COUNT response, or per master-row
    // combination during a data-model refresh, and then cleared by afterSend.
    mRequestEstimatedRowCount = true;
  }

  public long getEstimatedRowCount()
  {
    // Returns -1 after invalidOperation when no row set is bound, rather than calling the server.
    if(mRS != null)
      return mRS.getEstimatedRowCount();
    else
    {
      invalidOperation("getEstimatedRowCount");
      return -1;
    }
  }

  public boolean isForwardOnly()
  {
    return mIsForwardOnly;
  }

  public void setForwardOnly(boolean forward)
  {
    // Follows the same pattern as the other setters: the local value is always kept, applied at
    // once when not on the client, and otherwise marked for doInit to apply.
    mIsForwardOnly = forward;
    if(!isClient())
    {
      getRowSetImpl().setForwardOnly(mIsForwardOnly);
    }
    else    // on client, record change
    {
      setChangeFlag(CHANGE_RS_IS_FORWARD_ONLY, true);
    }    
  }

  public byte getAccessMode()
  {
    return mAccessMode;
  }

  public void setAccessMode(byte accessMode)
  {
    mAccessMode = accessMode;
    if(!isClient())
    {
      getRowSetImpl().setAccessMode(mAccessMode);
    }
    else    // on client, record change
    {
      setChangeFlag(CHANGE_RS_ACCESS_MODE, true);
    }    
  }

  public void setAssociationConsistent(boolean associationConsistent)
  {
    mIsAssociationConsistent = associationConsistent;
    if(!isClient())
    {
      getRowSetImpl().setAssociationConsistent(mIsAssociationConsistent);
    }
    else    // on client, record change
    {
      setChangeFlag(CHANGE_RS_IS_ASSOCIATION_CONSISTENT, true);
    }    
  }

  public boolean isAssociationConsistent()
  {
    return mIsAssociationConsistent;
  }
  
  /**
   * A row set still at status 0 has never been created on the other side, so it is removed from
   * its parent at once. Status 100 then makes every phase skip it. For a row set that was already
   * sent, afterSend removes it and doInit closes the real one.
   */
  public void closeRowSet()
  {
    if(mObjStat == 0)
    {
      // Not yet created at the other end, just remove the rowSet
      mParent.removeRowSet(this);
    }
    mObjStat = 100;  
   }

  /**
   * Always reports false, without asking the bound row set.
   */
  public boolean isFetchComplete()
  {
    return false;
  }

  public boolean isMaxFetchSizeExceeded()
  {
    return false;
  }

  public Object getProperty(String name)
  {
    // Property access needs a bound row set and bit 4 of the batch mode; otherwise
    // invalidOperation is called and null is returned. refreshProperty and getProperties use the
    // same gate.
    if(mRS != null && (getBatchCommMode() & 4) != 0)
      return mRS.getProperty(name);
    else
    {
      invalidOperation("getProperty");
      return null;
    }
  }

  public Object refreshProperty(String name)
  {
    if(mRS != null && (getBatchCommMode() & 4) != 0)
      return mRS.refreshProperty(name);
    else
    {
      invalidOperation("refreshProperty"); 
      return null;
    }
  }

  public Hashtable getProperties()
  {
    if(mRS != null && (getBatchCommMode() & 4) != 0)
      return mRS.getProperties();
    else
    {
      invalidOperation("getProperties");
      return null;
    }
  }

  public Node writeXML(int level, long flags)
  {
    return writeXML(level, flags, null);
  }

  public Node writeXML(int level, long flags, XSLStylesheet xslStylesheet)
  {
    // XML reading and writing need a bound row set and bit 0x20 of the batch mode. All
    // three-argument XML methods use this gate, and the shorter overloads pass a null stylesheet
    // to them.
    if(mRS != null && (getBatchCommMode() & 0x20) != 0)
      return mRS.writeXML(level, flags, xslStylesheet);
    else
    {
      invalidOperation("writeXML");
      return null;
    }
  }

  public void readXML(Element elem, int flags)
  {
    readXML(elem, flags, null);
  }

  public void readXML(Element elem, int flags, XSLStylesheet xslStylesheet)
  {
    if(mRS != null && (getBatchCommMode() & 0x20) != 0)
      mRS.readXML(elem, flags, xslStylesheet);
    else
      invalidOperation("readXML");
  }

  public Node writeXML(long verbosity, HashMap styleMap)
  {
    return writeXML(verbosity, styleMap, null);
  }

  public Node writeXML(long verbosity, HashMap styleMap, XSLStylesheet xslStylesheet)
  {
    if(mRS != null && (getBatchCommMode() & 0x20) != 0)
      return mRS.writeXML(verbosity, styleMap, xslStylesheet);
    else
    {
      invalidOperation("writeXML");
      return null;
    }
  }

  // Interface definition for WSRowSet  
  public RowSet getRowSet()
  {
    // A default wrapper stands for the view object's own row set, so the parent's row set is
    // returned; other wrappers return themselves.
    if(mIsDefault)
    {
      return mParent.getRowSet(); 
    }
    else
      return this;
  }

  public RowSet [] getDetailRowSets()
  {
    // Detail row sets and the range methods below go to the default iterator, which is created
    // again first if it was removed.
    return getDefaultRowSetIterator().getDetailRowSets();  
  }

  public RowSet createDetailRowSet(String accessor, String aliasName)
  {
    return getDefaultRowSetIterator().createDetailRowSet(accessor, aliasName);  
  }
  
  // ignore - closeRowSetIterator is no operation for WS objects. Will be ignored
  // The closing of all RowSetIterators is handled through closeRowSet()
  public void closeRowSetIterator()
  {
  }
  public Object getSyncLock()
  {
    return mParent.getSyncLock(); 
  }

  public int setRangeSize(int rangeSize)
  {
    return getDefaultRowSetIterator().setRangeSize(rangeSize);
  }

  public int getRangeSize()
  {
    return getDefaultRowSetIterator().getRangeSize();
  }

  public int getRangeStart()
  {
    return getDefaultRowSetIterator().getRangeStart();
  }

  public int setRangeStart(int start)
  {
    return getDefaultRowSetIterator().setRangeStart(start);
  }
  
  public int scrollRange(int n)
  {
    return getDefaultRowSetIterator().scrollRange(n);  
  }

  public int scrollRangeTo(Row r, int skipBefore)
  {
    return getDefaultRowSetIterator().scrollRangeTo(r, skipBefore);  
  }

  public void setRowValidation(boolean flag)
  {
    getDefaultRowSetIterator().setRowValidation(flag);
  }

  public boolean isRowValidation()
  {
    return getDefaultRowSetIterator().isRowValidation();
  }

  public int getIterMode()
  {
    return getDefaultRowSetIterator().getIterMode();
  }

  public void setIterMode(int iterMode)
  {
    getDefaultRowSetIterator().setIterMode(iterMode);
  }

  /**
   * Restores the transient parent after loading and passes this row set to each iterator's
   * resolveAfterLoad.
   */
  void resolveAfterLoad(WSViewObjectImpl parent)
  {
    mParent = parent;
    for(int i = 0; i < mRowSetIterators.size(); i++)
    {
      ((WSRowSetIteratorImpl)mRowSetIterators.get(i)).resolveAfterLoad(this);
    } 
  }
  
     
  void processAccessorAttributes()
  {
    // Runs only when a traversal is set. The default iterator's filter and state are synced before
    // the data rows are collected.
    if(hasAccessorTraversalDef())
    {
      WSApplicationModuleImpl wsam = (WSApplicationModuleImpl)getApplicationModule();

      // The accessor traversal may introduce new master-detail contexts,
      // so sync the default iterator's filter and state first.
      WSRowSetIteratorImpl defaultWSRowSetIterator = 
        (WSRowSetIteratorImpl)getDefaultRowSetIterator();        
      defaultWSRowSetIterator.setRowFilterValues();
      defaultWSRowSetIterator.syncIteratorState();      
      
      // Collect the Accessor data rows
      DataCollector collector =
        wsam.getObjectMarshaller().findOrCreateDataCollector(getRowSetImpl());                                                
      // Integer.MIN_VALUE from the traversal becomes -1 here. The collected rows are added as a
      // single response, which must be Serializable for the cast.
      int rangePathLimit = mAccTravDef.getAccTravLimit();
      if(rangePathLimit == Integer.MIN_VALUE) // no limit
      {
        rangePathLimit = -1;
      }
      
      wsam.addResponse((Serializable)collector.collectDataRows(mAccTravDef, rangePathLimit));
    }  
  }

  /**
   * Walks the tokenizer's attribute names over the row set's current range. Names that match no
   * attribute are skipped. For kind 6, each row's attribute value is a row set: it is marshalled
   * into a response, its range is fetched, and the walk goes on inside it. All recursive calls
   * share one tokenizer, so tokens consumed under one row are not seen again by later rows or by
   * this loop.
   */
  static void addAttribute(WSApplicationModuleImpl wsam, RowSet rowSet, StringTokenizer st)
  {
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      AttributeDef attrDef = rowSet.getViewObject().findAttributeDef(token);

      if(attrDef != null)
      {
        byte nStructType = attrDef.getAttributeKind();
        if((nStructType == 6) ||
           (nStructType == 2))
        {
          Row[] rows = rowSet.getAllRowsInRange();
          for(int i = 0; i < rows.length; i++)
          {
            if(nStructType == 6)
            {
              RowSet rs2 = (RowSet)rows[i].getAttribute(token);
              wsam.addResponse((ResponseValues)wsam.marshal(rs2));
              rs2.getAllRowsInRange();
              addAttribute(wsam, rs2, st);
            }
          }
        }
      }
    }
  }

  /**
   * Master rows are passed on only once doInit has captured detail row sets. Before that, or after
   * a failed init, range events are ignored.
   */
  void processDataModelMasterRows(Row[] masterRows)
  {
    if (mDetailRowSets != null)
    {
      WSRowSetIteratorImpl defaultRowSetIterator = 
        (WSRowSetIteratorImpl)getDefaultRowSetIterator();
      defaultRowSetIterator.addDataModelMasterRows(masterRows);
    }
  }

  /**
   * Range refreshes and scrolls both give the default iterator the rows now in range, which become
   * the master rows for the next data-model refresh.
   */
  public void rangeRefreshed(RangeRefreshEvent event)
  {
      processDataModelMasterRows(event.getAllRowsInRange());
  }
  public void rangeScrolled(ScrollEvent event)
  {
      processDataModelMasterRows(event.getAllRowsInRange());
  }
  
  /**
   * Insert, delete, update and navigation events leave the collected master rows unchanged.
   */
  public void rowInserted(InsertEvent event)
  {
  }

  public void rowDeleted(DeleteEvent event)
  {
  }

  public void rowUpdated(UpdateEvent event)
  {
   }

  public void navigated(NavigationEvent event)
  {
  }
}
