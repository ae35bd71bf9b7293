/*
 * Lets the cashier enter or edit a remark for a whole order or a single order line, then returns
 * the text through OnRemarkListener. A caller picks the target with showWithOrderInfo or
 * showWithOrderDetail, which store the order, title and hint. onStart then runs initData to fill
 * the views from that state. On confirm with empty text, a toast from the host MainActivity
 * appears and the dialog stays open; otherwise the listener is called and the dialog closes.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

public class DialogRemark extends BaseDialogFragment implements View.OnClickListener {
    public interface OnRemarkListener{
        /**
         * The object not chosen by the show method is passed as null, so the receiver can tell an
         * order remark from a line remark.
         */
        void onRemarkConfirmed(OrderInfoData orderInfo, OrderDetailData orderDetail, String remark);
    }

    TextView tvSecondaryTitle;

    EditText etRemark;

    Button btnConfirm;

    Button btnCancel;

    private MainActivity activity;
    private OnRemarkListener listener;
    private OrderInfoData orderInfo;
    private OrderDetailData orderDetail;
    /**
     * An empty title or hint keeps the layout's own text; a null value would throw a
     * NullPointerException in initData's isEmpty check.
     */
    private String title = "";
    private String hint = "";

    Unbinder unbinder;

    private void bindListeners() {
        this.btnConfirm.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
    }

    private void initData() {
        if (!this.title.isEmpty()) {
            this.tvSecondaryTitle.setText(this.title);
        }

        if (!this.hint.isEmpty()) {
            this.etRemark.setHint(this.hint);
        }

        // The line's remark wins over the order's, and the cursor goes to the end so typing
        // appends. With neither set, the field is cleared so a reused dialog does not show an old
        // remark.
        if (this.orderDetail != null) {
            this.etRemark.setText(this.orderDetail.getRemark());
            this.etRemark.setSelection(this.etRemark.getText().length());
        } else if (this.orderInfo != null) {
            this.etRemark.setText(this.orderInfo.getRemark());
            this.etRemark.setSelection(this.etRemark.getText().length());
        } else {
            this.etRemark.setText("");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host activity is not MainActivity; the toast for empty
        // input relies on it.
        this.activity = (MainActivity)this.getActivity();

        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = (int)getResources().getDimension(R.dimen.dialog_remark_width);
        wl.height = (int)getResources().getDimension(R.dimen.dialog_remark_height);
        wl.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(wl);

        this.bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String text = this.etRemark.getText().toString();
                // Only a zero-length string is rejected; a remark made only of spaces is passed on
                // unchanged.
                if (text.isEmpty()) {
                    this.activity.getFrameToastData().reset()
                            .setMessage("请输入备注！");
                    this.activity.showToast();
                } else {
                    if (this.listener != null) {
                        this.listener.onRemarkConfirmed(this.orderInfo, this.orderDetail, text);
                    }
                    this.dismiss();
                }
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_remark, container, false);
        this.unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        this.initData();
    }

    public void showWithOrderInfo(FragmentManager manager, OrderInfoData info, String title, String hint) {
        // show commits its fragment transaction asynchronously, so the fields below are set before
        // onStart calls initData, even though they are assigned after show.
        super.show(manager, null);
        this.orderInfo = info;
        this.orderDetail = null;
        this.title = title;
        this.hint = hint;
    }

    public void showWithOrderDetail(FragmentManager manager, OrderDetailData detail, String title, String hint) {
        super.show(manager, null);
        this.orderDetail = detail;
        this.orderInfo = null;
        this.title = title;
        this.hint = hint;
    }

    public void setListener(OnRemarkListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.Dialog_Style;
    }
}
