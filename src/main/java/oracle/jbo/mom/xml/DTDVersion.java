package oracle.jbo.mom.xml;

import oracle.jbo.mom.DefinitionManager;

/**
 * The versions of the definition files' DTD. A definition manager lists the versions it
 * reads, oldest first; each version is the DTD's system id, which names its file on the
 * class path (for example "jbo_03_01.dtd").
 */
public class DTDVersion
{
  private DTDVersion()
  {
  }

  /**
   * Returns the newest version the manager reads (the last of its list), or null when it
   * lists none.
   */
  public static String getLatestXMLVersion(DefinitionManager defMgr)
  {
    String[] versions = defMgr.getXMLVersionArray();
    if (versions == null || versions.length == 0)
    {
      return null;
    }
    // Relies on the list being oldest first: {"jbo_03_00.dtd", "jbo_03_01.dtd"} gives
    // "jbo_03_01.dtd".
    return versions[versions.length - 1];
  }
}
