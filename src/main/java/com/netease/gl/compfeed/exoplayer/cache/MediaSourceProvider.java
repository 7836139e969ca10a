/*
 * Picks a video URL and size from a CCVideoInfo based on the current network, and builds Media3
 * MediaItems from URLs. getUrlAndSize chooses the allowed quality tiers for the network type and
 * takes the first non-empty one through getVideoUrl. It then rewrites the query with
 * getAppendQueryParameterCCUrl and reads the matching size string through getVideoSize. When there
 * is no network, getCacheUrl instead looks for a rewritten candidate among the keys of the cache
 * held by PrePrepareExecutor. All members are static and the only fields are constants.
 */
package com.netease.gl.compfeed.exoplayer.cache;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.Cache;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频媒体源提供类
 */
public class MediaSourceProvider {
    public static final String TAG = "MediaSourceProvider";

    /**
     * Compiled once. appendSourceQueryParameterForCCUrl uses find(), so a match anywhere in the
     * URL is enough to trigger the rewrite.
     */
    private static final Pattern VOD_CC_VIDEO_PATTERN = Pattern.compile(StringDecrept.de(""));

    // 标识 5G 网络下，是否使用高清视频，true 则在 5G 网络下优先尝试使用高清视频
    private static final boolean is5gVideoQualityHigh = true;

    /**
     * 给 contentUrl 添加 https 协议头
     *
     * @param contentUrl 可能没有协议的原 url
     */
    public static String addHttpsScheme(String contentUrl) {
        // Null or empty input is returned unchanged, and a parse failure is logged and also
        // returns the input.
        if (!TextUtils.isEmpty(contentUrl)) {
            try {
                Uri oldUri = Uri.parse(contentUrl);
                Uri.Builder newBuilder = oldUri.buildUpon();
                // buildUpon keeps authority, path, query and fragment, so only the scheme is
                // replaced, overwriting any scheme already present.
                newBuilder.scheme(Util.d(""));
                return newBuilder.build().toString();
            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
        return contentUrl;
    }

    /**
     * Null input is treated as "", which is also what the catch branch returns for it.
     */
    private static String getAppendQueryParameterCCUrl(String ccUrl) {
        String tokenParamName = Util.d("");
        String typeParamName = Util.d("");
        String oldUrl = ccUrl == null ? "" : ccUrl;
        try {
            Uri oldUri = Uri.parse(oldUrl);
            Set<String> paramNames = oldUri.getQueryParameterNames();
            Map<String, String> queryParams = new LinkedHashMap<>();
            // 先保留其他所有 key 原来的值
            for (String paramName : paramNames) {
                // getQueryParameter yields only the first value of a repeated key, so duplicates
                // collapse to one entry. LinkedHashMap keeps the original parameter order for the
                // rebuilt query.
                queryParams.put(paramName, oldUri.getQueryParameter(paramName));
            }
            // This pair is always overwritten. If the key already existed, it keeps its original
            // position, because LinkedHashMap does not reorder on put.
            queryParams.put(Util.d(""), Util.d(""));
            // The type and token parameters are added at the end only when absent, so existing
            // values survive.
            if (!queryParams.containsKey(typeParamName)) {
                queryParams.put(typeParamName, Util.d(""));
            }
            if (!queryParams.containsKey(tokenParamName)) {
                queryParams.put(tokenParamName, Util.d(""));
            }
            // The query is cleared first so each key appears once. appendQueryParameter encodes
            // every value again.
            Uri.Builder newUriBuilder = oldUri.buildUpon().clearQuery();
            // 设置新加的参数（覆盖旧的）
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                newUriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return newUriBuilder.build().toString();
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d(""), e);
            return oldUrl;
        }
    }

    /**
     * 在 cc 视频地址中添加查询参数
     *
     * @param ccUrl 可能没有协议的原 ccUrl
     */
    public static String appendSourceQueryParameterForCCUrl(String ccUrl) {
        if (!TextUtils.isEmpty(ccUrl)) {
            try {
                Matcher matcher = VOD_CC_VIDEO_PATTERN.matcher(ccUrl);
                if (matcher.find()) {
                    return MediaSourceProvider.getAppendQueryParameterCCUrl(ccUrl);
                }
            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
        return ccUrl;
    }

    /**
     * 在 cc 视频地址中 添加 cc的token参数
     *
     * @param ccUrl  可能没有协议的原 ccUrl
     * @param ccToken cc的token参数
     */
    public static String appendCCTokenUrlInBnetId(String ccUrl, String ccToken) {
        // Both arguments must be non-empty; otherwise ccUrl is returned as is.
        if (!TextUtils.isEmpty(ccToken) && !TextUtils.isEmpty(ccUrl)) {
            try {
                Uri oldUri = Uri.parse(ccUrl);
                Set<String> queryParameterNames = oldUri.getQueryParameterNames();
                String tokenParamName = Util.d("");
                boolean isContainsTokenKey = queryParameterNames != null && queryParameterNames.contains(tokenParamName);
                if (isContainsTokenKey) {
                    String ccQueryTk = oldUri.getQueryParameter(tokenParamName);
                    if (ccQueryTk != null && !ccQueryTk.isEmpty()) {
                        // replaceAll treats the old token as a regular expression and replaces
                        // every occurrence anywhere in the URL, not just inside the parameter.
                        return ccUrl.replaceAll(ccQueryTk, ccToken);
                    } else {
                        // The token key is present but has an empty value, so a fixed text is
                        // replaced by that text followed by the new token.
                        return ccUrl.replaceAll(Util.d(""), Util.d("") + ccToken);
                    }
                } else {
                    // The token parameter is missing, so it is appended after the existing query
                    // and the other parameters are left untouched.
                    Uri.Builder newUriBuilder = oldUri.buildUpon();

                    newUriBuilder.appendQueryParameter(tokenParamName, ccToken);
                    return newUriBuilder.build().toString();

                }
            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
        return ccUrl;
    }

    /**
     * 根据 url 和 预加载的时间 创建 MediaItem
     *
     * @param url          视频地址
     * @param preloadStart 预加载的视频起始时间
     * @param preloadEnd   预加载的视频结束时间
     */
    @OptIn(markerClass = UnstableApi.class)
    public static MediaItem create(String url, long preloadStart, long preloadEnd) {
        // A null url becomes "", so the result is a MediaItem with an empty URI.
        String createUrl = url;
        if (createUrl == null) {
            createUrl = "";
        }
        // The scheme is added only when the URL contains one of two markers and does not already
        // start, case-insensitively, with either of two prefixes.
        if (createUrl.contains(Util.d("")) || (createUrl.contains(Util.d("")))) {
            if (!(createUrl.toLowerCase().startsWith(Util.d("")) ||
                    createUrl.toLowerCase().startsWith(Util.d("")))) {
                createUrl = MediaSourceProvider.addHttpsScheme(createUrl);
            }
        }
        // 设置预加载区间
        if (preloadEnd > preloadStart) {
            return new MediaItem.Builder()
                    .setUri(createUrl)
                    .setClippingConfiguration(
                            new MediaItem.ClippingConfiguration.Builder()
                                    .setStartPositionMs(preloadStart)
                                    .setEndPositionMs(preloadEnd)
                                    .build())
                    .build();
        } else {
            return MediaItem.fromUri(createUrl);
        }
    }

    /**
     * Returns the first candidate whose rewritten form is a cache key; otherwise it returns the
     * rewritten last candidate. urls must be non-empty or indexing the last element throws. Null
     * candidates are rewritten as "".
     */
    @OptIn(markerClass = UnstableApi.class)
    /**
     * 根据多个地址匹配缓存地址
     *
     * @param application     上下文
     * @param urls            可用地址
     */
    private static String getCacheUrl(Application application, String... urls) {
        Cache cache = PrePrepareExecutor.getDefault().getCache(application);
        if (cache != null && cache.getKeys() != null) {
            for (String url : urls) {
                if (cache.getKeys().contains(getAppendQueryParameterCCUrl(url))) {
                    return getAppendQueryParameterCCUrl(url);
                }
            }
        }
        // This is reached on a cache miss or when there is no cache. For example, a null lowMp4
        // yields the rewrite of "".
        return getAppendQueryParameterCCUrl(urls[urls.length-1]);
    }

    /**
     * Null when info is null or info.state is below 6.
     */
    public static String getUrl(CCVideoInfo info, String defaultUrl) {
        Pair<String, Long> pair = getUrlAndSize(info, defaultUrl);
        return pair != null ? pair.first : null;
    }

    /**
     * 根据网络状态和视频质量，获得视频播放地址和大小(没有协议头，适合CC地址)
     *
     * @param info 视频地址和大小
     * @param defaultUrl 默认的视频播放地址
     */
    public static Pair<String, Long> getUrlAndSize(CCVideoInfo info, String defaultUrl) {
        Application application = ContextProvider.getGlobalApplication();
        if (info != null && info.state >= 6) {
            // With Wi-Fi, or with 5G while is5gVideoQualityHigh is true, the tiers are high,
            // medium, low. Because that flag is true, the 5G test in the next branch is never what
            // selects it.
            if (NetworkUtil.isWifi(application) || (NetworkUtil.is5G(application) && is5gVideoQualityHigh)) {
                // A non-empty info.url takes precedence over defaultUrl as the fallback when all
                // listed tiers are empty.
                String url = getVideoUrl(TextUtils.isEmpty(info.url) ? defaultUrl : info.url,
                        info.highMp4, info.mediumMp4, info.lowMp4);
                // The size is looked up with the raw URL before rewriting, because getVideoSize
                // compares it with the raw tier fields.
                return new Pair<>(getAppendQueryParameterCCUrl(url), getVideoSize(info, url));
            } else if (NetworkUtil.is4G(application) || NetworkUtil.is5G(application)) {
                String url = getVideoUrl(TextUtils.isEmpty(info.url) ? defaultUrl : info.url,
                        info.mediumMp4, info.lowMp4);
                return new Pair<>(getAppendQueryParameterCCUrl(url), getVideoSize(info, url));
            } else if (NetworkUtil.isNetAvailable(application)) {
                String url = getVideoUrl(TextUtils.isEmpty(info.url) ? defaultUrl : info.url,
                        info.lowMp4);
                return new Pair<>(getAppendQueryParameterCCUrl(url), getVideoSize(info, url));
            } else {
                // Offline: the URL returned here is already rewritten and the size is reported as
                // 0.
                String url = getCacheUrl(application,
                        info.highMp4, info.mediumMp4, info.lowMp4);
                return new Pair<>(url, 0l);
            }
        } else {
            return null;
        }
    }

    /**
     * 根据视频地址，获得视频大小(没有协议头，适合CC地址)
     *
     * @param info 视频信息
     * @param url 视频地址
     */
    private static long getVideoSize(CCVideoInfo info, String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }

        // A URL matching no tier keeps this default string. A null size string or any parse
        // failure yields 0.
        String sizeStr = Util.d("");
        // The high tier is checked first, so when tiers share a URL the higher tier's size is
        // used.
        if (url.equals(info.highMp4)) {
            sizeStr = info.highMp4Size;
        } else if (url.equals(info.mediumMp4)) {
            sizeStr = info.mediumMp4Size;
        } else if (url.equals(info.lowMp4)) {
            sizeStr = info.lowMp4Size;
        }
        long size;
        try {
            size = Long.parseLong(sizeStr);
        } catch (Exception e) {
            size = 0;
        }
        return size;
    }

    /**
     * Returns the first non-empty candidate in argument order, then defUrl, then "". For example,
     * with high empty and medium "m", the result is "m".
     */
    private static String getVideoUrl(String defUrl, String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (!TextUtils.isEmpty(defUrl)) {
            return defUrl;
        }
        return "";
    }

}
