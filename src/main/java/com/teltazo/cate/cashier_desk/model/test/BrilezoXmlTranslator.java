/*
 * Turns XML print templates into printer bytes in two stages. translate parses a template, copies
 * repeated blocks once per entry of a BrilezoTranslateData list, fills each column from a
 * key-value map with type formatting and GBK byte-width padding, and inserts continuation rows for
 * values that overflow their width; translate2File, translate2Stream or doc2string then write that
 * XML out. XMLParseFile reads such a filled XML file and sends it row by row through the ESC/POS
 * translator, while XMLParseFileLabel builds label commands from it. All instances share the
 * static parser and transformer factories, and every step uses the fixed tag and attribute names
 * set in the constructor.
 */
package com.teltazo.cate.cashier_desk.model.test;

import com.drasatro.print.data.BrilezoTranslateData;
import com.drasatro.print.translator.BrilezoPosTranslatorAndroid;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BrilezoXmlTranslator {
    /**
     * Static, so every instance shares these factories; each construction replaces them with new
     * ones set up the same way.
     */
    private static DocumentBuilderFactory documentBuilderFactory;
    private static TransformerFactory transformerFactory;

    /**
     * Values of a column's type attribute: number, string and time take a format, while qr and img
     * get the prefixes that XMLParse recognizes.
     */
    public static final String DATA_TYPE_NUMBER = "number";
    public static final String DATA_TYPE_STRING = "string";
    public static final String DATA_TYPE_TIME = "time";
    public static final String DATA_TYPE_QR = "qr";
    public static final String DATA_TYPE_IMG = "img";

    /**
     * Values of the a attribute, read on rows by XMLParse and on columns by the padding in
     * translateColums.
     */
    public static final String DATA_ALIGN_LEFT = "l";
    public static final String DATA_ALIGN_RIGHT = "r";
    public static final String DATA_ALIGN_CENTER = "c";

    /**
     * Template tag and attribute names, all set in the constructor: rows are r elements, columns
     * are c elements, and the other fields name attributes such as roll, id, n, type, format, l,
     * a, amount, space and f.
     */
    private String rowName;
    private String columnName;
    private String rollName;
    private String idName;
    private String keyName;
    private String typeName;
    private String formatName;
    private String lengthName;
    private String alignName;
    private String amountName;
    private String spaceName;
    private String fontName;//font就写 宽,高

    /**
     * The two features stop the parser from loading external entities; if a feature can't be set,
     * the failure is printed and construction goes on.
     */
    private BrilezoXmlTranslator(Properties prop) {
        rowName = "r";
        columnName = "c";
        rollName = "roll";
        idName = "id";
        keyName = "n";
        typeName = "type";
        formatName = "format";
        lengthName = "l";
        alignName = "a";
        amountName = "amount";
        spaceName = "space";
        fontName = "f";

        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        //禁止解析外部实体
        try {
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        transformerFactory = TransformerFactory.newInstance();
    }

    /**
     * Emits ESC/POS bytes for a filled template: alignment and font commands only when they
     * change, a scroll for each space or roll value, each column's text in order and a line end
     * per row, then printTimes with the copy count.
     */
    private byte[] XMLParse(Document doc, boolean xmlForTXT,int tscRespLine) {
        int amount = 1;
        // amount on the root element is the copy count; empty means 1, and a value that isn't an
        // integer throws NumberFormatException.
        String amountStr = doc.getDocumentElement().getAttribute(amountName);
        if (!amountStr.isEmpty()){
            amount = Integer.valueOf(amountStr);
        }

        byte[] xmlByte = null;
        // 模板逐行交给 ESC/POS 翻译器：对齐、字体变化时才发送命令，每列原样输出，行尾换行
        BrilezoPosTranslatorAndroid translator = new BrilezoPosTranslatorAndroid();

        // Every r element below the root comes back in document order, nested ones included.
        NodeList rows = doc.getElementsByTagName(rowName);
        String preAlign = "";//null无效测试防止被忽视掉后面字符串的对齐

        String preFont = "";
        for (int i = 0; i < rows.getLength(); i++) {
            Element row = (Element) rows.item(i);
            String roll = row.getAttribute(rollName);


            // A row with a roll value only feeds paper by that integer amount and ignores its
            // columns.
            if (roll.isEmpty()) {
                String space = row.getAttribute(spaceName);
                NodeList columns = row.getElementsByTagName(columnName);
                String align = row.getAttribute(alignName);
                // preAlign carries over between rows, so a row without an a attribute keeps the
                // previous alignment; any value other than c or r selects left.
                if (!align.isEmpty() && !align.equals(preAlign)) {
                    preAlign = align;
                    if (align.equals(DATA_ALIGN_CENTER)) {
                        translator.setCenter();
                    } else if (align.equals(DATA_ALIGN_RIGHT)) {
                        translator.setRight();
                    } else {
                        translator.setLeft();
                    }
                }
                // space 为行前走纸点数
                if (!space.isEmpty()) {
                    // space must be an integer, and the scroll happens before the row's columns
                    // are sent.
                    translator.scroll(Integer.parseInt(space));
                }

                int height = 1;
                String newFont;
                for (int j = 0; j < columns.getLength(); j++) {
                    Element column = (Element) columns.item(j);
                    String font = column.getAttribute(fontName);
                    // Here f is read as one integer, the height given to setFont; like alignment,
                    // the font stays in force across columns and rows until a different f appears.
                    if (!font.isEmpty() && !font.equals(preFont)) {
                        if (tscRespLine == 1) {
                            height = Integer.valueOf(font);

                        } else {
                            height = Integer.valueOf(font);
                        }
                        newFont = font;
                        preFont = font;
                        translator.setFont(height);

                    }
                    Element col = column;
                    try {
                        String textContent = col.getTextContent();
                        // The qr:: and img:: prefixes are the ones translateColums adds. A QR
                        // column gets the text after the prefix, an image column the whole text,
                        // prefix included, with the fixed value 384; any other text goes out with
                        // the current alignment.
                        if (textContent.startsWith("qr::")) {
                            translator.addQrImage(textContent.substring(4));
                        } else if (textContent.startsWith("img::")) {
                            translator.addImage(textContent, 384);
                        } else {
                            translator.addString(preAlign, -1, textContent);
                        }
                    } catch (Exception e) {
                        // A failing column is printed and skipped, and the row goes on with its
                        // other columns.
                        e.printStackTrace();
                    }
                }
                // An empty line-ended string closes the row, also when the row had no columns.
                translator.addStringLn(preAlign, -1, "");

            } else {
                // roll 行只走纸
                translator.scroll(Integer.parseInt(roll));
            }

        }
        // 一份时切纸，多份时每份带联号并切纸
        translator.printTimes(amount);
        xmlByte = translator.getResult();

        return xmlByte;
    }


    /**
     * Builds text label commands for a 40mm by 30mm label: one TEXT line per r element at x 15 and
     * a growing y offset, then PRINT 1, CLS and EOP, repeated for the copy count and encoded in
     * GBK.
     */
    private byte[] XMLParseLabel(Document doc){
        int amount = 1;
        String amountStr = doc.getDocumentElement().getAttribute(amountName);
        if (!amountStr.isEmpty()){
            amount = Integer.valueOf(amountStr);
        }

        NodeList rows = doc.getElementsByTagName(rowName);
        StringBuffer sb = new StringBuffer();
        sb.append("SIZE 40mm,30mm \n");
        // y offset of the next row: it starts at 15, grows by the row's space before the row and
        // by 30 after it. With no space attributes rows sit at 15, 45 and 75; a space of 10 on the
        // first row puts it at 25 and the next at 55.
        int marginTop = 15;
        for (int i = 0; i < rows.getLength(); i++) {
            Element row = (Element) rows.item(i);
            String space = row.getAttribute(spaceName);
            NodeList columns = row.getElementsByTagName(columnName);
            // Unlike XMLParse, f is read from the row and written as is into the TEXT line, so it
            // keeps its width,height form; 1,1 is the default.
            String font = row.getAttribute(fontName);
            if (font.isEmpty()) {
                font = "1,1";
            }

            if (!space.isEmpty()) {
                marginTop += Integer.parseInt(space, 10);
            }
            //每行的开始设置向下偏移
            sb.append("TEXT").append(" ").append(15).append(",").append(marginTop).append(",")
                    .append("\"").append("TSS24.BF2").append("\"").append(",").append(0).append(",").append(font).append(",").append("\"");
            // All columns of a row are joined into one quoted string. The closing quote and
            // newline follow the last column, or the opening quote when the row has no columns.
            for (int j = 0; j < columns.getLength(); j++) {

                String textContent = ((Element) columns.item(j)).getTextContent();
                if ( j ==columns.getLength()-1) {
                    sb.append(textContent).append("\"").append("\n");
                }else {
                    sb.append(textContent);
                }

            }
            if (columns.getLength() == 0) {
                sb.append("\"").append("\n");
            }
            marginTop += 30;
        }
        sb.append("PRINT 1 \n");
        sb.append("CLS \n");
        sb.append("EOP \n");
        // The commands built so far are copied once into label and appended amount-1 more times,
        // so amount 3 gives three full labels in one byte array.
        if (amount>1) {
            String label = sb.toString();
            for (int i = 1; i < amount; i++) {
                try {
                    sb.append(label);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // GBK keeps Chinese text printable; if that charset is missing, the platform default is
        // used instead.
        try {
            return sb.toString().getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return sb.toString().getBytes();
        }

    }


    /**
     * Returns a new array holding byte1 followed by byte2; neither input may be null.
     */
    private byte[] combineByte(byte[] byte1, byte[] byte2) {
        byte[] results = new byte[byte1.length + byte2.length];
        System.arraycopy(byte1, 0, results, 0, byte1.length);
        System.arraycopy(byte2, 0, results, byte1.length, byte2.length);
        return results;
    }


    /**
     * Appends add to content; a null content returns add itself, not a copy, so a chain of appends
     * can start from null.
     */
    private byte[] contact(byte[] content, byte[] add) {
        byte[] mmm;

        if (content != null) {
            mmm = combineByte(content, add);
        } else {
            mmm = add;
        }

        return mmm;

    }

    public static BrilezoXmlTranslator createInstanceDefault() {
        return new BrilezoXmlTranslator(null);
    }

    /**
     * Loads key=value properties from in, which stays open; a read or format failure is printed
     * and the partly filled Properties is still passed on.
     */
    public static BrilezoXmlTranslator createInstancePropertiesConfig(InputStream in) {
        Properties properties = new Properties();
        try {
            properties.load(in);
        } catch (InvalidPropertiesFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new BrilezoXmlTranslator(properties);
    }

    /**
     * Same as createInstancePropertiesConfig, except that in is read as a properties XML document.
     */
    public static BrilezoXmlTranslator createInstancePropertiesXML(InputStream in) {
        Properties properties = new Properties();
        try {
            properties.loadFromXML(in);
        } catch (InvalidPropertiesFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new BrilezoXmlTranslator(properties);
    }


    /**
     * A new DocumentBuilder per call from the shared factory; on a configuration failure the error
     * is printed and null is returned.
     */
    private DocumentBuilder getDocumentBuilder() {
        try {

            return documentBuilderFactory.newDocumentBuilder();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A new transformer writing indented XML declared as utf-8; returns null if the factory can't
     * create one.
     */
    private Transformer getTransformer() {
        try {
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");

            return transformer;

        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns the longest prefix of str taking at most byteNum bytes in GBK, or an empty string
     * for null. It starts from min(byteNum, length) chars and drops one char at a time: "ab中" with
     * byteNum 3 starts at 4 bytes, then num 2 gives "ab" with 2 bytes. byteNum must not be
     * negative.
     */
    private String subStr(String str, int byteNum) throws UnsupportedEncodingException {
        if (str == null) {
            return "";
        } else {
            //先用数组的最大的长度作为取长段的索引
            int actualBtNum = byteNum < str.length() ? byteNum : str.length();
            //先从数组中取这么长的字符串
            String result = str.substring(0, actualBtNum);
            //这个数值依次累减
            int num = byteNum;
            //获取子串的GBK格式下的实际长度
            int result_length = result.getBytes("GBK").length;
            //一直循环到满足要求位置
            while (result_length > byteNum) {
                num--;
                int index = num <= str.length() ? num : str.length();
                result = str.substring(0, index);  //逐渐累减
                result_length = result.getBytes("GBK").length;  //逐渐累减的字符串长度
            }
            return result;

        }
    }


    /**
     * 从对应位置往回截取字符串,然后获取之前的位置
     * @param str
     * @param byteNum
     * @return 从后向前截取的最后一个位置
     * @throws UnsupportedEncodingException
     */
    private int subStrIndex(String str, int byteNum) throws UnsupportedEncodingException {

        // Same search as subStr, but returns the char count of that prefix, 0 when not even the
        // first char fits. translateColums calls it only with a value longer than byteNum bytes,
        // so the loop runs and the count never exceeds str.length(). Example: "字符串" with byteNum 5
        // tries 3 chars (6 bytes), then num 4 and 3 still clamp to 3, and num 2 gives "字符" (4
        // bytes), so 2 is returned.
        if (str == null) {
            return 0;
        } else {
            //先用数组的最大的长度作为取长段的索引
            int actualBtNum = byteNum < str.length() ? byteNum : str.length();
            //先从数组中取这么长的字符串
            String result = str.substring(0, actualBtNum);
            //这个数值依次累减
            int num = byteNum;
            //获取子串的GBK格式下的实际长度
            int result_length = result.getBytes("GBK").length;
            //一直循环到满足要求位置
            while (result_length > byteNum) {
                num--;
                int index = num > str.length() ? str.length() : num;
                result = str.substring(0, index);  //逐渐累减
                result_length = result.getBytes("GBK").length;  //逐渐累减的字符串长度
            }
            return num;

        }
    }


    /**
     * 迭代设置数据和数据对齐
     *
     * @param referElement
     * @param data
     */
    private void translateElement(Element referElement, BrilezoTranslateData data) {
        HashMap<String, String> valueHash = data.getValueHash();
        HashMap<String, ArrayList<BrilezoTranslateData>> valueListHash = data.getValueListHash();


        // The root's id attribute names the tag of the blocks to fill; without it the name is
        // empty and nothing matches. A block with no id of its own is filled in place from
        // valueHash, one with an id is a repeated block whose n attribute keys a list in
        // valueListHash.
        NodeList elements = referElement.getElementsByTagName(referElement.getAttribute(idName));
        HashMap<Element, ArrayList<Element>> replaceElementHash = new HashMap<>();

        for (int i = 0; i < elements.getLength(); i++) {
            Element child = (Element) elements.item(i);


            if (child.getAttribute(idName).isEmpty()) {
                translateRows(child, valueHash);
            } else {
                String rowId = child.getAttribute(keyName);
                if (valueListHash != null && valueListHash.containsKey(rowId)) {
                    ArrayList<BrilezoTranslateData> datas = valueListHash.get(rowId);
                    ArrayList<Element> elementsArray = new ArrayList<>();
                    // Each list entry gets a deep copy of the block, filled recursively with that
                    // entry's data, where the copy's own id names its inner tag. An empty list
                    // leaves no copies, so the block is removed; a key missing from valueListHash
                    // leaves the block as it is.
                    for (BrilezoTranslateData data1 : datas) {


                        Element childCopy = (Element) child.cloneNode(true);

                        translateElement(childCopy, data1);
                        elementsArray.add(childCopy);

                    }
                    replaceElementHash.put(child, elementsArray);
                }

            }
        }

        //用复制的节点替换原节点
        for (Map.Entry<Element, ArrayList<Element>> entry : replaceElementHash.entrySet()) {
            // Replacing waits until the loop ends because elements is a live list that would shift
            // under inserts. insertBefore and removeChild need each block to be a direct child of
            // referElement; the copies take the block's place in list order.
            Element originElement = entry.getKey();
            for (Element element : entry.getValue()) {
                referElement.insertBefore(element, originElement);
            }

            referElement.removeChild(originElement);

        }

    }


    /**
     * 第二个无roll标签的对齐
     *
     * @param body
     */
    private void translateRows(Element body, HashMap<String, String> valueHash) {
        // Fills each r row below body with translateColums and, when a value overflowed, lets
        // dealCutString insert continuation rows right after it. rowsLength grows and j skips by
        // the number of inserted rows, so new rows are not filled again. Example: a column with l
        // 6 holding 中文字符串 keeps 中文 on the row and adds rows for 字符 and 串.
        NodeList rowsElement = body.getElementsByTagName(rowName);
        //取到一开始的行
        int rowsLength = rowsElement.getLength();
        //迭代行数
        for (int j = 0; j < rowsLength; j++) {
            //当前循环到的行数
            Element rowElement = (Element) rowsElement.item(j);

            HashMap<String, String> cutMap = translateColums(rowElement, valueHash);

            //获取下一行作为 新添加的行的兄弟节点
            Element nextRowElement = null;
            // The next row is fetched before any insert, so continuation rows land between this
            // row and the next; for the last row it is null and insertBefore appends them at the
            // end of body.
            int next = j + 1;
            if (next < rowsElement.getLength()) {
                nextRowElement = (Element) rowsElement.item(next);
            }

            int count = dealCutString(cutMap, rowElement, body, nextRowElement);

            //如果添加了行数才会向后移动
            rowsLength += count;


            //每处理完一行刷新一下
            if (cutMap != null) {
                //由于有增加行操作后面只要影响了元素顺序 都会刷新元素
                rowsElement = body.getElementsByTagName(rowName);
            }


            //跳过新增的行
            j += count;

        }

    }


    /**
     * 从指定目录读取xml模板文件进行解析
     *
     * @param filePath
     * @return
     * @throws IOException
     * @throws SAXException
     */
    public byte[] XMLParseFile(String filePath, boolean xmlForTxt,int tscRespLine) throws IOException, SAXException {

        // The stream is closed right after parsing, before the bytes are built; xmlForTxt and
        // tscRespLine go on to XMLParse.
        FileInputStream fileInputStream = new FileInputStream(filePath);
        Document document = getDocumentBuilder().parse(fileInputStream);
        fileInputStream.close();
        return XMLParse(document, xmlForTxt,tscRespLine);
    }

    public byte[] XMLParseFileLabel(String filePath) throws IOException, SAXException {

        // Same parse as XMLParseFile, but the document becomes label commands.
        FileInputStream fileInputStream = new FileInputStream(filePath);
        Document document = getDocumentBuilder().parse(fileInputStream);
        fileInputStream.close();

        return XMLParseLabel(document);
    }


    /**
     * 需要填充的数据是空说明没有
     *
     * @param cutMap
     * @param row
     * @param body
     * @param nextRowElement
     * @return
     */
    public int dealCutString(HashMap<String, String> cutMap, Element row, Element body, Element nextRowElement) {
        //为空后续不归
        if (cutMap != null) {


            //根据上一行复制 新的行
            Element element = (Element) row.cloneNode(true);

            //对值进行替换
            System.out.println(cutMap.get("takeoutAddress"));
            // The copy is cloned from the already filled row and filled from cutMap: keyed columns
            // found there take their leftover text and may overflow again into cutMap1, keyed
            // columns not found become empty, and unkeyed columns keep their filled text.
            HashMap<String, String> cutMap1 = translateColums(element, cutMap);

            //截取字符串从此时的element解析 不从 从上个大循环解析的去解析
            StringBuilder spaceBuilder = new StringBuilder();

            //对值进行移动
            if (row.getAttribute(rollName).isEmpty()) {
                //只对非roll标签的对齐
                NodeList columns = element.getElementsByTagName(columnName);

                //通过列遍历,如果列有属性并且属性值在 当前判断的列中不要填充空格,属性值不存在清除需要填充空格的值

                for (int i = 0; i < columns.getLength(); i++) {
                    Element column = (Element) columns.item(i);
                    String key = column.getAttribute(keyName);

                    // Each column whose key isn't in cutMap becomes as many spaces as its text has
                    // GBK bytes, so only the overflowing values show while the other columns keep
                    // their width. Roll rows skip this step.
                    if (key.isEmpty() || !cutMap.containsKey(key)) {
                        spaceBuilder.delete(0, spaceBuilder.length());
                        byte[] bytes = null;

                        try {
                            bytes = column.getTextContent().getBytes("gbk");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (DOMException e) {
                            e.printStackTrace();
                        }

                        // A failed read leaves bytes null, and the column is then emptied.
                        int len = bytes != null ? bytes.length : 0;
                        for (int k = 0; k < len; k++) {
                            spaceBuilder.append(" ");
                        }
                        column.setTextContent(spaceBuilder.toString());
                    }


                }

            }


            //解析完后的复制行放在下一行前面
            body.insertBefore(element, nextRowElement);
            //递归处理剩余的字符串,累加新增的行数
            int temNum = dealCutString(cutMap1, row, body, nextRowElement);

            //每判断一次需要加一行
            return temNum + 1;
        }
        // A null cutMap ends the chain. Each call inserts one copy before nextRowElement and
        // recurses on the text still left, always cloning the original row, so the copies come out
        // in order and the return value counts every inserted row.
        return 0;
    }


    /**
     * Document转String
     *
     * @param doc
     * @return
     */
    public String doc2string(Node doc) {

        // Serializes any node through getTransformer; a failure is printed and whatever was
        // written so far is returned, possibly an empty string.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {

            DOMSource source = new DOMSource(doc);
            Transformer transformer = getTransformer();
            transformer.transform(source, new StreamResult(byteArrayOutputStream));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();

    }


    /**
     * 解析的入口
     *
     * @param in       xml模板输入流
     * @param data     数据
     * @return Source xml文档
     * @throws IOException
     * @throws SAXException
     */
    public DOMSource translate(InputStream in, BrilezoTranslateData data)
            throws IOException, SAXException {
        // Parses the template, copies the amount value from valueHash onto the root for XMLParse
        // to read, then fills the document from the root down; the returned source wraps that same
        // document, changed in place.
        Document document = getDocumentBuilder().parse(in);
        Element referElement = document.getDocumentElement();
        referElement.setAttribute(amountName, data.getValueHash().get(amountName));
        translateElement(referElement, data);

        return new DOMSource(document);
    }

    /**
     * 将解析后的xml写入到文件中
     *
     * @param in
     * @param data
     * @param outPutFile
     * @throws IOException
     * @throws SAXException
     */
    public void translate2File(InputStream in, BrilezoTranslateData data,
                               File outPutFile) throws IOException, SAXException {
        // in is not closed here, so the caller keeps owning it.
        DOMSource source = translate(in, data);
        StreamResult result = new StreamResult(outPutFile);

        try {
            getTransformer().transform(source, result);
        } catch (TransformerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析后的写入 有相应的outputStream
     *
     * @param in
     * @param data
     * @param outPutStream
     * @throws IOException
     * @throws SAXException
     */
    public void translate2Stream(InputStream in, BrilezoTranslateData data,
                                 ByteArrayOutputStream outPutStream) throws IOException, SAXException {
        // Unlike translate2File, this closes in once the output is written, also when the
        // transform fails.
        DOMSource source = translate(in, data);
        StreamResult result = new StreamResult(outPutStream);

        try {
            getTransformer().transform(source, result);
        } catch (TransformerException e) {
            e.printStackTrace();
        }

        in.close();
        //关闭输入流
    }


    /**
     * 列遍历 返回需要对后面进行递增行数的hash<键,值>键是值没用完的,type==key 值是没有使用完的字符串
     *
     * @param row 当前的行元素
     * @return 如果根据是否有  <key:(用来标识出当前值经过计算还有剩余) , value:(剩余的字符串值)>   没有<key,value> 返回null
     */
    public HashMap<String, String> translateColums(Element row, HashMap<String, String> valueHash) {
        // Fills each c column of a non-roll row in place and returns the leftover text of keyed
        // columns that didn't fit their l width, keyed by n, or null when nothing was cut. Roll
        // rows and a null row are left alone.
        StringBuilder spaceBuilder = new StringBuilder();
        HashMap<String, String> cutMap = null;
        if (row == null) {
            return null;
        }

        String roll = row.getAttribute(rollName);

        if (roll.isEmpty()) {
            //只对非roll标签的对齐
            NodeList columns = row.getElementsByTagName(columnName);

            //通过列遍历,如果列有属性并且属性值在 当前判断的列中不要填充空格,属性值不存在清除需要填充空格的值
            String type = "";

            for (int i = 0; i < columns.getLength(); i++) {
                Element column = (Element) columns.item(i);
                String key = column.getAttribute(keyName);

                String value;
                if (!key.isEmpty()) {
                // type is declared outside the loop and set only for keyed columns, so an unkeyed
                // column is checked at the length step against the type of the keyed column before
                // it.
                type = column.getAttribute(typeName);
                String format = column.getAttribute(formatName);

                    // A key missing from valueHash gives an empty value, which is never prefixed
                    // or formatted but may still be padded; an unkeyed column uses its literal
                    // template text.
                    if (valueHash.containsKey(key)) {
                        //如果包含 替换占位符数据
                        value = valueHash.get(key);

                        if (!type.isEmpty()) {
                            switch (type) {
                                case DATA_TYPE_QR:
                                    //二维码数据的占位符
                                    value = "qr::" + value;
                                    break;
                                case DATA_TYPE_IMG:
                                    value = "img::" + value;
                                    break;
                                default:
                                    // A format is applied only when the format attribute is
                                    // non-empty. A number is passed as a BigDecimal, so "%.2f"
                                    // turns "12" into "12.00"; a string is passed as a String and
                                    // needs a conversion such as "%8s".
                                    if (!format.isEmpty()) {
                                        switch (type) {
                                            case DATA_TYPE_NUMBER:

                                                // new BigDecimal throws NumberFormatException for a
                                                // value that isn't a number, and this method doesn't
                                                // catch it.
                                                value = String.format(format, new BigDecimal(value));

                                                break;
                                            case DATA_TYPE_STRING:
                                                value = String.format(format, value);
                                                break;
                                            case DATA_TYPE_TIME:
                                                // The value must be epoch milliseconds as a long; a
                                                // format of HH:mm prints the hour and minute in the
                                                // device's default time zone.
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
                                                value = simpleDateFormat.format(Long.valueOf(value));

                                                break;
                                        }
                                    }
                                    break;
                            }


                        }


                    } else {
                        value = "";
                    }
                }else {
                    value = column.getTextContent();
                }

                //只对字符串操作
                String length = column.getAttribute(lengthName);
                // l is a width in GBK bytes, where a Chinese character counts 2 and an ASCII one
                // 1. QR and image values are never padded or cut.
                if (!length.isEmpty() && !type.equals(DATA_TYPE_QR) && !type.equals(DATA_TYPE_IMG)) {
                    //长度在指定范围内
                    // 不是二维码类型的数据

                    //获取对齐方式
                    String align = column.getAttribute(alignName);
                    //获取字符转数组的长度
                    try {

                        int len = value.getBytes("gbk").length;
                        int l = Integer.valueOf(length);
                        if (len < l) {
                            //自动填充空格对齐
                            spaceBuilder.delete(0, spaceBuilder.length());

                            // An a value other than l, r or c leaves a short value unpadded.
                            switch (align) {
                                case DATA_ALIGN_LEFT:

                                    //左填充
                                    int space = l - len;
                                    spaceBuilder.append(value);
                                    for (int k = 0; k < space; k++) {
                                        spaceBuilder.append(" ");
                                    }
                                    value = spaceBuilder.toString();

                                    break;
                                case DATA_ALIGN_RIGHT:
                                    int space1 = l - len;
                                    for (int k = 0; k < space1; k++) {
                                        spaceBuilder.append(" ");
                                    }
                                    spaceBuilder.append(value);
                                    value = spaceBuilder.toString();


                                    break;
                                // Center puts half the gap on the left, rounded down, and the rest
                                // on the right: l 7 with 中 (2 bytes) gives 2 spaces, 中, then 3
                                // spaces.
                                case DATA_ALIGN_CENTER:
                                    int space2 = l - value.getBytes("gbk").length;
                                    int lSpace = space2 / 2;
                                    int rSpace = l - len - lSpace;

                                    for (int k = 0; k < lSpace; k++) {
                                        spaceBuilder.append(" ");
                                    }
                                    spaceBuilder.append(value);
                                    for (int k = 0; k < rSpace; k++) {
                                        spaceBuilder.append(" ");
                                    }

                                    value = spaceBuilder.toString();

                                    break;

                            }


                        } else if (len > l) {

                            //判断还能不能继续回缩
                            int newIndex = subStrIndex(value, l - 1);
                            // The value is cut to the longest prefix of at most l-1 GBK bytes and
                            // padded back to exactly l, so a cut column always ends in at least
                            // one space. Example: l=6 with "中文字符串" (10 bytes) keeps "中文" (4 bytes)
                            // plus 2 spaces, and "字符串" goes into cutMap. When l-1 bytes can't
                            // hold the first character it is kept whole, without the space, so
                            // every row takes at least one character.
                            if (newIndex == 0) {
                                newIndex = 1;
                            }
                            String unDoneStr = value.substring(newIndex, value.length());
                            value = value.substring(0, newIndex);
                            int newLen = value.getBytes("GBK").length;
                            if (newLen < l) {
                                int space = l - newLen;
                                spaceBuilder = new StringBuilder();
                                spaceBuilder.append(value);
                                for (int k = 0; k < space; k++) {
                                    System.out.println("index:::" + k);
                                    spaceBuilder.append(" ");
                                }
                                value = spaceBuilder.toString();
                            }


                            // cutMap is created on the first cut even for an unkeyed column, so
                            // any cut makes the result non-null, but only keyed columns carry
                            // their rest into it.
                            if (cutMap == null) {
                                cutMap = new HashMap<>();
                            }
                            if (!key.isEmpty()) {
                                cutMap.put(key, unDoneStr);
                            }
                        }

                    } catch (NumberFormatException e) {
                        // A length that isn't an integer is printed, and the value is written
                        // unpadded.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                // setTextContent replaces the column's content, so the filled value is what a
                // later clone in dealCutString or XMLParse reads.
                column.setTextContent(value);

            }
        }

        return cutMap;

    }


}
