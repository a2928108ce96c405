/*
 * The stand-in server end of the service-message protocol (the application module server is not
 * in the tree). One ServerEnd stands for one module of the stand-in runtime (oracle.jbo.server):
 * doMessage unmarshals a request message with the tree's ServerObjectMarshaller, runs each
 * request's op code against the runtime object its source id names, and marshals back a reply of
 * the project's own response entries (SvcMsgDataRow, SvcMsgResponseRowEvent, SvcMsgResponseNavig,
 * SvcMsgResponseValues, SvcMsgResponseRef/FullRef, SvcMsgResponseEvent, SvcMsgResponseException).
 * The EJB bean stand-in and the CORBA servant both hand on to it. A working set (op 143) is
 * resolved against the module whose message it comes in and replayed there; its responses go
 * into the reply.
 */
package oracle.jbo.server.remote;

import java.io.Serializable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowNotFoundException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.SvcMethodRequest;
import oracle.jbo.common.SvcMsgDataRow;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseEvent;
import oracle.jbo.common.SvcMsgResponseException;
import oracle.jbo.common.SvcMsgResponseFullRef;
import oracle.jbo.common.SvcMsgResponseNavig;
import oracle.jbo.common.SvcMsgResponseRef;
import oracle.jbo.common.SvcMsgResponseRowEvent;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.jbo.common.ws.WSApplicationModuleImpl;
import oracle.jbo.common.ws.WSApplicationModuleMarshaller;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.TransactionImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.server.ViewRowSetIteratorImpl;
import oracle.jbo.server.remote.ServerObjectMarshaller.ViewHandles;
import oracle.svcmsg.Request;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.ResponseValues;
import oracle.svcmsg.ServiceMessage;

/**
 * The server end of one application module (a root or a nested one).
 */
public class ServerEnd
{
  private final ApplicationModuleImpl mAppModule;
  private final ServerEnd mParent;
  private final ServerObjectMarshaller mMarshaller;
  private final int mId;

  /**
   * The server end of a new root module of the named definition; NoDefException when there is
   * no such definition.
   */
  public ServerEnd(String defName)
  {
    mAppModule = ApplicationModuleImpl.createRootApplicationModule(defName);
    mParent = null;
    mMarshaller = new ServerObjectMarshaller();
    mId = SvcMsgResponseRef.ROOT_AM_REF_ID;
    mMarshaller.register(this, mId);
  }

  private ServerEnd(ApplicationModuleImpl am, ServerEnd parent)
  {
    mAppModule = am;
    mParent = parent;
    mMarshaller = parent.mMarshaller;
    mId = mMarshaller.register(this);
  }

  /** The runtime module. */
  public ApplicationModule getApplicationModule()
  {
    return mAppModule;
  }

  /**
   * The module's description: object values [0] ref to the parent module (null for the root),
   * [1] name, [2] full name, [3] definition name, [4] definition full name, [5] client proxy
   * class ("": the plain one), [6] proxy interface name; int values [0] its id.
   */
  public ResponseValues riGetApplicationModuleInfo()
  {
    return new SvcMsgResponseValues(SvcMsgResponse.RES_APPLICATION_MODULE, mAppModule.getName())
      .setObjectValues(new Object[] {mParent == null ? null : mParent.ref(),
                                     mAppModule.getName(), mAppModule.getFullName(),
                                     mAppModule.getDefName(), mAppModule.getDefFullName(), "",
                                     ApplicationModule.class.getName()})
      .setIntValues(new int[] {mId});
  }

  /** Creates a module nested in this one and returns its server end. */
  public ServerEnd riCreateApplicationModule(String name, String defName)
  {
    synchronized (mMarshaller)
    {
      return new ServerEnd((ApplicationModuleImpl) mAppModule.createApplicationModule(name, defName), this);
    }
  }

  /** The server end of the nested module of that (dotted) name; null when there is none. */
  public ServerEnd riFindApplicationModule(String name)
  {
    synchronized (mMarshaller)
    {
      ApplicationModule am = mAppModule.findApplicationModule(name);
      return am == null ? null : endOf(am);
    }
  }

  /** The description of the nested module of that name (see riGetApplicationModuleInfo); null when there is none. */
  public ResponseValues riFindLocalApplicationModule(String name)
  {
    ServerEnd end = riFindApplicationModule(name);
    return end == null ? null : end.riGetApplicationModuleInfo();
  }

  /** Removes the module: a nested one leaves its parent, the root closes its connection. */
  public void riRemove()
  {
    synchronized (mMarshaller)
    {
      mAppModule.remove();
      mMarshaller.forget(mId);
    }
  }

  /**
   * The object as the other side of a remote call receives it: a copy through Java
   * serialization. The bean and the CORBA servant copy requests and replies with it.
   */
  public static Object copyThroughSerialization(Serializable obj)
    throws IOException, ClassNotFoundException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(obj);
    out.close();
    return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  /**
   * Runs the requests of a marshalled message, in order, and returns the marshalled reply. The
   * first request that fails adds a SvcMsgResponseException (its detail the framework's
   * exception; after it, for a commit, the committed event marked failed) and the requests after
   * it are not run.
   */
  public ServiceMessage doMessage(ServiceMessage message)
  {
    synchronized (mMarshaller)
    {
      JboServiceMessage request = (JboServiceMessage) message;
      request.unmarshal(mMarshaller);
      JboServiceMessage reply = new JboServiceMessage();
      List requests = request.getRequests();
      for (int i = 0; i < requests.size(); i++)
      {
        Request req = (Request) requests.get(i);
        try
        {
          dispatch(req, reply);
        }
        catch (RuntimeException e)
        {
          JboException ex = e instanceof JboException ? (JboException) e : new JboException(e);
          int source = req.getSourceId() instanceof Integer ? ((Integer) req.getSourceId()).intValue() : -1;
          reply.addResponse(new SvcMsgResponseException(null, ex, source));
          if (req.getOperation() == 177)
          {
            // a failed commit is also reported as a committed event that failed
            reply.addResponse(transEvent(SvcMsgResponse.RES_TRANS_COMMITTED, source, true));
          }
          break;
        }
      }
      reply.marshal(null, mAppModule, mMarshaller);
      reply.marshalRefs(null, mAppModule, mMarshaller);
      return reply;
    }
  }

  // ---- dispatch

  private void dispatch(Request req, JboServiceMessage reply)
  {
    int op = req.getOperation();
    if (req instanceof SvcMsgResponseRef)
    {
      // "remarshalObject": the client lost the object of that id and asks for it again
      reply.addRef(describe(((SvcMsgResponseRef) req).getRefId()));
      return;
    }
    Object target = req.getSourceId() instanceof Integer
      ? mMarshaller.find(((Integer) req.getSourceId()).intValue()) : iteratorNamed(req.getSourceId());
    if (Integer.valueOf(SvcMsgResponseRef.ROOT_AM_REF_ID).equals(req.getSourceId()))
    {
      // the root id names the module whose message this is: a nested module's working set sends it too
      target = this;
    }
    RequestParams params = req instanceof RequestParams ? (RequestParams) req : null;
    if (target instanceof ServerEnd)
    {
      ((ServerEnd) target).dispatchModule(op, params, reply);
    }
    else if (ServerObjectMarshaller.rowSetOf(target) != null)
    {
      dispatchView(op, target, params, reply);
    }
    else if (op == 239)
    {
      // finalized on the client, and already forgotten here
    }
    else if (op == 173)
    {
      dispatchMethod((SvcMethodRequest) req, reply);
    }
    else
    {
      throw unsupported(op);
    }
  }

  /** The requests aimed at this module. */
  private void dispatchModule(int op, RequestParams params, JboServiceMessage reply)
  {
    TransactionImpl txn = (TransactionImpl) mAppModule.getTransaction();
    int[] iv = params == null ? null : params.getIntParams();
    boolean[] bv = params == null ? null : params.getBooleanParams();
    Object[] ov = params == null ? null : params.getObjectParams();
    switch (op)
    {
      case 110: // createApplicationModule {name, defName}
        reply.addResponse(moduleResponse(riCreateApplicationModule((String) ov[0], (String) ov[1])));
        break;
      case 111: // findApplicationModule {name}
      {
        ServerEnd end = riFindApplicationModule((String) ov[0]);
        reply.addResponse(end == null ? nullRef()
                                      : (SvcMsgResponse) moduleResponse(end));
        break;
      }
      case 112: // getApplicationModuleNames {includeNested, includeAnonymous}: String[]
        reply.addResponse(values(op).setObjectValues(mAppModule.getApplicationModuleNames(bv[0], bv[1])));
        break;
      case 113: // getViewObjectNames {includeNested, includeAnonymous}: String[]
        reply.addResponse(values(op).setObjectValues(mAppModule.getViewObjectNames(bv[0], bv[1])));
        break;
      case 114: // getViewLinkNames {includeNested, includeAnonymous}: String[]
        reply.addResponse(values(op).setObjectValues(mAppModule.getViewLinkNames(bv[0], bv[1])));
        break;
      case 128: // createViewObject {name, defName}
        reply.addResponse(describeView((ViewObjectImpl) mAppModule.createViewObject((String) ov[0], (String) ov[1])));
        break;
      case 129: // createViewObjectFromQueryClauses {name, select, from, where, orderBy, groupBy}
        reply.addResponse(describeView((ViewObjectImpl) mAppModule.createViewObjectFromQueryClauses(
          (String) ov[0], (String) ov[1], (String) ov[2], (String) ov[3], (String) ov[4], (String) ov[5])));
        break;
      case 130: // createViewObjectFromQueryStmt {name, query}
        reply.addResponse(describeView((ViewObjectImpl) mAppModule.createViewObjectFromQueryStmt((String) ov[0],
                                                                                                 (String) ov[1])));
        break;
      case 133: // createViewLinkBetweenViewObjects {source id, destination id, name, accessor, source indices, destination indices, where}
        createViewLink(ov, reply);
        break;
      case 136: // findViewLink {name}
        reply.addResponse(out(mAppModule.findViewLink((String) ov[0])));
        break;
      case 135: // findViewObject {name}
      {
        ViewObject vo = mAppModule.findViewObject((String) ov[0]);
        reply.addResponse(vo == null ? nullRef()
                                     : (SvcMsgResponse) describeView((ViewObjectImpl) vo));
        break;
      }
      case 140: // removeComponent {id}
        removeComponent(((Integer) ov[0]).intValue());
        break;
      case 141: // clearVOCaches {names} {clearEntities}
      {
        ArrayList executed = executedViews();
        mAppModule.clearVOCaches((String) ov[0], bv[0]);
        viewCachesCleared(executed, reply);
        break;
      }
      case 145: // getLocale: the session's, the JVM's default until the client sets one
      {
        Locale locale = mAppModule.getSession().getLocale();
        reply.addResponse(values(op).setObjectValues(new Object[] {locale == null ? Locale.getDefault() : locale}));
        break;
      }
      case 176: // rollback: rolled back event (4313), after the view caches cleared event
      {
        ArrayList executed = executedViews();
        txn.rollback();
        viewCachesCleared(executed, reply);
        reply.addResponse(transEvent(SvcMsgResponse.RES_TRANS_ROLLED_BACK, mId, false));
        break;
      }
      case 177: // commit: committed event (4312, boolean value [0] failed), after the view caches cleared event
      {
        ArrayList executed = executedViews();
        txn.commit();
        viewCachesCleared(executed, reply);
        reply.addResponse(transEvent(SvcMsgResponse.RES_TRANS_COMMITTED, mId, false));
        break;
      }
      case 179: // postChanges
        txn.postChanges();
        break;
      case 180: // validate
        txn.validate();
        break;
      case 182: // executeCommand {statement}: the update count
        reply.addResponse(values(op).setIntValues(new int[] {txn.executeCommand((String) ov[0])}));
        break;
      case 181: // isDirty
        reply.addResponse(values(op).setBooleanValues(new boolean[] {txn.isDirty()}));
        break;
      case 186: // connect {url}
        txn.connect((String) ov[0]);
        break;
      case 187: // connect {url, properties}
        txn.connect((String) ov[0], (Properties) ov[1]);
        break;
      case 188: // connect {url, user, password}
        txn.connect((String) ov[0], (String) ov[1], (String) ov[2]);
        break;
      case 193: // disconnect
      case 194: // disconnect(closeAll)
        txn.disconnect();
        break;
      case 195: // isConnected
        reply.addResponse(values(op).setBooleanValues(new boolean[] {txn.isConnected()}));
        break;
      case 197: // getLockingMode
        reply.addResponse(values(op).setIntValues(new int[] {txn.getLockingMode()}));
        break;
      case 198: // setLockingMode {mode}
        txn.setLockingMode(iv[0]);
        break;
      case 199: // isBundledExceptionMode
        reply.addResponse(values(op).setBooleanValues(new boolean[] {txn.isBundledExceptionMode()}));
        break;
      case 200: // setBundledExceptionMode {mode}
        txn.setBundledExceptionMode(bv[0]);
        break;
      case 201: // isClearCacheOnCommit
        reply.addResponse(values(op).setBooleanValues(new boolean[] {txn.isClearCacheOnCommit()}));
        break;
      case 202: // setClearCacheOnCommit {mode}
        txn.setClearCacheOnCommit(bv[0]);
        break;
      case 203: // isClearCacheOnRollback
        reply.addResponse(values(op).setBooleanValues(new boolean[] {txn.isClearCacheOnRollback()}));
        break;
      case 204: // setClearCacheOnRollback {mode}
        txn.setClearCacheOnRollback(bv[0]);
        break;
      case 214: // the ids of the client's detail row sets, ahead of its batch posts: the runtime's row sets know their masters
        break;
      case 239: // finalized on the client
        mMarshaller.forget(mId);
        break;
      case 143: // syncWorkingSet {the client's working set}
        syncWorkingSet((WSApplicationModuleImpl) ov[0], reply);
        break;
      case 146: // setLocale {locale}; a working set sends null when it has none
        if (ov[0] != null)
        {
          mAppModule.getSession().setLocale((Locale) ov[0]);
        }
        break;
      default:
        throw unsupported(op);
    }
  }

  /**
   * The requests aimed at a view object, a row set or an iterator: row set requests to a view
   * object go to it as its own default row set, iterator requests to a row set to its default
   * iterator.
   */
  private void dispatchView(int op, Object target, RequestParams params, JboServiceMessage reply)
  {
    ViewRowSetImpl rs = ServerObjectMarshaller.rowSetOf(target);
    ViewRowSetIteratorImpl rsi = target instanceof ViewRowSetIteratorImpl
      ? (ViewRowSetIteratorImpl) target : rs.getDefaultIterator();
    ViewObjectImpl vo = rs.getViewObjectImpl();
    int[] iv = params == null ? null : params.getIntParams();
    boolean[] bv = params == null ? null : params.getBooleanParams();
    Object[] ov = params == null ? null : params.getObjectParams();
    switch (op)
    {
      case 4: // refreshRow {handle, mode}: 0 reverts the changes; the row's values echoed as op 0
      {
        Row row = rowOf(rs, Integer.valueOf(iv[0]));
        if (iv[1] == 0)
        {
          row.revert();
        }
        else
        {
          row.refresh(iv[1]);
        }
        reply.addResponse(dataRow(SvcMsgDataRow.DATAROW_UPDATE, mMarshaller.idOf(rsi), rsi.getRangeIndexOf(row), row));
        break;
      }
      case 5: // setNewRowState {handle, state}
        rowOf(rs, Integer.valueOf(iv[0])).setNewRowState((byte) iv[1]);
        break;
      case 8: // post the changed rows: SvcMsgDataRow[]
      {
        Row current = rsi.getCurrentRow();
        for (int i = 0; i < ov.length; i++)
        {
          applyDataRow(rsi, (SvcMsgDataRow) ov[i], reply);
        }
        detailsFollow(rsi, current, reply);
        break;
      }
      case 9:  // first
      case 10: // previous
      case 11: // next
      case 12: // last
      case 13: // setCurrentRowAtRangeIndex {index}
      case 14: // setCurrentRow {handle}
      case 15: // getCurrentRow
      case 19: // reset
      case 20: // refresh the range
        navigate(op, rsi, iv[0], bv[0], reply);
        break;
      case 16: // the values of a row the client holds by reference {handle}: op 5 outside the range
        reply.addResponse(dataRow(SvcMsgDataRow.DATAROW_FROM_RANGE_REFRESHED, mMarshaller.idOf(rsi), -1,
                                  rowOf(rs, Integer.valueOf(iv[0]))));
        reply.addResponse(values(op).setIntValues(new int[] {iv[0]}));
        break;
      case 17: // getNextRangeSet: the range moved, the first row of it current; int value [0] its row count
      case 18: // getPreviousRangeSet
      {
        Row[] rows = op == 17 ? rsi.getNextRangeSet() : rsi.getPreviousRangeSet();
        rangeRefreshed(rsi, false, reply);
        reply.addResponse(navig(rsi));
        if (rows.length > 0)
        {
          detailsFollow(rsi, reply);
        }
        reply.addResponse(values(op).setIntValues(new int[] {rows.length}));
        break;
      }
      case 21: // setRangeStart {start}: the client's range start after a scroll it applied late
        reply.addResponse(values(op).setIntValues(new int[] {rsi.setRangeStart(iv[0])}));
        break;
      case 22: // getRowCountInRange
        reply.addResponse(values(op).setIntValues(new int[] {rsi.getRowCountInRange()}));
        break;
      case 23: // setRangeSize {size}: the range start
        reply.addResponse(values(op).setIntValues(new int[] {rsi.setRangeSize(iv[0])}));
        break;
      case 24: // hasMore {forward}
        reply.addResponse(values(op).setBooleanValues(new boolean[] {bv[0] ? rsi.hasNext() : rsi.hasPrevious()}));
        break;
      case 25: // isRangeAt {bottom}
        reply.addResponse(values(op).setBooleanValues(new boolean[] {bv[0] ? rsi.isRangeAtBottom() : rsi.isRangeAtTop()}));
        break;
      case 26: // scrollRange {amount, -1} or scrollRangeTo {range index, row handle}: the rows moved
      {
        int start = rsi.getRangeStart();
        int moved = iv[1] < 0 ? rsi.scrollRange(iv[0])
          : rsi.scrollRangeTo(rowOf(rs, Integer.valueOf(iv[1])), iv[0]);
        rangeScrolled(rsi, start, reply);
        reply.addResponse(values(op).setIntValues(new int[] {moved}));
        break;
      }
      case 27: // getRowCount
        reply.addResponse(values(op).setIntValues(new int[] {rs.getRowCount()}));
        break;
      case 28: // getFetchedRowCount
        reply.addResponse(values(op).setIntValues(new int[] {rsi.getFetchedRowCount()}));
        break;
      case 29: // isRowValidation: int value [0] 0 for on
        reply.addResponse(values(op).setIntValues(new int[] {rsi.isRowValidation() ? 0 : 1}));
        break;
      case 30: // getIterMode
        reply.addResponse(values(op).setIntValues(new int[] {rsi.getIterMode()}));
        break;
      case 31: // setIterMode {mode}
        rsi.setIterMode(iv[0]);
        break;
      case 32: // setRowValidation {on}
        rsi.setRowValidation(bv[0]);
        break;
      case 33: // getRow {key}: the row as op 2
      {
        Row row = rsi.getRow((Key) ov[0]);
        if (row != null)
        {
          reply.addResponse(dataRow(SvcMsgDataRow.DATAROW_ROW, mMarshaller.idOf(rsi), -1, row));
        }
        break;
      }
      case 34: // findByKey {key} {maxRows}: the rows as op 2
      {
        Row[] rows = rsi.findByKey((Key) ov[0], iv[0]);
        for (int i = 0; i < rows.length; i++)
        {
          reply.addResponse(dataRow(SvcMsgDataRow.DATAROW_ROW, mMarshaller.idOf(rsi), -1, rows[i]));
        }
        break;
      }
      case 36: // isAttributeUpdateable {handle, index}
        reply.addResponse(values(op).setBooleanValues(new boolean[] {
          rowOf(rs, Integer.valueOf(iv[0])).isAttributeUpdateable(iv[1])}));
        break;
      case 37: // createRow
        createRow(rsi, new String[0], new Object[0], reply);
        break;
      case 38: // createAndInitRow {names, values}
        createRow(rsi, (String[]) ov[0], (Object[]) ov[1], reply);
        break;
      case 47: // findAndSetCurrentRowByKey {key} {mode}: the range with the row, and its position
      {
        Row[] rows = rsi.findByKey((Key) ov[0], 1);
        if (rows.length > 0)
        {
          rsi.setCurrentRow(rows[0]);
          rangeRefreshed(rsi, false, reply);
          reply.addResponse(navig(rsi));
          detailsFollow(rsi, reply);
        }
        break;
      }
      case 39: // createDetailRowSet {name, accessor name}: following this iterator
        reply.addResponse(out(rsi.createDetailRowSet((String) ov[0], (String) ov[1])));
        break;
      case 40: // getDetailRowSets: object values their references
        reply.addResponse(values(op).setObjectValues(outs(rsi.getDetailRowSets())));
        break;
      case 48: // getDefaultRowSetIterator
        reply.addResponse(describeIterator(rs.getDefaultIterator()));
        break;
      case 49: // createRowSetIterator {name}
        reply.addResponse(describeIterator((ViewRowSetIteratorImpl) rs.createRowSetIterator((String) ov[0])));
        break;
      case 50: // getRowSetIterators: object values their references
        reply.addResponse(values(op).setObjectValues(outs(rs.getRowSetIterators())));
        break;
      case 51: // findRowSetIterator {name}
        reply.addResponse(out(rs.findRowSetIterator((String) ov[0])));
        break;
      case 52: // getMasterRowSetIterators: object values their references
        reply.addResponse(values(op).setObjectValues(outs(rs.getMasterRowSetIterators())));
        break;
      case 53: // executeQuery: its iterators before the first row, their details with no rows
      {
        rs.executeQuery();
        rangesRefreshed(rs, true, reply);
        ViewRowSetIteratorImpl[] iters = rs.getIterators();
        for (int i = 0; i < iters.length; i++)
        {
          detailsFollow(iters[i], reply);
        }
        break;
      }
      case 54: // isExecuted
        reply.addResponse(values(op).setBooleanValues(new boolean[] {rs.isExecuted()}));
        break;
      case 55: // getEstimatedRowCount
        reply.addResponse(values(op).setLongValues(new long[] {rs.getEstimatedRowCount()}));
        break;
      case 56: // isFetchComplete
        reply.addResponse(values(op).setBooleanValues(new boolean[] {rs.isFetchComplete()}));
        break;
      case 57: // setForwardOnly {on}
        rs.setForwardOnly(bv[0]);
        break;
      case 58: // setAssociationConsistent {on}
        rs.setAssociationConsistent(bv[0]);
        break;
      case 59: // getWhereClauseParams
        reply.addResponse(values(op).setObjectValues(rs.getWhereClauseParams()));
        break;
      case 60: // setWhereClauseParam {index} {value}
        rs.setWhereClauseParam(iv[0], ov[0]);
        break;
      case 61: // setWhereClauseParams {values}
        rs.setWhereClauseParams(ov);
        break;
      case 62: // setMasterRowSetIterator {master iterator id}: the rows follow its current row
      case 63: // removeMasterRowSetIterator {master iterator id}
      {
        RowSetIterator master = (RowSetIterator) mMarshaller.find(((Integer) ov[0]).intValue());
        if (op == 62 ? rs.setMasterRowSetIterator(master) : rs.removeMasterRowSetIterator(master))
        {
          rangesRefreshed(rs, true, reply);
        }
        break;
      }
      case 67: // getAccessMode
        reply.addResponse(values(op).setIntValues(new int[] {rs.getAccessMode()}));
        break;
      case 68: // setAccessMode {mode}
        rs.setAccessMode((byte) iv[0]);
        break;
      case 80: // getDefaultRowSet
        reply.addResponse(describeRowSet(vo));
        break;
      case 81: // createRowSet {name}
        reply.addResponse(describeRowSet((ViewRowSetImpl) vo.createRowSet((String) ov[0])));
        break;
      case 82: // getRowSets: object values their references
        reply.addResponse(values(op).setObjectValues(outs(vo.getRowSets())));
        break;
      case 83: // findRowSet {name}
        reply.addResponse(out(vo.findRowSet((String) ov[0])));
        break;
      case 84: // getViewLinks: object values the links the view object is in
      {
        String[] names = vo.getViewLinkNames();
        Object[] links = new Object[names.length];
        for (int i = 0; i < names.length; i++)
        {
          links[i] = vo.getApplicationModule().findViewLink(names[i]);
        }
        reply.addResponse(values(op).setObjectValues(outs(links)));
        break;
      }
      case 85: // getQuery
        reply.addResponse(values(op).setObjectValues(new Object[] {vo.getQuery()}));
        break;
      case 86: // getWhereClause
        reply.addResponse(values(op).setObjectValues(new Object[] {vo.getWhereClause()}));
        break;
      case 87: // setWhereClause {clause}
        vo.setWhereClause((String) ov[0]);
        break;
      case 89: // getOrderByClause
        reply.addResponse(values(op).setObjectValues(new Object[] {vo.getOrderByClause()}));
        break;
      case 90: // setOrderByClause {clause}
        vo.setOrderByClause((String) ov[0]);
        break;
      case 91: // getAttributeDefInfo
        reply.addResponse(values(op).setObjectValues(attributeDefInfo(vo)));
        break;
      case 94: // clearCache: the client dropped its rows already
        vo.clearCache();
        break;
      case 100: // findViewLinkAccessor {link id}: the accessor's attribute index, -1 for none
      {
        AttributeDef accessor = vo.findViewLinkAccessor((ViewLink) mMarshaller.find(((Integer) ov[0]).intValue()));
        reply.addResponse(values(op).setIntValues(new int[] {accessor == null ? -1 : accessor.getIndex()}));
        break;
      }
      case 96: // getMaxFetchSize
        reply.addResponse(values(op).setIntValues(new int[] {vo.getMaxFetchSize()}));
        break;
      case 97: // setMaxFetchSize {size}
        vo.setMaxFetchSize(iv[0]);
        break;
      case 98: // getQueryOptimizerHint
        reply.addResponse(values(op).setObjectValues(new Object[] {vo.getQueryOptimizerHint()}));
        break;
      case 99: // setQueryOptimizerHint {hint}
        vo.setQueryOptimizerHint((String) ov[0]);
        break;
      case 239: // finalized on the client
        mMarshaller.forget(((Integer) params.getSourceId()).intValue());
        break;
      case 259: // sendDataRow {SvcMsgDataRow}
      {
        Row current = rsi.getCurrentRow();
        applyDataRow(rsi, (SvcMsgDataRow) ov[0], reply);
        detailsFollow(rsi, current, reply);
        break;
      }
      default:
        throw unsupported(op);
    }
  }

  /**
   * An exported-method request (op 173) aimed at a nested module (target op 235, its id):
   * "doMessage" runs the message argument against that module and answers its reply, "riRemove"
   * removes the module.
   */
  private void dispatchMethod(SvcMethodRequest req, JboServiceMessage reply)
  {
    RequestParams target = (RequestParams) req.getTarget();
    Object end = target == null || target.getOperation() != 235 ? null
      : mMarshaller.find(((Integer) target.getSourceId()).intValue());
    if (!(end instanceof ServerEnd))
    {
      throw unsupported(req.getOperation());
    }
    String method = req.getMethodName();
    if ("doMessage".equals(method))
    {
      reply.addMethodResponse(method, ((ServerEnd) end).doMessage((ServiceMessage) req.getMethodArgs()[0]));
    }
    else if ("riRemove".equals(method))
    {
      ((ServerEnd) end).riRemove();
      reply.addMethodResponse(method, null);
    }
    else
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25221, new Object[] {method});
    }
  }

  /**
   * The iterator a request names by full name (the view object's full name and the iterator's,
   * dotted; the view object's own name for its default iterator), as a working set's refresh
   * requests do; null for other source ids.
   */
  private ViewRowSetIteratorImpl iteratorNamed(Object sourceId)
  {
    if (!(sourceId instanceof String))
    {
      return null;
    }
    String voName = JboNameUtil.getContainerPartOfName((String) sourceId);
    String iterName = JboNameUtil.getLastPartOfName((String) sourceId);
    ViewObjectImpl vo = voName == null ? null : (ViewObjectImpl)
      ((ServerEnd) mMarshaller.find(SvcMsgResponseRef.ROOT_AM_REF_ID)).mAppModule.findViewObject(voName);
    RowSetIterator iter = vo == null ? null
      : vo.getName().equals(iterName) ? vo.getDefaultIterator() : vo.findRowSetIterator(iterName);
    if (iter == null)
    {
      throw new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25221,
                             new Object[] {"iterator " + sourceId});
    }
    return (ViewRowSetIteratorImpl) iter;
  }

  private static JboException unsupported(int op)
  {
    return new JboException(CSMessageBundle.class, CSMessageBundle.JBO_25221,
                            new Object[] {"op " + op});
  }

  private static SvcMsgResponseValues values(int op)
  {
    return new SvcMsgResponseValues(op, null);
  }

  /** The reference the client reads as null (op 4322). */
  private static SvcMsgResponseRef nullRef()
  {
    return new SvcMsgResponseRef(SvcMsgResponse.RES_NULL, null, -1);
  }

  // ---- modules and components

  /** A reference to this module. */
  private SvcMsgResponseRef ref()
  {
    return new SvcMsgResponseRef(SvcMsgResponse.RES_APPLICATION_MODULE, mAppModule.getName(), mId);
  }

  /** The server end of a runtime module of this tree, made (with its parents' ends) when it has none yet. */
  private ServerEnd endOf(ApplicationModule am)
  {
    ServerEnd end = mMarshaller.findEnd(am);
    if (end == null)
    {
      ServerEnd root = (ServerEnd) mMarshaller.find(SvcMsgResponseRef.ROOT_AM_REF_ID);
      String container = JboNameUtil.getContainerPartOfName(am.getFullName());
      ServerEnd parent = container == null ? root
        : endOf(root.mAppModule.findApplicationModule(container));
      end = new ServerEnd((ApplicationModuleImpl) am, parent);
    }
    return end;
  }

  /** A nested module found or created: op 4339, object value [0] its description, int value [0] its id. */
  private static SvcMsgResponseFullRef moduleResponse(ServerEnd end)
  {
    SvcMsgResponseFullRef resp = new SvcMsgResponseFullRef(SvcMsgResponse.RES_REF_REMOTE_SERVER_AM, null);
    resp.setObjectValues(new Object[] {end.riGetApplicationModuleInfo()});
    resp.setIntValues(new int[] {end.mId});
    return resp;
  }

  /**
   * Removes the component of that id: a view object or view link is removed, a row set closed,
   * an iterator closed (a default one only forgotten).
   */
  private void removeComponent(int id)
  {
    Object obj = mMarshaller.find(id);
    if (obj instanceof ViewHandles)
    {
      ((ViewHandles) obj).mViewObject.remove();
      mMarshaller.forget((ViewHandles) obj);
    }
    else if (obj instanceof ViewRowSetImpl && !(obj instanceof ViewObjectImpl))
    {
      ((ViewRowSetImpl) obj).closeRowSet();
      mMarshaller.forget(id);
    }
    else if (obj instanceof ViewRowSetIteratorImpl
             && obj != ((ViewRowSetIteratorImpl) obj).getRowSetImpl().getDefaultIterator())
    {
      ((ViewRowSetIteratorImpl) obj).closeRowSetIterator();
      mMarshaller.forget(id);
    }
    else if (obj instanceof ViewLinkImpl)
    {
      ((ViewLinkImpl) obj).remove();
      mMarshaller.forget(id);
    }
    else
    {
      mMarshaller.forget(id);
    }
  }

  /** The full description of the object of that id (a module, view object, row set, iterator or view link). */
  private SvcMsgResponseFullRef describe(int id)
  {
    Object obj = mMarshaller.find(id);
    if (obj instanceof ServerEnd)
    {
      return moduleResponse((ServerEnd) obj);
    }
    if (obj instanceof ViewHandles)
    {
      return describeView(((ViewHandles) obj).mViewObject);
    }
    if (obj instanceof ViewRowSetImpl)
    {
      return describeRowSet((ViewRowSetImpl) obj);
    }
    if (obj instanceof ViewRowSetIteratorImpl)
    {
      return describeIterator((ViewRowSetIteratorImpl) obj);
    }
    if (obj instanceof ViewLinkImpl)
    {
      return describeLink((ViewLinkImpl) obj);
    }
    throw new JboException("No object of id " + id + " on the server end");
  }

  /** A reference to the view object as such, giving it an id if it has none. */
  private SvcMsgResponseRef viewRef(ViewObjectImpl vo)
  {
    return new SvcMsgResponseRef(SvcMsgResponse.RES_VIEW_OBJECT, vo.getName(),
                                 mMarshaller.idOf(mMarshaller.handlesOf(vo)));
  }

  /**
   * A view object (op 4325): int values {id}; boolean values {read only, internal, name
   * generated}; long values {signature}; object values {owner module ref, name, full name,
   * definition name, definition full name, proxy class, row proxy class, interface name,
   * attribute definitions, view criteria}.
   */
  private SvcMsgResponseFullRef describeView(ViewObjectImpl vo)
  {
    SvcMsgResponseFullRef resp = new SvcMsgResponseFullRef(SvcMsgResponse.RES_VIEW_OBJECT, vo.getName());
    resp.setIntValues(new int[] {mMarshaller.idOf(mMarshaller.handlesOf(vo))});
    resp.setBooleanValues(new boolean[] {vo.isReadOnly(), vo.isInternal(), vo.isNameGenerated()});
    resp.setLongValues(new long[] {0});
    resp.setObjectValues(new Object[] {endOf(vo.getApplicationModule()).ref(), vo.getName(),
                                       vo.getFullName(), vo.getDefName(), vo.getDefFullName(), "",
                                       "", ViewObject.class.getName(), attributeDefInfo(vo), null});
    return resp;
  }

  /** {AttributeDefValue[] of the attributes, int[] indices of the key attributes}. */
  private static Object[] attributeDefInfo(ViewObjectImpl vo)
  {
    AttributeDef[] defs = vo.getAttributeDefs();
    AttributeDefValue[] values = new AttributeDefValue[defs.length];
    for (int i = 0; i < defs.length; i++)
    {
      values[i] = new AttributeDefValue(defs[i]);
    }
    AttributeDef[] keyDefs = vo.getKeyAttributeDefs();
    int[] keys = new int[keyDefs.length];
    for (int i = 0; i < keyDefs.length; i++)
    {
      keys[i] = keyDefs[i].getIndex();
    }
    return new Object[] {values, keys};
  }

  /** A reference to the row set, giving it an id if it has none. */
  private SvcMsgResponseRef rowSetRef(ViewRowSetImpl rs)
  {
    return new SvcMsgResponseRef(SvcMsgResponse.RES_ROW_SET, rs.getName(), mMarshaller.idOf(rs));
  }

  /**
   * A row set (op 4324): int values {id, view link mode (1 association consistent, else 0)};
   * object values {view object ref, name};
   * boolean values {default (the view object itself), executed, name generated, forward only,
   * association consistent}.
   */
  private SvcMsgResponseFullRef describeRowSet(ViewRowSetImpl rs)
  {
    ViewObjectImpl vo = rs.getViewObjectImpl();
    SvcMsgResponseFullRef resp = new SvcMsgResponseFullRef(SvcMsgResponse.RES_ROW_SET, rs.getName());
    resp.setIntValues(new int[] {mMarshaller.idOf(rs), rs.isAssociationConsistent() ? 1 : 0});
    resp.setObjectValues(new Object[] {viewRef(vo), rs.getName()});
    resp.setBooleanValues(new boolean[] {rs == vo, rs.isExecuted(), rs.isNameGenerated(),
                                         rs.isForwardOnly(), rs.isAssociationConsistent()});
    return resp;
  }

  /**
   * An iterator, row set or view link as the client takes it: a reference when it holds the
   * object, else its full description; null as the null reference.
   */
  SvcMsgResponse out(Object obj)
  {
    if (obj == null)
    {
      return nullRef();
    }
    if (mMarshaller.hasId(obj))
    {
      return new SvcMsgResponseRef(obj instanceof ViewRowSetIteratorImpl ? SvcMsgResponse.RES_ROW_SET_ITERATOR
                                   : obj instanceof ViewRowSetImpl ? SvcMsgResponse.RES_ROW_SET
                                   : SvcMsgResponse.RES_VIEW_LINK, null, mMarshaller.idOf(obj));
    }
    return describe(mMarshaller.idOf(obj));
  }

  /** The objects as the client takes them (see out). */
  private Object[] outs(Object[] objs)
  {
    Object[] refs = new Object[objs.length];
    for (int i = 0; i < objs.length; i++)
    {
      refs[i] = out(objs[i]);
    }
    return refs;
  }

  /**
   * A view link (op 4326): int values {id}; object values {source view object ref, destination
   * view object ref, name, full name, definition name, definition full name} (the runtime's links
   * are made at run time, with no definition).
   */
  private SvcMsgResponseFullRef describeLink(ViewLinkImpl link)
  {
    SvcMsgResponseFullRef resp = new SvcMsgResponseFullRef(SvcMsgResponse.RES_VIEW_LINK, link.getName());
    resp.setIntValues(new int[] {mMarshaller.idOf(link)});
    resp.setObjectValues(new Object[] {viewRef(link.getSource()), viewRef(link.getDestination()), link.getName(),
                                       link.getFullName(), null, null});
    return resp;
  }

  /**
   * Links two view objects of the ids given over the attributes of the indices given (op 133,
   * "" for no accessor or where clause) and describes the link; the client's iterators of the
   * destination get the rows that follow the source's current row.
   */
  private void createViewLink(Object[] ov, JboServiceMessage reply)
  {
    ViewObjectImpl source = ((ViewHandles) mMarshaller.find(((Integer) ov[0]).intValue())).mViewObject;
    ViewObjectImpl destination = ((ViewHandles) mMarshaller.find(((Integer) ov[1]).intValue())).mViewObject;
    int[] sourceIndices = (int[]) ov[4];
    int[] destIndices = (int[]) ov[5];
    AttributeDef[] sourceAttrs = new AttributeDef[sourceIndices.length];
    AttributeDef[] destAttrs = new AttributeDef[destIndices.length];
    for (int i = 0; i < sourceAttrs.length; i++)
    {
      sourceAttrs[i] = source.getAttributeDef(sourceIndices[i]);
    }
    for (int i = 0; i < destAttrs.length; i++)
    {
      destAttrs[i] = destination.getAttributeDef(destIndices[i]);
    }
    ViewLinkImpl link = (ViewLinkImpl) mAppModule.createViewLinkBetweenViewObjects(
      (String) ov[2], emptyToNull((String) ov[3]), source, sourceAttrs, destination, destAttrs,
      emptyToNull((String) ov[6]));
    rangesRefreshed(destination, true, reply);
    reply.addResponse(describeLink(link));
  }

  private static String emptyToNull(String s)
  {
    return s == null || s.length() == 0 ? null : s;
  }

  /** A reference to the iterator, giving it an id if it has none. */
  private SvcMsgResponseRef iteratorRef(ViewRowSetIteratorImpl rsi)
  {
    return new SvcMsgResponseRef(SvcMsgResponse.RES_ROW_SET_ITERATOR, rsi.getName(), mMarshaller.idOf(rsi));
  }

  /**
   * An iterator (op 4323): int values {id, range start, range size, current row index, current
   * row slot}; boolean values {reinit, default, name generated, range at bottom, range at top};
   * object values {row set ref, name, row filter values, SvcMsgDataRow[] rows of the range}.
   */
  private SvcMsgResponseFullRef describeIterator(ViewRowSetIteratorImpl rsi)
  {
    ViewRowSetImpl rs = rsi.getRowSetImpl();
    int rsiId = mMarshaller.idOf(rsi);
    boolean executed = rs.isExecuted();
    SvcMsgResponseFullRef resp = new SvcMsgResponseFullRef(SvcMsgResponse.RES_ROW_SET_ITERATOR, rsi.getName());
    resp.setIntValues(new int[] {rsiId, rsi.getRangeStart(), rsi.getRangeSize(), currentIndex(rsi),
                                 rsi.getCurrentRowSlot()});
    resp.setBooleanValues(new boolean[] {false, rsi == rs.getDefaultIterator(), rsi.isNameGenerated(),
                                         executed && rsi.isRangeAtBottom(), executed && rsi.isRangeAtTop()});
    resp.setObjectValues(new Object[] {rowSetRef(rs), rsi.getName(), null,
                                       rangeRows(rsi, SvcMsgDataRow.DATAROW_FROM_RANGE_REFRESHED)});
    return resp;
  }

  // ---- rows

  private SvcMsgDataRow dataRow(int rowOp, int rsiId, int rowIndex, Row row)
  {
    return new SvcMsgDataRow(mMarshaller, rowOp, rsiId, rowIndex, row, ((ViewRowImpl) row).getHandle(),
                             ((ViewRowImpl) row).getRowStatus(), null);
  }

  /** The rows of the iterator's range (none before the query ran) as data rows of that op at their range index. */
  private SvcMsgDataRow[] rangeRows(ViewRowSetIteratorImpl rsi, int rowOp)
  {
    Row[] rows = rsi.getRowSetImpl().isExecuted() ? rsi.getAllRowsInRange() : new Row[0];
    SvcMsgDataRow[] dataRows = new SvcMsgDataRow[rows.length];
    for (int i = 0; i < rows.length; i++)
    {
      dataRows[i] = dataRow(rowOp, mMarshaller.idOf(rsi), i, rows[i]);
    }
    return dataRows;
  }

  /** The row of that handle in the row set, or created through it and not inserted yet; RowNotFoundException otherwise. */
  private Row rowOf(ViewRowSetImpl rs, Object handle)
  {
    Row row = mMarshaller.handlesOf(rs.getViewObject()).findRow(rs, handle);
    if (row == null)
    {
      throw new RowNotFoundException(rs);
    }
    return row;
  }

  /** The absolute index of the current row; the row count beyond the last row; -1 otherwise. */
  private static int currentIndex(ViewRowSetIteratorImpl rsi)
  {
    switch (rsi.getCurrentRowSlot())
    {
      case 0:
        return rsi.getCurrentRowIndex();
      case 3:
        return rsi.getRowCount();
      default:
        return -1;
    }
  }

  /**
   * Creates a row with the given values (not inserted yet) and sends it back as a SvcMsgDataRow
   * of op 2.
   */
  private void createRow(ViewRowSetIteratorImpl rsi, String[] names, Object[] values, JboServiceMessage reply)
  {
    Row row = rsi.createRow();
    for (int i = 0; i < names.length; i++)
    {
      row.setAttribute(names[i], values[i]);
    }
    mMarshaller.handlesOf(rsi.getRowSet().getViewObject()).mCreatedRows.put(((ViewRowImpl) row).getHandle(), row);
    reply.addResponse(dataRow(SvcMsgDataRow.DATAROW_ROW, mMarshaller.idOf(rsi), -1, row));
  }

  /**
   * Applies a row the client posts: op 0 sets the changed values (echoed back as op 0, which
   * marks the client's row clean); op 1 sets them and inserts the row (at the range index sent,
   * else before the current row), echoed as op 1 at its absolute index and followed by the
   * iterator's new position; ops 10, 11 and 12 remove it (from the table, from the collection,
   * retained), echoed as ops 10, 14 and 13 at its absolute index; ops 30 and 31 lock and validate
   * it, with no echo.
   */
  private void applyDataRow(ViewRowSetIteratorImpl rsi, SvcMsgDataRow dataRow, JboServiceMessage reply)
  {
    ViewRowSetImpl rs = rsi.getRowSetImpl();
    int rsiId = mMarshaller.idOf(rsi);
    Object handle = dataRow.getHandle();
    Row row = rowOf(rs, handle);
    int op = dataRow.getOperation();
    switch (op)
    {
      case SvcMsgDataRow.DATAROW_UPDATE:
        setValues(row, dataRow);
        reply.addResponse(dataRow(op, rsiId, rsi.getRangeIndexOf(row), row));
        break;
      case SvcMsgDataRow.DATAROW_INSERT:
      {
        setValues(row, dataRow);
        if (dataRow.getRowIndex() >= 0)
        {
          rsi.insertRowAtRangeIndex(dataRow.getRowIndex(), row);
        }
        else
        {
          rsi.insertRow(row);
        }
        mMarshaller.handlesOf(rs.getViewObject()).mCreatedRows.remove(handle);
        SvcMsgDataRow inserted = dataRow(op, rsiId, rsi.getRowIndexOf(row), row);
        inserted.setOldHandle(handle);
        reply.addResponse(inserted);
        reply.addResponse(navig(rsi));
        break;
      }
      case SvcMsgDataRow.DATAROW_DELETE:
      case SvcMsgDataRow.DATAROW_REMOVE_FROM_COLLECTION:
      case SvcMsgDataRow.DATAROW_REMOVE_AND_RETAIN:
      {
        int index = rsi.getRowIndexOf(row);
        int echoOp = SvcMsgDataRow.DATAROW_DELETE;
        if (op == SvcMsgDataRow.DATAROW_DELETE)
        {
          row.remove();
        }
        else if (op == SvcMsgDataRow.DATAROW_REMOVE_FROM_COLLECTION)
        {
          row.removeFromCollection();
          echoOp = SvcMsgDataRow.DATAROW_DELETE_REINIT_ROW;
        }
        else
        {
          row.removeAndRetain();
          echoOp = SvcMsgDataRow.DATAROW_DELETE_FROM_CLI;
        }
        reply.addResponse(new SvcMsgDataRow(mMarshaller, echoOp, rsiId, index, null, handle,
                                            ((ViewRowImpl) row).getRowStatus(), null));
        break;
      }
      case SvcMsgDataRow.DATAROW_LOCK:
        row.lock();
        break;
      case SvcMsgDataRow.DATAROW_VALIDATE:
        row.validate();
        break;
      default:
        throw unsupported(op);
    }
  }

  /** Sets the values a data row carries (all of them, or those of its attribute indices). */
  private static void setValues(Row row, SvcMsgDataRow dataRow)
  {
    Object[] values = dataRow.getAttributes();
    int[] indices = dataRow.getAttributeIndices();
    for (int i = 0; values != null && i < values.length; i++)
    {
      row.setAttribute(indices == null ? i : indices[i], values[i]);
    }
  }

  // ---- navigation and the range

  /**
   * Moves the iterator as the op says and answers its position: a row event with the range
   * first when the client asked to sync (forceSync) or the move ran the query (else one when the
   * move scrolled the range), then a SvcMsgResponseNavig, the detail row sets following a new
   * current row, then ResponseValues with int value [0] the absolute index of the current row
   * (-1 for none).
   */
  private void navigate(int op, ViewRowSetIteratorImpl rsi, int index, boolean forceSync, JboServiceMessage reply)
  {
    boolean executed = rsi.getRowSetImpl().isExecuted();
    int start = rsi.getRangeStart();
    Row current = rsi.getCurrentRow();
    switch (op)
    {
      case 9:
        rsi.first();
        break;
      case 10:
        rsi.previous();
        break;
      case 11:
        rsi.next();
        break;
      case 12:
        rsi.last();
        break;
      case 13:
        rsi.setCurrentRowAtRangeIndex(index);
        break;
      case 14:
        rsi.setCurrentRow(rowOf(rsi.getRowSetImpl(), Integer.valueOf(index)));
        break;
      case 19:
        rsi.reset();
        break;
      case 20: // the range, read (the query run) if it was not
        rsi.getRowCountInRange();
        break;
      default: // 15 the current row
        break;
    }
    if ((forceSync || op == 20 || !executed) && rsi.getRowSetImpl().isExecuted())
    {
      rangeRefreshed(rsi, false, reply);
    }
    else
    {
      rangeScrolled(rsi, start, reply);
    }
    reply.addResponse(navig(rsi));
    detailsFollow(rsi, current, reply);
    reply.addResponse(values(op).setIntValues(new int[] {rsi.getCurrentRowIndex()}));
  }

  /** When the iterator's current row is no longer the one given, its detail row sets follow (see below). */
  private void detailsFollow(ViewRowSetIteratorImpl rsi, Row before, JboServiceMessage reply)
  {
    if (rsi.getCurrentRow() != before)
    {
      detailsFollow(rsi, reply);
    }
  }

  /**
   * The detail row sets of the iterator follow its (new) current row: each of their iterators
   * the client holds gets its rows again as a reset range refresh, and their details follow.
   */
  private void detailsFollow(ViewRowSetIteratorImpl rsi, JboServiceMessage reply)
  {
    RowSet[] details = rsi.getDetailRowSets();
    for (int i = 0; i < details.length; i++)
    {
      ViewRowSetIteratorImpl[] iters = ((ViewRowSetImpl) details[i]).getIterators();
      for (int j = 0; j < iters.length; j++)
      {
        if (mMarshaller.hasId(iters[j]))
        {
          rangeRefreshed(iters[j], true, reply);
          detailsFollow(iters[j], reply);
        }
      }
    }
  }

  private SvcMsgResponseNavig navig(ViewRowSetIteratorImpl rsi)
  {
    int index = currentIndex(rsi);
    return new SvcMsgResponseNavig(null, mMarshaller.idOf(rsi), index,
                                   index < 0 ? -1 : index - rsi.getRangeStart(), rsi.getCurrentRowSlot(), null);
  }

  /** The range of each iterator of the row set the client holds (see rangeRefreshed). */
  private void rangesRefreshed(ViewRowSetImpl rs, boolean reset, JboServiceMessage reply)
  {
    ViewRowSetIteratorImpl[] iters = rs.getIterators();
    for (int i = 0; i < iters.length; i++)
    {
      rangeRefreshed(iters[i], reset, reply);
    }
  }

  /**
   * The range of the (executed) iterator as a row event of op 4097 with its rows as
   * SvcMsgDataRow op 5 (range start before 0: the row set is executed); reset when the query
   * just ran. Sent only for an iterator the client holds; when the query stopped at the maximum
   * fetch size, an event of op 4176 follows.
   */
  private void rangeRefreshed(ViewRowSetIteratorImpl rsi, boolean reset, JboServiceMessage reply)
  {
    if (!mMarshaller.hasId(rsi))
    {
      return;
    }
    SvcMsgDataRow[] rows = rangeRows(rsi, SvcMsgDataRow.DATAROW_FROM_RANGE_REFRESHED);
    SvcMsgResponseRowEvent event =
      new SvcMsgResponseRowEvent(SvcMsgResponse.RES_RANGE_REFRESHED, null, mMarshaller.idOf(rsi), rows.length, 0,
                                 rsi.getRangeStart(), mMarshaller.nextSeqId(), true, reset,
                                 rsi.isRangeAtBottom(), rsi.isRangeAtTop());
    event.setRangeSize(rsi.getRangeSize());
    for (int i = 0; i < rows.length; i++)
    {
      event.addRow(rows[i]);
    }
    reply.addResponse(event);
    if (rsi.getRowSetImpl().isMaxFetchSizeExceeded())
    {
      reply.addResponse(new SvcMsgResponseEvent(SvcMsgResponse.RES_MAX_FETCH_SIZE_EXCEEDED, null,
                                                mMarshaller.idOf(rsi), mMarshaller.nextSeqId()));
    }
  }

  /**
   * When the range start moved from the one given: a row event of op 4098 with the rows of the
   * new range as SvcMsgDataRow op 6, at their range index.
   */
  private void rangeScrolled(ViewRowSetIteratorImpl rsi, int startBefore, JboServiceMessage reply)
  {
    if (rsi.getRangeStart() == startBefore)
    {
      return;
    }
    SvcMsgDataRow[] rows = rangeRows(rsi, SvcMsgDataRow.DATAROW_FROM_RANGE_SCROLLED);
    SvcMsgResponseRowEvent event =
      new SvcMsgResponseRowEvent(SvcMsgResponse.RES_RANGE_SCROLLED, null, mMarshaller.idOf(rsi), rows.length,
                                 startBefore, rsi.getRangeStart(), mMarshaller.nextSeqId(), false, false,
                                 rsi.isRangeAtBottom(), rsi.isRangeAtTop());
    for (int i = 0; i < rows.length; i++)
    {
      event.addRow(rows[i]);
    }
    reply.addResponse(event);
  }

  // ---- the transaction

  /** The view objects the client holds, of the whole module tree, whose query has run. */
  private ArrayList executedViews()
  {
    ArrayList executed = new ArrayList();
    collectExecuted(((ServerEnd) mMarshaller.find(SvcMsgResponseRef.ROOT_AM_REF_ID)).mAppModule, executed);
    return executed;
  }

  /**
   * Names the view objects of those given whose rows were dropped since (by a rollback, a commit
   * with clear cache on commit, clearVOCaches) in a view caches cleared event: op 4314, object
   * value [0] their ids.
   */
  private void viewCachesCleared(ArrayList executed, JboServiceMessage reply)
  {
    ArrayList cleared = new ArrayList();
    for (int i = 0; i < executed.size(); i++)
    {
      ViewObjectImpl vo = (ViewObjectImpl) executed.get(i);
      if (!vo.isExecuted())
      {
        cleared.add(Integer.valueOf(mMarshaller.idOf(mMarshaller.handlesOf(vo))));
      }
    }
    int[] ids = new int[cleared.size()];
    for (int i = 0; i < ids.length; i++)
    {
      ids[i] = ((Integer) cleared.get(i)).intValue();
    }
    if (ids.length > 0)
    {
      reply.addResponse(transEvent(SvcMsgResponse.RES_VIEW_CACHE_CLEARED, mId, false).setObjectValues(new Object[] {ids}));
    }
  }

  /** The view objects the client holds, of the module and the modules nested in it, whose query has run. */
  private void collectExecuted(ApplicationModule am, ArrayList executed)
  {
    String[] names = am.getViewObjectNames(false, false);
    for (int i = 0; i < names.length; i++)
    {
      ViewObject vo = am.findViewObject(names[i]);
      if (vo.isExecuted() && mMarshaller.hasId(mMarshaller.handlesOf(vo)))
      {
        executed.add(vo);
      }
    }
    String[] modules = am.getApplicationModuleNames(false, false);
    for (int i = 0; i < modules.length; i++)
    {
      collectExecuted(am.findApplicationModule(modules[i]), executed);
    }
  }

  /** A transaction event of the module of that id: 4312 committed, 4313 rolled back, 4314 view caches cleared. */
  private SvcMsgResponseEvent transEvent(int op, int amId, boolean failed)
  {
    SvcMsgResponseEvent event = new SvcMsgResponseEvent(op, null, amId, mMarshaller.nextSeqId());
    event.setBooleanValues(new boolean[] {failed});
    return event;
  }

  // ---- the working set

  /**
   * Resolves the client's working set against this module and replays it (through the
   * runtime's WSApplicationModuleMarshaller side); its responses go into the reply.
   */
  private void syncWorkingSet(WSApplicationModuleImpl workingSet, JboServiceMessage reply)
  {
    WorkingSetEnd end = new WorkingSetEnd(reply);
    mAppModule.setWorkingSetEnd(end);
    try
    {
      mAppModule.syncWorkingSet(workingSet);
      mAppModule.finishSyncWorkingSet(workingSet, true);
      end.describeHandedOut();
    }
    finally
    {
      mAppModule.setWorkingSetEnd(null);
    }
  }

  /**
   * The server end of a working set being replayed: collects its responses in the reply and
   * gives the ids and references of the runtime objects it names. What it hands out the client
   * does not hold yet is described in the reply's refs, which the client reads first.
   */
  private class WorkingSetEnd implements WSApplicationModuleMarshaller
  {
    private final JboServiceMessage mReply;
    // {iterator, whether its view object had an id, whether its row set had one} of each
    // iterator handed out first
    private final ArrayList mHandedOut = new ArrayList();

    WorkingSetEnd(JboServiceMessage reply)
    {
      mReply = reply;
    }

    public ObjectMarshaller getObjectMarshaller()
    {
      return mMarshaller;
    }

    /**
     * A view object or row set goes as a reference to its default iterator, an iterator to
     * itself, a module to itself, a row as the marshaller sends it.
     */
    public Object marshal(Object obj)
    {
      ViewRowSetImpl rs = ServerObjectMarshaller.rowSetOf(obj);
      if (rs != null)
      {
        ViewRowSetIteratorImpl rsi = obj instanceof ViewRowSetIteratorImpl
          ? (ViewRowSetIteratorImpl) obj : rs.getDefaultIterator();
        if (!mMarshaller.hasId(rsi))
        {
          mHandedOut.add(new Object[] {rsi,
                                       Boolean.valueOf(mMarshaller.hasId(mMarshaller.handlesOf(rs.getViewObject()))),
                                       Boolean.valueOf(mMarshaller.hasId(rs))});
        }
        return iteratorRef(rsi);
      }
      if (obj instanceof ApplicationModule)
      {
        return endOf((ApplicationModule) obj).ref();
      }
      return mMarshaller.marshal(obj);
    }

    /** The id of a row set (a view object as its own default row set), of a module; -1 for anything else. */
    public int getRemoteObjectId(Object obj)
    {
      if (obj instanceof ViewRowSetImpl)
      {
        return mMarshaller.idOf(obj);
      }
      return obj instanceof ApplicationModule ? endOf((ApplicationModule) obj).mId : -1;
    }

    public String getResponseName()
    {
      return mReply.getName();
    }

    public void addResponse(Serializable response)
    {
      mReply.addResponse(response);
    }

    /**
     * Describes, in the reply's refs, the iterators handed out first (with the range they have
     * after the replay) and those of their view objects and row sets that had no id yet.
     */
    void describeHandedOut()
    {
      for (int i = 0; i < mHandedOut.size(); i++)
      {
        Object[] handedOut = (Object[]) mHandedOut.get(i);
        ViewRowSetIteratorImpl rsi = (ViewRowSetIteratorImpl) handedOut[0];
        if (!((Boolean) handedOut[1]).booleanValue())
        {
          mReply.addRef(describeView(rsi.getRowSetImpl().getViewObjectImpl()));
        }
        if (!((Boolean) handedOut[2]).booleanValue())
        {
          mReply.addRef(describeRowSet(rsi.getRowSetImpl()));
        }
        mReply.addRef(describeIterator(rsi));
      }
    }

    /** The responses go into the reply in order either way; the client tells them apart by their markers. */
    public void setDataModelRefresh(boolean flag)
    {
    }

    // Not used by the stand-in's callers (the client's side of a working set).
    public void bindToWorkingSet(WSApplicationModuleImpl workingSet) { throw new UnsupportedOperationException(); }
    public void setBoundToWorkingSet(boolean flag) { throw new UnsupportedOperationException(); }
    public ServiceMessage sendWorkingSetRequests(String method, WSApplicationModuleImpl workingSet, ServiceMessage message) { throw new UnsupportedOperationException(); }
    public void syncWorkingSet(WSApplicationModuleImpl workingSet) { throw new UnsupportedOperationException(); }
    public void finishSyncWorkingSet(WSApplicationModuleImpl workingSet, boolean clearNotBoundFlag) { throw new UnsupportedOperationException(); }
    public void syncMarshaller(ServiceMessage message) { throw new UnsupportedOperationException(); }
    public boolean hasPendingDataPosts() { throw new UnsupportedOperationException(); }
    public ApplicationModule createWorkerApplicationModule(Object sessionCookie) { throw new UnsupportedOperationException(); }
    public void afterActivation(int activationType) { throw new UnsupportedOperationException(); }
    public void detach() { throw new UnsupportedOperationException(); }
    public String getClientProxyInterfaceName() { throw new UnsupportedOperationException(); }
    public Object invokeMethod(Object amImpl, String methodName, String[] paramTypes, Object[] paramValues) { throw new UnsupportedOperationException(); }
  }
}
