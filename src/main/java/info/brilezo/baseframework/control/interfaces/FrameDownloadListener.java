/*
 * Callback contract for a download: progress as downloaded and total size, completion with the
 * resulting File, or cancellation.
 */
package info.brilezo.baseframework.control.interfaces;

import java.io.File;

public interface FrameDownloadListener {

    void onCancel();

    void onComplete(File downloadFile);

    void onDownload(long downloadedSize, long totalSize);
}
