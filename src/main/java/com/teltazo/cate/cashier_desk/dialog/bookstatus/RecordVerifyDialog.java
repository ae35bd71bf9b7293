/*
 * Drives a two-step verification panel for either a flash-sale coupon record (mode 1) or a
 * lucky-draw prize record (mode 2). When no record is passed in, refreshView shows a hidden
 * scanner field, and each scan looks the record up and calls refreshView again to show its
 * details. The confirm button either switches mode 1 to a print and table choice with a verify
 * button, or opens a confirmation for mode 2. Verifying or refunding updates the stored records,
 * resets the activity's current fragment and closes the dialog. The record fields are shared by
 * the scan callbacks, refreshView and onClick, and currentFloor links the floor and table
 * listeners.
 */
package com.teltazo.cate.cashier_desk.dialog.bookstatus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.GlideUtils;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.SubbranchTableAdapter;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 核销面板
 */
public class RecordVerifyDialog extends Dialog
        implements View.OnClickListener{

    MainActivity activity;

    /**
     * Hidden scan input created inside refreshView each time the chosen mode has no record yet; it
     * stays null until then.
     */
    private ScannerEditText scannerView;

    /*共用*/
    private LinearLayout scannerLayout;//显示扫码器
    private LinearLayout resultLayout;//显示结果
    private LinearLayout buttonLayout;//显示按钮
    private Button verifyButton;
    private Button closeButton;
    private Button confirmButton;
    private Button refundButton;
    private TextView titleText;

    /*秒杀券*/
    private TextView originPriceText;//原价
    private TextView killPriceText;//秒杀价
    private ImageView productImage;//商品图片
    /**
     * Null until a record is passed to the constructor or found by a mode 1 scan; refreshView,
     * verify and refund all read it.
     */
    private SecondKillRecordData killRecord;//秒杀记录
    private TextView productNameText;//商品名
    private TextView orderNoText;//订单ID
    private TextView timeText;//下单时间
    private TextView headerText;//显示标题
    private TextView timeLabelText;//下单TAP
    private TextView statusText;//核销状态

    /*幸运抽奖*/
    MarketLuckyDrawRecordData luckyDrawRecord;//中奖记录


    /*core logic*/
    private int mode;
    //1 秒杀券 2 幸运大抽奖


    /*分支收银台*/
    private RadioGroup floorGroup;
    /**
     * Bound to the view R.id.rg_printChoice; the verify branch checks it for rb_table to decide
     * whether a table name goes on the printout.
     */
    private RadioGroup tableChoiceGroup;
    /**
     * Bound to the view R.id.rg_tableChoice; the verify branch checks it for rb_print to decide
     * whether to print.
     */
    private RadioGroup printGroup;
    private RadioButton printRadio;
    private RadioButton tableRadio;
    private GridView tableGrid;
    private SubbranchTableAdapter tableAdapter;
    /**
     * Maps each floor button's id, read after the button is added to floorGroup, to its floor, so
     * the checked-change listener can turn the reported id back into a floor.
     */
    private SparseArray<SubbranchFloorData> floorTableMap=new SparseArray<>();//按钮id与楼层绑定
    /**
     * Set only by the floor checked-change listener. The table grid listener reads it, so a floor
     * must be checked before any table is clicked.
     */
    private SubbranchFloorData currentFloor;//当前楼层
    /**
     * Written by the grid listener, while the verify branch reads the selection back from
     * tableAdapter instead.
     */
    private SubbranchTableData selectedTable;//已选择的桌位

    /**
     * Either record may be null; refreshView shows the scanner for the current mode when that
     * mode's record is null. Mode is 1 or 2, and any other value leaves every section as the
     * layout set it.
     */
    public RecordVerifyDialog(MainActivity context, int themeResId, SecondKillRecordData killRecord,
                              MarketLuckyDrawRecordData luckyDrawRecord, int mode) {
        super(context, themeResId);
        this.activity=context;
        this.killRecord=killRecord;
        this.luckyDrawRecord=luckyDrawRecord;
        this.mode=mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.dialog_record_verify);
        verifyButton=findViewById(R.id.btn_verify);
        closeButton=findViewById(R.id.btn_close);
        confirmButton=findViewById(R.id.btn_confirm);
        refundButton=findViewById(R.id.btn_refund);
        productImage=findViewById(R.id.image_product);
        productNameText=findViewById(R.id.tv_productName);
        killPriceText=findViewById(R.id.tv_killPrice);
        originPriceText=findViewById(R.id.tv_originPrice);
        orderNoText=findViewById(R.id.tv_orderNo);
        timeText=findViewById(R.id.tv_time);
        titleText=findViewById(R.id.tv_title);
        printRadio=findViewById(R.id.rb_print);
        tableRadio=findViewById(R.id.rb_table);
        tableGrid=findViewById(R.id.grid_tableChoice);
        floorGroup=findViewById(R.id.rg_floor);
        tableChoiceGroup=findViewById(R.id.rg_printChoice);
        printGroup=findViewById(R.id.rg_tableChoice);
        scannerLayout=findViewById(R.id.layout_scanner);
        resultLayout=findViewById(R.id.layout_result);
        buttonLayout=findViewById(R.id.layout_button);
        statusText=findViewById(R.id.tv_status);
        timeLabelText=findViewById(R.id.tv_timeLabel);
        headerText=findViewById(R.id.tv_header);

        /*初始化桌位选择按钮*/
        //原价划线
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Starts with an empty list; the floor listener swaps in the tables of the checked floor.
        tableAdapter=new SubbranchTableAdapter(activity,new ArrayList<SubbranchTableData>());
        tableGrid.setAdapter(tableAdapter);
        // Checks the print and table options by default, so verifying with no further input prints
        // and uses the selected table.
        printRadio.performClick();
        tableRadio.performClick();

        //事件监听
        bindListeners();

        // Must run after bindListeners, because the simulated floor and table clicks inside
        // loadFloors only take effect through the listeners bound there.
        loadFloors();
        //刷新数据
        refreshView();
    }

    /**
     * 加载楼层
     */
    private void loadFloors() {
        // Clears old buttons and id mappings so that child indexes in floorGroup match list
        // positions again.
        floorGroup.removeAllViews();
        floorTableMap.clear();
        //若不为空，模拟点击第一项并在Grid视图上显示桌位
        int defaultPos=-1;
        // Adds one radio button per floor, in list order, so that child index i in floorGroup is
        // floor i in the list.
        for (SubbranchFloorData floorData:activity.getMainApplication().getSubbranchFloorDatas()){
            RadioButton floorButton;
            LayoutInflater inflater= LayoutInflater.from(activity);
            // Inflated without attaching (false) so the button is cast and configured before
            // addView puts it into the group.
            floorButton=(RadioButton) inflater.inflate(R.layout.listview_subbranch_floor,floorGroup,false);
            floorButton.setText(floorData.getFloorName());
            floorButton.setTag(floorData);
            floorGroup.addView(floorButton);
            // Remembers only the first floor that has at least one table. For example, if floor 0
            // has no tables and floor 1 has three, defaultPos becomes 1.
            if (defaultPos==-1){
                if (activity.getMainApplication().getSubbranchTableDatasByFloorId(floorData.get_id()) !=null&&
                        activity.getMainApplication().getSubbranchTableDatasByFloorId(floorData.get_id()).size()>0)
                    defaultPos=activity.getMainApplication().getSubbranchFloorDatas().indexOf(floorData);
            }
            // Put in the map after addView, so the key is the id the group's checked-change
            // listener reports for this button.
            floorTableMap.put(floorButton.getId(),floorData);
        }
        // Clicking the default floor checks it, which fires the floor listener, sets currentFloor
        // and loads that floor's tables into the adapter.
        if (defaultPos!=-1){
            if (floorGroup.getChildCount()>0)
                floorGroup.getChildAt(defaultPos).performClick();
        }
        // Then simulates a click on grid position 0, so the first table of the default floor
        // starts out selected; this only runs when a floor with tables was found.
        if (defaultPos!=-1&&tableGrid.getAdapter()!=null){
            tableGrid.performItemClick(tableGrid.getAdapter().getView(0,null
            ,null),0,tableGrid.getItemIdAtPosition(0));
        }
    }

    /**
     * Returns false for every key without calling Dialog's handler, so the back key never starts
     * tracking and Dialog's key-up path does not dismiss the panel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     *  绑定监听器
     */
    public void bindListeners(){
        // All four buttons go to onClick, which switches on the view id.
        verifyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        //楼层选择监听器
        floorGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Turns the checked button id back into its floor and loads that floor's tables from
            // the application; a null table list leaves the adapter's previous tables in place.
            currentFloor=floorTableMap.get(i);
            ArrayList<SubbranchTableData> subbranchTableDatas = activity.getMainApplication().getSubbranchTableDatasByFloorId(currentFloor.get_id());
            if (subbranchTableDatas != null) {
                tableAdapter.setDatas(subbranchTableDatas);
            }
        });
        //楼层桌位选择监听器
        tableGrid.setOnItemClickListener((adapterView, view, position, l) -> {
            // Looks the tables up again for currentFloor, so the clicked position indexes the same
            // list the adapter was given for that floor.
            ArrayList<SubbranchTableData> subbranchTableDatas = activity.getMainApplication().getSubbranchTableDatasByFloorId(currentFloor.get_id());
            if (subbranchTableDatas != null) {
                selectedTable = subbranchTableDatas.get(position);
                tableAdapter.setSelectTable(selectedTable);
            }
        });
    }

    /**
     * 刷新视图
     */
    @SuppressLint("DefaultLocale")
    public void refreshView(){
        // Each mode has two states: a null record shows only the scanner, and a present record
        // shows only the result section. The button section and verify button stay hidden until
        // the confirm button is pressed.
        switch (mode){
            case 1:
                // Mode 1 with no coupon record yet: show the scan view and wait for a scanned
                // order id.
                if (killRecord==null){
                    scannerLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.GONE);
                    titleText.setText(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_title1));

                    //设置编辑框
                    scannerView=new ScannerEditText(activity);
                    // Added with width and height 0, so the field takes no visible space but can
                    // still hold focus and receive scanner input.
                    scannerLayout.addView(scannerView,0,0);
                    // TYPE_NULL keeps the soft keyboard from opening for the focused scan field.
                    scannerView.setInputType(InputType.TYPE_NULL);
                    scannerView.requestFocus();
                    // Each scan looks up the flash-sale record by the scanned order id and, when
                    // found, stores it and calls refreshView again, which now takes the result
                    // branch.
                    scannerView.setScannerListener(trueOrderId -> {
                        SecondKillRecordData secondKillRecordData=activity.getMainApplication()
                                .getSecondKillRecordDao().findDataByTrueOrderId(trueOrderId);
                        if (secondKillRecordData!=null){
                            killRecord=secondKillRecordData;
                            refreshView();
                        }else {
                            activity.getFrameToastData().reset().setMessage(activity.getResources()
                                    .getString(R.string.beautifulDesk_dialog_record_verify_notFound));
                            activity.showToast();
                            // In mode 1 an unknown code closes the whole dialog after the toast,
                            // whereas mode 2 keeps the scanner open.
                            dismiss();
                        }
                    });

                }else {
                    headerText.setText("找到如下订单：");
                    scannerLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.GONE);
                    titleText.setText(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_title));
                    productNameText.setText(killRecord.getProductName());
                    killPriceText.setText(String.format(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_money),killRecord.getKillPrice()));
                    originPriceText.setText(String.format(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_money),killRecord.getOriginPrice()));
                    // The order id must have at least 19 characters as a string. Characters 12 to
                    // 18 are shown, seven in all, so a 19-digit id shows its last seven digits.
                    String oriTradeId=String.valueOf(killRecord.getOrderId());
                    String showTradeId=oriTradeId.substring(12,19);//截取订单号
                    orderNoText.setText(showTradeId);
                    // Needs a creation time of at least 16 characters and shows only the first 16.
                    timeText.setText(killRecord.getCreateTime().substring(0,16));//实际上是下单时间
                    //核销状态改变
                    if (killRecord.getIsVerify()== CateTableData.TRUE){
                        confirmButton.setVisibility(View.GONE);
                        statusText.setText(activity.getResources()
                                .getString(R.string.beautifulDesk_dialog_record_verify_status2));
                        statusText.setBackground(activity.getResources()
                                .getDrawable(R.drawable.bg_button_gradient_light_gray));
                    }else{
                        statusText.setText(activity.getResources()
                                .getString(R.string.beautifulDesk_dialog_record_verify_status1));
                        statusText.setBackground(activity.getResources()
                                .getDrawable(R.drawable.bg_button_green_gradient));
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    //退款订单改变
                    if (killRecord.getStatus()==3){
                        // Status 3 is the value refund writes, so an already refunded coupon hides
                        // the refund button.
                        refundButton.setVisibility(View.GONE);
                    }else {
                        refundButton.setVisibility(View.VISIBLE);
                    }
                    // The thumbnail is found through two lookups, from kill record to flash-sale
                    // product to product. If either lookup misses, the image view keeps whatever
                    // the layout gave it.
                    SecondKillProductData secondKillProductData=activity.getMainApplication()
                            .getSecondKillProductDao().findDataById(killRecord.getKillId());
                    if (secondKillProductData!=null){
                        ProductData productData=activity.getMainApplication().
                                getProductDao().findDataById(secondKillProductData.getProductId());
                        if (productData!=null){
                            String url="http://cdn.food.example/"+productData.getThumbnail();
                            GlideUtils.loadImage(activity,url,
                                    productImage,R.drawable.frame_default_product);
                        }
                    }
                }
                break;
            case 2:
                // Mode 2 with no prize record yet: same scanner setup as mode 1, but the scanned
                // value is a serial number.
                if (luckyDrawRecord==null){
                    scannerLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.GONE);
                    titleText.setText(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_title1));
                    scannerView=new ScannerEditText(activity);
                    scannerLayout.addView(scannerView,0,0);
                    scannerView.setInputType(InputType.TYPE_NULL);
                    scannerView.requestFocus();
                    // Leading zeros are stripped before the id lookup, which matches the padded
                    // display below: a scan of "0000123" looks up id "123".
                    scannerView.setScannerListener(serialNumber -> {
                        MarketLuckyDrawRecordData marketLuckyDrawRecordData=activity.getMainApplication()
                                .getMarketLuckyDrawRecordDao().findDataById(serialNumber.replaceAll("^[0]+",""));
                        // An unknown serial number leaves the dialog open and puts focus back on
                        // the scan field, ready for the next scan.
                        if (marketLuckyDrawRecordData==null){
                            activity.getFrameToastData().reset().setMessage(activity.getResources()
                                    .getString(R.string.beautifulDesk_dialog_record_verify_notFound));
                            activity.showToast();
                            scannerView.requestFocus();
                        }else {
                            luckyDrawRecord=marketLuckyDrawRecordData;
                            refreshView();
                        }
                    });

                }else {
                    headerText.setText("找到如下中奖纪录：");
                    scannerLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                    verifyButton.setVisibility(View.GONE);
                    titleText.setText(activity.getResources()
                            .getString(R.string.beautifulDesk_dialog_record_verify_title));
                    productNameText.setText(luckyDrawRecord.getProductName());
                    killPriceText.setVisibility(View.INVISIBLE);
                    originPriceText.setVisibility(View.INVISIBLE);
                    // Pads the id to at least seven digits, so id 123 shows as "0000123", which
                    // the scanner branch turns back into "123".
                    String showSerialNumber=String.format("%07d",luckyDrawRecord.get_id());
                    orderNoText.setText(showSerialNumber);
                    timeLabelText.setText("中奖时间：");
                    timeText.setText(luckyDrawRecord.getCreateTime().substring(0,16));
                    //核销状态改变
                    if (luckyDrawRecord.getStatus()==1){
                        // Status 1 counts as already verified: the confirm button is disabled but
                        // stays visible.
                        confirmButton.setEnabled(false);
                        statusText.setText(activity.getResources()
                                .getString(R.string.beautifulDesk_dialog_record_verify_status2));
                        statusText.setBackground(activity.getResources()
                                .getDrawable(R.drawable.bg_button_gradient_light_gray));
                    }else{
                        confirmButton.setEnabled(true);
                        statusText.setText(activity.getResources()
                                .getString(R.string.beautifulDesk_dialog_record_verify_status1));
                        statusText.setBackground(activity.getResources()
                                .getDrawable(R.drawable.bg_button_green_gradient));
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    // Checked after the status block, so a record marked isWin 2 shows the "not
                    // won" text and a disabled confirm button whatever its status.
                    if (luckyDrawRecord.getIsWin()==2){
                        confirmButton.setEnabled(false);
                        statusText.setText("不中奖");
                        statusText.setBackground(activity.getResources()
                                .getDrawable(R.drawable.bg_button_gradient_light_gray));
                    }
                    // Mode 2 records never offer a refund.
                    refundButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 退款
     */
    public void refund(SecondKillRecordData secondKillRecordData){
        //找到订单
        OrderInfoData orderInfoData=activity.getMainApplication().getOrderInfoDao()
                .findDataById(secondKillRecordData.getOrderId());
        // Each of the three lookups below (order, trade, trade details) falls back to the same
        // failure toast when it finds nothing, and no record is changed in that case.
        if (orderInfoData!=null){
            //查询子订单
            orderInfoData.setOrderDetailDatas(activity.getMainApplication().getOrderDetailDao()
                    .getRealOrderDetailByOrderId(orderInfoData.get_id()));
            //设置申请退的数量
            for (OrderDetailData orderDetailData:orderInfoData.getOrderDetailDatas()){
                // Marks the full count of every real detail line for cancellation, so the whole
                // order is voided.
                orderDetailData.setApplyCancelCount(orderDetailData.getCount());
            }
            //流水号
            FrameTableData tradeData=activity.getMainApplication()
                    .getOrderTradeDao().getDataByTradeId(orderInfoData.getTradeId());
            // The trade is found through the order's trade id, and its detail rows hold the
            // amounts actually paid.
            if (tradeData!=null){
                //正式进入退款流程
                BigDecimal paid=BigDecimal.ZERO;
                ArrayList<OrderTradeDetailData> tradeDetailDatas
                        =activity.getMainApplication().getOrderTradeDetailDao().findDataByTradeId(tradeData.get_id());
                for (OrderTradeDetailData orderTradeDetailData:tradeDetailDatas){
                    paid=paid.add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                }
                // At least one trade detail is required, since the pay type is copied from the
                // first one.
                if (tradeDetailDatas.size()>0) {
                    //可以退款
                    VoidCheckoutData payData=new VoidCheckoutData();
                    // The void checkout is filed under the current work record and staff account.
                    payData.setWorkRecordId(activity.getMainApplication().getCurrentWorkRecord().get_id());
                    //支付方式
                    PayModelData payModelData=new PayModelData();
                    payModelData.setPayType(tradeDetailDatas.get(0).getPayType());
                    payData.setPayModelData(payModelData);
                    //交易明细中交易金额填充
                    ArrayList<OrderTradeDetailData> orderTradeDetailDatas=new ArrayList<>();
                    //订单框架
                    ArrayList<OrderInfoData> orderInfoDatas=new ArrayList<>();
                    orderInfoDatas.add(orderInfoData);
                    payData.setOrderInfoDatas(orderInfoDatas);
                    payData.setCouponType(1);
                    // Discount is set to "100" and the other amounts below are zero, so the
                    // checkout carries only the reversal of what was paid.
                    payData.setCurDiscount(FrameUtilBigDecimal.getBigDecimal("100"));
                    payData.setTradeDetailDatas(orderTradeDetailDatas);
                    /*以下内容全为零*/
                    payData.setAllAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    payData.setDiscountPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    payData.setCouponPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    payData.setMaLingPrivilege(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    payData.setShouldAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    // Both the total paid and the paid amount are set to the summed value, and the
                    // refund amount is its negative; with paid = 20.00 the refund amount is
                    // -20.00.
                    payData.setAllPayAmount(paid);
                    payData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    payData.setIsReceipt(CateTableData.FALSE);
                    payData.setStaffAccountData(activity.getMainApplication().getCurrentStaffAccount());
                    /*设置退款金额*/
                    payData.setPaidAmount(paid);
                    payData.setRefundAmount(BigDecimal.ZERO.subtract(paid));
                    payData.setStaffAccountData(activity.getMainApplication().getCurrentStaffAccount());
                    //执行退款
                    activity.getMainApplication().getOrderController().checkout(payData,"",false);
                    //更新秒杀记录状态
                    secondKillRecordData.setStatus(3);
                    // After the checkout call the coupon is saved with status 3, which hides the
                    // refund button and makes the verify branch reject it.
                    activity.getMainApplication().getSecondKillRecordDao().update(secondKillRecordData);
                    //提示
                    activity.getCurrentFragment().reset();
                    activity.getFrameToastData().reset().setMessage("退款成功！");
                    activity.showToast();
                }else {
                    // Reached when the trade exists but has no detail rows.
                    activity.getFrameToastData().reset().setMessage("数据异常！退款失败！");
                    activity.showToast();
                }
            }else {
                activity.getFrameToastData().reset().setMessage("数据异常！退款失败！");
                activity.showToast();
            }
        }else {
            //数据异常
            activity.getFrameToastData().reset().setMessage("数据异常！退款失败！");
            activity.showToast();
        }
    }

    /*核销回调*/
    VerifyCallback listener;

    /**
     * Single-method callback that a caller can register through setListener.
     */
    public interface VerifyCallback{
        void onVerified();
    }

    public void setListener(VerifyCallback listener){
        this.listener=listener;
    }

    /**
     * Dispatches on the clicked view's id: confirm, verify, refund or close.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Confirm is the first step; for mode 1 the actual write happens later, under
            // btn_verify.
            case R.id.btn_confirm:
                switch (mode){
                    case 1:
                        titleText.setText(activity
                                .getResources()
                                .getString(R.string.beautifulDesk_dialog_record_verify_title2));
                        // Switches to the option screen: result and scanner hidden, print and
                        // table choices and the verify button shown.
                        scannerLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        verifyButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Mode 2 asks for confirmation in a separate dialog, and
                        // StatusConfirmListener receives this dialog to act on the answer.
                        DialogConfirm dialogConfirm=new DialogConfirm();
                        dialogConfirm.setConfirmListener(new StatusConfirmListener(this));
                        dialogConfirm.showMessage(activity.getSupportFragmentManager(),"温馨提示","是否确认核销此中奖纪录？",0);
                        break;
                        default:
                            break;

                }
                break;
            // Reached only after confirm in mode 1. With no coupon record nothing happens and the
            // dialog stays open.
            case R.id.btn_verify:
                //修改
                if (killRecord!=null){
                    // Only status 1 may be verified; any other status, including the refunded
                    // value 3, shows a toast and keeps the dialog open.
                    if (killRecord.getStatus()!=1){
                        activity.getFrameToastData().reset()
                                .setMessage("该订单未付款或者已经退款！不能进行核销！");
                        activity.showToast();
                        return;
                    }
                    // Print is chosen when the group held in printGroup has rb_print checked.
                    int isPrint=0;
                    if (printGroup.getCheckedRadioButtonId()==R.id.rb_print){
                        isPrint=1;
                    }
                    // A table is used only when rb_table is checked in the group held in
                    // tableChoiceGroup, and then it is whatever the adapter currently marks as
                    // selected, which may still be null.
                    SubbranchTableData table=null;
                    if (tableChoiceGroup.getCheckedRadioButtonId()==R.id.rb_table){
                        table=tableAdapter.getSelectTable();
                    }
                    // The record is marked verified with a time and saved before the product
                    // counter and printing, so a missing product or order does not undo the
                    // verification.
                    killRecord.setVerifyTime();
                    killRecord.setIsVerify(CateTableData.TRUE);
                    activity.getMainApplication().getSecondKillRecordDao().update(killRecord);
                    SecondKillProductData killProduct= activity.getMainApplication().getSecondKillProductDao().findDataById(killRecord.getKillId());
                    // If the flash-sale product still exists, its verified count is increased by
                    // one and saved.
                    if (killProduct!=null){
                        killProduct.plusVerifiedNum(1);
                        activity.getMainApplication().getSecondKillProductDao().update(killProduct);
                    }
                    // Printing reloads the order and its real detail lines, because the printer is
                    // given the detail list read from the order.
                    if (isPrint!=0){
                        //打印
                        OrderInfoData orderInfoData=activity.getMainApplication().getOrderInfoDao().findDataById(killRecord.getOrderId());
                        if (orderInfoData!=null){
                            // Without a chosen table the order keeps its stored table name.
                            if (table!=null){//桌位存在，写入桌位信息
                                orderInfoData.setTableName(table.getTableName());
                            }
                            orderInfoData.setOrderDetailDatas(activity.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            // The split-print counter is increased and saved before the print
                            // call.
                            orderInfoData.plusPrintSplitOrderCount();
                            activity.getMainApplication().getOrderInfoDao().update(orderInfoData);
                            activity.getMainApplication().getPrintController().printSplitOrder(orderInfoData,orderInfoData.getOrderDetailDatas(),"");
                        }
                    }
                    // Resets the current fragment and then closes the dialog, both only after the
                    // verify path ran through.
                    activity.getCurrentFragment().reset();
                    dismiss();
                }
                break;
            // A refund is offered only to staff whose permission list contains
            // "eat_anti_checkout"; others get a permission toast.
            case R.id.btn_refund:
                //退款--需要权限
                if (activity.getMainApplication().getCurrentStaffAccount().getPermissionList().contains("eat_anti_checkout")) {
                    activity.getFrameAlertData().reset()
                            .setTitle(activity.getString(R.string.eat_fragment_allDesk_dialog_anti_tip))
                            .setMessage(activity.getString(R.string.eat_fragment_allDesk_dialog_anti_desc))
                            .setPositiveString(activity.getString(R.string.app_ok))
                            .setNegativeString(activity.getString(R.string.app_cancel))
                            .setPositiveListener((dialog, which) -> {
                                // Refund runs only when the positive button is pressed, and the
                                // dialog closes afterwards whether or not the refund found its
                                // data.
                                refund(killRecord);
                                dismiss();
                            });
                    activity.showAlertDialog();
                } else {
                    activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.app_permission));
                    activity.showToast();
                }
                break;
            // Closes without changing any record.
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
