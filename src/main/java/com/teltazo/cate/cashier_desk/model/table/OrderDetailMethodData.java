/*
 * Records one method option chosen on an order line: which method and which choice were picked,
 * their names, the surcharge and a type code. createNewInstance copies these from the product
 * catalog objects. The order detail id is filled in separately.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class OrderDetailMethodData extends CateTableData {

    private int type;
    private long chooseId;//选择id
    private long methodId;//属性id
    private long orderDetailId;//点餐明细id
    private String methodName = "";//属性名称
    private String chooseName = "";//选择名称
    /**
     * plusPrice is a string that defaults to "0.00", and createNewInstance replaces it with the
     * choice's own plusPrice text unchanged.
     */
    private String plusPrice = "0.00";//加价

    /**
     * Copies the surcharge and names, and takes the method id and choice id from each source
     * object's get_id(). The type comes from the method. orderDetailId is not set and stays 0
     * until the caller links the result to an order line. Both arguments are dereferenced, so
     * passing null throws NullPointerException.
     */
    public static OrderDetailMethodData createNewInstance( ProductMethodData methodData, ProductMethodChooseData chooseData){
        OrderDetailMethodData methodData1 = new OrderDetailMethodData();
        methodData1.setPlusPrice(chooseData.getPlusPrice());
        methodData1.setChooseName(chooseData.getChooseName());
        methodData1.setChooseId(chooseData.get_id());
        methodData1.setMethodId(methodData.get_id());
        methodData1.setMethodName(methodData.getMethodName());
        methodData1.setType(methodData.getType());
        return methodData1;
    }

    public long getChooseId() {
        return chooseId;
    }

    public String getChooseName() {
        return chooseName;
    }

    public long getMethodId() {
        return methodId;
    }

    public String getMethodName() {
        return methodName;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public String getPlusPrice() {
        return plusPrice;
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

    public void setMethodId(long methodId) {
        this.methodId = methodId;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
