package com.teltazo.cate.cashier_desk.control.printer;

import com.drasatro.print.core.BrilezoPrintTranslator;

import java.io.UnsupportedEncodingException;

/**
 * Only setFont and the alignment setters keep state here. The other translator calls do nothing.
 */
public class SunMiTranslator implements BrilezoPrintTranslator {
    private int font;
    private int fontSize=24;
    private int alignment=1;
    private StringBuilder sb=new StringBuilder();

    @Override
    public void addImage(String path, int sleepTime) {

    }

    @Override
    public void addQrImage(String content) {

    }

    @Override
    public void addString(String align, int path, String content) {

    }

    @Override
    public void addStringLn(String align, int n, String content) {

    }
    /**
     * Uses the same padding rule as LanDiTranslator.appendSpace: width minus GBK byte length, with
     * the length doubled unless font is 1 or 3. Example: "中文" is 4 GBK bytes, so font 1 and p1 10
     * leave 6 spaces. An odd remainder goes to the right, a negative one pads nothing, and an
     * unknown align returns an empty string.
     */
    public String appendSpace(String align, int p1, String content) {
        sb.setLength(0);
        if (p1 == -1) {
            sb.append(content);
            return sb.toString();
        }
        int lenght = 0;
        try {
            lenght = content.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (font != 3 && font != 1) {
            lenght = 2 * lenght;
        }
        p1 = p1 - lenght;

        switch (align) {
            case "l":
                sb.append(content);
                for (int i = 0; i < p1; i++) {
                    sb.append(" ");
                }
                break;
            case "c":
                int a = p1 / 2;
                for (int i = 0; i < a; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                for (int i = 0; i < p1 - a; i++) {
                    sb.append(" ");
                }
                break;
            case "r":
                for (int i = 0; i < p1; i++) {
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
        // Fonts 1, 3 and unknown values map to 24. Fonts 2, 4 and 5 map to 48, 72 and 96.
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
