// Stand-in for the vendor ORB's stub base class (com.inprise.vbroker.CORBA.portable.ObjectImpl),
// which cannot be had: the standard org.omg base does all the work through the ORB's delegate.
package com.inprise.vbroker.CORBA.portable;

/**
 * Base class of the generated client stubs.
 */
public abstract class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl
{
}
