/*
 * Tracks progress by polling a file's length every timeInterval milliseconds while another writer
 * grows it, reporting bytes added since the previous poll through speedListen and the current
 * length through onReading. Polling ends when the length equals allFileSize or stopRunning is
 * called, followed by onCancel, onComplete, or both.
 */
package info.brilezo.http.listener;

import java.io.File;

/**
 * 计算文件下载速度的线程
 */
public class BrilezoSpeedFileRunnable implements Runnable {

    private long startSize;
    private long endSize;
    private BrilezoReadFileListener downListener;
    private long allFileSize;
    private File file;
    private int timeInterval;
    private volatile boolean running=true;

    public BrilezoSpeedFileRunnable(BrilezoReadFileListener downListener, File file,long allFileSize,int timeInterval) {
        this.downListener = downListener;
        this.file = file;
        this.allFileSize = allFileSize;
        this.timeInterval=timeInterval;
        this.startSize=file.length();
        this.endSize = 0L;
    }

    private void doWork(){
        endSize = file.length();
        //发送数据
        downListener.speedListen(endSize - startSize);
        startSize=endSize;
        downListener.onReading(allFileSize, startSize);
    }

    @Override
    public void run(){
        // The loop ends only on exact equality: with allFileSize 100, a file of 100 bytes
        // completes, while one that passes 100 keeps polling until stopped.
        while (running && (file.length() - allFileSize) != 0) {
            try {
                Thread.sleep(timeInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            doWork();
        }
        if(!running){
            downListener.onCancel();
        }
        if((file.length() - allFileSize) == 0){
            downListener.onComplete(file);
        }
    }

    public void stopRunning(){
        running=false;
    }

}
