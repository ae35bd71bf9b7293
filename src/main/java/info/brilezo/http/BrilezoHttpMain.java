package info.brilezo.http;

import info.brilezo.frame.utils.BrilezoUtilsFile;
import info.brilezo.http.core.BrilezoHttpDownload;
import info.brilezo.http.core.BrilezoHttpWorker;
import info.brilezo.http.listener.BrilezoDownloadInterface;
import info.brilezo.http.listener.BrilezoReadFileListener;
import info.brilezo.http.listener.BrilezoWebReadListener;

import java.io.File;
import java.util.HashMap;

/**
 * 网络请求框架，可以发起Get和Post请求
 */
public class BrilezoHttpMain {
    /**
     * Every request method delegates to this one worker, shared by all users of the singleton.
     */
    private BrilezoHttpWorker httpCore = new BrilezoHttpWorker();
    private static BrilezoHttpMain instance;

    private BrilezoHttpMain() {
    }

    public static BrilezoHttpMain getInstance() {
        // Created on first call.
        if (instance == null)
            instance = new BrilezoHttpMain();
        return instance;
    }
    
    /**
     *  发起一次get请求，获取网页内容
     * @param webAddress 网页地址
     * @param webReadListener 读取的回调接口
     */
    public void getWebContentByGet(String webAddress, BrilezoWebReadListener webReadListener) {
        // Only forwards the call; the worker does the request and calls the listener.
        httpCore.getWebContentByGet(webAddress, webReadListener);
    }
    
    /**
     * 发起一次POST请求
     * @param webAddress 网页地址
     * @param webReadListener 读取的回调接口
     * @param header 请求头
     * @param jsonObject 请求内容
     */
    public void getWebContentByPost(String webAddress, BrilezoWebReadListener webReadListener, HashMap<String,String> header,Object jsonObject) {
        httpCore.getWebContentByPost(webAddress, webReadListener ,header,jsonObject);
    }

    public void getWebContentByPost(String webAddress, BrilezoWebReadListener webReadListener, HashMap<String,String> header,String jsonString) {
        httpCore.getWebContentByPost(webAddress, webReadListener ,header,jsonString);
    }
    
    /**
     * 文件上传，通过post请求发起上传
     * @param webAddress 上传地址
     * @param header 请求头
     * @param fileParam 文件参数名
     * @param file 要上传的文件
     * @param webReadListener 读取的回调接口
     */
    public void upFileByPost(String webAddress, HashMap<String,String> header ,String fileParam,File file, BrilezoWebReadListener webReadListener) {
        httpCore.upFileByPost(webAddress, header ,fileParam, file, webReadListener);
    }
    
    /**
     * 下载一个文件（续传模式）
     * @param webAddress 下载的链接地址，注意要携带Http://或者Https://
     * @param saveDirectory 保存文件的根目录，只需要提供文件夹的地址，不要携带文件名称
     * @param saveFileName 保存文件到本地的文件名称
     * @param timeInterval 进度回调的时间间隔
     * @param readListener 下载的回调接口，可以为null
     */
    @Deprecated
    public void downContinueFile(String webAddress, String saveDirectory, String saveFileName, int timeInterval, BrilezoReadFileListener readListener) {
        // This pair and the downNewFile pair differ only in the last createFile argument, 2 here
        // and 1 there.
        httpCore.downFileByGet(webAddress, timeInterval, BrilezoUtilsFile.createFile(saveDirectory, saveFileName, 2),readListener);
    }
    
    /**
     * 下载一个文件（续传模式）
     * @param webAddress 下载的链接地址，注意要携带Http://或者Https://
     * @param saveDirectory 保存文件的根目录，只需要提供文件夹的地址，不要携带文件名称
     * @param saveFileName 保存文件到本地的文件名称
     * @param timeInterval 进度回调的时间间隔
     * @param readListener 下载的回调接口，可以为null
     * @return 返回可取消的下载对象，可以主动取消下载，且不会删除文件
     */
    public BrilezoDownloadInterface downContinueFileCancelable(String webAddress, String saveDirectory,
                                                             String saveFileName, int timeInterval, BrilezoReadFileListener readListener) {
        // Returns as soon as the download thread has started; the transfer continues in the
        // background. Cancel it through the returned object.
        return BrilezoHttpDownload.start(webAddress, timeInterval, BrilezoUtilsFile.createFile(saveDirectory, saveFileName, 2),readListener);
    }
    
    /**
     * 下载一个新文件
     * @param webAddress 下载的链接地址，注意要携带Http://或者Https://
     * @param saveDirectory 保存文件的根目录，只需要提供文件夹的地址，不要携带文件名称
     * @param saveFileName 保存文件到本地的文件名称
     * @param timeInterval 进度回调的时间间隔
     * @param readListener 下载的回调接口，可以为null
     */
    @Deprecated
    public void downNewFile(String webAddress, String saveDirectory, String saveFileName, int timeInterval, BrilezoReadFileListener readListener) {
        httpCore.downFileByGet(webAddress, timeInterval, BrilezoUtilsFile.createFile(saveDirectory, saveFileName, 1),readListener);
    }
    
    /**
     * 下载一个新文件
     * @param webAddress 下载的链接地址，注意要携带Http://或者Https://
     * @param saveDirectory 保存文件的根目录，只需要提供文件夹的地址，不要携带文件名称
     * @param saveFileName 保存文件到本地的文件名称
     * @param timeInterval 进度回调的时间间隔
     * @param readListener 下载的回调接口，可以为null
     * @return 返回可取消的下载对象，可以主动取消下载，且不会删除文件
     */
    public BrilezoDownloadInterface downNewFileCancelable(String webAddress, String saveDirectory, String saveFileName, int timeInterval, BrilezoReadFileListener readListener) {
        // Same as downContinueFileCancelable except createFile gets 1 instead of 2.
        return BrilezoHttpDownload.start(webAddress, timeInterval, BrilezoUtilsFile.createFile(saveDirectory, saveFileName, 1),readListener);
    }
}
