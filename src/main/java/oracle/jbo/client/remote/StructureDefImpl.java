package oracle.jbo.client.remote;

import java.util.Hashtable;

import oracle.jbo.AttributeDef;
import oracle.jbo.common.AttributeDefHelper;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.domain.MutableDomainInterface;

/**
 * The structure of a remote view object's rows on the client, built from the attribute
 * definitions the server sent; dynamic attributes and view link accessors added on the client
 * follow them.
 */
class StructureDefImpl extends oracle.jbo.common.StructureDefHelper
{
  private final int mDynamicAttributeOffset;
  private final int mMutDomainAttrCount;
  private final int mUpdWhileNewAttrCount;

  /**
   * @param name the view object's name
   * @param am the client module of the view object
   * @param id the view object's remote id
   * @param values the server's attribute definitions, in index order
   */
  StructureDefImpl(String name, ApplicationModuleImpl am, int id, AttributeDefValue[] values)
  {
    mName = name;
    mFullName = name;
    // Capacity 2n+1 keeps the table under the 0.75 load factor for all n attributes; for example,
    // 10 attributes get 21 slots.
    attributes = new Hashtable(values.length * 2 + 1);
    attributeList = new AttributeDef[values.length];
    int mutDomains = 0;
    int updWhileNew = 0;
    for (int i = 0; i < values.length; i++)
    {
      AttributeDefImpl attr = new AttributeDefImpl(values[i]);
      attributeList[i] = attr;
      // A later attribute with the same name replaces the earlier one here, while attributeList
      // keeps both by index.
      attributes.put(attr.getName(), attr);
      Class type = attr.getJavaType();
      // An attribute with no Java type is not counted.
      if (type != null && MutableDomainInterface.class.isAssignableFrom(type))
        mutDomains++;
      // 1: updateable only while the row is new
      if (attr.getUpdateableFlag() == 1)
        updWhileNew++;
    }
    // Attributes added on the client are indexed from here; for example, 12 server attributes put
    // the first dynamic one at index 12.
    mDynamicAttributeOffset = values.length;
    mMutDomainAttrCount = mutDomains;
    mUpdWhileNewAttrCount = updWhileNew;
  }

  protected AttributeDefHelper getNewAttributeDefHelper()
  {
    return new AttributeDefImpl();
  }

  /**
   * The index of the first attribute added on the client: the number the server sent.
   */
  int getDynamicAttributeOffset()
  {
    return mDynamicAttributeOffset;
  }

  /**
   * The number of attributes whose values are mutable domains (they are bound to their row).
   */
  int getMutDomainAttrCount()
  {
    return mMutDomainAttrCount;
  }

  /**
   * The number of attributes updateable only while their row is new.
   */
  int getUpdWhileNewAttrCount()
  {
    return mUpdWhileNewAttrCount;
  }
}
