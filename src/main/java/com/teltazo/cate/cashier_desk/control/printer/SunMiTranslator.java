/*
 * Keeps font and alignment state and pads text to a column width. The output methods here do
 * nothing, and getResult returns null. setFont records the font code and a matching fontSize, and
 * appendSpace reads the font code to decide whether each GBK byte counts once or twice.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import com.drasatro.print.core.BrilezoPrintTranslator;

import java.io.UnsupportedEncodingException;

public class SunMiTranslator implements BrilezoPrintTranslator {
    /**
     * Font code from setFont, 0 before any call. With 0, appendSpace doubles byte counts.
     */
    private int font;
    private int fontSize=24;
    private int alignment=1;
    /**
     * Cleared at the start of each appendSpace call, and the returned String is a separate copy.
     */
    private StringBuilder sb=new StringBuilder();

    @Override
    public void addImage(String path, int sleepTime) {

    }

    @Override
    public void addQrImage(String content) {

    }

    @Override
    public void addString(String align, int length, String content) {

    }

    @Override
    public void addStringLn(String align, int length, String content) {

    }
    /**
     * Uses the same padding rule as LanDiTranslator.appendSpace: width minus GBK byte length, with
     * the length doubled unless font is 1 or 3. Example: "中文" is 4 GBK bytes, so font 1 and width 10
     * leave 6 spaces. An odd remainder goes to the right, a negative one pads nothing, and an
     * unknown align returns an empty string.
     */
    public String appendSpace(String align, int width, String content) {
        sb.setLength(0);
        // -1 means no width, so content comes back as it is.
        if (width == -1) {
            sb.append(content);
            return sb.toString();
        }
        int textWidth = 0;
        try {
            // If GBK is unavailable, textWidth stays 0 and the whole width becomes padding.
            textWidth = content.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (font != 3 && font != 1) {
            textWidth = 2 * textWidth;
        }
        // width now holds the padding count and may be negative, in which case no spaces are
        // added.
        width = width - textWidth;

        switch (align) {
            case "l":
                sb.append(content);
                for (int i = 0; i < width; i++) {
                    sb.append(" ");
                }
                break;
            case "c":
                // Integer division splits 7 spaces as 3 before and 4 after.
                int left = width / 2;
                for (int i = 0; i < left; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                for (int i = 0; i < width - left; i++) {
                    sb.append(" ");
                }
                break;
            case "r":
                for (int i = 0; i < width; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                break;
        }
        return sb.toString();
    }

    @Override
    public void clear() {

    }

    @Override
    public void cut() {

    }

    @Override
    public void sing() {

    }

    @Override
    public void printTimes(int count) {

    }

    @Override
    public void scroll(int line) {

    }

    @Override
    public boolean isLabel() {
        return false;
    }

    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public void openCashbox() {

    }

    @Override
    public void setCenter() {
        alignment = 1;
    }

    @Override
    public void setFont(int font) {
        this.font = font;
        // Maps font codes to fontSize: 2 gives 48, 4 gives 72 and 5 gives 96, while 1, 3 and any
        // other code give 24.
        switch (font){
            case 1:
                fontSize=24;
                break;
            case 2:
                fontSize=48;
                break;
            case 3:
                fontSize=24;
                break;
            case 4:
                fontSize=72;
                break;
            case 5:
                fontSize=96;
                break;
            default:
                fontSize=24;
                break;
        }
    }

    @Override
    public void setLeft() {
        alignment = 0;
    }

    @Override
    public void setRight() {
        alignment = 2;
    }

    @Override
    public void setLineSpace(int space) {

    }
}
