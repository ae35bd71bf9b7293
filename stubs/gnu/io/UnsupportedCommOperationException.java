package gnu.io;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: a port setting the port
 * can't take.
 */
public class UnsupportedCommOperationException extends Exception {
}
