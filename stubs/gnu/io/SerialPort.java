package gnu.io;

import java.util.TooManyListenersException;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: an open serial port.
 */
public abstract class SerialPort extends CommPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    public abstract void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException;

    public abstract void notifyOnDataAvailable(boolean enable);

    public abstract void addEventListener(SerialPortEventListener listener) throws TooManyListenersException;

    public abstract void removeEventListener();
}
