/*
 * Serves a JNDI-style context where lookups load module metadata resources, while bind, rebind,
 * rename and unbind manage a separate in-memory name map. A lookup turns a dotted name into a
 * slash-separated resource path and opens it through getMetaDataStream, so it never reads the
 * bound names. The list and listBindings methods walk that same map through the inner NameList
 * class. Each Name overload rejects null and forwards to the String overload via toString. The
 * environment table is created lazily, and close drops it along with the name map.
 */
package oracle.jbo.mom.xml;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import oracle.jbo.common.JBOClass;

/**
* An implementation of JNDI to store the meta-info of a module.
**/
public class XMLContextImpl implements XMLContext {
    private static final int NAMES_SIZE = 10;
    private static final int ENV_SIZE = 10;
    /**
     * Private copy of the constructor's environment, or null until addToEnvironment first creates
     * one. getEnvironment hands out this table itself rather than a copy.
     */
    Hashtable mEnv;
    /**
     * Maps names bound by bind, rebind and rename to their objects. lookup does not consult it.
     */
    HashMap mNames = new HashMap(NAMES_SIZE);

    public XMLContextImpl(Hashtable env) {
        if (env != null)
            mEnv = (Hashtable)env.clone();
    }
    /**
     * Returns the opened resource stream, not an object from the binding map.
     */
    public Object lookup(String name) throws NamingException {
        Object ret=null;

        if((name == null) || (name.length() == 0))
            throw new InvalidNameException("Empty name.");

        String resName;
        // A name ending in a known suffix keeps that suffix, and only the part before it becomes a
        // path: "pkg.sub.Mod.jpx" gives "/pkg/sub/Mod.jpx". lastIndexOf cuts at the final
        // occurrence of the suffix.
        if (name.endsWith(".jpx")) {
            String pkgname = name.substring(0, name.lastIndexOf(".jpx"));
            resName = new StringBuffer("/").append(pkgname.replace('.', '/')).append(".jpx").toString();
        } else if (name.endsWith(".cpx")) {
            String pkgname = name.substring(0, name.lastIndexOf(".cpx"));
            resName = new StringBuffer("/").append(pkgname.replace('.', '/')).append(".cpx").toString();
        } else if (name.endsWith(".ccx")) {
            String pkgname = name.substring(0, name.lastIndexOf(".ccx"));
            resName = new StringBuffer("/").append(pkgname.replace('.', '/')).append(".ccx").toString();
        } else if (name.endsWith(".xml")) {
            String pkgname = name.substring(0, name.lastIndexOf(".xml"));
            resName = new StringBuffer("/").append(pkgname.replace('.', '/')).append(".xml").toString();
        } else {
            // Any other name is read as a dotted path with ".xml" appended: "pkg.sub.Mod" gives
            // "/pkg/sub/Mod.xml", and "a.txt" gives "/a/txt.xml".
            resName  = new StringBuffer("/").append(name.replace('.', '/')).append(".xml").toString();
        }
        // The result comes straight from getMetaDataStream, so overriding that method changes
        // where every lookup reads from.
        ret = getMetaDataStream(resName);

        return ret;
    }

    public Object lookup(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return lookup(name.toString());
    }

    public void bind(String name, Object obj) throws NamingException {
        if((name == null) || (name.equals("")))
            throw new InvalidNameException("Empty name.");

        // An existing binding blocks bind. rebind is the method that replaces one.
        if(mNames.get(name) != null)
            throw new NameAlreadyBoundException(name+" already bound.");

        mNames.put(name, obj);
    }

    public void bind(Name name, Object obj) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        if((name == null) || (name.equals("")))
            throw new InvalidNameException("Empty name.");

        // Replaces any existing binding without the duplicate check that bind makes.
        mNames.put(name, obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        if((name == null) || (name.equals("")))
            throw new InvalidNameException("Empty name.");

        // Removing a name that is not bound is not an error, because HashMap.remove just returns
        // null.
        mNames.remove(name);
    }

    public void unbind(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        unbind(name.toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
        if((oldName == null) || (oldName.equals("")) || (newName == null) || (newName.equals("")))
            throw new InvalidNameException("Empty name.");

        Object oldObj = null;
        // Both names are checked before the map changes, so a failed rename leaves every binding
        // as it was. Renaming a bound name to itself fails at the newName check.
        if((oldObj = mNames.get(oldName)) == null)
            throw new NameNotFoundException(oldName+" not bound.");

        if(mNames.get(newName) != null)
            throw new NameAlreadyBoundException(newName+" already bound.");

        // Removing and then putting moves the same object to the new key.
        mNames.remove(oldName);
        mNames.put(newName, oldObj);
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        if((oldName == null) || newName == null)
            throw new InvalidNameException("Empty name.");

        rename(oldName.toString(), newName.toString());
    }

    public NamingEnumeration list(String name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        // An empty name lists every bound name by iterating over the map's live key set. Any other
        // name yields at most one entry: that name itself, if it is bound.
        if(name.equals(""))
            return new NameList(mNames.keySet().iterator(), true);
        else
            return new NameList(name, true);
    }

    public NamingEnumeration list(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return list(name.toString());
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        // Passing false makes the enumeration produce Binding objects that carry the values,
        // instead of name and class-name pairs.
        if(name.equals(""))
            return new NameList(mNames.keySet().iterator(), false);
        else
            return new NameList(name, false);
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
        // No real subcontexts exist, so destroying one only unbinds the name.
        unbind(name);
    }

    public void destroySubcontext(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("Subcontext not supported.");
    }

    public Context createSubcontext(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        // Links are not resolved separately, so this behaves exactly like lookup.
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return lookupLink(name.toString());
    }

    public NameParser getNameParser(String name) throws NamingException {
        throw new OperationNotSupportedException("getNameParser not supported.");
    }

    public NameParser getNameParser(Name name) throws NamingException {
        if(name == null)
            throw new InvalidNameException("Empty name.");

        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // Cloning the prefix leaves the caller's Name unchanged. For example, prefix "a/b" and
        // name "c" compose to "a/b/c".
        Name result = (Name)prefix.clone();
        result.addAll(name);
        return result;
    }

    public String composeName(String name, String prefix) throws NamingException {
        // Both strings are parsed as CompositeName, so "/" separates their components.
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        if ((propName == null) || (propName.equals(""))) {
            throw new InvalidNameException("Empty name.");
        }

        // The first addition creates the table when the context was built without an environment.
        if (mEnv == null)
            mEnv = new Hashtable(ENV_SIZE);

        // Returns the property's previous value, or null if it had none.
        return mEnv.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        if ((propName == null) || (propName.equals(""))) {
            throw new InvalidNameException("Empty name.");
        }

        // With no table there is nothing to remove, so null is returned, the same as for an absent
        // property.
        if (mEnv == null)
            return null;

        return mEnv.remove(propName);
    }

    public Hashtable getEnvironment() throws NamingException {
        // Unlike removeFromEnvironment, this method reports a missing table as an error.
        if (mEnv == null)
            throw new NamingException ("Null Environment");
        return mEnv;
    }

    public void close() throws NamingException {
        // Binding, renaming and listing all dereference mNames, so none of them may follow close.
        mEnv = null;
        mNames = null;
    }
    
    public InputStream getMetaDataStream(String resName) {
        // Lookup passes resource paths such as "/pkg/Mod.xml" here.
        return JBOClass.getResourceAsStream(resName);
    }
    
    public String getNameInNamespace() throws NamingException {
        return null;
    }
    
    /**
     * Enumerates names from mNames. It yields NameClassPair objects (the name plus the value's
     * class name) or Binding objects (the name plus the value), depending on isNameClassPair. Each
     * value is read from the map when its element is taken, not when the list is built.
     */
    class NameList implements NamingEnumeration {
        
        Iterator names;
        boolean isNameClassPair;
        
        NameList(String name, boolean isNameClassPair) {
            ArrayList al = new ArrayList(1);
            // Holds the name only if it is currently bound, so an unbound name gives an empty
            // enumeration rather than an exception.
            if(mNames.get(name) != null)
                al.add(name);
            
            names = al.iterator();
            this.isNameClassPair = isNameClassPair;
        }
        
        NameList(Iterator names, boolean isNameClassPair) {
            // Wraps an iterator supplied by the caller, such as the map's key-set iterator.
            this.names = names;
            this.isNameClassPair = isNameClassPair;
        }
        
        public boolean hasMoreElements() {
            return names.hasNext();
        }
        
        public boolean hasMore() throws NamingException {
            return hasMoreElements();
        }
        
        public Object nextElement() {
            // The cast holds because every binding method in the outer class stores String keys.
            String name = (String)names.next();
            if(isNameClassPair)
                return new NameClassPair(name, mNames.get(name).getClass().getName());
            else
                return new Binding(name, mNames.get(name));
        }
        
        public Object next() throws NamingException {
            return nextElement();
        }
        
        public void close() throws NamingException {
            // Once names is null, hasMore and next must not be called.
            names = null;
        }
        
    }
}
