package oracle.jbo.common;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.jbo.domain.DataCreationException;
import oracle.jbo.domain.TypeFactory;

/**
 * A set of type map entries. A subclass creates its JboTypeMap entries in its constructor, which
 * JboTypeMap.populateEntries runs; each entry adds itself to the type map list. This class then
 * answers the conversion questions for the entries, whose Java types are plain Java classes.
 */
public class JboTypeMapEntries
{
  /**
   * Puts, for each entry's Java type, the class that holds its values: the type itself, as no
   * entry maps to a domain that wraps another class.
   */
  public void populateConversion(HashMap domainClassToInstanceClassMap)
  {
    // Walks the whole shared type map list; entries whose Java type cannot be loaded are skipped.
    ArrayList list = JboTypeMap.getMapList();
    for (int i = 0; i < list.size(); i++)
    {
      Class cl = loadJavaType((JboTypeMap) list.get(i));
      if (cl != null)
      {
        // Several entries share a Java type, such as String, so the same pair may be put more than
        // once.
        domainClassToInstanceClassMap.put(cl, cl);
      }
    }
  }

  /**
   * Converts ret[0], a value of instanceClass, to domainSQLClass in place.
   * @return false if the value cannot be converted
   */
  public boolean convertValue(Class domainSQLClass, Class instanceClass, Object[] ret, int sqlTypeId)
  {
    try
    {
      // On failure ret[0] keeps the value it had.
      ret[0] = TypeFactory.getInstance(domainSQLClass, ret[0]);
      return true;
    }
    catch (DataCreationException e)
    {
      return false;
    }
  }

  /**
   * Returns the names of the entries' Java types that cannot be created from the text an XML
   * file holds (they have no static valueOf(String) nor a String constructor), each once.
   */
  public ArrayList getDomainsWithNoXMLFactory()
  {
    ArrayList ret = new ArrayList();
    ArrayList list = JboTypeMap.getMapList();
    for (int i = 0; i < list.size(); i++)
    {
      Class cl = loadJavaType((JboTypeMap) list.get(i));
      // Several entries map to the same Java type, so contains keeps each class name once.
      if (cl != null && !ret.contains(cl.getName()) && !hasTextFactory(cl))
      {
        ret.add(cl.getName());
      }
    }
    return ret;
  }

  private static boolean hasTextFactory(Class cl)
  {
    try
    {
      // getMethod finds only public methods, and this check does not test that valueOf is static
      // or what it returns.
      cl.getMethod("valueOf", new Class[] {String.class});
      return true;
    }
    catch (NoSuchMethodException e)
    {
    }
    try
    {
      // Only a public String constructor counts.
      cl.getConstructor(new Class[] {String.class});
      return true;
    }
    catch (NoSuchMethodException e)
    {
      return false;
    }
  }

  private static Class loadJavaType(JboTypeMap map)
  {
    try
    {
      // Class.forName here uses this class's loader, not the current loader of JBOClass; a Java
      // type it cannot find gives null and the entry is skipped.
      return map.getJavaType() == null ? null : Class.forName(map.getJavaType());
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
}
