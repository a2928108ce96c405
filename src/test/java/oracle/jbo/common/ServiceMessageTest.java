/*
 * Round-trips JboServiceMessage contents along the path a message takes between two sides. The
 * message is marshalled with an ObjectMarshaller, serialized to bytes and read back, then
 * unmarshalled with the same marshaller. The Marshaller keeps a registry of Live objects by id
 * that both sides share. A Live value therefore leaves as a SvcMsgResponseRef holding its id and
 * is looked up again on arrival. One test covers requests, row events with full and partial rows,
 * and exceptions; the other covers method requests and responses with packed arguments.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.svcmsg.ResponseRef;

import org.junit.Test;

/**
 * What a service message carries survives marshalling, Java serialization and
 * unmarshalling, with live objects travelling as references.
 */
public class ServiceMessageTest
{
  /** A live (not serializable) object of one side. */
  static class Live
  {
  }

  /** Marshals Live objects as refs to their id in a registry both "sides" share. */
  static class Marshaller implements ObjectMarshaller
  {
    /**
     * Maps an Integer id to its Live object; marshal and unMarshal both read this map, which is
     * how the two sides agree on identity.
     */
    HashMap mObjects = new HashMap();

    Live register(int id)
    {
      Live live = new Live();
      mObjects.put(new Integer(id), live);
      return live;
    }

    public Object marshal(Object obj)
    {
      // The search compares by identity (==), so only a registered instance becomes a reference;
      // any other value is returned unchanged and serialized normally. For example, after
      // register(42), marshal(live) gives a ref with id 42.
      for (Object key : mObjects.keySet())
      {
        if (mObjects.get(key) == obj)
        {
          return new SvcMsgResponseRef(SvcMsgResponse.RES_REF_OBJECT, "ref", ((Integer) key).intValue());
        }
      }
      return obj;
    }

    public Object unMarshal(Object obj)
    {
      // A ResponseRef is resolved through the registry, and an id never registered yields null;
      // any other value passes through.
      return (obj instanceof ResponseRef) ? mObjects.get(new Integer(((ResponseRef) obj).getRefId())) : obj;
    }

    public boolean isCustomMarshalled(Object obj)
    {
      // Only Live objects are claimed as custom marshalled.
      return obj instanceof Live;
    }

    /**
     * Returns fixed answers: never in a working set, and no data collector for any row set.
     */
    public boolean isInWorkingSet()
    {
      return false;
    }

    public DataCollector findOrCreateDataCollector(Object rowSet)
    {
      return null;
    }
  }

  /** An exception that cannot be read back on the receiving side. */
  static class Unreadable extends IllegalStateException
  {
    Unreadable(String msg)
    {
      super(msg);
    }

    /**
     * readResolve throws while the exception is being deserialized, so a stream holding it cannot
     * be read back as this class.
     */
    private Object readResolve() throws ObjectStreamException
    {
      throw new InvalidObjectException("class not available here");
    }
  }

  /**
   * Writes the object to a byte array and reads a new copy back, so the result is a separate
   * object graph from the input.
   */
  static Object serialize(Object obj) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(obj);
    out.close();
    return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  /**
   * Order matters: marshal replaces live values with refs before serialization, and unmarshal on
   * the received copy resolves them again. The first two arguments to marshal are left null here.
   */
  static JboServiceMessage transmit(JboServiceMessage msg, Marshaller m) throws Exception
  {
    msg.marshal(null, null, m);
    JboServiceMessage got = (JboServiceMessage) serialize(msg);
    got.unmarshal(m);
    return got;
  }

  @Test
  public void requestsRowsEventsAndExceptionsSurviveTheTrip() throws Exception
  {
    Marshaller m = new Marshaller();
    Live live = m.register(42);
    JboServiceMessage msg = new JboServiceMessage("execute", 1);
    // Operation 60 on source 7, with int parameter 0 and object parameter "SALES"; all four come
    // back after the trip.
    msg.addRequest(new SvcMsgRequestParams(60, 7, "setWhereClauseParam")
                   .setIntParams(new int[] {0}).setObjectParams(new Object[] {"SALES"}));
    SvcMsgResponseRowEvent event = new SvcMsgResponseRowEvent(SvcMsgResponse.RES_RANGE_REFRESHED, "executeQuery",
                                                              7, 2, 0, 0, 3, true, false, true, true);
    // The first row carries three attribute values, including the registered Live object, which
    // the marshaller turns into a ref with id 42.
    event.addRow(new SvcMsgDataRow(m, SvcMsgDataRow.DATAROW_FROM_RANGE_REFRESHED, 7, 0, 0,
                                   new Object[] {new Integer(10), "SALES", live}, null,
                                   new Integer(1), (byte) 0, null, null, 7));
    // The second row is partial: its single value "BOSTON" belongs to the attribute index given in
    // the int array, 2. After the trip, index 2 reads BOSTON and index 0 reads null.
    event.addRow(new SvcMsgDataRow(m, SvcMsgDataRow.DATAROW_FROM_RANGE_REFRESHED, 7, 0, 1,
                                   new Object[] {"BOSTON"}, new int[] {2}, new Integer(2),
                                   (byte) 0, null, null, 7));
    msg.addResponse(event);
    // A JboException's class is present on both sides, so it comes back as itself with its
    // formatted message.
    msg.addResponse(new SvcMsgResponseException("commit",
      new JboException(CSMessageBundle.class, "25003", new Object[] {"View object", "DeptView"}), 7, true, false));
    // The Unreadable exception fails on the way back, and the null exception covers the empty
    // case.
    msg.addResponse(new SvcMsgResponseException("commit", new Unreadable("not here"), 8));
    msg.addResponse(new SvcMsgResponseException("commit", (Exception) null, 9));

    JboServiceMessage got = transmit(msg, m);

    assertEquals(1, got.getSyncMode());
    SvcMsgRequestParams req = (SvcMsgRequestParams) got.getRequests().get(0);
    assertEquals(60, req.getOperation());
    assertEquals(new Integer(7), req.getSourceId());
    assertArrayEquals(new int[] {0}, req.getIntParams());
    assertArrayEquals(new Object[] {"SALES"}, req.getObjectParams());

    List responses = got.getResponses();
    assertEquals(4, responses.size());
    SvcMsgResponseRowEvent gotEvent = (SvcMsgResponseRowEvent) responses.get(0);
    // The 3 given to the event's constructor comes back as its sequence id.
    assertEquals(3, gotEvent.getSeqId());
    assertTrue(gotEvent.isRangeRefreshed() && gotEvent.isRangeAtBottom());
    SvcMsgDataRow row0 = (SvcMsgDataRow) gotEvent.getRows()[0];
    assertEquals(new Integer(10), row0.getAttribute(0));
    assertEquals("SALES", row0.getAttribute(1));
    // the live value went as a reference, is counted, and resolves to the object again
    ResponseRef ref = (ResponseRef) row0.getAttribute(2);
    assertEquals(42, ref.getRefId());
    // Of the three attributes on row0, one is counted as unmarshalled: the Live value's reference.
    assertEquals(1, row0.getNumUnmarshalledAttrs());
    assertSame(live, m.unMarshal(ref));
    SvcMsgDataRow row1 = (SvcMsgDataRow) gotEvent.getRows()[1];
    assertEquals("BOSTON", row1.getAttribute(2));
    assertEquals(null, row1.getAttribute(0));
    assertEquals(new Integer(2), row1.getHandle());
    // the marshaller came back with the row: a live value set on it is marshalled again
    row1.setAttribute(3, live);
    assertTrue(row1.getAttribute(3) instanceof ResponseRef);

    SvcMsgResponseException jboEx = (SvcMsgResponseException) responses.get(1);
    assertEquals(7, jboEx.getSourceId());
    assertTrue(jboEx.isForWorkingSet() && !jboEx.hasImplObject());
    // The message is built from CSMessageBundle entry 25003 with its two arguments placed where
    // the bundle's pattern puts them.
    assertEquals("JBO-25003: Object DeptView of type View object not found.",
                 ((JboException) jboEx.getDetail()).getMessage());
    // an exception that cannot be read on this side arrives as its class name and message
    SvcMsgResponseException other = (SvcMsgResponseException) responses.get(2);
    assertEquals(8, other.getSourceId());
    // The carrier keeps the message and the original class name, so the receiver can still report
    // what failed.
    JboExMsgCarrier carrier = (JboExMsgCarrier) other.getDetail();
    assertEquals("not here", carrier.getMessage());
    assertEquals(Unreadable.class.getName(), carrier.getClassName());
    // A null exception is still null after the trip.
    assertEquals(null, ((SvcMsgResponseException) responses.get(3)).getDetail());
  }

  @Test
  public void methodArgumentsAndResultTravelByValue() throws Exception
  {
    Marshaller m = new Marshaller();
    Live target = m.register(5);
    // The ArrayList is serializable and not Live, so it travels by value and arrives equal but as
    // another instance; the Live target travels as a ref and resolves to the same instance.
    ArrayList list = new ArrayList(Arrays.asList(new String[] {"a", "b"}));
    JboServiceMessage msg = new JboServiceMessage();
    msg.addRequest(new SvcMethodRequest("doIt", new String[] {"java.util.ArrayList", "Live"},
                                        new Object[] {list, target}));
    msg.addMethodResponse("doIt", new Object[] {list, target});

    JboServiceMessage got = transmit(msg, m);

    SvcMethodRequest req = (SvcMethodRequest) got.getRequests().get(0);
    assertEquals("doIt", req.getMethodName());
    assertEquals(173, req.getOperation());
    Object[] args = req.getMethodArgs();
    assertEquals(list, args[0]);
    assertNotSame(list, args[0]);
    assertSame(target, args[1]);

    // a marshalled result stays packed until the receiver unmarshals it
    SvcMethodResponse resp = (SvcMethodResponse) got.getMethodResponse("doIt");
    assertTrue(!resp.isNull());
    resp.unMarshal(m);
    Object[] result = (Object[]) got.getMethodResponse("doIt");
    assertEquals(list, result[0]);
    assertSame(target, result[1]);

    // packed arguments can only be read through a piggyback stream
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The request is written through a PiggybackObjectOutputStream that holds the marshaller;
    // reading it back with a plain ObjectInputStream must fail with an IOException.
    ObjectOutputStream out = new PiggybackObjectOutputStream(bytes, m);
    out.writeObject(new SvcMethodRequest("doIt", null, new Object[] {target}));
    out.close();
    try
    {
      new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
      fail("read without the piggyback stream");
    }
    catch (IOException expected)
    {
    }
  }
}
