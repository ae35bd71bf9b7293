package com.sunmi.scan;

/**
 * Stand-in for the Sunmi scanner SDK's image: one camera frame, of which the scanner reads the
 * luminance plane (format "Y800" or the Y plane of NV21).
 */
public class Image {

    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
