/*
 * A single process-wide owner of one serial port and its streams, which sends text frames over
 * that port. open reads the port path from shared preferences and opens it only if the finder's
 * list contains that path. It then replaces any earlier port, streams and read thread and sends a
 * first line of text. printText, write and formFeed do nothing until an open has succeeded.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class SerialPortManager {
    /**
     * Null until the first open call, so getPortFinder returns null before then.
     */
    private SerialPortFinder portFinder;
    /**
     * Replaced only after a new port opens without an error; printText and formFeed check it
     * before writing.
     */
    private SerialPort serialPort;
    private MainApplication application;

    private InputStream inputStream;
    private OutputStream outputStream;
    private ReadThread readThread;

    private boolean reading = true;

    private static class InstanceHolder {
        private final static SerialPortManager instance = new SerialPortManager();
    }

    public static SerialPortManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isOpen() {
        return outputStream != null;
    }

    public SerialPortFinder getPortFinder() {
        return portFinder;
    }


    private SerialPortManager() {

    }

    /*
    读取线程
     */
    private class ReadThread extends Thread {

        /**
         * Reads the port into a 128-byte buffer in a loop. The loop ends on an IOException, an
         * interrupt or a null stream, while an InterruptedIOException is ignored and the next read
         * starts. The interrupt flag is checked only between reads, so interrupting a thread
         * blocked in read takes effect once that read returns.
         */
        @Override
        public void run() {
            super.run();
            if (inputStream == null) {
                return;
            }
            byte[] readData = new byte[128];
            while (true) {
                if (!isInterrupted() && inputStream != null) {
                    try {
                        inputStream.read(readData);
                    } catch (InterruptedIOException e) {
                        //exception when there is no data to read.
                    } catch (IOException e) {
                        break;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /*
    打开串口
     */
    public boolean open(MainApplication application, boolean openAutoShow) {
        // Throws InvalidParameterException when the stored path is empty. Returns false when the
        // path is not listed or opening fails.
        this.application = application;
        this.portFinder = new SerialPortFinder();
        boolean result = false;
        boolean opened = false;

        String serialPortPath = application.getFrameUtilSharePreferences().getDataString("serial_port_path", "/dev/ttyS3");
        if (serialPortPath.length() == 0) {//输入地址为空抛出
            throw new InvalidParameterException();
        }

        // The configured path must match one entry exactly, with no trimming or case folding.
        String[] allSerialPorts = portFinder.a();

        boolean found = false;
        for (String item : allSerialPorts) {
            if (item.equals(serialPortPath)) {
                found = true;
                break;
            }
        }

        if (found) {
            try {
                // The new port is built before the old one is closed. If building it throws, the
                // earlier port stays in use and open returns false.
                SerialPort newPort = new SerialPort(new File(serialPortPath), 2400, 0);
                if (serialPort != null) {
                    serialPort.close();
                }
                serialPort = newPort;
                opened = true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            }
        }

        if (opened) {
            // The old streams are closed and cleared only when both exist. Either way, the new
            // port's streams overwrite them below.
            if (inputStream != null && outputStream != null) {
                try {
                    inputStream.close();
                    outputStream.close();
                    inputStream = null;
                    outputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                if (readThread != null) {
                    // The previous reader is interrupted before a new one starts on the new input
                    // stream.
                    readThread.interrupt();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            readThread = new ReadThread();
            readThread.start();
            result = true;

            // Sends a first value with input type 0x30: a fixed string when openAutoShow is set,
            // otherwise "0.00".
            if (openAutoShow) {

                printText("66666666", (byte) 0x30);
            } else {
                printText("0.00", (byte) 0x30);
            }
        }

        return result;

    }

    /*
    打印字符
     */
    public synchronized void printText(String text, byte inputType) {
        // Being synchronized keeps two printText calls from interleaving their command and data
        // frames. Calls made directly to write or formFeed are not covered by that lock.
        if (serialPort == null) {
            return;
        }

        // A three-byte command ending in the caller's inputType is sent before the data frame.
        byte[] stateCommand = new byte[3];
        stateCommand[0] = 0x1b;
        stateCommand[1] = 0x73;
        stateCommand[2] = inputType;
        if (serialPort != null) {
            write(stateCommand);
        }

        // 发送显示数据

        byte[] sendData = new byte[13];
        // The 13-byte frame holds three fixed leading bytes, the text from index 3 and a closing
        // byte at index 12; any unfilled slots stay zero. Text containing a dot keeps at most 9
        // bytes, otherwise 8. For example, "1234567890" sends "12345678" and "12345.6789" sends
        // "12345.678".
        sendData[0] = 0x1b;
        sendData[1] = 0x51;
        sendData[2] = 0x41;

        boolean hasDot = text.contains(".");

        // getBytes uses the platform default charset, so a non-ASCII character can fill more than
        // one slot.
        byte[] numBytes = text.trim().getBytes();
        //截取指定位
        if (numBytes.length > 0) {
            for (int i = 0; i < numBytes.length; i++) {
                if (hasDot && i >= 9) {
                    break;

                }
                if (!hasDot && i >= 8) {
                    break;
                }
                sendData[3 + i] = numBytes[i];
            }
        }

        sendData[12] = 0x0d;
        if (serialPort != null) {
            write(sendData);
        }

    }

    /*
    向串口输出数据
     */
    public void write(byte[] data) {
        // Does nothing before a successful open. An IOException is printed and is not passed on to
        // the caller.
        if (outputStream != null) {
            try {
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
    form feed 指令
     */
    public void formFeed() {

        // Sends a single command byte, only once a port has been opened.
        byte[] command = new byte[1];
        command[0] = 0x0C;
        if (serialPort != null) {
            write(command);
        }
    }


}
