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
    }

    @Test
    public void newFast() throws Exception {
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        step("newfast", () -> { pad.clickRow(R.id.rv_category, "热菜"); pad.clickRow(R.id.rv_product, "麻婆豆腐"); });
        step("checkout", () -> pad.click(R.id.btnCheckout));
        step("manage", () -> { pad.click(R.id.key_additional); pad.click(R.id.key_enter); pad.click(R.id.btn_confirm); pad.settle(); pad.click(R.id.btnOrderManager); });
        step("cancel", () -> { pad.click(R.id.btnClose); pad.click(R.id.btnRefund); });
    }

    @Test
    public void fast() throws Exception {
        pad.startShop("onlineMethod", 2);
        pad.activate();
        pad.logIn();
        step("fast", () -> pad.settle());
    }
}
