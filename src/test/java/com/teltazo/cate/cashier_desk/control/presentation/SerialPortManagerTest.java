/*
 * Points the serial-port path setting at an empty temporary file, opens the pole display manager
 * on it, sends two amounts and a form feed, and compares the file's bytes with frames the test
 * builds itself.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * The pole display on the serial port chosen in the settings, here a stand-in device node.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialPortManagerTest {

    /**
     * Builds one 16-byte display frame: a fixed six-byte head with the state byte at index 2, the
     * digit characters copied from index 6, unused slots left zero, and a fixed last byte at index
     * 15; for "0.00", bytes 6 to 9 hold the digits and 10 to 14 stay zero.
     */
    private static byte[] display(int state, String digits) {
        byte[] bytes = new byte[16];
        bytes[0] = 0x1B;
        bytes[1] = 0x73;
        bytes[2] = (byte) state;
        bytes[3] = 0x1B;
        bytes[4] = 0x51;
        bytes[5] = 0x41;
        System.arraycopy(digits.getBytes(), 0, bytes, 6, digits.length());
        bytes[15] = 0x0D;
        return bytes;
    }

    @Test
    public void amountsReachTheDisplay() throws Exception {
        File dev = Files.createTempDirectory("dev").toFile();
        File port = new File(dev, "ttyS3");
        assertTrue(port.createNewFile());
        System.setProperty("android_serialport_api.dev", dev.getPath());
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        application.getFrameUtilSharePreferences().saveDataString("serial_port_path", port.getAbsolutePath());
        SerialPortManager manager = SerialPortManager.getInstance();

        assertTrue(manager.open(application, false));
        manager.printText("12.50", (byte) 0x32);
        manager.printText("123456789", (byte) 0x31);
        manager.formFeed();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // open writes a zero-amount frame first, and "123456789" reaches the file as "12345678",
        // so only eight characters of a longer amount are sent.
        expected.write(display(0x30, "0.00"));
        expected.write(display(0x32, "12.50"));
        expected.write(display(0x31, "12345678"));
        expected.write(0x0C);
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(port.toPath()));
    }
}
