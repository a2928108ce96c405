package oracle.jbo.common.ws;

/**
 * What a working set needs of a real view object.
 */
public interface WSViewObjectMarshaller
{
  /**
   * The kind of activation (1 the session was activated into a new module) the view object went
   * through since last asked, or 0; reading it clears it.
   */
  int getActivationMode();
}
