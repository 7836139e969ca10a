package com.netease.gl.compfeed.exoplayer.cache;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem;
import com.netease.gl.servicecc.model.CCVideoInfo;

/**
 * Keys and URLs of the video cache: the preloader writes under the same key the player reads.
 * The key of a video is its own URL.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    /**
     * The key a preload task writes under; null for an empty URL.
     */
    @Nullable
    public static String buildCacheKey(String videoUrl) {
        return TextUtils.isEmpty(videoUrl) ? null : videoUrl;
    }

    public static String cacheUrl(String url) {
        return url;
    }

    /**
     * The URL played for a CC video on the current network, else the given URL.
     */
    public static String videoUrl(CCVideoInfo info, String defaultUrl) {
        String url = MediaSourceProvider.getUrl(info, defaultUrl);
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    public static String definitionUrl(CCVideoInfo info, String defaultUrl, Object definitionKey) {
        return videoUrl(info, defaultUrl);
    }

    public static String getPlayUrl(CCVideoInfo info, String defaultUrl) {
        return videoUrl(info, defaultUrl);
    }

    public static String toPlayUrl(String url) {
        return url;
    }

    /**
     * The URL and size of the chosen definition; the size is unknown here.
     */
    @Nullable
    public static Pair<String, Long> resolveUrl(DefinitionItem item) {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return null;
        }
        return new Pair<>(item.getUrl(), null);
    }

    @Nullable
    public static Pair<String, Long> findCachedSource(DefinitionItem item) {
        return resolveUrl(item);
    }

    /**
     * Offline, the URL the preloader cached for this video.
     */
    @Nullable
    public static Pair<String, Long> resolveOfflineUrl(CCVideoInfo info, String defaultUrl, String mediaKey) {
        Pair<String, Long> urlAndSize = MediaSourceProvider.getUrlAndSize(info, defaultUrl);
        if (urlAndSize != null) {
            return urlAndSize;
        }
        return TextUtils.isEmpty(defaultUrl) ? null : new Pair<>(defaultUrl, null);
    }
}
