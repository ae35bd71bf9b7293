/*
 * Checks line discounts and order totals against the shop setting held on the application. Each
 * test builds lines with line(), sets the product and order discount bases with shop(), and reads
 * the computed amounts. The @After hook clears the setting so one test's bases do not carry into
 * the next.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The pricing rules of order lines and orders that the checkout rests on, under the shop's
 * discount bases.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPricingTest {

    @After
    public void forgetSettings() {
        app().setSubbranchSetting(null);
    }

    @Test
    public void lineDiscountTakesOnlyThePartsTheShopsBaseNames() {
        OrderDetailData line = line("20.00", 1, 0, 0);
        line.setPropertyPrice("3.00");
        line.setMethodPrice("2.00");
        line.setBaseDiscount("0.85");
        line.setBaseCoupon("1.00");

        // 门店设置未写折扣基因时，按默认只打折原价
        app().setSubbranchSetting(new SubbranchSettingData());
        // With a setting that names no base, only the 20.00 base price is discounted: 20.00 × (1 −
        // 0.85) = 3.00.
        assertEquals(new BigDecimal("3.00"), line.getDiscountPrivilege());
        shop(1100000000L, 0);
        // Base 1100000000 discounts the base and property prices: (20.00 + 3.00) × 0.15 = 3.45.
        assertEquals(new BigDecimal("3.45"), line.getDiscountPrivilege());
        shop(1010000000L, 0);
        // Base 1010000000 discounts the base and method prices: (20.00 + 2.00) × 0.15 = 3.30. The
        // line amount is then 25.00 − 3.30 − 1.00 coupon = 20.70.
        assertEquals(new BigDecimal("3.30"), line.getDiscountPrivilege());
        assertEquals(new BigDecimal("20.70"), line.getAmountWithPrivilege());
    }

    @Test
    public void orderTotalLeavesOutGiftsAndPackageItemsAndDiscountsByTheOrdersBase() {
        OrderDetailData gift = line("12.00", 1, 2, 0);
        ArrayList<OrderDetailData> lines = new ArrayList<>(Arrays.asList(
                line("15.00", 2, 0, 0), gift, line("8.00", 1, 0, 99L)));
        // Only 15.00 × 2 = 30.00 counts; the gift (coupon type 2) and the package item (package id
        // 99) add nothing. compareTo ignores scale, so 30.0 and 30.00 compare equal.
        assertEquals(0, new BigDecimal("30.00").compareTo(OrderInfoData.getAllAmountWithPrivilege(lines)));

        OrderInfoData order = new OrderInfoData();
        order.setFreight("5.00");
        order.setServerAmount("10.00");
        shop(1000000000L, 1101000000L);
        // With order base 1101000000 and discount 0.90, a tenth comes off the 100.00 amount, the
        // 5.00 freight and the 10.00 service amount: 10.00 + 0.50 + 1.00 = 11.50.
        BigDecimal off = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(order, new BigDecimal("100.00"), new BigDecimal("0.90"));
        assertEquals(0, new BigDecimal("11.50").compareTo(off));
    }

    @Test
    public void aBaseStartingWithZeroLeavesTheFirstPartUndiscounted() {
        OrderDetailData line = line("20.00", 1, 0, 0);
        line.setPropertyPrice("3.00");
        line.setMethodPrice("2.00");
        line.setBaseDiscount("0.85");
        OrderInfoData order = new OrderInfoData();
        order.setFreight("5.00");

        // 折扣基因 0110000000：原价不打折，属性价、做法价打折；全单只打折运费
        shop(110000000L, 100000000L);
        // Only the property and method prices are discounted: (3.00 + 2.00) × 0.15 = 0.75.
        assertEquals(new BigDecimal("0.75"), line.getDiscountPrivilege());
        BigDecimal off = OrderInfoData.calculateOrderDiscountAmountByOrderDiscountBase(order, new BigDecimal("100.00"), new BigDecimal("0.90"));
        // Only the freight is discounted, 5.00 × 0.10 = 0.50; the 100.00 amount stays whole.
        assertEquals(0, new BigDecimal("0.50").compareTo(off));
    }

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Each call replaces the whole setting, so bases from an earlier call are dropped.
     */
    private static void shop(long productDiscountBase, long orderDiscountBase) {
        SubbranchSettingData setting = new SubbranchSettingData();
        setting.setProductDiscountBase(productDiscountBase);
        setting.setOrderDiscountBase(orderDiscountBase);
        app().setSubbranchSetting(setting);
    }

    /**
     * couponType and packageId mark gift and package lines. The tests pass 0 for both to make a
     * line that counts in full.
     */
    private static OrderDetailData line(String basePrice, int count, int couponType, long packageId) {
        OrderDetailData line = new OrderDetailData();
        line.setBasePrice(basePrice);
        line.setCount(count);
        line.setCouponType(couponType);
        line.setPackageId(packageId);
        return line;
    }
}
