package com.teltazo.cate.cashier_desk.probe8;

import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Probe8Test {
    private final PadSession pad = new PadSession();

    interface Step { void run() throws Exception; }

    void step(String name, Step s) {
        try {
            s.run();
            pad.settle();
            System.out.println("PROBE OK " + name + " toast=" + ShadowToast.getTextOfLatestToast() + " frags=" + pad.activity.getSupportFragmentManager().getFragments().size() + " dlg=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name);
            t.printStackTrace(System.out);
        }
    }

    android.view.View dv(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                android.view.View v = shown.get(i).getWindow().getDecorView().findViewById(id);
                if (v != null) return v;
            }
        }
        return pad.view(id);
    }

    void dc(int id) throws Exception { dv(id).performClick(); pad.settle(); }

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "finance");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void wallet() throws Exception {
        step("open", () -> { pad.openModule("finance"); pad.settle(); pad.click(R.id.btnCreditMore); pad.settle(); });
        step("dialog", () -> { pad.screenView(R.id.btn_credit_back).performClick(); pad.settle(); pad.clickRow(R.id.rv_credit_type, "会员钱包"); });
        step("query", () -> { dc(R.id.btn_query_member); ((TextView) dv(R.id.et_query_value)).setText("13800000001"); dc(R.id.btn_search); pad.settle(); pad.settle(); });
        step("member", () -> { System.out.println("PROBE member " + ((TextView) dv(R.id.tv_member_remain_amount)).getText() + " / " + ((TextView) dv(R.id.tv_wallet_member_name)).getText()); dc(R.id.btn_cancel); });
        step("member2", () -> { System.out.println("PROBE member " + ((TextView) dv(R.id.tv_member_remain_amount)).getText()); });
        step("confirm", () -> { dc(R.id.btn_confirm); pad.settle(); dc(R.id.btn_confirm); pad.settle(); });
        step("pay", () -> { dc(R.id.btnConfirm); for (int i = 0; i < 5; i++) pad.settle(); });
        step("result", () -> { System.out.println("PROBE back=" + pad.app().getCreditUserDao().findDataById(1201).getCreditBackAmount() + " records=" + pad.app().getCreditRecordDao().findDataByUserId(1201, -1).size() + " trades=" + pad.app().getOrderTradeDao().getAllDataList().size()); });
        step("wx", () -> { pad.screenView(R.id.btn_credit_back).performClick(); pad.settle(); pad.clickRow(R.id.rv_credit_type, "微信支付"); pad.type(R.id.et_amount, "10"); pad.click(R.id.btn_confirm); pad.click(R.id.btn_confirm); pad.settle(); });
        step("wxdlg", () -> { System.out.println("PROBE frags " + pad.activity.getSupportFragmentManager().getFragments()); });
    }
}
