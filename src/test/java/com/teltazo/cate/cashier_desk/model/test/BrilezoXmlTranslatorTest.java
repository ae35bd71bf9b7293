/*
 * Fills XML print templates with order data through BrilezoXmlTranslator and checks the bytes
 * produced for a kitchen ticket and a label. fill() writes the filled template to a temporary
 * file, and XMLParseFile or XMLParseFileLabel then turns that file's path into printer output, so
 * the two steps always run in that order. Expected text is encoded as GBK before comparison.
 */
package com.teltazo.cate.cashier_desk.model.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drasatro.print.data.BrilezoTranslateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Print templates filled with an order's data and turned into printer bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrilezoXmlTranslatorTest {

    /**
     * Takes key, value, key, value. An odd number of arguments makes pairs[i + 1] run past the end
     * of the array.
     */
    private static HashMap<String, String> values(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static File fill(String template, BrilezoTranslateData data) throws Exception {
        // The temporary file is removed when the JVM exits, not when the test ends.
        File file = File.createTempFile("template", ".xml");
        file.deleteOnExit();
        // The template string is read as UTF-8, while the printer output is compared as GBK below.
        BrilezoXmlTranslator.createInstanceDefault().translate2File(new ByteArrayInputStream(template.getBytes("UTF-8")), data, file);
        return file;
    }

    @Test
    public void kitchenTicketFromTemplate() throws Exception {
        String template = "<t id=\"b\">"
                + "<b><r a=\"c\"><c f=\"2\" n=\"tableName\"/></r><r a=\"l\"><c f=\"1\">单号:</c><c n=\"orderNumber\"/></r></b>"
                + "<b id=\"d\" n=\"dishList\"><d><r><c n=\"name\" l=\"12\" a=\"l\"/><c n=\"count\" l=\"4\" a=\"r\"/></r></d></b>"
                + "</t>";
        ArrayList<BrilezoTranslateData> dishes = new ArrayList<>();
        dishes.add(new BrilezoTranslateData(values("name", "宫保鸡丁", "count", "2"), null));
        dishes.add(new BrilezoTranslateData(values("name", "米饭", "count", "10"), null));
        HashMap<String, ArrayList<BrilezoTranslateData>> lists = new HashMap<>();
        lists.put("dishList", dishes);
        // The dishList entry supplies the rows that the d block repeats, one per dish. With amount
        // 1 the ticket is expected once.
        BrilezoTranslateData order = new BrilezoTranslateData(values("amount", "1", "tableName", "A1", "orderNumber", "1001"), lists);

        byte[] ticket = BrilezoXmlTranslator.createInstanceDefault().XMLParseFile(fill(template, order).getPath(), false, 0);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11});
        expected.write("A1\n".getBytes("GBK"));
        expected.write(new byte[]{0x1B, 0x61, 0x00, 0x1D, 0x21, 0x00});
        // Columns are padded by GBK byte width. 宫保鸡丁 is 8 bytes, plus 4 spaces, filling the
        // 12-wide name column, and 2 is right-aligned in the 4-wide count column after 3 spaces.
        // 米饭 is 4 bytes plus 8 spaces, then 10 after 2 spaces.
        expected.write("单号:1001\n宫保鸡丁       2\n米饭          10\n".getBytes("GBK"));
        expected.write(new byte[]{0x1D, 0x56, 0x42, 0x00});
        assertArrayEquals(expected.toByteArray(), ticket);
    }

    @Test
    public void labelFromTemplate() throws Exception {
        // A name wider than its column goes on over the next row, a spacer row has no columns and
        // a number takes its format.
        String template = "<t id=\"b\"><b><r><c n=\"name\" l=\"2\"/></r><r space=\"5\"/>"
                + "<r f=\"2,2\" space=\"10\"><c n=\"price\" type=\"number\" format=\"%.2f\"/><c>元</c></r></b></t>";
        // With amount 2 the label is expected twice, hence one + one below. Price 12 is formatted
        // with %.2f as 12.00.
        BrilezoTranslateData product = new BrilezoTranslateData(values("amount", "2", "name", "奶茶", "price", "12"), null);

        byte[] label = BrilezoXmlTranslator.createInstanceDefault().XMLParseFileLabel(fill(template, product).getPath());

        // 奶茶 is wider than its 2-wide column, since each character takes 2 GBK bytes, so each
        // character gets its own TEXT line. The spacer row prints as an empty TEXT, and the row
        // with f="2,2" shows that 2,2 in its TEXT line.
        String one = "SIZE 40mm,30mm \n"
                + "TEXT 15,15,\"TSS24.BF2\",0,1,1,\"奶\"\n"
                + "TEXT 15,45,\"TSS24.BF2\",0,1,1,\"茶\"\n"
                + "TEXT 15,80,\"TSS24.BF2\",0,1,1,\"\"\n"
                + "TEXT 15,120,\"TSS24.BF2\",0,2,2,\"12.00元\"\n"
                + "PRINT 1 \nCLS \nEOP \n";
        assertEquals(one + one, new String(label, "GBK"));
    }
}
