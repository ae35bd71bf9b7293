/*
 * Binds the view fields of a FinanceRevenuePrintFragment to views found under a given root view,
 * and later releases them again. The constructor looks up each view by its resource id and stores
 * it straight into the fragment's fields. These cover three matching revenue sections (eat-in,
 * take-out and self-take), a close button, and a count and income total per section. The fragment
 * then reads and writes those views directly. unbind() must be called at most once after
 * construction; it nulls every field the constructor set, so the fragment keeps no references to a
 * view hierarchy it no longer shows.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

/**
 * Acts as the Unbinder for one fragment instance. Its only state is the target reference, which is
 * non-null from construction until the first unbind() call. That reference is what lets unbind()
 * detect a repeated call.
 */
public class FinanceRevenuePrintFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. unbind() sets it to null, so a null value here
   * means the bindings are already gone.
   */
  private FinanceRevenuePrintFragment target;

  /**
   * Must run on the main thread because it touches views. source is the root under which every id
   * below is searched, normally the fragment's inflated layout. Each lookup goes through
   * ButterKnife's findRequiredViewAsType, which throws an IllegalStateException naming the quoted
   * field if the id is not found under source or the view is not of the requested class.
   */
  @UiThread
  public FinanceRevenuePrintFragment_ViewBinding(FinanceRevenuePrintFragment target, View source) {
    // Stored before any lookup, so the reference is set even if a later lookup throws. If that
    // happens the constructor never completes and no Unbinder is returned to call unbind() on.
    // Fields assigned before the failing id stay set on the fragment.
    this.target = target;

    // Eat-in section, the first of three blocks with the same shape. Each block opens with an
    // order count and an order amount. Next come a count and income pair for each channel: Cash,
    // Union, Wx, Ali, Member, Free, Credit and Other. Then come six amount views (coupon
    // privilege, discount privilege, gift, zero, free and service), and the block ends with its
    // print button.
    target.tvEatInOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_order_count, "field 'tvEatInOrderCount'", TextView.class);
    target.tvEatInOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_order_amount, "field 'tvEatInOrderAmount'", TextView.class);
    target.tvEatInCashOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_cash_order_count, "field 'tvEatInCashOrderCount'", TextView.class);
    target.tvEatInCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_cash_income, "field 'tvEatInCashIncome'", TextView.class);
    target.tvEatInUnionOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_union_order_count, "field 'tvEatInUnionOrderCount'", TextView.class);
    target.tvEatInUnionIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_union_income, "field 'tvEatInUnionIncome'", TextView.class);
    target.tvEatInWxOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_wx_order_count, "field 'tvEatInWxOrderCount'", TextView.class);
    target.tvEatInWxIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_wx_income, "field 'tvEatInWxIncome'", TextView.class);
    target.tvEatInAliOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_ali_order_count, "field 'tvEatInAliOrderCount'", TextView.class);
    target.tvEatInAliIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_ali_income, "field 'tvEatInAliIncome'", TextView.class);
    target.tvEatInMemberOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_member_order_count, "field 'tvEatInMemberOrderCount'", TextView.class);
    target.tvEatInMemberIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_member_income, "field 'tvEatInMemberIncome'", TextView.class);
    target.tvEatInFreeOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_free_order_count, "field 'tvEatInFreeOrderCount'", TextView.class);
    target.tvEatInFreeIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_free_income, "field 'tvEatInFreeIncome'", TextView.class);
    target.tvEatInCreditOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_credit_order_count, "field 'tvEatInCreditOrderCount'", TextView.class);
    target.tvEatInCreditIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_credit_income, "field 'tvEatInCreditIncome'", TextView.class);
    target.tvEatInOtherOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_other_order_count, "field 'tvEatInOtherOrderCount'", TextView.class);
    target.tvEatInOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_other_income, "field 'tvEatInOtherIncome'", TextView.class);
    // Each of these six amount views has no matching count view, unlike the channel pairs above.
    // Only the section's own print button follows them.
    target.tvEatInCouponPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_coupon_privilege_amount, "field 'tvEatInCouponPrivilegeAmount'", TextView.class);
    target.tvEatInDiscountPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_discount_privilege_amount, "field 'tvEatInDiscountPrivilegeAmount'", TextView.class);
    target.tvEatInGiftAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_gift_amount, "field 'tvEatInGiftAmount'", TextView.class);
    target.tvEatInZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_zero_amount, "field 'tvEatInZeroAmount'", TextView.class);
    target.tvEatInFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_free_amount, "field 'tvEatInFreeAmount'", TextView.class);
    target.tvEatInServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_service_amount, "field 'tvEatInServiceAmount'", TextView.class);
    // Looked up as a Button rather than a TextView. If the layout put a different widget type
    // under this id, the class check inside the lookup would throw instead of leaving a wrongly
    // typed field.
    target.btnEatInPrint = Utils.findRequiredViewAsType(source, R.id.btn_eat_in_print, "field 'btnEatInPrint'", Button.class);
    // Take-out block, id for id the same layout as the eat-in block with the tv_take_out_ prefix.
    // Adding a channel to one section means adding the matching lookup here and in the other two
    // blocks, plus a matching null assignment in unbind().
    target.tvTakeOutOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_order_count, "field 'tvTakeOutOrderCount'", TextView.class);
    target.tvTakeOutOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_order_amount, "field 'tvTakeOutOrderAmount'", TextView.class);
    target.tvTakeOutCashOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_cash_order_count, "field 'tvTakeOutCashOrderCount'", TextView.class);
    target.tvTakeOutCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_cash_income, "field 'tvTakeOutCashIncome'", TextView.class);
    target.tvTakeOutUnionOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_union_order_count, "field 'tvTakeOutUnionOrderCount'", TextView.class);
    target.tvTakeOutUnionIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_union_income, "field 'tvTakeOutUnionIncome'", TextView.class);
    target.tvTakeOutWxOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_wx_order_count, "field 'tvTakeOutWxOrderCount'", TextView.class);
    target.tvTakeOutWxIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_wx_income, "field 'tvTakeOutWxIncome'", TextView.class);
    target.tvTakeOutAliOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_ali_order_count, "field 'tvTakeOutAliOrderCount'", TextView.class);
    target.tvTakeOutAliIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_ali_income, "field 'tvTakeOutAliIncome'", TextView.class);
    target.tvTakeOutMemberOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_member_order_count, "field 'tvTakeOutMemberOrderCount'", TextView.class);
    target.tvTakeOutMemberIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_member_income, "field 'tvTakeOutMemberIncome'", TextView.class);
    target.tvTakeOutFreeOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_free_order_count, "field 'tvTakeOutFreeOrderCount'", TextView.class);
    target.tvTakeOutFreeIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_free_income, "field 'tvTakeOutFreeIncome'", TextView.class);
    target.tvTakeOutCreditOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_credit_order_count, "field 'tvTakeOutCreditOrderCount'", TextView.class);
    target.tvTakeOutCreditIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_credit_income, "field 'tvTakeOutCreditIncome'", TextView.class);
    target.tvTakeOutOtherOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_other_order_count, "field 'tvTakeOutOtherOrderCount'", TextView.class);
    target.tvTakeOutOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_other_income, "field 'tvTakeOutOtherIncome'", TextView.class);
    target.tvTakeOutCouponPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_coupon_privilege_amount, "field 'tvTakeOutCouponPrivilegeAmount'", TextView.class);
    target.tvTakeOutDiscountPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_discount_privilege_amount, "field 'tvTakeOutDiscountPrivilegeAmount'", TextView.class);
    target.tvTakeOutGiftAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_gift_amount, "field 'tvTakeOutGiftAmount'", TextView.class);
    target.tvTakeOutZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_zero_amount, "field 'tvTakeOutZeroAmount'", TextView.class);
    target.tvTakeOutFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_free_amount, "field 'tvTakeOutFreeAmount'", TextView.class);
    target.tvTakeOutServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_service_amount, "field 'tvTakeOutServiceAmount'", TextView.class);
    target.btnTakeOutPrint = Utils.findRequiredViewAsType(source, R.id.btn_take_out_print, "field 'btnTakeOutPrint'", Button.class);
    // Self-take block, again with the same sequence of ids under the tv_self_take_ prefix. It is
    // the last of the three sections bound here.
    target.tvSelfTakeOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_count, "field 'tvSelfTakeOrderCount'", TextView.class);
    target.tvSelfTakeOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_order_amount, "field 'tvSelfTakeOrderAmount'", TextView.class);
    target.tvSelfTakeCashOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_cash_order_count, "field 'tvSelfTakeCashOrderCount'", TextView.class);
    target.tvSelfTakeCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_cash_income, "field 'tvSelfTakeCashIncome'", TextView.class);
    target.tvSelfTakeUnionOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_union_order_count, "field 'tvSelfTakeUnionOrderCount'", TextView.class);
    target.tvSelfTakeUnionIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_union_income, "field 'tvSelfTakeUnionIncome'", TextView.class);
    target.tvSelfTakeWxOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_wx_order_count, "field 'tvSelfTakeWxOrderCount'", TextView.class);
    target.tvSelfTakeWxIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_wx_income, "field 'tvSelfTakeWxIncome'", TextView.class);
    target.tvSelfTakeAliOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_ali_order_count, "field 'tvSelfTakeAliOrderCount'", TextView.class);
    target.tvSelfTakeAliIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_ali_income, "field 'tvSelfTakeAliIncome'", TextView.class);
    target.tvSelfTakeMemberOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_member_order_count, "field 'tvSelfTakeMemberOrderCount'", TextView.class);
    target.tvSelfTakeMemberIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_member_income, "field 'tvSelfTakeMemberIncome'", TextView.class);
    target.tvSelfTakeFreeOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_free_order_count, "field 'tvSelfTakeFreeOrderCount'", TextView.class);
    target.tvSelfTakeFreeIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_free_income, "field 'tvSelfTakeFreeIncome'", TextView.class);
    target.tvSelfTakeCreditOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_credit_order_count, "field 'tvSelfTakeCreditOrderCount'", TextView.class);
    target.tvSelfTakeCreditIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_credit_income, "field 'tvSelfTakeCreditIncome'", TextView.class);
    target.tvSelfTakeOtherOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_other_order_count, "field 'tvSelfTakeOtherOrderCount'", TextView.class);
    target.tvSelfTakeOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_other_income, "field 'tvSelfTakeOtherIncome'", TextView.class);
    target.tvSelfTakeCouponPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_coupon_privilege_amount, "field 'tvSelfTakeCouponPrivilegeAmount'", TextView.class);
    target.tvSelfTakeDiscountPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_discount_privilege_amount, "field 'tvSelfTakeDiscountPrivilegeAmount'", TextView.class);
    target.tvSelfTakeGiftAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_gift_amount, "field 'tvSelfTakeGiftAmount'", TextView.class);
    target.tvSelfTakeZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_zero_amount, "field 'tvSelfTakeZeroAmount'", TextView.class);
    target.tvSelfTakeFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_free_amount, "field 'tvSelfTakeFreeAmount'", TextView.class);
    target.tvSelfTakeServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_service_amount, "field 'tvSelfTakeServiceAmount'", TextView.class);
    target.btnSelfTakePrint = Utils.findRequiredViewAsType(source, R.id.btn_self_take_print, "field 'btnSelfTakePrint'", Button.class);
    // The single close button sits outside the three sections. It is bound after all three print
    // buttons.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    // Each section's all-orders count and income total is bound after the section blocks rather
    // than inside them. These six lookups still use the same required-view check, so a layout
    // missing any total fails here.
    target.tvEatInAllCount = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_all_count, "field 'tvEatInAllCount'", TextView.class);
    target.tvEatInAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_eat_in_all_income, "field 'tvEatInAllIncome'", TextView.class);
    target.tvTakeOutAllCount = Utils.findRequiredViewAsType(source, R.id.tv_take_out_all_count, "field 'tvTakeOutAllCount'", TextView.class);
    target.tvTakeOutAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_out_all_income, "field 'tvTakeOutAllIncome'", TextView.class);
    target.tvSelfTakeAllCount = Utils.findRequiredViewAsType(source, R.id.tv_self_take_all_count, "field 'tvSelfTakeAllCount'", TextView.class);
    target.tvSelfTakeAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_self_take_all_income, "field 'tvSelfTakeAllIncome'", TextView.class);
  }

  /**
   * Called once when the fragment's views are torn down. Subclasses overriding it must call this
   * implementation, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the null assignments below still reach
    // the fragment after this.target is set to null.
    FinanceRevenuePrintFragment target = this.target;
    // A second call finds target already null and throws. For example, calling unbind() twice in a
    // row fails on the second call without touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding itself keeps no reference to the fragment once
    // unbinding has started.
    this.target = null;

    // Nulls the fields in the same order the constructor assigned them. Each field set above has
    // one matching line here. After this, code in the fragment that reads these fields gets null
    // rather than a view from the released layout.
    target.tvEatInOrderCount = null;
    target.tvEatInOrderAmount = null;
    target.tvEatInCashOrderCount = null;
    target.tvEatInCashIncome = null;
    target.tvEatInUnionOrderCount = null;
    target.tvEatInUnionIncome = null;
    target.tvEatInWxOrderCount = null;
    target.tvEatInWxIncome = null;
    target.tvEatInAliOrderCount = null;
    target.tvEatInAliIncome = null;
    target.tvEatInMemberOrderCount = null;
    target.tvEatInMemberIncome = null;
    target.tvEatInFreeOrderCount = null;
    target.tvEatInFreeIncome = null;
    target.tvEatInCreditOrderCount = null;
    target.tvEatInCreditIncome = null;
    target.tvEatInOtherOrderCount = null;
    target.tvEatInOtherIncome = null;
    target.tvEatInCouponPrivilegeAmount = null;
    target.tvEatInDiscountPrivilegeAmount = null;
    target.tvEatInGiftAmount = null;
    target.tvEatInZeroAmount = null;
    target.tvEatInFreeAmount = null;
    target.tvEatInServiceAmount = null;
    // End of the eat-in fields. The take-out and self-take groups below follow the same order as
    // their lookups.
    target.btnEatInPrint = null;
    target.tvTakeOutOrderCount = null;
    target.tvTakeOutOrderAmount = null;
    target.tvTakeOutCashOrderCount = null;
    target.tvTakeOutCashIncome = null;
    target.tvTakeOutUnionOrderCount = null;
    target.tvTakeOutUnionIncome = null;
    target.tvTakeOutWxOrderCount = null;
    target.tvTakeOutWxIncome = null;
    target.tvTakeOutAliOrderCount = null;
    target.tvTakeOutAliIncome = null;
    target.tvTakeOutMemberOrderCount = null;
    target.tvTakeOutMemberIncome = null;
    target.tvTakeOutFreeOrderCount = null;
    target.tvTakeOutFreeIncome = null;
    target.tvTakeOutCreditOrderCount = null;
    target.tvTakeOutCreditIncome = null;
    target.tvTakeOutOtherOrderCount = null;
    target.tvTakeOutOtherIncome = null;
    target.tvTakeOutCouponPrivilegeAmount = null;
    target.tvTakeOutDiscountPrivilegeAmount = null;
    target.tvTakeOutGiftAmount = null;
    target.tvTakeOutZeroAmount = null;
    target.tvTakeOutFreeAmount = null;
    target.tvTakeOutServiceAmount = null;
    target.btnTakeOutPrint = null;
    target.tvSelfTakeOrderCount = null;
    target.tvSelfTakeOrderAmount = null;
    target.tvSelfTakeCashOrderCount = null;
    target.tvSelfTakeCashIncome = null;
    target.tvSelfTakeUnionOrderCount = null;
    target.tvSelfTakeUnionIncome = null;
    target.tvSelfTakeWxOrderCount = null;
    target.tvSelfTakeWxIncome = null;
    target.tvSelfTakeAliOrderCount = null;
    target.tvSelfTakeAliIncome = null;
    target.tvSelfTakeMemberOrderCount = null;
    target.tvSelfTakeMemberIncome = null;
    target.tvSelfTakeFreeOrderCount = null;
    target.tvSelfTakeFreeIncome = null;
    target.tvSelfTakeCreditOrderCount = null;
    target.tvSelfTakeCreditIncome = null;
    target.tvSelfTakeOtherOrderCount = null;
    target.tvSelfTakeOtherIncome = null;
    target.tvSelfTakeCouponPrivilegeAmount = null;
    target.tvSelfTakeDiscountPrivilegeAmount = null;
    target.tvSelfTakeGiftAmount = null;
    target.tvSelfTakeZeroAmount = null;
    target.tvSelfTakeFreeAmount = null;
    target.tvSelfTakeServiceAmount = null;
    target.btnSelfTakePrint = null;
    // The close button and then the six section totals are cleared last, mirroring where they were
    // bound in the constructor.
    target.btnClose = null;
    target.tvEatInAllCount = null;
    target.tvEatInAllIncome = null;
    target.tvTakeOutAllCount = null;
    target.tvTakeOutAllIncome = null;
    target.tvSelfTakeAllCount = null;
    target.tvSelfTakeAllIncome = null;
  }
}
