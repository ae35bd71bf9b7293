/*
 * Centered dialog that gets a cancellation reason and passes it to a ClickConfirmListener when OK
 * is pressed. With type 0 the reason is picked from a fixed list of coded reasons, and with type 1
 * it is typed in freely. onCreate inflates the layout and binds the views, then initData fills the
 * list and shows the input that matches the type. onClick reads that input, hands it on, and
 * dismisses the dialog.
 */
package com.teltazo.cate.cashier_desk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.takeout.CancelReasonAdapter;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;

import java.util.ArrayList;

public class DialogCancelReason extends Dialog implements View.OnClickListener{

    private MainActivity mainActivity;
    private ClickConfirmListener clickConfirmListener;
    private RecyclerView rv;
    private EditText etReason;
    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * Set at construction and read by both initData and onClick; a value other than 0 or 1 changes
     * the visibility of neither view and is handled like 1 on confirm.
     */
    private int type = 0; //0表示选择退款原因，1表示自定义输入退款原因

    private ArrayList<CancelReasonData> reasonDatas;

    //创建dialog
    public DialogCancelReason(MainActivity activity,int type, ClickConfirmListener confirmListener) {
        super(activity, R.style.Loading_Dialog);
        this.mainActivity = activity;
        this.clickConfirmListener = confirmListener;
        this.type = type;
        reasonDatas = new ArrayList<>();
    }

    /**
     * Needs rv and etReason, so it must run after onCreate binds them; each call appends the ten
     * reasons to reasonDatas again.
     */
    public void initData(){
        switch (type){
            case 0:
                reasonDatas.add(CancelReasonData.addData(2008,"店铺太忙"));
                reasonDatas.add(CancelReasonData.addData(2009,"商品已售完"));
                reasonDatas.add(CancelReasonData.addData(2010,"地址无法配送"));
                reasonDatas.add(CancelReasonData.addData(2011,"店铺已打烊"));
                reasonDatas.add(CancelReasonData.addData(2012,"联系不上用户"));
                reasonDatas.add(CancelReasonData.addData(2013,"重复订单"));
                reasonDatas.add(CancelReasonData.addData(2014,"配送员取餐慢"));
                reasonDatas.add(CancelReasonData.addData(2015,"配送员送餐慢"));
                reasonDatas.add(CancelReasonData.addData(2016,"配送员丢餐、少餐、餐洒"));
                reasonDatas.add(CancelReasonData.addData(2007,"其他原因"));
                rv.setVisibility(View.VISIBLE);
                etReason.setVisibility(View.GONE);
                break;
            case 1:
                rv.setVisibility(View.GONE);
                etReason.setVisibility(View.VISIBLE);
                break;
                default:
                    break;
        }

        // The adapter is built for both types; for type 1 its list stays empty while the
        // RecyclerView is hidden.
        cancelReasonAdapter = new CancelReasonAdapter(mainActivity,reasonDatas);

        rv.setLayoutManager(new LinearLayoutManager(mainActivity));
        rv.setAdapter(cancelReasonAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_okbtn:

                // With no listener, OK does nothing and the dialog stays open.
                if (clickConfirmListener != null){
                    if (type == 0){
                        // Whatever the adapter reports as selected is passed on without a check,
                        // and then the dialog closes.
                        clickConfirmListener.clickConfirm(cancelReasonAdapter.getSelectedReason());
                        dismiss();
                    }else {
                        // Empty input only shows a toast and leaves the dialog open; text made
                        // only of spaces counts as non-empty.
                        if (etReason.getText().toString().isEmpty()){
                            Toast.makeText(mainActivity,"请输入退款原因！",Toast.LENGTH_LONG).show();
                        }else {
                            // The custom reason carries only the typed text; no code is set on it.
                            CancelReasonData cancelReasonData = new CancelReasonData();
                            cancelReasonData.setReason(etReason.getText().toString());
                            clickConfirmListener.clickConfirm(cancelReasonData);
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancelreason_view);

        Button confirmBtn = findViewById(R.id.dialog_okbtn);
        Button cancelBtn = findViewById(R.id.cancel);
        rv = findViewById(R.id.rv_cancel);
        etReason = findViewById(R.id.iv_reasonView);

        getWindow().setGravity(Gravity.CENTER);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Runs after the findViewById calls above, which initData depends on.
        initData();
    }

    public interface ClickConfirmListener {
        public void clickConfirm(CancelReasonData reason);
    }
}
