/*
 * Starts the web server program on a free port and sends it raw requests over plain sockets. Each
 * reply is read until the server closes the connection, then compared whole, status line and page
 * included.
 */
package info.brilezo.http.webserver;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * The web server program answers each request with one page naming the called .jcp page.
 */
public class ServerTest {

    /**
     * A Host header and an empty line end the request; reading to end of stream depends on the
     * server closing the socket.
     */
    private static String request(String requestLine) throws Exception {
        try (Socket socket = new Socket("localhost", Server.PORT)) {
            socket.getOutputStream().write((requestLine + "\r\nHost: localhost\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = socket.getInputStream();
            for (int b; (b = in.read()) != -1; ) {
                reply.write(b);
            }
            return reply.toString("UTF-8");
        }
    }

    @Test
    public void answersWithThePageItWasAskedFor() throws Exception {
        // The free port is closed before it is written to the static PORT, so main can bind to it.
        try (ServerSocket free = new ServerSocket(0)) {
            Server.PORT = free.getLocalPort();
        }
        // main returns, so the server accepts connections on another thread while the requests
        // below run.
        Server.main(new String[0]);

        assertEquals("HTTP/1.1 200 OK\r\n\r\n<html><head><title>hello world</title></head><body>you try to call /index</body></html>",
                request("GET / HTTP/1.1"));
        // The ".jcp" suffix is dropped, and < and > come back HTML-escaped.
        assertEquals("HTTP/1.1 200 OK\r\n\r\n<html><head><title>hello world</title></head><body>you try to call /a&lt;b&gt;</body></html>",
                request("GET /a<b>.jcp HTTP/1.1"));
        // A POST gets a fixed "hello world" body, not the path.
        assertEquals("HTTP/1.1 200 OK\r\n\r\n<html><head><title>hello world</title></head><body>hello world</body></html>",
                request("POST /order.jcp HTTP/1.1"));
    }
}
