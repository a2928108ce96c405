/*
 * Checks how JboException builds its text: the message code is looked up in CSMessageBundle for
 * the locale asked, prefixed with "JBO-" and the code, and filled with the parameters. A locale
 * with no bundle falls back to the base text, and a wrapped exception supplies the message and
 * becomes a detail.
 */
package oracle.jbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

/** An exception's text comes from the bundle of the caller's locale. */
public class JboExceptionTest
{
  @Test
  public void messageComesFromTheBundleOfTheLocaleWithItsParameters()
  {
    JboException e = new JboException(CSMessageBundle.class, "25002", new Object[] {"View", "Foo"});
    String en = e.getLocalizedMessage(Locale.ENGLISH);
    String de = e.getLocalizedMessage(Locale.GERMAN);
    // The English text is checked only for its prefix and the two parameters, while the German
    // text must match in full.
    assertTrue(en, en.startsWith("JBO-25002: ") && en.contains("Foo") && en.contains("View"));
    assertEquals("JBO-25002: Definition Foo vom Typ View nicht gefunden.", de);
  }

  @Test
  public void aLocaleWithoutBundleGetsTheBaseTextAndAnUnknownCodeIsNamed()
  {
    JboException e = new JboException(CSMessageBundle.class, "25002", new Object[] {"View", "Foo"});
    assertEquals("JBO-25002: Definition Foo of type View not found.",
                 e.getLocalizedMessage(new Locale("xx")));
    // A code missing from the bundle still yields a message, and that message quotes the code.
    String unknown = new JboException(CSMessageBundle.class, "99999", null).getLocalizedMessage(Locale.ENGLISH);
    assertTrue(unknown, unknown.contains("'99999' not found"));
  }

  @Test
  public void wrappedExceptionBecomesADetail()
  {
    IllegalStateException cause = new IllegalStateException("boom");
    JboException e = new JboException(cause);
    assertEquals("boom", e.getMessage());
    assertTrue(e.hasPeerExceptions());
    assertEquals(cause, e.getExceptions()[0]);
  }
}
