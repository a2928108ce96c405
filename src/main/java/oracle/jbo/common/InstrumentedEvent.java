package oracle.jbo.common;

import java.util.HashMap;

/**
 * Times framework events. While isActive is set, startEvent notes the group, the description
 * and the start time of an event under a new id, and endEvent reports the elapsed time to the
 * diagnostic output. Callers test isActive first, so inactive timing costs nothing.
 */
public class InstrumentedEvent
{
  /** Whether events are timed; off unless set. */
  public static boolean isActive = false;

  /**
   * Open events by id; an event never ended stays here, so every startEvent needs a matching
   * endEvent.
   */
  private static final HashMap mOpenEvents = new HashMap();
  private static int mLastId = 0;

  private final EventGroup mGroup;
  private final String mDescription;
  private final long mStart;

  private InstrumentedEvent(EventGroup group, String description)
  {
    mGroup = group;
    mDescription = description;
    mStart = System.currentTimeMillis();
  }

  /**
   * Starts timing an event and returns its id, to be passed to endEvent.
   */
  public static synchronized int startEvent(EventGroup group, String description)
  {
    // Ids start at 1 and count up under the class lock; past Integer.MAX_VALUE they wrap to
    // negative values.
    int id = ++mLastId;
    mOpenEvents.put(Integer.valueOf(id), new InstrumentedEvent(group, description));
    return id;
  }

  /**
   * Ends the event of the given id and reports how long it took; an unknown id is ignored.
   */
  public static void endEvent(int id)
  {
    InstrumentedEvent event;
    // Only the map access is locked; the line is written outside the lock so a slow output does
    // not hold up other events.
    synchronized (InstrumentedEvent.class)
    {
      event = (InstrumentedEvent) mOpenEvents.remove(Integer.valueOf(id));
    }
    if (event != null)
    {
      // Wall-clock time from currentTimeMillis, so it moves with changes to the system clock;
      // Diagnostic drops the line when off.
      Diagnostic.println("[" + event.mGroup + "] " + event.mDescription + ": "
                         + (System.currentTimeMillis() - event.mStart) + " ms");
    }
  }
}
