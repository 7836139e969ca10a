/*
 * Downloads a URL into a temporary file with resumable HTTP GET requests, then moves the finished
 * file to its target path. The public entry downloadFileByGet checks the paths, download retries
 * get up to three times and then verifies the MD5, and get resumes from the temporary file's
 * current length. One shared OkHttpClient is built lazily from the builder that init registers.
 * Every method first asks the patch proxy and returns its result when isSupported is true,
 * skipping the body. cancelDownload sets a per-instance flag that the copy loop in get polls.
 */
package com.netease.gl.glbase.http.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.HttpUtils;
import com.netease.gl.glbase.util.ByteBufferPool;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.KeyStore;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPDownload {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long BLOCK_SIZE = 104857600L;
    private static final long BLOCK_DOWNLOAD_LOWER_BOUND = 157286400L;
    private static final long MIN_SYNC_SIZE = 65536L;
    private static final long MIN_SYNC_INTERVAL = 2000L;
    private static final int MAX_DOWNLOAD_RETRY_COUNT = 3;
    private static final int RETRY_INTERVAL = 5000;
    /**
     * Built once by getClient and shared by every instance; init only takes effect if it runs
     * before the first getClient call.
     */
    private static OkHttpClient client;
    private static OnGetOkHttpBuilder onGetOkHttpBuilder;
    /**
     * Volatile so that a cancelDownload call from another thread is seen by the read loop in get
     * without locking.
     */
    private volatile boolean isDownloadCanceled;

    private HTTPDownload() {
    }

    public static void init(OnGetOkHttpBuilder builder) {
        onGetOkHttpBuilder = builder;
    }

    private static OkHttpClient getClient() {
        OkHttpClient client1;
        // Primitive and array arguments are packed into Object and Class arrays so the patch proxy
        // can match this method by its index and signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73286, new Class[0], OkHttpClient.class);
        if (proxyResult.isSupported) {
            client1 = (OkHttpClient) proxyResult.result;
        } else {
            // Double-checked locking: the unsynchronized test skips the lock once the client
            // exists, and the second test stops two threads that both saw null from building two
            // clients.
            if (client == null) {
                synchronized (HTTPDownload.class) {
                    if (client == null) {
                        // The registered builder, if any, keeps its own settings. Without one, or
                        // when it returns null, a plain default builder is used.
                        OkHttpClient.Builder builder = onGetOkHttpBuilder != null ? onGetOkHttpBuilder.get() : null;
                        if (builder == null) {
                            builder = new OkHttpClient.Builder();
                        }
                        try {
                            // Use the platform's default certificate validation.
                            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            // A null KeyStore makes the factory use the platform's default trust
                            // store, and the first X509TrustManager it offers is passed both to
                            // the socket factory wrapper and to OkHttp.
                            factory.init((KeyStore) null);
                            X509TrustManager trustManager = null;
                            for (TrustManager manager : factory.getTrustManagers()) {
                                if (manager instanceof X509TrustManager) {
                                    trustManager = (X509TrustManager) manager;
                                    break;
                                }
                            }
                            if (trustManager == null) {
                                throw new IllegalStateException("No X509TrustManager available");
                            }
                            builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManager), trustManager);
                        } catch (Exception e) {
                            // Any setup failure is rethrown unchecked, so getClient never returns
                            // a client without this socket factory. In get it is caught by the
                            // broad Exception handler and ends that attempt with false.
                            throw new RuntimeException(e);
                        }
                        client = builder.build();
                    }
                }
            }
            client1 = client;
        }
        return client1;
    }

    public static final HTTPDownload newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73279, new Class[0], HTTPDownload.class);
        return proxyResult.isSupported ? (HTTPDownload) proxyResult.result : new HTTPDownload();
    }

    private boolean createFile(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 73283, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // AttachmentStore.create returning null is treated as failure and logged with the path; no
        // file is returned to the caller.
        File f = AttachmentStore.create(name);
        if (f == null) {
            LogUtil.res(Util.d("") + name);
            return false;
        }
        return true;
    }

    private boolean download(String remoteUrl, String downloadTempPath, String downloadTargetPath, DownloadListener listener, long fileSize, String md5) {
        Long fileSizeValue = new Long(fileSize);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remoteUrl, downloadTempPath, downloadTargetPath, listener, fileSizeValue, md5}, this, changeQuickRedirect, false, 73281, new Class[]{String.class, String.class, String.class, DownloadListener.class, Long.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean ok = false;
        // Up to three attempts. Each passes a null context and a start of 0, so every attempt
        // calls onStart again and takes a new start time. After each failed attempt the thread
        // sleeps RETRY_INTERVAL (5000 ms) before logging the attempt index.
        for (int i = 0; i < 3; i++) {
            if (get(remoteUrl, remoteUrl, downloadTempPath, downloadTargetPath, listener, fileSize, null, 0L, md5)) {
                ok = true;
                break;
            }
            SystemClock.sleep(RETRY_INTERVAL);
            LogUtil.res(Util.d("") + i);
        }
        if (ok) {
            // The MD5 check runs on the moved target file and ignores case. It is skipped when no
            // MD5 was given, when the download was cancelled, or when MD5.getFileMD5 returns an
            // empty string.
            if (!TextUtils.isEmpty(md5) && !isDownloadCanceled) {
                String fileMd5 = MD5.getFileMD5(downloadTargetPath);
                if (!TextUtils.isEmpty(fileMd5)) {
                    String lowerMD5 = md5.toLowerCase();
                    String lowerFileMD5 = fileMd5.toLowerCase();
                    if (!TextUtils.equals(lowerMD5, lowerFileMD5)) {
                        LogUtil.res(Util.d("") + lowerMD5 + Util.d("") + lowerFileMD5);
                        AttachmentStore.delete(downloadTargetPath);
                        if (listener != null) {
                            // On a mismatch the target file is deleted and onFault reports both
                            // hashes. Because false is returned, downloadFileByGet then also calls
                            // onFail.
                            listener.onFault(remoteUrl, new CheckDownloadFileException(remoteUrl, lowerMD5, lowerFileMD5));
                        }
                        return false;
                    }
                }
            }
            // A cancelled download still returns true, since get returns true on cancel, but onOK
            // is not called.
            if (!isDownloadCanceled && listener != null) {
                listener.onOK(remoteUrl);
            }
            return true;
        }
        return false;
    }

    private static final long now() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73284, new Class[0], Long.TYPE);
        // Wall-clock milliseconds, used only for the start and end times in the debug logs.
        return proxyResult.isSupported ? ((Long) proxyResult.result).longValue() : new Date().getTime();
    }

    private void sync(RandomAccessFile raf) {
        if (!PatchProxy.proxy(new Object[]{raf}, this, changeQuickRedirect, false, 73285, new Class[]{RandomAccessFile.class}, Void.TYPE).isSupported) {
            if (raf != null) {
                try {
                    // Forces the written bytes down to the storage device. An IOException here is
                    // printed and ignored, so a failed sync never ends the download.
                    raf.getFD().sync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void cancelDownload() {
        // Only sets the flag. The copy loop in get reads it after each buffer is written, so a
        // transfer stops at the next chunk boundary and not mid-write.
        isDownloadCanceled = true;
    }

    public final boolean downloadFileByGet(DownloadInfo downloadInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 73280, new Class[]{DownloadInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String url = downloadInfo.url;
        String tempPath = downloadInfo.downloadTempPath;
        String targetPath = downloadInfo.downloadTargetPath;
        DownloadListener listener = downloadInfo.listener;
        long fileSize = downloadInfo.fileSize;
        // URL, temporary path and target path must all be non-empty. Otherwise onFail is called
        // and no request is made. fileSize and md5 may be 0 or empty, which turns off the size and
        // hash checks.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(tempPath) && !TextUtils.isEmpty(targetPath)) {
            boolean ok = download(url, tempPath, targetPath, listener, fileSize, downloadInfo.md5);
            if (!ok && listener != null) {
                // This failure message is empty, while the invalid-argument branch below passes a
                // logged text.
                listener.onFail(url, "");
            }
            return ok;
        }
        if (listener != null) {
            listener.onFail(url, Util.d(""));
        }
        return false;
    }

    /**
     * Makes one HTTP attempt. It returns true when the file was moved to the target or the
     * download was cancelled, and false on any error, bad status or short body. beginUrl is used
     * for listener callbacks and url for the request. A start of 0 marks a fresh attempt that
     * reports onStart.
     */
    private boolean get(String beginUrl, String url, String downloadTempPath, String downloadTargetPath, DownloadListener listener, long fileSize, GetCtx ctx, long start, String md5) {
        String endTag = Util.d("");
        String closeStreamTag = Util.d("");
        String closeFileTag = Util.d("");
        String downloadedTag = Util.d("");
        String costTag = Util.d("");
        String nowTag = Util.d("");
        Long fileSizeValue = new Long(fileSize);
        Long startValue = new Long(start);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{beginUrl, url, downloadTempPath, downloadTargetPath, listener, fileSizeValue, ctx, startValue, md5}, this, changeQuickRedirect, false, 73282, new Class[]{String.class, String.class, String.class, String.class, DownloadListener.class, Long.TYPE, GetCtx.class, Long.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        LogUtil.resDebug(Util.d("") + url);
        if (start == 0) {
            start = now();
            LogUtil.resDebug(Util.d("") + start);
            if (listener != null) {
                listener.onStart(beginUrl);
            }
        }
        String ensuredUrl = url;
        InputStream in = null;
        RandomAccessFile raf = null;
        long parts = 0;
        long downloaded = 0;
        try {
            ensuredUrl = HttpUtils.ensureHttpScheme(url);
            Request.Builder builder = new Request.Builder().url(ensuredUrl);
            File tempFile = new File(downloadTempPath);
            boolean fileExists = tempFile.exists();
            String sizeSeparator = Util.d("");
            String moveTag = Util.d("");
            String sizeMismatchTag = Util.d("");
            // The resume offset parts comes from the temporary file. A missing file starts at 0. A
            // file longer than fileSize is recreated. A file exactly fileSize long is moved or
            // recreated by its MD5. Any shorter file resumes at its length, for example 40 of 100
            // bytes gives parts = 40.
            if (!fileExists) {
                if (!createFile(downloadTempPath)) {
                    return false;
                }
                parts = 0;
            } else {
                long fileLength = tempFile.length();
                if (fileSize > 0 && fileLength > fileSize) {
                    LogUtil.res(sizeMismatchTag + fileLength + sizeSeparator + fileSize);
                    tempFile.delete();
                    if (!createFile(downloadTempPath)) {
                        return false;
                    }
                    parts = 0;
                } else if (fileSize > 0 && fileLength == fileSize) {
                    // The temporary file already has the expected size.
                    if (TextUtils.isEmpty(md5) || TextUtils.equals(md5, new String(MD5.file(downloadTempPath)))) {
                        // With a matching or absent MD5 the file is moved straight away and no
                        // request is sent.
                        LogUtil.res(moveTag + ensuredUrl);
                        AttachmentStore.move(downloadTempPath, downloadTargetPath);
                        return true;
                    }
                    tempFile.delete();
                    if (!createFile(downloadTempPath)) {
                        return false;
                    }
                    parts = 0;
                } else {
                    parts = fileLength;
                }
            }
            // The resume offset is formatted into a request header, so a server that supports it
            // can send only the bytes from parts onward.
            String from = String.format(Util.d(""), Long.valueOf(parts));
            builder.addHeader(Util.d(""), from);
            LogUtil.res(Util.d("") + from);
            if (listener != null) {
                listener.onStatus(beginUrl, fileSize, parts);
            }
            LogUtil.res(Util.d("") + parts);
            Response response = getClient().newCall(builder.build()).execute();
            int status = response.code();
            if (ctx != null) {
                ctx.statusCode = status;
            }
            // Only 200 and 206 continue. On 416, the HTTP status for an unsatisfiable range, the
            // temporary file is deleted so that the next retry starts from 0. Other statuses keep
            // the file so the next retry can resume.
            if (status != 200 && status != 206) {
                String tip = Util.d("");
                if (status == 416) {
                    LogUtil.res(tip + response.toString());
                    AttachmentStore.delete(downloadTempPath);
                    return false;
                }
                LogUtil.res(tip + response.toString());
                return false;
            }
            if (status == 200) {
                // A 200 response carries the whole body from byte 0, so the offset is reset and
                // the seek below overwrites the file from its start.
                parts = 0;
            }
            if (listener != null) {
                listener.onStatus(beginUrl, fileSize, parts);
            }
            long totalSize = 0;
            try {
                String range = response.header(Util.d(""));
                LogUtil.resDebug(Util.d("") + range);
                // The total is a response header parsed as a number plus the resume offset. For
                // example, 60 with parts 40 gives 100. If parsing fails, totalSize stays 0.
                totalSize = Long.parseLong(range) + parts;
            } catch (Exception e) {
                // A missing or malformed length leaves the total size at 0.
            }
            if (listener != null) {
                listener.onGetContentLength(beginUrl, totalSize);
            }
            byte[] buffer = ByteBufferPool.obtain(8192);
            in = response.body().byteStream();
            // Opened as RandomAccessFile so writing can start at offset parts without truncating
            // the bytes already downloaded.
            raf = new RandomAccessFile(downloadTempPath, Util.d(""));
            raf.seek(parts);
            long syncPart = 0;
            long lastNow = 0;
            while (true) {
                int read = in.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                downloaded += read;
                raf.write(buffer, 0, read);
                // The file is synced only when more than 64 KiB have arrived since the last sync
                // and more than 2 s have passed. lastNow starts at 0, so the first sync waits only
                // for the byte threshold. For example, a sync at 70,000 bytes followed by 3 s and
                // another 70,000 bytes syncs again at 140,000.
                if (downloaded - syncPart > MIN_SYNC_SIZE && System.currentTimeMillis() - lastNow > MIN_SYNC_INTERVAL) {
                    sync(raf);
                    lastNow = System.currentTimeMillis();
                    syncPart = downloaded;
                }
                if (isDownloadCanceled) {
                    raf.close();
                    raf = null;
                    // A cancel closes the file and keeps the partial temporary file for a later
                    // resume. It returns true without moving anything, and the finally block still
                    // closes the stream.
                    return true;
                }
                parts += read;
                if (listener != null) {
                    listener.onGetContentLength(beginUrl, totalSize);
                    listener.onStatus(beginUrl, totalSize, parts);
                }
            }
            sync(raf);
            ByteBufferPool.recycle(buffer);
            // Reaching exactly totalSize counts as complete. This is checked against the MD5, then
            // moved. When the length header was unreadable, only an empty body with offset 0
            // matches a total of 0.
            if (parts == totalSize) {
                if (!TextUtils.isEmpty(md5) && !TextUtils.equals(md5.toLowerCase(), MD5.getFileMD5(downloadTempPath).toLowerCase())) {
                    LogUtil.res(Util.d(""));
                    AttachmentStore.delete(downloadTempPath);
                    return false;
                }
                LogUtil.res(moveTag + ensuredUrl);
                AttachmentStore.move(downloadTempPath, downloadTargetPath);
                return true;
            }
            // More bytes than announced, including any data after an unreadable length, discards
            // the temporary file. Fewer bytes fall through to return false and keep the file for a
            // resume.
            if (parts > totalSize) {
                LogUtil.res(sizeMismatchTag + parts + sizeSeparator + totalSize);
                AttachmentStore.delete(downloadTempPath);
                return false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            LogUtil.res(Util.d("") + ensuredUrl + Util.d("") + e2.toString());
            return false;
        } finally {
            // Runs on every exit, early returns included, where raf and in are still null and sync
            // does nothing. It logs the elapsed time and bytes read in this attempt, then closes
            // both resources.
            sync(raf);
            long end = now();
            LogUtil.resDebug(nowTag + end);
            LogUtil.resDebug(costTag + (end - start) + downloadedTag + downloaded);
            LogUtil.resDebug(closeFileTag);
            HttpUtils.closeRes(raf);
            LogUtil.resDebug(closeStreamTag);
            HttpUtils.closeRes(in);
            LogUtil.resDebug(endTag);
        }
        LogUtil.resDebug(Util.d("") + ensuredUrl);
        return false;
    }

    /**
     * Carries the HTTP status of an attempt back to the caller. statusCode stays null until a
     * response arrives, and the private constructor means only this class can create one.
     */
    public static final class GetCtx {
        Integer statusCode;

        private GetCtx() {
        }
    }
}
