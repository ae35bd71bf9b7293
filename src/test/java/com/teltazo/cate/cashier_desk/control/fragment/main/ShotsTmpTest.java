package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.SettingFragmentV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsTmpTest {
    private final PadSession pad = new PadSession();

    void shot(String name) throws Exception {
        pad.settle();
        View v = pad.activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void settings() throws Exception {
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
    }

    @Test
    public void shots() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "setting");
        pad.logIn();
        settings();
        shot("setting");
        pad.activity.changeFragment(NewFastSettingFragmentV3.class);
        pad.waitForScreen(NewFastSettingFragmentV3.class);
        shot("newfast");
        pad.activity.changeFragment(FastSettingFragmentV3.class);
        pad.waitForScreen(FastSettingFragmentV3.class);
        shot("fast");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        settings();
        pad.click(R.id.ib_setting_print);
        pad.waitForScreen(PrintSettingFragmentV3.class);
        shot("print");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        settings();
        pad.click(R.id.ib_setting_eat);
        pad.waitForScreen(EatSettingFragmentV3.class);
        shot("eat");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        settings();
        pad.click(R.id.ib_setting_takeout);
        pad.waitForScreen(TakeoutSettingFragmentV3.class);
        shot("takeout");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        settings();
        pad.click(R.id.ib_setting_self_take);
        pad.waitForScreen(SelfTakeSettingFragmentV3.class);
        shot("selftake");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        pad.click(R.id.btn_back_stage);
        pad.waitForScreen(BackStageManagementFragment.class);
        shot("backstage");
        pad.screen().onBackPressed();
        pad.waitForScreen(MainFragmentV3.class);
        ((MainFragmentV3) pad.screen()).changeChildFragment(com.teltazo.cate.cashier_desk.control.fragment.child.CashierFragment.class);
        shot("cashier");
        pad.stop();
    }
}
