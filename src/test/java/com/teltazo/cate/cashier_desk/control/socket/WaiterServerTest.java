/*
 * Drives the pad's socket server from a plain client socket on loopback, one newline-terminated
 * JSON message per request, and checks both the reply and what lands in the shop database. setUp
 * seeds the database from the first shop in stubs/cloud/seed.json, logs in the admin account with
 * an open work record, starts the server on a free port and connects to it. Every test then talks
 * through send(), which blocks until a reply with the same action arrives. login() and
 * loginOpenAndOrder() build the common start: a logged-in waiter with table 401 holding two of
 * product 602. tearDown stops the server, drops the client and closes the database.
 */
package com.teltazo.cate.cashier_desk.control.socket;

import android.media.MediaPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import info.brilezo.baseframework.control.activity.FrameFragmentActivity;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.server.BrilezoServerController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A waiter handset on the pad's socket server, over a real loopback socket: it logs in, opens a
 * table, orders dishes, checks out and sends voice messages, and each request reaches the order
 * controller and the database of a shop set up from the cloud stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class WaiterServerTest {
    /**
     * The Robolectric application object; the DAOs, the order controller and the in-memory table
     * and product maps that the tests read all come from it.
     */
    private MainApplication app;
    /**
     * Built in setUp and closed in tearDown; wrongPasswordIsRefused reads its connected clients.
     */
    private BrilezoServerController server;
    private Socket socket;
    /**
     * Reader and writer over the single client socket; only send() reads, and only send() and the
     * voice test write.
     */
    private BufferedReader in;
    private OutputStream out;
    /**
     * First element of the seed file's shops array; it supplies appId, appSecret and the seed
     * tables, and password() reads its appSecret.
     */
    private JSONObject shop;

    @Before
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(FrameFragmentActivity.class).setup();
        // The seed path is relative to the working directory, and only the first shop is kept; a
        // missing file fails setUp with an IOException from readAllBytes.
        shop = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/cloud/seed.json")), StandardCharsets.UTF_8))
                .getJSONArray("shops").getJSONObject(0);
        JSONObject tables = shop.getJSONObject("tables");
        // The nanoTime suffix gives every setUp a different appId, and that same value is both
        // saved in preferences and passed to openDatabase.
        String appId = shop.getString("appId") + "_" + System.nanoTime();
        app.getFrameUtilSharePreferences().saveDataString("appId", appId);
        app.getFrameUtilSharePreferences().saveDataString("appSecret", shop.getString("appSecret"));
        app.getFrameUtilSharePreferences().saveDataString("subbranch10Number", "100101");
        app.openDatabase(appId);
        // Each seed table list is mapped onto its model class by fastjson and written through its
        // DAO's initDataListByTransaction.
        app.getSubbranchDao().initDataListByTransaction(tables.getJSONArray("subbranchInfo").toJavaList(SubbranchData.class), false);
        app.getSubbranchSettingDao().initDataListByTransaction(tables.getJSONArray("subbranchSetting").toJavaList(SubbranchSettingData.class), false);
        app.getSubbranchFloorDao().initDataListByTransaction(tables.getJSONArray("floorList").toJavaList(SubbranchFloorData.class), false);
        app.getSubbranchTableDao().initDataListByTransaction(tables.getJSONArray("tableList").toJavaList(SubbranchTableData.class), false);
        app.getProductDao().initDataListByTransaction(tables.getJSONArray("productList").toJavaList(ProductData.class), false);
        List<StaffAccountData> staff = tables.getJSONArray("staffAccountList").toJavaList(StaffAccountData.class);
        // The seed keeps plain-text passwords under "password", so each staff row gets the hash
        // from password(). Index i of the list is paired with JSON element i, which holds because
        // toJavaList keeps array order.
        for (int i = 0; i < staff.size(); i++) {
            staff.get(i).setPwd(password(tables.getJSONArray("staffAccountList").getJSONObject(i).getString("password")));
        }
        app.getStaffAccountDao().initDataListByTransaction(staff, false);
        // The first stored subbranch row becomes the current shop, and the settings, staff,
        // products, floors and tables are loaded after the seed rows are already stored.
        app.setSubbranchData(app.getSubbranchDao().getFirstData());
        app.loadSubbranchSetting();
        app.loadStaffAccounts();
        app.loadProducts();
        app.loadFloors();
        app.loadTables();
        app.createPrintController();

        // 收银员已登录并开班
        app.setLoginStaff(app.getStaffAccountDao().findStaffAccountByAccount("admin"));
        // A work record with a fixed start time is created for the logged-in admin, stored, and
        // only then made the current record.
        WorkRecordData workRecord = new WorkRecordData();
        workRecord.setUserId(app.getLoginStaff().get_id());
        workRecord.setStartTime("2024-01-01 08:00:00");
        app.getWorkRecordDao().addData(workRecord);
        app.setCurrentWorkRecord(workRecord);

        int port;
        // Binding port 0 lets the OS pick a free port. The probe socket closes at the end of the
        // try block, so the server can then bind that port itself.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = BrilezoSocketMain.getInstance().createServer("server");
        // The newline separator matches the "\n" that send() appends and the lines
        // BufferedReader.readLine splits on. The size value 1024 * 128 is 131072.
        server.getConfig().setPort(port).setReceiveOrSendSize(1024 * 128).setReadTimeOut(10).setMaxTryCount(10)
                .setSeparator("\n").setHeartbeat("{  \"action\" : 2}");
        // Each incoming line goes to a ServerMessageReader4Android built on this app, so requests
        // act on the same app whose DAOs the tests check.
        server.setReadListener(new ServerMessageReader4Android(app));
        server.startServer();
        socket = new Socket("127.0.0.1", port);
        // With a 20000 ms read timeout, readLine in send() throws SocketTimeoutException instead
        // of hanging when no matching reply comes.
        socket.setSoTimeout(20000);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = socket.getOutputStream();
    }

    @After
    public void tearDown() throws Exception {
        // 先停服务再断开，断开的客户端不会在停服务遍历时移出列表
        server.closeServer();
        if (socket != null) {
            socket.close();
        }
        // release and closeDB undo the socket singleton and the database that setUp opened, so the
        // next test sets both up again.
        BrilezoSocketMain.release();
        FrameDatabaseHelper.closeDB();
    }

    /**
     * Used both for the seeded staff rows and for login requests: the MD5 of the plain text
     * followed by the shop's appSecret. The two therefore match only when the plain passwords
     * match.
     */
    private String password(String plain) {
        return FrameUtilMD5.getMD5Code(plain + shop.getString("appSecret"));
    }

    /**
     * Writes one JSON line with a fresh uuid, the action code and the data, then reads lines until
     * one carries the same action; lines with another action, such as a heartbeat, are skipped.
     * The reply's data field is read as a string and parsed again, which yields a JSONObject
     * whether the data came nested or as encoded JSON. If the stream ends first, an AssertionError
     * names the action.
     */
    private JSONObject send(int action, Object data) throws Exception {
        JSONObject message = new JSONObject();
        message.put("uuid", UUID.randomUUID().toString());
        message.put("action", action);
        message.put("data", data);
        out.write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        String line;
        while ((line = in.readLine()) != null) {
            JSONObject reply = JSON.parseObject(line);
            // The null check skips lines that fastjson parses to null, such as blank ones.
            if (reply != null && reply.getIntValue("action") == action) {
                return JSON.parseObject(reply.getString("data"));
            }
        }
        throw new AssertionError("no reply to action " + action);
    }

    /**
     * Sends waiter1 with the hash of 111111 as action 3, and fails with the server's message
     * unless the reply says logined.
     */
    private void login() throws Exception {
        JSONObject login = new JSONObject();
        login.put("username", "waiter1");
        login.put("password", password("111111"));
        JSONObject logined = send(3, login);
        assertTrue(logined.getString("message"), logined.getBooleanValue("logined"));
    }

    /**
     * Logs in, opens table 401 for two people with an empty dish list (action 2101), then orders
     * on the same table (action 2102). The dish line comes from the app's own order controller,
     * given product 602 from the in-memory map, a null second argument, count 2 and "0.00". Each
     * step asserts its reply flag and uses the server's message as the failure text.
     */
    private void loginOpenAndOrder() throws Exception {
        login();

        JSONObject table = new JSONObject();
        table.put("_id", 401);
        table.put("peopleCount", 2);
        JSONObject open = new JSONObject();
        open.put("tableData", table);
        open.put("detailDataArrayList", new ArrayList<>());
        JSONObject opened = send(2101, open);
        assertTrue(opened.getString("message"), opened.getBooleanValue("opened"));

        ArrayList<OrderDetailData> dishes = new ArrayList<>();
        dishes.add(app.getOrderController().createOrderDetail(app.getProductMap().get(602L), null, 2, "0.00"));
        JSONObject order = new JSONObject();
        order.put("tableData", table);
        order.put("orderDetailDataList", dishes);
        JSONObject ordered = send(2102, order);
        assertTrue(ordered.getString("message"), ordered.getBooleanValue("ordered"));
    }

    @Test
    public void waiterLogsInOpensATableAndOrdersDishes() throws Exception {
        // After opening and ordering, the stored row of table 401 must be off status 1 and point
        // at an order whose single live detail is two of product 602.
        loginOpenAndOrder();

        SubbranchTableData table = app.getSubbranchTableDao().findDataById(401);
        assertTrue(table.getStatus() != 1);
        OrderInfoData order = app.getOrderInfoDao().findDataById(table.getOrderId());
        assertNotNull(order);
        ArrayList<OrderDetailData> details = app.getOrderDetailDao().getRealOrderDetailByOrderId(order.get_id());
        assertEquals(1, details.size());
        assertEquals(602, details.get(0).getProductId());
        assertEquals(2, details.get(0).getCount());
    }

    @Test
    public void handsetReturnsCallsUpMovesMergesAndQueries() throws Exception {
        loginOpenAndOrder();
        // orderId is the order now on table 401, and detailId is its only dish line.
        long orderId = app.getSubbranchTableMap().get(401L).getOrderId();
        long detailId = app.getOrderDetailDao().getRealOrderDetailByOrderId(orderId).get(0).get_id();
        JSONObject table = new JSONObject();
        table.put("_id", 401);

        // 退一份菜
        JSONObject detail = new JSONObject();
        detail.put("_id", detailId);
        // Cancelling 1 of the 2 ordered leaves 2 − 1 = 1, which the count check after action 2123
        // expects.
        detail.put("applyCancelCount", 1);
        JSONObject operate = new JSONObject();
        operate.put("tableData", table);
        operate.put("orderDetailDataList", java.util.Collections.singletonList(detail));
        JSONObject returned = send(2123, operate);
        assertTrue(returned.getString("message"), returned.getBooleanValue("success"));
        assertEquals(1, app.getOrderDetailDao().getRealOrderDetailByOrderId(orderId).get(0).getCount());

        // 叫起（状态 3）
        detail = new JSONObject();
        detail.put("_id", detailId);
        detail.put("status", 3);
        // The same operate object is reused with only its detail list swapped, so tableData still
        // names 401.
        operate.put("orderDetailDataList", java.util.Collections.singletonList(detail));
        JSONObject calledUp = send(2106, operate);
        assertTrue(calledUp.getString("message"), calledUp.getBooleanValue("success"));
        assertEquals(3, app.getOrderDetailDao().getRealOrderDetailByOrderId(orderId).get(0).getStatus());

        // 转台到 A2，再并入 A3
        JSONObject move = new JSONObject();
        // Within the 2134 payload, action 1 moves curTable's order to the one listed table:
        // afterwards 402 holds orderId and 401 is back at status 1.
        move.put("action", 1);
        move.put("curTable", table);
        JSONObject to = new JSONObject();
        to.put("_id", 402);
        move.put("subbranchTableList", java.util.Collections.singletonList(to));
        JSONObject moved = send(2134, move);
        assertTrue(moved.getString("message"), moved.getBooleanValue("success"));
        assertEquals(orderId, app.getSubbranchTableDao().findDataById(402).getOrderId());
        assertEquals(1, app.getSubbranchTableDao().findDataById(401).getStatus());

        // Table 403 is opened with the same request shape as 401, so it holds an order of its own
        // before the merge.
        JSONObject other = new JSONObject();
        other.put("_id", 403);
        other.put("peopleCount", 2);
        JSONObject open = new JSONObject();
        open.put("tableData", other);
        open.put("detailDataArrayList", new ArrayList<>());
        assertTrue(send(2101, open).getBooleanValue("opened"));
        JSONObject merge = new JSONObject();
        // With action 2, the listed table 403 is joined to curTable 402, and 402 then appears as
        // 403's combineId.
        merge.put("action", 2);
        merge.put("curTable", to);
        merge.put("subbranchTableList", java.util.Collections.singletonList(other));
        JSONObject merged = send(2134, merge);
        assertTrue(merged.getString("message"), merged.getBooleanValue("success"));
        assertEquals(402, app.getSubbranchTableDao().findDataById(403).getCombineId());

        // 查桌台、查订单
        JSONObject tables = send(2003, new JSONObject());
        boolean busy = false;
        // busy becomes true once any row is table 402 with the moved order attached. The && stops
        // before getJSONObject on other rows, so rows without orderInfoData do not throw.
        for (Object row : tables.getJSONArray("subbranchTableDataArrayList")) {
            JSONObject row402 = (JSONObject) row;
            busy |= row402.getLongValue("_id") == 402 && row402.getJSONObject("orderInfoData").getLongValue("_id") == orderId;
        }
        assertTrue(busy);
        JSONObject query = new JSONObject();
        // A window from 2000 to 2999 covers any creation time, so the search is checked only for
        // whether it includes orderId.
        query.put("startTime", "2000-01-01 00:00:00");
        query.put("endTime", "2999-01-01 00:00:00");
        List<OrderInfoData> found = send(2151, query).getJSONArray("orderInfoDatas").toJavaList(OrderInfoData.class);
        assertTrue(found.stream().anyMatch(o -> o.get_id() == orderId));
    }

    @Test
    public void voiceMessageFromAHandsetIsSavedAndPlayed() throws Exception {
        // Every MediaPlayer the app creates is collected through the shadow's create listener. The
        // copy-on-write list lets the polling loop below see entries added from any thread.
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Every data source reports a 1000 ms duration and no preparation delay, so a player can
        // be prepared and started with no real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        login();
        byte[] voice = {1, 2, 3, 4};
        JSONObject chat = new JSONObject();
        // messageType 2 carries a file name and the raw bytes; the four bytes travel inside the
        // JSON text of action 2159.
        chat.put("messageType", 2);
        chat.put("fileName", "voice_1.mp3");
        chat.put("soundsFile", voice);
        // Written by hand instead of through send(), so the test does not block waiting for a
        // reply line with action 2159.
        JSONObject message = new JSONObject();
        message.put("uuid", UUID.randomUUID().toString());
        message.put("action", 2159);
        message.put("data", chat);
        out.write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();

        File saved = new File(app.getSoundFileDirectory(), "voice_1.mp3");
        // Polls every 50 ms for up to 20000 ms until the first player exists. After that, the file
        // in the app's sound directory must hold exactly the sent bytes, and that player must be
        // STARTED.
        long until = System.currentTimeMillis() + 20000;
        while (players.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertArrayEquals(voice, Files.readAllBytes(saved.toPath()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JSONObject login = new JSONObject();
        login.put("username", "waiter1");
        login.put("password", password("000000"));
        assertFalse(send(3, login).getBooleanValue("logined"));
        // The kitchen screen's login checks the password too before it raises the level.
        send(1008, login);
        // This test opens one socket, so index 0 is this client, and its level must stay 0 after
        // action 1008 with the same wrong password.
        assertEquals(0, server.getAllClients()[0].getLevel());
    }

    @Test
    public void cashCheckoutSettlesTheTradeAndClosesTheTable() throws Exception {
        loginOpenAndOrder();
        SubbranchTableData table = app.getSubbranchTableMap().get(401L);
        OrderInfoData order = app.getOrderInfoDao().findDataById(table.getOrderId());
        ArrayList<OrderDetailData> details = app.getOrderDetailDao().getRealOrderDetailByOrderId(order.get_id());
        OrderTradeDetailData cash = new OrderTradeDetailData();
        cash.setPayType("cash");
        cash.setAmount("44.00");
        ArrayList<OrderTradeDetailData> payments = new ArrayList<>();
        payments.add(cash);

        JSONObject checkout = new JSONObject();
        JSONObject tableData = new JSONObject();
        tableData.put("_id", 401);
        // tableData carries the whole stored order, and its live details and one 44.00 cash
        // payment go alongside.
        tableData.put("orderInfoData", order);
        checkout.put("tableData", tableData);
        checkout.put("orderDetailDataArrayList", details);
        checkout.put("orderTradeDetailDataArrayList", payments);
        checkout.put("allAmount", "44.00");
        checkout.put("shouldAmount", "44.00");
        checkout.put("allPayAmount", "44.00");
        checkout.put("paidAmount", "44.00");
        checkout.put("changeAmount", "0.00");
        // Paid 44.00 minus should 44.00 gives the 0.00 change, and every other adjustment in the
        // loop below is 0.00 too.
        checkout.put("curDiscount", 100);
        for (String amount : new String[]{"serviceAmount", "couponPrivilege", "discountPrivilege", "maLingPrivilege", "refundAmount"}) {
            checkout.put(amount, "0.00");
        }
        JSONObject result = send(2117, checkout);
        assertTrue(result.getString("message"), result.getBooleanValue("success"));

        OrderInfoData settled = app.getOrderInfoDao().findDataById(order.get_id());
        assertTrue(settled.getTradeId() != 0);
        OrderTradeData trade = app.getOrderTradeDao().findDataById(settled.getTradeId());
        // compareTo ignores scale, so a stored income of 44 or 44.0 passes as well as 44.00.
        assertEquals(0, new BigDecimal("44.00").compareTo(new BigDecimal(trade.getIncomeAmount())));
        // 结账后桌台待清台（5），清台开关打开时才直接空出
        assertEquals(5, app.getSubbranchTableDao().findDataById(401).getStatus());
    }

    @Test
    public void handsetTakesACreditUsersRepayment() throws Exception {
        login();
        app.getCreditUserDao().initDataListByTransaction(shop.getJSONObject("tables").getJSONArray("creditUserList").toJavaList(CreditUserData.class), false);
        CreditUserData user = app.getCreditUserDao().findDataById(1201);
        // creditBackAmount changes only on the object serialized into the request; no update is
        // issued here, and the final check reads user 1201 back through the DAO after the server
        // handles the repayment.
        user.setCreditBackAmount("150.00");
        OrderTradeDetailData cash = new OrderTradeDetailData();
        cash.setPayType("cash");
        cash.setAmount("100.00");
        ArrayList<OrderTradeDetailData> payments = new ArrayList<>();
        payments.add(cash);

        JSONObject repay = new JSONObject();
        repay.put("orderTradeData", new OrderTradeData());
        repay.put("orderTradeDetailDatas", payments);
        repay.put("creditUserData", user);
        repay.put("creditRecordData", new CreditRecordData());
        JSONObject result = send(3014, repay);
        assertTrue(result.getString("message"), result.getBooleanValue("success"));
        assertEquals("150.00", app.getCreditUserDao().findDataById(1201).getCreditBackAmount());
    }
}
