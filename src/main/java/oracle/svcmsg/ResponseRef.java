package oracle.svcmsg;

/**
 * A response that stands for an object of the other side by its id. The object it resolves to
 * on this side is kept with it but does not travel.
 */
public interface ResponseRef extends ResponseValues
{
  int getRefId();

  void setRefId(int id);

  Object getRefObject();

  void setRefObject(Object obj);
}
