/*
 * Declares a package-private class that has no fields or methods at all.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

class HandoverPlaceholderF {
}
