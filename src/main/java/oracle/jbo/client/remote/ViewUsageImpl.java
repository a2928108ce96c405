package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.InvalidObjAccessException;
import oracle.jbo.JboException;
import oracle.jbo.JboSyncLock;
import oracle.jbo.Key;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.StructureDef;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.PropertiesHelper;
import oracle.jbo.common.RowSetIteratorHelper;
import oracle.jbo.common.StructureDefHelper;
import oracle.jbo.common.SvcMsgIteratorState;
import oracle.jbo.common.ViewObjectDynAttr;
import oracle.jbo.common.ViewObjectSubclassDef;
import oracle.jbo.common.ws.WSRowSetIteratorMarshaller;
import oracle.jbo.common.ws.WSViewObjectMarshaller;
import oracle.svcmsg.ServiceMessage;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ViewUsageImpl is the implementation of the Remote ViewObject.
 */
public class ViewUsageImpl 
extends PropertiesHelper 
implements ClientComponentObject, ViewObject, RowSetListener, 
           InternalListenerManager, WSViewObjectMarshaller,
           WSRowSetIteratorMarshaller, ViewObjectDynAttr
{
	protected String mName;
	protected String mFullName;
	protected String mDefName;
	protected String mDefFullName;
	/**
	 *  The remote id cannot be "final" because it is reset in remove().
	 */
	protected int mId;
	protected ApplicationModuleImpl mAM;
	protected StructureDefImpl mStruct;
        /**
         * Holds RowSetImpl entries without duplicates (see addRowSet). It is emptied by
         * clearClientSide; the default row set may or may not be in it.
         */
        protected ArrayList mRowSets = new ArrayList();
	protected RowSet mDefaultRowSet;
	protected boolean mIsInternal;
	protected boolean mIsReadOnly;
	/**
	 * This attribute is to check if name is auto-generated based on ViewDefinition 
	 * and named ViewUsage.
	 */
	private boolean mIsNameGenerated;
	/**
	 * Entries are only added by getViewLinks() and addViewLink(), without duplicates. Each
	 * getViewLinks() call can grow this list but never shrinks it.
	 */
	protected ArrayList mViewLinks = new ArrayList(2);
	protected ViewCriteria mCriteria;
	protected boolean mCriteriaGotten;
	
	/**
	 *  Class name of the row proxy to create for this view object; null
	 * means the base RowImpl class is used.
	 */
	protected String mRowProxyClassName;
	/**
	 *  The interface name of the remote customized-view delegate.
	 * If there is no customized delegate, defaulted to the public interface
	 * "oracle.jbo.ViewObject".
	 */
	protected String mInterfaceName;
	private JboSyncLock mSyncLock;
	/**
	 * Goes from UNINITIALIZED to VALID in init(), to CLOSED in clearClientSide(), and to REMOVED
	 * at the end of remove().
	 */
	private int mAppObjState = APPOBJ_STATE_UNINITIALIZED;
	/**
	 *  Cached key attribute definitions.
	 */
	private AttributeDef[] mKeyAttrs;
	private long mSignature;
	
	
	/**
	 * 0 means no pending activation; getActivationMode() resets it to 0 after reading.
	 */
	private int mActivationMode = 0;
	private HashMap mSubclassDefs;

	// Cached class of oracle.jbo.ViewObject
	static Class viewObjectClass;
	
	/**
	 *  Object has not been initialized yet.
	 */
	static final int APPOBJ_STATE_UNINITIALIZED = -1;
	/**
	 *  Means things are good.
	 */
	static final int APPOBJ_STATE_VALID = 0;
	/**
	 *  Means that the client side of the ViewUsage has been cleared.
	 */
	static final int APPOBJ_STATE_CLOSED = 1;
	/**
	 *  Means that the ViewUsage has been removed explicitly.
	 */
	static final int APPOBJ_STATE_REMOVED = 2;

	/**
	 * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so it can be used
	 * in a static field initializer. There it makes class initialization fail.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
	/**
	 * viewObjectClass is declared above this field and is still null at this point, so the class
	 * is always loaded here. The name is cached for isCustom().
	 */
	static final String DEFAULT_INTERFACE_NAME = 
		(viewObjectClass == null ? 
		(viewObjectClass = loadClass(
                   "oracle.jbo.ViewObject")) : 
		viewObjectClass).getName();

	/**
	 *  Non-essential attributes are set in init().
	 * @param am is the Application Module Impl object reference.
	 * @param remoteId is the view object or view usage's object id.
	 * @param name is the view object's name.
	 * @param fullName is the view object's fully qualified name.
	 * @param defName is the view object's standard or specific definition name, as
	 *         opposed to the VO usage or instance name, "mName".
	 * @param defFullName is the view object's standard or specific definition
	 *        fully qualified name, as opposed to the VO usage or instance name,
	 *       "mFullName".
	 * @param isReadOnly
	 * @param isInternal
         * @param isNameGenerated
	 */
	ViewUsageImpl(ApplicationModuleImpl am, int remoteId, String name, 
                      String fullName, String defName, String defFullName,
                      boolean isReadOnly, boolean isInternal, 
		              boolean isNameGenerated)
	{
		// init registers this object with the application module under remoteId, so the module
		// must be non-null; the flags and interface name are set only afterwards.
		init(am, remoteId, name, fullName, defName, defFullName, isReadOnly);
		setInternal(isInternal);
		setNameGenerated(isNameGenerated);
		setInterfaceName(DEFAULT_INTERFACE_NAME);
	}
	
	// Attributes are set later through init() and the setters.
	protected ViewUsageImpl()
	{}

	/**
	 *  Get the lock for the ViewUsage.
	 */
	public final Object getSyncLock()
	{
		// While attached, this uses the application module's lock, so this object and the module
		// synchronize on the same monitor. Once mAM is null, a JboSyncLock stored on this object
		// is returned.
		if (mAM != null)
			return mAM.getSyncLock();
		mSyncLock = new JboSyncLock();
		return mSyncLock;
	}
	
	int getSyncMode()
	{
		// 0 is returned when detached, so a detached object never reports batch mode.
		return (mAM != null ? mAM.getSyncMode() : 0);
	}
	
	boolean isBatchMode()
	{
		return getSyncMode() == 2;
	}
	
	/**
	 *  Returns true if the name of the View Usage was generated.
	 */
	public final boolean isNameGenerated()
	{
		return mIsNameGenerated;
	}

	final void setNameGenerated(boolean isNameGenerated)
	{
		mIsNameGenerated = isNameGenerated;
	}

	/**
	 * Returns true if this is an internal view object.
	 * @return true if internal view object
	 */
	public final boolean isInternal()
	{
		return mIsInternal;
	}

	final void setInternal(boolean isInternal)
	{
		mIsInternal = isInternal;
	}

	String getRowProxyClassName()
	{
		return mRowProxyClassName;
	}

	void setRowProxyClassName(String name)
	{
		mRowProxyClassName = name;
	}

	final String getInterfaceName()
	{
		return mInterfaceName;
	}

	final void setInterfaceName(String name)
	{
		mInterfaceName = name;
	}
	
	final boolean isCustom()
	{
		// mInterfaceName must be set first. The protected constructor leaves it null, and this
		// call would then throw NullPointerException.
		return !mInterfaceName.equals(DEFAULT_INTERFACE_NAME);
	}

	RowImpl createRowProxy(int remoteRowId, Object[] attrVals, RowSetIteratorImpl rsi, 
                        Object rowProxyState, byte rowStatus, 
	                    BitSet attrFlags, int rowIndex, int rowSlot)
	{
		// Any failure to load, instantiate or cast the configured class ends in a JboException,
		// after a diagnostic line.
		RowImpl rowProxy = null;

		// Determine if we need to create a row from the base class,
		// or from a generated row class for this view object.
		if (mRowProxyClassName == null)
		{
			// Default case, just create the "base" row class.
			rowProxy = new RowImpl();
		}
		else
		{
			try
			{
				// If a generated row proxy (a sub-class of RowImpl) is present,
				// then use JBOClass.forName() to find it.
				rowProxy = 
				(RowImpl)JBOClass.forName(mRowProxyClassName).newInstance();
			}
			catch (Exception e)
			{
				// Print the problem for debugging and rethrow.
				Diagnostic.println("Unable to create row of class=" +
				mRowProxyClassName + " voName=" + getName() + " Reason=" + e.getMessage());
				throw new JboException(e);	
			}
		}
		// Common initialization of the row proxy.
		rowProxy.initialize(remoteRowId, attrVals, rsi, rowProxyState, rowStatus, 
                            rowIndex, rowSlot);
		rowProxy.setAttributeUpdateableFlags(null, attrFlags);
		mAM.registerUnmarshalledRow(rowProxy);
		return rowProxy;
	}

	protected void init(ApplicationModuleImpl am, int remoteId, String name, String fullName,
                        String defName, String defFullName, boolean isReadOnly)
	{
		mAM = am;
		mId = remoteId;
		mName = name;
		mFullName = fullName;
		mDefName = defName;
		mDefFullName = defFullName;
		mIsReadOnly = isReadOnly;
		// The object is registered before the state becomes VALID.
		mAM.registerObject(remoteId, this);
		mAppObjState = APPOBJ_STATE_VALID;
	}

	/**
	 * @see oracle.jbo.ViewObject#getName
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * @see oracle.jbo.ViewObject#getFullName
	 */
	public String getFullName()
	{
		return mFullName;
	}
	
    /**
     * Get the View Definition name.
     */
	public String getDefName()
	{
		return mDefName;
	}

    /**
     * Get the fully qualified View Definition name.
     */
	public String getDefFullName()
	{
		return mDefFullName;
	}
	
	void detach(){}
	
	void afterActivation(int mode)
	{
		mActivationMode = mode;
	}
	
	/**
	 * Returns the activation mode and resets it.
	 */
	public int getActivationMode()
	{
		// Read-once value: a second call returns 0 until afterActivation() sets a new mode.
		int mode = mActivationMode;
		mActivationMode = 0;
		return mode;
	}

	/**
	 * @see oracle.jbo.ViewObject#remove
	 */
	public void remove()
	{
		if (mAM != null)
		{
			// The server object is removed before mId is reset. Setting mId to -1 first makes
			// clearClientSide skip its own unregisterObject call, so it is not unregistered twice.
			mAM.removeAndUnregisterObject(mId);
			mId = -1;
			synchronized (getSyncLock())
		    {
				clearClientSide(true);
			}
		}
	    else
		{
	    		clearClientSide(true);
		}
		// This overwrites the CLOSED state set by clearClientSide, so a removed object can be told
		// apart from one that was only closed.
		mAppObjState = APPOBJ_STATE_REMOVED;
	}

	/**
	 *      The remote id cannot be "final" because it is reset in remove().
	 */
	public int getRemoteId()
	{
		return mId;
	}

	/**
	 * @see oracle.jbo.client.remote.ClientComponentObject#getROTEntryType
	 */
	public byte getROTEntryType()
	{
		return 2;
	}

	/**
	 * @see oracle.jbo.ViewObject#getStructDef
	 */
	public StructureDef getStructDef()
	{	
		// Fetched lazily from the application module on first use and reset by clearClientSide.
		// The first call needs an attached mAM.
		if (mStruct == null)
		{
			setAttributeDefInfo(mAM.getAttributeDefInfo(mId));
		}
		return mStruct;
	}
	
	void setAttributeDefInfo(Object[] attrDefs)
	{
		// Only the first call takes effect; later attribute info is ignored while mStruct is set.
		if (mStruct == null)
		{
			// attrDefs[0] holds the AttributeDefValue[] and attrDefs[1] the key attribute indices
			// or null. mStruct is assigned before the loop, so getAttributeDef() below reads it
			// instead of fetching again.
			mStruct = new StructureDefImpl(getName(), mAM, mId, 
                                (AttributeDefValue[])attrDefs[0]);
			int[] keys = (int[])attrDefs[1];
			// With no key indices, mKeyAttrs stays null and getKeyAttributeDefs() derives the keys
			// from isPrimaryKey().
			if (keys != null)
			{
				mKeyAttrs = new AttributeDef[keys.length];
				for (int i=0; i < keys.length; i++)
					mKeyAttrs[i] = getAttributeDef(keys[i]);
			}
		}
	}
	
	int getMutDomainAttrCount()
	{	
		return ((StructureDefImpl)getStructDef()).getMutDomainAttrCount();
	}
		
	int getUpdWhileNewAttrCount()
	{	
		return ((StructureDefImpl)getStructDef()).getUpdWhileNewAttrCount();
	}
	
	/**
	 * @see oracle.jbo.ViewObject#getAttributeDefs
	 */
	public AttributeDef[] getAttributeDefs()
	{
		return getStructDef().getAttributeDefs();
	}
	
	int getLocalAttributeCount()
	{
		// This does not trigger a fetch. It returns 0 until the structure def has been loaded.
		return mStruct == null ? 0 : mStruct.getAttributeCount();
	}
	
	/**
	 * @see oracle.jbo.ViewObject#getAttributeCount
	 */
	public int getAttributeCount()
	{
		return getStructDef().getAttributeCount();
	}

	/**
	 * @see oracle.jbo.ViewObject#findAttributeDef(String)
	 */
	public AttributeDef findAttributeDef(String attrName)
	{
		return getStructDef().findAttributeDef(attrName);
	}
	
	public AttributeDef lookupAttributeDef(String attrName)
	{
		return getStructDef().lookupAttributeDef(attrName);
	}

	/**
	 * @see oracle.jbo.ViewObject#getAttributeDef(int)
	 */
	public AttributeDef getAttributeDef(int index)
	{
		return getStructDef().getAttributeDef(index);
	}

	/**
	 * @see oracle.jbo.ViewObject#getAttributeIndexOf(String)
	 */
	public int getAttributeIndexOf(String attrName)
	{
		return getStructDef().getAttributeIndexOf(attrName);
	}

	/**
	 * @see oracle.jbo.ViewObject#getKeyAttributeDefs
	 */
	public AttributeDef[] getKeyAttributeDefs()
	{
		// Cache a subset of attrs which are "key" attributes.
		if (mKeyAttrs == null)
		{
			// loop through attrs for VO once to pick up the primary key attrs.
			AttributeDef[] aDefs = getStructDef().getAttributeDefs();
			ArrayList keyAttrs = new ArrayList(1);
			for (int i=0; i < aDefs.length; i++)
			{
				if (aDefs[i].isPrimaryKey())
					keyAttrs.add(aDefs[i]);
			}
			// Create our array with our found primary key attrs.
			mKeyAttrs = (AttributeDef[])keyAttrs.toArray(
                                        new AttributeDef[keyAttrs.size()]);
		}
		return mKeyAttrs;
	}


	/**
	 * @see oracle.jbo.ViewObject#getAttrDefsForEntityAttr
	 */
	public AttributeDef[] getAttrDefsForEntityAttr(String entityName, String attrName)
	{
		int eattrs[] = getAttrIndicesForEntityAttr(entityName, attrName);
		AttributeDef attrs[] = new AttributeDef[eattrs.length];
		for (int i = 0; i < eattrs.length; i++)
		{
			attrs[i] = getAttributeDef(eattrs[i]);
		}
		return attrs;
	}

	/**
	 * @see oracle.jbo.ViewObject#getAttrIndicesForEntityAttr
	 */
	public int[] getAttrIndicesForEntityAttr(String entityName, String attrName)
	{
		return mAM.getAttrIndicesForEntityAttr(mId, entityName, attrName);
	}
	
	// ========================================================================


	/**
	 * @see oracle.jbo.ViewObject#setWhereClause(String)
	 */
	public void setWhereClause(String whereClause)
	{
		mAM.setWhereClause(mId, whereClause);
	}

	/**
	 * @see oracle.jbo.ViewObject#getWhereClause
	 */
	public String getWhereClause()
	{
		return mAM.getWhereClause(mId);
	}

	/**
	 * @see oracle.jbo.ViewObject#setWhereClauseParams
	 */
	public void setWhereClauseParams(Object[] params)
	{
		// Unlike setWhereClause, the parameters go through the default row set, which is created
		// here if it does not exist yet.
		getDefaultRowSetImpl().setWhereClauseParams(params);
	}

	/**
	 * @see oracle.jbo.ViewObject#setWhereClauseParam
	 */
	public void setWhereClauseParam(int index, Object param)
	{
		getDefaultRowSetImpl().setWhereClauseParam(index, param);
	}

	/**
	 * @see oracle.jbo.ViewObject#getWhereClauseParams
	 */
	public Object[] getWhereClauseParams()
	{
		return getDefaultRowSetImpl().getWhereClauseParams();
	}

	/**
	 * @see oracle.jbo.ViewObject#setOrderByClause
	 */
	public void setOrderByClause(String orderByClause)
	{
		mAM.setOrderByClause(mId, orderByClause);
	}

	/**
	 * @see oracle.jbo.ViewObject#getOrderByClause
	 */
	public String getOrderByClause()
	{
		return mAM.getOrderByClause(mId);
	}

	/**
	 * @see oracle.jbo.ViewObject#getQuery
	 */
	public String getQuery()
	{
		return mAM.getQuery(mId);
	}

	// ========================================================================
	// PUBLIC METHODS FROM ViewObject and RowSetIterator

	// query info
	/**
	 * @see oracle.jbo.ViewObject#getProperties
	 */
	public Hashtable getProperties()
	{
		// Every call refetches from the application module and replaces the local cache.
		mProperties = mAM.getVOProperties(mId);
		return mProperties;
	}

	/**
	 * @see oracle.jbo.ViewObject#setProperty
	 */
	public void setProperty(String name, Object prop)
	{
		// The local copy is updated first, then the remote one.
		super.setProperty(name, prop);
		mAM.setVOProperty(mId, name, prop);
	}

	/**
	 * @see oracle.jbo.ViewObject#refreshProperty
	 */
	public Object refreshProperty(String name)
	{
		// Before getProperties() has filled the cache, the value comes from getProperty() instead
		// of a remote refresh.
		if (null == mProperties)
		{
			return getProperty(name);
		}
		else
		{
			Object result = mAM.refreshVOProperty(mId, name);
			mProperties.put(name, result);
			return result;
		}
	}

	/**
	 * @see oracle.jbo.ViewObject#isExecuted
	 */
	public boolean isExecuted()
	{
		return getDefaultRowSetImpl().isExecuted();
	}

	/**
	 * @see oracle.jbo.ViewObject#executeQuery
	 */
	public void executeQuery()
	{
		getDefaultRowSetImpl().executeQuery();
	}

	// accessors
	public String[] getViewLinkNames()
	{
		// The names come from mViewLinks, so they include any link recorded earlier as well as
		// those just returned.
		getViewLinks();
		String names[] = new String[mViewLinks.size()];
		for (int i = 0; i < mViewLinks.size(); i++)
		{
			names[i] = ((ViewLinkImpl)mViewLinks.get(i)).getName();
		}
		return names;
	}

	/**
	 *  Get the App Object's State.
	 */
	final int getAppObjState()
	{
		return mAppObjState;
	}

	// ========================================================================
	// REMOTE ROWSET STUFF

	/**
	 *  @see oracle.jbo.ViewObject#clearCache
	 */
	public void clearCache()
	{
		// The client caches are cleared before the server-side cache.
		clearClientCache();
		mAM.clearVOCache(mId);
	}
	
	void clearClientCache()
	{
		for (int i = 0; i < mRowSets.size(); i++)
		{
			((RowSetImpl)mRowSets.get(i)).clearClientCache();
		}
	}

	/**
	 * Clear the VO client-side state: view links, row sets and cached
	 * metadata, and unregister from the application module.
	 */
	void clearClientSide(boolean isRemove)
	{
		for (int i = 0; i < mViewLinks.size(); i++)
		{
			((ViewLinkImpl)mViewLinks.get(i)).clearClientSide();
		}
		// This loop iterates a snapshot, so it is unaffected if mRowSets changes while the row
		// sets clear themselves.
		RowSetImpl[] arr = (RowSetImpl[])
                                   mRowSets.toArray(new RowSetImpl[mRowSets.size()]);		
		for (int i = 0; i < arr.length; i++)
		{
			arr[i].clearClientSide(isRemove);
		}
		
		mViewLinks.clear();
		mRowSets.clear();
		// The default row set is cleared even after the list has been emptied, so it is handled
		// whether or not it was in mRowSets.
		if (mDefaultRowSet != null)
			((RowSetImpl)mDefaultRowSet).clearClientSide(isRemove);
		// mId is -1 after remove(); in that case the object has already been removed and
		// unregistered.
		if (mAM != null && mId != -1)
		{
			mAM.unregisterObject(mId, this);
		}
		// From here on, methods that check mAM throw InvalidObjAccessException; methods that do
		// not check it will fail when they use it.
		mAM = null;
		mDefaultRowSet = null;
		mCriteria = null;
		mCriteriaGotten = false;
		mStruct = null;
		mKeyAttrs = null;
		mAppObjState = APPOBJ_STATE_CLOSED;
	}

	/**
	 * Adding the same row set twice leaves a single entry.
	 */
	void addRowSet(RowSet rs)
	{
		if (!mRowSets.contains(rs))
		{
			mRowSets.add(rs);
		}
	}

	void setDefaultRowSetImpl(RowSetImpl rsi)
	{
		mDefaultRowSet = rsi;
	}

	// Thread-safe lazy creation of the default row set.
	final RowSetImpl getDefaultRowSetImpl()
	{
		if (mDefaultRowSet == null)
		{
			// Double-checked creation: the second test under the lock keeps two threads from both
			// creating a default row set.
			synchronized (getSyncLock())
		    {
				// Check again inside the lock so the default row set
				// is only created once.
				if (mDefaultRowSet == null)
			    {
					if (mAM == null)
						throw new InvalidObjAccessException(
						111, getName());
			
					// createDefaultRowSet is expected to store the new row set back through
					// setDefaultRowSetImpl; the assertion checks that it did.
					RowSetImpl.createDefaultRowSet(this);
					Diagnostic.ASSERT(mDefaultRowSet != null,
                                                          "Default Row Set is null");
				}
		    }
		}
		return (RowSetImpl)mDefaultRowSet;
	}

	// ========================================================================
	// PUBLIC METHODS FROM ViewObject and RowSetIterator

	/**
	 * @see oracle.jbo.ViewObject#getRowSet
	 */
	public RowSet getRowSet()
	{
		// The view object serves as its own default row set and iterator; calls are forwarded to
		// the default row set.
		return this;
	}

	/**
	 * @see oracle.jbo.ViewObject#getRowSetIterator
	 */
	public RowSetIterator getRowSetIterator()
	{
		return this;
	}

	// ========================================================================
	// PUBLIC METHODS FROM RowSetIterator

	/**
	 * @see oracle.jbo.RowSetIterator#next
	 */
	public Row next()
	{
		return getDefaultRowSetImpl().next();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#previous
	 */
	public Row previous()
	{
		return getDefaultRowSetImpl().previous();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#first
	 */
	public Row first()
	{
		return getDefaultRowSetImpl().first();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#last
	 */
	public Row last()
	{
		return getDefaultRowSetImpl().last();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#reset
	 */
	public void reset()
	{
		getDefaultRowSetImpl().reset();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#hasNext
	 */
	public boolean hasNext()
	{
		return getDefaultRowSetImpl().hasNext();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#hasPrevious
	 */
	public boolean hasPrevious()
	{
		return getDefaultRowSetImpl().hasPrevious();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#isRangeAtBottom
	 */
	public boolean isRangeAtBottom()
	{
		return getDefaultRowSetImpl().isRangeAtBottom();
	}

	/**
	 * @see oracle.jbo.RowSetIterator#isRangeAtTop
	 */
	public boolean isRangeAtTop()
	{
		return getDefaultRowSetImpl().isRangeAtTop();
	}

	// ========================================================================
	// PUBLIC METHODS FROM ViewObject and RowSetIterator

	/**
	 * @see oracle.jbo.ViewObject#getFetchedRowCount
	 */
	public int getFetchedRowCount()
	{
		return getDefaultRowSetImpl().getFetchedRowCount();
	}

	/**
	 * @see oracle.jbo.ViewObject#getRowCount
	 */
	public int getRowCount()
	{
		return getDefaultRowSetImpl().getRowCount();
	}

	/**
	 * @see oracle.jbo.ViewObject#getEstimatedRowCount
	 */
	public long getEstimatedRowCount()
	{
		return getDefaultRowSetImpl().getEstimatedRowCount();
	}

	/**
	 * @see oracle.jbo.ViewObject#getRowFilterValues
	 */
	public Object[] getRowFilterValues()
	{
		// This and the other accessors that test mDefaultRowSet never create the default row set.
		// They return a fixed value or do nothing when it is absent.
		if (mDefaultRowSet == null)
			return null;
		else
			return getDefaultRowSetImpl().
                                getRowFilterValues();
	}

	/**
	 * @see oracle.jbo.ViewObject#setRowFilterValues
	 */
	public void setRowFilterValues(Object[] params)
	{
		if (mDefaultRowSet != null)
			getDefaultRowSetImpl().setRowFilterValues(params);
	}

	/**
	 * Returns the iterator state of the default row set, or null if there
	 * is no default row set.
	 */
	public SvcMsgIteratorState getCliIteratorState()
	{
		if (mDefaultRowSet == null)
			return null;
		else
			return getDefaultRowSetImpl().getCliIteratorState();
	}

	/**
	 * Does nothing for the client view object.
	 */
	public void prepareForBatchMode(SvcMsgIteratorState rsis, 
                boolean useTransients)
	{
	}

	// accessors ------------------------------------------------------------
	/**
	 * @see oracle.jbo.ViewObject#setRangeSize
	 */
	public int setRangeSize(int rangeSize)
	{
		return getDefaultRowSetImpl().setRangeSize(rangeSize);
	}

	/**
	 * @see oracle.jbo.ViewObject#getRangeSize
	 */
	public int getRangeSize()
	{
		if (mDefaultRowSet == null)
			return 1;
		else
			return getDefaultRowSetImpl().getRangeSize();
	}

	/**
	 * @see oracle.jbo.ViewObject#getRangeStart
	 */
	public int getRangeStart()
	{
		if (mDefaultRowSet == null)
			return -1;
		else
			return getDefaultRowSetImpl().getRangeStart();
	}

	/**
	 * @see oracle.jbo.ViewObject#setRangeStart
	 */
	public int setRangeStart(int newStart)
	{
		return getDefaultRowSetImpl().setRangeStart(newStart);
	}

	/**
	 * @see oracle.jbo.ViewObject#scrollRange
	 */
	public int scrollRange(int offset)
	{
		return getDefaultRowSetImpl().scrollRange(offset);
	}

	/**
	 *      @see oracle.jbo.ViewObject#getEstimatedRangePageCount
	 */
	public int getEstimatedRangePageCount()
	{
		return getDefaultRowSetImpl().getEstimatedRangePageCount();
	}

	/**
	 * @see oracle.jbo.ViewObject#scrollToRangePage
	 */
	public int scrollToRangePage(int newPage)
	{
		return getDefaultRowSetImpl().scrollToRangePage(newPage);
	}

	/**
	 * @see oracle.jbo.ViewObject#scrollRangeTo
	 */
	public int scrollRangeTo(Row scrollTo, int hintScrollTo)
	{
		return getDefaultRowSetImpl().scrollRangeTo(scrollTo, 
		hintScrollTo);
	}

	/**
	 * @see oracle.jbo.ViewObject#getRow
	 */
	public Row getRow(Key key)
	{
		return getDefaultRowSetImpl().getRow(key);
	}

	/**
	 * @see oracle.jbo.ViewObject#getRowAtRangeIndex
	 */
	public Row getRowAtRangeIndex(int index)
	{
		return getDefaultRowSetImpl().getRowAtRangeIndex(index);
	}

	/**
	 * @see oracle.jbo.RowIterator#getCurrentRow
	 */
	public Row getCurrentRow()
	{
		return getDefaultRowSetImpl().getCurrentRow();
	}

	/**
	 * @see oracle.jbo.RowIterator#getCurrentRowIndex
	 */
	public int getCurrentRowIndex()
	{
		return getDefaultRowSetImpl().getCurrentRowIndex();
	}

	/**
	 * @see oracle.jbo.RowIterator#getCurrentRowSlot
	 */
	public int getCurrentRowSlot()
	{
		return getDefaultRowSetImpl().getCurrentRowSlot();
	}

	/**
	 *   @see oracle.jbo.RowIterator#getIterMode
	 */
	public int getIterMode()
	{
		return getDefaultRowSetImpl().getIterMode();
	}

	/**
	 *   @see oracle.jbo.RowIterator#setIterMode
	 */
	public void setIterMode(int mode)
	{
		getDefaultRowSetImpl().setIterMode(mode);
	}
	
	/**
	 * @see oracle.jbo.ViewObject#isRowValidation
	 */
	public boolean isRowValidation()
	{
		return getDefaultRowSetImpl().isRowValidation();
	}

	/**
	 * @see oracle.jbo.ViewObject#setRowValidation
	 */
	public void setRowValidation(boolean enable)
	{
		getDefaultRowSetImpl().setRowValidation(enable);
	}

	/**
	 * @see oracle.jbo.ViewObject#setCurrentRow
	 */
	public boolean setCurrentRow(Row currentRow)
	{
		return getDefaultRowSetImpl().setCurrentRow(currentRow);
	}

	/**
	 * @see oracle.jbo.ViewObject#setCurrentRowAtRangeIndex
	 */
	public boolean setCurrentRowAtRangeIndex(int index)
	{
		return getDefaultRowSetImpl().setCurrentRowAtRangeIndex(index);
	}
  
	// ========================================================================
	// PUBLIC METHODS FROM ViewObject and RowSetIterator (MODIFIABLE ROWSETS)

	/**
	 * @see oracle.jbo.ViewObject#createAndInitRow
	 */
	public Row createAndInitRow(AttributeList initAttrs)
	{
		return getDefaultRowSetImpl().createAndInitRow(initAttrs);
	}

	/**
	 * @see oracle.jbo.ViewObject#createRow
	 */
	public Row createRow()
	{
		return getDefaultRowSetImpl().createRow();
	}

	/**
	 * @see oracle.jbo.ViewObject#insertRow
	 */
	public void insertRow(Row row)
	{
		getDefaultRowSetImpl().insertRow(row);
	}

	/**
	 * @see oracle.jbo.ViewObject#insertRowAtRangeIndex
	 */
	public void insertRowAtRangeIndex(int index, Row row)
	{
		getDefaultRowSetImpl().insertRowAtRangeIndex(index, row);
	}

	/**
	 * @see oracle.jbo.RowIterator#removeCurrentRow
	 */
	public void removeCurrentRow()
	{
		getDefaultRowSetImpl().removeCurrentRow();
	}

	/**
	 * @see oracle.jbo.ViewObject#removeCurrentRowFromCollection
	 */
	public void removeCurrentRowFromCollection()
	{
		getDefaultRowSetImpl().
                               removeCurrentRowFromCollection();
	}

	/**
	 * @see oracle.jbo.RowIterator#removeCurrentRowAndRetain
	 */
	public Row removeCurrentRowAndRetain()
	{
		return getDefaultRowSetImpl().removeCurrentRowAndRetain();
	}

	/**
	 * @see oracle.jbo.ViewObject#getRangeIndexOf
	 */
	public int getRangeIndexOf(Row row)
	{
		return getDefaultRowSetImpl().getRangeIndexOf(row);
	}

	/**
	 * @see oracle.jbo.ViewObject#enumerateRowsInRange
	 */
	public Enumeration enumerateRowsInRange()
	{
		return getDefaultRowSetImpl().enumerateRowsInRange();
	}
	
	/**
	 * @see oracle.jbo.ViewObject#getFilteredRows
	 */
	public Row[] getFilteredRows(String attr, Object value)
	{
		return getDefaultRowSetImpl().getFilteredRows(attr, value);
	}

	/**
	 * @see oracle.jbo.ViewObject#getFilteredRowsInRange
	 */
	public Row[] getFilteredRowsInRange(
                     String attr, Object value)
	{
		return getDefaultRowSetImpl().getFilteredRowsInRange(
                                attr, value);
	}

	/**
	 * @see oracle.jbo.ViewObject#getAllRowsInRange
	 */
	public Row[] getAllRowsInRange()
	{
		return getDefaultRowSetImpl().getAllRowsInRange();
	}

	/**
	 * @see oracle.jbo.ViewObject#getNextRangeSet
	 */
	public Row[] getNextRangeSet()
	{
		return getDefaultRowSetImpl().getNextRangeSet();
	}

	/**
	 * @see oracle.jbo.ViewObject#getPreviousRangeSet
	 */
	public Row[] getPreviousRangeSet()
	{
		return getDefaultRowSetImpl().getPreviousRangeSet();
	}

	/**
	 * @see oracle.jbo.ViewObject#getViewObject
	 */
	public ViewObject getViewObject()
	{
		return this;
	}

	/**
	 * @see oracle.jbo.ViewObject#setMasterRowSetIterator
	 */
	public boolean setMasterRowSetIterator(RowSetIterator rsi)
	{
		return getDefaultRowSetImpl().setMasterRowSetIterator(rsi);
	}

	/**
	 * @see oracle.jbo.ViewObject#removeMasterRowSetIterator
	 */
	public boolean removeMasterRowSetIterator(RowSetIterator rsi)
	{
		return getDefaultRowSetImpl().removeMasterRowSetIterator(rsi);
	}

	/**
	 * @see oracle.jbo.ViewObject#getMasterRowSetIterators
	 */
	public RowSetIterator[] getMasterRowSetIterators()
	{
		return getDefaultRowSetImpl().getMasterRowSetIterators();
	}

	// ========================================================================
	// PUBLIC METHODS FROM ViewObjectDynAttr

	/**
	 * @see oracle.jbo.common.ViewObjectDynAttr#addDynamicAttribute
	 */
	public AttributeDef addDynamicAttribute(String name)
	{
		// The structure def is loaded before the remote call, so a fresh fetch cannot also contain
		// the new attribute.
		StructureDefHelper def = (StructureDefHelper)getStructDef();
		
		int remoteObjectId = mAM.addDynamicAttribute(mId, name);
		// -1 from the application module means no attribute was added; null is returned then, and
		// also when the local def adds nothing.
		if (remoteObjectId != -1)
		{
			AttributeDef newDef = def.addDynamicAttribute(name, remoteObjectId);
			if (newDef != null)
			{
				return newDef;
			}
		}
			
		return null;
	}

	// ========================================================================
	// PUBLIC METHODS FROM RowSetListener and LISTENER INTERFACES

	/**
	 * @see oracle.jbo.RowSetIterator#getParent
	 */
	public Object getParent()
	{
		return mAM;
	}

	/**
	 * @see oracle.jbo.ViewObject#getApplicationModule
	 */
	public ApplicationModule getApplicationModule()
	{
		return mAM;
	}

	/**
	 * @see oracle.jbo.ViewObject#addListener
	 */
	public void addListener(Object listener)
	{
		// Adding a listener creates the default row set if needed. The removal methods below skip
		// the call when none exists, so removing never creates one.
		getDefaultRowSetImpl().getDefaultRowSetIteratorImpl().
                                        addListener(listener);
	}
        
	/**
	 * @see InternalListenerManager#addInternalListener
	 */
	public void addInternalListener(Object listener)
	{
		getDefaultRowSetImpl().getDefaultRowSetIteratorImpl().
                                addInternalListener(listener);
	}        

	/**
	 * @see InternalListenerManager#removeInternalListener
	 */
	public void removeInternalListener(Object listener)
	{
		getDefaultRowSetImpl().getDefaultRowSetIteratorImpl().
                                removeInternalListener(listener);
	}

	/**
	 * @see oracle.jbo.ViewObject#removeListener
	 */
	public void removeListener(Object listener)
	{
		if (mDefaultRowSet != null)
		{
			getDefaultRowSetImpl().removeListener(listener);
		}
	}

	/**
	 * @see oracle.jbo.ViewObject#addManagementListener
	 */
	public void addManagementListener(RowSetManagementListener listener)
	{
		getDefaultRowSetImpl().getDefaultRowSetIteratorImpl().
                                    addManagementListener(listener);
	}

	/**
	 * @see oracle.jbo.ViewObject#removeManagementListener
	 */
	public void removeManagementListener(RowSetManagementListener listener)
	{
		if (mDefaultRowSet != null)
		{
			getDefaultRowSetImpl().removeManagementListener(listener);
		}
	}
	
	// ========================================================================
	// RowSetListener methods delegate to the default row set.

	/**
	 * @see oracle.jbo.RowSetListener#rangeRefreshed
	 */
	public void rangeRefreshed(RangeRefreshEvent event)
	{
		getDefaultRowSetImpl().rangeRefreshed(event);
	}
	
	/**
	 * @see oracle.jbo.RowSetListener#rangeScrolled
	 */
	public void rangeScrolled(ScrollEvent event)
	{
		getDefaultRowSetImpl().rangeScrolled(event);
	}

	/**
	 * @see oracle.jbo.RowSetListener#rowInserted
	 */
	public void rowInserted(InsertEvent event)
	{
		getDefaultRowSetImpl().rowInserted(event);
	}

	/**
	 * @see oracle.jbo.RowSetListener#rowDeleted
	 */
	public void rowDeleted(DeleteEvent event)
	{
		getDefaultRowSetImpl().rowDeleted(event);
	}

	/**
	 * @see oracle.jbo.RowSetListener#rowUpdated
	 */
	public void rowUpdated(UpdateEvent event)
	{
		getDefaultRowSetImpl().rowUpdated(event);
	}

	/**
	 * @see oracle.jbo.RowSetListener#navigated
	 */
	public void navigated(NavigationEvent e)
	{
		getDefaultRowSetImpl().navigated(e);
	}	

	// ========================================================================
	// ROW SET MANAGEMENT

	/**
	 * @see oracle.jbo.ViewObject#createRowSet
	 */
	public RowSet createRowSet(String name)
	{
		// Row set creation holds the shared lock, so it cannot interleave with default row set
		// creation or removeRowSet.
		synchronized (getSyncLock())
		{
			return mAM.createRowSet(this, name);
		}
	}

	/**
	 * @see oracle.jbo.ViewObject#closeRowSet
	 */
	public void closeRowSet()
	{
		if (mDefaultRowSet != null)
		{
			mDefaultRowSet.closeRowSet();
		}
	}

	/**
	 * @see oracle.jbo.ViewObject#closeRowSetIterator
	 */
	public void closeRowSetIterator()
	{
		if (mDefaultRowSet != null)
		{
			mDefaultRowSet.closeRowSetIterator();
		}
	}

	/**
	 *      Removes the RowSet from the client-side list of row sets of this
	 *      View Object Usage; clears the default row set if it is the one
	 *      being removed.
	 */
	void removeRowSet(RowSet rs)
	{
		synchronized (getSyncLock())
		{
			if (mDefaultRowSet == rs)
				mDefaultRowSet = null;
			if (mRowSets.contains(rs))
			{
				mRowSets.remove(rs);
			}
		}
	}
	
	/**
	 * @see oracle.jbo.ViewObject#getRowSets
	 * Returns all row sets under this VO, or null if the application
	 * module returns none.
	 */
	public RowSet[] getRowSets()
	{
		// Each element from the application module is mapped through getRowSet(). Null is returned
		// when the module returns null.
		if (mAM == null)
			throw new InvalidObjAccessException(
			111, getName());
		RowSet[] tmp = mAM.getRowSets(mId);
		RowSet[] result = null;
		if (tmp != null)
		{
			result = new RowSet[tmp.length];
			for (int i = 0; i < tmp.length; i++)
			{
				result[i] = tmp[i].getRowSet();
			}
		}
		return result;
	}

	/**
	 * @see oracle.jbo.ViewObject#findRowSet
	 */
        public RowSet findRowSet(String name)
        {
                synchronized (getSyncLock())
                {
                        // The else belongs to the isBatchMode() test. In batch mode only the
                        // locally known row sets are searched, with no remote call. Null is
                        // returned when no name matches.
                        if (isBatchMode())
                                for (int i = 0; i < mRowSets.size(); i++)
                                {
                                        RowSetImpl rs = 
                                            (RowSetImpl)mRowSets.get(i);
                                        if (rs.getName().equals(name))
                                                return rs.getRowSet();
                                }
                        else
                        {
                                RowSet result = mAM.findRowSet(this, name);
                                return result == null ? null : result.getRowSet();
                        }
                }
                return null;
        }

	/**
	 * @see oracle.jbo.ViewObject#createRowSetIterator
	 */
	public RowSetIterator createRowSetIterator(String name)
	{
		return getDefaultRowSetImpl().createRowSetIterator(name);
	}

	/**
	 * @see oracle.jbo.ViewObject#getRowSetIterators()
	 */
	public RowSetIterator[] getRowSetIterators()
	{
		return getDefaultRowSetImpl().getRowSetIterators();
	}

	/**
	 * @see oracle.jbo.ViewObject#findRowSetIterator
	 */
	public RowSetIterator findRowSetIterator(String name)
	{
		return getDefaultRowSetImpl().findRowSetIterator(name);
	}
	
	public int getRowCountInRange()
	{
		return getDefaultRowSetImpl().getRowCountInRange();
	}

	public boolean isReadOnly()
	{
		return mIsReadOnly;
	}

	// ========================================================================
	// VIEW LINKS

	/**
	 * Adds the view link if it is not already known.
	 */
	protected void addViewLink(ViewLink link)
	{
		if (!mViewLinks.contains(link))
			mViewLinks.add(link);
	}
	
	protected void removeViewLink(ViewLinkImpl link)
	{
		mViewLinks.remove(link);
	}

	/**
	 * Fetches the view links from the application module and records them.
	 */
	protected ViewLink[] getViewLinks()
	{
		if (mAM == null)
			throw new InvalidObjAccessException(
			111, getName());
		ViewLink[] links = mAM.getViewLinks(mId);
		// Each fetched link is recorded in mViewLinks, with duplicates skipped.
		for (int i = 0; i < links.length; i++)
		{
			addViewLink(links[i]);
		}
		return links;
	}

	/**
	 * @see oracle.jbo.ViewObject#getDetailRowSets
	 */
	public RowSet[] getDetailRowSets()
	{
		// This checks attachment explicitly, because getDefaultRowSetImpl() only checks it when it
		// has to create the row set.
		if (mAM == null)
			throw new InvalidObjAccessException(
			111, getName());
		return getDefaultRowSetImpl().getDetailRowSets();
	}

	/**
	 * @see oracle.jbo.ViewObject#createDetailRowSet
	 */
	public RowSet createDetailRowSet(String vlTuple, 
                              String name)
	{
	return getDefaultRowSetImpl().createDetailRowSet(vlTuple,name);
	}
	
	// SQL
	// - query criteria
	/**
	 * @see oracle.jbo.ViewObject#createViewCriteria
	 */
	public ViewCriteria createViewCriteria()
	{
		return new ViewCriteria(this);
	}
	
	/**
	 * The locally held criteria are re-sent to the server; nothing is sent when none are held.
	 */
	void syncCriteria()
	{
		if (mCriteria != null)
			applyViewCriteria(mCriteria);
	}
	
	/**
	 * @see oracle.jbo.ViewObject#applyViewCriteria
	 */
	public void applyViewCriteria(ViewCriteria vc)
	{
		if (mAM == null)
			throw new InvalidObjAccessException(
			111, getName());
		// The criteria are stored and marked as known before the remote call, so getViewCriteria()
		// does not fetch them again.
		mCriteria = vc;
		mCriteriaGotten = true;
		mAM.applyViewCriteria(mId, mCriteria);
	}
	
	void setViewCriteriaInternal(ViewCriteria vc)
	{
		// This updates only the local copy and sends nothing to the application module.
		mCriteria = vc;
		mCriteriaGotten = true;
	}

	/**
	* @see oracle.jbo.ViewObject#getViewCriteria
	*/
	public ViewCriteria getViewCriteria() 
	{
		// Fetched at most once; a null result is cached as well. In batch mode nothing is fetched,
		// and the local value, possibly null, is returned.
		if (!isBatchMode() && !mCriteriaGotten)
		{
			mCriteria = mAM.getViewCriteria(this);
			mCriteriaGotten = true;
		}
		return mCriteria;
	}
	
	// KEY CREATION
	/**
	 *  @see oracle.jbo.ViewObject#createKey
	 */
	public Key createKey(AttributeList attrs)
	{
		// The key is built from getKeyAttributeDefs(), which loads the structure def if needed.
		return RowSetIteratorHelper.createKey(attrs, getKeyAttributeDefs());
	}

	/**
	 * @see oracle.jbo.ViewObject#findByKey
	 */
	public Row[] findByKey(Key pk, int maxRows)
	{
		return getDefaultRowSetImpl().findByKey(pk, maxRows);
	}

	/**
	 * @see oracle.jbo.ViewObject#findByEntity
	 */
	public Row[] findByEntity(int eattrIndex, int maxRows)
	{
		return getDefaultRowSetImpl().findByEntity(eattrIndex, maxRows);
	}
    
	protected byte[] getPiggyback()
	{
		return mAM.getPiggyback();
	}
    
	protected ServiceMessage getServiceMessage()
	{
		return mAM.getServiceMessage();
	}
    
	protected void processPiggyback(byte[] b)
	{
		mAM.processPiggyback(b);
	}
    
	protected ArrayList processServiceMessage(ServiceMessage sm)
	{
		return mAM.processServiceMessage(sm);
	}
    
    public boolean isForwardOnly()
    {
    	return getDefaultRowSetImpl().isForwardOnly();
    }
    
    public void setForwardOnly(boolean forwardOnly)
    {
    	getDefaultRowSetImpl().setForwardOnly(forwardOnly);
    }
    
    //Get the access mode for the view object.
    public byte getAccessMode()
    {
        return getDefaultRowSetImpl().getAccessMode();
    }

    //Set the access mode for the view object
    public void setAccessMode(byte accessMode)
    {
        getDefaultRowSetImpl().setAccessMode(accessMode);
    }
    
    public boolean isAssociationConsistent()
    {
    	return getDefaultRowSetImpl().isAssociationConsistent();
    }
    
    public void setAssociationConsistent(boolean assocConsistent)
    {
    	getDefaultRowSetImpl().setAssociationConsistent(assocConsistent);
    }

    public final boolean isMaxFetchSizeExceeded()
    {
    	return (mDefaultRowSet != null ? getDefaultRowSetImpl().isMaxFetchSizeExceeded() : false);
    }

    public boolean isFetchComplete()
    {
        return getDefaultRowSetImpl().isFetchComplete();
    }

/**
 * Returns the attribute definition of the view link accessor with the
 * given name. If the structure def is already built, the accessor is added
 * to it; otherwise the structure def is fetched and the attribute is
 * looked up by name.
 */
public AttributeDef addViewLinkAccessor(String viewLinkObjectName)  
{
    AttributeDef attr;
	// The accessor is appended at the current end. For example, with 5 attributes it gets index 5.
	if (mStruct != null)
	{
		attr = ((StructureDefHelper)getStructDef()).
                                addViewLinkAccessor(viewLinkObjectName, getAttributeCount());
	}
	else
	{
		// Here the structure def is fetched now, and the accessor is looked up by name in the
		// fetched attributes.
		attr = getStructDef().findAttributeDef(viewLinkObjectName);
	}
	return attr;
}

	protected void finalize()
	{
		Diagnostic.println("--## finlCLI ViewUsageImpl id=" + mId + ", name="
				+ getName() + ", obj=" + this);
		// Only objects still attached notify the application module. After clearClientSide, mAM is
		// null and nothing is sent.
		if (mAM != null)
		{
			mAM.objectFinalized(mId);
		}
	}

	/**
	 * Returns the accessor attribute for the given view link, or null if
	 * none is found.
	 */
	public AttributeDef findViewLinkAccessor(ViewLink link)
	{
		int index = -1;
		if (mAM != null)
		{
			index = mAM.findViewLinkAccessor(mId, ((ViewLinkImpl)link).getRemoteId());
		}
		// A negative index, or a detached object (index stays -1), gives null.
		if (index < 0)
		{
			return null;
		}
		return getAttributeDef(index);
	}

	protected ObjectMarshaller getObjectMarshaller()
	{
		return mAM.getObjectMarshaller();
	}
	
	public Node writeXML(long xmlDocMask, HashMap currency)
	{
		return getDefaultRowSetImpl().writeXML(xmlDocMask, currency);
	}
	
	public Node writeXML(int calledFromMode, long xmlDocMask)
	{
		return getDefaultRowSetImpl().writeXML(calledFromMode, xmlDocMask);
	}

	public void readXML(Element node, int calledFromMode)
	{
		getDefaultRowSetImpl().readXML(node, calledFromMode);
	}

	public Node writeXML(long xmlDocMask, HashMap currency, XSLStylesheet xsl)
	{
		return JboXMLUtil.writeAndProcessXML(this, xmlDocMask, currency, xsl);
	}

	public Node writeXML(int calledFromMode, long xmlDocMask, XSLStylesheet xsl)
	{
		return JboXMLUtil.writeAndProcessXML(this, calledFromMode, xmlDocMask, xsl);
	}

	public void readXML(Element node, int calledFromMode, XSLStylesheet xsl)
	{
		JboXMLUtil.processAndReadXML(this, node, calledFromMode, xsl);
	}	
	
    /**
     * @param omNode an org.w3c.dom.Element view of a row of the view object.
     * @param inMode the caller's intended mode of the view row.
     */
	public void readRowXML(Element omNode, int inMode)
	{
		mAM.findAndReadRowXML(mId, omNode, inMode);
	}
	
	public void readRowXML(Element omNode, int inMode, XSLStylesheet xsl)
	{
		if(xsl != null) 
		{
			// Move the row element into its own document before transforming it.
			XMLDocument xdoc = new XMLDocument();
			// omNode must have a parent, and it is removed from the caller's document. A DOM node
			// can have only one parent, so it is detached before being appended.
			omNode.getParentNode().removeChild(omNode);
			try
			{
				xdoc.appendChild(omNode);
			}
			catch (Exception e)
			{
				// appendChild fails for a node owned by another document, so the node is adopted
				// into xdoc first and then appended.
				xdoc.adoptNode(omNode);
				xdoc.appendChild(omNode);
			}

			// The transformed document's root element replaces omNode before reading.
			omNode = JboXMLUtil.processXSL(xdoc, xsl).getDocumentElement();
		}
		
		readRowXML(omNode, inMode);
	}
	
    /**
     * @see oracle.jbo.ViewObject#getMaxFetchSize()
     */
    public int getMaxFetchSize()
    {
      return mAM.getMaxFetchSize(mId);
    }

    /**
     * @see oracle.jbo.ViewObject#setMaxFetchSize(int)
     */
    public void setMaxFetchSize(int newMax)
    {
        mAM.setMaxFetchSize(mId, newMax);
    }

	public static RowSetIteratorImpl getImplObject(Object rowsetobject)
	{
		RowSetIteratorImpl rsIter;
		// A view usage maps to its default row set's default iterator, creating the row set if
		// needed; a row set maps to its default iterator.
		if (rowsetobject instanceof ViewUsageImpl)
		{
			rsIter = (((ViewUsageImpl)rowsetobject).getDefaultRowSetImpl().getDefaultRowSetIteratorImpl());
		}
		else if (rowsetobject instanceof RowSetImpl)
		{
			rsIter = ((RowSetImpl)rowsetobject).getDefaultRowSetIteratorImpl();
		}
		else
			rsIter = (RowSetIteratorImpl)rowsetobject;

		return rsIter;
	}
    
	public void setQueryOptimizerHint(String hint)
	{
		mAM.setQueryOptimizerHint(mId, hint);
	}
    
	public String getQueryOptimizerHint()
	{
		return mAM.getQueryOptimizerHint(mId);
	}
    
	/**
	 * Get and Set are hidden methods.
	 */
	void setSignature(long signature)
	{
		mSignature = signature;
	}
    
	long getSignature()
	{
		return mSignature;
	}

	protected ApplicationModuleImpl getApplicationModuleProxy()
	{
		return (ApplicationModuleImpl)getApplicationModule();
	}
	
	/**
	 * Finds the row by key and makes it current; does nothing if there is
	 * no default row set yet.
	 */
	public void findAndSetCurrentRowByKey(Key key, int mode)
	{
		if (mDefaultRowSet != null)
		{
			getDefaultRowSetImpl().findAndSetCurrentRowByKey(key, mode);
		}
	}
	
	public int getDynamicAttributeOffset()
	{
		return ((StructureDefImpl)getStructDef()).getDynamicAttributeOffset();
	}
	
	public int getDynamicAttributeCount()
	{
		// For example, 12 attributes with a dynamic offset of 10 give 2 dynamic attributes.
		return getAttributeCount() - getDynamicAttributeOffset();
	}
	
	StructureDef getSubclassDef(ClientViewDef cviewdef)
	{
		// With no client view def, this view usage is its own structure def.
		if (cviewdef == null)
			return this;
			
		if (mSubclassDefs == null)
			mSubclassDefs = new HashMap(4);
		
		// One ViewObjectSubclassDef is created per client view def and reused on later calls,
		// keyed by that def's equals and hashCode.
		StructureDef subDef = (StructureDef)mSubclassDefs.get(cviewdef);
		
		if (subDef ==  null)
		{
			subDef = new ViewObjectSubclassDef(this, cviewdef);
			mSubclassDefs.put(cviewdef, subDef);
		}
		
		return subDef;
	}
}
