/*
 * Stand-in for the old collections back-port that the project imports: a thin layer over
 * java.util whose iterator(), keySet() and values() hand back the back-port types.
 */
package com.sun.java.util.collections;

public class Collections
{
  private Collections()
  {
  }

  public static Map synchronizedMap(Map m)
  {
    final java.util.Map s = java.util.Collections.synchronizedMap(m);
    // This view's equals and hashCode are Object's, unlike synchronizedMap's, which compare
    // entries.
    return new Map()
    {
      public int size() { return s.size(); }
      public boolean isEmpty() { return s.isEmpty(); }
      public boolean containsKey(Object k) { return s.containsKey(k); }
      public boolean containsValue(Object v) { return s.containsValue(v); }
      public Object get(Object k) { return s.get(k); }
      public Object put(Object k, Object v) { return s.put(k, v); }
      public Object remove(Object k) { return s.remove(k); }
      public void putAll(java.util.Map t) { s.putAll(t); }
      public void clear() { s.clear(); }
      public Set keySet() { return wrap(s.keySet()); }
      public Collection values() { return wrap(s.values()); }
      public java.util.Set entrySet() { return s.entrySet(); }
    };
  }

  static Iterator wrap(final java.util.Iterator it)
  {
    return new Iterator()
    {
      public boolean hasNext() { return it.hasNext(); }
      public Object next() { return it.next(); }
      public void remove() { it.remove(); }
    };
  }

  static Set wrap(final java.util.Collection c)
  {
    return new SetView(c);
  }

  /** A live view of a java.util collection under the back-port types. */
  private static class SetView extends java.util.AbstractSet implements Set
  {
    private final java.util.Collection mColl;

    SetView(java.util.Collection c)
    {
      mColl = c;
    }

    public Iterator iterator()
    {
      return wrap(mColl.iterator());
    }

    public int size()
    {
      return mColl.size();
    }
  }
}
