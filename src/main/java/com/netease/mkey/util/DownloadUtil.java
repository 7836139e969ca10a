/*
 * Downloads a URL into a file in a given directory on AsyncTask's thread pool and reports progress
 * and the outcome to an optional listener. downloadAndSave sends a GET through GLClient.core(). It
 * picks a file name with guessSaveFileName, then copies the body to disk in 8192-byte chunks,
 * publishing (bytes so far, total) pairs along the way. onPostExecute turns the Boolean result
 * into onSuccess or onFail. guessSaveFileName adds ".jpg" to image names that lack a known image
 * suffix, and findUnusedFileName appends a counter so existing files are kept.
 */
package com.netease.mkey.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicenet.GLClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Matched case-insensitively against the end of the guessed name, so a name ending in any of
     * these gets no extra ".jpg".
     */
    private static String[] IMAGE_EXT = new String[]{".jpg", ".png", ".jpeg", ".gif", ".bmp"};

    /**
     * AsyncTask calls onSuccess and onFail from onPostExecute and onProgress from
     * onProgressUpdate, so all three run on the main thread.
     */
    public interface DownloadListener {
        void onSuccess();

        void onFail();

        void onProgress(float progress);
    }

    public static void downloadImage(@NonNull final String url, @NonNull final String dir, @Nullable DownloadListener listener) {
        downloadAndSave(url, dir, true, listener);
    }

    /**
     * Returns at once. THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of
     * queueing on AsyncTask's serial default executor.
     */
    public static void downloadAndSave(@NonNull final String url, @NonNull final String dir, @NonNull final boolean isImage, @Nullable final DownloadListener listener) {

        (new AsyncTask<Void, Long, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                Request request2 = new Request.Builder().url(url).get().build();
                Call call2 = GLClient.core().newCall(request2);

                try {
                    Response response2 = call2.execute();
                    // Only 200 counts as success. Any other code, including other 2xx codes,
                    // closes the response and fails before any file is created.
                    if (response2.code() == 200) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            inputStream = response2.body().byteStream();
                            byte[] buff = new byte[8192];
                            // contentLength() is -1 when the server sends no length; such a
                            // download succeeds once the stream ends.
                            long total = response2.body().contentLength();
                            long current = 0;
                            // With a known nonzero total this first update reports 0 before any
                            // chunk arrives.
                            publishProgress(current, total);
                            // FileOutputStream does not create missing parent directories. A
                            // missing dir raises FileNotFoundException, which the catch below
                            // turns into false.
                            String filename = guessSaveFileName(url, dir, isImage);

                            File file = new File(dir, filename);
                            fileOutputStream = new FileOutputStream(file);

                            int len;
                            while ((len = inputStream.read(buff)) != -1) {
                                fileOutputStream.write(buff, 0, len);
                                current += len;
                                publishProgress(current, total);
                                // On cancel AsyncTask calls onCancelled instead of onPostExecute,
                                // so the listener gets neither onSuccess nor onFail.
                                if(isCancelled()) {
                                    return false;
                                }
                            }
                            fileOutputStream.flush();
                            // Success means the byte count matches the reported length, or the
                            // length is unknown. For example, 8192 of 10000 bytes gives false.
                            return total == -1 || current == total;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            // If close throws here, the IOException reaches the outer catch and
                            // the task ends with false.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                    } else {
                        response2.close();
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if (listener != null) {
                    if (aBoolean) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                if (listener != null) {
                    // A zero total is skipped to avoid dividing by zero. For example, values of
                    // 4096 and 8192 report 0.5.
                    if(values[1] != 0) {
                        listener.onProgress(1.0f * values[0] / values[1]);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static String guessSaveFileName(String url, String dir, boolean isImage) {
        // With no Content-Disposition and no MIME type, the name comes from the URL alone. A null
        // result falls back to the hex MD5 of the URL.
        String filename = URLUtil.guessFileName(url, null, null);
        if (filename == null) {
            filename = Utils.hexlify(Utils.md5(url));
        }

        boolean hasSuffix = false;
        for (String ex : IMAGE_EXT) {
            if (filename.toLowerCase().endsWith(ex)) {
                hasSuffix = true;
            }
        }

        // For example, "photo" with isImage becomes "photo.jpg", "a.PNG" keeps its name, and a
        // non-image name is never extended.
        if (!hasSuffix && isImage) {
            filename = findUnusedFileName(dir, filename + ".jpg");
        } else {
            filename = findUnusedFileName(dir, filename);
        }

        return filename;
    }

    /**
     * Returns a bare file name, not a path. If "a.jpg" exists it tries "a(1).jpg" up to
     * "a(99).jpg". If all of those exist, it returns "a.jpg" unchanged.
     */
    public static String findUnusedFileName(String dir, String filename) {
        File file = new File(dir, filename);
        if (file.exists()) {
            String name;
            String ext = null;
            int dor = filename.lastIndexOf('.');
            int c = 0;
            // A dot at the first or last position counts as no extension, so ".nomedia" becomes
            // ".nomedia(1)" and "file." becomes "file.(1)".
            if (dor != -1 && dor != filename.length() - 1 && dor != 0) {
                name = filename.substring(0, dor);
                ext = filename.substring(dor + 1);
            } else {
                name = filename;
            }
            for (c = 1; c < 100; c++) {
                if (ext != null) {
                    file = new File(dir, String.format("%s(%d).%s", name, c, ext));
                } else {
                    file = new File(dir, String.format("%s(%d)", name, c));
                }
                if (!file.exists()) {
                    return file.getName();
                }
            }
        }
        return filename;
    }

    /**
     * Builds the path "packageName/downloads" under the external storage root. The directory is
     * not created here.
     */
    public static String getDownloadDir(Context context) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
                context.getPackageName() + File.separator + "downloads");
        return file.getPath();
    }
}
