/*
 * A reusable confirm dialog with a title, a message, an optional secondary title and tips icon,
 * and up to two buttons. Callers use one of three show methods, which queue the show and then
 * store the texts, the button mode and the size in fields. Dismissing does not clear those fields,
 * so a reused instance carries them into its next show. The lifecycle binds the views in
 * onCreateView, sizes the window and attaches the click handler in onActivityCreated, and copies
 * the fields into the views in onStart.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;

public class DialogConfirm extends BaseDialogFragment implements View.OnClickListener{
    private ConfirmListener listener;
    private String title = "";
    private String secondaryTitle = "";
    private String message = "";
    private boolean showTips = false;
    /**
     * Window size in pixels. When both values are 0, onActivityCreated replaces them with resource
     * defaults. showMessage leaves both as the last call set them.
     */
    private int width = 0;
    private int height = 0;
    int buttonMode = 0;
    private String confirmText = "";
    private String cancelText = "";
    Unbinder unbinder;
    TextView tvTitle;
    TextView tvMessage;
    Button btnConfirm;
    Button btnCancel;
    TextView tvSecondaryTitle;
    ImageView ivTips;

    public DialogConfirm() {
    }

    public void setListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public void initData() {
        tvTitle.setText(title);
        tvMessage.setText(message);
        // An empty confirmText or cancelText gets a fixed default label. These two, like
        // secondaryTitle, must not be null, because isEmpty is called on them.
        if(confirmText.isEmpty()) {
            btnConfirm.setText("确定");
        } else {
            btnConfirm.setText(confirmText);
        }
        if(cancelText.isEmpty()) {
            btnCancel.setText("取消");
        } else {
            btnCancel.setText(cancelText);
        }

        if(secondaryTitle.isEmpty()) {
            tvSecondaryTitle.setVisibility(View.GONE);
        } else {
            tvSecondaryTitle.setVisibility(View.VISIBLE);
            tvSecondaryTitle.setText(secondaryTitle);
        }

        if(showTips) {
            ivTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.GONE);
        }

        // 0 shows both buttons, 1 shows only cancel and 2 shows only confirm. default sits before
        // case 0 and falls through into it, so buttonMode 7 shows both buttons, the same as 0.
        switch (buttonMode) {
            default:
            case 0:
                btnConfirm.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;

            case 1:
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;

            case 2:
                btnConfirm.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        // The defaults apply only when both values are 0. showWithSize with width 500 and height 0
        // sets the width to 500 and the height to 0, not to the default height. Once filled in,
        // the defaults stay in the fields.
        if((width == 0) && (height == 0)) {
            height = (int) getResources().getDimension(R.dimen.dp_400);
            width = (int) getResources().getDimension(R.dimen.dp_650);
        }
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);

        // The listeners are attached here, after onCreateView has bound the buttons.
        setListeners();
    }

    @Override
    public void onClick(View v) {
        // Each button calls the listener if one is set, then always dismisses. The listeners do
        // their action in onCancel(), so the confirm button runs it and the cancel button runs
        // onConfirm().
        switch (v.getId()) {
            case R.id.btn_confirm:
                if(listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.id.btn_cancel:
                if(listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after onActivityCreated, so the values the show methods wrote are copied
        // into the views on every start.
        initData();
    }

    public void showMessage(FragmentManager fragmentManager, String title, String message, int buttonMode) {
        // show only commits a fragment transaction that runs later, so the fields set below are in
        // place by the time onStart calls initData.
        super.show(fragmentManager, null);
        this.title = title;
        // Clears the extras that an earlier showWithSize or showWithButtons call may have set, but
        // keeps width and height.
        this.secondaryTitle = "";
        this.message = message;
        this.buttonMode = buttonMode;
        this.showTips = false;
        this.confirmText = "";
        this.cancelText = "";
    }

    public void showWithSize(FragmentManager fragmentManager, String title, String message, int buttonMode, int width, int height, String secondaryTitle, boolean showTips) {
        // The fields set after show still reach initData, as in showMessage.
        super.show(fragmentManager, null);
        this.title = title;
        this.message = message;
        this.buttonMode = buttonMode;
        this.width = width;
        this.height = height;
        this.secondaryTitle = secondaryTitle;
        this.showTips = showTips;
        // The button labels are reset to empty, so initData falls back to the default labels.
        this.confirmText = "";
        this.cancelText = "";
    }

    public void showWithButtons(FragmentManager fragmentManager, String title, String message, int buttonMode, int width, int height, String secondaryTitle, String confirmText, String cancelText, boolean showTips) {
        super.show(fragmentManager, null);
        this.title = title;
        this.message = message;
        this.buttonMode = buttonMode;
        this.width = width;
        this.height = height;
        this.secondaryTitle = secondaryTitle;
        this.showTips = showTips;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Returns this, so the listener can be set and a show method called in one chain.
     */
    public DialogConfirm setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onCancel() runs on the confirm button and holds the dialog's action; onConfirm() runs on the
     * cancel button.
     */
    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }
}
