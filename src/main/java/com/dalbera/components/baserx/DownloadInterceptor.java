/*
 * Reports download progress by replacing each response's body with a wrapper whose source counts
 * bytes as the caller reads them. The listener gets onStartDownload with the declared length when
 * the source is first requested, onDownLoadProgress each time the whole percent changes, and
 * onFinishDownload once at end of stream. Progress therefore advances only as fast as the consumer
 * reads the body.
 */
package com.dalbera.components.baserx;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps every response body so that reading it reports the download's progress to the listener.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadListener downloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                       .body(new DownloadResponseBody(response.body(), downloadListener))
                       .build();
    }

    /**
     * Counts the bytes read from the wrapped body.
     */
    private static class DownloadResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final DownloadListener downloadListener;
        private BufferedSource bufferedSource;

        DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
            this.responseBody = responseBody;
            this.downloadListener = downloadListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is made once and cached, so onStartDownload fires on the first call only,
            // and later calls share the same counting buffer.
            if (bufferedSource == null) {
                downloadListener.onStartDownload(contentLength());
                bufferedSource = Okio.buffer(countingSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source countingSource(Source source) {
            return new ForwardingSource(source) {
                private long totalBytesRead = 0L;
                private int lastProgress = -1;
                private boolean finished = false;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // Okio returns -1 at end of stream; finished stops a second onFinishDownload
                    // if the reader reads past the end again.
                    if (bytesRead == -1) {
                        if (!finished) {
                            finished = true;
                            downloadListener.onFinishDownload();
                        }
                        return bytesRead;
                    }
                    totalBytesRead += bytesRead;
                    long total = contentLength();
                    // Integer percent of the declared length: 1500 of 4000 bytes gives 150000 /
                    // 4000 = 37. An unknown length (-1) or a length of zero keeps it at 0.
                    int progress = total > 0 ? (int) (totalBytesRead * 100 / total) : 0;
                    // Only a change is reported, so a large body gives one call per percent step
                    // rather than one per read.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        downloadListener.onDownLoadProgress(progress);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
