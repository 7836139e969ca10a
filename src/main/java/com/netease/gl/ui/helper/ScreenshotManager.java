/*
 * Watches for new screenshots through RxSingleResult.observeScreenshots and reacts to each new
 * path. Every registered ScreenshotListener is told. When the current activity is a live, resumed,
 * portrait LogSwipeBackActivity outside a chat page, a ScreenshotDialog is also shown for three
 * seconds and every ScreenshotPopupListener is notified. The detector subscription starts lazily
 * when a listener registers and restarts on the next registration after an error or release. Paths
 * are delivered on the main thread, where the last path and dialog reference are updated.
 */
package com.netease.gl.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.log.ScreenShotLogHelper;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.sdk.base.ScreenshotListener;
import com.netease.gl.service.sdk.base.ScreenshotPopupListener;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.ui.util.RxSingleResult;
import com.netease.gl.ui.widget.ScreenshotDialog;
import com.netease.gl.util.PaneSessionRouter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 游戏截屏弹窗Manager
 *
 */
public class ScreenshotManager {
    private final static String TAG = "ScreenshotManager";
    private static ScreenshotManager INSTANCE;
    private final Context mContext;
    /**
     * Set on a detector error or a failed subscribe; the next register call clears it and
     * subscribes again.
     */
    private volatile Boolean needReObserver = false;
    private Disposable mDetectorDisposable;
    private Disposable mTimerDismissDisposable;
    /**
     * Keyed by caller-chosen strings, so registering an existing key replaces its listener.
     */
    private final Map<String, ScreenshotListener> mListenerMap = new HashMap<>();
    private final Map<String, ScreenshotPopupListener> mPopupListenerMap = new HashMap<>();
    /**
     * Path last dispatched, used to drop repeated reports of the same file.
     */
    private String mLastScreenshotPath;
    /**
     * Held weakly so the manager does not keep the dialog or its activity alive.
     */
    private WeakReference<Dialog> mDialogWeakRef;

    private ScreenshotManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The context given on the first call is the one used; later arguments are ignored.
     */
    public static ScreenshotManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ScreenshotManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScreenshotManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private void handleScreenshotPath(String screenshotPath) {
        if (TextUtils.isEmpty(screenshotPath)) {
            return;
        }
        dispatchScreenshot(screenshotPath);
    }

    /**
     * Errors end the stream, so the next registerScreenshotListener or registerScreenshotPopupListener call subscribes again.
     */
    private void onDetectorError(Throwable throwable) {
        this.needReObserver = true;
        Logger.error(TAG, "screenshot detector error", throwable);
    }

    /**
     * Runs three seconds after a popup; it does nothing if the activity is gone, finishing or
     * destroyed, and otherwise closes the dialog if it is still showing.
     */
    private void onPopupTimeout(WeakReference<Activity> wrActivity, Long l) {
        if (wrActivity.get() == null || wrActivity.get().isFinishing() || wrActivity.get().isDestroyed()) {
            return;
        }
        if (mDialogWeakRef != null && mDialogWeakRef.get() != null && mDialogWeakRef.get().isShowing()) {
            mDialogWeakRef.get().dismiss();
        }
    }

    private void dispatchScreenshot(final String path) {
        Logger.info(TAG, "onScreenshotEvent path=" + path);
        // 相同path过滤
        if (TextUtils.equals(path, mLastScreenshotPath)) {
            return;
        }
        for (ScreenshotListener listener : this.mListenerMap.values()) {
            listener.onScreenshotEvent(path);
        }
        mLastScreenshotPath = path;

        // 在会话页面不弹
        Activity activity = GLActivityManager.getInstance().getCurrentActivity();
        // Listeners have already been told and the path recorded, so on chat pages only the popup
        // is skipped.
        if (activity instanceof BaseMessageActivity || PaneSessionRouter.isPaneSession(activity)) {
            return;
        }

        final WeakReference<Activity> wrActivity = new WeakReference<>(activity);

        String sessionId = null;
        if (activity != null && activity.getIntent() != null) {
            sessionId = activity.getIntent().getStringExtra("scan_session_id");
        }
        ScreenShotLogHelper.logScreenshot(PageLogUtil.getPageName(activity), sessionId);

        // These values only feed the log line; the condition below evaluates them again with the
        // finishing and destroyed checks added.
        boolean isLogSwipe = activity instanceof LogSwipeBackActivity;
        boolean isResume = isLogSwipe && ((LogSwipeBackActivity) activity).isResume();
        boolean isPortrait = ActivityUtils.isPortrait(activity);
        Logger.info(TAG, "popup check activity=" + (activity == null ? "null" : activity.getClass().getName())
                + " logSwipe=" + isLogSwipe
                + " resumed=" + isResume
                + " portrait=" + isPortrait
                + " popupListeners=" + mPopupListenerMap.size());
        if (isLogSwipe && !activity.isFinishing() && !activity.isDestroyed()
                && ((LogSwipeBackActivity) activity).isResume()
                && ActivityUtils.isPortrait(activity)) {

            //关闭之前的对话框
            if (mDialogWeakRef != null && mDialogWeakRef.get() != null) {
                mDialogWeakRef.get().dismiss();
                mDialogWeakRef = null;
            }

            //清除之前的定时器
            if (mTimerDismissDisposable != null) {
                mTimerDismissDisposable.dispose();
                mTimerDismissDisposable = null;
            }

            Dialog dialog = new ScreenshotDialog((LogSwipeBackActivity) activity, path);
            dialog.show();
            mDialogWeakRef = new WeakReference<>(dialog);

            //定时器，三秒后移除
            mTimerDismissDisposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onPopupTimeout(wrActivity, aLong));
            ScreenShotLogHelper.exposureScreenshotPopups(PageLogUtil.getPageName(activity));
            for (ScreenshotPopupListener listener : this.mPopupListenerMap.values()) {
                // mLastScreenshotPath equals path at this point.
                listener.onScreenshotPopup(activity, mLastScreenshotPath);
            }
        }

    }

    /**
     * Disposes any live subscription first so this method leaves one detector running; detection
     * subscribes on the io scheduler and paths arrive on the main thread.
     */
    public void observerScreenShot() {
        try {
            if (this.mDetectorDisposable != null && !this.mDetectorDisposable.isDisposed()) {
                this.mDetectorDisposable.dispose();
            }

            this.mDetectorDisposable = RxSingleResult.observeScreenshots(this.mContext).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(path -> handleScreenshotPath(path),
                            throwable -> onDetectorError(throwable));
            Logger.info(TAG, "screenshot detector subscribed");

        } catch (Throwable throwable) {
            // A failure while subscribing marks the detector for resubscribing, just as a stream
            // error does.
            this.needReObserver = true;
            throwable.printStackTrace();
        }
    }

    public void registerScreenshotListener(String key, ScreenshotListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        // Resubscribes when the detector was never started, was disposed (for example by release)
        // or was flagged after an error, and then stores the listener.
        if (this.mDetectorDisposable == null || this.mDetectorDisposable.isDisposed() || this.needReObserver) {
            this.needReObserver = false;
            observerScreenShot();
        }
        this.mListenerMap.put(key, listener);
    }

    public void registerScreenshotPopupListener(String key, ScreenshotPopupListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        if (this.mDetectorDisposable == null || this.mDetectorDisposable.isDisposed() || this.needReObserver) {
            this.needReObserver = false;
            observerScreenShot();
        }
        Logger.info(TAG, "register popup listener key=" + key
                + " detectorDisposed=" + (this.mDetectorDisposable == null || this.mDetectorDisposable.isDisposed()));
        this.mPopupListenerMap.put(key, listener);
    }

    /**
     * Stops detection and the popup timer but keeps the listeners and the singleton; the next
     * register call resubscribes because the disposable is now disposed.
     */
    public void release() {
        if (this.mDetectorDisposable != null && !this.mDetectorDisposable.isDisposed()) {
            this.mDetectorDisposable.dispose();
        }
        if (this.mTimerDismissDisposable != null && !this.mTimerDismissDisposable.isDisposed()) {
            this.mTimerDismissDisposable.dispose();
        }
    }

    public void unregisterScreenshotListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.mListenerMap.containsKey(key)) {
            this.mListenerMap.remove(key);
        }
    }

    public void unregisterScreenshotPopupListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.mPopupListenerMap.remove(key);
    }
}
