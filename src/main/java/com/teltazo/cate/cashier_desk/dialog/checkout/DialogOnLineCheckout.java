/*
 * Runs the cashier's WeChat/Alipay payment dialog and switches one set of panels and buttons
 * between five states: 0 scan, 1 paying, 2 succeeded, 3 failed and 4 query result. A payment code
 * typed in by the scanner goes through an invisible ScannerEditText, is checked by its first two
 * digits and reaches the ScanListener only while payState is 0. Querying sends a pay-record
 * request over the "client" socket and waits in state 4 until setPayState or onTradeStatusReceived
 * fills the list. On the T1mini model, a camera preview with ImageScanner and the camera LED also
 * run from onStart until dismiss.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sunmi.scan.ImageScanner;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.sound.AppConfig;
import com.teltazo.cate.cashier_desk.sound.LedController;
import com.teltazo.cate.cashier_desk.sound.SoundPlayer;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PayRecordAdapter;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 线上支付
 */
public class DialogOnLineCheckout extends BaseDialogFragment implements View.OnClickListener, SurfaceHolder.Callback{

    /**
     * Holds one of the five codes handled in setPayState's switch. It is set by showForOrder or
     * showForCredit before onStart reads it, and it is rewritten by every setPayState call.
     */
    int payState = 0;//支付状态

    //微信支付的时候需要的参数
    private OrderInfoData orderInfo;
    /**
     * At most one of creditRecord and orderInfo is non-null after a show call. That one decides
     * the orderId and moduleKey in a query and the order number shown in state 4.
     */
    private CreditRecordData creditRecord;
    private String amount;
    /**
     * Compared against "wx" and "alipay" when the scan is checked and the title is chosen. Any
     * other value leaves the title unchanged and skips the per-type prefix check.
     */
    private String payType;//选择的微信，支付宝、线上

    private DismissListener dismissListener;

    MainActivity activity;

    Button btnDialogCancel;
    Button btnDialogPayAgain;
    Button btnDialogQueryResult;
    Button btnDialogComplete;
    Button btnDialogClose;
    Button btnDialogQueryResultAgain;

    FrameLayout flList;

    LinearLayout llScanner;
    LinearLayout llPayFail;
    LinearLayout llPaying;
    LinearLayout llPayQueryResult;
    LinearLayout llPaySucceed;
    LinearLayout llScannerCode;

    TextView tvFailMsg;

    TextView tvCount;
    TextView tvShouldPay;
    TextView tvResultShouldPay;
    TextView tvCloseTips;
    TextView tvTitle;
    TextView tvResultOrderId;

    ProgressBar pb;
    RecyclerView rvPayRecord;

    ScanListener scanListener;
    private ScannerEditText scannerView;
    private PayRecordAdapter payRecordAdapter;

    /**
     * Replaced only when setPayState enters state 3. removeVoidCheckoutData reads its trade id,
     * and the network-error path and onStart pass it back in again.
     */
    WxPayResultData wxPayResult;

    int countdownSeconds = 60;
    /**
     * Starts at 2 but is reset to 3 each time state 2 is entered, so the first close tip reads
     * "3秒后自动关闭".
     */
    int closeSeconds = 2;

    //T1mini扫码使用
    SurfaceView mSurfaceView;
    Camera camera;
    private SurfaceHolder surfaceHolder;
    ImageScanner imageScanner;
    Handler cameraHandler;
    private SoundPlayer scanOverlay;
    long lastTime;

    //支付宝付款码，25-30开头
    private String alipayPattern = "^((25)||(26)||(27)||(28)||(29)||(30))";
    //微信付款码，10-15开头
    private String wxPattern = "^((10)||(11)||(12)||(13)||(14)||(15))";

    @Override
    public void dismiss() {
        // The listener and the customer-facing presentation are closed on every device. The camera
        // teardown below runs only when the model string is exactly "T1mini".
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        if (activity.getPresentation()!=null){
            activity.getPresentation().dismiss();
        }

        //扫码完毕后dismiss,保证下次出来为扫码状态
        if (!Build.MODEL.equals("T1mini")) {
            return;
        }

        // Hiding the SurfaceView destroys its surface, which triggers surfaceDestroyed and
        // releases the camera.
        mSurfaceView.setVisibility(View.GONE);

        //dismiss的时候删除全部Runnable
        if (cameraHandler != null) {
            // A null token removes every pending Runnable and Message on this handler. Nulling the
            // field keeps later code from posting to a handler that belongs to a dismissed dialog.
            cameraHandler.removeCallbacksAndMessages(null);
            cameraHandler = null;
        }

        //关闭灯光
        BrilezoThreadManager.getInstance().executeCached(() -> LedController.write("0", AppConfig.delayMs,
                AppConfig.timeoutMs, "/sys/class/leds/led_cam/brightness"));
    }

    public interface DismissListener {
        void dismiss();
    }



    @Override
    public void onStart() {
        super.onStart();
        if (activity.getPresentation()!=null){
            activity.getPresentation().showPayImage(payType);
        }

        // Reopening in state 4 sends a fresh query instead of redrawing an empty result panel.
        // Every other state is redrawn as given, with the last failure result kept.
        if (payState == 4) {
            sendQueryRequest();
        } else {
            setPayState(payState , "", null, wxPayResult);
        }

        //T1mini扫码，其他设备不使用
        initScanner();
    }


    public void initControls() {
        // Must run before any setPayState call, because states 1 and 2 post messages 1 and 2 to
        // this handler.
        countdownHandler = new CountdownHandler(this);
        scannerView = new ScannerEditText(activity);
        // Added at zero width and height, so the field can hold focus and receive scanner
        // keystrokes without showing on screen. TYPE_NULL keeps the soft keyboard from opening.
        llScannerCode.addView(scannerView, 0, 0);
        scannerView.setInputType(InputType.TYPE_NULL);
        scannerView.setScannerListener(scanCode -> {
            // With the combined switch on, a code passes if it has either prefix. For example,
            // "28…" passes as Alipay and "13…" passes as WeChat, while "99…" is rejected with a
            // toast.
            if (activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                if (!(scanCode.substring(0, 2).matches(wxPattern)) && !(scanCode.substring(0, 2).matches(alipayPattern))){
                    ToastUtils.show(activity, "非正确的线上支付码，请确认支付码");
                    return;
                }
            }else {
                if (payType.equals("wx")) {
                    if (!scanCode.substring(0, 2).matches(wxPattern)) {
                        ToastUtils.show(activity, "非正确的微信支付码，请确认支付码");
                        return;
                    }
                } else if (payType.equals("alipay")) {
                    if (!scanCode.substring(0, 2).matches(alipayPattern)) {
                        ToastUtils.show(activity, "非正确的支付宝支付码，请确认支付码");
                        return;
                    }
                }
            }
            // Scans that arrive while paying, after success or failure, or during a query are
            // dropped, so one dialog starts at most one charge per return to state 0.
            if (scanListener != null && payState == 0) {
                scanListener.onCodeScanned(scanCode);
            }
        });

        payRecordAdapter = new PayRecordAdapter(activity, new ArrayList<PayRecordData>());
        rvPayRecord.setLayoutManager(new LinearLayoutManager(activity));
        rvPayRecord.setAdapter(payRecordAdapter);

        btnDialogCancel.setOnClickListener(this);
        btnDialogQueryResult.setOnClickListener(this);
        btnDialogPayAgain.setOnClickListener(this);
        btnDialogComplete.setOnClickListener(this);
        btnDialogClose.setOnClickListener(this);
        btnDialogQueryResultAgain.setOnClickListener(this);

        // The adapter's row callback gets this dialog so that a row can act on it.
        payRecordAdapter.setListener(new PayRecordCallback(this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is first assigned here. dismiss, onStart and every setPayState call read it, so
        // none of them should run before this point.
        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dialog_checkout_width);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dialog_checkout_height);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        // ButterKnife has already bound the views in onCreateView, which initControls relies on.
        initControls();
    }

    //按钮点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_cancel://取消
                // Cancel, close, query and pay-again all drop the current order from the
                // application's order map before acting. Complete leaves it in the map.
                removeOrder(orderInfo);
                dismiss();
                break;
            case R.id.btn_dialog_complete://完成
                dismiss();
                break;
            case R.id.btn_dialog_close://关闭
                removeOrder(orderInfo);
                dismiss();
                break;
            case R.id.btn_dialog_query_result://查询支付结果
                removeOrder(orderInfo);
                sendQueryRequest();
                break;
            case R.id.btn_dialog_pay_again://重新支付
                removeOrder(orderInfo);
                // Passing null for wxPayResult does not clear the stored result, because
                // setPayState keeps a new one only in state 3.
                setPayState(0, "", null, null);
                break;
            case R.id.btn_dialog_query_result_again://再次查询
                sendQueryRequest();
                break;
        }
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_checkout, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.CateDialog;
    }


    Handler countdownHandler;

    public void removeOrder(OrderInfoData order) {
        // Checked by id key, so a null order or an id that is no longer in the map does nothing.
        if (order != null && activity.getMainApplication().getOrderInfoMap().containsKey(order.get_id())) {
            activity.getMainApplication().getOrderInfoMap().remove(order.get_id());
        }
    }

    // 设置扫描结果的监听器
    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCreditRecord(CreditRecordData creditRecord) {
        this.creditRecord = creditRecord;
    }

    // 扫描回调接口
    public interface ScanListener {
        void onCodeScanned(String wxCode);
    }


    /**
     * show() commits its transaction asynchronously, so the fields set right after it are in place
     * before onStart reads them. creditRecord is set and orderInfo is cleared here so that the
     * query reports as "credit".
     */
    public void showForCredit(FragmentManager fragmentManager, CreditRecordData creditRecord, String amount, String type, int payState) {
        super.show(fragmentManager, null);
        this.creditRecord = creditRecord;
        this.orderInfo = null;
        this.amount = amount;
        this.payType = type;
        this.payState = payState;
    }

    /**
     * The same as showForCredit, but for an eat-in order. Here creditRecord is cleared so that the
     * order id and the "eatIn" module key take precedence.
     */
    public void showForOrder(FragmentManager fragmentManager, OrderInfoData orderInfo, String amount, String type, int result) {
        super.show(fragmentManager, null);
        this.orderInfo = orderInfo;
        this.creditRecord = null;
        this.amount = amount;
        this.payType = type;
        this.payState = result;
    }

    //<editor-fold desc="查询订单">
    private void sendQueryRequest() {
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        // The request is sent only when the socket worker is running. Otherwise the dialog moves
        // to failure state 3 with a network message and keeps the last payment result.
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            HashMap<String, String> params = new HashMap<>();
            // If both orderInfo and creditRecord are null, the request carries only the username.
            if (orderInfo != null) {
                params.put("orderId", String.valueOf(orderInfo.get_id()));
                params.put("moduleKey", "eatIn");
            } else if (creditRecord != null) {
                params.put("orderId", String.valueOf(creditRecord.get_id()));
                params.put("moduleKey", "credit");
            }
            params.put("username", activity.getMainApplication().getCurrentUser().getAccount());
            client.getWorker().writeJsonDataSafe(
                    new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_QUERY_PAY_RECORD).setData(params));
            //查询订单结果
            setPayState(4, "", null, null);
        } else {
            setPayState(3, "网络异常，请重试！", null, wxPayResult);
        }
    }


    public void onTradeStatusReceived(String data) {
        // tradeId and status stay null unless the JSON has both "tradeId" and "tradeStatusZh".
        String tradeId = null;
        String status = null;
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null) {
            Object tradeIdValue = jsonObject.get("tradeId");
            Object statusValue = jsonObject.get("tradeStatusZh");
            if (tradeIdValue != null && statusValue != null) {
                tradeId = tradeIdValue.toString();
                status = statusValue.toString();
            }
        }
        if (tradeId != null && status != null) {
            for (PayRecordData record : payRecordAdapter.getDataList()) {
                // Compared as strings, so every record whose trade id prints the same as the
                // incoming value gets the Chinese status text.
                if (String.valueOf(record.getTradeId()).equals(tradeId)) {
                    record.setTipsStr(status);
                }
            }
        }
        // The spinner is hidden and the list shown even when no record matched, so the panel never
        // stays stuck on loading after a reply.
        pb.setVisibility(View.GONE);
        rvPayRecord.setVisibility(View.VISIBLE);
        payRecordAdapter.notifyDataSetChanged();
    }
    //</editor-fold>

    /**
     * 重置输出字符串
     */
    public String normalizeMessage(String input) {
        // The input must not be null; setPayState passes it straight from its failString argument.
        // For example, "【支付失败】余额不足！" becomes "[支付失败]余额不足!".
        String normalizedMessage = input;

        // 将中括号【】替换为英文中括号[]
        normalizedMessage = normalizedMessage.replaceAll("【", "[");
        normalizedMessage = normalizedMessage.replaceAll("】", "]");

        // 将全角符号！（）替换为半角符号
        normalizedMessage = normalizedMessage.replaceAll("！", "!");
        normalizedMessage = normalizedMessage.replace("（", "(");
        normalizedMessage = normalizedMessage.replaceAll("）", ")");

        // 将全角符号、替换为半角符号,
        normalizedMessage = normalizedMessage.replaceAll("、", ",");

        // 去掉所有的『』符号
        Pattern pattern = Pattern.compile("[『』]");
        Matcher matcher = pattern.matcher(normalizedMessage);
        String finalMessage = matcher.replaceAll("");

        finalMessage = finalMessage.trim();

        return finalMessage;
    }

    void showConfirmDialog(final PayRecordData data) {
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new ConfirmPaidListener(this, data));
        // The listener gets the record, so confirming acts on that one payment record.
        dialogConfirm.showMessage(getFragmentManager(), "温馨提示", "请检查客户流水情况\n是否确定该流水已经支付成功？", 0);
    }

    public void setPayState(int state, String failString, List<PayRecordData> data, WxPayResultData wxPayResult) {
        // Stored before anything is drawn, so a scan that arrives while this method runs is
        // already judged against the new state.
        this.payState = state;
        if (state == 3) {
            this.wxPayResult = wxPayResult;
        }

        if (payType.equals("wx")) {
            // With WeChat chosen, "在线支付" is shown only when the branch has Alipay enabled and the
            // combined switch is on. Otherwise the title is "微信支付".
            if (MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE && activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                tvTitle.setText("在线支付");
            } else {
                tvTitle.setText("微信支付");
            }
        } else if (payType.equals("alipay")){
            tvTitle.setText("支付宝支付");
        }

        // Only state 4 shows the amount together with the order number. Every other state shows
        // just the amount line.
        if (state == 4) {
            tvShouldPay.setVisibility(View.GONE);
            tvResultShouldPay.setVisibility(View.VISIBLE);
            tvResultOrderId.setVisibility(View.VISIBLE);
            tvResultShouldPay.setText("应付金额：" + amount + "元");
            if (orderInfo != null) {
                tvResultOrderId.setText(String.format("订单编号：%s", orderInfo.get_id()));
            } else if (creditRecord != null) {
                tvResultOrderId.setText(String.format("订单编号：%s", creditRecord.get_id()));
            } else {
                tvResultOrderId.setText(String.format("订单编号：%s", ""));
            }
        } else {
            tvShouldPay.setText("应付金额：" + amount + "元");
            tvShouldPay.setVisibility(View.VISIBLE);
            tvResultShouldPay.setVisibility(View.GONE);
            tvResultOrderId.setVisibility(View.GONE);
        }

        //0 扫码支付（扫码状态）
        //1 正在支付
        //2 支付成功
        //3 支付失败
        //4 查询结果

        switch (state) {
            case 0:
                tvCloseTips.setVisibility(View.GONE);
                //显示扫码界面
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogPayAgain.setVisibility(View.GONE);
                btnDialogQueryResult.setVisibility(View.VISIBLE);
                btnDialogComplete.setVisibility(View.GONE);
                btnDialogClose.setVisibility(View.GONE);
                btnDialogQueryResultAgain.setVisibility(View.GONE);
                llScanner.setVisibility(View.VISIBLE);
                llPayFail.setVisibility(View.GONE);
                llPaying.setVisibility(View.GONE);
                llPayQueryResult.setVisibility(View.GONE);
                llPaySucceed.setVisibility(View.GONE);
                scannerView.requestFocus();
                // Querying needs an order or credit id, so without either one the query button
                // shown just above is hidden again.
                if (orderInfo == null && creditRecord == null) {
                    btnDialogQueryResult.setVisibility(View.GONE);
                } else {
                    btnDialogQueryResult.setVisibility(View.VISIBLE);
                }

                //T1mini可以显示扫码SurfaceView，其他设备不显示
                if (MainApplication.isT1MiniModel()) {
                    mSurfaceView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                btnDialogCancel.setVisibility(View.GONE);
                btnDialogPayAgain.setVisibility(View.GONE);
                btnDialogQueryResult.setVisibility(View.GONE);
                btnDialogComplete.setVisibility(View.GONE);
                btnDialogClose.setVisibility(View.GONE);
                btnDialogQueryResultAgain.setVisibility(View.GONE);
                llScanner.setVisibility(View.GONE);
                llPayFail.setVisibility(View.GONE);
                llPaying.setVisibility(View.VISIBLE);
                llPayQueryResult.setVisibility(View.GONE);
                llPaySucceed.setVisibility(View.GONE);
                // The countdown is reset to 60 each time state 1 is entered. The first tick is
                // posted as message 1, one second later.
                countdownSeconds = 60;
                tvCount.setText(String.valueOf(countdownSeconds) + "秒");//读秒的那个 60
                Message countdown = countdownHandler.obtainMessage(1);
                countdownHandler.sendMessageDelayed(countdown, 1000);
                tvCloseTips.setVisibility(View.GONE);
                break;
            case 2:
                btnDialogCancel.setVisibility(View.GONE);
                btnDialogPayAgain.setVisibility(View.GONE);
                btnDialogQueryResult.setVisibility(View.GONE);
                btnDialogComplete.setVisibility(View.VISIBLE);
                btnDialogClose.setVisibility(View.GONE);
                btnDialogQueryResultAgain.setVisibility(View.GONE);
                llScanner.setVisibility(View.GONE);
                llPayFail.setVisibility(View.GONE);
                llPaying.setVisibility(View.GONE);
                llPayQueryResult.setVisibility(View.GONE);
                llPaySucceed.setVisibility(View.VISIBLE);
                tvCloseTips.setVisibility(View.VISIBLE);
                closeSeconds = 3;
                tvCloseTips.setText(String.valueOf(closeSeconds) + "秒后自动关闭");//关闭窗口的读秒
                // Message 2 starts the automatic-close countdown one second after success is
                // shown.
                Message closeDialog = countdownHandler.obtainMessage(2);
                countdownHandler.sendMessageDelayed(closeDialog, 1000);
                break;
            case 3:
                tvCloseTips.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.GONE);
                btnDialogPayAgain.setVisibility(View.VISIBLE);
                btnDialogQueryResult.setVisibility(View.VISIBLE);
                btnDialogComplete.setVisibility(View.GONE);

                //可以关闭
                btnDialogClose.setVisibility(View.VISIBLE);

                btnDialogQueryResultAgain.setVisibility(View.GONE);
                llScanner.setVisibility(View.GONE);
                llPayFail.setVisibility(View.VISIBLE);
                llPaying.setVisibility(View.GONE);
                llPayQueryResult.setVisibility(View.GONE);
                llPaySucceed.setVisibility(View.GONE);
                // A non-null failString is required; the network path and onStart pass an empty
                // string or a message.
                tvFailMsg.setText(normalizeMessage(failString));
                //支付失败时移除对应的作废结账数据
                removeVoidCheckoutData();
                break;
            case 4:
                tvCloseTips.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.GONE);
                btnDialogPayAgain.setVisibility(View.VISIBLE);
                btnDialogQueryResult.setVisibility(View.GONE);
                btnDialogComplete.setVisibility(View.GONE);
                btnDialogClose.setVisibility(View.GONE);
                btnDialogQueryResultAgain.setVisibility(View.VISIBLE);
                llScanner.setVisibility(View.GONE);
                llPayFail.setVisibility(View.GONE);
                llPaying.setVisibility(View.GONE);
                llPayQueryResult.setVisibility(View.VISIBLE);
                llPaySucceed.setVisibility(View.GONE);
                if (data == null) {
                    pb.setVisibility(View.VISIBLE);
                    rvPayRecord.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.GONE);
                    rvPayRecord.setVisibility(View.VISIBLE);
                    // The list is handed to the adapter here, and onTradeStatusReceived later
                    // edits these same records' tip text.
                    payRecordAdapter.setDataList(data);
                }
                break;
        }
    }


    //付款失败后移除这笔交易的作废结账数据
    private void removeVoidCheckoutData() {
        // Without a stored failure result there is no trade id to look up, so nothing is removed.
        if (wxPayResult == null) {
            return;
        }

        VoidCheckoutData voidCheckoutData = activity.getMainApplication().getVoidCheckoutDataMap().get(wxPayResult.getTradeId());

        if (voidCheckoutData == null) {
            return;
        }

        // The entry is looked up by the trade id but removed by the id of its order trade data. A
        // lookup hit is removed only when those two keys match an existing map key.
        if (activity.getMainApplication().getVoidCheckoutDataMap().containsKey(voidCheckoutData.getOrderTradeData().get_id())){
            activity.getMainApplication().getVoidCheckoutDataMap().remove(voidCheckoutData.getOrderTradeData().get_id());
        }

        //移除挂账记录
        if (voidCheckoutData.getCreditRecordData() != null && activity.getMainApplication().getCreditRecordMap().containsKey(voidCheckoutData.getCreditRecordData().get_id())){
            activity.getMainApplication().getCreditRecordMap().remove(voidCheckoutData.getCreditRecordData().get_id());
        }

        //移除第一笔订单
        if (voidCheckoutData.getOrderInfoDatas() != null && voidCheckoutData.getOrderInfoDatas().get(0) != null) {
            removeOrder(voidCheckoutData.getOrderInfoDatas().get(0));
        }

    }


    //<editor-fold desc="t1mini扫码">
    // T1Mini渲染surfaceView
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the default camera. A failure leaves camera null, which surfaceChanged checks
            // before configuring.
            camera = Camera.open();
        } catch (Exception e) {
            Log.e("surfaceCreated", "Camera.open()");
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            // stopPreview sits in its own try so that a preview that was never started, or a null
            // camera, does not stop the setup below.
            camera.stopPreview();
        } catch (Exception e) {
        }

        try {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The aspect-matched size is only stored in AppConfig.screenSize. The preview itself
            // is always set to 320x240.
            AppConfig.screenSize = findBestPreviewSize(parameters, new Point(display.getWidth(), display.getHeight()));
            parameters.setPreviewSize(320, 240);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // The autofocus callback is attached as soon as the preview starts.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.e("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    // T1mini释放surfaceView
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The preview callback is removed before release so that no frame reaches it after the
            // camera is closed.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * The same callback objects are built once per dialog and handed to the camera each time the
     * surface changes.
     */
    Camera.AutoFocusCallback autoFocusCallback = new OnLineCheckoutAutoFocusCallback(this);

    Runnable retryRunnable = new OnLineCheckoutAutoFocusRunnable(this);

    Camera.PreviewCallback previewCallback = new OnLineCheckoutPreviewFrameCallback(this);

    //选出宽高比最接近屏幕的预览尺寸
    private Point findBestPreviewSize(Camera.Parameters parameters, Point displaySize) {
        // Because the starting diff is 100, the first listed size is always taken unless its ratio
        // is 100 or more away. Later sizes replace it only when strictly closer, so on a tie the
        // earlier size wins.
        Camera.Size best = null;
        float diff = 100f;
        float displayAspectRatio = (float) displaySize.x / displaySize.y;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Camera sizes are landscape, so height over width is compared with the screen's x
            // over y. For example, on a 480x800 screen (0.6), 640x480 gives 0.75 and 800x480 gives
            // 0.6, so 800x480 wins.
            float aspectRatio = (float) size.height / size.width;
            if (Math.abs(aspectRatio - displayAspectRatio) < diff) {
                diff = Math.abs(aspectRatio - displayAspectRatio);
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }

    private void initScanner() {
        // Every other model returns here, so camera, surfaceHolder and cameraHandler are left
        // unset on them.
        if (!Build.MODEL.equals("T1mini")) {
            return;
        }

        mSurfaceView.setVisibility(View.VISIBLE);
        // Created on the thread running onStart, so anything posted to it runs there. dismiss
        // clears it.
        cameraHandler = new Handler();
        // 初始化相机
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        //addCallback当surfaceView创建与销毁的时候会回调
        surfaceHolder.addCallback(this);
        //初始化扫码配置
        imageScanner = new ImageScanner();
        imageScanner.setConfig(0, 256, 2);
        imageScanner.setConfig(0, 257, 2);
        // The beep player is built once and reused across later onStart calls.
        if (scanOverlay==null) {
            scanOverlay = new SoundPlayer(getActivity(), 2);
            scanOverlay.load(0, R.raw.beep);
        }

        //------------------------------analytic settings------------------------------
        imageScanner.setConfig(0, 512, (AppConfig.debugMode) ? 1 : 0);
        imageScanner.setConfig(0, 513, (AppConfig.showDialog) ? 1 : 0);

        // 开关灯
        BrilezoThreadManager.getInstance().executeCached(() -> LedController.write((AppConfig.confirmEnabled) ? "1" : "0", AppConfig.delayMs,
                AppConfig.timeoutMs, "/sys/class/leds/led_cam/brightness"));
    }

    //播放扫码提示音
    final void updateOverlay() {
        // The beep plays only when a player exists, which happens only on T1mini after
        // initScanner, and when AppConfig.autoPrint is set.
        if (scanOverlay != null && AppConfig.autoPrint) {
            scanOverlay.play(0, 0);
        }
    }
    //</editor-fold>
}
