package oracle.svcmsg;

import java.io.Serializable;

/**
 * A request entry of a service message: an operation on the object the source id names.
 */
public interface Request extends Serializable
{
  int getOperation();

  /** Returns the id (an Integer) or the full name (a String) of the target object. */
  Object getSourceId();
}
