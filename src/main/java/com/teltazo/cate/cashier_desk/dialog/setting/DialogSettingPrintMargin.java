/*
 * Edits the label width, height, gap, print direction and reference offsets of an MXLabelConfig
 * passed in by the caller. onCreate binds the views through ButterKnife, and onStart copies the
 * config into the fields each time the dialog is shown. The confirm button validates the inputs,
 * writes them back into the same config object and hands it to OnConfirmListener. Clicks reach
 * onViewClicked through the listeners the binding attaches.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.drasatro.print.core.MXLabelConfig;

/**
 * 打印边距设置弹出窗
 */
public class DialogSettingPrintMargin extends Dialog {

    TextView tvTitle;
    EditText etPaperWidth;
    EditText etPaperHeigh;
    EditText etPaperMargin;
    RadioButton rbPrintFront;
    RadioButton rbPrintReverse;
    RadioGroup rgPrintOrientation;
    EditText etWidthMargin;
    EditText etHeightMargin;

    Button btnDialogConfirm;
    Button btnDialogCancel;

    private Activity activity;
    /**
     * The caller's own object, so the setters in saveInput change what the caller holds even
     * without the callback.
     */
    private MXLabelConfig labelConfig;
    private OnConfirmListener callback;

    public DialogSettingPrintMargin(Activity activity, MXLabelConfig labelConfig, OnConfirmListener callback) {
        super(activity, R.style.AppTheme_Dialog);
        this.activity = activity;
        this.labelConfig = labelConfig;
        this.callback = callback;
    }
    /**
     * 填充可编辑文本
     */
    private void fillFields() {
        // A null config leaves every field blank, and saveInput then refuses to save.
        if (labelConfig != null) {
            etPaperWidth.setText(String.valueOf(labelConfig.getWidth()));
            etPaperHeigh.setText(String.valueOf(labelConfig.getHeight()));
            // Direction 0 selects the front button; any other value selects reverse.
            rgPrintOrientation.check(labelConfig.getDirection() == 0 ? R.id.rb_print_front : R.id.rb_print_reverse);
            etPaperMargin.setText(String.valueOf(labelConfig.getGap()));
            etWidthMargin.setText(String.valueOf(labelConfig.getReferenceX()));
            etHeightMargin.setText(String.valueOf(labelConfig.getReferenceY()));
        }
    }
    /**
     *保存输入
     */
    private void saveInput() {
        if(labelConfig == null) {
            ToastUtils.show(activity, "数据异常，请重新打开设置");
            return;
        }
        // Each field is checked for empty text in order, and the first empty one stops with its
        // own toast, so only one message shows per tap.
        if(etPaperWidth.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "请输入打印纸的宽");
            return;
        }
        if(etPaperHeigh.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "请输入打印纸的高");
            return;
        }
        if(etPaperMargin.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "请输入打印纸的纸间距");
            return;
        }
        if(etWidthMargin.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "请输入打印纸的宽边距");
            return;
        }
        if(etHeightMargin.getText().toString().isEmpty()) {
            ToastUtils.show(activity, "请输入打印纸的高边距");
            return;
        }
        // The setters run one by one, so if a later field fails to parse, the earlier values have
        // already been written to labelConfig when the error toast shows.
        try {
            // 保存配置
            labelConfig.setWidth(Integer.valueOf(etPaperWidth.getText().toString()));
            labelConfig.setHeight(Integer.valueOf(etPaperHeigh.getText().toString()));
            labelConfig.setGap(Integer.valueOf(etPaperMargin.getText().toString()));
            labelConfig.setDirection(rbPrintFront.isChecked() ? 0 : 1);
            // Only the two offsets are trimmed. For example "12 " parses as 12 here, while the
            // same text in the width field throws and shows the error toast.
            labelConfig.setReferenceX(Integer.valueOf(etWidthMargin.getText().toString().trim()));
            labelConfig.setReferenceY(Integer.valueOf(etHeightMargin.getText().toString().trim()));
        } catch (NumberFormatException e) {
            ToastUtils.show(activity, "输入参数有误！");
            return;
        }
        if(callback != null) {
            callback.onConfirm(labelConfig);
        }
        // Closes only after a complete save, and after the callback has run.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_print_margin);
        //一定要在setContentView之后调用，否则无效
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setLayout(getWindow().getAttributes().width, getWindow().getAttributes().height);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 填充可编辑文本
        fillFields();
    }

    /**
     * Reached through the confirm and cancel listeners that DialogSettingPrintMargin_ViewBinding
     * attaches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_confirm:
                saveInput();
                break;
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the same config instance the dialog was built with, after the new values are
     * applied.
     */
    public interface OnConfirmListener {
        void onConfirm(MXLabelConfig config);
    }
}
