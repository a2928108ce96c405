/*
 * Checks that diagnostic output follows the jbo.debugoutput property. Each test sets the property
 * through DiagnosticFactory and then calls Diagnostic.init. It then sends text that must show up
 * on standard output or in the file named by jbo.logfile. These settings are global, so an
 * after-hook turns them back to silent.
 */
package oracle.jbo.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** Diagnostics go to the console or to the shared log file. */
public class DiagnosticTest
{
  @After
  public void silence()
  {
    // Runs after every test, so a console or file routing chosen by one test does not reach the
    // next.
    DiagnosticFactory.setProperty("jbo.debugoutput", "silent");
    Diagnostic.init("test done");
  }

  @Test
  public void consoleOutputPrintsWhatDiagnosticSends()
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // Standard output is swapped for an autoflushing buffer, and the finally block restores it
    // even if printing throws, so later tests still print to the real console.
    System.setOut(new PrintStream(buf, true));
    try
    {
      DiagnosticFactory.setProperty("jbo.debugoutput", "console");
      Diagnostic.init("console test");
      Diagnostic.println("to the console");
    }
    finally
    {
      System.setOut(old);
    }
    assertTrue(buf.toString().contains("to the console"));
    assertTrue(buf.toString().contains("Routing diagnostics to standard output"));
  }

  @Test
  public void fileOutputWritesToTheSharedFile() throws Exception
  {
    File log = File.createTempFile("diag", ".log");
    // The log is a fresh temporary file removed at JVM exit; reading it right after printing shows
    // that both the plain line and the traced exception's message were written.
    log.deleteOnExit();
    DiagnosticFactory.setProperty("jbo.debugoutput", "file");
    DiagnosticFactory.setProperty("jbo.logfile", log.getPath());
    Diagnostic.init("file test");
    Diagnostic.println("to the file");
    Diagnostic.printStackTrace(new Exception("traced"));
    String text = new String(Files.readAllBytes(log.toPath()));
    assertTrue(text, text.contains("to the file"));
    assertTrue(text, text.contains("traced"));
  }
}
