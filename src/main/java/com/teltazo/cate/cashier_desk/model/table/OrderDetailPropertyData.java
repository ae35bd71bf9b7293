/*
 * Records one product property chosen on an order line: the property, the chosen word, their
 * names, the surcharge and a type code. createNewInstance copies these from the catalog property
 * and choice. orderDetailId is assigned later through its setter.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class OrderDetailPropertyData extends CateTableData {

    private int type;
    private long chooseId;//属性词id;
    private long orderDetailId;//点餐明细id
    private long propertyId;//属性id
    private String chooseName = "";//属性词的名称
    /**
     * The surcharge is kept as text defaulting to "0.00", and it is copied unchanged from the
     * chosen property word.
     */
    private String plusPrice = "0.00";//加价
    private String propertyName = "";//属性名称

    /**
     * Unlike OrderDetailMethodData, the ids here come from getChooseId() and getPropertyId()
     * rather than get_id(), so the line stores the catalog's property and choice ids. The type
     * comes from the property data. orderDetailId is left 0, and null arguments throw
     * NullPointerException.
     */
    public static OrderDetailPropertyData createNewInstance(ProductPropertyData propertyData, ProductPropertyChooseData chooseData){
        OrderDetailPropertyData propertyData1 = new OrderDetailPropertyData();
        propertyData1.setPlusPrice(chooseData.getPlusPrice());
        propertyData1.setChooseName(chooseData.getChooseName());
        propertyData1.setChooseId(chooseData.getChooseId());
        propertyData1.setPropertyId(propertyData.getPropertyId());
        propertyData1.setPropertyName(propertyData.getPropertyName());
        propertyData1.setType(propertyData.getType());
        return propertyData1;
    }

    public long getChooseId() {
        return chooseId;
    }

    public String getChooseName() {
        return chooseName;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getType() {
        return type;
    }

    public void setChooseId(long chooseId) {
        this.chooseId = chooseId;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
