/*
 * Keeps a static id-to-instance map. remove deletes an id under that map's lock, and a missing id
 * is a no-op.
 */
package app.printer;

import java.util.HashMap;
import java.util.Map;

public class SessionRegistry {

    private static Map<String, SessionRegistry> instances = new HashMap<>();

    public static void remove(String id) {
        synchronized (instances) {
            if (instances.containsKey(id)) {
                instances.remove(id);
            }
        }
    }
}
