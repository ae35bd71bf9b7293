package gnu.io;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks. A port is named by the path
 * of its device node (a plain file or a FIFO may stand in for one); the ports listed are the tty
 * nodes of /dev.
 */
public class CommPortIdentifier {

    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    public static Enumeration<CommPortIdentifier> getPortIdentifiers() {
        Vector<CommPortIdentifier> ports = new Vector<>();
        String[] names = new File("/dev").list();
        if (names != null) {
            Arrays.sort(names);
            for (String node : names) {
                if (node.startsWith("tty")) {
                    ports.add(new CommPortIdentifier("/dev/" + node));
                }
            }
        }
        return ports.elements();
    }

    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        if (!new File(portName).exists()) {
            throw new NoSuchPortException(portName);
        }
        return new CommPortIdentifier(portName);
    }

    public String getName() {
        return name;
    }

    /**
     * Opens the device node; the owner and the time to wait for the port are not used.
     */
    public CommPort open(String owner, int timeout) throws PortInUseException {
        try {
            return new RXTXPort(name);
        } catch (IOException e) {
            throw new PortInUseException(name + ": " + e.getMessage());
        }
    }
}
