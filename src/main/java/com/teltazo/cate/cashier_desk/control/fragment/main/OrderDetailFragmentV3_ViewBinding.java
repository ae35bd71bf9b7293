/*
 * Connects the view fields of OrderDetailFragmentV3 to the views in the layout passed as source,
 * and releases them again. The constructor resolves each field by resource id with
 * findRequiredViewAsType, which casts to the given class and throws if the view is missing or of
 * another type. The fragment therefore needs fields with exactly these names and compatible types,
 * and the layout must contain every id listed. unbind drops the stored fragment first and then
 * nulls each field the constructor set, so the fields hold views only between construction and
 * unbind.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

/**
 * Every field set in the constructor is nulled again in unbind. Adding or removing a view means
 * changing both lists, or a field keeps pointing at a view after unbind.
 */
public class OrderDetailFragmentV3_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses it to
   * refuse a second call.
   */
  private OrderDetailFragmentV3 target;

  @UiThread
  public OrderDetailFragmentV3_ViewBinding(OrderDetailFragmentV3 target, View source) {
    this.target = target;

    // Each call takes the id, a description that appears in the exception when the lookup fails,
    // and the class to cast to. The description should name the field it fills so a failure points
    // at the right one.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.tv_trade_id, "field 'tvTradeId'", TextView.class);
    target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvGiftAmount = Utils.findRequiredViewAsType(source, R.id.tv_gift_amount, "field 'tvGiftAmount'", TextView.class);
    target.tvRoundAmount = Utils.findRequiredViewAsType(source, R.id.tv_round_amount, "field 'tvRoundAmount'", TextView.class);
    target.tvFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_free_amount, "field 'tvFreeAmount'", TextView.class);
    // Containers such as this FrameLayout are bound like text views. The class argument decides
    // the type the fragment sees, so changing the view's type in the layout requires changing both
    // the field and this argument.
    target.flPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.fl_privilege_amount, "field 'flPrivilegeAmount'", FrameLayout.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_amount, "field 'tvServiceAmount'", TextView.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_should_amount, "field 'tvShouldAmount'", TextView.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // Guideline is a View subclass from the constraint layout library, so it is found and cast the
    // same way. The layout must keep it a Guideline or the type check fails.
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    // The resource id is tv_brefore_first_recheckout_amount while the field is
    // tvBeforeFirstRecheckoutAmount. The lookup uses the id exactly as written, so renaming it on
    // one side only makes this line throw.
    target.tvBeforeFirstRecheckoutAmount = Utils.findRequiredViewAsType(source, R.id.tv_brefore_first_recheckout_amount, "field 'tvBeforeFirstRecheckoutAmount'", TextView.class);
    target.tvAfterRecheckoutAmount = Utils.findRequiredViewAsType(source, R.id.tv_after_recheckout_amount, "field 'tvAfterRecheckoutAmount'", TextView.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.tvOrderPeople = Utils.findRequiredViewAsType(source, R.id.tv_order_people, "field 'tvOrderPeople'", TextView.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    target.tvEatPeriod = Utils.findRequiredViewAsType(source, R.id.tv_eat_period, "field 'tvEatPeriod'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvPeopleAverageAmount = Utils.findRequiredViewAsType(source, R.id.tv_people_average_amount, "field 'tvPeopleAverageAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    // Only the RecyclerView itself is bound here. Its adapter and layout manager are not set by
    // this class.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.tvTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_table_detail, "field 'tvTableDetail'", TextView.class);
    target.btnRecheck = Utils.findRequiredViewAsType(source, R.id.btn_recheck, "field 'btnRecheck'", Button.class);
    target.btnReprintCheckout = Utils.findRequiredViewAsType(source, R.id.btn_reprint_checkout, "field 'btnReprintCheckout'", Button.class);
    target.btnCashier = Utils.findRequiredViewAsType(source, R.id.btn_cashier, "field 'btnCashier'", Button.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnChangeTable = Utils.findRequiredViewAsType(source, R.id.btn_change_table, "field 'btnChangeTable'", Button.class);
    target.llEatIn = Utils.findRequiredViewAsType(source, R.id.ll_eat_in, "field 'llEatIn'", LinearLayout.class);
    // This id, scEatIn, is written in camel case unlike its neighbours. Lookups match the id
    // exactly as declared in the resources.
    target.scEatIn = Utils.findRequiredViewAsType(source, R.id.scEatIn, "field 'scEatIn'", ScrollView.class);
    // The fields from here on use ids prefixed self_take. They are required like all the others,
    // so the one layout has to hold these views alongside the groups above.
    target.ivSelfTakeOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_self_take_order_status, "field 'ivSelfTakeOrderStatus'", ImageView.class);
    target.tvSelfTakeOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_phone, "field 'tvSelfTakeOrderPhone'", TextView.class);
    target.tvSelfTakeOrderNickName = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_nick_name, "field 'tvSelfTakeOrderNickName'", TextView.class);
    target.tvSelfTakeOrderId = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_id, "field 'tvSelfTakeOrderId'", TextView.class);
    target.tvSelfTakeOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_amount, "field 'tvSelfTakeOrderAmount'", TextView.class);
    target.tvSelfTakeOrderPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_privilege_amount, "field 'tvSelfTakeOrderPrivilegeAmount'", TextView.class);
    target.tvSelfTakeOrderZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_zero_amount, "field 'tvSelfTakeOrderZeroAmount'", TextView.class);
    target.tvSelfTakeOrderShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_should_amount, "field 'tvSelfTakeOrderShouldAmount'", TextView.class);
    target.tvSelfTakeOrderReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_receive_amount, "field 'tvSelfTakeOrderReceiveAmount'", TextView.class);
    target.tvSelfTakeOrderChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_change_amount, "field 'tvSelfTakeOrderChangeAmount'", TextView.class);
    target.tvSelfTakeOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_pay_type, "field 'tvSelfTakeOrderPayType'", TextView.class);
    target.tvSelfTakeOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_pay_time, "field 'tvSelfTakeOrderPayTime'", TextView.class);
    target.tvSelfTakeOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_remark, "field 'tvSelfTakeOrderRemark'", TextView.class);
    target.tvSelfTakeOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_create_time, "field 'tvSelfTakeOrderCreateTime'", TextView.class);
    target.tvSelfTakeOrderBookTime = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_book_time, "field 'tvSelfTakeOrderBookTime'", TextView.class);
    // Bound as a FrameLayout, so the layout must declare this id on a FrameLayout or a subclass of
    // it.
    target.flSelfTake = Utils.findRequiredViewAsType(source, R.id.fl_self_take, "field 'flSelfTake'", FrameLayout.class);
    // Buttons are bound as plain Button fields. No click listeners are attached here, so any click
    // handling must be set up elsewhere.
    target.btnPrintSplit = Utils.findRequiredViewAsType(source, R.id.btn_print_split, "field 'btnPrintSplit'", Button.class);
    target.btnPrintCheckout = Utils.findRequiredViewAsType(source, R.id.btn_print_checkout, "field 'btnPrintCheckout'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    target.btnAcceptOrder = Utils.findRequiredViewAsType(source, R.id.btn_accept_order, "field 'btnAcceptOrder'", Button.class);
    target.btnRefuseOrder = Utils.findRequiredViewAsType(source, R.id.btn_refuse_order, "field 'btnRefuseOrder'", Button.class);
    // The ids prefixed take_out follow the same rules: each one must exist in the layout and be a
    // TextView.
    target.tvTakeOutOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_out_order_address, "field 'tvTakeOutOrderAddress'", TextView.class);
    target.tvTakeOutPackageAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_package_amount, "field 'tvTakeOutPackageAmount'", TextView.class);
    target.tvTakeOutFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_freight_amount, "field 'tvTakeOutFreightAmount'", TextView.class);
    // Bound as an ImageView, so a non-image view under this id fails the cast check.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", Button.class);
    target.btnReprintTotal = Utils.findRequiredViewAsType(source, R.id.btn_reprint_total, "field 'btnReprintTotal'", Button.class);
    target.tvMaxProduct = Utils.findRequiredViewAsType(source, R.id.tv_max_product, "field 'tvMaxProduct'", TextView.class);
    target.tvMinProduct = Utils.findRequiredViewAsType(source, R.id.tv_min_product, "field 'tvMinProduct'", TextView.class);
    // This is the last lookup. If an earlier one throws, the constructor stops there, the fields
    // after it stay unset, and the binding object is never returned.
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragmentV3 target = this.target;
    // target is copied to a local and checked before anything is cleared. A second call throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the fragment, and any later
    // unbind is caught by the check above.
    this.target = null;

    // The fields are nulled in the same order as the constructor set them. Code in the fragment
    // that reads any of them after unbind gets null.
    target.ivOrderStatus = null;
    target.tvTableName = null;
    target.tvTradeId = null;
    target.tvCheckoutTime = null;
    target.tvOrderAmount = null;
    target.tvCouponAmount = null;
    target.tvDiscountAmount = null;
    target.tvGiftAmount = null;
    target.tvRoundAmount = null;
    target.tvFreeAmount = null;
    target.flPrivilegeAmount = null;
    target.tvServiceAmount = null;
    target.tvShouldAmount = null;
    target.tvReceiveAmount = null;
    target.tvChangeAmount = null;
    target.llPayType = null;
    target.guideline1 = null;
    target.tvRefundAmount = null;
    target.tvRefundType = null;
    target.tvBeforeFirstRecheckoutAmount = null;
    target.tvAfterRecheckoutAmount = null;
    target.guideline2 = null;
    target.tvOrderPeople = null;
    target.tvDetailCount = null;
    target.tvEatPeriod = null;
    target.tvOrderRemark = null;
    target.tvPeopleCount = null;
    target.tvPeopleAverageAmount = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.btnClose = null;
    target.rvOrder = null;
    target.tvPrivilege = null;
    target.tvTableDetail = null;
    target.btnRecheck = null;
    target.btnReprintCheckout = null;
    target.btnCashier = null;
    target.btnOrder = null;
    target.btnChangeTable = null;
    target.llEatIn = null;
    target.scEatIn = null;
    target.ivSelfTakeOrderStatus = null;
    target.tvSelfTakeOrderPhone = null;
    target.tvSelfTakeOrderNickName = null;
    target.tvSelfTakeOrderId = null;
    target.tvSelfTakeOrderAmount = null;
    target.tvSelfTakeOrderPrivilegeAmount = null;
    target.tvSelfTakeOrderZeroAmount = null;
    target.tvSelfTakeOrderShouldAmount = null;
    target.tvSelfTakeOrderReceiveAmount = null;
    target.tvSelfTakeOrderChangeAmount = null;
    target.tvSelfTakeOrderPayType = null;
    target.tvSelfTakeOrderPayTime = null;
    target.tvSelfTakeOrderRemark = null;
    target.tvSelfTakeOrderCreateTime = null;
    target.tvSelfTakeOrderBookTime = null;
    target.flSelfTake = null;
    target.btnPrintSplit = null;
    target.btnPrintCheckout = null;
    target.btnCancelOrder = null;
    target.btnAcceptOrder = null;
    target.btnRefuseOrder = null;
    target.tvTakeOutOrderAddress = null;
    target.tvTakeOutPackageAmount = null;
    target.tvTakeOutFreightAmount = null;
    target.ivPhone = null;
    target.btnComplete = null;
    target.btnReturn = null;
    target.btnReprintTotal = null;
    target.tvMaxProduct = null;
    target.tvMinProduct = null;
    // The last field cleared, matching the last lookup in the constructor. After this the fragment
    // holds none of the views from source.
    target.tvOrderCount = null;
  }
}
