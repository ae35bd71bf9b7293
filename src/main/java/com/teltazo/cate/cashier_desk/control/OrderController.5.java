package com.teltazo.cate.cashier_desk.control;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MakeSumarryData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderController {

    MainApplication app;
    private String[] texts;

    /**
     * 保存订单详情
     *
     * @param orderInfo   订单信息
     * @param detailParam 父级详情
     * @param detailDatas 详情信息
     * @param isCreate    是否创建
     */
    private void saveOrderDetails(OrderInfoData orderInfo, OrderDetailData detailParam, ArrayList<OrderDetailData> detailDatas, boolean isCreate) {
        for (OrderDetailData detailData : detailDatas) {
            ProductData data = app.getProductMap().get(detailData.getProductId());
            // Only stock-tracked products are counted. When sales reach the stock number, e.g. 10
            // sold of 10, the product status is set to 2. Products are reloaded after each update.
            if (data != null && data.getIsStock() == CateTableData.TRUE) {
                data.setSaleNum(data.getSaleNum() + detailData.getCount());
                if (data.getSaleNum() >= data.getStockNum()) {
                    data.setStatus(2);
                }
                app.getProductDao().update(data);
                app.loadProducts();
            }
            //打印数量取当前菜品个数
            detailData.setPrintCount(detailData.getCount());
            detailData.setOrderId(orderInfo.get_id());
            detailData.setPropertyText(detailData.createPropertyText());
            detailData.setMethodText(detailData.createMethodText());
            // A negative price after privileges is clamped to 0. The total is price times count at
            // 2 decimals, e.g. 12.50 × 3 = 37.50.
            BigDecimal amount = detailData.getAmountWithPrivilege();
            //金额不小于0
            if (amount.compareTo(BigDecimal.ZERO) < 0) {
                amount = BigDecimal.ZERO;
            }
            detailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(amount));
            detailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(amount.multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())))));
            if (!detailData.getMethodDataList().toString().isEmpty()) {
                for (OrderDetailMethodData orderDetailMethodData : detailData.getMethodDataList()) {
                    if (orderDetailMethodData != null) {
                        app.memberPointLogDao().addData(orderDetailMethodData);
                    }
                }
            }
            if (!detailData.getPropertyDataList().toString().isEmpty()) {
                for (OrderDetailPropertyData orderDetailPropertyData : detailData.getPropertyDataList()) {
                    if (orderDetailPropertyData != null) {
                        app.logConfirmPayRecordDao().addData(orderDetailPropertyData);
                    }
                }
            }
            // A top-level detail must be stored before its children are saved, because the
            // children read its id.
            if (detailParam == null) {
                if (isCreate) {
                    app.memberPointRuleDao().addData(detailData);
                } else {
                    app.memberPointRuleDao().initData(detailData);
                }
                if (detailData.getOrderDetailDatas().size() != 0) {
                    saveOrderDetails(orderInfo, detailData, detailData.getOrderDetailDatas(), isCreate);
                }
            } else {
                detailData.setParentId(detailParam.get_id());
                if (isCreate) {
                    app.memberPointRuleDao().addData(detailData);
                } else {
                    app.memberPointRuleDao().initData(detailData);
                }
            }
        }
        app.getOrderInfoDao().syncData2Client(orderInfo);
    }

    /**
     * 检查选中的套餐菜品合法性
     *
     * @param detailDatas 选中的详情菜品
     * @return 错误信息
     */
    public String validatePackageSelection(ArrayList<OrderDetailData> detailDatas) {
        for (OrderDetailData detailData : detailDatas) {
            if (detailData.getIsPackage() == CateTableData.TRUE) {
                List<PackageGroupData> groups = detailData.getProductData().getGroupList();
                for (PackageGroupData group : groups) {
                    if (group.getType() == 2) {
                        List<PackageDetailData> datas = group.getDetailList();
                        int min = group.getMin();
                        int count = 0;
                        for (PackageDetailData detailData1 : datas) {
                            if (detailData1.isSelected()) {
                                count++;
                            }
                        }
                        if (count < min) {
                            return detailData.getProductName() + "商品的" + group.getTitle() + "分组至少选择" + min + "项";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取制作小结
     *
     * @param workRecordData 工作记录
     * @return 小结
     */
    public ArrayList<MakeSumarryData> getMakeSummaries(WorkRecordData workRecordData) {
        LinkedHashMap<Long, MakeSumarryData> mapData = new LinkedHashMap<>();
        ArrayList<OrderInfoData> orderInfoDataArrayList = workRecordData.getOrderInfoDataArrayList();
        if (orderInfoDataArrayList != null) {
            for (OrderInfoData orderInfoData : orderInfoDataArrayList) {
                OrderTradeData tradeData = app.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
                if (tradeData != null && tradeData.getTradeStatus() == 1) {
                    ArrayList<OrderDetailData> orderDetailData = orderInfoData.getOrderDetailDatas();
                    for (OrderDetailData detailData : orderDetailData) {
                        long makeID = detailData.getProductMakeId();
                        // The base amount is the true amount at 2 decimals. The real amount
                        // subtracts the order discount, e.g. 30.00 − 4.50 = 25.50.
                        BigDecimal baseKey = FrameUtilBigDecimal.getBigDecimal(detailData.getTrueAmount()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal realKey = baseKey.subtract(FrameUtilBigDecimal.getBigDecimal(detailData.getOrderDiscountAmount())).setScale(2, BigDecimal.ROUND_HALF_UP);
                        if (makeID != 0) {
                            if (mapData.containsKey(makeID)) {
                                mapData.get(makeID).plusCount(detailData.getCount());
                                mapData.get(makeID).plusBaseAmount(baseKey);
                                mapData.get(makeID).plusRealAmount(realKey);
                            } else {
                                // A first detail with count 0 or less creates no entry. Later
                                // details with the same make id can still create one.
                                if (detailData.getCount() > 0) {
                                    ProductMakeData makeData = app.getProductMakeDao().findDataById(detailData.getProductMakeId());
                                    // A make record that cannot be found is grouped under the
                                    // fixed id 777777 with a placeholder name.
                                    if (makeData == null) {
                                        makeData = new ProductMakeData();
                                        makeData.setMakeName("临时菜出品");
                                        makeData.set_id(777777L);
                                    }
                                    MakeSumarryData newData = new MakeSumarryData(makeData.getMakeName());
                                    newData.setBaseAmount(baseKey);
                                    newData.setRealAmount(realKey);
                                    newData.setCount(detailData.getCount());
                                    mapData.put(makeData.get_id(), newData);
                                }
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>(mapData.values());
    }

    /**
     * 退款订单
     *
     * @param orderInfoData 订单信息
     * @param tradeStatus   交易状态
     * @param staffAccount  操作人信息
     * @param type          处理类型
     * @param refundFee     退款金额
     */
    private void refundOrder(OrderInfoData orderInfoData, int tradeStatus, StaffAccountData staffAccount, int type, String refundFee) {
        if (orderInfoData.getTradeId() != 0) {
            OrderTradeData tradeData = app.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            if (tradeData != null) {
                //创建付款明细
                OrderTradeDetailData tradeDetailData = new OrderTradeDetailData();
                tradeDetailData.setCashType(4);
                tradeDetailData.setTradeId(tradeData.get_id());
                tradeDetailData.setUserId(app.getLoginStaff().get_id());
                tradeDetailData.setMemberId(orderInfoData.getMemberId());
                tradeDetailData.setModuleKey(orderInfoData.getModuleKey());
                tradeDetailData.setStatus(1);
                //创建售后数据
                OrderRefundData refundData = new OrderRefundData();
                refundData.setWorkRecordId(app.workRecordDao().get_id());
                // A trade that replaced an earlier one refers the refund to the trade found
                // through the old id, so the refund stays tied to the first trade in the chain.
                if (tradeData.getOldTradeId() != 0) {
                    refundData.setTradeId(app.getOrderTradeDao().findOriginalId(tradeData.getOldTradeId()));
                } else if (tradeData.get_id() != 0) {
                    refundData.setTradeId(tradeData.get_id());
                }
                refundData.setUserId(staffAccount.get_id());
                refundData.setModuleKey(orderInfoData.getModuleKey());
                tradeData.setChangeAmount(app.getString(2131558424));
                tradeData.setPackageAmount(app.getString(2131558424));
                tradeData.setPaidAmount(app.getString(2131558424));
                tradeData.setPayableAmount(app.getString(2131558424));
                tradeData.setReceiveAmount(app.getString(2131558424));
                tradeData.setServerAmount(app.getString(2131558424));
                tradeData.setTradeStatus(tradeStatus);
                // A null refundFee refunds the whole income amount and sets the income to the
                // string resource. A given fee is subtracted from income, e.g. income 50.00 with
                // fee 12.00 leaves 38.00.
                if (refundFee != null) {
                    //指定了退款金额，按该金额退款
                    if (FrameUtilBigDecimal.getBigDecimal(refundFee).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        tradeDetailData.setAmount("-" + refundFee);
                    } else {
                        tradeDetailData.setAmount(refundFee);
                    }
                    refundData.setRefundFee(refundFee);
                    tradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(tradeData.getIncomeAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(refundFee))));
                } else {
                    //未指定退款金额，退还收款入账金额
                    String refundedBack = tradeData.getIncomeAmount();
                    if (FrameUtilBigDecimal.getBigDecimal(refundedBack).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        tradeDetailData.setAmount("-" + refundedBack);
                    } else {
                        tradeDetailData.setAmount(refundedBack);
                    }
                    refundData.setRefundFee(refundedBack);
                    tradeData.setIncomeAmount(app.getString(2131558424));
                }
                // Type 0 refunds by the trade's recorded pay type. Any other type always refunds
                // as cash with after-sale status 2.
                if (type == 0) {
                    switch (tradeData.getPayTypeList()) {
                        case "member_wallet":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("member_wallet");
                            tradeDetailData.setPayType("member_wallet");
                            break;
                        case "wx":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("wx");
                            tradeDetailData.setPayType("wx");
                            break;
                        case "alipay":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("alipay");
                            tradeDetailData.setPayType("alipay");
                            break;
                        case "union":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("union");
                            tradeDetailData.setPayType("union");
                            break;
                        case "cash":
                            tradeData.setAfterSaleStatus(2);
                            refundData.setAfterSaleStatus(2);
                            refundData.setPayType("cash");
                            tradeDetailData.setPayType("cash");
                            break;
                        case "credit":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("credit");
                            tradeDetailData.setPayType("credit");
                            // For credit, a reverse credit record (type 2, paid) is written for
                            // the refund fee and added back to the credit user's amount before the
                            // slip is printed. If no credit record or user is found, only the
                            // refund itself is recorded.
                            CreditRecordData userCreditRecord = app.orderTradeDetailDao().findDataByTradeId(tradeData.get_id());
                            if (userCreditRecord != null) {
                                CreditUserData creditUserData = app.printDeviceDao().findDataById(userCreditRecord.getCreditUserId());
                                if (creditUserData != null) {
                                    //倒推赊账信息
                                    CreditRecordData recordData = new CreditRecordData();
                                    recordData.setCreditUserId(creditUserData.get_id());
                                    recordData.setTradeId(tradeData.get_id());
                                    recordData.setRecordType(2);
                                    recordData.setIsPay(1);
                                    recordData.setAmount(refundData.getRefundFee());
                                    recordData.setSubbranchId(app.currentStaffData().get_id());
                                    app.orderTradeDetailDao().addData(recordData);
                                    //挂账用户信息扣减
                                    creditUserData.plusCreditBackAmount(refundData.getRefundFee());
                                    app.printDeviceDao().update(creditUserData);
                                    //打印赊账还款信息
                                    app.floorById().printCreditBack(creditUserData, app.getLoginStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(recordData.getAmount()), "credit");
                                }
                            }
                            break;
                        case "mt_wm_cash":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("mt_wm_cash");
                            tradeDetailData.setPayType("mt_wm_cash");
                            break;
                        case "mt_wm_online":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("mt_wm_online");
                            tradeDetailData.setPayType("mt_wm_online");
                            break;
                        // Mixed or unknown pay types use the first entry of the comma-separated
                        // list, e.g. "wx,cash" refunds as "wx".
                        default:
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType(tradeData.getPayTypeList().split(",")[0]);
                            tradeDetailData.setPayType(tradeData.getPayTypeList().split(",")[0]);
                            break;
                    }
                } else {
                    tradeData.setAfterSaleStatus(2);
                    refundData.setAfterSaleStatus(2);
                    refundData.setPayType("cash");
                    tradeDetailData.setPayType("cash");
                }
                app.getOrderTradeDao().update(tradeData);
                app.getOrderTradeDetailDao().addData(tradeDetailData);
                app.couponLogDao().addData(refundData);
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(orderInfoData);
                app.tableResolver().handleTradeOrders(app.marketDiscountDao(), tradeData, orderInfoDatas, true);
            } else {
                app.getCurrentActivity().getFrameToastData().reset().setMessage("数据异常！请重新打开程序重试！");
                app.getCurrentActivity().showToast();
            }
        }
    }

    /**
     * 修改菜品整单折扣
     *
     * @param list     菜品列表
     * @param discount 折扣大小 为空则按100处理
     */
    public String updateProductDiscount(ArrayList<ProductData> list, String discount) {
        String toastMessage = "";
        synchronized (this) {
            if (discount.isEmpty()) {
                discount = "100";
            }
            for (ProductData productData : list) {
                BigDecimal priceTemp = FrameUtilBigDecimal.getBigDecimal(productData.getBaseCoupon());
                // The percentage becomes a factor at 2 decimals, e.g. "85" gives 0.85.
                productData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(discount).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));
                BigDecimal tempCoupon = FrameUtilBigDecimal.getBigDecimal(productData.getBaseDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal(productData.getBasePrice()));
                // The coupon price can only go down, to the discounted base price. For example,
                // base 20 at 0.85 caps a coupon of 18.00 to 17.00, while 15.00 stays as it is.
                if (priceTemp.compareTo(tempCoupon) > 0) {
                    priceTemp = tempCoupon;
                }
                productData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(priceTemp));
                app.getProductDao().update(productData);
                app.productMakeDao().put(productData.get_id(), productData);
                toastMessage = "修改折扣成功";
            }
            app.refreshCurrentFragmentMode1();
        }
        return toastMessage;
    }

    /**
     * 打印挂账订单信息
     *
     * @param voidCheckoutData 挂账信息
     * @param printDesk        打印机
     * @return 结账后的交易信息
     */
    public OrderTradeData printVoidCheckout(VoidCheckoutData voidCheckoutData, String printDesk, boolean IsUpData) {
        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            //打印小票
            app.floorById().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), printDesk);
        }
        return checkout(voidCheckoutData, printDesk, IsUpData);
    }

    /**
     * 修改出品状态
     *
     * @param detailData     详情信息
     * @param operationCount 操作类型
     * @return 提示消息
     */
    private String updateDeliverStatus(OrderDetailData detailData, int operationCount) {
        String toastMessage = "";
        switch (operationCount) {
            case 0:
                //取消出品
                if (detailData.getDeliverCount() > 0) {
                    app.memberPointRuleDao().update(detailData);
                    app.getOrderInfoDao().update(detailData.getOrderInfoData());
                    toastMessage = "已取消出品";
                } else {
                    toastMessage = "当前菜品还未出品";
                }
                break;
            case 1:
                //出品数量自加1
                if (detailData.getStatus() == 6) {
                    toastMessage = "当前菜品已全部出品";
                } else {
                    detailData.plusDeliverCount(1);
                    app.memberPointRuleDao().update(detailData);
                    app.getOrderInfoDao().update(detailData.getOrderInfoData());
                    toastMessage = "已确认出品";
                }
                break;
            case 2:
                app.memberPointRuleDao().update(detailData);
                app.getOrderInfoDao().update(detailData.getOrderInfoData());
                toastMessage = "全部出品成功";
                break;
            case 3:
                app.memberPointRuleDao().update(detailData);
                app.getOrderInfoDao().update(detailData.getOrderInfoData());
                toastMessage = "全部取消出品成功";
                break;
            default:
                break;
        }
        return toastMessage;
    }

    /**
     * 分割打印: 合并同类菜品
     *
     * @param orderDetailDatas 订单详情信息
     * @return 返回详情信息
     */
    public ArrayList<OrderDetailData> mergeOrderDetails(ArrayList<OrderDetailData> orderDetailDatas) {
        ArrayList<OrderDetailData> list = new ArrayList<>();
        for (OrderDetailData data : orderDetailDatas) {
            try {
                list.add((OrderDetailData) data.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, OrderDetailData> map = new HashMap<>();
        ArrayList<OrderDetailData> result = new ArrayList<>();
        for (OrderDetailData data : list) {
            // Details belonging to a package are dropped, and only their parent appears.
            if (data.getPackageId() != 0) {
                continue;
            }
            if (data.getProductType() == 3) {
                result.add(data);
            } else {
                // Packages and product type 2 are passed through unmerged, as are details not
                // marked for split printing.
                if (data.getIsPackage() != CateTableData.TRUE && data.getIsPackage() != CateTableData.TRUE && data.getProductType() != 2) {
                    if (data.isPrintSplitOrder()) {
                        // Details merge only when all of these fields match. Any difference, such
                        // as the remark or weight, keeps them on separate lines.
                        String mergeKey = String.format("%s_%s_%s_%s_%s_%s_%s_%s_%s_%s_%s", data.getProductName(), OrderDetailData.getMethodAndPropertyText(data.getMethodText(), data.getPropertyText()), data.getCouponType(), data.getBaseCoupon(), data.getBaseDiscount(), data.getRemark(), data.getStatus(), data.getWeightUnit(), data.getWeight(), data.getTimePrice(), data.getBasePrice());
                        if (map.containsKey(mergeKey)) {
                            OrderDetailData mergeData = map.get(mergeKey);
                            mergeData.plusCount(data.getCount());
                            continue;
                        } else {
                            map.put(mergeKey, data);
                        }
                    } else {
                        result.add(data);
                    }
                } else {
                    result.add(data);
                }
            }
        }
        // Merged details are appended after all unmerged ones, and their order follows the hash
        // map rather than the input.
        result.addAll(map.values());
        return result;
    }

    /**
     * 恢复订单状态
     *
     * @param orderInfo 订单信息
     */
    public void resetOrderStatus(OrderInfoData orderInfo) {
        orderInfo.setDeliverStatus(4);
        orderInfo.setOrderStatus(1);
        app.getOrderInfoDao().update(orderInfo);
        OrderTradeData tradeData = orderInfo.getOrderTradeData();
        if (tradeData != null) {
            tradeData.setTradeStatus(1);
            app.getOrderTradeDao().update(tradeData);
        } else {
            tradeData = app.getOrderTradeDao().findDataById(orderInfo.getTradeId());
            tradeData.setTradeStatus(1);
            app.getOrderTradeDao().update(tradeData);
        }
    }

    /**
     * 删除过期数据
     */
    public void deleteExpiredData(String dateSart) {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            //删除超过15日数据
            app.getOrderInfoDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.memberPointRuleDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderTradeDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderTradeDetailDao().deleteDataExceed15Day(dateSart);
            app.timerById().deleteDataExceed15DayOnlyPrintCacheDao();
            //删除超过15日数据
            app.getWorkDutyTimeDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getWorkRecordDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.flagLockScreen().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.subbranchBusinessTimeDao().deleteDataExceed15Day(dateSart);
            //删除昨日数据
            app.dataLock().deleteDataYesterday();
            //删除超过15日数据
            app.productCategoryDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.productDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.workRecordLast().deleteDataExceed15DayOnlyPrintCacheDao();
            //删除超过15日数据
            app.logConfirmPayRecordDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.memberPointLogDao().deleteDataExceed15Day(dateSart);
            clearExpiredDayDirs();
            clearVoiceCache();
            clearDumpFiles();
        });
    }
}
