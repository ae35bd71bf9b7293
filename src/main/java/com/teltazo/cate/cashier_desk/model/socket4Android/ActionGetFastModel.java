/*
 * Gathers one int mode value and twelve boolean switches, together with a success flag and a
 * message, so one object can report a whole set of settings at once. Every setter returns this, so
 * the object can be filled in one chain, for example new
 * ActionGetFastModel().setSuccess(true).setFastModel(mode).setDelivery(true). No setter checks or
 * links values; each flag is independent of the others.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionGetFastModel {
    /**
     * Defaults to 0 when never set; nothing in this class gives particular values a meaning, so
     * callers decide how to read it.
     */
    private int fastModel;
    /**
     * All booleans here default to false, so a freshly built object reports failure with every
     * switch off until the setters say otherwise.
     */
    private boolean isSuccess;
    /**
     * Null until setMessage is called; nothing else fills it in.
     */
    private String message;
    private boolean isSubmitOrderPrint;
    private boolean isDelivery;
    /**
     * Field names mix two styles: some carry an is prefix and some do not. Still, every boolean
     * getter begins with is and every setter drops the prefix, so an accessor name need not match
     * its field, e.g. isDelivery() reads field isDelivery while isInputPersonCount() reads
     * inputPersonCount.
     */
    private boolean inputPersonCount;
    private boolean isOpenHybridPay;
    private boolean isOpenUnionPay;
    private boolean isCheckoutSelectPrinter;
    private boolean isNeedChooseTable;
    private boolean isTotalPrintNewProduct;
    private boolean phoneContinueOrder;
    private boolean isPreChooseTable;
    private boolean isOpenOpenTableSelectTea;
    private boolean phoneCheckout;

    public int getFastModel() {
        return fastModel;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCheckoutSelectPrinter() {
        return isCheckoutSelectPrinter;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public boolean isInputPersonCount() {
        return inputPersonCount;
    }

    public boolean isNeedChooseTable() {
        return isNeedChooseTable;
    }

    public boolean isOpenHybridPay() {
        return isOpenHybridPay;
    }

    public boolean isOpenOpenTableSelectTea() {
        return isOpenOpenTableSelectTea;
    }

    public boolean isOpenUnionPay() {
        return isOpenUnionPay;
    }

    public boolean isPhoneCheckout() {
        return phoneCheckout;
    }

    public boolean isPhoneContinueOrder() {
        return phoneContinueOrder;
    }

    public boolean isPreChooseTable() {
        return isPreChooseTable;
    }

    public boolean isSubmitOrderPrint() {
        return isSubmitOrderPrint;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isTotalPrintNewProduct() {
        return isTotalPrintNewProduct;
    }

    /**
     * Setters follow one fluent pattern from here down: assign the field, then return this. Order
     * within a chain does not matter, since no setter reads another field.
     */
    public ActionGetFastModel setCheckoutSelectPrinter(boolean checkoutSelectPrinter) {
        isCheckoutSelectPrinter = checkoutSelectPrinter;
        return this;
    }

    public ActionGetFastModel setDelivery(boolean delivery) {
        isDelivery = delivery;
        return this;
    }

    public ActionGetFastModel setFastModel(int fastModel) {
        this.fastModel = fastModel;
        return this;
    }

    public ActionGetFastModel setInputPersonCount(boolean inputPersonCount) {
        this.inputPersonCount = inputPersonCount;
        return this;
    }

    public ActionGetFastModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetFastModel setNeedChooseTable(boolean needChooseTable) {
        isNeedChooseTable = needChooseTable;
        return this;
    }

    public ActionGetFastModel setOpenHybridPay(boolean openHybridPay) {
        isOpenHybridPay = openHybridPay;
        return this;
    }

    public ActionGetFastModel setOpenOpenTableSelectTea(boolean openOpenTableSelectTea) {
        isOpenOpenTableSelectTea = openOpenTableSelectTea;
        return this;
    }

    public ActionGetFastModel setOpenUnionPay(boolean openUnionPay) {
        isOpenUnionPay = openUnionPay;
        return this;
    }

    public ActionGetFastModel setPhoneCheckout(boolean phoneCheckout) {
        this.phoneCheckout = phoneCheckout;
        return this;
    }

    public ActionGetFastModel setPhoneContinueOrder(boolean phoneContinueOrder) {
        this.phoneContinueOrder = phoneContinueOrder;
        return this;
    }

    public ActionGetFastModel setPreChooseTable(boolean preChooseTable) {
        isPreChooseTable = preChooseTable;
        return this;
    }

    public ActionGetFastModel setSubmitOrderPrint(boolean submitOrderPrint) {
        isSubmitOrderPrint = submitOrderPrint;
        return this;
    }

    public ActionGetFastModel setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public ActionGetFastModel setTotalPrintNewProduct(boolean totalPrintNewProduct) {
        isTotalPrintNewProduct = totalPrintNewProduct;
        return this;
    }
}
