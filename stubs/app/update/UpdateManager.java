package app.update;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Landi device SDK's update manager. Off the device no system package is
 * pending, so the list stays empty.
 */
public class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();

    private final List<UpdateInfo> pendingUpdates = new ArrayList<>();

    public static UpdateManager getInstance() {
        return instance;
    }

    public void refresh() {
    }

    public List<UpdateInfo> getPendingUpdates() {
        return pendingUpdates;
    }
}
