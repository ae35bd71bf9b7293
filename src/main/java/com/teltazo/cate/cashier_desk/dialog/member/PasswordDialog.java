/*
 * Asks for a password twice and reports it only when both entries are non-empty and identical. A
 * failed check shows a toast and leaves the dialog open. Cancel calls the optional listener's
 * onCancel and then dismisses. Success calls onPasswordConfirmed and then dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private PasswordListener listener;
    private EditText passwordInput, confirmInput;
    public PasswordDialog(MainActivity activity, int theme,PasswordListener listener) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.password_bottom_btn_cancel) {
            // 取消
            if (listener != null)
                listener.onCancel();
            this.dismiss();
        } else if (id == R.id.password_bottom_btn_confirm) {
            //确认
            String password = passwordInput.getText().toString(),
                   confirm = confirmInput.getText().toString();
            // If either field is empty, a toast is shown and the dialog stays open with both
            // entries untouched.
            if (password.isEmpty() || confirm.isEmpty()){
                activity.getFrameToastData().reset().setMessage("密码不能为空，请输入！");
                activity.showToast();
                return;
            }
            // The comparison is exact, with no trimming. On a mismatch only the confirm field is
            // cleared, so the first entry stays for the retry.
            if (!password.equals(confirm)){
                activity.getFrameToastData().reset().setMessage("输入的两次密码不一致，请重输！");
                activity.showToast();
                confirmInput.setText("");
                return;
            }
            // The password reaches the listener only after both checks pass, and the dialog closes
            // even when no listener is set.
            if (listener != null)
                listener.onPasswordConfirmed(password);
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password_layout);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.getWindow().setLayout(getWindow().getAttributes().width,getWindow().getAttributes().height);

        Button btnConfirm = findViewById(R.id.password_bottom_btn_confirm);
        Button btnCancel = findViewById(R.id.password_bottom_btn_cancel);

        // Both fields are found in onCreate, so the confirm branch of onClick relies on onCreate
        // having run.
        passwordInput = findViewById(R.id.password_input_layout);
        confirmInput = findViewById(R.id.password_input_confirm_layout);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public interface PasswordListener{
        // 取消
        void onCancel();
        // 确认，拿到密码
        void onPasswordConfirmed(String password);
    }

    /**
     * Returning false for every key bypasses the base Dialog's back-key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
