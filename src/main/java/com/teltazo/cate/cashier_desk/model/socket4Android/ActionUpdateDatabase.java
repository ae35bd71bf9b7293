/*
 * Bundles order headers, order detail lines and one table record. The two lists start empty and
 * the table record stays null until set. The setters are void, so they cannot be chained.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionUpdateDatabase {
    /**
     * Both lists start empty rather than null, and the getters return these same lists, so a
     * caller can add to them in place instead of calling the setters.
     */
    private ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
    private ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
    private SubbranchTableData subbranchTableData;

    public ArrayList<OrderDetailData> getOrderDetailDatas() {
        return orderDetailDatas;
    }

    public ArrayList<OrderInfoData> getOrderInfoDatas() {
        return orderInfoDatas;
    }

    public SubbranchTableData getSubbranchTableData() {
        return subbranchTableData;
    }

    public void setOrderDetailDatas(ArrayList<OrderDetailData> orderDetailDatas) {
        this.orderDetailDatas = orderDetailDatas;
    }

    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas) {
        this.orderInfoDatas = orderInfoDatas;
    }

    public void setSubbranchTableData(SubbranchTableData subbranchTableData) {
        this.subbranchTableData = subbranchTableData;
    }
}
