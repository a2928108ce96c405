package oracle.jbo;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.jbo.common.SvcMsgRequestParams;

/**
 * A batch of module pool requests sent to an application module in one message, and what comes
 * back: the events to apply on the client and the session data.
 */
public interface ApplicationPoolSvcMsgContext extends Serializable
{
  /** Returns true when the module is bound to a working set. */
  boolean getBoundToWorkingSet();

  /** Returns the request at the request pointer, or null past the last one. */
  SvcMsgRequestParams getRequest();

  int getRequestPointer();

  /**
   * Moves to the next request; a reader stops when getRequest returns null past the last one.
   */
  void incrementRequestPointer();

  /**
   * Sets the pointer to the given index; for example, 0 reads the batch again from its first
   * request.
   */
  void resetRequestPointer(int pointer);

  /** Returns the codes (Integers) of the events the client must apply, or null. */
  ArrayList getRtnEventList();

  /** Returns the session data the server sends back. */
  SessionData getRtnSessionData();
}
