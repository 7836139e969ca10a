/*
 * Adds an anti-leech token to video URLs before playback, either inside a VideoCache or as a plain
 * URL string. Tokens are kept per media id in a static map with their expiry time. An unexpired
 * cached token is applied at once and the callback runs before the call returns. Otherwise a token
 * is requested from FeedRepo, and the handle* methods cache it, append it and report through a
 * weakly held callback. Requests made for a VideoCache are stored by cache id so that release and
 * destroy can cancel them.
 */
package com.netease.gl.compfeed.exoplayer.core;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.model.CCVideoTokenResult;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GLVideoTokenHandler {

    private static final String TAG = "GLVideoCacheHandler";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * key: video cache id
     */
    private static final Map<String, Disposable> disposableMap = new HashMap<>();

    /**
     * key: mediaId
     */
    private static final Map<String, ExpireTokenInfo> expireTokenInfoMap = new HashMap<>();

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private GLVideoTokenHandler() {
    }

    /**
     * Disposes every stored request that is still live. The entries stay in disposableMap, and
     * requests started by processVideoUrl are not stored there.
     */
    public static void destroy() {
        // When a hotfix patch takes over this method, isSupported is true and the body below is
        // skipped. The same guard opens every method in this document.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Disposable disposable : disposableMap.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * A token counts only if it is non-empty and the current time in milliseconds is strictly
     * before expiredAt. For example, expiredAt 1000 with a clock of 999 gives true, and a clock of
     * 1000 gives false. A null entry gives false, so a cache miss falls through to a network
     * request.
     */
    private static boolean isValidToken(ExpireTokenInfo expireTokenInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expireTokenInfo}, null, changeQuickRedirect, true, 28601, new Class[]{ExpireTokenInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (expireTokenInfo != null && !TextUtils.isEmpty(expireTokenInfo.token)) {
            return System.currentTimeMillis() < expireTokenInfo.expiredAt;
        }
        return false;
    }

    /**
     * Runs once for each token result emitted. A positive expiry puts the token in the map under
     * mediaId, the token is appended to the cache's URL, and the same VideoCache goes back to the
     * callback.
     */
    private static void handleVideoCacheToken(String mediaId, VideoCache videoCache, WeakReference weakReference, CCVideoTokenResult tokenResult) throws Exception {
        if (PatchProxy.proxy(new Object[]{mediaId, videoCache, weakReference, tokenResult}, null, changeQuickRedirect, true, 28606, new Class[]{String.class, VideoCache.class, WeakReference.class, CCVideoTokenResult.class}, Void.TYPE).isSupported) {
            return;
        }
        String token = tokenResult.token;
        long expiredAt = 0L;
        try {
            // A missing or non-numeric expiry leaves expiredAt at 0, so the token is used this
            // time but not cached.
            expiredAt = Long.parseLong(tokenResult.expiredAt);
        } catch (Exception e) {
        }
        // only tokens with a known expiry are cached
        if (expiredAt > 0L) {
            ExpireTokenInfo expireTokenInfo = new ExpireTokenInfo(mediaId);
            expireTokenInfo.token = token;
            expireTokenInfo.expiredAt = expiredAt;
            expireTokenInfoMap.put(mediaId, expireTokenInfo);
        }
        // An empty token is only logged, and the callback still gets the unchanged VideoCache.
        if (TextUtils.isEmpty(token)) {
            LogUtil.i(Util.d(""), Util.d(""));
        } else {
            updateVideoUrl(videoCache, token);
        }
        // The callback is held weakly, so a pending request does not hold it strongly. If it has
        // been collected, the result is dropped.
        if (weakReference.get() != null) {
            ((PlayerTokenCallback) weakReference.get()).onResult(videoCache);
        }
    }

    /**
     * Uses the same flow as handleVideoCacheToken, but for a bare URL. The callback's
     * onResult(String) gets the token-appended string, or the original string if the token was
     * empty.
     */
    private static void handleVideoUrlToken(String mediaId, String videoUrl, WeakReference weakReference, CCVideoTokenResult tokenResult) throws Exception {
        if (PatchProxy.proxy(new Object[]{mediaId, videoUrl, weakReference, tokenResult}, null, changeQuickRedirect, true, 28605, new Class[]{String.class, String.class, WeakReference.class, CCVideoTokenResult.class}, Void.TYPE).isSupported) {
            return;
        }
        String token = tokenResult.token;
        long expiredAt = 0L;
        try {
            expiredAt = Long.parseLong(tokenResult.expiredAt);
        } catch (Exception e) {
        }
        // only tokens with a known expiry are cached
        if (expiredAt > 0L) {
            ExpireTokenInfo expireTokenInfo = new ExpireTokenInfo(mediaId);
            expireTokenInfo.token = token;
            expireTokenInfo.expiredAt = expiredAt;
            expireTokenInfoMap.put(mediaId, expireTokenInfo);
        }
        if (TextUtils.isEmpty(token)) {
            LogUtil.i(Util.d(""), Util.d(""));
        } else {
            videoUrl = MediaSourceProvider.appendCCTokenUrlInBnetId(videoUrl, token);
        }
        if (weakReference.get() != null) {
            ((PlayerTokenCallback) weakReference.get()).onResult(videoUrl);
        }
    }

    /**
     * Nothing happens, and the callback is never called, for a null cache, a null callback or a
     * cache failing isValidCache.
     */
    public static void processVideoCache(VideoCache videoCache, PlayerTokenCallback playerTokenCallback) {
        if (!PatchProxy.proxy(new Object[]{videoCache, playerTokenCallback}, null, changeQuickRedirect, true, 28599, new Class[]{VideoCache.class, PlayerTokenCallback.class}, Void.TYPE).isSupported && videoCache != null && playerTokenCallback != null && videoCache.isValidCache()) {
            String mediaId = videoCache.getMediaId();
            // Without a media id no token can be fetched, so the cache is passed through unchanged
            // and synchronously.
            if (TextUtils.isEmpty(mediaId)) {
                playerTokenCallback.onResult(videoCache);
                return;
            }
            ExpireTokenInfo expireTokenInfo = expireTokenInfoMap.get(mediaId);
            if (isValidToken(expireTokenInfo)) {
                updateVideoUrl(videoCache, expireTokenInfo.token);
                playerTokenCallback.onResult(videoCache);
                return;
            }
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            // Without a repo, the cache is returned with no token.
            if (feedRepo == null) {
                playerTokenCallback.onResult(videoCache);
                return;
            }
            final WeakReference weakReference = new WeakReference<>(playerTokenCallback);
            // The subscription is stored under the cache id so release(id) can cancel it. Only a
            // success consumer is given, so a failed request does not call the callback.
            disposableMap.put(videoCache.getId(), feedRepo.getCCAntiLeechToken(mediaId).subscribe(tokenResult -> handleVideoCacheToken(mediaId, videoCache, weakReference, tokenResult)));
        }
    }

    /**
     * Nothing happens for an empty URL or a null callback. It follows the same order as
     * processVideoCache: a cached token first, then the repo. The subscription is not recorded
     * anywhere.
     */
    public static void processVideoUrl(String videoUrl, String mediaId, PlayerTokenCallback playerTokenCallback) {
        if (!PatchProxy.proxy(new Object[]{videoUrl, mediaId, playerTokenCallback}, null, changeQuickRedirect, true, 28600, new Class[]{String.class, String.class, PlayerTokenCallback.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(videoUrl) && playerTokenCallback != null) {
            if (TextUtils.isEmpty(mediaId)) {
                playerTokenCallback.onResult(videoUrl);
                return;
            }
            ExpireTokenInfo expireTokenInfo = expireTokenInfoMap.get(mediaId);
            if (isValidToken(expireTokenInfo)) {
                playerTokenCallback.onResult(MediaSourceProvider.appendCCTokenUrlInBnetId(videoUrl, expireTokenInfo.token));
                return;
            }
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            if (feedRepo == null) {
                playerTokenCallback.onResult(videoUrl);
            } else {
                final WeakReference weakReference = new WeakReference<>(playerTokenCallback);
                feedRepo.getCCAntiLeechToken(mediaId).subscribe(tokenResult -> handleVideoUrlToken(mediaId, videoUrl, weakReference, tokenResult));
            }
        }
    }

    /**
     * Cancels the live request for one VideoCache id. An unknown id or an already finished request
     * does nothing.
     */
    public static void release(String videoCacheId) {
        if (!PatchProxy.proxy(new Object[]{videoCacheId}, null, changeQuickRedirect, true, 28603, new Class[]{String.class}, Void.TYPE).isSupported) {
            Disposable disposable = disposableMap.get(videoCacheId);
            if (disposable != null && !disposable.isDisposed()) {
                String message = Util.d("");
                LogUtil.d(Util.d(""), message + videoCacheId);
                disposable.dispose();
            }
        }
    }

    /**
     * Changes the VideoCache in place, replacing its URL with the token-appended form. An empty
     * token or a null cache leaves it unchanged.
     */
    private static void updateVideoUrl(VideoCache videoCache, String token) {
        if (!PatchProxy.proxy(new Object[]{videoCache, token}, null, changeQuickRedirect, true, 28602, new Class[]{VideoCache.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(token) && videoCache != null) {
            videoCache.updateVideoUrl(MediaSourceProvider.appendCCTokenUrlInBnetId(videoCache.getVideoUrl(), token));
        }
    }

    /**
     * Results from processVideoCache arrive on onResult(VideoCache), and results from
     * processVideoUrl arrive on onResult(String), so implementers must handle both.
     */
    public interface PlayerTokenCallback {
        void onResult(VideoCache videoCache);

        void onResult(String videoUrl);
    }
}
