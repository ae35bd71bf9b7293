/*
 * Checks the shared utilities with Robolectric supplying an Application context: half-up rounding
 * of amounts to 0, 1 or 2 decimals, date parsing and formatting in a fixed zone, lowercase MD5
 * hex, and the preferences wrapper. Each test stands alone, except that the date test changes the
 * JVM default zone and must restore it for the tests that follow.
 */
package info.brilezo.baseframework.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.TimeZone;

import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_0;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_1;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.getBigDecimal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The utilities every screen rests on: amounts, times, password digests and settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameUtilsTest {

    @Test
    public void amountsRoundHalfUpToTheirDigits() {
        // a 15% discount on 33.30 is 4.995, shown and stored as 5.00
        assertEquals("5.00", bigDecimal2String_2(getBigDecimal("33.30").multiply(getBigDecimal("0.15"))));
        assertEquals("12.50", bigDecimal2String_2(getBigDecimal("12.5")));
        assertEquals("-7.50", bigDecimal2String_2(getBigDecimal("12.50").subtract(getBigDecimal("20"))));
        // A negative half goes away from zero here, so -2.345 becomes -2.35 and not -2.34.
        assertEquals("-2.35", bigDecimal2String_2(new BigDecimal("-2.345")));
        assertEquals("8.5", bigDecimal2String_1(getBigDecimal("0.85").multiply(getBigDecimal("10"))));
        // With no decimals, 2.5 rounds up to 3.
        assertEquals("3", bigDecimal2String_0(getBigDecimal("2.5")));
        // The text is plain digits, not the "1E+8" scientific form that was parsed.
        assertEquals("100000000.00", bigDecimal2String_2(getBigDecimal("1E+8")));
        // an input field left empty counts as no amount
        assertEquals("0.00", bigDecimal2String_2(getBigDecimal("")));
        // a whole count loses its ".0", and a single digit stays as it is
        assertEquals("8", FrameUtilMath.convertLast2StrZero2String("8.0"));
        assertEquals("8", FrameUtilMath.convertLast2StrZero2String("8"));
    }

    @Test
    public void timesFormatAndParseInOnePattern() {
        TimeZone zone = TimeZone.getDefault();
        // Parse and format both use the default zone, so it is pinned while they run and restored
        // in the finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long time = FrameUtilDate.string2LongDate("2024-03-01 09:05:07", "yyyy-MM-dd HH:mm:ss");
            assertEquals("2024-03-01 09:05:07", FrameUtilDate.date2String(time));
            // The time part is expected to be ignored, so the result equals midnight of the same
            // day from the one-argument parse.
            assertEquals(FrameUtilDate.string2LongDate("2024-03-01"), FrameUtilDate.string2LongDate("2024-03-01 09:05:07", "yyyy-MM-dd"));
            // Text that cannot be parsed gives 0 rather than an exception.
            assertEquals(0, FrameUtilDate.string2LongDate("", "yyyy-MM-dd"));
            assertTrue(FrameUtilDate.getCurrentDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void passwordDigestIsLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FrameUtilMD5.getMD5Code("abc"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FrameUtilMD5.getMD5Code("a"));
    }

    @Test
    public void settingsAreKeptUnderEncryptedNames() {
        Context context = RuntimeEnvironment.getApplication();
        FrameUtilSharePreferences preferences = new FrameUtilSharePreferences(context);
        preferences.saveDataString("menu_model", "[\"eatIn\"]");
        preferences.saveDataLong("uploadTime", 42L);
        // Only a key is passed, and the test then expects getDataBooleanTrue to read false for it.
        preferences.saveDataBoolean("auto_print");

        // A second instance on the same context reads what the first one wrote, so the values live
        // in storage and not in the object.
        FrameUtilSharePreferences again = new FrameUtilSharePreferences(context);
        assertEquals("[\"eatIn\"]", again.getDataString("menu_model", "[]"));
        assertEquals(42L, (long) again.getDataLong("uploadTime"));
        assertFalse(again.getDataBooleanTrue("auto_print"));
        // A missing key read with no default gives the empty string.
        assertEquals("", again.getDataString("other"));
        // The raw "app_data" file holds no entry under the plain key, so keys are stored under
        // some other name.
        assertFalse(context.getSharedPreferences("app_data", Context.MODE_PRIVATE).contains("menu_model"));
        assertTrue(again.setDeviceId("pad-1"));
        assertEquals("pad-1", again.getDataString("deviceId"));
    }
}
