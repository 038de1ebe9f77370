/*
 * Prefixes an extra name with its owner's fully qualified class name, so same-named extras of
 * different classes stay apart.
 */
package picker.utils;

/**
 * Keys of extras that cannot clash between classes.
 */
public class BundleUtils {

    /** The key "ClassName.name", e.g. "picker.ImagePreviewActivity.EXTRA_RESUME_LIST". */
    public static String buildKey(Class<?> owner, String name) {
        return owner.getName() + "." + name;
    }
}
