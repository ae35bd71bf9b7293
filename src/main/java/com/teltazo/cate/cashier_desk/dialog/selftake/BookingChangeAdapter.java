/*
 * Forwards the booking-time dialog's finish callback to its owning self-take dialog, which then
 * redraws the order through showOrder.
 */
package com.teltazo.cate.cashier_desk.dialog.selftake;

class BookingChangeAdapter implements BookingTimeDialog.BookingChangeListener {
    final SelfTakeOrderDialog owner;

    BookingChangeAdapter(SelfTakeOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.showOrder();
    }
}
