/*
 * Starts a JDK HttpServer on a free port before each test and stops it after. Its /echo context
 * answers with the method, Content-Type and token headers and the request body, and /file sends a
 * fixed 100,000-byte pattern. GET and POST results are read from a listener straight after the
 * call returns, so those calls finish before returning. Downloads run asynchronously, so their
 * tests wait on a queue or a thread join.
 */
package info.brilezo.http;

import com.sun.net.httpserver.HttpServer;

import info.brilezo.http.listener.BrilezoDownloadInterface;
import info.brilezo.http.listener.BrilezoReadFileListener;
import info.brilezo.http.listener.BrilezoWebReadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * HTTP GET, form POST and file download through BrilezoHttpMain against a local server that
 * echoes what it gets.
 */
public class BrilezoHttpMainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * These are static so that the upload test in the same package can call start() and stop the
     * same server.
     */
    static HttpServer server;
    static String base;

    /**
     * Answers "METHOD content-type token body" on /echo, and 100 kB of bytes on /file.
     */
    public static String start() throws Exception {
        // Port 0 lets the system choose a free port, which start() reads back for the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // A missing header prints as "null", so an empty GET yields "GET null null".
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("token") + "\n" + body.toString("UTF-8");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.createContext("/file", exchange -> {
            exchange.sendResponseHeaders(200, FILE.length);
            OutputStream out = exchange.getResponseBody();
            out.write(FILE);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * The array is filled by the static block below when the class loads, before any test starts
     * the server.
     */
    static final byte[] FILE = new byte[100_000];

    static {
        for (int i = 0; i < FILE.length; i++) {
            // Multiplying by 31 and cutting to a byte varies the bytes, so a shifted or dropped
            // block changes the content.
            FILE[i] = (byte) (i * 31);
        }
    }

    /**
     * Only the final result is kept; per-line callbacks are ignored.
     */
    static class ResultListener implements BrilezoWebReadListener {
        String result;

        @Override
        public void readListen(String result, String readLine) {
        }

        @Override
        public void readResult(String result) {
            this.result = result;
        }
    }

    @Before
    public void setUp() throws Exception {
        base = start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getsAPage() {
        ResultListener listener = new ResultListener();
        BrilezoHttpMain.getInstance().getWebContentByGet(base + "/echo?q=1", listener);
        // The reply's line break is missing from the result, so lines are expected to be joined
        // without separators.
        assertEquals("GET null null", listener.result);
    }

    @Test
    public void postsAFormBodyWithHeaders() throws Exception {
        ResultListener listener = new ResultListener();
        HashMap<String, String> header = new HashMap<>();
        header.put("token", "t1");
        // The form body is already URL-encoded text and is expected to arrive unchanged.
        BrilezoHttpMain.getInstance().getWebContentByPost(base + "/echo", listener, header, "shop=1&name=%E5%BA%97");
        assertEquals("POST application/x-www-form-urlencoded t1shop=1&name=%E5%BA%97", listener.result);

        // A server that is not there gives an empty result instead of no answer.
        int closedPort;
        // The socket is closed as soon as its port is read, so nothing listens there.
        try (ServerSocket free = new ServerSocket(0)) {
            closedPort = free.getLocalPort();
        }
        BrilezoHttpMain.getInstance().getWebContentByPost("http://localhost:" + closedPort + "/echo", listener, null, "a=1");
        assertEquals("", listener.result);

        // So does an answer that breaks off inside a chunk.
        try (ServerSocket breaking = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = breaking.accept()) {
                    // 读完整个请求（以正文 a=1 结尾）再应答
                    StringBuilder request = new StringBuilder();
                    // The end of the request is checked before each read, so the loop stops right
                    // after "a=1" and never blocks waiting for more.
                    for (int c; !request.toString().endsWith("\r\n\r\na=1") && (c = socket.getInputStream().read()) != -1; ) {
                        request.append((char) c);
                    }
                    // The chunk announces hex 64, that is 100 bytes, but only a few follow before
                    // the socket closes.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n{\"code\":".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            ResultListener broken = new ResultListener();
            BrilezoHttpMain.getInstance().getWebContentByPost("http://localhost:" + breaking.getLocalPort() + "/echo", broken, null, "a=1");
            assertEquals("", broken.result);
        }
    }

    @Test
    public void downloadsAFileAndReportsCompletion() throws Exception {
        BlockingQueue<File> done = new LinkedBlockingQueue<>();
        File directory = new File(folder.getRoot(), "update");
        // The returned handle can stop the transfer, and completion is reported on another thread
        // through onComplete.
        BrilezoDownloadInterface download = BrilezoHttpMain.getInstance().downNewFileCancelable(base + "/file",
                directory.getPath(), "app.apk", 50, new BrilezoReadFileListener() {
                    @Override
                    public void onReading(long fileSize, long readSize) {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete(File file) {
                        done.add(file);
                    }

                    @Override
                    public void speedListen(long speed) {
                    }
                });
        // poll gives null after 10 seconds, so a download that never completes fails the next
        // assert.
        File file = done.poll(10, TimeUnit.SECONDS);
        // The "update" directory was never created by the test, so the download creates it.
        assertEquals(new File(directory, "app.apk"), file);
        assertArrayEquals(FILE, Files.readAllBytes(file.toPath()));
        download.stopDownload();
    }

    @Test
    public void downloadsAWholeFileOfUnknownLength() throws Exception {
        // Length 0 makes the server send the body chunked, without a Content-Length.
        server.createContext("/chunked", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(FILE);
            exchange.close();
        });
        // A null listener is accepted when no progress callbacks are wanted.
        BrilezoDownloadInterface download = BrilezoHttpMain.getInstance().downNewFileCancelable(base + "/chunked",
                folder.getRoot().getPath(), "logo.png", 50, null);
        ((Thread) download).join(10_000);
        assertArrayEquals(FILE, Files.readAllBytes(new File(folder.getRoot(), "logo.png").toPath()));
    }
}
