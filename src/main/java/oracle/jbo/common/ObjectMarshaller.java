package oracle.jbo.common;

/**
 * Turns the live objects of one side (row sets, iterators, rows, modules) into references that
 * can travel in a service message, and references from the other side back into objects.
 */
public interface ObjectMarshaller
{
  /** Returns a reference for the object, or the object itself when it travels by value. */
  Object marshal(Object obj);

  /** Returns the object a reference stands for, or the value itself. */
  Object unMarshal(Object marshalledObj);

  /** Returns true for objects that marshal turns into references. */
  boolean isCustomMarshalled(Object obj);

  /** Returns true while a working set is being processed. */
  boolean isInWorkingSet();

  /** Returns the collector that gathers the rows of the given row set or iterator by value. */
  DataCollector findOrCreateDataCollector(Object rowSet);
}
