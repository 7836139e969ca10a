/*
 * Holds one mutable preload request for the executor: the video URL, an optional info URL used to
 * look up better media, a media id, sizes, and a weak link to the fragment that asked for it. The
 * fluent setters change the object in place and return it, which lets the executor rewrite the URL
 * and size of the very task it was given. The executor reads its byte range from
 * `getStartPosition` and `getCacheSize`, its thread mode from `isSync`, and whether it may still
 * run from `isValid`, `isUnCheckFragment` and `isFragmentVisible`.
 */
package com.netease.gl.compfeed.exoplayer.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;

public class PrePrepareTask {
    public static final long MIN_DURATION = 3 * 1000;
    /**
     * The preload length is 512 KiB, which is 524,288 bytes. `isPrepared` uses the same value as
     * its lookup range.
     */
    public static final long DEFAULT_CACHE_SIZE = 512 * 1024;
    public static final long DEFAULT_TIME_OUT = 20 * 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private String infoUrl;
    private String mediaId;
    private long totalSize;
    private long duration;
    /**
     * The fragment is held weakly, so a queued task does not keep a closed screen in memory. Once
     * the fragment is collected, the task counts as not visible.
     */
    private WeakReference<GLFragment> fragment;
    /**
     * This defaults to 20,000 ms and can be changed through `timeOut(long)`.
     */
    private long timeOut = DEFAULT_TIME_OUT;
    private boolean sync = false;
    private long cacheDuration = 3000;
    private boolean unCheckFragment = false;

    public PrePrepareTask(String url, long duration, long totalSize, String infoUrl, GLFragment fragment) {
        // This constructor runs the task asynchronously and passes `MIN_DURATION` (3,000) as the
        // cache duration.
        this(url, duration, totalSize, infoUrl, fragment, false, MIN_DURATION);
    }

    public PrePrepareTask(String url, long duration, long totalSize, String infoUrl, GLFragment fragment, boolean sync, long cacheDuration) {
        this.url = url;
        this.duration = duration;
        this.totalSize = totalSize;
        this.infoUrl = infoUrl;
        this.fragment = new WeakReference<>(fragment);
        this.sync = sync;
        this.cacheDuration = cacheDuration;
        // Without a fragment, the visibility check is turned off, so `prePrepare` does not reject
        // the task just because it has no fragment.
        if (fragment == null) {
            unCheckFragment = true;
        }
    }

    public PrePrepareTask url(String url) {
        this.url = url;
        return this;
    }

    public PrePrepareTask totalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public long getCacheSize() {
        // The same 524,288 bytes are returned whatever `totalSize`, `duration` or `cacheDuration`
        // hold.
        return DEFAULT_CACHE_SIZE;
    }

    /**
     * The byte the preload starts from.
     */
    public long getStartPosition() {
        return 0L;
    }

    /**
     * False once the preload is no longer wanted.
     */
    public boolean isValid() {
        return true;
    }

    public boolean isFragmentVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33388, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This returns `false` when no fragment was given, when it has been collected, or when the
        // fragment reports that it is hidden.
        return fragment != null && fragment.get() != null && fragment.get().isFragmentVisible();
    }

    public long getTimeOut() {
        return timeOut;
    }

    public PrePrepareTask timeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isUnCheckFragment() {
        return unCheckFragment;
    }

    public void setUnCheckFragment(boolean unCheckFragment) {
        // Setting this to `false` on a task built without a fragment means `isFragmentVisible` is
        // always `false`, so `prePrepare` will refuse the task.
        this.unCheckFragment = unCheckFragment;
    }

    public boolean isSync() {
        return sync;
    }

    public String getUrl() {
        return url;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public PrePrepareTask mediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33389, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Util.d("") + url + '\'' +
                Util.d("") + infoUrl + '\'' +
                Util.d("") + mediaId +
                Util.d("") + duration +
                Util.d("") + totalSize +
                Util.d("") + timeOut +
                Util.d("") + getCacheSize() +
                '}';
    }
}
