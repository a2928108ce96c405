/*
 * Part of the stand-in server end of the service-message protocol (the application module
 * server is not in the tree): the server side's ObjectMarshaller, shared by the server ends of
 * one module tree. It keeps the id <-> object table the client's ids refer to: the root module is
 * Integer.MAX_VALUE (SvcMsgResponseRef.ROOT_AM_REF_ID), every other module, view object, row set
 * and iterator gets the next id when it is first handed out. A runtime view object is its own row
 * set and iterator, so it holds one id for each of the three roles.
 */
package oracle.jbo.server.remote;

import java.util.HashMap;
import java.util.IdentityHashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DataCollector;
import oracle.jbo.common.ObjectMarshaller;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.svcmsg.RequestParams;

/**
 * The id table and marshaller of one module tree on the server.
 */
public class ServerObjectMarshaller implements ObjectMarshaller
{
  /** The roles a view object has towards the client. */
  static final int VIEW_OBJECT = 0;
  static final int ROW_SET = 1;
  static final int ITERATOR = 2;

  // Integer id -> ServerEnd (a module) or ViewHandles (a view object in one of its roles)
  private final HashMap mObjects = new HashMap();
  // runtime ApplicationModule -> ServerEnd
  private final IdentityHashMap mEnds = new IdentityHashMap();
  // runtime ViewObjectImpl -> ViewHandles
  private final IdentityHashMap mViews = new IdentityHashMap();
  private int mNextId = 1;
  private int mSeqId;

  /**
   * A view object with the ids handed out for its roles (-1 for none yet) and the rows created
   * through it that are not inserted yet, by handle.
   */
  static class ViewHandles
  {
    final ViewObjectImpl mViewObject;
    final int[] mIds = {-1, -1, -1};
    final HashMap mCreatedRows = new HashMap();

    ViewHandles(ViewObjectImpl vo)
    {
      mViewObject = vo;
    }

    /** The row of that handle: in the view object's rows, or created and not inserted yet. */
    Row findRow(Object handle)
    {
      Row row = mViewObject.findRowByHandle(handle);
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

  /** The id of the view object in that role, given out now if it has none. */
  int idOf(ViewHandles handles, int role)
  {
    if (handles.mIds[role] < 0)
    {
      handles.mIds[role] = mNextId++;
      mObjects.put(Integer.valueOf(handles.mIds[role]), handles);
    }
    return handles.mIds[role];
  }

  /** The server end or view handles of that id, or null. */
  Object find(int id)
  {
    return mObjects.get(Integer.valueOf(id));
  }

  /**
   * Forgets the id (the client dropped its object); a view object's role gets a new id when it
   * is handed out again.
   */
  void forget(int id)
  {
    Object obj = mObjects.remove(Integer.valueOf(id));
    if (obj instanceof ViewHandles)
    {
      int[] ids = ((ViewHandles) obj).mIds;
      for (int i = 0; i < ids.length; i++)
      {
        if (ids[i] == id)
        {
          ids[i] = -1;
        }
      }
    }
    else if (obj instanceof ServerEnd)
    {
      mEnds.remove(((ServerEnd) obj).getApplicationModule());
    }
  }

  /** Forgets every id of the view object. */
  void forget(ViewHandles handles)
  {
    for (int i = 0; i < handles.mIds.length; i++)
    {
      if (handles.mIds[i] >= 0)
      {
        mObjects.remove(Integer.valueOf(handles.mIds[i]));
        handles.mIds[i] = -1;
      }
    }
    mViews.remove(handles.mViewObject);
  }

  /** The next sequence id of the row events and events sent; they only grow. */
  int nextSeqId()
  {
    return ++mSeqId;
  }

  /**
   * A row becomes the reference the client resolves by its iterator and handle (op 4329, a lazy
   * row); other values travel as they are.
   */
  public Object marshal(Object obj)
  {
    if (obj instanceof ViewRowImpl)
    {
      ViewRowImpl row = (ViewRowImpl) obj;
      int rsiId = idOf(handlesOf((ViewObject) row.getStructureDef()), ITERATOR);
      return new SvcMsgResponseValues(4329, null)
        .setIntValues(new int[] {rsiId, ((Integer) row.getHandle()).intValue(), row.getRowStatus(), -1});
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
        return target instanceof ViewHandles ? ((ViewHandles) target).mViewObject : null;
      case 232:
        return target instanceof ServerEnd ? ((ServerEnd) target).getApplicationModule() : null;
      case 233:
        return target instanceof ViewHandles
          ? ((ViewHandles) target).findRow(Integer.valueOf(ref.getIntParams()[0])) : null;
      default:
        return marshalledObj;
    }
  }

  /** Rows are sent as references. */
  public boolean isCustomMarshalled(Object obj)
  {
    return obj instanceof ViewRowImpl;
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
