package gnu.io;

import java.util.EventListener;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: told of a serial port's
 * events.
 */
public interface SerialPortEventListener extends EventListener {

    void serialEvent(SerialPortEvent event);
}
