/*
 * Tells JavaBeans introspection that the method validator bean exposes two properties, description
 * and methodName, with no custom editors. The bean class is loaded by name once, during class
 * initialization.
 */
package oracle.jbo.rules;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * JboMethodValidatorBeanInfo is the bean info descriptor for the
 * JboMethodValidator bean.
 */
public class JboMethodValidatorBeanInfo extends SimpleBeanInfo {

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

    static Class jboMethodValidatorClass;
    /**
     * Resolved when this class initializes, so a missing bean class fails there with
     * NoClassDefFoundError rather than on first use.
     */
    private static final Class myClass =
    (jboMethodValidatorClass == null)? (jboMethodValidatorClass = 
    classForName("oracle.jbo.rules.JboMethodValidator")) : jboMethodValidatorClass;
    
    public JboMethodValidatorBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor _description = new PropertyDescriptor ( "description", myClass );
            PropertyDescriptor _methodName = new PropertyDescriptor ( "methodName", myClass );
            PropertyDescriptor rv[] = {_description, _methodName};
            return rv;
        }
        catch(IntrospectionException e) {
            // Raised if either name lacks matching getter and setter methods on the bean.
            throw new Error(e.toString());
        }
    }
}
