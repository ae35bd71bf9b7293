/*
 * Models one sellable menu item for the cashier desk, with prices, discounts and weights kept as
 * decimal strings and flags kept as small int codes. Besides plain getters and setters it derives
 * three things: getTruePrice turns the price strings into a BigDecimal net price,
 * getDefaultProperties walks the attached property records and builds order-line entries for the
 * choices marked as default, and compareTo orders items by sort and then by creation time. A
 * separate selectedCount tracks how many of the item are currently picked, and only the plus and
 * minus methods and its setter change it.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductData extends CateTableData implements Comparable<ProductData> {

    private long categoryId;

    private int type = 1;//物品类型：1普通商品，2称重商品

    private int makeType = 1;//制作类型：1普通出品，2称重商品，3做法开通，4称重做法开通

    private int isPackage;//是否套餐。1是、2否

    private int packageType = 1;//套餐分组模式：1自由组合模式，2步骤模式。packageDetail的groupKey相同的商品为一组内容

    private int status = 1;//状态。1正常并显示、2正常暂停使用、3隐藏

    private int star = 1;//级别。1一星、2二星、3三星、4四星、5五星

    private int recommendType = 1;//推荐类型：1不推荐、2热销、3新品新推、4主推、5特价、6降价

    private int isSelfGift = 1;//自身赠品：1是、2否

    private int isOrderDiscount = 1;//订单折扣：1参与、2不参与

    private int isSelfDiscount = 1;//自身折扣：1参与、2不参与

    private int isSuperposedDiscount = 1;//叠加折扣：1参与、2不参与

    /**
     * Starts as the inherited FALSE flag rather than the 1/2 codes the neighbouring fields use, so
     * test it against TRUE and FALSE, not against 1 or 2.
     */
    private int isStock = FALSE;//是否库存时使用

    private int stockNum = 0;//初始库存量默认值为0

    private int saleNum = 0;//销量

    private int isAutoloading = 0;//自动加载状态

    private int sort;

    private long productMakeId;

    private String name = "";

    /**
     * Kept as text and parsed only when getTruePrice runs; the default "0.00" gives a net price of
     * zero for an item whose price was never set.
     */
    private String basePrice = "0.00";//商品单价

    private String unit = "";//单位

    private String thumbnail = "";

    /**
     * Multiplied into basePrice by getTruePrice, so the default "1.00" leaves the price unchanged.
     */
    private String baseDiscount = "1.00";//基本折扣：0~1

    /**
     * Subtracted after the discount in getTruePrice; the default "0.00" subtracts nothing.
     */
    private String baseCoupon = "0.00";//优惠金额：大于0

    private String cost = "0.00";//成本价

    private String code = "";//编号

    private String introduce = "";//介绍

    private String description = "";//描述

    private String pyCode = "";//拼音码

    private String point = "0.00";//提成

    private String weightUnit = "";//称重单位

    private String barCode = "";//条码

    private String introduction = "";//简介

    private String shelfLife = "";//保质期

    private String weightPer = "0.00000";//称重单价

    private String offerTime = "";//上架时间

    private List<String> priceList = null;//交易场景：null为默认全场景，1堂食、2外卖、3门店自提

    private List<String> moduleList = null;//业务模块：null为默认全模块，1订单、2折扣、3支付、4会员

    /**
     * Source of the default choices for getDefaultProperties; while this is null that method
     * returns an empty list.
     */
    private List<ProductPropertyData> properties = null;

    /**
     * Null until setGroupList is called, so getGroupList returns null rather than an empty list
     * for a fresh item.
     */
    private List<PackageGroupData> groupList = null;

    /**
     * Left out of fastjson serialization, so this picking counter never travels in the item's
     * JSON, and no other setter resets it.
     */
    @JSONField(serialize = false)
    private int selectedCount;

    public String getBarCode() {
        return barCode;
    }

    public String getBaseCoupon() {
        return baseCoupon;
    }

    public String getBaseDiscount() {
        return baseDiscount;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getCost() {
        return cost;
    }

    /**
     * Builds one OrderDetailPropertyData for each choice whose defaultSelected equals TRUE, in the
     * order of properties and then of each property's choices. It also sets selected on each such
     * choice, so a call changes the product's own property objects, not only the returned list.
     * When properties is non-null, every property needs a non-null chooseList, because the inner
     * loop iterates it without a check. Example: one property with choices A (default) and B gives
     * a single entry that carries A's id, name and plus price along with the property's id, name
     * and type.
     */
    public ArrayList<OrderDetailPropertyData> getDefaultProperties() {
        ArrayList<OrderDetailPropertyData> list = new ArrayList<>();
        if (properties != null) {
            for (ProductPropertyData property : properties) {
                for (ProductPropertyChooseData data : property.getChooseList()) {
                    // defaultSelected is a long here, and the int TRUE is widened before the
                    // comparison.
                    if (data.getDefaultSelected() == TRUE) {
                        data.setSelected(true);
                        //默认选中的属性
                        OrderDetailPropertyData detailPropertyData = new OrderDetailPropertyData();
                        detailPropertyData.setPlusPrice(data.getPlusPrice());
                        detailPropertyData.setChooseName(data.getChooseName());
                        detailPropertyData.setChooseId(data.getChooseId());
                        detailPropertyData.setPropertyId(property.getPropertyId());
                        detailPropertyData.setPropertyName(property.getPropertyName());
                        detailPropertyData.setType(property.getType());
                        list.add(detailPropertyData);
                    }
                }
            }
        }
        return list;
    }

    public String getDescription() {
        return description;
    }

    public List<PackageGroupData> getGroupList() {
        return groupList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsAutoloading() {
        return isAutoloading;
    }

    public int getIsOrderDiscount() {
        return isOrderDiscount;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public int getIsSelfDiscount() {
        return isSelfDiscount;
    }

    public int getIsSelfGift() {
        return isSelfGift;
    }

    public int getIsStock() {
        return isStock;
    }

    public int getIsSuperposedDiscount() {
        return isSuperposedDiscount;
    }

    public int getMakeType() {
        return makeType;
    }

    public List<String> getModuleList() {
        return moduleList;
    }

    public String getName() {
        return name;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getPoint() {
        return point;
    }

    public List<String> getPriceList() {
        return priceList;
    }

    public long getProductMakeId() {
        return productMakeId;
    }

    public List<ProductPropertyData> getProperties() {
        return properties;
    }

    public String getPyCode() {
        return pyCode;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public int getSort() {
        return sort;
    }

    public int getStar() {
        return star;
    }

    public int getStatus() {
        return status;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Computes basePrice × baseDiscount − baseCoupon as a BigDecimal, with no rounding and no
     * lower bound. Example: "20.00", "0.80" and "2.00" give 16 − 2 = 14, while a coupon of "20.00"
     * on the same item gives −4. The strings are parsed on every call, so the result always
     * follows the current field values.
     */
    public BigDecimal getTruePrice() {
        //单价 * 折扣 - 优惠
        return FrameUtilBigDecimal
                .getBigDecimal(basePrice)
                .multiply(FrameUtilBigDecimal.getBigDecimal(baseDiscount))
                .subtract(FrameUtilBigDecimal.getBigDecimal(baseCoupon));
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeightPer() {
        return weightPer;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * Decrements by one but stops at zero, so extra calls on an empty count have no effect.
     */
    public void minusSelectedCount() {
        if (selectedCount > 0) {
            selectedCount--;
        }
    }

    /**
     * Has no upper bound; minusSelectedCount is its counterpart.
     */
    public void plusSelectedCount() {
        selectedCount++;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBaseCoupon(String baseCoupon) {
        this.baseCoupon = baseCoupon;
    }

    public void setBaseDiscount(String baseDiscount) {
        this.baseDiscount = baseDiscount;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupList(List<PackageGroupData> groupList) {
        this.groupList = groupList;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsAutoloading(int isAutoloading) {
        this.isAutoloading = isAutoloading;
    }

    public void setIsOrderDiscount(int isOrderDiscount) {
        this.isOrderDiscount = isOrderDiscount;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsSelfDiscount(int isSelfDiscount) {
        this.isSelfDiscount = isSelfDiscount;
    }

    public void setIsSelfGift(int isSelfGift) {
        this.isSelfGift = isSelfGift;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    public void setIsSuperposedDiscount(int isSuperposedDiscount) {
        this.isSuperposedDiscount = isSuperposedDiscount;
    }

    public void setMakeType(int makeType) {
        this.makeType = makeType;
    }

    public void setModuleList(List<String> moduleList) {
        this.moduleList = moduleList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPriceList(List<String> priceList) {
        this.priceList = priceList;
    }

    public void setProductMakeId(long productMakeId) {
        this.productMakeId = productMakeId;
    }

    public void setProperties(List<ProductPropertyData> properties) {
        this.properties = properties;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeightPer(String weightPer) {
        this.weightPer = weightPer;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * Orders by sort ascending and falls back to createTime, parsed with the pattern yyyy-MM-dd
     * HH:mm:ss, only when the sort values are equal, with the earlier time first. Example: sort 2
     * against sort 5 gives -1 without touching the dates, and of two sort 3 items created at 10:00
     * and 09:00 the 10:00 one compares as 1.
     */
    @Override
    public int compareTo(ProductData o) {
        int result = Integer.compare(getSort(), o.getSort());
        if (result == 0) {
            //sort相同时使用createTime排序
            long time1 = BrilezoUtilsDateTime.string2LongDate(getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            long time2 = BrilezoUtilsDateTime.string2LongDate(o.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            // Compares the parsed longs directly instead of subtracting them, which avoids
            // overflow when the times are far apart.
            if (time1 < time2) {
                return -1;
            } else if (time1 == time2) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return result;
        }
    }

    /**
     * Adds count as given; a negative count lowers the total without the zero floor that
     * minusSelectedCount applies.
     */
    public void plusSelectedCount(int count) {
        selectedCount += count;
    }

    /**
     * Subtracts count, or clamps to zero when count exceeds the current total. Example: a total of
     * 3 minus 5 gives 0, and a total of 5 minus 3 gives 2.
     */
    public void minusSelectedCount(int count) {
        if (selectedCount >= count) {
            selectedCount -= count;
        } else {
            selectedCount = 0;
        }
    }
}
