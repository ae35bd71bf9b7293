package info.brilezo.http.listener;

/**
 * 网页内容读取监听器
 */
public interface BrilezoWebReadListener {

    /**
     * 每读到一行时回调
     *
     * @param result   到目前为止读到的内容
     * @param readLine 本次读到的一行
     */
    void readListen(String result, String readLine);

    /**
     * 读取完成时回调
     *
     * @param result 全部内容
     */
    void readResult(String result);

}
