package gnu.io;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: no device node has the
 * port's name.
 */
public class NoSuchPortException extends Exception {

    public NoSuchPortException(String message) {
        super(message);
    }
}
