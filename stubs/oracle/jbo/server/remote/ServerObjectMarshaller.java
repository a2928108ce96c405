/*
 * Part of the stand-in server end of the service-message protocol (the application module
 * server is not in the tree): the server side's ObjectMarshaller, shared by the server ends of
 * one module tree. It keeps the id <-> object table the client's ids refer to: the root module is
 * Integer.MAX_VALUE (SvcMsgResponseRef.ROOT_AM_REF_ID), every other module, view object, row set
 * and iterator gets the next id when it is first handed out. A runtime view object is its own
 * default row set, so it holds one id as a view object and one as a row set.
 */
package oracle.jbo.server.remote;

import java.util.HashMap;
import java.util.IdentityHashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DataCollector;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.SvcMsgResponse;
import oracle.jbo.common.SvcMsgResponseRef;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.server.ViewRowSetIteratorImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.svcmsg.RequestParams;

/**
 * The id table and marshaller of one module tree on the server.
 */
public class ServerObjectMarshaller implements ObjectMarshaller
{
  // Integer id -> ServerEnd (a module), ViewHandles (a view object as such), ViewRowSetImpl (a
  // row set; a view object is its own default row set) or ViewRowSetIteratorImpl
  private final HashMap mObjects = new HashMap();
  // ViewHandles, row set or iterator -> its Integer id
  private final IdentityHashMap mIds = new IdentityHashMap();
  // runtime ApplicationModule -> ServerEnd
  private final IdentityHashMap mEnds = new IdentityHashMap();
  // runtime ViewObjectImpl -> ViewHandles
  private final IdentityHashMap mViews = new IdentityHashMap();
  private int mNextId = 1;
  private int mSeqId;

  /**
   * A view object as such (the id of its view object role) with the rows created through its
   * row sets that are not inserted yet, by handle.
   */
  static class ViewHandles
  {
    final ViewObjectImpl mViewObject;
    final HashMap mCreatedRows = new HashMap();

    ViewHandles(ViewObjectImpl vo)
    {
      mViewObject = vo;
    }

    /** The row of that handle: in the row set's rows, or created and not inserted yet. */
    Row findRow(ViewRowSetImpl rowSet, Object handle)
    {
      Row row = rowSet.getDefaultIterator().findRowByHandle(handle);
      return row != null ? row : (Row) mCreatedRows.get(handle);
    }
  }

  /** Registers the server end of a module under the given id. */
  void register(ServerEnd end, int id)
  {
    mObjects.put(Integer.valueOf(id), end);
    mEnds.put(end.getApplicationModule(), end);
  }

  /** Registers the server end of a module under the next id; returns the id. */
  int register(ServerEnd end)
  {
    int id = mNextId++;
    register(end, id);
    return id;
  }

  /** The server end of a runtime module, or null when none was made for it. */
  ServerEnd findEnd(ApplicationModule am)
  {
    return (ServerEnd) mEnds.get(am);
  }

  /** The handles of a view object, made on first use. */
  ViewHandles handlesOf(ViewObject vo)
  {
    ViewHandles handles = (ViewHandles) mViews.get(vo);
    if (handles == null)
    {
      handles = new ViewHandles((ViewObjectImpl) vo);
      mViews.put(vo, handles);
    }
    return handles;
  }

  /** The id of a view object as such (its ViewHandles), a row set or an iterator, given out now if it has none. */
  int idOf(Object obj)
  {
    Integer id = (Integer) mIds.get(obj);
    if (id == null)
    {
      id = Integer.valueOf(mNextId++);
      mIds.put(obj, id);
      mObjects.put(id, obj);
    }
    return id.intValue();
  }

  /** Whether the client holds the object (it was given an id and not forgotten since). */
  boolean hasId(Object obj)
  {
    return mIds.containsKey(obj);
  }

  /** The server end, view handles, row set or iterator of that id, or null. */
  Object find(int id)
  {
    return mObjects.get(Integer.valueOf(id));
  }

  /**
   * Forgets the id (the client dropped its object); the object gets a new id when it is handed
   * out again.
   */
  void forget(int id)
  {
    Object obj = mObjects.remove(Integer.valueOf(id));
    mIds.remove(obj);
    if (obj instanceof ServerEnd)
    {
      mEnds.remove(((ServerEnd) obj).getApplicationModule());
    }
  }

  /** Forgets a removed view object: its own id and those of its row sets and their iterators. */
  void forget(ViewHandles handles)
  {
    ViewObjectImpl vo = handles.mViewObject;
    forgetObject(handles);
    RowSet[] rowSets = vo.getRowSets();
    for (int i = 0; i < rowSets.length; i++)
    {
      ViewRowSetImpl rs = (ViewRowSetImpl) rowSets[i];
      forgetObject(rs);
      ViewRowSetIteratorImpl[] iters = rs.getIterators();
      for (int j = 0; j < iters.length; j++)
      {
        forgetObject(iters[j]);
      }
    }
    mViews.remove(vo);
  }

  /** Forgets the id of the object, if it has one. */
  void forgetObject(Object obj)
  {
    Integer id = (Integer) mIds.remove(obj);
    if (id != null)
    {
      mObjects.remove(id);
    }
  }

  /** The next sequence id of the row events and events sent; they only grow. */
  int nextSeqId()
  {
    return ++mSeqId;
  }

  /**
   * A row becomes the reference the client resolves by its iterator and handle (op 4329, a lazy
   * row); a row set (a view link accessor's value) a reference to it, described when the client
   * does not hold it yet; other values travel as they are.
   */
  public Object marshal(Object obj)
  {
    if (obj instanceof ViewRowImpl)
    {
      ViewRowImpl row = (ViewRowImpl) obj;
      int rsiId = idOf(row.getRowSetImpl().getDefaultIterator());
      return new SvcMsgResponseValues(SvcMsgResponse.RES_ROW, null)
        .setIntValues(new int[] {rsiId, ((Integer) row.getHandle()).intValue(), row.getRowStatus(), -1});
    }
    if (obj instanceof ViewRowSetImpl)
    {
      return ((ServerEnd) find(SvcMsgResponseRef.ROOT_AM_REF_ID)).out(obj);
    }
    return obj;
  }

  /**
   * Resolves the references the client's marshaller makes (SvcMsgRequestParams 227 iterator, 228
   * row set, 229 view object, 232 module, 233 row) to the runtime objects; other values are
   * returned as they are.
   */
  public Object unMarshal(Object marshalledObj)
  {
    if (!(marshalledObj instanceof RequestParams))
    {
      return marshalledObj;
    }
    RequestParams ref = (RequestParams) marshalledObj;
    Object target = ref.getSourceId() instanceof Integer
      ? find(((Integer) ref.getSourceId()).intValue()) : null;
    switch (ref.getOperation())
    {
      case 227:
      case 228:
      case 229:
        if (target instanceof ViewHandles)
        {
          return ((ViewHandles) target).mViewObject;
        }
        return target instanceof ServerEnd ? null : target;
      case 232:
        return target instanceof ServerEnd ? ((ServerEnd) target).getApplicationModule() : null;
      case 233:
      {
        ViewRowSetImpl rs = rowSetOf(target);
        return rs == null ? null
          : handlesOf(rs.getViewObject()).findRow(rs, Integer.valueOf(ref.getIntParams()[0]));
      }
      default:
        return marshalledObj;
    }
  }

  /** The row set a view object (as such), row set or iterator stands for; null for anything else. */
  static ViewRowSetImpl rowSetOf(Object obj)
  {
    if (obj instanceof ViewHandles)
    {
      return ((ViewHandles) obj).mViewObject;
    }
    if (obj instanceof ViewRowSetIteratorImpl)
    {
      return ((ViewRowSetIteratorImpl) obj).getRowSetImpl();
    }
    return obj instanceof ViewRowSetImpl ? (ViewRowSetImpl) obj : null;
  }

  /** Rows and row sets are sent as references. */
  public boolean isCustomMarshalled(Object obj)
  {
    return obj instanceof ViewRowImpl || obj instanceof ViewRowSetImpl;
  }

  /**
   * False: a working set replayed here (ServerEnd, op 143) would only make row set attributes go
   * by value, and the runtime's rows have none.
   */
  public boolean isInWorkingSet()
  {
    return false;
  }

  /** Only working sets collect rows by value. */
  public DataCollector findOrCreateDataCollector(Object rowSet)
  {
    throw new UnsupportedOperationException();
  }
}
