package oracle.jbo.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

/**
 * The framework's diagnostic trace. Its output is chosen by DiagnosticFactory from
 * jbo.debugoutput when it is first used and again on each init(); with no output it is off.
 */
public class Diagnostic
{
  private static IDiagnostic mOutput;
  private static boolean mInitialized;

  private Diagnostic()
  {
  }

  /**
   * (Re)creates the output from the diagnostic properties and tells it why.
   */
  public static synchronized void init(String title)
  {
    mOutput = DiagnosticFactory.createDiagnostic();
    // Set before the output is told, so a println made from initialized() finds diagnostics ready
    // and does not re-enter init.
    mInitialized = true;
    if (mOutput instanceof IDiagnostic2)
    {
      ((IDiagnostic2) mOutput).initialized(title);
    }
  }

  public static boolean isOn()
  {
    // The first use initializes lazily; after that, a null output stays off until init is called
    // again.
    if (!mInitialized)
    {
      init("Diagnostic initialized");
    }
    return mOutput != null;
  }

  public static void print(String s)
  {
    if (isOn())
    {
      mOutput.print(s);
    }
  }

  public static void println(String s)
  {
    if (isOn())
    {
      mOutput.println(s);
    }
  }

  public static void printStackTrace(Throwable t)
  {
    // With diagnostics off or a null throwable nothing is written.
    if (isOn() && t != null)
    {
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw));
      mOutput.println(sw.toString());
    }
  }

  /**
   * Reports a broken assumption: it is written to the diagnostics and raised as an
   * IllegalStateException.
   */
  public static void ASSERT(boolean condition, String message)
  {
    if (!condition)
    {
      // Written as well as thrown, so the failure stays in the trace even if a caller catches the
      // exception; with diagnostics off only the exception remains.
      println("ASSERT FAILED: " + message);
      throw new IllegalStateException(message);
    }
  }

  public static void ASSERT(boolean condition, String message, Object[] params)
  {
    if (!condition)
    {
      // The params are formatted only on failure, so a passing check costs no formatting;
      // MessageFormat rules apply, so a single quote in the message must be doubled.
      ASSERT(false, MessageFormat.format(message, params));
    }
  }
}
