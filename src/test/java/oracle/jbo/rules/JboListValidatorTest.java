/*
 * Checks that a list validator accepts values in its list and rejects other values with an error
 * naming the value, the attribute and the view. It also checks that turning on inverse flips which
 * values pass. Finally, it checks that bean introspection lists each validator's properties in a
 * fixed order, with an editor attached to the list property.
 */
package oracle.jbo.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import oracle.jbo.AttrValException;
import oracle.jbo.common.AttributeDefHelper;
import oracle.jbo.rules.editor.ValueListEditor;

import org.junit.Test;

/** A value validated against a list, and the bean descriptions of the validators. */
public class JboListValidatorTest
{
  static final AttributeDefHelper LOC = new AttributeDefHelper();

  static
  {
    LOC.setName("Loc");
    LOC.setObjectClass(String.class);
  }

  static void validate(JboListValidator v, Object value)
  {
    // Each call builds a fresh context, and "DeptView" and Loc reappear in the expected message.
    v.validate(new JboValidatorContext("DeptView", LOC, value));
  }

  @Test
  public void acceptsListedValuesAndRejectsAnotherWithItsMessage()
  {
    // The colon-separated string yields two values, DALLAS and BOSTON.
    JboListValidator v = new JboListValidator(false, JboListValidator.convertToVector("DALLAS:BOSTON"));
    validate(v, "DALLAS");
    validate(v, "BOSTON");
    // An empty value passes even though it is not in the list.
    validate(v, "");
    try
    {
      validate(v, "PARIS");
      fail("PARIS is not in the list");
    }
    catch (AttrValException e)
    {
      assertEquals("JBO-27011: Attribute set with value PARIS for Loc in DeptView failed.",
                   e.getMessage());
    }

    // Inverse is switched on for the same validator, so listed values now fail and any other value
    // passes.
    v.setInverse(true);
    validate(v, "PARIS");
    try
    {
      validate(v, "BOSTON");
      fail("an inverse list rejects its values");
    }
    catch (AttrValException e)
    {
      assertEquals("27011", e.getErrorCode());
    }
  }

  @Test
  public void beanInfosNameEachValidatorsProperties() throws Exception
  {
    assertEquals("description inverse list", names(JboListValidator.class));
    assertEquals("description inverse max min", names(JboRangeValidator.class));
    assertEquals("description methodName", names(JboMethodValidator.class));
    // Index 2 is "list", going by the order asserted for this class above: description, inverse,
    // list.
    PropertyDescriptor list =
      Introspector.getBeanInfo(JboListValidator.class).getPropertyDescriptors()[2];
    assertEquals(ValueListEditor.class, list.getPropertyEditorClass());
  }

  static String names(Class cl) throws Exception
  {
    PropertyDescriptor[] pds = Introspector.getBeanInfo(cl).getPropertyDescriptors();
    StringBuffer ret = new StringBuffer();
    for (int i = 0; i < pds.length; i++)
    {
      // A space goes before every name except the first, giving "a b c".
      ret.append(i == 0 ? "" : " ").append(pds[i].getName());
    }
    return ret.toString();
  }
}
