package oracle.jbo.common;

import java.io.Serializable;

/**
 * A document of client styles an application module keeps under a name and hands to clients.
 */
public class ClientDocument implements Serializable
{
  /**
   * Declared so the serialized form does not depend on a computed default.
   */
  static final long serialVersionUID = 1L;
}
