/*
 * Each instance is one row of a type map. It links a column type (optionally qualified by schema),
 * a Java class name, a SQL type name, a JDBC type id, a default size and a type group. Rows add
 * themselves to the static s_MapList in init while s_IsPopulated is false. populateEntries empties
 * that list and then, under s_Lock, instantiates an entries class by name, so rows created during
 * that construction are registered. Every static lookup first ensures population, then scans the
 * list in order and returns the first match. Value conversion is passed to that entries object
 * only when it is a JboTypeMapEntries.
 */
package oracle.jbo.common;

import java.sql.Types;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.JboException;
import oracle.jbo.domain.DataCreationException;

// This class maps the SQL types, Java types, and the attribute types to and from
// each other.
//
public class JboTypeMap 
{
    static Class csMessageBundleClass;
    static Class jboTypeMapEntriesClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError. The result is cached
     * in the two static Class fields the first time each is needed.
     */
    static Class loadClass(String name)
    {
        try 
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
  public static final String ARRAY = "Array";

  /**
   * Filled lazily by getAttrType from mJavaType.
   */
  String mAttrType;
  int mSQLTypeId;

  String mSQLType;
  
  String mColumnType;
  String mColumnSchema;
  String mJavaType;
  String mSize;
  /**
   * Holds one of DEFAULT, CHAR, NUMBER or DATE. The isNumericType, isCharType and isDateType tests
   * read it.
   */
  byte mTypeGroup;
  
  /**
   * Rows are kept in the order they were registered. Lookups return the first hit, so with
   * duplicate keys the earlier row wins.
   */
  static ArrayList s_MapList = new ArrayList(1);
  static boolean s_IsPopulated;
  /**
   * The object created from the entries class. The flag below caches whether it is a
   * JboTypeMapEntries, so conversion calls can cast it.
   */
  static Object s_FirstMap;
  static boolean is_FirstMapJboTypeMapEntry;
  // Static lock object guarding the type map list and its population.
  static Object s_Lock = new JboTypeMapLock();
  
  // Distinguishes "CHAR" from "NUMBER" from "DATE".  Assume default (OTHER 0), other classes must apply
  // their own rules for other value groups.
  public static byte DEFAULT = 0x00;
  public static byte CHAR = 0x01;
  public static byte NUMBER = 0x02;
  public static byte DATE = 0x03;
  
  
  /**
   * Clears the flag while holding the lock, so populateEntries rebuilds s_MapList from scratch
   * instead of returning early.
   */
  public static void repopulateEntries(String src)
  {
    synchronized(s_Lock)
    {
      s_IsPopulated = false;
      populateEntries(src);
    }
  }
  public static ArrayList getMapList()
  {
    return s_MapList;
  }
  /**
   * Marks the map as populated, so populateEntries will not replace this list and init stops
   * appending new rows to it.
   */
  public static void setMapList(ArrayList mapList)
  {
    synchronized(s_Lock)
    {
      s_MapList = mapList;
      s_IsPopulated = true;
    }
  }
  // entriesSrc can be null for deault, or can be Java, Oracle, OLite, or the name of a class
  public static void populateEntries()
  {
    populateEntries(null);
  }
  /**
   * Double-checked: the flag is read without the lock, then read again inside it. The entries
   * object is built while s_Lock is held, and init locks the same object; Java monitors are
   * reentrant, so rows created here register without deadlock. On failure a
   * CustomClassNotFoundException is thrown and the flag stays false, so the next call tries again.
   */
  public static void populateEntries(String entriesSrc)
  {
    // Skip locking once populated
    if (s_IsPopulated)
      return;
      
    synchronized(s_Lock)
    {
        if (!s_IsPopulated)
      {
        if (entriesSrc == null)
        {
          // Used only when no source was passed; an empty property value is ignored.
          String property = PropertyMetadata.PN_SQLTYPEMAP.getProperty();
          if (property != null && property.length() > 0)
            entriesSrc = property;
        }
        s_MapList = new ArrayList(10);
        // null, empty and "Oracle" choose the Oracle entries, while "Java" and "OLite" both choose
        // the Java entries. Any other value is taken as a class name.
        if ((entriesSrc == null) || (entriesSrc.length() == 0) || entriesSrc.equals("Oracle"))
          entriesSrc = "oracle.jbo.common.OracleTypeMapEntries";
        else if (entriesSrc.equals("Java"))
          entriesSrc = "oracle.jbo.common.JavaTypeMapEntries";
        else if (entriesSrc.equals("OLite")) {
          entriesSrc = "oracle.jbo.common.JavaTypeMapEntries";
        }
        try
        {
          if (Diagnostic.isOn())
            Diagnostic.println("Loading Typemap entries from " + entriesSrc);
          s_FirstMap = JBOClass.forName(entriesSrc).newInstance();
          is_FirstMapJboTypeMapEntry = (jboTypeMapEntriesClass == null ? jboTypeMapEntriesClass = loadClass("oracle.jbo.common.JboTypeMapEntries") : jboTypeMapEntriesClass).isInstance(s_FirstMap);
        }
        catch(Exception e)
        {
          Diagnostic.printStackTrace(e);
          throw new CustomClassNotFoundException(entriesSrc, e);
        }
        s_IsPopulated = true;
      }
    }
  }
  /**
   * Uses the first row with this JDBC id. An unknown id gives false.
   */
  public static boolean isNumericType(int sqlTypeId)
  {
    populateEntries();
    JboTypeMap aJboTypeMap = findBySQLTypeId(sqlTypeId);
    return aJboTypeMap != null ? aJboTypeMap.mTypeGroup == NUMBER : false;
  }
  public static boolean isCharType(int sqlTypeId)
  {
      populateEntries();
      JboTypeMap aJboTypeMap = findBySQLTypeId(sqlTypeId);
      if (aJboTypeMap == null) 
          return false; 
      else if (aJboTypeMap.mTypeGroup == CHAR) 
          return true;  
      // backup 
      else 
      {
          // Reached when the row's group is not CHAR. The row's id equals sqlTypeId, so this
          // checks whether the requested id itself is CHAR or VARCHAR.
          int id = aJboTypeMap.getSQLTypeId();
          return ((id == Types.CHAR) || (id == Types.VARCHAR));
      }
  };
  public static boolean isDateType(int sqlTypeId)
  {
    populateEntries();
    JboTypeMap aJboTypeMap = findBySQLTypeId(sqlTypeId);
    return aJboTypeMap != null ? aJboTypeMap.mTypeGroup == DATE : false;
  }
  public JboTypeMap (String columnType, String jtype, String sqlType, int sqlTypeId, String dataLength, byte typeGroup)
  {
      init(columnType, jtype, sqlType, sqlTypeId, dataLength, typeGroup);
  }
  public JboTypeMap (String columnType, String jtype, String sqlType, int sqlTypeId, String dataLength, boolean isNumber)
  {
      // If isNumber is false, the group is CHAR when a data length is given and DEFAULT otherwise.
      init(columnType, jtype, sqlType, sqlTypeId, dataLength, isNumber ? NUMBER : dataLength != null ? CHAR : DEFAULT);
  }
  public JboTypeMap (String columnType, String jtype, String sqlType, int sqlTypeId, String dataLength)
  {
      init(columnType, jtype, sqlType, sqlTypeId, dataLength, dataLength != null ? CHAR : DEFAULT);
  }
  /**
   * Splits the column type at the first dot, so "SYS.XMLTYPE" gives schema "SYS" and type
   * "XMLTYPE". A row is appended to s_MapList only while the map is unpopulated, so rows built
   * later, such as findBySQLType's fallback, stay unregistered.
   */
  void init(String fullColumnType, String jtype, String sqlType, int sqlTypeId, String dataLength, byte typeGroup)
  {

      synchronized (s_Lock)
      {
          // Strip out owner from oracle types
          String columnType = fullColumnType;
          int dotPos = -1;
          if (columnType != null)
              dotPos = columnType.indexOf('.');
          if (dotPos < 0)
          {
              mColumnSchema = null;
              mColumnType = columnType;
          }
          else
          {
              mColumnSchema = columnType.substring(0, dotPos);
              mColumnType = columnType.substring(dotPos+1);
          }
          mSQLType = sqlType;
          mJavaType = jtype;
          mSQLTypeId = sqlTypeId;
          mSize = dataLength;
          mTypeGroup = typeGroup;
              if (!s_IsPopulated)
              {
                  s_MapList.add(this);
              }
          }
      }
  public JboTypeMap (String columnType, String jtype, String sqlType, String attrType, int sqlTypeId, String dataLength)
  {
      
      // This constructor always throws JboException with message 25024 and creates no row.
      throw new JboException(CSMessageBundle.class, 
                            "25024", 
                            new Object[] {"JboTypeMap(Constructor)"});
  }
  public String getAttrType()
  {
    // Takes the text after the last dot and caches it, so "java.lang.String" gives "String". A
    // name without dots is used as it is.
    if(mAttrType == null && mJavaType != null)
    {
      int lastdot = mJavaType.lastIndexOf('.');
      if(lastdot > -1)
        mAttrType = mJavaType.substring(lastdot+1);
      else
        mAttrType = mJavaType;
    }
    return mAttrType;
  }
  String getColumnTypeBase()
  {
      
    // Rejoins schema and type with a dot when a schema is present, undoing the split done in init.
    String columnType = mColumnSchema != null ? new StringBuffer(mColumnSchema).append('.').append(mColumnType).toString() : mColumnType;
    return columnType;
  } 
  public String getSQLType()
  {
    return mSQLType;
  }

  public String getJavaType()
  {
    return mJavaType;
  }    

  public int getSQLTypeId()
  {
    return mSQLTypeId;
  }    
      
  public String getSize()
  {
    return mSize;
  }
      
  public String getColumnType()
  {
    String colType = getColumnTypeBase();
    // The size is appended with no separator, so a row's mSize must carry its own formatting.
    if (mSize != null)
        colType += mSize;

    return colType;
  }
  /**
   * Splits the argument at its first dot. A row with no schema matches on the type alone, whatever
   * schema the argument has: row "NUMBER" matches "X.NUMBER". A row with a schema needs both parts
   * equal: row "SYS.XMLTYPE" does not match "XMLTYPE". The comparison is case-sensitive.
   */
  public boolean matchColumnType(String aColumnType)
  {
      String schema = null;
      int dotPos = -1;
      if (aColumnType != null)
          dotPos = aColumnType.indexOf('.');
      
      if (dotPos >= 0)
      {
          schema = aColumnType.substring(0, dotPos);
          aColumnType = aColumnType.substring(dotPos+1);
      }


      if (mColumnSchema == null)
          return aColumnType.equals(mColumnType);
      else
          return mColumnSchema.equals(schema) && aColumnType.equals(mColumnType);
  }
  private static JboTypeMap findByAttrType(String attrType)
  {
    populateEntries();
    for(int i = 0; i < s_MapList.size(); i++)
    {
      JboTypeMap map = (JboTypeMap)s_MapList.get(i);
      if(attrType.equals(map.getAttrType()))
        return map;
    }
    return null;
  }
  public static JboTypeMap findByColumnType(String aColumnType)
  {
    populateEntries();
    JboTypeMap map = null;
    // Truncate modifier as in String(80) => String
    if (aColumnType != null)
    {
        // Example: "varchar2(80)" is cut to "varchar2" and then uppercased to "VARCHAR2", since
        // matchColumnType is case-sensitive. A null column type returns null.
        int pos = aColumnType.indexOf('(');
        
        if (pos >= 0)
            aColumnType = aColumnType.substring(0, pos);
        
        aColumnType = aColumnType.toUpperCase();
        
        for (int i = 0; i < s_MapList.size(); i++)
        {
            map = (JboTypeMap)s_MapList.get(i);
            if (map.matchColumnType(aColumnType))
                return map;
        }
        
        // If not found, attempt to match without the schema
        int schemaPos = aColumnType.indexOf('.');
        if (schemaPos > 0)
        {
            String type = aColumnType.substring(schemaPos+1);
            for (int i = 0; i < s_MapList.size(); i++)
            {
                map = (JboTypeMap)s_MapList.get(i);
                if (map.matchColumnType(type))
                    return map;
            }
        }
    }
    return null;
  }
  private static JboTypeMap findBySQLType(String sqlType)
  {
    populateEntries();
    JboTypeMap map = null;
    // Only the argument is uppercased, so a row matches only if its SQL type is stored in
    // uppercase.
    String upperSqlType = sqlType.toUpperCase();
    for(int i = 0; i < s_MapList.size(); i++)
    {
      map = (JboTypeMap)s_MapList.get(i);
      if(upperSqlType.equals(map.getSQLType()))
        return map;
    }
    // Never returns null. An unknown SQL type gives a new, unregistered row that uses the name as
    // its column type, with id 0 and no Java type.
    return new JboTypeMap(sqlType, null, sqlType, 0, null, false);
  }
  private static JboTypeMap findByJavaType(String jtype)
  {
      populateEntries();
      if (jtype != null)
      {
          for (int i = 0; i < s_MapList.size(); i++) 
          {
              JboTypeMap map = (JboTypeMap) s_MapList.get(i);
              if (jtype.equals(map.getJavaType()))
                  return map;
          }
      }
      return null;
  }
  private static JboTypeMap findBySQLTypeId(int id)
  {
    populateEntries();
    JboTypeMap map = null;
    for(int i = 0; i < s_MapList.size(); i++)
    {
      map = (JboTypeMap)s_MapList.get(i);
      if(id == map.getSQLTypeId())
        return map;
    }
    return null;
  }

  public static String columnTypeToAttrType(String columnType)
  {
    populateEntries();
    JboTypeMap map = findByColumnType(columnType);
    return (map == null)? null: map.getAttrType();
  }
      
  public static String columnTypeToJavaType(String columnType)
  {
    populateEntries();
    JboTypeMap map = findByColumnType(columnType);
    return (map == null)? null: map.getJavaType();
  }
  
  public static String columnTypeToSQLType(String columnType)
  {
    populateEntries();
    // Any "REF " prefix followed by more text is reduced to plain "REF", so "REF EMP_T" looks up
    // the row for "REF".
    if(columnType.startsWith("REF ") && columnType.length() > 4)
      columnType = "REF";
    JboTypeMap map = findByColumnType(columnType);
    return (map == null)? null: map.getSQLType();
  }      

  public static int columnTypeToSQLTypeId(String columnType, int dflt)
  {
    populateEntries();
    if(columnType.startsWith("REF ") && columnType.length() > 4)
      columnType = "REF";
    JboTypeMap map = findByColumnType(columnType);
    return (map == null)? dflt: map.getSQLTypeId();
  }      
      
  public static String getDefaultColumnLength(String columnType)
  {
    populateEntries();
    JboTypeMap map = findByColumnType(columnType);
    return (map == null)? null: map.getSize();
  }

  public static String sqlTypeToColumnTypeBase(String sqlType)
  {
    populateEntries();
    JboTypeMap map = findBySQLType(sqlType);
    if (map == null)
        return sqlType;
    else
        return map.getColumnTypeBase();
  }      
      
  public static int sqlTypeToSQLTypeId(String sqlType)
  {
    populateEntries();
    JboTypeMap map = findBySQLType(sqlType);
    return (map == null)? 0: map.getSQLTypeId();
  }

  public static String attrTypeToColumnType(String attrType)
  {
    populateEntries(); 
    JboTypeMap map = findByAttrType(attrType);
    return (map == null)? null: map.getColumnType();
  }

  public static String attrTypeToJavaType(String attrType)
  {
    populateEntries(); 
    JboTypeMap map = findByAttrType(attrType);
    // When no row matches, the attribute type name itself is returned.
    return (map == null)? attrType: map.getJavaType();
  }
  
  public static String attrTypeToSQLType(String attrType)
  {
    populateEntries(); 
    JboTypeMap map = findByAttrType(attrType);
    return (map == null)? attrType: map.getSQLType();
  }
  
  public static String javaTypeToAttrType(String jType)
  {
    populateEntries(); 
    JboTypeMap map = findByJavaType(jType);
    // The javaType-to lookups return the Java type name itself when nothing matches.
    return (map == null)? jType: map.getAttrType();
  }
  
  public static String javaTypeToColumnType(String jType)
  {
    populateEntries(); 
    JboTypeMap map = findByJavaType(jType);
    return (map == null)? jType: map.getColumnType();
  }
  
  public static String javaTypeToSQLType(String jType)
  {
    // Population still happens because findByJavaType calls populateEntries. A null or unknown
    // type gives null.
    JboTypeMap map = findByJavaType(jType);
    return (map == null) ? null : map.getSQLType();
  }
  
  public static int javaTypeToSQLTypeId(String jType)
  {
    JboTypeMap map = findByJavaType(jType);
    return (map == null)? 0: map.getSQLTypeId();
  }
  
  public static String sqlTypeIdToSQLType(int id)
  {
    populateEntries(); 
    JboTypeMap map = findBySQLTypeId(id);
    return (map == null)? null: map.getSQLType();
  }

  public static String[] getAttrTypesForDisplay()
  {
    populateEntries(); 
    // Ensure no duplications
    HashMap types = new HashMap(s_MapList.size());
    for(int i = 0; i < s_MapList.size(); i++)
    {
      JboTypeMap map = (JboTypeMap)s_MapList.get(i);
      String type = map.getAttrType();
      types.put(type, type);
    }
    String[] ret = new String[types.size()];
    int index = 0;
    for(Iterator i = types.keySet().iterator(); i.hasNext();)
      ret[index++] = (String)i.next();
    return SortStringArray(ret);
  }
  
  // This will perform an insertion sort on an array of strings.
  // This method will return the sorted array.
  static String[] SortStringArray(String[] array)
  {
      // Insertion sort into a list seeded with the first element. Each string goes before the
      // first entry it compares below, or at the end otherwise. Example: ["b","a","c"] gives
      // ["b"], then "a" goes in at 0 to make ["a","b"], then "c" is below neither and is appended,
      // giving ["a","b","c"]. Equal strings land after existing ones.
      int pos = -1;
      populateEntries();
      ArrayList text = 
          new ArrayList(array.length);
      
      //Add the first item to get around null pointer exception
      text.add(array[0]);
      
      //Sort by doing an insertion sort
      for (int i = 1; i < array.length; i++)
      {
          String toAdd = array[i];
          
          for (int k = 0; k < text.size(); k++)
          {
              if (toAdd.compareTo((String)text.get(k)) < 0) //item is less than current item (must go before)
              {
                  text.add(k, toAdd);
                  break;
              }
              else if (k == text.size() - 1) //end of list, therefore a maximum
              {
                  text.add(toAdd);
                  break;
              }
          }
      }
      return (String [])text.toArray(new String[text.size()]);      
  }

  public static void populateConversion(HashMap domainClassToInstanceClassMap)
  {
    populateEntries();
    // Does nothing when the entries object is not a JboTypeMapEntries.
    if(is_FirstMapJboTypeMapEntry)
      ((JboTypeMapEntries)s_FirstMap).populateConversion(domainClassToInstanceClassMap);
  }
  
  public static Object convertValue(Class domainSQLClass, Class instanceClass, Object sqlValue, int sqlTypeId)
  {
    populateEntries();
    if(s_FirstMap != null)
    {
      // A one-element array lets the entries object replace the value in place. Without a
      // JboTypeMapEntries the value comes back unchanged. If conversion returns false, a
      // DataCreationException 25041 is thrown naming both classes and the SQL type id.
      Object[] ret = {sqlValue};
      if(!is_FirstMapJboTypeMapEntry || ((JboTypeMapEntries)s_FirstMap).convertValue(domainSQLClass, instanceClass, ret, sqlTypeId))
        return ret[0];
      else
        throw new DataCreationException(csMessageBundleClass == null ? csMessageBundleClass = loadClass("oracle.jbo.CSMessageBundle") : csMessageBundleClass, "25041", new Object[]{domainSQLClass.getName(), instanceClass.getName(), new Integer(sqlTypeId)}, null);
    }
    return null;
  }
	
  public static ArrayList getDomainsWithNoXMLFactory()
  {
    // Does not call populateEntries, so before population this returns null.
    if (is_FirstMapJboTypeMapEntry)
      return ((JboTypeMapEntries)s_FirstMap).getDomainsWithNoXMLFactory();
    
    return null;
  }
}
