/*
 * Downloads a URL into a file on its own thread, and a volatile flag lets another thread cancel
 * it. start builds the thread and starts it. run opens an HTTP or HTTPS connection with
 * compression turned off and a Range header taken from the current file length. dowork then copies
 * the body in 1024-byte reads while an optional BrilezoSpeedFileRunnable reports progress.
 * stopDownload clears the flag, stops the progress thread and notifies the listener, and run also
 * calls it when the connection fails.
 */
package info.brilezo.http.core;

import info.brilezo.http.listener.BrilezoDownloadInterface;
import info.brilezo.http.listener.BrilezoReadFileListener;
import info.brilezo.http.listener.BrilezoSpeedFileRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * description:可取消的下载<p/>
 */
public class BrilezoHttpDownload extends Thread implements BrilezoDownloadInterface {
    private String webAddress = "";
    private File file;
    private int timeInterval;
    /**
     * volatile so that a stopDownload call from another thread is seen by the copy loop on its
     * next pass.
     */
    private volatile boolean isContinued = true;
    private BrilezoReadFileListener readListener;
    /**
     * Set in dowork only when a listener exists; stopDownload checks it for null because it may
     * run before dowork does.
     */
    private BrilezoSpeedFileRunnable speedFileRunnable = null;

    private BrilezoHttpDownload(String webAddress, int timeInterval, File file, BrilezoReadFileListener readFileListener) {
        this.webAddress = webAddress;
        this.timeInterval = timeInterval;
        this.file = file;
        this.readListener = readFileListener;
    }

    /**
     * Returns the thread already running, so the caller can cancel it through
     * BrilezoDownloadInterface.
     */
    public static BrilezoHttpDownload start(String webAddress, int timeInterval, File file, BrilezoReadFileListener readFileListener){
        BrilezoHttpDownload download = new BrilezoHttpDownload(webAddress,timeInterval,file,readFileListener);
        download.start();
        return download;
    }

    /**
     * 对流的读写操作
     *
     * @param contentSize 流对内容总依赖大小
     * @param inputStream 流
     */
    public void dowork(long contentSize, InputStream inputStream) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            if (readListener != null){
                speedFileRunnable = new BrilezoSpeedFileRunnable(readListener, file, contentSize, timeInterval);
                new Thread(speedFileRunnable).start();
            }
            long total = 0;
            // The flag is checked before each read, so a cancel takes effect after at most one
            // more 1024-byte write.
            while (isContinued) {
                byte[] data = new byte[1024];
                int count = inputStream.read(data);
                if (count == -1) {
                    break;
                }
                fileOutputStream.write(data, 0, count);
                total += count;
                // contentSize is -1 when the length is unknown, and then only the end of the
                // stream ends the loop; with a known 5000 bytes, the read that brings the total to
                // 5000 or more stops it.
                if (contentSize >= 0 && total >= contentSize) {
                    break;
                }
            }
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
            inputStream.close();
        }
        // After a cancel the progress thread is stopped here as well; after a normal end it is not
        // stopped here.
        if (!isContinued){
            if (speedFileRunnable != null){
                speedFileRunnable.stopRunning();
            }
        }
    }

    @Override
    public void run() {
        try {
            URL url = new URL(webAddress);
            // The scheme test is case-sensitive and only picks which connection type the cast
            // uses.
            if (webAddress.startsWith("https")) {
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setRequestProperty("Accept-Encoding", "identity");//禁止gzip压缩
                // The range starts at the current file length; a 2048-byte file sends
                // "bytes=2048-".
                conn.setRequestProperty("RANGE", "bytes=" + file.length() + "-");
                // getContentLength returns -1 when the server sends no length.
                long contentSize = conn.getContentLength();
                dowork(contentSize, conn.getInputStream());
            } else {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("Accept-Encoding", "identity");//禁止gzip压缩
                httpURLConnection.setRequestProperty("RANGE", "bytes=" + file.length() + "-");
                long contentSize = httpURLConnection.getContentLength();
                httpURLConnection.getInputStream();
                dowork(contentSize, httpURLConnection.getInputStream());
            }
        }catch (MalformedURLException e) {
            System.out.println(e.getMessage());
            stopDownload();
        }catch (IOException e) {
            stopDownload();
        }
    }

    @Override
    public void stopDownload() {
        // The flag is cleared first so that the copy loop stops before the callbacks run.
        isContinued = false;
        if (speedFileRunnable != null){
            speedFileRunnable.stopRunning();
        }
        if (readListener != null){
            readListener.onStop();
        }
    }
}
