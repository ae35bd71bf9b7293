package com.teltazo.cate.cashier_desk.control;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointLogData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderReceiptData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles checkout/trade processing, order refund and after-sale logic for orders.
 */
public class OrderController {

    /**
     * This must be set before any method runs, since every lookup and save goes through it.
     */
    MainApplication app;

    /**
     * 结账。
     * @param voidCheckout 结账数据
     * @param receiptTitle 小票标题
     * @param isNeedPrint 是否需要打印小票
     * @return 本次交易记录
     */
    public OrderTradeData checkout(VoidCheckoutData voidCheckout, String receiptTitle , boolean isNeedPrint) {

        //补结账时，先清除主订单上的交易id
        if(voidCheckout.getTradeId() != 0L){
            // This must run before the old-trade lookup below. With the main order's trade id
            // cleared, that lookup searches id 0 rather than the trade being redone. The earlier
            // trade's payments are then voided by the block keyed on voidCheckout.getTradeId().
            voidCheckout.getOrderInfoDatas().get(0).setTradeId(0L);
        }
        // Element 0 is treated as the main order, so the list must not be empty.
        OrderInfoData mainOrderInfoData = voidCheckout.getOrderInfoDatas().get(0);

        //设置本次订单的服务费
        mainOrderInfoData.setServerAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getServiceAmount()));

        // 已有预付交易时沿用该交易记录
        PaidInfoData paidInfo = mainOrderInfoData.getPaidInfo();
        OrderTradeData orderTrade = null;
        // A prepaid trade is reused so that this checkout updates it instead of adding a second
        // record. If its id is set but no record is found, a new trade is used.
        if(paidInfo != null && paidInfo.getPaidTradeId() != 0L){
            orderTrade = app.getOrderTradeDao().findDataById(paidInfo.getPaidTradeId());
        }
        if(orderTrade == null){
            orderTrade = new OrderTradeData();
        }

        applyCouponsToOrder(mainOrderInfoData);
        // The paid info is cleared only after the prepaid trade lookup above has read it.
        mainOrderInfoData.setPaidInfo(null); //支付信息清空

        //将整单各项金额保存到顶层的交易表中
        orderTrade.setWorkRecordId(voidCheckout.getWorkRecordId());

        OrderTradeData oldTrade = app.getOrderTradeDao().findDataByIdButCancel(mainOrderInfoData.getTradeId());
        if(oldTrade != null){
            orderTrade.setOldTradeId(mainOrderInfoData.getTradeId());
        }

        orderTrade.setUserId(voidCheckout.getStaffAccountData().get_id());

        //会员信息
        if(mainOrderInfoData.getOrderFrom() == 1){
            orderTrade.setMemberId(mainOrderInfoData.getMemberId());
        }
        orderTrade.setUserName(voidCheckout.getStaffAccountData().getRealName());
        orderTrade.setModuleKey(mainOrderInfoData.getModuleKey());
        orderTrade.setIsBooking(mainOrderInfoData.getIsBooking()); //这个字段用来标识交易是否为预约交易
        orderTrade.setTableName(mainOrderInfoData.getTableName());

        //整单优惠信息
        orderTrade.setOrderCouponType(voidCheckout.getCouponType());
        // The percentage is stored as a fraction with two decimals, rounded half-up. For example,
        // 80 becomes 0.80, 85 becomes 0.85 and 87.5 becomes 0.88.
        BigDecimal discount = voidCheckout.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"),2,BigDecimal.ROUND_HALF_UP);
        orderTrade.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(discount)); //保存折扣的时候，保存成0.8 而不是 80
        // Products are cancelled with false only for kill orders with no split print, or for a
        // first online-method-2 checkout with switch_un_check_print off. Every other case passes
        // true.
        if(mainOrderInfoData.getModuleKey().equals("kill")){
            if(mainOrderInfoData.getPrintSplitOrderCount()>0){
                cancelOrderProducts(voidCheckout.getOrderInfoDatas(),true,voidCheckout.getStaffAccountData().getRealName());
            }else {
                cancelOrderProducts(voidCheckout.getOrderInfoDatas(),false,voidCheckout.getStaffAccountData().getRealName());
            }
        }else if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderTrade.getOldTradeId() == 0
                && !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print") && voidCheckout.getTradeId() == 0){
                    cancelOrderProducts(voidCheckout.getOrderInfoDatas(),false,voidCheckout.getStaffAccountData().getRealName());
        }else {
            cancelOrderProducts(voidCheckout.getOrderInfoDatas(),true,voidCheckout.getStaffAccountData().getRealName());
        }
        // The plus methods add to what the trade already holds, which also applies to a reused
        // prepaid trade.
        for(OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()){
            orderTrade.plusPeopleCount(orderInfoData.getPeopleCount());
            orderTrade.plusProductCount(orderInfoData.getProductCount());
        }

        //整单金额各种信息从顶层订单中获取拿到
        orderTrade.setServerAmount(mainOrderInfoData.getServerAmount());
        orderTrade.setFreight(mainOrderInfoData.getFreight());
        orderTrade.setTips(mainOrderInfoData.getTips());
        orderTrade.setBookingAmount(mainOrderInfoData.getBookingAmount());
        orderTrade.setPackageAmount(mainOrderInfoData.getPackageAmount());
        BigDecimal allAmount = voidCheckout.getAllAmount();
        // A negative product total is stored as 0.
        if (allAmount.compareTo(BigDecimal.ZERO) < 0){
            allAmount = BigDecimal.ZERO;
        }
        orderTrade.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(allAmount));
        orderTrade.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getDiscountPrivilege()));
        orderTrade.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getCouponPrivilege()));
        orderTrade.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getMaLingPrivilege()));
        // Payable and income are both taken from the should-pay amount.
        orderTrade.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getShouldAmount()));
        orderTrade.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getShouldAmount()));
        orderTrade.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getAllPayAmount()));
        orderTrade.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getChangeAmount()));
        orderTrade.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getPaidAmount()));

        orderTrade.setTradeStatus(1);
        orderTrade.setPayStatus(3);

        if(voidCheckout.getCouponType() == 2){
            orderTrade.setReasonId(voidCheckout.getDictReasonData().get_id());
            orderTrade.setReason(voidCheckout.getDictReasonData().getReason());
        }

        //实付超出应付与找零之和的部分记为退款
        BigDecimal refund = voidCheckout.getChangeAmount().add(voidCheckout.getShouldAmount()).subtract(voidCheckout.getAllPayAmount());
        OrderRefundData orderRefund = null;
        if(refund.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)<0 && voidCheckout.getPayModelData()!= null){
            OrderTradeDetailData detailData = new OrderTradeDetailData();
            // The extra detail line keeps the negative amount, for example -20.00. The refund
            // record below stores the absolute value, 20.00.
            detailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(refund));
            detailData.setCashType(4);
            detailData.setPayType(voidCheckout.getPayModelData().getPayType());
            voidCheckout.getTradeDetailDatas().add(detailData);

            //生成退款信息
            orderRefund = new OrderRefundData();
            orderRefund.setWorkRecordId(voidCheckout.getWorkRecordId());
            orderRefund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(refund.abs()));
            orderRefund.setUserId(voidCheckout.getStaffAccountData().get_id());
            orderRefund.setPayType(voidCheckout.getPayModelData().getPayType());
            orderRefund.setPrivilegeRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getPrivilegeRefundFee()));
            orderRefund.setModuleKey(mainOrderInfoData.getModuleKey());

            //同时生成售后
            if(voidCheckout.getPayModelData().getPayType().contentEquals("cash")){
                orderRefund.setAfterSaleStatus(2);
                orderTrade.setAfterSaleStatus(2);
            } else {
                orderRefund.setAfterSaleStatus(1);
                orderTrade.setAfterSaleStatus(1);
            }
        }
        //会员id以结账数据为准
        if(voidCheckout.getMemberId() != 0L){
            orderTrade.setMemberId(voidCheckout.getMemberId());
            mainOrderInfoData.setMemberId(voidCheckout.getMemberId());
        }

        StringBuilder payTypes = new StringBuilder();
        //支付明细
        for(OrderTradeDetailData detailData : voidCheckout.getTradeDetailDatas()){
            detailData.setUserId(voidCheckout.getStaffAccountData().get_id());
            detailData.setMemberId(mainOrderInfoData.getMemberId());
            detailData.setModuleKey(mainOrderInfoData.getModuleKey());
            detailData.setStatus(1);
            payTypes.append(",");
            payTypes.append(detailData.getPayType());
            // When several details are member_wallet payments, the last one sets the trade's
            // member.
            if(detailData.getPayType().equals("member_wallet")){
                //会员钱包支付时记录会员id
                orderTrade.setMemberId(detailData.getMemberId());
            }
        }

        if(orderTrade.getOldTradeId() != 0L) {
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(orderTrade.getOldTradeId());
            ArrayList<OrderTradeDetailData> advancedPayDetailDate = new ArrayList<>();
            for (OrderTradeDetailData detailData : orderTradeDetailDatas) {
                if(!detailData.getPayType().equals("free")) {
                    advancedPayDetailDate.add(detailData);
                }
                // The duplicate check is a substring test on the joined pay-type text. Free
                // payments are neither carried over nor listed.
                if (!payTypes.toString().contains(detailData.getPayType()) && !detailData.getPayType().equals("free")) {
                    payTypes.append(",");
                    payTypes.append(detailData.getPayType());
                }
                if(detailData.getPayType().equals("member_wallet")){
                    //会员钱包支付时记录会员id
                    orderTrade.setMemberId(detailData.getMemberId());
                }
            }
            // Non-free payments of the amended trade are carried into this checkout's details. The
            // save loop re-saves them under the new trade id. Their non-zero _id keeps them out of
            // the new-credit branch there.
            voidCheckout.getTradeDetailDatas().addAll(advancedPayDetailDate);
        }

        if (payTypes.length() > 0) {
            // Each type was appended with a leading comma, so only the first one is dropped. For
            // example, ",cash,wx" becomes "cash,wx".
            payTypes.deleteCharAt(0);
        }

        //追加交易原有的支付方式
        String advancedPayText = orderTrade.getPayTypeList();
        if (!advancedPayText.isEmpty()){
            payTypes.append(",");
            payTypes.append(advancedPayText);
        }

        payTypes.trimToSize();
        orderTrade.setPayTypeList(payTypes.toString());  //payTypeList是所有支付方式的集合

        // This is a re-checkout of an existing trade. Every old detail is soft-deleted, and
        // non-zero amounts are summed per pay type. For example, wx details of 30 and 20 become
        // one wx refund of 50.00. Credit details also reverse the credit user's pay amount and
        // soft-delete the credit record.
        if(voidCheckout.getTradeId() != 0L){
            OrderTradeData orderTradeData = app.getOrderTradeDao().findDataById(voidCheckout.getTradeId());
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(voidCheckout.getTradeId());
            HashMap<String,BigDecimal> hashMap = new HashMap<>();
            if (orderTradeDetailDatas != null){
                for(OrderTradeDetailData detailData : orderTradeDetailDatas){
                    if(detailData != null){
                        detailData.setIsDelete(CateTableData.TRUE);
                        app.getOrderTradeDetailDao().update(detailData);

                        if(BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount()).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) != 0){
                            BigDecimal bigDecimal = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
                            if(hashMap.get(detailData.getPayType()) != null){
                                bigDecimal = hashMap.get(detailData.getPayType()).add(BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount()));
                            } else {
                                bigDecimal = BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount());
                            }
                            hashMap.put(detailData.getPayType(),bigDecimal);
                        }
                        if(detailData.getPayType().equals("credit")){
                            CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTradeData.get_id());
                            if (creditRecordData != null){
                                CreditUserData creditUserData = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                                if(creditUserData != null){
                                    creditUserData.minusCreditPayAmount(creditRecordData.getAmount());
                                    app.getCreditUserDao().update(creditUserData);
                                    app.getPrintManager().printCreditBack(creditUserData,app.getCurrentStaff().getRealName(),FrameUtilBigDecimal.getBigDecimal(creditRecordData.getAmount()),"credit");
                                }
                                creditRecordData.setIsDelete(CateTableData.TRUE);
                                app.getCreditRecordDao().update(creditRecordData);
                            }
                        }
                    }
                }
            }
            // Only wx, alipay, member_wallet and member_point get a type-2 refund record. Other
            // pay types, such as cash, get none.
            for(Map.Entry<String,BigDecimal> entry : hashMap.entrySet()){
                switch (entry.getKey()){
                    case "wx":
                    case "alipay":
                        OrderRefundData orderRefundData = new OrderRefundData();
                        orderRefundData.setWorkRecordId(voidCheckout.getWorkRecordId());
                        orderRefundData.setType(2);
                        long refundTradeId = orderTradeData.get_id();
                        // When the old trade is itself an amendment, the refund points at the
                        // trade that the old-trade chain resolves to through findOriginalId.
                        if(orderTradeData.getOldTradeId() != 0L){
                            refundTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                        }
                        orderRefundData.setTradeId(refundTradeId);
                        orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        orderRefundData.setUserId(app.getCurrentStaff().get_id());
                        orderRefundData.setPayType(entry.getKey());
                        orderRefundData.setModuleKey(mainOrderInfoData.getModuleKey());
                        app.getOrderRefundDao().addData(orderRefundData);
                        break;
                    case "member_wallet":
                    case "member_point":
                        orderRefundData = new OrderRefundData();
                        orderRefundData.setWorkRecordId(voidCheckout.getWorkRecordId());
                        orderRefundData.setType(2);
                        refundTradeId = orderTradeData.get_id();
                        if(orderTradeData.getOldTradeId() != 0L){
                            refundTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                        }
                        orderRefundData.setTradeId(refundTradeId);
                        orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        orderRefundData.setUserId(app.getCurrentStaff().get_id());
                        orderRefundData.setPayType(entry.getKey());
                        orderRefundData.setModuleKey(mainOrderInfoData.getModuleKey());
                        app.getOrderRefundDao().addData(orderRefundData);
                        break;
                }
            }
        }

        //进行入库
        if(orderTrade.get_id() == 0L){
            //本次交易记录入库
            app.getOrderTradeDao().addData(orderTrade);
        } else {
            //本次交易记录更新
            app.getOrderTradeDao().update(orderTrade);
        }

        CreditUserData creditUserData = null;
        for(OrderTradeDetailData detailData : voidCheckout.getTradeDetailDatas()){
            // Only credit details not yet saved (_id 0) charge the credit account, and only when
            // both a credit user id and a credit record were supplied. The synchronized block
            // serialises the balance update across threads that share this controller.
            if(detailData.getPayType().equals("credit")&&detailData.get_id() == 0){
                long creditUserDataId = voidCheckout.getCreditUserId();
                CreditRecordData creditRecordData = voidCheckout.getCreditRecordData();
                if(creditUserDataId != 0L && creditRecordData != null){

                    synchronized (this){
                        creditUserData = app.getCreditUserDao().findDataById(creditUserDataId);
                        creditUserData.plusCreditPayAmount(creditRecordData.getAmount());
                        creditRecordData.setTradeId(orderTrade.get_id());
                        app.getCreditUserDao().update(creditUserData);
                        app.getCreditRecordDao().addData(creditRecordData);
                        app.getPrintManager().printCreditPay(creditRecordData,app.getCurrentStaff().getRealName());
                    }

                }
            }

            detailData.setTradeId(orderTrade.get_id());
            //本次交易详情入库
            app.getOrderTradeDetailDao().addData(detailData);
        }

        // The saved details are attached so the receipt printer and the caller see them.
        orderTrade.setOrderTradeDetailDatas(voidCheckout.getTradeDetailDatas());

        //附带打印功能
        switch (mainOrderInfoData.getModuleKey()){
            case "takeOut":
                break;
            case "selfTake":
                app.getPrintManager().printSelfTakeCheckout(orderTrade,mainOrderInfoData,"");
                break;
            default:{
                if(isNeedPrint){
                    app.getPrintManager().printCheckout(orderTrade,voidCheckout.getOrderInfoDatas(),voidCheckout.getRefundAmount(),receiptTitle,"",voidCheckout.getMemberInfoData(),creditUserData);
                }
            }
        }

        //首次结账：更新所有订单的状态
        if(orderTrade.getOldTradeId() == 0 && voidCheckout.getTradeId() == 0) {
            for (OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()) {
                orderInfoData.setEndTime();
                orderInfoData.setTradeId(orderTrade.get_id());
                orderInfoData.setOrderCouponType(voidCheckout.getCouponType());
                orderInfoData.setDeliverStatus(4);
                orderInfoData.setOrderStatus(1);
                orderInfoData.setPayStatus(3);
                if(orderInfoData.getIsDelete() == CateTableData.TRUE){
                    orderInfoData.setIsDelete(CateTableData.FALSE);
                }
                distributeOrderDiscount(orderTrade,orderInfoData);
                //订单本身实体的整单优惠信息

                app.getOrderInfoDao().update(orderInfoData);
            }
            releaseTableOfOrder(mainOrderInfoData);
        } else {
            // The amended trade is marked with status 4. A pending refund is then saved against
            // the trade that findOriginalId resolves, not against this new trade.
            if(oldTrade != null){
                oldTrade.setTradeStatus(4);
                app.getOrderTradeDao().update(oldTrade);
            }
            if(orderRefund != null){
                orderRefund.setTradeId(app.getOrderTradeDao().findOriginalId(orderTrade.getOldTradeId()));
                app.getOrderRefundDao().addData(orderRefund);
                // A credit refund adds a type-2 paid credit record for the refund fee and raises
                // the user's credit-back amount by the same value.
                if(orderRefund.getPayType().equals("credit")){
                    CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTrade.getOldTradeId());
                    if (creditRecordData != null){

                        CreditUserData creditUserData1 = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                        if (creditUserData1 != null){
                            CreditRecordData creditRecordDataNew = new CreditRecordData();
                            creditRecordDataNew.setCreditUserId(creditUserData1.get_id());
                            creditRecordDataNew.setTradeId(orderTrade.get_id());
                            creditRecordDataNew.setRecordType(2);
                            creditRecordDataNew.setIsPay(1);
                            creditRecordDataNew.setAmount(orderRefund.getRefundFee());
                            creditRecordDataNew.setSubbranchId(app.getSubbranch().get_id());
                            app.getCreditRecordDao().addData(creditRecordDataNew);

                            creditUserData1.plusCreditBackAmount(orderRefund.getRefundFee());
                            app.getCreditUserDao().update(creditUserData1);

                            app.getPrintManager().printCreditBack(creditUserData1,app.getCurrentStaff().getRealName(),FrameUtilBigDecimal.getBigDecimal(creditRecordDataNew.getAmount()),"credit");
                        }
                    }
                }
            }
            for (OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()) {
                orderInfoData.setEndTime();
                orderInfoData.setTradeId(orderTrade.get_id());
                orderInfoData.setOrderCouponType(voidCheckout.getCouponType());
                orderInfoData.setDeliverStatus(4);
                orderInfoData.setOrderStatus(1);
                orderInfoData.setPayStatus(3);
                orderInfoData.setIsReCheckout(CateTableData.FALSE);
                // Under online method 1, an eat-in table is removed from the in-memory maps and
                // soft-deleted. The floor list used is the current floor's, and it must exist in
                // getTablesByFloorMap.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1 && mainOrderInfoData.getModuleKey().equals("eatIn")
                        && orderInfoData.getTableId() != 0L) {
                    //将本次结账的台位信息，释放掉
                    SubbranchTableData tableDate = app.getSubbranchTableMap().get(orderInfoData.getTableId());
                    if (tableDate != null && app.getSubbranchTableMap().containsKey(tableDate.get_id())) {
                        app.getSubbranchTableMap().remove(tableDate.get_id());
                        app.getTablesByFloorMap().get(app.getCurrentFloorId()).remove(tableDate);
                        tableDate.setStatus(1);
                        tableDate.setIsDelete(CateTableData.TRUE);
                        app.getSubbranchTableDao().update(tableDate);
                    }
                }
                //订单本身实体的整单优惠信息
                distributeOrderDiscount(orderTrade, orderInfoData);


                app.getOrderInfoDao().update(orderInfoData);
            }
        }
        if(orderTrade.getMemberId()!=0){
            MemberPointLogData memberPointLogData = new MemberPointLogData();
            memberPointLogData.setSubbranchId(app.getSubbranch().get_id());
        }

        int isReceipt = voidCheckout.getIsReceipt();
        // A receipt request is recorded against the saved trade id.
        if(isReceipt == CateTableData.TRUE){
            OrderReceiptData orderReceiptData = new OrderReceiptData();
            orderReceiptData.setTradeId(orderTrade.get_id());
            orderReceiptData.setStatus(1);
            app.getOrderReceiptDao().addData(orderReceiptData);
        }

        // Points are handled last, when the trade and the orders already carry their final ids.
        saveMemberPoints(app.getCurrentActivity(),orderTrade,voidCheckout.getOrderInfoDatas(),false);
        //那最后执行到这里的时候，就已经入库了
        return orderTrade;
    }

}
