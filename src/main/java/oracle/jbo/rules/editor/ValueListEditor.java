package oracle.jbo.rules.editor;

import java.beans.PropertyEditorSupport;
import java.util.Vector;

import oracle.jbo.rules.JboListValidator;

/**
 * Edits the list of a list validator as text: the values joined by ':' ("a:b:c").
 */
public class ValueListEditor extends PropertyEditorSupport
{
  public String getAsText()
  {
    Vector list = (Vector) getValue();
    if (list == null)
    {
      // A missing list shows as an empty string, just as an empty one does.
      return "";
    }
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < list.size(); i++)
    {
      if (i > 0)
      {
        text.append(':');
      }
      // Each element is written with its toString.
      text.append(list.elementAt(i));
    }
    return text.toString();
  }

  public void setAsText(String text)
  {
    setValue(JboListValidator.convertToVector(text));
  }
}
