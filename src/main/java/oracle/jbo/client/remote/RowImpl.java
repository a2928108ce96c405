/*
 * Client-side proxy for one row of a remote row set: it holds the attribute values received from
 * the server, tracks which attributes the client changed, and reports state changes to its owning
 * RowSetIteratorImpl. Reads go through getAttribute, which fetches lazy rows with getContent,
 * unmarshals pending Response values and turns by-value accessor row sets into iterators. Writes
 * go through setAttribute, which converts the value, binds mutable domains, sets change bits and
 * row state, and may sync at once. Server replies are merged by update, which replaces or merges
 * values, refreshes updateable flags and marks the row clean. The application module is reached
 * through the iterator's row set, so initialize must supply the iterator before other calls.
 */
package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.BitSet;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.ReadOnlyAttrException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.StructureDef;
import oracle.jbo.Transaction;
import oracle.jbo.common.JboXMLUtil;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.SvcMsgDataRow;
import oracle.jbo.common.SvcMsgResponseByValueRowSet;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.domain.DataCreationException;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.DomainOwnerInterface;
import oracle.jbo.domain.LobInterface;
import oracle.jbo.domain.MutableDomainInterface;
import oracle.jbo.domain.TypeFactory;
import oracle.svcmsg.Response;
import oracle.svcmsg.ServiceMessage;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RowImpl implements Row, DomainOwnerInterface
{
  /**
   * Row post state, one of the PS_ constants; changed through _setState, which also reports every
   * state other than PS_CLEAN and PS_LAZY to the iterator.
   */
  private int mRowState = PS_NEW;
  /**
   * Values by attribute index; entries can still be unmarshalled Response objects until
   * unMarshalValues runs, and the array is grown by addAttribute or replaced by update.
   */
  private Object[] mData; // Array of Objects
  private Integer mHandle;
  /**
   * Server-supplied updateable bits; isAttributeUpdateable consults them only for indexes below
   * mAttrFlagsCount and otherwise falls back to the attribute definition.
   */
  private BitSet mAttrFlags = new BitSet(DEFAULT_NUM_CHANGED_BITS);
  private int mAttrFlagsCount;
  private RowSetIteratorImpl mRowSetIterator;
  private BitSet mChanged; // which attributes have been changed on the client
  private int mChangedCount; // The number of attributes that have changed
  private int mRowIndex = -1;
  private int mRangeStart = -1;
  /**
   * Number of distinct key attributes changed; while nonzero, getAttribute refetches the row
   * before returning Row or RowIterator values.
   */
  private int mPKChangedCount;
  /**
   * In batch mode, the key captured before the first key attribute change, so getServerRowKey can
   * still return the old key until finishedProcessingChanges clears it.
   */
  private Key mServerRowKey;
  private DetailSet mDetailSet;
  /**
   * Application module commit sequence recorded at initialize, update and adjustAfterCommit.
   */
  private int mCommitSeq = -1;
  /**
   * Count of values still to unmarshal; when zero, unMarshalValues skips its scan of the array.
   */
  private int mNumUnmarshalledAttrs;
  /**
   * Row-specific subclass definition resolved in initialize; null means the view object serves as
   * the structure.
   */
  private StructureDef mStructDef;
  /**
   * Set once mutable domains are bound to this row; update clears it so incoming values get bound
   * again.
   */
  boolean mDomainsResolved;
  boolean mAccessorsResolved;
  
  static final int PS_CREATED = -1;
  static final int PS_NEW = 0;
  static final int PS_CLEAN = 1;
  static final int PS_MODIFIED = 2;
  static final int PS_DELETED = 3;
  static final int PS_DEAD = 4;
  static final int PS_LAZY = 5;
  static final int PS_REMOVED_FROM_COLLECTION = 6;
  static final int PS_REMOVED_AND_RETAINED = 7;

  private static final String CLIENT_DOMAIN_VAL = "1";
  private static final int DEFAULT_NUM_CHANGED_BITS = 4;
  /**
   * New-row state byte, 127 until initialize supplies one; setNewRowState changes it locally only
   * while it is 0 or -1.
   */
  private byte mNewRowState = 127;
  /**
   * Removal modes passed to the iterator's removeRow; _remove maps each one to a PS_ state.
   */
  static final int REMOVE_FROM_TABLE = 0;
  static final int REMOVE_FROM_COLLECTION = 1;
  static final int REMOVE_AND_RETAIN = 2;

  public RowImpl ()
  {
  }

  /**
   * Order matters: the iterator is stored before getApplicationModule is called, and mData is
   * stored before resetChanged so the change bits are sized to the data length.
   */
  protected void initialize (int state, Object[] data, RowSetIteratorImpl rowSetIterator, Object handle,
                             byte newRowState, int numUnmarshalledAttrs, int viewVersion)
  {
    mData = data;
    mRowSetIterator = rowSetIterator;
    mHandle = (Integer)handle;
    mNewRowState = newRowState;
    mCommitSeq = ((ApplicationModuleImpl)getApplicationModule()).getCommitSeq();

    _setState(state, mRowSetIterator);
    resetChanged();

    mPKChangedCount = 0;
    mServerRowKey = null;
    // set the number of unmarshalled attributes on the row
    mNumUnmarshalledAttrs = numUnmarshalledAttrs;

    // The iterator's current detail set later supplies master row handles and row filter values
    // for this row.
    setDetailSet(mRowSetIterator.getCurrentDetailSet());
    
    // A negative viewVersion means no subclass; otherwise the id is looked up in the module's
    // object table and must be found, or an internal error is thrown.
    if (viewVersion >= 0) {
      ClientViewDef view = 
            (ClientViewDef)((ApplicationModuleImpl)getApplicationModule()).getObject(viewVersion);
      if (view == null) {
        throw new JboException("Internal error: ViewDef of id " + viewVersion + " not found in ROT");
      }
      mStructDef = getViewObjectImpl().getSubclassDef(view);
    }
  }

  /**
   * After a commit, attributes flagged updateable only while new lose their updateable bit; the
   * loop stops early once the view's count of such attributes is used up, e.g. with a count of 2
   * it ends right after the second match.
   */
  void adjustAfterCommit()
  {
    int size = getAttributeCount();
    for (int i = 0, rmngReset = getViewObjectImpl().getUpdWhileNewAttrCount();
       i < size && rmngReset > 0; ++i) {
      // 1: updateable only while new
      if (((AttributeDefImpl) getStructureDef().getAttributeDef(i)).getUpdateableFlag() == 1) {
        mAttrFlags.clear(i);
        --rmngReset;
      }
    }
    mCommitSeq = ((ApplicationModuleImpl)getApplicationModule()).getCommitSeq();
  }

  /**
   * Used before reads whenever the row is PS_LAZY; the call names this row by iterator id and
   * handle.
   */
  void getContent()
  {
    // 16: fetch the full row content from the server
    getApplicationModuleImpl().syncIterator(getRSIId(), 16, getHandleAsInt(),
                                            false, null, null);
  }
  
  // Probes the data structure to see if individual attributes need unmarshalling
  void unMarshalValues()
  {
    unMarshalValues(mData, null);
  }

  /*
   * Unmarshals pending attribute values and binds mutable domains to this row.
   */
  void unMarshalValues(Object[] data, int[] mapping)
  {
    if (data == null) {
      return;
    }
    if (mRowSetIterator.rowSet == null)
      return;
    if (mNumUnmarshalledAttrs > 0) {
      for (int i = 0; i < data.length    
           ; ++i) {
        Object value = data[i];
        // Exception responses stay in the array, so getAttribute can throw them when that
        // attribute is read; other responses are replaced by their unmarshalled values.
        if (value instanceof Response) {
          if (value instanceof SvcMsgResponseException) {
            // we do nothing here. SvcMsgResponseException are handled differently
            // see getAttribute()
          } else {
            if (value instanceof SvcMsgResponseByValueRowSet) {
              value = processAccessorRowSet(((SvcMsgResponseByValueRowSet)value));
            } else {
              value = SvcMsgDataRow.unMarshalValue(value,getApplicationModuleImpl());
            }
          }
          data[i] = value;
        }
      }
      // Reset so later calls skip the scan until update sets a new count.
      mNumUnmarshalledAttrs = 0;
    }
    if (!mDomainsResolved && ((ViewUsageImpl)mRowSetIterator.rowSet.getViewObject()).getMutDomainAttrCount() > 0) {
      // attach the mutable domains to this row and its transaction
      HashMap hints = new HashMap(5);
      Transaction txn = getApplicationModule().getTransaction();      

      hints.put("3", CLIENT_DOMAIN_VAL);
      for (int i = 0; i < data.length; i++) {
        // mapping turns a position in data into an attribute index, e.g. with mapping {5} the
        // value data[0] is bound as attribute 5.
        int index = (mapping == null)? i: mapping[i];
        Object value = data[i];
        if (value instanceof MutableDomainInterface) {
          // One hints map is reused; only the index entry changes for each domain.
          hints.put("0", new Integer(index));
          ((DomainInterface)value).setContext(this, txn, hints);
        }
      }
      mDomainsResolved = true;
    }
  }

  /** check for Attributes that contain accessors and resolve them
   */
  void resolveAccessors()
  {
    // Runs once, and only while the module is bound to a working set; every stored value is passed
    // through unMarshalWSObject.
    if (mAccessorsResolved || !getApplicationModuleImpl().isBoundToWorkingSet()) return;
    for (int i = 0; i < mData.length; i++) {
      mData[i] = getApplicationModuleImpl().unMarshalWSObject(mData[i]);
    }
    mAccessorsResolved = true;
  }

  /**
   * Unmarshals the referenced iterator, loads the shipped rows into it, then returns the iterator
   * for a row-set accessor or its first row for a single-row accessor.
   */
  private Object processAccessorRowSet(SvcMsgResponseByValueRowSet data) {
    RowSetIteratorImpl rsi=(RowSetIteratorImpl)getApplicationModuleImpl().unMarshal(data.getRowSetIteratorRef());
    rsi.updateRowEvent(data.getRowSetData(),null);
    Object returnValue;
    if (data.isForRowSet()) {
      returnValue = rsi;
    } else {
      // single row accessor: return the first row
      returnValue = rsi.first();
    }
    return returnValue;
  }

  public Object getAttribute (int index)
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }
    
    // Unmarshalling runs before the bounds check, and an index past the end yields null instead of
    // an exception.
    unMarshalValues(mData, null);
    if (mData == null || index >= mData.length) {
      return null;
    }
    Object o = mData[index];
    if ((o instanceof Row || o instanceof RowIterator) && mPKChangedCount > 0) {
      // a key attribute has changed, so Row/RowIterator references may be stale;
      // refetch the row content from the server.
      getContent();
      o = mData[index];
    }
            
    if (o instanceof SvcMsgResponseException) {
      // A JboException detail is adjusted by the module and rethrown, and any other Exception is
      // wrapped; a detail that is not an Exception lets the response object itself be returned.
      Object detail = ((SvcMsgResponseException)o).getDetail();
      if (detail instanceof Exception) {
        JboException jboExc = null;
        if (detail instanceof JboException) {
          jboExc = (JboException)detail;
          getApplicationModuleImpl().adjustJboException(jboExc);
        } else {
          jboExc = new JboException((Exception)detail);
        }
        throw jboExc;
      }
    } else if (o instanceof SvcMsgResponseByValueRowSet) {
      // accessor row set passed by value
      o = processAccessorRowSet((SvcMsgResponseByValueRowSet)o); 
      // Cached so later reads reuse the same iterator without processing the response again.
      mData[index] = o;
    }
    // With a working set bound, iterators are passed through unMarshalWSObject before being
    // returned.
    if (o instanceof RowIterator && getApplicationModuleImpl().isBoundToWorkingSet()) {
      o = getApplicationModuleImpl().unMarshalWSObject(o);
    }
    return o;
  }

  public final Object getAttribute (String name)
  {
    // An unknown name throws NoDefException before any server fetch.
    int index = findAttrAndGetIndex(name);
    if (mRowState == PS_LAZY) {
      getContent();
    }
    return getAttribute(index);
  }

  public boolean isAttributeUpdateable (int index)
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }

    // Indexes below mAttrFlagsCount use the server bits; others use the definition flag, e.g. with
    // mAttrFlagsCount 3, index 5 with flag 1 on a clean row returns false.
    if (index >= mAttrFlagsCount) {
      int updFlag = ((AttributeDefImpl) getStructureDef().getAttributeDef(index)).getUpdateableFlag();
      switch (updFlag) {
      case 0: // read only
        return false;

      case 1: // updateable while new
        return (_getPostState() == PS_NEW);

      case 2: // always updateable
        return true;
      default:
        return true;
      }
    } else {
      return mAttrFlags.get(index);
    }
  }

  public StructureDef getStructureDef ()
  {
    // a row-specific subclass definition takes precedence over the view object
    if (mStructDef == null) {
      return mRowSetIterator.rowSet.getViewObject();
    }
    return mStructDef;
  }
  
  protected ViewUsageImpl getViewObjectImpl()
  {
    return (ViewUsageImpl)mRowSetIterator.rowSet.getViewObject();
  }
  
  /**
   * Each attribute is counted once, so setting the same attribute twice leaves mChangedCount and
   * mPKChangedCount unchanged; mChanged must already exist, as resetChanged ensures.
   */
  final void _markChanged(int index, AttributeDef attrDef)
  {
    if (!mChanged.get(index)) {
      mChanged.set(index);
      ++mChangedCount;
      if (attrDef.isPrimaryKey()) {
        ++mPKChangedCount;
      }
    }
  }

  public void setAttribute (int index, Object newValue)
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }
    unMarshalValues(mData, null);
    // Read first so a stored exception response is thrown and an accessor row set is cached before
    // the slot is overwritten.
    getAttribute(index);
    ViewUsageImpl vo=getViewObjectImpl();
    AttributeDef attrDef = vo.getAttributeDef(index);

    // Only in batch mode, and only before the first key change, is the server key captured.
    if (attrDef.isPrimaryKey()) {
      if (mRowSetIterator.isBatchMode()) {
        if (mServerRowKey == null) {
          mServerRowKey = getKey();
        }
      }
    }
    try {
      if (!isAttributeUpdateable(index)) {
        throw new ReadOnlyAttrException(111,
                                        CSMessageBundle.class, 
                                        "27008",
                                        vo.getName(),
                                        attrDef.getName());
      }
      // A null value clears an existing slot but never grows the array; it is still marked changed
      // below.
      if (newValue == null) {
        if (mData != null && index < mData.length) {
          mData[index] = null;
        }
        if (mChanged == null) {
          mChanged = new BitSet(DEFAULT_NUM_CHANGED_BITS);
        }
      }
      else {
        // If the attribute is not an accessor, check for string

        boolean needsTxnToRatifyCollection = true;
        Object convValue = newValue;
        
        // Conversion is skipped for accessors (kind 4) and when the value already has the declared
        // Java type; an empty string becomes null, so setting "" on a numeric attribute stores
        // null.
        if ((attrDef.getAttributeKind() != 4) &&
            (attrDef.getJavaType() != newValue.getClass())) {
          if ((newValue instanceof String) && (((String)newValue).length() == 0)) { /* Empty Strings are treated as null */
            convValue = null;
          } else {
            try {
              // In bundled exception mode the raw value is stored unconverted and no domain
              // binding is done.
              if (getApplicationModule().getTransaction().isBundledExceptionMode()) {
                // bundled exception mode: keep the raw value unconverted
                needsTxnToRatifyCollection = false;
              } else {
                convValue = TypeFactory.convertAttributeValue(attrDef, newValue, 111,
                                                             vo.getFullName());
              }
            } catch (AttrValException ave) { // Data Conversion error!!
              // tag the exception with the row key
              ave.setRowKey(111, getKey());
              ave.setNeedsEntityToVOMapping(false);
              throw ave;
            }
          }
        }
        
        // Grow the array so the index fits before storing.
        if (mData == null || index >= mData.length) {
          addAttribute(index);
        }
        
        // A converted mutable domain is bound to this row and the transaction, with its attribute
        // index in the hints.
        if (needsTxnToRatifyCollection && convValue != null && MutableDomainInterface.class.
              isAssignableFrom(attrDef.getJavaType())) {
          HashMap hints = new HashMap(5);
          hints.put("3", CLIENT_DOMAIN_VAL);
          hints.put("0", new Integer(index));
          ((DomainInterface)convValue).setContext(this, getApplicationModule().getTransaction(), hints);
        }
        mData[index] = convValue;
      }
            
      _markChanged(index, attrDef);
    }
    catch (DataCreationException dc1) {
      dc1.setAttrInfo(111, vo.getFullName(),
                      attrDef.getName(), newValue);
      throw dc1;
    }
    catch (JboException je) {
      je.printStackTrace();
      throw je;
    }
    catch (Exception e1) {
      e1.printStackTrace();
      return;
    }
    // New rows keep PS_NEW; any other row becomes PS_MODIFIED, which also marks it changed in the
    // iterator.
    if (_getPostState() != PS_NEW) {
      _setState(PS_MODIFIED, mRowSetIterator);
    }
    // In sync mode 1 the change is pushed to the server at once; otherwise a new-row state of -1
    // is moved to 0.
    if (getApplicationModule().getSyncMode() == 1) {
      getApplicationModule().sync();
    } else {
      if (getNewRowState() == -1) {
        setNewRowState((byte) 0);
      }
    }
  }

  public final void setAttribute (String name, Object newValue)
  {
    int index = findAttrAndGetIndex(name);
    setAttribute(index, newValue);
  }

  public int getAttributeCount ()
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }
    
    // The count follows the data length, not the definition count, so a row without data reports
    // zero.
    return (mData != null) ? mData.length : 0;
  }

  public int getAttributeIndexOf (String name)
  {
    return getStructureDef().getAttributeIndexOf(name);
  }

  int findAttrAndGetIndex (String name)
  {
    int index = getAttributeIndexOf(name);
    if (index < 0) {
      throw new NoDefException(131, name,
                               getStructureDef().getName());
    }
    return index;
  }

  public String[] getAttributeNames ()
  {
    // Sized by the data length and filled from the definitions; definitions beyond the data length
    // are left out.
    String names[] = new String[getAttributeCount()];
    AttributeDef[] attrs = getStructureDef().getAttributeDefs();
    for (int i = 0; i < attrs.length && i < names.length; i++) {
      names[i] = attrs[i].getName();
    }
    return names;
  }

  /**
   * Each value goes through getAttribute, so values are unmarshalled and a stored exception
   * response is thrown.
   */
  public Object[] getAttributeValues ()
  {
    int size = getAttributeCount();
    Object [] values = new Object[size];
    for (int i = 0; i < size; i++) {
      values[i] = getAttribute(i);
    }
    return values;
  }

  public ApplicationModule getApplicationModule()
  {
    return (ApplicationModule)getApplicationModuleImpl();
  }

  public ApplicationModuleImpl getApplicationModuleImpl()
  {
    return mRowSetIterator.rowSet.am;
  }

  Key getServerRowKey()
  {
    return (mServerRowKey != null) ? mServerRowKey : getKey();
  }
  
  /**
   * Clearing the captured key lets the next batch key change capture the key again.
   */
  void finishedProcessingChanges()
  {
    mServerRowKey = null;
  }
  
  Object[] getRowFilterValues() {
    if (mDetailSet != null) {
      return mDetailSet.getRowFilterValues();
    }
    return null;
  }

  Object getMasterRowHandles()
  {
    if (mDetailSet != null) {
      return mDetailSet.getMasterRowHandles();
    }
    return null;
  }
  
  DetailSet getDetailSet() {
    return mDetailSet;
  }
  
  void setDetailSet(DetailSet d) {
    mDetailSet = d;
  }

  /**
   * Builds the key from the key attributes in definition order, filled from last to first, with
   * the view signature and the handle; returns null without an iterator, a row set or key
   * definitions.
   */
  public Key getKey()
  {
    Key key = null;
    if (mRowSetIterator != null && mRowSetIterator.rowSet != null) {
      ViewUsageImpl vo = getViewObjectImpl();
      AttributeDef[] keyAttrDefs = vo.getKeyAttributeDefs();
      if (keyAttrDefs != null) {
        int numKeyAttrs = keyAttrDefs.length;
        Object[] data = null;
        data = new Object[numKeyAttrs];
        while (numKeyAttrs > 0) {
          --numKeyAttrs;
          data[numKeyAttrs] = getAttribute(keyAttrDefs[numKeyAttrs].getIndex());
        }
        key = new Key(data, vo.getSignature(), getHandle());
      }
    }
    return key;
  }

  /**
   * Asks the row set iterator to validate this row.
   */
  public void validate ()
  {
    mRowSetIterator.validateRow(this);
  }

  /**
   * Asks the row set iterator to refresh this row.
   */
  public void revert ()
  {
    mRowSetIterator.refreshRow(this, 0);
  }

  /**
   * revert is this call with refresh type 0.
   */
  public void refresh (int refreshType)
  {
    mRowSetIterator.refreshRow(this, refreshType);
  }

  /**
   * Called through DomainOwnerInterface before a bound domain changes; the row locks itself
   * through its iterator.
   */
  public void domainToBeModified (DomainInterface dmn)
  {
    lock();
  }

  public void lock()
  {
    mRowSetIterator.lockRow(this);
  }

  /**
   * The three removal methods differ only in the mode handed to removeRow.
   */
  public void remove()
  {
    mRowSetIterator.removeRow(this, REMOVE_FROM_TABLE);
  }

  public void removeFromCollection()
  {
    mRowSetIterator.removeRow(this, REMOVE_FROM_COLLECTION);
  }

  public void removeAndRetain()
  {
    mRowSetIterator.removeRow(this, REMOVE_AND_RETAIN);
  }
  
  final int getCommitSeq() {
    
    return mCommitSeq;
  }

  final Object getHandle ()
  {
    return mHandle;
  }

  final void setHandle (Object h)
  {
    mHandle = (Integer)h;
  }

  final int getRowIndex ()
  {
    return mRowIndex;
  }

  final void setRowIndex (int rowIndex)
  {
    mRowIndex = rowIndex;
  }

  final int getRangeStart ()
  {
    return mRangeStart;
  }

  final void setRangeStart (int rangeStart)
  {
    mRangeStart = rangeStart;
  }
  
  final int getAttributeChangedCount ()
  {
    return mChangedCount;
  }

  /**
   * Returns the live array, not a copy, after fetching a lazy row.
   */
  final Object[] getData()
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }
    return mData;
  }
  
  /**
   * With indexes and flags given, only the listed bits are copied and the count is extended to the
   * highest index, e.g. indexes {1, 6} make it at least 7. Otherwise the supplied flags, or a new
   * empty set in which every bit is false, replace mAttrFlags, and the count becomes the data
   * length (at least 1).
   */
  void setAttributeUpdateableFlags(int[] indexes, BitSet updFlags) {
    
    boolean flagsCreated = false;
    int nAttrs = (mData != null && mData.length != 0)? mData.length: 1;
    if (updFlags == null) {
      flagsCreated = true;
      updFlags = new BitSet(nAttrs);
    }
    
    if (indexes != null && !flagsCreated) {
      for (int i = 0; i < indexes.length; i++) {
        int attrIndex = indexes[i];
        if (updFlags.get(attrIndex)) {
          mAttrFlags.set(attrIndex);
        } else {
          mAttrFlags.clear(attrIndex);
        }
        if (attrIndex >= mAttrFlagsCount) {
          mAttrFlagsCount = attrIndex +1;
        }
      }
      return;
    }
    mAttrFlags = updFlags;
    mAttrFlagsCount = nAttrs;
  }

  /**
   * Merges updated attribute values from the server into this row.
   * 
   * @param newRowState the new row state
   * @param updatedRow attribute values of the updated row. If syncTokensOut is 
   *                   not null, updatedRow[i] holds the value of the attribute
   *                   syncTokensOut[i].
   * @param syncTokensOut  the set of attribute indexes that updatedRow contains
   *                       values for. null indicates that updatedRow contains 
   *                       values for all of the row's attributes
   * @param updateableFlags updateable flags of the attributes, or null
   * @param numUnmarshalledAttrs number of attribute values still to be unmarshalled
   */  
  final void update (byte newRowState, Object[] updatedRow, int[] syncTokensOut, BitSet updateableFlags,
                     int numUnmarshalledAttrs)
  {
    // Pending values in the old array are unmarshalled before mNumUnmarshalledAttrs is overwritten
    // with the count for the incoming values.
    unMarshalValues(mData, null);
    mNewRowState = newRowState;
    mNumUnmarshalledAttrs = numUnmarshalledAttrs;
    mCommitSeq = ((ApplicationModuleImpl)getApplicationModule()).getCommitSeq();
    mDomainsResolved = false;
    // Incoming values are unmarshalled and their domains bound, with syncTokensOut mapping
    // positions to attribute indexes.
    unMarshalValues(updatedRow, syncTokensOut);
    
    int updateLoopBound = -1;
    // A partial update whose length differs from the data: a lazy row without data ignores it, a
    // row without data adopts it, and otherwise only the listed entries are merged.
    if (syncTokensOut != null && 
        (mData == null || updatedRow.length != mData.length)) {
      if (mData == null) {
        if (mRowState == PS_LAZY) {
          // the whole row is fetched when an attribute is first asked for
          return;
        }
        // no existing data, just assign the source to this one
        mData = updatedRow;
        setAttributeUpdateableFlags(syncTokensOut, updateableFlags);
        mPKChangedCount = 0;
        mServerRowKey = null;
      } else {
        updateLoopBound = syncTokensOut.length;
      }
    } else {
      if (((ViewUsageImpl)mRowSetIterator.rowSet.getViewObject()).getMutDomainAttrCount() > 0) {
        // mutable domains have to be merged one by one in the loop below
        updateLoopBound = updatedRow != null? updatedRow.length: 0;
        // Grow so the merge loop fits, e.g. six values into a four-slot array give addAttribute(5)
        // and six slots.
        if (mData == null || mData.length < updateLoopBound) {
          addAttribute(updateLoopBound -1);
        }
      } else {
        // easier processing path for non-mutDomainViews
        mData = updatedRow;
        setAttributeUpdateableFlags(syncTokensOut, updateableFlags);
      }
      mPKChangedCount = 0;
      mServerRowKey = null;
    }
    
    if (updateLoopBound >= 0) {
      int nupd = updateLoopBound;
      Transaction txn = getApplicationModule().getTransaction();
      HashMap hints = null;
      // only create the hints if the view has mutable domains
      if (((ViewUsageImpl)mRowSetIterator.rowSet.getViewObject()).getMutDomainAttrCount() > 0) {
        hints = new HashMap(5);
        hints.put("3", CLIENT_DOMAIN_VAL);
      }
      for (int i = 0; i < nupd; i++) {
        // syncTokensOut maps positions to indexes, e.g. {2, 7} puts updatedRow[1] into slot 7.
        int index = syncTokensOut != null? syncTokensOut[i]: i;
        if (index >= mData.length && getStructureDef().getAttributeDef(index).getAttributeKind() == 4) {
          // accessor, increase the size of the array to hold it
          addAttribute(index);
        }
        Object newDomain = updatedRow[i];
        if (!(newDomain instanceof MutableDomainInterface)) { // if not a mutableDomain then just overwrite it
          mData[index] = newDomain;
        } else {
          // Non-LOB domains are replaced by the new instance; both paths bind the stored domain to
          // this row with its index.
          Object oldValue = mData[index];
          if (oldValue instanceof LobInterface) {
            LobInterface oldLobDomain = (LobInterface)oldValue;
            // keep the existing lob instance and sync it with the server copy
            oldLobDomain.syncClientLob((LobInterface)newDomain);
          } else {
            oldValue = newDomain;
          }
          if (oldValue != null) {
            hints.put("0", new Integer(index));
            ((DomainInterface)oldValue).setContext(this, txn, hints);
          }
          mData[index] = oldValue;
        }
        
        if (updateableFlags != null) {
          setAttributeUpdateableFlags(syncTokensOut, updateableFlags);
        }
      }
    }
    // we've merged in changes from the server, clear the changed set
    _setState(PS_CLEAN, mRowSetIterator);
    resetChanged();
  }

  /**
   * Resizes the array to exactly attrIndex + 1 while keeping current values; callers use it only
   * when the index lies beyond the current length.
   */
  final void addAttribute(int attrIndex)
  {
    if (mRowState == PS_LAZY) {
      getContent();
    }
    Object[] tmp = new Object[attrIndex + 1];
    if (mData != null) {
      System.arraycopy(mData, 0, tmp, 0, mData.length);
    }
    mData = tmp;
    if (mChanged == null) {
      mChanged = new BitSet(DEFAULT_NUM_CHANGED_BITS);
    }
    mChanged.clear(mData.length);
  }
  

  /**
   * Maps the removal mode to a state, reports the new state, and then tells the iterator the row
   * was removed.
   */
  final boolean _remove(int removeMode)
  {
    int newState = -1;
    if (removeMode == REMOVE_FROM_TABLE) {
      newState = PS_DELETED;
    } else if (removeMode == REMOVE_FROM_COLLECTION) {
      newState = PS_REMOVED_FROM_COLLECTION;
    } else if (removeMode == REMOVE_AND_RETAIN) {
      newState = PS_REMOVED_AND_RETAINED;
    }
    _setState(newState, mRowSetIterator);
    mRowSetIterator.rowRemoved(this);
    return true;
  }

  /**
   * Marks this row as new in the given iterator.
   * @return always true
   */
  final boolean _add(RowSetIteratorImpl newOwner)
  {
    _setState(PS_NEW, newOwner);
    mNewRowState = 0;    
    return true;
  }

  final int _getPostState ()
  {
    return mRowState;
  }

  /**
   * The given iterator can differ from the current owner, as when _add reports the row to a new
   * owner.
   */
  final void _setState (int state, RowSetIteratorImpl rsi)
  {
    mRowState = state;
    if (mRowState != PS_CLEAN && mRowState != PS_LAZY) {
      rsi.setChanged(this, true);
    }
  }

  final boolean hasChanged (int attrIndex)
  {
    return (mChanged != null) ? mChanged.get(attrIndex) : false;
  }

  final boolean hasChanged (String name)
  {
    return hasChanged(findAttrAndGetIndex(name));
  }
  
  /**
   * The change bits are sized to the data length, and the change count is cleared.
   */
  private final void resetChanged ()
  {
    if (mData != null) {
      mChanged = new BitSet(mData.length);
    } else {
      mChanged = new BitSet(DEFAULT_NUM_CHANGED_BITS);
    }
    mChangedCount = 0;
  }

  /**
   * Compares by identity, not equality.
   */
  final boolean belongsTo (RowSetIteratorImpl matchFlag)
  {
    return (matchFlag == mRowSetIterator);
  }

  protected byte[] getPiggyback()
  {
    return getApplicationModuleImpl().getPiggyback();
  }

  protected ServiceMessage getServiceMessage()
  {
    return getApplicationModuleImpl().getServiceMessage();
  }

  protected void processPiggyback(byte[] piggyback)
  {
    getApplicationModuleImpl().processPiggyback(piggyback);
  }

  protected ArrayList processServiceMessage(ServiceMessage message)
  {
    return getApplicationModuleImpl().processServiceMessage(message);
  }

  protected final int getRSIId()
  {
    return mRowSetIterator.getRemoteId();
  }
  
  /**
   * Unboxes the stored Integer handle.
   */
  protected final int getHandleAsInt() {
    return mHandle;
  }
  public RowSetIterator getRowSetIterator()
  {
    return (RowSetIterator)mRowSetIterator;
  }

  protected ObjectMarshaller getObjectMarshaller()
  {
    return getApplicationModuleImpl().getObjectMarshaller();
  }

  /**
   * These XML forms delegate to the module with this row's iterator id; the stylesheet forms below
   * hand the row to JboXMLUtil together with the stylesheet.
   */
  public Node writeXML(long options, HashMap attrs) {
    return getApplicationModuleImpl().writeRowXMLWithMap(getRSIId(),this,options,attrs);
  }

  public Node writeXML(int scope, long options) {
    return getApplicationModuleImpl().writeRowXML(getRSIId(),this,scope,options);
  }

  public void readXML(Element xmlDoc, int scope)
  {
    getApplicationModuleImpl().readRowXML(getRSIId(),this,xmlDoc,scope);
  }

  public Node writeXML(long options, HashMap attrs, XSLStylesheet xsl){
    return JboXMLUtil.writeAndProcessXML(this,options,attrs,xsl);
  }

  public Node writeXML(int scope, long options, XSLStylesheet xsl){
    return JboXMLUtil.writeAndProcessXML(this,scope,options,xsl);
  }

  public void readXML(Element xmlDoc, int scope, XSLStylesheet xsl){
    JboXMLUtil.processAndReadXML(this, xmlDoc, scope, xsl);
  }

  /**
   * In batch mode the state changes locally only from 0 or -1, and a clean row becomes modified so
   * the change gets sent, e.g. 0 to 1 on a clean row marks it modified while 1 to 2 is ignored;
   * otherwise the change goes straight to the server.
   */
  public void setNewRowState(byte newState)
  {
    if (mRowSetIterator.isBatchMode()) {
      if ((mNewRowState != newState) && 
          ((mNewRowState == 0) || (mNewRowState == -1))) {
        mNewRowState = newState;
        if (mRowState == PS_CLEAN) {
          _setState(PS_MODIFIED, mRowSetIterator);
        }
      }
    } else {
      getApplicationModuleImpl().setNewRowState(getRSIId(), this, newState, true);
    }
  }
  
  final byte getNewRowState()
  {
    return mNewRowState;
  }

  protected ApplicationModuleImpl getApplicationModuleProxy() {
    return getApplicationModuleImpl();
  }
    
}
