/*
 * Runs an eat-in fast-order counter screen. The screen pages first- and second-level product
 * categories into grids, shows the products of the selected category, and builds a list of order
 * lines as products are tapped, typed or scanned. Only categories and products whose module list,
 * serialized to JSON, contains moduleTag are kept. initialize creates the adapters and loads
 * categories and products, and initControls then wires listeners to those adapters, so initialize
 * must run first. initData loads the last open eat-in order or creates one. Dialogs edit the
 * selected line and then call updateDetailSummary and refreshDetailList. checkout merges lines,
 * rewrites the order's stored detail rows and opens the checkout dialog.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.DensityUtil;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.CategoryAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.DetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ProductAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.SecondCategoryAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.GetOrderFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NewFastCancelOrderFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NewFastOrderManageFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirmFinish;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewFastCheckout;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectTableAndModifyPeopleCount;
import com.teltazo.cate.cashier_desk.dialog.order.DialogCreateTempProduct;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailDiscountOrCoupon;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailGift;
import com.teltazo.cate.cashier_desk.dialog.order.DialogMethodOrProperty;
import com.teltazo.cate.cashier_desk.dialog.order.DialogModifyCount;
import com.teltazo.cate.cashier_desk.dialog.order.DialogModifyPrice;
import com.teltazo.cate.cashier_desk.dialog.order.DialogMoreAction;
import com.teltazo.cate.cashier_desk.dialog.order.DialogPackage;
import com.teltazo.cate.cashier_desk.dialog.order.DialogRemark;
import com.teltazo.cate.cashier_desk.dialog.order.DialogSearchProductByScan;
import com.teltazo.cate.cashier_desk.dialog.order.DialogSetTimePrice;
import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog fields start null, are created on first use and then reused, so each dialog keeps the
 * listener it got at creation. confirmDialog is the one exception: it is shared by the hang-order
 * and clear-list actions, and its listener is set again before every show.
 */
public class NewFastFragmentV3 extends BaseFragment {

    ProductAdapter productAdapter;
    DetailAdapter detailAdapter;
    /**
     * Backing list for detailAdapter, which receives this same reference in initialize. It is only
     * ever assigned there and is otherwise cleared and refilled in place, so the adapter sees
     * changes after a notify call.
     */
    ArrayList<OrderDetailData> detailList;
    /**
     * firstCategories holds the module-matching top-level categories. secondCategories holds the
     * module-matching children of selectedCategory. Both are shown one page at a time through
     * subList views passed to their adapters.
     */
    ArrayList<ProductCategoryData> firstCategories, secondCategories;
    /* ------------------------------------ Variable ------------------------------------ */

    OrderInfoData orderInfo;
    /**
     * The reference is compared against the application's current work record in reset. A
     * different object there triggers reloadOrder, which recomputes the take number.
     */
    private WorkRecordData workRecord;
    /**
     * The product last tapped in the grid, highlighted by productAdapter. A click on an order line
     * clears it, and adding a package product sets it back to null.
     */
    ProductData selectedProduct;
    /**
     * The order line that line actions (remark, delete, minus, add, count, method/property, price,
     * gift, discount) work on. Most actions show a toast and stop when it is null.
     */
    OrderDetailData selectedDetail;
    private CategoryAdapter categoryAdapter;//一级品类
    private SecondCategoryAdapter secondCategoryAdapter;    //二级品类
    /**
     * Mirrors the "switch_order_big_font" preference. It is read from the application in
     * initialize and toggled by the change-model button.
     */
    boolean bigFontMode;

    /**
     * The filtered product list backing productAdapter. refreshProducts clears and refills it in
     * place, so the adapter's reference stays valid.
     */
    ArrayList<ProductData> products;
    RecyclerView rvProduct;
    /* ------------------------------------ Widget ------------------------------------ */

    View vCate;
    RecyclerView rvCategory;
    ImageButton ibLast;
    ImageButton ibNext;
    ImageButton ibLastChild;
    ImageButton ibNextChild;
    View vCateChild;
    TextView tvTime;
    TextView tvTakeNumber;
    Button btnChangeModel;
    RecyclerView rvDetail;
    RecyclerView rvSecondCategory;

    /**
     * Matched as a plain substring of each module list's JSON text. Any serialized list that
     * contains this text anywhere counts as a match.
     */
    String moduleTag = "eatIn";

    DialogNewFastCheckout checkoutDialog;

    /**
     * Holds 1 or 0, flipped by the takeout button. It is written into the order by checkout
     * through setIsTakeAway.
     */
    private int takeoutMode = 0;
    private ProductCategoryData selectedCategory, selectedSecondCategory;
    Button btnTableEatCount;                                        //选择餐桌就餐数量
    Button btnHandOnOrder;                                          // 挂单
    Button btnGetOrder;                                             //    取单
    Button btnTakeout;                                              // 外带
    Button btnAdd;
    Button btnRemark;                                               //  备注
    Button btnPropertyMethod;                                       //    做法 属性
    Button btnModifyCount;
    Button btnDelete;
    Button btnMinus;
    Button btnRefund;                                               // 退单
    Button btnOrderManager;                                         //    订单管理
    Button btnMoreAction;
    Button btnCheckout;                                             //    结算
    private DialogMoreAction moreActionDialog;
    /**
     * One-based page numbers. Page n covers indices pageSize*(n-1) up to, but not including,
     * pageSize*n.
     */
    private int firstPage = 1, secondPage = 1;
    /**
     * These sizes match the paging code, which shows the arrows only when a list has more than 10
     * first-level or 5 second-level entries.
     */
    private int firstPageSize = 10, secondPageSize = 5;

    private DialogSearchProductByScan scanDialog;
    private DialogConfirmFinish confirmFinishDialog;
    private DialogMethodOrProperty methodOrPropertyDialog;

    Button btnTempDish;
    EditText etSearchProductCode;

    TextView tvDetailCount;

    TextView tvOldPrice;

    ImageButton ibReset;                                                //   删除按钮

    CheckBox cbAutoScanOrder;

    Button btnSearchByCode;

    TextView tvClearList;

    private DialogDetailDiscountOrCoupon discountDialog;
    private DialogDetailGift giftDialog;
    private DialogCreateTempProduct tempProductDialog;
    private DialogPackage packageDialog;//套餐
    private DialogWeightProduct weightDialog;//称重商品
    private DialogSetTimePrice setTimePriceDialog;//时价商品
    private DialogModifyPrice modifyPriceDialog;
    /* ------------------------------------ Dialog ------------------------------------ */

    private DialogSelectTableAndModifyPeopleCount selectTableDialog;

    private DialogRemark remarkDialog;
    private DialogModifyCount modifyCountDialog;
    private DialogConfirm confirmDialog;
    Unbinder unbinder;

    /**
     * Wires the category, product, line and scan-mode listeners. It uses the four adapters created
     * in initialize, so those must exist before this runs.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void initControls() {
        // 一级品类点击事件
        categoryAdapter.setOnItemClickListener((view) -> {
            // Each category cell carries its ProductCategoryData as the tag of its name view. The
            // clicked category is read back from that tag.
            selectedCategory = (ProductCategoryData) view.findViewById(R.id.tvCategoryName).getTag();
            categoryAdapter.setSelectedCategory(selectedCategory);
            categoryAdapter.notifyDataSetChanged();
            if (selectedCategory != null) {
                // The child list is rebuilt from the clicked category, keeping only children whose
                // module list matches moduleTag.
                secondCategories.clear();
                for (ProductCategoryData data : selectedCategory.getCategoryDatas()) {
                    if (JSON.toJSONString(data.getModuleList()).contains(moduleTag)) {
                        secondCategories.add(data);
                    }
                }
                // When matching children exist, the first child is selected, the child paging
                // starts again at page 1, and products come from that child. Otherwise the child
                // row and its arrows are hidden and refreshProducts falls back to the first-level
                // category's own products.
                if (secondCategories.size() > 0) {
                    vCateChild.setVisibility(View.VISIBLE);
                    rvSecondCategory.setVisibility(View.VISIBLE);
                    if (secondCategories.size() > 0) {
                        selectedSecondCategory = secondCategories.get(0);
                    } else {
                        selectedSecondCategory = null;
                    }
                    secondPage = 1;
                    pageSecondCategories(secondPage);
                    refreshProducts();
                } else {
                    rvSecondCategory.setVisibility(View.GONE);
                    vCateChild.setVisibility(View.GONE);
                    ibLastChild.setVisibility(View.GONE);
                    ibNextChild.setVisibility(View.GONE);
                    selectedSecondCategory = null;
                    refreshProducts();
                }
            }
        });

        // 二级品类点击事件
        secondCategoryAdapter.setOnItemClickListener((view) -> {
            // Changing the second-level category only changes the product source. The first-level
            // selection and the paging stay as they are.
            selectedSecondCategory = (ProductCategoryData) view.findViewById(R.id.tv_category_name).getTag();
            secondCategoryAdapter.setSelectedCategory(selectedSecondCategory);
            secondCategoryAdapter.notifyDataSetChanged();
            refreshProducts();
        });

        // 商品点击事件
        productAdapter.setOnItemClickListener((view) -> {
            // The product cell's name view carries the ProductData as its tag. The tapped product
            // becomes selectedProduct and goes through the type checks in addSelectedProduct.
            selectedProduct = (ProductData) view.findViewById(R.id.tv_product_name).getTag();
            addSelectedProduct();
        });

        //商品列表点击事件
        detailAdapter.setOnItemClickListener((view) -> {
            // A line click always makes that line the selection. Lines with product type 4 reopen
            // the weight dialog, with no product and the existing line so it is edited rather than
            // added. Package lines reopen the package dialog.
            OrderDetailData clickItem = (OrderDetailData) view.findViewById(R.id.tvName).getTag();
            if (clickItem != selectedDetail) {
                selectedDetail = clickItem;
            }
            // 根据点击的商品类型显示不同的选项界面
            if (selectedDetail.getProductType() == 4) {
                showWeightDialog(null, selectedDetail);
            } else if (selectedDetail.getIsPackage() == CateTableData.TRUE) {
                showPackageDialog();
            }
            // Clicking a line drops the product highlight, so only one of the two lists shows a
            // selection at a time.
            if (productAdapter.getSelectedProduct() != null) {
                selectedProduct = null;
                refreshProductList();
            }
            updateDetailSummary();
            refreshDetailList();
        });

        // When checked, the search field is cleared and focused, the soft keyboard is turned off
        // for it, and its input type becomes TYPE_NULL. Unchecking turns the keyboard back on and
        // restores plain text input. While the box is checked, addProduct and reset also clear and
        // refocus the field.
        cbAutoScanOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                CommonUtils.setSoftKeyboardOnFocus(getMainActivity(), etSearchProductCode, false);
                etSearchProductCode.setText("");
                etSearchProductCode.requestFocus();
                etSearchProductCode.setInputType(InputType.TYPE_NULL);
            } else {
                CommonUtils.setSoftKeyboardOnFocus(getMainActivity(), etSearchProductCode, true);
                etSearchProductCode.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });
        // The search watcher is given this fragment when it is constructed.
        etSearchProductCode.addTextChangedListener(new ProductSearchWatcher(this));
    }

    /**
     * Prepares the order and its header labels. When orderInfo is null, it loads or creates an
     * order and computes a new take number. Otherwise it rebuilds detailList from the order that
     * is already set. Both paths end by refreshing the summary, the list and the takeout icon.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        if (orderInfo == null) {
            //查找最后一个订单
            orderInfo = getMainApplication().getOrderInfoDao().getEatInLastData();
            if (orderInfo != null) {
                // The last eat-in order is reused only when it is not suspended and has no tradeId
                // above 0. Otherwise a new eat-in order is created through the order controller.
                if (orderInfo.getIsSuspended() == 1 || orderInfo.getTradeId() > 0) {
                    orderInfo = getMainApplication().getOrderController().createEatInOrder();
                }
            } else {
                orderInfo = getMainApplication().getOrderController().createEatInOrder();
            }
            takeoutMode = 0;
            try {
                workRecord = getMainApplication().getCurrentWorkRecord();
                int dailySerialNumber;
                if (workRecord != null) {
                    // The take number is the count of orders for the current work record plus one.
                    // With no work record it is 1.
                    dailySerialNumber = getMainApplication().getOrderInfoDao().getCurWorkRecordDataCount(
                            workRecord.get_id()) + 1;
                } else {
                    dailySerialNumber = 1;
                }
                if (getMainApplication().getFrameUtilSharePreferences()
                        .getDataBooleanFalse("switch_first_daily_number")) {
                    // When the "switch_first_daily_number" preference is on, its
                    // "first_daily_number" offset is added. For example, 12 earlier orders and an
                    // offset of 100 give 113, which prints as 0113 through %04d. Any exception in
                    // this block falls back to 0001.
                    dailySerialNumber += getMainApplication().getFrameUtilSharePreferences().getDataInt("first_daily_number", 0);
                }
                tvTakeNumber.setText(String.format("取餐号:%04d", dailySerialNumber));
            } catch (Exception e) {
                tvTakeNumber.setText(String.format("取餐号:%04d", 1));
            }
            tvTime.setText(String.format("时间:%s",
                    BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));

        } else {
            // The takeout mode, take number and time are taken from the stored order rather than
            // recomputed.
            takeoutMode = orderInfo.getIsTakeAway();
            tvTakeNumber.setText(String.format("取餐号:%s", orderInfo.getDailySerialNumber()));
            tvTime.setText(String.format("时间:%s", orderInfo.getCreateTime()));
            detailList.clear();

            for (OrderDetailData detailData : orderInfo.getOrderDetailDatas()) {
                // Null lines and lines with a count of zero or less are not copied into the
                // visible list.
                if (detailData == null || detailData.getCount() <= 0) {
                    continue;
                }
                // Each line is linked back to the live ProductData by product id before its method
                // and property text is parsed. When the id is not in the map, the product stays
                // null and property parsing is skipped for that line.
                detailData.setProductData(getMainApplication().getProductDataMap().get(
                        detailData.getProductId()));
                applyMethodAndProperty(detailData);

                // Package lines also link and parse each child line. The children stay inside the
                // package line rather than being added to detailList.
                if (detailData.getIsPackage() == CateTableData.TRUE) {
                    for (OrderDetailData orderDetailData : detailData.getOrderDetailDatas()) {
                        orderDetailData.setProductData(getMainApplication().getProductDataMap()
                                .get(orderDetailData.getProductId()));
                        applyMethodAndProperty(orderDetailData);
                    }
                }
                detailList.add(detailData);
            }
            detailAdapter.notifyDataSetChanged();
        }

        updateDetailSummary();
        refreshDetailList();

        // 更新外带按钮状态
        updateTakeoutButton();
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        firstCategories = new ArrayList<>();
        secondCategories = new ArrayList<>();
        detailList = new ArrayList<>();
        // The adapter shares the detailList object, so later in-place edits only need a notify
        // call.
        detailAdapter = new DetailAdapter(getMainActivity(), detailList);

        rvDetail.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvDetail.addItemDecoration(new MenuItemDivider(getMainActivity()));
        rvDetail.setAdapter(detailAdapter);

        categoryAdapter = new CategoryAdapter(getMainActivity(), new ArrayList<>());
        // The five-column category grid pairs with the page size of 10 to give two rows.
        // refreshCategories sets the container to 140dp when there are more than 5 categories and
        // 70dp otherwise.
        rvCategory.setLayoutManager(new GridLayoutManager(getMainActivity(), 5));
        rvCategory.setAdapter(categoryAdapter);

        secondCategoryAdapter = new SecondCategoryAdapter(getMainActivity(), new ArrayList<>());
        rvSecondCategory.setLayoutManager(new GridLayoutManager(getMainActivity(), 5));
        rvSecondCategory.setAdapter(secondCategoryAdapter);

        products = new ArrayList<>();
        productAdapter = new ProductAdapter(getMainActivity(), products);
        // Products are laid out six per row.
        rvProduct.setLayoutManager(new GridLayoutManager(getMainActivity(), 6));
        rvProduct.setAdapter(productAdapter);



        // The button names the mode the user would switch to, not the current one. In big-font
        // mode it reads "picture version" with the second icon, and otherwise it reads "big font".
        bigFontMode = getMainApplication().isOrderBigFont();
        if (bigFontMode) {
            btnChangeModel.setText("图片版");
            btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getMainActivity().getResources().getDrawable(R.drawable.ic_new_fast_fragment_2),
                    null, null, null);
        } else {
            btnChangeModel.setText("大字体");
            btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getMainActivity().getResources().getDrawable(R.drawable.ic_new_fast_fragment),
                    null, null, null);
        }

        // The message handler is constructed with this fragment passed twice.
        setHandler(new NewFastMessageHandler(this, this));
        // Categories must be loaded first, because refreshProducts reads the selectedCategory and
        // selectedSecondCategory that refreshCategories chooses.
        refreshCategories();
        refreshProducts();
        // Storing the current work record here lets reset detect when the application switches to
        // a different one.
        workRecord = getMainApplication().getCurrentWorkRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_fast, container, false);
        // The Unbinder is kept so onDestroyView can release the binding made on this inflated
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 显示套餐弹出框
    private void showPackageDialog() {
        if (selectedDetail != null) {
            if (selectedDetail.getIsPackage() == CateTableData.TRUE) {

                if (packageDialog == null) {
                    packageDialog = new DialogPackage();
                    packageDialog.setListener(() -> {
                        updateDetailSummary();
                        refreshDetailList();
                    });
                }
                packageDialog.showDialog(getFragmentManager(), selectedDetail);
            } else {
                getFrameActivity().getFrameToastData().reset()
                        .setMessage("当前商品不是套餐商品！");
                getFrameActivity().showToast();
            }
        }
    }

    // 显示属性做法弹窗
    private void showMethodOrPropertyDialog() {
        if (methodOrPropertyDialog == null) {
            methodOrPropertyDialog = new DialogMethodOrProperty();
            methodOrPropertyDialog.setListener(new NewFastMethodOrPropertyCallback(this));
        }
        methodOrPropertyDialog.showDialog(getFragmentManager(), 2, selectedDetail, false);
    }

    // 显示选择餐桌弹窗
    private void showSelectTableDialog() {
        if (selectTableDialog == null) {
            selectTableDialog = new DialogSelectTableAndModifyPeopleCount();
            selectTableDialog.setSelectListener((table) ->
                    applyTableToOrder(table, orderInfo));
        }
        selectTableDialog.showForMode(getFragmentManager(), 0, false);
    }

    /**
     * Dispatches on the clicked view's id. The line actions return early with a toast when no line
     * is selected, while the paging, navigation and toggle cases need no selection.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 外带
            case R.id.btnTakeout:
                // When takeoutMode equals CateTableData.TRUE it becomes 0, otherwise it becomes 1.
                // Only the icon changes here; checkout stores the value on the order.
                takeoutMode = takeoutMode != CateTableData.TRUE ? 1 : 0;
                updateTakeoutButton();
                break;

            // 选择餐桌
            case R.id.btnTableEatCount:
                showSelectTableDialog();
                break;

            // 临时菜
            case R.id.btnTempDish:
                if (tempProductDialog == null) {
                    tempProductDialog = new DialogCreateTempProduct();
                    tempProductDialog.setListener((name, price, productMake, privilege, remark,
                                                   printerList) -> {
                        // The temporary line comes from the order controller, using the chosen
                        // production id. It is appended, selected and scrolled into view.
                        OrderDetailData orderDetailData = getMainApplication().getOrderController()
                                .createCustomOrderDetail(name, price, productMake.get_id(),
                                        privilege, remark, printerList);
                        detailList.add(orderDetailData);

                        selectedDetail = orderDetailData;
                        int position = detailList.indexOf(orderDetailData);
                        if (position != -1) {
                            rvDetail.smoothScrollToPosition(position);
                        }
                        updateDetailSummary();
                        refreshDetailList();
                    });
                }
                tempProductDialog.showDialog(getFragmentManager());
                break;

            // 订单备注
            case R.id.btn_remark:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                if (remarkDialog == null) {
                    remarkDialog = new DialogRemark();
                    // The remark is set on the line the dialog hands back. Only the list is
                    // redrawn; the summary is not recomputed.
                    remarkDialog.setListener((target, data, remark) -> {
                        data.setRemark(remark);
                        detailAdapter.notifyDataSetChanged();
                    });
                }
                remarkDialog.showWithOrderDetail(getFragmentManager(),
                        selectedDetail, "商品备注：", "请输入商品备注，以便通知厨房！");
                break;

            // 删除选中菜品
            case R.id.btn_delete:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                // Removes the selected line by object identity and clears the selection before the
                // list and total are refreshed.
                detailList.remove(selectedDetail);
                selectedDetail = null;
                detailAdapter.notifyDataSetChanged();
                updateDetailSummary();
                break;

            // 减少一个菜品
            case R.id.btn_minus:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                // The count goes down by one through minusCount. The line is removed only when the
                // count then equals exactly 0.
                selectedDetail.minusCount();
                if (selectedDetail.getCount() == 0) {
                    detailList.remove(selectedDetail);
                    selectedDetail = null;
                }
                detailAdapter.notifyDataSetChanged();
                updateDetailSummary();
                break;

            // 下拉选择更多操作
            case R.id.btnMoreAction:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                if (moreActionDialog == null) {
                    moreActionDialog = new DialogMoreAction();
                    moreActionDialog.setListener(new MoreActionListener(this));
                }
                moreActionDialog.showDialog(getFragmentManager());
                break;
            case R.id.btnOrderManager:
                getMainActivity().changeFragment(NewFastOrderManageFragmentV3.class);
                break;

            // 做法 属性
            case R.id.btnPropertyMethod:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                showMethodOrPropertyDialog();
                break;

            // 退菜
            case R.id.btnRefund:
                getMainActivity().changeFragment(NewFastCancelOrderFragmentV3.class);
                break;

            // 增加一个菜品
            case R.id.btn_add:
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                ProductData detailProduct = selectedDetail.getProductData();
                // Remaining stock is stockNum minus saleNum, compared only with this line's count.
                // For example, stock 10, sold 7 and count 3 give 3 <= 3, so the add is refused and
                // the line cannot go past 3.
                if (detailProduct != null && detailProduct.getIsStock() == CateTableData.TRUE &&
                        detailProduct.getStockNum() -
                                detailProduct.getSaleNum() <= selectedDetail.getCount()) {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage(detailProduct.getName() + "商品库存不足，无法增加！");
                    getMainActivity().showToast();
                    return;
                }
                selectedDetail.plusCount();
                detailAdapter.notifyDataSetChanged();
                updateDetailSummary();
                break;

            // 挂单
            case R.id.btnHandOnOrder:
                // An empty list cannot be hung. The confirm callback is set again on every show
                // because the same dialog also serves the clear-list action.
                if (detailList.size() == 0) {
                    ToastUtils.show(getActivity(), "当前列表没有商品，不能挂单");
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new DialogConfirm();
                }
                confirmDialog.setConfirmListener(new NewFastHandOnOrderConfirmCallback(this));
                confirmDialog.showMessage(getFragmentManager(), "温馨提示",
                        "当前商品列表进行挂单保存吗？？", 0);
                break;

            case R.id.btn_modify_count:// 修改数量
                if (selectedDetail == null) {
                    ToastUtils.show(getActivity(), "请选择操作商品");
                    return;
                }
                if (modifyCountDialog == null) {
                    modifyCountDialog = new DialogModifyCount();
                    // Only OrderDetailData targets are changed, and setDetailCount caps them at
                    // the remaining stock. The summary and list are refreshed for any target.
                    modifyCountDialog.setListener((target, count) -> {
                        if (target instanceof OrderDetailData) {
                            setDetailCount(count, (OrderDetailData) target);
                        }
                        updateDetailSummary();
                        refreshDetailList();
                    });
                }
                modifyCountDialog.showDialog(getFragmentManager(),
                        getMainActivity().getResources().getString(R.string.label_modify_count),
                        getMainActivity().getResources().getString(R.string.label_product_count_),
                        selectedDetail);
                break;

            // 取单
            case R.id.btnGetOrder:
                // With lines present, the user must first choose between hanging the order or
                // clearing the list. With an empty list, the screen switches straight to the
                // get-order fragment.
                if (detailList.size() > 0) {
                    if (confirmFinishDialog == null) {
                        confirmFinishDialog = new DialogConfirmFinish();
                        confirmFinishDialog.setFinishListener(new FinishConfirmListener(this));
                    }
                    confirmFinishDialog.showWithFinish(getFragmentManager(), "取单提示", "当前商品列表进行挂单或者清空？",
                            0, "挂单", "清空");
                } else {
                    getMainActivity().changeFragment(GetOrderFragmentV3.class);
                }
                break;

            case R.id.btn_search_by_code:
                if (scanDialog == null) {
                    scanDialog = new DialogSearchProductByScan();
                    scanDialog.setListener(new ScanProductListener(this));
                }
                scanDialog.showDialog(getFragmentManager());
                break;

            case R.id.ib_reset:
                etSearchProductCode.setText("");
                break;

            // 菜品分类 一级分类-往下翻
            case R.id.ibNext:
                // Moves forward only while the current page ends before the list does. With 23
                // categories, page 1 ends at 10 and page 2 at 20, both below 23, so the user can
                // reach page 3. Page 3 ends at 30, so it is the last.
                if (firstPageSize * firstPage < firstCategories.size()) {
                    firstPage += 1;
                    pageFirstCategories(firstPage);
                }
                break;
            // 菜品分类 一级分类-往上翻
            case R.id.ibLast:
                // Moves back one page unless already on page 1.
                if (firstPage > 1) {
                    firstPage -= 1;
                    pageFirstCategories(firstPage);
                }
                break;
            // 菜品分类 二级分类-往下翻
            case R.id.ibNextChild:
                if (secondPageSize * secondPage < secondCategories.size()) {
                    secondPage += 1;
                    pageSecondCategories(secondPage);
                }
                break;
            // 菜品分类 二级分类-往上翻
            case R.id.ibLastChild:
                if (secondPage > 1) {
                    secondPage -= 1;
                    pageSecondCategories(secondPage);
                }
                break;
            // 更换样式
            case R.id.btn_change_model:

                // The new mode is saved to preferences, the application is told to update its
                // flag, and the button label and icon are swapped. The product grid is then
                // redrawn.
                bigFontMode = !bigFontMode;
                getMainApplication().getFrameUtilSharePreferences()
                        .saveDataBoolean("switch_order_big_font", bigFontMode);
                getMainApplication().updateOrderBigFont();
                if (bigFontMode) {
                    btnChangeModel.setText("图片版");
                    btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getMainActivity().getResources().getDrawable(R.drawable.ic_new_fast_fragment_2),
                            null, null, null);
                } else {
                    btnChangeModel.setText("大字体");
                    btnChangeModel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getMainActivity().getResources().getDrawable(R.drawable.ic_new_fast_fragment),
                            null, null, null);
                }
                productAdapter.notifyDataSetChanged();
                break;
            // 结算
            case R.id.btnCheckout:

                if (detailList.size() == 0) {
                    ToastUtils.show(getActivity(), "当前列表没有商品，不能收银");
                    return;
                }
                // When the "switch_must_select_table" preference is on and the order has tableId
                // 0, the user gets a toast and the table picker instead of checkout.
                if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_must_select_table")
                        && orderInfo.getTableId() == 0) {
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("堂食设置已经开启了必须选择餐桌模式，请选择餐桌再进行下单！");
                    getMainActivity().showToast();

                    showSelectTableDialog();
                    return;
                }
                // Passing false selects the full checkout path, which replaces the visible list
                // with merged lines and opens the checkout dialog.
                checkout(false);
                break;

            case R.id.tvClearList://清空列表
                // Clearing is offered only when the adapter's data list is non-empty. The confirm
                // callback is set again for the same reason as in the hang-order case.
                if (detailAdapter.getDataList().size() > 0) {
                    if (confirmDialog == null) {
                        confirmDialog = new DialogConfirm();
                    }
                    confirmDialog.setConfirmListener(new NewFastClearListConfirmCallback(this));
                    confirmDialog.showMessage(getFragmentManager(), "温馨提示", "确定清空列表？",
                            0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A different work record object means a new work record has started, so the order is reloaded
     * and the take number recomputed. Categories are refreshed on every reset so changes made
     * elsewhere in the application show up here.
     */
    @Override
    public void reset() {
        if (workRecord != getMainApplication().getCurrentWorkRecord()) {
            workRecord = getMainApplication().getCurrentWorkRecord();
            reloadOrder();
        }
        if (cbAutoScanOrder.isChecked()) {
            etSearchProductCode.setText("");
            etSearchProductCode.requestFocus();
        }
        refreshCategories();
    }

    /**
     * Gives the adapter the page's slice of secondCategories, ending at the smaller of
     * pageSize*page and the list size. For example, 12 children on page 3 give indices 10 to 12.
     * An empty list is passed through as is.
     */
    private void pageSecondCategories(int page) {
        secondCategoryAdapter.setSelectedCategory(selectedSecondCategory);
        if (secondCategories.size() > 0) {
            secondCategoryAdapter.setDataList(secondCategories.subList(secondPageSize * (page - 1),
                    secondPageSize * page > secondCategories.size() ? secondCategories.size() :
                            secondPageSize * page));
        } else {
            secondCategoryAdapter.setDataList(secondCategories);
        }

        // The arrows appear only when there are more than 5 children. The _2 icons mark a
        // direction that still has pages, and the plain icons mark an end. Page 1 always shows
        // "next" as available, because more than 5 entries guarantees a second page.
        if (secondCategories.size() > 5) {
            ibLastChild.setVisibility(View.VISIBLE);
            ibNextChild.setVisibility(View.VISIBLE);
            if (page > 1) {
                ibLastChild.setImageResource(R.mipmap.ic_last_child_2);

                if (secondPageSize * page < secondCategories.size()) {
                    ibNextChild.setImageResource(R.mipmap.ic_next_child_2);
                } else {
                    ibNextChild.setImageResource(R.mipmap.ic_next_child);
                }

            } else {
                ibLastChild.setImageResource(R.mipmap.ic_last_child);
                ibNextChild.setImageResource(R.mipmap.ic_next_child_2);
            }
        } else {
            ibLastChild.setVisibility(View.GONE);
            ibNextChild.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors pageSecondCategories for the first level, with a page size of 10 and the ibLast and
     * ibNext arrows.
     */
    private void pageFirstCategories(int page) {
        categoryAdapter.setSelectedCategory(selectedCategory);
        if (firstCategories.size() > 0) {
            categoryAdapter.setDataList(firstCategories.subList(firstPageSize * (page - 1),
                    firstPageSize * page > firstCategories.size() ? firstCategories.size() : firstPageSize * page));
        } else {
            categoryAdapter.setDataList(firstCategories);
        }
        if (firstCategories.size() > 10) {
            ibLast.setVisibility(View.VISIBLE);
            ibNext.setVisibility(View.VISIBLE);
            if (page > 1) {
                ibLast.setImageResource(R.mipmap.ic_last_child_2);
                if (firstPageSize * page < firstCategories.size()) {
                    ibNext.setImageResource(R.mipmap.ic_next_child_2);
                } else {
                    ibNext.setImageResource(R.mipmap.ic_next_child);
                }
            } else {
                ibLast.setImageResource(R.mipmap.ic_last_child);
                ibNext.setImageResource(R.mipmap.ic_next_child_2);
            }
        } else {
            ibLast.setVisibility(View.GONE);
            ibNext.setVisibility(View.GONE);
        }
    }

    // 根据外用设置按钮改变当前按钮状态
    private void updateTakeoutButton() {
        // Shows the takeout icon only when takeoutMode equals CateTableData.TRUE, and otherwise
        // removes all compound drawables.
        if (takeoutMode == CateTableData.TRUE) {
            btnTakeout.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getMainActivity().getResources().getDrawable(R.mipmap.ic_new_fast_fragment),
                    null, null, null);
        } else {
            btnTakeout.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null);
        }
    }

    /**
     * Recomputes the header count and total from detailList. Every change to line counts, prices
     * or membership calls this. For example, lines of 2, 3 and a package line of 1 show a count of
     * 5. The total comes from OrderInfoData.getAllAmountWithPrivilege over every line.
     */
    @SuppressLint("SetTextI18n")
    final void updateDetailSummary() {
        int allSalePlusCountWithoutPackage = 0;
        for (OrderDetailData detail : detailList) {
            // Package lines do not count toward the item total (a line copies its product's flag:
            // 1 package, 2 not). The amount still comes from every line.
            if (detail.getIsPackage() != CateTableData.TRUE) {
                allSalePlusCountWithoutPackage += detail.getCount();
            }
        }
        tvDetailCount.setText("已选商品清单(" + allSalePlusCountWithoutPackage + ")");
        BigDecimal allAmountWithPrivilege =
                OrderInfoData.getAllAmountWithPrivilege(detailList);
        tvOldPrice.setText("￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(
                allAmountWithPrivilege));
    }

    // 刷新一级和二级品类数据
    private void refreshCategories() {
        // Reloads the application's category list and re-applies the previous selections by id,
        // because the list may now hold new objects.
        ArrayList<ProductCategoryData> productCategoryDataS = getMainApplication().getProductCategoryList();

        firstCategories.clear();
        for (ProductCategoryData data : productCategoryDataS) {
            if (JSON.toJSONString(data.getModuleList()).contains(moduleTag)) {
                firstCategories.add(data);
            }
        }

        secondCategories.clear();

        if (firstCategories.size() > 0) {
            // The old selection is matched by id among the new categories. If it no longer exists,
            // the first category and its first matching child are selected instead.
            if (selectedCategory != null) {
                ProductCategoryData tempSelectedCategory = selectedCategory;

                selectedCategory = null;
                for (ProductCategoryData data : firstCategories) {
                    if (data.get_id() == tempSelectedCategory.get_id()) {
                        selectedCategory = data;
                        break;
                    }
                }

                if (selectedCategory == null) {
                    selectedCategory = firstCategories.get(0);
                    for (ProductCategoryData data : selectedCategory.getCategoryDatas()) {
                        if (JSON.toJSONString(data.getModuleList()).contains(moduleTag)) {
                            secondCategories.add(data);
                        }
                    }

                    if (secondCategories.size() > 0) {
                        selectedSecondCategory = secondCategories.get(0);
                    } else {
                        selectedSecondCategory = null;
                    }
                } else {
                    for (ProductCategoryData data : selectedCategory.getCategoryDatas()) {
                        if (JSON.toJSONString(data.getModuleList()).contains(moduleTag)) {
                            secondCategories.add(data);
                        }
                    }

                    // When the first level is kept, the second-level choice is also kept by id if
                    // that child is still present. Otherwise the first child is selected, or none
                    // when there are no matching children.
                    if (secondCategories.size() > 0) {
                        if (selectedSecondCategory == null) {
                            selectedSecondCategory = secondCategories.get(0);
                        } else {
                            ProductCategoryData tempSelectedSecondCategory = selectedSecondCategory;

                            selectedSecondCategory = null;
                            for (ProductCategoryData data : secondCategories) {
                                if (data.get_id() == tempSelectedSecondCategory.get_id()) {
                                    selectedSecondCategory = data;
                                    break;
                                }
                            }

                            if (selectedSecondCategory == null) {
                                selectedSecondCategory = secondCategories.get(0);
                            }
                        }
                    } else {
                        selectedSecondCategory = null;
                    }
                }
            } else {
                // With no earlier selection, the first category and its first matching child are
                // chosen.
                selectedCategory = firstCategories.get(0);
                for (ProductCategoryData data : selectedCategory.getCategoryDatas()) {
                    if (JSON.toJSONString(data.getModuleList()).contains(moduleTag)) {
                        secondCategories.add(data);
                    }
                }
                if (secondCategories.size() > 0) {
                    selectedSecondCategory = secondCategories.get(0);
                } else {
                    selectedSecondCategory = null;
                }
            }
        } else {
            selectedCategory = null;
        }

        // The category area is 140dp tall for more than 5 first-level categories and 70dp
        // otherwise, matching one or two rows of the 5-column grid.
        ViewGroup.LayoutParams layoutParams = vCate.getLayoutParams();
        if (firstCategories.size() > 5) {
            layoutParams.height = DensityUtil.dpToPx(getMainActivity(), 140.0F);
        } else {
            layoutParams.height = DensityUtil.dpToPx(getMainActivity(), 70.0F);
        }
        // The current page numbers are reused when the lists are rebuilt, unless a page now starts
        // past the end of its list, in which case it goes back to the first page.
        if (firstPageSize * (firstPage - 1) >= firstCategories.size()) {
            firstPage = 1;
        }
        if (secondPageSize * (secondPage - 1) >= secondCategories.size()) {
            secondPage = 1;
        }
        pageFirstCategories(firstPage);

        // The second-level row is shown only when a child is selected. When it is hidden, the
        // child arrows are hidden too, before pageSecondCategories decides their final state.
        if (selectedSecondCategory != null) {
            rvSecondCategory.setVisibility(View.VISIBLE);
            rvSecondCategory.setVisibility(View.VISIBLE);

            vCateChild.setVisibility(View.VISIBLE);
        } else {
            rvSecondCategory.setVisibility(View.GONE);
            vCateChild.setVisibility(View.GONE);

            ibLastChild.setVisibility(View.GONE);
            ibNextChild.setVisibility(View.GONE);
        }
        pageSecondCategories(secondPage);


    }


    // 刷新商品列表
    final void refreshProducts() {
        ArrayList<ProductData> products = null;
        if (selectedSecondCategory != null) {
            products = selectedSecondCategory.getProductDatas();
        } else {
            if (selectedCategory != null) {
                products = selectedCategory.getProductDatas();
            } else {
                products = new ArrayList<>();
            }
        }

        this.products.clear();
        for (ProductData data : products) {
            // A product is shown only when its status is 1, its module list matches moduleTag, and
            // isOfferTimeValid accepts the current day and time.
            if (data.getStatus() != 1 ||
                    !JSON.toJSONString(data.getModuleList()).contains(moduleTag) ||
                    !isOfferTimeValid(data)) {
                continue;
            }
            this.products.add(data);
        }
        // The highlight is passed to the adapter before the redraw, so a product that was filtered
        // out stays selected but is not shown.
        productAdapter.setSelectedProduct(selectedProduct);
        productAdapter.notifyDataSetChanged();
    }

    // 刷新已选商品列表
    final void refreshDetailList() {
        // The adapter is told which line is selected before redrawing, so the highlight follows
        // selectedDetail.
        detailAdapter.setSelectedItem(selectedDetail);
        detailAdapter.notifyDataSetChanged();
    }

    // 单纯更新商品列表
    private void refreshProductList() {
        // Redraws the product grid with the current highlight without re-filtering the products.
        productAdapter.setSelectedProduct(selectedProduct);
        productAdapter.notifyDataSetChanged();
    }

    // 清空列表并重新加载订单
    final void reloadOrder() {
        orderInfo = null;
        selectedDetail = null;
        selectedProduct = null;
        detailList.clear();
        initData();
    }

    // 修改价格回调
    final void showModifyPriceDialog() {
        if (modifyPriceDialog == null) {
            modifyPriceDialog = new DialogModifyPrice();
            modifyPriceDialog.setListener((data, value) -> {
                if (value.isEmpty()) {
                    return;
                }
                BigDecimal compare = FrameUtilBigDecimal.getBigDecimal(value).subtract(
                        data.getPlusAmountWithoutDiscount());
                if (compare.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    getFrameActivity().getFrameToastData().reset()
                            .setMessage(getMainActivity().getResources()
                                    .getString(R.string.tips_action_failure_with_input_price));
                    getFrameActivity().showToast();
                } else {
                    data.setBaseDiscount("1");
                    data.setBaseCoupon("0");
                    data.setBasePrice(
                            FrameUtilBigDecimal.bigDecimal2String_2(compare));
                    // The hand-changed flag is cleared only when the new base price equals the
                    // catalogue product's base price. A product missing from the map always counts
                    // as hand-changed.
                    ProductData baseProduct = getMainApplication().getProductDataMap()
                            .get(data.getProductId());
                    if (baseProduct != null) {
                        if (FrameUtilBigDecimal.getBigDecimal(baseProduct.getBasePrice())
                                .compareTo(FrameUtilBigDecimal.getBigDecimal(
                                        data.getBasePrice())) == 0) {
                            data.setIsHandChanged(CateTableData.FALSE);
                        } else {
                            data.setIsHandChanged(CateTableData.TRUE);
                        }
                    } else {
                        data.setIsHandChanged(CateTableData.TRUE);
                    }
                    updateDetailSummary();
                    refreshDetailList();
                }
            });
        }
        modifyPriceDialog.showDialog(getFragmentManager(), selectedDetail);
    }

    // 赠送回调
    final void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new DialogDetailGift();
            giftDialog.setOnGiftListener(
                    (detail, count, reason) -> {
                        if (!isGiftLimitReached(count, getMainApplication().getCurrentStaffAccount(),
                                getMainApplication().getOrderInfoList(), detailList)) {
                            OrderDetailData orderDetailData = getMainApplication()
                                    .getOrderController().giftOrderDetail(detail,
                                            count, reason.get_id(),
                                            reason.getReason());
                            if (orderDetailData != null) {
                                detailList.add(orderDetailData);
                            }
                            updateDetailSummary();
                            refreshDetailList();
                        } else {
                            StaffAccountData staffAccountData =
                                    getMainApplication().getCurrentStaffAccount();
                            getMainActivity().getFrameToastData().reset()
                                    .setMessage("您的最大赠送数量限制为" +
                                            staffAccountData.getMaxGiftCount()
                                            + "，不能大于此数量！");
                            getMainActivity().showToast();
                        }
                    });
        }
        giftDialog.showWithOrder(getFragmentManager(), selectedDetail);
    }

    // 单击时价商品回调
    public void showSetTimePriceDialog(ProductData productData) {
        // Created lazily. Its callback is constructed with this fragment, and the dialog is shown
        // for the given product.
        if (setTimePriceDialog == null) {
            setTimePriceDialog = new DialogSetTimePrice();
            setTimePriceDialog.setPriceSetListener(new NewFastTimePriceCallback(this));
        }
        setTimePriceDialog.showDialog(getFragmentManager(), productData);
    }

    /**
     * The checks run in a fixed order: a line must be selected, its count must be above zero, type
     * 1 requires the line to allow self-discount, product type 2 is refused, and coupon type 2 is
     * refused. The listener only refreshes, so the dialog is what changes the line.
     */
    void showDiscountOrCouponDialog(int type) {
        if (selectedDetail == null) {
            getMainActivity().getFrameToastData().reset()
                    .setMessage("请选择商品后再操作！");
            getMainActivity().showToast();
            return;
        }
        if (selectedDetail.getCount() <= 0) {
            getMainActivity().getFrameToastData().reset()
                    .setMessage("当前菜品不支持此功能！");
            getMainActivity().showToast();
            return;
        }
        if (type == 1) {
            if (selectedDetail.getIsSelfDiscount() == CateTableData.FALSE) {
                getFrameActivity().getFrameToastData().reset()
                        .setMessage(getMainActivity().getResources()
                                .getString(R.string.tips_can_not_discount));
                getFrameActivity().showToast();
                return;
            }
        }
        if (selectedDetail.getProductType() == 2) {
            getFrameActivity().getFrameToastData().reset()
                    .setMessage("临时价菜品不能进行该操作");
            getFrameActivity().showToast();
            return;
        }
        if (selectedDetail.getCouponType() == 2) {
            getFrameActivity().getFrameToastData().reset()
                    .setMessage("赠送菜品不能进行该操作");
            getFrameActivity().showToast();
            return;
        }

        if (discountDialog == null) {
            discountDialog = new DialogDetailDiscountOrCoupon();
            discountDialog.setOnDiscountOrCouponListener((detail, mode, value, title) -> {
                updateDetailSummary();
                refreshDetailList();
            });
        }
        discountDialog.showWithOrder(getFragmentManager(), selectedDetail, type);
    }

    // 增加选中商品
    private void addSelectedProduct() {
        // Only products with status 1 are handled. Types 4 and 8 open the weight dialog, type 2
        // opens the time-price dialog, and any other type is added directly with a count of 1 and
        // no method text.
        if (selectedProduct != null && selectedProduct.getStatus() == 1) {
            refreshProductList();
            if (selectedProduct.getType() == 4) {
                showWeightDialog(selectedProduct, null);
            } else if (selectedProduct.getType() == 8) {
                showWeightDialog(selectedProduct, null);
            } else if (selectedProduct.getType() == 2) {
                showSetTimePriceDialog(selectedProduct);
            } else {
                addProduct(selectedProduct, null, 1, "", null);
            }
        }
    }

    // 加入指定数目商品
    void addSelectedProductWithCount(int plusCount) {
        // Same branching as addSelectedProduct. The requested count only reaches addProduct for
        // the directly added types; the dialog paths ignore it.
        if (selectedProduct != null && selectedProduct.getStatus() == 1) {
            refreshProductList();
            if (selectedProduct.getType() == 4) {
                showWeightDialog(selectedProduct, null);
            } else if (selectedProduct.getType() == 8) {
                showWeightDialog(selectedProduct, null);
            } else if (selectedProduct.getType() == 2) {
                showSetTimePriceDialog(selectedProduct);
            } else {
                addProduct(selectedProduct, null, plusCount, "", null);
            }
        }
    }

    // <editor-fold desc="将属性和做法加到序列化的商品中">
    @SuppressLint("UseSparseArrays")
    private void applyMethodAndProperty(OrderDetailData detailData) {
        // 解析菜品做法
        if (getMainApplication().getProductMethodList() != null && getMainApplication().getProductMethodList().size() > 0) {
            // Each name in the method text is searched for in the application's method list. The
            // first method whose choices contain that name wins, and names that match nothing are
            // skipped.
            String[] methods = detailData.getMethodText().split(",");
            for (String m : methods) {
                boolean getMethodChoose = false;
                for (ProductMethodData product : getMainApplication().getProductMethodList()) {
                    LongSparseArray<OrderDetailMethodData> detailMethodDatas =
                            detailData.getHashMapMethod().get(product.get_id());
                    for (ProductMethodChooseData chooseData : product.getChooseList()) {
                        if (chooseData.getChooseName().equals(m)) {
                            OrderDetailMethodData detailMethodData = OrderDetailMethodData
                                    .createNewInstance(product, chooseData);
                            // Matches are indexed by method id and then choice id in
                            // hashMapMethod, and are also appended to methodDataList. A missing
                            // inner map is created on first use.
                            if (detailMethodDatas == null) {
                                detailMethodDatas = new LongSparseArray<>();
                                detailData.getHashMapMethod().put(detailMethodData.getMethodId(),
                                        detailMethodDatas);
                            }
                            detailMethodDatas.put(detailMethodData.getChooseId(),
                                    detailMethodData);
                            detailData.getMethodDataList().add(detailMethodData);
                            getMethodChoose = true;
                            break;
                        }
                    }
                    if (getMethodChoose) {
                        break;
                    }
                }
            }
        }

        // 解析菜品属性
        if (detailData.getProductData() != null &&
                detailData.getProductData().getProperties() != null &&
                detailData.getProductData().getProperties().size() > 0) {
            // Property names are matched only against the line's own product properties. For each
            // name, the first property that has a choice with that name wins, and a new
            // OrderDetailPropertyData copies the choice and property fields.
            String[] properties = detailData.getPropertyText().split(",");
            for (String p : properties) {
                if (detailData.getProductData().getProperties() == null) {
                    continue;
                }
                boolean getPropertyChoose = false;
                for (ProductPropertyData property :
                        detailData.getProductData().getProperties()) {
                    for (ProductPropertyChooseData chooseData :
                            property.getChooseList()) {
                        if (chooseData.getChooseName().equals(p)) {
                            OrderDetailPropertyData detailProperty =
                                    new OrderDetailPropertyData();
                            detailProperty.setPlusPrice(chooseData.getPlusPrice());
                            detailProperty.setChooseName(chooseData.getChooseName());
                            detailProperty.setChooseId(chooseData.getChooseId());
                            detailProperty.setPropertyId(property.getPropertyId());
                            detailProperty.setPropertyName(property.getPropertyName());
                            detailProperty.setType(property.getType());

                            detailData.getPropertyDataList().add(detailProperty);
                            getPropertyChoose = true;
                            break;
                        }
                    }
                    if (getPropertyChoose) {
                        break;
                    }
                }
            }

            // Indexes every property entry by property id and then choice id. For example, choices
            // 70 and 71 of property 7 end up as hashMapProperty[7] = {70, 71}.
            for (OrderDetailPropertyData propertyData : detailData.getPropertyDataList()) {
                LongSparseArray<OrderDetailPropertyData> details;

                if (detailData.getHashMapProperty().indexOfKey(propertyData
                        .getPropertyId()) < 0) {
                    details = new LongSparseArray<>();
                    detailData.getHashMapProperty().put(propertyData.getPropertyId(), details);
                } else {
                    details = detailData.getHashMapProperty().get(propertyData.getPropertyId());
                }

                details.put(propertyData.getChooseId(), propertyData);
            }
        }
    }// </editor-fold>

    // <editor-fold desc="将餐桌信息添加到订单">
    private void applyTableToOrder(SubbranchTableData selectedTable,
                                   OrderInfoData selectedOrder) {
        // Nothing is changed unless both the table and the order are non-null. The take number on
        // the order is set from the table's code.
        if (selectedTable != null && selectedOrder != null) {
            selectedOrder.setTableId(selectedTable.get_id());
            selectedOrder.setTableName(selectedTable.getTableName());
            selectedOrder.setTakeNumber(selectedTable.getTableCode());
            selectedOrder.setHoldCount(selectedTable.getNum());
            selectedOrder.setPeopleCount(selectedTable.getPeopleCount());
            selectedOrder.setSubbranchFloorId(selectedTable.getFloorId());
        }
    }// </editor-fold>

    /**
     * A null or empty offer time, or a parsed list with no entries, means the product is always
     * available.
     */
    public boolean isOfferTimeValid(ProductData productData) {
        String offerTime = productData.getOfferTime();
        if (offerTime == null || offerTime.isEmpty()) {
            return true;
        }
        boolean passTimeLimit = false;
        List< LimitUseTime > list = JSON.parseArray(offerTime, LimitUseTime.class);
        if (list.size() > 0) {
            for (LimitUseTime limitUseTime : list) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Decrementing it gives
                // 0 for Sunday through 6 for Saturday, which is the form compared with each
                // entry's day list.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int minute = calendar.get(Calendar.MINUTE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                dayOfWeek--;
                // The time is written as hour followed by a two-digit minute and read as a number.
                // For example, 9:05 becomes 905 and 14:30 becomes 1430. These values are compared
                // inclusively with the entry's start and end as numbers.
                BigDecimal currentTime = FrameUtilBigDecimal
                        .getBigDecimal(String.valueOf(hour) +
                                (minute < 10 ? "0" + minute : minute));
                for (Integer selectDay : limitUseTime.getDate()) {
                    if (selectDay == dayOfWeek) {
                        if (currentTime.compareTo(FrameUtilBigDecimal
                                .getBigDecimal(String.valueOf(limitUseTime.getStartTime()))) >= 0 &&
                                currentTime.compareTo(FrameUtilBigDecimal.getBigDecimal(
                                        String.valueOf(limitUseTime.getEndTime()))) <= 0) {
                            passTimeLimit = true;
                            break;
                        }
                    }
                }
                // The first entry whose day and time window both match ends the search with true.
                if (passTimeLimit) {
                    break;
                }
            }
        } else {
            passTimeLimit = true;
        }
        return passTimeLimit;
    }



    // 显示称重商品规格界面

    public void showWeightDialog(ProductData productData, OrderDetailData detailData) {
        // Pass a product to add a new weighed line, or an existing line to edit it. The callback
        // is constructed with this fragment when the dialog is first created.
        if (weightDialog == null) {
            weightDialog = new DialogWeightProduct();
            weightDialog.setCallback(new NewFastWeightCallback(this));
        }
        weightDialog.showWithData(getFragmentManager(), productData, detailData, 0);
    }


    // 添加一个订单对象
    public void addProduct(ProductData productData, WeightProductData weightProductData, int count,
                           String method, ArrayList<OrderDetailData> packageDetails) {

        if (productData.getStatus() == 1) {
            // allCount sums the counts of every line with this product id, across all lines rather
            // than only the selected one.
            int allCount = 0;
            for (OrderDetailData orderDetailData : detailList) {
                if (orderDetailData.getProductId() == productData.get_id()) {
                    allCount += orderDetailData.getCount();
                }
            }

            // The add is refused when remaining stock minus allCount is zero or less. For example,
            // stock 5, sold 2 and lines totalling 3 give 0, so it is refused. The toast reports
            // stockNum minus saleNum, which is 3 here, and the requested count is not part of this
            // test.
            if (productData.getIsStock() == CateTableData.TRUE &&
                    productData.getStockNum() - productData.getSaleNum() -
                            allCount <= 0) {
                getMainActivity().getFrameToastData().reset()
                        .setMessage(String.format(
                                getString(R.string.tips_stock_num_remain),
                                String.valueOf(productData.getStockNum() - productData.getSaleNum())));
                getMainActivity().showToast();
                return;
            }
            OrderDetailData detailData = getMainApplication().getOrderController()
                    .createOrderDetail(productData, weightProductData, count, method);
            // Package child lines are appended directly after their parent line.
            detailList.add(detailData);
            if (packageDetails != null) {
                detailList.addAll(packageDetails);
            }

            // The new line becomes the selection, which the package and method/property dialogs
            // then act on.
            selectedDetail = detailData;
            if (productData.getIsPackage() == CateTableData.TRUE) {
                selectedProduct = null;
                showPackageDialog();
            } else {
                // The method/property dialog opens automatically only when the
                // "switch_auto_property_method" preference is on. With "switch_not_property" also
                // on, it needs the product to have properties. Otherwise it opens when the product
                // has properties or the application method list is non-empty.
                if (getMainApplication().getFrameUtilSharePreferences()
                        .getDataBooleanFalse("switch_auto_property_method")) {
                    if (getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse(
                            "switch_not_property")) {
                        if (productData.getProperties() != null &&
                                productData.getProperties().size() > 0) {
                            showMethodOrPropertyDialog();
                        }
                    } else {
                        if ((productData.getProperties() != null &&
                                productData.getProperties().size() > 0) ||
                                getMainApplication().getMethodList().size() > 0) {
                            showMethodOrPropertyDialog();
                        }
                    }
                }
            }
            updateDetailSummary();
            refreshDetailList();

            // Scrolls to the new line so the user sees it after a long list grows.
            int position = detailList.indexOf(detailData);
            if (position != -1) {
                rvDetail.smoothScrollToPosition(position);
            }

            if (cbAutoScanOrder.isChecked()) {
                etSearchProductCode.setText("");
                etSearchProductCode.requestFocus();
            }
        }
    }


    // 修改数量并校验库存
    private void setDetailCount(int count, OrderDetailData detail) {
        // Caps the requested count at stockNum minus saleNum for stock-tracked products. For
        // example, stock 8, sold 5 and a request of 4 set the count to 3 and show a toast.
        // Products with no ProductData are set without any check.
        ProductData detailProduct = detail.getProductData();
        if (detailProduct != null && detailProduct.getIsStock() == CateTableData.TRUE &&
                detailProduct.getStockNum() -
                        detailProduct.getSaleNum() < count) {
            getMainActivity().getFrameToastData().reset()
                    .setMessage(getMainActivity().getResources()
                            .getString(R.string.tips_stock_num_remain_));
            getMainActivity().showToast();
            detail.setCount(detailProduct.getStockNum() - detailProduct.getSaleNum());
        } else {
            detail.setCount(count);
        }
    }


    // 赠送限额判断
    public boolean isGiftLimitReached(int requestCount, StaffAccountData staffAccountData,
                                       ArrayList<OrderInfoData> refundDatas, ArrayList<OrderDetailData> orderDetailDatas) {
        // A maximum of 0 means no limit. Otherwise the requested count is added to the counts of
        // coupon-type-2 lines by this staff member, both in the given orders' details and in the
        // given line list. The limit is reached only when the total exceeds the maximum. For
        // example, a maximum of 5, 2 earlier gifts, 1 current gift and a request of 3 give 6 > 5,
        // so it is reached.
        int dealCount = requestCount;
        int maxGiftCount = staffAccountData.getMaxGiftCount();
        if (maxGiftCount == 0) return false;
        if (refundDatas != null) {
            for (OrderInfoData orderInfoData : refundDatas) {
                for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                    if (detailData.getUserId() == staffAccountData.get_id() &&
                            detailData.getCouponType() == 2) {
                        dealCount += detailData.getCount();
                    }
                }
            }
        }
        if (orderDetailDatas != null) {
            for (OrderDetailData detailData : orderDetailDatas) {
                if (detailData.getUserId() == staffAccountData.get_id() &&
                        detailData.getCouponType() == 2) {
                    dealCount += detailData.getCount();
                }
            }
        }
        return dealCount > staffAccountData.getMaxGiftCount();
    }

    // <editor-fold desc="结算订单">
    void checkout(final boolean suspended) {
        // An empty message from validatePackageSelection means every package line is complete. Any
        // other message is shown as a toast and nothing else happens.
        String packageMessage = getMainApplication().getOrderController().validatePackageSelection(detailList);
        if (packageMessage.isEmpty()) {
            ArrayList<OrderDetailData> mergeDatas = getMainApplication().getOrderController().mergeSameDetails(detailList);
            // The visible list is replaced by the merged lines only for a real checkout. A
            // suspended save leaves it unmerged.
            if (!suspended) {
                detailList.clear();
                detailList.addAll(mergeDatas);
                detailAdapter.notifyDataSetChanged();
            }

            if (orderInfo != null) {
                // The order's product totals are zeroed and its suspended and takeout flags set
                // before the lines are attached again.
                orderInfo.setProductCount(0);
                orderInfo.setProductAmount("0");
                orderInfo.setProductCouponAmount("0");
                orderInfo.setProductDiscountAmount("0");
                orderInfo.setIsSuspended(suspended ? 1 : 0);
                orderInfo.setIsTakeAway(takeoutMode);
                if (orderInfo.getOrderDetailDatas().size() > 0) {
                    // Each stored row, including package children, is written with its delete flag
                    // set to TRUE. The in-memory flag is then set back to FALSE, and the in-memory
                    // list is emptied so the merged lines can replace it.
                    for (OrderDetailData detailData : orderInfo.getOrderDetailDatas()) {
                        detailData.setIsDelete(CateTableData.TRUE);
                        getMainApplication().getOrderDetailDao().update(detailData);
                        if (detailData.getIsPackage() == CateTableData.TRUE) {
                            for (OrderDetailData packProducts :
                                    detailData.getOrderDetailDatas()) {
                                packProducts.setIsDelete(CateTableData.TRUE);
                                getMainApplication().getOrderDetailDao().update(packProducts);
                                packProducts.setIsDelete(CateTableData.FALSE);
                            }
                        }
                        detailData.setIsDelete(CateTableData.FALSE);
                    }
                    orderInfo.getOrderDetailDatas().clear();
                }
                // Paid info, when present, is reset to a zero amount, zero coupon privilege and a
                // discount of "100".
                PaidInfoData paidInfoData = orderInfo.getPaidInfo();
                if (paidInfoData != null) {
                    paidInfoData.setZeroAmount("0");
                    paidInfoData.setCouponPrivilege("0");
                    paidInfoData.setDiscount("100");
                }
            }

            // The order reference is held across the controller call and written back afterwards,
            // so the merged lines are added to the same object that was passed in.
            OrderInfoData oldData = orderInfo;
            getMainApplication().getOrderController().attachStaffAndPrint(oldData, true,
                    mergeDatas, getMainApplication().getCurrentStaffAccount(), false);
            orderInfo = oldData;
            orderInfo.getOrderDetailDatas().addAll(mergeDatas);

            // The checkout dialog is created once and reused. It is shown only for a real
            // checkout, not for a suspended save.
            if (!suspended) {
                if (checkoutDialog == null) {
                    checkoutDialog = new DialogNewFastCheckout();
                }
                checkoutDialog.showDialog(getFragmentManager(), orderInfo);
            }
        } else {
            ToastUtils.show(getActivity(), packageMessage);
        }
    }// </editor-fold>

    /**
     * Always returns true to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
