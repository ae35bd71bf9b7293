/*
 * Camera preview frames go to a barcode scanner, and the first frame that yields a symbol closes
 * the activity with the symbol's text as the "data" extra. onCreate creates the handler, the
 * autofocus runnable and callback, and the preview callback, then registers a surface callback
 * (given this activity) on the SurfaceView holder. The finished flag is shared between decode
 * calls so that later frames are ignored once a result exists.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.sunmi.scan.Image;
import com.sunmi.scan.ImageScanner;
import com.sunmi.scan.Symbol;
import com.teltazo.cate.cashier_desk.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 摄像头扫码：预览画面逐帧交给扫码库识别条码/二维码，识别到后以 "data" 返回结果并关闭
 */
public class ScanActivity extends Activity {
    SurfaceView mSurfaceView;
    Button btnClose;

    Camera camera;
    SurfaceHolder surfaceHolder;
    Handler handler;
    Runnable autoFocusRunnable;
    Camera.AutoFocusCallback autoFocusCallback;
    Camera.PreviewCallback previewCallback;

    private final ImageScanner scanner = new ImageScanner();
    private Unbinder unbinder;
    // 识别到结果后不再处理后续帧
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        unbinder = ButterKnife.bind(this);

        handler = new Handler();
        autoFocusRunnable = new ScanAutoFocusRunnable(this);
        autoFocusCallback = new ScanAutoFocusCallback(this);
        // The size is read from the camera's current parameters on every frame rather than being
        // cached.
        previewCallback = (data, cam) -> decode(data, cam.getParameters().getPreviewSize());

        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(new ScanSurfaceCallback(this));
        btnClose.setOnClickListener(v -> finish());
    }

    /**
     * 预览尺寸取摄像头支持的第一个尺寸，格式为默认的 NV21
     */
    void configureCamera() {
        Camera.Parameters parameters = camera.getParameters();
        // This takes whatever size the device lists first, with no check of resolution or aspect
        // ratio.
        Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
        parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(parameters);
    }

    /**
     * NV21 的前 width*height 字节是亮度平面（Y800），交给扫码库识别
     */
    private void decode(byte[] data, Camera.Size size) {
        if (finished) {
            return;
        }
        // For a 640x480 frame, the Y800 image covers the first 307200 bytes of the NV21 buffer.
        Image image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        // 本帧未识别到时继续下一帧
        if (scanner.scanImage(image) == 0) {
            return;
        }
        // Only the first symbol is used when a frame contains several.
        Symbol symbol = scanner.b().iterator().next();
        // The flag is set before finish so that frames still arriving before the activity closes
        // return at the check above.
        finished = true;
        setResult(RESULT_OK, new Intent().putExtra("data", symbol.b()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending autofocus posts are cancelled before the handler reference is dropped.
        handler.removeCallbacks(autoFocusRunnable);
        handler = null;
        unbinder.unbind();
    }
}
