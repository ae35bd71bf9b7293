/*
 * Shows the details of one member consumption record: a table name, times, money amounts, people
 * count, payment type names, and a list holding the order. The data is requested over the online
 * socket client, keyed by the trade id of the application's current member wallet record, while a
 * countdown dialog is shown. showOrderDetail then copies orderInfo and orderTrade into the views;
 * this class never assigns those fields itself. initialize must run before initData and
 * showOrderDetail, because it creates the views, the dialog and the adapter they use. The close
 * button, a dismissed dialog and back all switch to MemberDetailFragmentV3.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.MemberConsumeDetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.CountdownDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberConsumeDetail;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;

public class MemberConsumeDetailFragmentV3 extends BaseFragment implements View.OnClickListener {
    private TextView tvTableName, tvSerialNumber, tvCreateTime, tvOrderTime;
    private TextView tvProductAmount, tvDiscountAmount, tvPayableAmount, tvZeroAmount, tvIncomeAmount, tvChangeAmount;

    private TextView tvPeopleCount, tvPayTypes, tvPaidAmount;

    private ImageView statusIcon;
    private MemberConsumeDetailAdapter adapter;
    private RecyclerView recyclerView;
    private Button btnClose;

    /**
     * Package-visible and not assigned in this class; both must be non-null before showOrderDetail
     * runs, since it dereferences each of them.
     */
    OrderInfoData orderInfo;

    OrderTradeData orderTrade;
    /**
     * Created in initialize and shown in initData; its dismiss listener treats a dismissal as a
     * network failure.
     */
    CountdownDialog loadingDialog;

    /**
     * Replaces the adapter's list with the single orderInfo, then fills each text view from
     * orderInfo or orderTrade.
     */
    public void showOrderDetail() {
        adapter.getDataList().clear();
        adapter.getDataList().add(orderInfo);
        adapter.notifyDataSetChanged();
        statusIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_status_icon));
        tvTableName.setText(orderInfo.getTableName());
        tvSerialNumber.setText(orderInfo.getDailySerialNumber());
        tvCreateTime.setText(orderInfo.getCreateTime());
        tvOrderTime.setText(orderTrade.getCreateTime());
        tvProductAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getProductRealAmount())));

        // The shown discount is the coupon amount plus the discount amount; for example coupon 5
        // and discount 3.5 give 8.5 before formatting.
        tvDiscountAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.
                getBigDecimal(orderTrade.getOrderCouponAmount()).
                add(FrameUtilBigDecimal.
                        getBigDecimal(orderTrade.getOrderDiscountAmount()))));
        tvPayableAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getPayableAmount())));
        tvZeroAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getOrderZeroAmount())));
        tvIncomeAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getIncomeAmount())));

        tvChangeAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getChangeAmount())));

        // Formats the people count into a localized resource pattern.
        tvPeopleCount.setText(String.format(getMainActivity().getResources().getString(R.string.format_blank_person), String.valueOf(orderInfo.getPeopleCount())));

        tvPaidAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTrade.getPayableAmount())));
        // Holds comma-separated pay type codes and must not be null; an empty value shows a
        // placeholder string instead of names.
        String payTypeList = orderTrade.getPayTypeList();
        if (payTypeList.isEmpty()) {
            tvPayTypes.setText(getMainActivity().getResources().getString(R.string.label_line_line));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Each code is mapped to its display name through the pay model DAO and followed by a
            // comma, so codes "1,3" build "name1,name3,".
            for (String code : payTypeList.split(",")) {
                stringBuilder.append(getMainApplication().getPayModelDao().getPayName(code));
                stringBuilder.append(",");
            }
            // Only shrinks the builder's capacity; the content is unchanged.
            stringBuilder.trimToSize();
            // Removes the comma appended after the last name.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            tvPayTypes.setText(stringBuilder.toString());
        }
    }

    @Override
    protected void initControls() {
        btnClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The trade id of the application's current wallet record selects which consumption to
        // load.
        MemberWalletRecordData walletRecord = getMainApplication().getMemberWalletRecord();
        ActionGetMemberConsumeDetail actionGetMemberConsumeDetail = new ActionGetMemberConsumeDetail();
        actionGetMemberConsumeDetail.setTradeId(walletRecord.getTradeId());
        actionGetMemberConsumeDetail.setUsername(getMainApplication().getLoginUser().getAccount());
        BrilezoClientController controller = getMainActivity().getOnlineClient();
        // With no online client, no request is sent and no dialog is shown, so the views stay
        // empty.
        if (controller != null) {
            /**
             * 显示等待弹窗
             */
            loadingDialog.showWithMessage("温馨提示", "请稍候，正在努力加载中。。。");
            // The request is wrapped with the member-consume-detail action; this fragment does not
            // read the reply itself.
            controller.getWorker().writeJsonDataSafe(new BrilezoSocketData<>().setData(actionGetMemberConsumeDetail).setAction(SocketAction4Internet.ACTION_GET_MEMBER_CONSUME_DETAIL));
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) getViewById(R.id.recycler_view);
        btnClose = (Button) getViewById(R.id.btn_close);
        statusIcon = (ImageView) getViewById(R.id.iv_status);
        tvTableName = (TextView) getViewById(R.id.tv_table_name);
        tvSerialNumber = (TextView) getViewById(R.id.tv_serial_number);
        tvCreateTime = (TextView) getViewById(R.id.tv_create_time);
        tvOrderTime = (TextView) getViewById(R.id.tv_order_time);
        tvProductAmount = (TextView) getViewById(R.id.tv_product_amount);
        tvDiscountAmount = (TextView) getViewById(R.id.tv_discount_amount);
        tvPayableAmount = (TextView) getViewById(R.id.tv_payable_amount);
        tvZeroAmount = (TextView) getViewById(R.id.tv_zero_amount);
        tvIncomeAmount = (TextView) getViewById(R.id.tv_income_amount);
        tvChangeAmount = (TextView) getViewById(R.id.tv_change_amount);
        tvPeopleCount = (TextView) getViewById(R.id.tv_people_count);
        tvPayTypes = (TextView) getViewById(R.id.tv_pay_types);
        tvPaidAmount = (TextView) getViewById(R.id.tv_paid_amount);
        // The handler receives this fragment in both arguments.
        setHandler(new MemberConsumeDetailHandler(this, this));

        loadingDialog = new CountdownDialog(getMainActivity(), R.style.AppTheme_Dialog);
        // On dismissal the dialog shows a network-error toast and navigates back.
        loadingDialog.setDismissListener(() -> {
            ToastUtils.show(getActivity(), "网络异常,请重试！");
            onBackPressed();
        });
        // The adapter starts with an empty list; showOrderDetail later adds the single order.
        adapter = new MemberConsumeDetailAdapter(getFrameActivity(), new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(getFrameActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        // Back always returns to the member detail screen.
        getMainActivity().changeFragment(MemberDetailFragmentV3.class);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled here.
        if (v.getId() == R.id.btn_close) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false inflates the layout without attaching it; container supplies only the
        // layout parameters.
        return inflater.inflate(R.layout.fragment_member_consume_detail, container, false);
    }

    @Override
    public void reset() {
        // Resetting sends the request again, which shows the loading dialog again.
        initData();
    }
}
