/*
 * Asks a second staff member to approve a restricted action. Each showWith method first checks the
 * logged-in staff account. If that account qualifies, the callback fires at once with the login
 * staff and the dialog never opens; otherwise the dialog is shown. In the dialog, approval comes
 * either from picking an account and typing its password or from swiping a card. Both paths run
 * hasPermission and then confirmVerify, which applies the optional discount and coupon limits,
 * calls back with the approving staff and dismisses. The show method stores the permission,
 * limits, name and callback in fields, and the click and card handlers read them later.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.staff.StaffAccountAdapter;
import com.teltazo.cate.cashier_desk.custom_view.CardCodeEditText;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilMD5;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    
    private Button confirmButton, cancelButton;
    private EditText passwordEdit;
    ImageButton clearButton;
    private KeyboardNumber keyboard;
    private Spinner staffSpinner;
    private ImageButton dropdownButton;
    private RadioGroup modeGroup;
    private CardCodeEditText cardReader;
    private LinearLayout cardLayout, passwordLayout;
    private MainActivity activity;
    /**
     * Staff whose credentials are being checked. setupViews sets it to the first account,
     * verifyCard replaces it with the account found by card, and confirmVerify passes it to the
     * callback as the approver.
     */
    StaffAccountData selectedStaff;
    /**
     * MD5 hash stored for the selected staff, compared with the hash of the typed password plus
     * salt.
     */
    String staffPassword;
    /**
     * Single permission code to require; null means the permissions array is checked instead.
     */
    private String permission;
    private TextView titleText;
    private PermissionCallback callback;
    /**
     * Codes that must all be held; read only when permission is null.
     */
    private String[] permissions;
    private String permissionName = "";
    /**
     * Lowest allowed discount in percent (and maxCoupon the highest coupon amount). Both are null
     * unless showWithLimits set them, and confirmVerify applies them only when both are non-null.
     */
    private String minDiscount;
    private String maxCoupon;
    
    public PermissionDialog(MainActivity activity) {
        super(activity, R.style.SuperDialog);
        this.activity = activity;
    }
    
    /**
     * Wires listeners and builds the card reader. It runs from onStart after the views are looked
     * up, so every view field is set by then.
     */
    private void setupViews() {
        keyboard.setTargetEditext(passwordEdit);
        clearButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(v -> passwordEdit.setText(""));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        
        // Shows one input area and hides the other. In card mode the card reader gets focus so
        // that scanned codes land in it.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.card_mode_radio:
                    cardLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    cardReader.requestFocus();
                    break;

                case R.id.password_mode_radio:
                    cardLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    cardReader.clearFocus();
                    break;
                default:
                    break;
            }
        });
        // Preselects the first staff account so a password can be checked before the spinner
        // reports a selection. With an empty list, selectedStaff and staffPassword keep their
        // previous values.
        ArrayList<StaffAccountData> staffAccountDataList = activity.getMainApplication().getStaffAccountList();
        if (staffAccountDataList.size() > 0) {
            selectedStaff = staffAccountDataList.get(0);
            staffPassword = selectedStaff.getPwd();
        }
        final StaffAccountAdapter adapter = new StaffAccountAdapter(activity, staffAccountDataList);
        staffSpinner.setOnItemSelectedListener(new StaffSpinnerListener(this, staffAccountDataList));
        staffSpinner.setAdapter(adapter);
        // The card reader is built in code and added to the card layout. It takes 10-character
        // codes and hands each complete code to verifyCard.
        cardReader = new CardCodeEditText(activity);
        cardReader.setCardCodeLength(10);
        cardReader.setReaderListener(cardCode -> verifyCard(cardCode));
        cardLayout.addView(cardReader,100,1);
        cardReader.setInputType(InputType.TYPE_NULL);
        // Applies the layout's initially checked button, because the change listener only reacts
        // to later changes.
        if (modeGroup.getCheckedRadioButtonId() == R.id.card_mode_radio) {
            cardLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            cardReader.requestFocus();
        } else {
            cardLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            cardReader.clearFocus();
        }
        dropdownButton.setOnClickListener(v -> staffSpinner.performClick());
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The typed password plus the application's salt is hashed and compared with the
            // stored hash; an empty stored hash never matches. A correct password without the
            // needed permission gets a toast naming the permission. On any failure the field is
            // cleared so the next attempt starts empty.
            case R.id.button_confirm:
                // stored passwords are the MD5 of the input followed by the salt
                String pwd = passwordEdit.getText().toString() + activity.getMainApplication().getPasswordSalt();
                String md5 = FrameUtilMD5.getMD5Code(pwd);
                if (!staffPassword.equals("") && staffPassword.equals(md5)) {
                    if (hasPermission(selectedStaff)) {
                        confirmVerify();
                        break;
                    }
                    ToastUtils.show(activity, String.format("验证失败，该账号没有%s权限!", permissionName));
                    passwordEdit.setText("");
                    break;
                }
                ToastUtils.show(activity, activity.getResources().getString(R.string.password_err));
                passwordEdit.setText("");
                break;

            case R.id.button_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
    }
    
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int)activity.getResources().getDimension(R.dimen.superdialog_max_width);
        params.height = (int)activity.getResources().getDimension(R.dimen.superdialog_min_height);
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    
        confirmButton = (Button)findViewById(R.id.button_confirm);
        cancelButton = (Button)findViewById(R.id.button_cancel);
        passwordEdit = (EditText)findViewById(R.id.edit_password);
        clearButton = (ImageButton)findViewById(R.id.button_clear);
        keyboard = (KeyboardNumber)findViewById(R.id.keyboard);
        staffSpinner = (Spinner)findViewById(R.id.staff_spinner);
        dropdownButton = (ImageButton)findViewById(R.id.dropdown_button);
        modeGroup = (RadioGroup)findViewById(R.id.mode_radio_group);
        cardLayout = (LinearLayout)findViewById(R.id.card_mode_layout);
        passwordLayout = (LinearLayout)findViewById(R.id.password_mode_layout);
        titleText = (TextView)findViewById(R.id.dialog_title);
        setupViews();
        refreshView();
    }
    
    /**
     * Clears any earlier password and shows the permission name in the title, or a plain title
     * when the name is empty.
     */
    private void refreshView() {
        passwordEdit.setText("");
        titleText.setText(permissionName.isEmpty()
                ? "权限验证"
                : String.format("权限验证(%s)", permissionName)
        );
    }
    
    /**
     * Multiplies the staff's stored discount limit by 100 before comparing it with min. For
     * example, a stored 0.8 becomes 80, so a requested 75 fails and 85 passes. An empty min always
     * passes, and a failure shows a toast with the staff's limit.
     */
    private boolean checkMinDiscount(String min, StaffAccountData staff) {
        BigDecimal minStaff = FrameUtilBigDecimal.getBigDecimal(staff.getOrderMinDiscount())
                .multiply(FrameUtilBigDecimal.getBigDecimal("100"));
        if (!min.isEmpty() && FrameUtilBigDecimal.getBigDecimal(min)
                .compareTo(minStaff) < 0) {
            activity.getFrameToastData().reset().setMessage(String.format(
                    activity.getResources().getString(R.string
                            .verify_failed_min_discount_less_than), FrameUtilBigDecimal.bigDecimal2String_0(minStaff)
            ));
            activity.showToast();
            return false;
        }

        return true;
    }
    
    /**
     * With permission null, every code in permissions must be in the staff's list, and a null
     * array grants. An empty code grants. Otherwise the staff must hold the code, except for the
     * inverted case below.
     */
    private boolean hasPermission(StaffAccountData staff) {
        if (permission == null) {
            if (permissions != null) {
                for (String permission : permissions) {
                    if (!staff.getPermissionList().contains(permission)) {
                        return false;
                    }
                }
            }

            return true;
        }
        
        // a prohibiting permission: holding it means the action is not allowed
        if (permission.equals("prohibit_delete_member")) {
            return !staff.getPermissionList().contains(permission);
        }
        
        if (permission.isEmpty() || staff.getPermissionList().contains(permission)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Card path: an empty code shows a card-failure toast. Otherwise the account is looked up by
     * card and, if it holds the permission, confirmVerify runs. The found account replaces
     * selectedStaff, so it becomes the approver passed to the callback.
     */
    private void verifyCard(String cardCode) {
        if (cardCode.equals("")) {
            activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string
                    .account_card_failed));
            activity.showToast();
            return;
        }
        
        selectedStaff = activity.getMainApplication().getStaffAccountDao().getDataByCard(cardCode);
        if (selectedStaff == null) {
            activity.getFrameToastData().reset().setMessage("找不到对应员工信息！");
            activity.showToast();
            return;
        }
        
        if (hasPermission(selectedStaff)) {
            ToastUtils.show(activity, "权限验证成功！");
            confirmVerify();
            return;
        }
    
        ToastUtils.show(activity, String.format("验证失败，该账号没有%s权限!", permissionName));
        passwordEdit.setText("");
    }
    
    /**
     * Final step for both the password and card paths. When both limits are set they are checked
     * against the approving staff; if a check fails, the dialog stays open with that check's toast
     * and the callback is not called.
     */
    private void confirmVerify() {
        if (minDiscount != null && maxCoupon != null) {
            if (checkMinDiscount(minDiscount, selectedStaff)
                    && checkMaxCoupon(maxCoupon, selectedStaff)) {
                ToastUtils.show(activity, "权限验证成功！");
                callback.onPermissionGranted(selectedStaff);
                dismiss();
            }
        } else {
            callback.onPermissionGranted(selectedStaff);
            dismiss();
        }
    }
    
    /**
     * Fails only when the requested coupon is above the staff's maximum, so equal values pass:
     * against a limit of 30, 30 passes and 31 fails.
     */
    private boolean checkMaxCoupon(String max, StaffAccountData staff) {
        BigDecimal currentCoupon = FrameUtilBigDecimal.getBigDecimal(max);
        BigDecimal maxCoupon = FrameUtilBigDecimal.getBigDecimal(staff.getOrderMaxCoupon());
        if (currentCoupon.compareTo(maxCoupon) > 0) {
            activity.getFrameToastData().reset().setMessage(String.format(
                    activity.getResources().getString(R.string.verify_failed_coupon_more_than), maxCoupon));
            activity.showToast();
            return false;
        }

        return true;
    }

    /**
     * Checks the current staff account against the permission and then both limits, stopping at
     * the first failure. The limit checks show their toasts before the dialog opens. Success calls
     * back with the login staff, which comes from a different application getter than the account
     * that was checked.
     */
    public void showWithLimits(String permission, String permissionName,
                               String min, String max, PermissionCallback callback) {
        permissions = null;
        this.permission = permission;
        this.callback = callback;
        this.minDiscount = min;
        this.maxCoupon = max;
        this.permissionName = permissionName;
        if (hasPermission(activity.getMainApplication().getCurrentStaffAccount())
                && checkMinDiscount(min, activity.getMainApplication().getCurrentStaffAccount())
                && checkMaxCoupon(max, activity.getMainApplication().getCurrentStaffAccount())
        ) {
            callback.onPermissionGranted(activity.getMainApplication().getLoginStaff());
        } else {
            super.show();
        }
    }
    
    /**
     * Single-permission variant: clears the limits so confirmVerify skips them, and toasts why the
     * dialog opened before showing it.
     */
    public void showWithPermission(String permission, String permissionName, PermissionCallback callback) {
        permissions = null;
        this.permission = permission;
        this.callback = callback;
        minDiscount = null;
        maxCoupon = null;
        this.permissionName = permissionName;
        if (hasPermission(activity.getMainApplication().getCurrentStaffAccount())) {
            callback.onPermissionGranted(activity.getMainApplication().getLoginStaff());
        } else {
            ToastUtils.show(activity, String.format("您没有%s权限，请验证权限再进行操作！", permissionName));
            super.show();
        }
    }
    
    /**
     * Requires every listed code; permission is set to null so hasPermission reads the array.
     */
    public void showWithPermissions(String[] permissions,
                                    String permissionName,
                                    PermissionCallback callback) {
        this.permission = null;
        this.permissions = permissions;
        this.callback = callback;
        this.permissionName = permissionName;
        minDiscount = null;
        maxCoupon = null;
        if (hasPermission(activity.getMainApplication().getCurrentStaffAccount())) {
            callback.onPermissionGranted(activity.getMainApplication().getLoginStaff());
        } else {
            ToastUtils.show(activity, String.format("%s权限不足，请验证权限再进行操作！", permissionName));
            super.show();
        }
    }
    
    /**
     * Receives the staff account that approved the action.
     */
    public interface PermissionCallback {
        void onPermissionGranted(StaffAccountData staff);
    }
}
