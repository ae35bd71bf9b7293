/*
 * A dialog that, once shown, counts down from 60 one step per second on its label, then calls an
 * optional listener and closes itself. CountdownTask drives the ticks through the package-visible
 * fields.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import java.util.Timer;

public class CountdownDialog extends Dialog {
    MainActivity mainActivity;

    TextView countdownView;
    private TextView titleView;
    private TextView messageView;

    private Timer timer;

    int secondsLeft;

    OnCountdownFinishedListener dismissListener;

    public CountdownDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);

        this.mainActivity = activity;
    }

    /**
     * Skips Dialog's own key handling, so the Back key does not cancel the dialog while it counts
     * down.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (timer != null) {
            timer.cancel();
            timer = null;
            dismissListener = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countdown);

        countdownView = findViewById(R.id.time);
        titleView = findViewById(R.id.text_view_title);
        messageView = findViewById(R.id.text_view_message);
    }

    @Override
    public void show() {
        super.show();

        startCountdown();
    }

    public void showWithMessage(String title, String message) {
        // The base show() runs onCreate on first display, so the title and message views exist
        // only after this call.
        super.show();

        titleView.setText(title);
        messageView.setText(message);

        startCountdown();
    }

    public void startCountdown() {
        secondsLeft = 60;
        timer = new Timer();
        CountdownTask task = new CountdownTask(this);
        // The first tick runs at once, so the label shows 59 immediately and reaches 0 on the
        // sixtieth tick, about 59 seconds later.
        timer.schedule(task, 0, 1000);
    }

    public void setDismissListener(OnCountdownFinishedListener listener) {
        this.dismissListener = listener;
    }

    public interface OnCountdownFinishedListener {
        void dismiss();
    }
}
