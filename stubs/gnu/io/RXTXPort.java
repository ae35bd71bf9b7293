package gnu.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

/**
 * Stand-in for RXTX (gnu.io), whose native library this machine lacks: a serial port that reads
 * and writes its device node and leaves the node's line settings (baud rate, bits, parity) as they
 * are. Once a listener is added, a daemon thread tells it each time bytes wait to be read.
 */
public class RXTXPort extends SerialPort {

    private final String name;
    private final FileInputStream input;
    private final FileOutputStream output;
    private volatile boolean notifyOnData;
    private volatile SerialPortEventListener listener;
    private volatile Thread monitor;

    RXTXPort(String name) throws IOException {
        this.name = name;
        input = new FileInputStream(name);
        output = new FileOutputStream(name, true);
    }

    @Override
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) {
    }

    @Override
    public void notifyOnDataAvailable(boolean enable) {
        notifyOnData = enable;
    }

    @Override
    public synchronized void addEventListener(SerialPortEventListener listener) throws TooManyListenersException {
        if (this.listener != null) {
            throw new TooManyListenersException();
        }
        this.listener = listener;
        monitor = new Thread(this::watch, "serial " + name);
        monitor.setDaemon(true);
        monitor.start();
    }

    @Override
    public synchronized void removeEventListener() {
        listener = null;
        monitor = null;
    }

    @Override
    public void close() {
        removeEventListener();
        try {
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs until the listener is removed or the port is closed.
     */
    private void watch() {
        SerialPortEventListener current;
        while (monitor == Thread.currentThread() && (current = listener) != null) {
            try {
                if (notifyOnData && input.available() > 0) {
                    current.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
                }
                Thread.sleep(20);
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }
}
