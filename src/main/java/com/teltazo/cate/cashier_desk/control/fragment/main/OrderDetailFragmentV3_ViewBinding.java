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

/**
 * Fills the view fields of OrderDetailFragmentV3 from its inflated view. Every field assigned here
 * is reached from this package, so none of them may be private in the fragment.
 */
public class OrderDetailFragmentV3_ViewBinding implements Unbinder {
  private OrderDetailFragmentV3 target;

  @UiThread
  public OrderDetailFragmentV3_ViewBinding(OrderDetailFragmentV3 target, View source) {
    this.target = target;

    // There is one assignment per field. A field added to the fragment needs both a line here,
    // with its id, name and class, and a null reset in unbind.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, 2131231245, "field 'ivOrderStatus'", ImageView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, 2131232413, "field 'tvTableName'", TextView.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, 2131232482, "field 'tvTradeId'", TextView.class);
    target.tvCheckoutTime = Utils.findRequiredViewAsType(source, 2131231969, "field 'tvCheckoutTime'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, 2131232215, "field 'tvOrderAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, 2131231976, "field 'tvCouponAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, 2131232020, "field 'tvDiscountAmount'", TextView.class);
    target.tvGiftAmount = Utils.findRequiredViewAsType(source, 2131232070, "field 'tvGiftAmount'", TextView.class);
    target.tvRoundAmount = Utils.findRequiredViewAsType(source, 2131232336, "field 'tvRoundAmount'", TextView.class);
    target.tvFreeAmount = Utils.findRequiredViewAsType(source, 2131232064, "field 'tvFreeAmount'", TextView.class);
    target.flPrivilegeAmount = Utils.findRequiredViewAsType(source, 2131231156, "field 'flPrivilegeAmount'", FrameLayout.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, 2131232397, "field 'tvServiceAmount'", TextView.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, 2131232399, "field 'tvShouldAmount'", TextView.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, 2131232305, "field 'tvReceiveAmount'", TextView.class);
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, 2131231967, "field 'tvChangeAmount'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, 2131231428, "field 'llPayType'", LinearLayout.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, 2131231165, "field 'guideline1'", Guideline.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, 2131232312, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, 2131232320, "field 'tvRefundType'", TextView.class);
    target.tvBeforeFirstRecheckoutAmount = Utils.findRequiredViewAsType(source, 2131231946, "field 'tvBeforeFirstRecheckoutAmount'", TextView.class);
    target.tvAfterRecheckoutAmount = Utils.findRequiredViewAsType(source, 2131231900, "field 'tvAfterRecheckoutAmount'", TextView.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, 2131231166, "field 'guideline2'", Guideline.class);
    target.tvOrderPeople = Utils.findRequiredViewAsType(source, 2131232237, "field 'tvOrderPeople'", TextView.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, 2131232006, "field 'tvDetailCount'", TextView.class);
    target.tvEatPeriod = Utils.findRequiredViewAsType(source, 2131232055, "field 'tvEatPeriod'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, 2131232243, "field 'tvOrderRemark'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, 2131232261, "field 'tvPeopleCount'", TextView.class);
    target.tvPeopleAverageAmount = Utils.findRequiredViewAsType(source, 2131232260, "field 'tvPeopleAverageAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, 2131232228, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, 2131232224, "field 'tvOrderCreateTime'", TextView.class);
    // btnClose and rvOrder use the same ids as in OrderConsumptionFragmentV3_ViewBinding. Each
    // binding looks them up only inside the view passed in as source.
    target.btnClose = Utils.findRequiredViewAsType(source, 2131230818, "field 'btnClose'", Button.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, 2131231722, "field 'rvOrder'", RecyclerView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, 2131232273, "field 'tvPrivilege'", TextView.class);
    target.tvTableDetail = Utils.findRequiredViewAsType(source, 2131232412, "field 'tvTableDetail'", TextView.class);
    target.btnRecheck = Utils.findRequiredViewAsType(source, 2131230942, "field 'btnRecheck'", Button.class);
    target.btnReprintCheckout = Utils.findRequiredViewAsType(source, 2131230948, "field 'btnReprintCheckout'", Button.class);
    target.btnCashier = Utils.findRequiredViewAsType(source, 2131230808, "field 'btnCashier'", Button.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, 2131230914, "field 'btnOrder'", Button.class);
    target.btnChangeTable = Utils.findRequiredViewAsType(source, 2131230814, "field 'btnChangeTable'", Button.class);
    target.llEatIn = Utils.findRequiredViewAsType(source, 2131231380, "field 'llEatIn'", LinearLayout.class);
    target.scEatIn = Utils.findRequiredViewAsType(source, 2131231764, "field 'scEatIn'", ScrollView.class);
    // The SelfTake fields, and the TakeOut fields further down, are filled in the same pass as the
    // eat-in fields above. Each group is bound on every call, not only the group that is on show.
    target.ivSelfTakeOrderStatus = Utils.findRequiredViewAsType(source, 2131231258, "field 'ivSelfTakeOrderStatus'", ImageView.class);
    target.tvSelfTakeOrderPhone = Utils.findRequiredViewAsType(source, 2131232377, "field 'tvSelfTakeOrderPhone'", TextView.class);
    target.tvSelfTakeOrderNickName = Utils.findRequiredViewAsType(source, 2131232374, "field 'tvSelfTakeOrderNickName'", TextView.class);
    target.tvSelfTakeOrderId = Utils.findRequiredViewAsType(source, 2131232373, "field 'tvSelfTakeOrderId'", TextView.class);
    target.tvSelfTakeOrderAmount = Utils.findRequiredViewAsType(source, 2131232368, "field 'tvSelfTakeOrderAmount'", TextView.class);
    target.tvSelfTakeOrderPrivilegeAmount = Utils.findRequiredViewAsType(source, 2131232378, "field 'tvSelfTakeOrderPrivilegeAmount'", TextView.class);
    target.tvSelfTakeOrderZeroAmount = Utils.findRequiredViewAsType(source, 2131232382, "field 'tvSelfTakeOrderZeroAmount'", TextView.class);
    target.tvSelfTakeOrderShouldAmount = Utils.findRequiredViewAsType(source, 2131232381, "field 'tvSelfTakeOrderShouldAmount'", TextView.class);
    target.tvSelfTakeOrderReceiveAmount = Utils.findRequiredViewAsType(source, 2131232379, "field 'tvSelfTakeOrderReceiveAmount'", TextView.class);
    target.tvSelfTakeOrderChangeAmount = Utils.findRequiredViewAsType(source, 2131232370, "field 'tvSelfTakeOrderChangeAmount'", TextView.class);
    target.tvSelfTakeOrderPayType = Utils.findRequiredViewAsType(source, 2131232376, "field 'tvSelfTakeOrderPayType'", TextView.class);
    target.tvSelfTakeOrderPayTime = Utils.findRequiredViewAsType(source, 2131232375, "field 'tvSelfTakeOrderPayTime'", TextView.class);
    target.tvSelfTakeOrderRemark = Utils.findRequiredViewAsType(source, 2131232380, "field 'tvSelfTakeOrderRemark'", TextView.class);
    target.tvSelfTakeOrderCreateTime = Utils.findRequiredViewAsType(source, 2131232372, "field 'tvSelfTakeOrderCreateTime'", TextView.class);
    target.tvSelfTakeOrderBookTime = Utils.findRequiredViewAsType(source, 2131232369, "field 'tvSelfTakeOrderBookTime'", TextView.class);
    target.flSelfTake = Utils.findRequiredViewAsType(source, 2131231158, "field 'flSelfTake'", FrameLayout.class);
    target.btnPrintSplit = Utils.findRequiredViewAsType(source, 2131230925, "field 'btnPrintSplit'", Button.class);
    target.btnPrintCheckout = Utils.findRequiredViewAsType(source, 2131230922, "field 'btnPrintCheckout'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, 2131230803, "field 'btnCancelOrder'", Button.class);
    target.btnAcceptOrder = Utils.findRequiredViewAsType(source, 2131230761, "field 'btnAcceptOrder'", Button.class);
    target.btnRefuseOrder = Utils.findRequiredViewAsType(source, 2131230945, "field 'btnRefuseOrder'", Button.class);
    target.tvTakeOutOrderAddress = Utils.findRequiredViewAsType(source, 2131232450, "field 'tvTakeOutOrderAddress'", TextView.class);
    target.tvTakeOutPackageAmount = Utils.findRequiredViewAsType(source, 2131232463, "field 'tvTakeOutPackageAmount'", TextView.class);
    target.tvTakeOutFreightAmount = Utils.findRequiredViewAsType(source, 2131232442, "field 'tvTakeOutFreightAmount'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, 2131231249, "field 'ivPhone'", ImageView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, 2131230820, "field 'btnComplete'", Button.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, 2131230953, "field 'btnReturn'", Button.class);
    target.btnReprintTotal = Utils.findRequiredViewAsType(source, 2131230949, "field 'btnReprintTotal'", Button.class);
    target.tvMaxProduct = Utils.findRequiredViewAsType(source, 2131232126, "field 'tvMaxProduct'", TextView.class);
    target.tvMinProduct = Utils.findRequiredViewAsType(source, 2131232207, "field 'tvMinProduct'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, 2131232223, "field 'tvOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragmentV3 target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so fragment code that runs after unbind must not touch
    // these views.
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
    target.tvOrderCount = null;
  }
}
