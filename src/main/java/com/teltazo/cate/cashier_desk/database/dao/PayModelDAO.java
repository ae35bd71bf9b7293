/*
 * Holds the configured payment methods in the pay_model table: each has a name, a type code, a
 * system flag and an in-use flag. It passes -1 for upload and registers only the sync action. It
 * offers several lookups: a map of live rows keyed by _id, a list in fixed display order, the name
 * of an enabled type, the enabled non-system types, and a lookup by payType.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class PayModelDAO extends CateDAO<PayModelData> {
    public static final String TABLE_NAME = "pay_model";

    public PayModelDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, SocketAction4Android.ACTION_SYNC_PAY_MODEL);
    }

    /**
     * 获取出所有未删除的支付方式列表，内部为map key为id
     * @return                              数据库存储的所有未删除的支付方式信息
     */
    @Override
    public HashMap<Long, PayModelData> getAllDataMapKeyId() {
        // Overrides the base map so that only rows with isDelete FALSE are included, keyed by
        // their _id.
        return getAllHashDataLongKey("_id", "_id", "isDelete=?", new String[]{String.valueOf(CateTableData.FALSE)});
    }

    public ArrayList<PayModelData> getAllSortedDataList() {
        ArrayList<PayModelData> datas = new ArrayList<>();
        // Each ORDER BY term is a 1/0 comparison sorted descending, so cash rows come first, then
        // union, member_wallet, credit, wx and alipay; any other payType follows in unspecified
        // order.
        final Cursor cursor = reader.query(tableName, null, "isDelete=0", null, null, null, "payType = 'cash' desc, payType = 'union' desc, payType = 'member_wallet' desc, payType = 'credit' desc " +
                ", payType = 'wx' desc, payType = 'alipay' desc");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**获取指定且已启用的支付方式的支付名称**/
    public String getPayName(String payType) {
        // The loop keeps the last row in _id order, so if several enabled rows share this payType,
        // the highest _id wins; with none, the result is an empty string.
        Cursor cursor = reader.query(tableName, new String[]{"payName"}, "payType = ? and isUse=? ", new String[]{payType, String.valueOf(CateTableData.TRUE)}, null, null, "_id");
        String payName = "";
        while (cursor.moveToNext()) {
            payName = cursor.getString(0);
        }
        cursor.close();
        return payName;
    }

    /**
     * 获取出所有已启用的三方支付方式列表
     * @return                              数据库存储的所有已启用的三方支付方式信息
     */
    public ArrayList<PayModelData> getThirdPayList() {
        // A row must be non-system, enabled and not deleted; all three conditions have to hold.
        return findDataListByKey(new String[]{"isSystem", "isUse", "isDelete"}, new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(CateTableData.TRUE), String.valueOf(CateTableData.FALSE)});
    }

    @Override
    protected ContentValues createContentValues(PayModelData object) {
        ContentValues values = new ContentValues();
        values.put("payName", object.getPayName());
        values.put("payType", object.getPayType());
        values.put("isSystem", object.getIsSystem());

        values.put("isUse", object.getIsUse());
        createEnd(object, values);
        return values;
    }

    @Override
    protected PayModelData getDataFromCursor(Cursor cursor) {
        PayModelData child = new PayModelData();
        final FrameDAO.CursorData data = new FrameDAO.CursorData(cursor);
        child.setPayName(data.getCursorString("payName"));
        child.setPayType(data.getCursorString("payType"));
        child.setIsSystem(data.getCursorInt("isSystem"));

        child.setIsUse(data.getCursorInt("isUse"));
        getEnd(child, data);
        return child;
    }

    //根据paytype获取整个PayModelData model
    public PayModelData findPayModeByPayType(String payType){
        // Uses the single-key overload of findDataByKey, with payType as the only condition given
        // here.
        return findDataByKey("payType", payType);
    }

    /**
     * Passes payType as the sole entry in the key arrays, so no isDelete condition is added here.
     */
    public PayModelData findPayModeByPayTypeIncludeDelete(String payType){
        return findDataByKey(new String[]{"payType"}, new String[]{payType});
    }
}
