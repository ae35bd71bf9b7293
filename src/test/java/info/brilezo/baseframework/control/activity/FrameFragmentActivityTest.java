/*
 * Drives FrameFragmentActivity with a test FrameApplication and small FrameFragment subclasses to
 * check how main and child fragments are added, hidden, shown again and refreshed, and how toasts,
 * alerts and the loading dialog appear. Switches and dialogs are posted, so every step idles the
 * main looper before checking. Fragments are found by a tag equal to their class name, and the
 * application records the current main fragment class. MainScreen uses its own root view as the
 * container for its children.
 */
package info.brilezo.baseframework.control.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import info.brilezo.baseframework.control.FrameApplication;
import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main and child fragments switched the way the screens do it: the activity changes the main
 * fragment, the main fragment changes its child in its own container; toasts and dialogs go
 * through the activity's main handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameFragmentActivityTest.App.class)
public class FrameFragmentActivityTest {
    /**
     * A fixed id set on MainScreen's root view in initControls and registered there as the
     * container for its child fragments.
     */
    private static final int SON_VIEW_ID = 0x00ff0001;

    /**
     * exit() has an empty body, so any call to it leaves the test run going.
     */
    public static class App extends FrameApplication {
        @Override
        public void exit() {
        }
    }

    /**
     * Counts reset() calls and records the what of the last handler message. refreshed starts at
     * -1 so a delivered 34 can be told from none.
     */
    public static class Screen extends FrameFragment {
        int resets = 0;
        int refreshed = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A FrameLayout root, so MainScreen's view can hold a child fragment's view.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initialize(Bundle savedInstanceState) {
            // The handler only records message.what in refreshed, which lets the test see
            // activity.refresh reach this fragment.
            setHandler(new FrameHandler<FrameFragment>(this) {
                @Override
                public void handleMessage(Message message) {
                    refreshed = message.what;
                }
            });
        }

        @Override
        protected void initControls() {
        }

        @Override
        public boolean onBackPressed() {
            return true;
        }

        @Override
        public void reset() {
            // Counts reset() calls. The test expects one after MainScreen is shown a second time,
            // and none for the first add.
            resets++;
        }
    }

    public static class MainScreen extends Screen {
        @Override
        protected void initControls() {
            // The root view gets its id before the child switch, so the child is placed in this
            // fragment's own view, as the parent check in the test confirms.
            getView().setId(SON_VIEW_ID);
            setSonViewId(SON_VIEW_ID);
            // TablesChild becomes the first child as soon as MainScreen's controls are set up.
            changeChildFragment(TablesChild.class);
        }
    }

    public static class SettingScreen extends Screen {
    }

    public static class TablesChild extends Screen {
    }

    public static class OrdersChild extends Screen {
    }

    @Test
    public void switchingMainAndChildFragmentsFollowsTheCurrentClass() {
        ActivityController<FrameFragmentActivity> controller = Robolectric.buildActivity(FrameFragmentActivity.class).setup();
        FrameFragmentActivity activity = controller.get();
        FrameApplication app = activity.getFrameApplication();

        activity.changeFragment(MainScreen.class);
        // The switch is posted. Idling runs it along with MainScreen's initControls, which adds
        // TablesChild.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(MainScreen.class, app.getCurrentFragmentClass());
        MainScreen main = (MainScreen) activity.getCurrentFragment();
        assertSame(TablesChild.class, main.getCurrentChildClass());
        assertTrue(activity.getCurrentChildFragment() instanceof TablesChild);
        // The child's view sits directly in MainScreen's root view, not in the activity's
        // container.
        assertSame(main.getView(), activity.getCurrentChildFragment().getView().getParent());

        main.changeChildFragment(OrdersChild.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(OrdersChild.class, main.getCurrentChildClass());
        // The previous child stays added but hidden, still found by its class-name tag.
        assertTrue(activity.findFragmentByTag(TablesChild.class.getName()).isHidden());
        assertFalse(main.getCurrentChildFragment().isHidden());

        activity.changeFragment(SettingScreen.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(SettingScreen.class, app.getCurrentFragmentClass());
        // Switching away hides MainScreen rather than removing it. The new screen records
        // MainScreen as its last fragment and has no child of its own.
        assertTrue(main.isHidden());
        assertSame(MainScreen.class, activity.getCurrentFragment().getLastFragment());
        assertNull(activity.getCurrentFragment().getCurrentChildFragment());

        // Coming back shows the same instance again and resets it, its child kept.
        activity.changeFragment(MainScreen.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance is shown again, not a new one, so its fields and child carry over.
        assertSame(main, activity.getCurrentFragment());
        assertFalse(main.isHidden());
        assertEquals(1, main.resets);
        assertSame(OrdersChild.class, main.getCurrentChildClass());

        // refresh finds the screen by its class-name tag and hands it a message with what 34.
        activity.refresh(MainScreen.class.getName(), 34);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(34, main.refreshed);
    }

    @Test
    public void aSwitchBeforeTheLastAddIsDoneStillAddsTheNewScreen() throws InterruptedException {
        FrameFragmentActivity activity = Robolectric.buildActivity(FrameFragmentActivity.class).setup().get();
        activity.changeFragment(Screen.class);
        activity.changeFragment(SettingScreen.class);
        // Polls up to 200 rounds of idle plus 10 ms, about two seconds, until SettingScreen's tag
        // exists.
        for (int i = 0; i < 200 && activity.findFragmentByTag(SettingScreen.class.getName()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(activity.getCurrentFragment().isHidden());
        assertTrue(activity.findFragmentByTag(Screen.class.getName()).isHidden());
    }

    @Test
    public void toastsAlertsAndLoadingShowThroughTheMainHandler() {
        FrameFragmentActivity activity = Robolectric.buildActivity(FrameFragmentActivity.class).setup().get();
        // reset() is chained and returns the same data object, which then takes the message the
        // toast shows.
        activity.getFrameToastData().reset().setMessage("已保存");
        activity.showToast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the positive-button lambda record the click.
        boolean[] confirmed = {false};
        activity.getFrameAlertData().reset().setTitle("提示").setMessage("确定退出吗？").setPositiveString("确定")
                .setPositiveListener((dialog, which) -> confirmed[0] = true);
        activity.showAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(alert).getMessage().toString());
        // The button's listener runs on the click; the idle afterwards lets any posted work from
        // it finish before the check.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // The loading dialog is the last one shown, so it is the one that closeDialog closes.
        activity.getFrameDialogData().reset().setMessage("加载中");
        activity.showDefaultDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
