/*
 * Drives the point-of-sale ordering screen for eat-in, take-out and self-take orders. Two detail
 * lists are at its core. orderDetailList holds lines being built and not yet submitted, while
 * paidDetailList is rebuilt on each initData from the details of the application's current orders;
 * the ordered and unordered radio buttons swap which one detailAdapter shows. Category and product
 * grids keep only items whose module-list JSON contains orderType. A product click goes through
 * onProductSelected to addProduct or to a weight or time-price dialog, and detail clicks set the
 * single or multiple selection that the edit buttons act on. initialize must run first, because it
 * creates the views, adapters and lists that initControls and initData use. Most edits end in
 * refreshView and refreshButtons, which recompute totals, feed the customer displays and
 * OrderListenerHub, and show or hide panels; submission differs by orderType and by whether
 * onlineMethod is 1.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.DensityUtil;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.CategoryAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.DetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ProductAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.SecondCategoryAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.control.printer.SunMiPrinter;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectTableAndModifyPeopleCount;
import com.teltazo.cate.cashier_desk.dialog.order.DialogCancelPrintSplitOrder;
import com.teltazo.cate.cashier_desk.dialog.order.DialogCreateTempProduct;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailChangeTable;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailDiscountOrCoupon;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailGift;
import com.teltazo.cate.cashier_desk.dialog.order.DialogHangUpOrCallUp;
import com.teltazo.cate.cashier_desk.dialog.order.DialogMethodOrProperty;
import com.teltazo.cate.cashier_desk.dialog.order.DialogModifyCount;
import com.teltazo.cate.cashier_desk.dialog.order.DialogModifyPrice;
import com.teltazo.cate.cashier_desk.dialog.order.DialogPackage;
import com.teltazo.cate.cashier_desk.dialog.order.DialogRemark;
import com.teltazo.cate.cashier_desk.dialog.order.DialogSearchProductByScan;
import com.teltazo.cate.cashier_desk.dialog.order.DialogSetTimePrice;
import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.dialog.takeout.DialogEditOrderInfo;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 正常点单
 */

public class NormalOrderFragment extends BaseFragment implements View.OnClickListener {
    private TextView tableNameText, peopleCountText, orderNoText, itemCountText, amountText, discountText, freightText, packageFeeText, contactText, addressText, editInfoText;
    private RadioGroup modeRadioGroup;
    private RadioButton orderedRadio, unorderedRadio;
    private RecyclerView detailRecycler, categoryRecycler, secondCategoryRecycler;
    private LinearLayout linearContainer;
    private View detailBar, dividerLine, footerView;
    private ConstraintLayout constraintContainer;
    private RelativeLayout tableLayout, buttonLayout;
    private CategoryAdapter categoryAdapter;
    private SecondCategoryAdapter secondCategoryAdapter;
    /**
     * productAdapter is given this same list instance in initialize. refreshProducts clears and
     * refills it in place, so the adapter only needs a notify and never a new list.
     */
    ArrayList<ProductData> productList;
    ProductAdapter productAdapter;
    private DetailAdapter detailAdapter;
    /**
     * orderDetailList is created once in initialize and only mutated afterwards, because
     * detailAdapter and several dialogs are handed that same instance. paidDetailList is emptied
     * by clearSelection and refilled in initData from every current order.
     */
    private ArrayList<OrderDetailData> orderDetailList, paidDetailList;
    /**
     * Used by the eat-in flow when onlineMethod is not 1; it holds the first current order or a
     * newly created one. It stays null in the table flow, which reads getCurrentOrderInfoList
     * directly.
     */
    private OrderInfoData currentOrderInfo;
    /**
     * Replaced on each take-out initData and edited through DialogEditOrderInfo.
     * submitTakeOutOrder requires its nickname, telephone and address to be non-blank.
     */
    private OrderInfoData takeOutOrderInfo;
    /**
     * Self-take counterpart of takeOutOrderInfo. Submission needs its nickname and telephone but
     * no address.
     */
    private OrderInfoData selfTakeOrderInfo;
    /**
     * Replaced from the application in initData. Besides choosing branches, the string is searched
     * for as a substring of category and product module-list JSON, so it must match the text
     * stored there.
     */
    String orderType = "eatIn";
    /**
     * A value of 1 selects the table flow, with merged tables, lines stashed on the table, and the
     * split, hang-up, call-up and print-total buttons. Any other value selects the single-order
     * flow, whose stash is keyed by order id. The value is read once in initialize.
     */
    int onlineMethod = 1;
    EditText searchEdit;
    CheckBox searchLockCheck;
    private CheckBox multiSelectCheck;
    ImageButton clearSearchButton;
    private Button btnSubmit, btnPlus, btnMinus, btnModifyCount, btnDelete, btnRemark, btnModifyPrice, btnProperty, btnPackage, btnDiscount, btnDiscountAll, btnGiftOld, btnScan, btnViewMode,
            btnTempProduct, btnSplitOrder, btnHangUp, btnCallUp, btnAuxiliary, btnPrintTotal, btnBack, btnReturn, btnChangeTable, btnGiftItem, btnDiscountCoupon, btnDiscountPercent, btnWeight;
    private TextView selectedCountText;
    /**
     * Product most recently tapped. productAdapter highlights it until a line is added from it or
     * a detail row is clicked.
     */
    ProductData selectedProduct;
    /**
     * The single selected line that the edit buttons and most dialogs act on. It is null whenever
     * multi-select holds the selection in selectedDetails.
     */
    private OrderDetailData selectedDetail;
    /**
     * Line created through the temp-product dialog. refreshView and printAmount fall back to it
     * when nothing is selected. Every detail-row click clears it, and so does clearSelection.
     */
    private OrderDetailData lastAddedDetail;
    /**
     * Never reassigned. detailAdapter receives this instance through setSelectedDatas, so adding,
     * removing and clearing here changes what the adapter highlights.
     */
    private ArrayList<OrderDetailData> selectedDetails = new ArrayList<>();
    private ProductCategoryData selectedCategory, selectedSecondCategory;
    private DialogModifyCount modifyCountDialog, modifyPeopleCountDialog;
    private DialogModifyPrice modifyPriceDialog;
    private DialogDetailGift giftDialog;
    private DialogReturnDetail returnDetailDialog;
    private DialogSearchProductByScan scanSearchDialog;
    private DialogCreateTempProduct tempProductDialog;
    private DialogSetTimePrice setTimePriceDialog;
    private DialogRemark remarkDialog;
    private DialogMethodOrProperty propertyDialog;
    private DialogWeightProduct weightDialog;
    private DialogSelectTableAndModifyPeopleCount selectTableDialog;
    private DialogPackage packageDialog;
    private DialogEditOrderInfo editOrderInfoDialog;
    private DialogDetailDiscountOrCoupon discountDialog;
    private DialogDetailChangeTable changeTableDialog;
    /**
     * Mirrors the application's big-font setting. The view-mode button flips it and saves it under
     * "switch_order_big_font".
     */
    boolean bigFontMode;
    /**
     * Built on the first showPopupMenu call and reused after that.
     */
    private PopupWindow popupWindow;

    @Override
    protected void initData() {
        // clearSelection empties paidDetailList first. Calling initData again from reset,
        // resetCancelAndRefresh or the table dialogs therefore rebuilds the submitted list instead
        // of appending the same details twice.
        clearSelection();
        //获取当前点单方式
        orderType = getMainApplication().getOrderType();
        // An orderType outside the three cases leaves the panels as they were, but the three
        // refresh calls after the switch still run.
        switch (orderType) {
            case "eatIn": {
                ArrayList<OrderInfoData> allOrderInfoData = getMainApplication().getCurrentOrderInfoList();

                // Every current order contributes all of its details, so two merged tables with 3
                // and 2 lines give a submitted list of 5.
                for (OrderInfoData infoData : allOrderInfoData) {
                    paidDetailList.addAll(infoData.getOrderDetailDatas());
                }

                int peopleCount = 0;
                StringBuilder stringBuilder = new StringBuilder();
                tableLayout.setVisibility(View.GONE);
                modeRadioGroup.setVisibility(View.VISIBLE);
                tableNameText.setVisibility(View.VISIBLE);
                peopleCountText.setVisibility(View.VISIBLE);
                contactText.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                editInfoText.setVisibility(View.GONE);

                // Table flow: every current order belongs to the current table, and there can be
                // several when tables are combined.
                if (onlineMethod == 1) {
                    btnSplitOrder.setVisibility(View.VISIBLE);
                    btnHangUp.setVisibility(View.VISIBLE);
                    btnCallUp.setVisibility(View.VISIBLE);
                    btnPrintTotal.setVisibility(View.VISIBLE);

                    // With no current order there is nothing to order against, so the fragment
                    // leaves through onBackPressed. orderDetailList is empty at this point, so
                    // nothing is stashed.
                    if (allOrderInfoData.size() == 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("数据异常！无法点单！");
                        getMainActivity().showToast();

                        onBackPressed();
                        return;
                    }

                    //获取所有桌号及就餐人数
                    for (OrderInfoData orderInfoData : allOrderInfoData) {
                        // Each table name gets a leading "_", and the first character is dropped
                        // after the loop. Tables A1 and A2 with 2 and 3 people give "A1_A2" and a
                        // count of 5.
                        peopleCount += orderInfoData.getPeopleCount();
                        stringBuilder.append("_");
                        stringBuilder.append(orderInfoData.getTableName());
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(0);
                    }
                    stringBuilder.trimToSize();

                    //获取当前餐桌
                    SubbranchTableData tableData = getMainApplication().getCurrentTable();

                    // Lines stashed on the table by onBackPressed or by the table dialog are moved
                    // back into the pending list. The stash is then cleared, so they are restored
                    // only once, and the popup menu appears beside the unordered radio.
                    if (tableData != null && tableData.getLastOrderDetailDataList().size() > 0) {
                        showPopupMenu();
                        orderDetailList.addAll(tableData.getLastOrderDetailDataList());
                        tableData.getLastOrderDetailDataList().clear();
                    }
                } else {
                    btnSplitOrder.setVisibility(View.GONE);
                    btnHangUp.setVisibility(View.GONE);
                    btnCallUp.setVisibility(View.GONE);
                    btnPrintTotal.setVisibility(View.VISIBLE);
                    // Stash for the single-order flow, keyed by order id. An order whose id is
                    // still 0 is stored and looked up under 8888L.
                    LongSparseArray<ArrayList<OrderDetailData>> lastOrderDetailList = getMainApplication().getLastOrderDetailMap();

                    // The first current order is reused. When there is none, a new eat-in order is
                    // created, and it takes the 8888L branch below while its id is 0.
                    if (allOrderInfoData.size() > 0) {
                        currentOrderInfo = allOrderInfoData.get(0);
                    } else {
                        currentOrderInfo = getMainApplication().getOrderController().createEatInOrder();
                    }

                    if (currentOrderInfo.get_id() == 0) {
                        ArrayList<OrderDetailData> detailDataArrayList = lastOrderDetailList.get(8888L);
                        if (detailDataArrayList != null && detailDataArrayList.size() > 0) {
                            showPopupMenu();
                            orderDetailList.addAll(detailDataArrayList);
                            lastOrderDetailList.remove(8888L);
                        }
                    } else {
                        ArrayList<OrderDetailData> detailDataArrayList = lastOrderDetailList.get(currentOrderInfo.get_id());
                        if (detailDataArrayList != null && detailDataArrayList.size() > 0) {
                            showPopupMenu();
                            orderDetailList.addAll(detailDataArrayList);
                            lastOrderDetailList.remove(currentOrderInfo.get_id());
                        }
                    }

                    peopleCount = currentOrderInfo.getPeopleCount();
                    stringBuilder.append(currentOrderInfo.getTableName());

                    // The table prompt opens only when three things hold: the fragment is visible,
                    // the "switch_pre_choose_table" preference is on, and the order has no table
                    // yet.
                    if (!isHidden() && getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_pre_choose_table") && currentOrderInfo.getTableId() == 0) {
                        //需要选桌
                        showSelectTableDialog();
                    }
                }

                tableNameText.setText(stringBuilder.toString());
                peopleCountText.setText(String.format(getMainActivity().getResources().getString(R.string.text_order_people_count), String.valueOf(peopleCount)));

                // performClick on the ordered radio runs the radio_ordered case of onClick, which
                // points the adapter at paidDetailList and refreshes. With nothing submitted, the
                // views refresh directly and the adapter keeps the list it already had.
                if (paidDetailList.size() > 0) {
                    orderedRadio.performClick();
                } else {
                    refreshView();
                    refreshButtons();
                }
                break;
            }
            case "takeOut": {
                tableLayout.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                modeRadioGroup.setVisibility(View.GONE);
                tableNameText.setVisibility(View.GONE);
                peopleCountText.setVisibility(View.GONE);
                contactText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                editInfoText.setVisibility(View.VISIBLE);
                btnSplitOrder.setVisibility(View.GONE);
                btnHangUp.setVisibility(View.GONE);
                btnCallUp.setVisibility(View.GONE);
                btnPrintTotal.setVisibility(View.GONE);

                // Checking the unordered radio makes refreshView and refreshButtons take their
                // unordered branches; the radio group itself is hidden in this mode.
                modeRadioGroup.check(R.id.radio_unordered);
                detailAdapter.setDataList(orderDetailList);
                refreshView();
                refreshButtons();

                // The take-out order is replaced on every initData, and refreshCustomerInfo then
                // shows whatever the returned order carries.
                takeOutOrderInfo = getMainApplication().getOrderController().createTakeOutOrder();
                refreshCustomerInfo();
                break;
            }
            case "selfTake": {
                tableLayout.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.GONE);
                modeRadioGroup.setVisibility(View.GONE);
                tableNameText.setVisibility(View.GONE);
                peopleCountText.setVisibility(View.GONE);
                contactText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.GONE);
                editInfoText.setVisibility(View.VISIBLE);
                btnSplitOrder.setVisibility(View.GONE);
                btnHangUp.setVisibility(View.GONE);
                btnCallUp.setVisibility(View.GONE);
                btnPrintTotal.setVisibility(View.GONE);

                modeRadioGroup.check(R.id.radio_unordered);
                detailAdapter.setDataList(orderDetailList);
                refreshView();
                refreshButtons();

                // As in take-out, the self-take order is replaced on each initData before its
                // customer info is shown.
                selfTakeOrderInfo = getMainApplication().getOrderController().createSelfTakeOrder();
                refreshCustomerInfo();
                break;
            }
        }
        // Runs for every order type. Pending lines whose products the application marked as
        // removed are dropped first, then the category and product grids are rebuilt for the
        // current orderType.
        removeUnavailableProducts();
        refreshCategories();
        refreshProducts();
    }

    @Override
    protected void initControls() {
        peopleCountText.setOnClickListener(this);
        orderedRadio.setOnClickListener(this);
        unorderedRadio.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnModifyCount.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnRemark.setOnClickListener(this);
        btnModifyPrice.setOnClickListener(this);
        btnProperty.setOnClickListener(this);
        btnPackage.setOnClickListener(this);
        btnDiscount.setOnClickListener(this);
        btnDiscountAll.setOnClickListener(this);
        btnGiftOld.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        btnViewMode.setOnClickListener(this);
        btnTempProduct.setOnClickListener(this);
        btnSplitOrder.setOnClickListener(this);
        btnHangUp.setOnClickListener(this);
        btnCallUp.setOnClickListener(this);
        btnAuxiliary.setOnClickListener(this);
        btnPrintTotal.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnChangeTable.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        btnGiftItem.setOnClickListener(this);
        btnDiscountCoupon.setOnClickListener(this);
        btnDiscountPercent.setOnClickListener(this);
        editInfoText.setOnClickListener(this);
        btnWeight.setOnClickListener(this);
        clearSearchButton.setVisibility(View.GONE);
        // The clear button starts hidden. A click only empties the field, and the text watcher
        // below reacts to that change.
        clearSearchButton.setOnClickListener(v -> searchEdit.setText(""));
        // SearchTextWatcher is given this fragment and reacts to each edit of the search field.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // With the lock on, the field is emptied and focused but uses TYPE_NULL, so the soft
        // keyboard stays closed. addProduct and reset keep clearing and refocusing the field while
        // the lock stays on. Unlocking restores plain text input and the keyboard.
        searchLockCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                CommonUtils.setSoftKeyboardOnFocus(getMainActivity(), searchEdit, false);
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchEdit.setInputType(InputType.TYPE_NULL);
            } else {
                CommonUtils.setSoftKeyboardOnFocus(getMainActivity(), searchEdit, true);
                searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });
        //分类点击
        categoryAdapter.setOnItemClickListener(view -> {
            // Categories carry their data as the tag of the item's R.id.tvCategoryName view. A null
            // tag only updates the highlight.
            selectedCategory = (ProductCategoryData) view.findViewById(R.id.tvCategoryName).getTag();
            categoryAdapter.setSelectedCategory(selectedCategory);
            categoryAdapter.notifyDataSetChanged();

            if (selectedCategory == null) {
                return;
            }
            // Only second-level categories whose module-list JSON contains orderType are offered.
            // When there are some, the first one becomes selected and drives refreshProducts.
            ArrayList<ProductCategoryData> secondCategoryList = new ArrayList<>();
            for (ProductCategoryData productCategoryData : selectedCategory.getCategoryDatas()) {
                // Serializing with fastjson and calling contains is a substring test, not an
                // element match. refreshCategories and refreshProducts use the same test.
                if (JSON.toJSONString(productCategoryData.getModuleList()).contains(orderType)) {
                    secondCategoryList.add(productCategoryData);
                }
            }

            if (secondCategoryList.size() > 0) {
                secondCategoryRecycler.setVisibility(View.VISIBLE);
                secondCategoryAdapter.setDataList(secondCategoryList);

                if (secondCategoryList.size() > 0) {
                    selectedSecondCategory = secondCategoryList.get(0);
                } else {
                    selectedSecondCategory = null;
                }
                secondCategoryAdapter.setSelectedCategory(selectedSecondCategory);
                secondCategoryAdapter.notifyDataSetChanged();

                refreshProducts();
            } else {
                // With no matching second level, the row is hidden and products come from the
                // top-level category itself.
                secondCategoryRecycler.setVisibility(View.GONE);
                selectedSecondCategory = null;
                refreshProducts();
            }
        });

        //二级分类点击
        secondCategoryAdapter.setOnItemClickListener(view -> {
            // The second-level row stores its category as the tag of R.id.tv_category_name. A null
            // tag clears the second-level choice, and refreshProducts then falls back to the
            // top-level category.
            selectedSecondCategory = (ProductCategoryData) view.findViewById(R.id.tv_category_name).getTag();
            secondCategoryAdapter.setSelectedCategory(selectedSecondCategory);
            secondCategoryAdapter.notifyDataSetChanged();

            refreshProducts();
        });

        //商品点击
        productAdapter.setOnItemClickListener(view -> {
            selectedProduct = (ProductData) view.findViewById(R.id.tv_product_name).getTag();

            // A grid tap always asks for one unit. onProductSelected decides whether the line is
            // added directly or a dialog opens first.
            onProductSelected(1);
        });

        // The row's tag on R.id.tvName holds its detail. Multi-select toggling applies only in the
        // unordered view; elsewhere a click selects one line, or deselects it when clicked again.
        detailAdapter.setOnItemClickListener(view -> {
            OrderDetailData detailData = (OrderDetailData) view.findViewById(R.id.tvName).getTag();

            // Clearing lastAddedDetail makes the hub and the customer display follow the clicked
            // row, or nothing, instead of the last temp line.
            lastAddedDetail = null;

            // Toggling into selectedDetails happens only in the unordered view. In the submitted
            // view a click falls through to single selection even when multi-select is checked.
            if (multiSelectCheck.isChecked() && modeRadioGroup.getCheckedRadioButtonId() == R.id.radio_unordered) {
                if (selectedDetails.contains(detailData)) {
                    selectedDetails.remove(detailData);
                } else {
                    selectedDetails.add(detailData);
                }
                selectedDetail = null;
            } else {
                // Clicking the row that is already selected deselects it.
                if (detailData == selectedDetail) {
                    selectedDetail = null;
                } else {
                    selectedDetail = detailData;
                    // A persisted line (nonzero id) of product type 4 opens the weight dialog as
                    // soon as it is selected.
                    if (selectedDetail.get_id() != 0) {
                        if (selectedDetail.getProductType() == 4) {
                            showWeightDialog(null, selectedDetail);
                        }
                    }
                }
            }

            // Selecting a line clears any highlighted product, so only one of the two grids shows
            // a selection.
            if (productAdapter.getSelectedProduct() != null) {
                selectedProduct = null;
                refreshProductAdapter();
            }

            refreshView();
            refreshButtons();
        });

        // Turning multi-select on carries the single selection into selectedDetails and hides the
        // buttons that work on only one line. The price button becomes INVISIBLE rather than GONE,
        // so it keeps its place in the layout. Turning multi-select off discards the multi
        // selection.
        multiSelectCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            selectedDetails.clear();
            if (isChecked) {
                if (selectedDetail != null) {
                    selectedDetails.add(selectedDetail);
                    selectedDetail = null;
                }
                btnDiscount.setVisibility(View.GONE);
                btnDiscountAll.setVisibility(View.GONE);
                btnGiftOld.setVisibility(View.GONE);
                btnProperty.setVisibility(View.GONE);
                btnPackage.setVisibility(View.GONE);
                btnModifyPrice.setVisibility(View.INVISIBLE);
            } else {
                btnDiscount.setVisibility(View.VISIBLE);
                btnDiscountAll.setVisibility(View.VISIBLE);
                btnGiftOld.setVisibility(View.VISIBLE);
                btnProperty.setVisibility(View.VISIBLE);
                btnPackage.setVisibility(View.VISIBLE);
                btnModifyPrice.setVisibility(View.VISIBLE);
            }
            refreshButtons();
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initialize(Bundle savedInstanceState) {
        tableNameText = getViewById(R.id.text_table_name);
        peopleCountText = getViewById(R.id.text_people_count);
        itemCountText = getViewById(R.id.text_item_count);
        amountText = getViewById(R.id.text_amount);
        discountText = getViewById(R.id.text_discount_amount);
        packageFeeText = getViewById(R.id.text_package_fee);
        freightText = getViewById(R.id.text_freight_fee);
        contactText = getViewById(R.id.text_contact);
        addressText = getViewById(R.id.text_address);
        editInfoText = getViewById(R.id.text_edit_info);
        modeRadioGroup = getViewById(R.id.radio_group_mode);
        orderedRadio = getViewById(R.id.radio_ordered);
        unorderedRadio = getViewById(R.id.radio_unordered);
        detailRecycler = getViewById(R.id.recycler_detail);
        detailBar = getViewById(R.id.bar_detail_data_and_switch);
        dividerLine = getViewById(R.id.line3);
        footerView = getViewById(R.id.rlayout_checkout_container);
        orderNoText = getViewById(R.id.text_order_number);
        constraintContainer = getViewById(R.id.cslayout_container);
        linearContainer = getViewById(R.id.llayout_container);
        tableLayout = getViewById(R.id.rlayout_customer_info);
        buttonLayout = getViewById(R.id.rlayout_button_container);
        btnSubmit = getViewById(R.id.btn_submit);
        searchEdit = getViewById(R.id.edit_search);
        btnPlus = getViewById(R.id.btn_plus);
        btnMinus = getViewById(R.id.btn_minus);
        btnModifyCount = getViewById(R.id.btn_modify_count);
        btnDelete = getViewById(R.id.btn_delete);
        btnRemark = getViewById(R.id.btn_remark);
        btnModifyPrice = getViewById(R.id.btn_modify_price);
        btnProperty = getViewById(R.id.btn_property);
        btnPackage = getViewById(R.id.btn_package);
        btnDiscount = getViewById(R.id.btn_discount);
        btnDiscountAll = getViewById(R.id.btn_discount_all);
        btnGiftOld = getViewById(R.id.btn_gift);
        searchLockCheck = getViewById(R.id.check_lock);
        btnScan = getViewById(R.id.btn_scan);
        btnViewMode = getViewById(R.id.btn_view_mode);
        categoryRecycler = getViewById(R.id.recycler_category);
        secondCategoryRecycler = getViewById(R.id.recycler_second_category);
        RecyclerView productRecycler = getViewById(R.id.recycler_product);
        btnTempProduct = getViewById(R.id.btn_temp_product);
        btnSplitOrder = getViewById(R.id.btn_split_order);
        btnHangUp = getViewById(R.id.btn_hang_up);
        btnCallUp = getViewById(R.id.btn_call_up);
        btnAuxiliary = getViewById(R.id.btn_auxiliary);
        btnPrintTotal = getViewById(R.id.btn_print_total);
        btnBack = getViewById(R.id.btn_back);
        clearSearchButton = getViewById(R.id.btn_clear_search);
        btnReturn = getViewById(R.id.btn_return);
        btnChangeTable = getViewById(R.id.btn_change_table);
        btnGiftItem = getViewById(R.id.btn_gift_item);
        btnDiscountCoupon = getViewById(R.id.btn_discount_coupon);
        btnDiscountPercent = getViewById(R.id.btn_discount_percent);
        btnWeight = getViewById(R.id.btn_weight);
        selectedCountText = getViewById(R.id.text_selected_count);
        multiSelectCheck = getViewById(R.id.check_multiple);
        // The view-mode button shows the mode it switches to, so its label and icon are the
        // opposite of the current bigFontMode.
        bigFontMode = getMainApplication().isOrderBigFont();

        if (bigFontMode) {
            btnViewMode.setText("图片版");
            btnViewMode.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.icon_btn_order_image), null, null, null);
        } else {
            btnViewMode.setText("大字体");
            btnViewMode.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.icon_btn_order_text), null, null, null);
        }

        categoryAdapter = new CategoryAdapter(getMainActivity(), new ArrayList<>());
        // All three grids use 6 columns. refreshCategories relies on this when it sizes the
        // category grid to one or two rows.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getMainActivity(), 6));
        categoryRecycler.setAdapter(categoryAdapter);

        secondCategoryAdapter = new SecondCategoryAdapter(getMainActivity(), new ArrayList<>());
        secondCategoryRecycler.setLayoutManager(new GridLayoutManager(getMainActivity(), 6));
        secondCategoryRecycler.setAdapter(secondCategoryAdapter);

        productList = new ArrayList<>();
        productAdapter = new ProductAdapter(getMainActivity(), productList);
        productRecycler.setLayoutManager(new GridLayoutManager(getMainActivity(), 6));
        productRecycler.setAdapter(productAdapter);

        // These lists are created here and only mutated later; detailAdapter, initData and
        // clearSelection all depend on these two instances.
        orderDetailList = new ArrayList<>();
        paidDetailList = new ArrayList<>();
        detailAdapter = new DetailAdapter(getMainActivity(), orderDetailList);
        // The adapter highlights from this shared list, not from a copy.
        detailAdapter.setSelectedDatas(selectedDetails);
        detailRecycler.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        detailRecycler.addItemDecoration(new MenuItemDivider(getMainActivity()));
        detailRecycler.setAdapter(detailAdapter);
        // Read once here. btn_change_table and showReturnDialog read the setting again instead of
        // using this field.
        onlineMethod = MainApplication.getSubbranchSetting().getOnlineMethod();

        // OrderChangeHandler is built with this fragment and installed as the fragment's handler.
        setHandler(new OrderChangeHandler(this, this));
    }

    @Override
    public boolean onBackPressed() {
        switch (orderType) {
            case "eatIn":
                // In the table flow, pending lines are parked on the current table, where initData
                // picks them up on the next entry.
                if (onlineMethod == 1) {
                    //更新前一张订单所有商品
                    if (orderDetailList.size() > 0) {
                        getMainApplication().getCurrentTable().getLastOrderDetailDataList().addAll(orderDetailList);
                    }
                } else {
                    LongSparseArray<ArrayList<OrderDetailData>> lastOrderDetailList = getMainApplication().getLastOrderDetailMap();
                    //更新前一张订单所有商品
                    if (orderDetailList.size() > 0) {
                        // The copy is needed because orderDetailList is cleared right after the
                        // switch. Storing the list itself would leave an empty stash.
                        ArrayList<OrderDetailData> beforeDetailList = new ArrayList<>(orderDetailList);
                        if (currentOrderInfo != null && currentOrderInfo.get_id() != 0) {
                            lastOrderDetailList.put(currentOrderInfo.get_id(), beforeDetailList);
                        } else {
                            // 8888L is the key used when there is no current order or its id is
                            // still 0. initData reads the same key for an order whose id is 0.
                            lastOrderDetailList.put(8888L, beforeDetailList);
                        }
                    }
                }
                break;
        }
        // Runs for every order type, so take-out and self-take lines are dropped on leaving
        // without being stashed.
        orderDetailList.clear();
        getFrameActivity().changeFragment(MainFragmentV3.class);
        // Passing nulls tells listeners that no order is being shown.
        if (OrderListenerHub.getInstance().hasListeners()) {
            OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null);
        }
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().formFeed();
        }
        // Unchecking multi-select fires its listener, which clears selectedDetails and shows the
        // single-line buttons again for the next visit.
        multiSelectCheck.setChecked(false);
        // Always returns false, after switching to MainFragmentV3.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                switch (orderType) {
                    case "eatIn":
                        // In the table flow, checkoutFlow either submits pending lines or goes to
                        // checkout. In the single-order flow, checkoutEatIn does both in one step.
                        if (onlineMethod == 1) {
                            checkoutFlow();
                            break;
                        } else {
                            checkoutEatIn();
                            return;
                        }
                    case "takeOut":
                        submitTakeOutOrder();
                        break;
                    case "selfTake":
                        submitSelfTakeOrder();
                        break;
                }
                break;
            }
            case R.id.btn_plus: {
                plusSelectedCount();
                break;
            }
            case R.id.btn_minus: {
                minusSelectedCount();
                break;
            }
            case R.id.btn_modify_count: {
                showModifyCountDialog();
                break;
            }
            case R.id.btn_delete: {
                deleteSelected();
                break;
            }
            case R.id.btn_remark: {
                showRemarkDialog();
                break;
            }
            case R.id.btn_modify_price: {
                // Gifted lines (coupon type 2) are refused first. Only product types 1 and 7 go on
                // to the price dialog, and only after the "eat_product_change_price" permission
                // check.
                if (selectedDetail.getCouponType() == 2) {
                    getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_no_use_gift));
                    getFrameActivity().showToast();
                    break;
                }
                if (selectedDetail.getProductType() == 1 || selectedDetail.getProductType() == 7) {
                    new PermissionDialog(getMainActivity()).showWithPermission("eat_product_change_price", "修改商品价格", data -> showModifyPriceDialog());
                } else {
                    getFrameActivity().getFrameToastData().reset().setMessage("只有普通商品才可以修改价格！");
                    getFrameActivity().showToast();
                }
                break;
            }
            case R.id.btn_property: {
                // The property button needs a single selected line; without one it does nothing.
                if (selectedDetail == null) {
                    return;
                }
                checkPackageAndShowProperty();
                break;
            }
            case R.id.btn_package: {
                showPackageDialog();
                break;
            }
            // All four discount buttons use the same permission key. btn_discount and
            // btn_discount_coupon open the dialog with 1, while btn_discount_all and
            // btn_discount_percent pass 0. Only the value 1 checks the line's self-discount flag.
            case R.id.btn_discount: {
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> showDiscountDialog(1));
                break;
            }
            case R.id.btn_discount_all: {
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> showDiscountDialog(0));
                break;
            }
            case R.id.btn_discount_coupon: {
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> showDiscountDialog(1));
                break;
            }
            case R.id.btn_discount_percent: {
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> showDiscountDialog(0));
                break;
            }
            // The gift checks run in order: a selected line, a positive count, not already gifted,
            // and a self-gift flag other than FALSE. Only then is the "eat_product_gift"
            // permission asked for.
            case R.id.btn_gift: {
                if (selectedDetail == null) {
                    getMainActivity().getFrameToastData().reset().setMessage("请选择商品后再操作！");
                    getMainActivity().showToast();
                    return;
                } else {
                    if (selectedDetail.getCount() <= 0) {
                        getMainActivity().getFrameToastData().reset().setMessage("当前菜品不支持此功能！");
                        getMainActivity().showToast();
                        return;
                    }
                    if (selectedDetail.getCouponType() == 2) {
                        getMainActivity().getFrameToastData().reset().setMessage("已赠送菜品不能再赠送！");
                        getMainActivity().showToast();
                        return;
                    }
                    if (selectedDetail.getIsSelfGift() == CateTableData.FALSE) {
                        ToastUtils.show(getActivity(), "该商品不能单品赠送，如要赠送请先从后台修改！");
                        return;
                    }
                    new PermissionDialog(getMainActivity()).showWithPermission("eat_product_gift", "赠送", data -> showGiftDialog());
                    break;
                }
            }
            // Same as btn_gift, except that the count is not checked.
            case R.id.btn_gift_item: {
                if (selectedDetail == null) {
                    getMainActivity().getFrameToastData().reset().setMessage("请选择商品后再操作！");
                    getMainActivity().showToast();
                    return;
                } else {
                    if (selectedDetail.getCouponType() == 2) {
                        getMainActivity().getFrameToastData().reset().setMessage("已赠送菜品不能再赠送！");
                        getMainActivity().showToast();
                        return;
                    }
                    if (selectedDetail.getIsSelfGift() == CateTableData.FALSE) {
                        ToastUtils.show(getActivity(), "该商品不能单品赠送，如要赠送请先从后台修改！");
                        return;
                    }
                    new PermissionDialog(getMainActivity()).showWithPermission("eat_product_gift", "赠送", data -> showGiftDialog());
                    break;
                }
            }
            // Passes the selected line, which may be null, with no product.
            case R.id.btn_weight: {
                showWeightDialog(null, selectedDetail);
                break;
            }
            case R.id.btn_return: {
                new PermissionDialog(getMainActivity()).showWithPermission("eat_product_cancel", "退菜", data -> showReturnDialog());
                break;
            }
            case R.id.btn_scan: {
                // Built once with its callback and reused for later scans.
                if (scanSearchDialog == null) {
                    scanSearchDialog = new DialogSearchProductByScan();
                    scanSearchDialog.setListener(new ScanSearchCallback(this));
                }
                scanSearchDialog.showDialog(getFragmentManager());
                break;
            }
            case R.id.btn_temp_product: {
                if (tempProductDialog == null) {
                    tempProductDialog = new DialogCreateTempProduct();
                    // The dialog is created once. Each confirm builds a custom line, appends it,
                    // marks it as lastAddedDetail with no single selection, and scrolls to it.
                    // From the submitted view it switches to the unordered view by performClick,
                    // which refreshes; otherwise refreshView runs directly.
                    tempProductDialog.setListener((name, makeName, productMakeData, isWeightProduct, weight, unit) -> {
                        OrderDetailData detailData = getMainApplication().getOrderController().createCustomOrderDetail(name, makeName, productMakeData.get_id(), isWeightProduct, weight, unit);
                        orderDetailList.add(detailData);

                        lastAddedDetail = detailData;
                        selectedDetail = null;
                        int i = orderDetailList.indexOf(detailData);
                        if (i != -1) detailRecycler.smoothScrollToPosition(i);

                        if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio_ordered) {
                            unorderedRadio.performClick();
                        } else {
                            refreshView();
                        }
                        refreshButtons();
                    });
                }
                tempProductDialog.showDialog(getFragmentManager());
                break;
            }
            case R.id.btn_split_order: {
                // On confirm, every pending line is first marked for split printing, and then the
                // lines the dialog returns are unmarked. With 4 lines and 1 returned, 3 stay
                // marked. The dialog opens with the currently unmarked lines as its preselection.
                if (orderDetailList.size() > 0) {
                    DialogCancelPrintSplitOrder splitOrderDialog = new DialogCancelPrintSplitOrder();
                    splitOrderDialog.setListener(selectedList -> {
                        for (OrderDetailData orderDetailData : orderDetailList) {
                            orderDetailData.setPrintSplitOrder(true);
                        }
                        for (Object selected : selectedList) {
                            ((OrderDetailData) selected).setPrintSplitOrder(false);
                        }
                        detailAdapter.notifyDataSetChanged();
                    });
                    ArrayList<OrderDetailData> cancelSplitList = new ArrayList<>();
                    for (OrderDetailData detailData : orderDetailList) {
                        if (!detailData.isPrintSplitOrder()) {
                            cancelSplitList.add(detailData);
                        }
                    }
                    splitOrderDialog.showDialog(getFragmentManager(), orderDetailList, cancelSplitList);
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("当前没有未提交菜品！");
                    getMainActivity().showToast();
                }
                break;
            }
            case R.id.btn_change_table: {
                // Only the table flow supports moving lines between tables. The work runs on a
                // background thread and ends by re-running initData on the UI thread.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    if (changeTableDialog == null) {
                        changeTableDialog = new DialogDetailChangeTable();
                        // The loading title and message are filled before refresh(1003), and
                        // refresh(1004) follows once the transfer returns. The background
                        // submissions below use the same pairing.
                        changeTableDialog.setListener((startPeople, endPeople, originData) -> BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.text_tip))
                                    .setMessage("正在操作，请稍候。。。");
                            getMainActivity().refresh(1003);
                            String result = getMainApplication().getOrderController().transferTableOrder(getMainApplication(), startPeople, endPeople, originData, getMainApplication().getLoginStaff());

                            // An empty result string means success. Otherwise every current
                            // order's turnCount values are reset to 0 and the result is shown as
                            // the message.
                            if (result.isEmpty()) {
                                getMainActivity().getFrameToastData().reset().setMessage("转菜成功！");
                                getMainActivity().showToast();
                            } else {
                                ArrayList<OrderInfoData> orderInfoDatas = getMainApplication().getCurrentOrderInfoList();
                                for (OrderInfoData info : orderInfoDatas) {
                                    for (OrderDetailData detailData : info.getOrderDetailDatas()) {
                                        if (detailData.getTurnCount() != 0)
                                            detailData.setTurnCount(0);
                                    }
                                }
                                getMainActivity().getFrameToastData().reset().setMessage(result);
                                getMainActivity().showToast();
                            }
                            getMainActivity().refresh(1004);
                            getMainActivity()
                                    .runOnUiThread(this::initData);
                        }));
                    }
                    // The dialog is given the submitted lines, not the pending ones.
                    changeTableDialog.showWithDetails(getFragmentManager(), paidDetailList);
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("当前模式不支持转菜功能！");
                    getMainActivity().showToast();
                }
                break;
            }
            case R.id.btn_view_mode: {
                // The new mode is saved before the application refreshes its flag; then the button
                // is relabelled and the product grid redrawn.
                bigFontMode = !bigFontMode;
                getMainApplication().getFrameUtilSharePreferences().saveDataBoolean("switch_order_big_font", bigFontMode);
                getMainApplication().refreshOrderBigFont();

                if (bigFontMode) {
                    btnViewMode.setText("图片版");
                    btnViewMode.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.icon_btn_order_image), null, null, null);
                } else {
                    btnViewMode.setText("大字体");
                    btnViewMode.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.drawable.icon_btn_order_text), null, null, null);
                }

                productAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_print_total: {
                // Printing needs at least one current order that has at least one detail. The
                // whole order list is then printed together.
                boolean hasDetail = false;
                ArrayList<OrderInfoData> infoData;

                infoData = getMainApplication().getCurrentOrderInfoList();
                for (OrderInfoData orderInfoData : infoData) {
                    if (orderInfoData.getOrderDetailDatas().size() > 0) {
                        hasDetail = true;
                        break;
                    }
                }

                if (hasDetail) {
                    getMainApplication().getPrintController().printTotalOrderWithoutCache(infoData);
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("当前订单没有已下菜品，不能打印总单！");
                    getMainActivity().showToast();
                }
                break;
            }
            case R.id.btn_back: {
                onBackPressed();
                break;
            }
            case R.id.text_people_count: {
                // The table flow edits the number of diners, or the table itself. The single-order
                // flow opens table selection, and its result goes through bindTableToOrder.
                if (onlineMethod == 1) {
                    showTablePeopleDialog(getMainApplication().getCurrentOrderInfoList());
                } else {
                    showSelectTableDialog();
                }
                break;
            }
            case R.id.text_edit_info: {
                showEditOrderInfoDialog();
                break;
            }
            case R.id.btn_hang_up: {
                showHangUpOrCallUp(0);
                break;
            }
            case R.id.btn_call_up: {
                showHangUpOrCallUp(1);
                break;
            }
            case R.id.radio_ordered: {
                // Both radios drop the single selection before switching lists, so an edit button
                // never acts on a line from the other list.
                selectedDetail = null;
                detailAdapter.setDataList(paidDetailList);
                refreshView();
                refreshButtons();
                break;
            }
            case R.id.radio_unordered: {
                selectedDetail = null;
                detailAdapter.setDataList(orderDetailList);
                refreshView();
                refreshButtons();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_order, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is hidden, the welcome text goes back to the customer LCD.
        if (hidden) {
            SunMiPrinter.sendLcdString("欢迎光临");
        }
    }

    /**
     * 刷新界面
     */
    @SuppressLint("SetTextI18n")
    final void refreshView() {
        // Counts are summed per line, not counted per row, so lines with counts 2 and 3 give 5.
        // Both totals are needed because each radio label shows its own.
        int allProductCount = 0;

        //统计全部未下单数量
        for (OrderDetailData detailData : orderDetailList) {
            allProductCount += detailData.getCount();
        }

        int allPaidCount = 0;

        //统计全部已下单数量
        for (OrderDetailData detailData : paidDetailList) {
            allPaidCount += detailData.getCount();
        }

        ArrayList<OrderDetailData> productDetails;
        // The checked radio decides which list feeds the totals below and the hub notification.
        if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio_unordered) {
            productDetails = orderDetailList;

            itemCountText.setText(String.valueOf(allProductCount));
            linearContainer.setVisibility(View.GONE);
            orderNoText.setVisibility(View.GONE);
            detailBar.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        } else {
            productDetails = paidDetailList;

            itemCountText.setText(String.valueOf(allPaidCount));
            linearContainer.setVisibility(View.VISIBLE);
            // In the submitted view, the weight button is visible only when the selected line has
            // product type 4. INVISIBLE keeps its space in the layout.
            if (selectedDetail != null && selectedDetail.getProductType() == 4) {
                btnWeight.setVisibility(View.VISIBLE);
            } else {
                btnWeight.setVisibility(View.INVISIBLE);
            }
            // The table flow shows the id of the first current order. The single-order flow shows
            // currentOrderInfo's id, or hides the number when there is no order.
            if (onlineMethod == 1) {
                orderNoText.setText("订单编号：" + String.valueOf(getMainApplication().getCurrentOrderInfoList().get(0).get_id()));
                orderNoText.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                if (currentOrderInfo != null) {
                    orderNoText.setText("订单编号：" + String.valueOf(currentOrderInfo.get_id()));
                    orderNoText.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    orderNoText.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                }
            }
            detailBar.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }

        //获取金额数据
        String totalMoney, totalDiscount;
        SpannableStringBuilder moneyString = new SpannableStringBuilder("金额：");
        SpannableStringBuilder discountString = new SpannableStringBuilder("优惠：");

        // The label part is tinted gray and the amount part orange. The two builders are joined by
        // append, so each keeps its own span.
        moneyString.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.GrayDark)), 0, moneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        discountString.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.GrayDark)), 0, discountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (productDetails.size() > 0) {
            // The amount is getAllAmountWithPrivilege and the discount is getAllPrivilege over the
            // shown list, each formatted to two decimals. An empty list skips the calculation and
            // shows 0.00 for both.
            totalMoney = FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithPrivilege(productDetails));
            SpannableStringBuilder amount = new SpannableStringBuilder("￥" + totalMoney);
            amount.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.Orange)), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            totalDiscount = FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllPrivilege(productDetails));
            SpannableStringBuilder discount = new SpannableStringBuilder("￥" + totalDiscount);
            discount.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.Orange)), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            moneyString.append(amount);
            discountString.append(discount);
        } else {
            totalMoney = "0.00";

            SpannableStringBuilder amount = new SpannableStringBuilder("￥0.00");
            amount.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.Orange)), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder discount = new SpannableStringBuilder("￥0.00");
            discount.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.Orange)), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            moneyString.append(amount);
            discountString.append(discount);
        }

        amountText.setText(moneyString);
        discountText.setText(discountString);

        orderedRadio.setText(String.format("已下单（%s）", String.valueOf(allPaidCount)));
        unorderedRadio.setText(String.format("未下单（%s）", String.valueOf(allProductCount)));
        // The customer display always receives the total of the list on screen.
        printAmount(totalMoney);
        updateSubmitButton();

        // The hub receives the shown list together with a focused line: the selected line, else
        // the last temp line, else null.
        if (OrderListenerHub.getInstance().hasListeners()) {
            if (selectedDetail != null) {
                OrderListenerHub.getInstance().notifyOrderChanged(getMainApplication().getCurrentTable(), productDetails, selectedDetail, null);
            } else if (lastAddedDetail != null) {
                OrderListenerHub.getInstance().notifyOrderChanged(getMainApplication().getCurrentTable(), productDetails, lastAddedDetail, null);
            } else {
                OrderListenerHub.getInstance().notifyOrderChanged(getMainApplication().getCurrentTable(), productDetails, null, null);
            }
        }
    }

    /**
     * 刷新分类
     */
    private void refreshCategories() {
        ArrayList<ProductCategoryData> rawList = getMainApplication().getProductCategoryList();
        ArrayList<ProductCategoryData> filteredList = new ArrayList<>();
        ArrayList<ProductCategoryData> secondFilteredList = new ArrayList<>();

        // A top-level category is kept only when its module-list JSON contains orderType.
        for (ProductCategoryData productCategoryData : rawList) {
            String json = JSON.toJSONString(productCategoryData.getModuleList());
            if (json.contains(orderType)) {
                filteredList.add(productCategoryData);
            }
        }

        if (filteredList.size() > 0) {
            // The previous choice is found again by id rather than by reference, so it survives a
            // reload of the category objects. If it is gone, the first category and its first
            // matching second level are taken instead.
            if (selectedCategory != null) {
                ProductCategoryData lastCategory = selectedCategory;
                selectedCategory = null;
                for (ProductCategoryData productCategoryData : filteredList) {
                    if (productCategoryData.get_id() == lastCategory.get_id()) {
                        selectedCategory = productCategoryData;
                        break;
                    }
                }
                if (selectedCategory == null) {
                    selectedCategory = filteredList.get(0);
                    for (ProductCategoryData productCategoryData : selectedCategory.getCategoryDatas()) {
                        String json = JSON.toJSONString(productCategoryData.getModuleList());
                        if (json.contains(orderType)) {
                            secondFilteredList.add(productCategoryData);
                        }
                    }
                    if (secondFilteredList.size() > 0) {
                        selectedSecondCategory = secondFilteredList.get(0);
                    } else {
                        selectedSecondCategory = null;
                    }
                } else {
                    // When the previous category is still present, its matching second levels are
                    // rebuilt. The previous second-level choice is kept by id, falling back to the
                    // first one.
                    for (ProductCategoryData productCategoryData : selectedCategory.getCategoryDatas()) {
                        String json = JSON.toJSONString(productCategoryData.getModuleList());
                        if (json.contains(orderType)) {
                            secondFilteredList.add(productCategoryData);
                        }
                    }
                    if (secondFilteredList.size() > 0) {
                        if (selectedSecondCategory == null) {
                            selectedSecondCategory = secondFilteredList.get(0);
                        } else {
                            ProductCategoryData lastSecondCategory = selectedSecondCategory;
                            selectedSecondCategory = null;
                            for (ProductCategoryData productCategoryData : secondFilteredList) {
                                if (productCategoryData.get_id() == lastSecondCategory.get_id()) {
                                    selectedSecondCategory = productCategoryData;
                                    break;
                                }
                            }
                            if (selectedSecondCategory == null) {
                                selectedSecondCategory = secondFilteredList.get(0);
                            }
                        }
                    } else {
                        selectedSecondCategory = null;
                    }
                }
            } else {
                // With no earlier choice the first category is selected, but its second-level list
                // is not built here. The second row therefore receives an empty list, and its
                // visibility follows whatever selectedSecondCategory still holds.
                selectedCategory = filteredList.get(0);
            }
        } else {
            // With no matching category the top-level choice is cleared. refreshProducts then
            // shows nothing unless a second-level choice is still set.
            selectedCategory = null;
        }

        ViewGroup.LayoutParams layoutParams = categoryRecycler.getLayoutParams();

        // More than 6 categories need a second row in the 6-column grid, so the grid gets 140 dp;
        // up to 6 fit in 70 dp. For example, 8 categories give 140 dp, and 13 or more also get 140
        // dp.
        if (filteredList.size() > 6) {
            layoutParams.height = DensityUtil.dip2px(getMainActivity(), 140.0F);
        } else {
            layoutParams.height = DensityUtil.dip2px(getMainActivity(), 70.0F);
        }
        // The selection is set before the data, so the adapter draws the right highlight when the
        // new list arrives.
        categoryAdapter.setSelectedCategory(selectedCategory);
        categoryAdapter.setDataList(filteredList);

        if (selectedSecondCategory != null) {
            secondCategoryRecycler.setVisibility(View.VISIBLE);
        } else {
            secondCategoryRecycler.setVisibility(View.GONE);
        }
        secondCategoryAdapter.setSelectedCategory(selectedSecondCategory);
        secondCategoryAdapter.setDataList(secondFilteredList);
    }

    /**
     * 刷新商品
     */
    final void refreshProducts() {
        ArrayList<ProductData> rawList;
        // Products come from the second-level choice when there is one, else from the top-level
        // choice, else from an empty list.
        if (selectedSecondCategory != null) {
            rawList = selectedSecondCategory.getProductDatas();
        } else if (selectedCategory != null) {
            rawList = selectedCategory.getProductDatas();
        } else {
            rawList = new ArrayList<>();
        }
        productList.clear();

        for (ProductData productData : rawList) {
            String json = JSON.toJSONString(productData.getModuleList());
            // A product is shown only when it has status 1, its module list contains orderType,
            // and isAvailableNow finds a current offer window.
            if (productData.getStatus() == 1 && json.contains(orderType) && isAvailableNow(productData)) {
                productList.add(productData);
            }
        }

        // The highlight is reapplied because the list was just rebuilt.
        productAdapter.setSelectedProduct(selectedProduct);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新按钮
     */
    final void refreshButtons() {
        if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio_unordered) {
            // In the unordered view, the editing panels appear only while something is selected,
            // whether one line or several.
            if (selectedDetail == null && selectedDetails.size() <= 0) {
                detailBar.setVisibility(View.GONE);
                constraintContainer.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                detailBar.setVisibility(View.VISIBLE);
                constraintContainer.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
            }
            // Multi-select shows how many lines are chosen, while a single selection always reads
            // as one.
            if (selectedDetails.size() > 0) {
                selectedCountText.setText("已选 " + selectedDetails.size() + " 项");
            } else {
                selectedCountText.setText("已选 1 项");
            }
        } else {
            detailBar.setVisibility(View.VISIBLE);
            constraintContainer.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);

            // Clearing here means a multi selection never carries over into the submitted view.
            selectedDetails.clear();
        }
        // The adapter receives the single selection on every call, null included.
        detailAdapter.setSelectedItem(selectedDetail);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新适配器
     */
    private void refreshProductAdapter() {
        productAdapter.setSelectedProduct(selectedProduct);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 撤销已点数据
     */
    final void resetCancelAndRefresh() {
        ArrayList<OrderInfoData> allOrderInfoData = getMainApplication().getCurrentOrderInfoList();
        //重置所有订单中未完成的退菜申请
        for (OrderInfoData orderInfoData : allOrderInfoData) {
            for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                // Only lines with no cancelled and no refunded count are reset. The requested
                // cancel count goes back into count, the request is cleared, and the true price
                // and amount are recomputed. For example, count 1 with 2 requested becomes count
                // 3, and a unit amount of 12.50 then gives a trueAmount of 37.50.
                if (detailData.getCancelCount() == 0) {
                    if (detailData.getRefundCount() == 0) {
                        detailData.setCancelReasonText("");
                        detailData.setCancelReasonId(0L);

                        detailData.plusCount(detailData.getApplyCancelCount());
                        detailData.setApplyCancelCount(0);

                        detailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege()));
                        detailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())))));
                    }
                }
            }
            // Each order's product count is recomputed after its lines change. initData then
            // rebuilds both lists and the screen.
            orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
        }
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void resetCustomerInfo() {
        // Placeholders used when a take-out order has no nickname or there is no order at all.
        contactText.setText("联系人：未填写");
        addressText.setText("地址：未填写");
        packageFeeText.setText("打包费：￥0.00");
        freightText.setText("配送费：￥0.00");
    }

    /**
     * 更新提交按钮显示
     */
    private void updateSubmitButton() {
        // The button text follows what btn_submit will do. Take-out and self-take always submit.
        // In the table flow it submits while lines are pending, offers checkout when only
        // submitted lines exist, and submits when both lists are empty. The single-order flow
        // always shows checkout, because checkoutEatIn submits and checks out together.
        switch (orderType) {
            case "selfTake":
            case "takeOut": {
                btnSubmit.setText("提交");
                btnSubmit.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_red_button));
                break;
            }
            case "eatIn": {
                if (onlineMethod == 1) {
                    if (orderDetailList.size() > 0) {
                        btnSubmit.setText("提交");
                        btnSubmit.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_red_button));
                    } else {
                        if (paidDetailList.size() > 0) {
                            btnSubmit.setText("收银");
                            btnSubmit.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_purple_button));
                        } else {
                            btnSubmit.setText("提交");
                            btnSubmit.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_red_button));
                        }
                    }
                } else {
                    btnSubmit.setText("收银");
                    btnSubmit.setBackground(getMainActivity().getResources().getDrawable(R.drawable.bg_purple_button));
                }
                break;
            }
        }
    }

    /**
     * 移除不可用菜品
     */
    private void removeUnavailableProducts() {
        if (orderDetailList.size() > 0) {

            ArrayList<OrderDetailData> removeDatas = new ArrayList<>();
            // Matches are collected first and removed afterwards, because removing inside the
            // for-each would throw ConcurrentModificationException.
            for (OrderDetailData orderDetailData : orderDetailList) {
                if (getMainApplication().getRemovedProductMap().containsKey(orderDetailData.getProductId())) {
                    removeDatas.add(orderDetailData);
                }
            }

            if (removeDatas.size() > 0) {
                orderDetailList.removeAll(removeDatas);
            }
        }
        // The removed-product map is cleared on every call. A product marked removed while the
        // list was empty is therefore not removed from lines added later.
        getMainApplication().getRemovedProductMap().clear();
    }

    /**
     * 堂食结账流程
     */
    private void checkoutFlow() {
        // Pending lines are always submitted first. Checkout is reached only when nothing is
        // pending and something has been submitted.
        if (orderDetailList.size() > 0) {
            submitOrder();
        } else {
            if (paidDetailList.size() > 0) {

                // An unpriced pick-up line stops checkout, and hasPickProduct shows the message
                // itself.
                if (hasPickProduct()) return;

                SubbranchTableData tableData = getMainApplication().getCurrentTable();
                getMainApplication().getCheckoutOrderList().clear();
                // On the default floor, a trade holding more than one order sends all of them to
                // checkout; otherwise only the table's own order goes. A missing order or trade
                // adds nothing.
                if (tableData.getFloorId() == getMainApplication().getDefaultFloorId()) {
                    OrderInfoData infoData = tableData.getOrderInfoData();
                    if (infoData != null) {
                        OrderTradeData tradeData = infoData.getOrderTradeData();
                        if (tradeData != null) {
                            ArrayList<OrderInfoData> infoDatas = tradeData.getOrderInfoDataArrayList();
                            if (infoDatas != null && infoDatas.size() > 1) {
                                getMainApplication().getCheckoutOrderList().addAll(infoDatas);
                            } else {
                                getMainApplication().getCheckoutOrderList().add(infoData);
                            }
                        }
                    }
                } else {
                    // Combined tables are collected from the parent table, so checking out from
                    // any member includes every member's order.
                    if (tableData.getCombineId() != 0 || tableData.getCombineTableDataList().size() > 1) {
                        //拼台
                        if (tableData.getParentData() != null) {
                            tableData = tableData.getParentData();
                        }
                        for (SubbranchTableData memberTable : tableData.getCombineTableDataList()) {
                            getMainApplication().getCheckoutOrderList().add(memberTable.getOrderInfoData());
                        }
                    } else {
                        getMainApplication().getCheckoutOrderList().add(tableData.getOrderInfoData());
                    }
                }
                // The checkout screen reads the list filled above from the application.
                getMainActivity().changeFragment(CheckoutFragmentV3.class);
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("请选择商品再提交！");
                getMainActivity().showToast();
            }
        }
    }

    @Override
    public void reset() {
        // When the search lock is on, the field is cleared and refocused before initData rebuilds
        // the screen.
        if (searchLockCheck.isChecked()) {
            searchEdit.setText("");
            searchEdit.requestFocus();
        }

        initData();
    }

    /**
     * 刷新客户信息
     */
    @SuppressLint("SetTextI18n")
    public void refreshCustomerInfo() {
        // An empty nickname means no customer data yet, so placeholders are shown. Fees are
        // formatted to two decimals, so a package amount of "3" shows as 3.00.
        switch (orderType) {
            case "takeOut": {
                if (takeOutOrderInfo != null) {
                    if (takeOutOrderInfo.getNickname().isEmpty()) {
                        resetCustomerInfo();
                    } else {
                        contactText.setText(takeOutOrderInfo.getNickname() + "（" + takeOutOrderInfo.getTelephone() + "）");
                        addressText.setText(takeOutOrderInfo.getAddress());
                        packageFeeText.setText("打包费：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(takeOutOrderInfo.getPackageAmount())));
                        freightText.setText("配送费：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(takeOutOrderInfo.getFreight())));
                    }
                } else {
                    resetCustomerInfo();
                }
                break;
            }
            case "selfTake": {
                if (selfTakeOrderInfo != null) {
                    if (selfTakeOrderInfo.getNickname().isEmpty()) {
                        contactText.setText("联系人：未填写");
                        packageFeeText.setText("打包费：￥0.00");
                    } else {
                        contactText.setText(selfTakeOrderInfo.getNickname() + "（" + selfTakeOrderInfo.getTelephone() + "）");
                        packageFeeText.setText("打包费：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(selfTakeOrderInfo.getPackageAmount())));
                    }
                } else {
                    contactText.setText("联系人：未填写");
                    packageFeeText.setText("打包费：￥0.00");
                }
                break;
            }
        }
    }

    /**
     * 显示金额到客显
     *
     * @param amount 金额
     */
    public void printAmount(String amount) {
        // The LCD line carries the total passed in. The serial display gets the selected line's
        // amount, else the last temp line's amount, else 0.00, each sent with the same second
        // argument.
        SunMiPrinter.sendLcdString(String.format("￥%s", amount));
        if (SerialPortManager.getInstance().isOpen()) {
            if (selectedDetail != null) {
                SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(selectedDetail.getAmountWithPrivilege()), (byte) 0x31);
            } else if (lastAddedDetail != null) {
                SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(lastAddedDetail.getAmountWithPrivilege()), (byte) 0x31);
            } else {
                SerialPortManager.getInstance().printText("0.00", (byte) 0x31);
            }
        }
    }

    /**
     * 判断当前商品是否可点
     *
     * @param productData 商品数据
     * @return 验证结果
     */
    public boolean isAvailableNow(ProductData productData) {
        String limit = productData.getOfferTime();
        boolean isAvailable = true;
        // No offer time, an empty string, or an empty parsed list means the product is always
        // available. Otherwise it is available only inside at least one window.
        if (limit != null && !limit.isEmpty()) {
            List<LimitUseTime> limitUseTimes = JSON.parseArray(limit, LimitUseTime.class);
            if (limitUseTimes.size() > 0) {
                isAvailable = false;
                for (LimitUseTime limitUseTime : limitUseTimes) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 gives 0 for
                    // Sunday through 6 for Saturday, and that value is compared with each window's
                    // day list.
                    int week = calendar.get(Calendar.DAY_OF_WEEK);
                    String min = "";
                    int minute = calendar.get(Calendar.MINUTE);
                    if (minute < 10) {
                        min = "0" + minute;
                    } else {
                        min = String.valueOf(minute);
                    }
                    // The hour is written without padding and the minute with two digits, giving
                    // numbers such as 905 for 9:05 or 1430 for 14:30. The result is compared
                    // inclusively with the window's start and end.
                    String timeString = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + min;
                    BigDecimal currentTime = FrameUtilBigDecimal.getBigDecimal(timeString);
                    week = week - 1;
                    // For example, on a Wednesday at 11:45 the week value is 3 and the time is
                    // 1145. A window with days 1 to 5 from 1100 to 1400 then makes the product
                    // available.
                    for (Integer integer : limitUseTime.getDate()) {
                        if (integer == week) {
                            if (currentTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getStartTime()))) >= 0) {
                                if (currentTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTime.getEndTime()))) <= 0) {
                                    isAvailable = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The inner break leaves only the day loop. This break stops the window loop
                    // once one window has matched.
                    if (isAvailable) {
                        break;
                    }
                }
            }
        }

        return isAvailable;
    }

    /**
     * 清除已选项
     */
    private void clearSelection() {
        // Also empties paidDetailList, which initData then refills.
        selectedDetail = null;
        selectedProduct = null;
        lastAddedDetail = null;
        paidDetailList.clear();
    }

    /**
     * 显示退菜界面
     */
    private void showReturnDialog() {
        // Created once with its callback and reused.
        if (returnDetailDialog == null) {
            returnDetailDialog = new DialogReturnDetail();
            returnDetailDialog.setCallback(new NormalOrderReturnDetailListener(this));
        }

        // The table flow offers every current order's lines. The single-order flow offers only a
        // saved current order, and an id of 0 is treated as nothing to return.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            returnDetailDialog.showWithOrders(getFragmentManager(), getMainApplication().getCurrentOrderInfoList());
        } else {
            if (currentOrderInfo.get_id() != 0) {
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(currentOrderInfo);
                returnDetailDialog.showWithOrders(getFragmentManager(), orderInfoDatas);
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("没有可退商品！");
                getMainActivity().showToast();
            }
        }
    }

    private void setDetailCount(int count, OrderDetailData detailData) {
        ProductData productData = detailData.getProductData();
        // Only stock-tracked products are limited. With stock 10 and 7 sold, a request for 5 sets
        // the count to 3 and shows a message. Only this line's requested count is compared with
        // stock minus sold.
        if (productData != null && productData.getIsStock() == CateTableData.TRUE && (productData.getStockNum() - productData.getSaleNum()) < count) {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_product_no_use));
            getMainActivity().showToast();
            detailData.setCount(productData.getStockNum() - productData.getSaleNum());
        } else {
            detailData.setCount(count);
        }
    }

    private void submitSelfTakeOrder() {
        if (orderDetailList.size() > 0) {
            // A missing nickname or telephone opens the info dialog instead of submitting.
            if (selfTakeOrderInfo.getNickname().trim().isEmpty() || selfTakeOrderInfo.getTelephone().trim().isEmpty()) {
                getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_not_set_customer_info));
                getMainActivity().showToast();
                showEditOrderInfoDialog();
            } else {
                // Identical lines are merged into a new list, and the pending list is cleared on
                // the UI thread before the background work starts. Submitted lines therefore
                // neither stay pending nor get stashed later.
                ArrayList<OrderDetailData> orderDetailList = getMainApplication().getOrderController().mergeSameDetails(this.orderDetailList);
                this.orderDetailList.clear();
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.text_tip))
                            .setMessage("正在提交订单，请稍候。。。");
                    getMainActivity().refresh(1003);

                    // Self-take details are added with an empty remark, and the screen returns to
                    // MainFragmentV3 afterwards.
                    getMainApplication().getOrderController().addOrderDetailsWithRemark(selfTakeOrderInfo, orderDetailList, getMainApplication().getLoginStaff(), getMainApplication().getCurrentShift(), "");

                    getMainActivity().refresh(1004);
                    getMainActivity().changeFragment(MainFragmentV3.class);
                });
            }
        } else {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_no_not_paid_product));
            getMainActivity().showToast();
        }
    }

    private void submitTakeOutOrder() {
        if (orderDetailList.size() > 0) {
            // Take-out also needs a non-blank address.
            if (takeOutOrderInfo.getNickname().trim().isEmpty() || takeOutOrderInfo.getTelephone().trim().isEmpty() || takeOutOrderInfo.getAddress().trim().isEmpty()) {
                getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_not_set_customer_info));
                getMainActivity().showToast();
                showEditOrderInfoDialog();
            } else {
                ArrayList<OrderDetailData> orderDetailList = getMainApplication().getOrderController().mergeSameDetails(this.orderDetailList);
                this.orderDetailList.clear();
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.text_tip))
                            .setMessage("正在提交订单，请稍候。。。");
                    getMainActivity().refresh(1003);

                    getMainApplication().getOrderController().addOrderDetails(takeOutOrderInfo, orderDetailList, getMainApplication().getLoginStaff(), getMainApplication().getCurrentShift());

                    getMainActivity().refresh(1004);
                    getMainActivity().changeFragment(MainFragmentV3.class);
                });
            }
        } else {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_no_not_paid_product));
            getMainActivity().showToast();
        }
    }

    private void checkoutEatIn() {
        // With the "switch_must_select_table" preference on, an order without a table opens table
        // selection and stops here.
        if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_must_select_table")) {
            if (currentOrderInfo.getTableId() == 0) {
                getMainActivity().getFrameToastData().reset().setMessage("堂食设置已经开启了必须选择餐桌模式，请选择餐桌再进行下单！");
                getMainActivity().showToast();
                showSelectTableDialog();
                return;
            }
        }

        if (orderDetailList.size() > 0) {
            // An empty error string from the package check means the lines may be submitted.
            String error = getMainApplication().getOrderController().validatePackageSelection(orderDetailList);

            if (error.isEmpty()) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.text_tip))
                        .setMessage("正在提交订单，请稍候。。。");
                getMainActivity().refresh(1003);

                final ArrayList<OrderDetailData> orderDetailList = getMainApplication().getOrderController().mergeSameDetails(this.orderDetailList);
                this.orderDetailList.clear();

                BrilezoThreadManager.getInstance().executeCached(() -> {
                    // Before the new lines are attached, the order's zero amount and coupon are
                    // reset to 0 and its discount to 100.
                    PaidInfoData paidInfoData = currentOrderInfo.getPaidInfo();
                    if (paidInfoData != null) {
                        paidInfoData.setZeroAmount("0");
                        paidInfoData.setCouponPrivilege("0");
                        paidInfoData.setDiscount("100");
                    }
                    getMainApplication().getOrderController().attachStaffAndPrint(currentOrderInfo, true, orderDetailList, getMainApplication().getLoginStaff(), true);
                    // The merged lines are added to the order in memory after attachStaffAndPrint
                    // returns. The order then becomes the only entry in the checkout list.
                    currentOrderInfo.getOrderDetailDatas().addAll(orderDetailList);
                    getMainApplication().getCheckoutOrderList().clear();
                    getMainApplication().getCheckoutOrderList().add(currentOrderInfo);
                    getMainActivity().refresh(1004);
                    // Navigation here goes through the application's current activity.
                    getMainApplication().getCurrentActivity().changeFragment(CheckoutFragmentV3.class);
                });
            } else {
                getMainActivity().getFrameToastData().reset().setMessage(error);
                getMainActivity().showToast();
            }
        } else if (currentOrderInfo == null || paidDetailList.size() <= 0) {
            // With nothing pending, checkout needs an order and at least one submitted line, and
            // then the "eat_checkout" permission.
            getMainActivity().getFrameToastData().reset().setMessage("您当前没有点任何菜品，不能进行收银！");
            getMainActivity().showToast();
        } else {
            new PermissionDialog(getMainActivity()).showWithPermission("eat_checkout", "结账", data -> {
                getMainApplication().getCheckoutOrderList().clear();
                getMainApplication().getCheckoutOrderList().add(currentOrderInfo);
                getMainActivity().changeFragment(CheckoutFragmentV3.class);
            });
        }
    }

    /**
     * 确认点单前检查并提示预结账
     */
    private boolean checkPreCheckoutAndPrompt() {
        // Returns true when submission must stop. In the table flow, a missing table stops it, a
        // combined table is judged by its parent, and a pre-checked-out table stops it and asks
        // whether to cancel through CancelPreOrderListener.
        if (onlineMethod == 1) {
            SubbranchTableData tableData = getMainApplication().getCurrentTable();

            if (tableData == null) {
                ToastUtils.show(getActivity(), "餐桌数据有误，请重新进入该页面再尝试下单！");
                return true;
            }
            if (tableData.getCombineId() != 0 || tableData.getCombineTableDataList().size() > 1) {
                if (tableData.getParentData() != null) {
                    tableData = tableData.getParentData();
                }
            }
            if (tableData.getPreCheckout() == 1) {
                DialogConfirm confirm = new DialogConfirm();
                confirm.setConfirmListener(new CancelPreOrderListener(this, tableData));
                confirm.showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.text_tip), "预结账餐桌不能继续下单，请先取消预结账！\n是否确认取消预结账？", 0);
                return true;
            }
        } else {
            // The single-order flow never stops submission. It resets the first order's zero
            // amount, coupon and discount and saves the order in the background.
            ArrayList<OrderInfoData> allOrderInfoData = getMainApplication().getCurrentOrderInfoList();
            if (allOrderInfoData.size() > 0) {
                OrderInfoData orderInfoData = allOrderInfoData.get(0);
                PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                if (paidInfoData != null) {
                    paidInfoData.setZeroAmount("0");
                    paidInfoData.setCouponPrivilege("0");
                    paidInfoData.setDiscount("100");

                    BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao().update(orderInfoData));
                }
            }
        }
        return false;
    }

    /**
     * 提交订单并且检查预结账
     */
    private void submitOrder() {
        if (checkPreCheckoutAndPrompt()) return;

        // If the current table is still pre-checked-out and the checkout list is not empty, the
        // first order's paid info is also reset and saved.
        if (getMainApplication().getCurrentTable() != null) {
            if (getMainApplication().getCurrentTable().getPreCheckout() == 1) {
                if (getMainApplication().getCheckoutOrderList().size() > 0) {
                    if (getMainApplication().getCurrentOrderInfoList().size() > 0) {
                        OrderInfoData orderInfoData = getMainApplication().getCurrentOrderInfoList().get(0);
                        PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                        if (paidInfoData != null) {
                            paidInfoData.setZeroAmount("0");
                            paidInfoData.setCouponPrivilege("0");
                            paidInfoData.setDiscount("100");
                        }

                        BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getOrderInfoDao()
                                .update(orderInfoData));
                    }
                }
            }
        }

        String error = getMainApplication().getOrderController().validatePackageSelection(orderDetailList);
        if (error.isEmpty()) {
            ArrayList<OrderDetailData> orderDetailList = getMainApplication().getOrderController().mergeSameDetails(this.orderDetailList);
            this.orderDetailList.clear();

            // The same copied details are appended to every current order. All of them are later
            // passed together to submitOrders.
            for (OrderInfoData orderInfoData : getMainApplication().getCurrentOrderInfoList()) {
                orderInfoData.getOrderDetailDatas().addAll(orderDetailList);
            }
            // Split printing is chosen once for the whole batch: a single marked line makes
            // submitOrders run with the split flag set.
            BrilezoThreadManager.getInstance().executeCached(() -> {
                for (OrderDetailData detailData : orderDetailList) {
                    if (detailData.isPrintSplitOrder()) {
                        getMainApplication().getOrderController().submitOrders(true, getMainApplication()
                                .getCurrentOrderInfoList(), orderDetailList, true, true);
                        return;
                    }
                }
                getMainApplication().getOrderController().submitOrders(true, getMainApplication().getCurrentOrderInfoList(), orderDetailList, false, true);
            });

            // reset re-runs initData, which rebuilds paidDetailList from the orders that now hold
            // the new lines, so those lines show as submitted right away.
            if (multiSelectCheck.isChecked()) {
                selectedDetails.clear();
            }
            reset();
        } else {
            getMainActivity().getFrameToastData().reset().setMessage(error);
            getMainActivity().showToast();
        }
    }

    /**
     * 判断是否存在未改价的取货项目
     *
     * @return 是否有未改价的项目
     */
    public boolean hasPickProduct() {
        boolean hasPickProduct = false;
        ArrayList<OrderInfoData> infoDatas = getMainApplication().getCurrentOrderInfoList();
        for (OrderInfoData orderInfoData : infoDatas) {
            for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                // A pick-up line with a positive count that is not a gift blocks checkout. The
                // break leaves only the inner loop, so the message can appear once for each order
                // that has such a line.
                if (detailData.getIsPickProduct() == CateTableData.TRUE && detailData.getCount() > 0) {
                    if (detailData.getCouponType() != 2) {
                        hasPickProduct = true;
                        getMainActivity().getFrameToastData().reset().setMessage("存在未改价的取货商品，不能收银，请先修改取货商品的价格！");
                        getMainActivity().showToast();
                        break;
                    }
                }
            }
        }
        return hasPickProduct;
    }

    /**
     * 修改就餐人数
     */
    private void showTablePeopleDialog(ArrayList<OrderInfoData> allOrderInfoData) {
        SubbranchTableData tableData = getMainApplication().getCurrentTable();
        boolean hasOrder = false;
        for (OrderInfoData orderInfoData : allOrderInfoData) {
            if (orderInfoData.getOrderDetailDatas().size() > 0) {
                hasOrder = true;
                break;
            }
        }

        // If any order has lines or the table is combined, only the number of diners can change.
        // Otherwise the table itself may be changed through the selection dialog.
        if (hasOrder || tableData.getCombineId() != 0 || tableData.getCombineTableDataList().size() > 1) {
            if (modifyPeopleCountDialog == null) {
                modifyPeopleCountDialog = new DialogModifyCount();
                // The listener is created once, and its target is the order list passed to
                // showDialog. Every order and its table get the same count, and the label shows
                // the sum, so two orders set to 4 show 8.
                modifyPeopleCountDialog.setListener((target, count) -> {
                    ArrayList<OrderInfoData> lists = (ArrayList<OrderInfoData>) target;
                    HashMap<Long, SubbranchTableData> allTableData = getMainApplication().getSubbranchTableMap();
                    ArrayList<SubbranchTableData> tableDataList = new ArrayList<>();
                    int allCount = 0;

                    //因为可能拼台，分批更新就餐人数
                    for (OrderInfoData orderInfoData : lists) {
                        orderInfoData.setPeopleCount(count);
                        allCount += orderInfoData.getPeopleCount();
                        if (orderInfoData.getTableId() != 0) {
                            SubbranchTableData orderTable = allTableData.get(orderInfoData.getTableId());
                            if (orderTable != null) {
                                orderTable.setPeopleCount(count);
                                tableDataList.add(orderTable);
                            }
                        }
                    }
                    peopleCountText.setText(String.format(getMainActivity().getResources().getString(R.string.text_order_people_count), String.valueOf(allCount)));
                    // Orders and tables are saved in the background after the label changes.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        getMainApplication().getOrderInfoDao().update(lists);
                        getMainApplication().getSubbranchTableDao().update(tableDataList);
                    });
                });
            }
            modifyPeopleCountDialog.showDialog(getFragmentManager(), getMainActivity().getResources().getString(R.string.edit_person_number_text), getMainActivity().getResources().getString(R.string.text_show_people_count_set), allOrderInfoData);
        } else {
            // A new selection dialog is built on each call, unlike the cached selectTableDialog.
            DialogSelectTableAndModifyPeopleCount selectTableDialog = new DialogSelectTableAndModifyPeopleCount();
            selectTableDialog.setSelectListener(subbranchTableData -> BrilezoThreadManager.getInstance().executeCached(() -> {
                getMainActivity().getLoadingData().setTitle("温馨提示")
                        .setMessage("正在处理，请稍等。。。");
                getMainActivity().refresh(1003);

                // The chosen people count is written to the table and its order before
                // transferTable runs.
                tableData.getOrderInfoData().setPeopleCount(subbranchTableData.getPeopleCount());
                tableData.setPeopleCount(subbranchTableData.getPeopleCount());

                SubbranchTableData newTableData = getMainApplication().getOrderController().transferTable(tableData, subbranchTableData);
                // On success the new table becomes current, and pending lines are stashed much as
                // onBackPressed does; here 8888L is used only when currentOrderInfo is null.
                // Either way, initData rebuilds on the UI thread afterwards.
                if (newTableData != null) {
                    getMainApplication().setCurrentTable(newTableData);
                    getMainActivity().getFrameToastData().reset().setMessage("修改成功！");
                    if (onlineMethod == 1) {
                        if (orderDetailList.size() > 0) {
                            getMainApplication().getCurrentTable().getLastOrderDetailDataList().addAll(orderDetailList);
                        }
                    } else {
                        LongSparseArray<ArrayList<OrderDetailData>> lastOrderDetailList = getMainApplication().getLastOrderDetailMap();
                        //更新前一张订单所有商品
                        if (orderDetailList.size() > 0) {
                            ArrayList<OrderDetailData> beforeDetailList = new ArrayList<>(orderDetailList);
                            if (currentOrderInfo != null) {
                                lastOrderDetailList.put(currentOrderInfo.get_id(), beforeDetailList);
                            } else {
                                lastOrderDetailList.put(8888L, beforeDetailList);
                            }
                        }
                    }
                    orderDetailList.clear();
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("转台失败！");
                }
                getMainActivity().showToast();
                getMainActivity().refresh(1004);
                getMainActivity()
                        .runOnUiThread(this::initData);
            }));
            selectTableDialog.showForMode(getFragmentManager(), 0, true);
        }
    }

    private void deleteSelected() {
        // Multi-select removes every chosen line. Single mode removes the selected line and does
        // nothing when no line is selected.
        if (multiSelectCheck.isChecked()) {
            if (selectedDetails.size() > 0) {
                orderDetailList.removeAll(selectedDetails);
                selectedDetails.clear();

                refreshView();
                refreshButtons();
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("请选择菜品！");
                getMainActivity().showToast();
            }
        } else {
            if (selectedDetail != null) {
                orderDetailList.remove(selectedDetail);
                selectedDetail = null;

                refreshView();
                refreshButtons();
            }
        }
    }

    /**
     * 添加商品
     *
     * @param productData   商品数据
     * @param weightData    称重数据
     * @param productCount  商品数量
     * @param remark        商品备注
     * @param allPackageSet 套餐数据
     */
    public void addProduct(ProductData productData, WeightProductData weightData, int productCount, String remark, ArrayList<OrderDetailData> allPackageSet) {
        // Products whose status is not 1 are ignored without a message.
        if (productData.getStatus() == 1) {
            int changeCount = 0;
            // Pending lines of the same product are summed, so stock is checked against what is
            // already being ordered.
            for (OrderDetailData detailData : orderDetailList) {
                if (detailData.getProductId() == productData.get_id()) {
                    changeCount += detailData.getCount();
                }
            }

            // The product is refused when stock minus sold minus pending is 0 or less, for example
            // with stock 5, 3 sold and 2 pending.
            if ((productData.getIsStock() == CateTableData.TRUE && (productData.getStockNum() - productData.getSaleNum() - changeCount) <= 0)) {
                getMainActivity().getFrameToastData().reset().setMessage(String.format(getString(R.string.pop_window_stock_not_enough), String.valueOf(productData.getStockNum() - productData.getSaleNum())));
                getMainActivity().showToast();
            } else {
                OrderDetailData detailData = getMainApplication().getOrderController().createOrderDetail(productData, weightData, productCount, remark);
                orderDetailList.add(detailData);

                // Package sub-lines follow the main line in the pending list.
                if (allPackageSet != null) {
                    orderDetailList.addAll(allPackageSet);
                }

                // The new line becomes the single selection, so the dialogs below act on it.
                selectedProduct = null;
                selectedDetail = detailData;

                // Package products open the package dialog. Otherwise, with
                // "switch_auto_property_method" on, the property dialog opens when the product has
                // properties or, unless "switch_not_property" is on, when the application has any
                // methods.
                if (productData.getIsPackage() == CateTableData.TRUE) {
                    showPackageDialog();
                } else if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_auto_property_method")) {
                    if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_property")) {
                        if ((productData.getProperties() != null && productData.getProperties().size() > 0)) {
                            showMethodOrPropertyDialog();
                        }
                    } else {
                        if ((productData.getProperties() != null && productData.getProperties().size() > 0) || getMainApplication().getProductMethodList().size() > 0) {
                            showMethodOrPropertyDialog();
                        }
                    }
                }

                refreshView();
                refreshButtons();

                // Scrolls to the new line. indexOf returns -1 only if the line is not in the list.
                int i = orderDetailList.indexOf(detailData);
                if (i != -1) detailRecycler.smoothScrollToPosition(i);

                // With the search lock on, the field is emptied and refocused for the next entry.
                if (searchLockCheck.isChecked()) {
                    searchEdit.setText("");
                    searchEdit.requestFocus();
                }
            }
        }
    }

    private void minusSelectedCount() {
        if (multiSelectCheck.isChecked()) {
            if (selectedDetails.size() > 0) {
                ArrayList<OrderDetailData> removeList = new ArrayList<>();
                // Each chosen line loses one unit. Lines that reach exactly 0 are collected and
                // removed from both lists after the loop, so neither list changes while it is
                // being iterated.
                for (OrderDetailData detailData : selectedDetails) {
                    detailData.minusCount();
                    if (detailData.getCount() == 0) {
                        removeList.add(detailData);
                    }
                }
                orderDetailList.removeAll(removeList);
                selectedDetails.removeAll(removeList);

                refreshView();
                refreshButtons();
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("请选择菜品！");
                getMainActivity().showToast();
            }
        } else {
            if (selectedDetail != null) {
                // A single line that reaches 0 is removed and the selection is cleared.
                selectedDetail.minusCount();
                if (selectedDetail.getCount() == 0) {
                    orderDetailList.remove(selectedDetail);
                    selectedDetail = null;
                }

                refreshView();
                refreshButtons();
            }
        }
    }

    private void plusSelectedCount() {
        if (multiSelectCheck.isChecked()) {
            if (selectedDetails.size() > 0) {
                for (OrderDetailData detailData : selectedDetails) {
                    ProductData productData = detailData.getProductData();
                    // A stock-tracked line cannot grow once its count reaches stock minus sold;
                    // with 3 left and a count of 3, the message shows. Other lines in the multi
                    // selection are still increased.
                    if ((productData != null && productData.getIsStock() == CateTableData.TRUE && (productData.getStockNum() - productData.getSaleNum()) <= detailData.getCount())) {
                        getMainActivity().getFrameToastData().reset().setMessage(productData.getName() + "商品库存不足，无法增加！");
                        getMainActivity().showToast();
                    } else {
                        detailData.plusCount();
                    }
                }

                refreshView();
                refreshButtons();
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("请选择菜品！");
                getMainActivity().showToast();
            }
        } else {
            if (selectedDetail != null) {
                ProductData productData = selectedDetail.getProductData();
                // In single mode, the views refresh only when the count actually increased.
                if ((productData != null && productData.getIsStock() == CateTableData.TRUE && (productData.getStockNum() - productData.getSaleNum()) <= selectedDetail.getCount())) {
                    getMainActivity().getFrameToastData().reset().setMessage("所选商品库存不足！");
                    getMainActivity().showToast();
                } else {
                    selectedDetail.plusCount();

                    refreshView();
                    refreshButtons();
                }
            }
        }
    }

    private void showModifyCountDialog() {
        if (modifyCountDialog == null) {
            modifyCountDialog = new DialogModifyCount();
            // One listener serves both modes. The target is either a single line or the
            // selectedDetails list, and each line goes through setDetailCount's stock limit.
            modifyCountDialog.setListener((target, count) -> {
                if (target instanceof OrderDetailData) {
                    setDetailCount(count, (OrderDetailData) target);
                } else {
                    for (OrderDetailData orderDetailData : (ArrayList<OrderDetailData>) target) {
                        setDetailCount(count, orderDetailData);
                    }
                }
                refreshView();
                refreshButtons();
            });
        }
        if (multiSelectCheck.isChecked()) {
            if (selectedDetails.size() > 0) {
                modifyCountDialog.showDialog(getFragmentManager(), getMainActivity()
                        .getResources().getString(R.string.edit_number_text), getMainActivity()
                        .getResources().getString(R.string.text_our_edit_number), selectedDetails);
            } else {
                getMainActivity().getFrameToastData().reset().setMessage("请选择菜品！");
                getMainActivity().showToast();
            }
        } else {
            // Single mode passes selectedDetail even when it is null.
            modifyCountDialog.showDialog(getFragmentManager(), getMainActivity()
                    .getResources().getString(R.string.edit_number_text), getMainActivity()
                    .getResources().getString(R.string.text_our_edit_number), selectedDetail);
        }
    }

    private void showModifyPriceDialog() {
        if (modifyPriceDialog == null) {
            modifyPriceDialog = new DialogModifyPrice();
            modifyPriceDialog.setListener((orderDetailData, amount) -> {
                // An empty amount is ignored. The new base price is the entered amount minus
                // getPlusAmountWithoutDiscount: entering 30 with 5 of extras gives 25, while
                // entering 4 gives -1 and is refused.
                if (!amount.isEmpty()) {
                    BigDecimal changeAmount = FrameUtilBigDecimal.getBigDecimal(amount).subtract(orderDetailData.getPlusAmountWithoutDiscount());

                    if (changeAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                        getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_product_price_must_plus));
                        getFrameActivity().showToast();
                    } else {
                        // A discount factor of 1 and a coupon of 0 clear any earlier line discount
                        // along with the price change.
                        orderDetailData.setBaseDiscount("1");
                        orderDetailData.setBaseCoupon("0");
                        orderDetailData.setBasePrice(FrameUtilBigDecimal.bigDecimal2String_2(changeAmount));

                        // The line is marked hand-changed unless its new base price equals the
                        // catalog price. A product missing from the map counts as changed.
                        ProductData productData = getMainApplication().getProductMap().get(orderDetailData.getProductId());
                        if (productData != null) {
                            BigDecimal oldPrice = FrameUtilBigDecimal.getBigDecimal(productData.getBasePrice());
                            BigDecimal changePrice = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice());
                            if (oldPrice.compareTo(changePrice) == 0) {
                                orderDetailData.setIsHandChanged(CateTableData.FALSE);
                            } else {
                                orderDetailData.setIsHandChanged(CateTableData.TRUE);
                            }
                        } else {
                            orderDetailData.setIsHandChanged(CateTableData.TRUE);
                        }

                        refreshView();
                        refreshButtons();
                    }
                }
            });
        }
        modifyPriceDialog.showDialog(getFragmentManager(), selectedDetail);
    }

    private void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new DialogDetailGift();
            giftDialog.setOnGiftListener((orderInfoData, count, obj) -> {
                // The limit covers gifts already in current orders, pending gifts, and this
                // request.
                if (!isGiftLimitExceeded(count, getMainApplication().getLoginStaff(), getMainApplication().getCurrentOrderInfoList(), orderDetailList)) {

                    OrderDetailData giftProductData = getMainApplication().getOrderController().giftOrderDetail(orderInfoData, count, obj.get_id(), obj.getReason());
                    // When the callback's first argument has a nonzero id, the current order whose
                    // id equals its getOrderId receives the gift line. The line also goes into
                    // paidDetailList and is stored, and the order's amounts are recalculated and
                    // saved in the background. Otherwise the gift line joins the pending list.
                    if (orderInfoData.get_id() != 0) {
                        for (OrderInfoData data : getMainApplication().getCurrentOrderInfoList()) {
                            if (orderInfoData.getOrderId() == data.get_id()) {
                                if (giftProductData != null) {
                                    data.getOrderDetailDatas().add(giftProductData);
                                    BrilezoThreadManager.getInstance().executeCached(() -> getMainActivity().getMainApplication().getOrderDetailDao().addData(giftProductData));
                                    paidDetailList.add(giftProductData);
                                }

                                BrilezoThreadManager.getInstance().executeCached(() -> {
                                    getMainApplication().getOrderController().recalculateAmounts(data);
                                    getMainActivity().getMainApplication().getOrderDetailDao().update(orderInfoData);
                                });

                                break;
                            }
                        }
                    } else {
                        if (giftProductData != null) {
                            orderDetailList.add(giftProductData);
                        }
                    }

                    refreshView();
                    refreshButtons();
                } else {
                    StaffAccountData staffData = getMainApplication().getLoginStaff();
                    getMainActivity().getFrameToastData().reset().setMessage("您的最大赠送数量限制为" + staffData.getMaxGiftCount() + "，不能大于此数量！");
                    getMainActivity().showToast();
                }
            });
        }
        // The gift dialog opens for the selected line.
        giftDialog.showWithOrder(getFragmentManager(), selectedDetail);
    }

    private void showSelectTableDialog() {
        if (selectTableDialog == null) {
            selectTableDialog = new DialogSelectTableAndModifyPeopleCount();
            // The listener reads currentOrderInfo when it fires, so it binds whichever order is
            // current at that moment.
            selectTableDialog.setSelectListener(subbranchTableData -> bindTableToOrder(subbranchTableData, currentOrderInfo));
        }
        selectTableDialog.showForMode(getFragmentManager(), 0, false);
    }

    private void showPackageDialog() {
        // Nothing happens without a selection, and a non-package line gets a message instead.
        if (selectedDetail != null) {
            if (selectedDetail.getIsPackage() == CateTableData.TRUE) {
                if (packageDialog == null) {
                    packageDialog = new DialogPackage();
                    packageDialog.setListener(() -> {
                        refreshView();
                        refreshButtons();
                    });
                }
                packageDialog.showDialog(getFragmentManager(), selectedDetail);
            } else {
                getFrameActivity().getFrameToastData().reset().setMessage("当前商品不是套餐商品！");
                getFrameActivity().showToast();
            }
        }
    }

    private void checkPackageAndShowProperty() {
        // Callers must check selectedDetail for null first. Package lines get a message, since
        // they are set up through their own details dialog.
        if (selectedDetail.getIsPackage() == CateTableData.TRUE) {
            getMainActivity().getFrameToastData().reset().setMessage("套餐没有该操作，点击套餐详情进行设置！");
            getMainActivity().showToast();
        } else {
            showMethodOrPropertyDialog();
        }
    }

    private void showRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new DialogRemark();
            remarkDialog.setListener((orderId, orderDetailData, message) -> {
                // In multi-select mode the message goes to every chosen line; otherwise it goes to
                // the line the dialog returns.
                if (multiSelectCheck.isChecked()) {
                    for (OrderDetailData selectedData : selectedDetails) {
                        selectedData.setRemark(message);
                    }
                } else {
                    orderDetailData.setRemark(message);
                }
                detailAdapter.notifyDataSetChanged();
            });
        }
        remarkDialog.showWithOrderDetail(getFragmentManager(), selectedDetail, "商品备注：", "请输入商品备注，以便通知厨房！");
    }

    private void showMethodOrPropertyDialog() {
        if (propertyDialog == null) {
            propertyDialog = new DialogMethodOrProperty();
            propertyDialog.setListener(new MethodOrPropertyListener(this));
        }
        // Opens in mode 2 for the selected line, and the listener is given this fragment.
        propertyDialog.showDialog(getFragmentManager(), 2, selectedDetail, false);
    }

    /**
     * 显示称重弹窗
     *
     * @param productData 商品数据
     * @param orderDetail 订单详情
     */
    public void showWeightDialog(ProductData productData, OrderDetailData orderDetail) {
        int onlineFlag;
        // The dialog receives 1 in the table flow and 0 otherwise. onProductSelected passes a
        // product with no line, while a detail click or btn_weight passes a line with no product.
        if (onlineMethod == 1) {
            onlineFlag = 1;
        } else {
            onlineFlag = 0;
        }
        if (weightDialog == null) {
            weightDialog = new DialogWeightProduct();
            weightDialog.setCallback(new WeightProductCallback(this));
        }
        weightDialog.showWithData(getFragmentManager(), productData, orderDetail, onlineFlag);
    }

    public void showSetTimePriceDialog(ProductData selectedProduct) {
        if (setTimePriceDialog == null) {
            setTimePriceDialog = new DialogSetTimePrice();
            setTimePriceDialog.setPriceSetListener(new TimePriceCallback(this));
        }
        setTimePriceDialog.showDialog(getFragmentManager(), selectedProduct);
    }

    void onProductSelected(int count) {
        if (selectedProduct != null) {
            if (selectedProduct.getStatus() == 1) {
                refreshProductAdapter();

                // Types 4 and 8 open the weight dialog and type 2 opens the time-price dialog.
                // Every other type is added directly with the requested count.
                if (selectedProduct.getType() == 4) {
                    showWeightDialog(selectedProduct, null);
                } else if (selectedProduct.getType() == 8) {
                    showWeightDialog(selectedProduct, null);
                } else if (selectedProduct.getType() == 2) {
                    showSetTimePriceDialog(selectedProduct);
                } else {
                    addProduct(selectedProduct, null, count, "", null);
                }

                // Choosing a product from the submitted view switches to the unordered view.
                if (modeRadioGroup.getCheckedRadioButtonId() == R.id.radio_ordered) {
                    unorderedRadio.performClick();
                }
            }
        }
    }

    private void showDiscountDialog(int discountOrCoupon) {
        if (selectedDetail == null) {
            getMainActivity().getFrameToastData().reset().setMessage("请选择商品后再操作！");
            getMainActivity().showToast();
        } else {
            // The checks run in order: a selection, a positive count, the self-discount flag (only
            // when discountOrCoupon is 1), not product type 2, and not a gift.
            if (selectedDetail.getCount() <= 0) {
                getMainActivity().getFrameToastData().reset().setMessage("当前菜品不支持此功能！");
                getMainActivity().showToast();
            } else {
                if (discountOrCoupon == 1) {
                    if (selectedDetail.getIsSelfDiscount() == CateTableData.FALSE) {
                        getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.pop_window_no_discount));
                        getFrameActivity().showToast();
                        return;
                    }
                }

                if (selectedDetail.getProductType() == 2) {
                    getFrameActivity().getFrameToastData().reset().setMessage("临时价菜品不能进行该操作");
                    getFrameActivity().showToast();
                } else if (selectedDetail.getCouponType() == 2) {
                    getFrameActivity().getFrameToastData().reset().setMessage("赠送菜品不能进行该操作");
                    getFrameActivity().showToast();
                } else {
                    if (discountDialog == null) {
                        discountDialog = new DialogDetailDiscountOrCoupon();
                        discountDialog.setOnDiscountOrCouponListener((productData, type, privilege, obj) -> {
                            refreshView();
                            refreshButtons();

                            //修改总优惠
                            if (productData.get_id() != 0) {
                                // For a saved line, the owning order's product coupon and discount
                                // totals are recomputed from all of its lines. They are saved,
                                // together with the line, in the background.
                                for (OrderInfoData data : getMainApplication().getCurrentOrderInfoList()) {
                                    if (data.get_id() == productData.getOrderId()) {
                                        data.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(data.getOrderDetailDatas())));
                                        data.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(data.getOrderDetailDatas())));
                                        BrilezoThreadManager.getInstance().executeCached(() -> {
                                            getMainApplication().getOrderInfoDao().update(data);
                                            getMainActivity().getMainApplication().getOrderDetailDao().update(productData);
                                        });
                                        break;
                                    }
                                }
                            }
                        });
                    }
                    discountDialog.showWithOrder(getFragmentManager(), selectedDetail, discountOrCoupon);
                }
            }
        }
    }

    /**
     * 取消餐桌预结账
     */
    void cancelPreCheckout(SubbranchTableData tableData) {
        // The flag is cleared in memory at once, but the order and table are saved only when the
        // order and its paid info both exist.
        tableData.setPreCheckout(0);
        OrderInfoData orderInfoData = tableData.getOrderInfoData();
        if (orderInfoData != null) {
            PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
            if (paidInfoData != null) {
                paidInfoData.setCouponPrivilege("0");
                paidInfoData.setDiscount("100");
                paidInfoData.setZeroAmount("0");
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainApplication().getOrderInfoDao().update(orderInfoData);
                    getMainApplication().getSubbranchTableDao().update(tableData);
                });
            }
        }
    }

    private void bindTableToOrder(SubbranchTableData tableData, OrderInfoData infoData) {
        // A null table unbinds the order: its table fields are cleared and the diners reset to 1.
        if (tableData != null) {
            infoData.setTableId(tableData.get_id());
            infoData.setTableName(tableData.getTableName());
            infoData.setTakeNumber(tableData.getTableCode());
            infoData.setHoldCount(tableData.getNum());
            infoData.setPeopleCount(tableData.getPeopleCount());
            infoData.setSubbranchFloorId(tableData.getFloorId());
        } else {
            infoData.setTableId(0);
            infoData.setTableName("");
            infoData.setTakeNumber("");
            infoData.setHoldCount(0);
            infoData.setPeopleCount(1);
            infoData.setSubbranchFloorId(0);
        }

        peopleCountText.setText(String.format("%s人", String.valueOf(infoData.getPeopleCount())));
        tableNameText.setText(infoData.getTableName());

        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Only saved orders (nonzero id) are written, and an unsaved order keeps these values
            // in memory only.
            if (infoData.get_id() != 0) {
                getMainApplication().getOrderInfoDao().update(infoData);
            }
        });
    }

    private void showEditOrderInfoDialog() {
        if (editOrderInfoDialog == null) {
            editOrderInfoDialog = new DialogEditOrderInfo();
            editOrderInfoDialog.setConfirmListener(data -> refreshCustomerInfo());
        }
        // Any mode other than take-out edits the self-take order. The edit text that opens this
        // dialog is visible only in those two modes, and each submit path calls it for its own
        // mode.
        if (orderType.equals("takeOut")) {
            editOrderInfoDialog.showDialog(getFragmentManager(), takeOutOrderInfo);
        } else {
            editOrderInfoDialog.showDialog(getFragmentManager(), selfTakeOrderInfo);
        }
    }

    public boolean isGiftLimitExceeded(int addCount, StaffAccountData staffAccountData, ArrayList<OrderInfoData> allPaidDetails, ArrayList<OrderDetailData> allNoPaidDetails) {
        int maxGiftCount = staffAccountData.getMaxGiftCount();
        boolean exceed;
        int allPaidCount = 0, allNoPaidCount = addCount;

        // A limit of 0 means unlimited.
        if (maxGiftCount == 0) {
            exceed = false;
        } else {
            //判断所有已下单菜品
            if (allPaidDetails != null) {
                for (OrderInfoData infoData : allPaidDetails) {
                    for (OrderDetailData detailData : infoData.getOrderDetailDatas()) {
                        // Only gift lines (coupon type 2) recorded against this staff member
                        // count, in both submitted and pending lines. For example, with a limit of
                        // 5, 2 submitted, 1 pending and 3 requested give 6, which exceeds it,
                        // while 2 requested give 5, which is allowed.
                        if (detailData.getUserId() == staffAccountData.get_id()) {
                            if (detailData.getCouponType() == 2) {
                                allPaidCount += detailData.getCount();
                            }
                        }
                    }
                }
            }

            //判断所有未下单菜品
            if (allNoPaidDetails != null) {
                for (OrderDetailData detailData : allNoPaidDetails) {
                    if (detailData.getUserId() == staffAccountData.get_id()) {
                        if (detailData.getCouponType() == 2) {
                            allNoPaidCount += detailData.getCount();
                        }
                    }
                }
            }

            if (allPaidCount + allNoPaidCount > staffAccountData.getMaxGiftCount()) {
                exceed = true;
            } else {
                exceed = false;
            }
        }
        return exceed;
    }

    public void showHangUpOrCallUp(int type) {
        ArrayList<OrderDetailData> preselectedDetails = null;
        ArrayList<OrderDetailData> callUpDetails = null;

        // Type 0 works on pending lines and preselects those with status 3. Type 1 offers only
        // submitted lines with status 3 and stops when there are none.
        if (type == 0) {
            if (orderDetailList.size() == 0) {
                getMainActivity().getFrameToastData().reset().setMessage("当前没有未提交菜品！");
                getMainActivity().showToast();
                return;
            } else {
                preselectedDetails = new ArrayList<>();
                for (OrderDetailData detail : orderDetailList) {
                    if (detail.getStatus() == 3) {
                        preselectedDetails.add(detail);
                    }
                }
            }
        } else {
            callUpDetails = new ArrayList<>();
            for (OrderDetailData detail : paidDetailList) {
                if (detail.getStatus() == 3) {
                    callUpDetails.add(detail);
                }
            }
            if (callUpDetails.size() == 0) {
                getMainActivity().getFrameToastData().reset().setMessage("当前没有可以起菜的菜品！");
                getMainActivity().showToast();
                return;
            }
        }

        DialogHangUpOrCallUp dialogHangUpOrCallUp = new DialogHangUpOrCallUp();
        dialogHangUpOrCallUp.setOnOrderSelectedListener(allOrderDetailDatas -> {
            if (type == 0) {
                // Pending lines are marked through the order controller, and nothing is saved
                // here.
                getMainApplication().getOrderController().markOrderDetailStatus(orderDetailList, allOrderDetailDatas);
                detailAdapter.notifyDataSetChanged();
            } else {
                // Each chosen submitted line gets its owning order attached and status 4. Printing
                // and saving then run in the background.
                for (OrderDetailData detailData : allOrderDetailDatas) {
                    for (OrderInfoData orderInfoData : getMainApplication().getCurrentOrderInfoList()) {
                        if (detailData.getOrderId() == orderInfoData.get_id()) {
                            detailData.setOrderInfoData(orderInfoData);
                        }
                    }

                    detailData.setStatus(4);
                }
                detailAdapter.notifyDataSetChanged();
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainApplication().getPrintController().callUp(allOrderDetailDatas);
                    getMainApplication().getOrderDetailDao().updateDataList(allOrderDetailDatas);
                });
            }
        });
        if (type == 0) {
            dialogHangUpOrCallUp.showWithOrders(getFragmentManager(), orderDetailList, preselectedDetails, type);
        } else {
            dialogHangUpOrCallUp.showWithOrders(getFragmentManager(), callUpDetails, null, type);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopupMenu() {
        // Built once. The touch interceptor dismisses the popup on any touch and returns false, so
        // the touch is still handled normally.
        if (popupWindow == null) {
            View popView = getMainActivity().getLayoutInflater().inflate(R.layout.popup_order_fragment_menu, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getMainActivity().getResources().getDrawable(R.drawable.bg_white_corner));
            popupWindow.setTouchInterceptor((v, event) -> {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            });
        }
        // The offsets are converted from dp: 120 to the right and 50 up from the unordered radio's
        // lower-left corner.
        int xOffset = DensityUtil.dip2px(getMainActivity(), 120.0F);
        int yOffset = DensityUtil.dip2px(getMainActivity(), -50.0F);
        popupWindow.showAsDropDown(unorderedRadio, xOffset, yOffset);
    }
}
