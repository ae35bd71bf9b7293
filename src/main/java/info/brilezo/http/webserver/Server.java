/*
 * A minimal HTTP responder built on NIO.2 asynchronous channels, where each stage of a connection
 * runs in a completion handler. main starts a Server on port 8080 and listen binds it and issues
 * the first accept. AcceptHandler sets socket options and issues one read, then issues the next
 * accept. ReadHandler decodes that read, builds an HTML page from the request line and passes it
 * to WriteHandler. WriteHandler keeps writing until the buffer is drained and then closes the
 * socket. The accepting channel in serverChannel is the only state shared across connections; each
 * connection keeps its own buffer in its handlers.
 */
package info.brilezo.http.webserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.AsynchronousServerSocketChannel;
import java.nio.channels.AsynchronousSocketChannel;
import java.nio.channels.CompletionHandler;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class Server {
    /**
     * Set by listen and read by AcceptHandler through its Server attachment, so it can issue the
     * next accept.
     */
    AsynchronousServerSocketChannel serverChannel;
    int port;

    static String CHARSET = "utf-8";
    static int PORT = 8080;
    static int BUFFER_SIZE = 1024;

    /**
     * Malformed UTF-8 in a request makes decode throw; the read handler then logs it and closes
     * the connection without a reply.
     */
    static CharsetDecoder decoder = Charset.forName(CHARSET).newDecoder();

    public Server(int port) {
        this.port = port;
    }

    /**
     * Escapes the five HTML-significant characters so the requested path can be echoed into the
     * page, e.g. "/<b>" becomes "/&lt;b&gt;". Each input char is handled once, so "&" is never
     * escaped twice.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void close(AsynchronousSocketChannel client) {
        try {
            client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listen() throws IOException {
        // The second bind argument, 100, is the backlog of pending connections.
        serverChannel = AsynchronousServerSocketChannel.open().bind(new InetSocketAddress(port), 100);
        // Passing this as the attachment is how each AcceptHandler call reaches serverChannel to
        // accept the next connection.
        serverChannel.accept(this, new AcceptHandler());
        // A non-daemon thread that only sleeps in an endless loop, which keeps the JVM running
        // after main returns.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    public static void main(String[] args) {
        try {
            System.out.println("正在启动服务...");
            new Server(PORT).listen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AcceptHandler implements CompletionHandler<AsynchronousSocketChannel, Server> {

        @Override
        public void completed(AsynchronousSocketChannel client, Server attachment) {
            try {
                System.out.println("远程地址：" + client.getRemoteAddress());
                client.setOption(StandardSocketOptions.TCP_NODELAY, true);
                // Send and receive buffers are set to 1024 bytes, the same size as BUFFER_SIZE.
                client.setOption(StandardSocketOptions.SO_SNDBUF, 1024);
                client.setOption(StandardSocketOptions.SO_RCVBUF, 1024);
                if (client.isOpen()) {
                    System.out.println("client.isOpen：" + client.getRemoteAddress());
                    // Only one read is issued per connection, so at most the first BUFFER_SIZE
                    // (1024) bytes that arrive are parsed.
                    ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
                    buffer.clear();
                    // The client channel is the attachment, so ReadHandler can write to it or
                    // close it without holding another reference.
                    client.read(buffer, client, new ReadHandler(buffer));
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //再此接收客户端连接，如果不写这行代码后面的客户端连接连不上服务端
                attachment.serverChannel.accept(attachment, this);
            }
        }

        @Override
        public void failed(Throwable t, Server attachment) {
            try {
                t.printStackTrace();
            } finally {
                //再此接收客户端连接，如果不写这行代码后面的客户端连接连不上服务端
                attachment.serverChannel.accept(attachment, this);
            }
        }
    }

    private class ReadHandler implements CompletionHandler<Integer, AsynchronousSocketChannel> {
        private ByteBuffer buffer;

        public ReadHandler(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public void completed(Integer result, AsynchronousSocketChannel client) {
            try {
                // A negative count is end of stream, meaning the peer closed its side.
                if (result < 0) {
                    //客户端异常关闭
                    close(client);
                } else if (result == 0) {
                    //空数据
                    System.out.println("空数据");
                } else {
                    // flip sets limit to the bytes read and position to 0, so decode sees exactly
                    // the received bytes.
                    buffer.flip();
                    CharBuffer charBuffer = Charset.forName(CHARSET).newDecoder().decode(buffer);
                    System.out.println(charBuffer.toString());
                    String requestText = charBuffer.toString();
                    // Splitting on "\n" leaves a trailing "\r" on each line, which the trim calls
                    // below remove.
                    String firstLine[] = requestText.split("\n");
                    System.out.println(firstLine[0]);
                    String responseBody = "hello world";
                    // The header ends at the blank line and has no Content-Length, so the body
                    // ends when WriteHandler closes the socket.
                    String responseHeader = "HTTP/1.1 200 OK\r\n\r\n";//响应头
                    //GET / HTTP/1.1
                    if (firstLine[0].trim().startsWith("GET")) {
                        // "GET /a.jcp HTTP/1.1" gives getPage[1] = "/a.jcp". A line with no space
                        // throws here; it is logged and the connection closed.
                        String getPage[] = firstLine[0].trim().split(" ");
                        String page = getPage[1];
                        // "/" is treated as "/index.jcp", which produces "you try to call /index".
                        if (page.contentEquals("/")) page = "/index.jcp";
                        if (page.endsWith(".jcp")) {
                            // The split is on a literal dot, so "/a.b.jcp" gives param[0] = "/a"
                            // and the rest is dropped.
                            String param[] = page.split("\\.");
                            responseBody = "you try to call " + escapeHtml(param[0]);
                        }
                    }
                    buffer.clear();

                    System.err.println(responseBody);
                    // responseBody is passed as the %s argument, so it is not parsed as a format
                    // string. getBytes() encodes with the platform default charset, not CHARSET.
                    buffer = ByteBuffer.wrap(String.format(responseHeader + "<html><head><title>hello world</title></head><body>%s</body></html>", responseBody).getBytes());
                    // The same buffer goes to WriteHandler so it can resume from the buffer's
                    // position after a partial write.
                    client.write(buffer, client, new WriteHandler(buffer));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse, decode or write-setup failure ends the connection without a reply.
                close(client);
            }
        }

        @Override
        public void failed(Throwable t, AsynchronousSocketChannel client) {
            t.printStackTrace();
            close(client);
        }

    }

    private class WriteHandler implements CompletionHandler<Integer, AsynchronousSocketChannel> {
        private ByteBuffer buffer;

        public WriteHandler(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public void completed(Integer result, AsynchronousSocketChannel client) {
            // One response per connection: the socket is closed once the whole response is written.
            if (buffer.hasRemaining()) {
                // A write can send fewer bytes than remain, so this handler issues another write
                // for the rest.
                client.write(buffer, client, this);
                return;
            }
            buffer.clear();
            close(client);
        }

        @Override
        public void failed(Throwable t, AsynchronousSocketChannel client) {
            t.printStackTrace();
            close(client);
        }
    }
}
