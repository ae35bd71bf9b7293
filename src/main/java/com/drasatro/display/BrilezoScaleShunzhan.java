/*
 * Reads frames from a serial scale at 9600 baud, 8N1, and turns each changed frame into weight,
 * unit price and amount for a BrilezoScaleCallBack. getNewIntance opens the port and attaches an
 * Observer that slices the frame into those fields. startListener must then register serialEvent,
 * which waits delayRead ms, drains the input and hands the bytes to changeMessage. Only a frame
 * whose text differs from the last one reaches the Observer. A read failure closes the port and
 * goes to the OnBrokenListener, if one is set.
 */
package com.drasatro.display;

import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 串口秤
 */
public class BrilezoScaleShunzhan extends BrilezoSerialDisplay implements SerialPortEventListener{

    /**
     * Text of the last forwarded frame; because it starts empty, the first non-empty frame always
     * counts as a change.
     */
    private String data ="";
    private OnBrokenListener onBrokenListener;
    private BrilezoScaleShunzhan(HashMap<String, Object> params) {
        super(params);
    }

    private void changeMessage(byte[] source,int len)
    {
        // Decoding with the platform default charset serves only the comparison; observers receive
        // the raw byte array.
        String message = new String(source);
        if(!data.contentEquals(message)){
            data = message;
            setChanged();
            notifyObservers(source);
        }
    }


    /**
     * Returns null after printing a message if the port is missing, busy or rejects the settings;
     * no frames arrive until startListener runs.
     */
    public static BrilezoScaleShunzhan getNewIntance(String portName,final BrilezoScaleCallBack callBack)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(PARAMS_DATABITS, SerialPort.DATABITS_8);
        params.put(PARAMS_DELAY, 200);
        params.put(PARAMS_PARITY, SerialPort.PARITY_NONE);
        params.put(PARAMS_PORT, portName);
        params.put(PARAMS_RATE, 9600);
        params.put(PARAMS_STOPBITS, SerialPort.STOPBITS_1);
        params.put(PARAMS_TIMEOUT, 1000);



        try {
            BrilezoScaleShunzhan scale = new BrilezoScaleShunzhan(params);
            scale.open();
            scale.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    byte[] weight = new byte[5];
                    byte[] price = new byte[5];
                    byte[] cash = new byte[6];
                    int index = 0;
                    byte[] resultOld = (byte[])arg;
                    // Bytes 0-4 fill weight, 7-11 price and 14-19 cash; bytes 5-6, 12-13 and from
                    // 20 on reset index so the next field starts at 0. A frame under 20 bytes
                    // leaves zero bytes, which trim later removes because they are below a space.
                    for(int i = 0;i < resultOld.length;++i)
                    {
                        if(i < 5) {
                            weight[index++] = resultOld[i];

                        }
                        else if(i > 6 && i < 12){
                            price[index++] = resultOld[i];
                        }
                        else if( i > 13 && i < 20)
                        {
                            cash[index++] = resultOld[i];

                        }
                        else{
                            index = 0;
                        }
                    }

                    // Weight comes in thousandths, price and cash in hundredths: a weight field
                    // 01250 gives 1.25 and a price 00899 gives 8.99.
                    callBack.onCallBack( BrilezoUtilsBigDecimal.getBigDecimal(new String(weight).trim()).divide(BrilezoUtilsBigDecimal.getBigDecimal("1000")),BrilezoUtilsBigDecimal.getBigDecimal(new String(price).trim()).divide(BrilezoUtilsBigDecimal.getBigDecimal("100")),BrilezoUtilsBigDecimal.getBigDecimal(new String(cash).trim()).divide(BrilezoUtilsBigDecimal.getBigDecimal("100")));
                }
            });
            return  scale;
        } catch (NoSuchPortException e) {
            System.out.println("串口不存在!");
        } catch (PortInUseException e) {
            System.out.println("串口已经被占用!");
        } catch (IOException e) {
            System.out.println("IO流错误");
        } catch (UnsupportedCommOperationException e) {
            System.out.println("串口操作命令不支持!");
        }
        return  null;

    }

    public OnBrokenListener getOnBrokenListener() {
        return onBrokenListener;
    }

    @Override
    public void serialEvent(SerialPortEvent serialPortEvent) {

        try {
            // The pause lets more of the frame reach the buffer before reading, so fewer frames
            // split across events; an interrupt only prints its trace.
            Thread.sleep(delayRead);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        switch (serialPortEvent.getEventType())
        {
            case SerialPortEvent.DATA_AVAILABLE:
                int len = 0;
                byte[] readBuffer = null;

                try {
                    // Each pass appends its chunk, so the whole frame read reaches
                    // changeMessage.
                    ByteArrayOutputStream collected = new ByteArrayOutputStream();
                    while (reader.available() > 0) {

                        // Sizing each chunk to available() reads only buffered bytes, so read does
                        // not block.
                        byte[] chunk = new byte[reader.available()];
                        int n = reader.read(chunk);
                        if (n > 0) {
                            collected.write(chunk, 0, n);
                        }
                    }
                    if(collected.size() > 0) {
                        readBuffer = collected.toByteArray();
                        len = readBuffer.length;

                        changeMessage(readBuffer, len);
                    }
                } catch (IOException e) {
                    // close removes this listener and nulls the streams, so after a broken read
                    // this instance delivers no more frames.
                    close();
                    if(onBrokenListener != null)
                    {
                        onBrokenListener.onBroken(e);
                    }
                }
                break;
        }

    }

    public void setOnBrokenListener(OnBrokenListener onBrokenListener) {
        this.onBrokenListener = onBrokenListener;
    }

    public void startListener()
    {
        addEventListener(this);
    }
    public  interface  OnBrokenListener{
        public void onBroken(IOException e);
    }
}
