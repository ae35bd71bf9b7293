package com.teltazo.cate.cashier_desk.control;
import android.util.LongSparseArray;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.BuyerAccountData;
import com.teltazo.cate.cashier_desk.model.table.BuyerRecordData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderController {

    MainApplication app;

    private String[] labels;


    //region 金额计算

    //获取总金额：商品价格 + 邮费 + 包装费 + 服务费 + 小费 + 预订金
    private String getTotalAmount(OrderTradeData orderTradeData) {

        // This sums six fields, each read through getBigDecimal, and formats the total with
        // bigDecimal2String_2. For example, 100 + 5 + 2 + 10 + 0 + 20 gives 137 before formatting.
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount())
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getFreight()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getPackageAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getTips()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getBookingAmount()))
        );

    }

    //计算多种支付方式金额
    private void accumulatePayment(OrderTradeDetailData orderTradeDetailData,
                                   WorkRecordData shiftRecordData,
                                   WorkRecordDetailData shiftRecordDetail,
                                   WorkRecordDetailData totalRecordDetail,
                                   HashMap<String, PayTypeAmount> shiftPayTypeAmount,
                                   HashMap<String, PayTypeAmount> totalPayTypeAmount) {
        // Every payment is counted twice, once in the shift detail and once in the overall detail,
        // so the two stay in step.
        switch (orderTradeDetailData.getPayType()) {
            case "cash":
                shiftRecordDetail.plusCashAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusCashAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusCashCount();
                totalRecordDetail.plusCashCount();
                break;
            case "union":
                shiftRecordDetail.plusUnionAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusUnionAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusUnionCount();
                totalRecordDetail.plusUnionCount();
                break;
            case "free":
                shiftRecordDetail.plusFreeAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusFreeAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusFreeCount();
                totalRecordDetail.plusFreeCount();
                break;
            // Wallet and points payments share the same member amount and member count.
            case "member_wallet":
            case "member_point":
                shiftRecordDetail.plusMemberAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusMemberAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusMemberCount();
                totalRecordDetail.plusMemberCount();
                break;
            case "credit":
                shiftRecordDetail.plusCreditAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusCreditAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusCreditCount();
                totalRecordDetail.plusCreditCount();
                break;
            case "wx":
                shiftRecordDetail.plusWxAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusWxAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusWxCount();
                totalRecordDetail.plusWxCount();
                break;
            case "alipay":
                shiftRecordDetail.plusAlipayAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusAlipayAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusAliCount();
                totalRecordDetail.plusAliCount();
                break;
            // Any pay type not named above is tallied in the per-type maps instead of the fixed
            // fields.
            default:
                accumulatePayTypeAmount(shiftPayTypeAmount, totalPayTypeAmount, orderTradeDetailData);
                break;
        }
    }

    //多种支付方式金额累计
    private void accumulatePayTypeAmount(HashMap<String, PayTypeAmount> shiftPayTypeAmount,
                                         HashMap<String, PayTypeAmount> totalPayTypeAmount,
                                         OrderTradeDetailData orderTradeDetailData) {

        //记录班次信息
        if (shiftPayTypeAmount != null) {

            if (shiftPayTypeAmount.containsKey(orderTradeDetailData.getPayType())) {

                PayTypeAmount amountBean = shiftPayTypeAmount.get(orderTradeDetailData.getPayType());
                amountBean.setAmount(
                        FrameUtilBigDecimal.bigDecimal2String_2(
                                FrameUtilBigDecimal.getBigDecimal(amountBean.getAmount())
                                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()))
                        )
                );
                amountBean.plusCount();

            } else {

                // The first payment of a type stores its amount string unchanged with count 1.
                // Later payments are summed through BigDecimal and reformatted, so "12.5" followed
                // by "3" becomes the reformatted sum of 15.5.
                PayTypeAmount amountBean = new PayTypeAmount();
                amountBean.setType(orderTradeDetailData.getPayType());
                amountBean.setAmount(orderTradeDetailData.getAmount());
                amountBean.setCount(1);
                shiftPayTypeAmount.put(orderTradeDetailData.getPayType(), amountBean);

            }

        }

        //记录总信息
        if (totalPayTypeAmount.containsKey(orderTradeDetailData.getPayType())) {

            PayTypeAmount amountBean = totalPayTypeAmount.get(orderTradeDetailData.getPayType());
            amountBean.setAmount(
                    FrameUtilBigDecimal.bigDecimal2String_2(
                            FrameUtilBigDecimal.getBigDecimal(amountBean.getAmount())
                                    .add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()))
                    )
            );
            amountBean.plusCount();

        } else {

            // The same first-entry rule applies to the overall map: the amount is stored as given,
            // with count 1.
            PayTypeAmount amountBean = new PayTypeAmount();
            amountBean.setType(orderTradeDetailData.getPayType());
            amountBean.setAmount(orderTradeDetailData.getAmount());
            amountBean.setCount(1);
            totalPayTypeAmount.put(orderTradeDetailData.getPayType(), amountBean);

        }

    }

    //endregion

    //region 创建订单

    public OrderDetailData createOrderDetail(ProductData productData, WeightProductData weightProductData, int count, String strFinalPrice) {

        // Defaults to applying the product's default properties and package children.
        return createOrderDetail(productData, weightProductData, count, strFinalPrice, true);
    }

    //点单
    public OrderDetailData createOrderDetail(ProductData productData, WeightProductData weightProductData, int count, String strFinalPrice, boolean isDefaultProperty) {

        //商品
        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);

        //商品默认属性
        if (isDefaultProperty) {


            orderDetailData.getPropertyDataList().addAll(productData.getDefaultProperties());
            // Default properties are indexed by property id, then by choose id. Two defaults with
            // the same property and choose id keep only the later one.
            for (OrderDetailPropertyData orderDetailPropertyItem : orderDetailData.getPropertyDataList()) {

                LongSparseArray<OrderDetailPropertyData> p;
                if (orderDetailData.getHashMapProperty().indexOfKey(orderDetailPropertyItem.getPropertyId()) < 0) {
                    p = new LongSparseArray<>();
                    orderDetailData.getHashMapProperty().put(orderDetailPropertyItem.getPropertyId(), p);
                } else {
                    p = orderDetailData.getHashMapProperty().get(orderDetailPropertyItem.getPropertyId());
                }

                p.put(orderDetailPropertyItem.getChooseId(), orderDetailPropertyItem);

            }

        }

        if (app.Q() != null) {
            orderDetailData.setUserId(app.Q().get_id());
        }
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductType(productData.getType());
        orderDetailData.setProductId(productData.get_id());
        orderDetailData.setCategoryId(productData.getCategoryId());
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setProductCode(productData.getCode());
        orderDetailData.setMakeType(productData.getMakeType());
        orderDetailData.setIsPackage(productData.getIsPackage());
        orderDetailData.setPackageType(productData.getPackageType());
        orderDetailData.setPoint(productData.getPoint());
        orderDetailData.setCount(count);
        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setRecommendType(productData.getRecommendType());
        orderDetailData.setStar(productData.getStar());
        orderDetailData.setCost(productData.getCost());

        // Product type decides where the base price comes from. Type 4 and type 8 read
        // weightProductData. If it is null, the base price is left unset.
        if (productData.getType() == 4) {

            if (weightProductData != null) {
                orderDetailData.setTimePrice(weightProductData.getTimePrice());
                orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
                orderDetailData.setWeight(weightProductData.getWeight());
                orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
                orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
            }

        } else if (productData.getType() == 8) {

            if (weightProductData != null) {
                orderDetailData.setWeightUnit(productData.getWeightUnit());
                orderDetailData.setBasePrice(productData.getBasePrice());
                // For type 8 the count comes from weightProductData and replaces the count
                // argument.
                orderDetailData.setCount(weightProductData.getCount());
            }

        } else {

            if (productData.getType() == 2) {
                // For type 2 the caller's final price is used instead of the catalog base price.
                orderDetailData.setBasePrice(strFinalPrice);
            } else {
                orderDetailData.setBasePrice(productData.getBasePrice());
            }

        }

        // These run after the base price and default properties are set, because both prices are
        // derived from the line's property and method data.
        orderDetailData.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                orderDetailData.calculatePropertyPrice()
        ));

        orderDetailData.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                orderDetailData.calculateMethodPrice()
        ));

        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(productData.getIsSelfGift());
        orderDetailData.setIsSelfDiscount(productData.getIsSelfDiscount());
        orderDetailData.setIsOrderDiscount(productData.getIsOrderDiscount());
        orderDetailData.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //套餐添加子项目
        //如果是默认属性
        if (isDefaultProperty) {

            // Package children are only generated together with default properties. When
            // isDefaultProperty is false, the caller must fill in the children.
            if (productData.getIsPackage() == CateTableData.TRUE) {

                for (PackageGroupData packageGroupData : productData.getGroupList()) {
                    for (PackageDetailData packageDetailData : packageGroupData.getDetailList()) {

                        // Only details in a type 1 group, or details with a minimum above zero,
                        // are pre-filled as children. All other package choices are left for the
                        // user to pick.
                        if (packageDetailData.getPackageGroupData().getType() == 1 || packageDetailData.getMin() > 0) {

                            ProductData packageProductData = packageDetailData.getDetailProduct();
                            if (packageProductData == null) {
                                continue;
                            }

                            OrderDetailData orderDetailDataPackageChild = new OrderDetailData();
                            orderDetailDataPackageChild.setProductData(packageProductData);
                            if (app.Q() != null) {
                                orderDetailDataPackageChild.setUserId(app.Q().get_id());
                            }
                            orderDetailDataPackageChild.setModuleKey("eatIn");
                            orderDetailDataPackageChild.setPriceTypeKey("general");
                            orderDetailDataPackageChild.setProductType(packageProductData.getType());
                            orderDetailDataPackageChild.setProductId(packageProductData.get_id());
                            orderDetailDataPackageChild.setCategoryId(packageProductData.getCategoryId());
                            orderDetailDataPackageChild.setProductMakeId(packageProductData.getProductMakeId());
                            orderDetailDataPackageChild.setProductName(packageProductData.getName());
                            orderDetailDataPackageChild.setProductCode(packageProductData.getCode());
                            orderDetailDataPackageChild.setMakeType(packageProductData.getMakeType());
                            orderDetailDataPackageChild.setIsPackage(packageProductData.getIsPackage());
                            // The package type is taken from the parent line, not from the child
                            // product.
                            orderDetailDataPackageChild.setPackageType(orderDetailData.getPackageType());
                            orderDetailDataPackageChild.setPoint(packageProductData.getPoint());
                            orderDetailDataPackageChild.setUnit(packageProductData.getUnit());
                            orderDetailDataPackageChild.setRecommendType(packageProductData.getRecommendType());
                            orderDetailDataPackageChild.setStar(packageProductData.getStar());
                            orderDetailDataPackageChild.setCost(packageProductData.getCost());
                            orderDetailDataPackageChild.setBasePrice(packageProductData.getBasePrice());
                            orderDetailDataPackageChild.setCouponType(1);
                            orderDetailDataPackageChild.setDiscountType(1);
                            orderDetailDataPackageChild.setIsSelfGift(packageProductData.getIsSelfGift());
                            // The discount flags come from the parent package product, not the
                            // child product, so children follow the package's discount rules.
                            orderDetailDataPackageChild.setIsSelfDiscount(productData.getIsSelfDiscount());
                            orderDetailDataPackageChild.setIsOrderDiscount(productData.getIsOrderDiscount());
                            orderDetailDataPackageChild.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
                            orderDetailDataPackageChild.setOrderMethod(3);
                            orderDetailDataPackageChild.setDeliverCount(0);
                            orderDetailDataPackageChild.setApplyCancelCount(0);
                            orderDetailDataPackageChild.setCancelCount(0);
                            orderDetailDataPackageChild.setRemindCount(0);
                            orderDetailDataPackageChild.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                            orderDetailDataPackageChild.setStatus(4);
                            // Children point back to the parent through the parent's product id.
                            orderDetailDataPackageChild.setPackageId(orderDetailData.getProductId());

                            if (packageDetailData.getPackageGroupData().getType() == 1) {
                                orderDetailDataPackageChild.setCount(packageDetailData.getCount());
                            } else {
                                orderDetailDataPackageChild.setCount(packageDetailData.getCount());
                                // This writes the minimum back onto the package detail, so the
                                // catalog object passed in is changed as a side effect.
                                packageDetailData.setSelCount(packageDetailData.getMin());
                            }

                            int iMin = packageDetailData.getMin();
                            // A detail with min 0 only gets this far when its group type is 1. It
                            // still adds one child line.
                            if (iMin == 0) {
                                iMin = 1;
                            }

                            OrderDetailData orderDetailDataPackage = null;
                            // Each default quantity of a package item becomes its own child line.
                            // Copy 0 is the child built above, and later copies are clones. Each
                            // clone gets new property and method containers, so a change to one
                            // copy's properties does not reach the others. For example, min 3
                            // gives three children keyed "group_product_1", "group_product_2" and
                            // "group_product_3".
                            for (int i = 0; i < iMin; i++) {

                                if (i == 0) {
                                    orderDetailDataPackage = orderDetailDataPackageChild;
                                } else {
                                    try {
                                        orderDetailDataPackage = orderDetailDataPackageChild.clone();
                                        orderDetailDataPackage.setHashMapMethod(new LongSparseArray<>());
                                        orderDetailDataPackage.setHashMapProperty(new LongSparseArray<>());
                                        orderDetailDataPackage.setPropertyDataList(new ArrayList<>());
                                        orderDetailDataPackage.setMethodDataList(new ArrayList<>());
                                    } catch (CloneNotSupportedException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // The list is emptied before refilling, so each copy holds the
                                // package product's default properties exactly once.
                                orderDetailDataPackage.getPropertyDataList().clear();
                                orderDetailDataPackage.getPropertyDataList().addAll(packageProductData.getDefaultProperties());

                                for (OrderDetailPropertyData orderDetailPropertyItem : orderDetailDataPackage.getPropertyDataList()) {

                                    LongSparseArray<OrderDetailPropertyData> p;
                                    if (orderDetailDataPackage.getHashMapProperty().indexOfKey(orderDetailPropertyItem.getPropertyId()) < 0) {
                                        p = new LongSparseArray<>();
                                        orderDetailDataPackage.getHashMapProperty().put(orderDetailPropertyItem.getPropertyId(), p);
                                    } else {
                                        p = orderDetailDataPackage.getHashMapProperty().get(orderDetailPropertyItem.getPropertyId());
                                    }

                                    p.put(orderDetailPropertyItem.getChooseId(), orderDetailPropertyItem);

                                }

                                orderDetailDataPackage.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailDataPackage.calculatePropertyPrice()
                                ));
                                orderDetailDataPackage.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailDataPackage.calculateMethodPrice()
                                ));

                                // Each child's property surcharge is multiplied by its count and
                                // added to the parent's package price, but only when the result is
                                // above zero. For example, property price 1.50 and count 2 add
                                // 3.00.
                                BigDecimal bigDecimalProperty = FrameUtilBigDecimal.getBigDecimal(orderDetailDataPackage.getPropertyPrice())
                                        .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailDataPackage.getCount())));
                                if (bigDecimalProperty.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                    orderDetailData.plusPackagePrice(bigDecimalProperty);
                                }

                                //套餐组加单价
                                if (!packageDetailData.getAddPrice().isEmpty() && !packageDetailData.getAddPrice().equals("0.00")) {
                                    if (packageDetailData.getPackageGroupData().getType() != 1) {
                                        orderDetailData.plusPackagePrice(FrameUtilBigDecimal.getBigDecimal(packageDetailData.getAddPrice()));
                                    }
                                }

                                // The key suffix is 1-based (i + 1), so keys stay distinct when
                                // the same product appears several times in one group.
                                orderDetailData.getHashMapChildren().put(packageDetailData.getGroupId() + "_" + packageDetailData.getProductId() + "_" + (i + 1), orderDetailDataPackage);
                                orderDetailData.getOrderDetailDatas().add(orderDetailDataPackage);

                            }

                        }

                    }

                }

            }

        }


        return orderDetailData;

    }

    //自定义商品
    public OrderDetailData createCustomOrderDetail(String strName, String strPrice, long lProductMenuId, boolean isDiscount, String strRemark, WeightProductData weightProductData) {

        /*
            description : 创建一个自定义菜品
            param :
                strName String 自定义菜品名称
                strPrice String 自定义菜品价格
                strRemark String 备注
            return ：
                OrderDetailData 自定义菜品信息
        */
        ProductData productData = new ProductData();
        productData.setName(strName);
        productData.setBasePrice(strPrice);
        productData.setBaseDiscount("1");
        productData.setBaseCoupon("0");
        productData.setProductMakeId(lProductMenuId);
        productData.setUnit(app.getString(R.string.label_ge));

        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);
        orderDetailData.setRemark(strRemark);

        // This assumes app.Q() returns non-null here. createOrderDetail checks it first.
        orderDetailData.setUserId(app.Q().get_id());
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setIsPackage(0);
        orderDetailData.setCount(1);
        // Custom items made without a category use product type 3. The overload with a category id
        // uses type 7.
        orderDetailData.setProductType(3);

        if (weightProductData != null) {
            orderDetailData.setTimePrice(weightProductData.getTimePrice());
            orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
            orderDetailData.setWeight(weightProductData.getWeight());
            orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
            orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
        } else {
            orderDetailData.setBasePrice(productData.getBasePrice());
        }

        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(CateTableData.TRUE);
        orderDetailData.setIsSelfDiscount(CateTableData.TRUE);
        orderDetailData.setIsOrderDiscount(CateTableData.TRUE);
        orderDetailData.setIsSuperposedDiscount(CateTableData.TRUE);
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //isDiscount 为 true 时不参与整单折扣
        orderDetailData.setIsOrderDiscount(isDiscount ? 0 : 1);

        return orderDetailData;

    }

    //自定义商品
    public OrderDetailData createCustomOrderDetail(String strName, String strPrice, long lProductMenuId, boolean isDiscount, String strRemark, WeightProductData weightProductData, long long_ProductTypeId) {

        /*
            description : 创建一个自定义菜品
            param :
                strName String 自定义菜品名称
                strPrice String 自定义菜品价格
                strRemark String 备注
            return ：
                OrderDetailData 自定义菜品信息
        */
        ProductData productData = new ProductData();
        productData.setName(strName);
        productData.setBasePrice(strPrice);
        productData.setBaseDiscount("1");
        productData.setBaseCoupon("0");
        productData.setProductMakeId(lProductMenuId);
        // The category id is stored on both the temporary product and the order line.
        productData.setCategoryId(long_ProductTypeId);
        productData.setUnit(app.getString(R.string.label_ge));

        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);
        orderDetailData.setRemark(strRemark);

        orderDetailData.setUserId(app.Q().get_id());
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setIsPackage(0);
        orderDetailData.setCount(1);
        orderDetailData.setProductType(7);
        orderDetailData.setCategoryId(productData.getCategoryId());

        if (weightProductData != null) {
            orderDetailData.setTimePrice(weightProductData.getTimePrice());
            orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
            orderDetailData.setWeight(weightProductData.getWeight());
            orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
            orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
        } else {
            orderDetailData.setBasePrice(productData.getBasePrice());
        }

        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(CateTableData.TRUE);
        orderDetailData.setIsSelfDiscount(CateTableData.TRUE);
        orderDetailData.setIsOrderDiscount(CateTableData.TRUE);
        orderDetailData.setIsSuperposedDiscount(CateTableData.TRUE);
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //isDiscount 为 true 时不参与整单折扣
        orderDetailData.setIsOrderDiscount(isDiscount ? 0 : 1);

        return orderDetailData;

    }

    //服务员信息补充 + 下单 + 打印
    public OrderInfoData attachStaffAndPrint(OrderInfoData orderInfoData, boolean isFastTask, ArrayList<OrderDetailData> orderDetailDataArrayList, StaffAccountData staffAccountData, boolean isFastPrint) {


        if (staffAccountData != null) {
            orderInfoData.setUserId(staffAccountData.get_id());
            orderInfoData.setUsername(staffAccountData.getRealName());
        }

        ArrayList<OrderInfoData> myOrderInfoDatas = new ArrayList<>();
        myOrderInfoDatas.add(orderInfoData);
        // The print switch read here defaults to false when it has never been stored.
        submitOrders(isFastTask, myOrderInfoDatas, orderDetailDataArrayList, app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"), isFastPrint);

        return orderInfoData;

    }




    /**
     * Each order is printed separately before one combined checkout covers all orders in
     * voidCheckoutData.
     */
    private OrderTradeData printAndSettleVoid(VoidCheckoutData voidCheckoutData, String strRemark) {

        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            app.Sa().printOrderButSplit(orderInfoData, orderInfoData.getOrderDetailDatas(), strRemark);
        }

        return checkout(voidCheckoutData, strRemark, true);

    }



    //记录买单
    public void recordBuyerPayment(BuyerAccountData buyerAccountData, String strName, String strPhone, VoidCheckoutData voidCheckoutData, boolean isPrint, boolean isFastPrint, String strRemark) {

        //更新本地计费账户
        buyerAccountData.setAmount(
                FrameUtilBigDecimal.bigDecimal2String_2(
                        FrameUtilBigDecimal.getBigDecimal(buyerAccountData.getAmount())
                                .add(voidCheckoutData.getShouldAmount())
                )
        );
        // The account balance is raised by the amount due and saved before checkout runs.
        app.p().update(buyerAccountData);

        FrameTableData orderTradeData;
        // isFastPrint only matters when isPrint is true. Without printing, the checkout is done
        // directly.
        if (isPrint) {
            if (isFastPrint) {
                orderTradeData = printAndSettleVoid(voidCheckoutData, strRemark);
            } else {
                orderTradeData = printVoidCheckout(voidCheckoutData, strRemark, true);
            }
        } else {
            orderTradeData = checkout(voidCheckoutData, strRemark, true);
        }


        //更新本地计费帐户记录
        BuyerRecordData buyerRecordData = new BuyerRecordData();
        buyerRecordData.setConsumerName(strName);
        buyerRecordData.setConsumerPhone(strPhone);
        buyerRecordData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        buyerRecordData.setBuyerId(buyerAccountData.get_id());
        buyerRecordData.setModuleKey("eatIn");
        // The record is linked to the trade returned by whichever checkout path ran above.
        buyerRecordData.setTradeId(orderTradeData.get_id());
        buyerRecordData.setType(1);
        buyerRecordData.setUserId(app.Q().get_id());
        app.q().addData(buyerRecordData);

    }

    //endregion

    //region 后续

    //格式化订单菜品
    public String formatOrderDetail(OrderDetailData orderDetailData, int nNewStatus) {

        // The order is reloaded with its details. This assumes an order exists for the detail's
        // order id.
        OrderInfoData orderInfoData = app.Da().findDataById(orderDetailData.getOrderId());
        orderInfoData.getOrderDetailDatas().addAll(app.za().findDataListByOrderId(orderInfoData.get_id()));

        for (OrderDetailData orderDetailDataItemArrayList : orderInfoData.getOrderDetailDatas()) {

            // The detail passed in is swapped for the matching instance loaded with the order, so
            // the status update acts on an object attached to orderInfoData. If no id matches, the
            // detail passed in is kept.
            if (orderDetailDataItemArrayList.get_id() == orderDetailData.get_id()) {
                orderDetailData = orderDetailDataItemArrayList;
                break;
            }

        }
        // The detail is linked to its order before the status update.
        orderDetailData.setOrderInfoData(orderInfoData);

        return updateDeliverStatus(orderDetailData, nNewStatus);

    }

    //endregion

}
