package oracle.jbo.common.ws;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;

/**
 * A node of a working set: the client's record of one server component (module, view object,
 * row set, iterator, view link, component object) and of the work asked of it. The tree travels
 * to the server by serialization; there each node is bound to the real component (its impl
 * object) and the recorded work is replayed.
 */
public abstract class WSObject implements Serializable
{
  /**
   * Kept fixed because the node tree travels between client and server by serialization.
   */
  static final long serialVersionUID = 1L;

  /**
   * The node's id, unique in its working set (ids start at 1); replies name nodes by it.
   */
  protected int mId;

  /**
   * What the other end has to do with the node: 0 create, 1 look up, 2 find or create, 3 look up
   * lazily on the client, 4 found on the client, 5 sent, -1 dropped after an error, 100 remove.
   */
  protected int mObjStat;

  /**
   * The next id to hand out; used on the root of a working set.
   */
  protected int mIdCtr = 1;

  public int getId()
  {
    return mId;
  }

  public abstract WSObject getParent();

  public abstract String getName();

  /**
   * The parent's full name and this node's name, dot separated.
   */
  public String getFullName()
  {
    WSObject parent = getParent();
    // A node with no parent gives just its name; for example, module "AM" with view object "VO"
    // gives "AM.VO".
    return parent == null ? getName() : parent.getFullName() + "." + getName();
  }

  /**
   * The real component this node is bound to, or null while unbound.
   */
  public abstract Object getImplObject();

  public abstract void setImplObject(Object implObject);

  /**
   * Called when the work of this node failed with the exception; unless leaveActive is set the
   * node is dropped from the working set.
   */
  public abstract void markForError(Exception e, boolean leaveActive);

  /**
   * Refuses an operation the node cannot do in its state (JBO-25048).
   */
  protected void invalidOperation(String operation)
  {
    throw new InvalidOperException(CSMessageBundle.class, CSMessageBundle.JBO_25048,
                                   new Object[] { operation });
  }

  /**
   * The value of the bean property of this node that the key names, or null when the key names
   * none.
   */
  public Object get(Object key)
  {
    // Keys that are not strings, including null, give null.
    if (!(key instanceof String))
    {
      return null;
    }
    try
    {
      // Introspects on every call; nothing is cached.
      BeanInfo info = Introspector.getBeanInfo(getClass());
      PropertyDescriptor[] props = info.getPropertyDescriptors();
      for (int i = 0; i < props.length; i++)
      {
        Method getter = props[i].getReadMethod();
        // Only readable properties count; a write-only property is treated as not found.
        if (getter != null && props[i].getName().equals(key))
        {
          // Getters take no arguments, so none are passed.
          return getter.invoke(this, (Object[]) null);
        }
      }
      return null;
    }
    catch (Exception e)
    {
      // Any failure, including an exception thrown by the getter itself, is wrapped in
      // JboException.
      throw new JboException(e);
    }
  }
}
