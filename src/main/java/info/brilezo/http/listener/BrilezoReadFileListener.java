package info.brilezo.http.listener;

import java.io.File;

/**
 * 文件读取监听器
 */
public interface BrilezoReadFileListener {

    /**
     * 监听读写信息
     *
     * @param fileSize 文件总长度(B)
     * @param readSize 已经读取的长度(B)
     */
    void onReading(long fileSize, long readSize);

    /**
     * 监听线程停止状态
     */
    void onStop();

    /**
     * 监听线程手动停止状况
     */
    void onCancel();

    /**
     * 完成读取的监听
     *
     * @param file 读取完成的文件
     */
    void onComplete(File file);

    /**
     * 监听读取速度
     *
     * @param speed 本次间隔内读取的长度(B)
     */
    void speedListen(long speed);

}
