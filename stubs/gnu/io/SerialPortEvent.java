package gnu.io;

import java.util.EventObject;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: an event of a serial port,
 * here only that bytes wait to be read.
 */
public class SerialPortEvent extends EventObject {

    public static final int DATA_AVAILABLE = 1;

    private final int eventType;

    public SerialPortEvent(SerialPort source, int eventType) {
        super(source);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
