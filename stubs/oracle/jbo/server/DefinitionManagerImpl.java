/*
 * Stand-in for the application-module server's definition manager, which is not in the tree:
 * it loads the stand-in runtime's module (AppModule) and view (ViewObject) definitions from XML
 * files on the class path through the project's oracle.jbo.mom code.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;

import oracle.jbo.mom.ContainerDefImpl;
import oracle.jbo.mom.DefinitionManager;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.Tags;
import oracle.jbo.mom.xml.DefElementImpl;

/**
 * The runtime's definition manager, one per JVM: a definition "a.b.Name" is read from
 * /a/b/Name.xml, whose root tag says what it is.
 */
public class DefinitionManagerImpl extends DefinitionManager
{
  private static DefinitionManagerImpl mInstance;

  private DefinitionManagerImpl()
  {
    initManager();
  }

  public static synchronized DefinitionManagerImpl getDefinitionManager()
  {
    if (mInstance == null)
    {
      mInstance = new DefinitionManagerImpl();
    }
    return mInstance;
  }

  /**
   * Returns the named definition of the given class; NoDefException of the type key (101 module,
   * 111 view) when there is none.
   */
  Object findDefinition(String fullName, int typeKey, Class defClass)
  {
    return findDefinitionObject(fullName, typeKey, defClass, true);
  }

  protected DefinitionObject loadFromXML(String fileName, DefElementImpl xmlGen, String tagName)
  {
    if (ApplicationModuleDefImpl.TAG.equals(tagName))
    {
      return new ApplicationModuleDefImpl(xmlGen);
    }
    if (ViewDefImpl.TAG.equals(tagName))
    {
      return new ViewDefImpl(xmlGen);
    }
    return null;
  }

  protected Object loadSpecialObjects(DefElementImpl xmlGen, String objName, String tagName)
  {
    return null;
  }

  protected Object loadLazyFromSharedObject(String searchKey, ContainerDefImpl parent,
                                            boolean exceptionOnFailure, boolean resolve)
  {
    return null;
  }

  protected String getProjectFileExtension()
  {
    return ".jpx";
  }

  protected ContainerDefImpl createContainerDefObject(boolean isProject)
  {
    return new PackageDefImpl(this);
  }

  public String[] getXMLVersionArray()
  {
    return new String[0];
  }

  /**
   * A package of definitions; definitions whose package has no file of its own go into the
   * manager's dynamic package.
   */
  static class PackageDefImpl extends ContainerDefImpl
  {
    PackageDefImpl(DefinitionManager defMgr)
    {
      super(defMgr);
    }

    protected ArrayList getContainerDefNames(boolean includeChildren)
    {
      ArrayList names = new ArrayList();
      getChildObjectNames(includeChildren, Tags.CONTAINER, names);
      return names;
    }

    protected void loadContainees(DefElementImpl docElement, boolean loadFromXMLFile)
    {
      loadContainees(docElement);
    }

    protected ContainerDefImpl createContainerType(String childType)
    {
      return Tags.CONTAINER.equals(childType) ? new PackageDefImpl(mDefMgr) : null;
    }
  }
}
