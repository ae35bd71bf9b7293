/*
 * Discards both the streamed lines and the final result, for requests whose response needs no
 * handling; the controller reference is only stored.
 */
package com.teltazo.cate.cashier_desk.control;

import info.brilezo.http.listener.BrilezoWebReadListener;

class EmptyWebListener implements BrilezoWebReadListener {

    public void readListen(String result, String readLine) {
    }

    public void readResult(String result) {
    }

    EmptyWebListener(OrderController orderController) {
        host = orderController;
    }

    final OrderController host;
}
