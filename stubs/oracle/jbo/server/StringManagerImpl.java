/*
 * Stand-in for the application-module server's StringManager, which is not in the tree (the one
 * StringManagerFactory tries first): message bundles come from the class path, after the custom
 * message bundles the application names, as on the client tier.
 */
package oracle.jbo.server;

/**
 * The runtime's StringManager.
 */
public class StringManagerImpl extends oracle.jbo.client.remote.StringManagerImpl
{
}
