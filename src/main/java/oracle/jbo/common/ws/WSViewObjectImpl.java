package oracle.jbo.common.ws;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Exportable;
import oracle.jbo.NoObjException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.AccTravDef;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.ViewCriteriaMarshaller;
import oracle.svcmsg.RequestParams;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The change-flag slots used here are the CHANGE_VO_* constants, five in all, which matches the
 * count getNumChangeFlags reports.
 */
public class WSViewObjectImpl extends WSRowSetIteratorBase implements ViewObject,WSRowSet,Serializable,Exportable
{
  /**
   * Set only by the second constructor when defFullNameSet is true. doInit checks it first to
   * create the view object from a definition, and getDefName derives a short name from it while no
   * impl exists.
   */
  private String mDefFullName;
  /**
   * Every constructor adds the default rowset first, so it is at index 0 unless it has been
   * removed. doInit and the batch steps visit the rowsets in list order.
   */
  private ArrayList mRowSets = new ArrayList(4); // always has a default rowset
  //
  // mEOName takes precedence over mVOSQLStatement i.e. If mEOName is not null, then
  // use the query clauses to invoke ApplicationModule.createViewObjectFromQueryClauses(...)
  private String mEOName;
  private String mVOSelectClause;
  private String mVOFromClause;
  private String mVOWhereClause;
  private String mVOOrderByClause;
  /**
   * doInit uses this statement only when both mDefFullName and mEOName are null.
   */
  private String mVOSQLStatement;
  // These clauses hold values applied through setWhereClause() and setOrderByClause().
  private String mWhereClause;
  private String mOrderByClause;
  // other notable properties of this ViewObject.
  private ArrayList mDynAttrs = new ArrayList(4); // not handled yet
  /**
   * Stays -1 until setMaxFetchSize is called, and getMaxFetchSize returns this local value, not
   * the wrapped view object's.
   */
  private int mMaxFetchSize = -1;
  private String mQueryOptimizerHint;
  /**
   * Marshalled form of mViewCriteria. It is a non-transient field, so it is the copy that is
   * serialized. beforeSend fills it when the view-criteria flag is set, and doInit turns it back
   * into a ViewCriteria and then clears it.
   */
  private RequestParams mSvcMsgViewCriteria;

  // Change flag indexes for the clauses that have Mutators.
  private static final int CHANGE_VO_WHERE_CLAUSE    = 0;
  private static final int CHANGE_VO_ORDER_BY_CLAUSE = 1;
  private static final int CHANGE_VO_MAX_FETCH_SIZE  = 2;
  private static final int CHANGE_VO_QUERY_OPTIMIZER_HINT  = 3;
  private static final int CHANGE_VO_VIEW_CRITERIA  = 4;
  private static final int CHANGE_VO_END             = 5;

  /**
   * Transient fields are lost on serialization. resolveAfterLoad restores mParent,
   * getViewObjectImpl or doInit re-links mVO, and doInit reassigns mDefaultRowSet from the rowset
   * flagged as default.
   */
  private transient ViewObject       mVO;
  private transient WSApplicationModuleImpl mParent;
  private transient WSRowSetImpl     mDefaultRowSet;
  private transient ViewCriteria mViewCriteria;

  /**
   * Wraps a view object that already exists under this name. The status is 3 on the client, so
   * getViewObjectImpl will later look it up, and 1 otherwise. registerObject runs before
   * afterCreate so that mId is set first.
   */
  WSViewObjectImpl(String name, WSApplicationModuleImpl parent)
  {
    super(name);
    mParent  = parent;
    mId      = parent.registerObject(this);
    mObjStat = isClient() ? 3 : 1;
    afterCreate();
    getDefaultRowSet();
  }

  /**
   * defFullNameSet decides whether the string is a definition name or a full SQL statement. Status
   * 0 makes doInit create the view object instead of looking it up.
   */
  WSViewObjectImpl(String name, String defFullName, boolean defFullNameSet, WSApplicationModuleImpl parent)
  {
    super(name);
    mObjStat = 0;
    if(defFullNameSet)
      mDefFullName = defFullName;
    else
      mVOSQLStatement = defFullName;
    mParent  = parent;
    mId      = parent.registerObject(this);
    afterCreate();
    getDefaultRowSet();
  }

  /**
   * Builds the view object from an entity name plus query clauses. mDefFullName stays null here,
   * so doInit takes the createViewObjectFromQueryClauses branch whenever eoName is non-null.
   */
  WSViewObjectImpl(String name, 
                   String eoName,
                   String selectClause,
                   String fromClause,
                   String whereClause,
                   String sortByClause,
                   WSApplicationModuleImpl parent)
  {
    super(name);
    mEOName         = eoName;
    mVOSelectClause = selectClause;
    mVOFromClause   = fromClause;
    mVOWhereClause  = whereClause;
    mVOOrderByClause= sortByClause;
    mParent         = parent;
    mObjStat        = 0;
    mId      = parent.registerObject(this);
    afterCreate();
    getDefaultRowSet();
  }

  @Override
  int getNumChangeFlags()
  {
    return CHANGE_VO_END;
  }

  public boolean isOnLine()
  {
    return mParent.isOnLine();
  }
  
  public WSObject getParent()
  {
    return mParent;
  }
  
  RowSetIterator getRowSetIterator()
  {
    return getViewObjectImpl();
  }

  /**
   * Looks the impl up lazily, and only on the client with status 3 and an available parent impl.
   * For example, with status 3 and an application module that holds a view object named mName, mVO
   * is set and the status becomes 4. If none is found, the status becomes 1. Either way, later
   * calls skip the lookup.
   */
  ViewObject getViewObjectImpl()
  {
    if(mVO == null && mObjStat == 3 && mParent != null && isClient())
    {
      ApplicationModule amImpl = mParent.getApplicationModuleImpl();
      if(amImpl != null)
      {
        mVO = amImpl.findViewObject(mName);
        if(mVO != null)
          mObjStat = 4;
        else
          mObjStat = 1;
      }
    }
    return mVO;
  }

  /**
   * Listeners are registered and the parent records the impl-to-wrapper mapping, so events from
   * the impl can be routed back to this object.
   */
  void setViewObjectImpl(ViewObject vo)
  {
    mVO = vo;
    registerWSListeners();
    mParent.registerImplToWSObject(mVO,this);
  }

  @Override
  public Object getImplObject()
  {
    return getViewObjectImpl();
  }

  @Override
  public void setImplObject(Object o)
  {
    setViewObjectImpl((ViewObject)o);
  }

  /**
   * Reads the mode from the parent wrapper through getApplicationModule, which returns mParent.
   * The forwarding methods below test bits of this value.
   */
  int getBatchCommMode()
  {
    return ((WSApplicationModuleImpl)getApplicationModule()).getBatchCommMode();
  }
  
  /**
   * With cont false, status -1 makes doInit and every later batch step return early, and the
   * object is detached from its parent. With cont true, nothing changes.
   */
  public void markForError(Exception ex,boolean cont)
  {
    if (!cont)
    {
      mObjStat = -1;
      mParent.removeChild(this); // VO will be removed while processing this call
      mParent = null;
    }
  }

  int registerObject(Object obj)
  {
    return mParent.registerObject(obj);
  }

  /**
   * Created once, named after this view object, and appended to mRowSets. Many RowSet methods of
   * this class route through it.
   */
  RowSet getDefaultRowSet()
  {
    // The default rowset carries the name of this view object.
    if(mDefaultRowSet == null)
    {
      mDefaultRowSet = new WSRowSetImpl(getName(), false, true, this);
      mRowSets.add(mDefaultRowSet);
    }
    return mDefaultRowSet;
  }

  /**
   * If the default rowset is removed, the next getDefaultRowSet call creates and appends a fresh
   * one.
   */
  void removeRowSet(RowSet rs)
  {
    if(mRowSets.contains(rs))
      mRowSets.remove(rs);
    if(mDefaultRowSet == rs)
      mDefaultRowSet = null;
  }

  void beforeSend(List refObjIds)
  {
    // getViewObjectImpl may move the status from 3 to 4 or 1 before the checks below read it.
    getViewObjectImpl(); // call this to make sure mObjStat/mVO is synched
    if(mVO instanceof WSViewObjectMarshaller)
    {
      int activationMode = ((WSViewObjectMarshaller)mVO).getActivationMode();
      // A non-zero activation mode from the marshaller is passed to every rowset through
      // afterActivation.
      if(activationMode != 0)
        afterActivation(activationMode);
    }

    // Both lookup states, 3 and 4, are sent as status 1.
    if(mObjStat == 3 || mObjStat == 4)
      mObjStat = 1;

    if(getChangeFlag(CHANGE_VO_VIEW_CRITERIA))
    {
      // Only a view criteria applied through applyViewCriteria on the client raises this flag, and
      // its marshalled copy is what doInit rebuilds.
      mSvcMsgViewCriteria = ViewCriteriaMarshaller.toSvcMsg(-1, mViewCriteria);
    }

    // Now go through all rowsets and do the same for each of them
    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
      rowset.beforeSend(refObjIds);
    }
  }

  void afterSend()
  {
    // Status 100 comes from remove(). The wrapper leaves its parent once the removal has been
    // sent.
    if(mObjStat == 100)
    {
      mParent.removeChild(this);
    }
    else
    {
      // Status 5 is set after a successful send. Pending dynamic attributes and all change flags
      // are then reset, so the next send carries only new changes.
      mObjStat = 5;
      mDynAttrs.clear();
      clearChangeFlags();
      // If we are holding a reference to a VO object after send, the Application Module
      // has a already got its own VO. Find it in AM.
      ApplicationModule amImpl = mParent.getApplicationModuleImpl();
      if(mVO != null)
        mVO = amImpl.findViewObject(getName()); // this is the one ApplicationModuleImpl holds
      for(int i=0;i<mRowSets.size();i++)
      {
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        rowset.afterSend();
      }
    }
  }

  void afterActivation(int mode)
  {
    // pass the activation mode on to every rowset
    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
      rowset.afterActivation(mode);
    }    
  }

  /**
   * Runs on the receiving side. The status chooses between creating and looking up the view
   * object. Flagged settings are then applied, and each rowset is initialised after that.
   */
  void doInit()
  {
    if(mObjStat == -1)
      return;

	
    try
    {
      ApplicationModule am = mParent.getApplicationModuleImpl();
      ViewObject vo;
      // Status 0 means the view object must be created. The definition name wins, then the
      // entity-plus-clauses form, then the raw SQL statement. For example, a wrapper built with
      // defFullNameSet true calls createViewObject(name, mDefFullName).
      if(mObjStat == 0)
      {
        if(mDefFullName != null)
        {
          vo = am.createViewObject(getName(), mDefFullName);
        }
        else if(mEOName!= null)
        {
          vo = am.createViewObjectFromQueryClauses(getName(),
                                                   mEOName,
                                                   mVOSelectClause,
                                                   mVOFromClause,
                                                   mVOWhereClause,
                                                   mVOOrderByClause);
        }
        else
        {
          vo = am.createViewObjectFromQueryStmt(getName(), mVOSQLStatement);
        }
      }
      else
      {
        // Any other status requires an existing view object of this name, otherwise NoObjException
        // 111 is thrown. A removed wrapper (status 100) deletes that view object and returns
        // before any settings are applied.
        vo = am.findViewObject(getName());
        if(vo == null)
          throw new NoObjException(111,getName());
        if(mObjStat == 100)
        {
          vo.remove();
          return;
        }
      }

      // The impl is linked before the settings are applied, so listeners and the parent mapping
      // are already in place.
      setViewObjectImpl(vo);
   
      // Only settings whose flag is set are applied, in this order: where clause, view criteria,
      // order by, max fetch size, optimizer hint.
      if(getChangeFlag(CHANGE_VO_WHERE_CLAUSE))
        vo.setWhereClause(mWhereClause);

      if(getChangeFlag(CHANGE_VO_VIEW_CRITERIA))
      {
        // apply the view criteria now
        mViewCriteria = ViewCriteriaMarshaller.fromSvcMsg(vo, mSvcMsgViewCriteria);
        vo.applyViewCriteria(mViewCriteria);
        mSvcMsgViewCriteria = null;
      }

      if(getChangeFlag(CHANGE_VO_ORDER_BY_CLAUSE))
        vo.setOrderByClause(mOrderByClause);

      if(getChangeFlag(CHANGE_VO_MAX_FETCH_SIZE))
        vo.setMaxFetchSize(mMaxFetchSize);

      if(getChangeFlag(CHANGE_VO_QUERY_OPTIMIZER_HINT))
        vo.setQueryOptimizerHint(mQueryOptimizerHint);

      // The rowset marked as default becomes the default rowSet.
      for(int i=0;i<mRowSets.size();i++)
      {
        // If several rowsets report isDefault, the last one in the list becomes the default.
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        if(rowset.isDefault())
          mDefaultRowSet = rowset;
      }

      // Now go through all rowsets and do the same for each of them
      for(int i=0;i<mRowSets.size();i++)
      {
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        // Rowsets are initialised only after the view object is configured, so they see its final
        // query settings.
        rowset.doInit();
      }
    }
    catch(Exception ex)
    {
      // An exception skips the remaining settings and rowsets and is handed to processWSException.
      processWSException(ex);
    }
  }

  void doInit2()
  {
    // Second initialisation pass. It skips failed (-1) and removed (100) wrappers, as do the three
    // steps that follow.
    if(mObjStat == -1 || mObjStat == 100)
      return;

    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
      rowset.doInit2();
    }
  }

  void doWork()
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;
    
    try
    {
      for(int i=0;i<mRowSets.size();i++)
      {
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        // Each rowset does its own work in list order. An exception stops the loop at the failing
        // rowset.
        rowset.doWork();
      }
    }
    catch(Exception ex)
    {
      processWSException(ex);
    }
  }

  void doWorkPart2()
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;
    
    try
    {
      for(int i=0;i<mRowSets.size();i++)
      {
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        // Second work pass, run after doWork has finished for this object.
        rowset.doWorkPart2();
      }
    }
    catch(Exception ex)
    {
      processWSException(ex);
    }
  }

  void doFinish(boolean delete)
  {
    if(mObjStat == -1 || mObjStat == 100)
      return;

    try
    {
      for(int i=0;i<mRowSets.size();i++)
      {
        WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
        // The delete argument is passed unchanged to every rowset.
        rowset.doFinish(delete);
      }
    }
    catch(Exception ex)
    {
      processWSException(ex);
    }
  }

  /**
   * Appends into the caller's list and returns that same list, so calls can be chained across view
   * objects.
   */
  ArrayList collectRowSetIterators(ArrayList rowSetIterators)
  {
    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
      rowset.collectRowSetIterators(rowSetIterators);
    }
    return rowSetIterators;
  }

  public AttributeDef addDynamicAttribute(String name)
  {
    // The name is only queued, duplicates included, and afterSend clears the queue. The returned
    // definition is built from the name alone.
    mDynAttrs.add(name);
    return new WSAttributeDefImpl(name);
  }

  public void       setWhereClause(String whereClause)
  {
    mWhereClause = whereClause;
    // When not on the client, the clause is applied to the impl at once. The flag is set in both
    // cases, unlike the max fetch size, hint and view criteria setters, which set it only on the
    // client.
    if(!isClient())
      getViewObjectImpl().setWhereClause(whereClause);
    setChangeFlag(CHANGE_VO_WHERE_CLAUSE,true);
  }

  public String     getWhereClause()
  {
    // Returns the locally stored clause, which is null until setWhereClause is called, and not the
    // impl's clause.
    return mWhereClause;
  }

  public void       setOrderByClause(String orderByClause)
  {
    mOrderByClause = orderByClause;
    if(!isClient())
      getViewObjectImpl().setOrderByClause(orderByClause);
    setChangeFlag(CHANGE_VO_ORDER_BY_CLAUSE,true);
  }

  public String     getOrderByClause()
  {
    return mOrderByClause;
  }

  // just forwarded to the VO impl.
  public String getQuery()
  {
    // Needs both an impl and bit 4 of the batch mode, a bit also required by getViewLinkNames and
    // the property methods. If invalidOperation returns normally, null is returned.
    if(mVO != null && (getBatchCommMode() & 4) != 0)
      return mVO.getQuery();
    invalidOperation("getQuery");
	return null;
  }

  public boolean   	      isReadOnly()
  {
    // Needs only the impl, with no batch-mode bit.
    if(mVO != null)
      return mVO.isReadOnly();
    invalidOperation("isReadOnly");
	return false;
  }

  public RowSet createRowSet(String name)
  {
    // A new rowset is appended without any name check, so findWSRowSet returns whichever matching
    // rowset comes first.
    WSRowSetImpl rs = new WSRowSetImpl(name, true, false, this);
    mRowSets.add(rs);
    return rs;
  }

  public RowSet[] getRowSets()
  {
    RowSet [] rowSets = new RowSet[mRowSets.size()];
    mRowSets.toArray(rowSets);
    return rowSets;
  }

  public RowSet findRowSet(String name)
  {
    // Never returns null: when no rowset matches, one is created and appended.
    WSRowSetImpl rs = findWSRowSet(name);
    if(rs == null)
    {
      rs = new WSRowSetImpl(name, false, false, this);
      mRowSets.add(rs);
    }
    return rs;
  }

  public WSRowSetImpl findWSRowSet(String rowSetName)
  {
    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rs = (WSRowSetImpl)mRowSets.get(i);
      // A null name matches only a rowset whose name is null. Otherwise names are compared with
      // equals, and the first match in list order wins.
      if(rs.getName() == null && rowSetName == null)
        return rs;
      if(rs.getName() != null && rs.getName().equals(rowSetName))
        return rs;
    }
    return null;
  }

  public String[] getViewLinkNames()
  {
    if(mVO != null && (getBatchCommMode() & 4) != 0)
        return mVO.getViewLinkNames();
    invalidOperation("getViewLinkNames");
	return null;
  }

  public ViewCriteria createViewCriteria()
  {
    // The criteria are bound to this wrapper, not to the impl.
    return new ViewCriteria(this);
  }

  public void applyViewCriteria(ViewCriteria vc)
  {
    mViewCriteria = vc;
    // On the client, the criteria are only stored and flagged, and beforeSend marshals them for
    // doInit to apply.
    if(!isClient())
      getViewObjectImpl().applyViewCriteria(vc);
    else
      setChangeFlag(CHANGE_VO_VIEW_CRITERIA, true);
  }

  public ViewCriteria getViewCriteria()
  {
    return mViewCriteria;
  }

  public AttributeDef findViewLinkAccessor(ViewLink vl)
  {
    // Bit 0x80 gates this method and getAttrDefsForEntityAttr.
    if(mVO != null && (getBatchCommMode() & 0x80) != 0)
          return mVO.findViewLinkAccessor(vl);
    invalidOperation("findViewLinkAccessor");
	return null;
  }

  public AttributeDef[] getKeyAttributeDefs()
  {
    if(mVO != null)
      return mVO.getKeyAttributeDefs();
    invalidOperation("getKeyAttributeDefs");
	return null;
  }

  public AttributeDef[] getAttrDefsForEntityAttr(String eoName, String eoAttributeName)
  {
    if(mVO != null && (getBatchCommMode() & 0x80) != 0)
      return mVO.getAttrDefsForEntityAttr(eoName, eoAttributeName);
    invalidOperation("getAttrDefsForEntityAttr");
	return null;
  }

  public void clearCache()
  {
    // Requires bit 8 of the batch mode in addition to an impl.
    if(mVO != null && (getBatchCommMode() & 8) != 0)
      mVO.clearCache();
    else
      invalidOperation("clearCache");
  }

  public int getMaxFetchSize()
  {
    return mMaxFetchSize;
  }

  public void setMaxFetchSize(int maxFetchSize)
  {
    mMaxFetchSize = maxFetchSize;
    // Off the client, the value goes straight to the impl and no flag is set. On the client, the
    // flag makes doInit apply it.
    if(!isClient())
      getViewObjectImpl().setMaxFetchSize(maxFetchSize);
    else
      setChangeFlag(CHANGE_VO_MAX_FETCH_SIZE, true);
  }

  public void setQueryOptimizerHint(String sqlHint)
  {
    mQueryOptimizerHint = sqlHint;
    // Uses the same split as setMaxFetchSize: applied at once off the client, flagged on it.
    if(!isClient())
      getViewObjectImpl().setQueryOptimizerHint(sqlHint);
    else
      setChangeFlag(CHANGE_VO_QUERY_OPTIMIZER_HINT, true);
  }

  public String getQueryOptimizerHint()
  {
    return mQueryOptimizerHint;
  }

  public boolean isInternal()
  {
    return false;
  }

  public void readRowXML(Element rowNode, int validationMode)
  {
    // Passing null directly will not work as there
    // is a compiler ambiguity.
    readRowXML(rowNode, validationMode, (XSLStylesheet)null);
  }

  public void readRowXML(Element rowNode, int validationMode, XSLStylesheet customXSL)
  {
    // The XML methods in this class all require bit 0x20 of the batch mode.
    if(mVO != null && (getBatchCommMode() & 0x20) != 0)
      mVO.readRowXML(rowNode, validationMode, customXSL);
    else
      invalidOperation("readRowXML");
  }

  public AttributeDef[] getAttributeDefs()
  {
    if(mVO != null)
      return mVO.getAttributeDefs();
    invalidOperation("getAttributeDefs");
	return null;
  }

  public int getAttributeCount()
  {
    if(mVO != null)
      return mVO.getAttributeCount();
    invalidOperation("getAttributeCount");
	return -1;
  }

  public AttributeDef findAttributeDef(String attrName)
  {
    if(mVO != null)
      return mVO.findAttributeDef(attrName);
    invalidOperation("findAttributeDef");
	return null;
  }

  public AttributeDef lookupAttributeDef(String attrName)
  {
    if(mVO != null)
      return mVO.lookupAttributeDef(attrName);
    invalidOperation("lookupAttributeDef");
	return null;
  }

  public AttributeDef getAttributeDef(int i)
  {
    if(mVO != null)
      return mVO.getAttributeDef(i);
    invalidOperation("getAttributeDef");
	return null;
  }

  public int getAttributeIndexOf(String attrName)
  {
    if(mVO != null)
      return mVO.getAttributeIndexOf(attrName);
    invalidOperation("getAttributeIndexOf");
	return -1;
  }

  public String getDefName()
  {
    // Prefers the impl's name. Without an impl, the name comes from mDefFullName through
    // JboNameUtil.getLastPartOfName, or is null for view objects built from SQL or clauses.
    ViewObject vo = getViewObjectImpl();
    if(vo != null)
      return vo.getDefName();
    else if(mDefFullName == null)
      return null;
    else
      return JboNameUtil.getLastPartOfName(mDefFullName);
  }

  public String getDefFullName()
  {
    ViewObject vo = getViewObjectImpl();
    if( vo != null )
      return vo.getDefFullName();
    else
      return mDefFullName;
  }

  public String getFullName()
  {
    // Without an impl, the name is built from the parent. For example, parent "AM1" and name "Emp"
    // give "AM1.Emp".
    ViewObject vo = getViewObjectImpl();
    if( vo != null )
      return vo.getFullName();
    else
      return mParent.getFullName() + "." + getName();
  }

  public void remove()
  {
    // A wrapper still at status 0 leaves its parent at once. Every wrapper becomes status 100, so
    // the batch steps skip it, doInit removes the real view object, and afterSend detaches it from
    // the parent.
    if(mObjStat == 0)
      mParent.removeChild(this); // VO will be removed while processing this call
    mObjStat = 100;
  }

  public boolean setMasterRowSetIterator(RowSetIterator rowsetiter)
  {
    // Bit 0x40 gates both setting and removing master row set iterators.
    if(mVO != null && (getBatchCommMode() & 0x40) != 0)
      return mVO.setMasterRowSetIterator(rowsetiter);
    invalidOperation("setMasterRowSetIterator");
	return false;
  }

  public ViewObject getViewObject()
  {
    // Returns this wrapper, not the impl.
    return this;
  }

  public void setWhereClauseParams(Object[] whereClauseParams)
  {
    // Where-clause parameters are held by the default rowset, not by this wrapper.
    getDefaultRowSet().setWhereClauseParams(whereClauseParams);
  }

  public void setWhereClauseParam(int whereClauseParamIndex, Object whereClauseParam)
  {
    getDefaultRowSet().setWhereClauseParam(whereClauseParamIndex, whereClauseParam);
  }

  public Object[] getWhereClauseParams()
  {
    return getDefaultRowSet().getWhereClauseParams();
  }

  public void executeQuery()
  {
    getDefaultRowSet().executeQuery();
  }

  public void executeQuery2(boolean reuseWhereClause, boolean resetRS)
  {
    ((WSRowSetImpl)getDefaultRowSet()).executeQuery2(reuseWhereClause, resetRS);
  }

  public boolean isExecuteQuery()
  {
    return ((WSRowSetImpl)getDefaultRowSet()).isExecuteQuery();
  }

  public boolean isRefreshDataModel()
  {
    return ((WSRowSetImpl)getDefaultRowSet()).isRefreshDataModel();
  }

  public void refreshDataModel()
  {
    ((WSRowSetImpl)getDefaultRowSet()).refreshDataModel();
  }

  public void refreshDataModel2(boolean keepSrc, boolean collapseFirst)
  {
    ((WSRowSetImpl)getDefaultRowSet()).refreshDataModel2(keepSrc, collapseFirst);
  }

  /**
   * Both fetch-status queries always report false.
   */
  public boolean isFetchComplete()
  {
    return false;
  }

  public boolean isMaxFetchSizeExceeded()
  {
    return false;
  }

  /**
   * No-op, as is closeRowSetIterator.
   */
  public void closeRowSet()
  {
  }

  public void requestEstimatedRowCount()
  {
    ((WSRowSetImpl) getDefaultRowSet()).requestEstimatedRowCount();
  }

  public void setAccessorTraversalByNamePaths(String [] travPath)
  {
    ((WSRowSetImpl) getDefaultRowSet()).setAccessorTraversalByNamePaths(travPath);
  }

  public void setAccessorTraversalDef(AccTravDef accTrav)
  {
    ((WSRowSetImpl) getDefaultRowSet()).setAccessorTraversalDef(accTrav);
  }

  public AccTravDef getAccessorTraversalDef()
  {
    return ((WSRowSetImpl)getDefaultRowSet()).getAccessorTraversalDef();
  }

  public boolean hasAccessorTraversalDef()
  {
    return ((WSRowSetImpl) getDefaultRowSet()).hasAccessorTraversalDef();
  }

  public boolean isExecuted()
  {
    ViewObject vo = getViewObjectImpl();
    // Reports false while no impl can be found.
    if(vo == null)
      return false;
    else
      return vo.isExecuted();
  }

  public RowSetIterator createRowSetIterator(String rowSetIteratorName)
  {
    return getDefaultRowSet().createRowSetIterator(rowSetIteratorName);
  }

  public RowSetIterator[] getRowSetIterators()
  {
    return getDefaultRowSet().getRowSetIterators();
  }

  public RowSetIterator findRowSetIterator(String rowSetIteratorName)
  {
    return getDefaultRowSet().findRowSetIterator(rowSetIteratorName);
  }

  public RowSetIterator findOrCreateRowSetIterator(String rowSetIteratorName)
  {
    // findOrCreateRowSetIterator is reached through the WSRowSet interface cast.
    return ((WSRowSet)(getDefaultRowSet())).findOrCreateRowSetIterator(rowSetIteratorName);
  }

  public void closeRowSetIterator()
  {
  }

  public boolean removeMasterRowSetIterator(RowSetIterator master)
  {
    if(mVO != null && (getBatchCommMode() & 0x40) != 0)
        return mVO.removeMasterRowSetIterator(master);
    invalidOperation("removeMasterRowSetIterator");
	return false;
  }

  public ApplicationModule getApplicationModule()
  {
    // This function can be called before the vo impl gets created. Don't use mVO
    return mParent;
  }

  public RowSetIterator[] getMasterRowSetIterators()
  {
    if(mVO != null)
      return mVO.getMasterRowSetIterators();
    invalidOperation("getMasterRowSetIterators");
	return null;
  }

  public Object getSyncLock()
  {
    // Shares the parent's lock object.
    return mParent.getSyncLock();
  }

  public Object getProperty(String name)
  {
    if(mVO != null && (getBatchCommMode() & 4) != 0)
        return mVO.getProperty(name);
    invalidOperation("getProperty");
	return null;
  }

  public Object refreshProperty(String name)
  {
    if(mVO != null && (getBatchCommMode() & 4) != 0)
        return mVO.refreshProperty(name);
    invalidOperation("refreshProperty");
	return null;
  }

  public Hashtable getProperties()
  {
    if(mVO != null && (getBatchCommMode() & 4) != 0)
        return mVO.getProperties();
    invalidOperation("getProperties");
	return null;
  }

  public Node writeXML(int view, long options)
  {
    return writeXML(view, options, (XSLStylesheet)null);
  }

  public Node writeXML(int view, long options, XSLStylesheet customXSL)
  {
    if(mVO != null && (getBatchCommMode() & 0x20) != 0)
      return mVO.writeXML(view, options, customXSL);
    invalidOperation("writeXML");
	return null;
  }

  public void readXML(Element voNode, int view)
  {
    readXML(voNode, view, (XSLStylesheet)null);
  }

  public void readXML(Element voNode, int view, XSLStylesheet customXSL)
  {
    if(mVO != null && (getBatchCommMode() & 0x20) != 0)
      mVO.readXML(voNode, view, customXSL);
    else
      invalidOperation("readXML");
  }

  /**
   * HashMap here is the com.sun.java.util.collections class from the imports, not
   * java.util.HashMap.
   */
  public Node writeXML(long options, HashMap params)
  {
    return writeXML(options, params, (XSLStylesheet)null);
  }

  public Node writeXML(long options, HashMap params, XSLStylesheet customXSL)
  {
    if(mVO != null && (getBatchCommMode() & 0x20) != 0)
      return mVO.writeXML(options, params, customXSL);
    invalidOperation("writeXML");
	return null;
  }

  // Estimated row count of the default rowset.
  public long getEstimatedRowCount()
  {
    // The estimate, forward-only flag, access mode and association-consistency settings below all
    // belong to the default rowset.
    return getDefaultRowSet().getEstimatedRowCount();
  }

  public boolean isForwardOnly()
  {
    return getDefaultRowSet().isForwardOnly();
  }

  public void setForwardOnly(boolean forwardOnly)
  {
    getDefaultRowSet().setForwardOnly(forwardOnly);
  }
  
  public byte getAccessMode()
  {
    return getDefaultRowSet().getAccessMode();
  }

  public void setAccessMode(byte accessMode)
  {
    getDefaultRowSet().setAccessMode(accessMode);
  }

  public void setAssociationConsistent(boolean isAssociationConsistent)
  {
    getDefaultRowSet().setAssociationConsistent(isAssociationConsistent);
  }

  public boolean isAssociationConsistent()
  {
    return getDefaultRowSet().isAssociationConsistent();
  }

  public RowSet getRowSet()
  {
    return this;
  }

  public RowSet[] getDetailRowSets()
  {
    return getDefaultRowSet().getDetailRowSets();
  }

  public RowSet createDetailRowSet(String rowSetName, String accessorName)
  {
    return getDefaultRowSet().createDetailRowSet(rowSetName, accessorName);
  }

  public int setRangeSize(int pageSize)
  {
    // Range paging and scrolling are delegated to the default rowset, which returns the result.
    return getDefaultRowSet().setRangeSize(pageSize);
  }

   public int getRangeSize()
  {
    return getDefaultRowSet().getRangeSize();
  }
  
  public int getRangeStart()
  {
    return getDefaultRowSet().getRangeStart();
  }
  
  public int setRangeStart(int startIndex)
  {
    return getDefaultRowSet().setRangeStart(startIndex);
  }

  public int scrollRange(int rows)
  {
    return getDefaultRowSet().scrollRange(rows);
  }
 
  public int scrollToRangePage(int pageNumber)
  {
    return getDefaultRowSet().scrollToRangePage(pageNumber);
  }

  public int scrollRangeTo(Row rowTokey, int position)
  {
    return getDefaultRowSet().scrollRangeTo(rowTokey, position);
  }

  public void setRowValidation(boolean rowValidation)
  {
    getDefaultRowSet().setRowValidation(rowValidation);
  }

  public boolean isRowValidation()
  {
    return getDefaultRowSet().isRowValidation();
  }
  
  public int getIterMode()
  {
    return getDefaultRowSet().getIterMode();
  }

  public void setIterMode(int iterMode)
  {
    getDefaultRowSet().setIterMode(iterMode);
  }

   void resolveAfterLoad(WSApplicationModuleImpl parent)
  {
    // Restores the transient parent first, because rowsets may reach it through this object while
    // they resolve themselves. mVO stays null until it is found again.
    mParent = parent;
    for(int i=0;i<mRowSets.size();i++)
    {
      WSRowSetImpl rowset = (WSRowSetImpl)mRowSets.get(i);
      rowset.resolveAfterLoad(this);
    }    
  }

  public Object invokeExportedMethod(String methodName,
                                     String[] parmTypes,
                                     Object[] parmVals)
  {
    // The parent performs the call with this wrapper as the target object.
    return mParent.doInvokeExportedMethod(this,methodName,parmTypes,parmVals);
  }
}
