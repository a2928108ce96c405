/*
 * Stand-in for the application-module server's module definition, which is not in the tree:
 * read from an XML file <AppModule Name="..."> with one
 * <ViewUsage Name="..." ViewObjectName="package.ViewName"/> per view object the module holds.
 */
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;

import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.Tags;
import oracle.jbo.mom.xml.DefElementImpl;

/**
 * The definition of an application module: the view objects (name and view definition) each
 * of its instances is created with.
 */
public class ApplicationModuleDefImpl extends DefinitionObject
{
  static final String TAG = "AppModule";

  private String[] mViewUsageNames;
  private String[] mViewDefNames;

  ApplicationModuleDefImpl(DefElementImpl element)
  {
    setName(element.readString(Tags.NAME));
    ArrayList usages = element.getChildrenList("ViewUsage");
    mViewUsageNames = new String[usages.size()];
    mViewDefNames = new String[usages.size()];
    for (int i = 0; i < usages.size(); i++)
    {
      DefElementImpl usage = (DefElementImpl) usages.get(i);
      mViewUsageNames[i] = usage.readString(Tags.NAME);
      mViewDefNames[i] = usage.readString("ViewObjectName");
    }
  }

  String[] getViewUsageNames()
  {
    return mViewUsageNames;
  }

  String[] getViewDefNames()
  {
    return mViewDefNames;
  }
}
