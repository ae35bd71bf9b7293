package com.teltazo.cate.cashier_desk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new order's table name is spoken by the speech stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsSynthesizeListenerTest {

    @Test
    public void firstAudioHandsTheTableNameToTheSynthesizer() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        application.flagDebug = false;
        application.oldMethodName = "A1";
        TtsSynthesizeListener listener = new TtsSynthesizeListener(application, application.getCacheDir().getPath());

        listener.onNewDataArrive(application.speechSynthesizer, new byte[]{1, 2}, true);

        assertTrue(application.flagDebug);
        long end = System.currentTimeMillis() + 10000;
        while (!"A1".equals(application.speechSynthesizer.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("A1", application.speechSynthesizer.getText());
    }
}
