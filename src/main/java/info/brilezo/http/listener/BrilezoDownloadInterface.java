package info.brilezo.http.listener;

/**
 * 可取消的下载
 */
public interface BrilezoDownloadInterface {

    /**
     * 停止下载，已下载的文件保留
     */
    void stopDownload();

}
