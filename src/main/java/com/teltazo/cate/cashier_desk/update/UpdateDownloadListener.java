/*
 * Relays download events to the progress dialog and the manager. Progress goes to the current
 * activity as refresh code 1001 with size and totalSize, and speed goes as code 1002 with a
 * formatted string. Cancel and stop clear the manager's dialog reference. On completion the dialog
 * closes. If the file exists, its version code and file name are stored so a later check can
 * install it without downloading again, and installation then starts.
 */
package com.teltazo.cate.cashier_desk.update;

import android.os.Bundle;

import info.brilezo.http.listener.BrilezoReadFileListener;

import java.io.File;

class UpdateDownloadListener implements BrilezoReadFileListener {

    final DialogUpdateProgress progressDialog;

    UpdateDownloadListener(DialogUpdateProgress progressDialog){
        this.progressDialog=progressDialog;
    }

    @Override
    public void onCancel() {
        UpdateManager.getInstance().setProgressDialog(null);
    }

    @Override
    public void onComplete( File file) {
        progressDialog.dismiss();
        if (file.exists()) {
            // Saved before installing. These keys are what checkUpdate reads back as
            // downloadVersion and downloadName.
            progressDialog.app.getFrameUtilSharePreferences().saveDataInt(UpdateManager.KEY_DOWNLOAD_VERSION, UpdateManager.getInstance().getUpdateInfo().getVersionCode());
            progressDialog.app.getFrameUtilSharePreferences().saveDataString(UpdateManager.KEY_DOWNLOAD_NAME, UpdateManager.getInstance().getUpdateInfo().getFileName());
            UpdateManager.getInstance().installApk(file);
        }
    }

    @Override
    public void onReading(long total, long progress) {
        Bundle bundle = new Bundle();
        bundle.putLong("size", progress);
        bundle.putLong("totalSize", total);
        progressDialog.app.getCurrentActivity().refresh(1001, bundle);
    }

    @Override
    public void onStop() {
        UpdateManager.getInstance().setProgressDialog(null);
    }

    @Override
    public void speedListen(long lastSpeed) {
        Bundle bundle = new Bundle();
        // For example, 307200 bytes per second shows as 300kb/s. Integer division drops the
        // remainder.
        bundle.putString("speed", String.format("当前网速：%dkb/s", lastSpeed / 1024));
        progressDialog.app.getCurrentActivity().refresh(1002, bundle);
    }
}
