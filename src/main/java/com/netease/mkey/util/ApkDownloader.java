/*
 * Downloads a file from a URL into an app download folder through GlFileDownloader, using one
 * shared instance. Each download shows a notification keyed by the URL's hashCode that tracks
 * progress. When the download completes, the notification can be tapped to open the file with the
 * package installer. The save path comes from the URL's guessed file name, renamed with a numbered
 * suffix if that name is taken. downloadFile works out this path once and passes it to every
 * notification update.
 */
package com.netease.mkey.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefDownloadListener;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;

import java.io.File;

public class ApkDownloader {

    /**
     * Created by the first getInstance call, which also keeps that call's context for all later
     * use.
     */
    private static ApkDownloader sInstance;

    /**
     * Cached on first use, so later calls with another context return the same path.
     */
    private String mDownloadDir;
    private NotificationManager mNotificationManager;
    /**
     * Built lazily on the first notification and reused for every download, so its settings carry
     * over between updates.
     */
    private NotificationCompat.Builder mBuilder;
    private Context mContext;

    /**
     * If "app.apk" exists, this tries "app(1).apk" through "app(99).apk" and returns the first
     * free name. If all are taken, it returns the original name. A name with a leading or trailing
     * dot, or no dot, gets the suffix at its end, as in ".cfg(1)".
     */
    public static String findUnusedFileName(String dir, String name) {
        File f = new File(dir, name);
        if (!f.exists()) {
            return name;
        }
        String baseName = name;
        String ext = null;
        int idx = name.lastIndexOf('.');
        if (idx != -1 && idx != name.length() - 1 && idx != 0) {
            baseName = name.substring(0, idx);
            ext = name.substring(idx + 1);
        }
        for (int i = 1;i < 100;i ++) {
            if (ext != null) {
                f = new File(dir, String.format("%s(%d).%s", baseName, i, ext));
            } else {
                f = new File(dir, String.format("%s(%d)", baseName, i));
            }
            if (!f.exists()) {
                return f.getName();
            }
        }
        return name;
    }

    public static ApkDownloader getInstance(Context context) {
        // The lock ensures only one instance is made and GlFileDownloader.setup runs once.
        synchronized (ApkDownloader.class) {
            if (sInstance == null) {
                sInstance = new ApkDownloader();
                sInstance.mContext = context;
                GlFileDownloader.setup(context);
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no installed activity can view an APK, so callers must check before use.
     */
    private Intent getIntent(String savePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(savePath)),
                "application/vnd.android.package-archive");
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /**
     * Each call reruns the unused-name search, so once a file exists, a second call for the same
     * URL gives a different path.
     */
    private String getSavePath(String url) {
        String dir = getDownloadDir(mContext);
        return new File(dir, guessSaveFileName(url, dir)).getPath();
    }

    public static String guessSaveFileName(String url, String dir) {
        String fileName = URLUtil.guessFileName(url, null, null);
        // When no name can be guessed, the hex MD5 of the URL is used as the file name.
        if (fileName == null) {
            fileName = Utils.hexlify(Utils.md5(url));
        }
        return findUnusedFileName(dir, fileName);
    }

    private void openFile(String url) {
        Intent intent = getIntent(getSavePath(url));
        if (intent != null) {
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext()
            .getString(R.string.compmkey_apk_downloader_unable_to_open_downloaded_file));
        }
    }

    private void updateNotification(String url, String savePath, int progress, int max, boolean completed) {
        // The manager and builder are made once; later updates only change the builder's content.
        if (mNotificationManager == null || mBuilder == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later, the builder needs a notification channel; if setting it up
            // throws, a builder without a channel is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationManager mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    String channelId = "com.netease.gl_channel_download";
                    // The channel is created only if missing: high importance, but silent and
                    // without vibration.
                    if (mNotifyManager != null && mNotifyManager.getNotificationChannel(channelId) == null) {
                        android.app.NotificationChannel notificationChannel = new NotificationChannel(channelId,
                                channelId, NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription(channelId);
                        notificationChannel.enableVibration(false);
                        notificationChannel.setSound(null, null);
                        mNotifyManager.createNotificationChannel(notificationChannel);
                    }
                    mBuilder = new NotificationCompat.Builder(mContext, channelId);
                } catch (Exception e) {
                    mBuilder = new NotificationCompat.Builder(mContext);
                    e.printStackTrace();
                }
            } else {
                mBuilder = new NotificationCompat.Builder(mContext);
            }
            mBuilder.setSmallIcon(R.drawable.notification_icon);
        }
        String fileName = new File(savePath).getName();
        // Completion fills the bar, lets a tap cancel the notification, and attaches the installer
        // intent when one can be resolved.
        if (completed) {
            mBuilder.setTicker(fileName +
                    AppProfile.getContext().getString(R.string.compmkey_apk_downloader_download_complete));
            mBuilder.setContentTitle(AppProfile.getContext().
                    getString(R.string.compmkey_apk_downloader_click_to_open) + fileName);
            mBuilder.setAutoCancel(true);
            mBuilder.setProgress(100, 100, false);
            mBuilder.setAutoCancel(true);
            Intent intent = getIntent(savePath);
            if(intent != null){
                PendingIntent  pendingIntent =  PendingIntent.getActivity(mContext,
                        url.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                mBuilder.setContentIntent(pendingIntent);
            }
        } else {
            // Shows the bytes received out of the total reported by the downloader.
            mBuilder.setProgress(max, progress, false);
            mBuilder.setTicker(AppProfile.getContext().getString(
                    R.string.compmkey_apk_downloader_downloading) + fileName);
            mBuilder.setContentTitle(AppProfile.getContext().
                    getString(R.string.compmkey_apk_downloader_downloading) + fileName);
            mBuilder.setAutoCancel(false);
        }
        // The URL's hashCode is the notification id, so updates for one URL replace a single
        // notification; URLs with equal hashes share one.
        mNotificationManager.notify(url.hashCode(), mBuilder.build());
    }

    public void downloadFile(final String url) {
        final String savePath = getSavePath(url);
        // Shows an empty progress notification before the transfer starts.
        updateNotification(url, savePath, 0, 100, false);
        GlFileDownloader.start(url, savePath, new DefDownloadListener() {
            @Override
            public void completed(GlDownloadTask task) {
                // The 1 and 1 passed here are ignored, because the completed branch always sets
                // the bar full.
                updateNotification(url, savePath, 1, 1, true);
            }

            @Override
            public void progress(GlDownloadTask task, int cur, int total) {
                updateNotification(url, savePath, cur, total, false);
            }
        });
    }

    public String getDownloadDir(Context context) {
        if (mDownloadDir == null) {
            // Scoped storage uses the app's own external files folder; otherwise the folder sits
            // under the external storage root in a directory named after the package.
            if (Sdks.serviceBaseSdk.storageHelper().isScopedStorage()) {
                File dir = context.getExternalFilesDir("");
                dir = new File(dir.getAbsoluteFile(), "downloads/apk/");
                mDownloadDir = dir.getPath();
            } else {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
                        context.getPackageName() + File.separator + "downloads/apk/");
                mDownloadDir = dir.getPath();
            }
        }
        return mDownloadDir;
    }

}
