/*
 * Holds one line of a cashier order: a product with its counts, its prices kept as decimal text,
 * its chosen properties and methods, and nested child details of the same type. Amount methods
 * parse the stored price texts on each call. getAmountWithoutPrivilege adds the extras to
 * basePrice, and getDiscountPrivilege, getCouponPrivilege and getPrivilege give the amounts taken
 * off it. The name builders compose the ticket text from the product name, status and gift
 * markers, the print flag and the method and property texts. The count mutators keep printCount in
 * step with count and move status as delivered portions change. Fields marked serialize = false
 * stay out of fastjson output.
 */
package com.teltazo.cate.cashier_desk.model.table;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltazo.cate.cashier_desk.control.MainApplication;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The flags isPrint, isOrderDiscount and isSuperposedDiscount are compared against the TRUE and
 * FALSE constants inherited from CateTableData.
 */
public class OrderDetailData extends CateTableData {

    private long orderId;                               //所属订单表id
    private long parentId;                              //所属上层订单表id
    private long packageId;                             //所属套餐id
    private long userId;                                //开单的老板id
    private long productId;                             //商品id
    private long categoryId;                            //所属类别id
    private long memberId;                              //会员id
    private long cancelReasonId;                        //退菜原因id
    private long giftReasonId;                          //赠送原因id
    private long productMakeId;                         //制作方法

    private int count;                                  //商品份数
    private int applyCancelCount;                       //申请退菜数量
    private int cancelCount;                            //退菜数量
    private int deliverCount;                           //已上菜数量
    private int remindCount;                            //催菜次数
    private int giveCount;                              //赠送数量
    private int printCount;                             //打印份数
    private int isPrint;                                //是否已打印
    private int orderMethod;
    private int status;                                 //状态
    /**
     * getTotalOrderName tests for exactly 2 to add the gift marker. The constructor starts this at
     * 1.
     */
    private int couponType;                             //2 表示赠送
    private int discountType;
    private int isSelfGift;                             //是否是赠送品
    private int isSelfDiscount;                         //是否可以单独打折
    private int recommendType;                          //是否是推荐菜
    private int packageType;                            //套餐类型
    private int saleType;                               //售卖类型
    private int makeType;                               //制作类型
    private int star;                                   //评星
    private int productType;                            //商品类型
    private int isPackage;                              //是否是套餐

    private String moduleKey;                           //所属模块
    private String priceTypeKey;                        //所属菜类标识key
    private String productName;                         //商品名字
    private String productCode;                         //商品代码
    private String unit;                                //商品单位
    /**
     * Money and weight values are stored as decimal text. The setters keep the given text
     * unparsed, and every calculation parses it again through FrameUtilBigDecimal.
     */
    private String cost;                                //成本
    private String basePrice;                           //原价
    /**
     * Read as-is by getCouponPrivilege as a flat amount taken off the line, separate from the rate
     * in baseDiscount.
     */
    private String baseCoupon;                          //原折扣额度
    /**
     * A stored total that nothing here recomputes. calculateMethodPrice sums methodDataList but
     * does not write the sum back, so a caller must set it before getDiscountPrivilege or
     * getPlusAmountWithoutDiscount will see the change.
     */
    private String methodPrice;                         //做法总价
    private String remindLastTime;                      //最后催菜时间
    /**
     * Like methodText, this is only what a setter stored. createPropertyText builds the same kind
     * of text but leaves this field untouched, and getSplitOrderName reads these fields, not the
     * lists.
     */
    private String propertyText;                        //属性描述
    private String methodText;                          //做法描述
    /**
     * Also stored rather than derived. calculatePropertyPrice returns the list sum without saving
     * it here.
     */
    private String propertyPrice;                       //属性总价
    /**
     * A multiplier on the discounted parts, where 1.00 takes nothing off. For example, 0.85 on
     * 12.00 leaves 10.20, so the privilege is 1.80.
     */
    private String baseDiscount;                        //打折程度
    private String weight;                              //时价商品斤数量
    private String remark;                              //备注
    private String timePrice;                           //时价的单价
    private String truePrice;                           //时价的总价
    /**
     * Summed into getPlusAmountWithoutDiscount but never into getDiscountPrivilege, so this extra
     * is never discounted. plusPackagePrice and miusPackagePrice rewrite it through
     * bigDecimal2String_2.
     */
    private String packagePrice;                        //套餐附加金额
    private String trueAmount;                          //退菜金额
    private String cancelReasonText;                    //退菜原因文本
    private String giftReasonText;                      //赠送原因文本
    private String point;                               //积分
    /**
     * Grows only through plusOrderDicountAmount, which adds each share and formats the total back
     * to text.
     */
    private String orderDiscountAmount;                 //因整单优惠折扣享受到的优惠折扣金额
    private String weightUnit;                          //时价商品计量单位

    private int isPickProduct;                                  //1表示拼好菜 0 表示非拼好菜
    private int turnCount;                                      //转菜的次数
    private int isHandChanged;                                  //是否是手动更改过了时价对应的份数
    private int refundCount;                                    //该商品已经退款了的份数
    private int isBooking;
    private int isOrderDiscount;
    private int isSuperposedDiscount;                           //是否可以与不打折商品一起享受打折
    private boolean isExpanded;

    /**
     * The getter and setter are marked serialize = false as well as the field, so fastjson leaves
     * totalAmount out through either path. plusTotalAmount is its other writer.
     */
    @JSONField(serialize = false)
    public String getTotalAmount() {
        return totalAmount;
    }

    @JSONField(serialize = false)
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @JSONField(serialize = false)
    private String totalAmount;                         //总金额包含折扣的

    @JSONField(serialize = false)
    private String mtOrderNumber;                       //订单平台单号,打印时用  只供运行使用

    /**
     * A runtime link excluded from JSON. A parsed detail starts with it null, since the
     * constructor also sets it to null, so the caller must attach it again.
     */
    @JSONField(serialize = false)
    private OrderInfoData orderInfoData;                //当前订单信息    只供运行使用

    @JSONField(serialize = false)
    private ProductData productData;                    //当前商品信息    只供运行使用

    /**
     * A back reference to the enclosing detail, excluded from JSON. This avoids writing a
     * child-to-parent cycle, and it is null until setParentOrderDetailData is called.
     */
    @JSONField(serialize = false)
    private OrderDetailData parentOrderDetailData;      //当前订单详情的父级 只供运行使用

    /**
     * When false, getSplitOrderName puts the "[免做]" marker in front of the label.
     */
    private boolean printSplitOrder = true;             //是否打印

    private ArrayList<OrderDetailPropertyData> propertyDataList;        //属性集合
    private ArrayList<OrderDetailMethodData> methodDataList;            //做法集合
    /**
     * Child details of the same type, which are serialized with the parent. Each child may hold
     * its own lists, so the data forms a tree.
     */
    private ArrayList<OrderDetailData> orderDetailDatas;                //当前加工细节集合

    /**
     * A two-level lookup keyed by long ids, kept beside propertyDataList. It is excluded from
     * JSON, and this class only gets or replaces it, so after parsing it is the empty map the
     * constructor made.
     */
    @JSONField(serialize = false)
    private LongSparseArray<LongSparseArray<OrderDetailPropertyData>> hashMapProperty;  //属性集合0级hashmap

    @JSONField(serialize = false)
    private LongSparseArray<LongSparseArray<OrderDetailMethodData>> hashMapMethod;      //做法集合0级hashmap

    /**
     * A string-keyed lookup of child details. Like the sparse arrays, it is never filled here and
     * is not serialized.
     */
    @JSONField(serialize = false)
    private HashMap<String, OrderDetailData> hashMapChildren;                             //子商品HashMap

    @JSONField(serialize = false)
    private String baseDiscountTemp; //记录更改前baseDiscount的值
    @JSONField(serialize = false)
    private String baseCouponTemp;

    /**
     * Sets defaults so that each text, list and map field it touches is non-empty of null. Money
     * texts start at "0.00", baseDiscount at "1.00" so getDiscountPrivilege yields zero, and type
     * codes at 1. fastjson builds objects through this no-argument constructor, so keys missing
     * from the JSON keep these values.
     */
    @SuppressLint("UseSparseArrays")
    public OrderDetailData() {
        orderMethod = 1;
        saleType = 1;
        status = 1;
        couponType = 1;
        discountType = 1;
        recommendType = 1;
        star = 1;
        makeType = 1;
        packageType = 1;
        printCount = 0;
        isPickProduct = 0;
        turnCount = 0;
        isHandChanged = 0;
        refundCount = 0;

        isExpanded = false;
        moduleKey = "";
        priceTypeKey = "";
        productName = "";
        productCode = "";
        unit = "";
        weightUnit = "";

        cost = "0.00";
        basePrice = "0.00";
        baseCoupon = "0.00";
        methodPrice = "0.00";
        remindLastTime = "2010-01-01 08:00:00";
        propertyText = "";
        methodText = "";
        propertyPrice = "0.00";
        weight = "0.00";
        baseDiscount = "1.00";
        remark = "";
        timePrice = "0.00";
        truePrice = "0.00";
        packagePrice = "0.00";
        trueAmount = "0.00";
        cancelReasonText = "";
        giftReasonText = "";
        orderDiscountAmount = "0.00";

        // FALSE comes from CateTableData and is the same constant isDiscount compares against.
        isPrint = FALSE;
        mtOrderNumber = "";
        printSplitOrder = true;
        baseDiscountTemp = "1.00";
        baseCouponTemp = "0.00";
        giveCount = 0;
        totalAmount = "0.00";
        point = "0.00";

        orderInfoData = null;

        propertyDataList = new ArrayList<>();
        methodDataList = new ArrayList<>();
        orderDetailDatas = new ArrayList<>();

        hashMapProperty = new LongSparseArray<>();
        hashMapMethod = new LongSparseArray<>();
        hashMapChildren = new HashMap<>();
    }

    /**
     * 获取属性和做法的text文本
     */
    public static String getMethodAndPropertyText(String methodText, String propertyText) {
        String result = methodText;
        if (methodText.equals("")) {
            result = propertyText;
        } else if (!propertyText.equals("")) {
            result = String.format("%s,%s", methodText, propertyText);
        }

        return result;
    }

    /**
     * Mutates and consumes the builder it is given. The steps run as: bracket the label, prefix
     * the print marker, prefix productName, then append the method and property text. For example,
     * label "叫起" with printing off, name "Fish" and methodText "spicy" becomes "[叫起]", then
     * "[免做][叫起]", then "Fish[免做][叫起](spicy)".
     */
    private String getSplitOrderName(StringBuilder labelOrderType) {
        // The bracket check runs before "[免做]" is inserted, so that marker is never wrapped, and
        // an empty or blank label gets no empty "[]".
        if (!labelOrderType.toString().trim().isEmpty()) {
            labelOrderType.insert(0, "[").append("]");
        }

        if (!isPrintSplitOrder()) {
            labelOrderType.insert(0, "[免做]");
        }

        // 商品名称
        String strOrderName;
        // Reads the stored methodText and propertyText fields, not the lists, so any text set
        // earlier is what prints.
        String methodAndPropertyText = getMethodAndPropertyText(methodText, propertyText);
        if (methodAndPropertyText.isEmpty()) {
            strOrderName = labelOrderType.insert(0, productName).toString().trim();
        } else {
            labelOrderType.insert(0, productName).append("(").append(methodAndPropertyText).append(")");
            strOrderName = labelOrderType.toString().trim();
        }

        return strOrderName;
    }

    private String getTotalOrderName(StringBuilder labelOrderType) {
        // The gift marker joins the existing label before getSplitOrderName brackets it, so "叫起"
        // ends as "[叫起,送]" and an empty label ends as "[送]".
        if (couponType == 2) {
            if (labelOrderType.toString().trim().isEmpty()) {
                labelOrderType.append("送");
            } else {
                labelOrderType.append(",送");
            }
        }

        return getSplitOrderName(labelOrderType);
    }

    /**
     * 计算做法总价
     */
    public BigDecimal calculateMethodPrice() {
        // Sums plusPrice over methodDataList and returns zero for an empty list. The result is not
        // stored in methodPrice.
        BigDecimal bigResult = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        for (OrderDetailMethodData orderDetailMethodData : methodDataList) {
            // BigDecimal is immutable, so each add must be reassigned or the sum would stay zero.
            bigResult = bigResult.add(FrameUtilBigDecimal.getBigDecimal(orderDetailMethodData.getPlusPrice()));
        }

        return bigResult;
    }

    /**
     * 计算属性总价
     */
    public BigDecimal calculatePropertyPrice() {
        BigDecimal result = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        for (OrderDetailPropertyData detailPropertyData : propertyDataList) {
            result = result.add(FrameUtilBigDecimal.getBigDecimal(detailPropertyData.getPlusPrice()));
        }

        return result;
    }

    /**
     * Joins each non-null entry's chooseName with commas, skipping null entries. ["spicy", "no
     * onion"] gives "spicy,no onion", and an empty list gives "". The result is returned only and
     * is not stored in methodText.
     */
    public String createMethodText() {
        StringBuilder labelMethodText = new StringBuilder();
        for (OrderDetailMethodData detailMethodData : methodDataList) {
            if (detailMethodData != null) {
                labelMethodText.append(detailMethodData.getChooseName()).append(",");
            }
        }

        // Removes the comma left after the last name. The length guard keeps an empty builder from
        // being indexed at -1.
        if (labelMethodText.length() > 0) {
            labelMethodText.deleteCharAt(labelMethodText.length() - 1);
        }
        labelMethodText.trimToSize();

        return labelMethodText.toString();
    }

    /**
     * Same joining as createMethodText, applied to propertyDataList. The result is returned
     * without being written to propertyText.
     */
    public String createPropertyText() {
        StringBuilder labelPropertyText = new StringBuilder();
        for (OrderDetailPropertyData detailPropertyData : propertyDataList) {
            if (detailPropertyData != null) {
                labelPropertyText.append(detailPropertyData.getChooseName()).append(",");
            }
        }

        if (labelPropertyText.length() > 0) {
            labelPropertyText.deleteCharAt(labelPropertyText.length() - 1);
        }
        labelPropertyText.trimToSize();

        return labelPropertyText.toString();
    }

    public BigDecimal getAmountWithCoupon() {
        // Takes off only the flat baseCoupon and ignores the discount rate.
        return getAmountWithoutPrivilege().subtract(getCouponPrivilege());
    }

    public BigDecimal getAmountWithDiscount() {
        // Takes off only the rate-based discount and ignores baseCoupon.
        return getAmountWithoutPrivilege().subtract(getDiscountPrivilege());
    }

    /**
     * 获取除过所有优惠的总原始金额（包含自由组合）
     *
     * @return 总原始金额
     */
    @SuppressWarnings("unused")
    public BigDecimal getAmountWithPrivilege() {
        // With base 10.00, property 2.00, method 3.00 and package 0.00, the gross is 15.00.
        // Discount flags "1100000000" at 0.85 take off 1.80, and a coupon of 1.00 leaves 12.20.
        return getAmountWithoutPrivilege().subtract(getPrivilege());
    }

    /**
     * 获取未扣除优惠的金额（原价加上属性、做法和套餐附加金额）
     *
     * @return 未扣除优惠的金额
     */
    public BigDecimal getAmountWithoutPrivilege() {
        // A per-line amount that is not multiplied by count. Base 10.00 plus property 2.00, method
        // 3.00 and package 1.00 gives 16.00.
        return FrameUtilBigDecimal.getBigDecimal(basePrice).add(getPlusAmountWithoutDiscount());
    }

    public int getApplyCancelCount() {
        return applyCancelCount;
    }

    public void setApplyCancelCount(int applyCancelCount) {
        this.applyCancelCount = applyCancelCount;
    }

    public String getBaseCoupon() {
        return baseCoupon;
    }

    public void setBaseCoupon(String baseCoupon) {
        this.baseCoupon = baseCoupon;
    }

    public String getBaseCouponTemp() {
        return baseCouponTemp;
    }

    public void setBaseCouponTemp(String baseCouponTemp) {
        this.baseCouponTemp = baseCouponTemp;
    }

    public String getBaseDiscount() {
        return baseDiscount;
    }

    public void setBaseDiscount(String baseDiscount) {
        this.baseDiscount = baseDiscount;
    }

    public String getBaseDiscountTemp() {
        return baseDiscountTemp;
    }

    public void setBaseDiscountTemp(String baseDiscountTemp) {
        this.baseDiscountTemp = baseDiscountTemp;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    //可以删除的数量
    public int getCanBeCancel() {
        // Subtracts delivered and gifted portions only, not cancelCount or applyCancelCount. With
        // count 5, deliverCount 2 and giveCount 1, the result is 2.
        return count - deliverCount - giveCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public long getCancelReasonId() {
        return cancelReasonId;
    }

    public void setCancelReasonId(long cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getCancelReasonText() {
        return cancelReasonText;
    }

    public void setCancelReasonText(String cancelReasonText) {
        this.cancelReasonText = cancelReasonText;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getCouponPrivilege() {
        return FrameUtilBigDecimal.getBigDecimal(baseCoupon);
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }

    /**
     * Same flag selection as the no-argument version, but it takes off (1 - discountRate) of the
     * selected parts and applies no two-place rounding. With only basePrice 10.00 flagged and a
     * rate of 0.8, the result is 10.00 × 0.2 = 2.00 in value.
     */
    public BigDecimal getDiscountPrivilege(String discountRate) {
        long discountBase = 1000000000;
        // Without a branch setting, the default flag value selects basePrice alone.
        if (MainApplication.getSubbranchSetting() != null) {
            discountBase = MainApplication.getSubbranchSetting().getProductDiscountBase();
        }

        BigDecimal privilege = BigDecimal.ZERO;
        // A setting of 100 formats as "0000000100". Its only '1' falls at index 7, which no case
        // handles, so the privilege is zero.
        char[] identifyList = String.format(Locale.US, "%010d", discountBase).toCharArray();
        for (int i = 0; i < identifyList.length; i++) {
            if (identifyList[i] == '1') {
                switch (i) {
                    case 0:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getBasePrice()));
                        break;
                    case 1:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getPropertyPrice()));
                        break;
                    case 2:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getMethodPrice()));
                        break;
                }
            }
        }

        return privilege.multiply(FrameUtilBigDecimal.getBigDecimal("1").subtract(FrameUtilBigDecimal.getBigDecimal(discountRate)));
    }

    /**
     * 按当前打折程度计算折扣优惠金额，第一位、第二位、第三位分别表示原价、属性价、做法价是否参与打折
     *
     * @return 折扣优惠金额
     */
    public BigDecimal getDiscountPrivilege() {
        // getSubbranchSetting is called twice, once to test for null and once to read the flags.
        // Without a setting, the default enables basePrice only.
        long discountBase = 1000000000;
        if (MainApplication.getSubbranchSetting() != null) {
            discountBase = MainApplication.getSubbranchSetting().getProductDiscountBase();
        }

        BigDecimal privilege = BigDecimal.ZERO;
        // The flag number is zero-padded to ten digits, so a leading zero flag keeps its position.
        // Only the character '1' turns a part on. Any other digit, and every
        // position after the third, is ignored.
        char[] identifyList = String.format(Locale.US, "%010d", discountBase).toCharArray();
        for (int i = 0; i < identifyList.length; i++) {
            if (identifyList[i] == '1') {
                switch (i) {
                    case 0:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getBasePrice()));
                        break;
                    case 1:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getPropertyPrice()));
                        break;
                    case 2:
                        privilege = privilege.add(FrameUtilBigDecimal.getBigDecimal(getMethodPrice()));
                        break;
                }
            }
        }

        // The discounted price is rounded half-up to two places before the subtraction. With base
        // 10.00 and property 2.00 flagged, 12.00 × 0.85 = 10.20, which returns 1.80.
        return privilege.subtract(privilege.multiply(FrameUtilBigDecimal.getBigDecimal(baseDiscount)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public long getGiftReasonId() {
        return giftReasonId;
    }

    public void setGiftReasonId(long giftReasonId) {
        this.giftReasonId = giftReasonId;
    }

    public String getGiftReasonText() {
        return giftReasonText;
    }

    public void setGiftReasonText(String giftReasonText) {
        this.giftReasonText = giftReasonText;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public HashMap<String, OrderDetailData> getHashMapChildren() {
        return hashMapChildren;
    }

    public void setHashMapChildren(HashMap<String, OrderDetailData> hashMapChildren) {
        this.hashMapChildren = hashMapChildren;
    }

    public LongSparseArray<LongSparseArray<OrderDetailMethodData>> getHashMapMethod() {
        return hashMapMethod;
    }

    public void setHashMapMethod(LongSparseArray<LongSparseArray<OrderDetailMethodData>> hashMapMethod) {
        this.hashMapMethod = hashMapMethod;
    }

    public LongSparseArray<LongSparseArray<OrderDetailPropertyData>> getHashMapProperty() {
        return hashMapProperty;
    }

    public void setHashMapProperty(LongSparseArray<LongSparseArray<OrderDetailPropertyData>> hashMapProperty) {
        this.hashMapProperty = hashMapProperty;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public int getIsHandChanged() {
        return isHandChanged;
    }

    public void setIsHandChanged(int isHandChanged) {
        this.isHandChanged = isHandChanged;
    }

    public int getIsOrderDiscount() {
        return isOrderDiscount;
    }

    public void setIsOrderDiscount(int isOrderDiscount) {
        this.isOrderDiscount = isOrderDiscount;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getIsPickProduct() {
        return isPickProduct;
    }

    public void setIsPickProduct(int isPickProduct) {
        this.isPickProduct = isPickProduct;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(int isPrint) {
        this.isPrint = isPrint;
    }

    public int getIsSelfDiscount() {
        return isSelfDiscount;
    }

    public void setIsSelfDiscount(int isSelfDiscount) {
        this.isSelfDiscount = isSelfDiscount;
    }

    public int getIsSelfGift() {
        return isSelfGift;
    }

    public void setIsSelfGift(int isSelfGift) {
        this.isSelfGift = isSelfGift;
    }

    public int getIsSuperposedDiscount() {
        return isSuperposedDiscount;
    }

    public void setIsSuperposedDiscount(int isSuperposedDiscount) {
        this.isSuperposedDiscount = isSuperposedDiscount;
    }

    public int getMakeType() {
        return makeType;
    }

    public void setMakeType(int makeType) {
        this.makeType = makeType;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public ArrayList<OrderDetailMethodData> getMethodDataList() {
        return methodDataList;
    }

    public void setMethodDataList(ArrayList<OrderDetailMethodData> methodDataList) {
        this.methodDataList = methodDataList;
    }

    public String getMethodPrice() {
        return methodPrice;
    }

    public void setMethodPrice(String methodPrice) {
        this.methodPrice = methodPrice;
    }

    public String getMethodText() {
        return methodText;
    }

    public void setMethodText(String methodText) {
        this.methodText = methodText;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getMtOrderNumber() {
        return mtOrderNumber;
    }

    public void setMtOrderNumber(String mtOrderNumber) {
        this.mtOrderNumber = mtOrderNumber;
    }

    public ArrayList<OrderDetailData> getOrderDetailDatas() {
        return orderDetailDatas;
    }

    public void setOrderDetailDatas(ArrayList<OrderDetailData> orderDetailDatas) {
        this.orderDetailDatas = orderDetailDatas;
    }

    public String getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public void setOrderDiscountAmount(String orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public int getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(int orderMethod) {
        this.orderMethod = orderMethod;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    //获得套餐商品的方式
    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public OrderDetailData getParentOrderDetailData() {
        return parentOrderDetailData;
    }

    public void setParentOrderDetailData(OrderDetailData parentOrderDetailData) {
        this.parentOrderDetailData = parentOrderDetailData;
    }

    /**
     * 获得属性、做法以及套餐附加金额相加的金额
     *
     * @return 属性、做法以及套餐附加金额相加的金额
     */
    public BigDecimal getPlusAmountWithoutDiscount() {
        // The sum includes packagePrice, which getDiscountPrivilege never includes.
        return FrameUtilBigDecimal.getBigDecimal(propertyPrice).add(FrameUtilBigDecimal.getBigDecimal(methodPrice)).add(FrameUtilBigDecimal.getBigDecimal(packagePrice));
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPriceTypeKey() {
        return priceTypeKey;
    }

    public void setPriceTypeKey(String priceTypeKey) {
        this.priceTypeKey = priceTypeKey;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    /**
     * 计算优惠总金额（折扣优惠加上优惠额度）
     *
     * @return 优惠总金额
     */
    public BigDecimal getPrivilege() {
        // This is the total that getAmountWithPrivilege subtracts from the gross.
        return getDiscountPrivilege().add(getCouponPrivilege());
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ProductData getProductData() {
        return productData;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getProductMakeId() {
        return productMakeId;
    }

    public void setProductMakeId(long productMakeId) {
        this.productMakeId = productMakeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public ArrayList<OrderDetailPropertyData> getPropertyDataList() {
        return propertyDataList;
    }

    public void setPropertyDataList(ArrayList<OrderDetailPropertyData> propertyDataList) {
        this.propertyDataList = propertyDataList;
    }

    public String getPropertyPrice() {
        return propertyPrice;
    }

    public void setPropertyPrice(String propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    public String getPropertyText() {
        return propertyText;
    }

    public void setPropertyText(String propertyText) {
        this.propertyText = propertyText;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public String getRemindLastTime() {
        return remindLastTime;
    }

    public void setRemindLastTime(String remindLastTime) {
        this.remindLastTime = remindLastTime;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    @Override
    public OrderDetailData clone() throws CloneNotSupportedException {
        return (OrderDetailData) super.clone();
    }

    public String getSplitOrderCallName() {
        // "起菜" is always bracketed, so the result is, for example, "Fish[起菜]", with a leading
        // "[免做]" marker when printSplitOrder is false.
        return getSplitOrderName(new StringBuilder("起菜"));
    }

    public String getSplitOrderTrueName() {
        StringBuilder labelOrderType = new StringBuilder();
        // Status 3 adds the "叫起" label. Other statuses leave the label empty, so only the name and
        // the texts appear.
        if (getStatus() == 3) {
            labelOrderType.append("叫起");
        }

        return getSplitOrderName(labelOrderType);
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }

    public String getTotalOrderTrueName() {
        // Same status label as getSplitOrderTrueName, but routed through getTotalOrderName so gift
        // lines also get "送".
        StringBuilder labelOrderType = new StringBuilder();
        if (getStatus() == 3) {
            labelOrderType.append("叫起");
        }

        return getTotalOrderName(labelOrderType);
    }

    public String getTrueAmount() {
        return trueAmount;
    }

    public void setTrueAmount(String trueAmount) {
        this.trueAmount = trueAmount;
    }

    public String getTruePrice() {
        return truePrice;
    }

    public void setTruePrice(String truePrice) {
        this.truePrice = truePrice;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public boolean isDiscount() {
        // compareTo != -1 means baseDiscount >= 1. With isOrderDiscount TRUE and
        // isSuperposedDiscount FALSE, a rate of 0.90 gives false and 1.00 gives true. A non-FALSE
        // isSuperposedDiscount allows any rate.
        return isOrderDiscount == TRUE && (isSuperposedDiscount != FALSE || FrameUtilBigDecimal.getBigDecimal(baseDiscount).compareTo(FrameUtilBigDecimal.getBigDecimal("1")) != -1);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isPrintSplitOrder() {
        return printSplitOrder;
    }

    public void setPrintSplitOrder(boolean printSplitOrder) {
        this.printSplitOrder = printSplitOrder;
    }

    /**
     * 减少申请退菜数量
     */
    public int minusApplyCancelCount() {
        // Pre-decrement returns the new value with no lower bound, so 0 becomes -1.
        return --applyCancelCount;
    }

    /**
     * 减少份数1份
     */
    public int minusCount() {
        // Checks printCount before decrementing, so 0 drops to -1. Once it is negative, neither
        // single-step method changes printCount again.
        if (printCount >= 0) {
            --printCount;
        }

        return --count;
    }

    /**
     * 减少份数n份
     */
    public int minusCount(int minusCount) {
        // Changes both counts by n with no bounds check and returns the new count.
        count -= minusCount;
        printCount -= minusCount;

        return count;
    }

    /**
     * 减少已上菜数量
     *
     * @param deliverCount 减少数量
     */
    public void minusDeliverCount(int deliverCount) {
        // Sets status to 4 whenever the deliverCount left is below count. Otherwise status stays
        // as it was.
        this.deliverCount -= deliverCount;

        if (this.deliverCount < count) {
            this.status = 4;
        }
    }

    /**
     * 减少套餐附加金额
     *
     * @param amount 被减少的金额
     */
    public void miusPackagePrice(BigDecimal amount) {
        // amount must be non-null for subtract. The result is formatted back to text through
        // bigDecimal2String_2.
        packagePrice = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(packagePrice).subtract(amount));
    }

    /**
     * 增加申请退菜数量
     */
    public int plusApplyCancelCount() {
        return ++applyCancelCount;
    }

    /**
     * 增加退菜数量
     *
     * @param cancelCount 增加数量
     */
    public int plusCancelCount(int cancelCount) {
        this.cancelCount += cancelCount;

        return this.cancelCount;
    }

    /**
     * 增加份数1份
     */
    public int plusCount() {
        // Mirrors minusCount. A printCount of -1 stays at -1 here, while count still rises.
        if (printCount >= 0) {
            ++printCount;
        }

        return ++count;
    }

    /**
     * 增加份数n份
     */
    public int plusCount(int plusCount) {
        // Unlike the single-step version, this adds to printCount even when it is negative.
        printCount += plusCount;

        return count += plusCount;
    }

    /**
     * 增加已上菜数量
     *
     * @param deliverCount 增加数量
     */
    public void plusDeliverCount(int deliverCount) {
        this.deliverCount += deliverCount;

        // Status becomes 6 only when deliveries exactly reach count. With count 3, adding 1 and
        // then 2 gives 3 and sets 6, while overshooting to 4 leaves status unchanged.
        if (this.deliverCount == count) {
            this.status = 6;
        }
    }

    /**
     * 增加因为整单折扣享受到的折扣优惠金额
     *
     * @param wholeDiscountAmount 整单折扣享受到的折扣优惠金额
     */
    public void plusOrderDicountAmount(String wholeDiscountAmount) {
        // Adds this line's share of a whole-order discount to the running total and stores the
        // result as text.
        orderDiscountAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderDiscountAmount)
                .add(FrameUtilBigDecimal.getBigDecimal(wholeDiscountAmount)));
    }

    /**
     * 增加套餐附加金额
     *
     * @param amount 增加的金额
     */
    public void plusPackagePrice(BigDecimal amount) {
        packagePrice = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(packagePrice).add(amount));
    }

    public void plusRefundCount(int refundCount) {
        // Accumulates without comparing against count.
        this.refundCount += refundCount;
    }

    public void plusTotalAmount(BigDecimal plusTotalAmount) {
        // Accumulates into the non-serialized totalAmount, so the total is lost after a JSON round
        // trip.
        totalAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(totalAmount)
                .add(plusTotalAmount));
    }

    public void plusTrueAmount(String amount) {
        // Parses both texts, adds them and stores the sum as text again through
        // bigDecimal2String_2.
        trueAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(trueAmount)
                .add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }
}
