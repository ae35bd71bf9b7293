/*
 * Maps rows of the order_detail table to OrderDetailData objects and back, and adds the
 * order-scoped queries the cashier code runs on them. Reads go through getDataFromCursor and
 * writes through createContentValues, and the two must list the same columns so that a saved row
 * reads back unchanged. Rows form a two-level tree: a row with parentId 0 is top-level, and a row
 * whose parentId holds another row's _id belongs under that row. Several methods rebuild this tree
 * by filling getOrderDetailDatas() on the parent. Most lookups by order id skip the query and
 * return an empty collection when the id is 0.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailDAO extends CateDAO<OrderDetailData> {
    /**
     * Table name used by the query() calls below and passed to the base class. The rawQuery
     * strings spell order_detail and order_info out literally, so renaming a table means changing
     * those strings as well.
     */
    public static final String TABLE_NAME = "order_detail";

    // key_id
    public static final String KEY_ID = "_id";

    //会员id
    public static final String KEY_MEMBER_ID = "memberId";

    //订单id
    public static final String KEY_ORDER_ID = "orderId";

    //用户id
    public static final String KEY_USER_ID = "userId";

    //模块key
    public static final String KEY_MODULE_KEY = "moduleKey";

    //价格类型key
    public static final String KEY_PRICE_TYPE_KEY = "priceTypeKey";

    //产品类型(0商品，1套餐)
    public static final String KEY_PRODUCT_TYPE = "productType";

    //套餐id
    public static final String KEY_PACKAGE_ID = "packageId";

    //父级订单id
    public static final String KEY_PARENT_ID = "parentId";

    //是否预定商品 1:是,0:否
    public static final String KEY_IS_BOOKING = "isBooking";

    //商品id
    public static final String KEY_PRODUCT_ID = "productId";

    //分类id
    public static final String KEY_PRODUCT_CATEGORY_ID = "productCategoryId";

    //制作id
    public static final String KEY_PRODUCT_MAKE_ID = "productMakeId";

    //商品名称
    public static final String KEY_PRODUCT_NAME = "productName";

    //商品编码
    public static final String KEY_PRODUCT_CODE = "productCode";

    //制作模式(0:立即制作,1:预定后制作)
    public static final String KEY_MAKE_TYPE = "makeType";

    //是否为套餐(0:不是,1:非固定套餐,2:固定套餐)2销售专用
    public static final String KEY_IS_PACKAGE = "isPackage";

    //套餐类型(0:非套餐,1:非固定,2:固定)
    public static final String KEY_PACKAGE_TYPE = "packageType";

    //小数
    public static final String KEY_POINT = "point";

    //数量
    public static final String KEY_COUNT = "count";

    //产品单位
    public static final String KEY_UNIT = "unit";

    //重量
    public static final String KEY_WEIGHT = "weight";

    //重量单位
    public static final String KEY_WEIGHT_UNIT = "weightUnit";

    //推荐类型
    public static final String KEY_RECOMMEND_TYPE = "recommendType";

    //推荐星级
    public static final String KEY_STAR = "star";

    //成本
    public static final String KEY_COST = "cost";

    //基础价格 售价
    public static final String KEY_BASE_PRICE = "basePrice";

    //基础折扣  商品单独折扣的(折 2基础折扣)
    public static final String KEY_BASE_DISCOUNT = "baseDiscount";

    //基础优惠  商品单独优惠的
    public static final String KEY_BASE_COUPON = "baseCoupon";

    //属性价格  属性带来的购买
    public static final String KEY_PROPERTY_PRICE = "propertyPrice";

    //做法价格  做法带来的购买
    public static final String KEY_METHOD_PRICE = "methodPrice";

    //产品实际收取
    public static final String KEY_TRUE_PRICE = "truePrice";

    //实际金额
    public static final String KEY_TRUE_AMOUNT = "trueAmount";

    //优惠类型
    public static final String KEY_COUPON_TYPE = "couponType";

    //折扣类型
    public static final String KEY_DISCOUNT_TYPE = "discountType";

    //自营赠送
    public static final String KEY_IS_SELF_GIFT = "isSelfGift";

    //订单折扣
    public static final String KEY_IS_ORDER_DISCOUNT = "isOrderDiscount";

    //自营打折
    public static final String KEY_IS_SELF_DISCOUNT = "isSelfDiscount";

    //营销叠加折扣
    public static final String KEY_IS_SUPERPOSED_DISCOUNT = "isSuperposedDiscount";

    //属性描述文字
    public static final String KEY_PROPERTY_TEXT = "propertyText";

    //做法描述文字
    public static final String KEY_METHOD_TEXT = "methodText";

    //下单方式
    public static final String KEY_ORDER_METHOD = "orderMethod";

    //销售类型
    public static final String KEY_SALE_TYPE = "saleType";

    //送出数量
    public static final String KEY_DELIVER_COUNT = "deliverCount";

    //申请撤销数量
    public static final String KEY_APPLY_CANCEL_COUNT = "applyCancelCount";

    //取消数量
    public static final String KEY_CANCEL_COUNT = "cancelCount";

    //催菜数量
    public static final String KEY_REMIND_COUNT = "remindCount";

    //最后催菜时间
    public static final String KEY_REMIND_LAST_TIME = "remindLastTime";

    //状态
    public static final String KEY_STATUS = "status";

    //备注
    public static final String KEY_REMARK = "remark";

    //是否打印(0:未打印，1:有打印任务，2:已打印，4：等待套餐品类)
    public static final String KEY_IS_PRINT = "isPrint";

    //打印次数
    public static final String KEY_PRINT_COUNT = "printCount";

    //分时段金额
    public static final String KEY_TIME_PRICE = "timePrice";

    //分套餐价金额
    public static final String KEY_PACKAGE_PRICE = "packagePrice";

    //是否拿取自取商品
    public static final String KEY_IS_PICK_PRODUCT = "isPickProduct";

    //撤菜原因id
    public static final String KEY_CANCEL_REASON_ID = "cancelReasonId";

    //撤菜原因
    public static final String KEY_CANCEL_REASON_TEXT = "cancelReasonText";

    //赠送原因id
    public static final String KEY_GIFT_REASON_ID = "giftReasonId";

    //赠送原因
    public static final String KEY_GIFT_REASON_TEXT = "giftReasonText";

    //是否手动改为非赠送商品(0:不是，1:是)
    public static final String KEY_IS_HAND_CHANGED = "isHandChanged";

    //订单折扣金额
    public static final String KEY_ORDER_DISCOUNT_AMOUNT = "orderDiscountAmount";

    //退产品数量
    public static final String KEY_REFUND_COUNT = "refundCount";

    /**
     * Passes the table name, the application, one action constant from SocketAction4Internet and
     * one from SocketAction4Android to the base class; the OrderMarketDAO constructor passes no
     * such constants.
     */
    public OrderDetailDAO(MainApplication mainApplication) {
        super(TABLE_NAME, mainApplication, SocketAction4Internet.ACTION_UPLOAD_ORDER_DETAIL_DATA, SocketAction4Android.ACTION_SYNC_ORDER_DETAIL_DATA);
    }

    /**
     * Adds nothing to the base behaviour. deleteAddUpdateDataList calls super.addDataList
     * directly, so logic added here would not reach that path.
     */
    @Override
    public void addDataList(List<OrderDetailData> orderDetailDataList) {
        super.addDataList(orderDetailDataList);
    }

    /**
     * Returns the rows that the base findDataListByKey finds for this orderId, with parent and
     * child rows together in one flat list; the id is compared as its decimal string.
     */
    public ArrayList<OrderDetailData> findDataListByOrderId(long orderId) {
        if (orderId == 0) {
            // A new list on every call, so callers can add to it without touching shared state.
            return new ArrayList<>();
        }
        return findDataListByKey(KEY_ORDER_ID, String.valueOf(orderId));
    }

    /**
     * Loads the rows of an order whose isPackage equals CateTableData.FALSE and whose parentId is
     * 0; the parentId condition leaves out every child row.
     */
    public ArrayList<OrderDetailData> findDataListByOrderIdNotPackage(long orderId) {//非套餐订单或非套餐以下的内容
        if (orderId == 0) {
            return new ArrayList<>();
        }
        // Keys and values are passed as parallel arrays, so an added condition must go at the same
        // index in both arrays.
        return findDataListByKey(new String[]{KEY_ORDER_ID, KEY_IS_PACKAGE, KEY_PARENT_ID}, new String[]{String.valueOf(orderId), String.valueOf(CateTableData.FALSE), "0"});
    }

    /**
     * Loads the rows of an order whose isPackage equals CateTableData.TRUE. For each of them it
     * runs a second lookup for the rows whose parentId is that row's _id, and attaches those rows
     * as its children. An order with two such rows therefore costs three queries.
     */
    public ArrayList<OrderDetailData> findDataListByOrderIdIsPackage(long orderId) {//套餐订单
        if (orderId == 0) {
            return new ArrayList<>();
        }
        ArrayList<OrderDetailData> orderDetailDataList = findDataListByKey(new String[]{KEY_ORDER_ID, KEY_IS_PACKAGE}, new String[]{String.valueOf(orderId), String.valueOf(CateTableData.TRUE)});
        for (int i = 0; i < orderDetailDataList.size(); i++) {
            OrderDetailData data = orderDetailDataList.get(i);
            // Children are appended rather than replacing the list, so the list from
            // getOrderDetailDatas() must start empty if the parent is to hold only this query's
            // rows.
            data.getOrderDetailDatas().addAll(findDataListByKey(new String[]{KEY_PARENT_ID}, new String[]{String.valueOf(data.get_id())}));
        }
        return orderDetailDataList;
    }

    /**
     * Nothing is removed here. addList is inserted first through the base addDataList, and
     * deleteList is then only written back through update, so the state the caller set on those
     * objects is what gets stored.
     */
    public void deleteAddUpdateDataList(ArrayList<OrderDetailData> deleteList, ArrayList<OrderDetailData> addList) {
        super.addDataList(addList);
        super.update(deleteList);
    }

    /**
     * Builds one OrderDetailData from the cursor's current row and reads each column by name
     * through FrameDAO.CursorData, so the column order of the table does not matter. The
     * productCategoryId column is read into setCategoryId, whose name differs from the column
     * name. KEY_ID is not read in this method.
     */
    @Override
    protected OrderDetailData getDataFromCursor(Cursor cursor) {
        OrderDetailData data = new OrderDetailData();

        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        //会员id
        data.setMemberId(cursorData.getCursorLong(KEY_MEMBER_ID));

        //订单id
        data.setOrderId(cursorData.getCursorLong(KEY_ORDER_ID));

        //用户id
        data.setUserId(cursorData.getCursorLong(KEY_USER_ID));

        //模块key
        data.setModuleKey(cursorData.getCursorString(KEY_MODULE_KEY));

        //价格类型key
        data.setPriceTypeKey(cursorData.getCursorString(KEY_PRICE_TYPE_KEY));

        //产品类型(0商品，1套餐)
        data.setProductType(cursorData.getCursorInt(KEY_PRODUCT_TYPE));

        //套餐id
        data.setPackageId(cursorData.getCursorLong(KEY_PACKAGE_ID));

        //父级订单id
        data.setParentId(cursorData.getCursorLong(KEY_PARENT_ID));

        //是否预定商品 1:是,0:否
        data.setIsBooking(cursorData.getCursorInt(KEY_IS_BOOKING));

        //商品id
        data.setProductId(cursorData.getCursorLong(KEY_PRODUCT_ID));

        //分类id
        data.setCategoryId(cursorData.getCursorLong(KEY_PRODUCT_CATEGORY_ID));

        //制作id
        data.setProductMakeId(cursorData.getCursorLong(KEY_PRODUCT_MAKE_ID));

        //商品名称
        data.setProductName(cursorData.getCursorString(KEY_PRODUCT_NAME));

        //商品编码
        data.setProductCode(cursorData.getCursorString(KEY_PRODUCT_CODE));

        //制作模式(0:立即制作,1:预定后制作)
        data.setMakeType(cursorData.getCursorInt(KEY_MAKE_TYPE));

        //是否为套餐(0:不是,1:非固定套餐,2:固定套餐)2销售专用
        data.setIsPackage(cursorData.getCursorInt(KEY_IS_PACKAGE));

        //套餐类型(0:非套餐,1:非固定,2:固定)
        data.setPackageType(cursorData.getCursorInt(KEY_PACKAGE_TYPE));

        //小数
        data.setPoint(cursorData.getCursorString(KEY_POINT));

        //数量
        data.setCount(cursorData.getCursorInt(KEY_COUNT));

        //产品单位
        data.setUnit(cursorData.getCursorString(KEY_UNIT));

        //重量
        data.setWeight(cursorData.getCursorString(KEY_WEIGHT));

        //重量单位
        data.setWeightUnit(cursorData.getCursorString(KEY_WEIGHT_UNIT));

        //推荐类型
        data.setRecommendType(cursorData.getCursorInt(KEY_RECOMMEND_TYPE));

        //推荐星级
        data.setStar(cursorData.getCursorInt(KEY_STAR));

        //成本
        data.setCost(cursorData.getCursorString(KEY_COST));

        //基础价格 售价
        data.setBasePrice(cursorData.getCursorString(KEY_BASE_PRICE));

        //基础折扣  商品单独折扣的(折 2基础折扣)
        data.setBaseDiscount(cursorData.getCursorString(KEY_BASE_DISCOUNT));

        //基础优惠  商品单独优惠的
        data.setBaseCoupon(cursorData.getCursorString(KEY_BASE_COUPON));

        //属性价格  属性带来的购买
        data.setPropertyPrice(cursorData.getCursorString(KEY_PROPERTY_PRICE));

        //做法价格  做法带来的购买
        data.setMethodPrice(cursorData.getCursorString(KEY_METHOD_PRICE));

        //产品实际收取
        data.setTruePrice(cursorData.getCursorString(KEY_TRUE_PRICE));

        //实际金额
        data.setTrueAmount(cursorData.getCursorString(KEY_TRUE_AMOUNT));

        //优惠类型
        data.setCouponType(cursorData.getCursorInt(KEY_COUPON_TYPE));

        //折扣类型
        data.setDiscountType(cursorData.getCursorInt(KEY_DISCOUNT_TYPE));

        //自营赠送
        data.setIsSelfGift(cursorData.getCursorInt(KEY_IS_SELF_GIFT));

        //订单折扣
        data.setIsOrderDiscount(cursorData.getCursorInt(KEY_IS_ORDER_DISCOUNT));

        //自营打折
        data.setIsSelfDiscount(cursorData.getCursorInt(KEY_IS_SELF_DISCOUNT));

        //营销叠加折扣
        data.setIsSuperposedDiscount(cursorData.getCursorInt(KEY_IS_SUPERPOSED_DISCOUNT));

        //属性描述文字
        data.setPropertyText(cursorData.getCursorString(KEY_PROPERTY_TEXT));

        //做法描述文字
        data.setMethodText(cursorData.getCursorString(KEY_METHOD_TEXT));

        //下单方式
        data.setOrderMethod(cursorData.getCursorInt(KEY_ORDER_METHOD));

        //销售类型
        data.setSaleType(cursorData.getCursorInt(KEY_SALE_TYPE));

        //送出数量
        data.setDeliverCount(cursorData.getCursorInt(KEY_DELIVER_COUNT));

        //申请撤销数量
        data.setApplyCancelCount(cursorData.getCursorInt(KEY_APPLY_CANCEL_COUNT));

        //取消数量
        data.setCancelCount(cursorData.getCursorInt(KEY_CANCEL_COUNT));

        //催菜数量
        data.setRemindCount(cursorData.getCursorInt(KEY_REMIND_COUNT));

        //最后催菜时间
        data.setRemindLastTime(cursorData.getCursorString(KEY_REMIND_LAST_TIME));

        //状态
        data.setStatus(cursorData.getCursorInt(KEY_STATUS));

        //备注
        data.setRemark(cursorData.getCursorString(KEY_REMARK));

        //是否打印(0:未打印，1:有打印任务，2:已打印，4：等待套餐品类)
        data.setIsPrint(cursorData.getCursorInt(KEY_IS_PRINT));

        //打印次数
        data.setPrintCount(cursorData.getCursorInt(KEY_PRINT_COUNT));

        //分时段金额
        data.setTimePrice(cursorData.getCursorString(KEY_TIME_PRICE));

        //分套餐价金额
        data.setPackagePrice(cursorData.getCursorString(KEY_PACKAGE_PRICE));

        //是否拿取自取商品
        data.setIsPickProduct(cursorData.getCursorInt(KEY_IS_PICK_PRODUCT));

        //撤菜原因id
        data.setCancelReasonId(cursorData.getCursorInt(KEY_CANCEL_REASON_ID));

        //撤菜原因
        data.setCancelReasonText(cursorData.getCursorString(KEY_CANCEL_REASON_TEXT));

        //赠送原因id
        data.setGiftReasonId(cursorData.getCursorInt(KEY_GIFT_REASON_ID));

        //赠送原因
        data.setGiftReasonText(cursorData.getCursorString(KEY_GIFT_REASON_TEXT));

        //是否手动改为非赠送商品(0:不是，1:是)
        data.setIsHandChanged(cursorData.getCursorInt(KEY_IS_HAND_CHANGED));

        //订单折扣金额
        data.setOrderDiscountAmount(cursorData.getCursorString(KEY_ORDER_DISCOUNT_AMOUNT));

        //退产品数量
        data.setRefundCount(cursorData.getCursorInt(KEY_REFUND_COUNT));

        // Runs after every field of this class has been set, so getEnd receives a fully filled
        // object together with the same CursorData. Each DAO shown ends its read this way.
        getEnd(data, cursorData);
        return data;
    }

    /**
     * Inverse of getDataFromCursor: it puts every column that method reads, in the same order.
     * Adding a column therefore means a new constant, a read line there and a put line here.
     * KEY_ID is not put. ContentValues.put picks its overload from the getter's Java type, so
     * money fields that come back as strings are stored as text.
     */
    @Override
    protected ContentValues createContentValues(OrderDetailData data) {
        ContentValues contentValues = new ContentValues();

        //会员id
        contentValues.put(KEY_MEMBER_ID, data.getMemberId());
        //订单id
        contentValues.put(KEY_ORDER_ID, data.getOrderId());
        //用户id
        contentValues.put(KEY_USER_ID, data.getUserId());
        //模块key
        contentValues.put(KEY_MODULE_KEY, data.getModuleKey());
        //价格类型key
        contentValues.put(KEY_PRICE_TYPE_KEY, data.getPriceTypeKey());
        //产品类型(0商品，1套餐)
        contentValues.put(KEY_PRODUCT_TYPE, data.getProductType());
        //套餐id
        contentValues.put(KEY_PACKAGE_ID, data.getPackageId());
        //父级订单id
        contentValues.put(KEY_PARENT_ID, data.getParentId());
        //是否预定商品 1:是,0:否
        contentValues.put(KEY_IS_BOOKING, data.getIsBooking());
        //商品id
        contentValues.put(KEY_PRODUCT_ID, data.getProductId());
        //分类id
        contentValues.put(KEY_PRODUCT_CATEGORY_ID, data.getCategoryId());
        //制作id
        contentValues.put(KEY_PRODUCT_MAKE_ID, data.getProductMakeId());
        //商品名称
        contentValues.put(KEY_PRODUCT_NAME, data.getProductName());
        //商品编码
        contentValues.put(KEY_PRODUCT_CODE, data.getProductCode());
        //制作模式(0:立即制作,1:预定后制作)
        contentValues.put(KEY_MAKE_TYPE, data.getMakeType());
        //是否为套餐(0:不是,1:非固定套餐,2:固定套餐)2销售专用
        contentValues.put(KEY_IS_PACKAGE, data.getIsPackage());
        //套餐类型(0:非套餐,1:非固定,2:固定)
        contentValues.put(KEY_PACKAGE_TYPE, data.getPackageType());
        //小数
        contentValues.put(KEY_POINT, data.getPoint());
        //数量
        contentValues.put(KEY_COUNT, data.getCount());
        //产品单位
        contentValues.put(KEY_UNIT, data.getUnit());
        //重量
        contentValues.put(KEY_WEIGHT, data.getWeight());
        //重量单位
        contentValues.put(KEY_WEIGHT_UNIT, data.getWeightUnit());
        //推荐类型
        contentValues.put(KEY_RECOMMEND_TYPE, data.getRecommendType());
        //推荐星级
        contentValues.put(KEY_STAR, data.getStar());
        //成本
        contentValues.put(KEY_COST, data.getCost());
        //基础价格 售价
        contentValues.put(KEY_BASE_PRICE, data.getBasePrice());
        //基础折扣  商品单独折扣的(折 2基础折扣)
        contentValues.put(KEY_BASE_DISCOUNT, data.getBaseDiscount());
        //基础优惠  商品单独优惠的
        contentValues.put(KEY_BASE_COUPON, data.getBaseCoupon());
        //属性价格  属性带来的购买
        contentValues.put(KEY_PROPERTY_PRICE, data.getPropertyPrice());
        //做法价格  做法带来的购买
        contentValues.put(KEY_METHOD_PRICE, data.getMethodPrice());
        //产品实际收取
        contentValues.put(KEY_TRUE_PRICE, data.getTruePrice());
        //实际金额
        contentValues.put(KEY_TRUE_AMOUNT, data.getTrueAmount());
        //优惠类型
        contentValues.put(KEY_COUPON_TYPE, data.getCouponType());
        //折扣类型
        contentValues.put(KEY_DISCOUNT_TYPE, data.getDiscountType());
        //自营赠送
        contentValues.put(KEY_IS_SELF_GIFT, data.getIsSelfGift());
        //订单折扣
        contentValues.put(KEY_IS_ORDER_DISCOUNT, data.getIsOrderDiscount());
        //自营打折
        contentValues.put(KEY_IS_SELF_DISCOUNT, data.getIsSelfDiscount());
        //营销叠加折扣
        contentValues.put(KEY_IS_SUPERPOSED_DISCOUNT, data.getIsSuperposedDiscount());
        //属性描述文字
        contentValues.put(KEY_PROPERTY_TEXT, data.getPropertyText());
        //做法描述文字
        contentValues.put(KEY_METHOD_TEXT, data.getMethodText());
        //下单方式
        contentValues.put(KEY_ORDER_METHOD, data.getOrderMethod());
        //销售类型
        contentValues.put(KEY_SALE_TYPE, data.getSaleType());
        //送出数量
        contentValues.put(KEY_DELIVER_COUNT, data.getDeliverCount());
        //申请撤销数量
        contentValues.put(KEY_APPLY_CANCEL_COUNT, data.getApplyCancelCount());
        //取消数量
        contentValues.put(KEY_CANCEL_COUNT, data.getCancelCount());
        //催菜数量
        contentValues.put(KEY_REMIND_COUNT, data.getRemindCount());
        //最后催菜时间
        contentValues.put(KEY_REMIND_LAST_TIME, data.getRemindLastTime());
        //状态
        contentValues.put(KEY_STATUS, data.getStatus());
        //备注
        contentValues.put(KEY_REMARK, data.getRemark());
        //是否打印(0:未打印，1:有打印任务，2:已打印，4：等待套餐品类)
        contentValues.put(KEY_IS_PRINT, data.getIsPrint());
        //打印次数
        contentValues.put(KEY_PRINT_COUNT, data.getPrintCount());
        //分时段金额
        contentValues.put(KEY_TIME_PRICE, data.getTimePrice());
        //分套餐价金额
        contentValues.put(KEY_PACKAGE_PRICE, data.getPackagePrice());
        //是否拿取自取商品
        contentValues.put(KEY_IS_PICK_PRODUCT, data.getIsPickProduct());
        //撤菜原因id
        contentValues.put(KEY_CANCEL_REASON_ID, data.getCancelReasonId());
        //撤菜原因
        contentValues.put(KEY_CANCEL_REASON_TEXT, data.getCancelReasonText());
        //赠送原因id
        contentValues.put(KEY_GIFT_REASON_ID, data.getGiftReasonId());
        //赠送原因
        contentValues.put(KEY_GIFT_REASON_TEXT, data.getGiftReasonText());
        //是否手动改为非赠送商品(0:不是，1:是)
        contentValues.put(KEY_IS_HAND_CHANGED, data.getIsHandChanged());
        //订单折扣金额
        contentValues.put(KEY_ORDER_DISCOUNT_AMOUNT, data.getOrderDiscountAmount());
        //退产品数量
        contentValues.put(KEY_REFUND_COUNT, data.getRefundCount());

        // Runs last with the filled ContentValues, matching getEnd on the read side.
        createEnd(data, contentValues);
        return contentValues;
    }

    /**
     * Returns the non-deleted rows of one order in a map. KEY_ID is passed as both column
     * arguments of getAllHashDataLongKey. An orderId of 0 gives an empty map and no query is run.
     */
    public HashMap<Long, OrderDetailData> getAllDataMapKeyIdByOrderId(long orderId) {
        if (orderId != 0) {
            return getAllHashDataLongKey(KEY_ID, KEY_ID, "isDelete=? and " + KEY_ORDER_ID + " =?", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(orderId)});
        }
        return new HashMap<>();
    }


    /**
     * Rebuilds the order as a tree. Every non-deleted row is loaded into one map keyed by KEY_ID;
     * rows with parentId 0 go into the result, and every other row is appended to the child list
     * of the map entry its parentId names. Example: rows _id 10 (parentId 0), 11 and 12 (parentId
     * 10) give a result holding only row 10, whose child list holds 11 and 12. The order of the
     * result follows HashMap iteration, not _id.
     */
    public ArrayList<OrderDetailData> getRealOrderDetailByOrderId(long orderId) {
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        if (orderId != 0) {
            HashMap<Long, OrderDetailData> orderDetailDataHashMap = getAllHashDataLongKey(KEY_ID, KEY_ID, "isDelete=? and " + KEY_ORDER_ID + " =?", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(orderId)});
            for (OrderDetailData orderDetailData : orderDetailDataHashMap.values()) {
                if (orderDetailData.getParentId() == 0) {
                    orderDetailDatas.add(orderDetailData);
                } else {
                    // The parent is looked up in this same map, so each child's parent must itself
                    // be a non-deleted row of this order.
                    orderDetailDataHashMap.get(orderDetailData.getParentId()).getOrderDetailDatas().add(orderDetailData);
                }
            }
        }
        return orderDetailDatas;
    }

    /**
     * Loads the non-deleted rows of an order, newest _id first, while checking whether every row
     * has status 6.
     */
    public ArrayList<OrderDetailData> findNotMarkedDataListByOrderId(long orderId) {
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        if (orderId != 0) {
            boolean isRemind = true;
            Cursor cursor = reader.query(TABLE_NAME, null, KEY_ORDER_ID + " = ?  and isDelete=?", new String[]{String.valueOf(orderId), String.valueOf(CateTableData.FALSE)}, null, null, KEY_ID + " desc");
            while (cursor.moveToNext()) {
                OrderDetailData orderDetailData = getDataFromCursor(cursor);
                orderDetailDatas.add(orderDetailData);
                // One row with any other status keeps the whole list. Example: statuses 6 and 6
                // give an empty result, while statuses 6 and 2 return both rows. With no rows,
                // isRemind stays true and the cleared list is empty either way.
                if (orderDetailData.getStatus() != 6) {
                    isRemind = false;
                }
            }
            cursor.close();
            // 全部明细状态都为6时返回空列表
            if (isRemind) {
                orderDetailDatas.clear();
            }
        }
        return orderDetailDatas;
    }

    /**
     * Returns the top-level rows (parentId 0) of every order_info row with this tradeId, matched
     * through an IN subquery on order_info._id. Child rows are left out, and the parents' child
     * lists are not filled.
     */
    public ArrayList<OrderDetailData> getParentOrderDetailByTradeId(long tradeId) {
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        Cursor cursor = reader.rawQuery("SELECT * FROM order_detail WHERE parentId = 0 and orderId IN (SELECT _id FROM order_info WHERE tradeId = ?)", new String[]{String.valueOf(tradeId)});
        while (cursor.moveToNext()) {
            orderDetailDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderDetailDatas;
    }

    /**
     * Sums count over the top-level rows of all orders in order_info with this workRecordId, so
     * the contents of a package are not counted a second time. Example: top-level counts 2 and 3
     * give 5. SUM without GROUP BY yields a single row, so the loop body runs once.
     */
    public int getParentOrderDetailByWorkRecordId(long workRecordId) {
        int productCount = 0;
        Cursor cursor = reader.rawQuery("SELECT sum(count) FROM order_detail WHERE parentId = 0 and orderId IN (SELECT _id FROM order_info WHERE workRecordId = ?)", new String[]{String.valueOf(workRecordId)});
        while (cursor.moveToNext()) {
            productCount = cursor.getInt(0);
        }
        cursor.close();
        return productCount;
    }

    /**
     * Non-deleted rows of an order whose parentId equals the string form of CateTableData.FALSE.
     * Unlike the find methods above there is no guard for an orderId of 0, so 0 is queried like
     * any other id.
     */
    public ArrayList<OrderDetailData> getOrderDetailByOrderId_(long orderId) {
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null, KEY_ORDER_ID + " = ? and isDelete = ? and " + KEY_PARENT_ID + " = ?",
                new String[]{String.valueOf(orderId), String.valueOf(CateTableData.FALSE),
                        String.valueOf(CateTableData.FALSE)}, null, null, null);
        while (cursor.moveToNext()) {
            orderDetailDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderDetailDatas;
    }

    /**
     * Calls the base update once per item, in list order; an empty list does nothing.
     */
    public void updateDataList(ArrayList<OrderDetailData> orderDetailDatas) {
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            super.update(orderDetailData);
        }
    }

    /**
     * Collects the top-level rows of the orders under every order_trade row that is not deleted,
     * has tradeStatus 1 and belongs to workId. It goes from order_trade to order_info to
     * order_detail through nested IN subqueries.
     */
    public ArrayList<OrderDetailData> getHandOverDetail(String startTime, String endTime, String moduleKey, long workId) {
        ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
        Cursor cursor = null;
        // The literal "%" selects all modules: it is compared with equals and never reaches the
        // SQL. Any other value must equal order_trade.moduleKey exactly, because it is not used as
        // a LIKE pattern. moduleKey must not be null, or equals throws a NullPointerException.
        if (moduleKey.equals("%")) {
            cursor = reader.rawQuery("SELECT * FROM order_detail WHERE parentId = 0 and orderId IN (SELECT _id FROM order_info WHERE tradeId IN (SELECT _id FROM order_trade WHERE "
                    + "isDelete = 0 AND tradeStatus = 1 AND workRecordId = ?))", new String[]{String.valueOf(workId)});
        } else {
            cursor = reader.rawQuery("SELECT * FROM order_detail WHERE parentId = 0 and orderId IN (SELECT _id FROM order_info WHERE tradeId IN (SELECT _id FROM order_trade WHERE "
                    + "isDelete = 0 AND tradeStatus = 1 AND workRecordId = ? AND moduleKey = ?))", new String[]{String.valueOf(workId), moduleKey});
        }
        while (cursor.moveToNext()) {
            orderDetailDatas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return orderDetailDatas;
    }
}
