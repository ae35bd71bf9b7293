/*
 * Uploads a temporary text file as a multipart form to the echo server of BrilezoHttpMainTest and
 * checks the echoed headers and body. Robolectric is needed so that the content type can come from
 * Android's MimeTypeMap. The test starts the shared static server itself, and tearDown stops it.
 */
package info.brilezo.http;

import android.app.Application;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * File upload through BrilezoHttpMain: it asks Android's MimeTypeMap for the file's type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrilezoHttpUploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        BrilezoHttpMainTest.server.stop(0);
    }

    @Test
    public void uploadsAFileAsMultipartForm() throws Exception {
        String base = BrilezoHttpMainTest.start();
        File file = folder.newFile("orders.txt");
        Files.write(file.toPath(), "order 1".getBytes(StandardCharsets.UTF_8));
        HashMap<String, String> header = new HashMap<>();
        header.put("token", "t2");
        BrilezoHttpMainTest.ResultListener listener = new BrilezoHttpMainTest.ResultListener();

        // The header map passed in is also written to: the upload puts the file's name under
        // "FileName".
        BrilezoHttpMain.getInstance().upFileByPost(base + "/echo", header, "file", file, listener);

        assertEquals("orders.txt", header.get("FileName"));
        // The boundary is a fixed string, so the exact Content-Type line can be matched.
        assertTrue(listener.result, listener.result.startsWith(
                "POST multipart/form-data; boundary=----WebKitFormBoundaryx9K2ixve1c5BBCMI t2"));
        // The part headers, content type and body run together because the listener's result joins
        // lines without breaks; ".txt" maps to text/plain.
        assertTrue(listener.result, listener.result.contains(
                "Content-Disposition: form-data; name=\"file\"; filename=\"orders.txt\"Content-Type: text/plainorder 1"));
    }
}
