package oracle.jbo;

import com.sun.java.util.collections.HashMap;

import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A row of a row set: its attribute values, its key, and the operations on the entity rows
 * behind it.
 */
public interface Row extends AttributeList
{
  /** Returns the structure (attribute definitions) of this row. */
  StructureDef getStructureDef();

  Key getKey();

  boolean isAttributeUpdateable(int index);

  /** Sets the state of a new row (initialized, new, ...). */
  void setNewRowState(byte state);

  void validate();

  /** Drops the changes made to this row. */
  void revert();

  /** Reads this row again; the mode says what to do with its changes. */
  void refresh(int mode);

  void lock();

  /** Removes the row from its row set and from the database on commit. */
  void remove();

  /** Removes the row from its row set only. */
  void removeFromCollection();

  /** Removes the row from its row set but keeps it so it can be inserted again. */
  void removeAndRetain();

  Node writeXML(int depth, long options);

  Node writeXML(int depth, long options, XSLStylesheet xsl);

  /**
   * This HashMap is com.sun.java.util.collections.HashMap, not java.util.HashMap; callers must
   * pass that type.
   */
  Node writeXML(long options, HashMap voAttrMap);

  Node writeXML(long options, HashMap voAttrMap, XSLStylesheet xsl);

  void readXML(Element element, int depth);

  void readXML(Element element, int depth, XSLStylesheet xsl);
}
