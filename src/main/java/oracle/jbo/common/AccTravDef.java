package oracle.jbo.common;

import java.io.Serializable;

import oracle.jbo.Row;

/**
 * Which row set valued attributes (accessors) of the rows of a row set are collected by value
 * along with the rows, and how deep: a list of qualifiers, each naming the accessors to follow
 * for the rows it matches, and each accessor possibly a definition of its own for the next level.
 */
public interface AccTravDef extends Serializable
{
  /** Returns the first qualifier that matches the row, or null. */
  AccTravQualifier findMatch(Row row);

  /** Returns how many levels deep to collect, Integer.MIN_VALUE for no limit of its own. */
  int getAccTravLimit();

  /** Returns true when this definition applies at every level below it too. */
  boolean isAllLevels();

  /** Returns the definition that applies at every level, or null. */
  AccTravDef getAllLevelsAccTravDef();

  /**
   * Passing the definition itself marks it as applying at every level (see
   * AccTravDefImpl.isAllLevels).
   */
  void setAllLevelsAccTravDef(AccTravDef def);
}
