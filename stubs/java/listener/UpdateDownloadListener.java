package listener;

/**
 * Stand-in for the UpdateAppUtils library's download listener. UpdateAppUtils calls these on the
 * main thread: onStart once, onDownload with the percentage downloaded, then onFinish or onError.
 */
public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
