/*
 * Passes download URLs to the system DownloadManager and records each download id in a static LRU
 * map. A broadcast receiver is registered for each enqueue. When a completion broadcast names a
 * tracked id, the receiver drops that id and queries its status. If the download succeeded, it
 * opens the file with a view intent using the media type DownloadManager reports, or shows a toast
 * when nothing can open it. The receiver is unregistered once no tracked ids remain.
 */
package com.netease.mkey.util;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.collection.LruCache;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.mkey.R;

import java.io.File;

public class DownloadManagerWrapper {
    /**
     * Its value only marks a download id as started here; it keeps no data.
     */
    public static final class DownloadInfo {
        public DownloadInfo(String source) {
        }
    }

    private BroadcastReceiver mDownloadReceiver = new BaseBroadcastReceiver() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void onDownloadComplete(Context context, Intent intent) {
            // A missing extra gives 0, which is not a tracked id, so the broadcast is ignored.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadInfo info = sDownloads.get(downloadId);
            if (info == null) {
                return;
            }
            // Removing the id first means a repeated broadcast for the same id is ignored.
            sDownloads.remove(downloadId);
            if (sDownloads.size() == 0) {
                mContext.unregisterReceiver(this);
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = getDownloadManager().query(query);
            // No row means the download is no longer known to DownloadManager.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            // Only successful downloads are opened; failed ones end here silently.
            if (DownloadManager.STATUS_SUCCESSFUL != cursor.getInt(columnIndex)) {
                cursor.close();
                return;
            }
            String filepath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            String type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the intent is started from the application context, not
            // an activity.
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openFileIntent.setDataAndType(Uri.fromFile(new File(filepath)), type);
            if (openFileIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(openFileIntent);
            } else {
                ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext()
                        .getString(R.string.compmkey_download_manager_wrapper_unable_to_open_downloaded_file));
            }
            cursor.close();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                onDownloadComplete(context, intent);
            }
        }
    };
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * Static, so tracked ids are shared by every wrapper instance; once 1000 entries are held, the
     * least recently used are evicted.
     */
    private static LruCache<Long, DownloadInfo> sDownloads = new LruCache<>(1000);

    public DownloadManagerWrapper(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean isDirectDownloadSupported() {
        return true;
    }

    public void open(String source) {
        open(source, null);
    }

    /**
     * The filename argument is ignored; every open enqueues a DownloadManager download of the
     * source.
     */
    public void open(String source, String filename) {
        installApkHC(source);
    }

    public void openSite(String url) {
        Intent siteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        siteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A toast is shown when no installed app can view the URL.
        if (siteIntent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(siteIntent);
        } else {
            ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext()
                    .getString(R.string.compmkey_download_manager_wrapper_unable_to_open_file));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private DownloadManager getDownloadManager() {
        if (mDownloadManager == null) {
            mDownloadManager =
                    (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return mDownloadManager;
    }

    @TargetApi(11)
    private void installApkHC(String source) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(source));
        // The receiver handles completion; the id is stored in sDownloads so it can tell this
        // download from others.
        mContext.registerReceiver(mDownloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        long downloadId = getDownloadManager().enqueue(request);
        DownloadInfo progress = new DownloadInfo(source);
        sDownloads.put(downloadId, progress);
    }
}
