package com.netease.gl.compfeed.exoplayer.cache;

import android.text.TextUtils;
import android.util.Pair;
import android.content.Context;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinition;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionResolver;
import com.netease.gl.compfeed.exoplayer.definition.VideoNetworkType;
import com.netease.gl.compfeed.exoplayer.definition.VideoSource;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicecc.model.CCVideoInfo;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The definitions of a CC video (its low, medium and high mp4 that are set), null without info.
     */
    @Nullable
    public static VideoSource createVideoSource(CCVideoInfo info, String mediaKey) {
        return createVideoSourceWithDefinition(info, mediaKey, null);
    }

    /**
     * As createVideoSource, pinned to the given definition (null: not pinned).
     */
    @Nullable
    public static VideoSource createVideoSourceWithDefinition(CCVideoInfo info, String mediaKey,
                                                              @Nullable VideoDefinition definition) {
        if (info == null) {
            return null;
        }
        Context context = ContextProvider.getGlobalContext();
        String[] labels = VideoDefinitionResolver.INSTANCE.getLabelOption(context);
        List<DefinitionItem> items = new ArrayList<>();
        addDefinition(items, VideoDefinition.LOW, info.lowMp4, mediaKey, labels);
        addDefinition(items, VideoDefinition.MEDIUM, info.mediumMp4, mediaKey, labels);
        addDefinition(items, VideoDefinition.HIGH, info.highMp4, mediaKey, labels);
        return new VideoSource(mediaKey, items, definition, VideoNetworkType.current(context));
    }

    private static void addDefinition(List<DefinitionItem> items, VideoDefinition definition, String url,
                                      String mediaKey, String[] labels) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = definition.name().toLowerCase();
        items.add(new DefinitionItem(definition, mediaKey + "#" + name, name,
                VideoDefinitionResolver.INSTANCE.getLabel(definition, labels), url, null));
    }
}
