/*
 * Stand-in for the maker's XML parser class AttrDecl: one attribute declared
 * by an ATTLIST in a DTD, as Xerces reported it while parsing.
 */
package oracle.xml.parser.v2;

import java.io.Serializable;

public class AttrDecl implements Serializable
{
  private final String mDefaultValue;

  AttrDecl(String defaultValue)
  {
    mDefaultValue = defaultValue;
  }

  /**
   * The declared default (or #FIXED) value, or null when the declaration
   * gives none (#REQUIRED, #IMPLIED).
   */
  public String getDefaultValue()
  {
    return mDefaultValue;
  }
}
