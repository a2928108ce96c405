package oracle.svcmsg;

/**
 * A response telling of a change to the rows of an iterator, with the rows it sends.
 */
public interface ResponseRowEvent extends Response
{
  DataRow[] getRows();
}
