/*
 * Computes the MD5 digest of a whole file and returns it as 32 lowercase hex digits. The file is
 * memory-mapped read-only and fed to MessageDigest in one update. Any failure is printed and gives
 * null, and the input stream is closed in every case.
 */
package info.brilezo.baseframework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FrameUtilFile {

    /**
     * 取得檔案MD5值
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The mapping covers bytes 0 to file.length(). A file larger than Integer.MAX_VALUE
            // bytes makes map throw, and the catch below turns that into a null result.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 keeps the value non-negative. The value is zero-padded to 32 hex digits, so a
            // digest starting 0x0a keeps its leading zero.
            value = String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
