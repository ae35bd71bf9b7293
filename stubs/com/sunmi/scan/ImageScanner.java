package com.sunmi.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;

/**
 * Stand-in for the Sunmi scanner SDK's scanner, decoding with zxing: scanImage finds one QR or
 * bar code in a frame, and b() gives it.
 */
public class ImageScanner {

    private final HashMap<String, Integer> config = new HashMap<>();
    private long resultHandle;

    /**
     * Keeps a setting (symbology, option, value); zxing needs none of them.
     */
    public void setConfig(int symbology, int option, int value) {
        config.put(symbology + ":" + option, value);
    }

    /**
     * Returns the number of symbols found: 1, or 0 when the frame holds none.
     */
    public int scanImage(Image image) {
        resultHandle = 0;
        if (image.data == null || image.data.length < image.width * image.height) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            resultHandle = Symbol.store(text, 0);
            return 1;
        } catch (NotFoundException e) {
            return 0;
        }
    }

    /**
     * The symbols of the last scan.
     */
    public SymbolSet b() {
        return new SymbolSet(resultHandle);
    }
}
