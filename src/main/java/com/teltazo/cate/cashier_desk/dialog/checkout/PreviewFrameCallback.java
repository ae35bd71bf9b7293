/*
 * Decodes codes from each camera preview frame for the member-pay dialog. Each frame is wrapped as
 * an image at the current preview size and scanned on a cached worker thread, with scans
 * serialised on the dialog's scanner. A hit is passed to the UI thread, where it beeps, hides the
 * preview surface and hands the decoded text to handleScanResult. The dialog's scanStartTime works
 * as a one-second throttle.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.hardware.Camera;
import android.view.View;

import com.sunmi.scan.Image;
import com.sunmi.scan.Symbol;
import com.teltazo.cate.cashier_desk.sound.AppConfig;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.Iterator;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final DialogNewMemberPay dialog;

    PreviewFrameCallback(DialogNewMemberPay dialogNewMemberPay) {
        this.dialog = dialogNewMemberPay;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // The width and height are read again for every frame, so the image matches the current
        // preview size.
        final Image image = new Image(previewSize.width, previewSize.height, "Y800");
        image.setData(data);
        // Scanning runs off the camera callback thread, so several frames can be waiting for the
        // scanner lock at the same time.
        BrilezoThreadManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                // The lock stops two frames from using the same scanner and its symbol results at
                // once.
                synchronized (dialog.scanner) {
                // A result of 0 means nothing was decoded, and the frame is dropped.
                if (dialog.scanner.scanImage(image) == 0) {
                    return;
                }
                Iterator<Symbol> it = dialog.scanner.b().iterator();
                while (it.hasNext()) {
                    final Symbol next = it.next();
                    // A hit is delivered only when at least 1000 ms have passed since
                    // scanStartTime. Example: a hit 400 ms after the last one is ignored.
                    if (System.currentTimeMillis() - dialog.scanStartTime >= 1000) {
                        dialog.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.playBeep();
                                dialog.mSurfaceView.setVisibility(View.GONE);
                                dialog.handleScanResult(next.b());
                            }
                        });
                    }
                    // The timer is reset on every decoded symbol, including ignored ones, so a
                    // code that stays in view keeps pushing the next delivery back until there is
                    // a one-second gap between hits.
                    dialog.scanStartTime = System.currentTimeMillis();
                    // Only keeps going through further symbols while the flag is set
                    if (!AppConfig.debugMode) {
                        return;
                    }
                }
                }
            }
        });
    }
}
