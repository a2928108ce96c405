/*
 * Tells JavaBeans introspection that the list validator bean exposes three properties:
 * description, inverse and list. The list property is paired with a value-list property editor.
 * Both the bean class and the editor class are loaded by name and kept in static fields.
 */
package oracle.jbo.rules;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * JboListValidatorBeanInfo is the bean info descriptor for the
 * JboListValidator bean.
 */
public class JboListValidatorBeanInfo extends SimpleBeanInfo {
    static Class valueListEditorClass;

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, so static
     * initializers need no checked-exception handling.
     */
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

    static Class jboListValidatorClass;
    private static final Class myClass =
    (jboListValidatorClass == null)? (jboListValidatorClass = 
    classForName("oracle.jbo.rules.JboListValidator")) : jboListValidatorClass;
    
    public JboListValidatorBeanInfo() {
        super();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor _description = new PropertyDescriptor ( "description", myClass );
            PropertyDescriptor _inverse = new PropertyDescriptor ( "inverse", myClass );
            PropertyDescriptor _list = new PropertyDescriptor ( "list", myClass );
            // Resolved on the first call rather than at class load, then reused from the static
            // field.
            Class editorClass =
            (valueListEditorClass == null)? (valueListEditorClass = 
            classForName("oracle.jbo.rules.editor.ValueListEditor")) : valueListEditorClass;
            _list.setPropertyEditorClass ( editorClass );
            PropertyDescriptor rv[] = {_description, _inverse, _list};
            return rv;
        }
        catch(IntrospectionException e) {
            // PropertyDescriptor throws IntrospectionException when the bean lacks accessors for a
            // name, and that is rethrown unchecked.
            throw new Error(e.toString());
        }
    }
}
