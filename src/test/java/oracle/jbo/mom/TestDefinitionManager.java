/*
 * Supplies the definition-manager hooks that the tests need: a file whose tag is the container tag
 * loads as a Pkg, and a file with any other tag becomes a plain Def holding a name and properties.
 * Pkg can write itself back through XMLOutputStream, giving its package name, its HasJava flag,
 * its properties table, and one containee element for each recorded child. The shared-object and
 * special-object hooks return null, so only XML files produce definitions.
 */
package oracle.jbo.mom;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.mom.xml.DefElementImpl;
import oracle.jbo.mom.xml.DefPersistable;
import oracle.jbo.mom.xml.PersistentDefinition;
import oracle.jbo.mom.xml.XMLOutputStream;

/**
 * A concrete definition manager for the tests: JboPackage files load as packages (which write
 * themselves back as XML), files of any other tag as plain definitions with properties.
 */
public class TestDefinitionManager extends DefinitionManager
{
  public TestDefinitionManager(boolean lazyLoading)
  {
    initManager();
    setLazyLoadingMode(lazyLoading);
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

  protected DefinitionObject loadFromXML(String fileName, DefElementImpl xmlGen, String tagName)
  {
    // The tag read from the file picks the type; a Pkg reads its own contents from the element.
    if (Tags.CONTAINER.equals(tagName))
    {
      Pkg pkg = new Pkg(this);
      pkg.loadFromXMLFile(xmlGen);
      return pkg;
    }
    // Any other tag gives a Def that keeps only the NAME attribute and the properties.
    Def def = new Def();
    def.setName(xmlGen.readString(Tags.NAME));
    def.loadProperties(xmlGen);
    return def;
  }

  protected String getProjectFileExtension()
  {
    // Project files are searched for with this extension.
    return ".jpx";
  }

  protected ContainerDefImpl createContainerDefObject(boolean isProject)
  {
    // Projects and packages alike are created as Pkg, whatever isProject says.
    return new Pkg(this);
  }

  public String[] getXMLVersionArray()
  {
    return new String[] {"jbo_test.dtd"};
  }

  static class Def extends DefinitionObject
  {
  }

  static class Pkg extends ContainerDefImpl implements DefPersistable
  {
    Pkg(DefinitionManager defMgr)
    {
      super(defMgr);
    }

    protected ArrayList getContainerDefNames(boolean includeChildren)
    {
      ArrayList names = new ArrayList();
      // Only children of the container type are listed.
      getChildObjectNames(includeChildren, Tags.CONTAINER, names);
      return names;
    }

    protected void loadContainees(DefElementImpl docElement, boolean loadFromXMLFile)
    {
      // The loadFromXMLFile flag is ignored, so both cases load containees the same way.
      loadContainees(docElement);
    }

    protected ContainerDefImpl createContainerType(String childType)
    {
      // Only the container type gets a Pkg; any other child type gets null.
      return Tags.CONTAINER.equals(childType) ? new Pkg(mDefMgr) : null;
    }

    public String getXMLElementTag()
    {
      return Tags.CONTAINER;
    }

    public void writeContents(XMLOutputStream out)
    {
      // Writes the container part of the full name, not the full name; XMLOutputStreamTest's file
      // shows PackageName u for the name u.Pkg.
      out.writeString("PackageName", JboNameUtil.getContainerPartOfName(getFullName()));
      // XMLOutputStreamTest checks that this attribute is missing from the file when the value is
      // true.
      out.writeBoolean("HasJava", hasJava());
    }

    public void writeChildren(XMLOutputStream out)
    {
      // The properties are written first, then the containees grouped by type in the map's key
      // order.
      out.writeTable(this, "Properties", mProperties);
      Iterator types = mContainees.keySet().iterator();
      while (types.hasNext())
      {
        final String type = (String) types.next();
        Iterator names = ((ArrayList) mContainees.get(type)).iterator();
        while (names.hasNext())
        {
          final String name = (String) names.next();
          // Each containee becomes an element of its own holding its short name, full name and
          // type, with no children.
          out.writeObject(new PersistentDefinition()
          {
            public String getXMLElementTag()
            {
              return Tags.CONTAINEE;
            }

            public void writeContents(XMLOutputStream o)
            {
              o.writeString(Tags.NAME, JboNameUtil.getLastPartOfName(name));
              o.writeString("FullName", name);
              o.writeString(Tags.OBJECT_TYPE, type);
            }

            public void writeChildren(XMLOutputStream o)
            {
            }
          });
        }
      }
    }

    public void writeObject(XMLOutputStream out)
    {
      out.writeObject(this);
    }
  }
}
