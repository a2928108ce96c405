package oracle.jbo;

/**
 * A link between a master view object and a detail view object.
 */
public interface ViewLink
{
  String getName();
}
