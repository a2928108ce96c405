/*
 * Checks that RowSetHelper passes each event to its registered listeners. fireAll sends one event
 * of each of eight kinds, and Recorder instances log the names they receive. Listeners added with
 * addListener hear the six row set events, while reset and closed reach those added with
 * addManagementListener. The test covers adding a listener twice, a listener that removes itself
 * while being told, and removing every listener.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;

import org.junit.Test;

/** A row set tells each of its listeners of each event once. */
public class RowSetHelperTest
{
  /** Records the events it is told of; can remove itself from the helper while told. */
  static class Recorder implements RowSetListener, RowSetManagementListener
  {
    /**
     * Event names heard, in arrival order.
     */
    ArrayList mSeen = new ArrayList();
    /**
     * When set, the recorder removes itself from this helper as soon as it hears a row set event.
     */
    RowSetHelper mRemoveFrom;

    void seen(String what)
    {
      mSeen.add(what);
      if (mRemoveFrom != null)
      {
        mRemoveFrom.removeListener(this);
      }
    }

    public void rangeRefreshed(RangeRefreshEvent e) { seen("refreshed"); }
    public void rangeScrolled(ScrollEvent e) { seen("scrolled"); }
    public void rowInserted(InsertEvent e) { seen("inserted"); }
    public void rowDeleted(DeleteEvent e) { seen("deleted"); }
    public void rowUpdated(UpdateEvent e) { seen("updated"); }
    public void navigated(NavigationEvent e) { seen("navigated"); }
    /**
     * Management callbacks record without going through seen, so they never trigger self-removal.
     */
    public void iteratorReset(RowSetManagementEvent e) { mSeen.add("reset"); }
    public void iteratorClosed(RowSetManagementEvent e) { mSeen.add("closed"); }
  }

  /**
   * The order of these calls is the order the expected strings in the test list; the event
   * arguments other than the source are placeholders the recorders ignore.
   */
  static void fireAll(RowSetHelper helper, RowSetIterator src)
  {
    helper.fireRangeRefreshed(new RangeRefreshEvent(src, 0, 0, null, false));
    helper.fireRangeScrolled(new ScrollEvent(src, 0));
    helper.fireRowInserted(new InsertEvent(src, null, 0, 0, 1));
    helper.fireRowDeleted(new DeleteEvent(src, null, 0, 1, 0, false));
    helper.fireRowUpdated(new UpdateEvent(src, null, 0, new int[] {1}));
    helper.fireNavigationEvent(new NavigationEvent(src, null, null));
    helper.fireMgmtIteratorReset(new RowSetManagementEvent(src, 0));
    helper.fireMgmtIteratorClosed(new RowSetManagementEvent(src, 1));
  }

  @Test
  public void everyListenerIsToldOfEveryEventOnce()
  {
    // Every call on this proxy returns null, because its handler ignores the method and arguments.
    RowSetIterator src = (RowSetIterator) Proxy.newProxyInstance(
      RowSetIterator.class.getClassLoader(), new Class[] {RowSetIterator.class}, (p, m, a) -> null);
    // The helper is created through an empty anonymous subclass, so it keeps the helper's own
    // behaviour.
    RowSetHelper helper = new RowSetHelper() { };
    Recorder first = new Recorder();
    Recorder second = new Recorder();
    Recorder quitter = new Recorder();
    quitter.mRemoveFrom = helper;
    helper.addListener(first);
    // first is added twice yet hears each event once, so a duplicate add does not register a
    // second copy.
    helper.addListener(first);
    // quitter sits between first and second, which shows that second is still reached after
    // quitter removes itself mid-dispatch.
    helper.addListener(quitter);
    helper.addListener(second);
    helper.addManagementListener(first);
    helper.addManagementListener(second);

    fireAll(helper, src);

    String all = "[refreshed, scrolled, inserted, deleted, updated, navigated, reset, closed]";
    assertEquals(all, first.mSeen.toString());
    assertEquals(all, second.mSeen.toString());
    // a listener that removes itself while told does not keep the others from being told
    assertEquals("[refreshed]", quitter.mSeen.toString());

    // After every listener is removed, a second fireAll must leave first's record at the eight
    // names from the first round.
    helper.removeListener(first);
    helper.removeListener(second);
    helper.removeManagementListener(first);
    helper.removeManagementListener(second);
    fireAll(helper, src);
    assertEquals(8, first.mSeen.size());
  }
}
