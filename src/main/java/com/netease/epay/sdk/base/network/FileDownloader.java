/*
 * Downloads a URL into a file through one OkHttpClient shared by all instances, and reports the
 * outcome to a DownloadListener on a chosen looper, the main looper by default. The client is
 * built lazily by the first constructor call; each instance keeps only its read buffer size. After
 * a successful HTTP response the body is streamed to disk, flushed and synced, then the file
 * length is compared with the expected size. A mismatch is reported to Sentry, but the download
 * still counts as a success.
 */
package com.netease.epay.sdk.base.network;

import android.os.Looper;
import android.os.SystemClock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FileUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

public class FileDownloader {
    private static OkHttpClient httpClient = null;

    public FileDownloader(int bufferSize) {
        // Double-checked under the class lock so that concurrent first constructions build just
        // one client; settings such as the hostname verifier are fixed by whichever call builds
        // it.
        if (httpClient == null) {
            synchronized (FileDownloader.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS);

                    if (SdkConfig.isTestUrl()) {
                        builder.hostnameVerifier((hostname, session) -> acceptAnyHost(hostname, session));
                    }

                    httpClient = builder.build();
                }
            }
        }
        this.bufferSize = bufferSize;

        // Sizes below 1024 are raised, so new FileDownloader(512) reads in 1024-byte chunks.
        if (bufferSize < 1024) {
            this.bufferSize = 1024;
        }
    }

    int bufferSize;

    // 测试环境下不校验主机名
    private static boolean acceptAnyHost(String hostname, SSLSession session) {
        return true;
    }

    public interface DownloadListener {
        void onSuccess(File file);

        void onFailed(String msg);
    }

    public void start(String url, final File file, final DownloadListener listener) {
        start(url, file, listener, Looper.getMainLooper());
    }

    public void start(final String url, final File file, final DownloadListener listener, final Looper looper) {
        Request request = new Request.Builder().url(url).build();
        // The call is asynchronous; OkHttp invokes exactly one of onFailure or onResponse, and
        // each posts a single listener call to the looper when a listener is set.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("FileDownloader IOException " + url, e);
                if (listener != null) {
                    UIDispatcher.runOnLooperThread(null, new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e.getMessage());
                        }
                    }, looper);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[bufferSize];
                FileOutputStream fos = null;
                boolean success = false;
                IOException exception = null;
                try {
                    if (!response.isSuccessful()) {
                        // The body is never read on this path, so it is closed here before the
                        // IOException hands control to the catch block.
                        response.close();
                        throw new IOException("HTTP error code: " + response.code());
                    }
                    long totalSize = response.body().contentLength();

                    LogUtil.d("contentLength size:" + totalSize);

                    // 如果contentLength为-1，尝试从header中获取
                    if (totalSize == -1) {
                        String contentRange = response.header("Content-Range");
                        if (contentRange != null && contentRange.contains("/")) {
                            try {
                                totalSize = Long.parseLong(contentRange.substring(contentRange.lastIndexOf("/") + 1));
                                LogUtil.d("Content-Range size:" + totalSize);
                            } catch (NumberFormatException e) {
                                LogUtil.w("Parse Content-Range failed", String.valueOf(e));
                            }
                        }
                    }

                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);

                    long downloadCount = 0;
                    int length;
                    while ((length = is.read(buf)) != -1) {
                        fos.write(buf, 0, length);
                        // Bytes are counted only when no size was known, so the later length check
                        // then compares the file against its own written count.
                        if (totalSize == -1) {
                            downloadCount += length;
                        }
                    }

                    // 如果无法获取总大小，使用下载的总字节数
                    if (totalSize == -1) {
                        totalSize = downloadCount;
                        LogUtil.d("Final downloaded size:" + totalSize);
                    }

                    fos.flush();

                    ((FileOutputStream) fos).getFD().sync();

                    // A mismatch is reported with both sizes and followed by a 50 ms pause, but it
                    // does not fail the download; success is still set below.
                    if (file.length() != totalSize) {
                        String exMsg = "lic file size not equal:" + file.length() + "!=" + totalSize;
                        Map<String, String> extraInfo = new HashMap<>(2);
                        extraInfo.put("contentLength", String.valueOf(totalSize));
                        extraInfo.put("fileSize", String.valueOf(file.length()));
                        ExceptionUtil.uploadSentry("EP01G4", exMsg, extraInfo);
                        // 大小不一致时稍作等待
                        SystemClock.sleep(50);
                    }

                    success = true;
                } catch (IOException e) {
                    ExceptionUtil.handleException(e, "EP0146");
                    LogUtil.e("FileDownloader IOException " + url, e);
                    exception = e;
                } finally {
                    // Streams are closed whether or not the copy succeeded, before the listener is
                    // notified.
                    FileUtil.closeStream(fos);
                    FileUtil.closeStream(is);

                    final boolean finalSuccess = success;
                    final IOException finalException = exception;

                    if (listener != null) {
                        UIDispatcher.runOnLooperThread(null, new Runnable() {
                            @Override
                            public void run() {
                                if (finalSuccess) {
                                    listener.onSuccess(file);
                                } else {
                                    // An exception other than IOException leaves success false and
                                    // exception null, so the listener receives "Unknown error".
                                    String errorMsg = (finalException != null) ?
                                            finalException.getMessage() : "Unknown error";
                                    listener.onFailed(errorMsg);
                                }
                            }
                        }, looper);
                    }
                }
            }
        });
    }
}
