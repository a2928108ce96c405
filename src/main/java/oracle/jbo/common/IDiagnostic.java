package oracle.jbo.common;

/**
 * Where Diagnostic sends its output.
 */
public interface IDiagnostic
{
  /**
   * print adds no line end; println ends the line.
   */
  void print(String s);

  void println(String s);
}
