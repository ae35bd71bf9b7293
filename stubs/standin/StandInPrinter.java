package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for a network receipt printer: listens on a loopback port (9100, the raw printing port,
 * unless given) and appends every byte it receives to a file, so that a printed job can be read
 * back. Run: java stubs/standin/StandInPrinter.java [port] [file]
 */
public class StandInPrinter {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        File file = new File(args.length > 1 ? args[1] : "receipt.bin");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stand-in printer on 127.0.0.1:" + port + ", writing to " + file.getAbsolutePath());
        serve(server, file);
    }

    /**
     * Takes one connection after another until the server socket is closed.
     */
    public static void serve(ServerSocket server, File file) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept();
                 InputStream in = socket.getInputStream();
                 OutputStream out = new FileOutputStream(file, true)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
