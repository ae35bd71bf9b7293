/*
 * Base for serial devices. It holds one RXTX serial port with its input and output streams, and
 * extends Observable so subclasses can publish what they read. A subclass passes a parameter map
 * to the constructor, calls open to read the settings and open the port, then calls
 * addEventListener to receive events. writeData and close work on that same port, and getComNames
 * lists port names without any instance.
 */
package com.drasatro.display;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.RXTXPort;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.TooManyListenersException;

public class BrilezoSerialDisplay extends Observable{

    private SerialPort serialPort;
    protected InputStream reader;
    protected OutputStream writer;
    public static final String PARAMS_TIMEOUT = "timeout";
    public static final String PARAMS_RATE = "rate";
    public static final String PARAMS_DATABITS = "data bits";
    public static final String PARAMS_STOPBITS = "stop bits";
    public static final String PARAMS_PARITY = "parity";
    public static final String PARAMS_PORT = "port name";
    public static final String PARAMS_DELAY = "delay read";
    protected int delayRead = 200;

    private HashMap<String, Object>	serialParams;

    /**
     * Only names beginning with COM are kept, so ports named otherwise are left out and the list
     * may be empty.
     */
    public static final List<String> getComNames() {

        List<String> names = new ArrayList<String>();
        Enumeration<CommPortIdentifier> portList = CommPortIdentifier.getPortIdentifiers();
        while(portList.hasMoreElements()){
            CommPortIdentifier identifier = portList.nextElement();
            String name = identifier.getName();
            if(name.startsWith("COM")) {
                names.add(name);
            }
        }
        return names;
    }

    protected BrilezoSerialDisplay(HashMap<String, Object> serialParams)
    {
        this.serialParams = serialParams;
    }

    /**
     * Needs open to have run, because serialPort is null before that. A port takes one listener,
     * so a second call prints a message instead of throwing.
     */
    public void addEventListener(SerialPortEventListener listener)
    {
        try {
            serialPort.addEventListener(listener);
        } catch (TooManyListenersException e) {
            System.out.println("串口监听者过多!");
            e.printStackTrace();
        }
    }

    public void close()
    {
        try {
            // The writer is flushed before closing so pending bytes are sent.
            if (writer != null){
                writer.flush();
                writer.close();
            }
            if(reader != null)
                reader.close();
            if(serialPort != null){
                serialPort.removeEventListener();
                serialPort.close();
            }
            reader = null;
            writer = null;
            serialPort = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    protected void open() throws NoSuchPortException, PortInUseException, UnsupportedCommOperationException, IOException
    {
        // Each value goes through toString and parseInt, so an Integer or a numeric String both
        // work. A missing key raises NullPointerException and a non-numeric one raises
        // NumberFormatException.
        int timeout =  Integer.parseInt(serialParams.get(PARAMS_TIMEOUT).toString());
        int rate =  Integer.parseInt(serialParams.get(PARAMS_RATE).toString());
        int	dataBits = Integer.parseInt(serialParams.get(PARAMS_DATABITS).toString());
        int	stopBits = Integer.parseInt(serialParams.get(PARAMS_STOPBITS).toString());
        int	parity =  Integer.parseInt(serialParams.get(PARAMS_PARITY).toString());
        delayRead =  Integer.parseInt(serialParams.get(PARAMS_DELAY).toString());
        String portName = serialParams.get(PARAMS_PORT).toString();
        CommPort commPort;
        CommPortIdentifier portIdentifier;
        portIdentifier = CommPortIdentifier.getPortIdentifier(portName);

        // Waits up to timeout ms if another owner holds the port, then throws PortInUseException;
        // SerialReader is the owner name recorded for this process.
        commPort = portIdentifier.open("SerialReader", timeout);

        // Any port that is not an RXTXPort is closed and rejected, so the cast below holds.
        if (!(commPort instanceof RXTXPort)) {
            commPort.close();
            throw new IOException(portName + " is not a CommPort port!");
        }
        serialPort = (SerialPort) commPort;
        try {
            serialPort.notifyOnDataAvailable(true);
            serialPort.setSerialPortParams(rate, dataBits, stopBits, parity);
            reader = serialPort.getInputStream();
            writer = serialPort.getOutputStream();
        } catch (UnsupportedCommOperationException | IOException e) {
            close();
            throw e;
        }
    }


    public void writeData(final byte[] data)
    {

        try {
            // Requires open to have run; an IOException is printed and the bytes are dropped.
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
