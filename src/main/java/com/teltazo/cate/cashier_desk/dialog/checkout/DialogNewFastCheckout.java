/*
 * Runs the fast-checkout dialog for one order: it sums the order lines, layers manual, card,
 * coupon and member-market discounts, service charge, zeroing and rounding into a receivable
 * amount, and collects payments from a pay-type grid and a numeric keypad. showDialog stores the
 * order, then onStart runs initView, initData and clearPayAmounts in that order. Later changes go
 * through applyPrivilege or calculateDiscount into refreshAmounts, which rewrites the total, the
 * remainder and the change. Cash, union and other types add up locally until checkout builds one
 * VoidCheckoutData, while WeChat, Alipay, wallet and credit are settled in full or, in hybrid
 * mode, as part payments.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.OrderController;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.NewPayModelAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.control.printer.SunMiPrinter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardViewDecimalThree;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.order.DialogRemark;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberSearchExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.GetCardInfoDataCallback;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CouponCardInfo;
import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * All handlers share the fields below. BigDecimal is immutable, so assigning one amount field to
 * another, as the chained resets do, only shares a value and cannot link later changes.
 */
public class DialogNewFastCheckout extends BaseDialogFragment {
    TextView tvClose;
    ListenableButton btnCashBox;
    Button btnEndZero;
    ListenableButton btnOnlinePay;
    Button btnFindMember;
    Button btnPreCheckout;
    Button btnRemark;
    Button btnVerify;
    Button btnCoupon;
    CheckBox cbHybridPay;
    RecyclerView rvPayType;
    EditText etAmount;
    TextView tvOrderAmount;
    TextView tvProductCount;
    TextView tvProductDiscount;
    TextView tvProductCoupon;
    TextView tvOrderCoupon;
    TextView tvShouldAmount;
    TextView tvFinalShouldAmount;
    TextView tvChangeAmount;
    TextView tvPayType;
    TextView tvServiceAmount;
    TextView tvOrderDiscount;
    ImageButton ibReset;
    KeyboardViewDecimalThree keyboard;
    Unbinder unbinder;
    TextView tvRemainShouldAmount;

    /**
     * Set from getActivity() in initView, so it is null until onStart has run once; nearly every
     * method reaches settings, DAOs, toasts and dialogs through it.
     */
    MainActivity mainActivity;

    /**
     * The order being checked out; showDialog sets it before the fragment starts, and initData
     * returns at once while it is still null.
     */
    OrderInfoData orderInfo;
    /**
     * Working copy of the application's pay models after loadPayModels filtering; the adapter is
     * handed this same list object.
     */
    private ArrayList<PayModelData> payModels = new ArrayList<>();
    /**
     * Pay model whose amount the keypad field edits; applyInputAmount and the keypad listeners
     * switch on its pay type, so one must be selected before any key input.
     */
    PayModelData selectedPayModel;

    /**
     * Recomputed from the subbranch setting in initView and initData; when false, the alipay
     * branches of the switches continue into their default cases.
     */
    private boolean useAlipay = true;//是否开通支付宝
    MemberInfoData memberInfo;// 当前的会员
    /**
     * True at start, after clearCheckoutState and after showMemberPay; while true, setMember only
     * reprices and stops before the wallet-payment step.
     */
    boolean memberCheckPending = true;
    /**
     * Read from settings by calculateServiceCharge; refreshAmounts treats type 6 differently when
     * it floors the receivable at zero.
     */
    private int serviceChargeType;//服务费类型
    /**
     * Market discounts for the current member's level; null or empty means applyPrivilege skips
     * applyMarketDiscount and the market rate stays at 100.
     */
    private ArrayList<MarketDiscountData> marketDiscounts;//营销优惠
    /**
     * Sum of the order lines' privileged amounts, rounded to two decimals; the base for discounts,
     * service charge, market-discount minimum spend and the receivable.
     */
    BigDecimal orderAmount;//全单价格
    /**
     * Set by the zeroing button to the fractional part of the receivable, and set back to zero by
     * resetOrderPrivilege, refreshOrderPrivilege and a coupon that carries a value.
     */
    BigDecimal zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//零头抹掉的价格
    BigDecimal discountPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//折扣优惠
    BigDecimal couponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//优惠券优惠
    BigDecimal cardCouponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//卡内优惠券优惠
    /**
     * Sum of the amounts of product type 6 lines, rebuilt by calculateType6Amount and left out of
     * the service-charge base for charge types 2 and 4.
     */
    private BigDecimal type6Amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Wallet amount that setMember submits as a part payment, capped there at remainAmount before
     * submitting.
     */
    BigDecimal memberPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//会员支付的金额
    /**
     * Receivable after privileges, extras, service charge, flooring and accuracy rounding; only
     * refreshAmounts, applyAccuracy and clearCheckoutState assign it.
     */
    BigDecimal shouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//应收金额
    /**
     * Everything counted as paid: cash, union, wallet, WeChat, Alipay, credit and otherPayTotal.
     * The hybrid *Input fields below are not part of it.
     */
    BigDecimal allPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Cash and union may exceed the receivable; the excess becomes changeAmount, and checkout
     * subtracts that change from the cash entry.
     */
    BigDecimal cashAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal unionAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Wallet, WeChat and Alipay hold amounts already paid, restored from the order's PaidInfoData
     * by initData and refreshData; clearPayAmounts leaves them untouched.
     */
    BigDecimal walletAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal wxAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal aliAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Credit counted as paid; checkout records it only when hybrid mode is on.
     */
    BigDecimal creditAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Sum of the otherPayAmounts values, rebuilt each time calculateAllPayAmount runs.
     */
    BigDecimal otherPayTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * allPayAmount minus shouldAmount, floored at zero by refreshAmounts.
     */
    BigDecimal changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Unlike changeAmount it stays negative when payments exceed the receivable; the label floors
     * it at 0.00, while the online-pay checks and the caps in applyInputAmount compare against the
     * raw value.
     */
    private BigDecimal remainAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//剩余应收
    /**
     * Share of the order that discount rates may apply to; calculateDiscount passes it to the
     * discount calculation in place of orderAmount.
     */
    private BigDecimal canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//可优惠的金额
    BigDecimal totalPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//全部优惠
    /**
     * Hybrid-mode entries typed for wallet, WeChat, Alipay and credit; they stay outside
     * allPayAmount and only fix the amount sent when the online-pay button is pressed.
     */
    BigDecimal walletInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//会员钱包输入
    BigDecimal wxInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//微信输入
    BigDecimal aliInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//支付宝输入
    BigDecimal creditInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//挂账输入
    /**
     * Receivable before accuracy rounding minus after it; positive when rounded down, negative
     * when rounded up, and added to zeroAmount as the recorded zeroing privilege.
     */
    BigDecimal roundingDiff = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//精度抹零差额
    /**
     * Rates are percentages where 100 means full price. discountRate comes from market discounts,
     * manualDiscount from the privilege dialog or earlier paid info, cardDiscount from applied
     * card coupons; calculateDiscount multiplies all three.
     */
    private BigDecimal discountRate = FrameUtilBigDecimal.getBigDecimal("100");//优惠折扣
    BigDecimal manualDiscount = FrameUtilBigDecimal.getBigDecimal("100");//手动优惠折扣
    private BigDecimal cardDiscount = FrameUtilBigDecimal.getBigDecimal("100");//卡内折扣
    private String roundingNote = "";//抹零说明
    /**
     * Number of product entries in the order's coupon-card info; a positive count lets the coupon
     * dialog display card coupons.
     */
    private int cardProductCount = 0;//卡内商品个数
    /**
     * Keyed by pay type string; applyInputAmount and the keypad keep only positive amounts and
     * remove the key when the amount drops to zero or below.
     */
    HashMap<String, BigDecimal> otherPayAmounts = new HashMap<>();//其他付款方式的付款金额集合
    /**
     * Recomputed by calculateServiceCharge on every refreshAmounts call.
     */
    BigDecimal serviceCharge = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;//服务费
    private NewPayModelAdapter payModelAdapter;
    /**
     * Kept so initView can remove the previous decoration before adding a new one on each start.
     */
    private SpaceItemDecoration payTypeDecoration;
    /**
     * Credit user whose id checkout attaches in hybrid mode; cleared by clearCheckoutState.
     */
    CreditUserData creditUser;
    /**
     * The dialogs below are created lazily and reused, so each listener is attached once, when its
     * dialog is first built.
     */
    private DialogCreditPayOrAddCreditUser creditPayDialog;
    private PrinterSelectDialog printerSelectDialog;
    DialogNewMemberPay newMemberPayDialog;//新会员收款dialog
    private DialogSelectReason selectReasonDialog;//选择原因dialog
    DialogQueryMember queryMemberDialog;//查询会员Dialog
    private DialogSettingOrderPrivilege privilegeDialog;//优惠设置dialog
    private CouponCheckoutDialog couponDialog;//优惠券dialog
    private DialogRemark remarkDialog;//打开订单备注dialog
    private DialogConfirm confirmDialog;//确认dialog

    /**
     * Handed to the pay-type adapter in initView; it is built from this dialog so it can read the
     * same amount fields.
     */
    PaymentTotals paymentTotals = new CheckoutAmountProvider(this);

    /**
     * Dispatches button clicks by view id; several actions go through PermissionDialog and run
     * only in its confirm callback.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_box: {
                new PermissionDialog(mainActivity).showWithPermission("eat_open_cash_box", "打开钱箱", confirmed -> {
                    mainActivity.getMainApplication().getPrintController().openCashBox();
                });

                break;
            }
            case R.id.btnPreCheckout: {
                new PermissionDialog(mainActivity).showWithPermission("eat_pre_order", "预打单", confirmed -> {
                    // Pre-checkout passes no checkout data; the preCheckout case of
                    // confirmCheckout only prints and never reads it.
                    confirmCheckout(null, "preCheckout");
                });
                break;
            }

            case R.id.ib_reset:

                // Emptying the field and then applying it stores zero for the selected pay type
                // and refreshes the totals.
                etAmount.setText("");
                applyInputAmount(etAmount);
                break;

            case R.id.btn_online_pay: {
                // The online-pay button is shown only by the hybrid credit, wallet, WeChat and
                // Alipay branches of the pay-type listener; any other type reaches the default
                // case and does nothing.
                String payType = selectedPayModel.getPayType();
                switch (payType) {
                    case "wx": {
                        // Each online type checks its typed input the same way: it must be
                        // positive and at most remainAmount, so a remainder of 40.00 with 45.00
                        // typed shows the error and sends nothing.
                        BigDecimal amount = wxInput;
                        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额必须大于0");
                            mainActivity.showToast();
                            return;
                        }
                        if (amount.compareTo(remainAmount) > 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            mainActivity.showToast();
                            return;
                        }
                        // The amount is formatted once with two decimals and captured by the
                        // callback, so the scanned code is submitted for exactly the amount shown
                        // in the scan dialog.
                        mainActivity.showOnlineCheckout(orderInfo, FrameUtilBigDecimal.bigDecimal2String_2(amount), "wx", 0, content -> {
                            submitPartPayment(content, "wx", FrameUtilBigDecimal.bigDecimal2String_2(amount), "");
                        });
                        break;
                    }
                    case "alipay": {
                        BigDecimal amount = aliInput;
                        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额必须大于0");
                            mainActivity.showToast();
                            return;
                        }
                        if (amount.compareTo(remainAmount) > 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            mainActivity.showToast();
                            return;
                        }
                        mainActivity.showOnlineCheckout(orderInfo, FrameUtilBigDecimal.bigDecimal2String_2(amount), "alipay", 0, content -> {
                            submitPartPayment(content, "alipay", FrameUtilBigDecimal.bigDecimal2String_2(amount), "");
                        });
                        break;
                    }
                    case "credit": {
                        BigDecimal amount = creditInput;
                        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额必须大于0");
                            mainActivity.showToast();
                            return;
                        }
                        if (amount.compareTo(remainAmount) > 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            mainActivity.showToast();
                            return;
                        }
                        // Credit and wallet skip the scan dialog and open their own dialogs with
                        // the checked amount.
                        showCreditPay(amount);
                        break;
                    }

                    case "member_wallet": {
                        BigDecimal amount = walletInput;
                        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额必须大于0");
                            mainActivity.showToast();
                            return;
                        }
                        // 大于剩余应收时候,给出提示
                        if (amount.compareTo(remainAmount) > 0) {
                            mainActivity.getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            mainActivity.showToast();
                            return;
                        }
                        showMemberPay(amount);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case R.id.btnRemark: {
                showRemark();
                break;
            }
            case R.id.btnFindMember: {
                // Only paid wallet money in walletAmount blocks a change of member; a typed
                // walletInput does not.
                if (walletAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    mainActivity.getFrameToastData().reset().setMessage("当前会员已支付不可更换会员！");
                    mainActivity.showToast();
                    break;
                }

                // The query dialog and its listener are created once; the listener stores the
                // chosen member and discounts, writes the member onto the order and reprices.
                if (queryMemberDialog == null) {
                    queryMemberDialog = new DialogQueryMember(mainActivity);
                    queryMemberDialog.setListener((member, discounts) -> {
                        this.memberInfo = member;
                        this.marketDiscounts = discounts;
                        updateOrderMember();
                        updateOrderPrivilege();
                        refreshOrderPrivilege();
                    });
                }
                queryMemberDialog.showMember(memberInfo);
                break;
            }

            case R.id.btnVerify: {
                showCoupon((CouponData) null);
                break;
            }

            case R.id.btnEndZero:
                new PermissionDialog(mainActivity).showWithPermission("eat_order_zero", "抹零", confirmed -> {
                    // Zeroing takes the fractional part of the current receivable: 37.60 gives
                    // 0.60, so with no privilege-based service charge or rounding the receivable
                    // becomes 37.00; a whole amount gives 0.
                    zeroAmount = shouldAmount.remainder(FrameUtilBigDecimal.getBigDecimal("1"));
                    // totalPrivilege is rebuilt directly here instead of through
                    // calculateDiscount, keeping the current discountPrivilege.
                    totalPrivilege = couponPrivilege.add(discountPrivilege).add(cardCouponPrivilege).add(zeroAmount);
                    refreshAmounts();
                });

                break;

            case R.id.btnCoupon: {
                //设置优惠
                showPrivilegeSetting();
                break;
            }

            case R.id.tvClose: {
                // With no paid info the dialog just closes. After a partial payment a confirmation
                // is shown first and RefundConfirmListener receives the paid info; a non-partial
                // paid state closes directly.
                if (orderInfo.getPaidInfo() == null) {
                    dismiss();
                } else {
                    PaidInfoData paidInfoData = orderInfo.getPaidInfo();
                    if (paidInfoData.isPartPay()) {

                        //已完成部分支付，关闭会退回支付的钱
                        if (confirmDialog == null) {
                            confirmDialog = new DialogConfirm();
                        }
                        // The listener is replaced on every close attempt so it carries the paid
                        // info current at that moment.
                        confirmDialog.setConfirmListener(new RefundConfirmListener(this, paidInfoData));
                        confirmDialog.showMessage(getFragmentManager(), "退款提示", "已完成部分支付，关闭会退回支付的钱", 0);

                    } else {
                        dismiss();
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Sizes the window once the activity exists, when getDialog().getWindow() is available;
     * getDimension turns the dimension resources into pixels, truncated to int here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置宽度和高度
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = (int) getResources().getDimension(R.dimen.dp_1200);
        windowParams.height = (int) getResources().getDimension(R.dimen.dp_700);
        windowParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_fast_checkout, container, false);
        // ButterKnife binds the view fields to this inflated layout; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void dismiss() {
        etAmount.setText("");
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start rebuilds views and data; initView must come first because initData and
        // clearPayAmounts use mainActivity and payModelAdapter, which initView sets.
        initView();
        initData();
        clearPayAmounts();
    }

    /**
     * 清空支付金额
     */
    private void clearPayAmounts() {
        // Resets only locally counted cash, union, credit and other amounts; WeChat, Alipay and
        // wallet amounts, which initData restores from paid info, are kept.
        cashAmount = unionAmount = creditAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        otherPayAmounts.clear();

        payModelAdapter.notifyDataSetChanged();

        etAmount.setText("");
    }

    /**
     * Loads the order into the dialog: it resets all checkout state, restores a partial payment,
     * reloads coupon-card info and line pricing, starts the member lookup and computes the first
     * totals.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {

        if (orderInfo == null) {
            return;
        }

        // This first sum only fills the header total; clearCheckoutState below sets orderAmount
        // back to zero before the real sum further down.
        orderAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        orderAmount = orderAmount.add(OrderInfoData.getAllAmountWithPrivilege(orderInfo.getOrderDetailDatas()));

        tvProductCount.setText(String.valueOf(orderInfo.getProductCount()));
        tvOrderAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));

        tvProductDiscount.setText(orderInfo.getProductDiscountAmount());
        tvProductCoupon.setText(orderInfo.getProductCouponAmount());

        tvOrderDiscount.setText("0.00");
        tvOrderCoupon.setText("0.00");
        tvServiceAmount.setText("0.00");

        // While the fragment is hidden everything below is skipped and the previous values stay.
        if (!isHidden()) {
            // 显示混合支付
            if (mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_hybrid_pay")) {
                cbHybridPay.setVisibility(View.VISIBLE);
            } else {
                cbHybridPay.setVisibility(View.GONE);
            }
            useAlipay = MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE;
            loadPayModels();

            // Without any pay model no payment can be taken, so the dialog toasts and closes
            // itself.
            if (payModels == null || payModels.size() == 0) {
                mainActivity.getFrameToastData().reset().setMessage("当前配置配置信息有误，没有支付方式，请联系服务商协助配置！");
                mainActivity.showToast();
                dismiss();
                return;
            }

            payModelAdapter.setNewData(payModels);
            // clearCheckoutState must run before the paid info below is applied; running it later
            // would wipe the restored privileges and paid amounts.
            clearCheckoutState();

            PaidInfoData paidInfoData = orderInfo.getPaidInfo();
            cbHybridPay.setEnabled(true);//混合模式是否可以关闭,如果有已支付的，则不能关闭
            cbHybridPay.setChecked(false);
            if (paidInfoData != null) {
                // Coupon privilege, manual discount and zeroing come back from the earlier partial
                // payment.
                couponPrivilege = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getCouponPrivilege());
                manualDiscount = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getDiscount());
                zeroAmount = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getZeroAmount());

                BigDecimal wxPaidAmount = paidInfoData.getWxPaidAmount();
                BigDecimal aliPaidAmount = paidInfoData.getAliPaidAmount();
                BigDecimal walletPaidAmount = paidInfoData.getWalletPaidAmount();

                // Any positive paid WeChat, Alipay or wallet amount forces hybrid mode on and
                // disables the checkbox, so the rest is collected in hybrid mode, and the paid
                // amounts count toward allPayAmount.
                if (wxPaidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0 || aliPaidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0 || walletPaidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    cbHybridPay.setChecked(true);
                    cbHybridPay.setEnabled(false);//如果存在已支付，设置为选中，并且不能关闭
                    walletAmount = walletPaidAmount;
                    wxAmount = wxPaidAmount;
                    aliAmount = aliPaidAmount;
                }
            }

            selectDefaultPayModel();

            // Card info must load after clearCheckoutState reset cardDiscount to 100, because
            // loadCouponCardInfo multiplies into the current value.
            loadCouponCardInfo(orderInfo);

            // Price settings for the member and selected pay type are written to the order lines
            // before those lines are summed below.
            updateOrderPrivilege();

            payModelAdapter.setCashUnionOnly(false);

            // orderAmount is zero again here, so this is the real total; rounding to two decimals
            // HALF_UP turns 12.345 into 12.35.
            orderAmount = orderAmount.add(OrderInfoData.getAllAmountWithPrivilege(orderInfo.getOrderDetailDatas()));
            // canDiscountAmount was zeroed by clearCheckoutState, so this sets it rather than
            // adding to an older value.
            canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderInfo.getOrderDetailDatas()));

            orderAmount = orderAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);

            long memberId = orderInfo.getMemberId();
            // A member already on the order is looked up again on the server. The privilege
            // refresh then waits for the reply, which reaches setMember through onMemberQueried.
            if (memberId != 0) {
                resetMarketDiscount();
                queryMember("", "", "", String.valueOf(memberId), "");
            } else {
                refreshMemberState();
            }

            etAmount.setText("");

            // calculateDiscount must precede refreshAmounts, because the receivable and the
            // privilege-based service charges read totalPrivilege.
            calculateDiscount();
            refreshAmounts();
        }
    }

    /**
     * 重置会员营销优惠
     */
    final void resetMarketDiscount() {

        // Returns the market rate to 100 and drops the loaded discounts, so applyPrivilege takes
        // its no-discount branch until discounts are loaded again.
        discountRate = FrameUtilBigDecimal.getBigDecimal("100");
        marketDiscounts = null;
    }

    /**
     * Builds the payment summary for the checkout confirmation: a header line, then one line per
     * positive counted amount, with other pay types named from the application's pay-model map.
     */
    final String buildPayMethodsText() {
        StringBuilder payMethods = new StringBuilder();
        payMethods.append("支付方式：\n");
        if (cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("现金支付:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
            payMethods.append("\n");
        }

        if (unionAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("银联支付:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
            payMethods.append("\n");
        }

        if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("微信支付:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(wxAmount));
            payMethods.append("\n");
        }

        if (aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("支付宝支付:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(aliAmount));
            payMethods.append("\n");
        }

        if (walletAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("会员钱包:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(walletAmount));
            payMethods.append("\n");
        }

        if (creditAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            payMethods.append("挂账:￥");
            payMethods.append(FrameUtilBigDecimal.bigDecimal2String_2(creditAmount));
            payMethods.append("\n");
        }

        //循环所有支付方式
        HashMap<String, PayModelData> payModelMap = mainActivity.getMainApplication().getPayModelMap();
        for (String key : otherPayAmounts.keySet()) {
            PayModelData payModelData = payModelMap.get(key);
            // A pay type missing from the active map is looked up including deleted models so it
            // still gets a name; a type found nowhere is left out of the summary.
            if (payModelData == null) {
                //含有删除了的
                payModelData = mainActivity.getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(key);
            }

            if (payModelData != null) {
                payMethods.append(payModelData.getPayName());
                payMethods.append(":￥");
                // Other amounts are appended as the BigDecimal's own text, so their scale follows
                // the stored value instead of the two-decimal formatter.
                payMethods.append(otherPayAmounts.get(key));
                payMethods.append("\n");
            }
        }

        // The header makes the builder non-empty, so this always strips the last character, the
        // trailing newline.
        if (payMethods.length() > 0) {
            payMethods.delete(payMethods.length() - 1, payMethods.length());
        }

        return payMethods.toString();
    }

    /**
     * 获取支付方式
     */
    private void loadPayModels() {
        // Rebuilds payModels from the application list, dropping union when switch_union_pay is
        // on, and Alipay when Alipay is enabled and WeChat and Alipay are combined, since
        // resolvePayType then picks the real type from the scanned WeChat code.
        payModels.clear();
        payModels.addAll(mainActivity.getMainApplication().getPayModels());
        if (payModels.size() > 0) {
            Boolean switchUnionPay = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay");
            Boolean switchCombineWxAnAli = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali");

            // 微信、支付宝合并时去掉支付宝
            boolean needCombinePayment = false;
            if (useAlipay && switchCombineWxAnAli) {
                needCombinePayment = true;
            }
            // Removals are collected and applied after the loop, because removing from an
            // ArrayList during a for-each loop throws ConcurrentModificationException.
            ArrayList<PayModelData> notUse = new ArrayList<>();
            for (PayModelData payModelData : payModels) {
                if (switchUnionPay && payModelData.getPayType().equals("union")) {
                    notUse.add(payModelData);
                }

                if (needCombinePayment && payModelData.getPayType().equals("alipay")) {
                    notUse.add(payModelData);
                }
            }

            if (notUse.size() > 0) {
                payModels.removeAll(notUse);
            }
        }
    }

    /**
     * Binds the activity, the pay-type grid and all listeners; onStart calls it on every start, so
     * every step here has to be repeatable.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mainActivity = (MainActivity) getActivity();
        useAlipay = MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE;

        payModels.clear();
        payModels.addAll(mainActivity.getMainApplication().getPayModels());
        payModelAdapter = new NewPayModelAdapter((MainActivity) getActivity(), paymentTotals);
        rvPayType.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Each start adds a new decoration; removing the old one keeps the grid spacing from
        // stacking up.
        if (payTypeDecoration != null) {
            rvPayType.removeItemDecoration(payTypeDecoration);
        }
        payTypeDecoration = new SpaceItemDecoration(
                (int) getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_8),
                (int) getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_8),
                2, this.getActivity());
        rvPayType.addItemDecoration(payTypeDecoration);
        rvPayType.setAdapter(payModelAdapter);
        payModelAdapter.setNewData(payModels);
        // Selecting a pay type: in hybrid mode the online types only prepare an amount for the
        // online-pay button, while outside hybrid mode WeChat, Alipay, wallet, credit and free
        // settle the whole receivable and cash, union and other types become the single counted
        // method.
        payModelAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Hidden up front; only the hybrid credit, wallet, WeChat and Alipay branches show it
            // again.
            btnOnlinePay.setVisibility(View.GONE);
            PayModelData payModel = payModelAdapter.getData().get(position);

            switch (payModel.getPayType()) {
                case "credit": {
                    if (cbHybridPay.isChecked()) {
                        // Once a credit amount is counted further taps are ignored, so hybrid mode
                        // takes one credit payment per order.
                        if (creditAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            return;
                        }
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_online_pay_2));

                        selectedPayModel = payModel;
                        tvPayType.setText(selectedPayModel.getPayName() + "：");

                        // The earlier typed credit input is restored, so switching between pay
                        // types does not lose it.
                        if (creditInput.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(creditInput));
                        } else {
                            etAmount.setText("");
                        }

                        payModelAdapter.setSelectedPayModel(selectedPayModel);
                        payModelAdapter.notifyDataSetChanged();
                    } else {
                        // && short-circuits, so the credit permission and its toast are checked
                        // only after the checkout permission passes; either failure falls back to
                        // a dialog asking for both permissions.
                        if (checkCheckoutPermission() && checkCreditPermission()) {
                            showCreditPay(shouldAmount);
                        } else {
                            new PermissionDialog(mainActivity).showWithPermissions(new String[]{"eat_checkout", "eat_credit_pay"}, "结账、挂账", confirmed -> {
                                showCreditPay(shouldAmount);
                            });
                        }
                    }
                    break;
                }

                case "free": {
                    // Free checkout is refused once any WeChat or Alipay money is paid, in hybrid
                    // mode, or while any amount is counted.
                    if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0 || aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        mainActivity.getFrameToastData().reset().setMessage("您已使用微信或支付宝支付，不能再进行免单操作！");
                        mainActivity.showToast();
                        return;
                    }

                    //如果开启了混合支付，则不能使用免单
                    if (cbHybridPay.isChecked()) {
                        mainActivity.getFrameToastData().reset().setMessage("当前是混合支付模式，不能使用免单支付！");
                        mainActivity.showToast();
                        return;
                    }
                    // 已有支付金额时，给出提示
                    if (allPayAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        mainActivity.getFrameToastData().reset().setMessage("您已使用其他支付方式，请清空支付选择再进行免单！");
                        mainActivity.showToast();
                        return;
                    }

                    new PermissionDialog(mainActivity).showWithPermission("eat_order_free", "免单", confirmed -> {
                        freeOrder();
                    });
                    break;
                }

                // 处理会员钱包
                case "member_wallet":

                    //如果开启了混合支付，则显示输入框，否则，直接会员支付
                    if (cbHybridPay.isChecked()) {
                        if (walletAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            return;
                        }
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_online_pay));

                        selectedPayModel = payModel;

                        tvPayType.setText(selectedPayModel.getPayName() + "：");

                        if (walletInput.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(walletInput));
                        } else {
                            etAmount.setText("");
                        }

                        payModelAdapter.setSelectedPayModel(selectedPayModel);
                        payModelAdapter.notifyDataSetChanged();

                    } else {
                        if (checkCheckoutPermission()) {
                            // Order matters: wallet price settings go onto the lines first,
                            // resetOrderPrivilege re-sums them, and applyPrivilege with the wallet
                            // type picks any wallet market discount before the wallet dialog opens
                            // with the new receivable.
                            updatePayTypePrivilege("member_wallet");
                            resetOrderPrivilege();
                            applyPrivilege("member_wallet");
                            showMemberPay(shouldAmount);

                        } else {
                            new PermissionDialog(mainActivity).showWithPermission("eat_checkout", "收银", confirmed -> {
                                updatePayTypePrivilege("member_wallet");
                                resetOrderPrivilege();
                                applyPrivilege("member_wallet");
                                showMemberPay(shouldAmount);

                            });
                        }
                    }
                    break;

                case "cash":
                    // selectedPayModel is set before repricing so updateOrderPrivilege and
                    // refreshOrderPrivilege price the order for cash; outside hybrid mode the
                    // earlier entries are cleared, leaving cash as the only method.
                    selectedPayModel = payModel;
                    if (!cbHybridPay.isChecked()) {
                        clearPayAmounts();
                        updateOrderPrivilege();
                        refreshOrderPrivilege();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");

                    // The field shows the counted cash amount, if any, with the cursor placed at
                    // its end.
                    if (cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
                        etAmount.setSelection(etAmount.length());
                    } else {
                        etAmount.setText("");
                    }

                    payModelAdapter.setSelectedPayModel(selectedPayModel);
                    payModelAdapter.notifyDataSetChanged();
                    break;

                case "wx":
                    // A repeated WeChat tap is ignored silently, while a tap after an Alipay
                    // payment explains the refusal, so one order uses only one of the two online
                    // wallets.
                    if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        return;
                    }

                    // 已用支付宝支付时，不能再选择微信
                    if (aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        mainActivity.getFrameToastData().reset().setMessage("混合支付中已经使用支付宝支付，不能再使用微信支付了！");
                        mainActivity.showToast();
                        return;
                    }

                    // 选择微信操作
                    if (cbHybridPay.isChecked()) {
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_online_pay_3));

                        selectedPayModel = payModel;
                        // With WeChat and Alipay combined the label reads online pay, because
                        // resolvePayType later decides the actual type from the scanned code.
                        if (useAlipay && mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                            tvPayType.setText("在线支付" + "：");
                        } else {
                            tvPayType.setText(selectedPayModel.getPayName() + "：");
                        }

                        if (wxInput.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(wxInput));
                            etAmount.setSelection(etAmount.length());
                        } else {
                            etAmount.setText("");
                        }

                        payModelAdapter.setSelectedPayModel(selectedPayModel);
                        payModelAdapter.notifyDataSetChanged();
                    } else {

                        // Outside hybrid mode WeChat settles the whole receivable; pricing is
                        // applied before the permission check, so the scan dialog shows the
                        // WeChat-priced amount.
                        updatePayTypePrivilege("wx");
                        resetOrderPrivilege();
                        applyPrivilege("wx");
                        if (checkCheckoutPermission()) {
                            confirmCheckout(null, "wx");
                        } else {
                            new PermissionDialog(mainActivity).showWithPermission("eat_checkout", "收银", confirmed -> {
                                confirmCheckout(null, "wx");
                            });
                        }
                    }
                    break;

                case "union":
                    selectedPayModel = payModel;
                    if (!cbHybridPay.isChecked()) {
                        clearPayAmounts();
                        updateOrderPrivilege();
                        refreshOrderPrivilege();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");

                    if (unionAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
                    } else {
                        etAmount.setText("");
                    }

                    payModelAdapter.setSelectedPayModel(selectedPayModel);
                    payModelAdapter.notifyDataSetChanged();
                    break;

                case "alipay": {

                    // With Alipay disabled there is no break outside this if, so control continues
                    // into default and alipay is handled like any other pay type.
                    if (useAlipay) {
                        if (aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            //等于0时不给提示，大于0时不能再选
                            return;
                        }

                        // 已用微信支付时，不能再选择支付宝
                        if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            mainActivity.getFrameToastData().reset().setMessage("混合支付中已经使用微信支付，不能再使用支付宝支付了！");
                            mainActivity.showToast();
                            return;
                        }

                        // 选择支付宝操作
                        if (cbHybridPay.isChecked()) {
                            btnOnlinePay.setVisibility(View.VISIBLE);
                            btnOnlinePay.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_online_pay_3));
                            selectedPayModel = payModel;
                            tvPayType.setText(selectedPayModel.getPayName() + "：");
                            if (aliInput.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(aliInput));
                            } else {
                                etAmount.setText("");
                            }

                            payModelAdapter.setSelectedPayModel(selectedPayModel);
                            payModelAdapter.notifyDataSetChanged();
                        } else {
                            updatePayTypePrivilege("alipay");
                            resetOrderPrivilege();
                            applyPrivilege("alipay");

                            if (checkCheckoutPermission()) {
                                confirmCheckout(null, "alipay");
                            } else {
                                new PermissionDialog(mainActivity).showWithPermission("eat_checkout", "收银", confirmed -> {
                                    confirmCheckout(null, "alipay");
                                });
                            }

                        }

                        break;
                    }
                }

                // Every other pay type is counted in otherPayAmounts under its pay type string.
                default: {
                    selectedPayModel = payModel;
                    if (!cbHybridPay.isChecked()) {
                        clearPayAmounts();
                        updateOrderPrivilege();
                        refreshOrderPrivilege();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");

                    if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                        BigDecimal amount = otherPayAmounts.get(selectedPayModel.getPayType());
                        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                            etAmount.setSelection(etAmount.length());
                        } else {
                            etAmount.setText("");
                        }
                    } else {
                        etAmount.setText("");
                    }

                    payModelAdapter.setSelectedPayModel(selectedPayModel);
                    payModelAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }));

        // Toggling hybrid mode clears the counted local amounts and reprices; turning it off also
        // drops the hybrid inputs and goes back to the first pay model, and the adapter badges
        // follow the checkbox.
        cbHybridPay.setOnClickListener(v -> {
            clearPayAmounts();
            updateOrderPrivilege();
            refreshOrderPrivilege();

            if (!cbHybridPay.isChecked()) {//没有选中时清空混合支付的输入金额
                wxInput = aliInput = walletInput = creditInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                selectDefaultPayModel();
            }
            payModelAdapter.setBadgeVisible(cbHybridPay.isChecked());
        });
        // AmountTextWatcher is built with this dialog so it can react to edits of the amount
        // field.
        etAmount.addTextChangedListener(new AmountTextWatcher(this));
        //绑定输入框
        keyboard.setTargetEditText(etAmount);
        keyboard.setDecimalDigits(2);
        keyboard.setEnterInterval(2000L);

        // The enter key checks out only when counted payments cover the receivable; a receivable
        // of 88.00 with 80.00 counted shows the not-enough-payment tip instead.
        keyboard.setEnterStringWithListener("结账", text -> {

            if (allPayAmount.compareTo(shouldAmount) >= 0) {

                checkoutWithPermission();
            } else {
                mainActivity.getFrameToastData().reset().setMessage(mainActivity.getResources().getString(R.string.tips_submit_error_with_not_enough_payment));
                mainActivity.showToast();
            }

        });

        // This key fills the field with what remains for the selected type. For cash, union and
        // other types the type's own counted amount is added back: receivable 100, counted 60
        // including 20 cash gives 60 for cash. Outside hybrid mode the amount is applied and
        // repriced, and the remainder recomputed, since a market discount may change the
        // receivable.
        keyboard.setAdditionalListener(text -> {
            if (text == etAmount) {
                BigDecimal diff = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                switch (selectedPayModel.getPayType()) {
                    case "cash": {
                        diff = shouldAmount.subtract(allPayAmount).add(cashAmount);
                        if (!cbHybridPay.isChecked() && diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            cashAmount = diff;
                            applyPrivilege("");
                            diff = shouldAmount.subtract(allPayAmount).add(cashAmount);
                        }
                        break;
                    }

                    case "union": {
                        diff = shouldAmount.subtract(allPayAmount).add(unionAmount);
                        if (!cbHybridPay.isChecked() && diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            unionAmount = diff;
                            applyPrivilege("");
                            diff = shouldAmount.subtract(allPayAmount).add(unionAmount);
                        }
                        break;
                    }
                    case "wx": {

                        // WeChat, credit and wallet inputs are not in allPayAmount, so nothing
                        // needs adding back, and the input is set in hybrid mode as well.
                        diff = shouldAmount.subtract(allPayAmount);
                        if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            wxInput = diff;
                            applyPrivilege("");
                            diff = shouldAmount.subtract(allPayAmount);//自动设置输入框后，重新计算剩余应收
                        }
                        break;
                    }
                    case "credit": {

                        diff = shouldAmount.subtract(allPayAmount);
                        if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            creditInput = diff;
                            applyPrivilege("");
                            diff = shouldAmount.subtract(allPayAmount);
                        }
                        break;
                    }
                    case "member_wallet": {
                        diff = shouldAmount.subtract(allPayAmount);
                        if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            walletInput = diff;
                            applyPrivilege("");
                            diff = shouldAmount.subtract(allPayAmount);//自动设置输入框后，重新计算剩余应收
                        }
                        break;
                    }
                    // Free orders take no typed amount, so the field is emptied.
                    case "free": {
                        text.setText("");
                        break;
                    }

                    case "alipay": {
                        // Disabled Alipay continues into default like the pay-type listener does.
                        if (useAlipay) {
                            diff = shouldAmount.subtract(allPayAmount);
                            if (!cbHybridPay.isChecked() && diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                aliInput = diff;
                                applyPrivilege("");
                                diff = shouldAmount.subtract(allPayAmount);
                            }
                            break;
                        }
                    }
                    default: {
                        if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                            diff = shouldAmount.subtract(allPayAmount).add(otherPayAmounts.get(selectedPayModel.getPayType()));
                        } else {
                            diff = shouldAmount.subtract(allPayAmount);
                        }

                        // A non-positive remainder removes the entry, keeping otherPayAmounts free
                        // of zero amounts.
                        if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            otherPayAmounts.put(selectedPayModel.getPayType(), diff);

                            //根据剩余的金额，修改金额
                            if (!cbHybridPay.isChecked()) {//清空营销优惠，按输入金额进行操作
                                // Outside hybrid mode the market rate is reset to 100 and totals
                                // recomputed, then the remainder for this type is worked out again
                                // and stored, or removed when nothing remains.
                                discountRate = FrameUtilBigDecimal.getBigDecimal("100");
                                calculateDiscount();
                                refreshAmounts();

                                //重新计算剩余应收
                                if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                                    diff = shouldAmount.subtract(allPayAmount).add(otherPayAmounts.get(selectedPayModel.getPayType()));
                                } else {
                                    diff = shouldAmount.subtract(allPayAmount);
                                }

                                if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                    otherPayAmounts.put(selectedPayModel.getPayType(), diff);
                                } else {
                                    if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                                        otherPayAmounts.remove(selectedPayModel.getPayType());
                                    }
                                }
                            }

                        } else {
                            if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                                otherPayAmounts.remove(selectedPayModel.getPayType());
                            }
                        }
                        break;
                    }

                }

                // Overpayment gives a negative remainder; the field then shows 0.00 rather than a
                // negative value.
                if (diff.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    diff = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                }

                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(diff));

            }

        });

        // Keypad results for the amount field are parsed and counted by applyInputAmount.
        keyboard.setKeyboardListener(result -> {
            if (result == etAmount) {
                applyInputAmount(etAmount);
            }
        });
    }

    /**
     * Selects the first pay model after filtering, hides the online-pay button and puts any
     * counted cash amount back into the field; with no models it only refreshes the adapter.
     */
    @SuppressLint("SetTextI18n")
    final void selectDefaultPayModel() {

        if (payModels.size() > 0) {
            selectedPayModel = payModels.get(0);
            payModelAdapter.setSelectedPayModel(selectedPayModel);
            tvPayType.setText(selectedPayModel.getPayName() + "：");
            btnOnlinePay.setVisibility(View.GONE);

            if (cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
                etAmount.setSelection(etAmount.length());
            } else {
                etAmount.setText("");
            }
        }
        payModelAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the current member's id onto the order, 0 when there is none, and writes it on a
     * background thread, but only when it changed and the order's orderFrom is neither 1 nor 4.
     */
    final void updateOrderMember() {
        try {
            if (orderInfo.getOrderFrom() != 1 && orderInfo.getOrderFrom() != 4) {
                long currentMemberId = 0;
                if (memberInfo != null) {
                    currentMemberId = memberInfo.get_id();
                }

                if (orderInfo.getMemberId() != currentMemberId) {
                    orderInfo.setMemberId(currentMemberId);
                    //更新订单会员
                    BrilezoThreadManager.getInstance().executeCached(() -> mainActivity.getMainApplication().getOrderInfoDao().update(orderInfo));
                }
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so the caller's repricing still runs.
            e.printStackTrace();
        }

    }

    /**
     * Combines the three percentage rates into one factor, each divided by 100 at two decimals
     * HALF_UP: 90, 100 and 85 give 0.90 × 1.00 × 0.85 = 0.7650, and a rate of 87.5 becomes 0.88.
     * That factor and canDiscountAmount yield discountPrivilege, and totalPrivilege adds coupons,
     * card coupons and zeroing.
     */
    final void calculateDiscount() {

        /* 计算折扣价*/
        discountPrivilege = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(null, canDiscountAmount, manualDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));

        totalPrivilege = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).add(zeroAmount);

    }

    /**
     * Rebuilds otherPayTotal and allPayAmount from the counted fields; refreshAmounts calls it
     * first so change and remainder use the current entries.
     */
    private void calculateAllPayAmount() {
        otherPayTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (otherPayAmounts.size() > 0) {
            for (BigDecimal payAmount : otherPayAmounts.values()) {
                otherPayTotal = otherPayTotal.add(payAmount);
            }
        }
        allPayAmount = cashAmount.add(unionAmount).add(walletAmount).add(wxAmount).add(aliAmount).add(creditAmount).add(otherPayTotal);

    }

    /**
     * 重新计算订单金额和优惠
     */
    private void resetOrderPrivilege() {

        // Re-sums the order lines, drops manual zeroing and recalculates with no pay type, so
        // market discounts with a pay limit are judged from the counted cash and union entries.
        orderAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // 获取所有菜品的价格
        orderAmount = orderAmount.add(OrderInfoData.getAllAmountWithPrivilege(orderInfo.getOrderDetailDatas()));
        canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderInfo.getOrderDetailDatas()));
        orderAmount = orderAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        tvOrderAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));

        applyPrivilege("");
    }

    /**
     * Same re-sum as resetOrderPrivilege, but market discounts are judged for the selected pay
     * type; callers use it after the line price settings change.
     */
    final void refreshOrderPrivilege() {

        orderAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // 获取所有菜品的价格
        orderAmount = orderAmount.add(OrderInfoData.getAllAmountWithPrivilege(orderInfo.getOrderDetailDatas()));
        canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderInfo.getOrderDetailDatas()));
        orderAmount = orderAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        tvOrderAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));

        //按当前支付方式计算优惠
        applyPrivilege(selectedPayModel == null ? "" : selectedPayModel.getPayType());
    }

    /**
     * Central recalculation of counted payments, service charge, receivable, rounding, change and
     * remainder, pushed to the views, the serial display, the printer LCD and any order listeners.
     * Callers must update totalPrivilege first.
     */
    @SuppressLint("SetTextI18n")
    final void refreshAmounts() {
        calculateAllPayAmount();
        calculateServiceCharge();

        // Receivable = order total − privileges + packaging + freight + booking +
        // lowest-difference amounts, all taken from the order.
        shouldAmount = orderAmount.subtract(totalPrivilege).add(FrameUtilBigDecimal.getBigDecimal(orderInfo.getPackageAmount())).add(FrameUtilBigDecimal.getBigDecimal(orderInfo.getFreight())).add(FrameUtilBigDecimal.getBigDecimal(orderInfo.getBookingAmount())).add(FrameUtilBigDecimal.getBigDecimal(orderInfo.getLowestDifference()));
        // A rate-based charge is added before flooring at zero and a fixed type 6 charge after, so
        // the fixed fee is still due when privileges exceed the order: order 50.00, privileges
        // 60.00 and a 5.00 fee give 0 + 5.00 = 5.00.
        if (serviceChargeType != 6) {
            shouldAmount = shouldAmount.add(serviceCharge).divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        }

        if (shouldAmount.compareTo(BigDecimal.ZERO) < 0) {
            shouldAmount = BigDecimal.ZERO;
        }
        if (serviceChargeType == 6) {
            shouldAmount = shouldAmount.add(serviceCharge).divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        }

        // Rounding runs after flooring, so roundingDiff reflects the final receivable.
        applyAccuracy();

        changeAmount = allPayAmount.subtract(shouldAmount);
        if (changeAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
            changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        }

        tvOrderAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(orderAmount));
        tvServiceAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(serviceCharge));
        tvOrderDiscount.setText(FrameUtilBigDecimal.bigDecimal2String_2(discountPrivilege));
        tvOrderCoupon.setText(FrameUtilBigDecimal.bigDecimal2String_2(couponPrivilege.add(cardCouponPrivilege)));

        tvShouldAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
        tvFinalShouldAmount.setText("应收金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
        tvChangeAmount.setText("找零：￥" + FrameUtilBigDecimal.bigDecimal2String_2(changeAmount));
        // Kept signed here; only the label shows a floor of zero.
        remainAmount = shouldAmount.subtract(allPayAmount);
        if (remainAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
            tvRemainShouldAmount.setText("剩余应收：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
        } else {
            tvRemainShouldAmount.setText("剩余应收：￥" + FrameUtilBigDecimal.bigDecimal2String_2(remainAmount));
        }

        // When the serial port is open the receivable is also sent to it.
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount), (byte) 50);
        }

        // 打印机lcd显示金额
        SunMiPrinter.sendLcdString(String.format("￥%s", FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount)));

        // 通知监听器对象
        if (OrderListenerHub.getInstance().hasListeners()) {
            // Listeners get a summary with totalPrivilege as the coupon figure and a table record
            // carrying only the people count and table name.
            VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
            voidCheckoutData.setShouldAmount(shouldAmount);
            voidCheckoutData.setCouponPrivilege(totalPrivilege);
            voidCheckoutData.setChangeAmount(changeAmount);
            voidCheckoutData.setAllPayAmount(allPayAmount);

            SubbranchTableData subbranchTableData = new SubbranchTableData();
            subbranchTableData.setPeopleCount(orderInfo.getPeopleCount());
            subbranchTableData.setTableName(orderInfo.getTableName());

            OrderListenerHub.getInstance().notifyOrderChanged(subbranchTableData, orderInfo.getOrderDetailDatas(), null, voidCheckoutData);
        }
    }

    /**
     * 确认收款
     */
    private void checkout() {
        // Builds the final checkout data from the counted entries: the cash box opens when
        // switch_checkout_open_cash_box is on, then one trade detail is added per counted cash,
        // union, hybrid credit and other pay type.
        boolean isOpenCashBox = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_checkout_open_cash_box");
        if (isOpenCashBox) {
            mainActivity.getMainApplication().getPrintController().openCashBox();
        }
        OrderTradeDetailData orderTradeDetailData;
        ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();

        //订单金额以及支付金额都为0时
        if (shouldAmount.compareTo(BigDecimal.ZERO) == 0 && allPayAmount.compareTo(BigDecimal.ZERO) == 0) {
            // A zero receivable with no payment still records a single 0.00 cash entry, so the
            // detail list is not empty.
            orderTradeDetailData = new OrderTradeDetailData();
            orderTradeDetailData.setPayType("cash");
            orderTradeDetailData.setCashType(1);
            orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
            tradeDetailDatas.add(orderTradeDetailData);
        } else if (cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // 现金支付
            orderTradeDetailData = new OrderTradeDetailData();
            orderTradeDetailData.setPayType("cash");
            orderTradeDetailData.setCashType(1);
            // All change comes out of cash: cash 100.00 with change 12.00 records 88.00.
            orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount.subtract(changeAmount)));
            tradeDetailDatas.add(orderTradeDetailData);
        }

        // 是否存在银联支付
        if (unionAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            orderTradeDetailData = new OrderTradeDetailData();
            orderTradeDetailData.setPayType("union");
            orderTradeDetailData.setCashType(1);
            orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
            tradeDetailDatas.add(orderTradeDetailData);
        }

        //挂账
        if (cbHybridPay.isChecked() && creditAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // Credit is recorded here only in hybrid mode; a whole-order credit payment goes
            // through creditCheckout instead.
            orderTradeDetailData = new OrderTradeDetailData();
            orderTradeDetailData.setPayType("credit");
            orderTradeDetailData.setCashType(1);
            orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(creditAmount));
            tradeDetailDatas.add(orderTradeDetailData);
        }

        // 其他支付方式
        if (otherPayAmounts.size() > 0 && otherPayTotal.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            for (String key : otherPayAmounts.keySet()) {
                BigDecimal otherPayAmount = otherPayAmounts.get(key);
                orderTradeDetailData = new OrderTradeDetailData();
                orderTradeDetailData.setPayType(key);
                orderTradeDetailData.setCashType(1);
                orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(otherPayAmount));
                tradeDetailDatas.add(orderTradeDetailData);
            }
        }

        VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
        voidCheckoutData.setWorkRecordId(mainActivity.getMainApplication().getWorkRecord().get_id());
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfo);
        voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
        voidCheckoutData.setCouponType(1);
        // The combined rate as a percentage: 90, 100 and 85 give 0.90 × 1.00 × 0.85 × 100 =
        // 76.5000.
        voidCheckoutData.setCurDiscount(manualDiscount
                .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(FrameUtilBigDecimal.getBigDecimal("100")));
        voidCheckoutData.setTradeDetailDatas(tradeDetailDatas);
        voidCheckoutData.setAllAmount(orderAmount);
        voidCheckoutData.setDiscountPrivilege(discountPrivilege);
        // Coupon privilege is capped so discount plus coupons do not exceed the order total: order
        // 100, discount 30 and coupons 80 record 70.
        BigDecimal couponTotal = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege);
        //优惠金额大于订单金额
        if (couponTotal.compareTo(orderAmount) > 0) {
            voidCheckoutData.setCouponPrivilege(orderAmount.subtract(discountPrivilege));
        } else {
            voidCheckoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
        }
        voidCheckoutData.setServiceAmount(serviceCharge);
        // The recorded zeroing joins manual zeroing and accuracy rounding: 0.60 zeroed plus 0.46
        // rounded gives 1.06.
        voidCheckoutData.setMaLingPrivilege(zeroAmount.add(roundingDiff));
        voidCheckoutData.setShouldAmount(shouldAmount);
        voidCheckoutData.setAllPayAmount(allPayAmount);
        voidCheckoutData.setChangeAmount(changeAmount);
        voidCheckoutData.setStaffAccountData(mainActivity.getMainApplication().getStaffAccount());

        if (memberInfo != null) {
            voidCheckoutData.setMemberId(memberInfo.get_id());
            voidCheckoutData.setMemberInfoData(memberInfo);
        }

        if (cbHybridPay.isChecked() && creditUser != null) {
            voidCheckoutData.setCreditUserId(creditUser.get_id());
        }
        // An empty pay type sends confirmCheckout to its default case, which asks for confirmation
        // unless the data names a pay model.
        confirmCheckout(voidCheckoutData, "");
    }

    /**
     * Checks out directly with the eat_checkout permission, otherwise after a PermissionDialog
     * confirms it.
     */
    private void checkoutWithPermission() {
        if (checkCheckoutPermission()) {
            checkout();
        } else {
            new PermissionDialog(mainActivity).showWithPermission("eat_checkout", "收银", confirmed -> {
                checkout();
            });
        }
    }

    /**
     * Applies free-order pricing and re-sums before asking for a reason; the reason dialog and its
     * listener are created once and are given this dialog.
     */
    public void freeOrder() {
        updatePayTypePrivilege("free");
        resetOrderPrivilege();
        applyPrivilege("free");

        if (selectReasonDialog == null) {
            selectReasonDialog = new DialogSelectReason();
            selectReasonDialog.setListener(new FreeCheckoutListener(this));
        }
        selectReasonDialog.showWithReasonType(getFragmentManager(), "免单", 4);

    }

    /**
     * Opens the privilege dialog with every current rate and amount so it can show them;
     * PrivilegeSettingListener is created once with this dialog.
     */
    public void showPrivilegeSetting() {
        if (privilegeDialog == null) {
            privilegeDialog = new DialogSettingOrderPrivilege();
            privilegeDialog.setSelectListener(new PrivilegeSettingListener(this));
        }
        privilegeDialog.showWithValues(getFragmentManager(), manualDiscount, couponPrivilege, zeroAmount, orderAmount, canDiscountAmount, cardDiscount, cardCouponPrivilege, discountRate
        );
    }

    /**
     * The remark is set on the order the dialog hands back and written through the DAO off the
     * main thread.
     */
    public void showRemark() {
        if (remarkDialog == null) {
            remarkDialog = new DialogRemark();
            remarkDialog.setListener((orderInfoData, orderDetailData, remark) -> {
                orderInfoData.setRemark(remark);

                //更新
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    mainActivity.getMainApplication().getOrderInfoDao().update(orderInfoData);
                });
            });

        }

        remarkDialog.showWithOrderInfo(getFragmentManager(), orderInfo, "订单备注：", "请输入订单备注！");
    }

    /**
     * Finds the lowest market rate the order qualifies for, stores it in discountRate and returns
     * whether one applied. It starts from 100 and returns false at once in hybrid mode; with no
     * member or discounts nothing is checked. Each discount must pass minimum spend, product or
     * category limits, weekday and time windows and pay-type limits, and a failed check moves to
     * the next one.
     */
    private boolean applyMarketDiscount(String targePayType) {
        boolean useMarketDiscount = false;
        discountRate = FrameUtilBigDecimal.getBigDecimal("100");
        if (cbHybridPay.isChecked()) {//混合支付，不用优惠
            return useMarketDiscount;
        }
        if (memberInfo == null || marketDiscounts == null || marketDiscounts.size() == 0) {
        }/* 如果发现有设置营销优惠 */ else {
            /* 遍历营销优惠 */
            for (MarketDiscountData marketDiscountData : marketDiscounts) {
                /* 1.判断全单最低金额是否达到 */
                BigDecimal limitLeastCost = marketDiscountData.getLimitLeastCost();
                /* 2.判断特定商品有没有达到 */
                List<Long> limitProducts = marketDiscountData.getLimitProduct();
                /* 3.判断指定品类有没有达到 */
                List<Long> limitCategoryIds = marketDiscountData.getLimitCategory();
                /* 4.判断特定时段优惠 date时间段数据 */
                List<LimitUseTime> limitUseTimes = marketDiscountData.getLimitUseTime();
                /* 5.判断支付方式 */
                String limitPayList = marketDiscountData.getLimitPayList();
                /* **************判断******************* */
                /*(1)全单 */
                if (orderAmount.compareTo(limitLeastCost) < 0) {
                    // Minimum spend is compared with orderAmount, so an order of 80 against a
                    // limit of 100 skips this discount.
                    continue;
                }

                /*(2)商品 */
                if ((limitProducts == null || limitProducts.size() == 0) && (limitCategoryIds == null || limitCategoryIds.size() == 0)) {

                } else {
                    // With both product and category limits the discount applies when either an
                    // ordered product or an ordered category matches; lines with a count of 0 or
                    // less are ignored.
                    if (limitProducts != null && limitProducts.size() > 0 && limitCategoryIds != null && limitCategoryIds.size() > 0) {
                        boolean isMatchProduct = false;
                        boolean isMatchCategory = false;

                        for (OrderDetailData orderDetailData : orderInfo.getOrderDetailDatas()) {
                            if (orderDetailData.getCount() > 0) {
                                for (Long limitProduct : limitProducts) {
                                    if (orderDetailData.getProductId() == limitProduct.longValue()) {
                                        isMatchProduct = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (limitCategoryIds.size() > 0) {
                            for (OrderDetailData orderDetailData : orderInfo.getOrderDetailDatas()) {
                                if (orderDetailData.getCount() > 0) {
                                    for (Long limitCategoryId : limitCategoryIds) {
                                        if (orderDetailData.getCategoryId() == limitCategoryId.longValue()) {
                                            isMatchCategory = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            isMatchCategory = true;
                        }
                        if (!isMatchProduct && !isMatchCategory) {
                            continue;
                        }
                    } else {

                        // With only one kind of limit that kind must match, and an empty list
                        // counts as matched.
                        boolean isMatchProduct = true;
                        boolean isMatchCategory = true;

                        if ((limitProducts != null && limitProducts.size() > 0)) {
                            isMatchProduct = false;
                            for (OrderDetailData orderDetailData : orderInfo.getOrderDetailDatas()) {
                                if (orderDetailData.getCount() > 0) {
                                    for (Long limitProduct : limitProducts) {
                                        if (orderDetailData.getProductId() == limitProduct.longValue()) {
                                            isMatchProduct = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (!isMatchProduct) {
                            continue;
                        }

                        if ((limitCategoryIds != null && limitCategoryIds.size() > 0)) {
                            isMatchCategory = false;
                            for (OrderDetailData orderDetailData : orderInfo.getOrderDetailDatas()) {
                                if (orderDetailData.getCount() > 0) {
                                    for (Long limitCategoryId : limitCategoryIds) {
                                        if (orderDetailData.getCategoryId() == limitCategoryId.longValue()) {
                                            isMatchCategory = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (!isMatchCategory) {
                            continue;
                        }
                    }
                }

                /*(3)日期时间 */
                if (limitUseTimes != null && limitUseTimes.size() > 0) {
                    // The discount qualifies when any window of any entry matches the current day
                    // and time.
                    boolean isMatchTimeRange = false;
                    for (LimitUseTime limitUseTime : limitUseTimes) {

                        /*
                         * CAL_SUNDAY 1
                         * CAL_MONDAY 2
                         * CAL_TUESDAY 3
                         * CAL_WEDNESDAY 4
                         * CAL_THURSDAY 5
                         * CAL_FRIDAY 6
                         * CAL_SATURDAY 7*/
                        Calendar cal = Calendar.getInstance();
                        // Days run Sunday = 0 to Saturday = 6 and time is hour × 100 + minute,
                        // both ends inclusive: Tuesday 14:05 gives day 2 and 1405, which matches a
                        // window for day 2 from 1100 to 1430.
                        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                        int mi = cal.get(Calendar.MINUTE);
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        BigDecimal time = FrameUtilBigDecimal.getBigDecimal(String.valueOf(hour * 100 + mi));

                        for (Integer timeDate : limitUseTime.getDate()) {
                            if (timeDate.intValue() == week && (time.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getStartTime()))) >= 0) && (time.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getEndTime()))) <= 0)) {
                                isMatchTimeRange = true;
                            }
                        }
                    }

                    if (!isMatchTimeRange) {
                        continue;
                    }
                }

                /*(4)支付方式 */
                if (limitPayList == null || limitPayList.isEmpty()) {

                } else {
                    // With a target pay type, counted cash, union and other entries are cleared
                    // for every discount that has a pay limit, before the limit is tested, and the
                    // adapter refresh is posted to the UI thread.
                    if (!targePayType.isEmpty()) {
                        etAmount.setText("");
                        cashAmount = unionAmount = otherPayTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                        otherPayAmounts.clear();
                        //更新UI
                        mainActivity.runOnUiThread(() -> {
                            payModelAdapter.notifyDataSetChanged();
                        });

                        if (!limitPayList.contains(targePayType)) {
                            continue;
                        }
                    } else {
                        // Without a target the discount needs some cash or union counted, every
                        // counted one listed in the limit, and no entry in otherPayAmounts: cash
                        // alone with a limit containing cash qualifies.
                        if ((cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0 && unionAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0)
                                || (cashAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0 && !limitPayList.contains("cash"))
                                || (unionAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0 && !limitPayList.contains("union"))
                                || otherPayAmounts.size() > 0) {
                            continue;
                        }
                    }
                }
                // The discount is a fraction, so 0.85 becomes 85, and the lowest wins: 0.90 then
                // 0.85 leaves 85.
                if (discountRate.compareTo(marketDiscountData.getDiscount().multiply(FrameUtilBigDecimal.getBigDecimal("100"))) > 0) {
                    discountRate = marketDiscountData.getDiscount().multiply(FrameUtilBigDecimal.getBigDecimal("100"));
                    useMarketDiscount = true;
                }
            }
        }
        return useMarketDiscount;
    }

    /**
     * 恢复状态
     */
    public void clearCheckoutState() {
        // Returns every amount to zero and every rate to 100, and clears member, discounts, credit
        // user and hybrid inputs; memberCheckPending goes back to true.
        orderAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        totalPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        manualDiscount = FrameUtilBigDecimal.getBigDecimal("100");
        cardDiscount = FrameUtilBigDecimal.getBigDecimal("100");
        discountRate = FrameUtilBigDecimal.getBigDecimal("100");
        discountPrivilege = couponPrivilege = cardCouponPrivilege = zeroAmount = shouldAmount = allPayAmount = cashAmount = unionAmount = walletAmount = wxAmount = aliAmount = creditAmount = otherPayTotal = changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        otherPayAmounts.clear();

        serviceCharge = type6Amount = roundingDiff = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        memberInfo = null;
        marketDiscounts = null;
        memberCheckPending = true;
        creditUser = null;
        wxInput = aliInput = walletInput = creditInput = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

    }

    /**
     * 查询会员
     *
     * @param barcodeContent
     */
    public void searchMemberByBarcode(String barcodeContent) {

        // Sends a barcode search with the staff account over the online client; with no client
        // nothing is sent. The loading data gets a dismiss listener that shows a network-error
        // toast, and the activity is refreshed with code 1003, as queryMember and submitCheckout
        // also do.
        BrilezoClientController controller = mainActivity.getOnlineClient();
        if (controller != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("barcode", barcodeContent);
            map.put("username", mainActivity.getMainApplication().getStaffAccount().getAccount());
            controller.getWorker().writeJsonDataSafe(new BrilezoSocketData<HashMap<String, String>>().setData(map).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_BY_BARCODE));

            mainActivity.getLoadingData().setTitle("会员查找").setMessage("正在处理中，请稍候。。。").setDismissListener(() -> {
                ToastUtils.show(mainActivity, "网络异常，请重试！");
            });

            mainActivity.refresh(1003);
        }
    }

    public void handleNotice(String jsonString) {
        // Handles a coupon-use reply: errCode "0" lets a showing coupon dialog apply the coupon,
        // any other code ends its pending request, and the server message is shown either way;
        // unparsable JSON ends the request with a generic error.
        BaseActionData baseActionData = JSON.parseObject(jsonString, BaseActionData.class);
        if (baseActionData != null) {
            if (baseActionData.getErrCode().equals("0")) {
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.useCoupon();
                }
            } else {
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.setRequesting(false);
                }
            }
            ToastUtils.show(getActivity(), baseActionData.getErrMsg());
        } else {
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.setRequesting(false);
            }
            ToastUtils.show(getActivity(), "数据异常，请重试！");
        }
    }

    /**
     * Rounds the receivable by the subbranch accuracy type and records the difference. For 23.46:
     * type 01 gives 23.5 (difference −0.04), 04 gives 23 (0.46), 05 gives 24 (−0.54), 06 gives 23
     * (0.46). Type 00 and unknown types leave it unchanged with a difference of 0.
     */
    public void applyAccuracy() {
        //记录抹零之前
        BigDecimal shouldbefore = shouldAmount;
        //按小数位
        switch (MainApplication.getSubbranchSetting().getAccuracyType()) {

            /*      00：不限制
                    01：保留1位-四舍五入
                    02：保留1位-进位取整
                    03：保留1位-舍位取整
                    04：保留0位-四舍五入
                    05：保留0位-进位取整
                    06：保留0位-舍位取整*/
            case "00":
                roundingNote = "";
                break;
            case "01":
                roundingNote = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_HALF_UP);
                break;
            case "02":
                roundingNote = "(进位取整+%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_UP);
                break;
            case "03":
                roundingNote = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_DOWN);
                break;
            case "04":
                roundingNote = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_HALF_UP);
                break;
            case "05":
                roundingNote = "(进位取整+%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_UP);
                break;
            case "06":
                roundingNote = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
                break;
            default:
                break;
        }

        // Previous value minus the new one: rounding up gives a negative difference, which the
        // checkout builders still add to zeroAmount.
        roundingDiff = shouldbefore.subtract(shouldAmount);
        if (!roundingNote.isEmpty()) {
            roundingNote = String.format(roundingNote, FrameUtilBigDecimal.bigDecimal2String_2(roundingDiff.abs()));
        }
    }

    /**
     * Reloads paid amounts into the dialog: when the order lacks paid info it is read from the DAO
     * by id, then the WeChat, Alipay and wallet paid amounts are restored, hybrid mode is locked
     * on with the tag hybridpaysuccess, totals are recalculated and the default pay model
     * selected.
     */
    public void refreshData() {
        if (!isHidden()) {
            if (orderInfo != null) {
                PaidInfoData paidInfoData = orderInfo.getPaidInfo();
                if (paidInfoData == null) {
                    paidInfoData = mainActivity.getMainApplication().getOrderInfoDao().findDataById(orderInfo.get_id()).getPaidInfo();
                    orderInfo.setPaidInfo(paidInfoData);
                }
                wxAmount = paidInfoData.getWxPaidAmount();
                aliAmount = paidInfoData.getAliPaidAmount();
                walletAmount = paidInfoData.getWalletPaidAmount();
                cbHybridPay.setTag("hybridpaysuccess");
                cbHybridPay.setChecked(true);
                cbHybridPay.setEnabled(false);
                refreshAmounts();
                selectDefaultPayModel();
            }
        }
    }

    /**
     * Sums amount × count over lines of product type 6; one line of 12.50 with count 2 adds 25.00.
     */
    public void calculateType6Amount() {
        type6Amount = BigDecimal.ZERO;
        for (OrderDetailData record : orderInfo.getOrderDetailDatas()) {
            if (record.getProductType() == 6) {
                type6Amount = type6Amount.add(record.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(record.getCount()))));
            }
        }
    }

    /**
     * Shows first and stores the order second; show commits a fragment transaction that runs
     * later, so orderInfo is already set when onStart calls initData.
     */
    public void showDialog(FragmentManager manager, OrderInfoData orderInfo) {
        super.show(manager, null);
        this.orderInfo = orderInfo;
    }

    /**
     * Counts the typed amount for the selected type: empty text means 0, cash and union take any
     * amount since the excess becomes change, and WeChat, credit, wallet and Alipay are capped at
     * remainAmount with the field rewritten, so remaining 30.00 with 45 typed stores 30.00. Other
     * types keep only positive amounts; then the adapter row and totals refresh.
     */
    private void applyInputAmount(EditText view) {
        BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        String amountStr = view.getText().toString().trim();

        if (!amountStr.isEmpty()) {
            amount = FrameUtilBigDecimal.getBigDecimal(amountStr);
        }

        String payType = selectedPayModel.getPayType();
        switch (payType) {
            case "cash": {
                cashAmount = amount;
                break;
            }

            case "union": {
                unionAmount = amount;
                break;
            }
            case "wx": {

                if (amount.compareTo(remainAmount) > 0) {
                    amount = remainAmount;
                    view.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }

                wxInput = amount;
                break;
            }
            case "credit": {
                if (amount.compareTo(remainAmount) > 0) {
                    amount = remainAmount;
                    view.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }
                creditInput = amount;

                break;
            }
            case "member_wallet": {
                if (amount.compareTo(remainAmount) > 0) {
                    amount = remainAmount;
                    view.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }
                walletInput = amount;
                break;
            }
            case "free": {
                view.setText("");
                break;
            }

            case "alipay": {
                // Disabled Alipay continues into default, as in the other pay-type switches.
                if (useAlipay) {
                    if (amount.compareTo(remainAmount) > 0) {
                        amount = remainAmount;
                        view.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                    }
                    aliInput = amount;
                    break;
                }
            }
            default: {

                if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    otherPayAmounts.put(selectedPayModel.getPayType(), amount);
                } else {
                    if (otherPayAmounts.containsKey(selectedPayModel.getPayType())) {
                        otherPayAmounts.remove(selectedPayModel.getPayType());
                    }
                }

                break;
            }
        }

        // Only the selected row is refreshed while the adapter still holds that object; otherwise
        // the whole list is.
        int index = payModelAdapter.getData().indexOf(selectedPayModel);

        if (index != -1) {
            payModelAdapter.notifyItemChanged(index);
        } else {
            payModelAdapter.notifyDataSetChanged();
        }

        refreshAmounts();
    }

    /**
     * Returns whether the staff account holds eat_checkout and shows a toast when it does not;
     * callers then fall back to PermissionDialog.
     */
    public boolean checkCheckoutPermission() {
        boolean checkoutPermission = true;

        if (!mainActivity.getMainApplication().getStaffAccount().getPermissionList().contains("eat_checkout")) {
            checkoutPermission = false;
            mainActivity.getFrameToastData().reset().setMessage(getResources().getString(R.string.tips_not_permission_checkout));
            mainActivity.showToast();
        }
        return checkoutPermission;
    }

    /**
     * Same check for eat_credit_pay, with its own toast text.
     */
    public boolean checkCreditPermission() {
        boolean creditPermission = true;

        if (!mainActivity.getMainApplication().getStaffAccount().getPermissionList().contains("eat_credit_pay")) {
            creditPermission = false;
            mainActivity.getFrameToastData().reset().setMessage(mainActivity.getResources().getString(R.string.tips_not_permission_credit_order));
            mainActivity.showToast();
        }
        return creditPermission;
    }

    /**
     * Prints the pre-checkout slip on a background thread; the lambda reads the fields when it
     * runs, not when it is scheduled, and passes the combined rate as a percentage as checkout
     * does.
     */
    final void printPreCheckout(String payType) {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfo);

            OrderController orderController = mainActivity.getMainApplication().getOrderController();
            orderController.printPreCheckoutOrder(
                    payType,
                    orderInfoDatas,
                    orderAmount,
                    shouldAmount,
                    couponPrivilege,
                    zeroAmount,
                    roundingDiff,
                    discountPrivilege,
                    cardCouponPrivilege,
                    manualDiscount,
                    manualDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")),
                    serviceCharge);

        });

    }

    /**
     * Passes card info to the coupon dialog: an empty or "0" errCode counts as success, any other
     * code shows the message and clears the card info; an unparsable reply is ignored.
     */
    public void handleResult(String jsonString) {
        GetCardInfoDataCallback callback = JSON.parseObject(jsonString, GetCardInfoDataCallback.class);
        if (callback != null) {
            if (!callback.getErrCode().equals("") && !callback.getErrCode().equals("0")) {
                ToastUtils.show(getActivity(), callback.getErrMsg());
                if (couponDialog != null) {
                    couponDialog.setCardInfo(null);
                }
            } else {
                if (couponDialog != null) {
                    couponDialog.setCardInfo(callback);
                }
            }
        }
    }

    /**
     * Returns true when an online payment must not go ahead, reporting why through onPayResult
     * with status 3. In order: non-wallet codes must be 16 to 24 digits, the client named client
     * must be running, the server must be logged in, and the receivable must be above zero.
     */
    private boolean checkOnlinePayUnavailable(String result, String payType) {
        if (!payType.equals("member_wallet") && !result.matches("^\\d{16,24}$")) {
            // 在线扫码支付的时候，不能输入非支付码
            mainActivity.onPayResult(3, "扫码失败，请重扫！", null, null, payType);
            return true;
        }

        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");

        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            if (!mainActivity.getMainApplication().isServerLoggedIn()) {
                mainActivity.onPayResult(3, "登录服务器失败，不能进行在线支付！！！", null, null, payType);
                return true;
            }

            // The two tests together accept only a strictly positive receivable, so 0.00 is
            // refused.
            if (shouldAmount.compareTo(BigDecimal.ZERO) != 0 && shouldAmount.compareTo(BigDecimal.ZERO) >= 0) {
                return false;
            }

            mainActivity.onPayResult(3, "应付金额低于0元，操作失败！", null, null, payType);
            return true;
        }

        mainActivity.onPayResult(3, "与服务器的连接已经断开，不能进行在线支付！", null, null, payType);
        return true;
    }

    /**
     * Applies price settings to the order lines for the member and, outside hybrid mode, the
     * selected pay type; in hybrid mode an empty pay type is passed.
     */
    public void updateOrderPrivilege() {
        boolean checked = cbHybridPay.isChecked();
        String payType = "";
        if (!checked) {
            if (selectedPayModel != null) {
                payType = selectedPayModel.getPayType();
            }
        }
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfo);
        mainActivity.getMainApplication().getOrderController().applyPriceSettings(orderInfoDatas, memberInfo, payType);
    }

    /**
     * 计算服务费
     */
    public void calculateServiceCharge() {
        calculateType6Amount();
        serviceChargeType = MainApplication.getSubbranchSetting().getServiceChargeSetting();
        String serviceChargeRate = MainApplication.getSubbranchSetting().getServiceChargeRate();
        switch (serviceChargeType) {
            case 1:
                serviceCharge = BigDecimal.ZERO;
                break;
            case 2:
                serviceCharge = orderAmount.subtract(type6Amount).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate))
                        .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            case 3:
                serviceCharge = orderAmount.multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate))
                        .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            case 4:
                serviceCharge = orderAmount.subtract(type6Amount).subtract(totalPrivilege).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate))
                        .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            case 5:
                serviceCharge = orderAmount.subtract(totalPrivilege).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate))
                        .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            case 6:
                serviceCharge = FrameUtilBigDecimal.getBigDecimal(serviceChargeRate);
                break;
            default:
                break;
        }
    }

    /**
     * Same as updateOrderPrivilege but with an explicit pay type, whatever the hybrid state.
     */
    public void updatePayTypePrivilege(String payType) {
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfo);
        mainActivity.getMainApplication().getOrderController().applyPriceSettings(orderInfoDatas, memberInfo, payType);
    }

    /**
     * Stores a member, loads the market discounts for the member's level off the main thread, then
     * on the UI thread writes the member onto the order and reprices. A null member clears member
     * and discounts and reprices at once.
     */
    public void setMember(MemberInfoData memberInfo) {
        if (memberInfo != null) {
            this.memberInfo = memberInfo;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                marketDiscounts = mainActivity.getMainApplication().getMarketDiscountDao().findDataByLevelId(memberInfo.getMemberLevelId());
                mainActivity.refresh(1004);
                mainActivity.runOnUiThread(() -> {
                    updateOrderMember();
                    updateOrderPrivilege();

                    refreshOrderPrivilege();
                    // This class only ever assigns true to memberCheckPending, so the wallet step
                    // below runs only after something else clears it.
                    if (memberCheckPending) {
                        return;
                    }

                    // A wallet market discount outside hybrid mode reprices and asks for
                    // confirmation with the discounted receivable; otherwise the wallet part
                    // payment goes ahead, capped at remainAmount.
                    if (applyMarketDiscount("member_wallet") && !cbHybridPay.isChecked()) {
                        calculateDiscount();
                        refreshAmounts();

                        DialogConfirm dialog = new DialogConfirm();
                        dialog.setConfirmListener(new MemberWalletConfirmListener(this));
                        dialog.showWithSize(getFragmentManager(),
                                "会员钱包支付", "是否确认继续支付", 0, (int) mainActivity.getResources().getDimension(R.dimen.dp_800),
                                (int) mainActivity.getResources().getDimension(R.dimen.dp_500),
                                "当前会员：" + this.memberInfo.getName()
                                        + "，会员优惠后" + tvShouldAmount.getText().toString(), true);
                    } else {
                        if (memberPayAmount.compareTo(remainAmount) > 0) {
                            memberPayAmount = remainAmount;
                            mainActivity.getFrameToastData().reset().setMessage("会员支付金额大于剩余应收金额，已修正！");
                            mainActivity.showToast();
                        }
                        submitPartPayment("", "member_wallet", FrameUtilBigDecimal.bigDecimal2String_2(memberPayAmount), "");
                    }
                });

            });

        } else {
            mainActivity.refresh(1004);
            this.memberInfo = null;
            resetMarketDiscount();
            updateOrderMember();
            updateOrderPrivilege();
            refreshOrderPrivilege();
        }
    }

    /**
     * Applies card coupons stored on the order: each card discount multiplies into cardDiscount,
     * so 100 with 90 and 80 gives 90 then 72; coupon amounts add to cardCouponPrivilege and card
     * products are counted. Without JSON the values stay as they are.
     */
    private void loadCouponCardInfo(OrderInfoData orderInfo) {
        cardProductCount = 0;
        if (orderInfo == null) return;
        CouponCardInfo couponCardInfo = JSON.parseObject(orderInfo.getCouponCardInfo(), CouponCardInfo.class);
        if (couponCardInfo != null) {
            List<String> cardDiscount = couponCardInfo.getCardDiscount();
            List<String> cardCouponPrivilege = couponCardInfo.getCardCouponPrivilege();
            if (cardDiscount != null) {
                for (String discount : cardDiscount) {
                    this.cardDiscount = this.cardDiscount.multiply(FrameUtilBigDecimal.getBigDecimal(discount)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                }
            }

            if (cardCouponPrivilege != null) {
                for (String couponPrivilege : cardCouponPrivilege) {
                    this.cardCouponPrivilege = this.cardCouponPrivilege.add(FrameUtilBigDecimal.getBigDecimal(couponPrivilege));
                }
            }

            List<String> cardProduct = couponCardInfo.getCardProduct();
            if (cardProduct != null) {
                cardProductCount = cardProduct.size();
            }

        }
    }

    /**
     * Appends a coupon result to the order's couponsData JSON: positive points to card products, a
     * positive amount to coupon privileges, a rate under 100 to discounts. Unlike
     * saveCouponCardInfo it only sets the field and does not write the order.
     */
    private void saveCouponsData(BigDecimal shouldMinusAmount, BigDecimal sendDiscount, BigDecimal privilegePoint) {
        CouponCardInfo couponCardInfo = JSON.parseObject(orderInfo.getCouponsData(), CouponCardInfo.class);
        if (couponCardInfo == null) {
            couponCardInfo = new CouponCardInfo();
        }

        if (privilegePoint.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            couponCardInfo.getCardProduct().add(privilegePoint.toString());
        }

        //优惠券优惠
        if (shouldMinusAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            couponCardInfo.getCardCouponPrivilege().add(shouldMinusAmount.toString());
        }
        //折扣优惠
        if (sendDiscount.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) < 0) {
            couponCardInfo.getCardDiscount().add(sendDiscount.toString());
        }

        orderInfo.setCouponsData(JSON.toJSONString(couponCardInfo));
    }

    /**
     * Opens the wallet payment dialog for payAmount after checking the member's balance, and only
     * toasts when the balance is short. memberCheckPending is raised first; with no member the
     * dialog opens without the balance check.
     */
    private void showMemberPay(BigDecimal payAmount) {
        if (newMemberPayDialog == null) {
            newMemberPayDialog = new DialogNewMemberPay(mainActivity, R.style.AppTheme_Dialog);
            newMemberPayDialog.setPayCallback(new MemberPayListener(this));
        }
        memberCheckPending = true;
        if (memberInfo != null) {
            if (FrameUtilBigDecimal.getBigDecimal(memberInfo.getRemainAmount()).compareTo(payAmount) < 0) {
                mainActivity.getFrameToastData().reset().setMessage("当前会员余额不足！");
                mainActivity.showToast();
                return;
            }
        }
        newMemberPayDialog.showPayment(memberInfo, payAmount);

    }

    /**
     * Checks out on the application executor, synchronized on this dialog so two submissions from
     * it run one after the other. isPendingCheckout stops a second checkout of a settled order,
     * and online method 2 without switch_un_check_print uses reprintVoidCheckout instead of
     * checkout. Exceptions are reported as JSON.
     */
    void submitCheckout(VoidCheckoutData voidCheckoutData) {
        MainApplication.getExecutorService().submit(() -> {
            synchronized (this) {
                mainActivity.getLoadingData().setTitle(mainActivity.getResources().getString(R.string.tips))
                        .setMessage("正在结账，请稍等。。。")
                        .setDismissListener(() -> {
                            mainActivity.getFrameToastData().reset().setMessage("结账失败，数据异常！");
                            mainActivity.showToast();
                            dismiss();
                        });
                mainActivity.refresh(1003);
                try {
                    if (mainActivity.getMainApplication().getOrderController().isPendingCheckout(voidCheckoutData.getOrderInfoDatas().get(0))) {
                        boolean unCheckPrint = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print");
                        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                            if (unCheckPrint) {
                                mainActivity.getMainApplication().getOrderController().checkout(voidCheckoutData, voidCheckoutData.getIp(), true);
                            } else {
                                mainActivity.getMainApplication().getOrderController().reprintVoidCheckout(voidCheckoutData, voidCheckoutData.getIp(), true);
                            }
                        } else {
                            mainActivity.getMainApplication().getOrderController().checkout(voidCheckoutData, voidCheckoutData.getIp(), true);
                        }
                    } else {
                        mainActivity.getFrameToastData().reset().setMessage("此订单已经结账，不需要再结账！");
                        mainActivity.showToast();
                    }
                    mainActivity.refresh(1004);
                    mainActivity.refresh(NewFastFragmentV3.class.getName(), 4096);
                } catch (Exception e) {
                    CommonUtils.reportException(mainActivity.getMainApplication(), JSON.toJSONString(e), null);
                }
            }
        });
    }

    /**
     * Picks the real type of a combined scan code by its leading digits: 18 digits starting 10 to
     * 15 give wx, 16 to 24 digits starting 25 to 30 give alipay, and anything else keeps payType.
     */
    private String resolvePayType(String result, String payType) {
        if (result.matches("^((10)|(11)|(12)|(13)|(14)|(15))\\d{16}$")) {
            return "wx";
        }

        if (result.matches("^((25)|(26)|(27)|(28)|(29)|(30))\\d{14,22}$")) {
            return "alipay";
        }

        return payType;
    }

    /**
     * Settles the whole receivable on credit: one credit detail for shouldAmount, a paid total
     * equal to the receivable with no change, and a credit record of type 1 for the credit user,
     * handed to confirmCheckout, whose credit case submits it at once.
     */
    public void creditCheckout(CreditUserData creditUserData) {
        ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();
        OrderTradeDetailData tradeDetailData = new OrderTradeDetailData();
        tradeDetailData.setPayType("credit");
        tradeDetailData.setCashType(1);
        tradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
        tradeDetailDatas.add(tradeDetailData);
        VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
        voidCheckoutData.setWorkRecordId(mainActivity.getMainApplication().getWorkRecord().get_id());
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfo);
        voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
        voidCheckoutData.setCouponType(1);
        voidCheckoutData.setCurDiscount(manualDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));

        voidCheckoutData.setTradeDetailDatas(tradeDetailDatas);
        voidCheckoutData.setAllAmount(orderAmount);
        voidCheckoutData.setDiscountPrivilege(discountPrivilege);
        BigDecimal couponTotal = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege);
        //优惠金额大于订单金额
        if (couponTotal.compareTo(orderAmount) > 0) {
            voidCheckoutData.setCouponPrivilege(orderAmount.subtract(discountPrivilege));
        } else {
            voidCheckoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
        }

        voidCheckoutData.setServiceAmount(serviceCharge);
        voidCheckoutData.setMaLingPrivilege(zeroAmount.add(roundingDiff));
        voidCheckoutData.setShouldAmount(shouldAmount);

        voidCheckoutData.setAllPayAmount(shouldAmount);
        voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
        voidCheckoutData.setStaffAccountData(mainActivity.getMainApplication().getStaffAccount());

        if (memberInfo != null) {
            voidCheckoutData.setMemberId(memberInfo.get_id());
            voidCheckoutData.setMemberInfoData(memberInfo);
        }

        if (creditUserData != null) {
            voidCheckoutData.setCreditUserId(creditUserData.get_id());
        }

        CreditRecordData creditRecordData = new CreditRecordData();
        creditRecordData.setRecordType(1);
        creditRecordData.setAmount(tradeDetailData.getAmount());
        creditRecordData.setSubbranchId(mainActivity.getMainApplication().getSubbranch().get_id());
        creditRecordData.setCreditUserId(creditUserData.get_id());
        voidCheckoutData.setCreditRecordData(creditRecordData);

        confirmCheckout(voidCheckoutData, "credit");
    }

    /**
     * Reprices for credit, then opens the credit dialog for payAmount; the dialog and its
     * CreditPayListener are created once.
     */
    public void showCreditPay(BigDecimal payAmount) {
        updatePayTypePrivilege("credit");
        resetOrderPrivilege();
        applyPrivilege("credit");

        if (creditPayDialog == null) {
            creditPayDialog = new DialogCreditPayOrAddCreditUser();
            creditPayDialog.setCallback(new CreditPayListener(this));
        }

        creditPayDialog.showWithAmount(getFragmentManager(), payAmount);
    }

    /**
     * 计算优惠
     */
    public void applyPrivilege(String targePayType) {
        // 会员优惠
        if (memberInfo != null && marketDiscounts != null && marketDiscounts.size() > 0) {
            // Market discounts apply only with a member and loaded discounts; otherwise the rate
            // returns to 100. Discount and all totals are then recomputed.
            applyMarketDiscount(targePayType);
        } else {
            discountRate = FrameUtilBigDecimal.getBigDecimal("100");
        }
        calculateDiscount();

        refreshAmounts();

    }

    /**
     * 刷新会员状态
     */
    public void refreshMemberState() {
        // With a member, setMember reloads discounts asynchronously while the market rate is
        // judged now from the discounts already held; without one the rate is reset.
        if (memberInfo != null) {
            setMember(memberInfo);
            if (marketDiscounts != null && marketDiscounts.size() > 0) {
                applyMarketDiscount("");
            }
        } else {
            resetMarketDiscount();
        }
    }

    /**
     * Same appending as saveCouponsData, but into couponCardInfo, which loadCouponCardInfo reads,
     * and the order is written off the main thread.
     */
    private void saveCouponCardInfo(BigDecimal shouldMinusAmount, BigDecimal sendDiscount, BigDecimal privilegePoint) {
        CouponCardInfo couponCardInfo = JSON.parseObject(orderInfo.getCouponCardInfo(), CouponCardInfo.class);
        if (couponCardInfo == null) {
            couponCardInfo = new CouponCardInfo();
        }

        if (privilegePoint.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            couponCardInfo.getCardProduct().add(privilegePoint.toString());
        }

        //优惠券优惠
        if (shouldMinusAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            couponCardInfo.getCardCouponPrivilege().add(shouldMinusAmount.toString());
        }
        //折扣优惠
        if (sendDiscount.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) < 0) {
            couponCardInfo.getCardDiscount().add(sendDiscount.toString());
        }

        orderInfo.setCouponCardInfo(JSON.toJSONString(couponCardInfo));
        BrilezoThreadManager.getInstance().executeCached(() -> {
            mainActivity.getMainApplication().getOrderInfoDao().update(orderInfo);
        });
    }

    /**
     * Opens the coupon dialog for the whole order or one coupon. Its listener saves the result by
     * coupon type; a result with no amount and rate 100 only reprices, otherwise the amount adds
     * to cardCouponPrivilege, the rate multiplies cardDiscount (100 with 88 gives 88) and manual
     * zeroing is dropped.
     */
    public void showCoupon(CouponData couponData) {
        if (couponDialog == null) {
            couponDialog = new CouponCheckoutDialog(mainActivity, R.style.AppTheme_Dialog, 1);
            couponDialog.setUseListener((amount, discount, privilegePoint, coupon) -> {

                //金额和优惠都是0
                if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0 && discount.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) == 0) {
                    if (coupon.getCouponType() == 1) {
                        saveCouponCardInfo(amount, discount, privilegePoint);
                    } else {
                        saveCouponsData(amount, discount, privilegePoint);
                    }
                    refreshOrderPrivilege();
                } else {
                    if (coupon.getCouponType() == 1) {
                        saveCouponCardInfo(amount, discount, privilegePoint);
                    } else {
                        saveCouponsData(amount, discount, privilegePoint);
                    }
                    //增加优惠券，折扣

                    cardCouponPrivilege = cardCouponPrivilege.add(amount);
                    cardDiscount = cardDiscount.multiply(discount).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                    zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    calculateDiscount();
                    refreshAmounts();
                }
            });
        }

        //已有卡券优惠时
        boolean enableDiplayCoupon;
        // Card coupons already applied, a card rate other than 100 or any card product lets the
        // dialog display card coupons.
        if (cardCouponPrivilege.compareTo(BigDecimal.ZERO) > 0) {
            enableDiplayCoupon = true;
        } else if (cardDiscount.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) != 0) {
            enableDiplayCoupon = true;
        } else {
            enableDiplayCoupon = cardProductCount > 0;
        }
        if (couponData == null) {
            couponDialog.showWithOrder(orderAmount, orderInfo.getOrderDetailDatas(), orderInfo, enableDiplayCoupon);
        } else {
            couponDialog.showWithCoupon(orderAmount, orderInfo.getOrderDetailDatas(), orderInfo, enableDiplayCoupon, couponData);
        }
    }

    /**
     * Applies the queried member, then shows it in the query dialog if that dialog is open.
     */
    public void onMemberQueried(MemberInfoData memberInfo) {
        setMember(memberInfo);
        if (queryMemberDialog != null) {
            if (queryMemberDialog.isShowing()) {
                queryMemberDialog.bindMember(memberInfo);
            }

        }
    }

    /**
     * Sends an exact member search; callers fill one criterion, so initData sends only the member
     * id. With no online client nothing is sent and no reply follows.
     */
    public void queryMember(String chipNumber, String phone, String cardNumber, String memberId, String number) {

        BrilezoClientController controller = mainActivity.getOnlineClient();
        if (controller != null) {
            ActionQueryMemberExactly report = new ActionQueryMemberExactly();
            ActionMemberSearchExactly search = new ActionMemberSearchExactly();
            search.setChipNumber(chipNumber);
            search.setPhone(phone);
            search.setCardNumber(cardNumber);
            search.setMemberId(memberId);
            search.setNumber(number);
            report.setUsername(mainActivity.getMainApplication().getStaffAccount().getAccount());
            report.setSearch(search);
            controller.getWorker().writeJsonDataSafe(new BrilezoSocketData<ActionQueryMemberExactly>().setData(report).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY));
            mainActivity.getLoadingData().setTitle("会员查找").setMessage("正在处理中，请稍候。。。").setDismissListener(() -> {
                ToastUtils.show(mainActivity, "网络异常，请重试！");
            });
            mainActivity.refresh(1003);
        }

    }

    /**
     * 部分金额在线支付
     */
    public void submitPartPayment(String result, String payType, String onlineAmount, String ip) {

        // Part payment: after the availability checks and combined-code resolution the amount must
        // not exceed the receivable, and a pending status is reported before the work moves off
        // the main thread.
        if (checkOnlinePayUnavailable(result, payType)) {
            return;
        }

        if (payType.equals("wx") && useAlipay
                && mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
            payType = resolvePayType(result, payType);
        }

        // A 50.00 payment against a 45.00 receivable is refused here.
        if (FrameUtilBigDecimal.getBigDecimal(onlineAmount).compareTo(shouldAmount) > 0) {
            mainActivity.getFrameToastData().reset().setMessage("支付金额不能大于应付金额，请重新操作！");
            mainActivity.showToast();
            return;
        }

        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfo);
        mainActivity.onPayResult(1, "", null, null, payType);
        final String finalPayType = payType;
        BrilezoThreadManager.getInstance().executeSingle(() -> {
            // Only a pending order is paid; the trade named by paidTradeId is reused when present,
            // otherwise a new trade is stored first.
            if (mainActivity.getMainApplication().getOrderController().isPendingCheckout(orderInfo)) {
                OrderTradeData orderTradeData = null;
                if (orderInfo != null) {
                    PaidInfoData paidInfo = orderInfo.getPaidInfo();
                    if (paidInfo != null && paidInfo.getPaidTradeId() != 0) {
                        orderTradeData = mainActivity.getMainApplication().getOrderTradeDao().findDataById(paidInfo.getPaidTradeId());
                    }
                }

                if (orderTradeData == null) {
                    orderTradeData = new OrderTradeData();
                    orderTradeData.setModuleKey("eatIn");
                    orderTradeData.setIsDelete(CateTableData.TRUE);
                    mainActivity.getMainApplication().getOrderTradeDao().addData(orderTradeData);
                }
                ArrayList<OrderTradeDetailData> orderTradeDetailDatas = new ArrayList<>();
                OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
                orderTradeDetailData.setModuleKey("eatIn");
                orderTradeDetailData.setPayType(finalPayType);
                // The detail records the online amount as given, the checkout data reports it as
                // the paid total with no change, and the member is attached only for wallet
                // payments.
                orderTradeDetailData.setAmount(onlineAmount);
                orderTradeDetailData.setIsDelete(CateTableData.TRUE);

                mainActivity.getMainApplication().getOrderTradeDetailDao().addData(orderTradeDetailData);
                orderTradeDetailDatas.add(orderTradeDetailData);

                VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
                voidCheckoutData.setWorkRecordId(mainActivity.getMainApplication().getWorkRecord().get_id());
                //设置交易订单
                voidCheckoutData.setOrderTradeData(orderTradeData);
                //设置交易明细
                voidCheckoutData.setTradeDetailDatas(orderTradeDetailDatas);
                voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
                voidCheckoutData.setCouponType(1);
                voidCheckoutData.setCurDiscount(manualDiscount
                        .divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)
                        .multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP))
                        .multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP))
                        .multiply(FrameUtilBigDecimal.getBigDecimal("100")));
                voidCheckoutData.setAllAmount(orderAmount);
                voidCheckoutData.setDiscountPrivilege(discountPrivilege);
                BigDecimal couponTotal = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege);
                //优惠金额大于订单金额
                if (couponTotal.compareTo(orderAmount) > 0) {
                    voidCheckoutData.setCouponPrivilege(orderAmount.subtract(discountPrivilege));
                } else {
                    voidCheckoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
                }
                voidCheckoutData.setMaLingPrivilege(zeroAmount.add(roundingDiff));

                voidCheckoutData.setShouldAmount(shouldAmount);

                voidCheckoutData.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(onlineAmount));
                voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                voidCheckoutData.setStaffAccountData(mainActivity.getMainApplication().getStaffAccount());
                // 设置ip
                voidCheckoutData.setIp(ip);
                // 如果是会员钱包，还需要设置会员
                if (finalPayType.equals("member_wallet")) {
                    if (memberInfo != null) {
                        voidCheckoutData.setMemberId(memberInfo.get_id());
                        voidCheckoutData.setMemberInfoData(memberInfo);
                    }
                }

                // 微信收款设置
                if (mainActivity.getMainApplication().getStaffAccount() != null) {
                    voidCheckoutData.setWxControlUserName(mainActivity.getMainApplication().getStaffAccount().getAccount());
                }
                mainActivity.getMainApplication().getOrderController().submitOnlinePayment(voidCheckoutData, result, finalPayType);
            } else {
                mainActivity.onPayResult(3, "此订单已经结账，不需要再结账！", null, null, finalPayType);
            }
        });
    }

    /**
     * Routes a checkout: with switch_select_printer_for_checkout on, everything goes through the
     * printer selection dialog. Otherwise WeChat and Alipay open the scan dialog for the full
     * receivable, preCheckout prints, wallet submits directly, and other data is submitted at once
     * if it names a pay model or is free or credit, else confirmed first with the payment summary.
     */
    public void confirmCheckout(VoidCheckoutData voidCheckoutData, String payType) {
        if (mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_select_printer_for_checkout")) {
            if (printerSelectDialog == null) {
                printerSelectDialog = new PrinterSelectDialog(mainActivity, R.style.AppTheme_Dialog, new PaymentTypeListener(this));
            }
            printerSelectDialog.show(voidCheckoutData, payType);

        } else {
            switch (payType) {
                case "alipay":
                case "wx": {
                    mainActivity.showOnlineCheckout(orderInfo, shouldAmount.toString(), payType, 0, result -> {
                        submitPayment(result, payType, "");
                    });

                    break;
                }

                case "preCheckout": {
                    printPreCheckout("");
                    break;
                }

                case "member_wallet": {
                    submitPayment("", payType, "");
                    break;
                }

                default: {
                    if (voidCheckoutData.getPayModelData() != null || payType.equals("free") || payType.equals("credit")) {
                        submitCheckout(voidCheckoutData);
                    } else {

                        String payMethods = buildPayMethodsText();

                        DialogCheckoutConfirm dialog = new DialogCheckoutConfirm();
                        dialog.setListener(new FreeCheckoutConfirmListener(this, voidCheckoutData)).showWithAmounts(getFragmentManager(), FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount), FrameUtilBigDecimal.bigDecimal2String_2(allPayAmount), FrameUtilBigDecimal.bigDecimal2String_2(changeAmount), payMethods);

                        // When the serial port is open the change amount is also sent to it.
                        if (SerialPortManager.getInstance().isOpen()) {
                            SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(changeAmount), (byte) 52);
                        }
                    }

                }
            }
        }

    }

    /**
     * Full online payment: the same checks as submitPartPayment, then the order is repriced for
     * the resolved pay type before the trade is built, so the recorded receivable follows that
     * type's pricing; the detail and paid total are the whole shouldAmount.
     */
    public void submitPayment(String result, String payType, String ip) {

        if (checkOnlinePayUnavailable(result, payType)) {
            return;
        }

        if (payType.equals("wx") && useAlipay
                && mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
            payType = resolvePayType(result, payType);
        }

        //重新更新优惠券数据
        updatePayTypePrivilege(payType);
        resetOrderPrivilege();
        applyPrivilege(payType);

        ArrayList<OrderInfoData> orderInfos = new ArrayList<>();
        orderInfos.add(orderInfo);
        mainActivity.onPayResult(1, "", null, null, payType);
        final String finalPayType = payType;
        MainApplication.getExecutorService().submit(() -> {
            if (mainActivity.getMainApplication().getOrderController().isPendingCheckout(orderInfo)) {
                OrderTradeData tradeOrder = null;
                if (orderInfo != null) {
                    PaidInfoData paidInfoData = orderInfo.getPaidInfo();
                    if (paidInfoData != null && paidInfoData.getPaidTradeId() != 0) {
                        tradeOrder = mainActivity.getMainApplication().getOrderTradeDao().findDataById(paidInfoData.getPaidTradeId());
                    }
                }

                if (tradeOrder == null) {
                    tradeOrder = new OrderTradeData();
                    tradeOrder.setIsDelete(CateTableData.TRUE);
                }
                ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();
                OrderTradeDetailData tradeDetailData = new OrderTradeDetailData();
                tradeDetailData.setPayType(finalPayType);
                tradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
                tradeDetailData.setIsDelete(CateTableData.TRUE);

                // A trade reused from paid info already has an id, so only a new one is stored.
                if (tradeOrder.get_id() == 0) {
                    mainActivity.getMainApplication().getOrderTradeDao().addData(tradeOrder);
                }

                mainActivity.getMainApplication().getOrderTradeDetailDao().addData(tradeDetailData);
                tradeDetailDatas.add(tradeDetailData);

                VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
                voidCheckoutData.setWorkRecordId(mainActivity.getMainApplication().getWorkRecord().get_id());
                voidCheckoutData.setOrderTradeData(tradeOrder);
                voidCheckoutData.setTradeDetailDatas(tradeDetailDatas);
                voidCheckoutData.setOrderInfoDatas(orderInfos);
                voidCheckoutData.setCouponType(1);
                voidCheckoutData.setCurDiscount(manualDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscount.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));

                voidCheckoutData.setAllAmount(orderAmount);
                voidCheckoutData.setDiscountPrivilege(discountPrivilege);
                BigDecimal couponTotal = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege);
                //优惠金额大于订单金额
                if (couponTotal.compareTo(orderAmount) > 0) {
                    voidCheckoutData.setCouponPrivilege(orderAmount.subtract(discountPrivilege));
                } else {
                    voidCheckoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
                }
                voidCheckoutData.setServiceAmount(serviceCharge);
                voidCheckoutData.setMaLingPrivilege(zeroAmount.add(roundingDiff));
                voidCheckoutData.setShouldAmount(shouldAmount);
                voidCheckoutData.setAllPayAmount(shouldAmount);
                voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                voidCheckoutData.setStaffAccountData(mainActivity.getMainApplication().getStaffAccount());
                // 设置ip
                voidCheckoutData.setIp(ip);

                // Unlike a part payment, the member is attached whatever the pay type.
                if (memberInfo != null) {
                    voidCheckoutData.setMemberId(memberInfo.get_id());
                    voidCheckoutData.setMemberInfoData(memberInfo);
                }

                // 微信收款设置
                if (mainActivity.getMainApplication().getStaffAccount() != null) {
                    voidCheckoutData.setWxControlUserName(mainActivity.getMainApplication().getStaffAccount().getAccount());
                }
                mainActivity.getMainApplication().getOrderController().submitOnlinePayment(voidCheckoutData, result, finalPayType);
            } else {
                mainActivity.onPayResult(3, "此订单已经结账，不需要再结账！", null, null, finalPayType);
            }
        });
    }

}
