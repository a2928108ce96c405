package oracle.jbo.common;

import com.sun.java.util.collections.HashMap;

/**
 * Base of named framework objects: a name, a dotted full name, a parent object and a map
 * of named properties.
 */
public class NamedObjectImpl
{
  private String mName;
  private String mFullName;

  /** The object that holds this one, or null. */
  protected NamedObjectImpl mParent;

  /** The properties of this object by name; null while it has none. */
  protected HashMap mProperties;

  public String getName()
  {
    return mName;
  }

  protected void setName(String name)
  {
    mName = name;
  }

  public String getFullName()
  {
    return mFullName;
  }

  public void setFullName(String fullName)
  {
    // The full name is stored as given; it is never derived from the name or the parent.
    mFullName = fullName;
  }

  public NamedObjectImpl getParent()
  {
    return mParent;
  }

  protected void setParent(NamedObjectImpl parent)
  {
    mParent = parent;
  }

  /**
   * Returns a copy of the properties, never null, that the caller may change and keep.
   */
  public HashMap getPropertiesMap()
  {
    // The copy is shallow: the values are the same objects as in mProperties.
    HashMap copy = new HashMap();
    if (mProperties != null)
    {
      copy.putAll(mProperties);
    }
    return copy;
  }
}
