/*
 * Keeps an ordered list of custom message bundle names that callers can replace, append to or
 * prune, with every access synchronized on the instance.
 */
package oracle.jbo.client.remote;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;

import oracle.jbo.common.StringManager;

/**
 * The client tier's StringManager: message bundles come from the class path, after the custom
 * message bundles the application names.
 */
public class StringManagerImpl extends StringManager
{
  private ArrayList mCustomBundles = new ArrayList();

  public StringManagerImpl()
  {
  }

  public synchronized Iterator getCustomMessageBundlesIter()
  {
    // Walks a copy, so a caller iterating it is not affected by later changes to the list.
    return new ArrayList(mCustomBundles).iterator();
  }

  public synchronized void setCustomMessageBundles(ArrayList alBundleNames)
  {
    mCustomBundles = new ArrayList();
    // A null list leaves the bundles empty.
    appendCustomMessageBundles(alBundleNames);
  }

  public synchronized void appendCustomMessageBundles(ArrayList alBundleNames)
  {
    if (alBundleNames != null)
    {
      // Names are added in order, duplicates included.
      mCustomBundles.addAll(alBundleNames);
    }
  }

  public synchronized void removeCustomMessageBundle(String sBundleName)
  {
    // Removes only the first equal name, so a name appended twice stays once.
    mCustomBundles.remove(sBundleName);
  }
}
