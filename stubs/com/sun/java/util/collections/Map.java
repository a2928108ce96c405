/*
 * Stand-in for the old collections back-port that the project imports: a thin layer over
 * java.util whose iterator(), keySet() and values() hand back the back-port types.
 */
package com.sun.java.util.collections;

public interface Map extends java.util.Map
{
  Set keySet();

  Collection values();
}
