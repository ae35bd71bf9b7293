/*
 * Confirm listener for returning dishes from the cancel fragment's selected order; confirming only
 * reloads the orders. Cancelling works out the refund for the dishes marked for return and asks
 * for a pay mode. Once a mode is chosen, it moves the payment onto a cloned trade, records the
 * refund, adjusts a credit account when the mode is credit, cancels the products, closes the old
 * trade and rewrites the new trade's amounts before reloading. All state is reached through the
 * listener's cancelFragment and its selectedOrder.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.PayModeSelectDialog;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

class RefundConfirmCallback implements DialogConfirm.ConfirmListener {
    final NewFastCancelReturnDetailListener returnDetailListener;

    RefundConfirmCallback(NewFastCancelReturnDetailListener returnDetailListener) {
        this.returnDetailListener = returnDetailListener;
    }

    @Override
    public void onConfirm() {
        this.returnDetailListener.cancelFragment.reloadOrders();
    }

    @Override
    public void onCancel() {
        // orderTrade is dereferenced below without a check, so selectedOrder must already carry
        // its trade data.
        OrderTradeData orderTrade = this.returnDetailListener.cancelFragment.selectedOrder.getOrderTradeData();
        BigDecimal cancelAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
        Iterator detailIterator = this.returnDetailListener.cancelFragment.selectedOrder.getOrderDetailDatas().iterator();

        while(detailIterator.hasNext()) {
            OrderDetailData detail = (OrderDetailData)detailIterator.next();
            // Only detail rows with a positive cancel count add truePrice times count; for
            // example, rows of 12.50 x 2 and 8.00 x 0 give a cancel amount of 25.00.
            if (detail.getApplyCancelCount() > 0) {
                cancelAmount = cancelAmount.add(BrilezoUtilsBigDecimal.getBigDecimal(detail.getTruePrice()).multiply(BrilezoUtilsBigDecimal.getBigDecimal(String.valueOf(detail.getApplyCancelCount()))));
            }
        }

        // Share of the order's coupon and discount that falls on the returned dishes
        BigDecimal cancelRatio = cancelAmount.divide(BrilezoUtilsBigDecimal.getBigDecimal(orderTrade.getProductRealAmount()).add(BrilezoUtilsBigDecimal.getBigDecimal(orderTrade.getServerAmount())), 4, RoundingMode.HALF_UP);

        // Rounding of the ratio above: it is kept to 4 decimals, rounded half up. So 25.00 / 100
        // gives 0.2500, and 10.00 / 30 gives 0.3333. A zero product-plus-service amount throws ArithmeticException.
        BigDecimal orderReduction = BrilezoUtilsBigDecimal.getBigDecimal(orderTrade.getOrderCouponAmount()).add(BrilezoUtilsBigDecimal.getBigDecimal(orderTrade.getOrderDiscountAmount()));
        // The refund is the returned value minus the returned share of coupon plus discount. For
        // example, 25.00 returned against product 90 plus service 10 gives a ratio of 0.2500; with
        // coupon 5 plus discount 3, the refund is 25.00 - 8 x 0.2500 = 23.00.
        BigDecimal refundAmount = cancelAmount.subtract(orderReduction.multiply(cancelRatio));
        // A refund of zero or less, for instance when no row had a cancel count, ends here with no
        // dialog, no toast and no reload.
        if (refundAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // The pay-mode dialog is only offered when the original trade has at least one payment
            // detail; otherwise a toast reports a data error and asks for a restart.
            if (orderTrade.getOrderTradeDetailDatas().size() > 0) {
                PayModeSelectDialog payModeDialog = new PayModeSelectDialog(this.returnDetailListener.cancelFragment.getMainActivity());
                // Every write below happens in this listener, so nothing is stored until a pay
                // mode is picked; the clone becomes a new trade that points back to the original
                // through oldTradeId.
                payModeDialog.setPayModeListener((payMode) -> {
                    OrderTradeData newTrade = (OrderTradeData)orderTrade.clone();
                    newTrade.setOldTradeId(orderTrade.get_id());
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDao().addData(newTrade);
                    // Each of the original payment detail objects is changed in place to the new
                    // trade's id and added again, so orderTrade's own list now holds rows carrying
                    // the new trade id.
                    Iterator tradeDetailIterator = orderTrade.getOrderTradeDetailDatas().iterator();

                    while(tradeDetailIterator.hasNext()) {
                        OrderTradeDetailData tradeDetail = (OrderTradeDetailData)tradeDetailIterator.next();
                        tradeDetail.setTradeId(newTrade.get_id());
                        this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDetailDao().addData(tradeDetail);
                    }

                    OrderRefundData refund = new OrderRefundData();
                    refund.setWorkRecordId(this.returnDetailListener.cancelFragment.getMainApplication().getCurrentWorkRecord().get_id());
                    // The refund fee is stored as a positive two-decimal string, such as 23.00,
                    // whereas the trade detail added later carries the negated -23.00.
                    refund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(refundAmount.abs()));
                    refund.setUserId(this.returnDetailListener.cancelFragment.getMainApplication().getCurrentStaff().get_id());
                    refund.setPayType(payMode.getPayType());
                    refund.setModuleKey(this.returnDetailListener.cancelFragment.selectedOrder.getModuleKey());
                    // Only cash refunds get after-sale status 2; every other pay type gets 1, on
                    // both the refund and the new trade.
                    if (payMode.getPayType().contentEquals("cash")) {
                        refund.setAfterSaleStatus(2);
                        newTrade.setAfterSaleStatus(2);
                    } else {
                        refund.setAfterSaleStatus(1);
                        newTrade.setAfterSaleStatus(1);
                    }

                    refund.setTradeId(this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDao().findOriginalId(newTrade.getOldTradeId()));
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderRefundDao().addData(refund);
                    // For a credit refund, the old trade's credit record leads to the credit user;
                    // if either lookup finds nothing, the credit step is skipped and the rest
                    // still runs.
                    if (refund.getPayType().equals("credit")) {
                        CreditRecordData creditRecord = this.returnDetailListener.cancelFragment.getMainApplication().getCreditRecordDao().findDataByTradeId(newTrade.getOldTradeId());
                        if (creditRecord != null) {
                            CreditUserData creditUser = this.returnDetailListener.cancelFragment.getMainApplication().getCreditUserDao().findDataById(creditRecord.getCreditUserId());
                            if (creditUser != null) {
                                // A new credit record of type 2, marked paid, for the refund fee
                                // is linked to the new trade and the current subbranch; the user's
                                // credit-back amount then grows by the same fee and a credit-back
                                // slip is printed.
                                CreditRecordData newCreditRecord = new CreditRecordData();
                                newCreditRecord.setCreditUserId(creditUser.get_id());
                                newCreditRecord.setTradeId(newTrade.get_id());
                                newCreditRecord.setRecordType(2);
                                newCreditRecord.setIsPay(1);
                                newCreditRecord.setAmount(refund.getRefundFee());
                                newCreditRecord.setSubbranchId(this.returnDetailListener.cancelFragment.getMainApplication().getCurrentSubbranch().get_id());
                                this.returnDetailListener.cancelFragment.getMainApplication().getCreditRecordDao().addData(newCreditRecord);
                                creditUser.plusCreditBackAmount(refund.getRefundFee());
                                this.returnDetailListener.cancelFragment.getMainApplication().getCreditUserDao().update(creditUser);
                                this.returnDetailListener.cancelFragment.getMainApplication().getPrintController().printCreditBack(creditUser, this.returnDetailListener.cancelFragment.getMainApplication().getCurrentStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(newCreditRecord.getAmount()), "credit");
                            }
                        }
                    }

                    // The order is switched to the clone's trade before cancelOrderProducts
                    // processes it.
                    this.returnDetailListener.cancelFragment.selectedOrder.setTradeId(newTrade.get_id());
                    ArrayList orders = new ArrayList();
                    orders.add(this.returnDetailListener.cancelFragment.selectedOrder);
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderController().cancelOrderProducts(orders, true, this.returnDetailListener.cancelFragment.getMainApplication().getCurrentStaff().getRealName());
                    // The negative detail with cash type 4 sits on the new trade beside the copied
                    // payment rows; in the example it is -23.00.
                    OrderTradeDetailData refundDetail = new OrderTradeDetailData();
                    refundDetail.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(refundAmount.negate()));
                    refundDetail.setCashType(4);
                    refundDetail.setPayType(payMode.getPayType());
                    refundDetail.setTradeId(newTrade.get_id());
                    refundDetail.setModuleKey(this.returnDetailListener.cancelFragment.selectedOrder.getModuleKey());
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDetailDao().addData(refundDetail);
                    // The original trade is given trade status 4 and saved only after the new
                    // trade and its rows have been added.
                    orderTrade.setTradeStatus(4);
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDao().update(orderTrade);
                    // The new trade's amounts are rebuilt after cancelOrderProducts has run. Its
                    // product amount comes from selectedOrder; reductions, zero, service and
                    // change are set to 0.00; payable, income and receive become the old income
                    // minus the refund. For example, income 92.00 less refund 23.00 gives 69.00,
                    // while the paid amount stays at 92.00.
                    newTrade.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(this.returnDetailListener.cancelFragment.selectedOrder.getProductRealAmount()));
                    BigDecimal remainingAmount = BrilezoUtilsBigDecimal.getBigDecimal(orderTrade.getIncomeAmount()).subtract(refundAmount);
                    newTrade.setOrderDiscountAmount("0.00");
                    newTrade.setOrderCouponAmount("0.00");
                    newTrade.setOrderZeroAmount("0.00");
                    newTrade.setServerAmount("0.00");
                    newTrade.setChangeAmount("0.00");
                    newTrade.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(remainingAmount));
                    newTrade.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(remainingAmount));
                    newTrade.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(remainingAmount));
                    newTrade.setPaidAmount(orderTrade.getIncomeAmount());
                    this.returnDetailListener.cancelFragment.getMainApplication().getOrderTradeDao().update(newTrade);
                    this.returnDetailListener.cancelFragment.reloadOrders();
                    ToastUtils.show(this.returnDetailListener.cancelFragment.getMainActivity(), "退菜成功");
                });
                // The dialog receives the original payment rows and the refund as a two-decimal
                // string, such as 23.00.
                payModeDialog.showPayModes(orderTrade.getOrderTradeDetailDatas(), FrameUtilBigDecimal.bigDecimal2String_2(refundAmount));
            } else {
                this.returnDetailListener.cancelFragment.getMainActivity().getFrameToastData().reset().setMessage("数据异常请重启应用程序！！");
                this.returnDetailListener.cancelFragment.getMainActivity().showToast();
            }

        }
    }
}
