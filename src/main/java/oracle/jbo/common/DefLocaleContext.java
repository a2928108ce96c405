package oracle.jbo.common;

import java.util.Locale;

import oracle.jbo.LocaleContext;

/**
 * A locale context holding one fixed locale.
 */
public class DefLocaleContext implements LocaleContext
{
  private final Locale mLocale;

  /**
   * A context for the JVM's default locale.
   */
  public DefLocaleContext()
  {
    // The default is read once here, so a later change to the JVM default does not reach this
    // context.
    this(Locale.getDefault());
  }

  public DefLocaleContext(Locale locale)
  {
    mLocale = locale;
  }

  public Locale getLocale()
  {
    return mLocale;
  }
}
