package oracle.jbo.mom;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.InvalidOperException;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.mom.xml.DefElementImpl;

/**
 * This is the base class for all objects which will be registered with the DefinitionManager.
 * If an object needs to be extended, or built upon another object, it should inherit from this
 * Object.
 * The parent of a DefinitionObject is its <code>ContainerDefImpl</code>.  The ContainerDefImpl Object
 * holds a <code>Map</code> which holds lists of all its direct child objects stored in the
 * DefinitionManager.
 * <b>Base and Extended DefinitionObjects</b>
 * A <code>DefinitionObject</code> may or may not have a base DefinitionObject which can be
 * used to derive ascendancy and inheritance.  It can only have 1 base <code>DefinitionObject</code>
 * but can be a base DefinitionObject for multiple other <code>DefinitionObjects.</code>
 **/

public abstract class DefinitionObject extends NamedObjectImpl
{

    /**
     * Defaults to resolved; subclasses must clear it for addChild to queue the object for
     * resolveReferences.
     */
    protected boolean mObjectResolved = true; // TRUE if all references for this def object have been resolved.
  /**
   * mBaseDefObject is the base <code>DefinitionObject</code> from which
   * this <code>DefinitionObject</code> inherits properties from.
   **/
    protected  DefinitionObject mBaseDefObject = null; // the base definition this definition extends


  /**
   * mExtendedDefObjects is an ArrayList of extended <code>DefinitionObject</code>
   */
    protected  ArrayList mExtendedDefObjects = null; // a list of other definitions which use this definition


  /**
   * Returns the <code>ContainerDefImpl</code> holding this DefinitionObject
   * @return  ContainerDefImpl
   */
    public ContainerDefImpl getContainerDef()
    {
        return (ContainerDefImpl)getParent();
    }

  /**
   * Returns the base <code>DefinitionObject</code> inherited by this
   * <code>DefinitionObject</code>
   * @return  DefinitionObject
   */
    public DefinitionObject getBaseDefObject()
    {
        return mBaseDefObject;
    }

  /**
   * Will return a boolean indicating if there are one or more chained
   * or derived definition objects.  If True, then <code>getExtendedDefObjects()</code>
   * will return a non-empty list.
   * @return  boolean
   */
    public boolean hasExtendedDefObjects()
    {
        return (mExtendedDefObjects != null && mExtendedDefObjects.size() > 0);
    }

  /**
   * Returns the list of extended <code>DefinitionObject</code>s, or null if there are none.
   * @return  ArrayList
   */
    public ArrayList getExtendedDefObjects()
    {
            return mExtendedDefObjects;
    }

  /**
   * This method will add another extended <code>DefinitionObject</code>.
   * Multiple extended <code>DefinitionObject</code>'s can exist for one
   * <code>DefinitionObject.</code>
   * @param extDefObject
   */
    protected void addExtendedDefObject(DefinitionObject extDefObject)
    {
        if (mExtendedDefObjects == null)
        {
          mExtendedDefObjects = new ArrayList(2);
        }
        mExtendedDefObjects.add(extDefObject);
    }

  /**
   * This method will set the base definition object this one derives from.
   * @param baseDefObject
   */
    protected void setBaseDefObject(DefinitionObject baseDefObject)
    {
    // check for recursion
        if (isBaseDefFor(baseDefObject))
        {
            // Rejects a base that already derives from this object, which would create a cycle in
            // the base chain.
            throw new InvalidOperException(CSMessageBundle.class, "26004", new Object[] {getName(), baseDefObject.getName()});
        }

        mBaseDefObject = baseDefObject;
        if (mBaseDefObject != null)
        {
            // Registers this object as an extension of its base, so the base's extended list stays
            // in step with this link.
            mBaseDefObject.addExtendedDefObject(this);
        }
    }

    /**
     * Walks the base chain from defObj; true if this object is defObj itself or any of its
     * ancestors.
     */
    public boolean isBaseDefFor(DefinitionObject defObj)
    {
        while (defObj != null)
        {
            if (defObj == this)
            {
               return true;
            }

            defObj = defObj.getBaseDefObject();
        }

        return false;
    }

  /**
   * Resolves the references from this <code>DefinititionObject</code> to
   * another one.  Derived Classes will override.
   */
    protected void resolveReferences()
    {
    }

  /**
   * Tells the <code>DefinitionObject</code> it is done loading
   * all its children.  Derived Classes may Override.
   */
    protected void finishedLoading()
    {
    }

/**
 * Returns the name of the parent container, or this object's name if there is no parent.
 */
   public String getContainerName()
   {
     if (getParent() == null)
     {
        return getName();
     }
     else
     {
       return getParent().getName();
     }
   }

    protected boolean isObjectResolved()
    {
        return mObjectResolved;
    }

    protected void setObjectResolved(boolean resolved)
    {
        mObjectResolved = resolved;
    }

/**
 *  Loads the properties of this object from the XML element, starting from
 *  the properties of the base definition object if there is one.
 */
    protected void loadProperties(DefElementImpl docElement)
    {
// first grab the base def object
      DefinitionObject baseDefObj = getBaseDefObject();

      if (baseDefObj == null) // its the main guy
      {
        // A definition without a base takes its properties from the XML element alone.
        mProperties = docElement.loadPropertiesMap();//grab all the properties passed in
      }
      else
      {
// take the properties from the base
        mProperties = baseDefObj.getPropertiesMap();
// grab all the properties overridden, aka 'extended' in this child def
        HashMap properties = docElement.loadPropertiesMap();
// put any child overrides into the properties, overriding base props
        if (properties != null)
        {
          mProperties.putAll(properties);
        }
      }
    }

/**
 * This function will tell the caller whether the Container of this object is the
 * dynamic objects container rather than part of the original hierarchy at load time.
 * @param defMgr the definition manager
 * @return true if the container is the dynamic container, false if it is part of the original hierarchy
 */
    public boolean isDynamicDefinitionObject(DefinitionManager defMgr)
    {
      // Non-container parents, including a null parent, count as not dynamic.
      if(mParent instanceof ContainerDefImpl)
      {
        return ((ContainerDefImpl)mParent).isDynamicDefinitionObject(defMgr);
      }
      else
      {
        return false;
      }
    }

/**
 * Sets the name of this definition object.
*/
  protected void setName(String name)
  {
    super.setName(name);
  }


/**
 * Sets the parent of this definition object.
*/
  protected void setParent(NamedObjectImpl parent)
  {
    super.setParent(parent);
  }
}
