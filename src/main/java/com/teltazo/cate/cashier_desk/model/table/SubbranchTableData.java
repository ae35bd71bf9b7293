/*
 * Holds one store table's state for the cashier desk: layout and fee fields, order and link ids,
 * status flags, and fields kept out of JSON such as recent order details, open orders, bookings, a
 * cart and links to combined or sharing tables. The constructor and clear both build a fresh
 * OrderInfoData from the table's name, code, id, people count and num, and seed both link lists
 * with the table itself. clear returns the table to an idle state and hands its code back to
 * MainApplication. splitTable, toBeCombineTable and toBeMainTable change only the combine links,
 * and sorting goes by sort, then _id.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;

import java.util.ArrayList;

/**
 * Table data.class:门店餐桌
 */

public class SubbranchTableData extends CateTableData implements Comparable<SubbranchTableData> {

    private long floorId;
    private String tableName = "";
    private String tableCode = "";
    private int peopleCount = 0;
    private int num;
    private String payFee = "0.00";
    private String fee = "0.00";
    private int sort;
    private int lowFeeType = 1;
    private int feeType = 1;
    /**
     * combineId, orderId and shareId read 0 when unlinked; clear sets all three back to 0, and
     * splitTable and toBeMainTable reset combineId.
     */
    private long combineId;
    private long orderId;
    private long shareId;
    private int allowAppoint;
    private int tableStatus;
    private int isVirtual;
    private int status = 1;
    private String code = "";
    private int preCheckout = 0;
    private String activeCode = "";
    /**
     * The constructor and clear both replace this null with a new OrderInfoData; only
     * setOrderInfoData can store null again.
     */
    private OrderInfoData orderInfoData = null;
    /**
     * fastjson skips fields marked serialize = false when writing this object, so the caches, cart
     * and link fields, which can point back to this same object, are not written out.
     */
    @JSONField(serialize = false)
    private ArrayList<OrderDetailData> lastOrderDetailDataList = new ArrayList<>();
    @JSONField(serialize = false)
    private ArrayList<OrderInfoData> notCompleteOrder = new ArrayList<>();
    @JSONField(serialize = false)
    private ArrayList<BookRecordData> bookRecordDatas;

    @JSONField(serialize = false)
    private ShoppingCartData shoppingCartData;

    @JSONField(serialize = false)
    private boolean existNotDealOrder;

    /**
     * parentData points to the table this one was combined under; it is null after clear,
     * splitTable or toBeMainTable.
     */
    @JSONField(serialize = false)
    private SubbranchTableData parentData;
    @JSONField(serialize = false)
    private ArrayList<SubbranchTableData> combineTableDataList;
    @JSONField(serialize = false)
    private ArrayList<SubbranchTableData> shareTableDataList;

    /**
     * get_id() is read during construction, so orderInfoData keeps the id CateTableData holds at
     * that moment; setting the id later does not update it. Both link lists start holding only
     * this table, making a lone table its own one-element group.
     */
    public SubbranchTableData() {
        orderInfoData = new OrderInfoData();
        orderInfoData.setTableName(tableName);
        orderInfoData.setTakeNumber(tableCode);
        orderInfoData.setTableId(get_id());
        orderInfoData.setPeopleCount(peopleCount);
        orderInfoData.setHoldCount(num);

        combineTableDataList = new ArrayList<>();
        shareTableDataList = new ArrayList<>();
        shareTableDataList.add(this);
        combineTableDataList.add(this);
    }

    /**
     * Resets the table for reuse: counts, flags and link ids go back to their starting values, the
     * table code is released through the application, and orderInfoData is rebuilt from the
     * current name, code, id, count and num. tableCode itself is not cleared, so the new order
     * still takes it as its take number.
     */
    public void clear(MainApplication application) {
        peopleCount = 0;
        setIsVirtual(CateTableData.FALSE);
        status = 1;
        preCheckout = 0;
        // The share list is rebuilt only when it holds at most one entry; with three sharing
        // tables (size 3) it is kept as is, while the combine list below is always cut back to
        // this table alone.
        if (shareTableDataList.size() <= 1) {
            shareTableDataList.clear();
            shareTableDataList.add(this);
        }
        combineTableDataList.clear();
        combineTableDataList.add(this);
        combineId = 0L;
        shareId = 0L;
        orderId = 0L;
        application.releaseTableCode(tableCode);
        parentData = null;
        activeCode = "";
        orderInfoData = new OrderInfoData();
        orderInfoData.setTableName(tableName);
        orderInfoData.setTakeNumber(tableCode);
        orderInfoData.setTableId(get_id());
        orderInfoData.setPeopleCount(peopleCount);
        orderInfoData.setHoldCount(num);
        lastOrderDetailDataList.clear();
    }

    public String getActiveCode() {
        return activeCode;
    }

    public int getAllowAppoint() {
        return allowAppoint;
    }

    public ArrayList<BookRecordData> getBookRecordDatas() {
        return bookRecordDatas;
    }

    public String getCode() {
        return code;
    }

    public long getCombineId() {
        return combineId;
    }

    public ArrayList<SubbranchTableData> getCombineTableDataList() {
        return combineTableDataList;
    }

    public String getFee() {
        return fee;
    }

    public int getFeeType() {
        return feeType;
    }

    public long getFloorId() {
        return floorId;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public ArrayList<OrderDetailData> getLastOrderDetailDataList() {
        return lastOrderDetailDataList;
    }

    public int getLowFeeType() {
        return lowFeeType;
    }

    public ArrayList<OrderInfoData> getNotCompleteOrder() {
        return notCompleteOrder;
    }

    public int getNum() {
        return num;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public SubbranchTableData getParentData() {
        return parentData;
    }

    public String getPayFee() {
        return payFee;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public int getPreCheckout() {
        return preCheckout;
    }

    public long getShareId() {
        return shareId;
    }

    public ArrayList<SubbranchTableData> getShareTableDataList() {
        return shareTableDataList;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTableCode() {
        return tableCode;
    }

    public String getTableName() {
        return tableName;
    }

    public int getTableStatus() {
        return tableStatus;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setAllowAppoint(int allowAppoint) {
        this.allowAppoint = allowAppoint;
    }

    public void setBookRecordDatas(ArrayList<BookRecordData> bookRecordDatas) {
        this.bookRecordDatas = bookRecordDatas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCombineId(long combineId) {
        this.combineId = combineId;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setLastOrderDetailDataList(ArrayList<OrderDetailData> lastOrderDetailDataList) {
        this.lastOrderDetailDataList = lastOrderDetailDataList;
    }

    public void setLowFeeType(int lowFeeType) {
        this.lowFeeType = lowFeeType;
    }

    public void setNotCompleteOrder(ArrayList<OrderInfoData> notCompleteOrder) {
        this.notCompleteOrder = notCompleteOrder;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public void setParentData(SubbranchTableData parentData) {
        this.parentData = parentData;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
        // Also copies the count into the current orderInfoData, which must be non-null here;
        // setTableName and setTableCode do not update orderInfoData this way.
        this.orderInfoData.setPeopleCount(peopleCount);
    }

    public void setPreCheckout(int preCheckout) {
        this.preCheckout = preCheckout;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public void setShareTableDataList(ArrayList<SubbranchTableData> shareTableDataList) {
        this.shareTableDataList = shareTableDataList;
    }

    public void setShoppingCartData(ShoppingCartData shoppingCartData) {
        this.shoppingCartData = shoppingCartData;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableStatus(int tableStatus) {
        this.tableStatus = tableStatus;
    }

    /**
     * Detaches this table from a combination: clears combineId and parentData and cuts
     * combineTableDataList back to this table alone. The other tables that were in the group are
     * not changed.
     */
    public void splitTable() {
        setCombineId(0);
        setParentData(null);
        combineTableDataList.clear();
        combineTableDataList.add(this);
    }

    /**
     * Marks this table as a member under parentData with the given combineId; neither this table's
     * nor the parent's combine list is changed.
     */
    public void toBeCombineTable(long combineId, SubbranchTableData parentData) {

        setCombineId(combineId);
        setParentData(parentData);
    }

    /**
     * Clears combineId and parentData like splitTable, but leaves combineTableDataList untouched,
     * so the list keeps whatever tables it held.
     */
    public void toBeMainTable() {

        setCombineId(0);
        setParentData(null);
    }

    @Override
    // 保证按sort，_id升序排序
    public int compareTo(SubbranchTableData subbranchTableData) {
        // Equal sort values fall back to _id: sort 2 with id 5 against sort 2 with id 9 gives -1,
        // and equal ids give 0. Different sorts use Integer.compare, so sort 1 precedes sort 2
        // whatever the ids.
        if (sort == subbranchTableData.getSort()) return (get_id() < subbranchTableData.get_id()) ? -1 : (get_id() == subbranchTableData.get_id()) ? 0 : 1;
        return Integer.compare(sort, subbranchTableData.getSort());
    }

}
