package oracle.jbo;

import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;

/**
 * A view object: a query, the structure of its rows and its row sets. The view object is also
 * its own default row set.
 */
public interface ViewObject extends RowSet, StructureDef
{
  /** Removes this view object from its application module. */
  void remove();

  boolean isReadOnly();

  /** Returns true for view objects the framework created for its own use. */
  boolean isInternal();

  String getQuery();

  String getWhereClause();

  void setWhereClause(String whereClause);

  String getOrderByClause();

  void setOrderByClause(String orderByClause);

  String getQueryOptimizerHint();

  void setQueryOptimizerHint(String hint);

  int getMaxFetchSize();

  void setMaxFetchSize(int size);

  /** Drops the rows fetched so far. */
  void clearCache();

  /**
   * The name given here is the one findRowSet looks the row set up by.
   */
  RowSet createRowSet(String name);

  RowSet findRowSet(String name);

  RowSet[] getRowSets();

  AttributeDef[] getKeyAttributeDefs();

  /** Returns the attributes based on the named attribute of the named entity. */
  AttributeDef[] getAttrDefsForEntityAttr(String entityName, String attrName);

  /** Returns the accessor attribute of this view object for the given view link. */
  AttributeDef findViewLinkAccessor(ViewLink link);

  String[] getViewLinkNames();

  ViewCriteria createViewCriteria();

  ViewCriteria getViewCriteria();

  /**
   * Takes criteria such as createViewCriteria makes; getViewCriteria returns the criteria in
   * force.
   */
  void applyViewCriteria(ViewCriteria criteria);

  void readRowXML(Element element, int depth);

  void readRowXML(Element element, int depth, XSLStylesheet xsl);
}
