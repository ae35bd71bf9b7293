/*
 * Ties ScanActivity's camera to the life of its preview surface. The camera is opened when the
 * surface is created. On each surface change it is reconfigured, and preview, frame callback and
 * autofocus are restarted. It is released when the surface is destroyed. activity.camera is the
 * shared state: it is null after a failed open or after release, which also stops the autofocus
 * runnable.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.util.CommonUtils;

class ScanSurfaceCallback implements SurfaceHolder.Callback {
    final ScanActivity activity;

    ScanSurfaceCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            // If opening fails, the exception is reported and camera stays null, so later surface
            // changes fail inside their try blocks and no preview starts.
            activity.camera = Camera.open();
        } catch (Exception e) {
            CommonUtils.reportException(((MainApplication) (activity.getApplication())),
                    "open camera exception:" + JSON.toJSONString(e),
                    null);

            activity.camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (activity.surfaceHolder.getSurface() == null) {
            return;
        }

        // The old preview is stopped before reconfiguring. Errors are ignored because there may be
        // no running preview yet, or no camera at all.
        try {
            activity.camera.stopPreview();
        } catch (Exception ignored) {
        }

        try {
            activity.configureCamera();
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
            activity.camera.setPreviewCallback(activity.previewCallback);
            activity.camera.startPreview();
            // Autofocus starts last, once the preview is running. Any exception in this block is
            // swallowed and leaves the preview off.
            activity.camera.autoFocus(activity.autoFocusCallback);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.camera != null) {
            // The preview callback is cleared before release so no more frames reach it. Nulling
            // camera makes the autofocus runnable stop issuing focus calls.
            activity.camera.setPreviewCallback(null);
            activity.camera.release();
            activity.camera = null;
        }
    }
}
