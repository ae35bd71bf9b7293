/*
 * Runs the checkout screen for the current orders of a cashier desk. It totals the orders' line
 * amounts, applies discounts, coupon privileges, zero-off, service charge and rounding, and shows
 * the amount due, the amount paid, change and what is still owed. Pay-type clicks and the numeric
 * keyboard write into per-type amount fields, and every change flows through
 * applyDiscountAndRefresh, then updateDiscountAndPrivilege, then refreshAmountViews, which
 * recompute the shared totals. A checkout builds a VoidCheckoutData from those fields and passes
 * it to printAndCheckout, which opens a printer dialog, starts a scanned online payment, or asks
 * for confirmation before submitCheckoutAsync submits on a background thread. initData must run
 * first: it resets all state and loads orderInfos, and most methods then read orderInfos.get(0)
 * without checking.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PaperCouponAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PayModelAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.TradeDetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.DetailAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.control.printer.SunMiPrinter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardViewDecimalTwo;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCheckoutConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCreditPayOrAddCreditUser;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewMemberPay;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogQueryMember;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectReason;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectTableAndModifyPeopleCount;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSettingOrderPrivilege;
import com.teltazo.cate.cashier_desk.dialog.checkout.PayModeSelectDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.PrinterSelectDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.CouponCheckoutDialog;
import com.teltazo.cate.cashier_desk.dialog.order.DialogModifyCount;
import com.teltazo.cate.cashier_desk.dialog.order.DialogRemark;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberSearchExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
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
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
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

public class CheckoutFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * The methods below use these views without null checks, so they must be set before
     * initControls, initialize or initData runs.
     */
    TextView labelYuan;
    LinearLayout llAmount;
    LinearLayout llChange;
    RadioButton rbHadOrdered;
    RadioButton rbHadReturned;
    RadioGroup rgOrderedOrReturned;
    RecyclerView rvDetail;
    ConstraintLayout llOrderDetail;
    EditText etAmount;
    ImageButton ibReset;
    KeyboardViewDecimalTwo keyboard;
    View line1;
    View line2;
    View line3;
    View line4;
    View line5;
    TextView tvOrderAmount;
    TextView tvOrderServiceAmount;
    TextView tvOrderPrivilege;
    TextView tvRefundAmount;
    TextView tvShouldAmount;
    TextView tvMemberPrivilege;
    TextView tvRoundAmount;
    TextView tvChangeAmount;
    TextView tvRemainShouldAmount;
    LinearLayout llCheckoutOperation1;
    Button btnPrivilege;
    Button btnRemark;
    Button btnEndZero;
    Button btnMember;
    Button btnReturn;
    Button btnCardVerify;
    LinearLayout llCheckoutOperation2;
    CheckBox cbResetCheckout;
    CheckBox cbHybridPay;
    Button btnPreOrder;
    Button btnOrder;
    Button btnClose;
    Guideline guideline;
    LinearLayout llTitle;
    TextView tvTableName;
    TextView tvOrderId;
    TextView tvOrderCreateTime;
    TextView tvPeopleCount;
    TextView tvOrderGift;
    ConstraintLayout clData;
    Button btnOnlinePay;
    Button btnCashBox;
    TextView tvPayType;
    RecyclerView rvPayType;
    ConstraintLayout clCalculate;
    Button btnResetPaperCoupon;
    TextView tvPaperCouponCount;
    RecyclerView rvPaperCoupon;
    LinearLayout llPaperCoupon;
    LinearLayout llOrderData;
    LinearLayout llOrderTradeDetail;
    RecyclerView rvTradeDetail;
    /**
     * Built in initialize with payModelListener; it shows the pay types, marks the selected one
     * and is locked when an earlier trade's payments must stand.
     */
    PayModelAdapter payModelAdapter;
    /**
     * The pay type that keyboard input and applyInputAmount write to. It stays null until
     * selectFirstPayModel or a pay-type click sets it, and the keyboard listeners read its pay
     * type without a check.
     */
    private PayModelData selectedPayModel;
    private DetailAdapter detailAdapter;
    private TradeDetailAdapter tradeDetailAdapter;
    LinearLayout llProduct;
    TextView tvTradeIncome;
    TextView tvTradeCreateTime;
    
    private PaperCouponAdapter paperCouponAdapter;
    private GridLayoutManager couponLayoutManager;
    private SpaceItemDecoration couponDecoration;
    /**
     * Earlier trade for the first order, set by loadOrderTrade. When non-null the order was paid
     * before, so paidAmount, the trade panel and the refund path in doCheckout come into play.
     */
    private OrderTradeData orderTrade;
    MemberInfoData memberInfo;
    /**
     * Market discounts for the member's level, loaded in setMember and scanned by
     * applyMarketDiscount; null means no member discount can apply.
     */
    private ArrayList<MarketDiscountData> marketDiscounts;
    private String accuracyType;
    private String serviceChargeRate;
    private int serviceChargeType;
    private PrinterSelectDialog printerSelectDialog;
    private DialogReturnDetail returnDetailDialog;
    private DialogRemark remarkDialog;
    DialogQueryMember queryMemberDialog;
    private DialogSettingOrderPrivilege privilegeDialog;
    
    private DialogSelectReason reasonDialog;
    private DialogCreditPayOrAddCreditUser creditPayDialog;
    private DialogNewMemberPay newMemberPayDialog;
    CouponCheckoutDialog couponDialog;
    /**
     * Sum of every order's line amounts with privilege, rounded to two places after each rebuild;
     * the base for service charge, the least-cost check and the amount due.
     */
    BigDecimal allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Part of the order amount that the three discount rates apply to; updateDiscountAndPrivilege
     * computes discountPrivilege from it.
     */
    private BigDecimal canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Sum of discountPrivilege, couponPrivilege, cardCouponPrivilege and zeroAmount; subtracted
     * from allAmount to get the amount due.
     */
    BigDecimal privilegeTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal refundPrivilegeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Discount rates are percentages where 100 means none. They are multiplied as fractions, so
     * 90, 95 and 100 give 0.90 × 0.95 × 1.00 = 0.855 as the combined rate.
     */
    BigDecimal discountRate = FrameUtilBigDecimal.getBigDecimal("100");
    /**
     * Combined rate from coupon cards; applyCouponCardInfo and the coupon dialog multiply new card
     * rates into it rather than replacing it.
     */
    private BigDecimal cardDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
    /**
     * Chosen by applyMarketDiscount from the member's market discounts; it is set back to 100
     * whenever no member discount applies.
     */
    private BigDecimal memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
    BigDecimal discountPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal couponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal cardCouponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Number of product entries in the first order's coupon card info; a non-zero count marks
     * coupons as already used when the coupon dialog opens.
     */
    private int cardProductCount = 0;
    /**
     * Zero-off amount taken from the amount due; the order summary rebuilds and coupon changes set
     * it back to zero.
     */
    BigDecimal zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Amount due after privileges, extra charges, service charge and rounding, never below zero;
     * refreshAmountViews recomputes it.
     */
    BigDecimal shouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Sum of every counted payment plus paidAmount from an earlier trade; the enter key checks out
     * only once this reaches shouldAmount.
     */
    BigDecimal paidTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Amounts already counted as paid for each fixed pay type. cash and union come from typed
     * input, while wallet, wx and alipay are restored from the order's paid info in initData.
     */
    BigDecimal cashAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal unionAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal walletAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal wxAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal alipayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal creditAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal otherPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Money handed back, never negative; refreshAmountViews derives it from paidTotal in one of
     * two ways depending on whether a refund is due.
     */
    BigDecimal changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * shouldAmount minus paidTotal, which may be negative. The online pay button and
     * applyInputAmount use it as the ceiling for a staged online amount.
     */
    private BigDecimal remainShouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Typed amounts for pay types without a dedicated field, keyed by pay type string. A key is
     * removed rather than stored with a zero amount, and every entry becomes its own trade detail
     * line at checkout.
     */
    HashMap<String, BigDecimal> payAmountMap = new HashMap<>();
    /**
     * Service charge from computeServiceCharge; serviceBaseAmount is the total of lines left out
     * of the service-charge base.
     */
    BigDecimal serviceAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal serviceBaseAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Amount due before rounding minus the amount after it; a positive value means rounding
     * lowered the total.
     */
    BigDecimal roundDifference = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Income of the earlier trade; it counts in paidTotal unless reset checkout is ticked, in
     * which case it is zero.
     */
    BigDecimal paidAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Zero, or negative when the earlier trade paid more than is now due; a negative value sends
     * doCheckout through the refund pay-mode dialog.
     */
    private BigDecimal refundAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    CreditUserData creditUser;
    private ArrayList<OrderDetailData> orderDetails = new ArrayList<>();
    private ArrayList<CouponData> couponDetails = new ArrayList<>();
    private ArrayList<OrderDetailData> cancelDetails = new ArrayList<>();
    ArrayList<OrderInfoData> orderInfos = new ArrayList<>();
    ArrayList<PayModelData> payModels = new ArrayList<>();
    /**
     * Rounding label set by computeRoundDifference; it becomes the round-amount text only when
     * roundDifference is non-zero.
     */
    private String roundText = "";
    private long orderSequence = 0L;
    /**
     * Module key of the first order; "selfTake" hides reset checkout and the order button, and
     * only "eatIn" lets staff edit the people count.
     */
    private String orderModuleKey = "eatIn";
    private DialogSelectTableAndModifyPeopleCount tableDialog;
    /**
     * Taken from the subbranch setting in initData. When false, alipay is handled like any other
     * pay type through payAmountMap instead of as an online scan payment.
     */
    private boolean useAlipay = true;
    /**
     * Reset to true by resetState and showNewMemberPay; setMember continues a wallet payment only
     * when this is false.
     */
    boolean memberPromptPending = true;
    /**
     * Wallet amount that setMember hands to payWithType; it is first cut down to
     * remainShouldAmount if larger.
     */
    BigDecimal memberPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Unlike walletAmount, wxAmount, alipayAmount and creditAmount, the four *PayAmount fields
     * only hold amounts staged for an online payment in hybrid mode; they are not in paidTotal
     * until the payment completes.
     */
    BigDecimal walletPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;   //表示用钱包支付的金额
    BigDecimal wxPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;   //表示用微信支付的金额
    BigDecimal alipayPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;     //表示用支付宝支付的金额
    BigDecimal creditPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;   //表示用挂账支付的金额
    /**
     * Created in the constructor so that it already exists when initialize hands it to the pay
     * model adapter.
     */
    PaymentTotals payModelListener;

    public CheckoutFragmentV3() {
        
        payModelListener = new CheckoutAmountsAdapter(this);
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Wires every click target to onClick and sets up the numeric keyboard against etAmount with
     * two decimal places. The keyboard has three hooks: enter checks out, the additional key fills
     * in the amount still owed, and the key listener applies typed input.
     */
    @Override
    protected void initControls() {
        
        tvPeopleCount.setOnClickListener(this);
        
        rbHadOrdered.setOnClickListener(this);
        rbHadReturned.setOnClickListener(this);
        
        btnPrivilege.setOnClickListener(this);
        btnRemark.setOnClickListener(this);
        btnEndZero.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        btnPreOrder.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnCardVerify.setOnClickListener(this);
        btnMember.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        
        btnOnlinePay.setOnClickListener(this);
        btnCashBox.setOnClickListener(this);
        
        cbResetCheckout.setOnClickListener(this);
        cbHybridPay.setOnClickListener(this);
        btnResetPaperCoupon.setOnClickListener(this);
        // Each edit of the amount field also goes to this watcher with the fragment passed in.
        etAmount.addTextChangedListener(new CheckoutAmountWatcher(this));
        // Clearing the field and applying it sets the selected pay type's amount to zero, or
        // removes its payAmountMap entry, and then recomputes all totals.
        ibReset.setOnClickListener(view -> {
            etAmount.setText("");
            applyInputAmount(etAmount);
        });
        keyboard.setTargetEditText(etAmount);
        keyboard.setDecimalDigits(2);
        // Both lists share detailAdapter; checking a radio button only swaps the list it shows,
        // and the list contents are rebuilt by the order-summary methods.
        rgOrderedOrReturned.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbHadOrdered:
                    detailAdapter.setDataList(orderDetails);
                    break;
                case R.id.rbHadReturned:
                    detailAdapter.setDataList(cancelDetails);
                    break;
            }
        });
        
        keyboard.setEnterInterval(2000L);
        // Checkout goes ahead only when paidTotal reaches shouldAmount; for example with 88.00 due
        // and 50.00 paid, the enter key shows a not-enough-payment toast instead.
        keyboard.setEnterStringWithListener("结账", str -> {
            if (paidTotal.compareTo(shouldAmount) >= 0) {
                checkoutWithPermission();
            } else {
                getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_submit_error_with_not_enough_payment));
                getMainActivity().showToast();
            }
        });
        // Suggests the amount the selected pay type should take. For an offline type the result is
        // what is still owed plus what that type already holds, so with 100.00 due, 60.00 paid in
        // total and 20.00 of it cash, cash is offered 100 - 60 + 20 = 60.00.
        keyboard.setAdditionalListener(str -> {
            if (str == etAmount) {
                BigDecimal curPayShouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                switch (selectedPayModel.getPayType()) {
                    case "cash":
                        curPayShouldAmount = shouldAmount.subtract(paidTotal).add(cashAmount);
                        // Outside hybrid mode the suggestion becomes the cash amount at once, and
                        // totals are recomputed because a member discount can depend on the pay in
                        // use; the suggestion is then taken again from the new amount due.
                        if (!cbHybridPay.isChecked() && curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                            cashAmount = curPayShouldAmount;

                            applyDiscountAndRefresh("");
                            curPayShouldAmount = shouldAmount.subtract(paidTotal).add(cashAmount);
                        }
                        break;
                    case "union":
                        curPayShouldAmount = shouldAmount.subtract(paidTotal).add(unionAmount);
                        if (!cbHybridPay.isChecked() && curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                            unionAmount = curPayShouldAmount;

                            applyDiscountAndRefresh("");
                            curPayShouldAmount = shouldAmount.subtract(paidTotal).add(unionAmount);
                        }
                        break;
                    // With Alipay disabled, alipay follows the same payAmountMap path as the
                    // default branch below.
                    case "alipay":
                        if (!useAlipay) {
                            curPayShouldAmount = payAmountMap.containsKey(selectedPayModel.getPayType()) ? shouldAmount.subtract(paidTotal).add(payAmountMap.get(selectedPayModel.getPayType())) : shouldAmount.subtract(paidTotal);
                            if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                                payAmountMap.put(selectedPayModel.getPayType(), curPayShouldAmount);
                                if (!cbHybridPay.isChecked()) {
                                    // Here the member discount is cleared and totals recomputed
                                    // directly, without running applyMarketDiscount, before the
                                    // suggestion is taken again.
                                    memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
                                    updateDiscountAndPrivilege();
                                    refreshAmountViews();
                                    curPayShouldAmount = payAmountMap.containsKey(selectedPayModel.getPayType()) ? shouldAmount.subtract(paidTotal).add(payAmountMap.get(selectedPayModel.getPayType())) : shouldAmount.subtract(paidTotal);
                                    if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                                        payAmountMap.put(selectedPayModel.getPayType(), curPayShouldAmount);
                                    } else {
                                        // A suggestion of zero or less leaves no map entry for the
                                        // pay type, matching applyInputAmount, which never stores
                                        // a zero.
                                        if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                                            payAmountMap.remove(selectedPayModel.getPayType());
                                        }
                                    }
                                }
                            } else {
                                if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                                    payAmountMap.remove(selectedPayModel.getPayType());
                                }
                            }
                        } else {
                            // Staged online amounts are not in paidTotal, so the suggestion is
                            // simply what is still owed, with nothing added back.
                            curPayShouldAmount = shouldAmount.subtract(paidTotal);
                            if (!cbHybridPay.isChecked() && curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {

                                alipayPayAmount = curPayShouldAmount;

                                applyDiscountAndRefresh("");
                                curPayShouldAmount = shouldAmount.subtract(paidTotal);
                            }
                        }
                        break;
                    // Wallet, wx and credit always stage the remaining amount, hybrid mode or not,
                    // and then take it again after the recompute.
                    case "member_wallet":
                        curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {

                            walletPayAmount = curPayShouldAmount;

                            applyDiscountAndRefresh("");
                            curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        }
                        break;
                    case "wx":
                        curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {

                            wxPayAmount = curPayShouldAmount;

                            applyDiscountAndRefresh("");
                            curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        }
                        break;
                    case "credit":
                        curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {

                            creditPayAmount = curPayShouldAmount;

                            applyDiscountAndRefresh("");
                            curPayShouldAmount = shouldAmount.subtract(paidTotal);
                        }
                        break;
                    // Free orders take no typed amount, so the field is emptied.
                    case "free":
                        str.setText("");
                        break;
                    default:
                        curPayShouldAmount = payAmountMap.containsKey(selectedPayModel.getPayType()) ? shouldAmount.subtract(paidTotal).add(payAmountMap.get(selectedPayModel.getPayType())) : shouldAmount.subtract(paidTotal);
                        if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                            payAmountMap.put(selectedPayModel.getPayType(), curPayShouldAmount);
                            if (!cbHybridPay.isChecked()) {
                                memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
                                updateDiscountAndPrivilege();
                                refreshAmountViews();
                                curPayShouldAmount = payAmountMap.containsKey(selectedPayModel.getPayType()) ? shouldAmount.subtract(paidTotal).add(payAmountMap.get(selectedPayModel.getPayType())) : shouldAmount.subtract(paidTotal);
                                if (curPayShouldAmount.compareTo(BigDecimal.ZERO) > 0) {
                                    payAmountMap.put(selectedPayModel.getPayType(), curPayShouldAmount);
                                } else {
                                    if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                                        payAmountMap.remove(selectedPayModel.getPayType());
                                    }
                                }
                            }
                        } else {
                            if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                                payAmountMap.remove(selectedPayModel.getPayType());
                            }
                        }
                        break;
                }
                // Overpaid states would give a negative suggestion; it is shown as 0.00 instead.
                if (curPayShouldAmount.compareTo(BigDecimal.ZERO) < 0) {
                    curPayShouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                }
                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(curPayShouldAmount));
            }
        });
        // Only edits aimed at etAmount are applied; this listener runs for each key the keyboard
        // sends to that field.
        keyboard.setKeyboardListener(str -> {
            if (str == etAmount) {
                applyInputAmount(etAmount);
            }
        });
        // The pay model adapter shows its tips only while hybrid pay is checked.
        cbHybridPay.setOnCheckedChangeListener((buttonView, isChecked) -> payModelAdapter.setShowTips(cbHybridPay.isChecked()));
    }

    /**
     * Rebuilds the whole checkout from the application's current orders and is rerun by reset and
     * by the reset-checkout toggle. It stops early when the fragment is hidden, when no pay type
     * exists, or when there is no first order. In the last two cases it first shows a toast and
     * leaves the screen.
     */
    @Override
    protected void initData() {
        if (isHidden()) {
            return;
        }
        // The preference decides whether hybrid pay is offered at all.
        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_hybrid_pay")) {
            cbHybridPay.setVisibility(View.VISIBLE);
        } else {
            cbHybridPay.setVisibility(View.GONE);
        }
        // Must be set before loadPayModels, which reads useAlipay to decide whether to drop the
        // alipay pay type.
        useAlipay = MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE;
        loadPayModels();
        if (payModels == null || payModels.size() == 0) {
            getMainActivity().getFrameToastData().reset().setMessage("当前配置配置信息有误，没有支付方式，请联系服务商协助配置！");
            getMainActivity().showToast();
            onBackPressed();
            return;
        }
        payModelAdapter.setNewData(payModels);
        // Clears every amount, rate and member field so the accumulation loop below starts from
        // zero.
        resetState();
        orderInfos.clear();
        orderInfos.addAll(getMainApplication().getCurrentOrders());
        if (orderInfos.size() <= 0 || orderInfos.get(0) == null) {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_check_out_data_is_error));
            getMainActivity().showToast();
            onBackPressed();
            return;
        }
        // Only the first order supplies the module key, paid info, member, table, id and create
        // time.
        final OrderInfoData firstOrder = orderInfos.get(0);
        orderModuleKey = firstOrder.getModuleKey();
        final PaidInfoData paidInfoData = firstOrder.getPaidInfo();
        cbHybridPay.setEnabled(true);
        cbHybridPay.setChecked(false);
        // Paid info carries the coupon privilege, discount rate and zero-off already agreed for
        // this order.
        if (paidInfoData != null) {
            couponPrivilege = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getCouponPrivilege());
            discountRate = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getDiscount());
            zeroAmount = FrameUtilBigDecimal.getBigDecimal(paidInfoData.getZeroAmount());
            final BigDecimal wx = paidInfoData.getWxPaidAmount();
            final BigDecimal ali = paidInfoData.getAliPaidAmount();
            final BigDecimal wallet = paidInfoData.getWalletPaidAmount();
            // Earlier online payments can't be undone here, so hybrid mode is forced on and locked
            // and those amounts count toward paidTotal.
            if (wx.compareTo(BigDecimal.ZERO) > 0 || ali.compareTo(BigDecimal.ZERO) > 0 || wallet.compareTo(BigDecimal.ZERO) > 0) {
                cbHybridPay.setChecked(true);
                cbHybridPay.setEnabled(false);
                walletAmount = wallet;
                wxAmount = wx;
                alipayAmount = ali;
                // A re-checkout order with earlier online payments keeps reset checkout ticked and
                // locked.
                if (firstOrder.getIsReCheckout() == CateTableData.TRUE) {
                    cbResetCheckout.setChecked(true);
                    cbResetCheckout.setEnabled(false);
                }
            }
        }
        selectFirstPayModel();
        // Runs after resetState, so the card rate starts from 100 and the card privilege from 0
        // before the card info is multiplied and added in.
        applyCouponCardInfo(firstOrder);
        applyOrderPriceSettings();
        loadOrderTrade();
        if (orderTrade != null) {
            if (orderModuleKey.equals("selfTake")) {
                cbResetCheckout.setVisibility(View.GONE);
            } else {
                cbResetCheckout.setVisibility(View.VISIBLE);
            }
            
            // With reset checkout ticked, the earlier trade's income no longer counts: the pay
            // types unlock and the trade panel is hidden.
            if (cbResetCheckout.isChecked()) {
                paidAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                payModelAdapter.setPaymentLocked(false);
                llOrderTradeDetail.setVisibility(View.GONE);
            } else {
                
                // The earlier trade's income counts as already paid, and the pay types are locked
                // so its payments stay as they were.
                paidAmount = FrameUtilBigDecimal.getBigDecimal(orderTrade.getIncomeAmount());
                
                payModelAdapter.setPaymentLocked(true);
                llOrderTradeDetail.setVisibility(View.VISIBLE);
                tvTradeIncome.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), orderTrade.getIncomeAmount()));
                // Shows the first 16 characters of the create time; a shorter string would throw
                // here.
                tvTradeCreateTime.setText(firstOrder.getCreateTime().substring(0, 16));
                tradeDetailAdapter.setDataList(orderTrade.getOrderTradeDetailDatas());
            }
            // Pre-checkout printing is offered only for orders without an earlier trade.
            btnPreOrder.setVisibility(View.GONE);
        } else {
            cbResetCheckout.setVisibility(View.GONE);
            payModelAdapter.setPaymentLocked(false);
            
            btnPreOrder.setVisibility(View.VISIBLE);
            llOrderTradeDetail.setVisibility(View.GONE);
        }
        orderDetails.clear();
        cancelDetails.clear();
        int orderCount = 0;
        int cancelCount = 0;
        int peopleCount = 0;
        int giveCount = 0;
        // Adds every order into allAmount and canDiscountAmount. A detail with both cancel and
        // refund counts is put into cancelDetails twice, once for each count.
        for (OrderInfoData info : orderInfos) {
            allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(info.getOrderDetailDatas()));
            canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(info.getOrderDetailDatas()));
            peopleCount += info.getPeopleCount();
            giveCount += OrderInfoData.getAllGiveCount(info.getOrderDetailDatas());
            for (OrderDetailData detail : info.getOrderDetailDatas()) {
                if (detail.getCount() > 0) {
                    orderDetails.add(detail);
                    orderCount += detail.getCount();
                }
                if (detail.getCancelCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getCancelCount();
                }
                if (detail.getRefundCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getRefundCount();
                }
            }
        }
        rbHadReturned.setText("已退货（" + cancelCount + "）");
        rbHadOrdered.setText("已下单（" + orderCount + "）");
        // Dividing by 1 at scale 2 with HALF_UP rounds the total to cents, so 12.345 becomes
        // 12.35.
        allAmount = allAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        if (orderModuleKey.equals("eatIn")) {
            tvPeopleCount.setEnabled(true);
            tvPeopleCount.setText(String.format("%s人", String.valueOf(peopleCount)));
        } else {
            tvPeopleCount.setEnabled(false);
            tvPeopleCount.setText("");
        }
        tvOrderGift.setText(buildColoredText("赠送数量：", String.format("%s份", String.valueOf(giveCount))));
        updateTableName(firstOrder);
        // Ids longer than 18 characters show the seven characters from index 12 to 18; a 19-digit
        // id therefore shows its last seven digits.
        if (String.valueOf(firstOrder.get_id()).length() > 18) {
            tvOrderId.setText("订单编号：" + String.valueOf(firstOrder.get_id()).substring(12, 19));
        } else {
            tvOrderId.setText("订单编号：" + String.valueOf(firstOrder.get_id()));
        }
        tvOrderCreateTime.setText("下单时间：" + firstOrder.getCreateTime().substring(0, 16));
        long memberId = firstOrder.getMemberId();
        // With a member on the order, any old discount is cleared and a server query is sent by
        // id; this method does not wait for the reply.
        if (memberId != 0L) {
            clearMemberDiscount();
            queryMemberExactly("", "", "", String.valueOf(memberId), "");
        } else {
            // resetState has just set memberInfo to null, so on this path the call clears the
            // member discount.
            refreshMemberDiscount();
        }
        etAmount.setText("");
        // Final recompute once every field above is loaded.
        updateDiscountAndPrivilege();
        refreshAmountViews();
        refreshPaperCoupons();
    }

    /**
     * Builds the adapters, the printer dialog and the message handler once, before initData fills
     * them. It also installs the pay-type click handler. Offline types are selected for typed
     * input, while online types either stage an amount in hybrid mode or start checkout at once.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void initialize(Bundle savedInstanceState) {
        setHandler(new CheckoutMessageHandler(this, this));
        // Built once and reused by printAndCheckout when the printer-selection preference is on.
        printerSelectDialog = new PrinterSelectDialog(getMainActivity(), R.style.AppTheme_Dialog, new CheckoutPaymentCallback(this));
        detailAdapter = new DetailAdapter(getMainActivity(), orderDetails);
        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvDetail.addItemDecoration(new MenuItemDivider(getMainActivity()));
        rvDetail.setAdapter(detailAdapter);
        tradeDetailAdapter = new TradeDetailAdapter(getMainActivity(), new ArrayList<>());
        rvTradeDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvTradeDetail.setAdapter(tradeDetailAdapter);
        payModelAdapter = new PayModelAdapter(getMainActivity(), payModelListener);
        // Pay types are laid out six per row.
        rvPayType.setLayoutManager(new GridLayoutManager(getMainActivity(), 6));
        rvPayType.addItemDecoration(new SpaceItemDecoration((int) getMainActivity().getResources().getDimension(com.chad.library.R.dimen.dp_10), (int) getMainActivity().getResources().getDimension(com.chad.library.R.dimen.dp_10), 6, getMainActivity()));
        rvPayType.setAdapter(payModelAdapter);
        // Each click first hides the online pay button; only hybrid online types show it again
        // below.
        payModelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            
            btnOnlinePay.setVisibility(View.GONE);
            
            final PayModelData data = payModelAdapter.getData().get(position);
            
            switch (data.getPayType()) {
                // Outside hybrid mode, switching to cash clears every offline amount and reprices,
                // so only one pay type holds money; the field then shows any cash already entered.
                case "cash":
                    selectedPayModel = data;
                    if (!cbHybridPay.isChecked()) {
                        resetPayAmounts();
                        applyOrderPriceSettings();
                        refreshOrderSummaryWithCoupons();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");
                    if (cashAmount.compareTo(BigDecimal.ZERO) > 0) {
                        
                        etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
                        etAmount.setSelection(etAmount.length());
                    } else {
                        
                        etAmount.setText("");
                    }
                    payModelAdapter.setSelectedPay(selectedPayModel);
                    
                    payModelAdapter.notifyDataSetChanged();
                    break;
                case "union":
                    selectedPayModel = data;
                    if (!cbHybridPay.isChecked()) {
                        resetPayAmounts();
                        applyOrderPriceSettings();
                        refreshOrderSummaryWithCoupons();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");
                    if (unionAmount.compareTo(BigDecimal.ZERO) > 0) {
                        
                        etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
                    } else {
                        
                        etAmount.setText("");
                    }
                    payModelAdapter.setSelectedPay(selectedPayModel);
                    
                    payModelAdapter.notifyDataSetChanged();
                    break;
                // With Alipay disabled this branch selects alipay like the default branch and ends
                // here; otherwise it falls through to the online rules below.
                case "alipay":
                    if (!useAlipay) {
                        selectedPayModel = data;
                        if (!cbHybridPay.isChecked()) {
                            resetPayAmounts();
                            applyOrderPriceSettings();
                            refreshOrderSummaryWithCoupons();
                        }
                        tvPayType.setText(selectedPayModel.getPayName() + "：");
                        if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                            final BigDecimal amount = payAmountMap.get(selectedPayModel.getPayType());
                            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                                
                                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                                etAmount.setSelection(etAmount.length());
                            } else {
                                
                                etAmount.setText("");
                            }
                        } else {
                            
                            etAmount.setText("");
                        }
                        payModelAdapter.setSelectedPay(selectedPayModel);
                        
                        payModelAdapter.notifyDataSetChanged();
                        break;
                    }
                    // A click on alipay after an alipay payment has been counted does nothing.
                    if (alipayAmount.compareTo(BigDecimal.ZERO) > 0) {
                        return;
                    }
                    // wx and alipay are kept exclusive within one checkout.
                    if (wxAmount.compareTo(BigDecimal.ZERO) > 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("混合支付中已经使用微信支付，不能再使用支付宝支付了！");
                        getMainActivity().showToast();
                        return;
                    }
                    // In hybrid mode the click only stages an amount; the online pay button then
                    // starts the scan for it.
                    if (cbHybridPay.isChecked()) {
                        
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_online_pay_3));
                        selectedPayModel = data;
                        tvPayType.setText(selectedPayModel.getPayName() + "：");
                        if (alipayPayAmount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(alipayPayAmount));
                        } else {
                            
                            etAmount.setText("");
                        }
                        payModelAdapter.setSelectedPay(selectedPayModel);
                        
                        payModelAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        // Outside hybrid mode the order is repriced for alipay and totals
                        // recomputed before checkout. hasCheckoutPermission shows its own toast,
                        // and then the permission dialog offers a way to go on.
                        refreshOrderForPayType("alipay");
                        refreshOrderSummary();
                        applyDiscountAndRefresh("alipay");
                        if (!hasCheckoutPermission()) {
                            new PermissionDialog(getMainActivity()).showWithPermission("eat_checkout", "收银", obj -> printAndCheckout(null, "alipay"));
                            break;
                        }
                        printAndCheckout(null, "alipay");
                        break;
                    }
                case "wx":
                    if (wxAmount.compareTo(BigDecimal.ZERO) > 0) {
                        return;
                    }
                    if (alipayAmount.compareTo(BigDecimal.ZERO) > 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("混合支付中已经使用支付宝支付，不能再使用微信支付了！");
                        getMainActivity().showToast();
                        return;
                    }
                    if (cbHybridPay.isChecked()) {
                        
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_online_pay_3));
                        selectedPayModel = data;
                        // With wx and alipay combined, the label reads as online pay, because
                        // payWithType works out the real type from the scanned code.
                        if (useAlipay && getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                            tvPayType.setText("在线支付：");
                        } else {
                            tvPayType.setText(selectedPayModel.getPayName() + "：");
                        }
                        if (wxPayAmount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(wxPayAmount));
                            etAmount.setSelection(etAmount.length());
                        } else {
                            
                            etAmount.setText("");
                        }
                        payModelAdapter.setSelectedPay(selectedPayModel);
                        
                        payModelAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        refreshOrderForPayType("wx");
                        refreshOrderSummary();
                        applyDiscountAndRefresh("wx");
                        if (!hasCheckoutPermission()) {
                            new PermissionDialog(getMainActivity()).showWithPermission("eat_checkout", "收银", object -> printAndCheckout(null, "wx"));
                            break;
                        }
                        printAndCheckout(null, "wx");
                        break;
                    }
                case "member_wallet":
                    if (cbHybridPay.isChecked()) {
                        
                        // A wallet amount already counted blocks a second wallet payment.
                        if (walletAmount.compareTo(BigDecimal.ZERO) > 0) {
                            return;
                        }
                        
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_online_pay));
                        selectedPayModel = data;
                        tvPayType.setText(selectedPayModel.getPayName() + "：");
                        if (walletPayAmount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(walletPayAmount));
                        } else {
                            
                            etAmount.setText("");
                        }
                        payModelAdapter.setSelectedPay(selectedPayModel);
                        
                        payModelAdapter.notifyDataSetChanged();
                    } else {
                        
                        // Outside hybrid mode, repricing for the wallet runs before
                        // showNewMemberPay, so the dialog gets the wallet-specific amount due.
                        if (!hasCheckoutPermission()) {
                            new PermissionDialog(getMainActivity()).showWithPermission("eat_checkout", "收银", obj -> {
                                refreshOrderForPayType("member_wallet");
                                refreshOrderSummary();
                                applyDiscountAndRefresh("member_wallet");
                                showNewMemberPay(shouldAmount);
                            });
                            return;
                        }
                        refreshOrderForPayType("member_wallet");
                        refreshOrderSummary();
                        applyDiscountAndRefresh("member_wallet");
                        showNewMemberPay(shouldAmount);
                    }
                    break;
                case "credit":
                    if (cbHybridPay.isChecked()) {
                        
                        // A credit amount already counted blocks a second credit payment.
                        if (creditAmount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            return;
                        }
                        
                        btnOnlinePay.setVisibility(View.VISIBLE);
                        btnOnlinePay.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_online_pay_2));
                        selectedPayModel = data;
                        tvPayType.setText(selectedPayModel.getPayName() + "：");
                        if (creditPayAmount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(creditPayAmount));
                        } else {
                            
                            etAmount.setText("");
                        }
                        payModelAdapter.setSelectedPay(selectedPayModel);
                        
                        payModelAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        
                        // Credit checkout needs both checkout and credit-pay permissions. Either
                        // check may show its own toast before the combined permission dialog.
                        if (!hasCheckoutPermission() || !hasCreditPayPermission()) {
                            new PermissionDialog(getMainActivity()).showWithPermissions(new String[] {"eat_checkout", "eat_credit_pay"}, "结账、挂账", obj -> {
                                showCreditPayDialog(shouldAmount);
                            });
                            return;
                        }
                        showCreditPayDialog(shouldAmount);
                        break;
                    }
                case "free":
                    // A free order is refused once any online payment, hybrid mode or any other
                    // payment is present; only then is the free-order permission asked for.
                    if (wxAmount.compareTo(BigDecimal.ZERO) > 0 || alipayAmount.compareTo(BigDecimal.ZERO) > 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("您已使用微信或支付宝支付，不能再进行免单操作！");
                        getMainActivity().showToast();
                        return;
                    } else if (cbHybridPay.isChecked()) {
                        
                        getMainActivity().getFrameToastData().reset().setMessage("当前是混合支付模式，不能使用免单支付！");
                        getMainActivity().showToast();
                        return;
                    } else if (paidTotal.compareTo(BigDecimal.ZERO) > 0) {
                        
                        getMainActivity().getFrameToastData().reset().setMessage("您已使用其他支付方式，请清空支付选择再进行免单！");
                        getMainActivity().showToast();
                        return;
                    }
                    new PermissionDialog(getMainActivity()).showWithPermission("eat_order_free", "免单", obj -> {
                        freeOrder();
                    });
                    break;
                default:
                    // Other pay types keep their typed amount in payAmountMap; a stored amount
                    // above zero is shown again when the type is reselected.
                    selectedPayModel = data;
                    if (!cbHybridPay.isChecked()) {
                        resetPayAmounts();
                        applyOrderPriceSettings();
                        refreshOrderSummaryWithCoupons();
                    }
                    tvPayType.setText(selectedPayModel.getPayName() + "：");
                    if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                        final BigDecimal amount = payAmountMap.get(selectedPayModel.getPayType());
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            
                            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                            etAmount.setSelection(etAmount.length());
                        } else {
                            
                            etAmount.setText("");
                        }
                    } else {
                        
                        etAmount.setText("");
                    }
                    payModelAdapter.setSelectedPay(selectedPayModel);
                    
                    payModelAdapter.notifyDataSetChanged();
                    break;
            }
        });
        // Paper coupons are laid out two per row until refreshPaperCoupons changes it.
        paperCouponAdapter = new PaperCouponAdapter(getMainActivity(), couponDetails);
        couponLayoutManager = new GridLayoutManager(getMainActivity(), 2);
        rvPaperCoupon.setLayoutManager(couponLayoutManager);
        rvPaperCoupon.setAdapter(paperCouponAdapter);
        paperCouponAdapter.setOnItemClickListener(view -> {
            // A click scales the coupon to 0.9 and back over 200 ms. Work tied to the click is
            // left to the listener that runs when the animation ends.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.addListener(new CouponAnimationEndListener(this, view));
            animatorSet.start();
        });
    }

    /**
     * Leaves checkout: clears reset checkout, zeroes every coupon's use count and drops the coupon
     * card lines from the first order. It then switches to MainFragmentV3 and tells the serial
     * port and the order listeners to clear.
     */
    @Override
    public boolean onBackPressed() {
        cbResetCheckout.setChecked(false);
        //重置卡卷数据
        ArrayList<CouponData> list = getMainApplication().getCouponList();
        if (list != null && list.size() > 0) {
            for (CouponData couponData : list) {
                couponData.setUseCount(0);
            }
        }
        if (orderInfos.size() > 0) {
            orderInfos.get(0).setCouponOrderDetailDatas(null);
        }
        getMainActivity().changeFragment(MainFragmentV3.class);
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().formFeed();
        }
        if (OrderListenerHub.getInstance().hasListeners()) {
            
            // Null arguments tell listeners there is no current order.
            OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null);
        }
        // Returning false hands the back event on after this cleanup.
        return false;
    }

    /**
     * Routes every registered click. Actions that need a staff right go through PermissionDialog,
     * and amount changes end in a recompute.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the staged online payment for the selected type. The staged amount must be
            // above zero and at most remainShouldAmount; with 30.00 remaining, a staged 35.00 is
            // refused.
            case R.id.btn_online_pay:
                switch (selectedPayModel.getPayType()) {
                    case "member_wallet": {
                        final BigDecimal payAmount = walletPayAmount;
                        if (payAmount.compareTo(BigDecimal.ZERO) <= 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额必须大于0");
                            getMainActivity().showToast();
                            return;
                        }
                        if (payAmount.compareTo(remainShouldAmount) > 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            getMainActivity().showToast();
                            return;
                        }
                        showNewMemberPay(payAmount);
                        break;
                    }
                    case "wx": {
                        final BigDecimal payAmount = wxPayAmount;
                        if (payAmount.compareTo(BigDecimal.ZERO) <= 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额必须大于0");
                            getMainActivity().showToast();
                            return;
                        }
                        if (payAmount.compareTo(remainShouldAmount) > 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            getMainActivity().showToast();
                            return;
                        }
                        // The scanned code from the online checkout dialog goes to payWithType
                        // together with the staged amount.
                        getMainActivity().showOnlineCheckout(orderInfos.get(0), FrameUtilBigDecimal.bigDecimal2String_2(payAmount), "wx", 0, payResultCode -> payWithType(payResultCode, "wx", FrameUtilBigDecimal.bigDecimal2String_2(payAmount), ""));
                        break;
                    }
                    case "credit": {
                        final BigDecimal payAmount = creditPayAmount;
                        if (payAmount.compareTo(BigDecimal.ZERO) <= 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额必须大于0");
                            getMainActivity().showToast();
                            return;
                        }
                        if (payAmount.compareTo(remainShouldAmount) > 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            getMainActivity().showToast();
                            return;
                        }
                        
                        showCreditPayDialog(payAmount);
                        break;
                    }
                    case "alipay": {
                        final BigDecimal payAmount = alipayPayAmount;
                        if (payAmount.compareTo(BigDecimal.ZERO) <= 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额必须大于0");
                            getMainActivity().showToast();
                            return;
                        }
                        if (payAmount.compareTo(remainShouldAmount) > 0) {
                            
                            getMainActivity().getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额");
                            getMainActivity().showToast();
                            return;
                        }
                        getMainActivity().showOnlineCheckout(orderInfos.get(0), FrameUtilBigDecimal.bigDecimal2String_2(payAmount), "alipay", 0, payResultCode -> payWithType(payResultCode, "alipay", FrameUtilBigDecimal.bigDecimal2String_2(payAmount), ""));
                        break;
                    }
                    default:
                        break;
                }
                break;
            
            case R.id.btnCashBox:
                new PermissionDialog(getMainActivity()).showWithPermission("eat_open_cash_box", "打开钱箱", obj -> {
                    getMainActivity().getMainApplication().getPrintController().openCashBox();
                });
                break;
            
            case R.id.cbHybridPay:
                // Toggling hybrid mode always clears the offline amounts and reprices. Turning it
                // off also drops every staged online amount and selects the first pay type again.
                resetPayAmounts();
                applyOrderPriceSettings();
                refreshOrderSummaryWithCoupons();
                if (!cbHybridPay.isChecked()) {
                    BigDecimal zero = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    wxPayAmount = zero;
                    alipayPayAmount = zero;
                    walletPayAmount = zero;
                    creditPayAmount = zero;
                    selectFirstPayModel();
                }
                break;
            
            case R.id.cbResetCheckout:
                if (!isHidden()) {
                    // The tick changes before this runs, and initData then reads it to decide
                    // whether the earlier trade's income still counts.
                    new PermissionDialog(getMainActivity()).showWithPermission("eat_re_checkout", "重置支付", obj -> {
                        if (cbResetCheckout.isChecked()) {
                            new DialogConfirm().showWithSize(getFragmentManager(), getMainActivity().getResources().getString(R.string.tips), "已勾选重置支付，请把已收款的现金、银联或第三方支付退回给客户！\n提交结账时，在线支付，如微信支付、支付宝支付、会员支付和挂账支付等支付金额会自动退款！", 2, (int) getMainActivity().getResources().getDimension(R.dimen.dp_1000), (int) getMainActivity().getResources().getDimension(R.dimen.dp_700), "", true);
                        }
                        initData();
                    });
                }
                break;
            
            // Clears the paper coupons selected on this screen and the coupon data on the first
            // order. The card rate, card privilege and zero-off are then reset before the saved
            // coupon card info is applied again.
            case R.id.btnResetPaperCoupon:
                if (paperCouponAdapter != null) {
                    final ArrayList<CouponData> list = paperCouponAdapter.getSelectedCoupons();
                    if (list != null) {
                        for (CouponData couponData : list) {
                            couponData.setUseCount(0);
                        }
                    }
                    paperCouponAdapter.setSelectedCoupons(null);
                    btnResetPaperCoupon.setText("重置已选");
                    paperCouponAdapter.notifyDataSetChanged();
                }
                if (orderInfos.size() > 0 && orderInfos.get(0) != null) {
                    final OrderInfoData data = orderInfos.get(0);
                    if (!data.getCouponsData().isEmpty()) {
                        data.setCouponsData("");
                    }
                    data.setCouponOrderDetailDatas(null);
                    cardDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
                    cardCouponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    // Card info comes from getCouponCardInfo, which the reset above leaves alone,
                    // so cards saved through saveCouponCardInfo still apply.
                    applyCouponCardInfo(data);
                    refreshOrderSummaryWithCoupons();
                }
                break;
            
            case R.id.btnPrivilege:
                showPrivilegeDialog();
                break;
            
            case R.id.btnRemark:
                showRemarkDialog();
                break;
            
            case R.id.btnEndZero:
                new PermissionDialog(getMainActivity()).showWithPermission("eat_order_zero", "抹零", obj -> {
                    // The zero-off amount is the fractional part of the amount due before any
                    // zero-off, so 88.65 gives 0.65 on every press. The discount is not
                    // recalculated; only the privilege total is.
                    zeroAmount = shouldAmount.add(zeroAmount).remainder(FrameUtilBigDecimal.getBigDecimal("1"));
                    privilegeTotal = couponPrivilege.add(discountPrivilege).add(cardCouponPrivilege).add(zeroAmount);
                    refreshAmountViews();
                });
                break;
            
            case R.id.btnReturn:
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_cancel", "退菜", obj -> {
                    showReturnDetail();
                });
                break;
            
            case R.id.btnPreOrder:
                new PermissionDialog(getMainActivity()).showWithPermission("eat_pre_order", "预打单", obj -> {
                    printAndCheckout(null, "preCheckout");
                });
                break;
            
            // Goes back to ordering after clearing coupon use counts; online method 1 returns to
            // the main screen, and other methods copy the orders into the shopping cart for the
            // normal order screen.
            case R.id.btnOrder:
                final ArrayList<CouponData> cList = getMainApplication().getCouponList();
                if (cList != null && cList.size() > 0) {
                    for (CouponData couponData : cList) {
                        couponData.setUseCount(0);
                    }
                }
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    getMainActivity().changeFragment(MainFragmentV3.class);
                    getMainActivity().refresh(EatFragmentV3.class.getName(), 17);
                } else {
                    getMainApplication().getShoppingCart().clear();
                    getMainApplication().getShoppingCart().addAll(orderInfos);
                    getMainApplication().setModuleKey("eatIn");
                    getMainActivity().changeFragment(NormalOrderFragment.class);
                }
                break;
            
            case R.id.btnMember:
                // A member who has already paid from the wallet can't be swapped.
                if (walletAmount.compareTo(BigDecimal.ZERO) > 0) {
                    
                    getMainActivity().getFrameToastData().reset().setMessage("当前会员已支付不可更换会员！");
                    getMainActivity().showToast();
                    return;
                }
                if (queryMemberDialog == null) {
                    queryMemberDialog = new DialogQueryMember(getMainActivity());
                    // A chosen member is stored on the order and prices are reapplied for that
                    // member.
                    queryMemberDialog.setListener((memberData, marketData) -> {
                        memberInfo = memberData;
                        marketDiscounts = marketData;
                        saveMemberToOrder();
                        applyOrderPriceSettings();
                        refreshOrderSummaryWithCoupons();
                    });
                }
                queryMemberDialog.showMember(memberInfo);
                break;
            
            case R.id.btnCardVerify:
                showCouponDialog(null);
                break;
            
            case R.id.btnClose:
                onBackPressed();
                break;
            
            case R.id.tvPeopleCount:
                // Under online method 1 only the people count is edited and saved in the
                // background; other methods open the table dialog, which can change the table as
                // well.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    final DialogModifyCount dialog = new DialogModifyCount();
                    dialog.setListener((type, obj) -> {
                        final OrderInfoData data = (OrderInfoData) type;
                        data.setPeopleCount(obj);
                        tvPeopleCount.setText(String.valueOf(data.getPeopleCount()));
                        BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(data));
                    });
                    dialog.showDialog(getFragmentManager(), getMainActivity().getResources().getString(R.string.label_modify_people_count), getMainActivity().getResources().getString(R.string.label_count_of_person_), orderInfos.get(0));
                    return;
                }
                showTableDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_checkout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, reset checkout is cleared, the order controller restores prices on orderInfos
        // and the customer display shows the welcome text.
        if (hidden) {
            
            cbResetCheckout.setChecked(false);
            getMainApplication().getOrderController().resetUnchangedPrices(orderInfos);
            SunMiPrinter.sendLcdString("欢迎光临");
        }
    }

    @Override
    public void reset() {
        initData();
    }

    /**
     * Checks the staff's checkout right and asks for it through PermissionDialog if missing;
     * hasCheckoutPermission has already shown a toast by then.
     */
    private void checkoutWithPermission() {
        if (hasCheckoutPermission()) {
            doCheckout();
        } else {
            new PermissionDialog(getMainActivity()).showWithPermission("eat_checkout", "收银", obj -> {
                doCheckout();
            });
        }
    }

    /**
     * Clears only cash, union, credit and the map, and empties the field. Wallet, wx and alipay
     * amounts stay as they are because initData restores them from payments already made.
     */
    private void resetPayAmounts() {
        cashAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        unionAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        creditAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        payAmountMap.clear();
        payModelAdapter.notifyDataSetChanged();
        etAmount.setText("");
    }

    /**
     * Sets the member rate back to none and forgets the market discounts; memberInfo itself is
     * kept.
     */
    final void clearMemberDiscount() {
        memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
        marketDiscounts = null;
    }

    /**
     * Sets the module key and the visibility of reset checkout and the order button from the first
     * order, then finds its earlier trade. The order's own trade is used if present; otherwise a
     * non-zero trade id is looked up together with its detail lines.
     */
    private void loadOrderTrade() {
        if (orderInfos.size() > 0) {
            String orderModuleKey2 = orderInfos.get(0).getModuleKey();
            if (orderModuleKey2.equals("selfTake")) {
                orderModuleKey = "selfTake";
                cbResetCheckout.setVisibility(View.GONE);
                btnOrder.setVisibility(View.GONE);
            } else {
                orderModuleKey = "eatIn";
                cbResetCheckout.setVisibility(View.VISIBLE);
                btnOrder.setVisibility(View.VISIBLE);
            }
            orderTrade = orderInfos.get(0).getOrderTradeData();
            if (orderInfos.get(0).getTradeId() != 0L && orderTrade == null) {
                orderTrade = getMainApplication().getOrderTradeDao().findDataById(orderInfos.get(0).getTradeId());
                if (orderTrade != null) {
                    ArrayList<OrderTradeDetailData> tradeDetailList = getMainApplication().getOrderTradeDetailDao().findDataByTradeId(orderTrade.get_id());
                    orderTrade.setOrderTradeDetailDatas(tradeDetailList);
                }
            }
        }
    }

    /**
     * Builds the confirmation text: the header, then one line per positive amount. Cash 50 and
     * union 20 give the header plus "现金支付:￥50.00" and "银联支付:￥20.00". The last newline is dropped,
     * and map amounts print in BigDecimal's own form, so 12.5 stays 12.5.
     */
    final String describePayments() {
        final StringBuilder sb = new StringBuilder("支付方式：\n");
        if (cashAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("现金支付:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
            sb.append("\n");
        }
        if (unionAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("银联支付:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
            sb.append("\n");
        }
        if (wxAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("微信支付:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(wxAmount));
            sb.append("\n");
        }
        if (alipayAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("支付宝支付:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(alipayAmount));
            sb.append("\n");
        }
        
        if (walletAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("会员钱包:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(walletAmount));
            sb.append("\n");
        }
        if (creditAmount.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("挂账:￥");
            sb.append(FrameUtilBigDecimal.bigDecimal2String_2(creditAmount));
            sb.append("\n");
        }
        final HashMap<String, PayModelData> modes = getMainApplication().getPayModelMap();
        for (String key : payAmountMap.keySet()) {
            // Pay types missing from the current map, including deleted ones, are looked up in the
            // DAO; a key found in neither is left out.
            PayModelData tempData = modes.get(key);
            if (tempData == null) {
                
                tempData = getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(key);
            }
            if (tempData != null) {
                sb.append(tempData.getPayName());
                sb.append(":￥");
                sb.append(payAmountMap.get(key));
                sb.append("\n");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * Undoes pending cancellations on details that have no cancel or refund count yet. The pending
     * count goes back into the count, and true price and amount are recomputed, so count 3 with 1
     * pending at 10.00 becomes 4 for 40.00. Totals are then rebuilt.
     */
    final void resetOrderDetails() {
        for (OrderInfoData info : orderInfos) {
            for (OrderDetailData detail : info.getOrderDetailDatas()) {
                if (detail.getCancelCount() != 0 || detail.getRefundCount() != 0) {
                    continue;
                }
                detail.setCancelReasonText("");
                detail.setCancelReasonId(0L);
                detail.plusCount(detail.getApplyCancelCount());
                detail.setApplyCancelCount(0);
                detail.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(detail.getAmountWithPrivilege()));
                detail.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(detail.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getCount())))));
            }
            info.setProductCount(OrderInfoData.getAllCount(info.getOrderDetailDatas()));
        }
        refreshOrderSummaryWithCoupons();
    }

    /**
     * Copies the application's pay types, then drops union when the union-pay preference is on,
     * and alipay when wx and alipay are combined and Alipay is enabled.
     */
    final void loadPayModels() {
        payModels.clear();
        payModels.addAll(getMainApplication().getPayModelList());
        if (payModels.size() > 0) {
            Boolean isUseUnionPay = getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay");
            Boolean isCombineAlipayAndWx = getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali") && useAlipay;
            ArrayList<PayModelData> deleteList = new ArrayList<>();
            for (PayModelData data : payModels) {
                
                if (isUseUnionPay && data.getPayType().equals("union")) {
                    deleteList.add(data);
                }
                
                if (isCombineAlipayAndWx && data.getPayType().equals("alipay")) {
                    deleteList.add(data);
                }
            }
            if (deleteList.size() > 0) {
                payModels.removeAll(deleteList);
            }
        }
    }

    /**
     * Shows the paper coupon list when the application has any, with the total used count on the
     * reset button. The list narrows to one column when the trade panel is visible and widens to
     * two otherwise. The old spacing decoration is removed first so repeated calls don't stack.
     */
    private void refreshPaperCoupons() {
        final ArrayList<CouponData> paperCouponList = getMainApplication().getCouponList();
        if (paperCouponList != null && paperCouponList.size() > 0) {
            int selectedCount = 0;
            for (CouponData couponData : paperCouponList) {
                selectedCount += couponData.getUseCount();
            }
            if (selectedCount == 0) {
                btnResetPaperCoupon.setText("重置已选");
            } else {
                btnResetPaperCoupon.setText("重置已选" + selectedCount);
            }
            llPaperCoupon.setVisibility(View.VISIBLE);
            tvPaperCouponCount.setText("共 " + paperCouponList.size() + " 条");
            if (llOrderTradeDetail.getVisibility() == View.VISIBLE) {
                
                ViewGroup.LayoutParams lp = llPaperCoupon.getLayoutParams();
                lp.width = (int) getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_200);
                llPaperCoupon.setLayoutParams(lp);
                couponLayoutManager.setSpanCount(1);
                if (couponDecoration != null) {
                    rvPaperCoupon.removeItemDecoration(couponDecoration);
                }
                couponDecoration = new SpaceItemDecoration((int) getMainActivity().getResources().getDimension(com.chad.library.R.dimen.dp_10), 0, 1, getMainActivity());
                rvPaperCoupon.addItemDecoration(couponDecoration);
            } else {
                
                ViewGroup.LayoutParams lp = llPaperCoupon.getLayoutParams();
                lp.width = (int) getMainActivity().getResources().getDimension(R.dimen.dp_350);
                llPaperCoupon.setLayoutParams(lp);
                couponLayoutManager.setSpanCount(2);
                if (couponDecoration != null) {
                    rvPaperCoupon.removeItemDecoration(couponDecoration);
                }
                couponDecoration = new SpaceItemDecoration((int) getMainActivity().getResources().getDimension(com.chad.library.R.dimen.dp_10), (int) getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_8), 2, getMainActivity());
                rvPaperCoupon.addItemDecoration(couponDecoration);
            }
            // The selection is dropped on each refresh, while the use counts on the coupons
            // themselves are left as they were.
            paperCouponAdapter.setSelectedCoupons(null);
            paperCouponAdapter.setDataList(paperCouponList);
        } else {
            llPaperCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the first pay type and shows any cash amount already entered; with no pay types it
     * only refreshes the adapter.
     */
    final void selectFirstPayModel() {
        if (payModels.size() > 0) {
            selectedPayModel = payModels.get(0);
            payModelAdapter.setSelectedPay(selectedPayModel);
            tvPayType.setText(selectedPayModel.getPayName() + "：");
            btnOnlinePay.setVisibility(View.GONE);
            if (cashAmount.compareTo(BigDecimal.ZERO) > 0) {
                
                etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount));
                etAmount.setSelection(etAmount.length());
            } else {
                
                etAmount.setText("");
            }
        }
        payModelAdapter.notifyDataSetChanged();
    }

    /**
     * The return dialog is created once, and each showing gets the current orders.
     */
    private void showReturnDetail() {
        if (returnDetailDialog == null) {
            returnDetailDialog = new DialogReturnDetail();
            returnDetailDialog.setCallback(new RefundRequestListener(this));
        }
        returnDetailDialog.showWithOrders(getFragmentManager(), orderInfos);
    }

    /**
     * Lets staff pick a table for the first order. When the preference for the same table is on,
     * orders on that table are looked up in the background. If any exist, a shared table is built
     * for the order; otherwise the chosen table is used. Prices and totals are then refreshed on
     * the UI thread.
     */
    private void showTableDialog() {
        final OrderInfoData data = orderInfos.get(0);
        if (tableDialog == null) {
            tableDialog = new DialogSelectTableAndModifyPeopleCount();
            tableDialog.setSelectListener(table -> {
                
                if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_select_not_paid_table")) {
                    
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips)).setTitle("正在处理餐桌信息，请稍候。。。");
                        getMainActivity().refresh(1003);
                        final long workRecordId = getMainApplication().getCurrentWorkRecord().get_id();
                        final ArrayList<OrderInfoData> orderList = getMainApplication().getOrderInfoDao().getOrderListWithEqualTable(workRecordId, table);
                        getMainActivity().refresh(1004);
                        getMainActivity().runOnUiThread(() -> {
                            if (orderList.size() > 0) {
                                
                                final SubbranchTableData newTable = getMainApplication().getOrderController().buildShareTable(table, table.getPeopleCount(), orderList);
                                setOrderTable(newTable, data);
                            } else {
                                
                                setOrderTable(table, data);
                            }
                            applyOrderPriceSettings();
                            refreshOrderSummaryWithCoupons();
                        });
                    });
                } else {
                    
                    setOrderTable(table, data);
                    applyOrderPriceSettings();
                    refreshOrderSummaryWithCoupons();
                }
            });
        }
        tableDialog.showForMode(getFragmentManager(), 0, false);
    }

    /**
     * Stores the current member's id on the first order and saves it in the background when it
     * changed; no member gives id 0. Orders whose orderFrom is 1 or 4 keep their member.
     * Exceptions, such as an empty order list, are printed and ignored.
     */
    final void saveMemberToOrder() {
        try {
            final OrderInfoData data = orderInfos.get(0);
            if (data.getOrderFrom() == 1 || data.getOrderFrom() == 4) {
                return;
            }
            long memberId = 0L;
            if (memberInfo != null) {
                memberId = memberInfo.get_id();
            }
            if (data.getMemberId() != memberId) {
                data.setMemberId(memberId);
                BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sum as in updateDiscountAndPrivilege, but without recomputing discountPrivilege.
     */
    final void computePrivilegeTotal() {
        privilegeTotal = couponPrivilege.add(discountPrivilege).add(cardCouponPrivilege).add(zeroAmount);
    }

    /**
     * Recomputes discountPrivilege from the combined rate, then the privilege total. Each rate is
     * cut to two decimals before multiplying, so a rate of 88.5 becomes 0.89, and 90, 95 and 100
     * combine to 0.8550.
     */
    final void updateDiscountAndPrivilege() {
        
        discountPrivilege = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(null, canDiscountAmount, discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));

        privilegeTotal = discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).add(zeroAmount);
    }

    /**
     * Staged online amounts are not included; paidAmount from an earlier trade is, unless reset
     * checkout set it to zero.
     */
    private void computePaidTotal() {
        otherPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payAmountMap.size() > 0) {
            for (BigDecimal amount : payAmountMap.values()) {
                otherPayAmount = otherPayAmount.add(amount);
            }
        }
        paidTotal = cashAmount.add(unionAmount).add(walletAmount).add(wxAmount).add(alipayAmount).add(creditAmount).add(otherPayAmount).add(paidAmount);
    }

    /**
     * Rebuilds totals, counts and lists from the order details alone and sets zero-off back to
     * zero, then reapplies discounts and refreshes the views. Unlike
     * refreshOrderSummaryWithCoupons, it leaves coupon card lines out of the ordered list.
     */
    private void refreshOrderSummary() {
        allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        orderDetails.clear();
        cancelDetails.clear();
        int detailCount = 0;
        int cancelCount = 0;
        int peopleCount = 0;
        int giveCount = 0;
        for (OrderInfoData info : orderInfos) {
            allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(info.getOrderDetailDatas()));
            canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(info.getOrderDetailDatas()));
            peopleCount += info.getPeopleCount();
            giveCount += OrderInfoData.getAllGiveCount(info.getOrderDetailDatas());
            for (OrderDetailData detail : info.getOrderDetailDatas()) {
                if (detail.getCount() > 0) {
                    orderDetails.add(detail);
                    detailCount += detail.getCount();
                }
                if (detail.getCancelCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getCancelCount();
                }
                if (detail.getRefundCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getRefundCount();
                }
            }
        }
        rbHadReturned.setText("已退货（" + cancelCount + "）");
        rbHadOrdered.setText("已下单（" + detailCount + "）");
        allAmount = allAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        tvOrderAmount.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(allAmount)));
        tvPeopleCount.setText(String.format("%s人", String.valueOf(peopleCount)));
        tvOrderGift.setText(buildColoredText("赠送数量：", String.format("%s份", String.valueOf(giveCount))));
        applyDiscountAndRefresh("");
    }

    /**
     * Same rebuild as refreshOrderSummary, but coupon card lines with a positive count also go
     * into the ordered list and count. They do not add to allAmount.
     */
    final void refreshOrderSummaryWithCoupons() {
        allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        canDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        orderDetails.clear();
        cancelDetails.clear();
        int detailCount = 0;
        int cancelCount = 0;
        int peopleCount = 0;
        int giveCount = 0;
        for (OrderInfoData info : orderInfos) {
            allAmount = allAmount.add(OrderInfoData.getAllAmountWithPrivilege(info.getOrderDetailDatas()));
            canDiscountAmount = canDiscountAmount.add(OrderInfoData.getAllCanDiscountAmountWithPrivilege(info.getOrderDetailDatas()));
            peopleCount += info.getPeopleCount();
            giveCount += OrderInfoData.getAllGiveCount(info.getOrderDetailDatas());
            for (OrderDetailData detail : info.getOrderDetailDatas()) {
                if (detail.getCount() > 0) {
                    orderDetails.add(detail);
                    detailCount += detail.getCount();
                }
                if (detail.getCancelCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getCancelCount();
                }
                if (detail.getRefundCount() > 0) {
                    cancelDetails.add(detail);
                    cancelCount += detail.getRefundCount();
                }
            }
            final ArrayList<OrderDetailData> cardDetails = info.getCouponOrderDetailDatas();
            if (cardDetails != null) {
                for (OrderDetailData detail : cardDetails) {
                    if (detail.getCount() > 0) {
                        orderDetails.add(detail);
                        detailCount += detail.getCount();
                    }
                }
            }
        }
        rbHadReturned.setText("已退货（" + cancelCount + "）");
        rbHadOrdered.setText("已下单（" + detailCount + "）");
        allAmount = allAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        tvOrderAmount.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(allAmount)));
        tvPeopleCount.setText(String.format("%s人", String.valueOf(peopleCount)));
        tvOrderGift.setText(buildColoredText("赠送数量：", String.format("%s份", String.valueOf(giveCount))));
        applyDiscountAndRefresh("");
    }

    /**
     * Recomputes every derived amount in order. paidTotal comes first; the service charge is next
     * because it reads privilegeTotal and allAmount; then the amount due, rounding, refund and
     * change, and finally the views, the serial display and the listeners.
     */
    final void refreshAmountViews() {
        computePaidTotal();
        computeServiceCharge();
        // The first order's package, freight, booking and lowest-difference amounts are added to
        // allAmount minus privileges. With 100.00 ordered, 10.00 privilege, 2.00 package and
        // nothing else, the result is 92.00; a type 3 charge at 10% then adds 10.00, giving
        // 102.00.
        shouldAmount = allAmount.subtract(privilegeTotal).add(FrameUtilBigDecimal.getBigDecimal(orderInfos.get(0).getPackageAmount())).add(FrameUtilBigDecimal.getBigDecimal(orderInfos.get(0).getFreight())).add(FrameUtilBigDecimal.getBigDecimal(orderInfos.get(0).getBookingAmount())).add(FrameUtilBigDecimal.getBigDecimal(orderInfos.get(0).getLowestDifference()));
        if (serviceChargeType != 6) {
            shouldAmount = shouldAmount.add(serviceAmount).divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        }
        if (shouldAmount.compareTo(BigDecimal.ZERO) < 0) {
            shouldAmount = BigDecimal.ZERO;
        }
        // a fixed service charge is added after the amount is clamped at zero
        if (serviceChargeType == 6) {
            shouldAmount = shouldAmount.add(serviceAmount).divide(FrameUtilBigDecimal.getBigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        }
        computeRoundDifference();
        // Only a negative difference counts as a refund; with 80.00 due and 100.00 paid earlier,
        // the refund is -20.00.
        refundAmount = shouldAmount.subtract(paidAmount);
        if (refundAmount.compareTo(BigDecimal.ZERO) > 0) {
            refundAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        }
        refundPrivilegeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        // When a refund is due, the whole privilege total is reported as refunded privilege.
        if (refundAmount.compareTo(BigDecimal.ZERO) < 0 && privilegeTotal.compareTo(BigDecimal.ZERO) > 0) {
            refundPrivilegeAmount = privilegeTotal;
        }
        // With no refund, change is paidTotal minus the amount due. With a refund, only money
        // beyond the earlier income counts, so paidTotal 130.00 with 100.00 paid earlier gives
        // 30.00 change.
        if (refundAmount.compareTo(BigDecimal.ZERO) == 0) {
            changeAmount = paidTotal.subtract(shouldAmount);
        } else {
            changeAmount = paidTotal.subtract(paidAmount);
        }
        if (changeAmount.compareTo(BigDecimal.ZERO) < 0) {
            changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        }
        tvOrderAmount.setText(buildColoredText("点餐金额：", String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(allAmount))));
        tvOrderServiceAmount.setText(buildColoredText("服务费：", String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(serviceAmount))));
        tvOrderPrivilege.setText(buildColoredText("优惠总额：", String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(privilegeTotal))));
        if (refundAmount.compareTo(BigDecimal.ZERO) < 0) {
            tvRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText(String.format("应退：￥%s", FrameUtilBigDecimal.bigDecimal2String_2(refundAmount)));
        } else {
            tvRefundAmount.setVisibility(View.GONE);
        }
        tvShouldAmount.setText("应收金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
        // The member part is computed alone from canDiscountAmount so the customer sees what the
        // member rate saved.
        if (memberDiscountRate.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) != 0) {
            BigDecimal memberDiscount = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(null, canDiscountAmount, memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP));
            tvMemberPrivilege.setText(String.format("（会员已优惠：%s）", FrameUtilBigDecimal.bigDecimal2String_2(memberDiscount)));
            tvMemberPrivilege.setVisibility(View.VISIBLE);
        } else {
            tvMemberPrivilege.setVisibility(View.GONE);
        }
        if (roundDifference.compareTo(BigDecimal.ZERO) != 0) {
            tvRoundAmount.setText(roundText);
            tvRoundAmount.setVisibility(View.VISIBLE);
        } else {
            tvRoundAmount.setVisibility(View.GONE);
        }
        tvChangeAmount.setText("找零：￥" + FrameUtilBigDecimal.bigDecimal2String_2(changeAmount));
        remainShouldAmount = shouldAmount.subtract(paidTotal);
        if (remainShouldAmount.compareTo(BigDecimal.ZERO) < 0) {
            tvRemainShouldAmount.setText("剩余应收：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
        } else {
            tvRemainShouldAmount.setText("剩余应收：￥" + FrameUtilBigDecimal.bigDecimal2String_2(remainShouldAmount));
        }
        if (SerialPortManager.getInstance().isOpen()) {
            // The serial display gets the amount due with a fixed command byte.
            SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount), (byte) 0x32);
        }
        SunMiPrinter.sendLcdString(String.format("￥%s", FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount)));
        if (OrderListenerHub.getInstance().hasListeners()) {
            
            // Listeners get a snapshot of the totals together with the first order's table name,
            // people count and details.
            VoidCheckoutData data = new VoidCheckoutData();
            data.setShouldAmount(shouldAmount);
            data.setCouponPrivilege(privilegeTotal);
            data.setChangeAmount(changeAmount);
            data.setAllPayAmount(paidTotal);
            
            SubbranchTableData table = new SubbranchTableData();
            OrderInfoData firstOrder = orderInfos.get(0);
            table.setPeopleCount(firstOrder.getPeopleCount());
            table.setTableName(firstOrder.getTableName());
            OrderListenerHub.getInstance().notifyOrderChanged(table, firstOrder.getOrderDetailDatas(), null, data);
            
        }
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the trade detail lines and the checkout data from the current fields and submits. If
     * a refund is due, a pay mode from the earlier trade must be picked first. Opening the cash
     * box depends on a preference.
     */
    private void doCheckout() {
        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanTrue("switch_checkout_open_cash_box")) {
            getMainApplication().getPrintController().openCashBox();
        }
        ArrayList<OrderTradeDetailData> details = new ArrayList<>();
        // A checkout with nothing due and nothing paid still gets one cash line of 0.00, so the
        // trade has a detail line.
        if (shouldAmount.compareTo(BigDecimal.ZERO) == 0 && paidAmount.compareTo(BigDecimal.ZERO) == 0 && paidTotal.compareTo(BigDecimal.ZERO) == 0) {
            OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
            tradeDetail.setPayType("cash");
            tradeDetail.setCashType(1);
            tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO));
            details.add(tradeDetail);
        } else if (cashAmount.compareTo(BigDecimal.ZERO) > 0) {
            OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
            tradeDetail.setPayType("cash");
            tradeDetail.setCashType(1);
            // Cash is recorded net of change, so 100.00 handed over with 12.00 change gives a cash
            // line of 88.00.
            tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(cashAmount.subtract(changeAmount)));
            details.add(tradeDetail);
        }
        if (unionAmount.compareTo(BigDecimal.ZERO) > 0) {
            OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
            tradeDetail.setPayType("union");
            tradeDetail.setCashType(1);
            tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(unionAmount));
            details.add(tradeDetail);
        }
        // Credit becomes a detail line here only in hybrid mode; outside it, credit goes through
        // payByCredit.
        if (cbHybridPay.isChecked() && creditAmount.compareTo(BigDecimal.ZERO) > 0) {
            OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
            tradeDetail.setPayType("credit");
            tradeDetail.setCashType(1);
            tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(creditAmount));
            details.add(tradeDetail);
        }
        if (payAmountMap.size() > 0 && otherPayAmount.compareTo(BigDecimal.ZERO) > 0) {
            for (String key : payAmountMap.keySet()) {
                BigDecimal amount = payAmountMap.get(key);
                OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
                tradeDetail.setPayType(key);
                tradeDetail.setCashType(1);
                tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                details.add(tradeDetail);
            }
        }
        final VoidCheckoutData checkoutData = new VoidCheckoutData();
        checkoutData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
        checkoutData.setOrderInfoDatas(new ArrayList<OrderInfoData>(orderInfos));
        checkoutData.setCouponType(1);
        // The combined rate as a percentage: 0.90 × 0.95 × 1.00 × 100 = 85.5000.
        checkoutData.setCurDiscount(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));
        checkoutData.setTradeDetailDatas(details);
        checkoutData.setAllAmount(allAmount);
        checkoutData.setDiscountPrivilege(discountPrivilege);
        // Coupon privilege is capped so privileges don't exceed the order: with 50.00 ordered,
        // 5.00 discount and 60.00 in coupons, 45.00 is recorded.
        if (discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).compareTo(allAmount) > 0) {
            checkoutData.setCouponPrivilege(allAmount.subtract(discountPrivilege));
        } else {
            checkoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
        }
        checkoutData.setServiceAmount(serviceAmount);
        // Zero-off and rounding are reported together as one privilege.
        checkoutData.setMaLingPrivilege(zeroAmount.add(roundDifference));
        checkoutData.setShouldAmount(shouldAmount);
        checkoutData.setAllPayAmount(paidTotal);
        checkoutData.setChangeAmount(changeAmount);
        checkoutData.setStaffAccountData(getMainApplication().getCurrentStaff());
        if (memberInfo != null) {
            checkoutData.setMemberId(memberInfo.get_id());
            checkoutData.setMemberInfoData(memberInfo);
        }
        checkoutData.setPaidAmount(paidAmount);
        if (cbResetCheckout.isChecked()) {
            // Only a reset checkout carries the first order's trade id.
            checkoutData.setTradeId(orderInfos.get(0).getTradeId());
        }
        if (cbHybridPay.isChecked()) {
            if (creditUser != null) {
                checkoutData.setCreditUserId(creditUser.get_id());
            }
        }
        if (refundAmount.compareTo(BigDecimal.ZERO) < 0) {
            // the difference is refunded through one of the earlier trade's pay types
            OrderTradeData trade = orderTrade;
            // The refund needs at least one earlier trade detail to choose a pay mode from;
            // otherwise the staff get an error toast and nothing is submitted.
            if (trade != null && trade.getOrderTradeDetailDatas().size() > 0) {
                checkoutData.setRefundAmount(refundAmount);
                checkoutData.setPrivilegeRefundFee(refundPrivilegeAmount);
                PayModeSelectDialog payModeDialog = new PayModeSelectDialog(getMainActivity());
                payModeDialog.setPayModeListener(payModel -> {
                    checkoutData.setPayModelData(payModel);
                    printAndCheckout(checkoutData, "");
                });
                payModeDialog.showPayModes(orderTrade.getOrderTradeDetailDatas(), FrameUtilBigDecimal.bigDecimal2String_2(refundAmount));
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("数据异常请重启应用程序！！");
                getMainActivity().showToast();
            }
        } else {
            printAndCheckout(checkoutData, "");
        }
    }

    /**
     * The privilege dialog gets every current rate and amount, and its listener gets the fragment.
     */
    public void showPrivilegeDialog() {
        if (privilegeDialog == null) {
            privilegeDialog = new DialogSettingOrderPrivilege();
            privilegeDialog.setSelectListener(new CheckoutDiscountListener(this));
        }
        privilegeDialog.showWithValues(getFragmentManager(), discountRate, couponPrivilege, zeroAmount, allAmount, canDiscountAmount, cardDiscountRate, cardCouponPrivilege, memberDiscountRate);
    }

    public void showRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new DialogRemark();
            // The remark goes onto the first order and is saved in the background.
            remarkDialog.setListener((orderData, detailData, remark) -> {
                orderData.setRemark(remark);
                BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(orderData));
            });
        }
        remarkDialog.showWithOrderInfo(getFragmentManager(), orderInfos.get(0), "订单备注：", "请输入订单备注！");
    }

    /**
     * Returns whether the current staff holds the checkout right and shows a toast when not, so
     * callers can go straight to PermissionDialog.
     */
    public boolean hasCheckoutPermission() {
        boolean hasPermission;
        if (getMainApplication().getCurrentStaff().getPermissionList().contains("eat_checkout")) {
            hasPermission = true;
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_not_permission_checkout));
            getFrameActivity().showToast();
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Same as hasCheckoutPermission, for the credit-pay right.
     */
    public boolean hasCreditPayPermission() {
        boolean hasPermission;
        if (getMainApplication().getCurrentStaff().getPermissionList().contains("eat_credit_pay")) {
            hasPermission = true;
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_not_permission_credit_order));
            getFrameActivity().showToast();
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Puts every amount, rate, member field and staged online amount back to its start value.
     * orderInfos, selectedPayModel and useAlipay are left alone, so initData reloads them itself.
     */
    public void resetState() {
        BigDecimal zero = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        allAmount = zero;
        canDiscountAmount = zero;
        privilegeTotal = zero;
        refundPrivilegeAmount = zero;
        discountRate = FrameUtilBigDecimal.getBigDecimal("100");
        cardDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
        memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
        discountPrivilege = zero;
        couponPrivilege = zero;
        cardCouponPrivilege = zero;
        zeroAmount = zero;
        shouldAmount = zero;
        paidTotal = zero;
        cashAmount = zero;
        unionAmount = zero;
        walletAmount = zero;
        wxAmount = zero;
        alipayAmount = zero;
        creditAmount = zero;
        otherPayAmount = zero;
        changeAmount = zero;
        payAmountMap.clear();
        serviceAmount = zero;
        serviceBaseAmount = zero;
        roundDifference = zero;
        paidAmount = zero;
        refundAmount = zero;
        memberInfo = null;
        marketDiscounts = null;
        memberPromptPending = true;
        creditUser = null;
        wxPayAmount = zero;
        alipayPayAmount = zero;
        walletPayAmount = zero;
        creditPayAmount = zero;
    }

    /**
     * Reprices for a free order and recomputes, then asks for a free-order reason; the reason
     * listener gets the fragment.
     */
    public void freeOrder() {
        refreshOrderForPayType("free");
        refreshOrderSummary();
        applyDiscountAndRefresh("free");
        if (reasonDialog == null) {
            reasonDialog = new DialogSelectReason();
            reasonDialog.setListener(new FreeOrderReasonListener(this));
        }
        reasonDialog.showWithReasonType(getFragmentManager(), "免单", 4);
    }

    /**
     * Picks the best member market discount whose limits the order meets.
     *
     * @return whether a member discount was applied
     */
    private boolean applyMarketDiscount(String payTypeKey) {
        // The rate is reset first, so any return without a match leaves no member discount; hybrid
        // mode never gets one.
        memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
        if (cbHybridPay.isChecked()) {
            return false;
        }
        if (memberInfo != null) {
            ArrayList<MarketDiscountData> list = marketDiscounts;
            if (list != null && list.size() != 0) {
                boolean applied = false;
                for (MarketDiscountData discount : marketDiscounts) {
                    BigDecimal limitLeastCost = discount.getLimitLeastCost();
                    List<Long> limitProduct = discount.getLimitProduct();
                    List<Long> limitCategory = discount.getLimitCategory();
                    List<LimitUseTime> limitUseTime = discount.getLimitUseTime();
                    String limitPayList = discount.getLimitPayList();
                    // An order below the discount's least cost skips it; the check uses allAmount,
                    // before any privilege.
                    if (allAmount.compareTo(limitLeastCost) < 0) {
                        continue;
                    }
                    // When both product and category limits are set, a match on either one is
                    // enough.
                    if (limitProduct != null && limitProduct.size() != 0 || limitCategory != null && limitCategory.size() != 0) {
                        if (limitProduct != null && limitProduct.size() > 0 && limitCategory != null && limitCategory.size() > 0) {
                            boolean productMatched = false;
                            for (OrderInfoData info : orderInfos) {
                                for (OrderDetailData detail : info.getOrderDetailDatas()) {
                                    if (detail.getCount() > 0) {
                                        for (Long productId : limitProduct) {
                                            if (detail.getProductId() == productId.longValue()) {
                                                productMatched = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            boolean categoryMatched;
                            if (limitCategory.size() > 0) {
                                categoryMatched = false;
                                for (OrderInfoData info : orderInfos) {
                                    for (OrderDetailData detail : info.getOrderDetailDatas()) {
                                        if (detail.getCount() > 0) {
                                            for (Long categoryId : limitCategory) {
                                                if (detail.getCategoryId() == categoryId.longValue()) {
                                                    categoryMatched = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                categoryMatched = true;
                            }
                            if (!productMatched && !categoryMatched) {
                                continue;
                            }
                        } else {
                            // When only one limit list is set, an ordered line must match that
                            // list; an empty list passes.
                            boolean productMatched;
                            if (limitProduct != null && limitProduct.size() > 0) {
                                productMatched = false;
                                for (OrderInfoData info : orderInfos) {
                                    for (OrderDetailData detail : info.getOrderDetailDatas()) {
                                        if (detail.getCount() > 0) {
                                            for (Long productId : limitProduct) {
                                                if (detail.getProductId() == productId.longValue()) {
                                                    productMatched = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                productMatched = true;
                            }
                            if (!productMatched) {
                                continue;
                            }
                            boolean categoryMatched;
                            if (limitCategory != null && limitCategory.size() > 0) {
                                categoryMatched = false;
                                for (OrderInfoData info : orderInfos) {
                                    for (OrderDetailData detail : info.getOrderDetailDatas()) {
                                        if (detail.getCount() > 0) {
                                            for (Long categoryId : limitCategory) {
                                                if (detail.getCategoryId() == categoryId.longValue()) {
                                                    categoryMatched = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                categoryMatched = true;
                            }
                            if (!categoryMatched) {
                                continue;
                            }
                        }
                    }
                    if (limitUseTime != null && limitUseTime.size() > 0) {
                        boolean inUseTime = false;
                        // Calendar's Sunday-based day minus 1 is compared to the window's days,
                        // and times are compared as HHmm numbers inclusive. At 14:05 the value
                        // 1405 falls inside a 1100 to 1430 window.
                        for (LimitUseTime time : limitUseTime) {
                            Calendar calendar = Calendar.getInstance();
                            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                            int minute = calendar.get(Calendar.MINUTE);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int weekday = dayOfWeek - 1;
                            // current time as an HHmm number
                            BigDecimal now = FrameUtilBigDecimal.getBigDecimal(String.valueOf(hour * 100 + minute));
                            for (Integer day : time.getDate()) {
                                if (day.intValue() == weekday
                                        && now.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(time.getStartTime()))) >= 0
                                        && now.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(time.getEndTime()))) <= 0) {
                                    inUseTime = true;
                                }
                            }
                        }
                        if (!inUseTime) {
                            continue;
                        }
                    }
                    boolean payAllowed;
                    if (limitPayList != null && !limitPayList.isEmpty()) {
                        // With no pay type given, the pay in use is inferred. Without cash or
                        // union it must be the single pay type of an earlier trade that still
                        // counts. With cash or union, each used one must be allowed and the map
                        // must be empty.
                        if (payTypeKey.isEmpty()) {
                            if (cashAmount.compareTo(BigDecimal.ZERO) == 0 && unionAmount.compareTo(BigDecimal.ZERO) == 0) {
                                payAllowed = !(orderTrade == null || cbResetCheckout.isChecked()
                                        || orderTrade.getPayTypeList().contains(",")
                                        || !limitPayList.contains(orderTrade.getPayTypeList()));
                            } else {
                                payAllowed = !(!limitPayList.contains("cash") && cashAmount.compareTo(BigDecimal.ZERO) > 0
                                        || !limitPayList.contains("union") && unionAmount.compareTo(BigDecimal.ZERO) > 0
                                        || payAmountMap.size() > 0);
                            }
                        } else {
                            // Naming a pay type clears every offline amount before testing it
                            // against the list; the adapter is refreshed on the UI thread.
                            etAmount.setText("");
                            BigDecimal zero = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                            cashAmount = zero;
                            unionAmount = zero;
                            otherPayAmount = zero;
                            payAmountMap.clear();
                            getMainActivity().runOnUiThread(() -> payModelAdapter.notifyDataSetChanged());
                            payAllowed = limitPayList.contains(payTypeKey);
                        }
                    } else {
                        payAllowed = true;
                    }
                    // The rate is discount × 100, and only a rate lower than the one kept so far
                    // replaces it, so discounts of 0.90 and 0.85 leave 85.
                    if (!payAllowed || memberDiscountRate.compareTo(discount.getDiscount().multiply(FrameUtilBigDecimal.getBigDecimal("100"))) <= 0) {
                        continue;
                    }
                    memberDiscountRate = discount.getDiscount().multiply(FrameUtilBigDecimal.getBigDecimal("100"));
                    applied = true;
                }
                return applied;
            }
        }
        return false;
    }

    /**
     * Shows the table as floor and table joined by an underscore, followed by the daily serial
     * number in brackets when there is one. A missing floor gives "_" plus the table name, and an
     * empty table name shows only the serial part.
     */
    private void updateTableName(OrderInfoData data) {
        String tableName = data.getTableName();
        boolean empty = tableName.isEmpty();
        String name = "";
        if (!empty) {
            SubbranchFloorData floorData = getMainApplication().getFloorMap().get(data.getSubbranchFloorId());
            if (floorData != null) {
                name = floorData.getFloorName();
            }
            name = String.format("%s_%s", name, tableName);
        }
        if (data.getDailySerialNumber().isEmpty()) {
            tvTableName.setText(name);
        } else {
            tvTableName.setText(String.format("%s%s", name, "(" + data.getDailySerialNumber() + ")"));
        }
    }

    /**
     * Parses the order's coupon card info and folds it into the current fields. Rates multiply in,
     * so 100 × 90 / 100 = 90, then × 80 / 100 = 72. Privileges are added up and product entries
     * counted. Because it accumulates, callers reset the card rate and privilege first.
     */
    private void applyCouponCardInfo(OrderInfoData data) {
        cardProductCount = 0;
        if (data == null) {
            return;
        }
        CouponCardInfo couponCardInfo = JSON.parseObject(data.getCouponCardInfo(), CouponCardInfo.class);
        if (couponCardInfo != null) {
            List<String> cardDiscount = couponCardInfo.getCardDiscount();
            List<String> cardCouponPrivilegeList = couponCardInfo.getCardCouponPrivilege();
            if (cardDiscount != null) {
                for (String rate : cardDiscount) {
                    cardDiscountRate = cardDiscountRate.multiply(FrameUtilBigDecimal.getBigDecimal(rate)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                }
            }
            if (cardCouponPrivilegeList != null) {
                for (String amount : cardCouponPrivilegeList) {
                    cardCouponPrivilege = cardCouponPrivilege.add(FrameUtilBigDecimal.getBigDecimal(amount));
                }
            }
            List<String> cardProduct = couponCardInfo.getCardProduct();
            if (cardProduct != null) {
                cardProductCount = cardProduct.size();
            }
        }
    }

    /**
     * In hybrid mode no single pay type applies, so prices are set with an empty pay type.
     */
    public void applyOrderPriceSettings() {
        boolean checked = cbHybridPay.isChecked();
        String payType = "";
        if (!checked) {
            PayModelData data = selectedPayModel;
            if (data != null) {
                payType = data.getPayType();
            }
        }
        getMainApplication().getOrderController().applyPriceSettings(orderInfos, memberInfo, payType);
    }

    /**
     * Parses the typed amount, with empty input meaning zero, and stores it for the selected pay
     * type. Online types are capped at remainShouldAmount, so typing 45 with 30.00 remaining
     * rewrites the field to 30.00. Totals are then recomputed.
     */
    private void applyInputAmount(EditText text) {
        BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        String input = text.getText().toString().trim();
        if (!input.isEmpty()) {
            amount = FrameUtilBigDecimal.getBigDecimal(input);
        }
        switch (selectedPayModel.getPayType()) {
            case "cash":
                cashAmount = amount;
                break;
            case "union":
                unionAmount = amount;
                break;
            case "wx":
                if (amount.compareTo(remainShouldAmount) > 0) {
                    amount = remainShouldAmount;
                    text.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }
                wxPayAmount = amount;
                break;
            case "credit":
                if (amount.compareTo(remainShouldAmount) > 0) {
                    amount = remainShouldAmount;
                    text.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }
                creditPayAmount = amount;
                break;
            case "member_wallet":
                if (amount.compareTo(remainShouldAmount) > 0) {
                    amount = remainShouldAmount;
                    text.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }
                walletPayAmount = amount;
                break;
            case "free":
                text.setText("");
                break;
            case "alipay":
                if (useAlipay) {
                    if (amount.compareTo(remainShouldAmount) > 0) {
                        amount = remainShouldAmount;
                        text.setText(FrameUtilBigDecimal.bigDecimal2String_2(amount));
                    }
                    alipayPayAmount = amount;
                    break;
                }
                // without Alipay enabled it counts like any other pay type
            default:
                // A positive amount replaces the map entry; zero removes the key so it doesn't
                // become an empty trade line.
                if (amount.compareTo(BigDecimal.ZERO) > 0) {
                    payAmountMap.put(selectedPayModel.getPayType(), amount);
                } else if (payAmountMap.containsKey(selectedPayModel.getPayType())) {
                    payAmountMap.remove(selectedPayModel.getPayType());
                }
                break;
        }
        // Only the changed pay-type cell is redrawn when it can be found in the adapter.
        int index = payModelAdapter.getData().indexOf(selectedPayModel);
        if (index != -1) {
            payModelAdapter.notifyItemChanged(index);
        } else {
            payModelAdapter.notifyDataSetChanged();
        }
        applyDiscountAndRefresh("");
    }

    @NonNull
    private SpannableStringBuilder buildColoredText(String title, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_white)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(content);
        builder2.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_orange)), 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
        return builder;
    }

    void submitOrderAction(String extendCode) {
        // Pre-checkout printing runs in the background with the current totals and the combined
        // rate as a percentage.
        BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderController().printPreCheckoutOrder(extendCode, orderInfos, allAmount, shouldAmount, couponPrivilege, zeroAmount, roundDifference, discountPrivilege, cardCouponPrivilege, discountRate, discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")), serviceAmount));
    }

    /**
     * Adds up the lines whose product type is 6 as the amount left out of the service-charge base;
     * two such items at 15.00 give 30.00.
     */
    public void computeProductServiceBase() {
        serviceBaseAmount = BigDecimal.ZERO;
        for (OrderInfoData data : orderInfos) {
            for (OrderDetailData de : data.getOrderDetailDatas()) {
                if (de.getProductType() == 6) {
                    serviceBaseAmount = serviceBaseAmount.add(de.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(de.getCount()))));
                }
            }
        }
    }

    /**
     * An 18-digit code starting with 10 to 15 maps to wx, and a code of 16 to 24 digits starting
     * with 25 to 30 maps to alipay. Any other code keeps the pay type passed in.
     */
    private String detectPayTypeByCode(String code, String dtypeManual) {
        if (code.matches("^((10)|(11)|(12)|(13)|(14)|(15))\\d{16}$")) {
            return "wx";
        } else if (code.matches("^((25)|(26)|(27)|(28)|(29)|(30))\\d{14,22}$")) {
            return "alipay";
        }
        return dtypeManual;
    }

    /**
     * Submits the checkout on the application's executor, holding the fragment's lock so
     * submissions run one at a time. If the loading view is dismissed, a failure toast shows and
     * the screen closes.
     */
    void submitCheckoutAsync(VoidCheckoutData data) {
        MainApplication.getExecutorService().submit(() -> {
            synchronized (CheckoutFragmentV3.this) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips)).setMessage("正在结账，请稍等。。。").setDismissListener(() -> {
                    getMainActivity().getFrameToastData().reset().setMessage("结账失败，数据异常！");
                    getMainActivity().showToast();
                    onBackPressed();
                });
                getMainActivity().refresh(1003);
                try {
                    // An order no longer pending is not checked out again. Self-take orders always
                    // use checkout. Under online method 2, reprinting wins when the re-checkout
                    // reprint preference is on, checkout runs when unchecked printing is on, and
                    // otherwise the void checkout is reprinted. Under other methods, the reprint
                    // preference alone decides between the two.
                    if (getMainApplication().getOrderController().isPendingCheckout(data.getOrderInfoDatas().get(0))) {
                        final boolean isEnableUnCheckoutPrint = getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print");
                        final boolean isEnableRePrintTotalOrder = orderTrade != null && getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_recheckout_print_total_order");
                        if (data.getOrderInfoDatas().get(0).getModuleKey().equals("selfTake")) {
                            getMainApplication().getOrderController().checkout(data, data.getIp(), true);
                        } else {
                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                                if (isEnableRePrintTotalOrder) {
                                    getMainApplication().getOrderController().reprintVoidCheckout(data, data.getIp(), true);
                                } else if (isEnableUnCheckoutPrint) {
                                    getMainApplication().getOrderController().checkout(data, data.getIp(), true);
                                } else {
                                    getMainApplication().getOrderController().reprintVoidCheckout(data, data.getIp(), true);
                                }
                            } else {
                                if (isEnableRePrintTotalOrder) {
                                    getMainApplication().getOrderController().reprintVoidCheckout(data, data.getIp(), true);
                                } else {
                                    getMainApplication().getOrderController().checkout(data, data.getIp(), true);
                                }
                            }
                        }
                    } else {
                        getMainActivity().getFrameToastData().reset().setMessage("此订单已经结账，不需要再结账！");
                        getMainActivity().showToast();
                    }
                    getMainActivity().refresh(1004);
                    getMainActivity().runOnUiThread(() -> onBackPressed());
                } catch (Exception e) {
                    // On an exception the error is only reported; the loading state is not
                    // refreshed and the screen stays open.
                    CommonUtils.reportException(getMainApplication(), JSON.toJSONString(e), null);
                }
            }
        });
    }

    /**
     * Adds a coupon's product price, privilege and rate below 100 to the first order's coupons
     * data, starting from an empty info if none is stored. Unlike saveCouponCardInfo, the order is
     * not saved to the database here.
     */
    private void saveCouponCardData(BigDecimal privilege, BigDecimal cardDiscountRate, BigDecimal price) {
        final OrderInfoData data = orderInfos.get(0);
        CouponCardInfo couponCardInfo = JSON.parseObject(data.getCouponsData(), CouponCardInfo.class);
        if (couponCardInfo == null) {
            couponCardInfo = new CouponCardInfo();
        }
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            couponCardInfo.getCardProduct().add(price.toString());
        }
        if (privilege.compareTo(BigDecimal.ZERO) > 0) {
            couponCardInfo.getCardCouponPrivilege().add(privilege.toString());
        }
        if (cardDiscountRate.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) < 0) {
            couponCardInfo.getCardDiscount().add(cardDiscountRate.toString());
        }
        data.setCouponsData(JSON.toJSONString(couponCardInfo));
    }

    /**
     * With a member set, reloads their market discounts and applies any already loaded for no
     * particular pay type; without one, clears the member discount.
     */
    public void refreshMemberDiscount() {
        MemberInfoData data = memberInfo;
        if (data != null) {
            setMember(data);
            ArrayList<MarketDiscountData> list = marketDiscounts;
            if (list != null && list.size() > 0) {
                applyMarketDiscount("");
            }
        } else {
            clearMemberDiscount();
        }
    }

    /**
     * Copies the table's id, name, code, hold count, people count and floor onto the order, or
     * clears them with one person when the table is null. The label is then updated and the order
     * saved in the background.
     */
    private void setOrderTable(SubbranchTableData table, OrderInfoData order) {
        if (table != null) {
            order.setTableId(table.get_id());
            order.setTableName(table.getTableName());
            order.setTakeNumber(table.getTableCode());
            order.setHoldCount(table.getNum());
            order.setPeopleCount(table.getPeopleCount());
            order.setSubbranchFloorId(table.getFloorId());
        } else {
            order.setTableId(0L);
            order.setTableName("");
            order.setTakeNumber("");
            order.setHoldCount(0);
            order.setPeopleCount(1);
            order.setSubbranchFloorId(0L);
        }
        tvPeopleCount.setText(String.format("%s人", String.valueOf(order.getPeopleCount())));
        updateTableName(order);
        BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(order));
    }

    /**
     * @return true when online payment can't go on; the pay status has then been reported
     */
    private boolean isOnlinePayBlocked(String payResultCode, String payTypeKey) {
        // Every type except the wallet needs a scanned code of 16 to 24 digits.
        if (!payTypeKey.equals("member_wallet") && !payResultCode.matches("^\\d{16,24}$")) {
            getMainActivity().onPayResult(3, "扫码失败，请重扫！", null, null, payTypeKey);
            return true;
        }
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        // Online payment needs a running socket client, a server login and an amount due above
        // zero.
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            if (!getMainApplication().isServerLoggedIn()) {
                getMainActivity().onPayResult(3, "登录服务器失败，不能进行在线支付！！！", null, null, payTypeKey);
                return true;
            }
            if (shouldAmount.compareTo(BigDecimal.ZERO) != 0 && shouldAmount.compareTo(BigDecimal.ZERO) >= 0) {
                return false;
            }
            getMainActivity().onPayResult(3, "应付金额低于0元，操作失败！", null, null, payTypeKey);
            return true;
        }
        getMainActivity().onPayResult(3, "与服务器的连接已经断开，不能进行在线支付！", null, null, payTypeKey);
        return true;
    }

    /**
     * Opens the wallet payment for a member, creating the dialog once. It sets memberPromptPending
     * back to true, then refuses with a toast when the member's remaining balance is below the
     * amount.
     */
    private void showNewMemberPay(BigDecimal payAmount) {
        
        if (newMemberPayDialog == null) {
            newMemberPayDialog = new DialogNewMemberPay(getMainActivity(), R.style.AppTheme_Dialog);
            newMemberPayDialog.setPayCallback(new CheckoutMemberPayCallback(this));
        }
        memberPromptPending = true;
        if (memberInfo != null && FrameUtilBigDecimal.getBigDecimal(memberInfo.getRemainAmount()).compareTo(payAmount) < 0) {
            getMainActivity().getFrameToastData().reset().setMessage("当前会员余额不足！");
            getMainActivity().showToast();
            return;
        }
        newMemberPayDialog.showPayment(memberInfo, payAmount);
        
    }

    /**
     * Sends a barcode member search with the staff account over the online client and shows
     * loading; nothing is sent when there is no client.
     */
    public void queryMemberByBarcode(String barcode) {
        BrilezoClientController controller = getMainActivity().getOnlineClient();
        if (controller != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("barcode", barcode);
            map.put("username", getMainApplication().getCurrentStaff().getAccount());
            controller.getWorker().writeJsonDataSafe(new BrilezoSocketData<>().setData(map).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_BY_BARCODE));
            getMainActivity().getLoadingData().setTitle("会员查找").setMessage("正在处理中，请稍候。。。").setDismissListener(() -> ToastUtils.show(getMainActivity(), "网络异常，请重试！"));
            getMainActivity().refresh(1003);
        }
    }

    /**
     * Reprices the orders for the member and the given pay type; callers follow it with
     * refreshOrderSummary and applyDiscountAndRefresh.
     */
    public void refreshOrderForPayType(String curPayType) {
        getMainApplication().getOrderController().applyPriceSettings(orderInfos, memberInfo, curPayType);
    }

    /**
     * Computes the service charge from the subbranch setting. The rate is a percentage string, and
     * each result is rounded to cents. Type 4 with 200.00 ordered, a 30.00 excluded base, 20.00
     * privilege and rate 10 gives 15.00. Type 6 takes the rate as a fixed amount, and an unknown
     * type keeps the previous charge.
     */
    public void computeServiceCharge() {
        computeProductServiceBase();
        
        serviceChargeType = MainApplication.getSubbranchSetting().getServiceChargeSetting();
        serviceChargeRate = MainApplication.getSubbranchSetting().getServiceChargeRate();
        
        switch (serviceChargeType) {
            
            case 1:
                serviceAmount = BigDecimal.ZERO;
                break;
            
            case 2:
                serviceAmount = allAmount.subtract(serviceBaseAmount).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            
            case 3:
                serviceAmount = allAmount.multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            
            case 4:
                serviceAmount = allAmount.subtract(serviceBaseAmount).subtract(privilegeTotal).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            
            case 5:
                serviceAmount = allAmount.subtract(privilegeTotal).multiply(FrameUtilBigDecimal.getBigDecimal(serviceChargeRate)).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                break;
            
            case 6:
                serviceAmount = FrameUtilBigDecimal.getBigDecimal(serviceChargeRate);
                break;
        }
    }

    /**
     * Rounds the amount due as the accuracy type sets and records the difference. With 88.65 due,
     * "01" gives 88.7 and a difference of -0.05, "05" gives 89 and -0.35, and "06" gives 88 and
     * 0.65. The label always shows the size of the difference.
     */
    public void computeRoundDifference() {
        final BigDecimal orderAmount = shouldAmount;
        accuracyType = MainApplication.getSubbranchSetting().getAccuracyType();
        switch (accuracyType) {
            
            case "00":
                roundText = "";
                break;
            
            case "01":
                roundText = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_HALF_UP);
                break;
            
            case "02":
                roundText = "(进位取整+%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_UP);
                break;
            
            case "03":
                roundText = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 1, BigDecimal.ROUND_DOWN);
                break;
            
            case "04":
                roundText = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_HALF_UP);
                break;
            
            case "05":
                roundText = "(进位取整+%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_UP);
                break;
            
            case "06":
                roundText = "(四舍五入-%s)";
                shouldAmount = shouldAmount.divide(FrameUtilBigDecimal.getBigDecimal("1"), 0, BigDecimal.ROUND_DOWN);
                break;
        }
        roundDifference = orderAmount.subtract(shouldAmount);
        if (!roundText.isEmpty()) {
            roundText = String.format(roundText, FrameUtilBigDecimal.bigDecimal2String_2(roundDifference.abs()));
        }
    }

    /**
     * Checks out the whole amount due as one credit line, with paid equal to due and no change,
     * and attaches a credit record of type 1 for the user. The record reads data's id without a
     * check, so callers pass a non-null user.
     */
    public void payByCredit(CreditUserData data) {
        ArrayList<OrderTradeDetailData> details = new ArrayList<>();
        final OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
        tradeDetail.setPayType("credit");
        tradeDetail.setCashType(1);
        tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount));
        details.add(tradeDetail);
        final VoidCheckoutData checkoutData = new VoidCheckoutData();
        checkoutData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
        checkoutData.setOrderInfoDatas(new ArrayList<OrderInfoData>(orderInfos));
        checkoutData.setCouponType(1);
        checkoutData.setCurDiscount(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));
        checkoutData.setTradeDetailDatas(details);
        checkoutData.setAllAmount(allAmount);
        checkoutData.setDiscountPrivilege(discountPrivilege);
        if (discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).compareTo(allAmount) > 0) {
            checkoutData.setCouponPrivilege(allAmount.subtract(discountPrivilege));
        } else {
            checkoutData.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
        }
        checkoutData.setServiceAmount(serviceAmount);
        checkoutData.setMaLingPrivilege(zeroAmount.add(roundDifference));
        checkoutData.setShouldAmount(shouldAmount);
        checkoutData.setAllPayAmount(shouldAmount);
        checkoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
        checkoutData.setStaffAccountData(getMainApplication().getCurrentStaff());
        if (memberInfo != null) {
            checkoutData.setMemberId(memberInfo.get_id());
            checkoutData.setMemberInfoData(memberInfo);
        }
        checkoutData.setPaidAmount(paidAmount);
        if (cbResetCheckout.isChecked()) {
            checkoutData.setTradeId(orderInfos.get(0).getTradeId());
        }
        if (data != null) {
            checkoutData.setCreditUserId(data.get_id());
        }
        CreditRecordData recordData = new CreditRecordData();
        recordData.setRecordType(1);
        recordData.setAmount(tradeDetail.getAmount());
        recordData.setSubbranchId(getMainApplication().getCurrentSubbranch().get_id());
        recordData.setCreditUserId(data.get_id());
        checkoutData.setCreditRecordData(recordData);
        printAndCheckout(checkoutData, "credit");
    }

    /**
     * Takes a scanned online payment for a given amount. After the checks it reports state 1, then
     * on a single background thread reuses the trade from the order's paid info or adds a new one
     * marked deleted. A deleted-marked detail for the amount is added too, and everything goes to
     * submitOnlinePayment.
     */
    public void payWithType(String payResultCode, String payTypeKey, String curAmount, String IP) {
        if (isOnlinePayBlocked(payResultCode, payTypeKey)) {
            return;
        }
        if (payTypeKey.equals("wx") && useAlipay) {
            
            if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                payTypeKey = detectPayTypeByCode(payResultCode, payTypeKey);
            }
        }
        final BigDecimal payAmount = FrameUtilBigDecimal.getBigDecimal(curAmount);
        // An amount above what is due is refused before anything is written.
        if (payAmount.compareTo(shouldAmount) > 0) {
            getMainActivity().getFrameToastData().reset().setMessage("支付金额不能大于应付金额，请重新操作！");
            getMainActivity().showToast();
            return;
        }
        final OrderInfoData shoppingData = orderInfos.get(0);
        ArrayList<OrderInfoData> orderListTemp = new ArrayList<>(orderInfos);
        getMainActivity().onPayResult(1, "", null, null, payTypeKey);
        final String finalPayTypeKey = payTypeKey;
        BrilezoThreadManager.getInstance().executeSingle(() -> {
            if (getMainApplication().getOrderController().isPendingCheckout(shoppingData)) {
                OrderTradeData tradeData = null;
                if (shoppingData != null) {
                    final PaidInfoData paidInfo = shoppingData.getPaidInfo();
                    if (paidInfo != null && paidInfo.getPaidTradeId() != 0L) {
                        tradeData = getMainApplication().getOrderTradeDao().findDataById(paidInfo.getPaidTradeId());
                    }
                }
                if (tradeData == null) {
                    tradeData = new OrderTradeData();
                    tradeData.setModuleKey("eatIn");
                    tradeData.setIsDelete(CateTableData.TRUE);
                    getMainApplication().getOrderTradeDao().addData(tradeData);
                }
                ArrayList<OrderTradeDetailData> listTemp = new ArrayList<>();
                final OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
                tradeDetail.setModuleKey("eatIn");
                tradeDetail.setPayType(finalPayTypeKey);
                tradeDetail.setAmount(curAmount);
                tradeDetail.setIsDelete(CateTableData.TRUE);
                getMainApplication().getOrderTradeDetailDao().addData(tradeDetail);
                listTemp.add(tradeDetail);
                final VoidCheckoutData data = new VoidCheckoutData();
                data.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
                data.setOrderTradeData(tradeData);
                data.setTradeDetailDatas(listTemp);
                data.setOrderInfoDatas(orderListTemp);
                data.setCouponType(1);
                data.setCurDiscount(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));
                data.setAllAmount(allAmount);
                data.setDiscountPrivilege(discountPrivilege);
                if (discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).compareTo(allAmount) > 0) {
                    data.setCouponPrivilege(allAmount.subtract(discountPrivilege));
                } else {
                    data.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
                }
                data.setServiceAmount(serviceAmount);
                data.setMaLingPrivilege(zeroAmount.add(roundDifference));
                data.setShouldAmount(shouldAmount);
                data.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(curAmount));
                data.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                data.setStaffAccountData(getMainApplication().getCurrentStaff());
                data.setPaidAmount(paidAmount);
                data.setIp(IP);
                // Only wallet payments attach the member to the checkout data.
                if (finalPayTypeKey.equals("member_wallet")) {
                    
                    if (memberInfo != null) {
                        data.setMemberId(memberInfo.get_id());
                        data.setMemberInfoData(memberInfo);
                    }
                }
                if (cbResetCheckout.isChecked()) {
                    
                    data.setTradeId(shoppingData.getTradeId());
                }
                if (getMainApplication().getCurrentStaff() != null) {
                    
                    data.setWxControlUserName(getMainApplication().getCurrentStaff().getAccount());
                }
                getMainApplication().getOrderController().submitOnlinePayment(data, payResultCode, finalPayTypeKey);
            } else {
                getMainActivity().onPayResult(3, "此订单已经结账，不需要再结账！", null, null, finalPayTypeKey);
            }
        });
    }

    /**
     * Like payWithType, but first reprices for the pay type and recomputes. The amount taken is
     * what is due minus paidAmount, the member is always attached, and a trade is added only when
     * it has no id yet.
     */
    public void payWithTypeAsync(String payResultCode, String payTypeKey, String IP) {
        if (isOnlinePayBlocked(payResultCode, payTypeKey)) {
            return;
        }
        if (payTypeKey.equals("wx") && useAlipay) {
            
            if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                payTypeKey = detectPayTypeByCode(payResultCode, payTypeKey);
            }
        }
        refreshOrderForPayType(payTypeKey);
        refreshOrderSummary();
        applyDiscountAndRefresh(payTypeKey);
        final OrderInfoData shoppingData = orderInfos.get(0);
        ArrayList<OrderInfoData> orderListTemp = new ArrayList<>(orderInfos);
        getMainActivity().onPayResult(1, "", null, null, payTypeKey);
        final String finalPayTypeKey = payTypeKey;
        MainApplication.getExecutorService().submit(() -> {
            if (getMainApplication().getOrderController().isPendingCheckout(orderInfos.get(0))) {
                OrderTradeData tradeData = null;
                if (shoppingData != null) {
                    final PaidInfoData paidInfo = shoppingData.getPaidInfo();
                    if (paidInfo != null && paidInfo.getPaidTradeId() != 0L) {
                        tradeData = getMainApplication().getOrderTradeDao().findDataById(paidInfo.getPaidTradeId());
                    }
                }
                if (tradeData == null) {
                    tradeData = new OrderTradeData();
                    tradeData.setIsDelete(CateTableData.TRUE);
                }
                ArrayList<OrderTradeDetailData> listTemp = new ArrayList<>();
                final OrderTradeDetailData tradeDetail = new OrderTradeDetailData();
                tradeDetail.setPayType(finalPayTypeKey);
                tradeDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount.subtract(paidAmount)));
                tradeDetail.setIsDelete(CateTableData.TRUE);
                if (tradeData.get_id() == 0L) {
                    getMainApplication().getOrderTradeDao().addData(tradeData);
                }
                getMainApplication().getOrderTradeDetailDao().addData(tradeDetail);
                listTemp.add(tradeDetail);
                final VoidCheckoutData data = new VoidCheckoutData();
                data.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
                data.setOrderTradeData(tradeData);
                data.setTradeDetailDatas(listTemp);
                data.setOrderInfoDatas(orderListTemp);
                data.setCouponType(1);
                data.setCurDiscount(discountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(cardDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(memberDiscountRate.divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).multiply(FrameUtilBigDecimal.getBigDecimal("100")));
                data.setAllAmount(allAmount);
                data.setDiscountPrivilege(discountPrivilege);
                if (discountPrivilege.add(couponPrivilege).add(cardCouponPrivilege).compareTo(allAmount) > 0) {
                    data.setCouponPrivilege(allAmount.subtract(discountPrivilege));
                } else {
                    data.setCouponPrivilege(couponPrivilege.add(cardCouponPrivilege));
                }
                data.setServiceAmount(serviceAmount);
                data.setMaLingPrivilege(zeroAmount.add(roundDifference));
                data.setShouldAmount(shouldAmount);
                data.setAllPayAmount(shouldAmount);
                data.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                data.setStaffAccountData(getMainApplication().getCurrentStaff());
                data.setPaidAmount(paidAmount);
                data.setIp(IP);
                if (memberInfo != null) {
                    data.setMemberId(memberInfo.get_id());
                    data.setMemberInfoData(memberInfo);
                }
                if (cbResetCheckout.isChecked()) {
                    data.setTradeId(shoppingData.getTradeId());
                }
                if (getMainApplication().getCurrentStaff() != null) {
                    data.setWxControlUserName(getMainApplication().getCurrentStaff().getAccount());
                }
                getMainApplication().getOrderController().submitOnlinePayment(data, payResultCode, finalPayTypeKey);
            } else {
                getMainActivity().onPayResult(3, "此订单已经结账，不需要再结账！", null, null, finalPayTypeKey);
            }
        });
    }

    /**
     * Routes a checkout. With the printer preference on, the printer dialog takes over. Otherwise
     * wx and alipay open a scan for what is due minus paidAmount, the wallet pays at once, and
     * pre-checkout only prints. Anything else is submitted directly or after confirmation.
     */
    public void printAndCheckout(VoidCheckoutData data, String payTypeKey) {
        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_select_printer_for_checkout")) {
            printerSelectDialog.show(data, payTypeKey);
        } else {
            switch (payTypeKey) {
                case "wx":
                case "alipay":
                    getMainActivity().showOnlineCheckout(orderInfos.get(0), shouldAmount.subtract(paidAmount).toString(), payTypeKey, 0, payResultCode -> payWithTypeAsync(payResultCode, payTypeKey, ""));
                    if (getMainActivity().getOnlineCheckoutDialog() != null) {
                        // When the scan dialog closes, prices and totals are rebuilt for the pay
                        // type now selected.
                        getMainActivity().getOnlineCheckoutDialog().setDismissListener(() -> {
                            applyOrderPriceSettings();
                            refreshOrderSummaryWithCoupons();
                        });
                    }
                    break;
                case "member_wallet":
                    
                    payWithTypeAsync("", payTypeKey, "");
                    break;
                case "preCheckout":
                    
                    submitOrderAction("");
                    break;
                default:
                    // Refund checkouts with a chosen pay mode, free orders and credit skip the
                    // confirmation dialog; data must be non-null on this path.
                    if (data.getPayModelData() != null || payTypeKey.equals("free") || payTypeKey.equals("credit")) {
                        submitCheckoutAsync(data);
                        break;
                    }
                    final String payTypeInfo = describePayments();
                    new DialogCheckoutConfirm().setListener(new CheckoutConfirmListener(this, data)).showWithAmounts(getFragmentManager(), FrameUtilBigDecimal.bigDecimal2String_2(shouldAmount), FrameUtilBigDecimal.bigDecimal2String_2(paidTotal), FrameUtilBigDecimal.bigDecimal2String_2(changeAmount), payTypeInfo);
                    if (SerialPortManager.getInstance().isOpen()) {
                        // The serial display gets the change amount with a fixed command byte.
                        SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(changeAmount), (byte) 0x34);
                    }
                    break;
            }
        }
    }

    /**
     * Central recompute used after most changes: it picks the member rate for the pay type when a
     * member with market discounts is set, and otherwise clears it. It then recomputes privileges
     * and refreshes every amount.
     */
    public void applyDiscountAndRefresh(String payTypeKey) {
        if (memberInfo != null && marketDiscounts != null && marketDiscounts.size() > 0) {
            
            applyMarketDiscount(payTypeKey);
        } else {
            
            memberDiscountRate = FrameUtilBigDecimal.getBigDecimal("100");
        }
        updateDiscountAndPrivilege();
        refreshAmountViews();
    }

    /**
     * Opens the coupon dialog for the whole order or for one given coupon. The listener is
     * installed once and saves each used coupon to the order. Type 1 coupons go to coupon card
     * info and others to coupons data.
     */
    public void showCouponDialog(CouponData data) {
        if (couponDialog == null) {
            couponDialog = new CouponCheckoutDialog(getMainActivity(), R.style.AppTheme_Dialog, 1);
            couponDialog.setUseListener((privilege, cardDiscountRate, price, card) -> {
                // A coupon with no privilege and rate 100 changes no amounts, so only the summary
                // is rebuilt. Any other coupon adds its privilege, multiplies its rate in and sets
                // zero-off back to zero before recomputing.
                if (privilege.compareTo(BigDecimal.ZERO) == 0 && cardDiscountRate.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) == 0) {
                    
                    if (card.getCouponType() == 1) {
                        saveCouponCardInfo(privilege, cardDiscountRate, price);
                    } else {
                        saveCouponCardData(privilege, cardDiscountRate, price);
                    }
                    refreshOrderSummaryWithCoupons();
                    
                } else {
                    
                    if (card.getCouponType() == 1) {
                        saveCouponCardInfo(privilege, cardDiscountRate, price);
                    } else {
                        saveCouponCardData(privilege, cardDiscountRate, price);
                    }
                    this.cardCouponPrivilege = this.cardCouponPrivilege.add(privilege);
                    this.cardDiscountRate = this.cardDiscountRate.multiply(cardDiscountRate).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
                    this.zeroAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    updateDiscountAndPrivilege();
                    refreshAmountViews();
                }
                // Type 2 coupons are counted on the paper coupon list, where repeat uses raise the
                // use count. Their ids are also added to the first order's used coupon list.
                if (card.getCouponType() == 2) {
                    ArrayList<CouponData> couponList = paperCouponAdapter.getSelectedCoupons();
                    if (couponList == null) {
                        couponList = new ArrayList<>();
                        paperCouponAdapter.setSelectedCoupons(couponList);
                    }
                    if (couponList.contains(card)) {
                        card.setUseCount(card.getUseCount() + 1);
                    } else {
                        card.setUseCount(1);
                        couponList.add(card);
                    }
                    int selectedCount = 0;
                    for (CouponData couponData : couponList) {
                        selectedCount += couponData.getUseCount();
                    }
                    if (selectedCount == 0) {
                        btnResetPaperCoupon.setText("重置已选");
                    } else {
                        btnResetPaperCoupon.setText("重置已选" + selectedCount);
                    }
                    paperCouponAdapter.notifyDataSetChanged();
                    ArrayList<Long> idList = orderInfos.get(0).getUsedCouponIdList();
                    if (idList == null) {
                        idList = new ArrayList<>();
                        orderInfos.get(0).setUsedCouponIdList(idList);
                    }
                    idList.add(card.get_id());
                }
            });
        }
        // Coupons already in use are signalled by any card privilege, a card rate other than 100,
        // or card products.
        final boolean isActivityCoupon = cardCouponPrivilege.compareTo(BigDecimal.ZERO) > 0 || cardDiscountRate.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) != 0 || cardProductCount > 0;
        if (data == null) {
            couponDialog.showWithOrder(allAmount, orderInfos.get(0).getOrderDetailDatas(), orderInfos.get(0), isActivityCoupon);
        } else {
            couponDialog.showWithCoupon(allAmount, orderInfos.get(0).getOrderDetailDatas(), orderInfos.get(0), isActivityCoupon, data);
        }
    }

    /**
     * Adds a coupon's product price, privilege and rate below 100 to the first order's coupon card
     * info and saves the order in the background. applyCouponCardInfo reads this same field back.
     */
    private void saveCouponCardInfo(BigDecimal privilege, BigDecimal cardDiscountRate, BigDecimal price) {
        final OrderInfoData data = orderInfos.get(0);
        CouponCardInfo couponCardInfo = JSON.parseObject(data.getCouponCardInfo(), CouponCardInfo.class);
        if (couponCardInfo == null) {
            couponCardInfo = new CouponCardInfo();
        }
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            couponCardInfo.getCardProduct().add(price.toString());
        }
        if (privilege.compareTo(BigDecimal.ZERO) > 0) {
            couponCardInfo.getCardCouponPrivilege().add(privilege.toString());
        }
        if (cardDiscountRate.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) < 0) {
            couponCardInfo.getCardDiscount().add(cardDiscountRate.toString());
        }
        data.setCouponCardInfo(JSON.toJSONString(couponCardInfo));
        BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(data));
    }

    /**
     * Sends an exact member search over the online client with the given fields and the staff
     * account, then shows loading; nothing is sent when there is no client.
     */
    public void queryMemberExactly(String chipNumber, String phone, String cardNumber, String memberId, String memberNumber) {
        BrilezoClientController controller = getMainActivity().getOnlineClient();
        if (controller != null) {
            ActionQueryMemberExactly action = new ActionQueryMemberExactly();
            ActionMemberSearchExactly search = new ActionMemberSearchExactly();
            search.setChipNumber(chipNumber);
            search.setPhone(phone);
            search.setCardNumber(cardNumber);
            search.setMemberId(memberId);
            search.setNumber(memberNumber);
            action.setUsername(getMainActivity().getMainApplication().getCurrentStaff().getAccount());
            action.setSearch(search);
            controller.getWorker().writeJsonDataSafe(new BrilezoSocketData<>().setData(action).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY));
            getMainActivity().getLoadingData().setTitle("会员查找").setMessage("正在处理中，请稍候。。。").setDismissListener(() -> ToastUtils.show(getMainActivity(), "网络异常，请重试！"));
            getMainActivity().refresh(1003);
        }
    }

    /**
     * Reprices for credit and recomputes, then opens the credit dialog. The dialog gets the amount
     * passed in, which was read before the repricing, and the parameter hides the field of the
     * same name.
     */
    public void showCreditPayDialog(final BigDecimal shouldAmount) {
        refreshOrderForPayType("credit");
        refreshOrderSummary();
        applyDiscountAndRefresh("credit");
        if (creditPayDialog == null) {
            creditPayDialog = new DialogCreditPayOrAddCreditUser();
            creditPayDialog.setCallback(new CreditCheckoutCallback(this));
        }
        creditPayDialog.showWithAmount(getFragmentManager(), shouldAmount);
    }

    /**
     * Sets the member and loads their level's market discounts in the background; back on the UI
     * thread it saves the member to the order and reprices. When memberPromptPending is false, the
     * wallet payment goes on from there. A null member clears the member, its discount and the
     * order's member id at once.
     */
    public void setMember(final MemberInfoData memberInfo) {
        if (memberInfo != null) {
            this.memberInfo = memberInfo;
            BrilezoThreadManager.getInstance().executeCached(() -> {
                marketDiscounts = getMainApplication().getMarketDiscountDao().findDataByLevelId(memberInfo.getMemberLevelId());
                getMainActivity().refresh(1004);
                getMainActivity().runOnUiThread(() -> {
                    saveMemberToOrder();
                    applyOrderPriceSettings();
                    refreshOrderSummaryWithCoupons();
                    if (!memberPromptPending) {
                        // A member discount outside hybrid mode lowers the amount due, so the
                        // staff confirm the new total before the wallet payment goes on.
                        if (applyMarketDiscount("member_wallet") && !cbHybridPay.isChecked()) {
                            updateDiscountAndPrivilege();
                            refreshAmountViews();
                            final DialogConfirm dialog = new DialogConfirm();
                            dialog.setConfirmListener(new CheckoutDialogListener(this));
                            dialog.showWithSize(getFragmentManager(), "会员钱包支付", "是否确认继续支付", 0, (int) getMainActivity().getResources().getDimension(R.dimen.dp_800), (int) getMainActivity().getResources().getDimension(R.dimen.dp_500), "当前会员：" + this.memberInfo.getName() + "，会员优惠后" + tvShouldAmount.getText().toString(), true);
                        } else {
                            // The wallet amount is cut to what is still owed, with a toast, before
                            // payWithType takes it.
                            if (memberPayAmount.compareTo(remainShouldAmount) > 0) {
                                
                                memberPayAmount = remainShouldAmount;
                                getMainActivity().getFrameToastData().reset().setMessage("会员支付金额大于剩余应收金额，已修正！");
                                getMainActivity().showToast();
                            }
                            payWithType("", "member_wallet", FrameUtilBigDecimal.bigDecimal2String_2(memberPayAmount), "");
                        }
                    }
                });
            });
        } else {
            getMainActivity().refresh(1004);
            this.memberInfo = null;
            clearMemberDiscount();
            saveMemberToOrder();
            applyOrderPriceSettings();
            refreshOrderSummaryWithCoupons();
        }
    }
}
