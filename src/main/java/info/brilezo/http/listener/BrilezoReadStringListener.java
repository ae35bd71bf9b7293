package info.brilezo.http.listener;

/**
 * 字符串读取监听器
 */
public interface BrilezoReadStringListener {

    /**
     * 监听读写信息
     */
    void onReading(long allSize, long readSize);

    /**
     * 手动停止线程
     */
    void onCancel();

    /**
     * 完成读取的监听
     */
    void onComplete(StringBuilder stringBuilder);

    /**
     * 监听读取速度
     *
     * @param speed 本次间隔内读取的长度
     */
    void speedListen(long speed);

}
