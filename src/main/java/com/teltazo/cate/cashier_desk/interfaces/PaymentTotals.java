package com.teltazo.cate.cashier_desk.interfaces;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * getDetails returns a raw HashMap, so its key and value types are not checked.
 */
public interface PaymentTotals {
    BigDecimal getAmount1();
    BigDecimal getAmount2();
    BigDecimal getAmount3();
    HashMap getDetails();
    BigDecimal getAmount4();
    BigDecimal getAmount5();
    BigDecimal getAmount6();
    BigDecimal getAmount7();
    BigDecimal getAmount8();
    BigDecimal getAmount9();
    BigDecimal getAmount10();

}
