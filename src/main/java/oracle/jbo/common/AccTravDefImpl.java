package oracle.jbo.common;

import oracle.jbo.Row;

/**
 * An accessor traversal definition made of qualifiers that are tried in order. It sets no depth
 * limit of its own. It applies at every level when it is its own all-levels definition.
 */
public class AccTravDefImpl implements AccTravDef
{
  static final long serialVersionUID = 1L;

  private AccTravDef mAllLevelsAccTravDef;
  private AccTravQualifier[] mQualifiers;

  /**
   * @param allLevelsAccTravDef the definition that applies at every level, or null
   * @param qualifiers the qualifiers; each gets this definition as its parent
   */
  public AccTravDefImpl(AccTravDef allLevelsAccTravDef, AccTravQualifier[] qualifiers)
  {
    mAllLevelsAccTravDef = allLevelsAccTravDef;
    mQualifiers = qualifiers;
    // Reparents every qualifier, so a qualifier shared by two definitions ends up with the last
    // one built as its parent. A null array throws NullPointerException.
    for (int i = 0; i < qualifiers.length; i++)
    {
      qualifiers[i].setParent(this);
    }
  }

  public AccTravQualifier findMatch(Row row)
  {
    // Order decides: after an AccTravQualAllImpl, later qualifiers are never reached.
    for (int i = 0; i < mQualifiers.length; i++)
    {
      if (mQualifiers[i].matches(row))
      {
        return mQualifiers[i];
      }
    }
    return null;
  }

  public int getAccTravLimit()
  {
    return Integer.MIN_VALUE;
  }

  public boolean isAllLevels()
  {
    // Compares identity: only a definition that is its own all-levels definition counts.
    return mAllLevelsAccTravDef == this;
  }

  public AccTravDef getAllLevelsAccTravDef()
  {
    return mAllLevelsAccTravDef;
  }

  public void setAllLevelsAccTravDef(AccTravDef def)
  {
    mAllLevelsAccTravDef = def;
  }
}
