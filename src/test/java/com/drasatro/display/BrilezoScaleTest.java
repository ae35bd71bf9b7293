package com.drasatro.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Each scale reads its frame from its serial port, here a file standing in for the device node,
 * and hands the weight (with price and cash where the frame has them) to the weight callback.
 */
public class BrilezoScaleTest {

    /** The first reading that reaches the callback. */
    private static class Reading implements BrilezoScaleCallBack {
        private final CountDownLatch done = new CountDownLatch(1);
        private BigDecimal weight;
        private BigDecimal unitPrice;
        private BigDecimal totalPrice;

        @Override
        public void onCallBack(BigDecimal weight, BigDecimal unitPrice, BigDecimal totalPrice) {
            this.weight = weight;
            this.unitPrice = unitPrice;
            this.totalPrice = totalPrice;
            done.countDown();
        }

        void await(BrilezoSerialDisplay scale) throws InterruptedException {
            assertTrue(done.await(5, TimeUnit.SECONDS));
            scale.close();
        }
    }

    /** A stand-in device node that holds the frame the scale sent. */
    private static String port(String frame) throws Exception {
        File port = File.createTempFile("ttyS", "");
        port.deleteOnExit();
        Files.write(port.toPath(), frame.getBytes(StandardCharsets.US_ASCII));
        return port.getPath();
    }

    @Test
    public void aclasFrameGivesItsWeight() throws Exception {
        Reading reading = new Reading();
        BrilezoScaleAclas scale = BrilezoScaleAclas.getNewIntance(port("\u0001\u0002S 01.250kg\u0000\u0003\u0004\r"), reading);
        scale.startListener();
        reading.await(scale);

        assertEquals(new BigDecimal("1.250"), reading.weight);
        assertEquals(0, reading.unitPrice.signum());
    }

    @Test
    public void shunzhanFrameGivesWeightPriceAndCash() throws Exception {
        Reading reading = new Reading();
        BrilezoScaleShunzhan scale = BrilezoScaleShunzhan.getNewIntance(port("01250  00350  000438"), reading);
        scale.startListener();
        reading.await(scale);

        assertEquals(0, new BigDecimal("1.25").compareTo(reading.weight));
        assertEquals(0, new BigDecimal("3.5").compareTo(reading.unitPrice));
        assertEquals(0, new BigDecimal("4.38").compareTo(reading.totalPrice));
    }

    @Test
    public void shunzhanJwFrameRejoinsTheSign() throws Exception {
        Reading reading = new Reading();
        BrilezoScaleShunzhanJW scale = BrilezoScaleShunzhanJW.getNewIntance(port("-  1.234 kg"), reading);
        scale.startListener();
        reading.await(scale);

        assertEquals(new BigDecimal("-1.234"), reading.weight);
    }
}
