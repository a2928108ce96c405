package oracle.jbo;

import java.util.Locale;

/**
 * Says in which locale texts are wanted.
 */
public interface LocaleContext
{
  Locale getLocale();
}
