/*
 * Keeps a static id-to-instance map. remove deletes an id while holding the map's lock and ignores
 * ids that are absent.
 */
package app.printer;

import java.util.HashMap;
import java.util.Map;

public class ConnectionRegistry {

    private static Map<String, ConnectionRegistry> instances = new HashMap<>();

    public static void remove(String id) {
        synchronized (instances) {
            if (instances.containsKey(id)) {
                instances.remove(id);
            }
        }
    }
}
