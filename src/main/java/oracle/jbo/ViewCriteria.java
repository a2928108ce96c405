package oracle.jbo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Query by example criteria for a view object: a list of criteria rows, each a java.util.Map from
 * attribute name to the criterion for that attribute. ViewCriteriaMarshaller carries them
 * between the tiers.
 */
public class ViewCriteria implements Serializable
{
  static final long serialVersionUID = 1L;

  /**
   * Transient, so serialized criteria carry only their rows; the view object comes back null.
   */
  private transient ViewObject mViewObject;
  private ArrayList mRows = new ArrayList();

  public ViewCriteria(ViewObject viewObject)
  {
    mViewObject = viewObject;
  }

  public ViewObject getViewObject()
  {
    return mViewObject;
  }

  /** Returns the criteria rows; the list can be changed. */
  public List getRows()
  {
    return mRows;
  }
}
