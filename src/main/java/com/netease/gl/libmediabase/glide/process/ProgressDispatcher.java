/*
 * Routes download progress to OnLoadCallback instances registered by URL string and delivers it on
 * the main thread. expect stores a weak reference to a callback under a URL. update looks the
 * callback up by the HttpUrl's string form, and forget drops both the callback and the last
 * dispatched step once a download completes. needsDispatch throttles the calls, so a callback
 * hears about progress only when it crosses into a new step of the callback's threshold. Both maps
 * are static, so the dispatcher instances created per response all share them.
 */
package com.netease.gl.libmediabase.glide.process;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.callback.ResponseProgressListener;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;

public class ProgressDispatcher implements ResponseProgressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A key must equal the request's HttpUrl.toString() for update to find its callback, and the
     * value is weak, so a registered callback can still be garbage collected.
     */
    private static final WeakHashMap<String, WeakReference<OnLoadCallback>> LISTENERS = new WeakHashMap<>();
    /**
     * Holds the last step index dispatched for each URL, as computed by needsDispatch.
     */
    private static final WeakHashMap<String, Long> PROGRESSES = new WeakHashMap<>();
    private final Handler handler;

    ProgressDispatcher() {
        // Uses the main looper so onProgress runs on the UI thread, whichever thread reads the
        // body.
        handler = new Handler(Looper.getMainLooper());
    }

    public static void expect(String url, OnLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, null, changeQuickRedirect, true, 79502,
                new Class[]{String.class, OnLoadCallback.class}, void.class).isSupported) {
            return;
        }
        // A second expect for the same URL replaces the earlier callback.
        LISTENERS.put(url, new WeakReference<>(callback));
    }

    public static void forget(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 79501,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stored progress is cleared only when a callback is registered for the URL.
        if (LISTENERS.containsKey(url)) {
            LISTENERS.remove(url);
            PROGRESSES.remove(url);
        }
    }

    @Override
    public void update(HttpUrl url, long bytesRead, long contentLength) {
        if (PatchProxy.proxy(new Object[]{url, bytesRead, contentLength}, this, changeQuickRedirect, false, 79503,
                new Class[]{HttpUrl.class, long.class, long.class}, void.class).isSupported) {
            return;
        }
        String key = url.toString();
        if (LISTENERS.get(key) == null
                || LISTENERS.get(key).get() == null) {
            return;
        }
        final OnLoadCallback listener = LISTENERS.get(key).get();
        // A completed read unregisters the URL before dispatching, but the captured listener still
        // receives this last update. With an unknown length of -1, this condition already holds on
        // the first read.
        if (contentLength <= bytesRead) {
            forget(key);
        }
        if (needsDispatch(key, bytesRead, contentLength, listener.threshold())) {
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79505,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    listener.onProgress(bytesRead, contentLength);
                }
            });
        }
    }

    // Dispatches only when the progress moved into another step of the given granularity.
    private boolean needsDispatch(String key, long current, long total, float granularity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, current, total, granularity}, this,
                changeQuickRedirect, false, 79504, new Class[]{String.class, long.class, long.class, float.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A zero granularity, the first bytes and completion always dispatch.
        if (granularity == 0 || current == 0 || total == current) {
            return true;
        }
        float percent = 100F * current / total;
        // For example, granularity 5 at 230 of 1000 bytes gives 23.0% and step 4. At 240 bytes the
        // step is still 4, so nothing is sent. At 260 bytes the step becomes 5, so a dispatch
        // happens.
        long currentProgress = (long) (percent / granularity);
        Long lastProgress = PROGRESSES.get(key);
        if (lastProgress == null) {
            PROGRESSES.put(key, currentProgress);
            return true;
        } else {
            if (currentProgress != lastProgress) {
                PROGRESSES.put(key, currentProgress);
                return true;
            } else {
                return false;
            }
        }
    }
}
