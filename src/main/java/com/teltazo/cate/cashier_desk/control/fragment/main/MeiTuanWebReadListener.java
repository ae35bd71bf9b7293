/*
 * Read listener for MeiTuanFragment whose two callbacks both have empty bodies, so any final
 * result or streamed line passed to it is dropped.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import info.brilezo.http.listener.BrilezoWebReadListener;

class MeiTuanWebReadListener implements BrilezoWebReadListener {
    final MeiTuanFragment fragment;
    MeiTuanWebReadListener(MeiTuanFragment fragment) { this.fragment = fragment; }

    @Override
    public void readResult(String result) {

    }

    @Override
    public void readListen(String result, String readLine) {

    }
}
