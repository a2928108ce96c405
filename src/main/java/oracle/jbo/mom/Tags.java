package oracle.jbo.mom;

/**
  Static tags for the XML parser. These are stored here so that they can
* be maintained properly.
**/

public class Tags
{
  public static final String CONTAINEE    = "Containee";
  /**
   * The container element tag, also used as the mContainees key for child containers.
   */
  public static final String CONTAINER    = "JboPackage";
  public static final String CONNECTION   = "DBConnection";
  public static final String PROJECT      = "JboProject";
  public static final String NAMED_DATA   = "NamedData";
  public static final String SUBSTITUTES  = "Substitutes";
  public static final String SUBSTITUTE   = "Substitute";

  public static final String OLD_NAME     = "OldName";
  public static final String NEW_NAME     = "NewName";


  public static final String NAME         = "Name";
  public static final String OBJECT_TYPE  = "ObjectType";
  /**
   * Lowercase tag name, read when Name is absent.
   */
  public static final String ID           = "id";
}
