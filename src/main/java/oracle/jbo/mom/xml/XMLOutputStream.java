package oracle.jbo.mom.xml;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.mom.DefinitionManager;
import oracle.xml.parser.v2.AttrDecl;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.ElementDecl;

/**
 * Class to stream XML data to an output destination
 *
 */

public class XMLOutputStream implements DefWriter {

    /**
     * Open the stream.
     */
    public void openConnection(String pXMLFile,
                                String pDTDVersion) throws DefPersistenceException {
        try {
            mXMLFileName = pXMLFile;
            // A new writer replaces any earlier one without closing it, and the buffer starts
            // fresh with a new header.
            mFOS = new OutputStreamWriter(new FileOutputStream(pXMLFile), getWriterEncoding());
            mBuffer = new StringBuffer(1024);
            writeFileHeader(pDTDVersion);
        } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
        }
    }

    /**
     * Close the stream.
     */
    public void closeConnection() throws DefPersistenceException {
        try {
            if (isConnectionOpen()) {
                // The buffer is written and flushed only when it holds something; the file is
                // always closed. Closing when no stream is open throws message 25307.
                if (mBuffer.length() > 0) {
                    mFOS.write(mBuffer.toString());
                    mFOS.flush();
                }
                mFOS.close();
                mFOS = null;
            }
            else {
                throw new DefPersistenceException(CSMessageBundle.class, "25307", null);
            }
        } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
        }


     }

    /**
     * Check whether the stream is open.
     */
    public boolean isConnectionOpen() {
         return (mFOS != null);
    }

    /**
     * Get a reference to the raw stream
     */
    public Object getConnection() {
         return mFOS;
    }

    /**
     * Commit the stream. Simple implementation is to close/open the stream.
     */
    public void commit() throws DefPersistenceException {
        if (isConnectionOpen()) {
            closeConnection();
            // The file is reopened for appending and the buffer starts empty, so the committed
            // content is kept and no second header is written.
            try {
                mFOS = new OutputStreamWriter(new FileOutputStream(mXMLFileName, true), getWriterEncoding());
            } catch (IOException ioe) {
                throw new DefPersistenceException(ioe);
            }
            mBuffer = new StringBuffer(1024);
        }
        else {
            throw new DefPersistenceException(CSMessageBundle.class, "25307", null);
        }
    }

    private String getWriterEncoding() {
        return (mJdkEncoding != null) ? mJdkEncoding : mIanaEncoding;
    }

    /**
     * Rollback the stream. Simple implementation is to reopen the stream
     */
    public void rollback() throws DefPersistenceException {
        if (isConnectionOpen()) {
            // Reopening discards the buffered content and truncates the file to a new header.
            openConnection(mXMLFileName, "JboPackage");
        }
        else {
            throw new DefPersistenceException(CSMessageBundle.class, "25307", null);
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    //
    //  Specialized stream methods specific to this class
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Increments the indentation for readability.
     */
     public void setIndentation() { mIndentStr = mIndentStr + "   "; }

    /**
     * Resets the indentation for readability.
     */
    public void resetIndentation() {
        int len = mIndentStr.length();
        // Indentation changes in steps of three spaces and never goes below empty. An extra reset
        // at zero depth does nothing.
        if (len > 3) {
            mIndentStr = mIndentStr.substring(0, len-3);
        }
        else if (len == 3)
            mIndentStr = "";
    }

    /**
     * Writes the XML file header including the xml version.
     */
    public void writeFileHeader(String pDTDVersion) throws DefPersistenceException {

        mBuffer.append("<?xml version='1.0' encoding='").append(getIanaEncoding());
        mBuffer.append("' ?>").append(NEW_LINE);
        mBuffer.append("<!DOCTYPE ").append(pDTDVersion);
        // The DOCTYPE system identifier comes from the definition manager. The encoding is only
        // written into the declaration here.
        mBuffer.append(" SYSTEM \"").append(DTDVersion.getLatestXMLVersion(mDefMgr)).append("\">").append(NEW_LINE);
        mBuffer.append(NEW_LINE);

        // This runs once per stream object. The result of toString is discarded.
        if (!mDoneTrace) {
            mBuffer.toString();
            mDoneTrace = true;
        }

        return;
     }

    /**
     * Writes the contents of the definition object to the output stream.
     */
    public void writeObject(DefPersistable pDefObj) throws DefPersistenceException {
        prologue(pDefObj);
        pDefObj.writeContents(this);
        // This must come after writeContents and before writeChildren; attributes after this point
        // would land in the element body.
        mBuffer.append(" >").append(NEW_LINE);
        try {
            // A failure among the children is printed and swallowed, so the end tag is still
            // written and the document stays balanced.
            pDefObj.writeChildren(this);
        } catch (Exception ex) {
            System.out.println("ERROR: " + ex.toString() + " occurred while writing children of " + pDefObj.getClass().getName() + " " + pDefObj.getFullName());
        }
        epilogue(pDefObj);
    }

    /**
     * Writes the contents of the definition object to the output stream.
     */
    public void writeObject(PersistentDefinition pDefObj) throws DefPersistenceException {
        prologue(pDefObj);
        pDefObj.writeContents(this);
        mBuffer.append(" >").append(NEW_LINE);
        try {
            pDefObj.writeChildren(this);
        } catch (Exception ex) {
            System.out.println("ERROR: " + ex.toString() + " occurred while writing children of " + pDefObj.getClass().getName());
        }
        epilogue(pDefObj);
    }


    // Some simple global fields.
    String mIndentStr = "";           // Hold the indentation
    StringBuffer mBuffer;

        /**
     * Start the DefPersistable XML formatting
     *
     * @param pDefObj the persistent object writing to the stream
     */
    public void prologue(DefPersistable pDefObj) {
        // Design-time attributes collected for the previous element are written out before the
        // next start tag opens. They are then replaced with a fresh holder for this element.
        if (mDTAttrs == null) {
            mDTAttrs = new DTAttrsHolder();
        }
        else {
            mDTAttrs.writeToXML(this);
            mDTAttrs = new DTAttrsHolder();
        }

        String fullName = pDefObj.getFullName();
        if (fullName != null)
            fullName = stripParentName(fullName);
        String defObjXMLElementTag = pDefObj.getXMLElementTag();

        // The element declaration found here is what isDefaultValue checks against. Only this
        // overload sets it, so the PersistentDefinition path keeps whatever declaration was last
        // set.
        if (mDTD != null)
            mCurElemDecl = mDTD.findElementDecl(defObjXMLElementTag);
        // The start tag is left open so writeContents can append attributes to it. writeObject
        // closes it with " >" afterwards.
        mBuffer.append(mIndentStr).append("<").append(defObjXMLElementTag);
        setIndentation();
        // Only the last dotted segment of the full name is written. An empty or null name writes
        // no Name attribute.
        if ((fullName != null) && (fullName.length() > 0))
            mBuffer.append(NEW_LINE).append(mIndentStr).append("Name=\"").append(fullName).append("\"");
    }

    /**
     * Start the PersistentDefinition XML formatting
     *
     * @param pDefObj the persistent object writing to the stream
     */
    public void prologue(PersistentDefinition pDefObj) {
        if (mDTAttrs == null) {
            mDTAttrs = new DTAttrsHolder();
        }
        else {
            mDTAttrs.writeToXML(this);
            mDTAttrs = new DTAttrsHolder();
        }
        String xmlElementTag = pDefObj.getXMLElementTag();
        mBuffer.append(mIndentStr).append("<").append(xmlElementTag);
        setIndentation();
    }


    /**
     * End some DefPersistable XML formatting
     *
     * @param pDefObj the persistent object writing to the stream
     */
     public void epilogue(DefPersistable pDefObj) {
        // Design-time attributes pending for this element are flushed before its end tag, then
        // cleared so the next prologue starts with a new holder.
        if (mDTAttrs != null) {
            mDTAttrs.writeToXML(this);
            mDTAttrs = null;
        }

        // Indentation drops back before the end tag so it lines up with its start tag.
        resetIndentation();
        mBuffer.append(mIndentStr).append("</").append(pDefObj.getXMLElementTag());
        mBuffer.append(">").append(NEW_LINE);
    }

    /**
     * End some PersistentDefinition XML formatting
     *
     * @param pDefObj the persistent object writing to the stream
     */
     public void epilogue(PersistentDefinition pDefObj) {
         resetIndentation();
         mBuffer.append(mIndentStr).append("</").append(pDefObj.getXMLElementTag());
         mBuffer.append(">").append(NEW_LINE);
     }


    /**
     * Save the contents/stream to the destination.
     */
    public void saveAs(String pFileName) throws DefPersistenceException {
         try {
             // The buffer is not cleared, so it can be saved to several targets.
             Writer fos = new OutputStreamWriter(new FileOutputStream(pFileName), getWriterEncoding());
             fos.write(mBuffer.toString());
             fos.flush();
             fos.close();
         } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
         }
    }


    /**
     * Save out an XML file without any design time elements.
     */
    public void saveAsRunTimeXML(String pFileName) throws DefPersistenceException {
         try {
             Writer fos = new OutputStreamWriter(new FileOutputStream(pFileName), getWriterEncoding());
             // The design-time sections are removed from a copy; mBuffer keeps them.
             StringBuffer runTimeXML = removeDesignTime(mBuffer);
             fos.write(runTimeXML.toString());
             fos.flush();
             fos.close();
         } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
         }
    }

    /**
     * This method is static so it can be called easily by others.
     */
    public static StringBuffer removeDesignTime(StringBuffer pFromBuf) {

        // Delimiters are returned as tokens so the whitespace between kept tokens is copied
        // unchanged. A DesignTime tag is found only when it stands alone between whitespace, and
        // the match ignores case.
        StringTokenizer tokenizer = new StringTokenizer(pFromBuf.toString(),
                                                        " \t\r\n", true);
        StringBuffer sb = new StringBuffer(pFromBuf.length());
        String nextToken = null;
        boolean inDesignTime = false;
        while (tokenizer.hasMoreTokens()) {
            nextToken = tokenizer.nextToken();
            // The opening tag is dropped along with the content because inDesignTime is already
            // true when the append check runs.
            if (nextToken.equalsIgnoreCase("<DesignTime>"))
                inDesignTime = true;
            else if (nextToken.equalsIgnoreCase("</DesignTime>")) {
                inDesignTime = false;
                // Skip the append for the closing tag itself. The whitespace right after it is
                // kept.
                continue; // Jump out so we don't append anything.
            }

            if (!inDesignTime)
                sb.append(nextToken);
        }
        return sb;
    }

    /**
     * Save the contents of the stream to an existing output stream, using the
     * JDK encoding if one is set.
     */
    public void saveToOutputStream(OutputStream pOutput) throws DefPersistenceException {
         try {
             OutputStreamWriter fos = new OutputStreamWriter(pOutput, getWriterEncoding());
             // The writer is flushed but not closed, so the caller still owns pOutput. Without a
             // JDK encoding, the declared IANA encoding is used.
             fos.write(mBuffer.toString());
             fos.flush();
         } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
         }
    }

    /**
     * Save the contents of the stream to an existing Writer.
     */
    public void saveToOutputStream(Writer pOutput) throws DefPersistenceException {
         try {
             // The caller's Writer is flushed, never closed.
             pOutput.write(mBuffer.toString());
             pOutput.flush();
         } catch (IOException ioe) {
            throw new DefPersistenceException(ioe);
         }
    }


    /**
     * Start a new in-memory buffer and write the file header into it,
     * without opening a file.
     */
    public void openConnection(String pDTDVersion) throws DefPersistenceException {
        // This is the in-memory form: mFOS stays null, so isConnectionOpen is false and commit,
        // rollback and closeConnection throw. Use the save or toCharArray methods instead.
        try {
            mBuffer = new StringBuffer(1024);
            writeFileHeader(pDTDVersion);
        } catch (Exception e) {
            throw new DefPersistenceException(e);
        }
    }

    /**
     * Any string longer then 60 characters will be broken up into lines.
     */
    public String breakStr(String pString) {
        StringTokenizer tokenizer = new StringTokenizer(pString, " ");
        StringBuffer sb = new StringBuffer(pString.length());
        String nexttoken = null;
        int cnt = 0, nextlen;

        while (tokenizer.hasMoreTokens()) {
            nexttoken = tokenizer.nextToken();
            nextlen = nexttoken.length();
            // Only token lengths are counted, not the spaces between them, and the count restarts
            // after each break. A single token longer than 60 characters is still kept on one
            // line.
            cnt += nextlen;
            if (cnt > MAX_STRING_LINE) {
                sb.append(NEW_LINE);
                cnt = 0;
            }
            // Every token, including the first, gets a leading space, so a non-empty result always
            // starts with " ".
            sb.append(" ").append(nexttoken);
        }
        return sb.toString();
    }



    /**
     * Keep it simple - replace all occurances of '<, >, &, ", \'' with an escaped value.
     * These five characters have other special meanings within the syntax of xml, so they need
     * to be escaped.
     */
    protected static String createEscapes(String pStr, boolean pIsUS) {
        boolean needHandleLongLines = false;
        int currLineLen = 0, caretPosition = 0;
        int len = pStr.length();
        // Line breaking is considered only for values of 255 characters or more. Shorter values
        // are only escaped.
        if (len >= MAX_CONT_STRING_SIZE)
            needHandleLongLines = true;
        /*
         * Good chance we will need to expand the string a little bit
         */
        StringBuffer retStr = new StringBuffer(len+MAX_CONT_STRING_SIZE);
        for (int i=0; i < len; i++) {
            // This counts input characters, not output characters, so an escaped character counts
            // as one.
            currLineLen++;
            switch (pStr.charAt(i)) {
                /**
                 * An & is an amp, but an amp can't be used without an escape either
                 */
                case AMP : retStr.append(XMLOutputStream.AMP_STR).toString();
                           break;
                /**
                 * An apostrophe is just an apostrophe, but it can occur in Oracle strings
                 * that are enclosed in apostrophes
                 */
                case APOS : retStr.append(XMLOutputStream.APOS_STR).toString();
                            break;
                /**
                 * A less than delimiter, generally denoting a start tag, can't be used
                 * as literal attribute values.
                 */
                case LT : retStr.append(XMLOutputStream.LT_STR).toString();
                          break;
                /**
                 * A greater than delimiter, denoting a end tag, can't be used
                 * as literal attribute values.
                 */
                case GT : retStr.append(XMLOutputStream.GT_STR).toString();
                          break;
                case QUOT : retStr.append(XMLOutputStream.QUOT_STR).toString();
                            break;
                case SPACE_CHAR : retStr.append(XMLOutputStream.SPACE_STR);
                                if (needHandleLongLines && !pIsUS) {
                                    // A line break goes after a space once more than 60 input
                                    // characters have passed since the last break. User strings
                                    // (pIsUS) are never broken.
                                    if (currLineLen > XMLOutputStream.MAX_STRING_LINE) {
                                        retStr.append(NEW_LINE);
                                        currLineLen = 0;
                                    }
                                }
                                   break;
                /**
                 * just add what was read - no need to create a string first
                 */
                default : retStr.append(pStr.charAt(i));
            }
        }
        return retStr.toString();
    }


    /**
     * Add a user defined string to the current stream.
     */
    public boolean writeUserString(String pAttrName, String pAttrVal) {
        if ((pAttrName == null) || (pAttrVal == null))
            return false;

        /*
         * Not that a user string is any different from a regular string
         * except that we want to create the string and ignore line breaks.
         * The parser will handle embedded new lines and white space
         * just fine, so no need to code them manually.
         */
        pAttrVal = createEscapes(pAttrVal, true);

        // Names starting with '_' are kept as design-time attributes and are not written inline.
        // This assumes a non-empty name and a holder already created by prologue.
        if (pAttrName.charAt(0) == '_') {
            mDTAttrs.insert(pAttrName, pAttrVal);
            return true;
        }

        mBuffer.append(NEW_LINE).append(mIndentStr).append(pAttrName).append("=\"").append(pAttrVal);
        mBuffer.append("\"");
        return true;
    }
    /**
     * Add a name/value pair to the current stream
     */
    public boolean writeString(String pAttrName, String pAttrVal) {
        if ((pAttrName != null) && (pAttrVal != null)) {
            pAttrVal = createEscapes(pAttrVal, false);

            if (pAttrName.charAt(0) == '_') {
                mDTAttrs.insert(pAttrName, pAttrVal);
                return true;
            }

            /**
             * If pAttrVal is equal to DTD's default value, then it need not be written
             */
            if (isDefaultValue(pAttrName, pAttrVal)) {
                return true;
            }


            mBuffer.append(NEW_LINE).append(mIndentStr).append(pAttrName).append("=\"").append(pAttrVal);
            mBuffer.append("\"");
            return true;
        }
        return false;
    }


    /**
     * Return true if the current attr's value is the same as the DTD defined value.
     * False otherwise.
     */
    private boolean isDefaultValue(String pAttrName, String pAttrVal) {
        // Without a loaded DTD or a current element declaration, nothing counts as a default, so
        // every attribute is written.
        if ((mDTD != null) && (mCurElemDecl != null)) {
            AttrDecl attrDecl = mCurElemDecl.findAttrDecl(pAttrName);
            if (attrDecl != null) {
                String defVals = attrDecl.getDefaultValue();
                if (defVals != null && defVals.equals(pAttrVal))
                    return true;
            }
        }
        return false;
    }

    /**
     * Add an iterator of object strings to the current stream
     */
    public boolean writeStringArray(String pAttrName, Iterator pAttrValIter) {
        if (pAttrName != null && pAttrValIter != null) {
            if (pAttrName.charAt(0) != '_') {
                mBuffer.append(mIndentStr).append("<AttrArray Name=\"").append(pAttrName).append("\">");
                mBuffer.append(NEW_LINE);
                setIndentation();
                while (pAttrValIter.hasNext()) {
                    String itemStr = "";
                    Object itemVal = pAttrValIter.next();
                    // A DefPersistable item is written by its full name, and a null item becomes
                    // an empty Value.
                    if (itemVal instanceof DefPersistable) {
                        itemStr = ((DefPersistable)itemVal).getFullName();
                    }
                    else if (itemVal != null) {
                        itemStr = itemVal.toString();
                    }
                    // Only this overload escapes item values. The Enumeration overload and
                    // writeStringArrayElement append them as they are.
                    itemStr = this.createEscapes(itemStr, false);
                    mBuffer.append(mIndentStr);
                    mBuffer.append("<Item Value=\"").append(itemStr).append("\""); // open tag is here
                    mBuffer.append(" />").append(NEW_LINE);
                }
                resetIndentation();
                mBuffer.append(mIndentStr).append("</AttrArray>").append(NEW_LINE);
                return true;
            }
            else {
                // Design-time arrays are handed over as the live iterator, not copied, so the
                // holder consumes it when it writes.
                mDTAttrs.insert(pAttrName, pAttrValIter);
                return true;
            }
        }
        return false;
    }

    /**
     * Add an enumeration of object strings to the current stream
     */
    public boolean writeStringArray(String pAttrName, Enumeration pAttrValsEnum) {
        if (pAttrName != null && pAttrValsEnum != null) {
            if (pAttrName.charAt(0) != '_') {
                mBuffer.append(mIndentStr).append("<AttrArray Name=\"").append(pAttrName).append("\">");
                mBuffer.append(NEW_LINE);
                setIndentation();
                while (pAttrValsEnum.hasMoreElements()) {
                    String itemStr = "";
                    Object itemVal = pAttrValsEnum.nextElement();

                    if (itemVal instanceof DefPersistable) {
                        itemStr = ((DefPersistable)itemVal).getFullName();
                    }
                    else if (itemVal != null) {
                        itemStr = itemVal.toString();
                    }
                    mBuffer.append(mIndentStr);
                    mBuffer.append("<Item Value=\"").append(itemStr).append("\""); // open tag is here
                    mBuffer.append(" />").append(NEW_LINE);
                }
                resetIndentation();
                mBuffer.append(mIndentStr).append("</AttrArray>").append(NEW_LINE);
                return true;
            }
            else {
                mDTAttrs.insert(pAttrName, pAttrValsEnum);
                return true;
            }
        }
        return false;
    }

    /**
     * Add an int value strings to the current stream
     */
    public boolean writeInt(String pAttrName, int pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }

    /**
     * Add a short value strings to the current stream
     */
    public boolean writeShort(String pAttrName, short pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }


    /**
     * Add a long value strings to the current stream
     */
    public boolean writeLong(String pAttrName, long pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }


    /**
     * Add a float value strings to the current stream
     */
    public boolean writeFloat(String pAttrName, float pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }


    /**
     * Add a double value strings to the current stream
     */
    public boolean writeDouble(String pAttrName, double pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }


    /**
     * Add an boolean value strings to the current stream
     */
    public boolean writeBoolean(String pAttrName, boolean pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }


    /**
     * Add an byte value strings to the current stream
     */
    public boolean writeByte(String pAttrName, byte pAttrVal) {
        return writeString(pAttrName,String.valueOf(pAttrVal));
    }

    /**
     * Char values are not written; always reports success.
     */
    public boolean writeChar(String pAttrName, char pAttrVal) {
        // Char attributes are never written.
        return true;
    }


    /**
     * Writes a data object as a CDATA section enclosed in the given tag.
     * @param tag XML tag, like "UserString" or "CodeString"
     * @param dataObj (can be very big)
     * @throws DefPersistenceException
     */
    public void writeUserObject(String tag, String dataObj) throws DefPersistenceException {

        // The data is not escaped. It is copied verbatim inside a CDATA section, with a line break
        // added before and after.
        mBuffer.append(mIndentStr).append("<").append(tag).append("><![CDATA[");
        mBuffer.append(NEW_LINE);
        mBuffer.append(dataObj);
        mBuffer.append(NEW_LINE).append(mIndentStr).append("]]></").append(tag);
        mBuffer.append(">").append(NEW_LINE);
    }



    /**
     * An XML comment is just the comment enclosed in a <!-- -->
     */
    public void writeComment(String pCommentStr) throws DefPersistenceException {
        if (pCommentStr != null && pCommentStr.length() > 0) {
            //* try to strip off any traling newlines chars
            int pos = pCommentStr.lastIndexOf('\n');
            if (pos == (pCommentStr.length()-1) ) {
                pCommentStr = pCommentStr.substring(0,pos);
            }
            mBuffer.append(mIndentStr).append("<!--").append(pCommentStr).append("-->").append(NEW_LINE);
            mBuffer.append(NEW_LINE);
        }
    }



    /**
     * Writes the value if it is a DefPersistable; other values are skipped.
     * Returns false only if writing the DefPersistable failed.
     */

    public boolean writeObject(String pAttrName, Object pAttrVal) {
        // Non-DefPersistable values are skipped but still reported as written. pAttrName is not
        // used.
        if (pAttrVal instanceof DefPersistable) {
            try {
                ((DefPersistable)pAttrVal).writeObject(this);
                return true;
            } catch (DefPersistenceException dpe) {
                return false;
            }
        }

        return true;
    }


    public boolean writeTable(DefPersistable pDefPersistable, String pAttrName,
                              HashMap pHm) {
        return writeTable(pDefPersistable, pAttrName, "Property", "Name", "Value", pHm);
    }

    public boolean writeTable(DefPersistable pDefPersistable, String pAttrName,
                              Hashtable pHt) {
        return writeTable(pDefPersistable, pAttrName, "Property", "Name", "Value",
                          JboEnvUtil.convertHashTableToHashMap(pHt));
    }

    public boolean writeTable(DefPersistable pDefPersistable, String pAttrName,
                              String pKey, String pKeyName, String pValueName,
                              Hashtable pHt) {
        return writeTable(pDefPersistable, pAttrName, pKey, pKeyName, pValueName,
                          JboEnvUtil.convertHashTableToHashMap(pHt));
    }


    /**
     * A HashMap of String is written to XML as:
     *  &lt;pAttrName&gt; &lt;pKey pKeyName ="propName" pValueName ="value" /&gt; &lt;/pAttrName&gt;
     *
     * if pAttrName is "UserProperties",
     * pKey is "Property",
     * pKeyName is "Name",
     * pValueName is "Value",
     * HashMap: "propName" != null && "value" != null
     *
     * then XML file written in following way:
     * &lt;UserProperties&gt;
     * &lt;Property Name ="propName" Value ="value" /&gt;
     * &lt;/UserProperties&gt;
     *
     */
    public boolean writeTable(DefPersistable pDefPersistable, String pAttrName,
                              String pKey, String pKeyName, String pValueName,
                              HashMap pHm) {
        // A null or empty map writes nothing but still returns true.
        if (pHm != null && pHm.size() > 0) {
            mBuffer.append(mIndentStr).append("<").append(pAttrName).append(">");
            mBuffer.append(NEW_LINE);
            setIndentation();
            Iterator keys = pHm.keySet().iterator();
            while (keys.hasNext()) {
                // Keys and values are cast to String, so any other type fails here with a
                // ClassCastException.
                String rawKeyStr = (String)keys.next();
                String keyStr = checkSpecialChars(rawKeyStr);
                // The value is looked up by the unescaped key, because escaping is only for
                // output.
                String valueStr = checkSpecialChars((String)pHm.get(rawKeyStr));
                mBuffer.append(mIndentStr).append("<").append(pKey);
                mBuffer.append(" ").append(pKeyName).append(" =").append("\"").append(keyStr).append("\"");
                mBuffer.append(" ").append(pValueName).append(" =").append("\"").append(valueStr).append("\"");
                mBuffer.append(" />").append(NEW_LINE);
            }
            resetIndentation();
            mBuffer.append(mIndentStr).append("</").append(pAttrName).append(">").append(NEW_LINE);
            return true;
        }
        return true;
    }

    /**
     *Check String special characters,if it contain special characters then escape it.
     */
    protected String checkSpecialChars(String pInpStr) {
        // The ampersand must be escaped first; otherwise the '&' in "&quot;", "&gt;" and "&lt;"
        // from the later passes would be escaped again.
        String str = checkSpecialChar(pInpStr, '&', "&amp;");
        str = checkSpecialChar(str, '"', "&quot;");
        str = checkSpecialChar(str, '>', "&gt;");
        str = checkSpecialChar(str, '<', "&lt;");
        return str;
    }

    /**
     *Check string special characters and escape it.
     */
   protected String checkSpecialChar(String str, char c, String s) {

        int i = str.indexOf(c);
        if (i < 0)
            return str;
        StringBuffer stringbuffer = new StringBuffer(str.length());

        // The tokenizer returns each occurrence of the character as a token of its own, which is
        // replaced by the escape. Example: "a&&b" gives "a&amp;&amp;b".
        StringTokenizer st = new StringTokenizer(str, new StringBuffer("").append(c).toString(), true);
        for (String nextToken = ""; st.hasMoreTokens(); ) {
            nextToken = st.nextToken();
            stringbuffer.append(nextToken.charAt(0) == c ? s : nextToken);
        }
        return stringbuffer.toString();
    }


    /**
     * This method converts the XML content to a char array that can be returned, for
     * example, to an AOM generic read() cmd.
     */
    public char[] toCharArray() {
        return mBuffer.toString().toCharArray();
    }

    /**
     * Add an iterator of object strings to the current stream w/a different container name
     */
    public boolean writeStringArrayElement(String pAttrName, Iterator pAttrValIter) {
        if (pAttrName != null && pAttrValIter != null) {
            if (pAttrName.charAt(0) != '_') {
                mBuffer.append(mIndentStr).append("<").append(pAttrName).append(">");
                mBuffer.append(NEW_LINE);
                setIndentation();
                while (pAttrValIter.hasNext()) {
                    String itemStr = "";
                    Object itemVal = pAttrValIter.next();
                    if (itemVal instanceof DefPersistable) {
                        itemStr = ((DefPersistable)itemVal).getFullName();
                    }
                    else if (itemVal != null) {
                        itemStr = itemVal.toString();
                    }
                    mBuffer.append(mIndentStr);
                    mBuffer.append("<Item Value=\"").append(itemStr).append("\""); // open tag is here
                    mBuffer.append(" />").append(NEW_LINE);
                }
                resetIndentation();
                mBuffer.append(mIndentStr).append("</" + pAttrName + ">").append(NEW_LINE);
                return true;
            }
            else {
                mDTAttrs.insert(pAttrName, pAttrValIter);
                return true;
            }
        }
        return false;
    }

    private String stripParentName(String pFullName) {
        // "a.b.C" becomes "C", and a name without a dot is returned unchanged.
        int lastDotIndex = pFullName.lastIndexOf('.');
        if (lastDotIndex == -1)
            return pFullName;
        else
            return pFullName.substring(lastDotIndex+1);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //  Fields
    //
    ////////////////////////////////////////////////////////////////////////////

    private static boolean mDefAttributes = false;
    public static String NEW_LINE;
    static {
        // If the property is unset, the default is CRLF.
        NEW_LINE = System.getProperty("line.separator");
        if (NEW_LINE == null)
            NEW_LINE = "\r\n";
    }

    public static final String LT_STR = "&#60;";
    public static final String GT_STR = "&#62;";
    public static final String AMP_STR = "&#38;";
    public static final String APOS_STR = "&#39;";
    public static final String QUOT_STR = "&#34;";
    public static final String SPACE_STR = " ";


    public static final int MAX_CONT_STRING_SIZE = 255;
    public static final int MAX_STRING_LINE = 60;
    /*
     * ASCII value constants
     */
    public static final int LT = 0x3C;
    public static final int GT = 0x3E;
    public static final int AMP = 0x26;
    public static final int APOS = 0x27;
    public static final int QUOT = 0x22;
    public static final int SPACE_CHAR = ' ';

    public XMLOutputStream(DefinitionManager pDefMgr) {
        mDefMgr = pDefMgr;
        if (mDTD == null) {
            try {
                // If the DTD cannot be loaded, mDTD is null, and default-value omission and
                // element lookups are turned off.
                mDTD = mDefMgr.getJboXMLDoc().getJboDTD();
            } catch (Exception e) {
                mDTD = null;
            }
        }
    }


    private OutputStreamWriter mFOS;
    private String mXMLFileName;

    private DTAttrsHolder mDTAttrs;
    private DTD mDTD;
    private ElementDecl mCurElemDecl;

    private String   mIanaEncoding = "ISO-8859-1";
    private String   mJdkEncoding;

    private DefinitionManager mDefMgr;
    private boolean mDoneTrace;

    /**
     * Create a file URL from a file name.
     * The URL string is of the form:
     *  file://home/user/project/com/mypackage/MyFile.class
     *
     */
    public static URL createURL(String fileName) throws IOException {
        URL url = null;
        try {
            String absolutePath = new File(fileName).getAbsolutePath();
            String fileSeparator = System.getProperty("file.separator");

            if (fileSeparator.length() == 1) {
                char sep = fileSeparator.charAt(0);
                // On NT the sep will be a backslash ('\') and the characters in the URL
                // must be forward slashes ('/'). 
                if (sep != '/')
                    absolutePath = absolutePath.replace(sep, '/');
                if (absolutePath.charAt(0) != '/')
                    absolutePath = '/'+absolutePath;
            }
            
            String urlStr = "file://" + absolutePath;
            url = new URL(urlStr);
        } catch (MalformedURLException me) {
            System.out.println("Cannot create url for: " + fileName);
            me.printStackTrace();
        }
        Diagnostic.println("URL for XML file is: '" + url + "'");
        return url;
    }

    public String getIanaEncoding() {
        return this.mIanaEncoding;
    }

    public void setIanaEncoding(String pIanaEncoding) {
        this.mIanaEncoding = pIanaEncoding;
    }

    public String getJdkEncoding() {
        return this.mJdkEncoding;
    }

    public void setJdkEncoding(String pJavaEncoding) {
        this.mJdkEncoding = pJavaEncoding;
    }
}
