/*
 * Maps rows of the order_method table, each carrying an orderDetailId, to OrderDetailMethodData
 * objects and back. getDataFromCursor and createContentValues read and write the same seven
 * columns in the same order. Each then hands off to getEnd or createEnd, and the constructor gives
 * the base class the table name and two action constants.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class OrderDetailMethodDAO extends CateDAO<OrderDetailMethodData> {
    public static final String TABLE_NAME = "order_method";

    /**
     * Column with the order detail id, written and read as a long. No query in this class filters
     * on it.
     */
    public static final String KEY_ORDER_DETAIL_ID = "orderDetailId";

    //类型 0传统 1分类
    public static final String KEY_TYPE = "type";

    //做法信息id
    public static final String KEY_METHOD_ID = "methodId";

    //做法id(分配好的id)
    public static final String KEY_CHOOSE_ID = "chooseId";

    //做法名称  保存传统需要文本展示名称
    public static final String KEY_METHOD_NAME = "methodName";

    //做法内容
    public static final String KEY_CHOOSE_NAME = "chooseName";

    //做法增加价格
    public static final String KEY_PLUS_PRICE = "plusPrice";

    /**
     * Gives the base class the table name, the application, an upload action from
     * SocketAction4Internet and a sync action from SocketAction4Android.
     */
    public OrderDetailMethodDAO(MainApplication mainApplication) {
        super(TABLE_NAME, mainApplication, SocketAction4Internet.ACTION_UPLOAD_ORDER_METHOD_DATA, SocketAction4Android.ACTION_SYNC_ORDER_METHOD_DATA);
    }

    /**
     * Reads the columns by name through FrameDAO.CursorData, so the column order of the table does
     * not matter. plusPrice comes back as a string, like the price columns of order_detail.
     */
    @Override
    protected OrderDetailMethodData getDataFromCursor(Cursor cursor) {
        OrderDetailMethodData data = new OrderDetailMethodData();

        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setOrderDetailId(cursorData.getCursorLong(KEY_ORDER_DETAIL_ID));

        //类型 0传统 1分类
        data.setType(cursorData.getCursorInt(KEY_TYPE));

        //做法信息id
        data.setMethodId(cursorData.getCursorLong(KEY_METHOD_ID));

        //做法id(分配好的id)
        data.setChooseId(cursorData.getCursorLong(KEY_CHOOSE_ID));

        //做法名称  保存传统需要文本展示名称
        data.setMethodName(cursorData.getCursorString(KEY_METHOD_NAME));

        //做法内容
        data.setChooseName(cursorData.getCursorString(KEY_CHOOSE_NAME));

        //做法增加价格
        data.setPlusPrice(cursorData.getCursorString(KEY_PLUS_PRICE));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * Mirror of getDataFromCursor: a column added to one of the two methods must be added to the
     * other, or saved rows would read back without it.
     */
    @Override
    protected ContentValues createContentValues(OrderDetailMethodData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_ORDER_DETAIL_ID, data.getOrderDetailId());

        //类型 0传统 1分类
        contentValues.put(KEY_TYPE, data.getType());

        //做法信息id
        contentValues.put(KEY_METHOD_ID, data.getMethodId());

        //做法id(分配好的id)
        contentValues.put(KEY_CHOOSE_ID, data.getChooseId());

        //做法名称  保存传统需要文本展示名称
        contentValues.put(KEY_METHOD_NAME, data.getMethodName());

        //做法内容
        contentValues.put(KEY_CHOOSE_NAME, data.getChooseName());

        //做法增加价格
        contentValues.put(KEY_PLUS_PRICE, data.getPlusPrice());

        // Called after every column of this class is put, matching the getEnd call on the read
        // side.
        createEnd(data, contentValues);
        return contentValues;
    }
}
