/*
 * Keeps a structure's names and its attribute definitions in two forms: an array ordered by index
 * and a Hashtable keyed by attribute name. Name lookups read the table and positional access reads
 * the array, so both must hold the same definitions and each definition's index must equal its
 * array slot. The add methods append a definition obtained from getNewAttributeDefHelper by
 * building an array one slot longer. The remove method builds an array one slot shorter and
 * renumbers the definitions that follow the removed one.
 */
package oracle.jbo.common;

import java.util.Hashtable;

import oracle.jbo.AttributeDef;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.NoDefException;
import oracle.jbo.StructureDef;

public class StructureDefHelper implements StructureDef {
    /**
     * Filled in on the first addViewLinkAccessor call and reused by later calls.
     */
    static Class rowIteratorClass;
    protected String       mName;
    protected String       mFullName;
    protected String       mDefName;
    protected String       mDefFullName;
    protected Hashtable    attributes;
    protected AttributeDef attributeList[];


    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the conditional
     * expression in addViewLinkAccessor can call it without a try block.
     */
    static Class loadClass (String name) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException cnfe) {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }


    public String getName () {
        return mName;
    }

    public String getFullName () {
        return mFullName;
    }

    public String getDefName () {
        return mDefName;
    }

    public String getDefFullName () {
        return mDefFullName;
    }

    public void setName (String name) {
      mName = name;
    }


    public AttributeDef[] getAttributeDefs () {
        return attributeList;
    }

    public int getAttributeCount () {
        return attributeList.length;
    }


    /**
     * Unlike lookupAttributeDef, a missing name throws NoDefException instead of returning null; a
     * null name is rejected before Hashtable.get, which would throw NullPointerException on it.
     */
    public AttributeDef findAttributeDef (String name) {
        if (name == null)
            throw new InvalidDefNameException (131, name);

        AttributeDef attributeDef = (AttributeDef) attributes.get (name);

        if (attributeDef != null)
            return attributeDef;

        throw new NoDefException (131, name, mName);
    }

    public AttributeDef lookupAttributeDef (String name) {
        if (name == null) {
            throw new InvalidDefNameException (131, name);
        }

        AttributeDef attributeDef = (AttributeDef) attributes.get (name);

        if (attributeDef != null) {
            return attributeDef;
        }

        return null;

    }

    public AttributeDef getAttributeDef (int index) {
        return attributeList[index];
    }

    // Returns -1 if the attrName is not found.
    public int getAttributeIndexOf (String attrName) {
        // Takes the index stored on the definition itself rather than scanning the array, relying
        // on index and array position staying equal.
        AttributeDef attr = lookupAttributeDef(attrName);
        if (attr == null)
            return -1;
        else
            return attr.getIndex();
    }

    protected AttributeDefHelper getNewAttributeDefHelper() {
        return null;
    }

    /**
     * Only appends: with three attributes at indices 0 to 2, only index 3 is accepted, and any
     * other index returns null with nothing changed.
     */
    public AttributeDef addDynamicAttribute(String name, int index) {
        // Index has to be +1 of the highest index.
        if (index != attributeList.length)
            return null;

        // The local array shadows the field; old entries are copied into it before the field is
        // replaced, so readers never see a partly filled array.
        AttributeDefHelper[] attributeList = new AttributeDefHelper[this.attributeList.length+1];
        AttributeDefHelper par = getNewAttributeDefHelper();
        par.setAttributeKind((byte) 4);
        par.setName(name);
        par.setIndex(index);
        System.arraycopy(this.attributeList, 0, attributeList, 0, this.attributeList.length);
        attributeList[this.attributeList.length] = par;
        this.attributeList = attributeList;
        this.attributes.put(name, par);
        return par;
    }

    public AttributeDef addViewLinkAccessor(String name, int index) {
        // Index has to be +1 of the highest index.
        if (index != attributeList.length)
            return null;
        AttributeDefHelper[] attributeList = new AttributeDefHelper[this.attributeList.length+1];
        AttributeDefHelper par = getNewAttributeDefHelper();
        par.setName(name);
        par.setColumnName(name);
        par.setIndex(index);
        // Loads the RowIterator class only once and caches it in the static field.
        par.setObjectClass(rowIteratorClass==null?
                        (rowIteratorClass=loadClass("oracle.jbo.RowIterator")):
                        rowIteratorClass);
        par.setAttributeKind((byte) 6);
        par.setType(-1);
        par.setUpdateable((byte) 0);
        par.setDynViewLinkAcc(true);
        System.arraycopy(this.attributeList, 0, attributeList, 0, this.attributeList.length);
        attributeList[this.attributeList.length] = par;
        this.attributeList = attributeList;
        this.attributes.put(name, par);
        return par;
    }

    public void removeViewLinkAccessor(AttributeDef def) {
        // Only definitions flagged as dynamic view link accessors are removed; any other
        // definition is silently ignored.
        if (!((AttributeDefHelper)def).isDynViewLinkAcc()) {
            return;
        }
        int index = def.getIndex();
        // Example: removing index 2 from five entries copies slots 0 and 1 unchanged, then moves
        // entries 3 and 4 into slots 2 and 3 and resets their indices to match.
        AttributeDef[] attributeList = new AttributeDefHelper[this.attributeList.length-1];
        System.arraycopy(this.attributeList, 0, attributeList, 0, index);
        // Shift the following attributes down by one and renumber them.
        if (index+1 < this.attributeList.length)
            for (int i= index+1; i<this.attributeList.length; i++) {
                ((AttributeDefHelper)this.attributeList[i]).setIndex(i-1);
                attributeList[i-1] = this.attributeList[i];
            }
        this.attributeList = attributeList;
        // The table is keyed by name, so the definition must also be dropped there or lookups
        // would still find it.
        this.attributes.remove(def.getName());
    }

}
