/*
 * Feeds an ExpandableListView with order detail lines: each group is one line, and its children
 * are the sub-lines returned by getOrderDetailDatas. The constructor copies the given list into
 * groups, so later changes to the caller's list do not reach the adapter. It also keeps the
 * activity for reading string resources. getGroupView and getChildView each reuse a row through
 * the holder stored in the view's tag, then set text and visibility on every flag view from the
 * detail's fields. Group rows show prices, weight, gift and return labels; child rows blank the
 * index and prices and hide the weight, gift, package and return labels.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class OrderDetailDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Created from the activity in the constructor and used to inflate both row layouts.
     */
    private LayoutInflater inflater;

    /**
     * The adapter's own copy of the caller's details; no shown method changes it after
     * construction.
     */
    private ArrayList<OrderDetailData> groups = new ArrayList<>();

    /**
     * Used only to read R.string.order_privilege when prices are formatted.
     */
    private MainActivity activity;

    public OrderDetailDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> datas) {
        groups.clear();
        groups.addAll(datas);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is out of range; the child count follows the group's sub-detail
        // list at the time of the call.
        return groups.get(groupPosition).getOrderDetailDatas().size();
    }

    @Override
    public OrderDetailData getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public OrderDetailData getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getOrderDetailDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids pack both positions: group 2, child 3 gives 20003. The ids stay distinct only
        // while a group has fewer than 10000 children, and the product is computed in int before
        // it is widened to long.
        return groupPosition * 10000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positional, so the list must not treat them as stable when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holderGroup;
        // A null convertView means there is no recycled row, so a group layout is inflated and its
        // holder is stored in the tag. Otherwise the saved holder is reused, and the cast relies
        // on the list handing back only views made by this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hand_up_detail_detail_group, null);
            holderGroup = new HolderGroup(convertView);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }
        OrderDetailData detail = getGroup(groupPosition);
        holderGroup.tvIndex.setText(String.valueOf(groupPosition + 1));
        holderGroup.tvProductName.setText(detail.getProductName());
        holderGroup.tvCount.setText(String.valueOf(detail.getCount()));
        holderGroup.tvPrivilege.setText(String.format(activity.getResources().getString(R.string.order_privilege), FrameUtilBigDecimal.bigDecimal2String_2(detail.getPrivilege())));
        // tvBasePrice gets the amount with privilege, not a separate base price; both amounts use
        // the order_privilege format.
        holderGroup.tvBasePrice.setText(String.format(activity.getResources().getString(R.string.order_privilege), FrameUtilBigDecimal.bigDecimal2String_2(detail.getAmountWithPrivilege())));
        holderGroup.tvCreateTime.setText(detail.getCreateTime());

        // The weight views appear only when the weight is above zero. For example, a time price of
        // 10 with a base discount of 0.8 gives 8.0 before formatting, which is shown followed by
        // "/" and the weight unit. A zero or negative weight hides both views.
        if (FrameUtilBigDecimal.getBigDecimal(detail.getWeight()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            String weightPrice = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(detail.getTimePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(detail.getBaseDiscount())));
            holderGroup.tvDetailWeight.setText(detail.getWeight() + detail.getWeightUnit());
            holderGroup.tvDetailWeightPrice.setText(String.format(activity.getResources().getString(R.string.order_privilege), weightPrice) + "/" + detail.getWeightUnit());
            holderGroup.tvDetailWeight.setVisibility(View.VISIBLE);
            holderGroup.tvDetailWeightPrice.setVisibility(View.VISIBLE);
        } else {
            holderGroup.tvDetailWeight.setVisibility(View.GONE);
            holderGroup.tvDetailWeightPrice.setVisibility(View.GONE);
        }

        //是否可编辑
        holderGroup.ivCanEdit.setVisibility(View.GONE);

        // Every flag view from here on gets an explicit visibility on each call, because a
        // recycled row keeps whatever the previous line set.
        holderGroup.tvDetailNotPrintSplit.setVisibility(detail.isPrintSplitOrder() ? View.GONE : View.VISIBLE);

        //是否赠送
        holderGroup.tvIsGift.setVisibility(detail.getCouponType() == 2 ? View.VISIBLE : View.GONE);

        //是否是临时菜品
        holderGroup.tvIsTmpDish.setVisibility(detail.getProductType() == ApplicationConfig.PRODUCT_TYPE_TEMP_PRICE ? View.VISIBLE : View.GONE);

        //是否是挂起
        holderGroup.tvIsHandUp.setVisibility(detail.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE);

        //属性、做法
        if (!detail.getPropertyText().isEmpty()) {
            holderGroup.tvProperty.setVisibility(View.VISIBLE);
            holderGroup.tvProperty.setText(String.format("属性搭配：%s", detail.getPropertyText()));
        } else {
            holderGroup.tvProperty.setVisibility(View.GONE);
        }
        if (!detail.getMethodText().isEmpty()) {
            holderGroup.tvMethod.setVisibility(View.VISIBLE);
            holderGroup.tvMethod.setText(String.format("做法：%s", detail.getMethodText()));
        } else {
            holderGroup.tvMethod.setVisibility(View.GONE);
        }

        //是否是退菜
        if (detail.getCount() > 0) {
            // A positive count is shown plainly. Otherwise a positive cancel count, then a
            // positive refund count, is shown together with the return label and tag. For example,
            // count 0 with cancel count 2 shows "2" marked as returned.
            holderGroup.tvDishIsReturn.setVisibility(View.GONE);
            holderGroup.tvCount.setText(String.valueOf(detail.getCount()));
            holderGroup.returnTag.setVisibility(View.GONE);
        } else if (detail.getCancelCount() > 0) {
            // The cancel count is checked before the refund count, so a line with both shows only
            // the cancel count.
            holderGroup.tvDishIsReturn.setVisibility(View.VISIBLE);
            holderGroup.tvCount.setText(String.valueOf(detail.getCancelCount()));
            holderGroup.returnTag.setVisibility(View.VISIBLE);
        } else if (detail.getRefundCount() > 0) {
            holderGroup.tvDishIsReturn.setVisibility(View.VISIBLE);
            holderGroup.tvCount.setText(String.valueOf(detail.getRefundCount()));
            holderGroup.returnTag.setVisibility(View.VISIBLE);
        } else {
            // No count is positive, so tvCount keeps the count written earlier and no return
            // marker is shown.
            holderGroup.tvDishIsReturn.setVisibility(View.GONE);
            holderGroup.returnTag.setVisibility(View.GONE);
        }

        // Any value other than CateTableData.TRUE shows the not-order-discount label.
        holderGroup.tvDetailNotOrderDiscount.setVisibility(detail.getIsOrderDiscount() == CateTableData.TRUE ? View.GONE : View.VISIBLE);

        // Remark, return reason and gift reason each appear with a fixed prefix only when
        // non-empty. Otherwise they are hidden, so a recycled row drops the old text.
        if (detail.getRemark().isEmpty()) {
            holderGroup.tvRemark.setVisibility(View.GONE);
        } else {
            holderGroup.tvRemark.setVisibility(View.VISIBLE);
            holderGroup.tvRemark.setText("备注：" + detail.getRemark());
        }

        if (detail.getIsPackage() == CateTableData.TRUE) {
            holderGroup.tvIsPackage.setVisibility(View.VISIBLE);
        } else {
            holderGroup.tvIsPackage.setVisibility(View.GONE);
        }

        if (detail.getCancelReasonText().isEmpty()) {
            holderGroup.tvReturnReason.setVisibility(View.GONE);
        } else {
            holderGroup.tvReturnReason.setVisibility(View.VISIBLE);
            holderGroup.tvReturnReason.setText("退菜原因：" + detail.getCancelReasonText());
        }

        if (detail.getGiftReasonText().isEmpty()) {
            holderGroup.tvFreeReason.setVisibility(View.GONE);
        } else {
            holderGroup.tvFreeReason.setVisibility(View.VISIBLE);
            holderGroup.tvFreeReason.setText("赠送原因：" + detail.getGiftReasonText());
        }
        return convertView;
    }

    /**
     * Static, so a holder kept in a view tag holds no reference to the adapter. ButterKnife.bind
     * fills every field through HolderGroup_ViewBinding, so no holder is ever created from a
     * layout that lacks one of the ids.
     */
    static class HolderGroup {
        TextView tvIndex;
        TextView tvProductName;
        TextView tvCount;
        TextView tvPrivilege;
        TextView tvBasePrice;
        TextView tvCreateTime;
        TextView tvProperty;
        TextView tvMethod;
        TextView tvReturnReason;
        TextView tvFreeReason;
        TextView tvRemark;
        TextView tvDetailWeight;
        TextView tvDetailWeightPrice;
        TextView tvDetailNotOrderDiscount;
        TextView tvIsGift;
        TextView tvIsTmpDish;
        ImageView ivCanEdit;
        TextView tvIsPackage;
        TextView tvIsHandUp;
        TextView tvDishIsReturn;
        TextView tvDetailNotPrintSplit;
        View returnTag;

        HolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so child rows are for display only in the list.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChild holderChild;
        // Uses the same recycle-through-tag scheme as groups, with the child layout and
        // HolderChild.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hand_up_detail_detail, null);
            holderChild = new HolderChild(convertView);
            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }

        final OrderDetailData detail = getChild(groupPosition, childPosition);
        // Children show no index or prices. These views are set to empty text rather than hidden,
        // so they stay in the layout.
        holderChild.tvIndex.setText("");
        holderChild.tvProductName.setText(detail.getProductName());
        holderChild.tvPrivilege.setText("");
        holderChild.tvBasePrice.setText("");
        holderChild.tvCreateTime.setText(detail.getCreateTime());

        // The weight and edit labels, and below them the gift and temp-dish labels, are always
        // hidden on children, whatever the sub-line holds.
        holderChild.tvDetailWeight.setVisibility(View.GONE);
        holderChild.tvDetailWeightPrice.setVisibility(View.GONE);
        holderChild.ivCanEdit.setVisibility(View.GONE);
        // Hang-up, not-print-split, property, method, remark and not-order-discount still follow
        // the sub-line's own fields, as in getGroupView.
        holderChild.tvDetailNotPrintSplit.setVisibility(detail.isPrintSplitOrder() ? View.GONE : View.VISIBLE);
        holderChild.tvIsGift.setVisibility(View.GONE);
        holderChild.tvIsTmpDish.setVisibility(View.GONE);
        holderChild.tvIsHandUp.setVisibility(detail.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE);
        if (!detail.getPropertyText().isEmpty()) {
            holderChild.tvProperty.setVisibility(View.VISIBLE);
            holderChild.tvProperty.setText(String.format("属性搭配：%s", detail.getPropertyText()));
        } else {
            holderChild.tvProperty.setVisibility(View.GONE);
        }
        if (!detail.getMethodText().isEmpty()) {
            holderChild.tvMethod.setVisibility(View.VISIBLE);
            holderChild.tvMethod.setText(String.format("做法：%s", detail.getMethodText()));
        } else {
            holderChild.tvMethod.setVisibility(View.GONE);
        }
        holderChild.tvDishIsReturn.setVisibility(View.GONE);
        holderChild.tvDetailNotOrderDiscount.setVisibility(detail.getIsOrderDiscount() == CateTableData.TRUE ? View.GONE : View.VISIBLE);

        if (detail.getRemark().isEmpty()) {
            holderChild.tvRemark.setVisibility(View.GONE);
        } else {
            holderChild.tvRemark.setVisibility(View.VISIBLE);
            holderChild.tvRemark.setText("备注：" + detail.getRemark());
        }

        // The package, return-reason and gift-reason labels are always hidden on children, and
        // this holder has no return tag.
        holderChild.tvIsPackage.setVisibility(View.GONE);
        holderChild.tvReturnReason.setVisibility(View.GONE);
        holderChild.tvFreeReason.setVisibility(View.GONE);
        // Uses the same count precedence as groups but shows no return markers. When no count is
        // positive, the raw count is written; a count of 0 shows "0".
        if (detail.getCount() > 0) {
            holderChild.tvCount.setText(String.valueOf(detail.getCount()));
        } else if (detail.getCancelCount() > 0) {
            holderChild.tvCount.setText(String.valueOf(detail.getCancelCount()));
        } else if (detail.getRefundCount() > 0) {
            holderChild.tvCount.setText(String.valueOf(detail.getRefundCount()));
        } else {
            holderChild.tvCount.setText(String.valueOf(detail.getCount()));
        }
        return convertView;
    }

    /**
     * The child-row counterpart of HolderGroup without returnTag; HolderChild_ViewBinding fills it
     * on construction.
     */
    static class HolderChild {
        TextView tvIndex;
        TextView tvProductName;
        TextView tvCount;
        TextView tvPrivilege;
        TextView tvBasePrice;
        TextView tvCreateTime;

        TextView tvProperty;
        TextView tvMethod;

        TextView tvReturnReason;
        TextView tvFreeReason;
        TextView tvRemark;

        TextView tvDetailWeight;
        TextView tvDetailWeightPrice;
        TextView tvDetailNotOrderDiscount;
        TextView tvIsGift;
        TextView tvIsTmpDish;
        ImageView ivCanEdit;
        TextView tvIsPackage;
        TextView tvIsHandUp;
        TextView tvDishIsReturn;
        TextView tvDetailNotPrintSplit;

        HolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
