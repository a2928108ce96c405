package oracle.jbo.common.ws;

import java.io.Serializable;

import oracle.jbo.AttributeDef;

/**
 * An attribute of a working set view object known only by name (a dynamic attribute added on the
 * client, or an attribute a view link is to be made over); the server finds the real one by
 * name. It has no index (-1) or Java type yet, and is neither updateable nor a key.
 */
public class WSAttributeDefImpl implements AttributeDef, Serializable
{
  static final long serialVersionUID = 1L;

  private final String mName;

  public WSAttributeDefImpl(String name)
  {
    mName = name;
  }

  public String getName()
  {
    return mName;
  }

  public int getIndex()
  {
    // -1 means no position yet; the server resolves the attribute by name, so callers must not
    // index with this.
    return -1;
  }

  public byte getAttributeKind()
  {
    return 0;
  }

  public Class getJavaType()
  {
    // Null until the real attribute is found; callers must allow for a missing type.
    return null;
  }

  public byte getUpdateableFlag()
  {
    return 0;
  }

  public boolean isPrimaryKey()
  {
    return false;
  }
}
