/*
 * Builds a server and a client through BrilezoSocketMain on a free loopback port, both framing
 * messages with "\n". Listener callbacks run on socket threads and are pushed onto two blocking
 * queues; tests take them in order with next(), which waits up to 10 seconds. Before each test
 * initialize() must come before the controllers are created, and tearDown closes both and calls
 * release(). The tests cover JSON dispatch by action and level, split and joined frames,
 * heartbeats, long lines and broken connections.
 */
package info.brilezo.socket;

import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketConfig;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadJson;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A server and a client of the framework talk JSON lines over loopback, as the waiter server
 * and the cloud client do.
 */
public class BrilezoSocketTest {
    private BrilezoServerController server;
    private BrilezoClientController client;
    private int port;
    /**
     * Connect, broken and read events from each side go here in the order they happen, so a test
     * can wait for each one.
     */
    private final BlockingQueue<Object> serverEvents = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> clientEvents = new LinkedBlockingQueue<>();

    /**
     * Waiter-side reader: action 1 answers with the data upper-cased, action 2 needs level 1.
     */
    public static class ServerReader extends BrilezoReadInject<BrilezoServerWorker> {
        final BlockingQueue<Object> events;
        /**
         * Frames are added on the reader thread and read by the test thread, so a copy-on-write
         * list is used.
         */
        final List<String> frames = new CopyOnWriteArrayList<>();

        ServerReader(BlockingQueue<Object> events) {
            this.events = events;
        }

        @BrilezoReadLogic(1)
        public void echo(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
            // getNewInstance copies the request's action and uuid onto the reply, which the
            // client-side checks rely on.
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<String>())
                    .setData(data.getData().toUpperCase()));
        }

        @BrilezoReadLogic(value = 2, level = 1)
        public void loggedInOnly(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
            events.add("level ok");
        }

        @Override
        public void preDoWithData(BrilezoServerWorker worker, byte[] readData, BrilezoSocketConfig config) {
            frames.add(new String(readData, config.getCharset()));
            // The super call is what parses and dispatches the frame; without it no action would
            // run.
            super.preDoWithData(worker, readData, config);
        }

        @Override
        protected void doWithActionException(BrilezoServerWorker worker, BrilezoSocketData<String> socketData, Exception e) {
            // Each failure is recorded as "action:message", for example "9:" followed by the
            // message for a missing action.
            events.add(socketData.getAction() + ":" + e.getMessage());
        }

        @Override
        protected void doWithCoreException(BrilezoServerWorker worker, BrilezoSocketData<String> socketData, Exception e) {
            events.add(e);
        }

        @Override
        protected void doWithJsonException(BrilezoServerWorker worker, String unknowData) {
            events.add("bad json:" + unknowData);
        }
    }

    @Before
    public void setUp() throws IOException {
        BrilezoSocketMain.initialize();
        // The port is freed at once so the framework's server can bind to it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = BrilezoSocketMain.getInstance().createServer("server");
        server.getConfig().setPort(port).setSeparator("\n");
        server.setConnectListener(worker -> serverEvents.add(worker));
        server.setBrokenListener((e, worker) -> serverEvents.add(e));

        client = BrilezoSocketMain.getInstance().createClient("client");
        client.getConfig().setServerIp("localhost").setPort(port).setSeparator("\n");
        client.setConnectListener(worker -> clientEvents.add(worker));
        client.setDisConnectListener((e, worker) -> clientEvents.add(e));
        client.setReadListener(new BrilezoReadJson<BrilezoClientWorker>() {
            @Override
            protected void doWithJson(BrilezoClientWorker worker, BrilezoSocketData<String> socketData) {
                clientEvents.add(socketData);
            }

            @Override
            protected void doWithJsonException(BrilezoClientWorker worker, String unknowData) {
                clientEvents.add("bad json:" + unknowData);
            }
        });
    }

    @After
    public void tearDown() {
        client.closeClient();
        server.closeServer();
        BrilezoSocketMain.release();
    }

    private Object next(BlockingQueue<Object> events) throws InterruptedException {
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event within 10 s", event);
        return event;
    }

    @Test
    public void exchangesJsonLinesAndChecksActionLevels() throws Exception {
        ServerReader reader = new ServerReader(serverEvents);
        server.setReadListener(reader);
        server.startServer();
        client.startClient();
        // The client's connect event comes first, then the server's; the two queues are
        // independent.
        BrilezoClientWorker clientWorker = (BrilezoClientWorker) next(clientEvents);
        BrilezoServerWorker serverWorker = (BrilezoServerWorker) next(serverEvents);
        assertSame(serverWorker, server.findWorkerByUniqueKey(serverWorker.getBaseKey()));

        BrilezoSocketData<String> request = new BrilezoSocketData<String>().setAction(1).setData("menu");
        clientWorker.writeJsonData(request);
        @SuppressWarnings("unchecked")
        BrilezoSocketData<String> answer = (BrilezoSocketData<String>) next(clientEvents);
        assertEquals(1, answer.getAction());
        // The reply carries the request's uuid, so a caller can match answers to requests.
        assertEquals(request.getUuid(), answer.getUuid());
        assertEquals("MENU", answer.getData());

        // Two lines in one write, then one line cut in two writes: each arrives whole and alone.
        clientWorker.writeByte("{\"action\":2}\n{\"action\":9}\n{\"act".getBytes("UTF-8"));
        // Action 2 needs level 1 and the worker is still at level 0, so doWithActionException gets
        // its message.
        assertEquals("2:访问等级不足", next(serverEvents));
        assertEquals("9:请求的行为方法不存在", next(serverEvents));
        clientWorker.writeByte("ion\":2}\nnot json\n".getBytes("UTF-8"));
        assertEquals("2:访问等级不足", next(serverEvents));
        // A line that is not JSON goes to doWithJsonException with its text.
        assertEquals("bad json:not json", next(serverEvents));

        // Raising the server-side worker's level lets the same action 2 through.
        serverWorker.setLevel(1);
        clientWorker.writeStringData("{\"action\":2}");
        assertEquals("level ok", next(serverEvents));
        // The stored frame has no "\n", so the separator is removed before preDoWithData sees the
        // data.
        assertTrue(reader.frames.contains("{\"action\":2}"));
    }

    @Test
    public void idleClientKeepsTheLineAliveWithHeartbeats() throws Exception {
        ServerReader reader = new ServerReader(serverEvents);
        server.setReadListener(reader);
        // A 1-unit read timeout and one try make a silent line trigger heartbeats quickly.
        client.getConfig().setReadTimeOut(1).setMaxTryCount(1);
        client.setBrokenListener((e, worker) -> clientEvents.add(e));
        server.startServer();
        client.startClient();
        BrilezoClientWorker clientWorker = (BrilezoClientWorker) next(clientEvents);
        next(serverEvents);

        // One silent second sends a heartbeat; without the server's echo a second one breaks.
        Thread.sleep(3500);
        // "#$#" is the heartbeat frame that reached the server reader.
        assertTrue(reader.frames.contains("#$#"));
        // No broken or disconnect event was queued during the silence.
        assertNull(clientEvents.poll());
        assertTrue(clientWorker.isRunning());

        clientWorker.writeJsonData(new BrilezoSocketData<String>().setAction(1).setData("still here"));
        assertEquals("STILL HERE", ((BrilezoSocketData<?>) next(clientEvents)).getData());
    }

    @Test
    public void aLongLineWaitingInTheBufferArrivesWhole() throws Exception {
        // The client reads only after the whole line is buffered, more than one read returns.
        client.getConfig().setReceiveOrSendSize(1 << 19);
        // Sleeping in the connect listener delays the first read, so the whole line is already
        // buffered when reading starts.
        client.setConnectListener(worker -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        });
        StringBuilder text = new StringBuilder();
        while (text.length() < 200000) {
            text.append("dish ");
        }
        // A plain ServerSocket stands in for the remote peer, so the raw line is written without
        // any framework framing.
        try (ServerSocket cloud = new ServerSocket(0)) {
            client.getConfig().setPort(cloud.getLocalPort());
            client.startClient();
            try (Socket line = cloud.accept()) {
                line.getOutputStream().write(("{\"action\":5,\"data\":\"" + text + "\"}\n").getBytes("UTF-8"));
                // The data arrives as one message, not split into several reads.
                assertEquals(text.toString(), ((BrilezoSocketData<?>) next(clientEvents)).getData());
            }
        }
    }

    @Test
    public void reportsAPeerThatGoesAndAServerThatIsNotThere() throws Exception {
        server.setReadListener(new ServerReader(serverEvents));
        server.startServer();
        // A raw socket acts as the peer, so the server sees a client that is not the framework's.
        try (Socket handset = new Socket("localhost", port)) {
            BrilezoServerWorker worker = (BrilezoServerWorker) next(serverEvents);
            assertEquals(1, server.getAllCount());
            OutputStream out = handset.getOutputStream();
            out.write("{\"action\":7}\n".getBytes("UTF-8"));
            assertEquals("7:请求的行为方法不存在", next(serverEvents));
            // Closing the peer makes the server's read fail, and its broken listener gets an
            // IOException.
            handset.close();
            assertTrue(next(serverEvents) instanceof IOException);
            // The worker is removed asynchronously, so the count is checked every 50 ms for up to
            // 5 seconds.
            for (int i = 0; i < 100 && server.getAllCount() > 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(0, server.getAllCount());
            assertTrue(!worker.isRunning());
        }

        // With the server closed, nothing listens on the port, so the client's connect fails and
        // its disconnect listener queues the IOException.
        server.closeServer();
        client.startClient();
        assertTrue(next(clientEvents) instanceof IOException);
    }
}
