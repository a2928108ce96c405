package oracle.jbo.common;

/**
 * A diagnostic output that is told when the diagnostics are (re)initialized.
 */
public interface IDiagnostic2 extends IDiagnostic
{
  /**
   * Receives the title given to Diagnostic.init, right after this output was created.
   */
  void initialized(String confSummary);
}
