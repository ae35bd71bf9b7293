/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

class FinanceFlagFour{
}
