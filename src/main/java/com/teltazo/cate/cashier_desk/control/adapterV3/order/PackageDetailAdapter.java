/*
 * Renders the component groups of a set-meal order as rows. Each row has a checkbox, +/− buttons,
 * a count and a surcharge, with one sub-row beneath per chosen portion showing its method,
 * property and remark. Sub-row data comes from the package order's child map, keyed
 * "groupId_productId_n"; setOrderData must be called before any bind, because binding reads that
 * map unconditionally. Most taps are forwarded to PackageDetailListener with the item, a view id
 * and the row's container, whose tag carries the affected child detail. Delete changes the child
 * map, the package price and the selected count itself before reporting. Group type 1 shows at
 * most one fixed sub-row; other types show selCount sub-rows that can be deleted.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.order.DialogRemark;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * selectedDetail and orderData are shared by every row: the first drives the highlight, the second
 * supplies children and absorbs price reductions.
 */
public class PackageDetailAdapter extends FrameRecyclerAdapter<PackageDetailData> {

    //Activity
    private MainActivity activity;
    //监听器
    private PackageDetailListener listener;
    //备注对话框
    private DialogRemark remarkDialog;
    //选中项
    private OrderDetailData selectedDetail;
    //套餐的OrderDetailData
    private OrderDetailData orderData;

    /**
     * @param activity      MainActivity
     * @param dataList      数据列表
     */
    public PackageDetailAdapter(MainActivity activity, ArrayList<PackageDetailData> dataList) {
        super(activity, dataList);
        this.activity = activity;
    }

    /**
     * 适配ViewHolder与数据源
     *
     * @param holder  RecycleView的ViewHolder
     * @param p       索引
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        //holder
        final Holder mholder = (Holder) holder;

        //先把之前的数据清掉
        if (mholder.container.getChildCount() > 1){
            // Child 0 of the container stays; every later child is a sub-row added by an earlier
            // bind of this recycled holder and would pile up if left.
            mholder.container.removeViews(1, mholder.container.getChildCount() - 1);
        }

        final PackageDetailData item = getItem(p);
        // Its type picks the branch below: 1 shows a single fixed sub-row, anything else shows one
        // sub-row per selected portion.
        PackageGroupData packageGroup = item.getPackageGroupData();
        //设置Tag
        mholder.checkBox.setTag(item);
        //选中状态
        if (item.isSelected()) {
            mholder.checkBox.setChecked(true);
        } else {
            mholder.checkBox.setChecked(false);
        }
        //商品
        ProductData productData = item.getDetailProduct();
        if (productData != null) {
            // Name and count joined with "X", e.g. "Cola" and 2 give "ColaX2". Without a product
            // the text is cleared so a recycled row shows nothing stale.
            mholder.checkBox.setText(productData.getName() + "X" + item.getCount());
            // The colour follows the checked state set just above from isSelected.
            if (mholder.checkBox.isChecked()) {
                mholder.checkBox.setTextColor(activity.getResources().getColor(R.color.common_blue));
            } else {
                mholder.checkBox.setTextColor(activity.getResources().getColor(R.color.common_text));
            }
        } else {
            mholder.checkBox.setText("");
        }

        //套餐商品点击后通知监听器
        mholder.checkBox.setOnClickListener(v -> {
            if (listener != null) {
                // The checkbox has already toggled itself by the time onClick runs; its id tells
                // the listener this was a selection tap, and the listener decides what that means
                // for the data.
                listener.onDetailAction(item, mholder.checkBox.getId(), mholder.container);
            }
        });

        //点击商品右边的加价也切换选中状态
        mholder.tvPrice.setOnClickListener(v -> {
            // A tap on the price does not reach the checkbox, so it is flipped by hand here and
            // then reported with the checkbox id, exactly like a checkbox tap.
            if (mholder.checkBox.isChecked()) {
                mholder.checkBox.setChecked(false);
            } else {
                mholder.checkBox.setChecked(true);
            }
            if (listener != null) {
                listener.onDetailAction(item, mholder.checkBox.getId(), mholder.container);
            }
        });

        //加价
        if (!item.getAddPrice().isEmpty() && !item.getAddPrice().equals("0.00")) {
            // Only an empty string or the exact text "0.00" hides the surcharge, since the check
            // is on text; other values are parsed and shown through bigDecimal2String_2 after
            // "+￥".
            mholder.tvPrice.setText("+￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(item.getAddPrice())));
        } else {
            mholder.tvPrice.setText("");
        }

        //减号的点击事件
        mholder.ibMinus.setOnClickListener(v -> {
            // Minus and add only report their own ids; changing any count is left to the listener.
            if (listener != null) {
                listener.onDetailAction(item, mholder.ibMinus.getId(), mholder.container);
            }
        });

        //加号的点击事件
        mholder.ibAdd.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailAction(item, mholder.ibAdd.getId(), mholder.container);
            }
        });

        //套餐的出品明细
        final HashMap<String, OrderDetailData> hashMapChildren = orderData.getHashMapChildren();
        //判断是散吃模式还是点餐模式
        ////散吃模式
        if (packageGroup.getType() == 1) {
            //散吃，普通视图
            //落单时悬挂在套餐后面的套餐明细
            final OrderDetailData finalOD = hashMapChildren.get(item.getGroupId() + "_" + item.getProductId() + "_" + 1);
            // In type 1 the key always ends in 1, so at most one child is looked up. When it
            // exists, the count is fixed: +/− are hidden and the count is shown.
            if (finalOD != null) {
                //隐藏商品名后面的+和-
                mholder.ibAdd.setVisibility(View.GONE);
                mholder.ibMinus.setVisibility(View.GONE);
                //显示商品数量
                mholder.tvCount.setVisibility(View.VISIBLE);
                //商品数量
                mholder.tvCount.setText(String.valueOf(item.getCount()));

                //加载子条目布局
                final View view = inflater.inflate(R.layout.item_package_detail_2, mholder.container, false);
                //子条目显示的详情
                TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);
                //编辑
                ImageButton ibEdit = (ImageButton) view.findViewById(R.id.ibEdit);
                //删除
                ImageButton ibDelete = (ImageButton) view.findViewById(R.id.ibDelete);
                // All four controls come from the freshly inflated sub-row, not from the holder.
                Button btnRemark = (Button) view.findViewById(R.id.btnRemark);

                //做法
                String method = finalOD.createMethodText();
                //属性
                String property = finalOD.createPropertyText();
                //备注
                String remark = finalOD.getRemark();

                //创建详情文字排布
                String detailText = method;
                // Builds the text as method, property and remark joined by commas, skipping an
                // empty method or property. For example, "Spicy", "Large" and "No onion" give
                // "Spicy,Large,No onion". An empty method with property "Large" gives "Large,No
                // onion". With both empty, the remark stands alone.
                if (detailText.isEmpty()) {
                    detailText = property;
                } else if (!property.isEmpty()) {
                    detailText += "," + property;
                }
                if (!detailText.isEmpty()) {
                    remark = detailText + "," + remark;
                }
                // Type 1 labels its only sub-row with the number 1.
                tvDetail.setText("做法搭配1：" + remark);

                //备注按钮
                btnRemark.setOnClickListener(v -> {
                    // Marks this child as selected and redraws to move the highlight. It puts the
                    // child on the container's tag, reports R.id.ibEdit, then opens the remark
                    // dialog.
                    selectedDetail = finalOD;
                    notifyDataSetChanged();
                    if (listener != null) {
                        mholder.container.setTag(finalOD);
                        listener.onDetailAction(item, R.id.ibEdit, mholder.container);
                    }
                    //备注对话框
                    showRemarkDialog(finalOD);
                });
                //编辑按钮
                ibEdit.setOnClickListener(v -> {
                    // Same as the remark button, but without the dialog.
                    selectedDetail = finalOD;
                    notifyDataSetChanged();
                    if (listener != null) {
                        mholder.container.setTag(finalOD);
                        listener.onDetailAction(item, R.id.ibEdit, mholder.container);
                    }
                });
                //整个详情布局的点击
                view.setOnClickListener(v -> {
                    // A tap anywhere on the sub-row acts like the edit button.
                    selectedDetail = finalOD;
                    notifyDataSetChanged();
                    if (listener != null) {
                        mholder.container.setTag(finalOD);
                        listener.onDetailAction(item, R.id.ibEdit, mholder.container);
                    }
                });

                //选中项高亮
                if (selectedDetail == finalOD) {
                    // Compared by identity, so the highlight only stays while the map keeps the
                    // same object.
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_package_detail_adapter_view));
                } else {
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_layout_2));
                }

                //隐藏删除按钮
                ibDelete.setVisibility(View.GONE);
                //加入List
                mholder.container.addView(view);

            } else {
                // A type 1 item with no child shows neither the count nor +/−, and adds no
                // sub-row.
                mholder.ibAdd.setVisibility(View.GONE);
                mholder.ibMinus.setVisibility(View.GONE);
                mholder.tvCount.setVisibility(View.GONE);
            }
        }
        ////点餐模式
        else {
            //有必选数量的默认选中
            if (item.getMin() > 0) {
                // Any item with min > 0 is forced to selected on every bind, so the data changes
                // during binding and such an item never shows as unselected.
                item.setSelected(true);
            }

            //显示已选子项
            if (item.isSelected()) {
                //显示加减
                if (item.getMax() > 1) {
                    // +/− appear only when max > 1; with max 1 there is only one portion, so
                    // nothing can be adjusted.
                    mholder.ibAdd.setVisibility(View.VISIBLE);
                    mholder.ibMinus.setVisibility(View.VISIBLE);
                } else {
                    mholder.ibAdd.setVisibility(View.GONE);
                    mholder.ibMinus.setVisibility(View.GONE);
                }
                //显示选择的数量
                mholder.tvCount.setText(String.valueOf(item.getSelCount()));
                // selCount sets both the number shown and how many sub-rows the loop below adds.
                mholder.tvCount.setVisibility(View.VISIBLE);

                //显示已选子项，索引从1开始
                for (int k = 1; k < item.getSelCount() + 1; k++) {

                    //加载子条目布局
                    final View view = inflater.inflate(R.layout.item_package_detail_2, mholder.container, false);
                    //子条目显示的详情
                    final TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);
                    //编辑
                    ImageButton ibEdit = (ImageButton) view.findViewById(R.id.ibEdit);
                    //删除
                    ImageButton ibDelete = (ImageButton) view.findViewById(R.id.ibDelete);
                    Button btnRemark = (Button) view.findViewById(R.id.btnRemark);

                    // Keys run from 1 to selCount; for example, group "G", product "P" and
                    // selCount 2 read "G_P_1" and "G_P_2". A missing key leaves an empty label,
                    // and that sub-row's buttons then pass null along.
                    final OrderDetailData orderDetailData = hashMapChildren.get(item.getGroupId() + "_" + item.getProductId() + "_" + k);
                    //显示文字排布
                    if (orderDetailData != null) {
                        //做法
                        String method = orderDetailData.createMethodText();
                        //属性
                        String property = orderDetailData.createPropertyText();
                        //备注
                        String remark = orderDetailData.getRemark();

                        //创建详情文字排布
                        String detailText = method;
                        if (detailText.isEmpty()) {
                            detailText = property;
                        } else if (!property.isEmpty()) {
                            detailText += "," + property;
                        }
                        if (!detailText.isEmpty()) {
                            remark = detailText + "," + remark;
                        }
                        // The label is numbered by the portion index k.
                        tvDetail.setText("做法搭配" + k + "：" + remark);
                    } else {
                        tvDetail.setText("");
                    }

                    // Copies for the lambdas; index fixes which key this sub-row's delete removes.
                    final int index = k;
                    final PackageDetailData detail = item;
                    //备注按钮
                    btnRemark.setOnClickListener(v -> {
                        // Same select, redraw and report steps as in type 1, but for this
                        // portion's child.
                        selectedDetail = orderDetailData;
                        notifyDataSetChanged();
                        if (listener != null) {
                            mholder.container.setTag(orderDetailData);
                            listener.onDetailAction(detail, R.id.ibEdit, mholder.container);
                        }
                        //显示备注对话框
                        showRemarkDialog(orderDetailData);
                    });
                    //编辑按钮
                    ibEdit.setOnClickListener(v -> {
                        selectedDetail = orderDetailData;
                        notifyDataSetChanged();
                        if (listener != null) {
                            mholder.container.setTag(orderDetailData);
                            listener.onDetailAction(detail, R.id.ibEdit, mholder.container);
                        }
                    });
                    //整个详情布局的点击
                    view.setOnClickListener(v -> {
                        selectedDetail = orderDetailData;
                        notifyDataSetChanged();
                        if (listener != null) {
                            mholder.container.setTag(orderDetailData);
                            listener.onDetailAction(detail, R.id.ibEdit, mholder.container);
                        }
                    });
                    //删除按钮
                    ibDelete.setOnClickListener(v -> {
                        // Delete is refused while selCount is at or below min. For example, min 1
                        // and selCount 1 give a toast, and nothing changes.
                        if (detail.getSelCount() <= detail.getMin()) {
                            activity.getFrameToastData().reset().setMessage("亲，不能小于商品必选项数量！");
                            activity.showToast();
                            return;
                        }

                        if (orderDetailData != null) {
                            // The property surcharge is propertyPrice × the child's count, and it
                            // is subtracted from the package price only when positive. For
                            // example, 2.00 × 1 takes 2.00 off.
                            BigDecimal surcharge = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getPropertyPrice())
                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())));
                            //如果大于0那么减去属性价格
                            if (surcharge.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                orderData.miusPackagePrice(surcharge);
                            }
                            // The method surcharge is taken off the same way, so a child carrying
                            // both reduces the price twice.
                            surcharge = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getMethodPrice()).multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())));
                            //如果大于0那么减去方法价格
                            if (surcharge.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                orderData.miusPackagePrice(surcharge);
                            }
                        }
                        //把当前索引的数据删除
                        OrderDetailData od = hashMapChildren.remove(detail.getGroupId() + "_" + detail.getProductId() + "_" + index);
                        //后面的子项依次前移
                        if (index < detail.getSelCount()) {
                            // Closes the gap after removing key index: each later key moves down
                            // one and the last key is dropped. For example, with selCount 3,
                            // deleting index 1 removes _1, copies _2 into _1 and _3 into _2, then
                            // removes _3. Deleting the last index skips this loop.
                            for (int i = index; i < detail.getSelCount(); i++) {
                                hashMapChildren.put(detail.getGroupId() + "_" + detail.getProductId() + "_" + i, hashMapChildren.get(detail.getGroupId() + "_" + detail.getProductId() + "_" + (i + 1)));
                                //移除最后一个就行
                                if (i + 1 == detail.getSelCount()) {
                                    hashMapChildren.remove(detail.getGroupId() + "_" + detail.getProductId() + "_" + (i + 1));
                                }
                            }
                        }
                        // The child also leaves the package's detail list; this removal goes by
                        // equals, and a null child matches only a null entry.
                        orderData.getOrderDetailDatas().remove(orderDetailData);
                        //有加价则从套餐价格中减去
                        if (!detail.getAddPrice().isEmpty() && !detail.getAddPrice().equals("0.00")) {
                            // The item's own surcharge comes off once for each deleted portion.
                            orderData.miusPackagePrice(FrameUtilBigDecimal.getBigDecimal(detail.getAddPrice()));
                        }
                        //减去套餐已选数量
                        detail.minusSelCount();
                        // Once the count reaches 0 the item is unselected, so the next redraw
                        // shows no count, +/− or sub-rows.
                        if (detail.getSelCount() == 0) {
                            detail.setSelected(false);
                        }
                        // The redraw runs before the listener is told. The tag passed on is the
                        // removed child, or null if the key was absent.
                        notifyDataSetChanged();

                        if (listener != null) {
                            mholder.container.setTag(od);
                            listener.onDetailAction(detail, R.id.ibDelete, mholder.container);
                        }
                    });

                    //选中项高亮
                    if (selectedDetail == orderDetailData) {
                        // The same identity check as in type 1 decides the highlight.
                        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_package_detail_adapter_view));
                    } else {
                        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_layout_2));
                    }

                    //加入List
                    mholder.container.addView(view);
                }
            } else {
                //不显示数量
                mholder.tvCount.setVisibility(View.GONE);
                //隐藏加减
                mholder.ibAdd.setVisibility(View.GONE);
                // An unselected item adds no sub-rows, so the container keeps only child 0.
                mholder.ibMinus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup  ViewGroup
     * @param viewType   视图类型
     * @return           ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The ViewHolder is built from item_package_detail without attaching it to viewGroup yet.
        return new Holder(inflater.inflate(R.layout.item_package_detail, viewGroup, false));
    }

    /**
     * Each view is found once when the holder is built; sub-rows are not kept here but rebuilt
     * into container on every bind.
     */
    public class Holder extends FrameRecyclerAdapter<PackageDetailData>.FrameRecyclerHolder {

        //选中状态
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox);
        //显示方法选择的区域
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_background);
        //减
        ImageButton ibMinus = (ImageButton) findViewById(R.id.ibMinus);
        //加
        ImageButton ibAdd = (ImageButton) findViewById(R.id.ibAdd);
        //商品数量
        TextView tvCount = (TextView) findViewById(R.id.tv_count);
        //加价
        TextView tvPrice = (TextView) findViewById(R.id.tv_add_price);

        /**
         * 构造函数
         *
         * @param view  布局
         */
        public Holder(final View view) {
            super(view);
        }
    }

    @Override
    public void setDataList(List<PackageDetailData> dataList) {
        // Swaps the list reference and redraws all rows; selectedDetail is left as it was.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 显示备注对话框
     *
     * @param od  OrderDetailData
     */
    private void showRemarkDialog(OrderDetailData od) {
        // One dialog is created lazily and reused. Its callback writes the remark into the detail
        // it hands back, redraws, then calls the listener with null, 0 and null as a plain
        // "something changed" signal.
        if (remarkDialog == null) {
            remarkDialog = new DialogRemark();
            remarkDialog.setListener((title, data, remark) -> {
                data.setRemark(remark);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDetailAction(null, 0, null);
                }
            });
        }
        // Opens the dialog for od with a title and a hint asking the user to enter a remark for
        // the kitchen.
        remarkDialog.showWithOrderDetail(activity.getSupportFragmentManager(), od, "商品备注：", "请输入商品备注，以便通知厨房！");
    }

    //************************************set/get方法******************************************//

    public void setOrderData(OrderDetailData orderData) {
        // Supplies the child map read on every bind and the price that delete reduces.
        this.orderData = orderData;
    }

    public void setListener(PackageDetailListener listener) {
        // With no listener, taps are simply not reported, but delete and remark still change the
        // data.
        this.listener = listener;
    }

    public void setSelectedDetail(OrderDetailData selectedDetail) {
        // Lets a caller set the highlight; it is compared by identity with the children in the map
        // and takes effect on the next redraw.
        this.selectedDetail = selectedDetail;
    }

    /**
     * 套餐明细动作监听器
     */
    public interface PackageDetailListener {
        /**
         * id is the checkbox, ibMinus or ibAdd id for those controls. It is R.id.ibEdit for edit,
         * remark and sub-row taps, R.id.ibDelete after a delete, and 0 with null arguments after a
         * remark is saved.
         */
        void onDetailAction(PackageDetailData packageDetailData, int id, LinearLayout parent);
    }
}
