/*
 * Carries a result string to a BrilezoWebReadListener when run; the setters return this so they
 * can be chained. With a readLine set it calls readListen(result, readLine); without one it calls
 * readResult(result) and shuts down freePool if one was given. Without a listener run does
 * nothing.
 */
package info.brilezo.http.listener;

import java.util.concurrent.ExecutorService;

public class BrilezoWebRunnable implements Runnable {

    private String result;
    private String readLine;
    private BrilezoWebReadListener readListener = null;
    private ExecutorService freePool = null;

    @Override
    public void run() {
        if (readListener != null) {
            if (readLine != null) {
                readListener.readListen(result, readLine);
            } else {
                readListener.readResult(result);
                if (freePool != null) {
                    freePool.shutdown();
                }
            }
        }
    }

    public BrilezoWebRunnable setReadListener(BrilezoWebReadListener readListener) {
        this.readListener = readListener;
        return this;
    }

    /**
     * Leaves readLine as it is, so an object earlier given a readLine still takes the readListen
     * branch and never calls readResult or shuts down the pool.
     */
    public BrilezoWebRunnable setResultAndPool(String result, ExecutorService freePool) {
        this.result = result;
        this.freePool = freePool;
        return this;
    }

    public BrilezoWebRunnable setResultAndReadLine(String result, String readLine) {
        this.result = result;
        this.readLine = readLine;
        return this;
    }

}
