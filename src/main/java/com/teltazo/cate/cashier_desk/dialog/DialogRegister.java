/*
 * A progress dialog that shows a whole-number percentage and a status message, both supplied by
 * the caller through update().
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class DialogRegister extends Dialog {


    Unbinder unbinder;
    private int percent;
    TextView tvPercent;
    TextView tvMsg;
    private String message;

    public DialogRegister(MainActivity activity) {
        super(activity, R.style.AppTheme_DialogFragment_Transparent);
    }


    /**
     * 根据当前进度更新窗口显示的内容
     *
     * @param percent 当前进度
     * @param message 当前消息
     */
    public void update(int percent, String message) {
        // Views are bound in onCreate, so update() should be called only after the dialog has been
        // shown once.
        this.percent = percent;
        this.message = message;
        refreshViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
    }

    public void refreshViews() {
        tvMsg.setText(message);
        // The percentage is shown as a bare integer: 42 appears as "42".
        tvPercent.setText(String.valueOf(percent));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
