package oracle.jbo.rules;

import java.util.Vector;

import oracle.jbo.AttributeDef;

/**
 * This class validates a string attribute value: it checks to see
 * if the attribute value is in a list of values.
 */
public class JboListValidator extends JboAbstractValidator
                              implements JboValidatorInterface
{
  Vector mList;
  Object mOwner;

  public JboListValidator()
  {
    setDefaultDescription("01303");
  }

  JboListValidator(boolean pInverse)
  {
    mbInverse = pInverse;
    setDefaultDescription("01303");
  }

  public JboListValidator(boolean pInverse, Vector pList)
  {
    mbInverse = pInverse;
    setList(pList);
    setDefaultDescription("01303");
  }

  /**
   * @return true if the value is null, empty or found in the list
   */
  public boolean validateValue(Object pValue)
  {
    // Null or empty values always pass; only non-empty values are checked against the list.
    if (   (pValue == null)
        || (pValue.toString().length() == 0))
    {
      return true;
    }

    Vector list = getList();
    if (list != null)
    {
      for (int i=0; i<list.size();i++)
      {
        Object item = list.elementAt(i);
        // The value is trimmed but list items are not, and the match is exact and case-sensitive,
        // so " a" matches item "a" but item " a" never matches. Null items are skipped.
        if (   (item != null)
            && (item.toString().compareTo(pValue.toString().trim()) == 0))
        {
          return true;
        }
      }
    }
    else
    {
      // Without a list, every non-empty value fails.
      return false;
    }

    return false;
  }

  public void setList(Vector pList)
  {
    mList = pList;
  }
  
  public Vector getList()
  {
    return mList;
  }
  
  void setLhs(AttributeDef pLValue, AttributeDef pOwner)
  {
    mLValue = pLValue;
    mOwner = pOwner;
  }


  /**
   * @return A string representation of this rule
   */
  public String toString()
  {
    String ret = "List(";
    if (mList != null) 
    {
      for (int i=0; i < mList.size(); i++) 
      {
        ret += mList.elementAt(i).toString();
        ret += " ";
      }
    }
    ret += ")";
    return ret;
  }

  public static Vector convertToVector(String pList)
  {
    Vector list = new Vector(8);

    int i = 0;    //initial index
    int j = 0;    //token index
    
    j = pList.indexOf(":");
    
    // if no delimiter found, add the pList to list
    // and then return
    
    if (j == -1)
    {
      // With no colon, the whole string becomes the only entry.
      list.addElement(pList);
      return list;
    }
    
    // otherwise, extract the values into vector list
  
    for (i=0; j!=-1; j=pList.indexOf(":",i))
    {
      // Each entry is the text before a colon, so "a:b:" gives "a", "b".
      list.addElement(pList.substring(i,j));
      i=j+1;
    }
    // The text after the last colon is the last entry, so "a:b" also gives "a", "b".
    if (i < pList.length())
      list.addElement(pList.substring(i));
    
    return list;
  }
}
