/*
 * Checks the frame utilities that other code relies on: lenient amount parsing and two-decimal
 * output, date round trips, IPv4 checks, file and string digests, and file creation that either
 * starts over or keeps existing content. A TemporaryFolder rule gives each test its own directory,
 * which is removed afterwards.
 */
package info.brilezo.frame.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the screens, printers and downloads take from the frame utilities.
 */
public class BrilezoUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void amountsParseLenientlyAndShowTwoDecimals() {
        // A cleared or half-typed amount field counts as zero.
        assertEquals(0, BrilezoUtilsBigDecimal.getBigDecimal("").compareTo(BigDecimal.ZERO));
        // A lone dot parses as zero, like the empty string.
        assertEquals(0, BrilezoUtilsBigDecimal.getBigDecimal(".").compareTo(BigDecimal.ZERO));
        // Leading spaces are accepted, and 12.345 rounds half up to 12.35.
        assertEquals("12.35", BrilezoUtilsBigDecimal.bigDecimal2String_2(BrilezoUtilsBigDecimal.getBigDecimal(" 12.345")));
        // The third decimal 9 carries over, so -0.499 becomes -0.50.
        assertEquals("-0.50", BrilezoUtilsBigDecimal.bigDecimal2String_2(new BigDecimal("-0.499")));
        // A whole number loses its ".0", and a single digit stays as it is.
        assertEquals("5", BrilezoUtilsMath.convertLast2StrZero2String("5.0"));
        assertEquals("5", BrilezoUtilsMath.convertLast2StrZero2String("5"));
    }

    @Test
    public void datesRoundTripAndUnreadableTextIsLongExpired() {
        // A leap day checks that the date is not shifted when it is parsed and formatted back.
        long time = BrilezoUtilsDateTime.string2LongDate("2024-02-29 13:05:09", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2024-02-29 13:05:09", BrilezoUtilsDateTime.date2String(time, "yyyy-MM-dd HH:mm:ss"));
        // The one-argument parse is expected to use the "yyyy-MM-dd" pattern.
        assertEquals(BrilezoUtilsDateTime.string2LongDate("2024-02-29", "yyyy-MM-dd"), BrilezoUtilsDateTime.string2LongDate("2024-02-29"));
        assertEquals(0, BrilezoUtilsDateTime.string2LongDate("", "yyyy-MM-dd HH:mm:ss"));
        // Null, like empty text, gives 0.
        assertEquals(0, BrilezoUtilsDateTime.string2LongDate(null, "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void onlyIpv4AddressesGoToTheNetworkPrinter() {
        assertTrue(BrilezoUtilsNetwork.isIp("192.168.1.100"));
        // 256 is outside an octet's 0 to 255 range.
        assertFalse(BrilezoUtilsNetwork.isIp("192.168.1.256"));
        assertFalse(BrilezoUtilsNetwork.isIp("USB-1"));
        assertFalse(BrilezoUtilsNetwork.isIp(null));
    }

    @Test
    public void digestsAreFullLowerCaseHex() throws Exception {
        // The "img" directory does not exist yet, and the write on the next line succeeds, so
        // createFile makes the missing parent directories.
        File file = BrilezoUtilsFile.createFile(new File(folder.getRoot(), "img").getPath(), "bg", 1);
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BrilezoUtilsFile.getFileMD5(file));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BrilezoUtilsMD5.getMD5Code("abc"));
        // The SHA-1 digest is also expected as full lowercase hex with 40 digits.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", BrilezoUtilsFile.getFileSha1(file));

        // A new download starts from an empty file, a resumed one keeps what is there.
        assertEquals(3, BrilezoUtilsFile.createFile(file.getParent(), "bg", 2).length());
        // The order matters: mode 2 first keeps the 3 bytes, and mode 1 afterwards truncates the
        // same file to 0.
        assertEquals(0, BrilezoUtilsFile.createFile(file.getParent(), "bg", 1).length());
    }
}
