/*
 * Searches each entry of a path list for a dotted name's file, looking inside zip and jar archives
 * as well as plain directories, and collects the matching paths. The Vector overloads fill in
 * defaults ("xml" and no bracketed archive path) and convert the result of searchXMLFileList.
 * Found paths accumulate in one list held by the instance, so repeated searches on the same
 * locator also return earlier hits.
 */
package oracle.jbo.mom.xml;

import com.sun.java.util.collections.ArrayList;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

import oracle.jbo.common.JboEnvUtil;

public class XMLFileLocator {
    /**
     * Shared result list. It is never cleared, and searchXMLFileList returns this same object.
     */
    private ArrayList mXMLFiles;

    public XMLFileLocator() {
        mXMLFiles = new ArrayList(8);
    }

    private boolean isArchiveFile(String fileName) {
        boolean isArchive = false;
        // The extension is whatever follows the last dot, compared without regard to case, so
        // "lib/A.JAR" counts as an archive and "lib/classes" does not.
        int ckIndex = fileName.lastIndexOf('.');
        if (ckIndex == -1) {
            return false;
        }

        if (fileName.substring(ckIndex+1).equalsIgnoreCase("zip") ||
            fileName.substring(ckIndex+1).equalsIgnoreCase("jar")) {
            isArchive = true;
        }

        return isArchive;
    }

    /**
     * Search for a .xml file in the classpath.
     * @param pkgName - dotted name of the file, without extension
     * @param classPath - classpath to search
     **/
    public Vector searchXMLFile(String pkgName, String classPath) {
        return searchXMLFile(pkgName, classPath, "xml");
    }

    public Vector searchXMLFile(String pkgName, String classPath, String postfix) {
        return searchXMLFile(pkgName, classPath, postfix, false);
    }

    public Vector searchXMLFile(String pkgName, String classPath, String postfix,
                                boolean fullPathForArchive)
    {
        return JboEnvUtil.convertArrayListToVector(
                 searchXMLFileList(pkgName,classPath,postfix,fullPathForArchive));
    }

    public ArrayList searchXMLFileList(String pkgName, String classPath, String postfix,
                                       boolean fullPathForArchive)
    {
        // Archive entries use '/', while disk paths use the platform separator, so two forms are
        // built. For "a.b.C" with postfix "xml" they are "a/b/C.xml" and, on Windows, "a\b\C.xml".
        String pkgArchiveFile = new StringBuffer(pkgName.replace('.', '/')).append(".")
                                    .append(postfix).toString();
        String pkgFile = new StringBuffer(pkgName.replace('.', File.separatorChar))
                                    .append(".").append(postfix).toString();
        String token;
        StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
        
        ZipFile zf;
        java.util.zip.ZipEntry ze;
        while (st.hasMoreTokens()) {
            try {
              token = st.nextToken();
              if (isArchiveFile(token)) {
                zf = new ZipFile(token);
                // The archive is closed right after the lookup. After that, only whether the entry
                // exists is used.
                try {
                  ze = zf.getEntry(pkgArchiveFile);
                } finally {
                  zf.close();
                }
                if (ze != null) {
                  String file;
                  if (!fullPathForArchive) {
                    // For example, token "lib/x.jar" gives "lib/x.jar/a/b/C.xml", or
                    // "[lib/x.jar]/a/b/C.xml" when fullPathForArchive is set.
                    file = new StringBuffer(token).append(File.separator).append(pkgFile).toString();
                  } else {
                    file = new StringBuffer("[").append(token).append("]").append(File.separator)
                                                .append(pkgFile).toString();
                  }
                  mXMLFiles.add(file);
                }
              } else {
                String file = new StringBuffer(token).append(File.separator).append(pkgFile).toString();
                File f = new File(file);
                if (f.exists()) {
                  mXMLFiles.add(file);
                }
              }

            } catch (Exception e) {
              // A missing or unreadable archive skips only that path entry.
              continue;
            }
        }

        return mXMLFiles;
    }
}
