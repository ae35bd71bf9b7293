package com.teltazo.cate.cashier_desk.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import info.brilezo.baseframework.database.FrameDatabaseHelper;

/**
 * A new order's table name is spoken by the speech stand-in, and the audio that then arrives is
 * kept as that table's sound.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsSynthesizeListenerTest {

    @Test
    public void firstAudioHandsTheTableNameToTheSynthesizerAndLaterAudioIsCached() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        application.saveSpeechData = false;
        application.speechText = "A1";
        TtsSynthesizeListener listener = new TtsSynthesizeListener(application, application.getCacheDir().getPath());

        listener.onNewDataArrive(application.speechSynthesizer, new byte[]{1, 2}, true);

        assertTrue(application.saveSpeechData);
        long end = System.currentTimeMillis() + 10000;
        while (!"A1".equals(application.speechSynthesizer.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("A1", application.speechSynthesizer.getText());

        // From then on the audio that arrives is saved and recorded under the table's name.
        application.openDatabase("42");
        listener.onNewDataArrive(application.speechSynthesizer, new byte[]{3, 4}, true);
        CacheSoundsData sound = application.getCacheSoundsDao().getDataByText("A1");
        assertArrayEquals(new byte[]{3, 4}, Files.readAllBytes(new File(sound.getPath()).toPath()));
        FrameDatabaseHelper.closeDB();
    }
}
