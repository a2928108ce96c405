package oracle.jbo.common;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * This class is basically a wrapper around an ArrayResourceBundle for looking up
 * localized resources.
 */
public final class ResourceManager {
    /**
     * Every lookup method is static, so the singleton carries no state; the cache is the static
     * iconCache.
     */
    private static final ResourceManager instance = new ResourceManager();
    
    private ResourceManager() {}

    public static ResourceManager getInstance() {
        return instance;
    } // getInstance

    public static Object getObj(ArrayResourceBundle arrayResourceBundle,
                                int index) {
        return arrayResourceBundle.getObject(index);
    }

    public static String getStr(ArrayResourceBundle arrayResourceBundle,
                                int index) {
        return arrayResourceBundle.getString2(index);
    }

    public static char getChar(ArrayResourceBundle arrayResourceBundle,
                               int index) {

        // Throws ClassCastException if the bundle entry is not a Character.
        return ((Character)arrayResourceBundle.getObject(index)).charValue();
    }

    /**
     * Returns the Icon reference associated with the resource bundle using
     * the specified index.
     *
     * @param resources The resource bundle that contains the resource key to
     *                  look up.
     * @param index The index of the resource we are looking up.
     * @return An Icon representing the icon looked up for the specified
     *         bundle key.
     */
    public static Icon getIcon(ArrayResourceBundle resources, int index) {
        // check if the value is null or empty
        String name = resources.getString2(index);
        // A missing or empty name gives null, not an error, so a bundle can leave an icon unset.
        if (name == null || name.length() == 0)
            return null;

        // resolve the image relative to the bundle class
        Class cls = resources.getClass();

        // create a cache key of the form: [class-name].[image-name]
        StringBuffer cacheKeyBuf = new StringBuffer(cls.getName()).append(".").append(name);

        // check if the image is cached
        String cacheKey = cacheKeyBuf.toString();
        // The key combines bundle class and name, because the same relative name resolves to
        // different files for bundles in different packages. Example: name "a.gif" in bundle x.B
        // gives key "x.B.a.gif".
        Icon icon = getIcon(cacheKey);
        if (icon == null) {
            // cache the image for later use
            icon = getIcon(cls.getResource(name));
            // Failed loads are not cached, so a missing image is looked up again on every call.
            if (icon != null) iconCache.put(cacheKey, icon);
        }

        return icon;
    }

    /**
     * Returns the Image reference associated with the resource bundle using
     * the specified index.
     *
     * @param resources The resource bundle that contains the resource key to
     *                  look up.
     * @param index The index of the resource we are looking up.
     * @return An Image representing the image looked up for the specified
     *         bundle key.
     */
    public static Image getImage(ArrayResourceBundle resources, int index) {
        // check if the value is null or empty
        String name = resources.getString2(index);
        if (name == null || name.length() == 0)
            return null;

        // resolve the image relative to the bundle class
        Class cls = resources.getClass();

        // return the image associated with the bundle
        return ResourceManager.getImage(cls.getResource(name));
    }

    public static Font getFont(ArrayResourceBundle arrayResourceBundle,
                               int index) {

        return (Font)arrayResourceBundle.getObject(index);
    }

    public static KeyStroke getAccelerator(ArrayResourceBundle arrayResourceBundle,
                                           int index) {
        // retrieve the string
        String accel =
            arrayResourceBundle.getString2(index);
        if (null != accel && accel.length() > 0) {
            return KeyStroke.getKeyStroke(accel);
        }
        // Return a null if no accelerator is specified
        return null;
    }

    public static Integer getInteger(ArrayResourceBundle arrayResourceBundle, int index) {
        String mnemonicKeyString = arrayResourceBundle.getObject(index).toString();
        // A single letter maps to its character code, for example "S" to 83. Anything else must
        // parse as a decimal integer, or NumberFormatException is thrown. A null entry throws
        // NullPointerException.
        if (mnemonicKeyString.length() == 1 && Character.isLetter(mnemonicKeyString.charAt(0)))
            return new Integer(mnemonicKeyString.charAt(0));
        else
            return Integer.valueOf(mnemonicKeyString);
    }

    /**
     * Gets a mnemonic value from a resource, which will either be a single character,
     * which is interpreted as the mnemonic, or a mnemonic keycode as defined in the
     * VK_ names of KeyEvent
     *
     * @return The mnemointc keycode
     */
    public static char getMnemonic(ArrayResourceBundle arrayResourceBundle, int index) {
        // if the mnemonics are defined as a single character, use that, otherwise
        // interpret the value as a mnemonic code.
        String mnemonicString = getStr(arrayResourceBundle, index);
        int mnemonicLength = mnemonicString != null ? mnemonicString.length() : 0;
        // Only a length-1 string takes the character branch, so the inner length test there is
        // always true. Null and longer strings go to ResourceUtils.getMnemonicKeyCode.
        if (mnemonicLength == 1)
            return mnemonicLength > 0 ? mnemonicString.charAt(0) : (char)0;
        else
            return (char)ResourceUtils.getMnemonicKeyCode(mnemonicString);
    }

    //------------- Public methods ----------------

    /**
     * Returns the base path from which the Java user interface images will be referenced.
     */
    public static String getImageBase() {
        return ImageBase;
    }

    /**
     * Releases the cache associated with the specified <code>Icon</code> instance.
     * The method will cause all the <code>iconCache</code> entries to be checked.
     *
     * @param icon The <code>Icon</code> instance to be uncached.
     */
    public static void uncacheIcon(Icon icon) {
        // Removes every cache entry mapped to this icon, scanning the whole map. The flush lets
        // the image data be reclaimed and reloaded later.
        iconCache.values().remove(icon);
        if (icon instanceof ImageIcon)
            ((ImageIcon)icon).getImage().flush();
    }

    //------------- Private methods ----------------

    /**
     * Returns the ImageIcon reference associated with the specified image URL.
     *
     * @param imageURL A reference to the image URL from which the icon will be retrieved.
     * @return A reference to an ImageIcon representing the image at the specified URL.
     */
    private static Icon getIcon(URL imageURL) {
        // intercept null icons
        if (imageURL == null)
            return null;

        // check if the image is cached
        String key = imageURL.toString();
        // These lookups are keyed by URL string, while the bundle overload stores under
        // class-plus-name keys, so icons created here are returned without being cached under the
        // URL.
        Object value = iconCache.get(key);
        if (value instanceof Icon) {
            return (Icon)value;
        }

        ImageIcon imageIcon;
        // Returns null if GraphicsUtils cannot build an icon; the caller then skips caching.
        if (null != (imageIcon =
                     GraphicsUtils.createImageIcon(Toolkit.getDefaultToolkit().createImage(imageURL))))
            return imageIcon;

        return null;
    }

    /**
     * Returns the ImageIcon reference associated with the specified key.
     *
     * @param key The key of the image to get.
     * @return A reference to an ImageIcon representing image associated with the specified key.
     */
    private static Icon getIcon(String key) {
        // intercept null icons
        if (key == null)
            return null;

        // check if the image is cached
        Object value = iconCache.get(key);
        if (value instanceof Icon) {
            return (Icon)value;
        }

        return null;
    }

    /**
     * Returns the image reference associated with the specified image URL.
     *
     * @param imageURL A reference to the image URL from which the image will be retrieved.
     * @return A reference to an Image representing the image at the specified URL.
     */
    private static Image getImage(URL imageURL) {
        // intercept null images
        if (imageURL == null)
            return null;

        // check if the image is cached
        String key = imageURL.toString();
        Object value = iconCache.get(key);
        if (value instanceof ImageIcon)
            return ((ImageIcon)value).getImage();

        // get the image and store it in the cache
        ImageIcon imageIcon =
            GraphicsUtils.createImageIcon(Toolkit.getDefaultToolkit()
                                          .createImage(imageURL));
        // Unlike getIcon, the result is cached without a null check. If createImageIcon returns
        // null, the next line throws NullPointerException.
        iconCache.put(key, imageIcon);

        return imageIcon.getImage();
    }

    // Static Variable Declarations
    final static String ImageBase = "images/";

    // This HashMap stores the cache of all the images and icons used by this
    // utility class.
    private static HashMap iconCache = new HashMap();
}
