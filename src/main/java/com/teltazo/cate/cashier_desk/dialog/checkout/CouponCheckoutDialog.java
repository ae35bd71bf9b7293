/*
 * Runs the checkout step that looks up a coupon, shows its details and redeems it against the
 * current order. A caller opens it with showWithOrder or showWithCoupon, which reset the per-use
 * state and call refreshView. A scanned code or a typed number is sent as a card-info socket
 * request, and the reply comes back through setCardInfo. refreshView and showCoupon then draw the
 * coupon and decide whether the use button appears. The use button leads through confirmation
 * dialogs (and, for gift coupons, product and package dialogs) to useCoupon, which reports the
 * values to the CouponUseListener and closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.OrderCheckoutProductImageViewAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.OrderCheckoutProductSelectAdapter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.order.DialogPackage;
import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Server.CouponProduct;
import com.teltazo.cate.cashier_desk.model.socket4Server.GetCardInfoDataCallback;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class CouponCheckoutDialog extends Dialog implements View.OnClickListener {
    MainActivity activity;
    OrderInfoData orderInfo;
    private BigDecimal orderAmount;
    private ArrayList<OrderDetailData> orderDetails;
    CouponData coupon;
    MemberInfoData member;
    private Button btnCancel, btnSearch, btnUse;

    /**
     * 0 means the hidden scanner field takes input and 1 means the on-screen number keyboard does;
     * refreshView reads it to pick focus and whether the search button is shown.
     */
    private int inputMode = 0;
    private ScannerEditText scannerEdit;

    private LinearLayout layoutInput;
    private LinearLayout layoutCouponInfo;
    private FrameLayout layoutLoading;
    private RelativeLayout layoutGift;
    private RelativeLayout layoutLimitProduct;
    private RecyclerView recyclerGift;
    private RecyclerView recyclerLimitProduct;
    private OrderCheckoutProductSelectAdapter giftAdapter;
    private OrderCheckoutProductImageViewAdapter limitProductAdapter;
    private ProgressBar progressGift;
    private ProgressBar progressLimitProduct;
    /**
     * True while a card-info request is out; refreshView then shows only the loading layout. It is
     * cleared by setCardInfo, dismiss and both show methods.
     */
    boolean requesting = false;
    private int orderType;
    private CouponUseListener useListener;
    /**
     * Set by the caller; when true, coupons whose getLimitSuperposed() is 1 are judged unusable by
     * isCouponUsable.
     */
    private boolean superposeBlocked;
    /**
     * Names of the products the coupon is limited to, built by showCoupon and cleared at the start
     * of each refreshView. While null, isCouponUsable treats the coupon as having no product
     * limit.
     */
    private HashMap<String, CouponProduct> limitProductMap;

    /**
     * Receives the outcome of useCoupon: a cash amount, a discount out of 100, the base price of a
     * gift line, and the coupon itself.
     */
    public interface CouponUseListener {
        void onCouponUsed(BigDecimal cashValue, BigDecimal discount, BigDecimal hadChargeMoney, CouponData data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkout_coupon);

        btnCancel = findViewById(R.id.btn_cancel);
        btnSearch = findViewById(R.id.btn_search);
        btnUse = findViewById(R.id.btn_use);
        layoutInput = findViewById(R.id.layout_input);
        layoutCouponInfo = findViewById(R.id.layout_coupon_info);
        layoutGift = findViewById(R.id.layout_gift);
        layoutLimitProduct = findViewById(R.id.layout_limit_product);
        recyclerGift = findViewById(R.id.recycler_gift);
        recyclerLimitProduct = findViewById(R.id.recycler_limit_product);
        progressGift = findViewById(R.id.progress_gift);
        progressLimitProduct = findViewById(R.id.progress_limit_product);
        layoutLoading = findViewById(R.id.layout_loading);
          rowLimitTime = findViewById(R.id.row_limit_time);
           tvMemberName = findViewById(R.id.tv_member_name);
          tvMemberSex = findViewById(R.id.tv_member_sex);
          tvMemberBirthday = findViewById(R.id.tv_member_birthday);
          tvMemberPhone = findViewById(R.id.tv_member_phone);
           tvMemberNumber = findViewById(R.id.tv_member_number);
          tvRemainAmount = findViewById(R.id.tv_remain_amount);
          tvRemainPoint = findViewById(R.id.tv_remain_point);
          tvCouponValue = findViewById(R.id.tv_coupon_value);
          tvCouponType = findViewById(R.id.tv_coupon_type);
        tvCouponTitle = findViewById(R.id.tv_coupon_title);
         tvCouponCondition = findViewById(R.id.tv_coupon_condition);
        tvCouponCode = findViewById(R.id.tv_coupon_code);
        tvCouponStatus = findViewById(R.id.tv_coupon_status);
         tvUsable = findViewById(R.id.tv_usable);
        tvUseScope = findViewById(R.id.tv_use_scope);
          tvSuperposable = findViewById(R.id.tv_superposable);
         tvValidPeriod = findViewById(R.id.tv_valid_period);
        tvLimitTime = findViewById(R.id.tv_limit_time);
        RadioGroup radioGroupModeSelect = findViewById(R.id.radio_group_mode_select);
        imageCoupon = findViewById(R.id.image_coupon);
        layoutKeyboardInput = findViewById(R.id.layout_keyboard_input);
        inputCouponNum = findViewById(R.id.et_input);
        keyboardNumber = findViewById(R.id.keyboard_number);
        btnClearInput = findViewById(R.id.btn_clear_input);
        viewMemberDivider = findViewById(R.id.view_member_divider);
        layoutMemberInfo = findViewById(R.id.layout_member_info);

        // The scanner field is created in code rather than inflated, and takes its context from
        // the activity set in the constructor.
        scannerEdit = new ScannerEditText(activity);

        scannerEdit.requestFocus();

        // ViewGroup.addView(view, width, height) with 0 and 0 gives the scanner field no visible
        // size; it only needs focus to receive scanner input.
        layoutInput.addView(scannerEdit, 0, 0);
        // TYPE_NULL keeps the soft keyboard from opening when the hidden field takes focus.
        scannerEdit.setInputType(InputType.TYPE_NULL);
        scannerEdit.setScannerListener(result -> {
            BrilezoClientWorker worker = BrilezoSocketMain.getInstance().getClient("client").getWorker();
            if (worker != null && worker.isRunning()) {
                requesting = true;
                HashMap<String, Object> param = new HashMap<>();
                // An all-digit result, including an empty one, is sent as a coupon number;
                // anything else is sent as QR code content. For example, "12345" goes under
                // couponNum and "ab12" goes under couponQrcode.
                if (result.matches("[0-9]*")) {
                    param.put("couponNum", result);
                } else {
                    param.put("couponQrcode", result);
                }
                param.put("username", activity.getMainApplication().getCurrentUser().getAccount());
                // The socket write runs on a cached pool thread, off the UI thread. It is the same
                // lookup the search button sends.
                BrilezoThreadManager.getInstance().executeCached(() -> worker.writeJsonData(new BrilezoSocketData<>().setData(param).setAction(SocketAction4Internet.ACTION_GET_CARD_INFO)));
                // Because requesting is already true, this refresh switches the dialog to the
                // loading view until setCardInfo or setRequesting clears the flag.
                refreshView();
            } else {
                ToastUtils.show(activity, "网络异常，请检查网络后再进行操作！");
            }
        });

        // 输入模式选择
        radioGroupModeSelect.setOnCheckedChangeListener((group, checkedId) -> {
            // Scanner mode shows the coupon image and hides the typed-input row, search button and
            // keyboard. Keyboard mode does the opposite and removes focus from the scanner field
            // so typed digits do not reach it.
            switch (checkedId) {
                case R.id.radio_input:
                    inputMode = 0;
                    imageCoupon.setVisibility(View.VISIBLE);
                    layoutKeyboardInput.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.GONE);
                    keyboardNumber.setVisibility(View.GONE);
                    scannerEdit.requestFocus();
                    break;
                case R.id.radio_keyboard:
                    inputMode = 1;
                    imageCoupon.setVisibility(View.GONE);
                    layoutKeyboardInput.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                    keyboardNumber.setVisibility(View.VISIBLE);
                    scannerEdit.clearFocus();
                    break;
            }
        });
        // Checking the radio button fires the listener above, so the dialog always starts in
        // scanner mode with the scanner field focused.
        radioGroupModeSelect.check(R.id.radio_input);
        initListeners();
        refreshView();
    }

    public void initListeners() {
        btnCancel.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        // The watcher gets this dialog, so it can reach the dialog's input state as the text
        // changes.
        inputCouponNum.addTextChangedListener(new CouponCodeWatcher(this));
        btnClearInput.setOnClickListener(view -> inputCouponNum.setText(""));
        // 数字键盘
        keyboardNumber.setTargetEditext(inputCouponNum);
    }

    @Override
    public void onClick(View v) {
        BrilezoClientWorker worker;
        HashMap<String, Object> param;
        BrilezoSocketData msd;
        String code;
        switch (v.getId()) {
            case R.id.btn_cancel:  // 取消
                this.dismiss();
                break;
            case R.id.btn_search:  // 查找
                code = inputCouponNum.getText().toString();
                // An empty entry sends nothing and leaves the view as it is.
                if (code.isEmpty()) {
                    return;
                }
                // The lookup is sent only when the socket worker exists and is running; otherwise
                // a toast reports the network problem and requesting stays false.
                worker = BrilezoSocketMain.getInstance().getClient("client").getWorker();
                msd = new BrilezoSocketData<GetCardInfoDataCallback>();
                if (worker != null && worker.isRunning()) {
                    requesting = true;
                    param = new HashMap<>();
                    param.put("couponNum", code);
                    param.put("username", activity.getMainApplication().getCurrentUser().getAccount());
                    BrilezoThreadManager.getInstance().executeCached(() -> worker.writeJsonData(msd.setData(param).setAction(SocketAction4Internet.ACTION_GET_CARD_INFO)));
                    refreshView();
                    // Clearing the field after the send means the next search starts from an empty
                    // entry.
                    this.inputCouponNum.setText("");
                } else {
                    activity.getFrameToastData().reset().setMessage("网络异常，请检查网络后再进行操作！");
                    activity.showToast();
                }
                break;
            case R.id.btn_use:

                // btnUse is only made visible by showCoupon after the coupon passes
                // isCouponUsable, so coupon is set here. A gift coupon with a selected product
                // goes through product handling first; every other case goes straight to
                // confirmUse.
                if (coupon.getCardType().equals("GIFT") && giftAdapter != null && giftAdapter.getSelectedProduct() != null) {
                    ProductData productData = giftAdapter.getSelectedProduct();
                    // Product types 4 and 8 both need a weight or spec choice, so they open the
                    // weight dialog; its callback continues the flow.
                    if (productData.getType() == 4) {
                        showWeightDialog(productData);
                        return;
                    }
                    if (productData.getType() == 8) {
                        showWeightDialog(productData);
                        return;
                    }

                    // Type 2 products are refused with a toast, and the coupon is not used.
                    if (productData.getType() == 2) {
                        activity.getFrameToastData().reset().setMessage("暂不支持该商品！");
                        activity.showToast();
                        return;
                    }

                    // Any other gift product is added with a sale count of 1, no spec data and no
                    // combo details.
                    addProduct(productData, null, 1, "", null);
                    return;
                }
                confirmUse();

        }
    }

    /**
     * The order line built for the chosen gift product; useCoupon attaches it to the order. It is
     * cleared by both show methods.
     */
    OrderDetailData selectedDetail;
    /**
     * Extra combo lines that go with selectedDetail; they are added right after it in useCoupon.
     */
    private ArrayList<OrderDetailData> extraDetails;

    /**
     * Only products with status 1 are handled; for any other status nothing happens, and the
     * coupon flow simply stops. After the stock check it builds selectedDetail and then either
     * asks for package contents or goes on to confirmation.
     */
    void addProduct(ProductData productData, WeightProductData normData, int saleNum, String comboItemSelectedResult, ArrayList<OrderDetailData> comboOrderDetailDatas) {
        if (productData.getStatus() == 1) {
            if (productData.getIsStock() == CateTableData.TRUE) {
                // Remaining stock is stockNum minus saleNum, and the add is refused when that is
                // not more than what is already selected. For example, stock 10 and sold 7 leave
                // 3; with 3 already selected, the toast shows 3 and nothing is added.
                if (productData.getStockNum() - productData.getSaleNum() <= productData.getSelectedCount()) {
                    activity.getFrameToastData().reset().setMessage(String.format(activity.getString(R.string.trade_add_product_hint_stock), String.valueOf((productData.getStockNum() - productData.getSaleNum()))));
                    activity.showToast();
                    return;
                }
            }

            // The selected count is raised before the detail is created, so later stock checks in
            // this session count this gift.
            productData.plusSelectedCount(saleNum);
            selectedDetail = activity.getMainApplication().getOrderController().createOrderDetail(productData, normData, saleNum, comboItemSelectedResult);
            extraDetails = comboOrderDetailDatas;
            // For package products the package dialog must fill in the contents before the coupon
            // can be confirmed; its dismiss callback takes over from there.
            if (productData.getIsPackage() == CateTableData.TRUE) {
                showPackageDialog();
            } else {
                confirmUse();
            }
        }
    }

    private DialogPackage packageDialog;
    private TextView tvMemberName, tvMemberSex, tvMemberBirthday, tvMemberPhone, tvMemberNumber, tvRemainAmount, tvRemainPoint, tvCouponValue, tvCouponType, tvCouponTitle, tvCouponCondition, tvCouponCode, tvCouponStatus, tvUsable, tvUseScope, tvSuperposable, tvValidPeriod, tvLimitTime;
    EditText inputCouponNum;
    private TableRow rowLimitTime;
    private ImageView imageCoupon;
    private LinearLayout layoutKeyboardInput;
    private KeyboardNumber keyboardNumber;
    ImageButton btnClearInput;
    private View viewMemberDivider;
    private LinearLayout layoutMemberInfo;
    private DialogWeightProduct weightProductDialog;

    /**
     * The package dialog and its callback are created once and reused, and the dialog is shown
     * again for each new selectedDetail.
     */
    private void showPackageDialog() {
        if (packageDialog == null) {
            packageDialog = new DialogPackage();
            packageDialog.setDismissListener(new PackageDialogCallback(this));
        }
        packageDialog.showDialogWithCancelMode(activity.getSupportFragmentManager(), selectedDetail, 1);
    }

    /**
     * A coupon type of 1 goes to the irreversible redemption warning. Every other type goes to the
     * date-range check in newCoupon. Each path uses a different confirm callback.
     */
    final void confirmUse() {
        if (coupon.getCouponType() == 1) {
            confirmCoupon();
        } else {
            newCoupon();
        }
    }

    /**
     * The warning says that the redemption cannot be undone; what happens on confirm is left to
     * CouponUseConfirmCallback.
     */
    private void confirmCoupon() {
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new CouponUseConfirmCallback(this));
        dialogConfirm.showMessage(activity.getSupportFragmentManager(), activity.getResources().getString(R.string.hint_text), "该卡券一经核销，无法撤回！", 0);
    }

    private void newCoupon() {
        // 检查是否在使用期限内
        String startTimeString = coupon.getCouponStartTime();
        // Both dates use the "yyyy-MM-dd" format, so the comparison below is by whole days against
        // today at the same precision.
        String expireTimeString = coupon.getCouponExpireTime();

        long startTime = 0;
        long expireTime = 0;

        try {
            // If parsing throws NumberFormatException, both values stay 0. A start of 0 never
            // blocks use, and an expiry of 0 is replaced by today below.
            startTime = FrameUtilDate.string2LongDate(startTimeString, "yyyy-MM-dd");
            expireTime = FrameUtilDate.string2LongDate(expireTimeString, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
        }

        long nowTime = FrameUtilDate.string2LongDate(FrameUtilDate.getCurrentDate(), "yyyy-MM-dd");
        // Treating a missing expiry as today keeps today inside the range, so only a real past
        // expiry or a future start changes the message.
        if (expireTime == 0) {
            expireTime = nowTime;
        }

        String confirmMessage = "是否确定使用该优惠券？";
        // Outside the range the dialog still offers to redeem, but it asks whether to redeem
        // anyway instead of the plain confirmation.
        if (nowTime < startTime || nowTime > expireTime) {
            confirmMessage = "该优惠券不在使用期限内，是否确定核销？";
        }

        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new RefreshConfirmCallback(this));
        dialogConfirm.showMessage(activity.getSupportFragmentManager(), "温馨提示", confirmMessage, 0);


    }

    /**
     * Picks one of three states: loading while requesting, the input layout when no coupon or
     * member is known, or coupon details. The product-limit map is reset each time so that
     * showCoupon rebuilds it for the current coupon before the usability check.
     */
    public void refreshView() {
        limitProductMap = null;
        if (!requesting) {
            layoutLoading.setVisibility(View.GONE);
            btnUse.setVisibility(View.GONE);
            // With nothing looked up yet, focus and the search button follow inputMode, so the
            // scanner field has focus only in scanner mode.
            if (coupon == null && member == null) {
                layoutInput.setVisibility(View.VISIBLE);
                layoutCouponInfo.setVisibility(View.GONE);
                layoutLoading.setVisibility(View.GONE);
                btnUse.setVisibility(View.GONE);
                if (inputMode == 0) {
                    scannerEdit.requestFocus();
                    btnSearch.setVisibility(View.GONE);
                } else {
                    scannerEdit.clearFocus();
                    btnSearch.setVisibility(View.VISIBLE);
                }
            } else {
                scannerEdit.clearFocus();
                btnSearch.setVisibility(View.GONE);
                layoutInput.setVisibility(View.GONE);
                layoutCouponInfo.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);

                // A reply that holds only a member and no coupon is dropped. Both fields are
                // cleared and the view is refreshed again, which lands in the input branch above.
                if (coupon == null) {
                    // 只有会员信息

                    coupon = null;
                    member = null;
                    refreshView();
                } else {
                    switch (coupon.getCardType()) {
                        case "CASH":
                            tvCouponType.setText("现金券");
                            layoutGift.setVisibility(View.GONE);
                            tvCouponValue.setText(String.format(activity.getResources().getString(R.string.money_value), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(coupon.getCashAmount()))));
                            break;
                        case "DISCOUNT":
                            tvCouponType.setText("折扣券");
                            layoutGift.setVisibility(View.GONE);
                            // The stored discount is a fraction shown in tenths. For example, 0.85
                            // times 10 gives 8.5, shown as "8.5折".
                            BigDecimal discountValue = FrameUtilBigDecimal.getBigDecimal(coupon.getDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal("10"));
                            tvCouponValue.setText(String.format("%s折", FrameUtilBigDecimal.bigDecimal2String_1(discountValue)));
                            break;
                        case "GIFT":
                            tvCouponType.setText("礼品券");
                            layoutGift.setVisibility(View.VISIBLE);
                            List<CouponProduct> productList = coupon.getGiftList();
                            // The value line shows how many gifts the coupon offers to choose
                            // from, for example 3 gifts give "3选1". The list area shows a spinner
                            // until the lookup below finishes.
                            if (productList != null && productList.size() != 0) {
                                tvCouponValue.setText(String.format("%s选1", String.valueOf(productList.size())));
                                layoutGift.setVisibility(View.VISIBLE);
                                recyclerGift.setVisibility(View.GONE);
                                progressGift.setVisibility(View.VISIBLE);
                                // 子线程中查找商品，主线程刷新列表

                                BrilezoThreadManager.getInstance().executeCached(() -> {
                                    // Each gift is looked up by name in the product table and then
                                    // by row id in the in-memory product map. Only products found
                                    // in both with status 1 are offered.
                                    ArrayList<ProductData> availableGifts = new ArrayList<>();
                                    ConcurrentHashMap<Long, ProductData> productDataMap = activity.getMainApplication().getProductDataMap();
                                    for (CouponProduct couponProduct :
                                            productList) {
                                        FrameTableData frameTableData = activity.getMainApplication().getProductDao().findDataByName(couponProduct.getName());
                                        if (frameTableData != null) {
                                            ProductData productData = productDataMap.get(frameTableData.get_id());
                                            if (productData != null && productData.getStatus() == 1) {
                                                availableGifts.add(productData);
                                            }
                                        }
                                    }

                                    activity.runOnUiThread(() -> {
                                        recyclerGift.setVisibility(View.VISIBLE);
                                        progressGift.setVisibility(View.GONE);
                                        // The adapter is created on first use and reused after
                                        // that. In both cases the first available gift is
                                        // preselected, so the use button has a product to add
                                        // unless the list is empty.
                                        if (giftAdapter == null) {
                                            giftAdapter = new OrderCheckoutProductSelectAdapter(activity, availableGifts);
                                            recyclerGift.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                            if (availableGifts.size() > 0) {
                                                giftAdapter.setSelectedProduct(availableGifts.get(0));
                                            }
                                            recyclerGift.setAdapter(giftAdapter);
                                        } else {
                                            if (availableGifts.size() > 0) {
                                                giftAdapter.setSelectedProduct(availableGifts.get(0));
                                            }
                                            giftAdapter.setDataList(availableGifts);
                                        }
                                    });
                                });


                            } else {
                                layoutGift.setVisibility(View.GONE);
                            }
                            break;
                    }

                    showCoupon(coupon, member);
                }
            }
        } else {
            scannerEdit.clearFocus();
            layoutLoading.setVisibility(View.VISIBLE);
            layoutInput.setVisibility(View.GONE);
            layoutCouponInfo.setVisibility(View.GONE);
        }
    }


    /**
     * Turns the coupon into values for the listener. Cash coupons give their amount, discount
     * coupons give a rate out of 100, and gift coupons attach their order line and give its base
     * price. The dialog is dismissed even when coupon is null.
     */
    public void useCoupon() {
        if (coupon != null) {
            BigDecimal cash = BigDecimal.ZERO;
            // 100 stands for no discount, and is what the listener receives for cash and gift
            // coupons.
            BigDecimal discount = FrameUtilBigDecimal.getBigDecimal("100");
            BigDecimal hadChargeMoney = BigDecimal.ZERO;
            switch (coupon.getCardType()) {
                case "CASH":
                    cash = FrameUtilBigDecimal.getBigDecimal(coupon.getCashAmount());
                    break;
                case "DISCOUNT":
                    // The fraction is scaled to a rate out of 100. For example, 0.85 becomes 85.
                    discount = FrameUtilBigDecimal.getBigDecimal(coupon.getDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal("100"));
                    break;
                case "GIFT":
                    // If no gift line was built, the gift coupon reports zero charge and adds
                    // nothing to the order.
                    if (selectedDetail != null) {
                        selectedDetail.setCouponType(2);
                        selectedDetail.setBaseDiscount("1");
                        selectedDetail.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(selectedDetail.getAmountWithoutPrivilege()));
                        hadChargeMoney = FrameUtilBigDecimal.getBigDecimal(selectedDetail.getBasePrice());


                        // The gift line is marked as a coupon line whose coupon value equals its
                        // full pre-privilege amount. For order type 0 it goes into the order
                        // detail list the caller passed to showWithOrder, followed by any combo
                        // lines.
                        if (orderType == 0) {
                            orderDetails.add(selectedDetail);

                            if (extraDetails != null) {
                                orderDetails.addAll(extraDetails);
                            }
                        } else {
                            ArrayList<OrderDetailData> couponDetails = new ArrayList<>();
                            couponDetails.add(selectedDetail);

                            if (extraDetails != null) {
                                couponDetails.addAll(extraDetails);
                            }
                            // 券类型为1时直接加入订单明细并提交，否则暂存到券明细中
                            if (coupon.getCouponType() == 1) {
                                orderInfo.getOrderDetailDatas().addAll(couponDetails);
                                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                    ArrayList<OrderInfoData> orders = new ArrayList<>();
                                    orders.add(orderInfo);
                                    // With online method 1 the order is submitted with only the
                                    // new coupon lines as the incremental details. Otherwise the
                                    // order goes to attachStaffAndPrint with the current user.
                                    activity.getMainApplication().getOrderController().submitOrders(true, orders, couponDetails, true, true);
                                } else {
                                    activity.getMainApplication().getOrderController().attachStaffAndPrint(orderInfo, true, couponDetails, activity.getMainApplication().getCurrentUser(), true);
                                }
                            } else {
                                // The coupon detail list on the order is created on first use, so
                                // later gift coupons append to the same list.
                                ArrayList<OrderDetailData> data = orderInfo.getCouponOrderDetailDatas();
                                if (data == null) {
                                    data = new ArrayList<>();
                                    orderInfo.setCouponOrderDetailDatas(data);
                                }
                                data.addAll(couponDetails);
                            }
                        }


                    }
                    break;
                default:
                    break;
            }
            // The listener runs before dismiss, while coupon and selectedDetail still hold this
            // use's values.
            if (useListener != null) {
                useListener.onCouponUsed(cash, discount, hadChargeMoney, coupon);
            }
        }
        dismiss();
    }


    public void setUseListener(CouponUseListener useListener) {
        this.useListener = useListener;
    }

    /**
     * Checks, in order: status 2, superposition, the store list, the product limit, the eat-in
     * module key, the validity dates (except for type 2), the minimum spend and the weekly time
     * windows. The first check that fails returns false.
     */
    private boolean isCouponUsable(CouponData data) {
        if (data.getCouponStatus() == 2) {
            return false;
        }
        // A coupon that cannot be combined is refused when the caller reported that another
        // discount already applies.
        if (data.getLimitSuperposed() == 1 && superposeBlocked) {
            // 不允许叠加
            return false;
        }

        long currentSubbranchId = activity.getMainApplication().getSubbranchData().get_id();
        String subbranchLimitString = data.getLimitSubbranch();
        // The lookarounds match the store id only as a whole number. For example, id 12 matches in
        // "3,12,45" but not in "112".
        if (!subbranchLimitString.isEmpty()) {
            // 存在门店使用限制
            if (!Pattern.compile("(?<![0-9])" + currentSubbranchId + "(?![0-9])").matcher(subbranchLimitString).find()) {
                // 当前门店不在其中
                return false;
            }
        }
        // It is enough for one order line's product name to be in the coupon's limited product
        // names.
        boolean inProductLimit = false;
        if (limitProductMap != null) {
            for (OrderDetailData orderInfoData : orderDetails) {
                if (limitProductMap.containsKey(orderInfoData.getProductName())) {
                    inProductLimit = true;
                    break;
                }
            }
        } else {
            inProductLimit = true;
        }
        if (!inProductLimit) {
            // 不在商品限定范围之内
            return false;
        }

        // Only coupons whose module key is "eatIn" are accepted here.
        if (!data.getModuleKey().equals("eatIn")) {
            // 不是堂食使用的券
            return false;
        }
        long expireTime = 0, startTime = 0;
        // 判断是否在使用期限内
        if (data.getCouponType() != 2) {
            String strStartTime = data.getStartTime();
            String strExpireTime = data.getExpireTime();

            try {
                startTime = Long.valueOf(strStartTime) * 1000;
                expireTime = Long.valueOf(strExpireTime) * 1000;
            } catch (NumberFormatException e) {
            }

            long currentTime = System.currentTimeMillis();

            // Using the same currentTime value for a missing expiry makes the next check pass, so
            // a coupon without an expiry never counts as expired.
            if (expireTime == 0) {
                expireTime = currentTime;
            }

            if (currentTime > expireTime) {
                return false;
            }

            if (currentTime < startTime) {
                return false;
            }
        }

        // 检查是否满足最低消费要求
        String leastCost = data.getLimitLeastCost();
        String useTime = data.getLimitUseTime();

        // The minimum spend is compared with the order amount passed by the caller. For example,
        // an order of 80 against a minimum of 100 is refused, and an order of exactly 100 passes.
        if (orderAmount.compareTo(FrameUtilBigDecimal.getBigDecimal(leastCost)) < 0) {
            return false;
        }

        // 判断时间是否满足
        if (useTime != null && !useTime.isEmpty()) {
            // The time limit is a JSON array of windows, each with a list of weekdays and start
            // and end times. An empty array imposes no limit.
            List<LimitUseTime> limitUseTimeList = JSON.parseArray(useTime, LimitUseTime.class);
            if (limitUseTimeList.size() > 0) {
                boolean timePermit = false;

                for (LimitUseTime limitUseTime : limitUseTimeList) {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    int minutes = calendar.get(Calendar.MINUTE);
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);

                    // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so after the decrement
                    // Sunday is 0 and Saturday is 6.
                    day--;

                    // The time is packed as hours followed by two-digit minutes and compared as a
                    // number. For example, 9:05 becomes 905 and 14:30 becomes 1430, so a window
                    // from 900 to 1400 admits 9:05 but not 14:30.
                    String mTimeStr = String.valueOf(hours) + (minutes < 10 ? "0" + minutes : minutes);
                    BigDecimal mTime = FrameUtilBigDecimal.getBigDecimal(mTimeStr);

                    // A window admits the current time only when one of its weekdays matches today
                    // and the time lies within its start and end times, both ends included.
                    for (Integer date : limitUseTime.getDate()) {
                        if (date == day) {
                            if (mTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getStartTime()))) >= 0 && mTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getEndTime()))) <= 0) {
                                timePermit = true;
                                break;
                            }
                        }
                    }

                    if (timePermit) {
                        break;
                    }
                }
                // Once at least one window is defined, the result is decided here and the final
                // return is not reached.
                return timePermit;
            }
        }

        return true;
    }

    /**
     * Fills the detail labels and builds the product-limit map. It then shows the use button only
     * if isCouponUsable passes, and shows member data when a member was returned with the coupon.
     */
    private void showCoupon(CouponData data, MemberInfoData memberInfoData) {
        // 显示优惠券信息
        if (data.getCouponType() == 2) {
            // 券类型为2时不显示核销码和状态
            tvCouponCode.setVisibility(View.GONE);
            tvCouponStatus.setVisibility(View.GONE);
        } else {
            tvCouponCode.setVisibility(View.VISIBLE);
            tvCouponStatus.setVisibility(View.VISIBLE);
            tvCouponCode.setText(String.format("核销码：%s", data.getCouponRelationId()));

            // Statuses other than 1, 2 and 3 leave the previous status text and background in
            // place.
            switch (data.getCouponStatus()) {
                case 2:
                    tvCouponStatus.setText("已核销");
                    tvCouponStatus.setBackgroundResource(R.drawable.background_round_red);
                    break;
                case 1:
                    tvCouponStatus.setText("未核销");
                    tvCouponStatus.setBackgroundResource(R.drawable.background_round_grey);
                    break;
                case 3:
                    tvCouponStatus.setText("已赠送");
                    tvCouponStatus.setBackgroundResource(R.drawable.background_round_grey);
                    break;
            }
        }


        // Only the four module keys listed below set the scope label; any other key leaves the
        // previous text.
        tvCouponTitle.setText(data.getTitle());
        tvCouponCondition.setText(String.format("消费满%s元可以使用", data.getLimitLeastCost()));

        // 设置使用场景
        switch (data.getModuleKey()) {
            case "eatIn":
                tvUseScope.setText("堂食使用");
                break;
            case "takeOut":
                tvUseScope.setText("外面使用");
                break;
            case "appoint":
                tvUseScope.setText("预约使用");
                break;
            case "selfTake":
                tvUseScope.setText("自取使用");
                break;
        }

        // 是否可以叠加使用
        if (data.getLimitSuperposed() == 1) {
            // 不能被叠加使用
            tvSuperposable.setText("不可叠加使用");
        } else {
            tvSuperposable.setText("可以叠加使用");
        }

        // 设置优惠券使用期限
        tvValidPeriod.setText(String.format("使用期限：%s 至 %s", data.getCouponStartTime(), data.getCouponExpireTime()));

        // 设置时段限制
        List<String> limitTime = data.getLimitUseTimeText();
        // The time-limit texts are joined one per line, and the trailing newline added after the
        // last one is then removed.
        if (limitTime != null && limitTime.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String text : limitTime) {
                builder.append(text).append("\n");
            }
            builder.delete(builder.length() - 1, builder.length());
            tvLimitTime.setText(builder.toString());
            rowLimitTime.setVisibility(View.VISIBLE);
        } else {
            rowLimitTime.setVisibility(View.GONE);
        }

        // 商品限定
        List<CouponProduct> limitProductList = data.getLimitProductList();

        if (limitProductList == null || limitProductList.size() == 0) {
            layoutLimitProduct.setVisibility(View.GONE);
        } else {
            // The map must be filled before isCouponUsable runs further down, because a null map
            // means no product limit.
            limitProductMap = new HashMap<>();

            for (CouponProduct product :
                    limitProductList) {
                limitProductMap.put(product.getName(), product);
            }

            layoutLimitProduct.setVisibility(View.VISIBLE);
            recyclerLimitProduct.setVisibility(View.GONE);
            progressLimitProduct.setVisibility(View.VISIBLE);
            // 子线程中查找商品，主线程刷新列表

            BrilezoThreadManager.getInstance().executeCached(() -> {
                // The lookup runs on a cached pool thread and only collects products found by name
                // in the table. The list is handed to the adapter on the UI thread.
                ArrayList<ProductData> availableGifts = new ArrayList<>();
                for (CouponProduct couponProduct :
                        limitProductList) {
                    ProductData productData = activity.getMainApplication().getProductDao().findDataByName(couponProduct.getName());
                    if (productData != null) {
                        availableGifts.add(productData);
                    }
                }

                activity.runOnUiThread(() -> {
                    recyclerLimitProduct.setVisibility(View.VISIBLE);
                    progressLimitProduct.setVisibility(View.GONE);
                    if (limitProductAdapter == null) {
                        limitProductAdapter = new OrderCheckoutProductImageViewAdapter(activity, availableGifts);
                        recyclerLimitProduct.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        recyclerLimitProduct.setAdapter(limitProductAdapter);
                    } else {
                        limitProductAdapter.setDataList(availableGifts);
                    }
                });
            });
        }

        // 检查优惠券是否可用
        if (isCouponUsable(data)) {
            // The use button follows the usability result, so the use button's click handler can
            // only run for a coupon that passed every check.
            tvUsable.setText("可使用");
            tvUsable.setBackgroundResource(R.drawable.background_round_green);
            btnUse.setVisibility(View.VISIBLE);
        } else {
            btnUse.setVisibility(View.GONE);
            tvUsable.setText("不可使用");
            tvUsable.setBackgroundResource(R.drawable.background_round_red);
        }

        // Member details appear only when the lookup returned a member; otherwise the member block
        // and its divider are hidden.
        if (memberInfoData != null) {
            // 显示会员信息
            tvMemberName.setText(memberInfoData.getName());
            if (memberInfoData.getSex() == 1) {
                tvMemberSex.setText("男");
            } else {
                tvMemberSex.setText("女");
            }
            String birStr = memberInfoData.getBirthday();
            // Only birthdays of at least 10 characters are shown, cut to their first 10
            // characters.
            if (birStr != null && birStr.length() >= 10) {
                tvMemberBirthday.setText(memberInfoData.getBirthday().substring(0, 10));
            } else {
                tvMemberBirthday.setText("");
            }
           tvMemberPhone.setText(memberInfoData.getPhone());
           tvMemberNumber.setText(memberInfoData.getNumber());
           tvRemainAmount.setText(String.format(activity.getResources().getString(R.string.money_value), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(memberInfoData.getRemainAmount()))));
          tvRemainPoint.setText(memberInfoData.getRemainPoint());
            layoutMemberInfo.setVisibility(View.VISIBLE);
            viewMemberDivider.setVisibility(View.VISIBLE);
        } else {
            layoutMemberInfo.setVisibility(View.GONE);
            viewMemberDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the activity that supplies the context, the socket user, the product data and the
     * fragment manager for child dialogs. The order type decides in useCoupon whether a gift line
     * joins the passed detail list or the order itself.
     */
    public CouponCheckoutDialog(@NonNull MainActivity context, int themeResId, int orderType) {
        super(context, R.style.progress_dialog);
        activity = context;
        this.orderType = orderType;
    }

    /**
     * Clearing requesting here means that reopening the dialog does not start in the loading
     * state.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        requesting = false;
    }

    /**
     * Opens the dialog with no coupon, so refreshView shows the input layout for scanning or
     * typing. It also records the order data that isCouponUsable and useCoupon rely on.
     */
    public void showWithOrder(BigDecimal orderAmount, ArrayList<OrderDetailData> orderDetails, OrderInfoData orderInfoData, boolean superposeBlocked) {
        super.show();
        requesting = false;
        this.orderAmount = orderAmount;
        this.orderDetails = orderDetails;
        this.orderInfo = orderInfoData;
        this.superposeBlocked = superposeBlocked;
        coupon = null;
        selectedDetail = null;
        extraDetails = null;
        member = null;
        refreshView();
    }


    /**
     * Opens the dialog with a coupon already known, so refreshView goes straight to the coupon
     * details without a lookup.
     */
    public void showWithCoupon(BigDecimal orderAmount, ArrayList<OrderDetailData> orderDetails, OrderInfoData orderInfoData, boolean superposeBlocked, CouponData coupon) {
        super.show();
        requesting = false;
        this.orderAmount = orderAmount;
        this.orderDetails = orderDetails;
        this.orderInfo = orderInfoData;
        this.superposeBlocked = superposeBlocked;
        this.coupon = coupon;
        selectedDetail = null;
        extraDetails = null;
        member = null;
        refreshView();
    }

    /**
     * Takes the card-info reply. A null reply keeps the previous coupon and member, but it still
     * clears the loading state and redraws.
     */
    public void setCardInfo(GetCardInfoDataCallback infoDataCallback) {
        if (infoDataCallback != null) {
            this.coupon = infoDataCallback.getCouponData();
            this.member = infoDataCallback.getMemberData();
        }
        requesting = false;
        refreshView();
    }

    /**
     * Lets outside code switch the loading state, and redraws straight away.
     */
    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
        refreshView();
    }

    /**
     * Returns false for every key without calling the Dialog default, so the default key handling,
     * including the back key cancelling the dialog, is not run from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    /**
     * The weight dialog and its callback are created once and reused, and the callback goes on
     * from the chosen spec.
     */
    private void showWeightDialog(ProductData productData) {
        if (weightProductDialog == null) {
            weightProductDialog = new DialogWeightProduct();
            weightProductDialog.setCallback(new WeightProductCallback(this));
        }

        weightProductDialog.showWithData(activity.getSupportFragmentManager(), productData, null, 0);
    }
}
