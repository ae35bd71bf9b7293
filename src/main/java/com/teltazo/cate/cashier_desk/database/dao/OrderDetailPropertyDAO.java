/*
 * Maps rows of the order_property table, each carrying an orderDetailId, to
 * OrderDetailPropertyData objects and back. It has the same layout as the order_method mapping,
 * with propertyId and propertyName in place of the method columns. The reader and the writer cover
 * the same seven columns in the same order and end with getEnd or createEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class OrderDetailPropertyDAO extends CateDAO<OrderDetailPropertyData> {
    public static final String TABLE_NAME = "order_property";

    /**
     * Column with the order detail id, stored as a long. Nothing in this class queries by it;
     * lookups come from the base class or callers.
     */
    public static final String KEY_ORDER_DETAIL_ID = "orderDetailId";

    //类型 0传统 1分类
    public static final String KEY_TYPE = "type";

    //属性信息id
    public static final String KEY_PROPERTY_ID = "propertyId";

    //属性id(分配好的id)
    public static final String KEY_CHOOSE_ID = "chooseId";

    //属性名称  保存传统需要文本展示名称
    public static final String KEY_PROPERTY_NAME = "propertyName";

    //属性内容
    public static final String KEY_CHOOSE_NAME = "chooseName";

    //属性增加价格
    public static final String KEY_PLUS_PRICE = "plusPrice";

    /**
     * Hands the base class the table name and the property upload and sync action constants, in
     * the same argument order as the other order detail DAOs.
     */
    public OrderDetailPropertyDAO(MainApplication mainApplication) {
        super(TABLE_NAME, mainApplication, SocketAction4Internet.ACTION_UPLOAD_ORDER_PROPERTY_DATA, SocketAction4Android.ACTION_SYNC_ORDER_PROPERTY_DATA);
    }

    /**
     * Reads the columns by name through FrameDAO.CursorData. plusPrice is read as a string, so any
     * arithmetic on it happens after parsing elsewhere.
     */
    @Override
    protected OrderDetailPropertyData getDataFromCursor(Cursor cursor) {
        OrderDetailPropertyData data = new OrderDetailPropertyData();

        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setOrderDetailId(cursorData.getCursorLong(KEY_ORDER_DETAIL_ID));

        //类型 0传统 1分类
        data.setType(cursorData.getCursorInt(KEY_TYPE));

        //属性信息id
        data.setPropertyId(cursorData.getCursorLong(KEY_PROPERTY_ID));

        //属性id(分配好的id)
        data.setChooseId(cursorData.getCursorLong(KEY_CHOOSE_ID));

        //属性名称  保存传统需要文本展示名称
        data.setPropertyName(cursorData.getCursorString(KEY_PROPERTY_NAME));

        //属性内容
        data.setChooseName(cursorData.getCursorString(KEY_CHOOSE_NAME));

        //属性增加价格
        data.setPlusPrice(cursorData.getCursorString(KEY_PLUS_PRICE));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Must stay in step with getDataFromCursor column for column; a column missing on one side
     * would be lost on the round trip through the database.
     */
    @Override
    protected ContentValues createContentValues(OrderDetailPropertyData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_ORDER_DETAIL_ID, data.getOrderDetailId());

        //类型 0传统 1分类
        contentValues.put(KEY_TYPE, data.getType());

        //属性信息id
        contentValues.put(KEY_PROPERTY_ID, data.getPropertyId());

        //属性id(分配好的id)
        contentValues.put(KEY_CHOOSE_ID, data.getChooseId());

        //属性名称  保存传统需要文本展示名称
        contentValues.put(KEY_PROPERTY_NAME, data.getPropertyName());

        //属性内容
        contentValues.put(KEY_CHOOSE_NAME, data.getChooseName());

        //属性增加价格
        contentValues.put(KEY_PLUS_PRICE, data.getPlusPrice());

        // Runs last on the filled ContentValues, matching the getEnd call on the read side.
        createEnd(data, contentValues);
        return contentValues;
    }
}
