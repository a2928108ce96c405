package oracle.jbo.common;

import java.util.Hashtable;

/**
 * Keeps named properties for an object. The table is created by the first property set;
 * subclasses that fetch their properties from elsewhere fill mProperties themselves.
 */
public class PropertiesHelper
{
  /** The properties, or null while none were set or fetched. */
  protected Hashtable mProperties;

  /**
   * Returns the property table as it is here, or null.
   */
  public Hashtable getProperties()
  {
    return mProperties;
  }

  /**
   * Returns the named property as it is here, or null.
   */
  public Object getProperty(String name)
  {
    return (mProperties == null) ? null : mProperties.get(name);
  }

  /**
   * Sets the named property; a null value removes it.
   */
  public void setProperty(String name, Object value)
  {
    if (mProperties == null)
    {
      // The table is created even when the value is null, so after that getProperties no longer
      // returns null.
      mProperties = new Hashtable();
    }
    if (value == null)
    {
      // A Hashtable refuses null values, so null means remove. A null name throws
      // NullPointerException.
      mProperties.remove(name);
    }
    else
    {
      mProperties.put(name, value);
    }
  }

  /**
   * Returns the named property read again from its source; here that is the local table.
   */
  public Object refreshProperty(String name)
  {
    return getProperty(name);
  }
}
