/*
 * Rows are padded to multiples of 4 bytes, so width 100 gives (100+31)/32*4 = 16 bytes. A pixel
 * sets its bit, palette entry 1 (white), when alpha is at most 127 or weighted gray is at least
 * 128.
 */
package com.landicorp.android.eptapi.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Stand-in for the Landi device SDK's bitmap utility: writes a bitmap as a 1-bit BMP (palette
 * black, white; rows bottom-up), the form that app.printer.BmpReader reads.
 */
public class BitmapUtils {

    public static ByteArrayOutputStream convert1BitBmp(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 31) / 32 * 4;
        int dataSize = rowBytes * height;
        ByteArrayOutputStream out = new ByteArrayOutputStream(62 + dataSize);
        writeShort(out, 0x4D42);
        writeInt(out, 62 + dataSize);
        writeInt(out, 0);
        writeInt(out, 62);
        writeInt(out, 40);
        writeInt(out, width);
        writeInt(out, height);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 0);
        writeInt(out, dataSize);
        writeInt(out, 0);
        writeInt(out, 0);
        writeInt(out, 2);
        writeInt(out, 0);
        writeInt(out, 0x000000);
        writeInt(out, 0xFFFFFF);
        byte[] row = new byte[rowBytes];
        for (int y = height - 1; y >= 0; y--) {
            Arrays.fill(row, (byte) 0);
            for (int x = 0; x < width; x++) {
                int argb = bitmap.getPixel(x, y);
                int gray = (Color.red(argb) * 30 + Color.green(argb) * 59 + Color.blue(argb) * 11) / 100;
                if (Color.alpha(argb) <= 127 || gray >= 128) {
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            out.write(row, 0, rowBytes);
        }
        return out;
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }
}
