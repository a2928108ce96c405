package oracle.svcmsg;

/**
 * Sends a service message to the other side and returns its reply.
 */
public interface SvcMsgSender
{
  ServiceMessage sendServiceMessage(ServiceMessage message);
}
