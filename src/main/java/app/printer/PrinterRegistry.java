/*
 * Static registries of PrinterRegistry objects keyed by package name, one flat and one nested
 * under a second key; release drops a package's entry from both.
 */
package app.printer;

import java.util.HashMap;
import java.util.Map;

public class PrinterRegistry {
    private static Map<String, PrinterRegistry> instances = new HashMap<String, PrinterRegistry>();
    private static Map<String, Map<String, PrinterRegistry>> nestedInstances =
            new HashMap<String, Map<String, PrinterRegistry>>();

    /**
     * 根据指定的应用包名释放此处登记的关联对象
     * @param packageName
     */
    public static void release(String packageName) {
        // Each map is cleared under its own lock, one after the other, not as one atomic step.
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }

        synchronized (nestedInstances) {
            if (nestedInstances.containsKey(packageName)) {
                nestedInstances.remove(packageName);
            }
        }
    }

}
