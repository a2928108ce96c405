package oracle.jbo.domain;

/**
 * A domain whose content can change in place; it reports changes to its owner.
 */
public interface MutableDomainInterface extends DomainInterface
{
}
