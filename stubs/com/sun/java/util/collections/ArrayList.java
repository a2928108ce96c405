/*
 * Stand-in for the old collections back-port that the project imports: a thin layer over
 * java.util whose iterator(), keySet() and values() hand back the back-port types.
 */
package com.sun.java.util.collections;

public class ArrayList extends java.util.ArrayList implements Collection
{
  public ArrayList()
  {
  }

  public ArrayList(int initialCapacity)
  {
    super(initialCapacity);
  }

  public ArrayList(java.util.Collection c)
  {
    super(c);
  }

  public Iterator iterator()
  {
    return Collections.wrap(super.iterator());
  }
}
