/*
 * Chainable holder of an int name, an IP string and a port. It can be built empty, with all three
 * values, or with only name and port.
 */
package info.brilezo.baseframework.model.entity.data;

public class FrameBroadcastData {
    private int name;
    /**
     * Defaults to an empty string, so the no-arg and (name, port) constructors leave it non-null.
     * name and port default to 0.
     */
    private String ip="";
    private int port;

    public FrameBroadcastData() {
    }

    public String getIp() {
        return ip;
    }

    public int getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public FrameBroadcastData setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public FrameBroadcastData setName(int name) {
        this.name = name;
        return this;
    }

    public FrameBroadcastData setPort(int port) {
        this.port = port;
        return this;
    }

    /**
     * Stores ip as given, so passing null here replaces the empty-string default with null.
     */
    public FrameBroadcastData(int name, String ip, int port) {
        this.ip = ip;
        this.name = name;
        this.port = port;
    }

    public FrameBroadcastData(int name, int port) {
        this.name = name;
        this.port = port;
    }

}
