package oracle.jbo.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;
import oracle.svcmsg.RequestParams;
import oracle.svcmsg.ResponseValues;

/**
 * Carries view criteria between the tiers: the rows of the criteria travel as the object
 * values of a request or a response, one HashMap per row; no criteria (null) travel as no
 * object values.
 */
public class ViewCriteriaMarshaller
{
  /** The operation that applies view criteria to the view object of the source id. */
  private static final int APPLY_VIEW_CRITERIA = 102;

  /**
   * Returns the request that applies the criteria to the view object of the given id.
   */
  public static SvcMsgRequestParams toSvcMsg(int voId, ViewCriteria vc)
  {
    // The name argument is used only for tracing.
    SvcMsgRequestParams req = new SvcMsgRequestParams(APPLY_VIEW_CRITERIA, voId, "applyViewCriteria");
    // Null criteria leave the object parameters null, and the reader turns that back into null
    // criteria. Criteria without rows give an empty array, which is read back as criteria with no
    // rows.
    if (vc != null)
    {
      List rows = vc.getRows();
      Object[] values = new Object[rows.size()];
      for (int i = 0; i < values.length; i++)
      {
        // Each row must be a Map, or a ClassCastException is thrown. It travels as a plain
        // java.util.HashMap copy.
        values[i] = new HashMap((Map) rows.get(i));
      }
      req.setObjectParams(values);
    }
    return req;
  }

  /**
   * Returns the criteria a request made by toSvcMsg carries, for the given view object.
   */
  public static ViewCriteria fromSvcMsg(ViewObject vo, RequestParams req)
  {
    return (req == null) ? null : toViewCriteria(vo, req.getObjectParams());
  }

  /**
   * Returns the criteria a response carries (the object values, one per row), for the given
   * view object.
   */
  public static ViewCriteria fromSvcMsgResp(ViewObject vo, ResponseValues resp)
  {
    return (resp == null) ? null : toViewCriteria(vo, resp.getObjectValues());
  }

  private static ViewCriteria toViewCriteria(ViewObject vo, Object[] rows)
  {
    if (rows == null)
    {
      return null;
    }
    ViewCriteria vc = new ViewCriteria(vo);
    for (int i = 0; i < rows.length; i++)
    {
      // The rows are added as the maps that arrived.
      vc.getRows().add(rows[i]);
    }
    return vc;
  }
}
