package oracle.jbo.mom;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import oracle.jbo.common.JBOClass;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.mom.xml.DefElementImpl;

/**
  This Object represents the name/Value Pair Definition object for any
  Definition Object.  The information here should be common across all property settings, etc.
**/

public class PropertyNameValueDef implements java.io.Serializable
{
// the property's name
  private String mName;

// the property's class type name
  private String  mType;

// the property's value - which will have its type checked.
  private Object mValue;

  public String NULL_VALUE;

  public PropertyNameValueDef()
  {
  }


  public PropertyNameValueDef(String name, String type, Object value)
  {
    setName(name);
    mValue = value;
    mType = type;
  }


// copy constructor; also used by clone()
  public PropertyNameValueDef(PropertyNameValueDef copy)
  {
    if (copy != null)
    {
      mName = copy.mName;
      mValue  = copy.mValue;
      mType  = copy.mType;
    }
  }


  public void copy(PropertyNameValueDef copy)
  {
    mName = copy.mName;
    mValue  = copy.mValue;
    mType  = copy.mType;
  }


  public Object clone()
  {
    return new PropertyNameValueDef(this);
  }


  public String getName()
  {
     return mName;
  }


  public Object getValue()
  {
     return mValue;
  }


  public String getTypeName()
  {
     return mType;
  }


  public Class getType()
  {
     if (mType == null) return null;
     else
       try {
          return JBOClass.forName(mType);
       }
       catch (ClassNotFoundException clNotFoundEx)
       {
          return null;
       }
  }

// convert the value object to the necessary type
  public Object getTypedValue()
  {
    if (mValue != null)
    {
// if its not the same type
      Class cl = getType();
      // The value is converted whenever its class differs from the declared type; an unknown type
      // gives a null class, which also counts as different.
      if (mValue.getClass() != cl)
      {
// vectors must be converted using their special processing
        if (!"java.util.Vector".equals(mType))
        {
          try
          {
            // A failed conversion falls through and returns the raw value unchanged.
            return TypeFactory.getInstance(cl, mValue);
          }
// if it fails just pass back the original value
          catch (Exception ex)
          {}
        }
        else
        {
// use a ',' and again at runtime the user can set their own delimiter.
          return convertToVector((String)mValue, ",");
        }
      }
    }
    return mValue;
  }


  public void setName(String name)
  {
     mName=name;
  }


  public void setType(String type)
  {
    // Primitive type names are mapped to their wrapper classes; any other name is kept as given.
    mType = toClassType(type);
  }


  public void setValue(Object value)
  {
     mValue = value;
  }


// beanInfo can already be created and if so we pass it in, otherwise null
  public void setBeanProperty(BeanInfo beanInfo, Object beanObject)
   throws IllegalAccessException, IntrospectionException, InvocationTargetException
  {
// create the informative data behind a javabeans object
    if (beanInfo == null)
    {
      beanInfo = Introspector.getBeanInfo(beanObject.getClass(), null);
    }

    if (beanInfo != null)
    {
      PropertyDescriptor prop[] = beanInfo.getPropertyDescriptors();
      PropertyDescriptor propertyDesc = null;
// find the handle to the property for the name
      for (int inc=0; inc < prop.length; inc++)
      {
        if (prop[inc].getName().equals(mName))
        {
          propertyDesc = prop[inc];
          break;
        }
      }
      if (propertyDesc != null)
      {
        Method writeMethod = propertyDesc.getWriteMethod();
        Object args[] = new Object[1];
        args[0] = getTypedValue();
        // A matching property without a setter has a null write method, so invoke would throw
        // NullPointerException.
        writeMethod.invoke(beanObject, args);
      }
    }
  }


  private String toClassType(String type)
  {
// set the type
    String types[][] = new String[][] {{"int","java.lang.Integer"},
                                         {"boolean","java.lang.Boolean"},
                                         {"long","java.lang.Long"},
                                         {"float","java.lang.Float"},
                                         {"byte","java.lang.Byte"},
                                         {"char","java.lang.String"}, //char is mapped to String
                                         {"double","java.lang.Double"},
                                         {"short","java.lang.Short"}};
// for all the primitives, convert the type to a non-primitive
    for (int inc=0; inc < types.length; inc++)
    {
      if (types[inc][0].equals(type))
      {
        return types[inc][1];
      }
    }
    return type;
  }

// custom serialization of name, type name and value
  private void readObject( java.io.ObjectInputStream in )
    throws ClassNotFoundException, java.io.IOException
  {
    // The stream order is name, type, value, and must match writeObject.
    if (in instanceof java.io.ObjectInputStream)
    {
      setName((String)in.readObject());
      setType((String)in.readObject());
      setValue(in.readObject());
    }
  }


  private void writeObject( java.io.ObjectOutputStream out )
    throws java.io.IOException
  {
    if (out instanceof java.io.ObjectOutputStream)
    {
      out.writeObject(getName());
      out.writeObject(getTypeName()); // written as a String, as readObject expects
      out.writeObject(getValue());
    }
  }

// these routines are implemented to make life easier on other functions
// who do not want to type check which type they are loading
  public String getFullName()
  {
    return null; // nothing to see here
  }

  public String getXMLElementTag()
  {
    return Tags.NAMED_DATA;
  }

  public String[] getColumnList()
  {
    return null; // nothing to see here
  }


  public void loadFromXMLFile(DefElementImpl dataElement)
  {
    mName = dataElement.readString("NDName");
    mType = dataElement.readString("NDType");
    String value = dataElement.readString("NDValue");
    // The literal "%null%" marks an explicit null and leaves mValue unset, as does a missing
    // NDValue.
    if (value != null && !"%null%".equals(value))
    {
// vectors must be converted using their special processing
      if (!"java.util.Vector".equals(mType))
      {
        try
        {
          mValue = TypeFactory.getInstance(mType, value);
        }
        catch (Exception ex)
        {
          mValue = value;
        }
      }
      else
      {
// use a ',' and again at runtime the user can set their own delimiter.
        mValue = convertToVector(value, ",");
      }
    }
  }

/**
 * will take a vector to be serialized and concantenate all the elements together,
 * using the <code>toString()</code> of each element.
 * @param vector -- the data vector to be serialized
 * @param delimiter -- a string which may be 1 or more chars for separating each element of the Vector
 */
  public static String convertToText(Vector vector, String delimiter)
  {
    String descValue = new String();

// only do this if the vector is not null!
    if (vector != null)
    {
      int vSize = vector.size();
      for(int z=0; z < vSize; z++)
      {
        descValue = descValue + vector.elementAt(z).toString(); //store the object names as a concantenated string
           // No delimiter is appended after the last element, e.g. [a,b] with "," gives "a,b".
           if(z<(vSize-1)) descValue = descValue + delimiter;
      }
    }
    return descValue;
  }

/**
 * take a text string formatted by the parser and return a vector
 * @param source -- the source string to convert to the vector
 * @param delimiter -- the delimiter this string uses to seperate elements
 */
  public static Vector convertToVector(String source, String delimiter)
  {
    Vector returnVector = new Vector();
    // An empty source gives an empty vector; otherwise empty fields are kept, e.g. "a,,b" gives
    // "a", "", "b", and "a," gives "a", "".
    if ((source.length() != 0))
    {
      int offset = source.indexOf(delimiter);
      int length = delimiter.length();
      while (offset>-1)
      {
        returnVector.addElement(source.substring(0, offset));
        source = source.substring(offset+length);
        offset = source.indexOf(delimiter);
      }
      returnVector.addElement(source);
    }
    return returnVector;
  }
}
