/*
 * Diagnostic output that sends every instance's messages to one log file held in static fields.
 * The first constructor call opens the file: the given name, or, when the name is null, a new temp
 * file with the bc4j prefix and .log suffix. Later instances reuse that file whatever name they
 * pass. The writer flushes on each println, and failed writes fall back to the console.
 */
package oracle.jbo.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*
    Diagnostics writing to a single shared file
    All classes use the same file
*/

public class SharedFileDiagnosticImpl
     implements IDiagnostic, IDiagnostic2
{
  public static final String LOGFILE_PREFIX = "bc4j";
  public static final String LOGFILE_SUFFIX = ".log";
  private static File m_LogFile = null;

  private static Object m_Lock = new String();

  private static PrintWriter m_LogStream = null;
  private static boolean m_Initialized = false;

  private boolean m_HaveWarned = false;

  public SharedFileDiagnosticImpl(String logFileName)
  {
    synchronized (m_Lock)
    {
      // Only the first construction opens a file, and names passed later are ignored.
      if (m_LogFile == null)
      {
        try
        {
          if (logFileName == null)
          {
            m_LogFile = File.createTempFile(LOGFILE_PREFIX,LOGFILE_SUFFIX);
          }
          else
          {
            m_LogFile = new File(logFileName);
          }

          // The true argument turns on auto-flush, so each println reaches the file at once.
          m_LogStream = new PrintWriter(new FileWriter(m_LogFile),
                                        true);
        }
        catch (IOException ie)
        {
          System.out.println("WARNING: could not create logfile: " + ie.getMessage());
          // If the FileWriter fails after the file name was set, later constructors skip opening
          // and the stream stays null. print and println then reach the console through their
          // catch blocks.
          throw new RuntimeException(ie.getMessage());
        }

      }
    }
  }

  public SharedFileDiagnosticImpl()
  {
    this(null);
  }


  /**
   * Abstraction for System.out
   */
  public void print(String msg)
  {
    try
    {
      m_LogStream.print(msg);
    }
    catch (Exception e)
    {
      System.out.print(msg);
    }

  }

  /**
   * Abstraction for System.out
   */
  public void println(String msg)
  {
    try
    {
      m_LogStream.println(msg);
    }
    catch (Exception e)
    {
      // The warning is printed once per instance, but every failed message still goes to the
      // console.
      if (!m_HaveWarned)
      {
        System.out.println("WARNING: failed to write to m_LogFile.toString() - routing to console");
        System.out.println("FAILEDLOG: " + e.getMessage());
        m_HaveWarned = true;
      }
      System.out.println(msg);
    }
  }

  public void initialized(String title)
  {
    // m_Initialized is static, so the banner prints only on the first call across all instances.
    if (!m_Initialized)
    {
      m_Initialized = true;
      System.out.println("Diagnostics: (" + title + ") " + this.toString());
    }
  }

  public String toString()
  {
    return ("Routing diagnostics to File: " + m_LogFile.toString());
  }

}
