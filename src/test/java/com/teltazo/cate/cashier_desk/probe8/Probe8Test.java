package com.teltazo.cate.cashier_desk.probe8;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Before;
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
public class Probe8Test {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "appoint", "queue", "market", "finance");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    void shot(String name) throws Exception {
        pad.settle();
        View root = pad.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PROBE " + name + " screen=" + pad.screen() + " child=" + pad.childScreen());
    }

    @Test
    public void all() throws Exception {
        String[] mods = {"appoint", "queue", "market"};
        for (String m : mods) {
            try {
                pad.openModule(m);
                shot(m);
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + m);
                t.printStackTrace(System.out);
            }
        }
        try {
            pad.click(R.id.rb_member);
            shot("member");
        } catch (Throwable t) {
            System.out.println("PROBE FAIL member");
            t.printStackTrace(System.out);
        }
        try {
            pad.openModule("finance");
            pad.settle();
            pad.click(R.id.btnCreditMore);
            shot("credit");
        } catch (Throwable t) {
            System.out.println("PROBE FAIL credit");
            t.printStackTrace(System.out);
        }
    }
}
