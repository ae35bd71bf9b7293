package com.teltazo.cate.cashier_desk.control.adapterV3.order;

/**
 * Empty package-private class; only code in this package can refer to it.
 */
class PlaceholderU {

}
