package oracle.svcmsg;

import java.io.Serializable;

/**
 * One row operation and its attribute values.
 */
public interface DataRow extends Serializable
{
  int getOperation();

  /** Returns the value of the attribute of the given index, or null when it is not held. */
  Object getAttribute(int index);
}
