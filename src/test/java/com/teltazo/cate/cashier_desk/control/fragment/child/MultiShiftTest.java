/*
 * These Robolectric tests drive a shop in multi-shift mode through a PadSession and play a
 * waiter's handset over a raw TCP socket to the pad on local port 23688. Each handset helper opens
 * its own connection and logs in as waiter1. It then sends newline-ended JSON messages that carry
 * a uuid, an action and data, and waits for the reply line with the same action before the socket
 * closes. The tests then check what the pad shows and stores: the order list and its detail, the
 * staff rows and records of the duty, and the hand-over that ends at the login screen.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.HandOverRecordsPrintFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.PayTypeStatisticsFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A shop in multi-shift mode through MainActivity: the waiters' handsets take the orders, the pad
 * lists the day's orders and opens their details, and the duty is handed over with its records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MultiShiftTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh session that setUp
     * starts and tearDown stops.
     */
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        // Every test here relies on the shop being started with isMultiShift set to 1.
        pad.startShop("isMultiShift", 1);
        pad.activate();
        pad.logIn();
        // Each test begins on the multi-shift eat-in child screen.
        pad.waitForChild(EatInMultiFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /**
     * A waiter's handset on the pad's server logs in, opens table A1 and orders two mapo tofu.
     */
    private void handsetOrders() throws Exception {
        // Try-with-resources closes the socket when the helper ends, and the next login waits for
        // exactly that.
        try (Socket handset = new Socket("127.0.0.1", 23688)) {
            BufferedReader in = logIn(handset);
            JSONObject table = new JSONObject();
            // The same table object goes into both the open and the order request, so both refer
            // to one table.
            table.put("_id", 401);
            table.put("peopleCount", 2);
            JSONObject open = new JSONObject();
            open.put("tableData", table);
            // The open request carries no dishes; they follow in the second request.
            open.put("detailDataArrayList", new ArrayList<>());
            request(handset, in, 2101, open);
            ArrayList<OrderDetailData> dishes = new ArrayList<>();
            // The pad app's own order controller builds the dish line from product 602, quantity
            // 2, so the line has the shape the pad itself would create.
            dishes.add(pad.app().getOrderController().createOrderDetail(pad.app().getProductMap().get(602L), null, 2, "0.00"));
            JSONObject order = new JSONObject();
            order.put("tableData", table);
            order.put("orderDetailDataList", dishes);
            request(handset, in, 2102, order);
        }
    }

    /**
     * A waiter's handset on the pad's server logs in and goes on duty in the pad's duty period.
     */
    private void handsetGoesOnDuty(long userId, String username) throws Exception {
        try (Socket handset = new Socket("127.0.0.1", 23688)) {
            BufferedReader in = logIn(handset);
            JSONObject record = new JSONObject();
            record.put("userId", userId);
            record.put("username", username);
            // The start time is now, formatted to the second, so the record falls inside the duty
            // that is open on the pad.
            record.put("startTime", BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            record.put("offDutyFrom", "client_phone");
            JSONObject duty = new JSONObject();
            duty.put("workRecordData", record);
            request(handset, in, 24022, duty);
        }
    }

    /**
     * Waits until waiter1 has no worker on the server, logs in on this socket and returns the
     * reader that later requests on the same socket must reuse.
     */
    private BufferedReader logIn(Socket handset) throws Exception {
        // 同一账号要等上一台手持机的连接断开后才能再登录
        pad.waitFor("the last handset to leave", () -> BrilezoSocketMain.getInstance().getServer("server").findWorkerByUniqueKey("waiter1") == null);
        // A single reader per socket is needed, because a BufferedReader may already hold reply
        // lines that a second reader would never see.
        BufferedReader in = new BufferedReader(new InputStreamReader(handset.getInputStream(), StandardCharsets.UTF_8));
        JSONObject login = new JSONObject();
        login.put("username", "waiter1");
        // The plain password and the appSecret kept in preferences are hashed together, so the
        // login follows the pad's own settings.
        login.put("password", FrameUtilMD5.getMD5Code("111111" + pad.app().getFrameUtilSharePreferences().getDataString("appSecret", "")));
        request(handset, in, 3, login);
        return in;
    }

    /**
     * Sends one request and blocks until a reply naming the same action has been read.
     */
    private void request(Socket handset, BufferedReader in, int action, Object data) throws Exception {
        JSONObject message = new JSONObject();
        message.put("uuid", String.valueOf(action));
        message.put("action", action);
        message.put("data", data);
        // The message is a single line ended by '\n', the same framing that readLine uses on the
        // replies.
        handset.getOutputStream().write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        // The flag sits in a one-element array so the lambda can change it across polls.
        boolean[] answered = new boolean[1];
        pad.waitFor("the answer to " + action, () -> {
            // ready() keeps readLine from blocking the wait. Lines for other actions are read and
            // dropped. If lines for action 9 and then 2101 arrive, the first leaves the flag false
            // and the second sets it.
            while (!answered[0] && in.ready()) {
                answered[0] = JSON.parseObject(in.readLine()).getIntValue("action") == action;
            }
            return answered[0];
        });
    }

    @Test
    public void aHandsetsOrderIsListedAndOpensItsDetail() throws Exception {
        handsetOrders();
        // Table A1 on the pad now holds the order the handset sent.
        long orderId = pad.table("A1").getOrderId();
        // The mode switch shows either the order list with its search row or the table grid.
        assertFalse(pad.view(R.id.rv_table).isShown());
        pad.click(R.id.btn_change_model);
        assertTrue(pad.view(R.id.rv_table).isShown());
        assertFalse(pad.view(R.id.rv_order).isShown() || pad.view(R.id.et_search).isShown());
        pad.click(R.id.btn_change_model);
        // Under this filter the list should hold exactly one row, the handset's order.
        pad.click(R.id.rb_not_pay);
        RecyclerView orders = (RecyclerView) pad.view(R.id.rv_order);
        pad.waitFor("the order in the list", () -> orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        pad.waitForScreen(OrderDetailFragmentV3.class);
        assertTrue(PadSession.shows(pad.screen().getView(), "订单号：" + orderId));
    }

    @Test
    public void theDutyIsHandedOverWithItsRecords() throws Exception {
        // The current duty id is kept so the same record can be looked up after the hand-over.
        long dutyId = pad.app().getWorkDutyTimeDao().getLastData().get_id();
        handsetGoesOnDuty(802, "服务员小李");
        pad.click(R.id.rb_hand_over);
        pad.waitForChild(MultiHandOverFragmentV3.class);
        // The staff rows fill in as they load, so the test polls until the pad user and the
        // handset cashier both appear.
        pad.waitFor("the duty's staff", () -> PadSession.shows(pad.view(R.id.ll_staff), "店长")
                && PadSession.shows(pad.view(R.id.ll_staff), "服务员小李"));

        pad.click(R.id.btn_pay_type_statistics);
        pad.waitForScreen(PayTypeStatisticsFragment.class);
        // The statistics show one cashier line for each staff member on duty.
        assertTrue(PadSession.shows(pad.screenView(R.id.ll_background), "店长 收银"));
        assertTrue(PadSession.shows(pad.screenView(R.id.ll_background), "服务员小李 收银"));
        pad.screenView(R.id.btn_close).performClick();
        pad.waitForChild(MultiHandOverFragmentV3.class);

        pad.click(R.id.btn_shift_print);
        pad.waitForScreen(HandOverRecordsPrintFragment.class);
        assertTrue(PadSession.shows(pad.screenView(R.id.rvWorkRecord), "服务员小李"));
        pad.screenView(R.id.btnClose).performClick();
        pad.waitForChild(MultiHandOverFragmentV3.class);

        // The handset's cashier is still on duty: the pad asks before closing the whole shop.
        pad.click(R.id.btn_hand_over);
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);
        // The hand-over is done once the duty record carries a nonzero hand-over user.
        pad.waitFor("the hand-over", () -> pad.app().getWorkDutyTimeDao().findDataById(dutyId).getHandoverUserId() != 0);
        // The DAO takes the duty id as text. The first client work record of that duty must carry
        // status 2.
        assertEquals(2, pad.app().getWorkRecordDao().findClientDatasByWorkDutyTimeId(String.valueOf(dutyId)).get(0).getHandoverStatus());
        // The whole shop is off duty: the pad logs out.
        pad.waitForScreen(LoginFragment.class);
    }

    @Test
    public void everyHandsetCashierOnDutyHasAStaffRow() throws Exception {
        // Two distinct user ids produce two separate work records in the same duty.
        handsetGoesOnDuty(802, "服务员小李");
        handsetGoesOnDuty(803, "服务员小王");
        pad.click(R.id.rb_hand_over);
        pad.waitForChild(MultiHandOverFragmentV3.class);
        pad.waitFor("both cashiers' rows", () -> PadSession.shows(pad.view(R.id.ll_staff), "服务员小李")
                && PadSession.shows(pad.view(R.id.ll_staff), "服务员小王"));
    }
}
