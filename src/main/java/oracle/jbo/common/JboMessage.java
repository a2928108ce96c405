package oracle.jbo.common;

/**
 * A message of the framework that travels as itself between the tiers: the exceptions
 * (JboException) and the warnings (JboWarning). SvcMsgResponseException writes such details
 * directly; other exceptions go as their class name and text first.
 */
public interface JboMessage
{
}
