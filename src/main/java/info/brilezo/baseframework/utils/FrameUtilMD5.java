/*
 * Computes the MD5 digest of a text as hex.
 */
package info.brilezo.baseframework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要：与服务器保存的摘要比较
 */
public class FrameUtilMD5 {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, leading zeros kept.
     */
    public static String getMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a byte such as -1 into 255, giving "ff" rather than
                // "ffffffff"; %02x keeps 0x0a as "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
