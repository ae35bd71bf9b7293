package com.teltazo.cate.cashier_desk.control.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.HandOverReportFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import cloud.CloudServer;
import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.socket.BrilezoSocketMain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pad as the screen tests drive it: the cloud stand-in on loopback with its seed, the real
 * MainActivity built by the host, and the steps a person takes on its screens (activation with the
 * register code, login, the first duty), waiting in real time for the program's own threads.
 */
public class PadSession {
    public CloudServer cloud;
    /** The cloud's data, which its answers change in place. */
    public com.alibaba.fastjson.JSONObject seed;
    public MainActivity activity;

    /**
     * Starts the cloud stand-in and points the pad at it, then builds and shows MainActivity.
     */
    public PadSession start() throws Exception {
        return startShop();
    }

    public void stop() throws Exception {
        BrilezoSocketMain main = BrilezoSocketMain.getInstance();
        if (main != null && main.getServer("server") != null) {
            main.getServer("server").closeServer();
        }
        BrilezoSocketMain.release();
        FrameDatabaseHelper.closeDB();
        cloud.stop();
    }

    public MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper and lets the worker threads go on until the condition holds.
     */
    public void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Lets queued work run for a moment, for steps whose result is checked in the data.
     */
    public void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    public FrameFragment screen() {
        return activity.getCurrentFragment();
    }

    public FrameFragment childScreen() {
        FrameFragment screen = screen();
        return screen == null ? null : screen.getCurrentChildFragment();
    }

    public void waitForScreen(Class<? extends FrameFragment> type) throws Exception {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()) && screen().isResumed());
    }

    public void waitForChild(Class<? extends FrameFragment> type) throws Exception {
        waitFor(type.getSimpleName(), () -> type.isInstance(childScreen()) && childScreen().isResumed());
    }

    /**
     * The view with this id in the activity's window, or in the newest dialog when the window has
     * none.
     */
    public View view(int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null || !view.isShown()) {
            View inDialog = dialogView(id);
            if (inDialog != null) {
                return inDialog;
            }
        }
        return view;
    }

    /**
     * The view with this id in a showing dialog of this type, or null.
     */
    public View inDialog(Class<? extends DialogFragment> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog().findViewById(id);
            }
        }
        return null;
    }

    private View dialogView(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                View view = ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
    }

    public void click(int id) throws Exception {
        View view = view(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        settle();
    }

    public void type(int id, String text) throws Exception {
        ((TextView) view(id)).setText(text);
        settle();
    }

    /**
     * First run: the pad connects to the cloud, shows the welcome pages, takes the register code
     * and downloads the shop's data, then shows the login screen.
     */
    public void activate() throws Exception {
        waitFor("the welcome pages", () -> view(R.id.bt_next_1) != null);
        click(R.id.bt_next_1);
        click(R.id.cb_agree_1);
        click(R.id.bt_next_2);
        type(R.id.et_register, "888888");
        click(R.id.bt_confirm);
        waitForScreen(LoginFragment.class);
    }

    /**
     * The shop's manager logs in; on the first duty the hand-over report asks for the backup cash
     * and starts the shift, then the main screen opens.
     */
    public void logIn() throws Exception {
        type(R.id.et_password, "123456");
        click(R.id.loginButtonLogin);
        waitFor("the duty or main screen", () -> screen() instanceof HandOverReportFragmentV3 || screen() instanceof MainFragmentV3);
        if (screen() instanceof HandOverReportFragmentV3) {
            type(R.id.backup_amount_edit, "100");
            click(R.id.hand_over_btn);
        }
        waitForScreen(MainFragmentV3.class);
    }

    public SubbranchTableData table(String name) {
        for (SubbranchTableData table : app().getSubbranchTableDao().getAllDataList()) {
            if (table.getTableName().equals(name)) {
                return table;
            }
        }
        throw new AssertionError("no table " + name);
    }

    /**
     * On the eat-in screen: taps a free table, enters the people count and confirms; the order
     * screen opens for it.
     */
    public void openTable(String name, int people) throws Exception {
        waitForChild(EatFragmentV3.class);
        clickRow(R.id.rvEatTable, name);
        type(R.id.et_people_count, String.valueOf(people));
        click(R.id.btn_confirm);
        waitForScreen(NormalOrderFragment.class);
    }

    /**
     * On the order screen: picks the category, taps the dish as many times as given and submits
     * the new lines of the open table.
     */
    public void orderDish(String table, String category, String dish, int times) throws Exception {
        clickRow(R.id.recycler_category, category);
        for (int i = 0; i < times; i++) {
            clickRow(R.id.recycler_product, dish);
        }
        click(R.id.btn_submit);
        waitFor("the dishes to be saved", () -> !app().getOrderDetailDao().getRealOrderDetailByOrderId(table(table).getOrderId()).isEmpty());
    }

    /**
     * From the order screen: opens the checkout and pays everything due in cash (the first pay
     * mode); returns the order's trade id.
     */
    public long payInCash(String table) throws Exception {
        return payOrderInCash(table(table).getOrderId());
    }

    /**
     * As payInCash, for the order on the screen by its id; an order checked out again gets a new
     * trade.
     */
    public long payOrderInCash(long orderId) throws Exception {
        long before = app().getOrderInfoDao().findDataById(orderId).getTradeId();
        click(R.id.btn_submit);
        waitForScreen(CheckoutFragmentV3.class);
        // The extra key fills in what is due, enter checks out and the confirm dialog shows the
        // amounts before settling.
        click(R.id.key_additional);
        click(R.id.key_enter);
        click(R.id.btn_confirm);
        waitFor("the trade", () -> app().getOrderInfoDao().findDataById(orderId).getTradeId() != before);
        waitForScreen(MainFragmentV3.class);
        return app().getOrderInfoDao().findDataById(orderId).getTradeId();
    }

    /**
     * Clicks the row of a list whose views show the given text.
     */
    public void clickRow(int listId, String text) throws Exception {
        android.view.ViewGroup list = (android.view.ViewGroup) view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Whether the view, or one inside it, shows exactly this text.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the main screen's module menu as its edit dialog saves it; takes effect when the
     * main screen opens.
     */
    public void useMenu(String... keys) {
        app().getFrameUtilSharePreferences().saveDataString("menu_model", JSON.toJSONString(keys));
    }

    /**
     * Opens one entry of the main screen's module menu by its key ("eatIn", "takeOut" ...).
     */
    public void openModule(String key) throws Exception {
        android.support.v7.widget.RecyclerView menu = (android.support.v7.widget.RecyclerView) view(R.id.recyclerview);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (key.equals(menu.getChildAt(i).getTag())) {
                menu.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + key);
    }

    /**
     * As start(), for a shop whose settings differ from the seed's by the given name and value
     * pairs (a fast-food shop orders without tables: onlineMethod 2).
     */
    public PadSession startShop(Object... setting) throws Exception {
        seed = JSON.parseObject(
                new String(Files.readAllBytes(Paths.get("stubs/cloud/seed.json")), StandardCharsets.UTF_8));
        com.alibaba.fastjson.JSONObject shopSetting = seed.getJSONArray("shops").getJSONObject(0)
                .getJSONObject("tables").getJSONArray("subbranchSetting").getJSONObject(0);
        for (int i = 0; i < setting.length; i += 2) {
            shopSetting.put((String) setting[i], setting[i + 1]);
        }
        cloud = new CloudServer(seed);
        cloud.start(0, 0);
        System.setProperty("cashier.cloud.socket", "127.0.0.1:" + cloud.getSocketPort());
        System.setProperty("cashier.cloud.http", "http://127.0.0.1:" + cloud.getHttpPort());
        // The host device plays the pad's bundled sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return this;
    }

    /**
     * The seed's online orders not yet placed, in the order the cloud places them.
     */
    public com.alibaba.fastjson.JSONArray onlineOrders() {
        return seed.getJSONArray("shops").getJSONObject(0).getJSONArray("onlineOrders");
    }

    /**
     * The id of the online order at this place among those not yet placed.
     */
    public long onlineOrderId(int index) {
        return onlineOrders().getJSONObject(index).getJSONObject("order").getLongValue("_id");
    }

    /**
     * The text of the document of this type and key once the pad has queued it for its printer.
     */
    public String printed(String typeName, String key) throws Exception {
        waitFor("the printed " + typeName, () -> app().getPrintCacheDao().findDataByTypeNameKey(typeName, key) != null);
        return new String(android.util.Base64.decode(app().getPrintCacheDao().findDataByTypeNameKey(typeName, key).getContent(),
                android.util.Base64.NO_WRAP), "GBK");
    }

    /**
     * The view with this id on the current screen, where a screen kept hidden behind it holds a
     * view of the same id.
     */
    public View screenView(int id) {
        return screen().getView().findViewById(id);
    }
}
