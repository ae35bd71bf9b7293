/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.second;

class EmptyPlaceholder {
}
