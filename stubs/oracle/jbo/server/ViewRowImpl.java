/*
 * Stand-in for the server runtime's view row class (the rows of the stand-in runtime's view
 * objects). Minimal form for the working set, which reads row handles; the stand-in runtime
 * (written separately) supplies the whole class.
 */
package oracle.jbo.server;

public abstract class ViewRowImpl implements oracle.jbo.Row
{
  /**
   * The row's handle in its row set: an Integer.
   */
  public abstract Object getHandle();
}
