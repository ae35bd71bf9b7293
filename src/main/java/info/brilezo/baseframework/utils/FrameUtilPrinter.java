/*
 * Sends raw bytes to LAN printers over TCP port 9100 in two ways. startConnectWrite sets the
 * target address, then connect opens a fresh socket into the shared mPrinterSocket and
 * mOutPutStream fields, write sends the data, and close releases everything, so each job uses its
 * own connection. send2Printer instead keeps one open socket per IP in a map and reuses it across
 * calls. Both paths report failure only through a false return.
 */
package info.brilezo.baseframework.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;

/**
 * 提供LAN端列印機傳輸流資料管理
 */
public class FrameUtilPrinter {

    private Socket mPrinterSocket = null;
    private BufferedReader BufReader = null;
    private OutputStream mOutPutStream = null;
    private String mIp = "192.168.1.170";
    /**
     * Both paths use port 9100, and each startConnectWrite call replaces mIp.
     */
    private int mPort = 9100;

    //印表機需長連接
    private HashMap<String, Socket> sockets = null;

    public FrameUtilPrinter() {
        this.sockets = new HashMap<>();
    }

    private void close() {
        //close Socket
        if (mPrinterSocket != null) {
            try {
                mPrinterSocket.close();
                mPrinterSocket = null;
            } catch (IOException ex) {
            }
        }
        //close BufferedReader
        if (this.BufReader != null) {
            try {
                this.BufReader.close();
                this.BufReader = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //close OutPutStream
        if (this.mOutPutStream != null) {
            try {
                this.mOutPutStream.close();
            } catch (IOException ex) {
            }
            this.mOutPutStream = null;
        }
    }

    private boolean connect() {
        // Leftovers are released first because a failed connect leaves an unconnected socket in
        // mPrinterSocket, and the next call closes it here.
        close();
        boolean isConnect = false;

        try {
            this.mPrinterSocket = new Socket();
            InetSocketAddress inetSocketAddress = new InetSocketAddress(this.mIp, this.mPort);
            // connect has no timeout here, so it blocks until the connection succeeds or the
            // system gives up.
            this.mPrinterSocket.connect(inetSocketAddress);

            this.mOutPutStream = this.mPrinterSocket.getOutputStream();

            isConnect = true;
        } catch (Exception ex) {
        }
        return isConnect;
    }

    private boolean connectAndWrite(byte[] sendData) {
        boolean isWritten = false;
        if (this.connect()) {
            isWritten = this.write(sendData);
            // The connection is closed after every write attempt, whether or not the write
            // succeeded.
            this.close();
        }

        return isWritten;
    }

    private boolean write(byte[] sendData) {
        boolean isWriten = false;

        if (this.mOutPutStream != null) {
            try {
                this.mOutPutStream.write(sendData);
                this.mOutPutStream.flush();
                isWriten = true;
            } catch (IOException ex) {
            }
        }
        return isWriten;
    }

    /**
     * Socket send data to(通訊埠傳送資料給印表機)
     */
    public boolean send2Printer(String ip, byte[] data) {
        Socket socket;
        boolean isOk = false;

        try {
            if (!this.sockets.containsKey(ip)) {
                socket = new Socket(ip, this.mPort);
                this.sockets.put(ip, socket);
            } else {
                socket = this.sockets.get(ip);
                if (!socket.isConnected()) {
                    socket.close();
                    socket = new Socket(ip, this.mPort);
                    this.sockets.put(ip, socket);
                }
            }

            // The stream is left open because closing a socket's output stream closes the socket,
            // which would end reuse of the cached connection.
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            isOk = true;
        } catch (IOException ex) {
            Socket dead = this.sockets.remove(ip);
            // dead is null when the socket for a new ip failed to open, since put only runs after
            // the Socket constructor returns.
            if (dead != null) {
                try {
                    dead.close();
                } catch (IOException e) {
                }
            }
        }
        // I/O failures return false, and the cached socket is dropped so the next call reconnects.
        return isOk;
    }

    /**
     * start connection and write
     */
    public boolean startConnectWrite(String ipAddress, byte[] sendData) {
        this.mIp = ipAddress;
        return this.connectAndWrite(sendData);
    }
}
