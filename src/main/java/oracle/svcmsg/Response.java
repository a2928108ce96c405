package oracle.svcmsg;

import java.io.Serializable;

/**
 * A response entry of a service message: an operation code and a name.
 */
public interface Response extends Serializable
{
  int getOperation();

  String getName();
}
