package oracle.jbo.common;

import oracle.jbo.RowSetIterator;

/** Interface to accept Access Traversal Data Collector object
*/
public interface DataCollector
{
  public RowSetIterator getRowSetIterator() ;

  public boolean isForOneRow();
  public void setForOneRow(boolean forOneRow);
  
  /**
   * The result is a plain Object, so callers must cast it to whatever the implementation returns.
   */
  public Object collectDataRows(AccTravDef aTravAccDef, int aNewRows);
}
