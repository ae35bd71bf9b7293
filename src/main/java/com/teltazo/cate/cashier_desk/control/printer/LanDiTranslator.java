/*
 * Turns the calls of the print translator interface into steps queued on one Printer.PrintJob,
 * which getJob hands to the caller to run. Text steps pad their content through appendSpace, which
 * reads the font field and the shared StringBuilder when the step runs. Padding therefore follows
 * whatever setFont last stored, not the font in force when the step was queued. setFont both
 * stores that field at once and queues a step that switches the printer's format. setLeft,
 * setCenter and setRight only change a field and queue nothing.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.printer.Printer;

import com.landicorp.android.eptapi.utils.BitmapUtils;
import com.landicorp.android.eptapi.utils.QrCode;
import com.drasatro.print.core.BrilezoPrintTranslator;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Each method queues a step on the job returned by getJob. The printer work happens when the
 * job runs that step, not when the method is called.
 */
public class LanDiTranslator implements BrilezoPrintTranslator {

    /**
     * Font code from the last setFont call, 0 before any call. With 0, appendSpace counts each GBK
     * byte twice and control uses 24 per character.
     */
    private int font;
    private int fontSize=24;
    /**
     * Alignment code set by setLeft (0), setCenter (1) and setRight (2), starting at 1.
     */
    private int alignment=1;
    /**
     * Reused by appendSpace and control. Each clears it first and returns a fresh String from
     * toString, so earlier results are not changed by later calls.
     */
    private StringBuilder sb=new StringBuilder();
    /**
     * The single job that every add method appends to. It is created with the translator and never
     * replaced, so steps accumulate across all calls. Its overridden hooks only forward to the
     * superclass or do nothing, and its own doPrint prints nothing, so output comes from the added
     * steps.
     */
    private Printer.PrintJob job=new Printer.PrintJob() {
        @Override
        protected void abort() {
            super.abort();
        }

        @Override
        protected Printer getPrinter() {
            return super.getPrinter();
        }

        @Override
        protected void onFlushError(int errorCode) {
            super.onFlushError(errorCode);
        }

        @Override
        protected void resume() {
            super.resume();
        }

        @Override
        public void doPrint(Printer printer) {

        }

        @Override
        public void onCrash() {

        }

        @Override
        public void onFinish(int error) {

        }
    };


    @Override
    public void addImage(final String path, final int sleepTime) {
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                // A missing file makes this step print nothing. Otherwise the decoded bitmap is
                // converted to 1-bit data and printed centered.
                if (new File(path).exists()) {
                    Bitmap bitmap=BitmapFactory.decodeFile(path);
                    byte[] data=BitmapUtils.convert1BitBmp(bitmap).toByteArray();
                    printer.printImage(Printer.Alignment.CENTER,data);
                }
            }
        });
    }

    @Override
    public void addQrImage(final String content) {
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                printer.printQrCode(Printer.Alignment.CENTER,new QrCode(content,1),384);
            }
        });
    }

    @Override
    public void addString(final String align, final int length, final String content) {
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                // Padding is computed when the step runs, so it uses the font field at that
                // moment. The padded string goes to printBarcode with no printText("") after it,
                // unlike addStringLn.
                printer.printBarcode(appendSpace(align,length,content));
            }
        });
    }

    @Override
    public void addStringLn(final String align, final int length, final String content) {
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                // An align code other than l, c or r leaves alignCode at 0, so the text prints
                // left-aligned.
                int alignCode=0;
                Printer.Alignment alignment=Printer.Alignment.LEFT;
                // Letters map to codes 0 to 2, and codes map to Printer.Alignment. A null align
                // throws NullPointerException in this string switch.
                switch (align){
                    case "l":
                        alignCode=0;
                        break;
                    case "c":
                        alignCode=1;
                        break;
                    case "r":
                        alignCode=2;
                        break;
                }
                switch (alignCode){
                    case 0:
                        alignment=Printer.Alignment.LEFT;
                        break;
                    case 1:
                        alignment=Printer.Alignment.CENTER;
                        break;
                    case 2:
                        alignment=Printer.Alignment.RIGHT;
                        break;
                }
                // With length -1, the text goes through printAligned with a newline and the chosen
                // alignment, so align "r" and "Total" print "Total\n" right-aligned. Otherwise the
                // placement comes only from the spaces appendSpace adds, and printText("") follows
                // the padded string.
                if(length==-1){
                    printer.printAligned(alignment,content + "\n");
                }else {
                    printer.printBarcode(appendSpace(align,length,content));
                    printer.printText("");
                }
            }
        });
    }
    /**
     * Pads content with spaces up to the width in length. Width is measured in GBK bytes, and the
     * count is doubled unless font is 1 or 3. Example: "ab" is 2 bytes; with font 2 and length 10, n
     * = 10 - 4 = 6, and "c" gives 3 spaces on each side. An odd remainder puts the extra space on
     * the right. A negative remainder adds no padding. An align other than l, c or r returns an
     * empty string.
     */
    public String appendSpace(String align, int length, String content) {
        sb.setLength(0);
        // -1 means no width, so content is returned unchanged.
        if (length == -1) {
            sb.append(content);
            return sb.toString();
        }
        int n = 0;
        try {
            // If GBK is unavailable, n stays 0 and content counts as taking no width, so all
            // length positions become spaces.
            n = content.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (font != 3 && font != 1) {
            n = 2 * n;
        }
        // n is now the padding to add. When content is wider than length it goes negative, and
        // every loop below runs zero times.
        n = length - n;
        switch (align) {
            case "l":
                sb.append(content);
                for (int i = 0; i < n; i++) {
                    sb.append(" ");
                }
                break;
            case "c":
                // Integer division puts the smaller half on the left: n = 5 gives 2 spaces before
                // and 3 after.
                int left = n / 2;
                for (int i = 0; i < left; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                for (int i = 0; i < n - left; i++) {
                    sb.append(" ");
                }
                break;
            case "r":
                for (int i = 0; i < n; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                break;
        }
        return sb.toString();
    }

    /**
     * Pads using String.length, not GBK bytes, with a per-character width taken from the font.
     * Example: font 2 (48), width 480, "abcd" gives (480 - 192) / 48 = 6 spaces. The int cast
     * truncates toward zero. "l" adds no padding. An unknown align returns an empty string.
     */
    public String control(String align, int width, String content) {
        sb.setLength(0);
        int charWidth = 24;
        // Fonts 2 and 4 count 48 per character and 5 counts 72. Fonts 1 and 3 and any other code
        // count 24.
        switch (font) {
            case 4:
                charWidth = 48;
                break;
            case 1:
                charWidth = 24;
                break;
            case 2:
                charWidth = 48;
                break;
            case 5:
                charWidth = 72;
                break;
            case 3: /* falls through */
            default:
                charWidth = 24;
        }

        // Before truncation this equals width / charWidth minus the character count. Width 500,
        // font 2 and "abcd" give (500 - 192) / 48 = 6.41, so 6 spaces. Content wider than width
        // gives a negative count and no padding.
        int spaces = (int) ((width - content.length() * charWidth) * 1.0 / charWidth);

        switch (align) {
            case "l":
                sb.append(content);
                break;
            case "c":
                // An odd count puts the extra space on the right, as in appendSpace.
                int left = spaces / 2;
                for (int i = 0; i < left; i++) {
                    sb.append(" ");
                }
                sb.append(content);
                for (int i = 0; i < spaces - left; i++) {
                    sb.append(" ");
                }
                break;
            case "r":
                for (int i = 0; i < spaces; i++) {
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
        // cut queues only printer.flushAll, and no other command is sent.
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                printer.flushAll();
            }
        });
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

    /**
     * This translator's output is the job from getJob, and getResult always returns null.
     */
    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public void openCashbox() {

    }

    /**
     * Changes only the alignment field and queues no step, unlike setFont.
     */
    @Override
    public void setCenter() {
        alignment = 1;
    }

    @Override
    public void setFont(final int font) {
        // The field is set immediately, so steps already queued but not yet run also pad with this
        // font.
        this.font =font;
        // The step captures the parameter, so each queued format change applies the font passed in
        // this call, not the field.
        job.addStep(new Printer.PrintStep() {
            @Override
            public void doPrint(Printer printer) {
                Printer.PrintFormat printFormat=new Printer.PrintFormat();
                // Fonts 1 and 3 and unknown codes give the same 1x1 24x12 format. Font 2 doubles
                // it, 4 uses the 16x8 font at 3x3, and 5 uses the 24x12 font at 3x3.
                switch (font){
                    case 1:
                        printFormat.setCharScale(Printer.PrintFormat.scale1x1);
                        printFormat.setFont(Printer.PrintFormat.fontDot24x12);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom1x1);
                        printFormat.setDotSize(Printer.PrintFormat.dot24x24);
                        printer.print(printFormat);
                        break;
                    case 2:
                        printFormat.setCharScale(Printer.PrintFormat.scale2x2);
                        printFormat.setFont(Printer.PrintFormat.fontDot24x12);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom2x2);
                        printFormat.setDotSize(Printer.PrintFormat.dot24x24);
                        printer.print(printFormat);
                        break;
                    case 3:
                        printFormat.setCharScale(Printer.PrintFormat.scale1x1);
                        printFormat.setFont(Printer.PrintFormat.fontDot24x12);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom1x1);
                        printFormat.setDotSize(Printer.PrintFormat.dot24x24);
                        printer.print(printFormat);
                        break;
                    case 4:
                        printFormat.setCharScale(Printer.PrintFormat.scale3x3);
                        printFormat.setFont(Printer.PrintFormat.fontDot16x8);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom3x3);
                        printFormat.setDotSize(Printer.PrintFormat.dot16x16);
                        printer.print(printFormat);
                        break;
                    case 5:
                        printFormat.setCharScale(Printer.PrintFormat.scale3x3);
                        printFormat.setFont(Printer.PrintFormat.fontDot24x12);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom3x3);
                        printFormat.setDotSize(Printer.PrintFormat.dot24x24);
                        printer.print(printFormat);
                        break;
                    default:
                        printFormat.setCharScale(Printer.PrintFormat.scale1x1);
                        printFormat.setFont(Printer.PrintFormat.fontDot24x12);
                        printFormat.setZoomScale(Printer.PrintFormat.zoom1x1);
                        printFormat.setDotSize(Printer.PrintFormat.dot24x24);
                        printer.print(printFormat);
                }
            }
        });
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

    /**
     * Returns the same job object every time, holding every step queued on this translator.
     */
    public Printer.PrintJob getJob(){
        return job;
    }
}
