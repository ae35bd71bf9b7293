/*
 * Edits one credit user in a dialog with name, phone and remark fields that start with the user's
 * current values. Confirm checks the text fields and, when they pass, writes the new values into
 * the same CreditUserData object and hands it to Callback.onSaved, or to DialogConfirm first when
 * the new name is already in use. The dialog itself never writes to the database; the caller
 * decides what to do with the saved object. showWithCreditUser must set the user before onStart
 * copies it into the fields.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

/**
 * 编辑挂账人对话框
 */
public class DialogEditCreditUser extends BaseDialogFragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView.
     */
    TextView labelName;
    EditText etName;
    ImageButton ibNameReset;
    LinearLayout llName;

    TextView labelPhone;
    EditText etPhone;
    ImageButton ibPhoneReset;
    LinearLayout llPhone;

    TextView labelRemark;
    EditText etRemark;
    ImageButton ibRemarkReset;
    LinearLayout llRemark;


    Button btnConfirm;
    Button btnCancel;

    Unbinder unbinder;

    private MainActivity mainActivity;

    /**
     * The user being edited, set by showWithCreditUser; the confirm path reads its phone and name,
     * so it must be non-null when confirm is pressed.
     */
    CreditUserData creditUser;

    /**
     * Without a callback, confirm dismisses without changing creditUser.
     */
    Callback callback;

    /**
     * Sets up listeners only; the fields are filled later by initData in onStart.
     */
    private void initViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        etName.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button is visible only while the field has text, including right after
                // initData fills it.
                if (charSequence.length() > 0) {
                    ibNameReset.setVisibility(View.VISIBLE);
                } else {
                    ibNameReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ibRemarkReset.setVisibility(View.VISIBLE);
                } else {
                    ibRemarkReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ibPhoneReset.setVisibility(View.VISIBLE);
                } else {
                    ibPhoneReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each clear button empties its field, and the watcher above then hides it.
        ibNameReset.setOnClickListener(view -> etName.setText(""));
        ibPhoneReset.setOnClickListener(view -> etPhone.setText(""));
        ibRemarkReset.setOnClickListener(view -> etRemark.setText(""));
    }

    /**
     * Copies the user into the fields each time the dialog starts, so text typed before the dialog
     * was stopped is replaced with the stored values; with no user all three fields are emptied.
     */
    private void initData() {

        if (creditUser != null) {
            etName.setText(creditUser.getUsername());
            etPhone.setText(creditUser.getCellphone());
            etRemark.setText(creditUser.getRemark());
        }else {
            etName.setText("");
            etPhone.setText("");
            etRemark.setText("");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MainActivity supplies the DAO, the toast and the resources that the rest of the dialog
        // uses.
        mainActivity = (MainActivity) getActivity();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dialog_width_edit_credit_user);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dialog_height_edit_credit_user);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:

                //验证用户名和手机号，通过后回调
                String cellphone = etPhone.getText().toString();
                String username = etName.getText().toString();

                // Same checks as adding a user, in order: non-empty name and phone, then an
                // 11-digit phone starting with 1 and then 3 to 9.
                if (cellphone.isEmpty() || username.isEmpty()) {
                    mainActivity.getFrameToastData().reset().setMessage("姓名或手机号码不能为空！");
                    mainActivity.showToast();
                    break;
                }else if (!cellphone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(16[0-9]))\\d{8}")) {

                    mainActivity.getFrameToastData().reset().setMessage("请输入正确的手机号码！");
                    mainActivity.showToast();
                    break;
                }else if (!cellphone.equals(creditUser.getCellphone())) {
                    if (mainActivity.getMainApplication().getCreditUserDao().existPhone(cellphone)){
                        mainActivity.getFrameToastData().reset().setMessage("输入的手机号码重复了，请重输！");
                        mainActivity.showToast();
                        break;
                    }
                }

                String remark = etRemark.getText().toString();

                // A name that matches another user needs confirming in DialogConfirm, which
                // receives the new values; an unchanged name skips this check.
                if (!username.equals(creditUser.getUsername()) && mainActivity.getMainApplication().getCreditUserDao().existUsername(username)) {
                    DialogConfirm dialogConfirm = new DialogConfirm();
                    dialogConfirm.setConfirmListener(new EditCreditUserConfirmCallback(this, remark, username, cellphone));
                    dialogConfirm.showMessage(getFragmentManager(), mainActivity.getResources().getString(R.string.hint), "已经存在相同名称的挂账人\n是否继续添加此挂账人！", 0);
                    break;
                }
                // The new values are written onto the passed-in object itself, so any other holder
                // of that object sees them as well.
                if (callback != null) {
                    creditUser.setRemark(remark);
                    creditUser.setUsername(username);
                    creditUser.setCellphone(cellphone);
                    callback.onSaved(creditUser);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_credit_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_name:
                unhighlightField(llName, etName);
                highlightField(llPhone, etPhone);
                highlightField(llRemark, etRemark);
                break;
            case R.id.et_phone:
                highlightField(llName, etName);
                unhighlightField(llPhone, etPhone);
                highlightField(llRemark, etRemark);
                break;
            case R.id.et_remark:
                highlightField(llName, etName);
                highlightField(llPhone, etPhone);
                unhighlightField(llRemark, etRemark);
                break;
            default:
                break;
        }
    }

    /**
     * Filling the fields here relies on creditUser having been set by the time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    public void unhighlightField(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.edittext_shape);
        editText.setTextColor(mainActivity.getResources().getColor(R.color.grey_86));
    }

    public void highlightField(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.edittext_shape_selected);
        editText.setTextColor(mainActivity.getResources().getColor(R.color.grey_4d));
    }

    public interface Callback {
        void onSaved(CreditUserData creditUser);
    }

    /**
     * The user is stored after show is called and is first read in onStart.
     */
    public void showWithCreditUser(FragmentManager fragmentManager, CreditUserData creditUser) {
        super.show(fragmentManager, null);
        this.creditUser = creditUser;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_default_style;
    }
}
