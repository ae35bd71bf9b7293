/*
 * Shows the confirm dialog twice through one fragment manager, first in button mode 0 and then in
 * mode 1. Each listener call is appended to a shared log, so the second check sees both calls in
 * order. Every show and click is followed by executePendingTransactions, so the fragment is
 * attached or removed before the assertions read it.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The confirm dialog opens with its layout, shows the texts it was given and calls its listener
 * for the button pressed (the confirm button runs the action in onCancel(), the cancel button
 * runs onConfirm()), then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogConfirmTest {
    /**
     * The log is shared by both opens in the test and accumulates: after the second click it holds
     * "cancel;confirm;".
     */
    private final StringBuilder calls = new StringBuilder();

    private DialogConfirm open(FragmentManager manager, int buttonMode) {
        DialogConfirm dialog = new DialogConfirm().setConfirmListener(new DialogConfirm.ConfirmListener() {
            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }
        });
        dialog.showMessage(manager, "温馨提示", "确定清台吗？", buttonMode);
        // Without this the show transaction is only queued, and getDialog() would not yet return
        // the shown dialog.
        manager.executePendingTransactions();
        return dialog;
    }

    @Test
    public void buttonsCallTheListenerAndClose() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();

        DialogConfirm dialog = open(manager, 0);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("温馨提示", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定清台吗？", ((TextView) root.findViewById(R.id.tv_message)).getText().toString());
        // Only a title and a message were given, so the secondary title view is hidden in mode 0.
        assertEquals(View.GONE, root.findViewById(R.id.tv_secondary_title).getVisibility());
        root.findViewById(R.id.btn_confirm).performClick();
        manager.executePendingTransactions();
        assertEquals("cancel;", calls.toString());
        // isAdded being false shows the fragment was removed from the manager, not just hidden.
        assertFalse(dialog.isAdded());

        // Mode 1 shows cancel alone.
        dialog = open(manager, 1);
        root = dialog.getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.btn_confirm).getVisibility());
        root.findViewById(R.id.btn_cancel).performClick();
        manager.executePendingTransactions();
        assertEquals("cancel;confirm;", calls.toString());
        assertFalse(dialog.isAdded());
    }
}
