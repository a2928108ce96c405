/*
 * Creates exactly four owners, once, when the class loads; the private constructor allows no
 * others, so code can compare owners with == instead of equals.
 */
package oracle.jbo.common;

/**
 * Who a framework property belongs to: where PropertyManager stores its value.
 */
public class Owner
{
  public static final Owner MOM = new Owner("MOM", "M");
  public static final Owner SESSION = new Owner("SESSION", "S");
  public static final Owner DIAGNOSTIC = new Owner("DIAGNOSTIC", "D");
  public static final Owner CONFIGURATION = new Owner("CONFIGURATION", "C");

  public final String pName;
  public final String pAbbreviation;

  private Owner(String name, String abbreviation)
  {
    pName = name;
    pAbbreviation = abbreviation;
  }

  /**
   * Prints the full name, never the abbreviation.
   */
  public String toString()
  {
    return pName;
  }
}
