/*
 * Polls, once per second, the trimmed length of a StringBuilder that another thread fills,
 * reporting the characters added since the previous poll and the running total to a
 * BrilezoReadStringListener. It calls onComplete once that length equals allFileSize and has no
 * way to be stopped before then.
 */
package info.brilezo.http.listener;

/**
 * 计算字符串下载速度的线程
 */
public class BrilezoSpeedStringRunnable implements Runnable{

    private long startSize;
    private long endSize;
    private BrilezoReadStringListener speedListener;
    private long allFileSize;
    private StringBuilder stringBuilder;

    public BrilezoSpeedStringRunnable(BrilezoReadStringListener speedListener, StringBuilder stringBuilder, long allFileSize) {
        this.startSize=0L;
        this.endSize=0L;
        this.speedListener = speedListener;
        this.stringBuilder = stringBuilder;
        this.allFileSize = allFileSize;
    }

    private void doWork(){
        // Length counts characters after trim, so leading and trailing whitespace does not count
        // toward allFileSize; "  abc\n" counts 3.
        endSize = stringBuilder.toString().trim().length();
        //发送数据
        speedListener.speedListen(endSize - startSize);
        startSize=endSize;
        speedListener.onReading(allFileSize, startSize);
    }

    @Override
    public void run(){
        while ((stringBuilder.toString().trim().length() - allFileSize) != 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            doWork();
        }
        if((stringBuilder.toString().trim().length() - allFileSize) == 0){
            speedListener.onComplete(stringBuilder);
        }
    }

}
