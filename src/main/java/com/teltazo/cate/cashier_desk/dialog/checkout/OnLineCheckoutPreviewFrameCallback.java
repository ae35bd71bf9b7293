/*
 * Decodes barcodes from camera preview frames and passes accepted codes to the online-checkout
 * dialog's scan listener on the UI thread. Each frame is wrapped as a Y800 image on the camera
 * thread and scanned on a cached pool thread under the scanner's lock. Codes count only while
 * payState is 0, and the shared lastTime field debounces repeated reads.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.hardware.Camera;
import android.view.View;

import com.sunmi.scan.Image;
import com.sunmi.scan.Symbol;
import com.teltazo.cate.cashier_desk.sound.AppConfig;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.Iterator;

class OnLineCheckoutPreviewFrameCallback implements Camera.PreviewCallback {
    final DialogOnLineCheckout checkout;

    OnLineCheckoutPreviewFrameCallback(DialogOnLineCheckout checkout) {
        this.checkout = checkout;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        Image mImage = new Image(size.width, size.height, "Y800");
        mImage.setData(data);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Pool threads can overlap when frames arrive quickly; the lock keeps each scan and
            // the read of its results together.
            synchronized (checkout.imageScanner) {
            int nRet = checkout.imageScanner.scanImage(mImage);
            if (nRet != 0 && checkout.payState == 0) {
                Iterator<Symbol> iterator = checkout.imageScanner.b().iterator();
                while (iterator.hasNext()) {
                    Symbol sym = iterator.next();
                    // 防抖间隔设为1.5秒
                    if (System.currentTimeMillis() - checkout.lastTime >= 1500) {
                        // 更新UI
                        checkout.getActivity().runOnUiThread(() -> {
                            checkout.updateOverlay();
                            checkout.mSurfaceView.setVisibility(View.GONE); // 隐藏SurfaceView
                            if (checkout.scanListener != null) {
                                checkout.scanListener.onCodeScanned(sym.b());
                            }
                        });
                    }
                    // lastTime moves on every read, accepted or not, so a code held in view stays
                    // blocked: reads at 0, 1.0 and 2.0 s fire only at 0 s.
                    checkout.lastTime = System.currentTimeMillis();
                    if (!AppConfig.debugMode) {
                        break;  // 未开启调试模式时，只处理第一个结果
                    }
                }
            }
            }
        });
    }
}
