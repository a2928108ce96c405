/*
 * Tells JavaBeans introspection that the range validator bean exposes four properties:
 * description, inverse, min and max, with default editors. The bean class is loaded by name once,
 * during class initialization, and every descriptor is built from it.
 */
package oracle.jbo.rules;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * JboRangeValidatorBeanInfo is the bean info descriptor for the
 * JboRangeValidator bean.
 */
public class JboRangeValidatorBeanInfo extends SimpleBeanInfo {

    static Class classForName(String name) {
        Class ret;
        try {
            ret = Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return ret;
    }

    static Class jboRangeValidatorClass;
    /**
     * Resolved during static initialization, so a missing bean class fails there rather than on
     * the first descriptor request.
     */
    private static final Class myClass =
    (jboRangeValidatorClass == null)? (jboRangeValidatorClass = 
    classForName("oracle.jbo.rules.JboRangeValidator")) : jboRangeValidatorClass;
    
    public JboRangeValidatorBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor _description = new PropertyDescriptor ( "description", myClass );
            PropertyDescriptor _inverse = new PropertyDescriptor ( "inverse", myClass );
            PropertyDescriptor _min = new PropertyDescriptor ( "min", myClass );
            PropertyDescriptor _max = new PropertyDescriptor ( "max", myClass );
            // The descriptors are listed in this order.
            PropertyDescriptor rv[] = {_description, _inverse, _min, _max};
            return rv;
        }
        catch(IntrospectionException e) {
            // Raised if any of the four names lacks matching getter and setter methods, and
            // rethrown unchecked.
            throw new Error(e.toString());
        }
    }
}
