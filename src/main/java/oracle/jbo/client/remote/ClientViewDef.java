package oracle.jbo.client.remote;

import java.util.Hashtable;

import oracle.jbo.AttributeDef;
import oracle.jbo.common.AttributeDefValue;
import oracle.jbo.common.StructureDefHelper;

/**
 * The client's copy of a view definition that rows of a view object may belong to instead of the
 * view object's own (a row subclass). It is registered in the running object table under its
 * remote id; rows name it by that id.
 */
class ClientViewDef extends StructureDefHelper implements ClientComponentObject
{
  private final ApplicationModuleImpl mAppModule;
  private final int mId;

  ClientViewDef(ApplicationModuleImpl am, int remoteVdId, String defName, String defFullName,
                AttributeDefValue[] values)
  {
    mAppModule = am;
    mId = remoteVdId;
    mName = defName;
    mDefName = defName;
    mFullName = defFullName;
    mDefFullName = defFullName;
    // About twice the attribute count keeps the table below its load factor; 10 attributes give a
    // capacity of 21.
    attributes = new Hashtable(values.length * 2 + 1);
    attributeList = new AttributeDef[values.length];
    for (int i = 0; i < values.length; i++)
    {
      AttributeDefImpl attr = new AttributeDefImpl(values[i]);
      attributeList[i] = attr;
      // If two attributes share a name, the table keeps the later one while the array keeps both.
      attributes.put(attr.getName(), attr);
    }
    // Registered last, so the definition is filled in before the table can hand it out by id.
    am.registerObject(remoteVdId, this);
  }

  public Object getParent()
  {
    return mAppModule;
  }

  public int getRemoteId()
  {
    return mId;
  }

  public byte getROTEntryType()
  {
    return VIEW_DEF_TYPE;
  }
}
