package gnu.io;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: the port's device node
 * can't be opened.
 */
public class PortInUseException extends Exception {

    public PortInUseException(String message) {
        super(message);
    }
}
