/*
 * Drives a camera scan from start to finish. MainActivity's refresh with request code 124 must
 * start an activity for result that resolves to ScanActivity, which is then built from that same
 * intent. The test reports the preview surface's creation by hand, then feeds two frames: a blank
 * one that must leave the scan open, and one drawn with a QR code that must finish it with
 * RESULT_OK and the code's text under the "data" extra. Each test starts its own PadSession and
 * stops it afterwards.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Camera scanning through MainActivity: its scan request opens ScanActivity, which reads the QR
 * code in a preview frame and hands its text back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final PadSession pad = new PadSession();

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /**
     * A preview frame in the camera's NV21 format showing the code: its luminance plane holds the
     * QR modules, black on white.
     */
    private static byte[] frameShowing(String code, Camera.Size size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luminance plane followed by half as many interleaved chroma
        // bytes, so a 640 by 480 preview needs 307200 + 153600 = 460800 bytes. Only the first
        // width*height bytes are written here, and the chroma half stays zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A set module becomes luminance 0 and every other pixel 255, which is stored as
                // the signed byte -1.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aScannedCodeComesBackAsTheScanResult() throws Exception {
        pad.start();
        pad.activity.refresh(124);
        pad.settle();
        ShadowActivity.IntentForResult request = shadowOf(pad.activity).getNextStartedActivityForResult();
        assertEquals(124, request.requestCode);
        assertEquals(ScanActivity.class.getName(),
                pad.activity.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get();
        SurfaceHolder holder = scan.mSurfaceView.getHolder();
        // Robolectric's fake holder does not announce the surface itself, so each registered
        // callback is told of it here. The camera and the preview callback are read only after
        // this.
        for (SurfaceHolder.Callback callback : shadowOf(scan.mSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        // An all-zero luminance plane holds no code, so this frame must not end the scan.
        scan.previewCallback.onPreviewFrame(new byte[size.width * size.height * 3 / 2], scan.camera);
        assertTrue("a frame without a code is passed over", !scan.isFinishing());
        scan.previewCallback.onPreviewFrame(frameShowing("90000001", size), scan.camera);

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("90000001", result.getStringExtra("data"));
    }
}
