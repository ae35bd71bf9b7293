package app.update;

/**
 * Stand-in for the Landi device SDK's update entry: one system package that an app needs.
 */
public class UpdateInfo {

    private final String name;
    private final String version;
    private final String type;

    public UpdateInfo(String name, String version, String type) {
        this.name = name;
        this.version = version;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getType() {
        return type;
    }
}
