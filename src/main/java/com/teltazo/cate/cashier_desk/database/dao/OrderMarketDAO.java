/*
 * Maps rows of the order_market table to OrderMarketData objects and back. Each row carries
 * member, order, order detail and market rule ids plus marketing type, coupon and amount columns.
 * getDataFromCursor and createContentValues handle the same fourteen columns in the same order and
 * end with getEnd or createEnd. Unlike the three order detail DAOs, its constructor passes no
 * SocketAction constants to the base class.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.OrderMarketData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class OrderMarketDAO extends CateDAO<OrderMarketData> {
    public static final String TABLE_NAME = "order_market";

    /**
     * The columns from memberId to marketRuleId are ids, and they are read and written as longs.
     */
    public static final String KEY_MEMBER_ID = "memberId";

    public static final String KEY_ORDER_ID = "orderId";

    public static final String KEY_ORDER_DETAIL_ID = "orderDetailId";

    public static final String KEY_MARKET_RULE_ID = "marketRuleId";

    /**
     * Code column stored as an int; no meaning for its values is given here.
     */
    public static final String KEY_MARKET_OBJECT = "marketObject";

    //营销方式( 1:满赠  2:买赠  3:满减  4:K折、 5:收银N赠M)
    public static final String KEY_MARKET_TYPE = "marketType";

    //赠送类型(0:按套餐赠送，1:按赠送商品原价 2:按买赠商品原价)
    public static final String KEY_GIVE_TYPE = "giveType";

    //属性包含关系(0:包含，1;不包含)
    public static final String KEY_PROPERTY_INCLUDE = "propertyInclude";

    //使用多少张优惠券
    public static final String KEY_COUPON_COUNT = "couponCount";

    //达到多少金额使用优惠卡
    public static final String KEY_LOWEST_AMOUNT = "lowestAmount";

    //营销具体字段
    public static final String KEY_PRICE_KEY = "priceKey";

    //优惠金额
    public static final String KEY_COUPON_AMOUNT = "couponAmount";

    //优惠折扣
    public static final String KEY_COUPON_DISCOUNT = "couponDiscount";

    //实际优惠金额
    public static final String KEY_REAL_COUPON_AMOUNT = "realCouponAmount";

    /**
     * Uses the two-argument base constructor, with only the table name and the application and no
     * upload or sync action constants.
     */
    public OrderMarketDAO(MainApplication mainApplication) {
        super(TABLE_NAME, mainApplication);
    }

    /**
     * Reads each column by name through FrameDAO.CursorData. Ids come back as longs and codes as
     * ints, while amounts and the discount (lowestAmount, couponAmount, couponDiscount,
     * realCouponAmount) come back as strings.
     */
    @Override
    protected OrderMarketData getDataFromCursor(Cursor cursor) {
        OrderMarketData data = new OrderMarketData();

        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        // The ids are read without checks, so a row whose id column is 0 is passed through as 0
        // rather than rejected.
        data.setMemberId(cursorData.getCursorLong(KEY_MEMBER_ID));

        data.setOrderId(cursorData.getCursorLong(KEY_ORDER_ID));

        data.setOrderDetailId(cursorData.getCursorLong(KEY_ORDER_DETAIL_ID));

        data.setMarketRuleId(cursorData.getCursorLong(KEY_MARKET_RULE_ID));

        data.setMarketObject(cursorData.getCursorInt(KEY_MARKET_OBJECT));

        //营销方式( 1:满赠  2:买赠  3:满减  4:K折、 5:收银N赠M)
        data.setMarketType(cursorData.getCursorInt(KEY_MARKET_TYPE));

        //赠送类型(0:按套餐赠送，1:按赠送商品原价 2:按买赠商品原价)
        data.setGiveType(cursorData.getCursorInt(KEY_GIVE_TYPE));

        //属性包含关系(0:包含，1;不包含)
        data.setPropertyInclude(cursorData.getCursorInt(KEY_PROPERTY_INCLUDE));

        //使用多少张优惠券
        data.setCouponCount(cursorData.getCursorInt(KEY_COUPON_COUNT));

        //达到多少金额使用优惠卡
        data.setLowestAmount(cursorData.getCursorString(KEY_LOWEST_AMOUNT));

        //营销具体字段
        data.setPriceKey(cursorData.getCursorString(KEY_PRICE_KEY));

        //优惠金额
        data.setCouponAmount(cursorData.getCursorString(KEY_COUPON_AMOUNT));

        //优惠折扣
        data.setCouponDiscount(cursorData.getCursorString(KEY_COUPON_DISCOUNT));

        //实际优惠金额
        data.setRealCouponAmount(cursorData.getCursorString(KEY_REAL_COUPON_AMOUNT));

        // Runs after all fourteen columns of this class are set, in the same way as the other
        // DAOs.
        getEnd(data, cursorData);
        return data;
    }

    /**
     * Writes the same fourteen columns that getDataFromCursor reads, in the same order; the two
     * lists must change together.
     */
    @Override
    protected ContentValues createContentValues(OrderMarketData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_MEMBER_ID, data.getMemberId());

        contentValues.put(KEY_ORDER_ID, data.getOrderId());

        contentValues.put(KEY_ORDER_DETAIL_ID, data.getOrderDetailId());

        contentValues.put(KEY_MARKET_RULE_ID, data.getMarketRuleId());

        // Written with the put overload that matches getMarketObject's Java type, which fixes the
        // stored type of the column.
        contentValues.put(KEY_MARKET_OBJECT, data.getMarketObject());

        //营销方式( 1:满赠  2:买赠  3:满减  4:K折、 5:收银N赠M)
        contentValues.put(KEY_MARKET_TYPE, data.getMarketType());

        //赠送类型(0:按套餐赠送，1:按赠送商品原价 2:按买赠商品原价)
        contentValues.put(KEY_GIVE_TYPE, data.getGiveType());

        //属性包含关系(0:包含，1;不包含)
        contentValues.put(KEY_PROPERTY_INCLUDE, data.getPropertyInclude());

        //使用多少张优惠券
        contentValues.put(KEY_COUPON_COUNT, data.getCouponCount());

        //达到多少金额使用优惠卡
        contentValues.put(KEY_LOWEST_AMOUNT, data.getLowestAmount());

        //营销具体字段
        contentValues.put(KEY_PRICE_KEY, data.getPriceKey());

        //优惠金额
        contentValues.put(KEY_COUPON_AMOUNT, data.getCouponAmount());

        //优惠折扣
        contentValues.put(KEY_COUPON_DISCOUNT, data.getCouponDiscount());

        //实际优惠金额
        contentValues.put(KEY_REAL_COUPON_AMOUNT, data.getRealCouponAmount());

        // Runs last with the filled ContentValues, matching the getEnd call in getDataFromCursor.
        createEnd(data, contentValues);
        return contentValues;
    }
}
