/*
 * Handles the more-actions dialog for the selected line of NewFastFragmentV3. Coupon and discount
 * open the same dialog, differing only in a mode argument. Gift and price change first check
 * fragment.selectedDetail and toast the first rule that fails. Every fragment dialog here is
 * opened only from inside a PermissionDialog.showWithPermission callback for the named permission.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.order.DialogMoreAction;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

class MoreActionListener implements DialogMoreAction.OnActionListener {

    private final NewFastFragmentV3 fragment;

    MoreActionListener(NewFastFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponClicked() {
        // Coupon and discount share the eat_product_discount permission; the argument 0 or 1 tells
        // showDiscountOrCouponDialog which mode to show.
        new PermissionDialog(fragment.getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> fragment.showDiscountOrCouponDialog(0));
    }

    @Override
    public void onDiscountClicked() {
        new PermissionDialog(fragment.getMainActivity()).showWithPermission("eat_product_discount", "优惠、折扣", data -> fragment.showDiscountOrCouponDialog(1));
    }

    @Override
    public void onGiftClicked() {
        // The gift checks run in order and stop at the first failure: a selected line, a positive
        // count, not already given as a gift, and the product's own gift flag.
        if (fragment.selectedDetail == null) {
            fragment.getMainActivity().getFrameToastData().reset().setMessage("请选择商品后再操作！");
            fragment.getMainActivity().showToast();
            return;
        }
        if (fragment.selectedDetail.getCount() <= 0) {
            fragment.getMainActivity().getFrameToastData().reset().setMessage("当前菜品不支持此功能！");
            fragment.getMainActivity().showToast();
            return;
        }
        // coupon type 2 marks an item that was already given as a gift
        if (fragment.selectedDetail.getCouponType() == 2) {
            fragment.getMainActivity().getFrameToastData().reset().setMessage("已赠送菜品不能再赠送！");
            fragment.getMainActivity().showToast();
            return;
        }
        // This rule shows its message through ToastUtils on the host activity, not through the
        // frame toast used by the other checks.
        if (fragment.selectedDetail.getIsSelfGift() == CateTableData.FALSE) {
            ToastUtils.show(fragment.getActivity(), "该商品不能单品赠送，如要赠送请先从后台修改！");
            return;
        }
        new PermissionDialog(fragment.getMainActivity()).showWithPermission("eat_product_gift", "赠送", data -> fragment.showGiftDialog());
    }

    @Override
    public void onChangePriceClicked() {
        // The same gift marker, coupon type 2, blocks price changes; the message for it comes from
        // a string resource.
        if (fragment.selectedDetail.getCouponType() == 2) {
            fragment.getFrameActivity().getFrameToastData().reset().setMessage(fragment.getMainActivity().getResources().getString(R.string.freeed_item_unable_to_change));
            fragment.getFrameActivity().showToast();
            return;
        }
        // only product types 1 and 7 allow changing the price
        if (fragment.selectedDetail.getProductType() == 1 || fragment.selectedDetail.getProductType() == 7) {
            new PermissionDialog(fragment.getMainActivity()).showWithPermission("eat_product_change_price", "修改商品价格", data -> fragment.showModifyPriceDialog());
            return;
        }
        fragment.getFrameActivity().getFrameToastData().reset().setMessage("只有普通商品才可以修改价格！");
        fragment.getFrameActivity().showToast();
    }
}
