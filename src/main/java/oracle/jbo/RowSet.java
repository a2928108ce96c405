package oracle.jbo;

import java.util.Hashtable;

import com.sun.java.util.collections.HashMap;

import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The rows a query of a view object returns, with the bind values of that query. A row set is
 * itself an iterator (its default one) and can have further named iterators.
 */
public interface RowSet extends RowSetIterator
{
  ApplicationModule getApplicationModule();

  ViewObject getViewObject();

  /** Runs the query of the view object with the bind values of this row set. */
  void executeQuery();

  boolean isExecuted();

  boolean isFetchComplete();

  boolean isMaxFetchSizeExceeded();

  /** Returns the estimated number of rows the query returns. */
  long getEstimatedRowCount();

  Object[] getWhereClauseParams();

  void setWhereClauseParams(Object[] values);

  void setWhereClauseParam(int index, Object value);

  boolean isForwardOnly();

  void setForwardOnly(boolean forwardOnly);

  byte getAccessMode();

  void setAccessMode(byte mode);

  boolean isAssociationConsistent();

  void setAssociationConsistent(boolean consistent);

  RowSetIterator createRowSetIterator(String name);

  RowSetIterator findRowSetIterator(String name);

  RowSetIterator[] getRowSetIterators();

  /** Returns the iterators whose current row selects the rows of this (detail) row set. */
  RowSetIterator[] getMasterRowSetIterators();

  boolean setMasterRowSetIterator(RowSetIterator master);

  boolean removeMasterRowSetIterator(RowSetIterator master);

  void closeRowSet();

  /**
   * A java.util.Hashtable, so neither keys nor values can be null in it.
   */
  Hashtable getProperties();

  Object getProperty(String name);

  Object refreshProperty(String name);

  Node writeXML(int depth, long options);

  Node writeXML(int depth, long options, XSLStylesheet xsl);

  /**
   * The same com.sun.java.util.collections HashMap as in Row, not the java.util one.
   */
  Node writeXML(long options, HashMap voAttrMap);

  Node writeXML(long options, HashMap voAttrMap, XSLStylesheet xsl);

  void readXML(Element element, int depth);

  void readXML(Element element, int depth, XSLStylesheet xsl);
}
