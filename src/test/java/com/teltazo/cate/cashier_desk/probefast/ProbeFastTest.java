package com.teltazo.cate.cashier_desk.probefast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeFastTest {
    private final PadSession pad = new PadSession();

    interface Step { void run() throws Exception; }

    void step(String name, Step s) {
        try {
            s.run();
            pad.settle();
            View root = pad.activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("/tmp/fastshots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("/tmp/fastshots/" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PROBE OK " + name);
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name);
            t.printStackTrace(System.out);
        }
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void takeAndSelf() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "takeOut", "selfTake");
        pad.logIn();
        step("takeout", () -> pad.openModule("takeOut"));
        step("takeoutorder", () -> { pad.click(R.id.back_button); pad.click(R.id.text_edit_info); });
        step("takeoutlist", () -> { pad.type(R.id.et_phone, "13800000002"); pad.type(R.id.et_name, "李"); pad.type(R.id.et_address, "人民路 2 号"); pad.click(R.id.button_confirm);
            pad.clickRow(R.id.recycler_category, "热菜"); pad.clickRow(R.id.recycler_product, "麻婆豆腐"); pad.click(R.id.btn_submit); pad.settle(); pad.click(R.id.all_order); });
        step("selftake", () -> { pad.openModule("selfTake"); pad.click(R.id.btn_self_take_order); pad.click(R.id.text_edit_info); pad.type(R.id.et_phone, "13800000003"); pad.type(R.id.et_name, "王"); pad.click(R.id.button_confirm);
            pad.clickRow(R.id.recycler_category, "饮品"); pad.clickRow(R.id.recycler_product, "柠檬茶"); pad.click(R.id.btn_submit); pad.settle(); pad.click(R.id.rb_self_take_today); });
        step("self2", () -> { pad.click(R.id.btn_take_food_cashier); pad.click(R.id.btn_self_take_print_checkout); pad.click(R.id.btn_take_food_print_split_order); });
        step("self3", () -> { pad.click(R.id.btn_take_food_return_cash_again); pad.click(R.id.btn_confirm); });
        step("self4", () -> { System.out.println("DEBUG screen " + pad.screen()); pad.click(R.id.key_additional); pad.click(R.id.key_enter); pad.click(R.id.btn_confirm); pad.settle(); pad.settle();
            for (Object o : pad.app().getOrderInfoDao().getAllDataList()) { com.teltazo.cate.cashier_desk.model.table.OrderInfoData d = (com.teltazo.cate.cashier_desk.model.table.OrderInfoData) o; System.out.println("DEBUG order " + d.getModuleKey() + " trade=" + d.getTradeId() + " recheck=" + d.getIsReCheckout() + " deliver=" + d.getDeliverStatus()); }
            System.out.println("DEBUG screen " + pad.screen() + " child " + pad.childScreen()); });
        step("self5", () -> { pad.click(R.id.rb_self_take_today); pad.settle(); pad.click(R.id.btn_self_take_cancel_order); });
        step("self6", () -> { pad.click(R.id.btn_confirm); pad.settle();
            for (Object o : pad.app().getOrderInfoDao().getAllDataList()) { com.teltazo.cate.cashier_desk.model.table.OrderInfoData d = (com.teltazo.cate.cashier_desk.model.table.OrderInfoData) o; System.out.println("DEBUG order " + d.getModuleKey() + " trade=" + d.getTradeId() + " recheck=" + d.getIsReCheckout() + " deliver=" + d.getDeliverStatus()); } });
        step("self7", () -> { pad.click(R.id.btn_self_take_modify_booking_time); });
        step("take2", () -> { pad.openModule("takeOut"); pad.click(R.id.all_order); pad.settle(); pad.click(R.id.dish_refund_btn); });
    }

    @Test
    public void newFast() throws Exception {
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        step("nf1", () -> { pad.clickRow(R.id.rv_category, "热菜"); pad.clickRow(R.id.rv_product, "麻婆豆腐"); pad.click(R.id.btnHandOnOrder); });
        step("nf2", () -> { 
            for (android.support.v4.app.Fragment fr : pad.activity.getSupportFragmentManager().getFragments()) System.out.println("DEBUG fragment " + fr);
            pad.click(R.id.btn_confirm);
            com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3 f = (com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3) pad.childScreen();
            System.out.println("DEBUG after hang " + ((android.widget.TextView) pad.view(R.id.tv_take_number)).getText() + " suspended=" + pad.app().getOrderInfoDao().getAllDataList().size());
            for (Object o : pad.app().getOrderInfoDao().getAllDataList()) System.out.println("DEBUG order " + com.alibaba.fastjson.JSON.toJSONString(o).substring(0, 300));
        });
        step("nf3", () -> { pad.click(R.id.btnGetOrder); });
    }

    @Test
    public void fast() throws Exception {
        pad.startShop("onlineMethod", 2);
        pad.activate();
        pad.logIn();
        step("fast", () -> { pad.click(R.id.btn_order); pad.clickRow(R.id.recycler_category, "热菜"); pad.clickRow(R.id.recycler_product, "麻婆豆腐"); pad.click(R.id.btn_submit);
            pad.settle(); pad.click(R.id.key_additional); pad.click(R.id.key_enter); pad.click(R.id.btn_confirm); pad.settle(); pad.settle(); pad.click(R.id.rb_cur_work); });
        step("fast2", () -> { pad.openModule("eatIn"); pad.click(R.id.btn_change_table); });
        step("fast3", () -> { 
            android.support.v7.widget.RecyclerView tables = (android.support.v7.widget.RecyclerView) pad.view(R.id.rv_table_secondary);
            System.out.println("DEBUG tables " + (tables == null ? null : tables.getChildCount()));
            pad.clickRow(R.id.rv_table_secondary, "A2");
            pad.click(R.id.btn_confirm); pad.settle();
            for (Object o : pad.app().getOrderInfoDao().getAllDataList()) System.out.println("DEBUG order table " + ((com.teltazo.cate.cashier_desk.model.table.OrderInfoData) o).getTableName());
        });
    }
}
