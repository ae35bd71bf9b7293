/*
 * Builds print batches for a named printer and sends them through MasterController, keeping one
 * Printer per package name. writeHeader opens a batch: it frees the previous one and creates a
 * fresh buffer plus a ParcelCache seeded with the header. Each print call checks that a batch is
 * open and then emits a command, whose bytes go to the buffer, or to the cache when cacheMode is
 * set. PrintJob drives a printer by opening the batch, running its steps and doPrint, and sending
 * the data. Cache mode sends chunked blocking requests (execute); buffer mode sends one request
 * answered later (start, or a PrintThread). The result arrives in onListened and reaches onFinish,
 * and each run frees the batch in finally.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.text.TextUtils;

import app.client.MasterController;
import app.exception.ServiceUnavailableException;
import app.ipc.RemoteListener;
import app.log.Logger;

import com.landicorp.android.eptapi.utils.BitmapUtils;
import com.landicorp.android.eptapi.utils.Listener;
import com.landicorp.android.eptapi.utils.QrCode;
import com.landicorp.android.eptapi.utils.TextEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Printer {
    private static final String TAG = "n";

    /**
     * One Printer per package name, created on first getInstance and removed by release; both lock
     * this map.
     */
    private static Map<String, Printer> printers = new HashMap<String, Printer>();
    private String                      name;
    /**
     * Int written first into each batch, both into the buffer by writeHeader and into the first
     * cached parcel.
     */
    private int                         header = 2;
    /**
     * Open batch for buffer mode; null means no batch is open, and checkOpen turns that into
     * PrinterException.
     */
    private Parcel                      buffer = null;
    /**
     * Set by PrintJob before each run; true routes emitted commands into cache, false into buffer.
     */
    private boolean                     cacheMode;
    /**
     * Chunked batch used in cache mode; replaced on every beginBatch.
     */
    private ParcelCache                 cache;

    public enum Alignment {
        LEFT, RIGHT, CENTER
    }

    public static class PrintFormat {
        /**
         * Wire codes for character scaling; getValue gives the byte writeTo sends, and an unset
         * scale is sent as 0.
         */
        public static enum CharScale {
            /**
             * 单倍大小
             */
            SC1x1(1),
            SC2x1(2),
            SC2x1SP(3),
            SC1x2(4),
            SC2x2(5),
            SC1x3(6),
            SC2x3(7),
            SC3x1(8),
            SC3x2(9),
            SC3x3(10);

            private int value;

            CharScale(int nScale) {
                this.value = nScale;
            }

            int getValue() {
                return this.value;
            }
        }

        public static enum FontType {
            DOT5x7(1),
            DOT7x7(2),
            DOT16x8(3),
            DOT24x12(4),
            DOT24x8(5),
            DOT32x12(6);

            private int value;

            FontType(int nFontType) {
                this.value = nFontType;
            }

            int getValue() {
                return this.value;
            }
        }

        public static enum DotSize {
            DOT16x16(1),
            DOT24x24(2),
            DOT24x16(3),
            DOT32x24(4);

            private int value;

            DotSize(int nDotSize) {
                this.value = nDotSize;
            }

            int getValue() {
                return this.value;
            }
        }

        /**
         * Uses the same codes as CharScale for the same names, but has no code 3, which only
         * CharScale's SC2x1SP uses.
         */
        public static enum ZoomScale {
            /**
             * 单倍大小
             */
            SC1x1(1),
            SC2x1(2),
            SC1x2(4),
            SC2x2(5),
            SC1x3(6),
            SC2x3(7),
            SC3x1(8),
            SC3x2(9),
            SC3x3(10);

            private int value;

            ZoomScale(int nScale) {
                this.value = nScale;
            }

            int getValue() {
                return this.value;
            }
        }

        public static enum BarcodeScale {
            SC1x1(1),
            SC2x2(2),
            SC3x3(3);

            private int value;

            BarcodeScale(int nScale) {
                this.value = nScale;
            }

            int getValue() {
                return this.value;
            }
        }

        /**
         * Short aliases for the enum constants above, so callers can write
         * PrintFormat.fontDot24x12 and similar.
         */
        public static final FontType    fontDot5x7   = FontType.DOT5x7;
        public static final FontType    fontDot7x7   = FontType.DOT7x7;
        public static final FontType    fontDot16x8  = FontType.DOT16x8;
        public static final FontType    fontDot24x12 = FontType.DOT24x12;
        public static final FontType    fontDot24x8  = FontType.DOT24x8;
        public static final FontType    fontDot32x12 = FontType.DOT32x12;
        public static final CharScale   scale1x1     = CharScale.SC1x1;
        public static final CharScale   scale1x2     = CharScale.SC1x2;
        public static final CharScale   scale1x3     = CharScale.SC1x3;
        public static final CharScale   scale2x1     = CharScale.SC2x1;
        public static final CharScale   scale2x1sp   = CharScale.SC2x1SP;
        public static final CharScale   scale2x2     = CharScale.SC2x2;
        public static final CharScale   scale2x3     = CharScale.SC2x3;
        public static final CharScale   scale3x1     = CharScale.SC3x1;
        public static final CharScale   scale3x2     = CharScale.SC3x2;
        public static final CharScale   scale3x3     = CharScale.SC3x3;
        public static final DotSize     dot16x16     = DotSize.DOT16x16;
        public static final DotSize     dot24x24     = DotSize.DOT24x24;
        public static final DotSize     dot24x16     = DotSize.DOT24x16;
        public static final DotSize     dot32x24     = DotSize.DOT32x24;
        public static final ZoomScale   zoom1x1      = ZoomScale.SC1x1;
        public static final ZoomScale   zoom1x2      = ZoomScale.SC1x2;
        public static final ZoomScale   zoom1x3      = ZoomScale.SC1x3;
        public static final ZoomScale   zoom2x1      = ZoomScale.SC2x1;
        public static final ZoomScale   zoom2x2      = ZoomScale.SC2x2;
        public static final ZoomScale   zoom2x3      = ZoomScale.SC2x3;
        public static final ZoomScale   zoom3x1      = ZoomScale.SC3x1;
        public static final ZoomScale   zoom3x2      = ZoomScale.SC3x2;
        public static final ZoomScale   zoom3x3      = ZoomScale.SC3x3;
        public static final BarcodeScale barcode1x1  = BarcodeScale.SC1x1;
        public static final BarcodeScale barcode2x2  = BarcodeScale.SC2x2;
        public static final BarcodeScale barcode3x3  = BarcodeScale.SC3x3;

        /**
         * Unset values stay null or -1 until changed; writeTo maps null enums to 0.
         */
        private CharScale    charScale    = null;
        private ZoomScale    zoomScale    = null;
        private FontType     font         = null;
        private DotSize      dotSize      = null;
        private int          spaceX       = -1;
        private int          spaceY       = -1;
        private BarcodeScale barcodeScale = null;

        public void setFont(FontType type) {
            font = type;
        }

        public void setCharScale(CharScale scale) {
            charScale = scale;
        }

        public void setDotSize(DotSize size) {
            dotSize = size;
        }

        public void setZoomScale(ZoomScale scale) {
            zoomScale = scale;
        }

        /**
         * Serializes the format as one 7-byte array in the fixed order font, char scale, dot size,
         * zoom scale, spaceX, spaceY, barcode scale, so reordering changes what is sent. A spacing
         * of -1 is cast to the byte 0xFF, so a fresh PrintFormat writes 0, 0, 0, 0, -1, -1, 0.
         */
        void writeTo(Parcel buffer) {
            byte[] data = new byte[7];
            data[0] = (byte) (font == null ? 0 : font.getValue());
            data[1] = (byte) (charScale == null ? 0 : charScale.getValue());
            data[2] = (byte) (dotSize == null ? 0 : dotSize.getValue());
            data[3] = (byte) (zoomScale == null ? 0 : zoomScale.getValue());
            data[4] = (byte) spaceX;
            data[5] = (byte) spaceY;
            data[6] = (byte) (barcodeScale == null ? 0 : barcodeScale.getValue());
            buffer.writeByteArray(data);
        }
    }

    /**
     * A unit of print work; a run calls every added step in insertion order on the same open batch
     * before the job's own doPrint.
     */
    public interface PrintStep {
        void doPrint(Printer printer);
    }

    /**
     * Collects steps, writes them into its printer's batch and sends it; the answer comes back
     * through the RemoteListener callback onListened. execute, both start methods and abort all
     * lock the shared PrintJob.class, so only one of them runs at a time across all jobs.
     */
    public static abstract class PrintJob extends RemoteListener {

        private final static int  ID                     = 513;
        /**
         * Key for listener registration and for the cache-mode requests; null or empty makes
         * getPrinter use the default printer.
         */
        private String packageName;

        /**
         * Steps in the order added; addStep never stores null.
         */
        List<PrintStep> mStepList = new ArrayList<PrintStep>();
        /**
         * Thread of a threaded run; set by start(true) and cleared by PrintThread on exit, both
         * under PrintJob.class.
         */
        Thread          printThread;

        /**
         * Takes the app name from MasterController as the package name.
         */
        public PrintJob() {
            this(MasterController.getInstance().getAppName());
        }

        public PrintJob(String packageName) {
            super();
            this.packageName = packageName;
        }

        public PrintJob(Listener listener) {
            super(listener);
            packageName = MasterController.getInstance().getAppName();
        }

        public PrintJob(String packageName, Listener listener) {
            super(listener);
            this.packageName = packageName;
        }

        /**
         * Registers this job under the printer's name and sends the whole buffer in one request
         * with this job as callback, so the call returns without waiting and the result later
         * arrives in onListened.
         */
        final void flushNoWait(Printer printer) {
            MasterController.getInstance().registerListener(printer.name, this);
            MasterController.getInstance().request(printer.name, 257, printer.buffer, this);
        }

        /**
         * Sends the buffer in one request without passing this job as callback; flush then polls
         * getStatus for the outcome.
         */
        private void flushNoWaitBlockMode(Printer printer) {
            MasterController.getInstance().registerListener(printer.name, this);
            MasterController.getInstance().request(printer.name, 257, printer.buffer);
        }

        /**
         * Sends a cache-mode batch with one blocking request per cached parcel, only logging each
         * reply int. With three cached parcels the prefixes are 11, 12, 12. A final request
         * carrying just 14 passes this job as callback, so completion arrives in onListened.
         */
        private void flushPrintData(Printer printer) {
            // Registered under packageName, the same key onListened unregisters.
            MasterController.getInstance().registerListener(packageName, this);
            ParcelCache cache = printer.cache;
            int count = cache.getCount();
            Logger.logVerbose(TAG, "Printer | flushPrintData | count = " + count);
            for (int i = 0; i < count; i++) {
                // Fresh parcels per chunk, recycled in finally even if the request throws.
                Parcel sendData = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    Parcel src = cache.getParcel(i);
                    // 首个数据包以11开头，其余以12开头
                    int where = (i == 0) ? 11 : 12;
                    sendData.writeInt(where);
                    sendData.appendFrom(src, 0, src.dataSize());
                    MasterController.getInstance().request(packageName, 259, sendData, reply);
                    int result = reply.readInt();
                    Logger.logVerbose(TAG, "Printer | flushPrintData | result = " + result);
                } finally {
                    sendData.recycle();
                    reply.recycle();
                }
            }
            Parcel sendData = Parcel.obtain();
            try {
                sendData.writeInt(14);
                MasterController.getInstance().request(packageName, 259, sendData, this);
            } finally {
                sendData.recycle();
            }
        }

        /**
         * True only while the stored thread exists and has not finished, so a finished thread
         * whose field is not yet cleared counts as not started.
         */
        private boolean isPrintThreadStart() {
            if (printThread != null && printThread.isAlive()) {
                return true;
            }
            return false;
        }

        /**
         * Blocks the caller on the printThread monitor until resume notifies it; an interrupt from
         * abort becomes AbortSignal, which PrintThread catches. printThread must be set, so this
         * is for use within a threaded run.
         */
        private void waitForResume() {
            synchronized (printThread) {
                try {
                    printThread.wait();
                } catch (InterruptedException e) {
                    throw new AbortSignal();
                }
            }
        }

        /**
         * 放弃本次任务的处理
         */
        protected void abort() {
            // Interrupts the job's thread, if any; a thread blocked in waitForResume then leaves
            // through AbortSignal.
            synchronized (PrintJob.class) {
                if (printThread != null) {
                    printThread.interrupt();
                }
            }
        }

        /**
         * 添加一个打印的步骤
         * @param step
         */
        public final void addStep(PrintStep step) {
            if (step != null) {
                mStepList.add(step);
            }
        }

        /**
         * 以阻塞模式启动打印任务
         */
        public final void execute() {
            // Blocking run in cache mode that holds the PrintJob.class lock throughout; it does
            // nothing while this job's print thread is alive.
            synchronized (PrintJob.class) {
                if (!isPrintThreadStart()) {
                    Printer printer = getPrinter();
                    // Set before the steps run, since emit reads cacheMode on every command.
                    printer.setCacheMode(true);
                    printer.writeHeader();
                    try {
                        for (PrintStep step : mStepList) {
                            step.doPrint(printer);
                        }
                        doPrint(printer);
                        // Sends the chunks and the closing request; the final result still arrives
                        // asynchronously in onListened.
                        flushPrintData(printer);
                    } catch (ServiceUnavailableException ex) {
                        // ServiceUnavailableException is unchecked and passes through unchanged. A
                        // PrinterException, thrown by print calls when no batch is open, ends the
                        // run without sending. Any other exception is wrapped.
                        throw ex;
                    } catch (PrinterException ex) {
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    } finally {
                        // Frees the buffer and every cached parcel whatever happened.
                        printer.releaseBatch();
                    }
                }
            }
        }

        /**
         * 刷新当前打印缓冲区<br>
         * @param printer
         * @return 返回刷新是否成功
         */
        protected final boolean flush(Printer printer) {
            // Sends what the buffer holds so far, then opens a new batch so later commands from
            // doPrint go into a fresh buffer.
            flushNoWaitBlockMode(printer);
            printer.writeHeader();
            int status;
            // Status 0 returns true and 247 polls again at once. So 247, 247, 0 gives true after
            // three queries, while 247 then 9 reports 9.
            do {
                status = printer.getStatus();
                if (status == 0) {
                    return true;
                }
            } while (status == 247);
            // onFlushError receives the status; the run stays blocked until resume, after which
            // flush returns false, or until abort.
            post(new FlushErrorTask(this, status));
            waitForResume();
            return false;
        }

        /**
         * 子类负责向打印机发送数据
         * @param printer
         */
        public abstract void doPrint(Printer printer);

        /**
         * 子类在数据打印完后执行一些事情<br>
         * @param result
         */
        public abstract void onFinish(int result);

        /**
         * Null or empty packageName selects the default printer named after the app.
         */
        protected Printer getPrinter() {
            return TextUtils.isEmpty(packageName) ? Printer.getDefault() : Printer.getInstance(packageName);
        }

        @Override
        public final int getEventId() {
            return ID;
        }

        @Override
        protected final void onListened(Parcel parcel) {
            // Unregisters under packageName before reading the result int. A reply of 233 is
            // reported as 0 and any other value unchanged, so 5 gives onFinish(5).
            MasterController.getInstance().unregisterListener(packageName, this);
            int result = parcel.readInt();
            onFinish(result == 233 ? 0 : result);
        }

        /**
         * Empty by default; called through FlushErrorTask when flush sees a status other than 0 or
         * 247.
         */
        protected void onFlushError(int result) {}

        /**
         * 继续任务的处理
         */
        protected void resume() {
            // Wakes a run blocked in waitForResume; with no print thread it does nothing.
            if (printThread != null) {
                synchronized (printThread) {
                    printThread.notify();
                }
            }
        }

        /**
         * 以非阻塞模式启动打印任务
         */
        public final void start() {
            // Non-blocking run on the caller's thread that builds the batch in buffer mode and
            // sends it with flushNoWait, so the result comes later through onListened. It is
            // skipped while this job's print thread is alive.
            synchronized (PrintJob.class) {
                if (!isPrintThreadStart()) {
                    Printer printer = getPrinter();
                    // Buffer mode, so emitted commands land in buffer, the parcel flushNoWait
                    // sends.
                    printer.setCacheMode(false);
                    printer.writeHeader();
                    try {
                        for (PrintStep step : mStepList) {
                            step.doPrint(printer);
                        }
                        doPrint(printer);
                        flushNoWait(printer);
                    } catch (ServiceUnavailableException ex) {
                        throw ex;
                    } catch (PrinterException ex) {
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    } finally {
                        printer.releaseBatch();
                    }
                }
            }
        }

        /**
         * 以非阻塞模式启动打印任务<br>
         * @param threadMode 当threadMode为false时等同于调用无参数的start方法,<br>
         *        当threadMode为true时以新建线程的方式启动打印任务
         */
        public final void start(boolean threadMode) {
            // false delegates to start().
            if (!threadMode) {
                start();
                return;
            }
            synchronized (PrintJob.class) {
                // An alive earlier thread of this job is aborted repeatedly, checking every 100
                // ms. If it still counts as started after more than 500 ms, IllegalStateException
                // is thrown; an interrupted sleep is only printed.
                if (isPrintThreadStart()) {
                    long timeout = System.currentTimeMillis();
                    while (true) {
                        abort();
                        if (!isPrintThreadStart()) {
                            break;
                        }
                        if (timeout + 500 < System.currentTimeMillis()) {
                            throw new IllegalStateException("----------the printer was started----------");
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The field is set before the thread starts, under the PrintJob.class lock, so
                // abort and isPrintThreadStart see the new thread at once.
                PrintThread printThread = new PrintThread(this, "printer");
                this.printThread = printThread;
                printThread.start();
            }
        }

        /**
         * Unchecked signal that carries an abort out of waitForResume up to PrintThread.run.
         */
        class AbortSignal extends RuntimeException {
        }

    }

    /**
     * Holds a cache-mode batch as a list of parcels; the first starts with the header int, and
     * each holds at most 524288 bytes.
     */
    private static class ParcelCache {

        private List<Parcel>    parcels = new ArrayList<Parcel>();

        /**
         * Throws if initWithHeader has not seeded the list.
         */
        private void checkInitialized() {
            if (parcels.isEmpty()) {
                throw new IllegalStateException("init() should be called first!!!");
            }
        }

        /**
         * Copies src onto the last parcel, or into a new parcel when the sum would pass 524288
         * bytes. A last parcel of 500000 bytes plus 30000 gives 530000, so those 30000 bytes start
         * a new parcel. Null, empty or oversize sources are dropped before the initialization
         * check.
         */
        public void append(Parcel src) {
            if (!isValidSize(src)) {
                return;
            }

            checkInitialized();

            int where = parcels.size() - 1;
            Parcel last = parcels.get(where);
            Logger.logVerbose(TAG, "ParcelCache | index[" + where + "] current.dataSize = " + last.dataSize()
                    + ", dataSize = " + src.dataSize());
            if ((last.dataSize() + src.dataSize()) > 524288) {
                Parcel newParcel = Parcel.obtain();
                newParcel.appendFrom(src, 0, src.dataSize());
                parcels.add(newParcel);
            } else {
                last.appendFrom(src, 0, src.dataSize());
            }
        }

        /**
         * Only seeds an empty list, so a second call adds no second header.
         */
        public void initWithHeader(int header) {
            if (parcels.isEmpty()) {
                Parcel first = Parcel.obtain();
                first.writeInt(header);
                parcels.add(first);
            }
        }

        /**
         * Recycles every parcel and empties the list; append then throws until initWithHeader runs
         * again.
         */
        public void releaseAll() {
            for (Parcel it : parcels) {
                if (it != null) {
                    it.recycle();
                }
            }
            parcels.clear();
        }

        /**
         * Accepts sizes from 1 to 524288 bytes.
         */
        private static boolean isValidSize(Parcel src) {
            if (src == null) {
                return false;
            }
            return src.dataSize() > 0 && src.dataSize() <= 524288;
        }

        /**
         * An index out of range gives null.
         */
        public Parcel getParcel(int where) {
            if (where >= 0 && where < parcels.size()) {
                return parcels.get(where);
            }
            return null;
        }

        public int getCount() {
            return parcels.size();
        }
    }

    /**
     * Inner class, so emit reads the enclosing Printer's cacheMode, buffer and cache. The subclass
     * fills a temporary parcel, and its bytes are copied into buffer or cache; the copy lets
     * finally recycle the temporary parcel.
     */
    abstract class Command {
        public void emit() {
            Parcel parcel = Parcel.obtain();
            try {
                fill(parcel);
                if (!cacheMode) {
                    buffer.appendFrom(parcel, 0, parcel.dataSize());
                } else {
                    cache.append(parcel);
                }
            } finally {
                parcel.recycle();
            }
        }

        public abstract void fill(Parcel parcel);
    }

    /**
     * Instances come from getInstance, which sets name.
     */
    protected Printer() {}

    /**
     * Frees any earlier batch first, then makes a new buffer and a new cache already holding the
     * header, and returns the buffer.
     */
    protected Parcel beginBatch() {
        releaseBatch();
        buffer = Parcel.obtain();
        cache = new ParcelCache();
        cache.initWithHeader(header);
        return buffer;
    }

    /**
     * Opens a batch and starts the buffer with the header; print calls require this to have run.
     */
    protected void writeHeader() {
        beginBatch();
        buffer.writeInt(header);
    }

    /**
     * Recycles the buffer and all cached parcels; buffer becomes null, so print calls throw
     * PrinterException until the next writeHeader.
     */
    protected void releaseBatch() {
        if (cache != null) {
            cache.releaseAll();
        }
        if (buffer != null) {
            buffer.recycle();
        }
        buffer = null;
    }

    protected void checkOpen() {
        if (buffer == null) {
            throw new PrinterException();
        }
    }

    /**
     * The printer keyed by the app name from MasterController.
     */
    public static Printer getDefault() {
        String packageName = MasterController.getInstance().getAppName();
        return getInstance(packageName);
    }

    public static Printer getInstance(String packageName) {
        // The same name returns the same instance until release; a new instance gets the name,
        // which its requests use as the key.
        synchronized (printers) {
            if (printers.containsKey(packageName)) {
                return printers.get(packageName);
            } else {
                Printer printer = new Printer();
                printer.name = packageName;
                printers.put(packageName, printer);
                return printer;
            }
        }
    }

    public static void release(String packageName) {
        // Removes the map entry only; the next getInstance for this name makes a new Printer with
        // no open batch.
        synchronized (printers) {
            if (printers.containsKey(packageName)) {
                printers.remove(packageName);
            }
        }
    }

    /**
     * 写入打印格式指令<br>
     * 处于批处理模式中，命令并未执行
     * @param fmt
     */
    public void print(final PrintFormat fmt) {
        // Every print call checks for an open batch first and throws PrinterException without one.
        checkOpen();
        new BarcodeCommand(this, this, fmt).emit();
    }

    /**
     * 打印字符串<br>
     * 处于批处理模式中，命令并未执行
     * @param text 需打印的字符串
     */
    public void printText(String text) {
        checkOpen();
        new LineTextCommand(this, this, text).emit();
    }

    /**
     * 按对齐方式打印字符串<br>
     * 处于批处理模式中，命令并未执行
     * @param alignment 对齐方式(左对齐/右对齐/居中)
     * @param text 需打印的字符串
     */
    public void printAligned(Alignment alignment, String text) {
        checkOpen();
        new AlignedTextCommand(this, this, text, alignment).emit();
    }

    /**
     * 打印条形码<br>
     * 处于批处理模式中，命令并未执行
     * @param code
     */
    public void printBarcode(String code) {
        checkOpen();
        new TextCommand(this, this, code).emit();
    }

    /**
     * 前进指定行的纸<br>
     * 处于批处理模式中，命令并未执行
     * @param line 需走过的纸张行数
     */
    public void feed(int line) {
        checkOpen();
        new IntensityCommand(this, this, line).emit();
    }

    /**
     * 发送点阵数据打印指令，数据长度不足wide*height/8字节时不做处理。<br>
     * 处于批处理模式中，命令并未执行。
     * @param left 打印数据离左边的距离，以点为单位
     * @param wide 打印数据宽度，以点为单位
     * @param height 打印数据高度，以点为单位
     * @param data 点阵数据，每个比特对应1个点
     */
    public void printRaster(final int left, final int wide, final int height, final byte[] data) {
        checkOpen();
        // Needs at least wide*height/8 bytes with integer division: 384 by 100 needs 4800, and 10
        // by 3 needs 3. Shorter or null data returns without emitting; checkOpen runs first, so a
        // missing batch still throws.
        if (data == null || data.length < wide * height / 8) {
            return;
        }
        new BitmapCommand(this, this, left, wide, height, data).emit();
    }

    /**
     * 打印Bmp图片
     * @param alignment 对齐方式(左对齐/右对齐/居中)
     * @param file 图片路径
     */
    public void printFile(Alignment alignment, String file) {
        // Reads the BMP, places it with alignOffset against the device width and prints it as
        // raster; a missing file only prints a stack trace.
        try {
            BmpReader reader = BmpReader.open(file);
            printRaster(alignOffset(alignment, reader.getWidth()), reader.getWidth(), reader.getHeight(),
                    reader.getPixels());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印二维码
     * @param alignment 对齐方式(左对齐/右对齐/居中)
     * @param code 需要打印的二维码
     * @param density 点密度
     */
    public void printQrCode(Alignment alignment, QrCode code, int density) {
        // Renders the code into a temporary file named with the process id at the given density,
        // prints that file and deletes it; if saving fails, the file is deleted and nothing
        // prints.
        File file = new File("/tmp/ept_tmp_qrcode_" + android.os.Process.myPid() + ".dat");
        if (!code.saveToFile(file.getAbsolutePath(), density)) {
            file.delete();
            return;
        }
        printFile(alignment, file.getAbsolutePath());
        file.delete();
    }

    /**
     * 打印图片
     * @param alignment 对齐方式(左对齐/右对齐/居中)
     * @param imageData 需要打印的图片数据
     */
    public void printImage(Alignment alignment, byte[] imageData) {
        // Decodes the image with BitmapFactory and converts it to a 1-bit BMP with BitmapUtils.
        // BmpReader reads width, height and pixels back for printRaster. A failed decode or
        // conversion is logged and nothing prints.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bitmap == null) {
            Logger.logError(TAG, "/// printImageNew | decode bitmap image failed!!!");
            return;
        }

        ByteArrayOutputStream out = null;
        try {
            out = BitmapUtils.convert1BitBmp(bitmap);
            if (out == null) {
                Logger.logError(TAG, "/// printImageNew | convert1BitBmp failed!!!");
                return;
            }
            BmpReader reader = BmpReader.fromStream(new ByteArrayInputStream(out.toByteArray()));
            printRaster(alignOffset(alignment, reader.getWidth()), reader.getWidth(), reader.getHeight(),
                    reader.getPixels());
        } finally {
            // The conversion stream is closed whatever happened; a close failure is only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the timeout and reads two ints, a result and a width. widthRef gets 384 when the
     * result is nonzero or the width is not positive, otherwise the width. So result 0 with width
     * 0 returns 0 while widthRef holds 384.
     */
    private int queryStatus(int timeMs, com.landicorp.pinpad.IntHolder widthRef) {
        Parcel input = Parcel.obtain();
        Parcel output = Parcel.obtain();
        try {
            input.writeInt(timeMs);
            MasterController.getInstance().request(name, 3076, input, output);
            int result = output.readInt();
            int width = output.readInt();
            if (result != 0 || width <= 0) {
                widthRef.setValue(384);
            } else {
                widthRef.setValue(width);
            }
            return result;
        } finally {
            input.recycle();
            output.recycle();
        }
    }

    /**
     * Offset from the left in dots; CENTER halves the RIGHT offset, rounding toward zero. With
     * width 384 and an image 200 wide, RIGHT gives 184 and CENTER 92; an image 400 wide gives -16
     * and -8. getWidth makes a device request on each call.
     */
    private int alignOffset(Alignment alignment, int wide) {
        int width = getWidth();
        int offset = 0;
        switch (alignment) {
            case LEFT:
                offset = 0;
                break;
            case RIGHT:
                offset = width - wide;
                break;
            case CENTER:
                offset = (width - wide) / 2;
                break;
        }
        return offset;
    }

    /**
     * @return 返回当前设备支持的最大打印宽度(以点为单位)
     */
    public int getWidth() {
        // Result 0 returns the reported width, which queryStatus already replaced by 384 if not
        // positive; any other result or a ServiceUnavailableException gives 384.
        com.landicorp.pinpad.IntHolder width = new com.landicorp.pinpad.IntHolder();
        try {
            if (queryStatus(4608, width) == 0) {
                return width.getValue();
            }
        } catch (ServiceUnavailableException ex) {
            ex.printStackTrace();
        }
        return 384;
    }

    /**
     * 获取当前打印机状态
     */
    public int getStatus() {
        // Sends a request with no input and returns the first int of the reply; flush polls this.
        Parcel reply = Parcel.obtain();
        try {
            MasterController.getInstance().request(name, 258, null, reply);
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    /**
     * Private, but PrintJob sets it before each run, and emit reads it on every command.
     */
    private void setCacheMode(boolean cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void flushAll() {
        checkOpen();
        new FlushCommand(this, this).emit();
    }

    /**
     * TextEncoder.encode turns the text into bytes.
     */
    final byte[] encode(String text) {
        return TextEncoder.encode(text);
    }
}
