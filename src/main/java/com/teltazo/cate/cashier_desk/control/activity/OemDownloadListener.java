/*
 * Finishes an OEM item download for MainActivity by storing the MD5 of the downloaded file under
 * the item's key and then reloading the activity background. Progress, speed, cancel and stop
 * callbacks do nothing.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import com.teltazo.cate.cashier_desk.model.table.OemItemData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;

import info.brilezo.frame.utils.BrilezoUtilsFile;
import info.brilezo.http.listener.BrilezoReadFileListener;

import java.io.File;

class OemDownloadListener implements BrilezoReadFileListener {
    final MainActivity activity;
    final OemItemData oemItem;

    OemDownloadListener(MainActivity activity, OemItemData oemItem) {
        this.activity = activity;
        this.oemItem = oemItem;
    }

    @Override
    public void onReading(long count, long total) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void speedListen(long speed) {

    }

    @Override
    public void onComplete(File file) {
        String md5 = BrilezoUtilsFile.getFileMD5(file);

        CommonUtils.writeFile(activity.getApplicationContext(), oemItem.getKey(), md5);

        // runOnUiThread makes the background reload happen on the UI thread, whichever thread
        // delivers onComplete; the hash is already written by then.
        activity.runOnUiThread(() -> activity.loadBackground());
    }

    @Override
    public void onStop() {

    }
}
