/*
 * Static per-app registry; removeEntry deletes an app's entry under the map lock and ignores
 * unknown names.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

public class ClientRegistry {

	private static Map<String, ClientRegistry> entries = new HashMap<String, ClientRegistry>();

	public static void removeEntry(String appName) {
		synchronized (entries) {
			if (entries.containsKey(appName)) {
				entries.remove(appName);
			}
		}
	}
}
