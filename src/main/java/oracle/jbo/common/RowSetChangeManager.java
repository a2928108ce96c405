/*
 * Records rows deleted from one row set so they can later be written out as XML change data. Each
 * manager takes an id from a static counter when it is built. handleRowDeleteEvent copies the
 * deleted row's values into a DataRowImpl and stores it under the row's key, and getChangedRows
 * returns those copies. writeRowToXml turns one copy into child elements of a DOM node. Both the
 * copy and the XML writer use the same cached list from getAttributeDefs, so attribute kinds 2 and
 * 6 are neither captured nor written.
 */
package oracle.jbo.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import oracle.jbo.AttributeDef;
import oracle.jbo.DeleteEvent;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.common.xml.XmlOutput;
import oracle.jbo.domain.DomainAttributeDef;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.svcmsg.DataRow;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class RowSetChangeManager
{
  RowSetChangeManager(RowSet rs)
  {
    mRowSet = rs;
    // nextId pre-increments, so the first manager gets id 1, the next 2, and so on.
    mId = nextId();
  }

  String getXMLTagName()
  {
    if (elementTagName == null)
    {
      // The tag is fetched on first use and cached, which requires the row set's view object to be
      // a ViewObjectImpl.
      elementTagName = ((ViewObjectImpl)mRowSet.getViewObject()).getXMLRowElementTag();
    }
    return elementTagName;
  }

  void handleRowDeleteEvent(DeleteEvent de)
  {
    DataRowImpl dr = new DataRowImpl(16, de.getRow(), new Integer(mId),
                             de.getRowIndex());
    AttributeDef[] attrs = getAttributeDefs();
    // The array is sized to the full attribute count, not the filtered list, so each value sits at
    // its attribute's own index and excluded attributes stay null.
    Object[] values = new Object[mRowSet.getViewObject().getAttributeDefs().length];
    for (int i = 0; i < attrs.length; i++)
    {
      values[attrs[i].getIndex()] = de.getRow().getAttribute(attrs[i].getName());
    }
    dr.setAttributes(values);
    // A second delete of a row with an equal key replaces the earlier copy.
    mDeletedRows.put(de.getRow().getKey(), dr);
  }

  int getId()
  {
    return mId;
  }

  void writeRowToXml(XmlOutput doc, Node node, DataRow dr)
  {
    AttributeDef[] attrs = getAttributeDefs();
    for (int i = 0; i < attrs.length; i++)
    {
      AttributeDefImpl attr = (AttributeDefImpl)attrs[i];
      // Values are read by attribute index, which matches the layout built in
      // handleRowDeleteEvent.
      Object colVal = dr.getAttribute(attr.getIndex());
      Node aNode = null;
      Element n = null;

      aNode = (Node)DomainAttributeDef.getXMLContentNode(
        node.getOwnerDocument(), colVal, (attr.getProperty("XML_CDATA") != null));
      // When no content node is produced, an element is written only if the attribute has the
      // XML_EXPLICIT_NULL property, and then it is empty and marked null="true".
      if (aNode != null)
      {
        n = node.getOwnerDocument().createElement(attr.getXMLElementTag());
        n.appendChild(aNode);
      }
      else if (attr.getProperty("XML_EXPLICIT_NULL") != null)
      {
        n = node.getOwnerDocument().createElement(attr.getXMLElementTag());
        n.setAttribute("null", "true");
      }

      if (n != null)
      {
        node.appendChild(n);
      }
    }
  }
  /**
   * Attribute definitions of the view object, excluding attribute kinds 2 and 6.
   * The list is built once and cached.
   */
  AttributeDef[] getAttributeDefs()
  {
    if (mAttrDefs == null)
    {
      ArrayList attrs = new ArrayList();
      ViewObject vo = mRowSet.getViewObject();
      AttributeDef[] attributeDefs = vo.getAttributeDefs();
      for (int i = 0; i < attributeDefs.length; i++)
      {
        if ((attributeDefs[i].getAttributeKind() == 2) ||
            (attributeDefs[i].getAttributeKind() == 6))
          continue;
        else
          attrs.add(attributeDefs[i]);
      }
      mAttrDefs = (AttributeDef[])attrs.toArray(new AttributeDef[0]);
    }
    return mAttrDefs;
  }

  static int nextId()
  {
    return ++idCounter;
  }

  Collection getChangedRows()
  {
    return mDeletedRows.values();
  }
  private RowSet mRowSet;
  private HashMap mDeletedRows = new HashMap();

  private static int idCounter = 0;
  private int mId;
  private AttributeDef[] mAttrDefs;
  String elementTagName;

}
