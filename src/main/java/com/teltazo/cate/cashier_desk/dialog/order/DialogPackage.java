/*
 * Runs a dialog for editing one package (set-meal) order line: choosing which child products fill
 * each group, how many copies of each, and which method and property options each copy carries.
 * Callers pass the package line through showDialog or showDialogWithCancelMode; onCreateView finds
 * the views, onActivityCreated wires the adapters and listeners, and onStart fills the screen from
 * the package data. Choosing a group reloads the child product list; choosing a child copy reloads
 * the method or property panel, whose mode the switch button toggles. Every change adjusts the
 * package total step by step, refreshes the title and notifies the change listener. The shared
 * state is packageData, its child map keyed "groupId_productId_n", and selectDetail, the copy
 * being edited.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.MethodAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.PackageDetailAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.PropertyAdapter;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds all editing state in fields rather than arguments, so the listeners set up once in
 * setupListeners always act on whatever packageData and selectDetail currently are.
 */
public class DialogPackage extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional; each path that checks it tests for null before calling onChanged.
     */
    private OnChangeListener changeListener;
    /**
     * Set in onActivityCreated and used for inflating, toasts, resources and the login user, so it
     * must be a MainActivity.
     */
    private MainActivity activity;
    private OnDismissListener dismissListener;

    private Button confirmButton, cancelButton, switchButton;
    private RadioGroup groupRadio, chooseRadio;
    private RecyclerView detailRecycler, chooseRecycler;

    private MethodAdapter methodAdapter;
    private PropertyAdapter propertyAdapter;
    private PackageDetailAdapter packageDetailAdapter;
    private TextView titleText, tipText, ruleText;
    /**
     * packageData is the package order line being edited; selectDetail is the child copy whose
     * methods or properties the lower panel shows, and is null when no copy is being edited.
     */
    private OrderDetailData packageData, selectDetail;
    private PackageGroupData selectGroup;
    private ProductMethodData selectMethod;
    private ProductPropertyData selectProperty;
    /**
     * The three arrays map a radio button's id to the data it stands for, so the RadioGroup
     * checked-change listeners can turn a checkedId back into a method, property or group.
     */
    private SparseArray<ProductMethodData> methodHashMap = new SparseArray<>();
    private SparseArray<ProductPropertyData> propertyHashMap = new SparseArray<>();
    private SparseArray<PackageGroupData> groupHashMap = new SparseArray<>();
    //对当前选中的单个商品进行属性和做法设置，0：做法模式 1：属性模式
    private int mode = 0;
    //套餐页面取消按钮的样式，0：关闭，1：取消
    private int cancelMode = 0;

    //即时页面加载对应套餐数据
    private void reloadGroup() {
        // Clears old buttons and the id map together so no stale id can resolve to a group from an
        // earlier load.
        groupRadio.removeAllViews();
        groupHashMap.clear();
        // One radio button per group, in the order the product's group list gives them.
        List<PackageGroupData> packageGroupDataList = packageData.getProductData().getGroupList();
        int clickPosition = -1;
        for (int i = 0; i < packageGroupDataList.size(); i++) {
            PackageGroupData groupData = packageGroupDataList.get(i);
            //加载radioButton
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.radio_button_package_group, groupRadio, false);
            radioButton.setText(groupData.getTitle());
            radioButton.setTag(groupData);
            groupRadio.addView(radioButton);
            // Remembers the first group that actually has child products, e.g. if group 0 is empty
            // and group 1 has two items, clickPosition becomes 1 and group 1 opens first.
            if (clickPosition == -1 && groupData.getDetailList().size() > 0) {
                clickPosition = packageGroupDataList.indexOf(groupData);
            }
            // Stored after addView so the key is the id the RadioGroup will report back in its
            // checked-change callback.
            groupHashMap.put(radioButton.getId(), groupData);
            //同步数据源的选中数据
            syncGroupSelection(groupData, packageData);
        }
        // performClick checks the chosen button, which fires the groupRadio listener in
        // setupListeners; that listener loads the group's items and the edit panel. With no
        // non-empty group, nothing is selected.
        if (clickPosition != -1 && groupRadio.getChildCount() > 0) {
            groupRadio.getChildAt(clickPosition).performClick();
        }
    }

    /**
     * 初始化按钮、适配器和分组列表的监听
     */
    @SuppressLint("SetTextI18n")
    private void setupListeners() {
        // All three buttons go to onClick, which switches on the view id.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        //加载内容
        methodAdapter = new MethodAdapter(activity, new ArrayList<>());
        // Toggles one method option on the current copy. The copy keeps two views of its choices
        // that must stay in step: getMethodDataList and getHashMapMethod, a map from method id to
        // a map from choose id to the chosen entry.
        methodAdapter.setOnItemClickListener(view -> {
            ProductMethodChooseData methodChoose = (ProductMethodChooseData) view.findViewById(R.id.tvName).getTag();
            // May be null when this method has no choice yet; it is only read in the selected
            // branch, and syncMethodSelection marks an option selected only when this map holds
            // it.
            LongSparseArray<OrderDetailMethodData> methodChooses = selectDetail.getHashMapMethod().get(selectMethod.get_id());
            if (methodChoose.isSelected()) {
                methodChoose.setSelected(false);
                OrderDetailMethodData methodData = methodChooses.get(methodChoose.get_id());
                methodChooses.remove(methodChoose.get_id());
                // Drops the method's inner map once its last choice is removed, so an empty entry
                // never stays behind and a later lookup sees null again.
                if (methodChooses.size() == 0) {
                    selectDetail.getHashMapMethod().remove(selectMethod.get_id());
                }
                selectDetail.getMethodDataList().remove(methodData);
                updateMethodPrice(methodChoose, this.packageData, selectDetail, false);
            } else {
                // Creates the inner map lazily on the first choice under this method.
                OrderDetailMethodData methodData = OrderDetailMethodData.createNewInstance(selectMethod, methodChoose);
                if (methodChooses == null) {
                    methodChooses = new LongSparseArray<>();
                    selectDetail.getHashMapMethod().put(methodData.getMethodId(), methodChooses);
                }
                methodChooses.put(methodData.getChooseId(), methodData);
                selectDetail.getMethodDataList().add(methodData);
                methodChoose.setSelected(true);
                updateMethodPrice(methodChoose, this.packageData, selectDetail, true);
            }
            // The copy's own method price is recomputed from its full list after the change, while
            // the package total was moved step by step by updateMethodPrice; the list must be
            // updated first or the recomputed price would be stale.
            selectDetail.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(selectDetail.calculateMethodPrice()));
            methodAdapter.notifyDataSetChanged();
            packageDetailAdapter.notifyDataSetChanged();
            updateTitle();
            if (DialogPackage.this.changeListener != null) {
                DialogPackage.this.changeListener.onChanged();
            }
        });

        propertyAdapter = new PropertyAdapter(activity, new ArrayList<>());
        // Toggles one property option on the current copy and keeps getPropertyDataList and
        // getHashMapProperty in step, while enforcing the property's min and max counts with
        // toasts.
        propertyAdapter.setOnItemClickListener(view -> {
            ProductPropertyChooseData propertyChoose = (ProductPropertyChooseData) view.findViewById(R.id.tv_name).getTag();
            LongSparseArray<OrderDetailPropertyData> propertyChooses = selectDetail.getHashMapProperty().get(selectProperty.getPropertyId());
            // A property with min 1 and max 1 that already has a choice acts like a radio button:
            // tapping another option swaps the old choice out for the new one instead of hitting
            // the max-count toast. With no choice yet it falls to the general add branch below.
            if (selectProperty.getMin() == 1 && selectProperty.getMax() == 1 && propertyChooses != null) {
                if (!propertyChoose.isSelected()) {
                    List<ProductPropertyChooseData> chooseDataList = selectProperty.getChooseList();
                    // Only one option can be selected here, so the loop stops at the first
                    // selected one after removing it and taking its surcharge back out of the
                    // package total.
                    for (ProductPropertyChooseData chooses : chooseDataList) {
                        if (chooses.isSelected()) {
                            chooses.setSelected(false);
                            selectDetail.getPropertyDataList().remove(propertyChooses.get(chooses.getChooseId()));
                            propertyChooses.remove(chooses.getChooseId());
                            updatePropertyPrice(chooses, this.packageData, selectDetail, false);
                            break;
                        }
                    }
                    propertyChoose.setSelected(true);
                    OrderDetailPropertyData propertyData = OrderDetailPropertyData.createNewInstance(selectProperty, propertyChoose);
                    propertyChooses.put(propertyData.getChooseId(), propertyData);
                    selectDetail.getPropertyDataList().add(propertyData);
                    updatePropertyPrice(propertyChoose, this.packageData, selectDetail, true);
                } else {
                    // Tapping the option that is already chosen in a single-choice property is
                    // refused with a toast instead of leaving the property empty.
                    activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.error_select_info_select));
                    activity.showToast();
                }
            } else if (propertyChoose.isSelected()) {
                if (null != propertyChooses) {
                    // Refuses removal when it would drop below min, e.g. min 2 with exactly 2
                    // chosen shows the out-of-min toast and keeps both.
                    if (selectProperty.getMin() == propertyChooses.size()) {
                        activity.getFrameToastData().reset().setMessage(String.format(activity.getResources().getString(R.string.error_select_info_outMin), String.valueOf(selectProperty.getMin())));
                        activity.showToast();
                    } else {
                        propertyChoose.setSelected(false);
                        OrderDetailPropertyData psData = propertyChooses.get(propertyChoose.getChooseId());
                        propertyChooses.remove(propertyChoose.getChooseId());
                        // As with methods, the property's inner map is removed once empty so the
                        // lookup returns null again.
                        if (propertyChooses.size() <= 0) {
                            selectDetail.getHashMapProperty().remove(selectProperty.getPropertyId());
                        }
                        selectDetail.getPropertyDataList().remove(psData);
                        updatePropertyPrice(propertyChoose, this.packageData, selectDetail, false);
                    }
                }
            } else {
                // Refuses adding when max is already reached, e.g. max 3 with 3 chosen; a property
                // with no choices yet never hits this check.
                if (propertyChooses != null && selectProperty.getMax() == propertyChooses.size()) {
                    activity.getFrameToastData().reset().setMessage(String.format(activity.getResources().getString(R.string.error_select_info_outMax), String.valueOf(selectProperty.getMax())));
                    activity.showToast();
                } else {
                    OrderDetailPropertyData propertyData = OrderDetailPropertyData.createNewInstance(selectProperty, propertyChoose);
                    if (propertyChooses == null) {
                        propertyChooses = new LongSparseArray<>();
                        selectDetail.getHashMapProperty().put(propertyData.getPropertyId(), propertyChooses);
                    }
                    propertyChooses.put(propertyData.getChooseId(), propertyData);
                    selectDetail.getPropertyDataList().add(propertyData);
                    propertyChoose.setSelected(true);
                    updatePropertyPrice(propertyChoose, this.packageData, selectDetail, true);
                }
            }
            propertyAdapter.notifyDataSetChanged();
            // The copy's property price is recomputed from its updated list after the package
            // total was adjusted by updatePropertyPrice.
            selectDetail.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(selectDetail.calculatePropertyPrice()));
            packageDetailAdapter.notifyDataSetChanged();
            updateTitle();
            if (DialogPackage.this.changeListener != null) {
                DialogPackage.this.changeListener.onChanged();
            }
        });
        // Method and property options show as a four-column grid.
        chooseRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        chooseRecycler.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        packageDetailAdapter = new PackageDetailAdapter(activity, new ArrayList<>());
        //setItemclick
        packageDetailAdapter.setListener((data, flag, container) -> {
            switch (flag) {
                case R.id.CheckBox:
                    //选中或取消选中套餐子商品
                    if (data.getPackageGroupData().getType() == 1) {
                        activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.warning_readonly_item));
                        activity.showToast();
                    } else {
                        ProductData productData = data.getDetailProduct();
                        HashMap<String, OrderDetailData> detailDataHashMap = packageData.getHashMapChildren();
                        if (data.isSelected()) {
                            //必选项商品逻辑
                            if (data.getMin() > 0) {
                                activity.getFrameToastData().reset().setMessage("亲，该商品为必选商品，不能删除！");
                                activity.showToast();
                            } else {
                                data.setSelected(false);
                                //判断当前套餐子商品是否有加价
                                if (!data.getAddPrice().isEmpty() && !data.getAddPrice().equals("0.00")) {
                                    BigDecimal packageAddPrice = FrameUtilBigDecimal.getBigDecimal(String.valueOf(data.getSelCount()))
                                            .multiply(FrameUtilBigDecimal.getBigDecimal(data.getAddPrice()));
                                    packageData.miusPackagePrice(packageAddPrice);
                                }
                                // Walks the copies "groupId_productId_1", "_2", and so on,
                                // removing each from the child map and the order list and taking
                                // back its property and method prices times its count. The loop
                                // stops at the first key that is not present.
                                int num = 1;
                                while (detailDataHashMap.containsKey(data.getGroupId() + "_" + data.getProductId() + "_" + num)) {
                                    OrderDetailData detailData = detailDataHashMap.remove(data.getGroupId() + "_" + data.getProductId() + "_" + num);
                                    // For a copy with property price 1.00 and count 2, this
                                    // removes 2.00; zero amounts are skipped.
                                    BigDecimal minusPropertyPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getPropertyPrice())
                                            .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                                    if (minusPropertyPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                        //每移除一个购物项，套餐的属性总价根据当前移除的购物项的的单个价格进行修改
                                        packageData.miusPackagePrice(minusPropertyPrice);
                                    }
                                    BigDecimal minusMethodPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getMethodPrice())
                                            .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                                    if (minusMethodPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                        //每移除一个购物项，套餐的做法总价根据当前移除的购物项的的单个价格进行修改
                                        packageData.miusPackagePrice(minusMethodPrice);
                                    }
                                    packageData.getOrderDetailDatas().remove(detailData);
                                    num++;
                                    // When the copy being edited is removed, the edit panel is
                                    // cleared so it no longer edits a detached line.
                                    if (selectDetail == detailData) {
                                        //移除当前选中商品后重置选中的商品项
                                        selectDetail = null;
                                        refreshChooseList();
                                    }
                                }
                                // Reset only after the loop, since the walk above uses keys rather
                                // than selCount.
                                data.setSelCount(0);
                            }
                        } else {
                            // isGroupFull counts copies across the adapter's list, which is the
                            // currently shown group, so checking is refused once that group's max
                            // is reached.
                            if (DialogPackage.this.isGroupFull(data, packageDetailAdapter)) {
                                activity.getFrameToastData().reset().setMessage("亲，超过分组最大可选项数量了！");
                                activity.showToast();
                            } else {
                                // Set to 1 before setCount below, so the new line's count equals
                                // the item's own getCount, e.g. 1 × 2 = 2.
                                data.setSelCount(1);
                                // Builds the child order line from the product's data plus the
                                // package line's order info and package type; the literal values
                                // are fixed as written here for every child line.
                                OrderDetailData detailData = new OrderDetailData();
                                detailData.setProductData(productData);
                                detailData.setOrderInfoData(packageData.getOrderInfoData());
                                detailData.setUserId(activity.getMainApplication().getLoginUser().get_id());
                                detailData.setModuleKey("eatIn");
                                detailData.setPriceTypeKey("general");
                                detailData.setProductType(productData.getType());
                                detailData.setProductId(productData.get_id());
                                detailData.setCategoryId(productData.getCategoryId());
                                detailData.setProductMakeId(productData.getProductMakeId());
                                detailData.setProductName(productData.getName());
                                detailData.setProductCode(productData.getCode());
                                detailData.setMakeType(productData.getMakeType());
                                detailData.setIsPackage(productData.getIsPackage());
                                detailData.setPackageType(packageData.getPackageType());
                                detailData.setPoint(productData.getPoint());
                                detailData.setCount(data.getSelCount() * data.getCount());
                                detailData.setUnit(productData.getUnit());
                                detailData.setRecommendType(productData.getRecommendType());
                                detailData.setStar(productData.getStar());
                                detailData.setCost(productData.getCost());
                                detailData.setBasePrice(productData.getBasePrice());
                                detailData.setCouponType(1);
                                detailData.setDiscountType(1);
                                detailData.setIsSelfGift(productData.getIsSelfGift());
                                detailData.setIsSelfDiscount(productData.getIsSelfDiscount());
                                detailData.setIsOrderDiscount(productData.getIsOrderDiscount());
                                detailData.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
                                detailData.setOrderMethod(3);
                                detailData.setDeliverCount(0);
                                detailData.setApplyCancelCount(0);
                                detailData.setCancelCount(0);
                                detailData.setRemindCount(0);
                                detailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                detailData.setStatus(4);
                                detailData.setPackageId(packageData.getProductId());
                                // Applies the product's default properties and indexes each one
                                // into getHashMapProperty by property id and then choose id,
                                // matching the layout the property click handler expects.
                                detailData.getPropertyDataList().addAll(productData.getDefaultProperties());
                                //更新hashMap属性数据
                                for (OrderDetailPropertyData psData : detailData.getPropertyDataList()) {
                                    LongSparseArray<OrderDetailPropertyData> detailPropertyData;
                                    if (detailData.getHashMapProperty().indexOfKey(psData.getPropertyId()) < 0) {
                                        detailPropertyData = new LongSparseArray<>();
                                        detailData.getHashMapProperty().put(psData.getPropertyId(), detailPropertyData);
                                    } else {
                                        detailPropertyData = detailData.getHashMapProperty().get(psData.getPropertyId());
                                    }
                                    detailPropertyData.put(psData.getChooseId(), psData);
                                }
                                // Both prices are worked out from the defaults just added; only
                                // the property price times count is added to the package total,
                                // e.g. 0.50 × 2 = 1.00.
                                detailData.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(detailData.calculatePropertyPrice()));
                                detailData.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(detailData.calculateMethodPrice()));
                                BigDecimal plusPropertyPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getPropertyPrice())
                                        .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                                if (plusPropertyPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                    //每添加一个购物项，套餐的属性总价根据当前添加购物项的的单个价格进行修改
                                    packageData.plusPackagePrice(plusPropertyPrice);
                                }
                                //判断当前套餐子商品是否有加价
                                if (!data.getAddPrice().isEmpty() && !data.getAddPrice().equals("0.00")) {
                                    BigDecimal packageAddPrice = FrameUtilBigDecimal.getBigDecimal(data.getAddPrice());
                                    packageData.plusPackagePrice(packageAddPrice);
                                }
                                // The first copy always uses suffix 1; later copies from ibAdd use
                                // 2, 3, and so on.
                                detailDataHashMap.put(data.getGroupId() + "_" + data.getProductId() + "_" + 1, detailData);
                                packageData.getOrderDetailDatas().add(detailData);
                                //存储选中项（子订单）列表
                                data.setSelected(true);
                                // The new copy becomes the edited one so its methods and
                                // properties can be set at once.
                                selectDetail = detailData;
                                packageDetailAdapter.setSelectedDetail(selectDetail);
                                refreshChooseList();
                            }
                        }
                        updateTitle();
                        if (DialogPackage.this.changeListener != null) {
                            DialogPackage.this.changeListener.onChanged();
                        }
                        // Listeners in the hub are told only if any are registered.
                        if (OrderListenerHub.getInstance().hasListeners()) {
                            OrderListenerHub.getInstance().notifyDataChanged();
                        }
                    }
                    // Runs on both branches, including the fixed-group toast, so the row's check
                    // state is redrawn either way.
                    packageDetailAdapter.notifyDataSetChanged();
                    break;
                case R.id.ibAdd:
                    // At or above max the count is clamped back to max and a toast is shown; no
                    // copy is added.
                    if (data.getSelCount() >= data.getMax()) {
                        //选择的份数超出商品可选最大份数时
                        data.setSelCount(data.getMax());
                        activity.getFrameToastData().reset().setMessage("亲，不可超出商品最大可选项数量！");
                        activity.showToast();
                    } else {
                        // The group limit is checked as well, since several items in one group
                        // share its max.
                        if (DialogPackage.this.isGroupFull(data, packageDetailAdapter)) {
                            activity.getFrameToastData().reset().setMessage("亲，超过分组最大可选项数量了！");
                            activity.showToast();
                        } else {
                            HashMap<String, OrderDetailData> detailDataHashMap = packageData.getHashMapChildren();
                            // After the increment selCount is the new copy's number; the source is
                            // the previous last copy, e.g. selCount 1 becomes 2, "g_p_1" is cloned
                            // and the result is stored as "g_p_2".
                            data.plusSelCount();
                            OrderDetailData cloneDetailData = detailDataHashMap.get(data.getGroupId() + "_" + data.getProductId() + "_" + (data.getSelCount() - 1));
                            OrderDetailData temp = null;
                            try {
                                temp = cloneDetailData.clone();
                                // The clone gets new empty method and property containers so it
                                // carries none of the source copy's choices; only the product's
                                // default properties are applied below.
                                temp.setHashMapMethod(new LongSparseArray<>());
                                temp.setHashMapProperty(new LongSparseArray<>());
                                temp.setPropertyDataList(new ArrayList<>());
                                temp.setMethodDataList(new ArrayList<>());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            temp.getPropertyDataList().addAll(data.getDetailProduct().getDefaultProperties());
                            for (OrderDetailPropertyData psData : temp.getPropertyDataList()) {
                                LongSparseArray<OrderDetailPropertyData> detailPropertyData;
                                if (temp.getHashMapProperty().indexOfKey(psData.getPropertyId()) < 0) {
                                    detailPropertyData = new LongSparseArray<>();
                                    temp.getHashMapProperty().put(psData.getPropertyId(), detailPropertyData);
                                } else {
                                    detailPropertyData = temp.getHashMapProperty().get(psData.getPropertyId());
                                }
                                detailPropertyData.put(psData.getChooseId(), psData);
                            }
                            // Same pricing as a first copy: the clone's property price times its
                            // count goes into the package total, then one addPrice if present.
                            temp.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(temp.calculatePropertyPrice()));
                            temp.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(temp.calculateMethodPrice()));
                            BigDecimal calculatePropertyPrice = FrameUtilBigDecimal.getBigDecimal(temp.getPropertyPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(temp.getCount())));
                            if (calculatePropertyPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                //购物项属性的加价修改套餐的属性总价
                                packageData.plusPackagePrice(calculatePropertyPrice);
                            }
                            //判断当前套餐子商品是否有加价
                            if (!data.getAddPrice().isEmpty() && !data.getAddPrice().equals("0.00")) {
                                BigDecimal packageAddPrice = FrameUtilBigDecimal.getBigDecimal(data.getAddPrice());
                                packageData.plusPackagePrice(packageAddPrice);
                            }
                            detailDataHashMap.put(data.getGroupId() + "_" + data.getProductId() + "_" + data.getSelCount(), temp);
                            packageData.getOrderDetailDatas().add(temp);
                            // The new copy becomes the edited one and the panel reloads for it.
                            selectDetail = temp;
                            packageDetailAdapter.setSelectedDetail(selectDetail);
                            refreshChooseList();
                            packageDetailAdapter.notifyDataSetChanged();
                            updateTitle();
                            if (DialogPackage.this.changeListener != null) {
                                DialogPackage.this.changeListener.onChanged();
                            }
                        }
                    }
                    // The hub is notified whether or not the add went through.
                    if (OrderListenerHub.getInstance().hasListeners()) {
                        OrderListenerHub.getInstance().notifyDataChanged();
                    }
                    break;
                case R.id.ibEdit:
                    // The row's tag holds the copy to edit; making it selectDetail and refreshing
                    // loads its method or property options.
                    selectDetail = (OrderDetailData) container.getTag();
                    refreshChooseList();
                    break;
                case R.id.ibDelete:
                    // Clears the edit panel when the pressed row's copy is the one being edited,
                    // then refreshes the title and tells the change listener.
                    OrderDetailData detailData = (OrderDetailData) container.getTag();
                    if (selectDetail == detailData) {
                        selectDetail = null;
                        refreshChooseList();
                    }
                    updateTitle();
                    if (DialogPackage.this.changeListener != null) {
                        DialogPackage.this.changeListener.onChanged();
                    }
                    break;
                case R.id.ibMinus:
                    // Refuses going below the item's min, e.g. min 1 with selCount 1 cannot be
                    // reduced.
                    if (data.getSelCount() <= data.getMin()) {
                        activity.getFrameToastData().reset().setMessage("亲，不能小于商品必选项数量！");
                        activity.showToast();
                    } else {
                        // With a single copy, the "_1" line is removed, its property, method and
                        // addPrice amounts come off the package total, and the item is unchecked.
                        if (data.getSelCount() <= 1) {
                            detailData = packageData.getHashMapChildren().remove(data.getGroupId() + "_" + data.getProductId() + "_" + 1);
                            BigDecimal calculatePropertyPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getPropertyPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                            if (calculatePropertyPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                //套餐子商品移除，修改套餐商品属性总价
                                packageData.miusPackagePrice(calculatePropertyPrice);
                            }
                            BigDecimal calculateMethodPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getMethodPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                            if (calculateMethodPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                //套餐子商品移除，修改套餐商品做法总价
                                packageData.miusPackagePrice(calculateMethodPrice);
                            }
                            packageData.getOrderDetailDatas().remove(detailData);
                            data.setSelCount(0);
                            //判断当前套餐子商品是否有加价
                            if (!data.getAddPrice().isEmpty() && !data.getAddPrice().equals("0.00")) {
                                BigDecimal packageAddPrice = FrameUtilBigDecimal.getBigDecimal(data.getAddPrice());
                                packageData.miusPackagePrice(packageAddPrice);
                            }
                            data.setSelected(false);
                            if (selectDetail == detailData) {
                                selectDetail = null;
                                refreshChooseList();
                            }
                        } else {
                            // With several copies the highest-numbered one is removed, keeping the
                            // keys numbered 1 to selCount with no gap, e.g. selCount 3 removes
                            // "_3" and leaves "_1" and "_2".
                            int selCount = data.getSelCount();
                            data.minusSelCount();
                            detailData = packageData.getHashMapChildren().remove(data.getGroupId() + "_" + data.getProductId() + "_" + selCount);
                            BigDecimal calculateProPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getPropertyPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                            if (calculateProPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                //套餐子商品移除，修改套餐商品属性总价
                                packageData.miusPackagePrice(calculateProPrice);
                            }
                            BigDecimal calculateMethodPrice = FrameUtilBigDecimal.getBigDecimal(detailData.getMethodPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())));
                            if (calculateMethodPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                //套餐子商品移除，修改套餐商品做法总价
                                packageData.miusPackagePrice(calculateMethodPrice);
                            }
                            //判断当前套餐子商品是否有加价
                            if (!data.getAddPrice().isEmpty() && !data.getAddPrice().equals("0.00")) {
                                BigDecimal packageAddPrice = FrameUtilBigDecimal.getBigDecimal(data.getAddPrice());
                                packageData.miusPackagePrice(packageAddPrice);
                            }
                            packageData.getOrderDetailDatas().remove(detailData);
                            // After removal the new last copy becomes the edited one, e.g. "_2"
                            // when dropping from 3 to 2.
                            detailData = packageData.getHashMapChildren().get(data.getGroupId() + "_" + data.getProductId() + "_" + data.getSelCount());
                            if (null != detailData) {
                                selectDetail = detailData;
                                refreshChooseList();
                                packageDetailAdapter.setSelectedDetail(selectDetail);
                            }
                        }
                        packageDetailAdapter.notifyDataSetChanged();
                        updateTitle();
                        if (DialogPackage.this.changeListener != null) {
                            DialogPackage.this.changeListener.onChanged();
                        }
                    }
                    if (OrderListenerHub.getInstance().hasListeners()) {
                        OrderListenerHub.getInstance().notifyDataChanged();
                    }
                    break;
                default:
                    // Any other row widget only tells the change listener.
                    if (DialogPackage.this.changeListener != null) {
                        DialogPackage.this.changeListener.onChanged();
                    }
            }
        });
        detailRecycler.setLayoutManager(new LinearLayoutManager(activity));
        detailRecycler.addItemDecoration(new SpaceItemDecoration(5, 0, 1, activity));
        detailRecycler.setAdapter(packageDetailAdapter);

        // Fires when a method or property button is checked; mode decides which map resolves
        // checkedId, and the grid's adapter is swapped to match. A null option list becomes an
        // empty one.
        chooseRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (mode == 0) {
                selectMethod = methodHashMap.get(checkedId);
                List<ProductMethodChooseData> methodChooseDataList = selectMethod.getChooseList();
                chooseRecycler.setAdapter(methodAdapter);
                if (null != methodChooseDataList)
                    methodAdapter.setDataList(methodChooseDataList);
                else
                    methodAdapter.setDataList(new ArrayList<>());
            } else {
                selectProperty = propertyHashMap.get(checkedId);
                ArrayList<ProductPropertyChooseData> chooses = selectProperty.getChooseList();
                chooseRecycler.setAdapter(propertyAdapter);
                if (null != chooses)
                    propertyAdapter.setDataList(chooses);
                else
                    propertyAdapter.setDataList(new ArrayList<>());
            }
        });
        // Fires when a group tab is checked: it sets the rule text from the group's min and max,
        // opens the group's first selected item for editing and shows the group's items.
        groupRadio.setOnCheckedChangeListener((group, checkedId) -> {
            selectGroup = groupHashMap.get(checkedId);
            int max = selectGroup.getMax();
            int min = selectGroup.getMin();
            if (selectGroup.getType() == 1) {
                ruleText.setText("固定必选商品");
            } else {
                ruleText.setText("最多选" + max + "项，必选" + min + "项：");
            }
            List<PackageDetailData> detailDataList = selectGroup.getDetailList();
            if (detailDataList == null)
                detailDataList = new ArrayList<>();
            PackageDetailData selDetail = null;
            // Reset before the search so that, with no selected item in the group, the panel is
            // cleared by refreshChooseList.
            selectDetail = null;
            for (PackageDetailData data : detailDataList) {
                if (data.isSelected()) {
                    //当套餐商品list添加子订单没有数量选择，默认等于1
                    selectDetail = packageData.getHashMapChildren().get(data.getGroupId() + "_" + data.getProductId() + "_" + 1);
                    packageDetailAdapter.setSelectedDetail(selectDetail);
                    selDetail = data;
                    break;
                }
            }
            refreshChooseList();
            packageDetailAdapter.setDataList(detailDataList);
            // Scrolls the list so the item being edited is visible.
            if (selDetail != null) {
                int position = detailDataList.indexOf(selDetail);
                if (position != -1) {
                    detailRecycler.smoothScrollToPosition(position);
                }
            }
        });
    }

    /**
     * Runs from onStart; cancelMode 0 gives a single close button with confirm hidden, any other
     * value gives cancel plus confirm. The method panel is shown first, then the title and group
     * tabs are rebuilt.
     */
    private void initData() {
        if (cancelMode == 0)
        {
            cancelButton.setText("关闭");
            confirmButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText("取消");
            confirmButton.setVisibility(View.VISIBLE);
        }
        mode = 0;
        // The adapter gets the package line before reloadGroup fills its item list.
        packageDetailAdapter.setOrderData(packageData);
        updateTitle();
        reloadGroup();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views exist for setupListeners, and before onStart, so
        // initData finds the adapters already built.
        activity = (MainActivity) getActivity();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog window is sized from dimension resources and centered.
        lp.width = (int) getResources().getDimension(R.dimen.common_dialog_width_large);   // 对话框宽度
        lp.height = (int) getResources().getDimension(R.dimen.common_dialog_height_large);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        setupListeners();
    }

    @Override
    public int getTheme() {
        return R.style.CateDesk_dialog_fullscreen;
    }

    @Override
    public void onClick(View v) {
        // Cancel tells the dismiss listener and closes; confirm closes only when validateSelection
        // returns an empty message; switch flips between the method and property panels.
        switch (v.getId()) {
            case R.id.button_cancel:
                if (this.dismissListener != null)
                    this.dismissListener.cancel();
                dismiss();
                break;
            case R.id.button_confirm: {
                // validateSelection takes a list, so the single package line is wrapped in one.
                ArrayList<OrderDetailData> temp = new ArrayList<>();
                temp.add(packageData);
                String error = validateSelection(temp);
                if (error.isEmpty()) {
                    if (this.dismissListener != null)
                        this.dismissListener.onConfirm();
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage(error);
                    activity.showToast();
                }
            }
            break;
            case R.id.button_switch:
                // Flipping mode then rebuilding the panel; if the edited copy has no properties,
                // refreshChooseList turns mode back to 0.
                if (mode == 0) {
                    mode = 1;
                } else {
                    mode = 0;
                }
                refreshChooseList();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds views here; listeners are attached in onActivityCreated.
        View view = inflater.inflate(R.layout.dialog_input_method, container, false);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        groupRadio = (RadioGroup) view.findViewById(R.id.group_packages);
        chooseRadio = (RadioGroup) view.findViewById(R.id.group_method);
        detailRecycler = (RecyclerView) view.findViewById(R.id.recycler_detail);
        chooseRecycler = (RecyclerView) view.findViewById(R.id.recycler_choose_list);
        titleText = (TextView) view.findViewById(R.id.text_package_name);
        tipText = (TextView) view.findViewById(R.id.text_tip);
        ruleText = (TextView) view.findViewById(R.id.text_rule);
        switchButton = (Button) view.findViewById(R.id.button_switch);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole screen is rebuilt from packageData on each start, so the package line must be
        // set before the dialog starts.
        initData();
    }

    //刷新做法和属性列表
    private void refreshChooseList() {
        // Rebuilds the option tabs for selectDetail in the current mode and sets the hint and
        // switch button text to name the other mode.
        if (mode == 0) {
            //属性切换面板
            tipText.setText("温馨提示，如需设置属性，请点击右侧按钮进行切换");
            switchButton.setText(activity.getResources().getString(R.string.change_to_prop));
        } else {
            tipText.setText("温馨提示，如需设置做法，请点击右侧按钮进行切换");
            switchButton.setText(activity.getResources().getString(R.string.change_to_method));
        }
        chooseRadio.removeAllViews();
        // With no copy being edited, the grid shows an empty list of the current mode's type.
        if (selectDetail == null) {
            //没有选中的子商品时清空列表
            if (mode == 0) {
                ArrayList<ProductMethodChooseData> methodChooseDataList = new ArrayList<>();
                chooseRecycler.setAdapter(methodAdapter);
                methodAdapter.setDataList(methodChooseDataList);
            } else {
                ArrayList<ProductPropertyChooseData> propertyChooseDataList = new ArrayList<>();
                chooseRecycler.setAdapter(propertyAdapter);
                propertyAdapter.setDataList(propertyChooseDataList);
            }
        } else {
            int clickPosition = -1;
            if (mode == 0) {
                methodHashMap.clear();
                // Method tabs come from the application's shared method list, the same for every
                // product, and each option's selected flag is synced from the edited copy.
                ArrayList<ProductMethodData> methods = activity.getMainApplication().getProductMethodList();
                for (int i = 0; i < methods.size(); i++) {
                    ProductMethodData methodData = methods.get(i);
                    //加载radioButton
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.radio_button_package_group, chooseRadio, false);
                    radioButton.setText(methodData.getMethodName());
                    radioButton.setTag(methodData);
                    chooseRadio.addView(radioButton);
                    if (clickPosition == -1 && methodData.getChooseList().size() > 0) {
                        clickPosition = methods.indexOf(methodData);
                    }
                    methodHashMap.put(radioButton.getId(), methodData);
                    //同步数据源的选中数据
                    syncMethodSelection(methodData, selectDetail);
                }
            } else {
                propertyHashMap.clear();
                List<ProductPropertyData> propertyChooseDataList = selectDetail.getProductData().getProperties();
                // A copy whose product has no properties cannot use property mode: mode is reset
                // to 0, the panel is rebuilt as methods, and a toast names the product.
                if (propertyChooseDataList == null || propertyChooseDataList.size() == 0) {
                    mode = 0;
                    refreshChooseList();
                    activity.getFrameToastData().reset().setMessage("当前套餐子商品" + selectDetail.getProductName() + "没有属性！");
                    activity.showToast();
                    return;
                }
                for (int i = 0; i < propertyChooseDataList.size(); i++) {
                    ProductPropertyData propertyData = propertyChooseDataList.get(i);
                    //加载radioButton
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.radio_button_package_group, chooseRadio, false);
                    radioButton.setText(propertyData.getPropertyName());
                    radioButton.setTag(propertyData);
                    chooseRadio.addView(radioButton);
                    if (clickPosition == -1 && propertyData.getChooseList().size() > 0) {
                        clickPosition = propertyChooseDataList.indexOf(propertyData);
                    }
                    propertyHashMap.put(radioButton.getId(), propertyData);
                    //同步数据源的选中数据
                    syncPropertySelection(propertyData, selectDetail);
                }
            }
            // Checking the first tab that has options fires the chooseRadio listener, which fills
            // the grid.
            if (clickPosition != -1 && chooseRadio.getChildCount() > 0) {
                chooseRadio.getChildAt(clickPosition).performClick();
            }
        }
    }


    /**
     * Sums selCount over selected items in the adapter's list, so copies count separately: max 3
     * with one item at 1 copy and another at 2 gives 3, so the group is full.
     */
    public boolean isGroupFull(PackageDetailData data, PackageDetailAdapter adapter) {
        //最大可选项数量.
        int max = data.getPackageGroupData().getMax();
        //判断当前分组的选中的项数.
        int currSelectNum = 0;
        List<PackageDetailData> detailDataList = adapter.getDataList();
        for (PackageDetailData packageDetailData : detailDataList) {
            if (packageDetailData.isSelected()) {
                //如果存在数量累加已选择数量.
                currSelectNum += packageDetailData.getSelCount();
            }
        }
        return currSelectNum >= max;
    }

    @SuppressLint("SetTextI18n")
    public void updateTitle() {
        // The price shown is the package line's amount with privilege applied, formatted to two
        // places.
        String packageName = packageData.getProductName();
        BigDecimal packageSum = packageData.getAmountWithPrivilege();
        titleText.setText("套餐（" + packageName + "—￥" + FrameUtilBigDecimal.bigDecimal2String_2(packageSum) + "）");
    }

    private void syncGroupSelection(PackageGroupData data, OrderDetailData orderDetailData) {
        for (PackageDetailData packageDetailData : data.getDetailList()) {
            // An item counts as chosen when its first copy "_1" exists in the package's child map;
            // with the numbering kept by the add and minus handlers, that holds whenever any copy
            // exists.
            String key = packageDetailData.getGroupId() + "_" + packageDetailData.getProductId() + "_" + 1;
            if (orderDetailData.getHashMapChildren().containsKey(key)) {
                packageDetailData.setSelected(true);
            } else {
                packageDetailData.setSelected(false);
            }
        }
    }

    private void syncPropertySelection(ProductPropertyData data, OrderDetailData orderDetailData) {
        // Sets each option's selected flag to whether the copy holds that choose id under this
        // property; a property missing from the copy's map clears every option.
        if (orderDetailData.getHashMapProperty().indexOfKey(data.getPropertyId()) < 0) {
            for (ProductPropertyChooseData propertyChooseData : data.getChooseList()) {
                propertyChooseData.setSelected(false);
            }
        } else {
            LongSparseArray<OrderDetailPropertyData> detailPropertyDataArray = orderDetailData.getHashMapProperty().get(data.getPropertyId());
            for (ProductPropertyChooseData propertyChooseData : data.getChooseList()) {
                if (detailPropertyDataArray.indexOfKey(propertyChooseData.getChooseId()) < 0) {
                    propertyChooseData.setSelected(false);
                } else {
                    propertyChooseData.setSelected(true);
                }
            }
        }
    }

    private void syncMethodSelection(ProductMethodData data, OrderDetailData orderDetailData) {
        // Same rule as syncPropertySelection, keyed by method id and the option's id.
        if (orderDetailData.getHashMapMethod().indexOfKey(data.get_id()) < 0) {
            for (ProductMethodChooseData methodChooseData : data.getChooseList()) {
                methodChooseData.setSelected(false);
            }
        } else {
            if (null != data.getChooseList()) {
                LongSparseArray<OrderDetailMethodData> methodDataArray = orderDetailData.getHashMapMethod().get(data.get_id());
                for (ProductMethodChooseData methodChooseData : data.getChooseList()) {
                    if (methodDataArray.indexOfKey(methodChooseData.get_id()) < 0) {
                        methodChooseData.setSelected(false);
                    } else {
                        methodChooseData.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * 根据做法加价修改套餐总价
     *
     * @param packageData 套餐商品
     * @param data        子商品
     */
    private void updateMethodPrice(ProductMethodChooseData methodChooseData, OrderDetailData packageData, OrderDetailData data, boolean isPlus) {
        // Only positive surcharges move the total, e.g. plusPrice 3.00 on a copy with count 2 adds
        // or removes 6.00; isPlus picks the direction.
        if (packageData != null) {
            BigDecimal plusMethodPrice = FrameUtilBigDecimal.getBigDecimal(methodChooseData.getPlusPrice())
                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(data.getCount())));
            if (plusMethodPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                if (isPlus) {
                    packageData.plusPackagePrice(plusMethodPrice);
                } else {
                    packageData.miusPackagePrice(plusMethodPrice);
                }
            }
        }
    }

    /**
     * 根据属性加价修改套餐总价
     *
     * @param packageData 套餐商品
     * @param data        子商品
     */
    private void updatePropertyPrice(ProductPropertyChooseData propertyChooseData, OrderDetailData packageData, OrderDetailData data, boolean isPlus) {
        // Same rule as updateMethodPrice, applied to a property option's plusPrice.
        if (packageData != null) {
            BigDecimal plusPropertyPrice = FrameUtilBigDecimal.getBigDecimal(propertyChooseData.getPlusPrice())
                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(data.getCount())));
            if (plusPropertyPrice.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                if (isPlus) {
                    packageData.plusPackagePrice(plusPropertyPrice);
                } else {
                    packageData.miusPackagePrice(plusPropertyPrice);
                }
            }
        }
    }

    //判断套餐商品分组里的最小值与实际值
    public String validateSelection(ArrayList<OrderDetailData> detailDataList) {
        // Checks only package lines and only their type 2 groups, counting selected items rather
        // than copies, and returns the message for the first group below its min; an empty string
        // means every check passed.
        for (OrderDetailData detailData : detailDataList) {
            if (detailData.getIsPackage() == CateTableData.TRUE) {
                for (PackageGroupData data : detailData.getProductData().getGroupList()) {
                    if (data.getType() == 2) {
                        List<PackageDetailData> packageDetailDataList = data.getDetailList();
                        int min = data.getMin();
                        int selectNum = 0;
                        for (PackageDetailData dData : packageDetailDataList) {
                            if (dData.isSelected()) {
                                selectNum += 1;
                            }
                        }
                        if (selectNum < min) {
                            return detailData.getProductName() + "商品的" + data.getTitle() + "分组至少选择" + min + "项";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Fields are set after show is called; the dialog's views are created and onStart runs later,
     * and by then packageData is set. cancelMode 0 gives the close-only layout.
     */
    public void showDialog(FragmentManager FragmentManager, OrderDetailData orderData) {
        super.show(FragmentManager, null);
        this.packageData = orderData;
        this.cancelMode = 0;
    }

    /**
     * Same as showDialog but lets the caller pick the button layout through cancelMode.
     */
    public void showDialogWithCancelMode(FragmentManager FragmentManager, OrderDetailData orderData, int cancelMode) {
        super.show(FragmentManager, null);
        this.packageData = orderData;
        this.cancelMode = cancelMode;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * onConfirm runs only after validation passes; cancel runs when the cancel or close button is
     * pressed, before dismiss.
     */
    public interface OnDismissListener {
        void onConfirm();

        void cancel();
    }

    public void setListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Called after each change to a copy's choices or the package's child items.
     */
    public interface OnChangeListener {
        void onChanged();
    }
}
