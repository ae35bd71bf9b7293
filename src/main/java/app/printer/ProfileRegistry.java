/*
 * Holds two static maps keyed by id: one of instances and one of nested instance maps. remove
 * drops the id from both.
 */
package app.printer;

import java.util.HashMap;
import java.util.Map;

public class ProfileRegistry {

    private static Map<String, ProfileRegistry> instances = new HashMap<>();

    private static Map<String, Map<String, ProfileRegistry>> nestedInstances = new HashMap<>();

    public static void remove(String id) {
        synchronized (instances) {
            if (instances.containsKey(id)) {
                instances.remove(id);
            }
        }

        // Each map is locked on its own, one after the other, so another thread using the same
        // locks can observe the id already gone from the first map but still in this one.
        synchronized (nestedInstances) {
            if (nestedInstances.containsKey(id)) {
                nestedInstances.remove(id);
            }

        }
    }
}
