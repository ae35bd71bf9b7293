/*
 * Plain holder of three string lists for a member card: card type numbers, gifted discounts and
 * gifted coupons. It does not extend CateTableData, so it has no id, flags or timestamps.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;
import java.util.List;

public class CouponCardInfo {
    /** 会员卡类型编号 */
    private List<String> cardProduct = new ArrayList<>();
    /** 赠送折扣 */
    private List<String> cardDiscount = new ArrayList<>();
    /** 赠送优惠券 */
    private List<String> cardCouponPrivilege = new ArrayList<>();

    /**
     * Each list starts empty; the getters return the stored list itself, so callers can add to it
     * directly.
     */
    public List<String> getCardCouponPrivilege() {
        return cardCouponPrivilege;
    }

    public List<String> getCardDiscount() {
        return cardDiscount;
    }

    public List<String> getCardProduct() {
        return cardProduct;
    }

    public void setCardCouponPrivilege(List<String> cardCouponPrivilege) {
        this.cardCouponPrivilege = cardCouponPrivilege;
    }

    public void setCardDiscount(List<String> cardDiscount) {
        this.cardDiscount = cardDiscount;
    }

    public void setCardProduct(List<String> cardProduct) {
        this.cardProduct = cardProduct;
    }
}
