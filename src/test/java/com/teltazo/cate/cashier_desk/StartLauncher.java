package com.teltazo.cate.cashier_desk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.control.fragment.FrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part under Robolectric. It builds MainActivity from the manifest
 * (the host creates MainApplication), runs its looper and the program's own threads in real time,
 * and saves a screenshot of each screen it reaches under target/screens/. The pad talks to the
 * cloud stand-in on this machine (stubs/cloud/CloudServer, started beforehand on its default ports
 * 10086 and 8086, or wherever {@code -Dcashier.cloud.socket} and {@code -Dcashier.cloud.http} say).
 * <p>
 * Run: {@code mvn -B test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 * Options: {@code -Dstart.seconds=60} how long to run; {@code -Dstart.clicks=a,b=text,...} a
 * script of steps taken one by one once the screens settle: a view id name is clicked, and
 * {@code name=text} types the text into that view. A first run is activated and reaches the main
 * screen with {@code -Dstart.clicks=bt_next_1,cb_agree_1,bt_next_2,et_register=888888,bt_confirm,
 * et_password=123456,loginButtonLogin,backup_amount_edit=100,hand_over_btn}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    private final File screens = new File("target/screens");
    private MainActivity activity;
    private String lastScreen = "";

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        if (System.getProperty("cashier.cloud.socket") == null) {
            System.setProperty("cashier.cloud.socket", "127.0.0.1:10086");
        }
        if (System.getProperty("cashier.cloud.http") == null) {
            System.setProperty("cashier.cloud.http", "http://127.0.0.1:8086");
        }
        // The host device plays the pad's bundled sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(Long.getLong("start.seconds", 60) * 1000);
        for (String step : System.getProperty("start.clicks", "").split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            String[] parts = step.trim().split("=", 2);
            View view = activity.getWindow().getDecorView().findViewById(
                    activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("start: no view " + parts[0] + " on " + lastScreen);
            } else if (parts.length == 2) {
                ((TextView) view).setText(parts[1]);
            } else {
                view.performClick();
            }
            run(5000);
        }
    }

    /**
     * Runs the main looper, with its clock, and lets the program's threads work for the given
     * time, saving each new screen.
     */
    private void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String screen = currentScreen();
            if (!screen.isEmpty() && !screen.equals(lastScreen)) {
                lastScreen = screen;
                System.out.println("start: reached " + screen);
                screenshot(new File(screens, screen + ".png"));
            }
            Thread.sleep(100);
        }
    }

    private String currentScreen() {
        FrameFragment fragment = activity.getCurrentFragment();
        if (fragment == null) {
            return "";
        }
        FrameFragment child = fragment.getCurrentChildFragment();
        return fragment.getClass().getSimpleName() + (child == null ? "" : "-" + child.getClass().getSimpleName());
    }

    private void screenshot(File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
