/*
 * Blocks the cashier screen until the staff member on shift proves who they are, either by typing
 * a password on an on-screen number pad or by reading a card into a reader field. onCreate wires
 * both paths and a toggle between them. Each path ends in dismiss() on a match or in a toast on
 * failure. Both checks compare against getCurrentStaffAccount(), so only that account can unlock.
 * show() applies the chosen background and clears the password each time the dialog appears.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.CardCodeEditText;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumberTransparent;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.utils.FrameUtilMD5;

public class DialogLockScreen extends AlertDialog {
    Guideline guideline1;
    Guideline guideline2;
    Guideline guideline3;
    Guideline guideline4;
    /**
     * Selects the visible unlock path: 0 shows the password panel and 1 shows the card panel.
     */
    private int unlockType = 0;
    private MainActivity activity;
    private CardCodeEditText cardReader;
    TextView tvLockTitle;
    EditText etUnLockPassword;
    ImageButton ibReset;
    KeyboardNumberTransparent kvLogin;
    Button btnLoginConfirm;
    LinearLayout llUnlockByPassword;
    LinearLayout llUnlockByCard;
    TextView tvUnlockTypeChange;
    ConstraintLayout cl;

    public DialogLockScreen(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_screen);
        // Fills the package-private view fields through the generated binding; every view used
        // below is null until this runs.
        ButterKnife.bind(this);
        ibReset.setOnClickListener(view -> etUnLockPassword.setText(""));
        etUnLockPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching six characters clicks confirm automatically, so a six-digit password
                // unlocks without a tap.
                if (s.length() == 6) {
                    btnLoginConfirm.performClick();
                }
            }
        });
        kvLogin.setTargetEditext(etUnLockPassword);
        tvUnlockTypeChange.setText(activity.getResources().getString(R.string.label_login_by_card));
        tvUnlockTypeChange.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_unlock_type_change),
                null, null, null);
        tvUnlockTypeChange.setOnClickListener(view -> {
            // Moves focus onto the card reader in card mode so reads reach it, and clears that
            // focus when switching back. The label always names the mode a tap would switch to.
            if (unlockType == 0) {
                unlockType = 1;
                cardReader.requestFocus();
                llUnlockByCard.setVisibility(View.VISIBLE);
                llUnlockByPassword.setVisibility(View.GONE);
                tvUnlockTypeChange.setText(activity.getResources().getString(R.string.label_login_by_password));
                tvUnlockTypeChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.ic_dialog_lock_screen), null, null, null);
            } else {
                unlockType = 0;
                cardReader.clearFocus();
                llUnlockByCard.setVisibility(View.GONE);
                llUnlockByPassword.setVisibility(View.VISIBLE);
                tvUnlockTypeChange.setText(activity.getResources().getString(R.string.label_login_by_card));
                tvUnlockTypeChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.ic_unlock_type_change), null, null, null);
            }
        });
        //读取卡号输入框
        cardReader = new CardCodeEditText(activity);
        cardReader.setCardCodeLength(10);
        cardReader.setReaderListener(cardCode -> {
            // An empty code is treated as a failed read and is reported without any account
            // comparison.
            if (cardCode.equals("")) {
                activity.getFrameToastData()
                        .reset()
                        .setMessage(activity.getResources().getString(R.string.tips_read_card_failure));
                activity.showToast();
                return;
            }
            StaffAccountData data = activity.getMainApplication().getCurrentStaffAccount();
            // Only an exact match with the on-shift account's card unlocks; any other card gets a
            // refusal naming that account's real name.
            if (data.getCard().equals(cardCode)) {
                dismiss();
            } else {
                activity.getFrameToastData()
                        .reset()
                        .setMessage("只允许当班员工“" + data.getRealName() + "”进行解锁！");
                activity.showToast();
            }
        });
        // Added 100 pixels wide and 0 high, so it takes up no visible height in the card panel.
        llUnlockByCard.addView(cardReader, 100, 0);
        btnLoginConfirm.setOnClickListener(view -> {
            // Appends the application's password salt to the typed text, hashes the result with
            // MD5 and compares it with the on-shift account's stored pwd. On a mismatch the field
            // is cleared, so the next six digits trigger the auto-confirm again.
            if (activity.getMainApplication().getCurrentStaffAccount().getPwd().equals(FrameUtilMD5.getMD5Code(etUnLockPassword.getText().toString() + activity.getMainApplication().getPasswordSalt()))) {
                dismiss();
            } else {
                etUnLockPassword.setText("");
                activity.getFrameToastData().reset()
                        .setMessage("密码错误！");
                activity.showToast();
            }
        });
        tvLockTitle.setText(activity.getMainApplication().getBusinessInfo().getBusinessName());
    }


    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so cl is bound only after it returns.
        super.show();
        // A custom background takes priority; otherwise the saved choose_skin preference, default
        // 0, indexes ApplicationConfig.SKIN_DATA.
        if (null != activity.getMainApplication().getCustomBackground()) {
            cl.setBackground(activity.getMainApplication().getCustomBackground());
        } else {
            cl.setBackgroundResource(ApplicationConfig.SKIN_DATA[activity.getMainApplication().getFrameUtilSharePreferences().getDataInt("choose_skin", 0)]);
        }
        etUnLockPassword.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the base dialog's key handling, including
        // cancelling on the back key, is skipped.
        return false;
    }

}
