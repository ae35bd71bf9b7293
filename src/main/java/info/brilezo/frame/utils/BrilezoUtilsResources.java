/*
 * Eagerly created singleton that caches ResourceBundle objects by base name; the default bundle
 * uses the base name "application".
 */
package info.brilezo.frame.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class BrilezoUtilsResources {
    private HashMap<String, ResourceBundle> resourceBundleMap = new HashMap<>();
    private static BrilezoUtilsResources instance = new BrilezoUtilsResources();

    private BrilezoUtilsResources() {
    }

    public static BrilezoUtilsResources getInstance() {
        return instance;
    }

    public ResourceBundle getResourceBundle(String baseName, Locale locale) {
        // The cache key ignores the locale, so the bundle loaded for the first locale asked for a
        // base name is returned for every later locale.
        if (!resourceBundleMap.containsKey(baseName)) {
            resourceBundleMap.put(baseName, ResourceBundle.getBundle(baseName, locale));
        }
        return resourceBundleMap.get(baseName);
    }

    public ResourceBundle getResourceBundle(String baseName) {
        return getResourceBundle(baseName, Locale.getDefault());
    }

    public ResourceBundle getDefaultResourceBundle() {
        return getResourceBundle("application");
    }
}
