package com.teltazo.cate.cashier_desk.control;

import android.os.Bundle;
import android.util.SparseIntArray;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionFastOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderController {
    MainApplication app;
    private String[] labels;

    /**
     * Moves each line's applyCancelCount out of count and printCount, resets it to 0, saves the
     * order and prints. Callers clamp applyCancelCount to count first, so count cannot go below
     * zero from this step.
     */
    private void printCancelDetails(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailDatas, String printType) {
        SparseIntArray applyCancelMap = new SparseIntArray();
        SparseIntArray deliveryApplyCancelMap = new SparseIntArray();
        ArrayList<OrderDetailData> deliveryOrderDetails = new ArrayList<>();
        for (OrderDetailData orderDetailData : orderDetailDatas) {//将订单数据更新，取消数量累加到cancelCount中
            // cancelCount grows only when the order has a trade, or the online method is not 2, or
            // the "not statistics" switch is off, or the un_check_print switch is on. Otherwise
            // count and printCount still drop but the cancellation is not added to cancelCount.
            if (orderInfoData.getTradeId() != 0 || MainApplication.getSettingData().getOnlineMethod() != 2
                    || !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_statistics_detail_of_not_checkout")
                    || app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());//已经取消的计入订单取消数量
            }
            orderDetailData.setCount(orderDetailData.getCount() - orderDetailData.getApplyCancelCount());
            orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());
            // The map keeps each line's cancel amount before the next line zeroes it, so the
            // printer still sees how many were cancelled. It is keyed by hashCode(), so the print
            // side must look lines up by the same hash.
            applyCancelMap.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
            orderDetailData.setApplyCancelCount(0);//将申请取消数量还原为0
            if (orderDetailData.getIsPrint() == CateTableData.TRUE) {
                deliveryOrderDetails.add(orderDetailData);
                deliveryApplyCancelMap.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
            }
        }
        // Saving before printing means trueAmount and the order totals already reflect the reduced
        // counts, and listeners are notified.
        updateOrderInfo(orderInfoData, null, null);//保存变化到数据库

        app.getPrintManager().printCancelProduct(orderDetailDatas, applyCancelMap, printType);
        // The second print covers only lines whose isPrint is TRUE, and only when switch_delivery
        // is on.
        if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_delivery"))
            app.getPrintManager().printCancelProduct(deliveryOrderDetails, deliveryApplyCancelMap, printType);
    }

    /**
     * Multi-order form of updateOrderInfo. "Deleted" lines are written with updateDataList and
     * then dropped from the in-memory lists. New lines are attached only to the order whose _id
     * equals their orderId. A null list returns without any refresh.
     */
    public void updateOrderInfoList(ArrayList<OrderInfoData> orderInfoDatas, ArrayList<OrderDetailData> deleteOrderDetailDatas, ArrayList<OrderDetailData> newOrderDetailDatas) {
        if (orderInfoDatas == null) return;
        if (deleteOrderDetailDatas != null) {
            app.getOrderDetailDao().updateDataList(deleteOrderDetailDatas);
        }
        if (newOrderDetailDatas != null) {
            app.getOrderDetailDao().addDataList(newOrderDetailDatas);
        }

        for (OrderInfoData orderInfoData1 : orderInfoDatas) {
            if (deleteOrderDetailDatas != null) {
                for (OrderDetailData orderDetailData : deleteOrderDetailDatas) {
                    if (orderInfoData1.getOrderDetailDatas().contains(orderDetailData))
                        orderInfoData1.getOrderDetailDatas().remove(orderDetailData);
                }
            }
            if (newOrderDetailDatas != null) {
                for (OrderDetailData orderDetailData : newOrderDetailDatas) {
                    if (orderDetailData.getOrderId() == orderInfoData1.get_id())
                        orderInfoData1.getOrderDetailDatas().add(orderDetailData);
                }
            }

            // An order left with no lines is neither recomputed nor saved, but its id still goes
            // into the refresh list.
            if (orderInfoData1.getOrderDetailDatas().size() > 0) {
                for (OrderDetailData orderDetailData : orderInfoData1.getOrderDetailDatas()) {//更新实际单价和金额
                    // Amount with privilege is used as the unit price. For example, 12.5 with
                    // count 3 gives a truePrice of 12.5 and a trueAmount of 37.5.
                    orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                    orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                            orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                }

                orderInfoData1.setProductCount(OrderInfoData.getAllCount(orderInfoData1.getOrderDetailDatas()));
                orderInfoData1.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData1.getOrderDetailDatas())));
                orderInfoData1.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData1.getOrderDetailDatas())));
                orderInfoData1.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData1.getOrderDetailDatas())));

                //保存新的数据到数据库
                app.getOrderDetailDao().updateDataList(orderInfoData1.getOrderDetailDatas());
                app.getOrderInfoDao().update(orderInfoData1);
            }
        }
        // The id list ends with a comma: ids 5 and 8 give "5,8,", and an empty list gives "".
        StringBuilder idSb = new StringBuilder();
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            idSb.append(orderInfoData.get_id());
            idSb.append(",");
        }
        Bundle bundle = new Bundle();
        bundle.putString("changeOrderInfoDataIdList", idSb.toString());
        // Only the checkout, detail and normal order screens receive the changed ids. The eat and
        // fast screens are refreshed without them.
        app.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
        app.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
        app.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
        app.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
        app.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
    }


    /**
     * A null order only triggers notifyDataChanged. Otherwise the steps match updateOrderInfoList
     * for one order.
     */
    private void updateOrderInfo(OrderInfoData orderInfoData, ArrayList<OrderDetailData> deleteOrderDetailDatas, ArrayList<OrderDetailData> newOrderDetailDatas) {
        if (orderInfoData == null) {
            app.notifyDataChanged();
            return;
        }
        if (deleteOrderDetailDatas != null) {
            app.getOrderDetailDao().updateDataList(deleteOrderDetailDatas);
        }
        if (newOrderDetailDatas != null) {
            app.getOrderDetailDao().addDataList(newOrderDetailDatas);
        }
        if (deleteOrderDetailDatas != null) {
            for (OrderDetailData orderDetailData : deleteOrderDetailDatas) {
                if (orderInfoData.getOrderDetailDatas().contains(orderDetailData))
                    orderInfoData.getOrderDetailDatas().remove(orderDetailData);
            }
        }
        if (newOrderDetailDatas != null) {
            for (OrderDetailData orderDetailData : newOrderDetailDatas) {
                if (orderDetailData.getOrderId() == orderInfoData.get_id())
                    orderInfoData.getOrderDetailDatas().add(orderDetailData);
            }
        }

        if (orderInfoData.getOrderDetailDatas().size() > 0) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {//更新实际单价和金额
                orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                        orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
            }

            orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            //保存新的数据到数据库
            app.getOrderDetailDao().updateDataList(orderInfoData.getOrderDetailDatas());
            app.getOrderInfoDao().update(orderInfoData);
        }
        // Listeners are notified even when the order has no lines and nothing was saved.
        app.notifyDataChanged();
    }

    /**
     * 标注商品状态：在list中的标为3，其余标为4
     *
     * @param orderDetailDatas 需要处理的商品对象
     * @param list             已经发送成功的商品对象
     */
    public void markOrderDetailStatus(ArrayList<OrderDetailData> orderDetailDatas, ArrayList<OrderDetailData> list) {
        // Every line starts at 4 and only those found in list (by equals) become 3.
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            orderDetailData.setStatus(4);
            if (list.contains(orderDetailData))
                orderDetailData.setStatus(3);
        }
    }


    /**
     * 给出数量指定的赠送数量
     *
     * @param orderDetailData 原价菜
     * @param count           赠送数量
     * @param reasonId        操作原因id
     * @param reasonText      操作原因字符串
     * @return 拆分出的赠品，全部赠送时返回null
     */
    public OrderDetailData giftOrderDetail(OrderDetailData orderDetailData, int count, long reasonId, String reasonText) {

        //转成赠品
        OrderDetailData orderDetailData1 = null;
        // Callers pass 0 < count <= current count. When the whole line is gifted, the line itself
        // becomes the gift: its coupon equals its full unprivileged amount, couponType is 2, and
        // null is returned.
        if (orderDetailData.getCount() == count) {
            orderDetailData.setBaseDiscount("1");
            orderDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithoutPrivilege()));
            orderDetailData.setCouponType(2);
            orderDetailData.setGiftReasonId(reasonId);
            orderDetailData.setGiftReasonText(reasonText);
            orderDetailData.setIsHandChanged(CateTableData.TRUE);
        } else {
            try {
                orderDetailData1 = orderDetailData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (orderDetailData1 != null) {
                // setCount must run before setBaseCoupon so the coupon is taken from the gifted
                // quantity only. For example, a line of 5 with a gift of 2 gives a clone of 2
                // fully couponed, and the original drops to 3.
                orderDetailData1.setCount(count);
                orderDetailData1.setBaseDiscount("1");
                orderDetailData1.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData1.getAmountWithoutPrivilege()));
                orderDetailData1.setCouponType(2);
                orderDetailData1.setGiftReasonId(reasonId);
                orderDetailData1.setGiftReasonText(reasonText);
                orderDetailData.setIsHandChanged(CateTableData.TRUE);

                orderDetailData.minusCount(count);
            }
        }
        return orderDetailData1;
    }

    /**
     * Locks on the controller, as the other mutating methods do. Orders from the combined tables
     * are appended to the action's own order list, so the action object is changed by this call.
     */
    public void applyOperateOrder(SubbranchTableData subbranchTableData, ActionOperateOrder actionOperateOrder, int actionType, String printType) {
        synchronized (this) {
            for (SubbranchTableData subbranchTableData1 : subbranchTableData.getCombineTableDataList()) {
                actionOperateOrder.getOrderInfoDataList().add(subbranchTableData1.getOrderInfoData());
            }

            //更新远程数据到本地
            ArrayList<OrderDetailData> newGiftDetailDatas = new ArrayList<>();//本次赠送的菜品
            ArrayList<OrderDetailData> regOrderDetailDatas = new ArrayList<>();
            ArrayList<OrderDetailData> drawBackDatas = new ArrayList<>();//需要退菜的菜品

            for (OrderInfoData orderInfoData : actionOperateOrder.getOrderInfoDataList()) {
                // Incoming lines are matched to local lines by _id. The inner break stops at the
                // first match within one order, but the same id in another order is applied again.
                for (OrderDetailData productData : actionOperateOrder.getOrderDetailDataList()) {
                    for (OrderDetailData orderProductData : orderInfoData.getOrderDetailDatas()) {
                        if (orderProductData.get_id() == productData.get_id()) {
                            regOrderDetailDatas.add(orderProductData);
                            if (productData.getGiveCount() > 0) {//本次是赠送的
                                orderProductData.setGiveCount(productData.getGiveCount());
                                newGiftDetailDatas.add(orderProductData);
                            }
                            if (productData.getApplyCancelCount() > 0) {//保存到需要退菜的集合
                                // The cancel request is clamped to what is left. For example,
                                // count 2 with a request of 5 sets applyCancelCount to 2.
                                if (orderProductData.getCount() < productData.getApplyCancelCount()) {
                                    orderProductData.setApplyCancelCount(orderProductData.getCount());
                                } else orderProductData.setApplyCancelCount(productData.getApplyCancelCount());
                                drawBackDatas.add(orderProductData);
                            }
                            // Remote values overwrite local ones only after gift and cancel counts
                            // have been captured above.
                            orderProductData.setBaseCoupon(productData.getBaseCoupon());
                            orderProductData.setBaseDiscount(productData.getBaseDiscount());
                            orderProductData.setStatus(productData.getStatus());
                            orderProductData.setWeight(productData.getWeight());
                            orderProductData.setWeightUnit(productData.getWeightUnit());
                            orderProductData.setTimePrice(productData.getTimePrice());
                            orderProductData.setBasePrice(productData.getBasePrice());
                            orderProductData.setIsPickProduct(productData.getIsPickProduct());
                            orderProductData.setCancelReasonId(productData.getCancelReasonId());
                            orderProductData.setCancelReasonText(productData.getCancelReasonText());
                            break;
                        }
                    }
                }
            }
            // Lines have already been changed in memory above. An unknown actionType leaves those
            // changes unsaved and refreshes nothing.
            switch (actionType) {
                case 2103:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case 2104:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case 2105:
                    //拆分赠菜订单
                    splitGiveCountItems(actionOperateOrder.getOrderInfoDataList(), newGiftDetailDatas);
                    break;
                case 2106:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case 2107:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);//修改数据库数据
                    app.getPrintManager().callUp(regOrderDetailDatas);
                    break;
                case 2123:
                    //退菜
                    cancelProductsAndPrint(actionOperateOrder.getOrderInfoDataList(), drawBackDatas, true, printType);
                    break;
                case 2161:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case 2165:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lines are reloaded from the database first, so any unsaved in-memory changes to this order's
     * lines are discarded. This variant has no 2106 or 2107 case.
     */
    public void applyFastOperateOrder(OrderInfoData orderInfoData, ActionFastOperateOrder actionOperateOrder, int actionType, String printType) {
        synchronized (this) {
            // Clearing first keeps the reload from duplicating lines.
            orderInfoData.getOrderDetailDatas().clear();
            orderInfoData.getOrderDetailDatas().addAll(app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            //更新远程数据到本地
            ArrayList<OrderDetailData> newGiftDetailDatas = new ArrayList<>();//本次赠送的菜品
            ArrayList<OrderDetailData> drawBackDatas = new ArrayList<>();//需要退菜的菜品
            for (OrderDetailData productData : actionOperateOrder.getOrderDetailDataList()) {
                for (OrderDetailData orderProductData : orderInfoData.getOrderDetailDatas()) {
                    if (orderProductData.get_id() == productData.get_id()) {
                        if (productData.getGiveCount() > 0) {//本次是赠送的
                            orderProductData.setGiveCount(productData.getGiveCount());
                            newGiftDetailDatas.add(orderProductData);
                        }
                        if (productData.getApplyCancelCount() > 0) {//保存到需要退菜的集合
                            if (orderProductData.getCount() < productData.getApplyCancelCount()) {
                                orderProductData.setApplyCancelCount(orderProductData.getCount());
                            } else orderProductData.setApplyCancelCount(productData.getApplyCancelCount());
                            drawBackDatas.add(orderProductData);
                        }
                        orderProductData.setBaseCoupon(productData.getBaseCoupon());
                        orderProductData.setBaseDiscount(productData.getBaseDiscount());
                        orderProductData.setStatus(productData.getStatus());
                        orderProductData.setWeight(productData.getWeight());
                        orderProductData.setWeightUnit(productData.getWeightUnit());
                        orderProductData.setTimePrice(productData.getTimePrice());
                        orderProductData.setBasePrice(productData.getBasePrice());
                        orderProductData.setIsPickProduct(productData.getIsPickProduct());
                        orderProductData.setCancelReasonId(productData.getCancelReasonId());
                        orderProductData.setCancelReasonText(productData.getCancelReasonText());
                        break;
                    }
                }
            }
            switch (actionType) {
                case 2103:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case 2104:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case 2105:
                    //拆分赠菜订单
                    splitGiveProducts(orderInfoData, newGiftDetailDatas);
                    break;
                case 2123:
                    //退菜并打印
                    printCancelDetails(orderInfoData, drawBackDatas, printType);
                    break;
                case 2161:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case 2165:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存订单，备注为空
     *
     * @param orderInfoData   基本订单信息包含计算数据
     * @param orderDetailData 菜品详单
     */
    public void addOrderDetails(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailData, StaffAccountData staffAccountData,
                                WorkRecordData workRecordData) {
        checkoutCashOrder(orderInfoData, orderDetailData, staffAccountData, workRecordData, "");
    }

    /**
     * 保存订单及菜品详单
     *
     * @param orderInfoData
     * @param orderDetailData
     */
    public void addOrderDetailsWithRemark(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailData, StaffAccountData staffAccountData,
                                          WorkRecordData workRecordData, String remark) {
        // With no lines, nothing is stored, not even the order itself.
        if (orderDetailData == null || orderDetailData.size() <= 0) {
            return;
        }
        //保存订单
        orderInfoData.setOrderCount(1);
        // The rounding settings are copied at creation, so later setting changes do not alter this
        // order.
        orderInfoData.setProductDiscountBase(MainApplication.getSettingData().getProductDiscountBase());//记录当前的抹零配置
        orderInfoData.setOrderDiscountBase(MainApplication.getSettingData().getOrderDiscountBase());
        orderInfoData.setWorkRecordId(workRecordData != null ? workRecordData.get_id() : 0);


        // The plus methods add to whatever totals the order already carries rather than replacing
        // them.
        orderInfoData.plusProductCount(OrderInfoData.getAllCount(orderDetailData));
        orderInfoData.plusProductAmount(OrderInfoData.getAllAmountWithoutPrivilege(orderDetailData));
        orderInfoData.plusProductCouponAmount(OrderInfoData.getAllCouponAmount(orderDetailData));
        orderInfoData.plusProductDiscountAmount(OrderInfoData.getAllDiscountAmount(orderDetailData));

        if (staffAccountData != null) {
            orderInfoData.setUserId(staffAccountData.get_id());
        }
        // The order row is added before its detail lines are saved.
        app.getOrderInfoDao().addData(orderInfoData, false);
        saveOrderDetails(orderInfoData, null, orderDetailData, true);
    }

    /**
     * 现金单结账过程，设置用户id，付款记录等
     *
     * @param orderInfoData
     * @param staffAccountData
     * @param workRecordData
     */
    public void checkoutByCash(OrderInfoData orderInfoData, StaffAccountData staffAccountData, WorkRecordData workRecordData, String remark) {
        //处理支付记录
        OrderTradeData tradeData = new OrderTradeData();//支付集合对象
        if (staffAccountData != null) {
            tradeData.setUserId(staffAccountData.get_id());
            tradeData.setUserName(staffAccountData.getRealName());
        }
        long workRecordId = workRecordData != null ? workRecordData.get_id() : 0;
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfoData);
        // Totals are recomputed after prepareOrdersForPayment, so they come from the lines as that
        // call leaves them.
        prepareOrdersForPayment(orderInfoDatas, null, "cash");
        //刷新金额
        orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
        orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

		/*保存支付数据*/
        tradeData.setWorkRecordId(workRecordId);

        tradeData.setModuleKey(orderInfoData.getModuleKey());

        tradeData.setOrderCouponType(1);
        tradeData.setOrderDiscount("1");
        tradeData.plusProductCount(orderInfoData.getProductCount());

        tradeData.setServerAmount(orderInfoData.getServerAmount());
        tradeData.setFreight(orderInfoData.getFreight());
        tradeData.setTips(orderInfoData.getTips());
        tradeData.setBookingAmount(orderInfoData.getBookingAmount());
        tradeData.setPackageAmount(orderInfoData.getPackageAmount());
        // Real product amount equals product minus discount minus coupon. For example, 100 − 10 −
        // 5 = 85.
        tradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount()).
                        subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))
        ));

        // Adds service, tips, booking, freight and package to the real product amount, for example
        // 85 + 6 + 2 (package) = 93. The same value is used as payable, income and received, so no
        // change is recorded.
        String amount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount()).subtract(
                        FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getServerAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getTips()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getBookingAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getFreight()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getPackageAmount())));
        tradeData.setPayableAmount(amount);
        tradeData.setIncomeAmount(amount);
        tradeData.setReceiveAmount(amount);
        tradeData.setPayTypeList("cash");
        tradeData.setTradeStatus(1);
        tradeData.setPayStatus(3);
        // The trade is inserted before its _id is read for the order and for the detail row.
        app.getOrderTradeDao().addData(tradeData);
        orderInfoData.setTradeId(tradeData.get_id());
        orderInfoData.setOrderTradeData(tradeData);
        orderInfoData.setPayStatus(3);

        OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
        orderTradeDetailData.setTradeId(tradeData.get_id());
        if (staffAccountData != null) {
            orderTradeDetailData.setUserId(staffAccountData.get_id());
        }
        orderTradeDetailData.setMemberId(orderInfoData.getMemberId());
        orderTradeDetailData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeDetailData.setCashType(1);
        orderTradeDetailData.setPayType("cash");
        // There is a single cash detail row for the full income amount.
        orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(tradeData.getIncomeAmount())));
        orderTradeDetailData.setRemark(tradeData.getRemark());
        orderTradeDetailData.setStatus(1);
        app.getOrderTradeDetailDao().addData(orderTradeDetailData);
        ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();
        tradeDetailDatas.add(orderTradeDetailData);
        tradeData.setOrderTradeDetailDatas(tradeDetailDatas);
        orderInfoData.setOrderTradeData(tradeData);
        // This runs after the trade is attached and before the order update, so its effect on the
        // order is saved.
        distributeOrderDiscount(tradeData, orderInfoData);
        app.getOrderInfoDao().update(orderInfoData);
    }


    /**
     * Each product is written to the database and to the in-memory map, followed by one
     * notification at the end.
     */
    public void setProductStatus(ArrayList<ProductData> productDatas, int status) {
        synchronized (this) {
            for (ProductData productData : productDatas) {
                productData.setStatus(status);
                app.getProductDao().update(productData);
                app.getProductDataMap().put(productData.get_id(), productData);
            }
            app.notifyDataChanged();
        }
    }

    public void setProductBaseCoupon(ArrayList<ProductData> productDatas, String baseCoupon) {
        synchronized (this) {

            BigDecimal newPrice = FrameUtilBigDecimal.getBigDecimal(baseCoupon);
            for (ProductData productData : productDatas) {
                // The stored coupon is capped at the discounted price, min(baseCoupon,
                // baseDiscount × basePrice). For example, price 20 with discount 0.8 gives 16: a
                // coupon of 18 is stored as 16, and a coupon of 10 stays 10.
                BigDecimal oldPrice = FrameUtilBigDecimal.getBigDecimal(productData.getBaseDiscount()).multiply(FrameUtilBigDecimal.
                        getBigDecimal(productData.getBasePrice()));
                oldPrice = newPrice.compareTo(oldPrice) <= 0 ? newPrice : oldPrice;
                productData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(oldPrice));
                app.getProductDao().update(productData);
                app.getProductDataMap().put(productData.get_id(), productData);
            }
            app.notifyDataChanged();
        }

    }
}
