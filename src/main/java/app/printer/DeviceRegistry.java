/*
 * Holds a static id-to-instance map. remove drops an id under the map's lock and does nothing for
 * unknown ids.
 */
package app.printer;

import java.util.HashMap;
import java.util.Map;

public class DeviceRegistry {
    private static Map<String, DeviceRegistry> instances = new HashMap<>();

    public static void remove(String id) {
        synchronized (instances) {
            if (instances.containsKey(id)) {
                instances.remove(id);
            }
        }
    }
}
