/*
 * Stand-in for the maker's XML parser class XSLStylesheet: a compiled stylesheet. The
 * project only passes it along as a type; nothing in it builds or applies one yet.
 */
package oracle.xml.parser.v2;

public class XSLStylesheet
{
}
