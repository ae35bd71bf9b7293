/*
 * Reads a serial scale that sends its weight as text and reports only the weight to a
 * BrilezoScaleCallBack, with price and amount fixed at zero. getNewIntance opens the port and
 * attaches an Observer that parses the first token of each frame. serialEvent reads 21-byte blocks
 * and passes the last one to changeMessage, which forwards it only if its text changed since the
 * previous frame.
 */
package com.drasatro.display;

import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 串口秤
 */
public class BrilezoScaleShunzhanJW extends BrilezoSerialDisplay implements SerialPortEventListener {

    /**
     * Text of the last forwarded frame; changeMessage compares against it to drop repeats.
     */
    private String data = "";


    protected BrilezoScaleShunzhanJW(HashMap<String, Object> params) {
        super(params);
    }

    /**
     * Decoding uses the platform default charset; the comparison decides whether observers run,
     * and they get the raw bytes.
     */
    private void changeMessage(byte[] source) {
        String message = new String(source);
        if (!data.contentEquals(message)) {
            data = message;
            setChanged();
            notifyObservers(source);
        }
    }


    /**
     * Same port settings as BrilezoScaleShunzhan. Returns null if opening fails. startListener must
     * be called afterwards.
     */
    public static BrilezoScaleShunzhanJW getNewIntance(String portName, final BrilezoScaleCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(PARAMS_DATABITS, SerialPort.DATABITS_8);
        params.put(PARAMS_DELAY, 200);
        params.put(PARAMS_PARITY, SerialPort.PARITY_NONE);
        params.put(PARAMS_PORT, portName);
        params.put(PARAMS_RATE, 9600);
        params.put(PARAMS_STOPBITS, SerialPort.STOPBITS_1);
        params.put(PARAMS_TIMEOUT, 1000);


        try {
            BrilezoScaleShunzhanJW scale = new BrilezoScaleShunzhanJW(params);
            scale.open();
            scale.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // trim strips the zero bytes that pad the 21-byte block. A reading like "-
                    // 1.250 kg" loses the gap after the sign and becomes "-1.250 kg", so the first
                    // space-separated token is "-1.250".
                    String reading = new String((byte[]) arg).trim();
                    if(reading.startsWith("-"))
                    {
                        reading = "-"+reading.substring(1).trim();
                    }
                    String []value = (reading).split(" ");
                    // The first token must be a plain decimal number; otherwise the BigDecimal
                    // constructor throws NumberFormatException, which serialEvent does not catch.
                    callBack.onCallBack(new BigDecimal(value[0]),BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO, BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO);
                }
            });
            return scale;
        } catch (NoSuchPortException e) {
            System.out.println("串口不存在!");
        } catch (PortInUseException e) {
            System.out.println("串口已经被占用!");
        } catch (IOException e) {
            System.out.println("IO流错误");
        } catch (UnsupportedCommOperationException e) {
            System.out.println("串口操作命令不支持!");
        }
        return null;

    }


    @Override
    public void serialEvent(SerialPortEvent serialPortEvent) {

        switch (serialPortEvent.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE:
                byte[] readBuffer = null;

                try {
                    // Reads in fixed 21-byte chunks and keeps only the last. Unused bytes stay
                    // zero and are trimmed later. Unlike BrilezoScaleShunzhan there is no read delay
                    // and no close on error.
                    while (reader.available() > 0) {

                        readBuffer = new byte[21];
                        reader.read(readBuffer);
                    }
                    // readBuffer stays null when available() was already 0, so an event with no
                    // bytes sends nothing.
                    if (readBuffer != null) {

                        changeMessage(readBuffer);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Requires a successfully opened port, since the port field is null before open.
     */
    public void startListener() {
        addEventListener(this);
    }
}
