/*
 * Shows the amount due for a WeChat or Alipay payment, waits for a scanned payment code, passes a
 * code that meets its checks to a listener, and closes. showWithData shows the fragment and stores
 * the amount and pay type. onCreateView binds the views through ButterKnife, onActivityCreated
 * sizes the window and attaches a hidden scanner field, and onStart writes the title and amount.
 * The scanner callback checks the code's length and that it is all digits, then checks its
 * two-digit prefix for wx or alipay.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import java.util.regex.Pattern;

public class DialogOnLineRecharge extends BaseDialogFragment implements View.OnClickListener {

    TextView tvTitle;
    TextView tvShouldPay;
    Button btnDialogClose;
    LinearLayout llScannerCode;
    Unbinder unbinder;
    private ScanListener scanListener;
    private MainActivity activity;
    private String amount;
    private String payType;

    // 支付宝支付码前缀（25~30）与微信支付码前缀（10~15）
    private String alipayPrefixRegex = "^((25)||(26)||(27)||(28)||(29)||(30))";
    private String wxPrefixRegex = "^((10)||(11)||(12)||(13)||(14)||(15))";

    /**
     * An empty string also matches, so the caller checks the length first.
     */
    public boolean isDigits(String str) {
        return Pattern.compile("^[0-9]*$").matcher(str).matches();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void initControls() {
        btnDialogClose.setOnClickListener(this);
        ScannerEditText scannerEditText = new ScannerEditText(activity);
        // The scanner field is added at index 0 with zero width and height and no input type. It
        // can receive scanner input without being visible.
        llScannerCode.addView(scannerEditText, 0, 0);
        scannerEditText.setInputType(InputType.TYPE_NULL);
        scannerEditText.setScannerListener(code -> {
            // Accepts 16 to 24 digits, such as an 18-digit code. The first two characters are then
            // matched against the prefix pattern for the current payType. Any other payType skips
            // the prefix check.
            if (code.length() >= 16 && code.length() <= 24 && isDigits(code)) {
                if (payType.equals("wx")) {
                    if (!code.substring(0, 2).matches(wxPrefixRegex)) {
                        ToastUtils.show(activity, "非正确的微信支付码，请确认支付码");
                        return;
                    }
                } else if (payType.equals("alipay") && !code.substring(0, 2).matches(alipayPrefixRegex)) {
                    ToastUtils.show(activity, "非正确的支付宝支付码，请确认支付码");
                    return;
                }
                if (scanListener != null) {
                    scanListener.onScanned(code);
                    // The dialog closes only when a listener is set. Without one, a valid code is
                    // dropped and the dialog stays open.
                    dismiss();
                }
            } else {
                ToastUtils.show(getActivity(), "请扫正确的付款码");
            }
        });
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        if (payType.equals("wx")) {
            tvTitle.setText("微信支付");
        } else if (payType.equals("alipay")) {
            tvTitle.setText("支付宝支付");
        }
        tvShouldPay.setText("应付金额:" + amount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = ((MainActivity) getActivity());
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The size comes from the dp_1000 and dp_800 dimension resources, and the window is
        // centred.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_1000);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_800);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        initControls();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDialogClose:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_on_line_recharge, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after showWithData has stored amount and payType.
        initData();
    }

    public void setOnAuthCodeListener(ScanListener listener) {
        scanListener = listener;
    }

    public void showWithData(FragmentManager fragmentManager, String shouldPay, String aliPay) {
        show(fragmentManager, null);
        // Setting these after show() still works, because the fragment transaction runs later on
        // the main thread, before onStart reads them.
        this.amount = shouldPay;
        this.payType = aliPay;
    }

    public interface ScanListener {
        void onScanned(String scannedCode);
    }
}
