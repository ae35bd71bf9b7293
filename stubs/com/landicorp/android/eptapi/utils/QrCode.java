package com.landicorp.android.eptapi.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Stand-in for the Landi device SDK's QR code: a text and an error correction level (0 to 3 for
 * L, M, Q, H), saved as a 1-bit BMP by zxing.
 */
public class QrCode {

    private final String content;
    private final int ecLevel;

    public QrCode(String content, int ecLevel) {
        this.content = content;
        this.ecLevel = ecLevel;
    }

    /**
     * Writes the code, density dots square, to path; false when it cannot be made or written.
     */
    public boolean saveToFile(String path, int density) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, density, density,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[ecLevel & 3]));
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            BitmapUtils.convert1BitBmp(bitmap).writeTo(out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
