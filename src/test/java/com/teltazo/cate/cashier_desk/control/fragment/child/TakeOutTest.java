package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MeiTuanFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.TakeoutSettingFragmentV3;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takeout through MainActivity: a phone order is taken at the counter from the takeout screen,
 * listed there with its customer and paid amount, and cancelled with its refund; orders made
 * online reach the pad from the cloud and are accepted, cancelled or turned down, and a refund a
 * customer asked for is agreed; the takeout platform's order page and store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TakeOutTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "takeOut", "selfTake", "setting");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aCounterTakeoutOrderIsListedAndCancelled() throws Exception {
        pad.openModule("takeOut");
        pad.waitForChild(TakeOutFragmentV3.class);
        pad.click(R.id.back_button);
        pad.waitForScreen(NormalOrderFragment.class);
        pad.click(R.id.text_edit_info);
        pad.type(R.id.et_phone, "13800000002");
        pad.type(R.id.et_name, "李");
        pad.type(R.id.et_address, "人民路 2 号");
        pad.click(R.id.button_confirm);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_submit);
        pad.waitForScreen(MainFragmentV3.class);

        TakeOutFragmentV3 screen = (TakeOutFragmentV3) pad.childScreen();
        pad.click(R.id.all_order);
        pad.waitFor("the order", () -> screen.selectedOrder != null);
        OrderInfoData order = screen.selectedOrder;
        assertEquals("13800000002", order.getTelephone());
        assertEquals("人民路 2 号", order.getAddress());
        assertEquals("22.00", pad.app().getOrderTradeDao().findDataById(order.getTradeId()).getIncomeAmount());

        pad.click(R.id.deliver_confirm_btn);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the cancel", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getDeliverStatus() == 5);
    }

    /**
     * With automatic acceptance off, each order made online pops up on the main screen as it
     * reaches the pad from the cloud; the platform's order is accepted through the cloud, which
     * sends it back accepted, then cancelled through the cloud, and the WeChat order is turned
     * down at the pad and listed so.
     */
    @Test
    public void onlineOrdersPopUpAndAreAcceptedOrTurnedDown() throws Exception {
        pad.app().getFrameUtilSharePreferences().saveDataBoolean("switch_take_out_auto_receive", false);
        long platformOrder = pad.onlineOrderId(0);
        long weChatOrder = pad.onlineOrderId(1);
        pad.cloud.placeOnlineOrder();
        openFromPopUp();
        TakeOutFragmentV3 screen = (TakeOutFragmentV3) pad.childScreen();
        pad.waitFor("the platform order", () -> screen.selectedOrder != null && screen.selectedOrder.get_id() == platformOrder);
        pad.click(R.id.print_btn);
        pad.waitFor("the accepted platform order", () -> pad.app().getOrderInfoDao().findDataById(platformOrder).getDeliverStatus() == 4);
        pad.click(R.id.all_order);
        pad.waitFor("the accepted order on the list", () -> screen.selectedOrder != null && screen.selectedOrder.getDeliverStatus() == 4);
        pad.click(R.id.deliver_confirm_btn);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the cancelled platform order", () -> pad.app().getOrderInfoDao().findDataById(platformOrder).getDeliverStatus() == 5);

        pad.cloud.placeOnlineOrder();
        openFromPopUp();
        pad.waitFor("the WeChat order", () -> screen.selectedOrder != null && screen.selectedOrder.get_id() == weChatOrder);
        pad.click(R.id.reject_btn);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the turned-down WeChat order", () -> pad.app().getOrderInfoDao().findDataById(weChatOrder).getDeliverStatus() == 3);
        pad.waitFor("the turned-down order on the list", () -> PadSession.shows(pad.view(R.id.order_list), "拒绝接单"));
    }

    /**
     * A takeout order made online but not paid yet comes without a trade; it is accepted from its
     * detail, opened from the takeout screen's search.
     */
    @Test
    public void anUnpaidOnlineOrderIsAcceptedFromItsDetail() throws Exception {
        pad.app().getFrameUtilSharePreferences().saveDataBoolean("switch_take_out_auto_receive", false);
        JSONArray online = pad.onlineOrders();
        JSONObject unpaid = (JSONObject) online.remove(1);
        unpaid.remove("orderTrade");
        unpaid.put("orderCashDetail", new JSONArray());
        unpaid.getJSONObject("order").fluentPut("tradeId", 0).fluentPut("payStatus", 1);
        online.add(0, unpaid);
        long order = pad.onlineOrderId(0);
        pad.cloud.placeOnlineOrder();
        pad.waitFor("the order", () -> pad.app().getOrderInfoDao().findDataById(order) != null);
        pad.openModule("takeOut");
        pad.waitForChild(TakeOutFragmentV3.class);
        pad.click(R.id.filter_search_button);
        pad.waitForScreen(QueryFragment.class);
        // 重置条件后按创建时间查今天的单
        pad.click(R.id.btnResetCondition);
        ViewGroup orders = (ViewGroup) pad.screenView(R.id.rv_order);
        pad.waitFor("the order in the list", () -> orders.getChildCount() > 0);
        orders.getChildAt(0).performClick();
        pad.waitForScreen(OrderDetailFragmentV3.class);
        pad.click(R.id.btn_accept_order);
        pad.waitFor("the accepted order", () -> pad.app().getOrderInfoDao().findDataById(order).getDeliverStatus() == 2);
    }

    /**
     * A Meituan order whose customer asked for a refund reaches the pad; the refund agreed on the
     * takeout screen goes through the cloud, which sends the order back refunded.
     */
    @Test
    public void aRefundAskedForAMeituanOrderIsAgreed() throws Exception {
        TakeOutFragmentV3 screen = openRefundRequest(true);
        long order = screen.selectedOrder.get_id();

        pad.click(R.id.refund_apply_btn);
        long trade = pad.app().getOrderInfoDao().findDataById(order).getTradeId();
        pad.waitFor("the refund", () -> pad.app().getOrderTradeDao().findDataById(trade).getAfterSaleStatus() == 2);
        pad.click(R.id.all_order);
        pad.waitFor("the refunded order on the list", () -> PadSession.shows(pad.view(R.id.order_list), "退款成功"));
    }

    /**
     * The same order reaching the pad without its trade: agreeing the refund leaves it as it is.
     */
    @Test
    public void aRefundOnAnOrderWithoutItsTradeChangesNothing() throws Exception {
        TakeOutFragmentV3 screen = openRefundRequest(false);
        long order = screen.selectedOrder.get_id();

        pad.click(R.id.refund_apply_btn);
        assertEquals(order, screen.selectedOrder.get_id());
    }

    /**
     * Places the seed's last online order, a Meituan order asking for a refund, with or without
     * its trade, and opens it on the takeout screen.
     */
    private TakeOutFragmentV3 openRefundRequest(boolean withTrade) throws Exception {
        pad.app().getFrameUtilSharePreferences().saveDataBoolean("switch_take_out_auto_receive", false);
        // 种子最后一张网上订单是申请退款的美团外卖单，先下单
        JSONArray online = pad.onlineOrders();
        JSONObject refund = (JSONObject) online.remove(online.size() - 1);
        if (!withTrade) {
            refund.remove("orderTrade");
        }
        online.add(0, refund);
        long order = pad.onlineOrderId(0);
        pad.cloud.placeOnlineOrder();
        pad.waitFor("the order", () -> pad.app().getOrderInfoDao().findDataById(order) != null);
        pad.openModule("takeOut");
        pad.waitForChild(TakeOutFragmentV3.class);
        TakeOutFragmentV3 screen = (TakeOutFragmentV3) pad.childScreen();
        pad.waitFor("the order asking for a refund", () -> screen.selectedOrder != null && screen.selectedOrder.get_id() == order);
        return screen;
    }

    /**
     * The takeout platform, set up for the shop: its order page opens with the token the cloud
     * gives, and the takeout settings' switch shows its store open and closes it.
     */
    @Test
    public void thePlatformsOrderPageOpensAndItsStoreIsClosedFromTheSettings() throws Exception {
        pad.openModule("takeOut");
        pad.waitForChild(TakeOutFragmentV3.class);
        pad.click(R.id.order_not_finish);
        pad.waitForScreen(MeiTuanFragment.class);
        WebView page = (WebView) pad.view(R.id.web_view);
        pad.waitFor("the order page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:" + pad.cloud.getHttpPort() + "/waimai-order?accessToken="
                + pad.app().getFrameUtilSharePreferences().getDataString("meituan_access_token", ""), shadowOf(page).getLastLoadedUrl());
        pad.click(R.id.btn_close);
        pad.waitForScreen(MainFragmentV3.class);

        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
        pad.click(R.id.ib_setting_takeout);
        pad.waitForScreen(TakeoutSettingFragmentV3.class);
        ToggleButton store = (ToggleButton) pad.view(R.id.tb_take_out_mt_status);
        pad.waitFor("the open store", store::isChecked);
        pad.click(R.id.tb_take_out_mt_status);
        // 向平台查询门店状态
        AtomicReference<String> state = new AtomicReference<>();
        pad.waitFor("the closed store", () -> {
            pad.app().getOrderController().changeMeituanOrderStatus(7, null, null, new StringCallback() {
                @Override
                public void success(String result) {
                    state.set(result);
                }

                @Override
                public void failure(String result) {
                }
            });
            return state.get() != null && state.get().contains("\"isOpen\":0");
        });
    }

    /**
     * Waits for the pop-up of one new order and opens the takeout screen from it.
     */
    private void openFromPopUp() throws Exception {
        pad.waitFor("the new-order pop-up", () -> pad.view(R.id.tv_index_info) != null && pad.view(R.id.tv_index_info).isShown());
        assertEquals("共有新订单 1 条，当前第 1 条", ((TextView) pad.view(R.id.tv_index_info)).getText().toString());
        pad.click(R.id.btn_confirm);
        pad.waitForChild(TakeOutFragmentV3.class);
    }
}
