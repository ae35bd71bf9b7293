package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Stand-in for the serial port library, whose native part sets a tty's line settings. It opens
 * the device node for reading and writing and leaves its settings (baud rate, flags) as they are.
 * Reading waits for data as a tty does, also when the node is a plain file.
 */
public class SerialPort {

    private final FileInputStream fileInput;
    private final FileOutputStream outputStream;
    private final InputStream inputStream = new InputStream() {
        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            while (true) {
                int n = fileInput.read(b, off, len);
                if (n > 0 || len == 0) {
                    return n;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }
        }

        @Override
        public void close() throws IOException {
            fileInput.close();
        }
    };

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no access to " + device);
        }
        outputStream = new FileOutputStream(device, true);
        fileInput = new FileInputStream(device);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            fileInput.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
