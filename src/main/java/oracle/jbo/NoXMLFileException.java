package oracle.jbo;

/**
 * Raised when the XML file of a definition cannot be found, or holds another definition than
 * the one asked for.
 */
public class NoXMLFileException extends PersistenceException
{
  public NoXMLFileException(String fileName)
  {
    // Goes through the PersistenceException constructor that looks the code up in CSMessageBundle.
    super("26001", new Object[] {fileName});
  }
}
