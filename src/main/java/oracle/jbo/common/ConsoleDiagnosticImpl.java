/*
 * Sends diagnostic text to standard output. print and println pass strings straight to System.out,
 * and initialized prints the configuration summary followed by the toString notice on silencing
 * output.
 */
package oracle.jbo.common;

public class ConsoleDiagnosticImpl implements IDiagnostic, IDiagnostic2
{  
  public ConsoleDiagnosticImpl()
  {
  }
  
  public void print(String s)
  {
    System.out.print(s);
  }
  
  public void println(String s)
  {
    System.out.println(s);
  }
  
  public void initialized(String confSummary)
  {
    System.out.println("Diagnostics: (" + confSummary + ") " + this);
  }
  
  public String toString()
  {
    return "Routing diagnostics to standard output (use -Djbo.debugoutput=silent to remove)";
  }
}
