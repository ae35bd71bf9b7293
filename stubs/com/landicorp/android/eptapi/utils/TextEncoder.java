package com.landicorp.android.eptapi.utils;

import java.nio.charset.Charset;

/**
 * Stand-in for the Landi device SDK's text encoder: the built-in printer takes GBK text.
 */
public class TextEncoder {

    public static byte[] encode(String text) {
        return text.getBytes(Charset.forName("GBK"));
    }
}
