/*
 * Stores void checkout snapshots in eat_checkout_data. createContentValues flattens a
 * VoidCheckoutData into columns, writing monetary BigDecimals in their string form and nested
 * records and lists as fastjson JSON text, and getDataFromCursor reverses that. After a row is
 * decoded, each embedded order gets its detail lines loaded through the application's order detail
 * DAO by the order's _id, so reading one snapshot also queries that table once per order.
 * findDataByTradeId looks up a snapshot by its orderTradeId column.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class VoidCheckoutDAO extends CateDAO<VoidCheckoutData> {

    public static final String TABLE_NAME = "eat_checkout_data";

    public VoidCheckoutDAO(MainApplication application) {
        super(TABLE_NAME, application, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(VoidCheckoutData model) {
        ContentValues values = new ContentValues();
        values.put("couponType", model.getCouponType());
        values.put("tradeId", model.getTradeId());
        values.put("orderTradeId", model.getOrderTradeId());
        // toString is called on each of the twelve BigDecimal amounts, so any amount left null
        // throws a NullPointerException here, and callers must fill every one, for example with
        // zero, before saving. Keeping them as text such as "12.50" rather than as floating point
        // keeps their exact decimal digits in the column.
        values.put("curDiscount", model.getCurDiscount().toString());
        values.put("allAmount", model.getAllAmount().toString());
        values.put("discountPrivilege", model.getDiscountPrivilege().toString());
        values.put("couponPrivilege", model.getCouponPrivilege().toString());
        values.put("maLingPrivilege", model.getMaLingPrivilege().toString());
        values.put("shouldAmount", model.getShouldAmount().toString());
        values.put("allPayAmount", model.getAllPayAmount().toString());
        values.put("changeAmount", model.getChangeAmount().toString());
        values.put("paidAmount", model.getPaidAmount().toString());
        values.put("refundAmount", model.getRefundAmount().toString());
        values.put("privilegeRefundFee", model.getPrivilegeRefundFee().toString());
        values.put("serviceAmount", model.getServiceAmount().toString());
        // Nested objects are written as JSON text and decoded in getDataFromCursor with
        // parseObject or parseArray against a named class. Those classes must stay in step with
        // the getter types used here.
        values.put("dictReasonData", JSON.toJSONString(model.getDictReasonData()));
        values.put("payModelData", JSON.toJSONString(model.getPayModelData()));
        values.put("staffAccountData", JSON.toJSONString(model.getStaffAccountData()));
        values.put("orderTradeData", JSON.toJSONString(model.getOrderTradeData()));
        values.put("isReceipt", model.getIsReceipt());
        values.put("orderInfoDatas", JSON.toJSONString(model.getOrderInfoDatas()));
        values.put("tradeDetailDatas", JSON.toJSONString(model.getTradeDetailDatas()));
        values.put("wxControlUserName", model.getWxControlUserName());
        values.put("memberId", model.getMemberId());
        values.put("creditUserId", model.getCreditUserId());
        values.put("workRecordId", model.getWorkRecordId());
        values.put("ip", model.getIp());
        // Unlike the amounts above, remainAmount is stored as its getter returns it, with no
        // conversion, and is read back with getCursorString.
        values.put("remainAmount", model.getRemainAmount());
        values.put("memberInfoData", JSON.toJSONString(model.getMemberInfoData()));
        values.put("creditRecordData", JSON.toJSONString(model.getCreditRecordData()));
        createEnd(model, values);
        return values;
    }

    @Override
    protected VoidCheckoutData getDataFromCursor(Cursor cursor) {
        VoidCheckoutData result = new VoidCheckoutData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        result.setCouponType(cursorData.getCursorInt("couponType"));
        result.setTradeId(cursorData.getCursorLong("tradeId"));
        result.setOrderTradeId(cursorData.getCursorLong("orderTradeId"));
        result.setCurDiscount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("curDiscount")));
        result.setAllAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("allAmount")));
        result.setDiscountPrivilege(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("discountPrivilege")));
        result.setCouponPrivilege(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("couponPrivilege")));
        result.setMaLingPrivilege(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("maLingPrivilege")));
        result.setShouldAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("shouldAmount")));
        result.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("allPayAmount")));
        result.setChangeAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("changeAmount")));
        result.setPaidAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("paidAmount")));
        result.setRefundAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("refundAmount")));
        result.setPrivilegeRefundFee(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("privilegeRefundFee")));
        result.setServiceAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("serviceAmount")));
        result.setDictReasonData(JSON.parseObject(cursorData.getCursorString("dictReasonData"), DictReasonData.class));
        result.setPayModelData(JSON.parseObject(cursorData.getCursorString("payModelData"), PayModelData.class));
        result.setStaffAccountData(JSON.parseObject(cursorData.getCursorString("staffAccountData"), StaffAccountData.class));
        result.setOrderTradeData(JSON.parseObject(cursorData.getCursorString("orderTradeData"), OrderTradeData.class));
        result.setIsReceipt(cursorData.getCursorInt("isReceipt"));
        // parseArray may return null, for instance when the column holds no list, so an empty
        // ArrayList is used instead. This keeps the list handed to the setter non-null, so the
        // detail loop below can call size on it.
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        List<OrderInfoData> orderInfoDataArray = JSON.parseArray(cursorData.getCursorString("orderInfoDatas"), OrderInfoData.class);
        if (orderInfoDataArray != null) {
            orderInfoDatas.addAll(orderInfoDataArray);
        }
        result.setOrderInfoDatas(orderInfoDatas);
        // The trade detail list gets the same null guard, so the snapshot always holds a list for
        // it, possibly an empty one.
        ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();
        List<OrderTradeDetailData> orderTradeDetailDataArray = JSON.parseArray(cursorData.getCursorString("tradeDetailDatas"), OrderTradeDetailData.class);
        if (orderTradeDetailDataArray != null) {
            tradeDetailDatas.addAll(orderTradeDetailDataArray);
        }
        result.setTradeDetailDatas(tradeDetailDatas);
        result.setWxControlUserName(cursorData.getCursorString("wxControlUserName"));
        result.setMemberId(cursorData.getCursorLong("memberId"));
        result.setCreditUserId(cursorData.getCursorLong("creditUserId"));
        result.setWorkRecordId(cursorData.getCursorLong("workRecordId"));
        result.setIp(cursorData.getCursorString("ip"));
        result.setRemainAmount(cursorData.getCursorString("remainAmount"));
        result.setMemberInfoData(JSON.parseObject(cursorData.getCursorString("memberInfoData"), MemberInfoData.class));
        result.setCreditRecordData(JSON.parseObject(cursorData.getCursorString("creditRecordData"), CreditRecordData.class));
        // getEnd runs after the table's own columns are decoded and before the order details are
        // loaded.
        getEnd(result, cursorData);
        // Each order's detail list is overwritten with the rows that getRealOrderDetailByOrderId
        // returns for that order's _id, so the details come from that table and not from the
        // stored JSON. A snapshot with three orders costs three extra queries.
        for (int i = 0;i < result.getOrderInfoDatas().size();i++){
            result.getOrderInfoDatas().get(i).setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(result.getOrderInfoDatas().get(i).get_id()));
        }
        return result;
    }

    // ----------------------  自定义方法 ----------------------------

    public VoidCheckoutData findDataByTradeId(String tradeId) {
        // The argument is matched against the orderTradeId column, not tradeId, and is bound as
        // text. Returns null when nothing matches and the last row read when several do. Every row
        // passes through getDataFromCursor, so each one also triggers the order detail queries.
        VoidCheckoutData loginInfo = null;
        // 查询数据
        Cursor cursor = reader.query(TABLE_NAME, null, "orderTradeId = ?", new String[]{tradeId}, null, null, null);
        // 解析数据
        while (cursor.moveToNext()) {
            loginInfo = getDataFromCursor(cursor);
        }
        cursor.close();
        return loginInfo;
    }
}
