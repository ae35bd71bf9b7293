/*
 * Reads and writes booking records in book_record and answers three kinds of lookup: by tab and
 * filters, by table for today, and by a search condition. Each query builds a WHERE clause from
 * pieces and collects bound values in a list whose order must follow the ? placeholders from left
 * to right. It then sorts by createTime descending, with an optional LIMIT page clause. For every
 * row returned, the list queries reach other DAOs through application to attach the linked order
 * and its details, and in findDataListByCondition the order's trade. The constructor passes the
 * upload-booking socket action and -1 to the base class.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.BookFragmentV3;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;

public class BookRecordDAO extends CateDAO<BookRecordData> {

    public static final String TABLE_NAME = "book_record";

    public BookRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_BOOK_RECORD, -1);
    }


    public ArrayList<BookRecordData> findBookRecordDataList(Object params, int page) {
        // params must be a BookQueryParams; any other type fails here with a ClassCastException.
        BookFragmentV3.BookQueryParams queryParams = (BookFragmentV3.BookQueryParams) params;
        ArrayList<BookRecordData> bookList = new ArrayList<>();

        // 查询参数，按占位符顺序排列
        ArrayList<String> selectionArgs = new ArrayList<>();

        String timeStress = "";

        // Tabs 0 to 3 write their values straight into the SQL text and add no arguments; tabs 4
        // and 5 bind theirs through selectionArgs.
        switch (queryParams.getTabType()) {
            case 0:
                // 本班次(或本次营业)内创建的预定
                timeStress = String.format("createTime > '%s'", MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE
                        ? application.getCurrentShiftData().getStartTime()
                        : application.getCurrentWorkData().getStartTime());

                break;
            case 1:
                // 今日预定
                String currentDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
                // The range is exclusive at both ends: after the day's start and before the next
                // day's start, both computed by SQLite's datetime modifiers from the yyyy-MM-dd
                // string.
                timeStress = String.format("bookTime > datetime('%s', 'start of day') and bookTime < datetime('%s', '+1 day', 'start of day')", currentDate, currentDate);
                break;
            case 2:
                // 明日预定
                String tomorrow = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 24 * 3600 * 1000, "yyyy-MM-dd");
                timeStress = String.format("bookTime > datetime('%s', 'start of day') and bookTime < datetime('%s', '+1 day', 'start of day')", tomorrow, tomorrow);
                break;
            case 3:
                // 后日预定
                String afterTomorrow = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 24 * 3600 * 1000 * 2, "yyyy-MM-dd");
                timeStress = String.format("bookTime > datetime('%s', 'start of day') and bookTime < datetime('%s', '+1 day', 'start of day')", afterTomorrow, afterTomorrow);
                break;
            case 4:
                // 以天及手机号查询
                String date = queryParams.getDate();
                String search = queryParams.getSearchText();
                // Here the date filters on createTime rather than bookTime. It is bound twice,
                // once per placeholder, before the phone pattern.
                String condition = "createTime > datetime(?, 'start of day') and createTime < datetime(?, '+1 day', 'start of day')";
                selectionArgs.add(date);
                selectionArgs.add(date);
                timeStress =  condition + "and " + "cellphone" + " like ?";
                // Wrapping the text in % makes a substring match, e.g. "138" matches any cellphone
                // containing 138.
                selectionArgs.add("%" + search + "%");
                break;
            case 5:
                // 以联系人或手机号查询
                search = queryParams.getSearchText();
                // The parentheses keep the OR inside one group, so the status, table and isDelete
                // conditions appended later apply to both alternatives.
                String sql = "(" + "contacts" + " like ?";
                sql += " or " + "cellphone" + " like ?)";
                selectionArgs.add("%" + search + "%");
                selectionArgs.add("%" + search + "%");
                timeStress = sql;
                break;
            default:
                break;
        }

        // Pages hold 10 rows and start at 1: page 3 gives " limit 20,10". page == -1 drops the
        // limit and returns all matches.
        String pageStress = String.format(" limit %s,%s", (page - 1) * 10, 10);
        if (page == -1) {
            pageStress = "";
        }

        // 订单状态筛选
        String statusStress = "";
        int bookStatus = queryParams.getStatus();
        // Status 0 means no status filter; any other value is written directly into the clause.
        if (bookStatus != 0) {
            statusStress = String.format(" and bookStatus = %s", bookStatus);
        }

        // 台位筛选
        String tableStress = "";
        int tableFilter = queryParams.getTableFilter();
        // 1 keeps bookings that have a table (tableId not 0), 2 keeps those without one, and any
        // other value keeps both.
        switch (tableFilter) {
            case 1:
                tableStress = " and tableId <> 0";
                break;
            case 2:
                tableStress = " and tableId = 0";
                break;
            default:
                break;
        }

        // The isDelete argument is added last because its placeholder is the final one in the
        // clause.
        String selection = timeStress + statusStress + tableStress + " and isDelete = ?";
        selectionArgs.add(String.valueOf(CateTableData.FALSE));

        Cursor cursor = reader.query(TABLE_NAME, null, selection, selectionArgs.toArray(new String[0]), null, null,
                "createTime" + " desc" + pageStress);
        while (cursor.moveToNext()) {
            BookRecordData bookData = getDataFromCursor(cursor);
            // Each row costs one order lookup, plus a detail lookup when the order exists. A
            // booking whose order is not found is still added, with a null order.
            OrderInfoData orderInfo = application.getOrderInfoDao().findDataById(bookData.getOrderId());
            if (orderInfo != null) {
                orderInfo.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfo.get_id()));
            }
            bookData.setOrderInfoData(orderInfo);
            bookList.add(bookData);
        }
        cursor.close();
        return bookList;
    }

    /**
     * 通过桌位Id查询该桌今日的预定记录
     *
     * @param tableId 桌位Id
     * @return 预定记录列表
     */
    public ArrayList<BookRecordData> findBookRecordDataListByTableId(long tableId) {
        ArrayList<BookRecordData> list = new ArrayList<>();

        String currentDate = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The lower bound compares bookTime with the bare date text, so a bookTime on that day
        // that has a time part sorts after it. The upper bound is the start of the next day.
        String stress = "isDelete = 0 and tableId = ? and bookTime > ? and bookTime < datetime( ? , '+1 day', 'start of day')";
        // tableId and the date fill the three placeholders in order, with the date used twice.
        Cursor cursor = reader.query(TABLE_NAME, null, stress, new String[]{tableId + "", currentDate, currentDate}, null, null, null);
        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    public ArrayList<BookRecordData> findDataListByCondition(ConditionLimit condition, int pageIndex) {
        ArrayList<BookRecordData> tableBookList = new ArrayList<>();

        // 查询参数，按占位符顺序排列
        ArrayList<String> selectionArgs = new ArrayList<>();

        // Pages here hold 30 rows: pageIndex 2 gives " limit 30,30", and -1 removes the limit.
        String orderStress = String.format(" limit %s,%s", (pageIndex - 1) * 30, 30);
        if (pageIndex == -1) {
            orderStress = "";
        }

        // 日期筛选
        String timeStress = "";
        // Picks the column that the inclusive start and end bounds apply to. Both bound values are
        // added right after, so they stay first in the argument list.
        if (condition.isCreateTime()) {
            timeStress = " and createTime >= ? and createTime <= ?";
        } else {
            timeStress = " and bookTime >= ? and bookTime <= ?";
        }
        selectionArgs.add(String.valueOf(condition.getStartTime()));
        selectionArgs.add(String.valueOf(condition.getEndTime()));

        // 预定手机号筛选
        String phoneStress = "";
        // getPhone and getBookName must not return null, since isEmpty is called on them; an empty
        // string skips the filter.
        if (!condition.getPhone().isEmpty()) {
            phoneStress = " and " + "cellphone" + " LIKE ?";
            selectionArgs.add("%" + condition.getPhone() + "%");
        }

        // 预定状态筛选
        String orderStatusStress = "";
        int orderStatus = condition.getOrderStatus();
        // A value of -1 or less means no status filter. The status is inlined, so it adds no
        // argument and does not shift the placeholder order.
        if (orderStatus > -1) {
            orderStatusStress = " and " + "bookStatus" + " = " + orderStatus;
        }

        // 预定人筛选
        String orderBookerStress = "";
        String bookName = condition.getBookName();
        if (!bookName.isEmpty()) {
            orderBookerStress = " and " + "contacts" + " LIKE ?";
            selectionArgs.add("%" + bookName + "%");
        }

        // The pieces are joined in the order their arguments were added: time, phone, status
        // (inlined, no argument), then booker.
        String sql = "isDelete = 0" +
                timeStress +
                phoneStress +
                orderStatusStress +
                orderBookerStress;

        Cursor cursor = reader.query(TABLE_NAME, null, sql, selectionArgs.toArray(new String[0]), null, null, "createTime" + " desc" + orderStress);
        while (cursor.moveToNext()) {
            BookRecordData bookData = getDataFromCursor(cursor);

            // 获取定台所点的订单
            if (bookData.getOrderId() != 0) {
                OrderInfoData orderData = application.getOrderInfoDao().findDataById(bookData.getOrderId());
                if (orderData != null) {
                    bookData.setOrderInfoData(orderData);

                    // 获取订单详细
                    orderData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderData.get_id()));

                    // 获取订单的用户
                    if (orderData.getUserId() != 0 && orderData.getUsername().isEmpty()) {
                        orderData.setUsername(application.getStaffAccountDao().findNameById(orderData.getUserId()));
                    }

                    // 获取订单的交易
                    if (orderData.getTradeId() != 0) {
                        OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(orderData.getTradeId());
                        orderData.setOrderTradeData(orderTradeData);

                        if (orderTradeData != null) {
                            // 获取合并买单的订单
                            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                                ArrayList<OrderInfoData> orderInfoList = application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                                if (orderInfoList.size() > 1) {
                                    // 合并买单的订单
                                    for (OrderInfoData tradeOrderInfoData : orderInfoList) {
                                        // 该订单所属的交易
                                        tradeOrderInfoData.setOrderTradeData(orderTradeData);
                                        // 订单详细
                                        tradeOrderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(tradeOrderInfoData.get_id()));
                                    }

                                    orderTradeData.setOrderInfoDataArrayList(orderInfoList);
                                }
                            }

                            // 订单交易详细
                            orderTradeData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
                        }
                    }
                }
            }

            tableBookList.add(bookData);
        }
        cursor.close();
        return tableBookList;
    }

    @Override
    protected ContentValues createContentValues(BookRecordData tableBookData) {
        ContentValues values = new ContentValues();
        values.put("subbranchId", tableBookData.getSubbranchId());
        values.put("memberId", tableBookData.getMemberId());
        values.put("tableId", tableBookData.getTableId());
        values.put("orderId", tableBookData.getOrderId());
        values.put("peopleNum", tableBookData.getPeopleNum());
        values.put("bookType", tableBookData.getBookType());
        values.put("bookStatus", tableBookData.getBookStatus());
        values.put("payStatus", tableBookData.getPayStatus());
        values.put("refundStatus", tableBookData.getRefundStatus());
        // Money fields are stored as BigDecimal text via toString, so none of these getters may
        // return null; getDataFromCursor turns them back with FrameUtilBigDecimal.getBigDecimal.
        values.put("deposit", tableBookData.getDeposit().toString());
        values.put("prePayAmount", tableBookData.getPrePayAmount().toString());
        values.put("bookAmount", tableBookData.getBookAmount().toString());
        values.put("payAmount", tableBookData.getPayAmount().toString());
        values.put("refundAmount", tableBookData.getRefundAmount().toString());
        values.put("deductibleAmount", tableBookData.getDeductibleAmount().toString());
        values.put("contacts", tableBookData.getContacts());
        values.put("cellphone", tableBookData.getCellphone());
        values.put("tableTypeName", tableBookData.getTableTypeName());
        values.put("tableName", tableBookData.getTableName());
        values.put("remark", tableBookData.getRemark());
        values.put("bookTime", tableBookData.getBookTime());

        createEnd(tableBookData, values);
        return values;
    }

    @Override
    protected BookRecordData getDataFromCursor(Cursor cursor) {
        BookRecordData bookRecordData = new BookRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        bookRecordData.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        bookRecordData.setMemberId(cursorData.getCursorLong("memberId"));
        bookRecordData.setTableId(cursorData.getCursorLong("tableId"));
        bookRecordData.setOrderId(cursorData.getCursorLong("orderId"));
        bookRecordData.setPeopleNum(cursorData.getCursorInt("peopleNum"));
        bookRecordData.setBookType(cursorData.getCursorInt("bookType"));
        bookRecordData.setBookStatus(cursorData.getCursorInt("bookStatus"));
        bookRecordData.setPayStatus(cursorData.getCursorInt("payStatus"));
        bookRecordData.setRefundStatus(cursorData.getCursorInt("refundStatus"));
        bookRecordData.setDeposit(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("deposit")));
        bookRecordData.setPrePayAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("prePayAmount")));
        bookRecordData.setBookAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("bookAmount")));
        bookRecordData.setPayAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("payAmount")));
        bookRecordData.setRefundAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("refundAmount")));
        bookRecordData.setDeductibleAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("deductibleAmount")));
        bookRecordData.setContacts(cursorData.getCursorString("contacts"));
        bookRecordData.setCellphone(cursorData.getCursorString("cellphone"));
        bookRecordData.setTableTypeName(cursorData.getCursorString("tableTypeName"));
        bookRecordData.setTableName(cursorData.getCursorString("tableName"));
        bookRecordData.setRemark(cursorData.getCursorString("remark"));
        bookRecordData.setBookTime(cursorData.getCursorString("bookTime"));

        // getEnd runs last, after all table-specific fields are set, matching createEnd in
        // createContentValues.
        getEnd(bookRecordData, cursorData);
        return bookRecordData;
    }
}
