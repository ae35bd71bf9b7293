/*
 * Shows one booking record read from the main application, with labelled fields, a status name and
 * action buttons that depend on the status. initialize looks up the views and installs a handler,
 * initControls sends every button click to onClick, and initData fills the views. reset runs
 * initData again, so a confirmation listener can change the record and then refresh the screen.
 * Accept, reject, cancel and reach each open a confirmation dialog that is given this fragment;
 * the reject and reach listeners change its bookRecord field, so initData must set that field
 * before those buttons are used. Close and back both switch to QueryFragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;

/**
 * 预约记录详情：查询页选中的预约记录，可接单、拒绝、取消和到店
 */
public class BookRecordDetailFragmentV3 extends BaseFragment implements View.OnClickListener {

    // 当前显示的预约记录，由查询页经 MainApplication 传入
    BookRecordData bookRecord;

    /**
     * Looked up once in initialize; initData writes into them each time it runs.
     */
    private TextView tvContacts, tvCellphone, tvBookTime, tvPeopleNum, tvTableName, tvBookStatus, tvRemark;
    private Button btnClose, btnAccept, btnReject, btnCancel, btnReach;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_record_detail_v3, container, false);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        tvContacts = getViewById(R.id.tv_book_man);
        tvCellphone = getViewById(R.id.tv_book_phone);
        tvBookTime = getViewById(R.id.tv_book_date);
        tvPeopleNum = getViewById(R.id.tv_book_count);
        tvTableName = getViewById(R.id.tv_book_table);
        tvBookStatus = getViewById(R.id.tv_book_order_status);
        tvRemark = getViewById(R.id.tv_book_remark);
        btnClose = getViewById(R.id.btn_close);
        btnAccept = getViewById(R.id.btn_bookAcceptOrder);
        btnReject = getViewById(R.id.btn_bookRejectOrder);
        btnCancel = getViewById(R.id.btn_bookCancel);
        btnReach = getViewById(R.id.btn_bookReach);
        // The fragment is passed to the handler twice.
        setHandler(new BookRecordHandler(this, this));
    }

    @Override
    protected void initControls() {
        btnClose.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReach.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The record is read again on every call, so reset shows what the application holds now.
        // When it is null, the views keep their old text and the buttons keep their old
        // visibility.
        bookRecord = getMainApplication().getBookRecord();
        if (bookRecord == null) {
            return;
        }
        tvContacts.setText(String.format("联系人：%s", bookRecord.getContacts()));
        tvCellphone.setText(String.format("电话：%s", bookRecord.getCellphone()));
        tvBookTime.setText(String.format("预约时间：%s", bookRecord.getBookTime()));
        tvPeopleNum.setText(String.format("人数：%s", bookRecord.getPeopleNum()));
        tvTableName.setText(String.format("餐台：%s", bookRecord.getTableName()));
        tvRemark.setText(String.format("备注：%s", bookRecord.getRemark()));
        String statusName;
        // Maps status codes 1 to 6 to names. For example, 5 (set by the reject listener) shows 已拒绝
        // and 6 (set by the reach listener) shows 已完成. Any other code shows an empty status.
        switch (bookRecord.getBookStatus()) {
            case 1:
                statusName = "待接单";
                break;
            case 2:
                statusName = "预约成功";
                break;
            case 3:
                statusName = "预约失败";
                break;
            case 4:
                statusName = "已取消";
                break;
            case 5:
                statusName = "已拒绝";
                break;
            case 6:
                statusName = "已完成";
                break;
            default:
                statusName = "";
                break;
        }
        tvBookStatus.setText(statusName);
        // 待接单可接单、拒绝；预约成功可取消、到店
        btnAccept.setVisibility(bookRecord.getBookStatus() == 1 ? View.VISIBLE : View.GONE);
        btnReject.setVisibility(bookRecord.getBookStatus() == 1 ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(bookRecord.getBookStatus() == 2 ? View.VISIBLE : View.GONE);
        btnReach.setVisibility(bookRecord.getBookStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each action only opens a confirmation dialog here; the record is changed in that
        // dialog's listener, which then calls reset.
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_bookAcceptOrder:
                new DialogConfirm().setConfirmListener(new BookRecordAcceptConfirmCallback(this))
                        .showMessage(getFragmentManager(), "温馨提示", "是否确认接单？", 0);
                break;
            case R.id.btn_bookRejectOrder:
                new DialogConfirm().setConfirmListener(new BookRecordRejectConfirmCallback(this))
                        .showMessage(getFragmentManager(), "温馨提示", "是否确认拒绝订单？", 0);
                break;
            case R.id.btn_bookCancel:
                new DialogConfirm().setConfirmListener(new BookRecordCancelConfirmCallback(this))
                        .showMessage(getFragmentManager(), "温馨提示", "是否确认取消订单？", 0);
                break;
            case R.id.btn_bookReach:
                // 未分配餐台不能到店
                if (bookRecord.getTableId() != 0) {
                    // The table name is written into the prompt, so table A3 gives "请顾客到（A3）就餐".
                    new DialogConfirm().setConfirmListener(new BookRecordReachConfirmCallback(this))
                            .showMessage(getFragmentManager(), "温馨提示", "请顾客到（" + bookRecord.getTableName() + "）就餐", 0);
                } else {
                    // A table id of 0 means no table has been assigned, so only a toast is shown
                    // and no dialog opens.
                    getMainActivity().getFrameToastData().reset().setMessage("请先分配餐台！");
                    getMainActivity().showToast();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(QueryFragment.class);
        return false;
    }

    @Override
    public void reset() {
        // Reloads the record and rebuilds the labels and button visibility.
        initData();
    }
}
