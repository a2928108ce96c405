package oracle.jbo.common.xml;

/**
 * The output a row set's rows are written to as XML; RowSetChangeManager writes deleted rows
 * into the nodes of its document.
 */
public interface XmlOutput
{
}
