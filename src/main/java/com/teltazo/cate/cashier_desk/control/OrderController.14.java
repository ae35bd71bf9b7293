package com.teltazo.cate.cashier_desk.control;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ProductTempData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.http.BrilezoHttpMain;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OrderController {
    MainApplication app;

    /**
     * Returns an error message synchronously. Types 1 and 2 send status 1 and 0 to the order
     * endpoint, 3 and 4 send them to the refund endpoint, 5 and 6 send status 0 and 1 for the
     * store, and 7 queries store info.
     */
    public String changeMeituanOrderStatus(int type, final OrderInfoData orderInfoData, CancelReasonData cancelReasonData, final StringCallback callback) {
        String url;
        HashMap<String, String> params;
        String error="";
        if (CommonUtils.isNetworkAvailable(app)) {
            String token = app.getFrameUtilSharePreferences().getDataString("meituan_access_token", "");
            String tokenExpireTime = app.getFrameUtilSharePreferences().getDataString("meituan_expire_time", "");
            // The token is used only when both stored values are non-empty and the expiry time has
            // not passed yet. Otherwise the original arguments are handed to the token request
            // instead of sending anything now.
            if (!token.isEmpty() && !tokenExpireTime.isEmpty()
                    && BrilezoUtilsDateTime.string2LongDate(tokenExpireTime, "yyyy-MM-dd HH:mm:ss") >= System.currentTimeMillis()) {
                // Types 5, 6 and 7 act on the store, not on an order, so only the other types need
                // orderInfoData. An unknown type with a null order gets this message rather than
                // "操作失败！".
                if((type !=5 && type!=6 && type!=7) && orderInfoData == null) return "数据异常，操作失败！";
                params = new HashMap<>();
                params.put("accessToken", token);
                // This is the default endpoint used by types 5 and 6, which send only the token
                // and a status. Type 7 replaces it and sends only the token.
                url = "https://cashier-server.example/Server/MtApi/changePoiStatus";
                switch (type) {
                    case 1: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "1");
                        url = "https://cashier-server.example/Server/MtApi/orderDeal";
                        break;
                    }
                    case 2: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "0");
                        if (cancelReasonData != null) {
                            // The reason fields are sent only when a cancel reason is given. Type
                            // 2 also sends the reason code, type 4 does not.
                            params.put("reasonCode", String.valueOf(cancelReasonData.getReasonCode()));
                            params.put("reason", cancelReasonData.getReason());
                        }
                        url = "https://cashier-server.example/Server/MtApi/orderDeal";
                        break;
                    }
                    case 3: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "1");
                        // Type 3 always sends an empty reason.
                        params.put("reason", "");
                        url = "https://cashier-server.example/Server/MtApi/orderRefundDeal";
                        break;
                    }
                    case 4: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "0");
                        if (cancelReasonData != null) {
                            params.put("reason", cancelReasonData.getReason());
                        }
                        url = "https://cashier-server.example/Server/MtApi/orderRefundDeal";
                        break;
                    }
                    case 5: {
                        params.put("status", "0");
                        break;
                    }
                    case 6: {
                        params.put("status", "1");
                        break;
                    }
                    case 7: {
                        url = "https://cashier-server.example/Server/MtApi/queryPoiInfo";
                        break;
                    }
                    default:
                        return "操作失败！";
                }
                BrilezoHttpMain.getInstance().getWebContentByPost(url,
                        new StringResultListener(this, callback),
                        null, params);
            } else {
                // 令牌为空或已过期时先重新获取令牌
                this.fetchMeituanAccessToken(new CancelCallbackAdapter(this, type, orderInfoData, cancelReasonData, callback));
            }
        } else {
            error = "网络异常，操作失败！";
        }
        // An empty string means the request or the token refresh was started and the result comes
        // through the callback. A non-empty string is a message for the user and means nothing was
        // sent.
        return error;
    }

    public void fetchMeituanAccessToken(StringCallback callback){
        // The credentials are read from the branch settings each time the token is requested.
        String appid = MainApplication.getSubbranchSetting().getAppid();
        String appSecret = MainApplication.getSubbranchSetting().getAppSecret();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("appSecret", appSecret);
        BrilezoHttpMain.getInstance().getWebContentByPost("https://cashier-server.example/Server/Base/getAccessToken",
                new MeiTuanTokenListener(this, callback),
                null, params);
    }

    /**
     * Builds five detail records, in the order wechat, ali, saving, other and card balance. The
     * cancelled lines collected while they are filled are stored on the work record.
     */
    public void fillWorkRecordDetails(WorkRecordData workRecordData) {
        // 初始化支付方式记录
        HashMap<String, PayTypeAmount> wechatPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> aliPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> savingAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> otherPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> cardBalanceAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> hfAmountMap = new HashMap<>();

        // 初始化支付数据
        WorkRecordDetailData wechatDetailData = new WorkRecordDetailData();
        WorkRecordDetailData aliDetailData = new WorkRecordDetailData();
        WorkRecordDetailData savingDetailData = new WorkRecordDetailData();
        WorkRecordDetailData otherDetailData = new WorkRecordDetailData();
        WorkRecordDetailData cardBalanceDetailData = new WorkRecordDetailData();

        // 填写值
        wechatDetailData.setWorkRecordId(workRecordData.get_id());
        aliDetailData.setWorkRecordId(workRecordData.get_id());
        savingDetailData.setWorkRecordId(workRecordData.get_id());
        otherDetailData.setWorkRecordId(workRecordData.get_id());
        cardBalanceDetailData.setWorkRecordId(workRecordData.get_id());

        ArrayList<OrderDetailData> cancelDataList = new ArrayList<>();
        // 结算支付方式
        fillWorkRecordData(workRecordData, wechatDetailData, aliDetailData, savingDetailData, otherDetailData, cardBalanceDetailData,
                wechatPayAmountMap, aliPayAmountMap, savingAmountMap, otherPayAmountMap, cardBalanceAmountMap, hfAmountMap,
                workRecordData.get_id(), cancelDataList);
        workRecordData.setOrderDetailDataArrayList(cancelDataList);

        // The list order follows HashMap iteration, not the order in which entries were added.
        ArrayList<PayTypeAmount> wechatPayAmountList = toPayTypeList(wechatPayAmountMap);
        ArrayList<PayTypeAmount> aliPayAmountList = toPayTypeList(aliPayAmountMap);
        ArrayList<PayTypeAmount> savingAmountList = toPayTypeList(savingAmountMap);
        ArrayList<PayTypeAmount> otherPayAmountList = toPayTypeList(otherPayAmountMap);
        ArrayList<PayTypeAmount> cardBalancePayAmountList = toPayTypeList(cardBalanceAmountMap);

        wechatDetailData.setPayTypeAmounts(wechatPayAmountList);
        aliDetailData.setPayTypeAmounts(aliPayAmountList);
        savingDetailData.setPayTypeAmounts(savingAmountList);
        otherDetailData.setPayTypeAmounts(otherPayAmountList);
        cardBalanceDetailData.setPayTypeAmounts(cardBalancePayAmountList);

        // Each amount list is kept both as objects and as JSON in otherAmount.
        wechatDetailData.setOtherAmount(JSON.toJSONString(wechatPayAmountList));
        aliDetailData.setOtherAmount(JSON.toJSONString(aliPayAmountList));
        savingDetailData.setOtherAmount(JSON.toJSONString(savingAmountList));
        otherDetailData.setOtherAmount(JSON.toJSONString(otherPayAmountList));
        cardBalanceDetailData.setOtherAmount(JSON.toJSONString(cardBalancePayAmountList));

        // 添加到结果列表
        ArrayList<WorkRecordDetailData> existItems = new ArrayList<>();
        existItems.add(wechatDetailData);
        existItems.add(aliDetailData);
        existItems.add(savingDetailData);
        existItems.add(otherDetailData);
        existItems.add(cardBalanceDetailData);

        workRecordData.setWorkRecordDetailDatas(existItems);
    }

    public ArrayList<PayTypeAmount> toPayTypeList(HashMap<String, PayTypeAmount> payTypeAmountHashMap){
        return new ArrayList<>(payTypeAmountHashMap.values());
    }

    public void printPreCheckoutOrder(String printName,
                                      ArrayList<OrderInfoData> orderInfoSelectedList,
                                      BigDecimal amountTotal,
                                      BigDecimal amountWechat,
                                      BigDecimal amountAli,
                                      BigDecimal amountCash,
                                      BigDecimal amountSaving,
                                      BigDecimal amountOther,
                                      BigDecimal amountDelivery,
                                      BigDecimal preferentialAmount,
                                      BigDecimal compensateAmount,
                                      BigDecimal inGiftPrice
    ) {
        // An empty selection does nothing. Only the first selected order is marked and printed,
        // and the amounts are passed to the printer unchanged.
        if (orderInfoSelectedList.size() > 0) {
            OrderInfoData orderInfoData = orderInfoSelectedList.get(0);
            // The pre-checkout flag is set only when onlineMethod is 1 and the order is on a real
            // table (table id 0 means no table).
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1
                    && orderInfoData.getTableId() != 0L) {
                // 更新台桌的预结状态
                SubbranchTableData subbranchTableData = app.getSubbranchTableMap().get(orderInfoData.getTableId());
                if (subbranchTableData != null) {
                    // For a combined table the flag goes on the parent when one exists. Otherwise
                    // it stays on the table itself.
                    if (subbranchTableData.getCombineId() != 0L || subbranchTableData.getCombineTableDataList().size() > 1) {
                        // 有父台桌，取父台桌
                        if (subbranchTableData.getParentData() != null) {
                            subbranchTableData = subbranchTableData.getParentData();
                        }
                    }
                    subbranchTableData.setPreCheckout(1); // 预结中
                    app.getSubbranchTableDao().update(subbranchTableData);
                }
            }
            // 打印小票
            ArrayList<OrderInfoData> orderInfoDataArrayList = new ArrayList<>();
            orderInfoDataArrayList.add(orderInfoData);
            app.getPrintController().printPreCheckout(orderInfoDataArrayList,printName,amountTotal,
                    amountWechat,amountAli,amountCash,amountSaving,amountOther,amountDelivery,
            preferentialAmount,compensateAmount,inGiftPrice
            );
        }
    }

    public SubbranchTableData createTableFromCart(ShoppingCartData shoppingCartData) {
        // Returns null for a null cart, a missing product list or an empty product list.
        if (shoppingCartData != null && shoppingCartData.getProductList() != null && shoppingCartData.getProductList().size() > 0) {
            SubbranchTableData subbranchTableData = new SubbranchTableData(); // 用购物车数据填充供展示的临时台桌
            subbranchTableData.setFloorId(app.getCurrentFloorId());
            subbranchTableData.setShoppingCartData(shoppingCartData);
            subbranchTableData.setPeopleCount(shoppingCartData.getPeopleNum());
            // The name is copied from the existing table, but the status comes from the cart.
            SubbranchTableData existData = app.getSubbranchTableMap().get(shoppingCartData.getTableId());
            if (existData != null) {
                subbranchTableData.setTableName(existData.getTableName());
            } else {
                subbranchTableData.setTableName("无餐桌");
            }
            // This temporary table takes the cart's table id and is never saved. "无餐桌" is used
            // when that id is not in the table map.
            subbranchTableData.set_id(shoppingCartData.getTableId());
            subbranchTableData.setStatus(shoppingCartData.getStatus()); // 使用购物车的状态
            // 生成订单信息
            OrderInfoData orderInfoData = buildOrderFromProducts(shoppingCartData.getProductList(), shoppingCartData.getMemberId());
            orderInfoData.setTableName(subbranchTableData.getTableName());
            orderInfoData.setTableId(subbranchTableData.get_id());
            orderInfoData.setCreateTime(shoppingCartData.getCreateTime());
            orderInfoData.setPeopleCount(shoppingCartData.getPeopleNum());
            orderInfoData.setOrderFrom(shoppingCartData.getOrderFrom());
            subbranchTableData.setOrderInfoData(orderInfoData); // 将订单数据放到临时台桌里面显示,但不保存台桌数据
            return subbranchTableData;
        }
        return null;
    }

    private OrderInfoData buildOrderFromProducts(List<ProductTempData> orderInfoDetailData, long memberId) {
        OrderInfoData orderInfoData = new OrderInfoData();
        orderInfoData.setMemberId(memberId);
        ArrayList<OrderDetailData> orderDetailData = orderInfoData.getOrderDetailDatas();
        ConcurrentHashMap<Long, ProductData> productDataHashMap = app.getProductMap();
        // Null cart entries, and products missing from the product map, are left out without any
        // error, so the order can hold fewer lines than the cart.
        for (ProductTempData productTempData : orderInfoDetailData) {
            if (productTempData != null) {
                ProductData productData = productDataHashMap.get(productTempData.getProductId());
                if (productData != null) {
                    OrderDetailData runData = createOrderDetail(productData, null, productTempData.getCount(), "0.00", false);
                    runData.setCouponType(productTempData.getCouponType());
                    // Coupon type 2 sets a base discount of "1" and a base coupon equal to the
                    // whole undiscounted amount of the line.
                    if (productTempData.getCouponType() == 2) {
                        runData.setBaseDiscount("1");
                        runData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(runData.getAmountWithoutPrivilege()));
                        runData.setCouponType(2);
                    }
                    runData.setRemark(productTempData.getRemark());
                    // 其他配置
                    List<ProductPropertyData> properties = productTempData.getProperties();
                    ArrayList<OrderDetailPropertyData> newPropertyList = new ArrayList<>();
                    if (properties.size() > 0) {
                        for (ProductPropertyData pc : properties) {
                            for (ProductPropertyChooseData data : pc.getChooseList()) {
                                OrderDetailPropertyData dataNeed = new OrderDetailPropertyData();
                                dataNeed.setPlusPrice(data.getPlusPrice());
                                dataNeed.setChooseName(data.getChooseName());
                                dataNeed.setChooseId(data.getChooseId());
                                dataNeed.setPropertyId(pc.getPropertyId());
                                dataNeed.setPropertyName(pc.getPropertyName());
                                dataNeed.setType(pc.getType());
                                newPropertyList.add(dataNeed);
                            }
                        }
                    }
                    runData.getPropertyDataList().addAll(newPropertyList);
                    // The lookup map is rebuilt from the complete property list as propertyId to
                    // chooseId to choice. A repeated chooseId under one property keeps only the
                    // last choice in the map, while the list keeps both.
                    runData.getHashMapProperty().clear();
                    for (OrderDetailPropertyData data : runData.getPropertyDataList()) {
                        LongSparseArray<OrderDetailPropertyData> propertyItem = null;
                        if (runData.getHashMapProperty().indexOfKey(data.getPropertyId()) >= 0) {
                            propertyItem = runData.getHashMapProperty().get(data.getPropertyId());
                        } else {
                            propertyItem = new LongSparseArray<>();
                            runData.getHashMapProperty().put(data.getPropertyId(), propertyItem);
                        }
                        propertyItem.put(data.getChooseId(), data);
                    }
                    // Property and method prices are computed only after the lookup map has been
                    // rebuilt.
                    runData.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(runData.calculatePropertyPrice()));
                    runData.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(runData.calculateMethodPrice()));
                    // 配置结束
                    // 处理套餐组
                    List<PackageGroupData> group = productTempData.getGroupList();
                    if (group != null && group.size() > 0) {
                        for (PackageGroupData packageGroupData : group) {
                            List<PackageDetailData> packageDetailDataList = packageGroupData.getDetailList();
                            if (packageDetailDataList != null && packageDetailDataList.size() > 0) {
                                for (PackageDetailData packageDetailData : packageDetailDataList) {
                                    ProductData extraProduct = productDataHashMap.get(packageDetailData.getProductId());
                                    if (extraProduct != null) {
                                        OrderDetailData runDatai = new OrderDetailData();
                                        runDatai.setProductData(extraProduct);
                                        if (app.getCurrentStaff() != null) {
                                            runDatai.setUserId(app.getCurrentStaff().get_id());
                                        }
                                        runDatai.setModuleKey("eatIn");
                                        runDatai.setPriceTypeKey("general");
                                        runDatai.setProductType(extraProduct.getType());
                                        runDatai.setProductId(extraProduct.get_id());
                                        runDatai.setCategoryId(extraProduct.getCategoryId());
                                        runDatai.setProductMakeId(extraProduct.getProductMakeId());
                                        runDatai.setProductName(extraProduct.getName());
                                        runDatai.setProductCode(extraProduct.getCode());
                                        runDatai.setMakeType(extraProduct.getMakeType());
                                        runDatai.setIsPackage(extraProduct.getIsPackage());
                                        runDatai.setPackageType(runData.getPackageType());
                                        runDatai.setPoint(extraProduct.getPoint());
                                        runDatai.setUnit(extraProduct.getUnit());
                                        runDatai.setRecommendType(extraProduct.getRecommendType());
                                        runDatai.setStar(extraProduct.getStar());
                                        runDatai.setCost(extraProduct.getCost());
                                        runDatai.setBasePrice(extraProduct.getBasePrice());
                                        runDatai.setCouponType(1);
                                        runDatai.setDiscountType(1);
                                        runDatai.setIsSelfGift(extraProduct.getIsSelfGift());
                                        // The discount flags come from the parent package product,
                                        // not from the item's own product, so a package item is
                                        // discounted as its package is.
                                        runDatai.setIsSelfDiscount(productData.getIsSelfDiscount());
                                        runDatai.setIsOrderDiscount(productData.getIsOrderDiscount());
                                        runDatai.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
                                        runDatai.setOrderMethod(3);
                                        runDatai.setDeliverCount(0);
                                        runDatai.setApplyCancelCount(0);
                                        runDatai.setCancelCount(0);
                                        runDatai.setRemindCount(0);
                                        runDatai.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                        runDatai.setStatus(4);
                                        // Package items are linked to their parent through the
                                        // parent's product id.
                                        runDatai.setPackageId(runData.getProductId());
                                        // Each package item's quantity is its per-pick count times
                                        // how many times it was picked, e.g. count 2 with selCount
                                        // 3 gives 6.
                                        runDatai.setCount(packageDetailData.getCount() * packageDetailData.getSelCount());
                                        List<ProductPropertyData> plist = packageDetailData.getProperties();
                                        ArrayList<OrderDetailPropertyData> plist2 = new ArrayList<>();
                                        // 其他配置
                                        if (plist != null && plist.size() > 0) {
                                            for (ProductPropertyData pc : plist) {
                                                for (ProductPropertyChooseData data : pc.getChooseList()) {
                                                    OrderDetailPropertyData dataNeed = new OrderDetailPropertyData();
                                                    dataNeed.setPlusPrice(data.getPlusPrice());
                                                    dataNeed.setChooseName(data.getChooseName());
                                                    dataNeed.setChooseId(data.getChooseId());
                                                    dataNeed.setPropertyId(pc.getPropertyId());
                                                    dataNeed.setPropertyName(pc.getPropertyName());
                                                    dataNeed.setType(pc.getType());
                                                    plist2.add(dataNeed);
                                                }
                                            }
                                        }
                                        runDatai.getPropertyDataList().clear();
                                        runDatai.getPropertyDataList().addAll(plist2);
                                        for (OrderDetailPropertyData data : runDatai.getPropertyDataList()) {
                                            LongSparseArray<OrderDetailPropertyData> propertyItem = null;
                                            if (runDatai.getHashMapProperty().indexOfKey(data.getPropertyId()) >= 0) {
                                                propertyItem = runDatai.getHashMapProperty().get(data.getPropertyId());
                                            } else {
                                                propertyItem = new LongSparseArray<>();
                                                runDatai.getHashMapProperty().put(data.getPropertyId(), propertyItem);
                                            }
                                            propertyItem.put(data.getChooseId(), data);
                                        }
                                        runDatai.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(runDatai.calculatePropertyPrice()));
                                        runDatai.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(runDatai.calculateMethodPrice()));
                                        // 其他配置结束
                                        if (!packageDetailData.getAddPrice().isEmpty() && !packageDetailData.getAddPrice().equals("0.00")) {
                                            // 加价乘以数量
                                            runData.plusPackagePrice(FrameUtilBigDecimal.getBigDecimal(packageDetailData.getAddPrice())
                                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(packageDetailData.getSelCount()))));
                                        }
                                        runData.getOrderDetailDatas().add(runDatai);
                                    }
                                }
                            }
                        }
                    }
                    orderDetailData.add(runData);
                }
            }
        }
        return orderInfoData;
    }

    /**
     * Saves the cart with the given status. Only type 1 turns the cart items into a submitted
     * order on mainTableData.
     */
    public void confirmCartOrder(ShoppingCartData shoppingCartData, int type,
                                 SubbranchTableData mainTableData, OrderInfoData currentOrderInfoData) {
        // The cart status is saved and the pending list for the current floor is rebuilt before
        // any order work. This keeps the pending view updated even when type is not 1 or the table
        // status is unsupported.
        shoppingCartData.setStatus(type);
        app.getShoppingCartDao().update(shoppingCartData);
        // 更新列表内容
        ArrayList<ShoppingCartData> shoppingCartDataArrayList = app.getShoppingCartDao().findPendingDataList();
        ArrayList<SubbranchTableData> newList = new ArrayList<>();
        for (ShoppingCartData item : shoppingCartDataArrayList) {
            // 会生成临时的台桌类
            newList.add(app.getOrderController().createTableFromCart(item));
        }
        app.getPendingCartTableMap().put(app.getCurrentFloorId(), newList);
        // 处理生成正式的订单数据
        if (type == 1) {
            // 确认的情况下提交订单，并提交台桌信息及人数
            ArrayList<OrderDetailData> itemList = currentOrderInfoData.getOrderDetailDatas();
            // 得到人数
            int count = shoppingCartData.getPeopleNum();
            // A cart with no people count is treated as one person, which also drives per-person
            // auto-loaded items.
            if (count == 0) {
                count = 1;
            }
            // 只有台桌状态为1、2、3时才提交订单
            switch (mainTableData.getStatus()) {
                case 1:
                    CallBackResult result = app.getOrderController().openTable(mainTableData, count, mainTableData.getStatus(), true, app.getCurrentStaff());
                    if (!result.getMessage().isEmpty()){
                        app.getCurrentActivity().getFrameToastData().reset().setMessage(result.getMessage());
                        app.getCurrentActivity().showToast();
                    }
                    // 成功后应用自动加菜
                    if (result.isSuccess()){
                        ArrayList<OrderDetailData> runList = new ArrayList<>();
                        // 自动加菜
                        ArrayList<ProductData> productDataList = app.getAutoloadingProductList();
                        if (productDataList != null && productDataList.size() > 0) {
                            for (ProductData pdi : productDataList) {
                                // An isAutoloading value of -1 adds one portion per person. Any
                                // other value is used directly as the quantity.
                                if (pdi.getIsAutoloading() == -1) { // -1时代表随人数
                                    runList.add(app.getOrderController().buildOrderDetail(pdi, null, count, "0.00"));
                                } else {
                                    runList.add(app.getOrderController().buildOrderDetail(pdi, null, pdi.getIsAutoloading(), "0.00"));
                                }
                            }
                        }
                        if (runList.size() > 0) {
                            OrderInfoData orderInfoDataExist = mainTableData.getOrderInfoData();
                            orderInfoDataExist.getOrderDetailDatas().addAll(runList);
                            ArrayList<OrderInfoData> orderInfoDataArrayListPrint = new ArrayList<>();
                            orderInfoDataArrayListPrint.add(orderInfoDataExist);
                            // Auto-loaded items are submitted on their own, before the cart items.
                            app.getOrderController().submitOrderDetails(true, orderInfoDataArrayListPrint, runList,true,true);
                        }
                    }
                    break;
                case 2:
                case 3:
                    break;
                // For table statuses other than 1, 2 or 3, the method returns without submitting
                // the cart items, although the cart status was already saved as confirmed.
                default:
                    return;
            }
            // For status 1 this is the order that was just opened on the table. The cart items are
            // appended to it.
            OrderInfoData data = mainTableData.getOrderInfoData(); // 随后统一加入到订单列表中
            data.setPeopleCount(count);
            // 放入列表中
            data.getOrderDetailDatas().addAll(itemList);
            for (OrderDetailData itemData : itemList) {
                // This requires a current staff member. Every cart item's user is overwritten with
                // that staff member.
                itemData.setUserId(app.getCurrentStaff().get_id());
            }
            ArrayList<OrderInfoData> orderInfoDataArrayListPrint = new ArrayList<>();
            orderInfoDataArrayListPrint.add(data);
            app.getOrderController().submitOrderDetails(true, orderInfoDataArrayListPrint, itemList,true,true);
        }
    }
}
