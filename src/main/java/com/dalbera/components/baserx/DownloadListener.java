package com.dalbera.components.baserx;

/**
 * Progress of a download through DownloadInterceptor. Called on OkHttp's reading thread.
 */
public interface DownloadListener {

    void onStartDownload(long totalSize);

    /**
     * @param progress percent read, 0 to 100; stays 0 when the size is unknown
     */
    void onDownLoadProgress(int progress);

    void onFinishDownload();
}
