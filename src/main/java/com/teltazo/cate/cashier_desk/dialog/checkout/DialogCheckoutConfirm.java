/*
 * Shows a centred checkout confirmation with the amount due, the amount received, the change and a
 * pay-type list, then reports confirm or cancel to an optional listener. showWithAmounts stores
 * the strings right after starting the show, and onStart renders them, so the values are in place
 * before they are drawn. buildAmountText colours each label and its amount separately. Both
 * buttons always dismiss, whether or not a listener is set.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;

/**
 * 收银 Dialog
 */
public class DialogCheckoutConfirm extends BaseDialogFragment implements View.OnClickListener{

    Unbinder binder;

    private MainActivity activity;
    private ConfirmListener callback;

    Button btnConfirm;
    Button btnCancel;
    TextView tvShouldAmount;
    TextView tvReceiveAmount;
    TextView tvChangeAmount;
    TextView tvPayTypeList;

    /**
     * The empty defaults mean a dialog shown without amounts displays a bare "￥" after each label.
     */
    private String shouldAmount = "", receiveAmount = "", changeAmount = "", payTypeList = "";

    /**
     * Receives the user's choice; the dialog dismisses itself after either call.
     */
    public interface ConfirmListener {
        void onConfirm();
        void cancel();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The window is sized only after the dialog exists, so this cannot happen in onCreateView.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width  = (int) getResources().getDimension(R.dimen.dp_900);
        lp.height = (int) getResources().getDimension(R.dimen.dp_600);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        setListeners();
    }

    private void setListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Called from onStart, after the views are bound and the amounts have been stored.
     */
    private void initData() {
        tvShouldAmount.setText(buildAmountText("应付金额：", "￥" + shouldAmount, R.color.common_text, R.color.common_blue));
        tvReceiveAmount.setText(buildAmountText("收款金额：", "￥" + receiveAmount, R.color.common_text, R.color.common_blue));
        // The change uses the red colour, while the amount due and the amount received use blue.
        tvChangeAmount.setText(buildAmountText("找零金额：", "￥" + changeAmount, R.color.common_text, R.color.common_red));
        tvPayTypeList.setText(payTypeList);
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it still sees the dialog as showing.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_checkout_confirm, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * The text is rendered here, not in onActivityCreated, so the amounts are redrawn each time
     * the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Builds "label + amount" with separate colours. Example: "应付金额：" followed by "￥12.00" colours
     * the first 5 characters with headColor and the remaining 7 with amountColor.
     */
    @NonNull
    private SpannableStringBuilder buildAmountText(String head, String amount, @ColorRes int headColor, @ColorRes int amountColor) {
        SpannableStringBuilder headBuilder = new SpannableStringBuilder(head);
        ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(headColor));
        // EXCLUSIVE_EXCLUSIVE keeps the label's span from growing over text appended at its end,
        // so the amount keeps its own colour.
        headBuilder.setSpan(span, 0, headBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder amountBuilder = new SpannableStringBuilder(amount);
        ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(amountColor));
        amountBuilder.setSpan(span2, 0, amountBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headBuilder.append(amountBuilder);
        return headBuilder;
    }

    /**
     * show() commits a fragment transaction that runs later, so these fields are set before
     * onStart reads them.
     */
    public void showWithAmounts(FragmentManager manager, String should, String receive, String change, String payTypeList) {
        super.show(manager, null);
        this.shouldAmount = should;
        this.receiveAmount = receive;
        this.changeAmount  = change;
        this.payTypeList   = payTypeList;
    }

    /**
     * Returns this so the caller can chain showWithAmounts after it.
     */
    public DialogCheckoutConfirm setListener(ConfirmListener listener) {
        this.callback = listener;
        return this;
    }
}
