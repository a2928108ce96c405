package oracle.jbo.common;

import java.util.Hashtable;

import oracle.jbo.AttributeDef;
import oracle.jbo.StructureDef;

/**
 * The structure of rows of a view object that belong to a subclass view definition: the
 * subclass definition's attributes, followed by the dynamic attributes of the view object. The
 * dynamic attributes are taken again whenever their number changes.
 */
public class ViewObjectSubclassDef extends StructureDefHelper
{
  private final ViewObjectDynAttr mViewObject;
  private final StructureDef mSubclassDef;
  /**
   * -1 is never a count, so the first sync always builds the list.
   */
  private int mDynamicAttrCount = -1;

  public ViewObjectSubclassDef(ViewObjectDynAttr vo, StructureDef subclassDef)
  {
    mViewObject = vo;
    mSubclassDef = subclassDef;
    mName = vo.getName();
    mFullName = vo.getFullName();
    mDefName = subclassDef.getDefName();
    mDefFullName = subclassDef.getDefFullName();
  }

  /**
   * Rebuilds the attribute list when the view object's dynamic attributes changed.
   */
  private void sync()
  {
    int dynCount = mViewObject.getDynamicAttributeCount();
    // Only the count is compared; the list is rebuilt only when it differs.
    if (dynCount == mDynamicAttrCount)
    {
      return;
    }
    AttributeDef[] own = mSubclassDef.getAttributeDefs();
    int offset = mViewObject.getDynamicAttributeOffset();
    // For example, with 3 own and 2 dynamic attributes the list has 5 entries. Entries 3 and 4
    // come from the view object at offset and offset + 1.
    AttributeDef[] all = new AttributeDef[own.length + dynCount];
    Hashtable byName = new Hashtable(all.length * 2 + 1);
    for (int i = 0; i < own.length; i++)
    {
      all[i] = own[i];
      byName.put(own[i].getName(), own[i]);
    }
    for (int i = 0; i < dynCount; i++)
    {
      AttributeDef dyn = mViewObject.getAttributeDef(offset + i);
      all[own.length + i] = dyn;
      // A dynamic attribute named like an own one replaces it in the name table, while both stay
      // in the list.
      byName.put(dyn.getName(), dyn);
    }
    attributeList = all;
    attributes = byName;
    // The count is stored last, so if a step above throws, the next call rebuilds again.
    mDynamicAttrCount = dynCount;
  }

  public AttributeDef[] getAttributeDefs()
  {
    // Every accessor syncs first, so its answer includes the current dynamic attributes.
    sync();
    return super.getAttributeDefs();
  }

  public int getAttributeCount()
  {
    sync();
    return super.getAttributeCount();
  }

  public AttributeDef getAttributeDef(int index)
  {
    sync();
    return super.getAttributeDef(index);
  }

  public AttributeDef findAttributeDef(String name)
  {
    sync();
    return super.findAttributeDef(name);
  }

  public AttributeDef lookupAttributeDef(String name)
  {
    sync();
    return super.lookupAttributeDef(name);
  }
}
