/*
 * Stand-in for the old collections back-port that the project imports: a thin layer over
 * java.util whose iterator(), keySet() and values() hand back the back-port types.
 */
package com.sun.java.util.collections;

public class HashMap extends java.util.HashMap implements Map
{
  public HashMap()
  {
  }

  public HashMap(int initialCapacity)
  {
    super(initialCapacity);
  }

  public Set keySet()
  {
    return Collections.wrap(super.keySet());
  }

  public Collection values()
  {
    return Collections.wrap(super.values());
  }
}
