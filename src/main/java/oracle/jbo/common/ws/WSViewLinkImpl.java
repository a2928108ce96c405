package oracle.jbo.common.ws;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoObjException;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

/**
 * A view link of a working set: one to be created on the server (from a link definition, from an
 * entity association, or between two view objects over given attributes) or an existing one to
 * be looked up by name.
 */
public class WSViewLinkImpl extends WSAMChild implements ViewLink
{
  static final long serialVersionUID = 1L;

  /**
   * Which create call doInit makes for a link with status 0; a looked-up link leaves this at
   * CREATE_FROM_DEF and it is never read.
   */
  private static final int CREATE_FROM_DEF = 0;
  private static final int CREATE_FROM_ASSOC = 1;
  private static final int CREATE_BETWEEN = 2;

  private String mDefName;
  private int mCreateKind;
  private WSViewObjectImpl mSource;
  private WSViewObjectImpl mDestination;
  /**
   * Only set for CREATE_BETWEEN; names are kept rather than definitions because doInit resolves
   * them against the server view objects.
   */
  private String[] mSourceAttrNames;
  private String[] mDestAttrNames;
  private String mAccessor;

  /**
   * Not serialized; filled on the server through setImplObject.
   */
  private transient ViewLink mVL;

  /**
   * A link to be created from the link definition (fromDef) or from the entity association of
   * that name.
   */
  WSViewLinkImpl(String name, String defName, boolean fromDef, WSViewObjectImpl source,
                 WSViewObjectImpl destination, WSApplicationModuleImpl parent)
  {
    super(name);
    mDefName = defName;
    mCreateKind = fromDef ? CREATE_FROM_DEF : CREATE_FROM_ASSOC;
    mSource = source;
    mDestination = destination;
    register(0, parent);
  }

  /**
   * A link to be created between the view objects over the attributes given.
   */
  WSViewLinkImpl(String name, String defName, WSViewObjectImpl source, WSAttributeDefImpl[] sourceAttrs,
                 WSViewObjectImpl destination, WSAttributeDefImpl[] destAttrs, String accessor,
                 WSApplicationModuleImpl parent)
  {
    super(name);
    mDefName = defName;
    mCreateKind = CREATE_BETWEEN;
    mSource = source;
    mDestination = destination;
    mSourceAttrNames = names(sourceAttrs);
    mDestAttrNames = names(destAttrs);
    mAccessor = accessor;
    register(0, parent);
  }

  /**
   * An existing link, to be looked up by name.
   */
  WSViewLinkImpl(String name, WSApplicationModuleImpl parent)
  {
    super(name);
    register(1, parent);
  }

  /**
   * A null array throws NullPointerException; an empty one gives an empty array.
   */
  private static String[] names(AttributeDef[] attrs)
  {
    String[] names = new String[attrs.length];
    for (int i = 0; i < attrs.length; i++)
      names[i] = attrs[i].getName();
    return names;
  }

  /**
   * The attribute definitions of the view object with the names given.
   */
  private static AttributeDef[] attrs(ViewObject vo, String[] names)
  {
    // Same order as the names, so source and destination attributes stay paired by position.
    AttributeDef[] attrs = new AttributeDef[names.length];
    for (int i = 0; i < names.length; i++)
      attrs[i] = vo.findAttributeDef(names[i]);
    return attrs;
  }

  public Object getImplObject()
  {
    return mVL;
  }

  public void setImplObject(Object impl)
  {
    // A null link is stored without registering; otherwise the parent can map the server link back
    // to this object.
    mVL = (ViewLink) impl;
    if (mVL != null)
      mParent.registerImplToWSObject(mVL, this);
  }

  /**
   * Server: creates the link as recorded, or looks it up.
   */
  void doInit()
  {
    // With status -1 no server link is created or looked up.
    if (mObjStat == -1)
      return;
    try
    {
      ApplicationModule am = mParent.getApplicationModuleImpl();
      ViewLink vl;
      if (mObjStat == 0)
      {
        // The source and destination must be initialized first, since their server objects are
        // read here.
        ViewObject source = (ViewObject) mSource.getImplObject();
        ViewObject destination = (ViewObject) mDestination.getImplObject();
        if (mCreateKind == CREATE_FROM_DEF)
          vl = am.createViewLink(mName, mDefName, source, destination);
        else if (mCreateKind == CREATE_FROM_ASSOC)
          vl = am.createViewLinkFromEntityAssocName(mName, mDefName, source, destination);
        else
          vl = am.createViewLinkBetweenViewObjects(mName, mDefName, source, attrs(source, mSourceAttrNames),
                                                   destination, attrs(destination, mDestAttrNames), mAccessor);
      }
      else
      {
        vl = am.findViewLink(mName);
        // A missing link raises an error instead of leaving the impl null.
        if (vl == null)
          throw new NoObjException(115, mName);
      }
      setImplObject(vl);
    }
    catch (Exception ex)
    {
      // Any failure, including the NoObjException above, ends here before setImplObject, so the
      // impl stays as it was.
      processWSException(ex);
    }
  }
}
