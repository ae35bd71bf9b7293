/*
 * Stores refund records in the order_refund table and answers the shift queries on them. Rows are
 * mapped field by field in createContentValues and getDataFromCursor, and CateDAO's createEnd and
 * getEnd add the shared columns. updateNotUpload first copies the refund's afterSaleStatus onto
 * the related order_trade row through the application's OrderTradeDao, and only then updates the
 * refund itself. Every query method skips rows whose isDelete is not FALSE and sorts by _id. The
 * methods differ in whether they filter by time range, userId, workRecordId, type = 1, or payType
 * wx/alipay.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class OrderRefundDAO extends CateDAO<OrderRefundData> {
    public static final String TABLE_NAME = "order_refund";

    public OrderRefundDAO(MainApplication application) {
        // Registers both an upload action and a sync action, unlike the receipt DAO, which passes
        // -1 for sync.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_ORDER_REFUND, SocketAction4Android.ACTION_SYNC_ORDER_REFUND);
    }

    @Override
    protected ContentValues createContentValues(OrderRefundData object) {
        ContentValues values = new ContentValues();
        values.put("tradeId", object.getTradeId());
        // refundFee and privilegeRefundFee are kept as strings, not numbers, and are read back
        // with getCursorString.
        values.put("refundFee", object.getRefundFee());
        values.put("payType", object.getPayType());

        values.put("afterSaleStatus", object.getAfterSaleStatus());
        values.put("userId", object.getUserId());
        values.put("moduleKey", object.getModuleKey());

        values.put("privilegeRefundFee", object.getPrivilegeRefundFee());
        values.put("workRecordId", object.getWorkRecordId());
        values.put("type", object.getType());

        createEnd(object, values);
        return values;
    }

    @Override
    protected OrderRefundData getDataFromCursor(Cursor cursor) {
        OrderRefundData child = new OrderRefundData();
        final FrameDAO.CursorData data = new FrameDAO.CursorData(cursor);
        child.setTradeId(data.getCursorLong("tradeId"));
        child.setRefundFee(data.getCursorString("refundFee"));
        child.setPayType(data.getCursorString("payType"));

        child.setAfterSaleStatus(data.getCursorInt("afterSaleStatus"));
        child.setUserId(data.getCursorLong("userId"));
        child.setModuleKey(data.getCursorString("moduleKey"));

        child.setPrivilegeRefundFee(data.getCursorString("privilegeRefundFee"));
        child.setWorkRecordId(data.getCursorLong("workRecordId"));
        child.setType(data.getCursorInt("type"));

        getEnd(child, data);
        return child;
    }

    /**退款未上传更新售后状态同时更改订单售后状态**/
    @Override
    public int updateNotUpload(final OrderRefundData data){
        // If no trade exists for the refund's tradeId, the method returns 0 and the refund row is
        // not updated either.
        OrderTradeData trade = application.getOrderTradeDao().findDataById(data.getTradeId());
        if (trade != null){
            //订单状态为4时，将售后状态写入最后一条记录
            if (trade.getTradeStatus() == 4) {
                // For tradeStatus 4, the status goes to the trade whose id findLastId returns, not
                // to the trade itself; for example, a refund on trade 10 in status 4 updates the
                // record that findLastId(10) points to.
                trade = application.getOrderTradeDao().findDataById(application.getOrderTradeDao().findLastId(data.getTradeId()));
            }
            trade.setAfterSaleStatus(data.getAfterSaleStatus());
            application.getOrderTradeDao().update(trade);
            // The trade is written first, and the caller receives the result of the refund's own
            // update.
            return super.updateNotUpload(data);
        }
       return 0;
    }

    /**
     * 查找某段时间内所有type为1的退款记录
     */
    public ArrayList<OrderRefundData> getAllRefundDataDuringDutyByTime (String startTime, String endTime) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Both time bounds are inclusive; rows come back in ascending _id order, and the list is
        // empty when none match.
        final Cursor cursor = reader.query(tableName, null,"isDelete=? and createTime >= ? and createTime <= ? and type = 1", new String[]{String.valueOf(CateTableData.FALSE), startTime, endTime} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * 查找某条交班记录下所有type为1的退款记录
     */
    public ArrayList<OrderRefundData> getAllRefundDataDuringDutyByWorkRecordId (final long workRecordId) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Filters by workRecordId instead of createTime, with the same type = 1 and isDelete
        // conditions as the time-based query above.
        final Cursor cursor = reader.query(tableName, null,"isDelete=? and workRecordId = ? and type = 1", new String[]{String.valueOf(CateTableData.FALSE), String.valueOf(workRecordId)} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * 查找某人某段时间内除微信、支付宝外的所有退款记录
     */
    public ArrayList<OrderRefundData> getClientRefundDataByUserIdDuringDutyByTime(long userId, String startTime, String endTime) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Rows whose payType is NULL are also left out, because a <> comparison with NULL is never
        // true in SQL; type is not filtered here.
        final Cursor cursor = reader.query(tableName, null,"payType <> ? and payType <> ? and userId = ? and isDelete=? and createTime >= ? and createTime <= ?", new String[]{"wx", "alipay", String.valueOf(userId), String.valueOf(CateTableData.FALSE), startTime, endTime} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * 查找某段时间内所有除微信、支付宝外的退款
     */
    public ArrayList<OrderRefundData> getMasterRefundDataDuringDuty(String startTime, String endTime) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Same conditions as the per-user query without the userId filter, so it covers refunds by
        // all users in the window.
        final Cursor cursor = reader.query(tableName, null,"payType <> ? and payType <> ? and isDelete=? and createTime >= ? and createTime <= ?", new String[]{"wx", "alipay", String.valueOf(CateTableData.FALSE), startTime, endTime} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * 获取某时间之后的微信、支付宝退款信息
     */
    public ArrayList<OrderRefundData> getWxRefundDataDuringDuty(String startTime) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Has only a lower time bound, so every wx or alipay refund created at or after startTime
        // is returned.
        final Cursor cursor = reader.query(tableName, null,"(payType = ? or payType = ?) and isDelete=? and createTime >= ?", new String[]{"wx", "alipay", String.valueOf(CateTableData.FALSE), startTime} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }

    /**
     * 获取某时间段内微信、支付宝退款信息
     * @param startTime  起始时间
     * @param endTime    结束时间
     * @return           查询出来的微信、支付宝退款信息
     */
    public ArrayList<OrderRefundData> getWxRefundDataDuringDutyByTime(String startTime, String endTime) {
        ArrayList<OrderRefundData> datas = new ArrayList<>();
        // Same as getWxRefundDataDuringDuty with an inclusive upper bound added.
        final Cursor cursor = reader.query(tableName, null,"(payType = ? or payType = ?) and isDelete=? and createTime >= ? and createTime <= ?", new String[]{"wx", "alipay", String.valueOf(CateTableData.FALSE), startTime, endTime} , null, null, "_id");
        while (cursor.moveToNext()) {
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }
}
