/*
 * Runs APK downloads as an Android service: each start intent carries a DownloadApkEntity, and
 * downloadApk either reuses a file whose MD5 already matches or starts a GlFileDownloader transfer
 * keyed by the entity's notification id. Download callbacks never touch the notification
 * themselves; they post MSG_DOWNLOAD_* messages to MyHandler, which runs on the looper captured in
 * onCreate, so onCreate must run before any download starts. Per-id state lives in three maps that
 * have to stay in step: mDownload for active downloads and their last percent, remoteViewsMap for
 * each notification's layout, and silentMap for whether anything is shown. When a download ends
 * the handler clears the id, posts an install or update event, and stops the service once no
 * downloads remain.
 */
package com.netease.gl.serviceupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefLargeDownloadListener;
import com.netease.gl.modulebase.R;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.serviceupdate.entity.DownloadApkEntity;
import com.netease.gl.serviceupdate.event.AppCheckUpdateEvent;
import com.netease.gl.serviceupdate.event.InstallApkEvent;
import com.netease.gl.serviceupdate.utils.DiffPatchUtil;
import com.netease.xcrash.Util;

import java.io.File;

/**
 * Description: 下载APK服务
 */
public class DownloadApkService extends Service {

    /**
     * Message codes for MyHandler's msg.what; the notification id always travels in msg.arg1.
     * MSG_DOWNLOAD_SUCCEED (1) is also compared against notification ids in downloadApk and the
     * handler, and is the type passed to sendBroadCast.
     */
    public static final int MSG_DOWNLOAD_CANCEL = 0;
    public static final int MSG_DOWNLOAD_SUCCEED = 1;
    public static final int MSG_DOWNLOAD_UPDATE = 2;
    public static final int MSG_DOWNLOAD_FAILED = 3;
    public static final int MSG_DOWNLOAD_FILE_SUCCEED = 4;
    public static final String DOWNLOAD_SERVICE_ACTION = "com.netease.godlike.download.apk";
    public static final String DOWNLOAD_MESSAGE_TYPE = "message";
    public static final String DOWNLOAD_APK = "download_apk";
    /**
     * Redirect hook read by every PatchProxy.proxy call in this class; the nested classes declare
     * their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one builder exists, and it is replaced on each setNotification call, so the handler's
     * later updates for any id build from the most recently prepared notification.
     */
    private NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Created in onCreate; callbacks from the downloader reach the notification only through this
     * handler.
     */
    private MyHandler mHandler;
    /**
     * Keyed by notification id; the value starts as the id itself and is then overwritten with the
     * latest whole percent. An empty array means no download is running (see isDone).
     */
    private final SparseIntArray mDownload = new SparseIntArray();
    /**
     * Custom notification layout per notification id, added in setNotification and removed when
     * that id finishes, fails or is cancelled.
     */
    private final ArrayMap<Integer, RemoteViews> remoteViewsMap = new ArrayMap<>();
    /**
     * Per-id flag from the start intent; Boolean.FALSE.equals is used everywhere, so an id with no
     * entry is treated like a silent one and shows nothing.
     */
    private final ArrayMap<Integer, Boolean> silentMap = new ArrayMap<>();
    /**
     * Null until onCreate; downloadApk returns early while it is null.
     */
    private Context mContext;

    public DownloadApkService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // If the PatchProxy redirect reports the call as supported, its result is returned and the
        // body below is skipped; every method here starts with the same guard.
        PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 123128, new Class[]{Intent.class}, IBinder.class);
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
        // Binding yields no IBinder, so the service is only used through startService intents.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 123129, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Both fields are set here, so the handler is bound to the looper of the thread that runs
        // onCreate.
        mNotificationManager = (NotificationManager) this.getSystemService(Util.d(""));
        mHandler = new MyHandler(Looper.myLooper());
        mContext = DownloadApkService.this;
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 123131, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null intent carries no entity, so the call only clears the visible notifications and
        // returns.
        if (intent == null) {
            cancelAll();
            return super.onStartCommand(intent, flags, startId);
        }
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d("") + intent.getAction());
        DownloadApkEntity apkEntity = intent.getParcelableExtra(Util.d(""));
        // Invalid or missing entities are ignored; the silent flag is stored first because
        // downloadApk reads it.
        if (apkEntity != null && apkEntity.isValid()) {
            silentMap.put(apkEntity.getNotificationId(), apkEntity.isSilent);
            downloadApk(DownloadApkService.this, apkEntity.url, apkEntity.getNotificationId(), apkEntity.logoResId, apkEntity.name, apkEntity.savePath, apkEntity.md5, apkEntity.fileSize);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Notifications are dismissed when the service goes away, including any in-progress ones.
        cancelAll();
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }

    /**
     * 退出程序时的回调方法
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{rootIntent}, this, changeQuickRedirect, false, 123134, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing the task dismisses all notifications but leaves download tracking untouched.
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        super.onTaskRemoved(rootIntent);
    }

    private void cancelAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Prepares mNotificationBuilder and a RemoteViews layout for one notification id without
     * posting it; the caller decides whether to notify. On Android O and above the channel is
     * created once (high importance, no vibration, no sound) and reused on later calls because
     * getNotificationChannel then returns it.
     */
    private void setNotification(Context context, @DrawableRes int logoResId, String name
            , int notificationId) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{context, new Integer(logoResId), name, new Integer(notificationId)}, this, changeQuickRedirect, false, 123125, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Util.d(""));
                String channelId = Util.d("");
                if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                    String name2 = channelId;
                    String description = channelId;
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mNotificationChannel = new NotificationChannel(channelId, name2, importance);
                    mNotificationChannel.setDescription(description);
                    mNotificationChannel.enableVibration(false);
                    mNotificationChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(mNotificationChannel);
                }
                mNotificationBuilder = new NotificationCompat.Builder(context, channelId);
            } catch (Exception e) {
                // If the channel lookup or creation throws, the builder falls back to the
                // channel-less constructor so a notification can still be built.
                mNotificationBuilder = new NotificationCompat.Builder(context);
                e.printStackTrace();
            }

        } else {
            mNotificationBuilder = new NotificationCompat.Builder(context);
        }
        mNotificationBuilder.setSmallIcon(logoResId);
        // Title is the app name followed by the updating string; the progress text starts from a
        // fixed value until the first MSG_DOWNLOAD_UPDATE replaces it.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_romote_view);
        remoteViews.setTextViewText(R.id.tv_title, name + AppProfile.getContext().getString(R.string.main_download_apk_service_updating));
        remoteViews.setImageViewResource(R.id.iv_logo, logoResId);
        remoteViews.setTextViewText(R.id.tv_progress, Util.d(""));
        mNotificationBuilder.setOngoing(true);
        mNotificationBuilder.setContent(remoteViews);
        // Stored so the handler can update this exact layout by id; a second call for the same id
        // replaces it.
        remoteViewsMap.put(notificationId, remoteViews);
    }

    /**
     * 是否所有下载完成
     */
    public boolean isDone() {
        PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when no id remains in mDownload, which is the condition the handler checks before
        // stopSelf.
        return mDownload.size() == 0;
    }

    /**
     * Takes one of three paths: the file at savePath already matches apkMd5, a download for this
     * id is running, or a new download starts. A mismatching or missing file always leads to a
     * fresh download over savePath.
     */
    public void downloadApk(Context context, String urlApk, int notificationId, @DrawableRes int logoResId, String name, String savePath, String apkMd5,
                            long fileSize) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{context, urlApk, new Integer(notificationId), new Integer(logoResId), name, savePath, apkMd5, new Long(fileSize)}, this, changeQuickRedirect, false, 123124, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        // A missing file leaves localMD5 null, which forces the download branch below.
        String localMD5 = null;
        File file = new File(savePath);
        if (file.exists()) {
            localMD5 = MD5.getFileMD5(savePath);
        }
        if (localMD5 != null && localMD5.equalsIgnoreCase(apkMd5)) {
            // The already-downloaded path does nothing for silent or unknown ids.
            if (Boolean.FALSE.equals(silentMap.get(notificationId))) {
                // Id 3 treats savePath as a patch: if the rebuilt APK from getNewApkPathFromPatch
                // is absent, increaseUpdate is given the patch and no install event is posted
                // here. If it exists and checkApkIsInstallable accepts it, that APK is installed
                // instead of savePath.
                if (notificationId == 3) {
                    DiffPatchUtil diffPatchUtil = DiffPatchUtil.INSTANCE;
                    File fileTarget = new File(diffPatchUtil.getNewApkPathFromPatch(savePath));
                    if (!fileTarget.exists()) {
                        diffPatchUtil.increaseUpdate(context, savePath);
                        return;
                    } else if (diffPatchUtil.checkApkIsInstallable(this, fileTarget.getAbsolutePath())) {
                        savePath = fileTarget.getAbsolutePath();
                    }
                } else if (notificationId == MSG_DOWNLOAD_SUCCEED) {
                    // Id 1 broadcasts the same success signal the handler sends after a fresh
                    // download, then falls through to install savePath.
                    sendBroadCast(MSG_DOWNLOAD_SUCCEED);
                }
                EventbusUtil.post(new InstallApkEvent(savePath));
            }
        } else if (mDownload.get(notificationId) != 0) {
            ToastUtil.showToast(mContext, R.string.now_downloading);
        } else {
            setNotification(context, logoResId, name, notificationId);
            // Registering the id before the download starts makes isDone false and makes repeated
            // calls take the toast branch.
            mDownload.put(notificationId, notificationId);
            if (Boolean.FALSE.equals(silentMap.get(notificationId))) {
                try {
                    // A failure to post the first notification is logged and the download still
                    // starts.
                    mNotificationManager.notify(notificationId, mNotificationBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            download(urlApk, savePath, fileSize, notificationId, name, apkMd5);
        }
    }

    /**
     * Starts the transfer and translates each listener callback into a handler message carrying
     * notificationId in arg1, name in the bundle where needed, and the result in obj.
     */
    private void download(String url, String path, long fileSize, int notificationId, String name, String md5) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{url, path, new Long(fileSize), new Integer(notificationId), name, md5}, this, changeQuickRedirect, false, 123126, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        GlFileDownloader.start(url, path, new DefLargeDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void progress(@NonNull GlDownloadTask task, long soFarBytes, long totalBytes) {
                if (PatchProxy.proxy(new Object[]{task, new Long(soFarBytes), new Long(totalBytes)}, this, changeQuickRedirect, false, 123136, new Class[]{GlDownloadTask.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.progress(task, soFarBytes, totalBytes);
                // Whole percent from bytes, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25. Float
                // division avoids integer truncation to 0 before the multiply.
                int newSize = (int) (((float) soFarBytes / totalBytes) * 100);
                // Only increases of at least one point post an update, which throttles
                // notification rebuilds. Because the entry starts at the id, for id 3 the first
                // update goes out once progress reaches 4.
                if (newSize - mDownload.get(notificationId) >= 1) {
                    mDownload.put(notificationId, newSize);
                    // The percent is stored in mDownload before the message is sent, and the
                    // handler reads it back from there rather than from obj.
                    Message message = mHandler.obtainMessage(MSG_DOWNLOAD_UPDATE, newSize);
                    Bundle bundle = new Bundle();
                    bundle.putString(Util.d(""), name);
                    message.setData(bundle);
                    message.arg1 = notificationId;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void completed(@NonNull GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 123137, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.completed(task);
                // Completion is not trusted alone: the file's MD5 must equal the expected one,
                // case-insensitively.
                String downloadedMD5 = MD5.getFileMD5(path);
                // On a missing or wrong hash the file is deleted so the next attempt downloads
                // again, and the failure uses the same network-error text as error().
                if (downloadedMD5 == null || !downloadedMD5.equalsIgnoreCase(md5)) {
                    new File(path).delete();
                    Message failedMessage = mHandler.obtainMessage(MSG_DOWNLOAD_FAILED, name + AppProfile.getContext().getString(R.string.main_download_apk_service_download_failure__network_exception));
                    failedMessage.arg1 = notificationId;
                    mHandler.sendMessage(failedMessage);
                    return;
                }
                // The saved path goes in obj; the handler hands it to the install or patch step.
                Message message = mHandler.obtainMessage(MSG_DOWNLOAD_SUCCEED, path);
                message.arg1 = notificationId;
                Bundle bundle = new Bundle();
                bundle.putString(Util.d(""), name);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void error(@NonNull GlDownloadTask task, Throwable e) {
                if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 123138, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.error(task, e);
                // Any transfer error reports the same network-failure text, prefixed with the app
                // name.
                Message message = mHandler.obtainMessage(MSG_DOWNLOAD_FAILED, name + AppProfile.getContext().getString(R.string.main_download_apk_service_download_failure__network_exception));
                message.arg1 = notificationId;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Runs on the looper given in onCreate and owns all per-id cleanup: every terminal message
     * deletes the id from mDownload and remoteViewsMap, then stops the service when isDone is
     * true.
     */
    public class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 123139, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // msg.arg1 is the notification id in every case below.
            if (msg != null) {
                switch (msg.what) {
                    // Dismisses the notification and forgets the id without posting any event.
                    case MSG_DOWNLOAD_CANCEL:
                        mNotificationManager.cancel(msg.arg1);
                        mDownload.delete(msg.arg1);
                        remoteViewsMap.remove(msg.arg1);
                        if (isDone()) {
                            stopSelf();
                        }
                        break;
                    // Refreshes the text and a 0–100 progress bar from the percent stored in
                    // mDownload, and only for non-silent ids whose layout still exists.
                    case MSG_DOWNLOAD_UPDATE:
                        if (Boolean.FALSE.equals(silentMap.get(msg.arg1))) {
                            RemoteViews remoteViews = remoteViewsMap.get(msg.arg1);
                            if (remoteViews != null) {
                                remoteViews.setTextViewText(R.id.tv_progress, AppProfile.getContext().getString(R.string.main_download_apk_service_downloaded) + mDownload.get(msg.arg1) + Util.d(""));
                                remoteViews.setProgressBar(R.id.sb_progress, 100, mDownload.get(msg.arg1), false);
                                mNotificationBuilder.setContent(remoteViews);
                                mNotificationManager.notify(msg.arg1, mNotificationBuilder.build());
                            }
                        }
                        break;
                    case MSG_DOWNLOAD_SUCCEED:
                        // The success broadcast for id 1 is sent whether or not the download is
                        // silent.
                        if (msg.arg1 == MSG_DOWNLOAD_SUCCEED) {
                            sendBroadCast(MSG_DOWNLOAD_SUCCEED);
                        }

                        // Shows the completed text and then cancels the notification straight
                        // away, so the completed state is replaced by the install or patch step.
                        if (Boolean.FALSE.equals(silentMap.get(msg.arg1))) {
                            RemoteViews remoteViews = remoteViewsMap.get(msg.arg1);
                            if (remoteViews != null) {
                                remoteViews.setTextViewText(R.id.tv_progress, AppProfile.getContext().getString(R.string.main_download_apk_service_download_completed__click_installation));
                                mNotificationBuilder.setContent(remoteViews);
                                mNotificationManager.notify(msg.arg1, mNotificationBuilder.build());
                            }
                            mNotificationManager.cancel(msg.arg1);
                            // Id 1 posts an install event for the downloaded path; every other id
                            // passes the path to DiffPatchUtil.increaseUpdate.
                            if (msg.arg1 == MSG_DOWNLOAD_SUCCEED) {
                                EventbusUtil.post(new InstallApkEvent((String) msg.obj));
                            } else {
                                if (msg.getData() != null) {
                                    DiffPatchUtil.INSTANCE.increaseUpdate(DownloadApkService.this, (String) msg.obj);
                                }
                            }
                        } else {
                            // A silent download posts AppCheckUpdateEvent instead of installing or
                            // patching.
                            EventbusUtil.post(new AppCheckUpdateEvent());
                        }
                        mDownload.delete(msg.arg1);
                        remoteViewsMap.remove(msg.arg1);
                        if (isDone()) {
                            stopSelf();
                        }
                        break;
                    // Same notification finish as success, but with no broadcast, install or patch
                    // step.
                    case MSG_DOWNLOAD_FILE_SUCCEED:
                        if (Boolean.FALSE.equals(silentMap.get(msg.arg1))) {
                            RemoteViews remoteViews = remoteViewsMap.get(msg.arg1);
                            if (remoteViews != null) {
                                remoteViews.setTextViewText(R.id.tv_progress, AppProfile.getContext().getString(R.string.main_download_apk_service_download_completed__click_installation));
                                mNotificationBuilder.setContent(remoteViews);
                                mNotificationManager.notify(msg.arg1, mNotificationBuilder.build());
                            }
                            mNotificationManager.cancel(msg.arg1);
                        }
                        mDownload.delete(msg.arg1);
                        remoteViewsMap.remove(msg.arg1);
                        if (isDone()) {
                            stopSelf();
                        }
                        break;
                    case MSG_DOWNLOAD_FAILED:
                        // Tracking is cleared before notifying, so a new downloadApk call for this
                        // id can start at once.
                        mDownload.delete(msg.arg1);
                        remoteViewsMap.remove(msg.arg1);
                        if (Boolean.FALSE.equals(silentMap.get(msg.arg1))) {
                            // Writes the failure text onto the shared builder and reposts it under
                            // this id.
                            mNotificationBuilder.setContentText(msg.obj.toString());
                            mNotificationManager.notify(msg.arg1, mNotificationBuilder.build());
                        }
                        // Unlike the other cases, the silent flag is dropped too; a retry must
                        // come through onStartCommand to set it again.
                        silentMap.remove(msg.arg1);
                        if (isDone()) {
                            stopSelf();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends an in-process broadcast carrying type as an extra; LocalBroadcastManager delivers it
     * only to receivers registered within this app.
     */
    public void sendBroadCast(int type){
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{new Integer(type)},this,changeQuickRedirect,false,123133,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Util.d(""));
        intent.putExtra(Util.d(""),type);
        // Uses mContext, so this is expected to run only after onCreate.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
