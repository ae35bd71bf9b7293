/*
 * A three-button dialog offering confirm, cancel and a separate finish action. Each button calls
 * the matching FinishListener method and then dismisses the dialog. showWithFinish queues the
 * show, stores the texts and the button mode, and sets visible. onActivityCreated then sizes the
 * window from fixed resource dimensions, attaches the click handler and fills the views once.
 * onDismiss clears visible, so the views are filled only for a show made through showWithFinish.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.content.DialogInterface;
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

public class DialogConfirmFinish extends BaseDialogFragment implements View.OnClickListener{
    private FinishListener listener;
    private String title = "";
    private String secondaryTitle = "";
    private String message = "";
    private boolean showTips = false;
    int buttonMode = 0;
    Unbinder unbinder;
    TextView tvTitle;
    TextView tvMessage;
    Button btnConfirm;
    Button btnCancel;
    TextView tvSecondaryTitle;
    ImageView ivTips;
    Button btnConfirmFinish;

    /**
     * True from showWithFinish until onDismiss; initData fills the views only while it is set.
     */
    boolean visible = false;
    private String confirmText;
    private String finishText;

    public DialogConfirmFinish() {
    }

    public void setListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirmFinish.setOnClickListener(this);
    }

    public void initData() {
        // While visible is false, every view keeps what the layout defines.
        if(visible) {
            tvTitle.setText(title);
            tvMessage.setText(message);
            // Nothing in this class sets the cancel button's label, so it keeps the layout's text.
            btnConfirm.setText(confirmText);
            btnConfirmFinish.setText(finishText);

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

            // Same mapping as DialogConfirm: 0 shows both buttons, 1 only cancel, 2 only confirm,
            // and any other value falls through default into 0. The finish button is not touched
            // here, so its visibility comes from the layout.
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
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_900);
        params.height = (int) getResources().getDimension(R.dimen.dp_600);
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);

        setListeners();
        // initData runs here rather than in onStart, so the views are filled once per view
        // creation, after the buttons are bound.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Unlike DialogConfirm, each button calls the listener method of its own name, then
        // dismisses whether or not a listener is set.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if(listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;

            case R.id.btn_cancel:
                if(listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.id.btn_confirm_finish:
                if(listener != null) {
                    listener.onFinish();
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm_finish, container, false);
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
    }

    public void showWithFinish(FragmentManager fragmentManager, String title, String message, int buttonMode, String confirmText, String finishText) {
        // show only commits a transaction that runs later, so visible and the texts are set before
        // onActivityCreated reads them.
        super.show(fragmentManager, null);
        this.title = title;
        // Dialogs opened this way always hide the secondary title and always show the tips icon.
        this.secondaryTitle = "";
        this.message = message;
        this.confirmText = confirmText;
        this.finishText = finishText;
        this.buttonMode = buttonMode;
        this.showTips = true;

        visible = true;
    }

    /**
     * Returns this, so a listener can be set and showWithFinish called in one chain.
     */
    public DialogConfirmFinish setFinishListener(FinishListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FinishListener {
        void onCancel();
        void onConfirm();
        void onFinish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cleared so that a later view creation on this instance does not refill the views unless
        // showWithFinish runs again.
        visible = false;
    }
}
