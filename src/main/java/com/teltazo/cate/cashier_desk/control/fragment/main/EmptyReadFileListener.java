/*
 * File-read listener whose five callbacks (stop, cancel, progress, completion and speed) all have
 * empty bodies, so a read given this listener reports nothing back to the main fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import info.brilezo.http.listener.BrilezoReadFileListener;

import java.io.File;

class EmptyReadFileListener implements BrilezoReadFileListener {
    final MainFragmentV3 mainFragment;

    EmptyReadFileListener(MainFragmentV3 mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onReading(long readLength, long totalLength) {
    }

    @Override
    public void onComplete(File file) {
    }

    @Override
    public void speedListen(long speed) {
    }
}
