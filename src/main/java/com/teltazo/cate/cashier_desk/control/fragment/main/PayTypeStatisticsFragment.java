/*
 * Shows the payment summary for each cashier and for the whole store, and lets the user print the
 * store-wide breakdown by payment method. initData reads the statistics list from the application.
 * It then builds, inside llBackground, one name label and one inflated detail table for each
 * record, filling the table rows by order type through fillDetailRow. Along the way it copies the
 * store-wide "%" row into paySummaryList, the list the print confirmation listener works from.
 * Closing or pressing back switches to MainFragmentV3, and reset simply rebuilds the views.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.PaySummaryPrintData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 账号入账汇总
 */
public class PayTypeStatisticsFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.ll_background) LinearLayout llBackground;
    @BindView(R.id.btn_print) Button btnPrint;
    @BindView(R.id.btn_close) Button btnClose;

    Unbinder binding;

    /**
     * Holds the seven payment-method lines for printing. It is rebuilt only when a record with id
     * 0 has a "%" detail row; otherwise it keeps its earlier contents, which may be empty.
     */
    ArrayList<PaySummaryPrintData> paySummaryList = new ArrayList<>();

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_type_statistics,container,false);
        // The Unbinder is kept so that onDestroyView can release the bound view fields.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    protected void initControls() {
        btnClose.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ArrayList<WorkRecordData> list = getMainApplication().getWorkRecordStatisticsList();
        // An empty list leaves nothing to show, so a toast appears and the screen returns to the
        // main fragment before any view is touched.
        if(list.size() == 0){
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，请重试！");
            getMainActivity().showToast();
            onBackPressed();
            return;
        }

        // Clearing first keeps repeated calls through reset from stacking duplicate blocks.
        llBackground.removeAllViews();
        for(WorkRecordData data : list){
            //个人名称
            TextView tvName = new TextView(getContext());
            tvName.setTextColor(getMainActivity().getResources().getColor(R.color.black_M));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.sp_24));
            tvName.setGravity(Gravity.CENTER_VERTICAL);
            tvName.setHeight((int)getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_60));
            // Record id 0 is the whole-store total; every other record is labelled with its
            // cashier's username.
            if(data.get_id() == 0){
                tvName.setText("全店合计");
            }else {
                tvName.setText(data.getUsername() + " 收银");
            }
            llBackground.addView(tvName);

            //个人收银详情
            LinearLayout llDetail = (LinearLayout) getMainActivity().getLayoutInflater().inflate(R.layout.print_template_outlet_work_data,llBackground,false);
            for(WorkRecordDetailData detailData : data.getWorkRecordDetailDatas()){
                // moduleKey picks the template row: eatIn fills child 1, takeOut child 2, selfTake
                // child 3 and "%" child 4. Child 0 is never filled, and unknown keys are skipped.
                switch (detailData.getModuleKey()){
                    case "eatIn":
                        fillDetailRow((LinearLayout) llDetail.getChildAt(1),detailData);
                        break;
                    case "takeOut":
                        fillDetailRow((LinearLayout) llDetail.getChildAt(2),detailData);
                        break;
                    case "selfTake":
                        fillDetailRow((LinearLayout) llDetail.getChildAt(3),detailData);
                        break;
                    case "%":
                        fillDetailRow((LinearLayout) llDetail.getChildAt(4),detailData);

                        //如果是全店合计则保存入账信息
                        if(data.get_id() == 0){
                            PaySummaryPrintData cashData = new PaySummaryPrintData("现金",detailData.getCashCount(),detailData.getCashAmount());
                            PaySummaryPrintData unionData = new PaySummaryPrintData("银联",detailData.getUnionCount(),detailData.getUnionAmount());
                            PaySummaryPrintData wxData = new PaySummaryPrintData("微信",detailData.getWxCount(),detailData.getWxPayAmount());
                            PaySummaryPrintData aliData = new PaySummaryPrintData("支付宝",detailData.getAliCount(),detailData.getAlipayAmount());
                            PaySummaryPrintData couponData = new PaySummaryPrintData("免单",detailData.getFreeCount(),detailData.getFreeAmount());
                            PaySummaryPrintData creditData = new PaySummaryPrintData("挂账",detailData.getCreditCount(),detailData.getCreditAmount());
                            PaySummaryPrintData walletData = new PaySummaryPrintData("会员钱包",detailData.getWalletCount(),detailData.getMemberAmount());

                            paySummaryList.clear();
                            paySummaryList.add(cashData);
                            paySummaryList.add(unionData);
                            paySummaryList.add(wxData);
                            paySummaryList.add(aliData);
                            paySummaryList.add(couponData);
                            paySummaryList.add(creditData);
                            paySummaryList.add(walletData);
                        }

                        break;
                }
            }
            llBackground.addView(llDetail);
        }

    }

    @Override
    public void reset() {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_print:
                // Printing runs only after confirmation; the listener is given this fragment.
                new DialogConfirm().setConfirmListener(new PaySummaryPrintListener(this))
                        .showMessage(getFragmentManager(),getMainActivity().getResources().getString(R.string.print_confirm),"是否确认打印？",Gravity.NO_GRAVITY);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        // Returns false after switching fragments.
        return false;
    }

    /**
     * Fills columns 1 to childCount-1 of one row; column 0 is left as it is, and any column past 8
     * gets no text. Columns 1 to 7 show each getter's value after "￥", joined as a string without
     * reformatting.
     */
    private void fillDetailRow(LinearLayout layout,WorkRecordDetailData data){
        int childCount = layout.getChildCount();
        TextView textView;
        for(int x = 1; x < childCount; x++){
            textView = (TextView) layout.getChildAt(x);
            switch (x){
                case 1://现金
                    textView.setText("￥" + data.getCashAmount());
                    break;
                case 2://银联
                    textView.setText("￥" + data.getUnionAmount());
                    break;
                case 3://免单
                    textView.setText("￥" + data.getFreeAmount());
                    break;
                case 4://会员钱包
                    textView.setText("￥" + data.getMemberAmount());
                    break;
                case 5://挂账
                    textView.setText("￥" + data.getCreditAmount());
                    break;
                case 6://微信
                    textView.setText("￥" + data.getWxPayAmount());
                    break;
                case 7://支付宝
                    textView.setText("￥" + data.getAlipayAmount());
                    break;
                case 8://总计
                    // The total column is the sum of payTypeAmounts, not of the seven columns
                    // above; for example, amounts 30 and 12.5 give 42.5 before formatting.
                    textView.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(sumPayTypeAmounts(data.getPayTypeAmounts())));
                    break;
            }
        }

    }

    /**
     * A null list yields zero. Each amount passes through FrameUtilBigDecimal.getBigDecimal before
     * it is added, so the running total stays a BigDecimal.
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> amounts) {
        BigDecimal allPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (amounts != null) {
            for (PayTypeAmount payTypeAmount : amounts) {
                allPayAmount = allPayAmount.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
            }
        }
        return allPayAmount;
    }
}
