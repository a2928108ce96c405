package oracle.jbo;

import java.io.Serializable;

/**
 * What is known about the database connection of a transaction; it is handed from the server to
 * the client.
 */
public interface ConnectionMetadata extends Serializable
{
}
